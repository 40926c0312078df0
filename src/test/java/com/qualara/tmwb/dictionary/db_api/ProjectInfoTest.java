/*
 * Tests ProjectInfo: its JSON round trip, which fields equals compares, and when isTLA is true.
 * The project helper fixes every constructor argument except name, owner, annotation and version.
 * It gives a fixed timestamp, language "fr", export language "French", isTemplate false and
 * isShipped true, as the first test confirms.
 */
package com.qualara.tmwb.dictionary.db_api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONObject;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class ProjectInfoTest {

	private static ProjectInfo project(String name, String owner, String annotation, int version) {
		return new ProjectInfo(name, owner, annotation, version, Timestamp.valueOf("2011-05-03 10:00:00"),
				"tmwb", "fr", "None", "French", false, true);
	}

	@Test
	void jsonRoundTripLeavesOutZeroVersionAndNullAnnotation() throws Exception {
		ProjectInfo original = project("Opinions", "admin", "shipped", 3);
		ProjectInfo back = new ProjectInfo((JSONObject) JSON.parse(original.toJSON()));
		assertEquals("Opinions", back.getProjectName());
		assertEquals("admin", back.getOwner());
		assertEquals("shipped", back.getProjectAnnotation());
		assertEquals(3, back.getCurrentVersion());
		assertEquals(original.getDateTime(), back.getDateTime());
		assertEquals("fr", back.getLanguage());
		assertEquals("French", back.getExportLanguage());
		assertFalse(back.getIsTemplate());
		assertTrue(back.getIsShipped());

		// Version 0 and a null annotation are left out of the JSON. Parsing that text back gives 0
		// and null again.
		JSONObject json = (JSONObject) project("Opinions", "admin", null, 0).toJSONObject();
		assertNull(json.get("version"));
		assertFalse(json.serialize(false).contains("annotation"));
		back = new ProjectInfo((JSONObject) JSON.parse(json.serialize(false)));
		assertEquals(0, back.getCurrentVersion());
		assertNull(back.getProjectAnnotation());
	}

	@Test
	void equalsComparesNameIgnoringCaseOwnerDbNameAndStatus() {
		ProjectInfo a = project("Opinions", "admin", "x", 1);
		// Name case, annotation and version do not affect equals, but owner does.
		assertTrue(a.equals(project("OPINIONS", "admin", "other", 7)));
		assertFalse(a.equals(project("Opinions", "guest", "x", 1)));
		ProjectInfo inDb = project("Opinions", "admin", "x", 1);
		// Status and database name do take part, so changing either one breaks equality.
		inDb.setStatus(ProjectInfo.Status.IN_DB);
		assertFalse(a.equals(inDb));
		ProjectInfo otherDb = project("Opinions", "admin", "x", 1);
		otherDb.setDBName("db2");
		assertFalse(a.equals(otherDb));
		// Comparing with a non-ProjectInfo such as a String returns false.
		assertFalse(a.equals("Opinions"));
	}

	@Test
	void isTLAIsFalseOnlyForTheNonePatterns() {
		ProjectInfo p = new ProjectInfo();
		// A new instance and the pattern "None of them" give false. An empty pattern and "TLA"
		// give true.
		assertFalse(p.isTLA());
		p.setPatternForExtraction("None of them");
		assertFalse(p.isTLA());
		p.setPatternForExtraction("");
		assertTrue(p.isTLA());
		p.setPatternForExtraction("TLA");
		assertTrue(p.isTLA());
	}
}
