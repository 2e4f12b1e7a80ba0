package com.zalmetix.decatur;

import com.zalmetix.decatur.exceptions.CoreMissingException;

/**
 * Access point to the native core: the CoreMod object and the token of its "User" binding.
 */
public interface CoreInterfaceable {

	/**
	 * @return the initialised CoreMod object.
	 */
	public CoreMod getCoreMod() throws CoreMissingException;

	/**
	 * @return the token of the "User" binding.
	 */
	public int getUserID() throws CoreMissingException;
}
