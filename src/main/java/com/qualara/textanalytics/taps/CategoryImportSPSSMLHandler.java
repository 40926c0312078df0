package com.qualara.textanalytics.taps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 Builds a taxonomy from the nested <category> elements of an SPSSML document;
 descriptors are read from the 'descs' attribute.
 */

public class CategoryImportSPSSMLHandler extends CategoryImportHandler {

	/**
	 * Parser for the SPSSML format that carries descriptors in the 'descs' attribute. Each load
	 * rebuilds the tree, so one instance handles one document at a time.
	 */
	private static final Logger log = LogManager
			.getLogger(CategoryImportSPSSMLHandler.class.getName());

	@SuppressWarnings({ "nls" })
	private enum ElementName {
		// Element names are matched against these constants by exact name; any other element is
		// logged and ignored.
		category, def, defGroup, descriptors, doc, lexGroup, parameters, param, spssml, textModel, textService, tm, tv, type, types, val, view, yd, td, sd
	};

	@SuppressWarnings({ "nls" })
	private enum Role {
		// A role specifies a purpose for a lexical object.
		TAXONOMY, TLA, TYPE_TERM, XT_FOLLOW_TERMS, XT_LEAD_TERMS, ABBREVIATION, COMPLETE_DOCS, IMPORTANT_DOCS, SYNO_RULE_TERMS, SYNO_RULE_FOLLOW_TERMS, EXCLUDED_EXTRACT_TERM, NONE
	};

	/**
	 * This is the taxonomy structure that gets built from the LexGroup info.
	 * Initially it refers to the root element and gets traversed as elements
	 * are added. When we encounter a category, we create a new Category
	 * instance, which becomes the current category and add it to the preceding
	 * current category.
	 */
	private Category currentCategory = null;

	/**
	 * Construct the handler instance.
	 * 
	 * @throws CategoryImportException
	 */

	public CategoryImportSPSSMLHandler() throws CategoryImportException {
		super();
	}

	private void makeRoot() {
		currentCategory = new Category(Category.ROOT_CATEGORY_NAME);
	}

	/**
	 * Load categories from the specifed SPSSML string.
	 * 
	 * @param spssmlString
	 * @throws CategoryImportException
	 */
	@Override
	public void loadFromSpssml(String spssmlString)
			throws CategoryImportException {
		BufferedReader reader = new BufferedReader(new StringReader(
				spssmlString));
		loadFromSpssml(reader);
	}

	/**
	 * Load categories from a reader for SPSSML input .
	 * 
	 * @param reader
	 * @throws CategoryImportException
	 */

	public void loadFromSpssml(BufferedReader reader)
			throws CategoryImportException {

		// The root has to exist before parsing because each category element attaches itself to
		// the current category.
		makeRoot();
		try {
			// Asks for this specific JAXP implementation through the system class loader; if that
			// class is not available, the failure surfaces as a CategoryImportException.
			SAXParserFactory spf = SAXParserFactory
					.newInstance(
							"com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl",
							ClassLoader.getSystemClassLoader());

			SAXParser saxParser = spf.newSAXParser();

			// no access to external DTDs and schemas
			saxParser.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD,""); //$NON-NLS-1$
			saxParser.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA,""); //$NON-NLS-1$
			
