/*
 * Contract for hosts of a side panel that can be toggled, shown, hidden and queried for whether it
 * is open.
 */
package com.zalmetix.library.common.activity;

public interface DrawerContainable
{
	public void togglePanel();
	public boolean isDrawerOpen();
	public void showPanel();
	public void hidePanel();
}
