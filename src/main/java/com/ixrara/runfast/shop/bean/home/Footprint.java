/*
 * Groups business entries under one time string, with a selection flag.
 */
package com.ixrara.runfast.shop.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部足迹列表data
 */
public class Footprint {
    public String time;
    public boolean select;
    /**
     * Starts as an empty list, so a new Footprint never holds a null list.
     */
    public List<NearByFootprintBusinessInfo> data = new ArrayList<>();
}
