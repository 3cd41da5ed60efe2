package com.ixrara.runfast.shop.bean;

/** The result of the four-factor check (the captcha page's "isFourCode"). */
public class FourCode {
}
