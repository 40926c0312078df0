/*
 * Reads an SPSSML XML model with SAX into a tree of raw beans, then rebuilds the categories of
 * every TAXONOMY lexGroup as a tree of Category beans under a synthetic root. The SAX callbacks
 * hand each element name to processStartElement and processEndElement. These keep spssmlStack
 * holding the open container elements, so each new bean is attached to the bean on top. Types and
 * terms go into lookup maps as they are read, so later elements can resolve references by id or,
 * in NAME mode, by name. After parsing, loadFromSpssml links categories by their
 * backslash-separated path names, then shortens each name to its last segment; getTaxonomy returns
 * the root.
 */
package com.qualara.textanalytics.taps;

import com.qualara.textanalytics.spssml.Copyright;
import com.qualara.textanalytics.spssml.SPSSMLCategoryBean;
import com.qualara.textanalytics.spssml.SPSSMLConceptBean;
import com.qualara.textanalytics.spssml.SPSSMLConceptDescriptorBean;
import com.qualara.textanalytics.spssml.SPSSMLDefBean;
import com.qualara.textanalytics.spssml.SPSSMLDefGroupBean;
import com.qualara.textanalytics.spssml.SPSSMLDescriptorsBean;
import com.qualara.textanalytics.spssml.SPSSMLLexGroupBean;
import com.qualara.textanalytics.spssml.SPSSMLParamBean;
import com.qualara.textanalytics.spssml.SPSSMLParametersBean;
import com.qualara.textanalytics.spssml.SPSSMLRawBean;
import com.qualara.textanalytics.spssml.SPSSMLTermBean;
import com.qualara.textanalytics.spssml.SPSSMLTermDescriptorBean;
import com.qualara.textanalytics.spssml.SPSSMLTextModelBean;
import com.qualara.textanalytics.spssml.SPSSMLTextServiceBean;
import com.qualara.textanalytics.spssml.SPSSMLTypeBean;
import com.qualara.textanalytics.spssml.SPSSMLTypeDescriptorBean;
import com.qualara.textanalytics.spssml.SPSSMLTypesBean;
import com.qualara.textanalytics.spssml.SPSSMLValBean;
import com.qualara.textanalytics.spssml.SPSSMLViewBean;
import com.qualara.textanalytics.spssml.SPSSMLWildCardDescriptorBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Extension of {@link CategoryImportHandler} for mapping a legacy SPSSML model
 * into a lightweight data structure consisting of java bean {@link Category}
 * class instances that serve to hold categories and their respective composite
 * descriptors. Useful for loading and browsing categories and descriptors.
 */
@Copyright(
		  "\r\n"
		+ "\r\n"
		+ "Licensed Materials - Property of Sample Vendor\r\n"
		+ "\r\n"
		+ "Sample Vendor Products: Text Analytics\r\n"
		+ "\r\n"
		+ "(C) Copyright Sample Vendor 2003, 2011\r\n"
		+ "\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
		+ "Schedule Contract with Sample Vendor.\r\n"
		+ "\r\n")
public class CategoryImportLegacySPSSMLHandler extends CategoryImportHandler{

	/**
	 * Chooses how td and yd descriptors resolve their reference attribute: IDREF looks up the id
	 * of a tm or type element, NAME looks up a term's form (f) or a type's name.
	 */
	public enum DescriptorRefMode{
		IDREF,
		NAME,
	}
	
	/**
	 * Every constructor assigns this again. Only comparisons with NAME are made, so any other
	 * value, null included, behaves like IDREF.
	 */
	private DescriptorRefMode idRefMode = DescriptorRefMode.IDREF;
	private static final Logger log = LogManager.getLogger(CategoryImportLegacySPSSMLHandler.class.getName());
	protected static final String SPSSML_ELEMENT = "spssml";
	protected static final String TEXTMODEL_ELEMENT = "textModel";
	protected static final String TEXT_SERVICE_ELEMENT = "textService";
	protected static final String TYPES_ELEMENT = "types";
	protected static final String TYPE_ELEMENT = "type";
	protected static final String DEFGROUP_ELEMENT = "defGroup";
	protected static final String DEF_ELEMENT = "def";
	protected static final String VIEW_ELEMENT = "view";
	protected static final String PARAMETERS_ELEMENT = "parameters";
	protected static final String PARAM_ELEMENT = "param";
	protected static final String VAL_ELEMENT = "val";
	protected static final String LEXGROUP_ELEMENT = "lexGroup";
	protected static final String TM_ELEMENT = "tm";
	protected static final String CATEGORY_ELEMENT = "category";
	protected static final String DESCRIPTORS_ELEMENT = "descriptors";
	protected static final String TD_ELEMENT = "td";
	protected static final String CD_ELEMENT = "cd";
	protected static final String SD_ELEMENT = "sd";
	protected static final String YD_ELEMENT = "yd";
	/**
	 * Holds the beans of the container elements that are currently open, innermost on top; the top
	 * is the parent for the next element. Each push in processStartElement is matched by a pop in
	 * processEndElement for the same element name, so a new pushed element needs both to keep
	 * later elements from attaching to the wrong parent.
	 */
	protected Stack<Object> spssmlStack = new Stack<Object>();
	protected Map<String, SPSSMLTypeBean> types = new HashMap<String, SPSSMLTypeBean>();
	protected StringBuffer charBuffer;

