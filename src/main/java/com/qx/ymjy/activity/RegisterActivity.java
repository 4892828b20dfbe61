/*
 * Hosts the registration flow in a screen whose content holds a navigation host. The up action is
 * handed to that host's NavController, so up moves back through its destinations instead of always
 * closing the screen.
 */
package com.qx.ymjy.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import com.qx.ymjy.R;
import com.qx.ymjy.base.BaseActivity;

public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatusBar(true);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setTitleGone(false);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false when the graph has nothing to go up to, and that result is
        // handed back to the system unchanged.
        NavController navController= Navigation.findNavController(this,R.id.my_nav_register_fragment);
        return navController.navigateUp();
    }
}
