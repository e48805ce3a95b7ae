/*
 * Binding for the layout_tab_text layout; it only forwards its arguments to NoExpressionBinding's
 * constructor.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutTabTextBindingImpl extends NoExpressionBinding {

  public LayoutTabTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
