/*
 * Holds a tree of categories, each with a name, optional annotation, label and code, child
 * categories and descriptor strings. Trees are built by hand through addSubcat and addDesc, from a
 * JSON object through the JSONObject constructor, or from a parsed SPSSML bean through fromSPSSML.
 * toJSONObject and toJSON write the tree back in the same key layout the JSON constructor reads.
 * Every way of adding a child goes through addSubcat, which sets the child's parent link that
 * import handlers use to climb back up the tree.
 */
package com.qualara.textanalytics.taps;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.textanalytics.spssml.SPSSMLCategoryBean;
import com.qualara.textanalytics.spssml.SPSSMLDescriptorsBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Categories with annotation, label and set of associated descriptors.
 * 
 */
public class Category implements Serializable {

	/**
	 * Used only by toJSON to log a serialization failure.
	 */
	private static final Logger logger = LogManager.getLogger(Category.class
			.getName());

	public static final boolean DEBUG = false;
	public static final char PATH_SEPARATOR = '/';

	// Separator of descriptors in the SPSSML 'descs' attribute; a separator
	// preceded by ESCAPE_CHAR is kept as part of the descriptor.
	public static final char SPSSML_DESCRIPTOR_SEPARATOR_CHAR = ',';

	public static final char ESCAPE_CHAR = '\\';

	/**
	 * Stays null for a root and for any category never passed to addSubcat.
	 */
	private Category parent = null;
	private String name;
	protected static final String JSON_CAT_NAME_ATTRIBUTE = "name";
	private String annotation;
	protected static final String JSON_CAT_ANNOTATION_ATTRIBUTE = "annotation";
	private String label;
	private static final String JSON_CAT_LABEL_ATTRIBUTE = "label";

	protected String code;
	protected static final String JSON_CAT_CODE_ATTRIBUTE = "code";
	private int initialNbSubCats;
	/**
	 * Created on the first addSubcat, so null means no children and toJSONObject then writes no
	 * "subcats" key.
	 */
	private List<Category> subcats = null;
	protected static final String JSON_CAT_SUBCATS_ATTRIBUTE = "subcats";
	private List<String> descs = null;
	protected static final String JSON_CAT_DESCS_ATTRIBUTE = "descriptors";

	public static final String ROOT_CATEGORY_ID = "__ROOT__";
	public static final String ROOT_CATEGORY_NAME = "RootCategory";