			XMLReader xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(this);
			// READ ALL data and make internal structure
			xmlReader.parse(new InputSource(reader));
		} catch (Exception e) {
			throw new CategoryImportException(e);
		} finally {
			// A close failure here would replace an exception already thrown by the try block.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new CategoryImportException(e);
				}
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
	}

	@SuppressWarnings("nls")
	@Override
	public void startElement(final String namespaceURI, final String localName,
			final String qName, final Attributes atts) throws SAXException {
		// The qualified name is used when the parser is not namespace-aware and leaves localName
		// empty.
		final String name = (localName.isEmpty() ? qName : localName);

		ElementName elementName;
		try {
			elementName = ElementName.valueOf(name);
			switch (elementName) {
			case category:
				handleCategory(atts);
				break;
			case descriptors:
				handleDescriptors(atts);
				break;
			case doc:
				handleDoc(atts);
				break;
			case lexGroup:
				handleLexGroup(atts);
				break;
			default:
				break;
			}
		} catch (IllegalArgumentException e) {
			log.error(e);
			return;
		}

	}

	@SuppressWarnings("nls")
	@Override
	public void endElement(final String namespaceURI, final String localName,
			final String qName) throws SAXException {
		final String name = (localName.isEmpty() ? qName : localName);

		ElementName elementName = null;
		try {
			elementName = ElementName.valueOf(name);
		} catch (IllegalArgumentException e) {
			log.error(e);
			return;
		}

		switch (elementName) {
		case category:
			handleCategory_END();
			break;
		case descriptors:
			handleDescriptors_END();
			break;
		case lexGroup:
			handleLexGroup_END();
			break;
		default:
			break;
		}

	}

	@SuppressWarnings("nls")
	private void handleLexGroup(Attributes atts) {
		// Grab the localized lexical object description, indicated by role and
		// language.
		int iRole = atts.getIndex("", "role");
		// getValue(-1) returns null for a missing attribute; a lexGroup without a role has none.
		String roleName = atts.getValue(iRole);

		int iLang = atts.getIndex("", "lang");
		String lang = atts.getValue(iLang);

		// Only parse the object if it's the one we care about.
		Role role = (roleName == null) ? Role.NONE : Role.valueOf(roleName);
		if (role == Role.TAXONOMY) {
			handleTaxonomy(atts);
		}
	}

	@SuppressWarnings("nls")
	private void handleDoc(Attributes atts) {
		int iDocId = atts.getIndex("", "id");
		String docId = atts.getValue(iDocId);
	}

	@SuppressWarnings("nls")
	private void handleTaxonomy(Attributes atts) {
		int ipageNum = atts.getIndex("", "pageNum");
		String pageNum = atts.getValue(ipageNum);

		int iperPage = atts.getIndex("", "perPage");
		String perPage = atts.getValue(iperPage);

		int ilastPage = atts.getIndex("", "lastPage");
		String lastPage = atts.getValue(ilastPage);

	}

	@SuppressWarnings("nls")
	// <category name="temp" ns:annotation="template1"
	// ns:label="new node" uri="lxg:tax:1548759753/0-1548759753/temp"/>
	private void handleCategory(Attributes atts) {
		String name = "";
		int iName = atts.getIndex("", "name");
		if (iName > -1)
			name = atts.getValue(iName);

		String code = "";
		int iCode = atts.getIndex("", "code");
		if (iCode > -1)
			code = atts.getValue(iCode);

		// annotation and label may carry a namespace prefix, as in the example above.
		String annotation = "";
		int iAnnotation = getIndex(atts, "annotation");
		if (iAnnotation > -1)
			annotation = atts.getValue(iAnnotation);

		String label = "";
		int iLabel = getIndex(atts, "label");
		if (iLabel > -1)
			label = atts.getValue(iLabel);

		// The new category becomes current until its end tag. That is why the start and end calls
		// must stay balanced so that getTaxonomy ends up back at the root.
		Category parent = currentCategory;
		currentCategory = new Category(name);
		parent.addSubcat(currentCategory);

		// Optional attributes
		if (!annotation.isEmpty()) {
			currentCategory.setAnnotation(annotation);
		}
		if (!code.isEmpty()) {
			currentCategory.setCode(code);
		}
		if (!label.isEmpty()) {
			currentCategory.setLabel(label);
		}
	}

	/**
	 * Index of the attribute with this name, with or without a namespace prefix, or -1. The parser
	 * is not namespace-aware, so a prefixed attribute is known only by its qualified name.
	 */
	private static int getIndex(Attributes atts, String name) {
		for (int i = 0; i < atts.getLength(); i++) {
			String qName = atts.getQName(i);
			if (qName.equals(name) || qName.endsWith(":" + name)) {
				return i;
			}
		}
		return -1;
	}

	private void handleCategory_END() {

		// Restores the enclosing category; on the root this would give null.
		currentCategory = currentCategory.getParent();

	}

	/**
	 * Get text descriptors in the format as specified in SPSSMLs
	 * 
	 * @param atts
	 */
	@SuppressWarnings("nls")
	private void handleDescriptors(Attributes atts) {
		String descs = "";
		int iDescs = atts.getIndex("", "descs");
		if (iDescs > -1)
			descs = atts.getValue(iDescs);

		// Descriptors are attached to the innermost open category.
		if (!(descs.isEmpty())) {

			List<String> descriptors = splitWithEscape(descs,
					Category.SPSSML_DESCRIPTOR_SEPARATOR_CHAR);
			for (String descriptor : descriptors) {
				currentCategory.addDesc(descriptor);
			}
		}
	}

	private void handleDescriptors_END() {
	}

	private void handleLexGroup_END() {
	}

	/**
	 * Splits on the separator unless it is directly preceded by a backslash, in which case the
	 * backslash is dropped and the separator is kept. Example: "a\,b,c" gives ["a,b", "c"]. Empty
	 * fields are kept, so "a,,b" gives three items.
	 */
	private static List<String> splitWithEscape(String stringWithSeparators,
			char separator) {
		// Java's String.split() method cannot handle escape chars of a
		// separator char before the separator.

		List<String> result = new ArrayList<String>();
		if ((stringWithSeparators == null) || (stringWithSeparators.isEmpty())) {
			return result;
		}
		char lastChar = 0;
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < stringWithSeparators.length(); i++) {
			char c = stringWithSeparators.charAt(i);

			if (c == separator) {

				// lastChar holds the raw previous input character, so "\\," still counts as an
				// escaped separator.
				if (lastChar == Category.ESCAPE_CHAR) {
					sb.deleteCharAt(sb.length() - 1);
					sb.append(c);
				} else {
					result.add(sb.toString());
					sb = new StringBuilder();
				}
			} else {
				sb.append(c);
			}
			lastChar = c;
		}
		result.add(sb.toString());
		return result;
	}

	@Override
	public Category getTaxonomy() {
		// This is the root only after a complete, balanced parse.
		return this.currentCategory;
	}
}
