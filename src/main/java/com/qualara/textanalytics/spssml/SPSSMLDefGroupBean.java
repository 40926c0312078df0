/*
 * Holds a group of definitions with its name, role, typesOp and lang, plus nested groups and
 * definitions. Both are appended in call order, so groups can form a tree of any depth.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of definitions, which may nest.
 */
public class SPSSMLDefGroupBean {

	private String name;
	private String role;
	private String typesOp;
	private String lang;
	/**
	 * types starts as null, unlike the two lists below. setTypes stores the given list itself, so
	 * later changes to that list show here too.
	 */
	private List<SPSSMLTypeBean> types;
	private List<SPSSMLDefGroupBean> defGroups = new ArrayList<SPSSMLDefGroupBean>();
	private List<SPSSMLDefBean> defs = new ArrayList<SPSSMLDefBean>();

	public void setName(String name) {
		this.name = name;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setTypesOp(String typesOp) {
		this.typesOp = typesOp;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setTypes(List<SPSSMLTypeBean> types) {
		this.types = types;
	}

	public void addDefGroup(SPSSMLDefGroupBean defGroup) {
		this.defGroups.add(defGroup);
	}

	public void addDef(SPSSMLDefBean def) {
		this.defs.add(def);
	}
}
