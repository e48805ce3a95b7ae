/*
 * Binding for the activity_base layout, which binds no expressions, so NoExpressionBinding
 * supplies all behaviour.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityBaseBindingImpl extends NoExpressionBinding {

  public ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
