/*
 * Binding for the header_loadding layout; it adds nothing to NoExpressionBinding, since no
 * expressions are bound.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HeaderLoaddingBindingImpl extends NoExpressionBinding {

  public HeaderLoaddingBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
