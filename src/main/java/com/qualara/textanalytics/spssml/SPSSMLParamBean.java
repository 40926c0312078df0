/*
 * Holds one parameter: a name, and the values that addVal appends in call order to a list that
 * starts empty.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A parameter and its values.
 */
public class SPSSMLParamBean {

	private String name;
	private List<SPSSMLValBean> vals = new ArrayList<SPSSMLValBean>();

	public void setName(String name) {
		this.name = name;
	}

	public void addVal(SPSSMLValBean val) {
		this.vals.add(val);
	}
}
