package com.ixrara.runfast.shop.bean;

/** The result of a WeChat payment, posted on EventBus to the screen that started it. */
public class WXPayCallbackEvent {
    /**
     * The result as text, for the receiving screen to compare.
     */
    public String state;

    public WXPayCallbackEvent(String state) {
        this.state = state;
    }
}
