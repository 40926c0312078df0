/*
 * Holds one types element: a userDefined flag kept as an int, a role, and the types appended in
 * call order to a list that starts empty.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A types element: a list of types.
 */
public class SPSSMLTypesBean {

	private int userDefined;
	private String role;
	private List<SPSSMLTypeBean> types = new ArrayList<SPSSMLTypeBean>();

	public void setUserDefined(int userDefined) {
		this.userDefined = userDefined;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void addType(SPSSMLTypeBean type) {
		this.types.add(type);
	}
}
