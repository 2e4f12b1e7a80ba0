package com.zalmetix.library.common.util;

import android.content.Intent;
import android.os.Bundle;

import com.zalmetix.library.common.adapter.MultiSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for adding values to a bundle
 */
public class BundleUtils {

    /**
     * Each value type has one fixed key, so a bundle holds at most one value per type and a second
     * add of that type replaces the first.
     */
    protected static final String BUNDLE_INT = "int";
    protected static final String BUNDLE_INT_ARRAY = "intArray";
    private static final String BUNDLE_STRING = "string";
    private static final String BUNDLE_BOOLEAN = "boolean";
    private static final String BUNDLE_ACTION = "action";
    private static final String BUNDLE_ACTIVITY = "activity";
    private static final String BUNDLE_RESTART = "restart";
    private static final String BUNDLE_SAVED_INSTANCE_STATE = "savedInstanceState";
    private static final String BUNDLE_COLUMN_INFORMATION = "BUNDLE_COLUMN_INFORMATION";
    private static final String BUNDLE_MULTI_SELECT_ACTIVE = "MultiSelectActive";

    private static final String BUNDLE_NEW_CHAT_FLAG = "newChatFlag";

    private static final String BUNDLE_ADDRESS = "address";
    private static final String BUNDLE_HOSTNAME = "hostname";

    /**
     * Holds the pair read back by getHostnameAndAddressFromBundle; a field is null when its key
     * was absent, since the constructor replaces the empty defaults.
     */
    public static class HostnameAndAddress {
        private String mAddress = "";
        private String mHostname = "";

        /**
         * Takes address first, the reverse of the hostname-first order in
         * addHostnameAndAddressToBundle.
         */
        public HostnameAndAddress(String address, String hostname) {
            this.mAddress = address;
            this.mHostname = hostname;
        }

        public String getAddress() {
            return mAddress;
        }

        public String getHostname() {
            return mHostname;
        }
    }

    public static void addHostnameAndAddressToBundle(String hostname, String address, Bundle bundle) {
        bundle.putString(BUNDLE_HOSTNAME, hostname);
        bundle.putString(BUNDLE_ADDRESS, address);
    }

    public static HostnameAndAddress getHostnameAndAddressFromBundle(Bundle bundle) {

        String hostname = bundle.getString(BUNDLE_HOSTNAME);
        String address = bundle.getString(BUNDLE_ADDRESS);

        // Address is passed first to match the constructor, not the order the two values were
        // read.
        return new HostnameAndAddress(address, hostname);
    }

    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";

    /**
     * Adds a savedInstanceState to a bundle
     *
     * @param saveInstanceState - saveInstanceState
     * @param bundle            - bundle to add to.
     */
    public static void addSavedInstanceStateToBundle(Bundle bundle, Bundle saveInstanceState) {
        // Bundle comes first, then the state, which is nested whole as a sub-bundle under its own
        // key.
        bundle.putBundle(BUNDLE_SAVED_INSTANCE_STATE, saveInstanceState);
    }

    /**
     * gets the savedInstanceState from the bundle
     */
    public static Bundle getSavedInstanceStateFromBundle(Bundle bundle) {
        // Returns null when no saved state was added.
        return bundle.getBundle(BUNDLE_SAVED_INSTANCE_STATE);
    }

    /**
     * Gets an intent with the username and password from the users
     *
     * @param username - username of the client
     * @param password - password of the client
     * @return - the intent with the username and password from the users
     */
    public static Intent getIntentFromUsernameAndPassword(String username, String password) {
        Intent intent = new Intent();
        intent.putExtra(USERNAME, username);
        intent.putExtra(PASSWORD, password);

        return intent;
    }

    /**
     * Gets the username and password from an intent
     *
     * @return - String[] containing usernames{0} and password{1}
     */
    public static String[] getUsernameAndPasswordFromIntent(Intent intent) {
        // Always two slots, username at 0 and password at 1; a slot is null when its extra is
        // absent.
        String[] usernameAndPassword = new String[2];

        usernameAndPassword[0] = intent.getStringExtra(USERNAME);
        usernameAndPassword[1] = intent.getStringExtra(PASSWORD);

        return usernameAndPassword;
    }

    /**
     * Turns a string into a bundle
     *
     * @param string - a string to turn into a bundle
     * @return - the bundle that contains the string
     */
    public static Bundle getBundleFromString(String string) {
        Bundle bundle = new Bundle();
        addStringToBundle(bundle, string);

        return bundle;
    }

    /**
     * Gets a string and puts into an intent
     *
     * @param string - string to put into the intent
     * @return the intent with the string in it
     */
    public static Intent getIntentFromString(String string) {
        Intent intent = new Intent();
        // putExtras copies the entries to the top level of the intent's extras, which is where
        // getStringFromIntent looks them up.
        intent.putExtras(getBundleFromString(string));

        return intent;
    }

