/*
 * Binding for the layout_text layout, with no expressions of its own and no overrides.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutTextBindingImpl extends NoExpressionBinding {

  public LayoutTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
