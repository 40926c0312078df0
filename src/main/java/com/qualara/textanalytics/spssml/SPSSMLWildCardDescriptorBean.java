package com.qualara.textanalytics.spssml;

/**
 * A wildcard descriptor (sd): its text as written.
 */
public class SPSSMLWildCardDescriptorBean {

	/**
	 * Used unchanged as the wildcard's form in rules, for example piz*.
	 */
	private String s;
	private String aStar;
	private String wStar;

	public void setS(String s) {
		this.s = s;
	}

	public String getS() {
		return this.s;
	}

	public void setAStar(String aStar) {
		this.aStar = aStar;
	}

	public void setWStar(String wStar) {
		this.wStar = wStar;
	}
}
