package com.ixrara.runfast.shop.bean;

/** A picked or shown image. */
public class ImageItem {
    /**
     * The image's location as a string; nothing here checks or loads it.
     */
    public String pictureAddress;
}
