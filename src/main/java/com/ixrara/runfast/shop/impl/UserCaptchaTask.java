package com.ixrara.runfast.shop.impl;

/** The task that asks for an SMS captcha during login. */
public class UserCaptchaTask {
}
