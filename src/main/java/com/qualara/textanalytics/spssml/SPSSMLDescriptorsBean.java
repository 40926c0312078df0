package com.qualara.textanalytics.spssml;

import java.util.ArrayList;
import java.util.List;

/**
 * A descriptors group: its leaf descriptors (td, yd, sd, cd) and nested groups, in one list in
 * document order, joined by its op (AND, OR, NOT).
 */
public class SPSSMLDescriptorsBean {

	/**
	 * What a child of the group is.
	 */
	public enum FormType {
		TERM, TYPE, WILDCARD, RULE
	}

	/**
	 * The user form of one child of the group and what that child is.
	 */
	public static class FormTypePair {
		public final String form;
		public final FormType type;

		FormTypePair(String form, FormType type) {
			this.form = form;
			this.type = type;
		}
	}

	private String op;
	private String id;
	private String descs;
	private String scope;
	private int nbD;
	private int validated;
	private int userDefined;
	private int displayAsRule;
	private boolean extracted;
	/**
	 * Groups and leaves share one list so that document order between them survives. Elements are
	 * either SPSSMLDescriptorsBean or a leaf descriptor bean.
	 */
	private List<Object> children = new ArrayList<Object>();

	public void setOp(String op) {
		this.op = op;
	}

	public String getOp() {
		return this.op;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setNbD(int nbD) {
		this.nbD = nbD;
	}

	public void setValidated(int validated) {
		this.validated = validated;
	}

	public void setUserDefined(int userDefined) {
		this.userDefined = userDefined;
	}

	public void setDisplayAsRule(int displayAsRule) {
		this.displayAsRule = displayAsRule;
	}

	public void setExtracted(boolean extracted) {
		this.extracted = extracted;
	}

	/**
	 * Adds a nested group; at the end when atEnd, else at the front.
	 */
	public void addDescriptor(SPSSMLDescriptorsBean descriptors, boolean atEnd) {
		addChild(descriptors, atEnd);
	}

	/**
	 * Adds a leaf descriptor (term, type, wildcard or concept descriptor bean); at the end when
	 * atEnd, else at the front.
	 */
	public void addDescript(Object descript, boolean atEnd) {
		addChild(descript, atEnd);
	}

	private void addChild(Object child, boolean atEnd) {
		if (atEnd) {
			this.children.add(child);
		} else {
			// Each front insertion goes before the earlier ones: adding a, then b, gives [b, a].
			// Every insertion shifts the whole list.
			this.children.add(0, child);
		}
	}

	/**
	 * One pair per child that has a form, in order; a nested group gives its whole rule.
	 */
	public List<FormTypePair> toUserForms() {
		List<FormTypePair> forms = new ArrayList<FormTypePair>();
		for (Object child : this.children) {
			String form = formOf(child);
			// A leaf without a form is skipped rather than given an empty entry.
			if (form != null) {
				forms.add(new FormTypePair(form, typeOf(child)));
			}
		}
		return forms;
	}

	/**
	 * Every leaf form below this group, depth first, in document order.
	 */
	public List<String> toUserFormList() {
		List<String> forms = new ArrayList<String>();
		for (Object child : this.children) {
			// A nested group is flattened into its leaf forms here, not turned into one rule
			// string.
			if (child instanceof SPSSMLDescriptorsBean) {
				forms.addAll(((SPSSMLDescriptorsBean) child).toUserFormList());
				continue;
			}
			String form = formOf(child);
			if (form != null) {
				forms.add(form);
			}
		}
		return forms;
	}

	/**
	 * The group as a rule: "(a & b)" for AND, "(a | b)" for OR, "!(a & b)" for NOT; null when no
	 * child has a form.
	 */
	public String toUserForm() {
		List<String> forms = new ArrayList<String>();
		for (FormTypePair pair : toUserForms()) {
			forms.add(pair.form);
		}
		// Returning null lets formOf in a parent group drop an empty nested group.
		if (forms.isEmpty()) {
			return null;
		}
		// Any op other than OR joins with &, including NOT and a null op.
		String joined = String.join("OR".equals(this.op) ? " | " : " & ", forms);
		// NOT negates the whole conjunction: children a and b give !(a & b).
		return ("NOT".equals(this.op) ? "!(" : "(") + joined + ")";
	}

	/**
	 * A term's form, a type's name in angle brackets, a wildcard's text; null for a concept and
	 * for a leaf whose reference was not defined.
	 */
	private static String formOf(Object child) {
		if (child instanceof SPSSMLDescriptorsBean) {
			return ((SPSSMLDescriptorsBean) child).toUserForm();
		}
		if (child instanceof SPSSMLTermDescriptorBean) {
			SPSSMLTermBean term = ((SPSSMLTermDescriptorBean) child).getT();
			return term == null ? null : term.getF();
		}
		if (child instanceof SPSSMLTypeDescriptorBean) {
			SPSSMLTypeBean type = ((SPSSMLTypeDescriptorBean) child).getY();
			return type == null ? null : "<" + type.getName() + ">";
		}
		if (child instanceof SPSSMLWildCardDescriptorBean) {
			// A wildcard with null text also has no form and drops out.
			return ((SPSSMLWildCardDescriptorBean) child).getS();
		}
		return null;
	}

	private static FormType typeOf(Object child) {
		if (child instanceof SPSSMLTermDescriptorBean) {
			return FormType.TERM;
		}
		if (child instanceof SPSSMLTypeDescriptorBean) {
			return FormType.TYPE;
		}
		if (child instanceof SPSSMLWildCardDescriptorBean) {
			return FormType.WILDCARD;
		}
		// Only children with a form get here, so RULE means a nested group.
		return FormType.RULE;
	}
}