    /**
     * Gets the string from the bundle
     *
     * @param bundle - the bundle with the string in it
     * @return - the string from the bundle
     */
    public static String getStringFromBundle(Bundle bundle) {
        return bundle.getString(BUNDLE_STRING);
    }

    /**
     * Gets a string from an intent
     *
     * @param intent - intent with a string in it
     * @return - the string from the intent
     */
    public static String getStringFromIntent(Intent intent) {
        // The intent must carry extras; getExtras() returns null otherwise and the lookup throws
        // NullPointerException.
        return getStringFromBundle(intent.getExtras());
    }

    /**
     * Adds a string to a bundle
     *
     * @param bundle - the bundle to add the string to
     * @param string - the string to add to the bundle
     */
    public static void addStringToBundle(Bundle bundle, String string) {
        bundle.putString(BUNDLE_STRING, string);
    }

    /**
     * Puts the int into a new Bundle
     *
     * @param intNumber - int to put into the bundle
     * @return a bundle with the int in it
     */
    public static Bundle getBundleFromInt(int intNumber) {
        Bundle bundle = new Bundle();
        addIntToBundle(bundle, intNumber);

        return bundle;
    }

    /**
     * Adds an integer to a bundle
     *
     * @param bundle    - the bundle to add the int to
     * @param intNumber - integer to add to the bundle
     */
    public static void addIntToBundle(Bundle bundle, int intNumber) {
        bundle.putInt(BUNDLE_INT, intNumber);
    }

    /**
     * Puts an int array into a new bundle
     *
     * @param ints - a set of integers to go into a bundle
     * @return the bundle with the integers in it
     */
    public static Bundle getBundleFromIntArray(int[] ints) {
        Bundle bundle = new Bundle();

        addIntArrayToBundle(bundle, ints);

        return bundle;
    }

    /**
     * Adds an int array to a bundle
     *
     * @param bundle - the bundle to add the int to
     * @param ints   - array of integers
     */
    public static void addIntArrayToBundle(Bundle bundle, int[] ints) {

        bundle.putIntArray(BUNDLE_INT_ARRAY, ints);
    }

    public static Bundle addIntListToBundle(Bundle bundle, List<Integer> ints) {
        addIntArrayToBundle(bundle, CollectionUtils.convertIntegerListToArray(ints));

        return bundle;
    }

    /**
     * Puts the int into a new Intent
     */
    public static Intent getIntentFromInt(int intNumber) {
        Intent intent = new Intent();
        intent.putExtras(getBundleFromInt(intNumber));

        return intent;
    }

    /**
     * Gets an int from a bundle
     *
     * @param bundle - the bundle to get the int from
     * @return the int in the bundle
     */
    public static int getIntFromBundle(Bundle bundle) {
        // Returns 0 when no int was stored, which cannot be told apart from a stored 0.
        return bundle.getInt(BUNDLE_INT);
    }

    public static int[] getIntArrayFromBundle(Bundle bundle) {
        return bundle.getIntArray(BUNDLE_INT_ARRAY);
    }

    public static List<Integer> getIntListFromBundle(Bundle bundle) {
        // Reads the same key as getIntArrayFromBundle, so arrays added through either the array or
        // the list method are found.
        return CollectionUtils.convertIntArrayToIntegerList(bundle.getIntArray(BUNDLE_INT_ARRAY));
    }

    /**
     * Adds the int to the intent
     */
    public static void addIntToIntent(Intent intent, int intNumber) {
        // Uses the same key as getBundleFromInt, so getIntFromIntent reads values put either way.
        intent.putExtra(BUNDLE_INT, intNumber);
    }

    /**
     * Gets an int from an intent
     *
     * @param intent - the intent to get the int from
     * @return the int in the bundle
     */
    public static int getIntFromIntent(Intent intent) {
        return getIntFromBundle(intent.getExtras());
    }

    /**
     * Gets a boolean from a bundle
     *
     * @param bundle - the bundle to get the boolean from
     * @return the boolean in the bundle
     */
    public static boolean getBooleanFromBundle(Bundle bundle) {
        // Returns false when the key is absent.
        return bundle.getBoolean(BUNDLE_BOOLEAN);
    }

    /**
     * Puts the boolean into a new Bundle
     *
     * @return a bundle with the boolean in it
     */
    public static Bundle getBundleFromBoolean(boolean boolValue) {
        return addBooleanToBundle(new Bundle(), boolValue);
    }

    /**
     * adds a boolean to a bundle
     *
     * @param bundle    - the bundle to add the boolean to
     * @param boolValue - boolean to put into the bundle
     * @return the bundle with a new boolean added to it
     */
    public static Bundle addBooleanToBundle(Bundle bundle, boolean boolValue) {
        bundle.putBoolean(BUNDLE_BOOLEAN, boolValue);
        // Returns the same bundle so calls can be chained, as getBundleFromBoolean does.
        return bundle;
    }


    /**
     * Puts the action into the bundle
     */
    public static void addActionToBundle(Bundle bundle, String action) {
        bundle.putString(BUNDLE_ACTION, action);
    }

