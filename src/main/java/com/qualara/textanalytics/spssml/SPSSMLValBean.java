package com.qualara.textanalytics.spssml;

/**
 * A value of a definition or a parameter.
 */
public class SPSSMLValBean {

	/**
	 * The raw text of the value, never parsed here.
	 */
	private String v;

	public void setV(String v) {
		this.v = v;
	}
}
