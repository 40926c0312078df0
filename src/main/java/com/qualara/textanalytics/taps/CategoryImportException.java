/*
 * Checked exception that the SPSSML import handlers throw, wrapping any parser or reader failure
 * as its cause.
 */
package com.qualara.textanalytics.taps;

public class CategoryImportException extends Exception {

	public CategoryImportException() {
		super();
	}

	public CategoryImportException(String message) {
		super(message);
	}

	public CategoryImportException(Throwable cause) {
		super(cause);
	}

	public CategoryImportException(String message, Throwable cause) {
		super(message, cause);
	}

}
