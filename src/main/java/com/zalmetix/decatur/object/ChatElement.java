/*
 * Holds one chat entry: a member name and text, plus flags. The flags mark the entry as the local
 * user's message, as a generic system message, or as a join, leave or chat-started notice set by
 * the static factories.
 */
package com.zalmetix.decatur.object;

/**
 * Single entry in a chat
 */

public class ChatElement {
	private String member;
	private String text;
	private boolean mIsSystemMessage = false;
	private boolean isJoinMessage = false;
	private boolean isLeaveMessage = false;
	private boolean isChatStartedAtMessage = false;
	private boolean mIsYou = false;
	
	public ChatElement(String member, String text, boolean isYou) {
		super();
		this.member = member;
		this.text = text;
		mIsYou = isYou;
	}

	/**
	 * member stays null here, and getMember returns an empty string for it.
	 */
	public ChatElement(boolean isSystem, String text) {
		super();
		mIsSystemMessage = isSystem;
		this.text = text;
	}
	
	public boolean isYou() {
		return mIsYou;
	}
	
	public boolean isJoinMessage () {
		return isJoinMessage;
	}
	
	public boolean isLeaveMessage () {
		return isLeaveMessage;
	}
	
	public boolean isSystemMessage () {
		// Join, leave and chat-started entries count as system messages, as do entries built with
		// the isSystem flag.
		return isChatStartedAtMessage || isLeaveMessage || isJoinMessage || mIsSystemMessage;
	}
	
	public boolean isSystemMessageOrYou () {
		return isSystemMessage() || isYou();
	}
	
	@Override
	public String toString() {
		return text;
	}
	
	public static ChatElement getLeaveElement(String member) {
		// Leave and join entries carry only the member, and their text is empty.
		ChatElement e = new ChatElement(member, "");
		e.isLeaveMessage = true;
		return e;
	}
	
	public static ChatElement getJoinElement(String member) {
		ChatElement e = new ChatElement(member, "");
		e.isJoinMessage = true;
		return e;
	}
	
	public static ChatElement getChatStartedAtElement (String date) {
		// The date string becomes the text, and the member is empty.
		ChatElement e =	new ChatElement("", date);
		e.isChatStartedAtMessage = true;
		return e;
	}

	public ChatElement(String member, String text) {
		this(member, text, false);
	}
	
	public static Object createFromFields(String member, String text) {
		return new ChatElement(member, text);
	}
	
	public String getMember() {
		return (member == null ? "" : member);
	}
	
	public String getText() {
		return (text == null ? "" : text);
	}
}
