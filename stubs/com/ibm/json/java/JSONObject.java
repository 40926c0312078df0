/*
 * Stand-in for the JSONObject of the com.ibm.json.java package, whose published build is not used
 * here. Only the members that this project calls; the printing is handed on to Jackson.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonValue;

public class JSONObject {

	/**
	 * Keeps insertion order, unlike JSON4J's HashMap-based JSONObject.
	 */
	@JsonValue
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public Object get(String key) {
		return map.get(key);
	}

	public Object put(String key, Object value) {
		return map.put(key, value);
	}

	/**
	 * Writes this object as JSON text, indented when formatted.
	 */
	public String serialize(boolean formatted) throws IOException {
		return formatted ? JSON.MAPPER.writerWithDefaultPrettyPrinter()
				.writeValueAsString(this) : JSON.MAPPER.writeValueAsString(this);
	}
}
