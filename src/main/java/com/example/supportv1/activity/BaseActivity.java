/*
 * Empty AppCompatActivity subclass; LauncherActivity and MainActivity extend it.
 */
package com.example.supportv1.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
