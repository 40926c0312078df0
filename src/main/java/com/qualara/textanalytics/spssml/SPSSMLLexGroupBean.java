/*
 * Holds one lexGroup: its text attributes, flags and counts, and three lists of types, categories
 * and terms. The lists start empty and grow in call order through the add methods. Only role and
 * the category list can be read back, so a reader picks a lexGroup by its role and then walks its
 * categories.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A lexGroup: its types, terms and categories; the TAXONOMY one holds the category tree.
 */
public class SPSSMLLexGroupBean {

	private String name;
	private String prop;
	private String origin;
	/**
	 * role is the one text attribute with a getter; it is stored as given, so comparing it to a
	 * fixed value is case-sensitive.
	 */
	private String role;
	private String lang;
	private String elem;
	private String type;
	private boolean userDefined;
	private boolean ordered;
	private int nbElements;
	private int nbRecursElements;
	private List<SPSSMLTypeBean> types = new ArrayList<SPSSMLTypeBean>();
	/**
	 * getCategories returns this list itself, not a copy. Categories added after the call are
	 * visible to the caller, and changes the caller makes land here.
	 */
	private List<SPSSMLCategoryBean> categories = new ArrayList<SPSSMLCategoryBean>();
	private List<SPSSMLTermBean> tms = new ArrayList<SPSSMLTermBean>();

	public void setName(String name) {
		this.name = name;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRole() {
		return this.role;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setElem(String elem) {
		this.elem = elem;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	public void setOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public void setNbElements(int nbElements) {
		this.nbElements = nbElements;
	}

	public void setNbRecursElements(int nbRecursElements) {
		this.nbRecursElements = nbRecursElements;
	}

	public void addType(SPSSMLTypeBean type) {
		this.types.add(type);
	}

	public void addCategory(SPSSMLCategoryBean category) {
		this.categories.add(category);
	}

	public List<SPSSMLCategoryBean> getCategories() {
		return this.categories;
	}

	public void addTm(SPSSMLTermBean term) {
		this.tms.add(term);
	}
}
