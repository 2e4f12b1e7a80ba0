/*
 * Wraps a list held by the core module and identified by mToken, and turns the core's list
 * notifications into listener callbacks. The three-argument constructor creates the list and
 * registers mDefaultNotifiable. That notifiable logs each notification and routes it to the
 * matching fan-out method, which calls every registered ListListenable in the order they were
 * added. Reads query the core through mToken and fall back to 0 or -1 when the token is -1 or a
 * core call throws. destroy closes the list and sets mToken to -1, so later reads return those
 * fallbacks.
 */
package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the CoreMods List interface.
 */

public class CoreList extends CoreInterfaceObject {

    private static final String TAG = "CoreList";
    /**
     * Plain ArrayList; add, remove and the fan-out loops use it without locking.
     */
    protected List<ListListenable> mListeners = new ArrayList<ListListenable>();

    public CoreList(CoreInterfaceable coreInterface) throws CoreMissingException {
        super(coreInterface);
    }

    public CoreList(CoreInterfaceable coreInterface, final int listType) throws CoreMissingException {
        this(coreInterface, listType, "");
    }

    /**
     * mDefaultNotifiable is a field initializer, so it is already set when this body runs after
     * super() and can be passed to createList.
     */
    public CoreList(CoreInterfaceable coreInterface, final int listType, final String policyData) throws CoreMissingException {
        super(coreInterface);

        // create the list
        mToken = getCoreMod().createList(getUserID(), listType, policyData, mDefaultNotifiable);
    }

    /**
     * Concrete class with empty bodies, so a subclass overrides only the callbacks it needs and
     * ignores the rest.
     */
    public static class ListListenable {

        public void listItemAdded(int context, int extra) {
        }

        public void listItemCleared(int context, int extra) {
        }

        public void listItemRemoved(int context, int extra) {
        }

        public void listItemUpdated(int context, int extra) {
        }

        public void listUpdated(int context, int extra) {
        }

    }

    /**
     * Skips a listener already present by equals, so each listener is notified at most once per
     * event.
     */
    public void addListener(ListListenable listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ListListenable listener) {
        mListeners.remove(listener);
    }

    public void clearAllListeners(){
        mListeners.clear();
    }

    public void listItemAdded(int context, int extra) {
        for (ListListenable listListenable : mListeners) {
            listListenable.listItemAdded(context, extra);
        }
    }

    public void listItemRemoved(int context, int extra) {
        for (ListListenable listListenable : mListeners) {
            listListenable.listItemRemoved(context, extra);
        }
    }

    public void listUpdated(int context, int extra) {
        for (ListListenable listListenable : mListeners) {
            listListenable.listUpdated(context, extra);
        }

    }

    public void listItemUpdated(int context, int extra) {
        for (ListListenable listListenable : mListeners) {
            listListenable.listItemUpdated(context, extra);
        }
    }

    public void listItemCleared(int context, int extra) {
        for (ListListenable listListenable : mListeners) {
            listListenable.listItemCleared(context, extra);
        }
    }

    /**
     * Writes nothing unless logging is enabled. Only the five list codes are logged here; any
     * other code is logged as unknown by the notifiable instead.
     */
    private static void logNotification(int notification, int parm, int context, int extra) {
        if (Log.isLoggingEnabled() == true) {

            if (notification == DecaturConstants.CN_LISTITEMADDED) {
                Log.d(TAG, "CN_LISTITEMADDED, context(" + context + "), extra(" + extra + ")");
            }

            if (notification == DecaturConstants.CN_LISTITEMREMOVED) {
                Log.d(TAG, "CN_LISTITEMREMOVED, context(" + context + "), extra(" + extra + ")");
            }

            if (notification == DecaturConstants.CN_LISTITEMUPDATED) {
                Log.d(TAG, "CN_LISTITEMUPDATED, context(" + context + "), extra(" + extra + ")");
            }

            if (notification == DecaturConstants.CN_LISTUPDATED) {
                Log.d(TAG, "CN_LISTUPDATED, context(" + context + "), extra(" + extra + ")");
            }

            if (notification == DecaturConstants.CN_LISTCLEARED) {
                Log.d(TAG, "CN_LISTCLEARED, context(" + context + "), extra(" + extra + ")");
            }

        }
    }

