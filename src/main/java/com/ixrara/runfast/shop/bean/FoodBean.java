/*
 * Holds a product: its text, prices, specs and options. Every field has only a getter except
 * selectCount. The cart count is therefore the one value a screen can change after the object is
 * filled.
 */
package com.ixrara.runfast.shop.bean;

import java.math.BigDecimal;
import java.util.List;

/** A product of a shop, with its specs, options and the count chosen in the cart. */
public class FoodBean {
    private String name;
    private String imgPath;
    private String content;
    private String mainIngredient;
    private int salesnum;
    private int minNum;
    /**
     * The only mutable field; a newly constructed FoodBean starts at 0.
     */
    private int selectCount;
    private BigDecimal price;
    private BigDecimal disprice;
    /**
     * Each spec carries its own price, disprice and purchase limit, separate from this product's
     * price.
     */
    private List<GoodsSellStandardInfo> goodsSellStandardList;
    /**
     * Options are held as plain Object, so readers must cast or inspect each item.
     */
    private List<Object> goodsSellOptionList;

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getContent() {
        return content;
    }

    public String getMainIngredient() {
        return mainIngredient;
    }

    public int getSalesnum() {
        return salesnum;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getDisprice() {
        return disprice;
    }

    public List<GoodsSellStandardInfo> getGoodsSellStandardList() {
        return goodsSellStandardList;
    }

    public List<Object> getGoodsSellOptionList() {
        return goodsSellOptionList;
    }
}
