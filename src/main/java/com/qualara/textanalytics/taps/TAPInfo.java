package com.qualara.textanalytics.taps;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.tmwb.dictionary.db_api.ProjectInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class represents the information stored in a .tap file.
 * 
 * <tap name="..." label="" lang="de" version="1.1">
 * <cs name="..." model=""/>
 * </tap>
 */
public class TAPInfo implements Comparable<TAPInfo>, Serializable {

	private static final Logger log = LogManager.getLogger(TAPInfo.class
			.getName());
	private String name;
	private String label;
	private String templateName;
	private String language;
	private ProjectInfo template;
	private List<String> categorySetNames = new ArrayList<String>();
	private List<CategorySet> categorySets = new ArrayList<CategorySet>();

	/**
	 * Construct empty taxonomy reference instance.
	 */
	public TAPInfo() {
		super();
	}

	/**
	 * Construct a taxonomy refernce instance.
	 */
	public TAPInfo(String name) {
		super();
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return this.language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the categorySetNames
	 */
	public List<String> getCategorySetNames() {
		return categorySetNames;
	}

	/**
	 * @param categorySetName
	 *            the category set name to add
	 */
	public void addCategorySetName(String categorySetName) {
		categorySetNames.add(categorySetName);
	}

	/**
	 * @param categorySetNames
	 *            the categorySetNames to set
	 */
	public void setCategorySetNames(List<String> categorySetNames) {
		this.categorySetNames = categorySetNames;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("TapInfo ==> ");
		sb.append("name=" + this.name + ", label=" + this.label + ", language="
				+ this.language + "\n");
		for (String categorySet : this.categorySetNames) {
			sb.append("\t" + categorySet + "\n");
		}
		return sb.toString();
	}

	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param templateName
	 *            the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	@Override
	public int compareTo(TAPInfo o) {
		return getName().compareTo(o.getName());
	}

	public ProjectInfo getTemplate() {
		return template;
	}

	public void setTemplate(ProjectInfo template) {
		this.template = template;
	}

	public List<CategorySet> getCategorySets() {
		return categorySets;
	}

	/**
	 * @param categorySetModel
	 *            the categorySetModel to set
	 */
	public void addCategorySetModel(String name, String categorySetModel) {
		CategorySet categorySet = new CategorySet(name, categorySetModel);
		this.categorySets.add(categorySet);
	}

	public class CategorySet implements Serializable {

		/**
		 * Accepts a model as either JSON or SPSSML: a model that JSON fails to parse is retried as
		 * SPSSML, and it may end up with a null taxonomy, which toJSONObject leaves out.
		 */
		CategorySet(String name, String model) {
			this.name = name;
			try {
				JSONObject object = (JSONObject) JSON.parse(model);
				this.taxonomy = new Category(object);
			} catch (IOException e) {
				this.taxonomy = getTaxonomyFromSpssml(model);
			}
		}

		CategorySet(String name, Category taxonomy) {
			this.name = name;
			this.taxonomy = taxonomy;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Category getTaxonomy() {
			return taxonomy;
		}

		/**
		 * Constructorfrom a JSon object
		 */
		public CategorySet(JSONObject json) {

			this.name = (String) json.get("name");
			Object objTaxonomy = json.get("taxonomy");
			if (objTaxonomy != null) {
				this.taxonomy = new Category((JSONObject) objTaxonomy);
			}
		}

		public Object toJSONObject() {
			JSONObject categorySetObject = new JSONObject();
			categorySetObject.put("name", name);
			// A null taxonomy, for instance after a failed SPSSML import, is left out, as the JSON
			// constructor reads it.
			if (this.taxonomy != null) {
				categorySetObject.put("taxonomy", this.taxonomy.toJSONObject());
			}
			return categorySetObject;
		}

		public String toJSON() {
			boolean formatted = true;
			try {
				JSONObject obj = (JSONObject) toJSONObject();
				return obj.serialize(formatted);
			} catch (IOException e) {
				log.error(e.getMessage(), e);
			}
			return null;
		}

		String name;
		Category taxonomy;

	}

	/**
	 * Constructor from a JSon object
	 */
	public TAPInfo(JSONObject json) {
		this.name = (String) json.get("name");
		this.label = (String) json.get("label");
		this.language = (String) json.get("language");
		this.templateName = (String) json.get("templateName");
		Object objTemplate = json.get("template");
		if (objTemplate != null) {
			template = new ProjectInfo((JSONObject) objTemplate);
		}
		// Names are rebuilt from the sets so that both lists stay in the same order.
		JSONArray categorySets = (JSONArray) json.get("categorySets");
		if (categorySets != null) {
			for (Object categorySet : categorySets) {
				if (categorySet != null) {
					CategorySet set = new CategorySet((JSONObject) categorySet);
					this.categorySets.add(set);
					this.categorySetNames.add(set.getName());
				}
			}
		}
	}

	/**
	 * Serialize template as JSON Object
	 * 
	 * @return the JSON Object
	 */
	public Object toJSONObject() {

		JSONObject json = new JSONObject();

		json.put("name", this.name);
		json.put("label", this.label);
		json.put("language", this.language);
		json.put("templateName", this.templateName);
		// A TAPInfo without a template is written without one, as the JSON constructor reads it.
		if (getTemplate() != null) {
			json.put("template", getTemplate().toJSONObject());
		}

		JSONArray categorySetsObject = new JSONArray();
		for (CategorySet categorySet : getCategorySets()) {
			categorySetsObject.add(categorySet.toJSONObject());
		}
		json.put("categorySets", categorySetsObject);

		return json;
	}

	/**
	 * Serialize template as JSON
	 * @return the JSON string
	 */
	public String toJSON() {
		boolean formatted = true;
		try {
			JSONObject obj = (JSONObject) toJSONObject();
			return obj.serialize(formatted);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	public Category getTaxonomyFromSpssml(String spssmlString) {
		try {
			// A document without any "descs=" text is treated as the legacy format. This is a
			// plain substring test, so the text can match anywhere in the document.
			boolean bLegacyFormat = spssmlString.indexOf("descs=") == -1;

			CategoryImportHandler handler = bLegacyFormat ? new CategoryImportLegacySPSSMLHandler()
					: new CategoryImportSPSSMLHandler();

			handler.loadFromSpssml(spssmlString);

			return handler.getTaxonomy();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}

	}

	public static void main(String[] args) {

		String inputfile = args[0];
		try {
			File file = new File(inputfile);
			log.info("Load .tap file: " + inputfile);
			TAPInfo tapInfo = TAPUtil.loadTAP(file);

			// ".json.tap" files are skipped so they are not converted again. Only the ".tap" suffix
			// is replaced.
			if (!inputfile.endsWith(".json.tap") && inputfile.endsWith(".tap")) {
				String outputfile = inputfile.substring(0, inputfile.length() - ".tap".length()) + ".json.tap";
				log.info("Save as .json.tap in : " + outputfile);
				try (BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(
								new FileOutputStream(outputfile), "UTF-8"))) {
					writer.write(tapInfo.toJSON());
				}

			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			System.exit(-1);
		}

	}

}
