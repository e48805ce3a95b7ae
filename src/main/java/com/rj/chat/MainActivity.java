/*
 * Sets the activity_base layout as the screen's content once the base onCreate has run;
 * BaseActivityTest checks the binding that results.
 */
package com.rj.chat;

import android.os.Bundle;

import com.rj.chat.base.BaseActivity;
import com.rj.chat.databinding.ActivityBaseBindingImpl;

public class MainActivity extends BaseActivity<ActivityBaseBindingImpl> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
