package com.qualara.tmwb.dictionary.db_api.utils;

/**
 * This class is a collection of constants and static arrays that are needed in
 * various places related to "Edit Advanced Project Resources"
 * 
 */
public class EditAdvancedProjectResources {

	/**
	 * types[][] - supported linguistic and non-linguistic types. Each type pair holds a display
	 * label first, then an internal key; the two differ only for the multiword types.
	 */
	public static final String[][] types = { { "Fuzzy Grouping", "FuzzyGrouping" }, { "Non-linguistic Entities", "NonLingEntities" }, { "English", "English" },
			{ "French", "French" }, { "German", "German" }, { "Dutch", "Dutch" }, { "Spanish", "Spanish" }, { "Italian", "Italian" }, { "Portuguese", "Portuguese" },
			{ "Japanese", "Japanese" }, { "Chinese", "Chinese" }, { "Language Identifier", "LanguageIdentifier" } };

	/**
	 * showLanguage[][] - languages that can be shown
	 */
	private static final String[][] showLanguage = { { "English", "English" }, { "French", "French" }, { "German", "German" }, { "Dutch", "Dutch" },
			{ "Spanish", "Spanish" }, { "Italian", "Italian" }, { "Portuguese", "Portuguese" }, { "Japanese", "Japanese" }, { "Chinese", "Chinese" } };

	protected static final String BUILDER_TABLE = "proj_builder_files";

	/**
	 * Numeric type codes; code comparing them depends on these exact values staying 0, 1 and 2.
	 */
	public static final int VIRGIN_TYPE = 0;
	public static final int USER_DEFAULT_TYPE = 1;
	public static final int PROJECT_TYPE = 2;
}
