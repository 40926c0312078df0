/*
 * Holds one text service by name, with four lists: types elements, definition groups, parameter
 * sets and lexGroups. Each list starts empty and grows only through its add method, in call order.
 * The class has no getters, so its content cannot be read back from it.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A text service: its types, definition groups, parameters and lexGroups.
 */
public class SPSSMLTextServiceBean {

	private String name;
	private List<SPSSMLTypesBean> types = new ArrayList<SPSSMLTypesBean>();
	private List<SPSSMLDefGroupBean> defGroups = new ArrayList<SPSSMLDefGroupBean>();
	private List<SPSSMLParametersBean> parameters = new ArrayList<SPSSMLParametersBean>();
	private List<SPSSMLLexGroupBean> lexGroups = new ArrayList<SPSSMLLexGroupBean>();

	public void setName(String name) {
		this.name = name;
	}

	public void addTypes(SPSSMLTypesBean types) {
		this.types.add(types);
	}

	public void addDefGroup(SPSSMLDefGroupBean defGroup) {
		this.defGroups.add(defGroup);
	}

	public void addParameters(SPSSMLParametersBean parameters) {
		this.parameters.add(parameters);
	}

	public void addLexGroup(SPSSMLLexGroupBean lexGroup) {
		this.lexGroups.add(lexGroup);
	}
}
