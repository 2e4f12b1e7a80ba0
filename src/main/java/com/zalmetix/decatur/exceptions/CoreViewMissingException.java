package com.zalmetix.decatur.exceptions;

/**
 * Indicates the core view is missing.
 */
public class CoreViewMissingException extends Exception {

	private static final long serialVersionUID = 4277522783787330218L;
	
	public CoreViewMissingException() {		
		super();
	}
	
}
