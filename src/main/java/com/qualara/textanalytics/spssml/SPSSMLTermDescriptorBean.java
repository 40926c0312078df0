/*
 * Holds a term descriptor: the term it points to, plus boolStat and four integer attributes.
 */
package com.qualara.textanalytics.spssml;

/**
 * A term descriptor (td): refers to a term.
 */
public class SPSSMLTermDescriptorBean {

	/**
	 * t stays null until setT is called. A null t gives this descriptor no form in
	 * SPSSMLDescriptorsBean, so it drops out of any rule built there.
	 */
	private SPSSMLTermBean t;
	private String boolStat;
	private int unique;
	private int locked;
	private int occ;
	private int w;

	public void setT(SPSSMLTermBean t) {
		this.t = t;
	}

	public SPSSMLTermBean getT() {
		return this.t;
	}

	public void setBoolStat(String boolStat) {
		this.boolStat = boolStat;
	}

	public void setUnique(int unique) {
		this.unique = unique;
	}

	public void setLocked(int locked) {
		this.locked = locked;
	}

	public void setOcc(int occ) {
		this.occ = occ;
	}

	public void setW(int w) {
		this.w = w;
	}
}
