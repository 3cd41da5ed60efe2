package com.ixrara.runfast.shop.bean;

/** Posted on EventBus when the one-key login dialog is clicked. */
public class OneKeyLoginEvent {
}
