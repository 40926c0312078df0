/*
 * Holds a concept descriptor: the concept it refers to, plus its boolStat text and four integer
 * attributes, each filled through its setter.
 */
package com.qualara.textanalytics.spssml;

/**
 * A concept descriptor (cd): refers to a concept.
 */
public class SPSSMLConceptDescriptorBean {

	/**
	 * c stays null until setC is called, and unlike the term and type descriptors this class has
	 * no getter for its reference.
	 */
	private SPSSMLConceptBean c;
	private String boolStat;
	private int unique;
	private int locked;
	private int occ;
	private int w;

	public void setC(SPSSMLConceptBean c) {
		this.c = c;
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
