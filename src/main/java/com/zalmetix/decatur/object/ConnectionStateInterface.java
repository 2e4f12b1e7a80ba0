/*
 * Declares callbacks for a session's connection states, one method per state, each receiving the
 * affected Session plus an int context; isPermanent is the one query among them. An implementation
 * reacts to whichever state notification it is given, and the interface itself fixes no order
 * between states.
 */
package com.zalmetix.decatur.object;

public interface ConnectionStateInterface {

    public abstract boolean isPermanent();

    public abstract void onUnknownReturn(Session session, int context);

    public abstract void onInitialized(Session session, int context);

    public abstract void onConnected(Session session, int context);

    public abstract void onAccepting(Session session, int context);

    public abstract void onClosed(Session session, int context);

    public abstract void onDisconnecting(Session session, int context);

    public abstract void onSelecting(Session session, int context);

    public abstract void onAuthenticating(Session session, int context);

    public abstract void onConnecting(Session session, int context);

    public abstract void onRejected(Session session, int context);

    /**
     * Overload of onRejected that carries a textual reason instead of an int context, so
     * implementations must handle both forms.
     */
    public abstract void onRejected(Session session, String reason);

    public abstract void onAccepted(Session session, int context);

    public abstract void onDisconnected(Session session, int context);

    public abstract void onReconnecting(Session session, int context);

    public abstract void onAuthenticationRequired(Session session, int context);

    public abstract void onAuthenticationFailed(Session session, int context);

    public abstract void onAwaitingUserAcknowledgement(Session session, int context);

    public abstract void onConnectionFailed(Session session, int context);

    public abstract void onAborted(Session session, int context);

}
