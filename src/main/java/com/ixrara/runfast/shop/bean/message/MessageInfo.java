package com.ixrara.runfast.shop.bean.message;

/** A message of the message centre. */
public class MessageInfo {
    public int id;
    public String title;
    public String content;
    public String createTime;
}
