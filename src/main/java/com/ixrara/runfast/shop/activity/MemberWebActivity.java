package com.ixrara.runfast.shop.activity;

public class MemberWebActivity extends ToolBarActivity {
}
