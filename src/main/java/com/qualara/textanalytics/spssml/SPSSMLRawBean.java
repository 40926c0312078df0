/*
 * Holds the top-level attributes of an SPSSML document as text, plus three lists: its types
 * elements, its text services and its text models, each appended in call order. Only the text
 * model list can be read back, through getTextModels. That list is the way in to the lexGroups
 * and, from there, to the category tree.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole SPSSML document: its attributes, types, text services and text models.
 */
public class SPSSMLRawBean {

	/**
	 * Every attribute is kept as the text it was given, including the ports and the debug,
	 * sslEnabled and extracted values. No number or boolean parsing happens here, so malformed
	 * values are stored unchanged.
	 */
	private String copyright;
	private String applicationName;
	private String applicationVersion;
	private String templateName;
	private String sessionID;
	private String sessionHost;
	private String sessionPort;
	private String statusPort;
	private String sessionUser;
	private String sessionPassword;
	private String debug;
	private String lang;
	private String sslEnabled;
	private String extracted;
	private String referenceTime;
	private List<SPSSMLTypesBean> types = new ArrayList<SPSSMLTypesBean>();
	private List<SPSSMLTextServiceBean> textServices = new ArrayList<SPSSMLTextServiceBean>();
	private List<SPSSMLTextModelBean> textModels = new ArrayList<SPSSMLTextModelBean>();

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public void setApplicationVersion(String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setSessionHost(String sessionHost) {
		this.sessionHost = sessionHost;
	}

	public void setSessionPort(String sessionPort) {
		this.sessionPort = sessionPort;
	}

	public void setStatusPort(String statusPort) {
		this.statusPort = statusPort;
	}

	public void setSessionUser(String sessionUser) {
		this.sessionUser = sessionUser;
	}

	public void setSessionPassword(String sessionPassword) {
		this.sessionPassword = sessionPassword;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setSSLEnabled(String sslEnabled) {
		this.sslEnabled = sslEnabled;
	}

	public void setExtracted(String extracted) {
		this.extracted = extracted;
	}

	public void setReferenceTime(String referenceTime) {
		this.referenceTime = referenceTime;
	}

	public void addTypes(SPSSMLTypesBean types) {
		this.types.add(types);
	}

	public void addTextService(SPSSMLTextServiceBean textService) {
		this.textServices.add(textService);
	}

	public void addTextModel(SPSSMLTextModelBean textModel) {
		this.textModels.add(textModel);
	}

	/**
	 * Returns the list itself, not a copy. It is empty, never null, when no text model was added.
	 */
	public List<SPSSMLTextModelBean> getTextModels() {
		return this.textModels;
	}
}