	/**
	 * Root of the raw bean tree for the current parse; it is replaced at the start of each
	 * loadFromSpssml and pushed when the spssml element opens.
	 */
	SPSSMLRawBean bean;
	SPSSMLTypesBean typesBean;
	SPSSMLTypeBean typeBean;
	SPSSMLTextModelBean textModelBean;
	SPSSMLViewBean viewBean;
	SPSSMLParametersBean parametersBean;
	SPSSMLParamBean paramBean;
	SPSSMLValBean valBean;
	SPSSMLLexGroupBean lexGroupBean;
	SPSSMLTermBean termBean;
	SPSSMLTextServiceBean textServiceBean;
	SPSSMLDefGroupBean defGroupBean;
	SPSSMLDefBean defBean;
	SPSSMLConceptBean conceptBean;
	SPSSMLWildCardDescriptorBean wildCardDescriptorBean;
	SPSSMLConceptDescriptorBean conceptDescriptorBean;
	SPSSMLTermDescriptorBean termDescriptorBean;
	SPSSMLTypeDescriptorBean typeDescriptorBean;
	SPSSMLCategoryBean categoryBean;
	SPSSMLDescriptorsBean descriptorsBean;
	/**
	 * Types keyed by their id attribute; allTypesByName is filled in NAME mode only and is keyed
	 * by the name attribute, so a later type with the same key replaces an earlier one.
	 */
	HashMap<String, SPSSMLTypeBean> allTypes = new HashMap<String, SPSSMLTypeBean>();
	HashMap<String, SPSSMLTypeBean> allTypesByName = new HashMap<String, SPSSMLTypeBean>();
	/**
	 * Terms keyed by id. This map gets terms that carry an l attribute in both modes, and terms
	 * without l only in IDREF mode; allTermsByName gets terms without l in NAME mode, keyed by
	 * their f form.
	 */
	HashMap<String, SPSSMLTermBean> allTerms = new HashMap<String, SPSSMLTermBean>();
	HashMap<String, SPSSMLTermBean> allTermsByName = new HashMap<String, SPSSMLTermBean>();
	/**
	 * Concepts keyed by the value that cd elements give in their c attribute.
	 */
	HashMap<String, SPSSMLConceptBean> ctHashMap = new HashMap<String, SPSSMLConceptBean>();
	int defGroup = -1;
	int categoryGroup = -1;
	boolean isTextService = false;
	boolean isTextScore = false;
	boolean isCatvElement = false;
	/**
	 * Separator between the path segments of a category name, so "Food\Fruit" names Fruit under
	 * Food.
	 */
	char pathSeparator = '\\';
	/**
	 * Synthetic root that makeRoot creates on each load; top-level and unplaced categories hang
	 * from it, and getTaxonomy returns it (null before the first load).
	 */
	private Category currentCategory = null;

	/**
	 * Main constructor defaults descriptor ref mode {@link DescriptorRefMode#IDREF}
	 */
	public CategoryImportLegacySPSSMLHandler() {
		this.idRefMode = DescriptorRefMode.IDREF;
	}
	
	/**
	 * Constructs instance with specified {@link DescriptorRefMode}
	 * @param idRefMode
	 */
	public CategoryImportLegacySPSSMLHandler(DescriptorRefMode idRefMode) {
		// A null mode is accepted and acts as IDREF, because resolution only tests for NAME.
		this.idRefMode = idRefMode;
	}
	
	private void makeRoot() {
		// A fresh root per load keeps a second load from adding to the tree of the first.
		this.currentCategory = new Category("RootCategory");
	}
	
	/**
	 * Loads/Imports model from java String containing SPSSML content.
	 * 
	 * @param spssmlString
	 * @throws CategoryImportException 
	 */
	@Override
	public void loadFromSpssml(String spssmlString) throws CategoryImportException {
		// The reader overload does the parsing and closes this reader when it finishes.
		BufferedReader reader = new BufferedReader(
				new StringReader(spssmlString));
		this.loadFromSpssml(reader);
	}

