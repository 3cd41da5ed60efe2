package com.ixrara.runfast.shop.bean.score;

/**
 * One entry of my score list (MyScores.rows); no present screen reads its fields.
 */
public class MyScore {
}
