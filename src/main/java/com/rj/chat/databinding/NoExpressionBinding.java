package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings: their layouts bind no expressions, so there is nothing to execute.
 * As generated bindings do, it clears the root's "layout/<name>_0" tag and marks the root bound.
 */
public abstract class NoExpressionBinding extends ViewDataBinding {

  public NoExpressionBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields, so onFieldChange gets no local field ids.
    super(bindingComponent, root, 0);
    // Clearing the plain tag leaves getTag null, while setRootTag stores the binding under a keyed
    // tag, so DataBindingUtil.getBinding still finds it.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
