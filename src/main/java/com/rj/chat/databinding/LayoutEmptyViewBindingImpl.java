/*
 * Binding for the layout_empty_view layout, which binds no expressions and inherits all of
 * NoExpressionBinding's behaviour.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutEmptyViewBindingImpl extends NoExpressionBinding {

  public LayoutEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
