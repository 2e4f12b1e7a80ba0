/*
 * Wraps one core chat, either created with a topic or accepted from an invitation by session and
 * chat id, and keeps the token the core returns for all later calls. Core notifications arrive
 * through mChatNotifiable and drive the message history, the member map and disconnection. Each
 * change is recorded as a ChatElement and passed to this chat's listeners and to static global
 * listeners shared by every chat. When the static MANAGER flag is set, membership is mirrored into
 * ChatContainer and the chat disconnects itself once at most one member is left.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class of the chat.
 */
public class Chat extends CoreInterfaceObject {
	
	/**
	 * Shared by all chats; when true, joins and leaves update ChatContainer and removeMember
	 * disconnects when the member count drops to one or fewer.
	 */
	public static boolean MANAGER = false;
	
	
	private static List<GlobalChatListenable> sGlobalChatListeners = Collections.synchronizedList(new ArrayList<Chat.GlobalChatListenable>());
	
	/**
	 * Chat notifications fetch the messages from receiveChat and append each one; join and leave
	 * notifications look up the member by the session in context2; a close notification
	 * disconnects. Other codes are only logged, and a missing core is logged rather than thrown.
	 */
	protected Notifiable mChatNotifiable = new Notifiable() {
		@Override
		public void onNotification(int notification, int error, int context1, int context2) {
			Log.logNotification("ChatNotification", notification, error, context1, context2);
			try {
				if (notification == DecaturConstants.CN_CHAT) {
					ChatElement[] unreadMessages = getUnreadChatMessages();
					for (ChatElement element : unreadMessages) addChatElement(element);						
				} else if (notification == DecaturConstants.CN_CHATMEMBERJOINED) {
					addMember(getChatMember(context2));					
				} else if (notification == DecaturConstants.CN_CHATMEMBERLEFT) {
					removeMember(getChatMember(context2));						
				} else if (notification == DecaturConstants.CN_CHATCLOSE) {
					disconnect();						
				}
			} catch (CoreMissingException e) {
				Log.e("ChatNotification", "Core missing", e);
			}
		}
	};
	
	private int mUnreadMessages = 0;
	private boolean mBeingRead = false;
	private ArrayList<ChatElement> mHistory = new ArrayList<ChatElement>();
	/**
	 * Keyed by session and includes this device's own entry, so a size of 1 means only you remain.
	 */
	private Map<Integer, ChatMemberData> mMembers = new ConcurrentHashMap<Integer, ChatMemberData>();
	private ChatMemberData mYou;
	private final List<ChatListenable> mListeners = Collections.synchronizedList(new ArrayList<Chat.ChatListenable>());
	
	/**
	 * Global listeners get onChatStarted before mYou is set, so during that callback the member
	 * map is still empty.
	 */
	protected Chat (CoreInterfaceable coreOwner, int session, int id) throws CoreMissingException {
		super(coreOwner);

		JSONObject chatObject = new JSONObject();
		try {
			chatObject.put("Session", session);
			chatObject.put("ChatID", id);
		} catch (JSONException e) {
			
		}

		mToken = getCoreMod().acceptChat(
				getUserID(),
				chatObject.toString(),
				mChatNotifiable
				);
		for (GlobalChatListenable global : sGlobalChatListeners) {
			global.onChatStarted(this);
		}

		// Your own entry uses the session that was passed in, and that session is marked as in
		// chat.
		mYou = new ChatMemberData(getDeviceName(), session);
		mMembers.put(mYou.getSession(), mYou);
		
		ChatContainer.setSessionInChat(this, session);
	}
	
	public Chat (CoreInterfaceable coreOwner, String topic) throws CoreMissingException {
		super(coreOwner);
		
		JSONObject data = new JSONObject();
		try {
			data.put("ChatTopic", topic);
		} catch (JSONException e) {
			
		}
		
		mToken = getCoreMod().createChat(getUserID(), data.toString(), mChatNotifiable);
		
		for (GlobalChatListenable global : sGlobalChatListeners) {
			global.onChatStarted(this);
		}
		
		// A created chat has no session yet, so your own entry is stored under -1.
		mYou = new ChatMemberData(getDeviceName(), -1);
		mMembers.put(mYou.getSession(), mYou);
		
	}
	
	/**
	 * Tries name(0), then name(1), then falls back to "Android" when both return an empty string.
	 */
	private String getDeviceName() throws CoreMissingException {
		String name = getCoreMod().name(0);
		if (name.equals("")) {
			name = getCoreMod().name(1);
		}

		if (name.equals("")) {
			name = "Android";
		}
		
		return name;
	}
	
	private ChatMemberData getChatMember(int session) throws CoreMissingException {
		return (ChatMemberData) getCoreMod().getChatNotificationData(mToken, session, ChatMemberData.class);		
	}
	
	private ChatElement[] getUnreadChatMessages () throws CoreMissingException {
		return (ChatElement[]) getCoreMod().receiveChat(mToken, -1, ChatElement.class);	
	}
	
	public ArrayList<ChatElement> getHistory () {
		return mHistory;
	}
	
	public void inviteSession (int session) throws CoreMissingException {
		getCoreMod().inviteToChat(mToken, session);
	}
	
