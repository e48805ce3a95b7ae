/*
 * Binding for the fragment_base layout; with no expressions, every override comes from
 * NoExpressionBinding unchanged.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBaseBindingImpl extends NoExpressionBinding {

  public FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
