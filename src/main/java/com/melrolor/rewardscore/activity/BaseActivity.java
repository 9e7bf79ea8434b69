package com.melrolor.rewardscore.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's screens with an action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