	/**
	 * Sessions not in the member map are ignored; removeMember can disconnect the whole chat when
	 * MANAGER is set.
	 */
	public void ejectSession (int session) throws CoreMissingException {
		
		if (mMembers.containsKey(session)) {
			getCoreMod().ejectFromChat(mToken, session);		
			removeMember(mMembers.get(session));
		}
	}

	public void ejectSessions (List<Integer> sessions) throws CoreMissingException {
		
		for (Integer session : sessions) {
			if (mMembers.containsKey(session)) {
				getCoreMod().ejectFromChat(mToken, session);		
				removeMember(mMembers.get(session));
			}
		}
	}	
	
	/**
	 * Removes the chat from ChatContainer and tells listeners before destroy closes it in the
	 * core.
	 */
	public void disconnect() throws CoreMissingException {
		ChatContainer.removeChat(this);
		
		synchronized (mListeners) {
			for (ChatListenable listener : mListeners) {
				listener.onDisconnected(this);
			}
		}

		destroy();
	}
	
	/**
	 * If sendChat throws CoreMissingException, nothing is added to the history.
	 */
	public void sendMessage(String text) throws CoreMissingException {
		getCoreMod().sendChat(mToken, text);
		addChatElement(new ChatElement(mYou.getName(), text, true));
	}
	
	private void addMember(ChatMemberData member) {
		addChatElement(ChatElement.getJoinElement(member.getName()));
		if (MANAGER)
			ChatContainer.setSessionInChat(this, member.getSession());
		mMembers.put(member.getSession(), member);
		
		synchronized (mListeners) {
			for (ChatListenable listener : mListeners) {
				listener.onChatMemberAdded(this, member);
			}
		}
		
	}
	
	protected void removeMember (ChatMemberData member) throws CoreMissingException {
		addChatElement(ChatElement.getLeaveElement(member.getName()));
		if (MANAGER)
			ChatContainer.setSessionNotInChat(member.getSession());
		mMembers.remove(member.getSession());
		
		synchronized (mListeners) {
			for (ChatListenable listener : mListeners) {
				listener.onChatMemberRemoved(this, member);
			}
		}
		
		// Example: with MANAGER on and two members (you and one other), the other leaving brings
		// the size to 1, so the chat disconnects.
		if (MANAGER && mMembers.size() <= 1)
			disconnect();
	}
	
	public boolean containsMember(int session) {
		return mMembers.containsKey(session);
	}
	
	public Set<Integer> getMembers () {
		return mMembers.keySet();
	}
	
	/**
	 * Order per element: history, chat listeners, the unread count (only while not being read),
	 * then global listeners.
	 */
	public void addChatElement(ChatElement element) {
		mHistory.add(element);
		
		synchronized (mListeners) {
			for (ChatListenable listener : mListeners) {
				listener.addChatElement(this, element);
			}
		}
		
		if (!mBeingRead)
			mUnreadMessages ++;
		
		for (GlobalChatListenable global : sGlobalChatListeners) {
			global.onChatMessage(this, element);
		}
	}
	
	/**
	 * Adding the same listener twice keeps a single entry.
	 */
	public void addListener(ChatListenable listener) {
		synchronized (mListeners) {
			if (!mListeners.contains(listener))
				mListeners.add(listener);
		}
	}
	
	public void removeListener(ChatListenable listener) {
		synchronized (mListeners) {
			mListeners.remove(listener);
		}
	}
	
	public static void addGlobalListener(GlobalChatListenable listener) {
		sGlobalChatListeners.add(listener);
	}
	
	public static void removeGlobalListener(GlobalChatListenable listener) {
		sGlobalChatListeners.remove(listener);
	}
	
	/**
	 * Passing true resets the unread count to 0; passing false keeps the count so counting resumes
	 * from it.
	 */
	public void setBeingRead(boolean isBeingRead) {
		mBeingRead = isBeingRead;
		if (isBeingRead)
			mUnreadMessages = 0;
		for (GlobalChatListenable global : sGlobalChatListeners) {
			global.onChatBeingRead(this, isBeingRead);
		}		
	}
	
	public int getUnreadMessages () {
		return mUnreadMessages;
	}
	
	/**
	 * Global listeners hear onChatFinished first; the core chat is closed only when the token is
	 * not -1.
	 */
	@Override
	public void destroy() {
		try {	
			for (GlobalChatListenable global : sGlobalChatListeners) {
				global.onChatFinished(this);
			}
			
			if (mToken != -1)  {
				getCoreMod().closeChat(mToken);
			}
		} catch (CoreMissingException e) {
			Log.e(e);
		} 
	}
	
	/*******************************************
	 * LISTENABLE
	 *******************************************/
	
	public static class ChatListenable {		
		/**
		 * Every method is empty so a subclass overrides only the events it needs.
		 */
		public void addChatElement(Chat chat, ChatElement element) {}
		public void onChatMemberAdded(Chat chat, ChatMemberData member) {}
		public void onChatMemberRemoved(Chat chat, ChatMemberData member) {}	
		public void onDisconnected(Chat chat) {}
	}
	
	/**
	 * Registered in a static list, so one instance hears events from every chat.
	 */
	public static class GlobalChatListenable {		
		public void onChatMessage(Chat chat, ChatElement element) {}
		public void onChatStarted(Chat chat) {}
		public void onChatFinished(Chat chat) {}
		public void onChatBeingRead(Chat chat, boolean isBeingRead) {}		
	}
}
