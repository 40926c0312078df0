/*
 * Checks how TAP files become JSON. TAPInfo.main writes a JSON copy beside its input, and that
 * JSON parses back into a TAPInfo with equal fields. TAPConverter, run as a child process through
 * convert, walks an input tree and goes on past files it cannot convert. Every test reads the
 * shared example file, and the tests that write files work in a JUnit temporary directory.
 */
package com.qualara.textanalytics.taps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.json.java.JSON;
import com.ibm.json.java.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TAPConversionTest {

	/**
	 * The path is relative, so it resolves against the working directory and the tests must run
	 * from the folder that holds examples.
	 */
	private static final Path EXAMPLE = Path.of("examples", "opinions.tap");

	/** Runs TAPConverter as the program runs, in a child JVM; returns what it printed. */
	private static String convert(int exitCode, String... args) throws Exception {
		// The command uses the running JVM's own java binary and class path, so the child loads
		// the same compiled classes as the test.
		List<String> command = new ArrayList<String>(List.of(
				Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), TAPConverter.class.getName()));
		command.addAll(List.of(args));
		// Merging stderr into stdout lets one read capture everything the converter prints.
		// Reading the stream to its end before waitFor keeps the child from blocking on a full
		// pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		// The printed output is the failure message, so a wrong exit code shows what the converter
		// said.
		assertEquals(exitCode, process.waitFor(), output);
		return output;
	}

	private static String compact(Object json) throws Exception {
		// Compact output has no whitespace, and JSONObject keeps keys in insertion order, so the
		// tests can match exact substrings.
		return ((JSONObject) json).serialize(false);
	}

	@Test
	void tapInfoWritesJsonTapBesideTheExample(@TempDir Path dir) throws Exception {
		// The example is copied first so that opinions.json.tap is written into the temporary
		// directory and not into examples.
		Path tap = Files.copy(EXAMPLE, dir.resolve("opinions.tap"));
		TAPInfo.main(new String[] { tap.toString() });
		String json = compact(JSON.parse(Files.readString(dir.resolve("opinions.json.tap"))));
		// A prefix check pins the top-level fields and the template block ahead of the category
		// sets. Each of the three taxonomies below is then found with contains.
		assertTrue(json.startsWith("{\"name\":\"Opinions\",\"label\":\"Customer opinions\",\"language\":\"en\","
				+ "\"templateName\":\"Opinions\",\"template\":{\"name\":\"Opinions\",\"owner\":\"admin\","
				+ "\"annotation\":\"shipped template\",\"version\":2,\"dateTime\":\"2011-05-03 10:00:00.0\","
				+ "\"language\":\"en\",\"exportLanguage\":\"English\",\"isTemplate\":true,\"isShipped\":true},"), json);
		assertTrue(json.contains("{\"name\":\"Price\",\"taxonomy\":{\"name\":\"RootCategory\",\"subcats\":[{\"name\":"
				+ "\"Price\",\"code\":\"P\",\"descriptors\":[\"price\",\"expensive\"]}]}}"), json);
		assertTrue(json.contains("{\"name\":\"Service\",\"taxonomy\":{\"name\":\"RootCategory\",\"subcats\":[{\"name\":"
				+ "\"Service\",\"label\":\"Service\",\"code\":\"S\",\"subcats\":[{\"name\":\"Staff\",\"descriptors\":"
				+ "[\"friendly\"]}],\"descriptors\":[\"staff\",\"waiting time\",\"a,b\"]}]}}"), json);
		assertTrue(json.contains("{\"name\":\"Products\",\"taxonomy\":{\"name\":\"RootCategory\",\"subcats\":[{\"name\":"
				+ "\"Food\",\"annotation\":\"Anything eaten\",\"label\":\"All food\",\"code\":\"1\",\"subcats\":[{\"name\":"
				+ "\"Fast\",\"code\":\"2\",\"descriptors\":[\"pizza\",\"cheap\"]}],\"descriptors\":[\"pizza\","
				+ "\"<Positive>\",\"(burger & <Positive>)\"]}]}}"), json);
	}

	@Test
	void convertedFileReadsBackAsTheSameTapInfo() throws Exception {
		TAPInfo loaded = TAPUtil.loadTAP(EXAMPLE.toFile());
		// Round trip: toJSON text is parsed and handed to the JSONObject constructor.
		TAPInfo back = new TAPInfo((JSONObject) JSON.parse(loaded.toJSON()));
		assertEquals(loaded.getName(), back.getName());
		assertEquals(loaded.getLabel(), back.getLabel());
		assertEquals(loaded.getLanguage(), back.getLanguage());
		assertEquals(loaded.getTemplateName(), back.getTemplateName());
		assertEquals(loaded.getTemplate(), back.getTemplate());
		assertEquals(loaded.getCategorySetNames(), back.getCategorySetNames());
		assertEquals(3, back.getCategorySets().size());
		for (int i = 0; i < 3; i++) {
			assertEquals(loaded.getCategorySets().get(i).toJSON(), back.getCategorySets().get(i).toJSON());
		}
	}

	@Test
	void converterConvertsEveryTapBelowInputAndGoesOnPastFailures(@TempDir Path dir) throws Exception {
		// One TAP sits in a subfolder and one at the top, so the test needs the converter to
		// descend below the input folder.
		Path in = Files.createDirectories(dir.resolve("in").resolve("sub"));
		Files.copy(EXAMPLE, in.resolve("opinions.tap"));
		// The model attribute holds escaped text that cannot be read as a model, while the tap and
		// template themselves are valid.
		Files.writeString(in.getParent().resolve("badmodel.tap"), "<tap name=\"x\"><template name=\"x\""
				+ " dateTime=\"2011-05-03 10:00:00\"/><cs name=\"c\" model=\"&lt;broken\"/></tap>");
		// without an output folder each JSON goes beside its source, which is kept
		convert(0, "-inputdir", in.getParent().toString());
		// Without -outputdir the source must stay byte-for-byte unchanged.
		assertEquals(Files.readString(EXAMPLE), Files.readString(in.resolve("opinions.tap")));
		assertEquals(TAPUtil.loadTAP(EXAMPLE.toFile()).toJSON(), Files.readString(in.resolve("opinions.json.tap")));
		assertTrue(Files.exists(in.getParent().resolve("badmodel.json.tap")));

		// broken.tap is truncated XML and other.tap has a different root element, so both should
		// fail.
		Files.writeString(in.getParent().resolve("broken.tap"), "<tap");
		Files.writeString(in.getParent().resolve("other.tap"), "<other/>");
		Path out = dir.resolve("out");
		// With failures in the run the exit code must be 255. Output files keep their source names
		// and are looked up directly under out, even for the one from sub.
		String printed = convert(255, "-inputdir", in.getParent().toString(), "-outputdir", out.toString());
		for (String name : new String[] { "opinions.tap", "badmodel.tap", "broken.tap", "other.tap" }) {
			assertTrue(printed.contains("Convert: " + name), printed);
		}
		TAPInfo converted = new TAPInfo((JSONObject) JSON.parse(Files.readString(out.resolve("opinions.tap"))));
		assertEquals(TAPUtil.loadTAP(EXAMPLE.toFile()).toJSON(), converted.toJSON());
		// a model that cannot be read leaves its set without a taxonomy, and the rest is converted
		assertTrue(compact(JSON.parse(Files.readString(out.resolve("badmodel.tap")))).endsWith(
				"\"categorySets\":[{\"name\":\"c\"}]}"));
		assertFalse(Files.exists(out.resolve("other.tap")));
		// The opinions.json.tap left by the first run must not be taken as input on the second.
		assertFalse(printed.contains("Convert: opinions.json.tap"), printed);
	}

	@Test
	void helpOrUnknownFlagPrintsUsageAndConvertsNothing(@TempDir Path dir) throws Exception {
		Files.copy(EXAMPLE, dir.resolve("opinions.tap"));
		File out = dir.resolve("out").toFile();
		for (String flag : new String[] { "-help", "-bogus" }) {
			// An extra argument follows each flag. Both -help and an unknown flag must exit with
			// 0, print usage and create no output folder.
			String printed = convert(0, flag, "x", "-inputdir", dir.toString(), "-outputdir", out.getPath());
			assertTrue(printed.startsWith("Usage: TemplateConverter -inputdir"), printed);
			assertFalse(out.exists());
		}
	}
}
