/*
 * Checks that JSONConfigData.toJSON writes the data under "data" and the constructor's second
 * argument under "name", with no "group" key for the first argument.
 */
package com.qualara.tmwb.dictionary.editor.dataClasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONObject;

import org.junit.jupiter.api.Test;

class JSONConfigDataTest {

	@Test
	void toJSONWritesDataAndJsonName() throws Exception {
		JSONConfigData config = new JSONConfigData("group", "jsonName", "name");
		config.setData("payload");
		JSONObject json = (JSONObject) JSON.parse(config.toJSON());
		assertEquals("payload", json.get("data"));
		assertEquals("jsonName", json.get("name"));
		assertNull(json.get("group"));
	}
}
