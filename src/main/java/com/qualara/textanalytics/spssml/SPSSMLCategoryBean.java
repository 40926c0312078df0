/*
 * Holds one category read from an SPSSML document: its text attributes, its integer flags and
 * counts, and two child lists. addCategory and addDescriptors append in call order, so the lists
 * keep the order in which children were added. getCategorys and getDescriptorss hand out the lists
 * themselves, which lets a caller walk the tree recursively, from a lexGroup's categories
 * downwards through nested categories and their descriptors groups.
 */
package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A category: its nested categories and its descriptors groups.
 */
public class SPSSMLCategoryBean {

	/**
	 * name, code, annotation and label are the only text fields that can be read back; the other
	 * text fields and the int fields are only set.
	 */
	private String name;
	private String code;
	private String id;
	private String extendSubCategories;
	private String annotation;
	private String creationTime;
	private String modificationTime;
	private String label;
	private String docId;
	private String sort;
	private int selected;
	private int validated;
	private int userDefinedParent;
	private int nbD;
	private int displayLabel;
	/**
	 * Both lists start empty, so a category with no children reads back as an empty list and
	 * callers need no null check. The getters return these same list objects, so changes made
	 * through them alter this category.
	 */
	private List<SPSSMLCategoryBean> categorys = new ArrayList<SPSSMLCategoryBean>();
	private List<SPSSMLDescriptorsBean> descriptorss = new ArrayList<SPSSMLDescriptorsBean>();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setExtendSubCategories(String extendSubCategories) {
		this.extendSubCategories = extendSubCategories;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getAnnotation() {
		return this.annotation;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public void setModificationTime(String modificationTime) {
		this.modificationTime = modificationTime;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setValidated(int validated) {
		this.validated = validated;
	}

	public void setUserDefinedParent(int userDefinedParent) {
		this.userDefinedParent = userDefinedParent;
	}

	public void setNbD(int nbD) {
		this.nbD = nbD;
	}

	public void setDisplayLabel(int displayLabel) {
		this.displayLabel = displayLabel;
	}

	public void addCategory(SPSSMLCategoryBean category) {
		this.categorys.add(category);
	}

	public List<SPSSMLCategoryBean> getCategorys() {
		return this.categorys;
	}

	public void addDescriptors(SPSSMLDescriptorsBean descriptors) {
		this.descriptorss.add(descriptors);
	}

	public List<SPSSMLDescriptorsBean> getDescriptorss() {
		return this.descriptorss;
	}
}
