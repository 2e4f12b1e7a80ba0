/*
 * Static registry that tracks chats by token and records which chat each session is in. Two
 * concurrent maps hold this state: one maps tokens to chats, the other maps session numbers to
 * chats. The createChat variants and removeChat all lock on the token map, so creation and removal
 * run one at a time. The single-session setters and getters use the session map without that lock.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.exceptions.CoreMissingException;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ChatContainer {

	/**
	 * Maps each token to its chat; each createChat adds an entry and removeChat drops it.
	 */
	private static ConcurrentHashMap<Integer, Chat> mChats = new ConcurrentHashMap<Integer, Chat>();
	private static ConcurrentHashMap<Integer, Chat> mSessions = new ConcurrentHashMap<Integer, Chat>();
	
	public static void setSessionInChat (Chat chat, int session) {
		mSessions.put(session, chat);
	}
	
	public static void setSessionNotInChat (int session) {
		mSessions.remove(session);
	}
	
	public static Chat getChatForSession(int session) {
		return mSessions.get(session);
	}
	
	public static Chat getChatFromToken(int token) {
		return mChats.get(token);
	}
			
	public static Chat createChat(CoreInterfaceable coreOwner, String topic, ArrayList<Integer> sessions) throws CoreMissingException {
		synchronized (mChats) {
			Chat chat = new Chat(coreOwner, topic);
			
			for (Integer session : sessions) {
				// Sessions already mapped to a chat are skipped; this method itself adds no
				// session mapping.
				if (getChatForSession(session) == null) {
					chat.inviteSession(session);
				}
			}
			
			mChats.put(chat.getToken(), chat);
			
			return chat;
		}
	}
	
	public static Chat createChat(CoreInterfaceable coreOwner, String topic, int session) throws CoreMissingException {
		synchronized (mChats) {
			// A session already in a chat gets that existing chat back, and the topic and owner
			// are ignored.
			if (mSessions.containsKey(session)) return mSessions.get(session);
			
			Chat chat = new Chat(coreOwner, topic);
			
			chat.inviteSession(session);
			mChats.put(chat.getToken(), chat);
					
			
			return chat;
		}		
	}
	
	public static Chat createChat (CoreInterfaceable coreOwner, int session, int id) throws CoreMissingException {
		synchronized (mChats) {
			Chat chat = new Chat(coreOwner, session, id);
			mChats.put(chat.getToken(), chat);		
			
			setSessionInChat(chat, session);
			
			return chat;
		}
	}
	
	public static void removeChat (Chat chat) {
		synchronized (mChats) {
			ArrayList<Integer> toRemove = new ArrayList<Integer>();
			
			for (int session : mSessions.keySet()) {
				// Compared by identity, so only mappings to this exact object are removed.
				if (mSessions.get(session) == chat) {
					toRemove.add(session);
				}
			}
			
			for (int session : toRemove) {
				mSessions.remove(session);
			}
			
			mChats.remove(chat.getToken());
		}
	}
			
}