	/**
	 * Loads/Imports model from a reader providing SPSSML content; the reader is closed afterwards.
	 * 
	 * @param reader
	 * @throws CategoryImportException 
	 */
	public void loadFromSpssml(BufferedReader reader) throws CategoryImportException {
		// The raw bean and the root are reset here, but the type, term and concept maps keep their
		// entries from any earlier load on this instance.
		this.bean = new SPSSMLRawBean();
		this.makeRoot();
		try {
			// Names the JDK's internal Xerces factory class and loads it through the system class
			// loader instead of using the default factory lookup; if that class cannot be found,
			// newInstance throws FactoryConfigurationError, which is an Error and so is not caught
			// by the catch below.
			SAXParserFactory spf = SAXParserFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl",
					ClassLoader.getSystemClassLoader());
			SAXParser saxParser = spf.newSAXParser();
			// An empty string allows no protocol for external DTDs or schemas, so a document that
			// points to an external DTD or schema makes the parse fail.
			saxParser.setProperty(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "");
			saxParser.setProperty(javax.xml.XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");			
			XMLReader xmlReader = saxParser.getXMLReader();
			// This handler receives the callbacks; parse runs synchronously, so the raw bean tree
			// is complete when it returns.
			xmlReader.setContentHandler(this);
			xmlReader.parse(new InputSource(reader));
			
			// loadFromSpssml model into shallow Category data structure
			List<SPSSMLTextModelBean> textModelBeans = this.bean.getTextModels();
			// Second phase: only lexGroups directly under a textModel are seen here; lexGroups
			// under a textService are parsed but not turned into categories.
			for (SPSSMLTextModelBean textmodelBean: textModelBeans) {
				for (SPSSMLLexGroupBean lexGroup: textmodelBean.getLexGroups()) {
					// Only lexGroups whose role is exactly TAXONOMY become categories; others are
					// skipped.
					if ("TAXONOMY".equals(lexGroup.getRole())) {
						// handle all categories in taxonomy
						ArrayDeque<Category> stack = new ArrayDeque<Category>();
						Map<String, String> path2name = new HashMap<String, String>();
						List<Category> importedCategories = new ArrayList<Category>();
						for (SPSSMLCategoryBean categoryBean: lexGroup.getCategories()) {
							// convert SPSSMLCategoryBean from apache xml parsing
							// into domain specific simplified Category java bean
							Category importedCategory = Category.fromSPSSML(categoryBean);
							importedCategories.add(importedCategory);
							String importedCatName = importedCategory.getName();
							// For "Food\Fruit\Apple" the prefix is "Food\Fruit"; for "Food" it is
							// empty.
							String importedCatPrefix = getPrefix(importedCatName, pathSeparator);
							// An empty prefix marks a top-level category. This covers names with
							// no separator, names that end in the separator, and names whose last
							// segment starts with an operator character.
							if (importedCatPrefix.isEmpty()) {
								// reset branch on root category node and push new stack top node 
								while (!stack.isEmpty()) {
									stack.pop();
								}
								stack.push(importedCategory);
								currentCategory.addSubcat(importedCategory);
								continue;
							}
							String importedCatSuffix = getSuffix(importedCatName, pathSeparator);
							// A non-empty prefix means a separator exists that is not the last
							// character, so the text after it cannot be empty.
							assert !importedCatSuffix.isEmpty();
							if (!importedCatSuffix.equals(importedCatName)) {
								path2name.put(importedCatName, importedCatSuffix);
							}
							// Pops until the top holds the parent path, comparing full names.
							// Example: after "Food", "Food\Fruit", "Food\Fruit\Apple", the name
							// "Food\Veg" has prefix "Food", so Apple and Fruit are popped and Food
							// stays on top.
							while (!stack.isEmpty() && !stack.peek().getName().equals(importedCatPrefix)) {
								// pop categories until the parent path is on top
								stack.pop();
							}
							// ArrayDeque.peek returns null on an empty deque, which happens when
							// no category with the parent path exists in the current branch.
							Category parentCat = stack.peek();
							if (null != parentCat) {
								parentCat.addSubcat(importedCategory);
								stack.push(importedCategory);
							} else {
								// not a subcat of prev cat, pop and branch out from root
								while (!stack.isEmpty()) {
									stack.pop();
								}
								stack.push(importedCategory);
								currentCategory.addSubcat(importedCategory);
							}
						}
						// Once the category tree hierarchy is completely received find category names to display
						for (Category importedCat: importedCategories) {
							String importedCatName = importedCat.getName();
							String importedCatSuffix = getSuffix(importedCatName, pathSeparator);
							// "Food\Fruit" becomes "Fruit"; a name with no separator, or one
							// ending in the separator, has an empty suffix and keeps its name.
							// "A\(x" went to the root because its prefix is empty, yet it still
							// becomes "(x" here.
							if (!importedCatSuffix.isEmpty()) {
								importedCat.setName(importedCatSuffix);
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// Covers SAX parse errors and also the NumberFormatException or EmptyStackException
			// that attribute parsing or stack handling may throw during the parse.
			throw new CategoryImportException(e);
		} finally {
			// The reader is closed whether or not the load succeeded. An IOException on close is
			// thrown from the finally block and replaces any exception already on its way out of
			// the try.
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new CategoryImportException(e);
				}
			}
		}
	}
	
	/**
	 * Returns the text before the last separator: "A\B\C" gives "A\B". It returns an empty string
	 * when there is no separator, when the separator is the last character, or when the character
	 * after it is one of ! & | ( ) [ ], as in "A\(x". These cases are handled as top-level.
	 */
	static String getPrefix(String name, char pathSeparator) {
		int i = name.lastIndexOf(pathSeparator);
		if (i < 0) { return ""; }
		if (i+1 >= name.length()) { return ""; }
		char c = name.charAt(i+1);
		if (c == '!' ||
				c == '&' ||
				c == '|' ||
				c == '(' ||
				c == ')' ||
				c == '[' ||
				c == ']')	{ return ""; }
		return name.substring(0, i);
	}
	
	/**
	 * Returns the text after the last separator: "A\B\C" gives "C". It returns an empty string for
	 * "A" or "A\". Unlike getPrefix, it does not look at operator characters.
	 */
	static String getSuffix(String name, char pathSeparator) {
		int i = name.lastIndexOf(pathSeparator);
		if (i < 0 || (i+1 == name.length())) { return ""; }
		return name.substring(i+1);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// This class handles the element first, then passes the same event to the superclass.
		processStartElement(qName, attributes);
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Pops the container before the superclass sees the event, then clears the text buffer so
		// text from this element does not carry into the next one.
		processEndElement(qName);
		charBuffer = null;
		super.endElement(uri, localName, qName);
	}

	/**
	 * Dispatches on qName only; element names not listed here are ignored. The elements type, val,
	 * td, yd, sd, cd and tm are leaves and are never pushed. An element that arrives when the
	 * stack is empty makes peek throw EmptyStackException, so every other handled element must sit
	 * inside spssml.
	 */
	private void processStartElement(String qName, Attributes attributes) {
		if (qName.equals(SPSSML_ELEMENT)) {
			// Pushing the root lets types elements directly under spssml see a SPSSMLRawBean on
			// top and attach to the root bean.
			this.spssmlStack.push(this.bean);
			// Each attribute is copied only when present, so absent ones keep the bean's defaults;
			// the same pattern holds for every element below.
			if (attributes.getValue("copyright") != null)
				this.bean.setCopyright(attributes.getValue("copyright"));
			if (attributes.getValue("applicationName") != null)
				this.bean.setApplicationName(attributes
						.getValue("applicationName"));
			if (attributes.getValue("applicationVersion") != null)
				this.bean.setApplicationVersion(attributes
						.getValue("applicationVersion"));
			if (attributes.getValue("templateName") != null)
				this.bean.setTemplateName(attributes.getValue("templateName"));
			if (attributes.getValue("sessionId") != null)
				this.bean.setSessionID(attributes.getValue("sessionId"));
			if (attributes.getValue("sessionHost") != null)
				this.bean.setSessionHost(attributes.getValue("sessionHost"));
			if (attributes.getValue("sessionPort") != null)
				this.bean.setSessionPort(attributes.getValue("sessionPort"));
			if (attributes.getValue("statusPort") != null)
				this.bean.setStatusPort(attributes.getValue("statusPort"));
			if (attributes.getValue("sessionUser") != null)
				this.bean.setSessionUser(attributes.getValue("sessionUser"));
			if (attributes.getValue("sessionPassword") != null)
				this.bean.setSessionPassword(attributes
						.getValue("sessionPassword"));
			if (attributes.getValue("debug") != null)
				this.bean.setDebug(attributes.getValue("debug"));
			if (attributes.getValue("lang") != null)
				this.bean.setLang(attributes.getValue("lang"));
			if (attributes.getValue("sslEnabled") != null)
				this.bean.setSSLEnabled(attributes.getValue("sslEnabled"));
			if (attributes.getValue("extracted") != null)
				this.bean.setExtracted(attributes.getValue("extracted"));
			if (attributes.getValue("referenceTime") != null)
				this.bean.setReferenceTime(attributes.getValue("referenceTime"));
		} else
		// <types>
		if (qName.equals(TYPES_ELEMENT)) {
			// A types element is attached to the root bean or to a text service, depending on the
			// enclosing element; under any other parent it is still pushed but not attached
			// anywhere.
			this.typesBean = new SPSSMLTypesBean();

			// Integer.parseInt throws NumberFormatException on a non-numeric value, which aborts
			// the whole load; the same applies to every numeric attribute below.
			if (attributes.getValue("userDefined") != null)
				this.typesBean.setUserDefined(Integer.parseInt(attributes
						.getValue("userDefined")));
			if (attributes.getValue("role") != null)
				this.typesBean.setRole(attributes.getValue("role"));

			if (this.spssmlStack.peek() instanceof SPSSMLRawBean)
				this.bean.addTypes(this.typesBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLTextServiceBean) {
				((SPSSMLTextServiceBean) this.spssmlStack.peek())
						.addTypes(this.typesBean);
			}
			this.spssmlStack.push(this.typesBean);
		} else
		// <type>
		if (qName.equals(TYPE_ELEMENT)) {
			// The type is registered in the lookup maps before its parent is checked, so it can be
			// referenced by later elements even when it is not inside a types element.
			this.typeBean = new SPSSMLTypeBean();
			if (attributes.getValue("id") != null)
				this.typeBean.setId(attributes.getValue("id"));
			if (attributes.getValue("xtr") != null)
				this.typeBean.setExtracted(!attributes.getValue("xtr")
						.equalsIgnoreCase("0"));
			if (attributes.getValue("name") != null)
				this.typeBean.setName(attributes.getValue("name"));
			if (attributes.getValue("code") != null)
				this.typeBean.setCode(attributes.getValue("code"));
			if (attributes.getValue("occ") != null)
				this.typeBean.setOcc(Integer.parseInt(attributes
						.getValue("occ")));
			if (attributes.getValue("nbD") != null)
				this.typeBean.setNbD(Integer.parseInt(attributes
						.getValue("nbD")));
			if (attributes.getValue("poses") != null) {
				// Every lowercase "m" in poses is replaced with "n", so "vm" is stored as "vn".
				String poses = attributes.getValue("poses").replaceAll("m",
						"n");
				this.typeBean.setPoses(poses);
			}
			if (attributes.getValue("inf") != null)
				this.typeBean.setInflected(attributes.getValue("inf"));
			if (attributes.getValue("kwa") != null)
				this.typeBean
						.setKeyWordAnchor(attributes.getValue("kwa"));
			if (attributes.getValue("color") != null)
				this.typeBean.setColor(attributes.getValue("color"));
			if (attributes.getValue("minCharsInflect") != null)
				this.typeBean.setMinCharsInflect(Integer
						.parseInt(attributes.getValue("minCharsInflect")));
			// serverId sets both the id and the idref; a serverIdref attribute that follows then
			// overrides only the idref.
			if (attributes.getValue("serverId") != null) {
				this.typeBean.setServerId(attributes.getValue("serverId"));
				this.typeBean.setServerIdref(attributes.getValue("serverId"));
			}
			if (attributes.getValue("serverIdref") != null)
				this.typeBean
						.setServerIdref(attributes.getValue("serverIdref"));
			{
				// This block runs for every type, so the id attribute overwrites both values set
				// above, with null when id is absent.
				String id = attributes.getValue("id");
				this.typeBean.setServerId(id);
				this.typeBean.setServerIdref(id);				
				// In NAME mode the type is also findable by name, which yd uses in that mode.
				if (idRefMode == DescriptorRefMode.NAME) {
					String form = attributes.getValue("name");
					this.allTypesByName.put(form, this.typeBean);					
				}
				// Types are keyed by id in both modes; defGroup, lexGroup and, in IDREF mode, yd
				// look up this map, so a type must be defined before it is referenced. In NAME
				// mode yd looks types up by name in allTypesByName instead.
				this.allTypes.put(id, this.typeBean);
			}
			// A type is attached to a parent only when it sits directly inside a types element.
			if (this.spssmlStack.peek() instanceof SPSSMLTypesBean) {
				((SPSSMLTypesBean) this.spssmlStack.peek())
						.addType(this.typeBean);
			}
		} else
		// <textService>
		if (qName.equals(TEXT_SERVICE_ELEMENT)) {
			// A text service is attached to the root bean whatever its enclosing element is.
			this.textServiceBean = new SPSSMLTextServiceBean();
			if (attributes.getValue("name") != null)
				this.textServiceBean.setName(attributes.getValue("name"));
			this.bean.addTextService(this.textServiceBean);
			this.spssmlStack.push(this.textServiceBean);
		} else
		// <defGroup>
		if (qName.equals(DEFGROUP_ELEMENT)) {
			this.defGroupBean = new SPSSMLDefGroupBean();
			if (attributes.getValue("name") != null)
				this.defGroupBean.setName(attributes.getValue("name"));
			if (attributes.getValue("role") != null)
				this.defGroupBean.setRole(attributes.getValue("role"));
			if (attributes.getValue("typesOp") != null)
				this.defGroupBean.setTypesOp(attributes.getValue("typesOp"));
			// Populate Types

			if (attributes.getValue("types") != null) {

				// The types attribute is a space-separated list of type ids, such as "t1 t2",
				// giving two entries in that order. Each id is resolved at this point, so the
				// types must already be defined. An unknown id is reported on standard error, and
				// a null entry is still added in its place.
				List<SPSSMLTypeBean> l = new ArrayList<SPSSMLTypeBean>();
				String types = attributes.getValue("types");
				String split[] = types.split(" ");
				for (int i = 0; i < split.length; i++) {
					SPSSMLTypeBean tb = this.allTypes.get(split[i]);
					if (tb == null) {
						System.err
								.println("Error: <defGroup> reference type "
										+ split[i]
										+ " which is not defined.");
					}
					l.add(tb);
				}
				this.defGroupBean.setTypes(l);
			}

			if (attributes.getValue("lang") != null)
				this.defGroupBean.setLang(attributes.getValue("lang"));
			// defGroups can nest: the new group attaches to an enclosing text service or defGroup.
			if (this.spssmlStack.peek() instanceof SPSSMLTextServiceBean)
				((SPSSMLTextServiceBean) this.spssmlStack.peek())
						.addDefGroup(this.defGroupBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLDefGroupBean)
				((SPSSMLDefGroupBean) this.spssmlStack.peek())
						.addDefGroup(this.defGroupBean);
			this.spssmlStack.push(this.defGroupBean);
		} else
		// <def>
		if (qName.equals(DEF_ELEMENT)) {
			// A def is attached only when its parent is a defGroup; it is pushed so that its val
			// children find it.
			this.defBean = new SPSSMLDefBean();
			if (attributes.getValue("name") != null)
				this.defBean.setName(attributes.getValue("name"));
			if (this.spssmlStack.peek() instanceof SPSSMLDefGroupBean)
				((SPSSMLDefGroupBean) this.spssmlStack.peek())
						.addDef(this.defBean);
			this.spssmlStack.push(this.defBean);
		} else
		// <textModel>
		if (qName.equals(TEXTMODEL_ELEMENT)) {
			// Text models are attached to the root bean whatever their enclosing element is; their
			// lexGroups are what the second phase of loadFromSpssml reads.
			this.textModelBean = new SPSSMLTextModelBean();
			if (attributes.getValue("role") != null)
				this.textModelBean.setRole(attributes.getValue("role"));
			if (attributes.getValue("nbTermsOccTotal") != null)
				this.textModelBean
						.setNbTermsOccTotal(Integer.parseInt(attributes
								.getValue("nbTermsOccTotal")));
			if (attributes.getValue("nbTermsSeen") != null)
				this.textModelBean.setNbTermsSeen(Integer.parseInt(attributes
						.getValue("nbTermsSeen")));
			if (attributes.getValue("bOntologyLinksAvailable") != null)
				this.textModelBean
						.setOntologyLinksAvailable(Integer
								.parseInt(attributes
										.getValue("bOntologyLinksAvailable")));
			this.bean.addTextModel(this.textModelBean);
			this.spssmlStack.push(this.textModelBean);
		} else
		// <view>
		if (qName.equals(VIEW_ELEMENT)) {
			this.viewBean = new SPSSMLViewBean();
			if (attributes.getValue("name") != null)
				this.viewBean.setName(attributes.getValue("name"));
			// A view is linked only to an enclosing text model; it is pushed so that param
			// children can attach to it.
			if (this.spssmlStack.peek() instanceof SPSSMLTextModelBean)
				((SPSSMLTextModelBean) this.spssmlStack.peek())
						.setView(this.viewBean);
			this.spssmlStack.push(this.viewBean);
		} else
		// <parameters>
		if (qName.equals(PARAMETERS_ELEMENT)) {
			this.parametersBean = new SPSSMLParametersBean();
			if (attributes.getValue("name") != null)
				this.parametersBean.setName(attributes.getValue("name"));
			if (this.spssmlStack.peek() instanceof SPSSMLTextServiceBean)
				((SPSSMLTextServiceBean) this.spssmlStack.peek())
						.addParameters(this.parametersBean);
			this.spssmlStack.push(this.parametersBean);
		} else
		// <param>
		if (qName.equals(PARAM_ELEMENT)) {
			this.paramBean = new SPSSMLParamBean();
			if (attributes.getValue("name") != null)
				this.paramBean.setName(attributes.getValue("name"));
			// A param can belong to a parameters element or to a view.
			if (this.spssmlStack.peek() instanceof SPSSMLParametersBean)
				((SPSSMLParametersBean) this.spssmlStack.peek())
						.addParam(this.paramBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLViewBean)
				((SPSSMLViewBean) this.spssmlStack.peek())
						.addParam(this.paramBean);
			this.spssmlStack.push(this.paramBean);
		} else
		// <val>
		if (qName.equals(VAL_ELEMENT)) {
			// A val is attached only when it has a v attribute and its parent is a def or param;
			// otherwise it is dropped.
			this.valBean = new SPSSMLValBean();
			{
				if (attributes.getValue("v") != null) {
					this.valBean.setV(attributes.getValue("v"));
					if (this.spssmlStack.peek() instanceof SPSSMLDefBean)
						((SPSSMLDefBean) this.spssmlStack.peek())
								.addVal(this.valBean);
					else if (this.spssmlStack.peek() instanceof SPSSMLParamBean)
						((SPSSMLParamBean) this.spssmlStack.peek())
								.addVal(this.valBean);
				}
			}
			// Not placed on stack.
		} else
		// <lexGroup>
		if (qName.equals(LEXGROUP_ELEMENT)) {
			this.lexGroupBean = new SPSSMLLexGroupBean();
			if (attributes.getValue("name") != null)
				this.lexGroupBean.setName(attributes.getValue("name"));
			if (attributes.getValue("userDefined") != null)
				this.lexGroupBean.setUserDefined(!attributes
						.getValue("userDefined").equals("0"));
			if (attributes.getValue("ordered") != null)
				this.lexGroupBean.setOrdered(!attributes.getValue("ordered")
						.equals("0"));
			if (attributes.getValue("nbElements") != null)
				this.lexGroupBean.setNbElements(Integer.parseInt(attributes
						.getValue("nbElements")));
			if (attributes.getValue("nbRecursElements") != null)
				this.lexGroupBean.setNbRecursElements(Integer
						.parseInt(attributes.getValue("nbRecursElements")));
			if (attributes.getValue("prop") != null)
				this.lexGroupBean.setProp(attributes.getValue("prop"));
			if (attributes.getValue("origin") != null)
				this.lexGroupBean.setOrigin(attributes.getValue("origin"));
			if (attributes.getValue("role") != null)
				this.lexGroupBean.setRole(attributes.getValue("role"));
			if (attributes.getValue("lang") != null)
				this.lexGroupBean.setLang(attributes.getValue("lang"));
			if (attributes.getValue("elem") != null)
				this.lexGroupBean.setElem(attributes.getValue("elem"));
			// The single type reference is resolved at this point, so the type must appear earlier
			// in the document. An unknown id is reported on standard error and null is still
			// added.
			if (attributes.getValue("type") != null) {
				this.lexGroupBean.setType(attributes.getValue("type"));
				String type = attributes.getValue("type");
				SPSSMLTypeBean tb = this.allTypes.get(type);
				if (tb == null) {
					System.err
							.println("Error: <lexGroup> reference type " + type
									+ " which is not defined.");
				}
				this.lexGroupBean.addType(tb);
			}
			// Only lexGroups attached to a text model are turned into Category beans after
			// parsing.
			if (this.spssmlStack.peek() instanceof SPSSMLTextServiceBean)
				((SPSSMLTextServiceBean) this.spssmlStack.peek())
						.addLexGroup(this.lexGroupBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLTextModelBean)
				((SPSSMLTextModelBean) this.spssmlStack.peek())
						.addLexGroup(this.lexGroupBean);
			this.spssmlStack.push(this.lexGroupBean);
		} else
		// <category>
		if (qName.equals(CATEGORY_ELEMENT)) {
			this.categoryBean = new SPSSMLCategoryBean();
			if (attributes.getValue("name") != null)
				this.categoryBean.setName(attributes.getValue("name"));
			if (attributes.getValue("iCode") != null)
				this.categoryBean.setCode(attributes.getValue("iCode"));
			if (attributes.getValue("id") != null)
				this.categoryBean.setId(attributes.getValue("id"));
			// sel is read twice: as a string for extendSubCategories and as an integer for
			// selected, so a non-numeric sel aborts the load at the parse.
			if (attributes.getValue("sel") != null)
				this.categoryBean.setExtendSubCategories(attributes
						.getValue("sel"));
			if (attributes.getValue("sel") != null)
				this.categoryBean.setSelected(Integer.parseInt(attributes
						.getValue("sel")));
			if (attributes.getValue("annotation") != null)
				this.categoryBean.setAnnotation(attributes
						.getValue("annotation"));
			if (attributes.getValue("CreationTime") != null)
				this.categoryBean.setCreationTime(attributes
						.getValue("CreationTime"));
			if (attributes.getValue("modificationTime") != null)
				this.categoryBean.setModificationTime(attributes
						.getValue("modificationTime"));
			if (attributes.getValue("validated") != null)
				this.categoryBean.setValidated(Integer.parseInt(attributes
						.getValue("validated")));
			if (attributes.getValue("userDefinedParent") != null)
				this.categoryBean.setUserDefinedParent(Integer
						.parseInt(attributes
								.getValue("userDefinedParent")));
			if (attributes.getValue("nbD") != null)
				this.categoryBean.setNbD(Integer.parseInt(attributes
						.getValue("nbD")));
			if (attributes.getValue("label") != null)
				this.categoryBean.setLabel(attributes.getValue("label"));
			if (attributes.getValue("displayLabel") != null)
				this.categoryBean.setDisplayLabel(Integer
						.parseInt(attributes.getValue("displayLabel")));
			if (attributes.getValue("docId") != null)
				this.categoryBean.setDocId(attributes.getValue("docId"));
			if (attributes.getValue("sort") != null)
				this.categoryBean.setSort(attributes.getValue("sort"));

			// A category nested in another category goes into its parent's list; only categories
			// directly under a lexGroup are in the list that loadFromSpssml walks.
			if (this.spssmlStack.peek() instanceof SPSSMLCategoryBean)
				((SPSSMLCategoryBean) this.spssmlStack.peek())
						.addCategory(this.categoryBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLLexGroupBean)
				((SPSSMLLexGroupBean) this.spssmlStack.peek())
						.addCategory(this.categoryBean);
			this.spssmlStack.push(this.categoryBean);
		} else
		// <descriptors>
		if (qName.equals(DESCRIPTORS_ELEMENT)) {
			// descriptors elements can nest: an inner one is added to its enclosing descriptors
			// through addDescriptor.
			this.descriptorsBean = new SPSSMLDescriptorsBean();
			if (attributes.getValue("op") != null)
				this.descriptorsBean.setOp(attributes.getValue("op"));
			if (attributes.getValue("id") != null)
				this.descriptorsBean.setId(attributes.getValue("id"));
			if (attributes.getValue("descs") != null)
				this.descriptorsBean.setDescs(attributes.getValue("descs"));
			if (attributes.getValue("nbD") != null)
				this.descriptorsBean.setNbD(Integer.parseInt(attributes
						.getValue("nbD")));
			if (attributes.getValue("xtr") != null)
				this.descriptorsBean.setExtracted(!attributes.getValue("xtr")
						.equalsIgnoreCase("0"));
			if (attributes.getValue("validated") != null)
				this.descriptorsBean.setValidated(Integer.parseInt(attributes
						.getValue("validated")));
			if (attributes.getValue("userDefined") != null)
				this.descriptorsBean.setUserDefined(Integer
						.parseInt(attributes.getValue("userDefined")));
			if (attributes.getValue("displayAsRule") != null)
				this.descriptorsBean.setDisplayAsRule(Integer
						.parseInt(attributes
								.getValue("displayAsRule")));
			if (attributes.getValue("scope") != null)
				this.descriptorsBean.setScope(attributes.getValue("scope"));
			if (this.spssmlStack.peek() instanceof SPSSMLCategoryBean)
				((SPSSMLCategoryBean) this.spssmlStack.peek())
						.addDescriptors(this.descriptorsBean);
			else if (this.spssmlStack.peek() instanceof SPSSMLDescriptorsBean)
				((SPSSMLDescriptorsBean) this.spssmlStack.peek())
						.addDescriptor(this.descriptorsBean, true);
			this.spssmlStack.push(this.descriptorsBean);
		} else
		// <td>
		if (qName.equals(TD_ELEMENT)) {
			// Term descriptor: resolves the t attribute to a term bean according to idRefMode.
			this.termDescriptorBean = new SPSSMLTermDescriptorBean();
			if (attributes.getValue("t") != null) {
				SPSSMLTermBean tb = null;
				String referenceToTerm = attributes.getValue("t");
				// In NAME mode, an unknown form gets a new term bean holding only that form. That
				// bean is not registered, so two td elements with the same unknown form get
				// separate beans.
				if (idRefMode == DescriptorRefMode.NAME) {
					tb = this.allTermsByName.get(referenceToTerm);
					if (null == tb) {
						// unknown term name, create a new term for it
						tb = new SPSSMLTermBean();
						tb.setF(referenceToTerm);
					}
				} else {
					// In IDREF mode the term must come earlier in the document; an unknown id is
					// reported on standard error and null is stored.
					tb = this.allTerms.get(referenceToTerm);
					if (tb == null) {
						System.err
								.println("Error: <td> reference term "
										+ referenceToTerm
										+ " which is not defined.");
					}
				}
				this.termDescriptorBean.setT(tb);
			}
			if (attributes.getValue("boolStat") != null)
				this.termDescriptorBean.setBoolStat(attributes
						.getValue("boolStat"));
			if (attributes.getValue("unique") != null)
				this.termDescriptorBean.setUnique(Integer
						.parseInt(attributes.getValue("unique")));
			if (attributes.getValue("locked") != null)
				this.termDescriptorBean.setLocked(Integer
						.parseInt(attributes.getValue("locked")));
			if (attributes.getValue("occ") != null)
				this.termDescriptorBean.setOcc(Integer.parseInt(attributes
						.getValue("occ")));
			if (attributes.getValue("w") != null)
				this.termDescriptorBean.setW(Integer.parseInt(attributes
						.getValue("w")));
			// td, yd, sd and cd are attached only inside a descriptors element and are not pushed,
			// which is why their end tags pop nothing.
			if (this.spssmlStack.peek() instanceof SPSSMLDescriptorsBean)
				((SPSSMLDescriptorsBean) this.spssmlStack.peek())
						.addDescript(this.termDescriptorBean, true);
		} else
		// <yd>
		if (qName.equals(YD_ELEMENT)) {
			this.typeDescriptorBean = new SPSSMLTypeDescriptorBean();
			if (attributes.getValue("y") != null) {
				String typeId = attributes.getValue("y");
				// In NAME mode the y attribute is looked up as a type name, otherwise as a type
				// id.
				SPSSMLTypeBean tb = (idRefMode == DescriptorRefMode.NAME ? this.allTypesByName
						: this.allTypes).get(typeId);
				if (tb == null) {
					System.err
							.println("Error: <yd> reference type " + typeId
									+ " which is not defined.");
				}
				this.typeDescriptorBean.setY(tb);
			}
			if (attributes.getValue("boolStat") != null)
				this.typeDescriptorBean.setBoolStat(attributes
						.getValue("boolStat"));
			if (attributes.getValue("unique") != null)
				this.typeDescriptorBean.setUnique(Integer
						.parseInt(attributes.getValue("unique")));
			if (attributes.getValue("locked") != null)
				this.typeDescriptorBean.setLocked(Integer
						.parseInt(attributes.getValue("locked")));
			if (attributes.getValue("occ") != null)
				this.typeDescriptorBean.setOcc(Integer.parseInt(attributes
						.getValue("occ")));
			if (attributes.getValue("w") != null)
				this.typeDescriptorBean.setW(Integer.parseInt(attributes
						.getValue("w")));
			if (this.spssmlStack.peek() instanceof SPSSMLDescriptorsBean)
				((SPSSMLDescriptorsBean) this.spssmlStack.peek())
						.addDescript(this.typeDescriptorBean, true);
		} else
		// <sd>
		if (qName.equals(SD_ELEMENT)) {
			// Wildcard descriptor: its attributes are stored as strings, with no lookup.
			this.wildCardDescriptorBean = new SPSSMLWildCardDescriptorBean();
			if (attributes.getValue("s") != null)
				this.wildCardDescriptorBean.setS(attributes.getValue("s"));
			if (attributes.getValue("aStar") != null)
				this.wildCardDescriptorBean.setAStar(attributes
						.getValue("aStar"));
			if (attributes.getValue("wStar") != null)
				this.wildCardDescriptorBean.setWStar(attributes
						.getValue("wStar"));
			if (this.spssmlStack.peek() instanceof SPSSMLDescriptorsBean)
				((SPSSMLDescriptorsBean) this.spssmlStack.peek())
						.addDescript(this.wildCardDescriptorBean, true);
		} else
		// <cd>
		if (qName.equals(CD_ELEMENT)) {
			this.conceptDescriptorBean = new SPSSMLConceptDescriptorBean();
			if (attributes.getValue("c") != null) {
				String cptId = attributes.getValue("c");
				// An unknown concept reference is reported on standard error and null is stored.
				SPSSMLConceptBean cb = this.ctHashMap.get(cptId);
				if (cb == null) {
					System.err
							.println("Error: <cd> reference concept " + cptId
									+ " which is not defined.");
				}
				this.conceptDescriptorBean.setC(cb);
			}
			if (attributes.getValue("boolStat") != null)
				this.conceptDescriptorBean.setBoolStat(attributes
						.getValue("boolStat"));
			if (attributes.getValue("unique") != null)
				this.conceptDescriptorBean.setUnique(Integer
						.parseInt(attributes.getValue("unique")));
			if (attributes.getValue("locked") != null)
				this.conceptDescriptorBean.setLocked(Integer
						.parseInt(attributes.getValue("locked")));
			if (attributes.getValue("occ") != null)
				this.conceptDescriptorBean.setOcc(Integer.parseInt(attributes
						.getValue("occ")));
			if (attributes.getValue("w") != null)
				this.conceptDescriptorBean.setW(Integer.parseInt(attributes
						.getValue("w")));
			if (this.spssmlStack.peek() instanceof SPSSMLDescriptorsBean)
				((SPSSMLDescriptorsBean) this.spssmlStack.peek())
						.addDescript(this.conceptDescriptorBean, true);
		} else
		// <tm>
		if (qName.equals(TM_ELEMENT)) {
			// Term definition: it is registered in a lookup map so that later td and tm elements
			// can reference it.
			this.termBean = new SPSSMLTermBean();
			if (attributes.getValue("id") != null)
				this.termBean.setId(attributes.getValue("id"));
			if (attributes.getValue("xtr") != null)
				this.termBean.setExtracted(!attributes.getValue("xtr")
						.equalsIgnoreCase("0"));
			if (attributes.getValue("f") != null)
				this.termBean.setF(attributes.getValue("f"));
			if (attributes.getValue("poses") != null)
				this.termBean.setPoses(attributes.getValue("poses"));
			// The three id attributes apply in order serverId, serverIdref, id, so id wins when
			// present: serverId="s" with id="7" leaves both values at "7".
			if (attributes.getValue("serverId") != null) {
				this.termBean.setServerId(attributes.getValue("serverId"));
				this.termBean.setServerIdref(attributes.getValue("serverId"));
			}
			if (attributes.getValue("serverIdref") != null) {
				this.termBean
						.setServerIdref(attributes.getValue("serverIdref"));
			}
			if (attributes.getValue("id") != null) {
				this.termBean.setServerId(attributes.getValue("id"));
				this.termBean.setServerIdref(attributes.getValue("id"));
			}
			if (attributes.getValue("sn") != null)
				this.termBean.setSn(Integer.parseInt(attributes
						.getValue("sn")));
			if (attributes.getValue("occ") != null)
				this.termBean.setOcc(Integer.parseInt(attributes
						.getValue("occ")));
			if (attributes.getValue("nbD") != null)
				this.termBean
						.setNbD(Integer.parseInt(attributes.getValue("nbD")));
			// When gOcc is absent it copies occ, which was read just above; without occ it copies
			// the bean's default.
			if (attributes.getValue("gOcc") != null)
				this.termBean.setgOcc(Integer
						.parseInt(attributes.getValue("gOcc")));
			else
				this.termBean.setgOcc(this.termBean.getOcc());

			// gNbD falls back to nbD the same way, so nbD must be read first.
			if (attributes.getValue("gNbD") != null)
				this.termBean.setgNbD(Integer
						.parseInt(attributes.getValue("gNbD")));
			else
				this.termBean.setgNbD(this.termBean.getNbD());

			if (attributes.getValue("idx") != null)
				this.termBean.setIdx(Integer.parseInt(attributes
						.getValue("idx")));
			if (attributes.getValue("kwa") != null)
				this.termBean
						.setKeyWordAnchor(attributes.getValue("kwa"));
			if (attributes.getValue("inf") != null)
				this.termBean.setInflected(attributes.getValue("inf"));

			// A term with an l attribute is linked to the earlier term whose id is l, and it is
			// itself registered by id in both modes. In NAME mode terms without l are not in
			// allTerms, so l can only point to terms that had l themselves.
			if (attributes.getValue("l") != null)
			{
				// The lookup happens before this term is registered, so a term cannot point to
				// itself through l.
				this.termBean.setL(this.allTerms.get(attributes.getValue("l")));
				{
					String id = attributes.getValue("id");
					this.allTerms.put(id, this.termBean);
				}
			} else {
				// Terms without l are keyed by form in NAME mode and by id otherwise, matching how
				// td resolves t in each mode.
				if (idRefMode == DescriptorRefMode.NAME) {
					String form = attributes.getValue("f");
					this.allTermsByName.put(form, this.termBean);					
				} else {
					String id = attributes.getValue("id");
					this.allTerms.put(id, this.termBean);					
				}
			}
			// Terms are attached only directly inside a lexGroup; those in a TLA_PSEUDO_TERM
			// lexGroup are flagged as pseudo-terms.
			if (this.spssmlStack.peek() instanceof SPSSMLLexGroupBean) {
				SPSSMLLexGroupBean lexGroup = (SPSSMLLexGroupBean) this.spssmlStack
						.peek();
				if ("TLA_PSEUDO_TERM".equals(lexGroup.getRole()))
					this.termBean.setPseudoTerm(true);
				lexGroup.addTm(this.termBean);
			}
		}
	}

	/**
	 * Pops for exactly the twelve elements that processStartElement pushes (spssml, types,
	 * textService, defGroup, def, textModel, view, parameters, param, lexGroup, category,
	 * descriptors). Any other end tag leaves the stack unchanged.
	 */
	private void processEndElement(String qName) {
		if (qName.equals(SPSSML_ELEMENT)) {
			this.spssmlStack.pop();
		}
		else if (qName.equals(TYPES_ELEMENT)) {
			this.spssmlStack.pop();
		}
		else if (qName.equals(TEXT_SERVICE_ELEMENT)) {
			this.spssmlStack.pop();

		} else if (qName.equals(DEFGROUP_ELEMENT)) {
			this.spssmlStack.pop();
		}
		else if (qName.equals(CATEGORY_ELEMENT)) {
			this.spssmlStack.pop();

		} else if (qName.equals(DESCRIPTORS_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(TD_ELEMENT)) {
			// not pushed on start
		} else if (qName.equals(YD_ELEMENT)) {
			// not pushed on start
		} else if (qName.equals(CD_ELEMENT)) {
			// not pushed on start
		} else if (qName.equals(DEF_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(TEXTMODEL_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(VIEW_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(PARAMETERS_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(PARAM_ELEMENT)) {
			this.spssmlStack.pop();
		} else if (qName.equals(VAL_ELEMENT)) {
			// not pushed on start
		} else if (qName.equals(LEXGROUP_ELEMENT)) {
			this.spssmlStack.pop();
		}
	}
	
	@Override
	public void characters(char ch[], int start, int length) throws SAXException
	{
		// The buffer is created on the first text after each endElement reset. Text split over
		// several callbacks is joined in it.
		if(null == this.charBuffer)
			charBuffer = new StringBuffer();
		
		// A one-character chunk that is a line break is left out of the buffer; the superclass
		// still receives it.
		if (length == 1 && (ch[start] == '\n' || ch[start]=='\r'))
		{
			super.characters(ch, start, length);
			return;
		}
		charBuffer.append(ch, start, length);
		super.characters(ch, start, length);
	}
	
	/**
	 * Returns the root java bean Category model constructed by parsing the
	 * provided SPSSML.
	 */
	@Override
	public Category getTaxonomy() {
		// Returns the synthetic root after a load; its children are the top-level categories and
		// any category whose parent path was not found.
		return this.currentCategory;
	}
	
	/**
	 * Command-line entry point: loads the file named by the first argument as UTF-8 SPSSML with a
	 * null mode, which resolves references as IDREF.
	 */
	public static void main(String args[]) throws Exception {
		CategoryImportLegacySPSSMLHandler handler = new CategoryImportLegacySPSSMLHandler(null);

		String filename = args[0];
		File file = new File(filename);
		FileInputStream fis = new FileInputStream(file);
		// The buffer is sized from the file length cast to int, and the bytes read into it are
		// decoded as UTF-8 below.
		byte[] data = new byte[(int) file.length()];
		fis.read(data);
		fis.close();

		String xmlModel = new String(data, "UTF-8");
		// A load failure is logged rather than rethrown, so "terminated" is printed whether or not
		// the load succeeded.
		try {
			handler.loadFromSpssml(xmlModel);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		System.out.println("terminated");
	}	

}
