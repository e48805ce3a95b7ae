/*
 * Binding for the layout_navigation layout; nothing is bound from expressions, so the base class
 * does the work.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutNavigationBindingImpl extends NoExpressionBinding {

  public LayoutNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
