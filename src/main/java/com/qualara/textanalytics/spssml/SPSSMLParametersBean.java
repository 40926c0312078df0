package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of parameters of a text service.
 */
public class SPSSMLParametersBean {

	private String name;
	/**
	 * Parameters in the order added; duplicate names are kept.
	 */
	private List<SPSSMLParamBean> params = new ArrayList<SPSSMLParamBean>();

	public void setName(String name) {
		this.name = name;
	}

	public void addParam(SPSSMLParamBean param) {
		this.params.add(param);
	}
}
