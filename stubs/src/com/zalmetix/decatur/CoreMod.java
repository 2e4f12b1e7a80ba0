package com.zalmetix.decatur;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the maker's native core engine, which can't be had here.
 *
 * It only lets the code that wraps the core run: it hands out increasing tokens, keeps the
 * tagged values it is given per token and tag and returns them (else the caller's default),
 * has empty lists and finds, and does nothing else.
 */
public class CoreMod {

	/**
	 * Receives the signals of the native core.
	 */
	public interface SignalHandler {
	}

	private int mLastToken = 0;
	private final Map<String, Object> mTagged = new HashMap<String, Object>();

	public CoreMod(SignalHandler signalHandler) {
	}

	private synchronized int nextToken() {
		return ++mLastToken;
	}

	private synchronized void setTagged(int token, int tag, Object value) {
		mTagged.put(token + ":" + tag, value);
	}

	@SuppressWarnings("unchecked")
	private synchronized <T> T getTagged(int token, int tag, T defaultValue) {
		String key = token + ":" + tag;
		return mTagged.containsKey(key) ? (T) mTagged.get(key) : defaultValue;
	}

	public void initialize(String statusFilename, String product) {
	}

	public void start(int dataLocation, String executionContext, PerformFacilitator facilitator) {
	}

	public void stop() {
	}

	public void deinitialize() {
	}

	public void registerThread(int dataLocation, PerformFacilitator facilitator) {
	}

	public void unregisterThread(int dataLocation) {
	}

	public void perform(int performContext) {
	}

	public int bind(String dxName, Notifiable notifiable) {
		return nextToken();
	}

	public void unbind(int token) {
	}

	public void setTaggedBool(int token, int tag, boolean value) {
		setTagged(token, tag, value);
	}

	public boolean getTaggedBool(int token, int tag, boolean defaultValue) {
		return getTagged(token, tag, defaultValue);
	}

	public void setTaggedInt(int token, int tag, int value) {
		setTagged(token, tag, value);
	}

	public int getTaggedInt(int token, int tag, int defaultValue) {
		return getTagged(token, tag, defaultValue);
	}

	public void setTaggedString(int token, int tag, String value) {
		setTagged(token, tag, value);
	}

	public String getTaggedString(int token, int tag, String defaultValue) {
		return getTagged(token, tag, defaultValue);
	}

	public void adviseDevice(int token, int kind, String json) {
	}

	public int getNSValue() {
		return 0;
	}

	public String name(int token) {
		return "";
	}

	public void message(int token, String json) {
	}

	// Finds and lists: always empty.

	public int createFind(int userId, int flags, String json, Notifiable notifiable) {
		return nextToken();
	}

	public void find(int token, int flags) {
	}

	public void closeFind(int token) {
	}

	public int createList(int userId, int listType, String policyData, Notifiable notifiable) {
		return nextToken();
	}

	public int getListSize(int token, int flags) {
		return 0;
	}

	public int getListedNode(int token, int index) {
		return -1;
	}

	public void closeList(int token) {
	}

	public int getIndexedCount(int token) {
		return 0;
	}

	public int getIndexForPos(int token, int pos) {
		return -1;
	}

	public void refreshDropBox(int token) {
	}

	// Nodes.

	public int addNode(int type, String json) {
		return nextToken();
	}

	public void commitNode(int token) {
	}

	public void removeNode(int token) {
	}

	// Chats.

	public int createChat(int userId, String json, Notifiable notifiable) {
		return nextToken();
	}

	public int acceptChat(int userId, String json, Notifiable notifiable) {
		return nextToken();
	}

	public void inviteToChat(int token, int member) {
	}

	public void ejectFromChat(int token, int member) {
	}

	public void sendChat(int token, String text) {
	}

	public Object getChatNotificationData(int token, int session, Class<?> type) {
		return null;
	}

	public Object[] receiveChat(int token, int index, Class<?> type) {
		return (Object[]) java.lang.reflect.Array.newInstance(type, 0);
	}

	public void closeChat(int token) {
	}

	// Sessions.

	public int getSessionStatus(int token) {
		return 0;
	}

	public void injectScreen(int width, int height, int format, int orientation, java.nio.ByteBuffer buffer) {
	}

	public void disconnectSession(int token) {
	}

	public void closeSession(int token) {
	}
}
