/*
 * Holds one configuration entry: a group, a JSON name, a display name and a data string. data
 * starts null and is filled in through setData. toJSONObject emits only data and jsonName, the
 * latter under the key "name". toJSON serializes that object as indented text and returns null
 * after logging an IOException.
 */
package com.qualara.tmwb.dictionary.editor.dataClasses;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JSONConfigData implements Serializable{

	private static Logger logger = LogManager.getLogger(JSONConfigData.class.getName()); 
	
	private String group;
	private String jsonName;
	private String name;
	private String data;
	
	public JSONConfigData(String group, String jsonName, String name) {
		this.group = group;
		this.jsonName = jsonName;
		this.name = name;
	}
	
	public String getGroup() {
		return this.group;
	}
	
	public String getJsonName() {
		return this.jsonName;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getData() {
		return this.data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
	public String toJSON() {
		boolean formatted = true;
		try {
			JSONObject obj = (JSONObject) this.toJSONObject();
			return obj.serialize(formatted);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			return null;
		}	
	}
	
	public Object toJSONObject() {
		JSONObject json = new JSONObject();
		// If setData was never called, the "data" key is still written, with a null value.
		json.put("data",data);
		json.put("name",jsonName);
		return json;
	}
}
