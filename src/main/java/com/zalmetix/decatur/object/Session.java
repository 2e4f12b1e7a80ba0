/*
 * Wraps one Core session token and turns the Core's session status notifications into calls on
 * registered listeners. onNotification ignores notifications of any other class and maps each
 * status to one or more on* methods. Each on* method, except onSelecting, tells the token's single
 * priority listener first and then a copy of its ordinary listeners. Listener lists, priority
 * listeners and authentication retry counts are kept in static SparseArrays keyed by token, so
 * every Session object holding the same token shares them, and closeSession removes all three
 * entries. The query methods read status, names and capability flags from the Core by token, and
 * fall back to fixed values when there is no token or the call fails.
 */
package com.zalmetix.decatur.object;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Session wraps a session token in the Core and passes the Core's session notifications on to its listeners.
 */
public class Session extends CoreInterfaceObject implements Notifiable, ConnectionStateInterface {
    private static final String TAG = "Session";

	/**
	 * One priority listener per token, told before the ordinary listeners. Static, so every
	 * Session object holding the same token sees the same entry.
	 */
	protected static final SparseArray<ConnectionStateInterface> sPriorityListenables = new SparseArray<ConnectionStateInterface>();
    /**
     * Ordinary listeners per token, each list created on first use by getSessionListeners. This
     * map's monitor is also the lock taken by the token constructor and by getSessionStatus.
     */
    protected static final SparseArray<List<ConnectionStateInterface>> sListeners = new SparseArray<List<ConnectionStateInterface>>();
    /**
     * Count of authentication failures per token, used by the kSessionAuthenticationFailed branch
     * of onNotification. It is set back to zero on connect or after the retry limit.
     */
    protected static final SparseArray<Integer> sAuthenticationAttempts = new SparseArray<Integer>();
    /**
     * Negative codes defined here rather than in DecaturConstants. They serve only as labels in
     * getSessionStatusName and in the log line of onAuthenticationRequired.
     */
    private static final int SessionAuthenticationRequired = -10;
    private static final int SessionAuthenticationEntered = -11;
    private static final int SessionAuthenticationCancelled = -12;

    /**
	 * An implementation of the {@link ConnectionStateInterface} class that contains no actual implementation. Useful if you only want to override some of the methods, without the need to empty the method blocks yourself.
	 */
	public static class ConnectStatusListenable implements ConnectionStateInterface
	{
        /**
         * The value returned by isPermanent. It is a public field, so callers can set it after
         * construction, and it starts as false.
         */
        public boolean permanent = false;

        @Override
        public boolean isPermanent() {
            return permanent;
        }

        public void onInitialized(final Session session, final int token) { };

		public void onConnecting(final Session session, final int token) { };

		public void onConnected(final Session session, final int token) { };
		
		/**
		 * Session calls this after the specific callback for a rejection, a disconnection, an
		 * abort and the last authentication failure, so overriding this one method catches all of
		 * them.
		 */
		public void onConnectionFailed(Session session, int token) { };

		public void onDisconnecting(final Session session, final int token) { };

		public void onDisconnected(final Session session, final int token) { };

		public void onAborted(final Session session, final int token) { };
		
		public void onAuthenticating(final Session session, final int token) { };
		
		public void onAuthenticationFailed(final Session session, final int token) { };

		public void onAuthenticationRequired(final Session session, final int token) { };

		public void onRejected(final Session session, final int token) { };

		/**
		 * Called right after the int overload when a session is rejected. In that case the int
		 * overload receives the reject code in its token parameter, not the notification id.
		 */
		public void onRejected(final Session session, final String rejectString) { };

		public void onAccepting(final Session session, final int token) { };

		public void onAccepted(final Session session, final int token) { };

		public void onClosed(final Session session, final int token) { };

		public void onReconnecting(final Session session, final int token) { };

		public void onAwaitingUserAcknowledgement(final Session session, final int token) { };

		public void onSelecting(final Session session, final int token) { };

