/*
 * Two shared xUtils image option sets, both using the business-loading drawable while loading and
 * on failure. The second also crops the image to a circle. They are built once, when the class
 * loads.
 */
package com.ixrara.runfast.shop.config;

import com.ixrara.runfast.shop.R;

import org.xutils.image.ImageOptions;

public class NetConfig {

    public static ImageOptions optionsLogoImage = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.icon_business_loading)
            .setFailureDrawableId(R.drawable.icon_business_loading)
            .build();

    public static ImageOptions newLogoImage = new ImageOptions.Builder()
            .setCircular(true)
            .setLoadingDrawableId(R.drawable.icon_business_loading)
            .setFailureDrawableId(R.drawable.icon_business_loading)
            .build();
}
