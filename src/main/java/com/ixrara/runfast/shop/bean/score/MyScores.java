/*
 * Holds a list of the user's score entries behind a plain getter and setter.
 */
package com.ixrara.runfast.shop.bean.score;

import java.util.List;

public class MyScores {

	//我的积分信息列表
	private List<MyScore> rows;

	public List<MyScore> getRows() {
		return rows;
	}

	public void setRows(List<MyScore> rows) {
		this.rows = rows;
	}
}
