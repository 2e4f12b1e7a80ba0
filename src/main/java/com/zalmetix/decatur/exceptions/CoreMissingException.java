package com.zalmetix.decatur.exceptions;

/**
 * Indicates the core is missing
 */
public class CoreMissingException extends Exception {

	private static final long serialVersionUID = 3589271814988132728L;
	
	public CoreMissingException() {		
		super();
	}
	
}
