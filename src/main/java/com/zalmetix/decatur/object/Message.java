package com.zalmetix.decatur.object;

/**
 * A message of the inbox, sent by the core.
 */
public class Message {

    /**
     * The icon the sender gave the message.
     */
    public enum Priority {
        None, Information, Question, Warning, Stop
    }

    private final int mToken;
    private final String mSender;
    private final String mText;
    private final Priority mPriority;

    public Message( int token, String sender, String text, Priority priority ) {
        mToken = token;
        mSender = sender;
        mText = text;
        mPriority = priority;
    }

    public int getToken( ) {
        return mToken;
    }

    public String getSender( ) {
        return mSender;
    }

    public String getText( ) {
        return mText;
    }

    public Priority getPriority( ) {
        return mPriority;
    }
}
