/*
 * Checks that a Category tree written by toJSON and read back through the JSONObject constructor
 * gives the same text. Along the way it checks that empty fields are left out and that descriptors
 * are trimmed.
 */
package com.qualara.textanalytics.taps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONObject;

import org.junit.jupiter.api.Test;

class CategoryTest {

	@Test
	void treeRoundTripsThroughJsonWithEmptyFieldsLeftOutAndDescriptorsTrimmed() throws Exception {
		Category root = new Category(Category.ROOT_CATEGORY_NAME);
		Category food = new Category("Food");
		food.setCode("1");
		food.setLabel("All food");
		// The empty strings set here must vanish from the JSON. Food gets no annotation key, and
		// Fast gets neither label nor code in the expected text.
		food.setAnnotation("");
		// The spaces around pizza must be trimmed, as the expected descriptors list shows.
		food.addDesc("  pizza ");
		food.addDesc("cheap");
		Category fast = new Category("Fast");
		fast.setLabel("");
		fast.setCode("");
		fast.setAnnotation("quick");
		fast.addDesc("burger");
		food.addSubcat(fast);
		root.addSubcat(food);

		String text = root.toJSON();
		// Reserializing without formatting gives one line that is compared whole, so key order is
		// checked too. For Food the order is name, label, code, subcats, then descriptors.
		String compact = ((JSONObject) JSON.parse(text)).serialize(false);
		assertEquals("{\"name\":\"RootCategory\",\"subcats\":[{\"name\":\"Food\",\"label\":\"All food\",\"code\":\"1\","
				+ "\"subcats\":[{\"name\":\"Fast\",\"annotation\":\"quick\",\"descriptors\":[\"burger\"]}],"
				+ "\"descriptors\":[\"pizza\",\"cheap\"]}]}", compact);
		assertTrue(text.contains("\n  "), "formatted output is indented");

		Category back = new Category((JSONObject) JSON.parse(text));
		// Comparing text with text shows that the round trip keeps formatting and key order, not
		// just content.
		assertEquals(text, back.toJSON());
	}
}
