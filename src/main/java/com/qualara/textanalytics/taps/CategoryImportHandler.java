/*
 * SAX handler base: loadFromSpssml parses first, then getTaxonomy returns the built category tree.
 */
package com.qualara.textanalytics.taps;

import org.xml.sax.helpers.DefaultHandler;

public abstract class CategoryImportHandler extends DefaultHandler {

	abstract public void loadFromSpssml(String spssmlString)
			throws CategoryImportException;

	abstract public Category getTaxonomy();

}
