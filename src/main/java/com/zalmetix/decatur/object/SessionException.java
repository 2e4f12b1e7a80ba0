package com.zalmetix.decatur.object;

/**
 * An {@link Exception} class specific to the {@link Session}.
 */
public class SessionException extends Exception {
	
	private static final long serialVersionUID = 8406753866250292677L;
}
