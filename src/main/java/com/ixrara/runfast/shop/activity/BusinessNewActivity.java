package com.ixrara.runfast.shop.activity;

public class BusinessNewActivity extends ToolBarActivity {
}
