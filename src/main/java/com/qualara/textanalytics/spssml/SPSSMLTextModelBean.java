/*
 * Holds one text model: its role, three counts, an optional view, and lexGroups appended in call
 * order.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A text model: its view and its lexGroups.
 */
public class SPSSMLTextModelBean {

	private String role;
	private int nbTermsOccTotal;
	private int nbTermsSeen;
	private int ontologyLinksAvailable;
	private SPSSMLViewBean view;
	/**
	 * getLexGroups returns this list itself; it starts empty, so a model without lexGroups reads
	 * back as an empty list. view stays null until setView is called.
	 */
	private List<SPSSMLLexGroupBean> lexGroups = new ArrayList<SPSSMLLexGroupBean>();

	public void setRole(String role) {
		this.role = role;
	}

	public void setNbTermsOccTotal(int nbTermsOccTotal) {
		this.nbTermsOccTotal = nbTermsOccTotal;
	}

	public void setNbTermsSeen(int nbTermsSeen) {
		this.nbTermsSeen = nbTermsSeen;
	}

	public void setOntologyLinksAvailable(int ontologyLinksAvailable) {
		this.ontologyLinksAvailable = ontologyLinksAvailable;
	}

	public void setView(SPSSMLViewBean view) {
		this.view = view;
	}

	public void addLexGroup(SPSSMLLexGroupBean lexGroup) {
		this.lexGroups.add(lexGroup);
	}

	public List<SPSSMLLexGroupBean> getLexGroups() {
		return this.lexGroups;
	}
}
