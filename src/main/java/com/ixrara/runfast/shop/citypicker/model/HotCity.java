package com.ixrara.runfast.shop.citypicker.model;

/** A city of the hot list. The spelling arguments are not used by the hot list. */
public class HotCity extends City {

    /**
     * pinyin and firstLetter are dropped here.
     */
    public HotCity(String name, String province, String code, String pinyin, String firstLetter) {
        super(name, province, code);
    }
}
