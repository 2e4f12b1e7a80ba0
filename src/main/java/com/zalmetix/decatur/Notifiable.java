/*
 * Callback receiving a notification code, an error code and two context integers.
 */
package com.zalmetix.decatur;

public interface Notifiable {
	 public void onNotification(int notification, int error, int context1, int context2) ;
}
