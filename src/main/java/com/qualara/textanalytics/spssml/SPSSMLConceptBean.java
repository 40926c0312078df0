package com.qualara.textanalytics.spssml;

/**
 * A concept that a concept descriptor refers to.
 */
public class SPSSMLConceptBean {
}
