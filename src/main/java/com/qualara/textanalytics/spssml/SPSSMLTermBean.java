/*
 * Holds one term of a lexGroup with its text attributes, flags and counts. f is the form a term
 * descriptor shows in user forms. occ and nbD are the only counts that can be read back.
 */
package com.qualara.textanalytics.spssml;

/**
 * A term (tm) of a lexGroup; a term descriptor refers to it.
 */
public class SPSSMLTermBean {

	private String id;
	private String f;
	private String poses;
	private String serverId;
	private String serverIdref;
	private String keyWordAnchor;
	private String inflected;
	private boolean extracted;
	private boolean pseudoTerm;
	private int sn;
	private int occ;
	private int nbD;
	private int gOcc;
	private int gNbD;
	private int idx;
	/**
	 * l holds a reference to another SPSSMLTermBean; it is set here but never read within this
	 * class.
	 */
	private SPSSMLTermBean l;

	public void setId(String id) {
		this.id = id;
	}

	public void setF(String f) {
		this.f = f;
	}

	/**
	 * Returns null when no form was set. SPSSMLDescriptorsBean then gives the term descriptor no
	 * form, so it is left out of rules and form lists.
	 */
	public String getF() {
		return this.f;
	}

	public void setPoses(String poses) {
		this.poses = poses;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerIdref(String serverIdref) {
		this.serverIdref = serverIdref;
	}

	public void setKeyWordAnchor(String keyWordAnchor) {
		this.keyWordAnchor = keyWordAnchor;
	}

	public void setInflected(String inflected) {
		this.inflected = inflected;
	}

	public void setExtracted(boolean extracted) {
		this.extracted = extracted;
	}

	public void setPseudoTerm(boolean pseudoTerm) {
		this.pseudoTerm = pseudoTerm;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public void setOcc(int occ) {
		this.occ = occ;
	}

	public int getOcc() {
		return this.occ;
	}

	public void setNbD(int nbD) {
		this.nbD = nbD;
	}

	public int getNbD() {
		return this.nbD;
	}

	public void setgOcc(int gOcc) {
		this.gOcc = gOcc;
	}

	public void setgNbD(int gNbD) {
		this.gNbD = gNbD;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setL(SPSSMLTermBean l) {
		this.l = l;
	}
}
