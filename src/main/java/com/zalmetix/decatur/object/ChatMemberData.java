/*
 * Pairs a chat member's display name with its session number; getName maps a null name to an empty
 * string, while toString returns it unchanged.
 */
package com.zalmetix.decatur.object;

public class ChatMemberData {

	private String name;
	private int session;
	
	@Override
	public String toString() {
		return name;
	}	
	
	public ChatMemberData (String name, int session) {
		this.name = name;
		this.session = session;
	}
	
	public static Object createFromFields(String name, int session) {
		return new ChatMemberData(name, session);
	}
	
	public String getName() {
		return (name == null ? "" : name);
	}
	
	public int getSession() {
		return session;
	}
	
}