    /**
     * Gets an action from the bundle
     */
    public static String getActionFromBundle(Bundle bundle) {
        return bundle.getString(BUNDLE_ACTION);
    }

    /**
     * Gets an action from the intent
     */
    public static String getActionFromIntent(Intent intent) {
        // Throws NullPointerException when the intent has no extras; returns null when extras
        // exist without an action.
        return intent.getExtras().getString(BUNDLE_ACTION);
    }

    /**
     * Puts the action into a new Bundle
     */
    public static Bundle getBundleFromAction(String action) {
        Bundle bundle = new Bundle();
        addActionToBundle(bundle, action);

        return bundle;
    }

    /**
     * Puts the activity action into the bundle
     */
    public static void addActivityToBundle(Bundle bundle, String activity) {
        bundle.putString(BUNDLE_ACTIVITY, activity);
    }

    /**
     * Gets an activity from the bundle
     */
    public static String getActivityFromBundle(Bundle bundle) {
        return bundle.getString(BUNDLE_ACTIVITY);
    }

    /**
     * Gets an activity from the intent
     */
    public static String getActivityFromIntent(Intent intent) {
        // As with getActionFromIntent, an intent without extras throws here.
        return intent.getExtras().getString(BUNDLE_ACTIVITY);
    }

    /**
     * Puts the activity class name into a new Bundle under the action key
     */
    public static Bundle getBundleFromActivity(String activityClassName) {
        Bundle bundle = new Bundle();
        // The value lands under the action key, so only getActionFromBundle and
        // getActionFromIntent return it; getActivityFromBundle finds nothing.
        addActionToBundle(bundle, activityClassName);

        return bundle;
    }

    /**
     * Puts the restart flag into the bundle
     */
    public static void addRestartFlagToBundle(Bundle bundle, boolean restart) {
        bundle.putBoolean(BUNDLE_RESTART, restart);
    }

    /**
     * Gets the restart flag from the bundle
     */
    public static boolean getRestartFlagFromBundle(Bundle bundle) {
        // Returns false when the flag was never set.
        return bundle.getBoolean(BUNDLE_RESTART);
    }

    /**
     * Adds a flag to indicate that this is a new chat and anything currently in the input stream
     * should be ignored.
     *
     * @param bundle  - bundle to add to
     * @param newChat - true if it is for a new chat.
     */
    public static void addNewChatFlagToBundle(Bundle bundle, boolean newChat) {
        bundle.putBoolean(BUNDLE_NEW_CHAT_FLAG, newChat);
    }

    /**
     * Gets the new chat flag from the bundle
     */
    public static boolean getNewChatFlagFromBundle(Bundle bundle) {
        // An absent flag reads as false, meaning not a new chat.
        return bundle.getBoolean(BUNDLE_NEW_CHAT_FLAG);
    }

    /**
     * Stores the column number for a grid view in the bundle.
     *
     * @param bundle - Bundle to stash the column number in.
     */
    public static void addColumnNumberToBundle(Bundle bundle, int columnInfo) {
        bundle.putInt(BUNDLE_COLUMN_INFORMATION, columnInfo);
    }

    /**
     * Retrieves the column number for a grid view from the bundle.
     *
     * @param bundle - Bundle to store column where column info is stored
     * @return column_number or 0 if it can't be found.
     */
    public static int getColumnNumberFromBundle(Bundle bundle) {
        return bundle.getInt(BUNDLE_COLUMN_INFORMATION);
    }


    private static final String BUNDLE_STRING_ARRAY = "BUNDLE_STRING_ARRAY";

    /**
     * Puts an array list into a new Bundle
     *
     * @return a bundle with the string list in it
     */
    public static Bundle getBundleFromStringArrayList(ArrayList<String> stringList) {
        return addStringArrayListToBundle(new Bundle(), stringList);
    }

    public static Bundle addStringArrayListToBundle(Bundle bundle, ArrayList<String> stringList) {
        // This key is separate from the single-string key, so a string and a string list can share
        // one bundle.
        bundle.putStringArrayList(BUNDLE_STRING_ARRAY, stringList);
        return bundle;
    }

    /**
     * gets a string array list from the bundle
     */
    public static ArrayList<String> getStringArrayListFromBundle(Bundle bundle) {
        return bundle.getStringArrayList(BUNDLE_STRING_ARRAY);
    }

    public static void addMultiSelectActiveToBundle(Bundle bundle, MultiSelectAdapter adapter) {
        // With either argument null nothing is stored, and getMultiSelectActiveToBundle then
        // reports false.
        if (adapter == null || bundle == null)
            return;

        bundle.putBoolean(BUNDLE_MULTI_SELECT_ACTIVE, adapter.isMultiSelectActive());
    }

    public static boolean getMultiSelectActiveToBundle(Bundle bundle) {
        return bundle.getBoolean(BUNDLE_MULTI_SELECT_ACTIVE);
    }

}
