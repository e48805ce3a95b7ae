/*
 * Binding for the dialog_daily_score layout; it has no expressions, so the shared base handles
 * everything.
 */
package com.rj.chat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDailyScoreBindingImpl extends NoExpressionBinding {

  public DialogDailyScoreBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