	public Category(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Sets the child's parent before adding it; duplicates are accepted, and ArrayList.add always
	 * returns true.
	 */
	public boolean addSubcat(Category subCat) {
		if (subcats == null) {
			subcats = new ArrayList<Category>();
		}
		subCat.setParent(this);
		return subcats.add(subCat);
	}

	public boolean addDesc(String desc) {
		if (descs == null) {
			descs = new ArrayList<String>();
		}
		return descs.add(desc);
	}

	public void setParent(Category parent) {
		this.parent = parent;
	}

	public Category getParent() {
		return parent;
	}

	/**
	 * Keys that are absent leave their fields null; children are built recursively, so each nested
	 * object becomes a Category whose parent is this one. Null array entries are skipped, and
	 * values of an unexpected type fail with a ClassCastException.
	 */
	public Category(JSONObject json) {

		name = (String) json.get(JSON_CAT_NAME_ATTRIBUTE);
		annotation = (String) json.get(JSON_CAT_ANNOTATION_ATTRIBUTE);
		label = (String) json.get(JSON_CAT_LABEL_ATTRIBUTE);
		code = (String) json.get(JSON_CAT_CODE_ATTRIBUTE);

		JSONArray subCats = (JSONArray) json.get(JSON_CAT_SUBCATS_ATTRIBUTE);
		if (subCats != null) {
			for (Object subCat : subCats) {
				if (subCat != null) {
					Category cat = new Category((JSONObject) subCat);
					addSubcat(cat);
				}
			}
		}
		JSONArray descs = (JSONArray) json.get(JSON_CAT_DESCS_ATTRIBUTE);
		if (descs != null) {
			for (Object desc : descs) {
				if (desc != null) {
					addDesc((String) desc);
				}
			}
		}
	}

	/**
	 * Name is always written, even when null, while annotation, label and code are written only
	 * when non-empty, so an empty label reads back as null. Descriptors are trimmed here, so " foo
	 * " is written as "foo".
	 */
	public Object toJSONObject() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(JSON_CAT_NAME_ATTRIBUTE, name);
		if (annotation != null && !annotation.isEmpty()) {
			jsonObject.put(JSON_CAT_ANNOTATION_ATTRIBUTE, annotation);
		}
		if (label != null && !label.isEmpty()) {
			jsonObject.put(JSON_CAT_LABEL_ATTRIBUTE, label);
		}
		if (code != null && !code.isEmpty()) {
			jsonObject.put(JSON_CAT_CODE_ATTRIBUTE, code);
		}

		if (subcats != null) {
			JSONArray subCatsObject = new JSONArray();
			for (Category cat : subcats) {
				subCatsObject.add(cat.toJSONObject());
			}
			jsonObject.put(JSON_CAT_SUBCATS_ATTRIBUTE, subCatsObject);
		}
		if (descs != null) {
			JSONArray descsObject = new JSONArray();
			for (String desc : descs) {
				descsObject.add(desc.trim());
			}
			jsonObject.put(JSON_CAT_DESCS_ATTRIBUTE, descsObject);
		}

		return jsonObject;
	}

	/**
	 * Returns null, after logging, when serialization fails.
	 */
	public String toJSON() {
		boolean formatted = true;
		try {
			JSONObject obj = (JSONObject) toJSONObject();
			return obj.serialize(formatted);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Null bean attributes leave the category's fields unset rather than set to null. Only the
	 * first descriptors bean is read.
	 */
	public static Category fromSPSSML(SPSSMLCategoryBean catBean) {
		Category cat = new Category(catBean.getName());

		String label = catBean.getLabel();
		if (label != null) {
			cat.setLabel(label);
		}
		String annotation = catBean.getAnnotation();
		if (annotation != null) {
			cat.setAnnotation(annotation);
		}
		String code = catBean.getCode();
		if (code != null) {
			cat.setCode(code);
		}

		List<SPSSMLDescriptorsBean> descriptorss = catBean.getDescriptorss();

		if ((descriptorss != null) && (descriptorss.size() > 0)) {

			// we take just the 1st disjunction.
			SPSSMLDescriptorsBean topLevelOR = descriptorss.get(0);

			// For an "OR" bean each user form becomes one descriptor, so a rule and a single
			// descriptor end up stored alike.
			if (topLevelOR.getOp().equals("OR")) {
				for (SPSSMLDescriptorsBean.FormTypePair descriptorFormType : topLevelOR
						.toUserForms()) {
					// note: we currently loose the distinction between a single
					// descriptor (i.e. when a list with 1 descriptor is
					// returned)
					// and a rule.
					String descriptorForm = descriptorFormType.form;

					cat.addDesc(descriptorForm);
				}
			} else {
				boolean wantDescriptorsAsList = true;
				if (wantDescriptorsAsList) {
					// advanced behaviour: add descriptors even if no rule is
					// enclosing them
					for (String descriptor : topLevelOR.toUserFormList()) {
						cat.addDesc(descriptor);
					}
				} else {
					// conservative behaviour: do not allow descriptors without
					// enveloping rules.
					String ruleForm = topLevelOR.toUserForm();
					cat.addDesc(ruleForm);
				}
			}
		}

		// Children are converted recursively and attached through addSubcat, which links each one
		// back to this category.
		for (SPSSMLCategoryBean subCatBean : catBean.getCategorys()) {
			cat.addSubcat(Category.fromSPSSML(subCatBean));
		}

		return cat;
	}
}
