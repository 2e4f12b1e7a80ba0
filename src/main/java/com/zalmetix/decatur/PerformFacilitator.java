package com.zalmetix.decatur;

/**
 * Callback through which the CoreMod asks for a perform to be run.
 */
public interface PerformFacilitator {
	public void onPerform(final int perform_context);
}
