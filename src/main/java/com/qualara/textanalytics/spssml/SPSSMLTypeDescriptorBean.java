/*
 * Holds a type descriptor: the type it points to, plus boolStat and four integer attributes.
 */
package com.qualara.textanalytics.spssml;

/**
 * A type descriptor (yd): refers to a type.
 */
public class SPSSMLTypeDescriptorBean {

	/**
	 * y stays null until setY is called, and a null y gives no form in SPSSMLDescriptorsBean. With
	 * a type set, the form is its name in angle brackets: Positive becomes <Positive>.
	 */
	private SPSSMLTypeBean y;
	private String boolStat;
	private int unique;
	private int locked;
	private int occ;
	private int w;

	public void setY(SPSSMLTypeBean y) {
		this.y = y;
	}

	public SPSSMLTypeBean getY() {
		return this.y;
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
