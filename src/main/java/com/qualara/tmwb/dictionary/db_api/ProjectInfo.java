/*
 * Holds one project's metadata: name, owner, annotation, version, language settings, extraction
 * pattern and template/shipped flags, together with its database name and a status saying whether
 * it is in the database. An instance is built empty, from explicit values, or from a JSONObject,
 * and toJSONObject/toJSON write it back out. The JSON form carries name, owner, annotation,
 * version, dateTime, language, exportLanguage and the two flags, but not dbName, status, appOwner,
 * dbDateTime or the extraction settings. The full constructor keeps a second copy of the time in
 * dbDateTime so that resetTimeStamp can roll dateTime back to it.
 */
package com.qualara.tmwb.dictionary.db_api;

import com.ibm.json.java.JSONObject;
import com.qualara.copyright.Copyright;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Copyright("\r\n" + 
"\r\n" + 
"Licensed Materials - Property of IBM\r\n" + 
"\r\n" + 
"IBM SPSS Products: Text Analytics\r\n" + 
"\r\n" + 
"(C) Copyright IBM Corp. 2003, 2011\r\n" + 
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
"Schedule Contract with IBM Corp.\r\n" + 
"\r\n" + 
"")
public class ProjectInfo implements Serializable {
	/**
	 * Used only by toJSON, to log a serialization failure.
	 */
	private static Logger logger = LogManager.getLogger(ProjectInfo.class.getName()); 

	@Copyright("\r\n" + 
			"\r\n" + 
			"Licensed Materials - Property of IBM\r\n" + 
			"\r\n" + 
			"IBM SPSS Products: Text Analytics\r\n" + 
			"\r\n" + 
			"(C) Copyright IBM Corp. 2003, 2011\r\n" + 
			"\r\n" + 
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
			"Schedule Contract with IBM Corp.\r\n" + 
			"\r\n" + 
			"")
		public interface Status {
			/**
			 * The two status codes. setStatus asserts that status is one of them, and all three
			 * constructors start at NOT_IN_DB.
			 */
			static public final int IN_DB = 1;
			static public final int NOT_IN_DB = 2;
		}

	private String projectName;
	private String owner;
	private String projectAnnotation;
	private int currentVersion;
	private String appOwner;
	/**
	 * dateTime is the editable time, and dbDateTime is what resetTimeStamp restores. Only the full
	 * constructor sets dbDateTime, so in the other two a reset makes dateTime null.
	 */
	private Timestamp dateTime;
	private Timestamp dbDateTime;

	/**
	 * The initializers on the fields declared near the end of the class run before this body, so
	 * pattern, language, exportLanguage and the flags get those defaults. projectName, owner and
	 * dateTime stay null.
	 */
	public ProjectInfo() {
		this.dbName = "";
		this.status = Status.NOT_IN_DB;
		this.projectAnnotation = "";
	}

	/**
	 * The passed Timestamp is copied and the copy's nanos are cleared, so the caller's object is
	 * left as it is; a null dateTime throws here. dbDateTime is a copy of its own, so mutating
	 * dateTime does not change it.
	 */
	public ProjectInfo(String name, String owner, String annotation,
			int currentVersion, Timestamp dateTime, String appOwner,
			String language, String patternForExtraction, String exportLanguage, boolean isTemplate,
			boolean isShipped) {
		this.projectName = name;
		this.owner = owner;
		this.projectAnnotation = annotation;
		this.currentVersion = currentVersion;
		this.dateTime = new Timestamp(dateTime.getTime());
		this.dateTime.setNanos(0);
		this.dbDateTime = new Timestamp(this.dateTime.getTime());
		this.appOwner = appOwner;
		this.language = language;
		this.patternForExtraction = patternForExtraction;
		this.exportLanguage = exportLanguage;
		this.isTemplate = isTemplate;
		this.isShipped = isShipped;
		this.dbName = "";
		this.status = Status.NOT_IN_DB;
	}

	/**
	 * Returns false only for patterns starting with "None" or "EditAdvancedLibraryResources.none".
	 * The latter is the field default, so a fresh object gives false, while any other pattern,
	 * such as "Custom", gives true.
	 */
	public boolean isTLA() {
		if (this.patternForExtraction.startsWith("None")||this.patternForExtraction.startsWith("EditAdvancedLibraryResources.none"))
			return false;
		else
			return true;
	}

	/**
	 * Equality uses name ignoring case, exact owner, dbName and status; version, dates and
	 * language are ignored. hashCode agrees with it.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ProjectInfo)) {
			return false;
		} else {
			ProjectInfo other = (ProjectInfo) obj;
			return this.getProjectName().equalsIgnoreCase(other.getProjectName())
					&& this.getOwner().equals(other.getOwner())
					&& this.dbName.equals(other.getDBName())
					&& this.status == other.getStatus();
		}
	}

	/**
	 * The name, compared ignoring case, is left out, so equal projects always hash alike.
	 */
	public int hashCode() {
		return Objects.hash(this.owner, this.dbName, this.status);
	}

	public String getProjectName() {
		return this.projectName;
	}

	public void setProjectName(String name) {
		this.projectName = name;
	}