		public void onUnknownReturn(final Session session, final int token) {	};
	}
	
	/**
	 * @param coreInt - the CoreInterfaceable implementer used for all calls to the Core
	 */
	public Session(CoreInterfaceable coreInt)
	{
		super(coreInt);
	}
	
	/**
	 * @param coreInt
	 * @param token the token related to the session to use
	 */
	public Session(CoreInterfaceable coreInt, int token)
	{
		super(coreInt);
		
		// Assigned under the sListeners monitor, the same lock getSessionStatus holds while it
		// reads mToken.
		synchronized(sListeners) 
		{ 
			mToken = token; 
		};
	}

	/**
	 * Get the Session Status.
	 * @return - the Core's status for this session, -1 if there is no token, or 11 (kSessionClosed) if the Core call fails
	 */
	public int getSessionStatus()
	{
		synchronized(sListeners) 
		{
			// No token yet, or already closed: return -1 without asking the Core.
			if (mToken == -1) return -1;
			
			try {
				return getCoreMod().getSessionStatus(mToken);
			} catch (Exception e) {
				
				Log.e(TAG, "Exception when getting Session Status of token " + mToken + ": " + Log.getStackTrace(e));
			}
			
			// A failed Core call is reported as closed, so callers such as isSessionConnected get
			// a plain answer instead of an exception.
			return DecaturConstants.kSessionClosed;
		}
	}
	
	/**
	 * @return the name of the session, or an empty string if it is unavailable
	 */
	public String getSessionName() {
		return getTaggedSessionString(DecaturConstants.tagName);
	}

	/**
	 * If the session attempted to connect, but was refused, you may retrieve the reason string.
	 * @return a String describing the reason for session rejection
	 */
	public String getSessionRejectString(){
		// Like the name, the reason comes back as an empty string rather than null when it cannot
		// be read.
		return getTaggedSessionString(DecaturConstants.tagRejectString);		
	}

	/**
	 * @return a boolean to confirm that the session is connected or not. You MUST use this to determine whether calling functions on the session are reasonably likely to succeed.
	 */
	public boolean isSessionConnected() {
		// Each isSession* method makes its own Core query. Two of them in a row, as in disconnect,
		// may therefore see different statuses.
		return (getSessionStatus() == DecaturConstants.kSessionConnected);
	}

	/**
	 * 
	 * @return a boolean to determine if the session is connecting
	 */
	public boolean isSessionConnecting() {
		int sessionStatus = getSessionStatus();
		// Authenticating and awaiting user acknowledgement count as connecting too. So disconnect
		// treats a session in those states as live and asks the Core to disconnect it.
		return (sessionStatus == DecaturConstants.kSessionConnecting) || sessionStatus == DecaturConstants.kSessionAuthenticating || sessionStatus == DecaturConstants.kSessionAwaitingUserAcknowledgement;
	}
	
	public boolean isSessionDisconnected() {
		return (getSessionStatus() == DecaturConstants.kSessionDisconnected);
	}

	public boolean isSessionDisconnecting() {
		return (getSessionStatus() == DecaturConstants.kSessionDisconnecting);
	}
	
	public boolean isSessionAborted() {
		return (getSessionStatus() == DecaturConstants.kSessionAborted);
	}

	/**
	 * Returns an empty string in three cases: no token, a null from the Core, or an exception.
	 * Callers never receive null.
	 */
	private String getTaggedSessionString(int tag) {
		try {
			if (mToken == -1) {
				return "";
			}

			String taggedString = getCoreMod().getTaggedString(mToken, tag, "");

			return taggedString != null ? taggedString : "";
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception getting tagged session String: " + tag + ", " + Log.getStackTrace(e));
		}
		return "";
	}

	public int getRejectCode() {
		// Returns -1 both when there is no token and when the Core is missing. getTaggedInt also
		// passes -1 to the Core.
		int rejectCode = -1;
		try {
			rejectCode = getTaggedInt(DecaturConstants.tagRejectCode);
		} catch (CoreMissingException e) {
			Log.e(e);
		}
		return rejectCode;
	}
	
