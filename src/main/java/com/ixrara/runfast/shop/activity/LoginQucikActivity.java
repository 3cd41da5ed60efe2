package com.ixrara.runfast.shop.activity;

public class LoginQucikActivity extends ToolBarActivity {
}