	public String getOwner() {
		return this.owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getProjectAnnotation() {
		return this.projectAnnotation;
	}

	public void setProjectAnnotation(String annotation) {
		this.projectAnnotation = annotation;
	}

	public int getCurrentVersion() {
		return this.currentVersion;
	}

	public String getAppOwner() {
		// Always returns the fixed value, whatever the field holds. The field still appears in
		// toString with the value the full constructor stored, or null.
		return "tmwb"; // always tmwb
	}

	public void setAppOwner(String appOwner) {
		// The argument is ignored; the field is always overwritten with the fixed value.
		this.appOwner = "tmwb"; // always tmwb
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Timestamp getDateTime() {
		return this.dateTime;
	}

	/**
	 * Stores the caller's reference as is, unlike the full constructor, which copies. Later
	 * changes to that Timestamp show through here.
	 */
	public void setDateTime(Timestamp dateTime) {
		this.dateTime = dateTime;
	}

	public void resetTimeStamp() {
		// Shares the dbDateTime object instead of copying it. After this call, a change made
		// through getDateTime(), such as setNanos, also changes dbDateTime.
		this.dateTime = this.dbDateTime;
	}

	public String getDBName() {
		return this.dbName;
	}

	public void setDBName(String name) {
		// Turns null into "", so equals can call dbName.equals without a null receiver.
		if (name == null) {
			name = "";
		}

		this.dbName = name;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		// The value is stored before the check, and the assert runs only when assertions are
		// enabled. Without them, any int is accepted.
		this.status = status;
		assert this.status == Status.IN_DB
				|| this.status == Status.NOT_IN_DB;
	}

	public String getDynPosForExtraction() {
		return this.dynPosForExtraction;
	}

	public void setDynPosForExtraction(String dynPosForExtraction) {
		this.dynPosForExtraction = dynPosForExtraction;
	}

	public String getPatternForExtraction() {
		return this.patternForExtraction;
	}

	public void setPatternForExtraction(String patternForExtraction) {
		this.patternForExtraction = patternForExtraction;
	}

	public String getExportLanguage() {
		return this.exportLanguage;
	}

	public boolean getIsTemplate() {
		return this.isTemplate;
	}

	public void setExportLanguage(String exportLanguage) {
		this.exportLanguage = exportLanguage;
	}

	public void setIsTemplate(boolean isTemplate) {
		this.isTemplate = isTemplate;
	}

	public void setIsShipped(boolean isShipped) {
		this.isShipped = isShipped;
	}

	public String toString() {
		return "ProjectInfo [projectName=" + this.projectName + ", owner=" + this.owner + ", projectAnnotation="
				+ this.projectAnnotation + ", currentVersion=" + this.currentVersion + ", appOwner=" + this.appOwner
				+ ", dateTime=" + this.dateTime + ", dbDateTime=" + this.dbDateTime + ", dynPosForExtraction="
				+ this.dynPosForExtraction + ", patternForExtraction=" + this.patternForExtraction
				+ ", exportLanguage=" + this.exportLanguage + ", language=" + this.language + ", isTemplate="
				+ this.isTemplate + ", isShipped=" + this.isShipped + ", dbName=" + this.dbName + ", status="
				+ this.status + "]";
	}

	/**
	 * Java runs these initializers before every constructor body, whatever their position in the
	 * class. They are the values kept for any field a constructor leaves unset, for example
	 * patternForExtraction and dynPosForExtraction in the JSON constructor.
	 */
	private String dynPosForExtraction = "usePOSfromProjectTab";
	private String patternForExtraction = "EditAdvancedLibraryResources.none";
	private String exportLanguage = "English";
	private String language = "en";
	private boolean isTemplate = true;
	private boolean isShipped = false;
	private String dbName;
	private int status;

	public boolean getIsShipped() {
		return this.isShipped;
	}

	/**
	 * Missing name, owner, language or exportLanguage become null; missing dateTime, isTemplate or
	 * isShipped throw. Version must arrive as a Long. Status is NOT_IN_DB, as in the other
	 * constructors; unlike the full constructor, nanos are kept.
	 */
	public ProjectInfo(JSONObject json) {
		this.projectName = (String) json.get("name");
		this.owner = (String) json.get("owner");
		// projectAnnotation has no initializer, so it stays null when the key is absent.
		// toJSONObject then leaves the key out, which keeps the round trip stable.
		if( json.get("annotation")!=null )
			this.projectAnnotation = (String)json.get("annotation");
		this.currentVersion = 0;
		// An absent version reads as 0, matching toJSONObject, which omits version 0.
		if( json.get("version")!=null )
			this.currentVersion = ((Long)json.get("version")).intValue();
		// Expects the text that Timestamp.toString writes, in the form yyyy-mm-dd hh:mm:ss.f,
		// which is the form toJSONObject stores.
		this.dateTime = Timestamp.valueOf((String)json.get("dateTime"));
		this.language = (String) json.get("language");
		this.exportLanguage = (String) json.get("exportLanguage");
		this.isTemplate = (Boolean) json.get("isTemplate");
		this.isShipped = (Boolean) json.get("isShipped");
		this.dbName = ""; //not saved in JSON
		this.status = Status.NOT_IN_DB;
	}

	public String toJSON() {
		// Passing true asks serialize for indented output. On IOException the error is logged and
		// null is returned, so callers must handle null.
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
		json.put("name",projectName);
		json.put("owner",owner);
		if (this.projectAnnotation != null)
			json.put("annotation", projectAnnotation);
		if (this.currentVersion != 0)
			json.put("version", currentVersion);
		// dateTime must be set before this call; the default constructor leaves it null, and
		// toString on it would then throw.
		json.put("dateTime", dateTime.toString());
		json.put("language",language);
		json.put("exportLanguage",exportLanguage);
		json.put("isTemplate",isTemplate);
		json.put("isShipped",isShipped);
		return json;
	}
}
