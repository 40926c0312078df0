/*
 * Stand-in for the JSONArray of the com.ibm.json.java package, whose published build is not used
 * here. Only the members that this project calls.
 */
package com.ibm.json.java;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * No get or size, unlike JSON4J's ArrayList-based JSONArray.
 */
public class JSONArray implements Iterable<Object> {

	@JsonValue
	private final List<Object> list = new ArrayList<Object>();

	public boolean add(Object value) {
		return list.add(value);
	}

	@Override
	public Iterator<Object> iterator() {
		return list.iterator();
	}
}
