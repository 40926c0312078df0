/*
 * Feeds small SPSSML documents to CategoryImportLegacySPSSMLHandler and TAPInfo and compares the
 * resulting category trees as compact JSON. Each legacy document is built from TERMS, a fragment
 * of categories and END, so the fragment lands inside the TAXONOMY lexGroup. stderr and stdout are
 * swapped for buffers to check what the import prints. The cases cover path names and nesting,
 * references by name, undefined references, rule forms for AND, OR and NOT, the descs format and
 * the command-line entry point.
 */
package com.qualara.textanalytics.taps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SPSSMLImportTest {

	/**
	 * TERMS defines type y1 named Positive and terms t1 pizza, t2 burger and t3 cheap, then leaves
	 * the TAXONOMY lexGroup open. END closes it, so whatever goes between is parsed as that
	 * lexGroup's content.
	 */
	private static final String TERMS = "<spssml><types><type id=\"y1\" name=\"Positive\"/></types><textModel>"
			+ "<lexGroup name=\"terms\" role=\"TERMS\"><tm id=\"t1\" f=\"pizza\"/><tm id=\"t2\" f=\"burger\"/>"
			+ "<tm id=\"t3\" f=\"cheap\"/></lexGroup><lexGroup name=\"cats\" role=\"TAXONOMY\">";
	private static final String END = "</lexGroup></textModel></spssml>";

	/** The tree in compact JSON, the plainest way to compare names, fields, descriptors and nesting. */
	private static String tree(Category root) throws Exception {
		return ((JSONObject) JSON.parse(root.toJSON())).serialize(false);
	}

	/**
	 * Takes the handler from the caller so a test can choose its reference mode; the result is the
	 * compact tree from handler.getTaxonomy().
	 */
	private static String legacy(CategoryImportLegacySPSSMLHandler handler, String categories) throws Exception {
		handler.loadFromSpssml(TERMS + categories + END);
		return tree(handler.getTaxonomy());
	}

	/** The tree as legacy gives it, then what the import printed on stderr. */
	private static String[] legacyWithErr(CategoryImportLegacySPSSMLHandler handler, String categories)
			throws Exception {
		// The old stream is kept and restored in finally, so a failing import does not leave
		// stderr redirected for later tests. The capturing stream is created with autoflush on.
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			return new String[] { legacy(handler, categories), captured.toString() };
		} finally {
			System.setErr(err);
		}
	}

	@Test
	void legacyImportBuildsTreeFromPathNamesAndNestedCategories() throws Exception {
		// Food\\Fast is a path: it becomes Fast under the Food made by the first element, not a
		// new top-level category. Drinks holds Tea by nesting instead, and iCode fills code.
		String categories = "<category name=\"Food\" iCode=\"1\" label=\"All food\" annotation=\"eaten\">"
				+ "<descriptors op=\"OR\"><td t=\"t1\"/><yd y=\"y1\"/>"
				+ "<descriptors op=\"AND\"><td t=\"t2\"/><yd y=\"y1\"/></descriptors></descriptors></category>"
				+ "<category name=\"Food\\Fast\" iCode=\"2\"><descriptors op=\"AND\"><td t=\"t1\"/><td t=\"t3\"/>"
				+ "</descriptors></category>"
				+ "<category name=\"Drinks\"><category name=\"Tea\"><descriptors op=\"OR\"><td t=\"t3\"/></descriptors>"
				+ "</category></category>";
		// Each top-level group's children become separate descriptors, whatever its op. So Fast's
		// AND of t1 and t3 gives pizza and cheap, while Food's nested AND group stays as one rule,
		// (burger & <Positive>).
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Food\",\"annotation\":\"eaten\","
				+ "\"label\":\"All food\",\"code\":\"1\",\"subcats\":[{\"name\":\"Fast\",\"code\":\"2\","
				+ "\"descriptors\":[\"pizza\",\"cheap\"]}],\"descriptors\":[\"pizza\",\"<Positive>\","
				+ "\"(burger & <Positive>)\"]},{\"name\":\"Drinks\",\"subcats\":[{\"name\":\"Tea\","
				+ "\"descriptors\":[\"cheap\"]}]}]}", legacy(new CategoryImportLegacySPSSMLHandler(), categories));
	}

	@Test
	void nameModeRefersToTermsAndTypesByNameAndKeepsUnknownTermForms() throws Exception {
		// a lexGroup still refers to its type by id
		String categories = "<category name=\"Food\"><descriptors op=\"OR\"><td t=\"pizza\"/><td t=\"salad\"/>"
				+ "<yd y=\"Positive\"/></descriptors></category></lexGroup><lexGroup role=\"TLA\" type=\"y1\">";
		// In NAME mode, td and yd refer by form and by type name. salad is not a defined term, but
		// it is still kept as a descriptor.
		String[] result = legacyWithErr(
				new CategoryImportLegacySPSSMLHandler(CategoryImportLegacySPSSMLHandler.DescriptorRefMode.NAME), categories);
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Food\",\"descriptors\":[\"pizza\",\"salad\",\"<Positive>\"]}]}",
				result[0]);
		// An empty stderr shows that the unknown term salad was not reported as an error in this
		// mode.
		assertEquals("", result[1]);
	}

	@Test
	void undefinedReferenceIsReportedAndLeftOut() throws Exception {
		// t99 is not among the TERMS ids, so it is reported on stderr and dropped, leaving only
		// pizza. Drinks has no descriptors and appears with just its name.
		String[] result = legacyWithErr(new CategoryImportLegacySPSSMLHandler(), "<category name=\"Food\">"
				+ "<descriptors op=\"OR\"><td t=\"t99\"/><td t=\"t1\"/></descriptors></category><category name=\"Drinks\"/>");
		assertTrue(result[1].contains("Error: <td> reference term t99 which is not defined."));
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Food\",\"descriptors\":[\"pizza\"]},"
				+ "{\"name\":\"Drinks\"}]}", result[0]);
	}

	@Test
	void userFormsJoinAndOrNotAndLeaveOutLeavesWithoutForm() throws Exception {
		// Trace of the outer OR: t99 is undefined and the cd has no form, so both drop, and piz*
		// stays. The AND group loses y9 and becomes (burger & <Positive>), the inner OR becomes
		// (pizza | cheap), and NOT gives !(cheap & fri*).
		String categories = "<category name=\"Rules\"><descriptors op=\"OR\"><td t=\"t99\"/><cd c=\"c1\"/>"
				+ "<sd s=\"piz*\"/><descriptors op=\"AND\"><td t=\"t2\"/><yd y=\"y9\"/><yd y=\"y1\"/></descriptors>"
				+ "<descriptors op=\"OR\"><td t=\"t1\"/><td t=\"t3\"/></descriptors>"
				+ "<descriptors op=\"NOT\"><td t=\"t3\"/><sd s=\"fri*\"/></descriptors></descriptors></category>";
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Rules\",\"descriptors\":[\"piz*\","
				+ "\"(burger & <Positive>)\",\"(pizza | cheap)\",\"!(cheap & fri*)\"]}]}",
				legacy(new CategoryImportLegacySPSSMLHandler(), categories));
	}

	@Test
	void descsFormatImportsAndOtherDocumentsGoToTheLegacyHandler() throws Exception {
		TAPInfo tapInfo = new TAPInfo();
		// This format lists descriptors in a descs attribute split on commas, where a backslash
		// before a comma keeps it as a literal comma, so a\\,b becomes a,b. ns:annotation and
		// ns:label come out as annotation and label.
		String current = "<spssml><textModel><lexGroup role=\"TAXONOMY\"><category name=\"Service\" code=\"S\""
				+ " ns:annotation=\"care\" ns:label=\"Desk\"><descriptors descs=\"staff,waiting time,a\\,b\"/>"
				+ "<category name=\"Staff\" label=\"People\"/></category></lexGroup></textModel></spssml>";
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Service\",\"annotation\":\"care\","
				+ "\"label\":\"Desk\",\"code\":\"S\",\"subcats\":[{\"name\":\"Staff\",\"label\":\"People\"}],"
				+ "\"descriptors\":[\"staff\",\"waiting time\",\"a,b\"]}]}",
				tree(tapInfo.getTaxonomyFromSpssml(current)));
		// A document without descs, built from TERMS, goes to the legacy importer and gives the
		// pizza descriptor the legacy test path would give.
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Food\",\"descriptors\":[\"pizza\"]}]}",
				tree(tapInfo.getTaxonomyFromSpssml(TERMS + "<category name=\"Food\"><descriptors op=\"OR\">"
						+ "<td t=\"t1\"/></descriptors></category>" + END)));
	}

	@Test
	void programLoadsModelFileAndPrintsTerminated(@TempDir Path dir) throws Exception {
		Path model = dir.resolve("model.xml");
		// The model file holds one category without descriptors. main gets its path and must print
		// only terminated on stdout.
		Files.writeString(model, TERMS + "<category name=\"Food\"/>" + END);
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			CategoryImportLegacySPSSMLHandler.main(new String[] { model.toString() });
		} finally {
			System.setOut(out);
		}
		// trim removes the trailing line break, so only the word itself is compared.
		assertEquals("terminated", captured.toString().trim());
	}
}