	/**
	 * Returns -1 at once, with no Core call, when no token is held. A CoreMissingException from
	 * getCoreMod is left for the caller.
	 */
	private int getTaggedInt(int tag) throws CoreMissingException {
		if (mToken == -1) {
			return -1;
		}
		
		return getCoreMod().getTaggedInt(mToken, tag, -1);
	}

	/**
	 * 
	 * Disconnects the session if it is connected or connecting, otherwise closes it in the Core
	 * 
	 * Must be called when you have finished with any Session
	 * 
	 */
	public void disconnect()
    {   
        Log.d(TAG, "disconnect()");
		// With no token there is nothing to disconnect or close, so the call does nothing beyond
		// the log line.
		if (mToken != -1)
		{
			try {
				// A live session is only asked to disconnect and keeps its token. Anything else
				// goes straight to destroy, including a status read that failed and came back as
				// closed.
				if (isSessionConnected() || isSessionConnecting())
				{
					Log.d(TAG, "Session is connected - calling disconnectSession()");
					getCoreMod().disconnectSession(mToken);
				}
				else
				{
					Log.d(TAG, "Session isn't connected");
					// destroy runs closeSession, which only posts the work to the main thread. So
					// mToken is still set when disconnect returns.
					destroy();
				}
			} catch (Exception e) {
				Log.e(TAG, "Exception disconnecting Client: " + Log.getStackTrace(e));
			}
		}
    }


	public boolean canDoFunctionKeys() throws CoreMissingException {
		// A single capability flag, read with false as the value passed to the Core. No disable
		// flag is consulted.
		return getCoreMod().getTaggedBool(mToken, DecaturConstants.tagCanDoFunctionKeys, false);
	}

