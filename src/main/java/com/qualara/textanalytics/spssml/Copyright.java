package com.qualara.textanalytics.spssml;

/**
 * Carries the copyright notice of the type it annotates.
 */
public @interface Copyright {
	/**
	 * No retention is declared, so reflection at run time cannot read it.
	 */
	String value();
}
