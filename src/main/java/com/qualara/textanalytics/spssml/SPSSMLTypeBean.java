/*
 * Holds one type with its text attributes, its extracted flag and its counts; name is the only
 * value with a getter.
 */
package com.qualara.textanalytics.spssml;

/**
 * A type that terms belong to; a type descriptor names it.
 */
public class SPSSMLTypeBean {

	private String id;
	/**
	 * name is what a type descriptor shows in user forms, wrapped as <name>. A null name there
	 * gives the text <null>, since Java string concatenation prints null that way.
	 */
	private String name;
	private String code;
	private String poses;
	private String inflected;
	private String keyWordAnchor;
	private String color;
	private String serverId;
	private String serverIdref;
	private boolean extracted;
	private int occ;
	private int nbD;
	/**
	 * The counts and minCharsInflect are stored as given with no range check, so zero or negative
	 * values are kept.
	 */
	private int minCharsInflect;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setPoses(String poses) {
		this.poses = poses;
	}

	public void setInflected(String inflected) {
		this.inflected = inflected;
	}

	public void setKeyWordAnchor(String keyWordAnchor) {
		this.keyWordAnchor = keyWordAnchor;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerIdref(String serverIdref) {
		this.serverIdref = serverIdref;
	}

	public void setExtracted(boolean extracted) {
		this.extracted = extracted;
	}

	public void setOcc(int occ) {
		this.occ = occ;
	}

	public void setNbD(int nbD) {
		this.nbD = nbD;
	}

	public void setMinCharsInflect(int minCharsInflect) {
		this.minCharsInflect = minCharsInflect;
	}
}
