package com.qualara.textanalytics.taps;

import com.ibm.json.java.JSONObject;
import com.qualara.tmwb.dictionary.db_api.ProjectInfo;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads .tap files, the XML described in {@link TAPInfo}, with a template element that holds the
 * template's fields under the names of its JSON form.
 */
public class TAPUtil {

	/**
	 * Copied as text only when present. The version and the two flags are handled separately.
	 */
	private static final String[] TEMPLATE_TEXT_ATTRIBUTES = { "name", "owner",
			"annotation", "dateTime", "language", "exportLanguage" };

	/**
	 * Returns null when the root element is not tap; parse failures are thrown to the caller.
	 */
	public static TAPInfo loadTAP(File file) throws Exception {
		// Uses the factory defaults; parse errors reach the caller.
		Element tap = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(file).getDocumentElement();
		// A well-formed document with another root gives null, not an exception.
		if (!tap.getTagName().equals("tap")) {
			return null;
		}
		TAPInfo tapInfo = new TAPInfo(tap.getAttribute("name"));
		tapInfo.setLabel(tap.getAttribute("label"));
		tapInfo.setLanguage(tap.getAttribute("lang"));

		NodeList templates = tap.getElementsByTagName("template");
		if (templates.getLength() > 0) {
			// getElementsByTagName searches every depth, so only the first template anywhere under
			// the root is read.
			Element template = (Element) templates.item(0);
			JSONObject json = new JSONObject();
			for (String attribute : TEMPLATE_TEXT_ATTRIBUTES) {
				if (template.hasAttribute(attribute)) {
					json.put(attribute, template.getAttribute(attribute));
				}
			}
			if (template.hasAttribute("version")) {
				// A non-numeric version makes Long.valueOf throw, which fails the whole load.
				json.put("version", Long.valueOf(template.getAttribute("version")));
			}
			// A missing attribute reads as an empty string, which Boolean.valueOf turns into
			// false.
			json.put("isTemplate", Boolean.valueOf(template.getAttribute("isTemplate")));
			json.put("isShipped", Boolean.valueOf(template.getAttribute("isShipped")));
			tapInfo.setTemplate(new ProjectInfo(json));
			tapInfo.setTemplateName(template.getAttribute("name"));
		}

		// cs elements at any depth are collected. A missing name or model is added as an empty
		// string.
		NodeList categorySets = tap.getElementsByTagName("cs");
		for (int i = 0; i < categorySets.getLength(); i++) {
			Element categorySet = (Element) categorySets.item(i);
			String name = categorySet.getAttribute("name");
			tapInfo.addCategorySetName(name);
			tapInfo.addCategorySetModel(name, categorySet.getAttribute("model"));
		}
		return tapInfo;
	}
}
