/*
 * Stand-in for the JSON entry point of the com.ibm.json.java package, whose published build is not
 * used here. Only the members that this project calls; the parsing is handed on to Jackson.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JSON {

	static final ObjectMapper MAPPER = new ObjectMapper().enable(
			DeserializationFeature.USE_LONG_FOR_INTS,
			DeserializationFeature.FAIL_ON_TRAILING_TOKENS);

	/**
	 * Objects come back as JSONObject, arrays as JSONArray, whole numbers as Long; text that is
	 * not JSON throws IOException.
	 */
	public static Object parse(String text) throws IOException {
		return wrap(MAPPER.readValue(text, Object.class));
	}

	private static Object wrap(Object value) {
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				object.put((String) entry.getKey(), wrap(entry.getValue()));
			}
			return object;
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				array.add(wrap(item));
			}
			return array;
		}
		return value;
	}
}