    public Notifiable mDefaultNotifiable = new Notifiable()
    {
        @Override
        public void onNotification(int notification, int parm, int context, int extra) {
            // Catching here means an exception from one listener stops the remaining listeners for
            // this notification but never propagates back into the core.
            try{
                logNotification(notification, parm, context, extra);

                if ( notification == DecaturConstants.CN_LISTITEMADDED ) {
                    listItemAdded(context, extra);
                }
                 else if ( notification == DecaturConstants.CN_LISTITEMREMOVED ) {
                     listItemRemoved(context, extra);
                }
                else if ( notification == DecaturConstants.CN_LISTUPDATED ) {
                    listUpdated(context, extra);
                }
                else if ( notification == DecaturConstants.CN_LISTCLEARED ) {
                    // The cleared code is dispatched to listItemCleared.
                    listItemCleared( context, extra );
                }
                else if ( notification == DecaturConstants.CN_LISTITEMUPDATED ) {
                    listItemUpdated( context, extra );
                }
                else {
                    Log.logNotification( "Unknown Notification", notification, parm, context, extra );
                }

            } catch (Exception e){
                Log.e(e);
            }
        }
    };


    @Override
    public void destroy( ) {

        // A value of -1 marks a list that is already closed or was never created.
        if ( mToken != -1 ) {

            try {
                // The token is copied and reset before closeList, so a second destroy skips the
                // close, and mToken stays -1 even if closeList throws.
                final int tempToken = mToken;
                mToken = -1;

                // we now have a result
                getCoreMod().closeList( tempToken );
            } catch (CoreMissingException exception) {
                Log.e( exception );
            }
        }
    }

    /**
     * Get the count of nodes in this list
     *
     * @return the number of nodes in the list
     */
    public int getCount( ) {
        // Returns 0 for a closed list or when getListSize throws.
        try {
            if ( mToken != -1 ) {
                return getCoreMod().getListSize( mToken, 0 );
            }

        } catch (Exception exception) {
            Log.e(exception);
        }

        return 0;
    }

    /**
     * @param token The token of interest
     * @return the index of the node in the list.
     */
    public int getIndexOfToken( int token ) {

        if ( mToken == -1 ) {
            return -1;
        }

        if ( token == -1 ) {
            return -1;
        }

        // Linear scan with one core call per index, returning the first match. For the list [7,
        // 12, 7], token 7 gives 0 and token 5 gives -1. An exception partway through also gives
        // -1.
        try {
            final int count = getCount( );
            for ( int index = 0; index < count; index++ ) {
                int value = getCoreMod().getListedNode( mToken, index);
                if ( value == token ) {
                    return index;
                }
            }
        } catch ( Exception e ) {
            Log.e(TAG, "Error retrieving index: " + token+", "+Log.getStackTrace(e));
        }
        return -1;
    }


    /**
     * Simple method to return the token, if any, at specified index.
     * @param index of the token to retrieve
     * @return token, -1 otherwise
     */
    public int getTokenAtIndex(int index) {
        // Unlike getIndexOfToken, this does not check for mToken == -1 first. It returns -1 only
        // when getListedNode throws.
        int listedToken = -1;
        try {
            listedToken = getCoreMod().getListedNode(mToken, index);
        } catch (Exception exception) {
            Log.e(TAG, "Exception while trying to get node at index: " + index + ": "+Log.getStackTrace(exception));
        }
        return listedToken;
    }

    /**
     * return a list of tokens
     */
    public List<Integer> getTokenList(){
        List<Integer> tokenList = new ArrayList<Integer>();
        // getCount() is re-evaluated on every pass, so the loop follows the list size as it stands
        // at each step. Entries whose lookup failed are stored as -1.
        for (int i = 0; i < getCount(); i++){
            int token = getTokenAtIndex(i);
            tokenList.add(token);
        }
        return tokenList;
    }

    /**
     * return an array of int representing tokens
     */
    public int[] getTokenArray(){
        // The count is read once, so the array length is fixed even if the list changes while it
        // is being filled. Slots whose lookup failed hold -1.
        int count = getCount();
        int[] tokenArray = new int[count];
        for (int i = 0; i < count; i++){
            int token = getTokenAtIndex(i);
            tokenArray[i] = token;
        }
        return tokenArray;
    }




}