	/**
	 * Tells if it is allowed to watch the connected Host
	 * @return true if it is allowed to watch the connected Host
	 */
	public boolean isWatchAvailable() throws CoreMissingException {
		boolean canDoViewWatch = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagCanDoViewWatch, false);
		boolean disableViewWatch = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewWatch, false);
		// True only when the capability is reported and the disable flag is off. For example,
		// canDoViewWatch true with disableViewWatch true gives false.
		return canDoViewWatch && !disableViewWatch;
	}
	
	/**
	 * Tells if it is allowed to control the connected Host
	 * @return true if it is allowed to control the connected Host
	 */
	public boolean isControlAvailable() throws CoreMissingException {
		boolean canDoViewControl = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagCanDoViewControl, false);
		boolean disableViewWatch = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewWatch, false);
		boolean disableViewShare = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewShare, false);
		boolean disableViewControl = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewControl, false);
		// Control also needs watch and share left enabled. Turning off either one makes this
		// false, even when canDoViewControl is true and disableViewControl is false. Each call
		// makes four Core reads.
		return canDoViewControl && !disableViewWatch && !disableViewShare && !disableViewControl;
	}
	
	/**
	 * Tells if it is permitted to share the connected Host's screen
	 * @return true if it is permitted to share the connected Host's screen
	 */
	public boolean isShareAvailable() throws CoreMissingException {
		boolean canDoViewShare = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagCanDoViewShare, false);
		boolean disableViewWatch = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewWatch, false);
		boolean disableViewShare = getCoreMod().getTaggedBool(mToken, DecaturConstants.tagDisableViewShare, false);
		// Share depends on watch as well: disableViewWatch true makes this false whatever the
		// share flags say.
		return canDoViewShare && !disableViewWatch && !disableViewShare;
	}
	public boolean isInventoryAvailable() throws CoreMissingException {
		// A single capability flag; no disable flag is consulted.
		return getCoreMod().getTaggedBool(mToken, DecaturConstants.tagCanDoInventory, false);
	}
	
	@Override
    public void destroy()
    {
		// Closing happens later, so the token and the per-token state are still in place when
		// destroy returns.
		closeSession();
    }

	public void closeSession() {
		// Posted to the main looper. The close, the map cleanup and the reset of mToken therefore
		// run on the main thread, after whatever is already queued there.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Checked inside the runnable, not before posting. A second closeSession queued
				// before the first one runs finds -1 and does nothing.
				if (mToken != -1) {
					try {
						Log.d(TAG, "closeSession()");

						getCoreMod().closeSession(mToken);
						// The static entries are removed while mToken still holds the key; setting
						// -1 first would leave them behind under the old token. Every Session
						// object sharing this token loses its listeners here.
						sListeners.remove(mToken);
						sPriorityListenables.remove(mToken);
						sAuthenticationAttempts.remove(mToken);
						mToken = -1;
					} catch (CoreMissingException e) {
						// If the Core is missing, the maps and mToken are left as they were, so a
						// later call enters this block again.
						Log.e(TAG, "Exception closing session", e);
					}
				}
			}
		});
	}
	/**
	 * Sends a message to the machine we are connected to.
	 *
	 * @param message the text of the message you wish to send
	 * @param timeout
	 *            - the display timeout sent along with the message
	 */
	public void sendMessage(String message, int timeout)
	{
		// Only a connected session sends. In any other status the call returns without sending or
		// logging anything.
		if (getSessionStatus() == DecaturConstants.kSessionConnected)
		{
			try {
				// For message "Hi" and timeout 30 this builds an object with Text "Hi" and Timeout
				// as the string "30", not a number.
				JSONObject theMessage = new JSONObject();

				try {
					theMessage.put("Text", message);
					theMessage.put("Timeout", String.valueOf(timeout));

				} catch (JSONException e) {
					// A failed put is only printed. The object, possibly missing that key, is
					// still sent below.
					e.printStackTrace();
				}

				Log.v(TAG, "message(" + mToken + ", " + theMessage.toString() + ")");
				getCoreMod().message(mToken,  theMessage.toString());
			} catch (Exception e) {
				Log.e(TAG, "Exception while sending message: " + Log.getStackTrace(e));
			}
		}
	}
	
	/**
	 * The notification level will move through the following levels throughout this Session. This code will be passed into onNotification as the status code.<br>
	 * @param notificationClass - the class of the notification; only session notifications (5) are handled
	 * @param notificationId - the ID of the notification, passed on to the listeners
	 * @param error - not used
	 * @param status - one of the session status codes, see {@link #getSessionStatusName(int)}
	 */
	@Override
	public void onNotification(int notificationClass, int notificationId, int error, int status)
	{
		// Check to ensure the notification is for a Session, otherwise drop out
		if (notificationClass != DecaturConstants.CN_SESSIONSTATUSCHANGED)
			return;

		// The try covers the whole dispatch. An exception thrown by any listener stops the
		// remaining listeners for this notification and is only logged.
		try
		{
			
			Log.logNotification("Session", notificationClass, notificationId, error, status);

			// Each status maps to one or more on* methods of this object, which then pass it on to
			// the listeners. Some statuses also raise onConnectionFailed after their own callback.
			switch (status)
			{
                case DecaturConstants.kSessionInitialized:
                    onInitialized(this, notificationId);
                    break;
				case DecaturConstants.kSessionConnecting:
					onConnecting(this, notificationId);
					break;

				case DecaturConstants.kSessionConnected:
					onConnected(this, notificationId);
					break;

				case DecaturConstants.kSessionAuthenticating:
					onAuthenticating(this, notificationId);
					break;

				case DecaturConstants.kSessionDisconnecting:
					onDisconnecting(this, notificationId);
					break;

				case DecaturConstants.kSessionClosed:
					onClosed(this, notificationId);
					break;

				case DecaturConstants.kSessionAccepting:
					onAccepting(this, notificationId);
					break;

				case DecaturConstants.kSessionAccepted:
					onAccepted(this, notificationId);
					break;

				case DecaturConstants.kSessionReconnecting:
					onReconnecting(this, notificationId);
					break;

				case DecaturConstants.kSessionAwaitingUserAcknowledgement:
					onAwaitingUserAcknowledgement(this, notificationId);
					break;

				case DecaturConstants.kSessionRejected:
                    // The reject code is -1 when it could not be read. The text comes from
                    // getRejectString, which here returns an empty string unless a subclass
                    // overrides it.
                    final int rejectCode = getRejectCode();
                    final String rejectString = getRejectString(rejectCode);
					onRejected(this, rejectCode);
                    onRejected(this, rejectString);
                    // Listeners see three calls in this order: the code, the text, then the
                    // general connection failure.
                    onConnectionFailed(this, notificationId);
					break;

				case DecaturConstants.kSessionDisconnected:
					onDisconnected(this, notificationId);
                    // Every disconnection is also reported as a connection failure, including one
                    // that follows a disconnect the caller asked for.
                    onConnectionFailed(this, notificationId);
					break;

				case DecaturConstants.kSessionAuthenticationFailed:
                    // Ask for credentials again up to five times before reporting the failure
                    setAuthenticationAttempts(getAuthenticationAttempts()+1);
                    // Trace from a count of 0. Failures one to five raise the counter to 1 through
                    // 5, and each one asks for credentials again. The sixth makes it 6, which sets
                    // it back to 0 and reports the failure, so the next attempt starts a new
                    // cycle.
                    if (getAuthenticationAttempts() <= 5) {
                        onAuthenticationRequired(this, notificationId);
                    } else {
                        setAuthenticationAttempts(0);
                        onAuthenticationFailed(this, notificationId);
                        onConnectionFailed(this, notificationId);
                    }
                    break;
				
				case DecaturConstants.kSessionAborted:
					onAborted(this, notificationId);
                    // Aborts are also reported as connection failures.
                    onConnectionFailed(this, notificationId);
					break;
					
				case DecaturConstants.kSessionSelecting:
					onSelecting(this, notificationId);
					break;

				default:
					// kSessionInitializing has a name in getSessionStatusName but no case in this
					// switch.
					onUnknownReturn(this, notificationId);
					break;
			}
		} 
		catch (Exception e) 
		{
			Log.e(e);
		}
	}

    /**
     * Checks the codes one after another and returns the first match, so a code equal to two
     * constants gets the earlier name. Anything unmatched gets the fallback text with the code;
     * for example, 99 gives "Unknown Notification! code: 99". Within this class it is used only
     * for log messages.
     */
    public static String getSessionStatusName(int code) {
        if (code == DecaturConstants.kSessionInitializing)
            return "kSessionInitializing";

        if (code == DecaturConstants.kSessionInitialized)
            return "kSessionInitialized";

        if (code == DecaturConstants.kSessionConnecting)
            return "kSessionConnecting";

        if (code == DecaturConstants.kSessionConnected)
            return "kSessionConnected";

        if (code == DecaturConstants.kSessionAborted)
            return "kSessionAborted";

        if (code == DecaturConstants.kSessionAuthenticating)
            return "kSessionAuthenticating";

        if (code == SessionAuthenticationRequired)
            return "SessionAuthenticationRequired";

        if (code == DecaturConstants.kSessionAuthenticationFailed)
            return "kSessionAuthenticationFailed";

        if (code == SessionAuthenticationEntered)
            return "SessionAuthenticationEntered";

        if (code == SessionAuthenticationCancelled)
            return "SessionAuthenticationCancelled";

        if (code == DecaturConstants.kSessionDisconnecting)
            return "kSessionDisconnecting";

        if (code == DecaturConstants.kSessionDisconnected)
            return "kSessionDisconnected";

        if (code == DecaturConstants.kSessionRejected)
            return "kSessionRejected";

        if (code == DecaturConstants.kSessionClosed)
            return "kSessionClosed";

        if (code == DecaturConstants.kSessionAwaitingUserAcknowledgement)
            return "kSessionAwaitingUserAcknowledgement";

        if (code == DecaturConstants.kSessionAccepting)
            return "kSessionAccepting";

        if (code == DecaturConstants.kSessionAccepted)
            return "kSessionAccepted";

        if (code == DecaturConstants.kSessionReconnecting)
            return "kSessionReconnecting";

        if (code == DecaturConstants.kSessionSelecting)
            return "kSessionSelecting";

        // Unknown code found
        return "Unknown Notification! code: " + code;
    }

    public void callOnDisconnected(final int notificationId) {
        // Feeds a made-up disconnected status through onNotification, so listeners see what a Core
        // notification would produce, including the extra onConnectionFailed. onNotification
        // ignores the error argument.
        onNotification(DecaturConstants.CN_SESSIONSTATUSCHANGED, notificationId, DecaturConstants.kNoError, DecaturConstants.kSessionDisconnected);
    }

    public void callOnConnected(int notificationId) {
        // Same path for connected, which also sets the authentication counter back to zero in
        // onConnected.
        onNotification(DecaturConstants.CN_SESSIONSTATUSCHANGED, notificationId, DecaturConstants.kNoError, DecaturConstants.kSessionConnected);
    }

    private void setAuthenticationAttempts(int authenticationAttempts) {
        // Keyed by the current mToken; with no token, the count is stored under -1.
        sAuthenticationAttempts.put(mToken, authenticationAttempts);
    }

    public int getAuthenticationAttempts() {
        // A read also creates a zero entry for the token. The entry stays until closeSession
        // removes it.
        if (sAuthenticationAttempts.get(mToken) == null) {
            sAuthenticationAttempts.put(mToken, 0);
        }
        return sAuthenticationAttempts.get(mToken);
    }

    private ConnectionStateInterface getPriorityListener() {
        // Looked up by mToken on each call, so the result belongs to the token, not to this
        // object.
        return sPriorityListenables.get(mToken);
    }

    public void addPriorityListener(ConnectStatusListenable connectionListenable) {
        // Replaces any priority listener already set for this token; there is only one per token.
        sPriorityListenables.put(mToken, connectionListenable);
    }

    public void removePriorityListener() {
        sPriorityListenables.remove(mToken);
    }

    private List<ConnectionStateInterface> getSessionListeners() {
        // Created on first use, so callers never get null. The list is synchronized, and dispatch
        // copies it before iterating, so a listener may add or remove itself from inside a
        // callback.
        if (sListeners.get(mToken) == null) {
            sListeners.put(mToken, Collections.synchronizedList(new ArrayList<ConnectionStateInterface>()));
        }

        return sListeners.get(mToken);
    }

    protected List<ConnectionStateInterface> getListeners() {
        // Dispatch reads listeners through this protected method, while add, remove and clear go
        // straight to getSessionListeners. A subclass overriding it changes who is told, not where
        // registrations are stored.
        return getSessionListeners();
    }

    public void addListener(Session.ConnectStatusListenable listener) {
        // A listener added twice is told twice. Removing it takes out only one occurrence.
        getSessionListeners().add(listener);
    }

    public void removeListener(ConnectStatusListenable connectStatusListenable) {
        getSessionListeners().remove(connectStatusListenable);
    }

    public void clearConnectionStateListeners() {
        // The priority listener stays in place.
        getSessionListeners().clear();
    }

    /**
     * <p>The following method notifies the application as the Core progresses through the states of establishing a Session.</p>
     * <p>Implementers of the {@link ConnectionStateInterface} interface can receive callbacks as the Core progresses through its differing session states</p>
     *
     * @see Session#addListener(com.zalmetix.decatur.object.Session.ConnectStatusListenable)
     * @see Session#removeListener(com.zalmetix.decatur.object.Session.ConnectStatusListenable)
     */
    @Override
    public void onInitialized(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionInitialized));

        // The copy is built from the synchronized list in one step. Changes that callbacks make to
        // the list take effect only at the next dispatch.
        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        // The priority listener goes first, before any ordinary listener.
        if (getPriorityListener() != null) {
            getPriorityListener().onInitialized(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onInitialized(this, token);
        }
    }

    /**
     * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
     */
    @Override
    public void onConnecting(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionConnecting));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onConnecting(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onConnecting(this, token);
        }
    }
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onConnected(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionConnected));

        // A successful connection clears the failure count, so a later authentication round starts
        // again with the full number of retries.
        setAuthenticationAttempts(0);

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onConnected(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onConnected(this, token);
        }
	}

    @Override
    public void onConnectionFailed(Session session, int token) {
        // Logs plain text because there is no single status code for this event. onNotification
        // raises it after a rejection, a disconnection, an abort or the last authentication
        // failure.
        Log.d(TAG, "Connection Failed");

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onConnectionFailed(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onConnectionFailed(this, token);
        }
    }

    /**
     * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
     */
    @Override
    public void onAborted(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAborted));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAborted(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAborted(this, token);
        }
    }
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onAuthenticating(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAuthenticating));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAuthenticating(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAuthenticating(this, token);
        }
	}
    /**
     * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
     */
    @Override
    public void onAuthenticationRequired(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(SessionAuthenticationRequired));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAuthenticationRequired(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAuthenticationRequired(this, token);
        }
    }
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onAuthenticationFailed(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAuthenticationFailed));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAuthenticationFailed(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAuthenticationFailed(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onDisconnecting(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionDisconnecting));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onDisconnecting(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onDisconnecting(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onDisconnected(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionDisconnected));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onDisconnected(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onDisconnected(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onRejected(final Session session, final int token) {
        // No log line here; the string overload, which onNotification calls next, logs the
        // rejection with its text.
        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onRejected(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onRejected(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onRejected(final Session session, final String rejectString) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionRejected) + ": " + rejectString);

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onRejected(this, rejectString);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onRejected(this, rejectString);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onClosed(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionClosed));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onClosed(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onClosed(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onAccepting(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAccepting));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAccepting(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAccepting(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onAccepted(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAccepted));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAccepted(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAccepted(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onReconnecting(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionReconnecting));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onReconnecting(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onReconnecting(this, token);
        }
	}
	/**
	 * {@link #onInitialized(com.zalmetix.decatur.object.Session, int)}
	 */
	@Override
	public void onAwaitingUserAcknowledgement(final Session session, final int token) {
        Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionAwaitingUserAcknowledgement));

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onAwaitingUserAcknowledgement(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onAwaitingUserAcknowledgement(this, token);
        }
	}
	/**
	 * Only logs the status; listeners are not notified.
	 */
	@Override
	public void onSelecting(Session session, int token) {
		Log.d(TAG, getSessionStatusName(DecaturConstants.kSessionSelecting));
	}

	/**
	 * Passes on notifications whose status this class does not handle, so they are not lost.
	 */
	@Override
	public void onUnknownReturn(final Session session, final int token) {
        Log.d(TAG, "Unknown return");

        List<ConnectionStateInterface> copyListeners = new ArrayList<ConnectionStateInterface>(getListeners());

        if (getPriorityListener() != null) {
            getPriorityListener().onUnknownReturn(this, token);
        }

        for (ConnectionStateInterface connState : copyListeners)
        {
            connState.onUnknownReturn(this, token);
        }
	}

    protected String getRejectString(int i) {
        // Returns empty text for every code here. onRejected(Session, String) passes on whatever
        // this returns, so a subclass can supply readable reasons by overriding it.
        return "";
    }

    @Override
    public boolean isPermanent() {
        // A Session itself is never permanent, unlike a ConnectStatusListenable, whose field can
        // be set.
        return false;
    }
}
