/*
 * Binding for bga_adapter_item_databinding_dummy, the one binding here that keeps variables: each
 * accepted value lands in a public field, and nothing is drawn from it.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.rj.chat.BR;

public class BgaAdapterItemDatabindingDummyBindingImpl extends NoExpressionBinding {

  public Object mItemrventhandler;

  public Object mModel;

  public Object mViewholder;

  public BgaAdapterItemDatabindingDummyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  /** Accepts the three variables that this layout declares. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are matched in turn, and an unknown id leaves every field as it was and returns false,
    // as the base class does.
    if (variableId == BR.itemrventhandler) mItemrventhandler = variable;
    else if (variableId == BR.model) mModel = variable;
    else if (variableId == BR.viewholder) mViewholder = variable;
    else return false;
    return true;
  }
}
