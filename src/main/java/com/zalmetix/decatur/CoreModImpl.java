package com.zalmetix.decatur;

import com.zalmetix.decatur.log.Log;

/**
 * This class is used to instantiate the CoreMod object in an application.
 * It also keeps the CoreMod 'user' binding alive while the application runs.
 */
public class CoreModImpl implements CoreInterfaceable {
	
	private boolean mInitialised = false;
	private CoreMod mCoreMod = null;
	private int mUserId = -1;
	
	/**
	 * This gets the initialised CoreMod object.
	 */
	@Override
	public CoreMod getCoreMod() {
		if (mCoreMod == null) {
			Log.e("CoreModImpl", "getCoreMod() called without init!");
			throw new RuntimeException("getCoreMod() called when Core is null - Recent Native Crash?");
		}		
		return mCoreMod;
	}
	
	@Override
	public int getUserID() {
		if (mUserId == -1) {
			Log.d("CoreModImpl", "getUserId() called without init!");
			throw new RuntimeException("getUserId() called when id is -1 - Recent Native Crash?");
		}
		return mUserId;
	}
	
	/**
	 * Creates, initialises and starts a new CoreMod object and binds the "User" to it.
	 *  
	 * @see CoreMod
	 * 
	 * @param data_location - passed to CoreMod.start
	 * @param product - the product for CoreMod
	 * @param status_filename - passed to CoreMod.initialize
	 * @param handler - the handler on which the 'perform' calls are run
	 * @param signal_handler - the signal handler for the CoreMod
	 * @param customListener - notifiable for the "User" binding; a default logging one is used when null
	 * @param executionContext - the execution context string passed to CoreMod.start
	 */
	public void init(final int data_location, final String product, String status_filename, final CoreModImpl.Handler handler,  
			CoreMod.SignalHandler signal_handler, Notifiable customListener, String executionContext) {
		
		mCoreMod = new CoreMod(signal_handler);
        
        mCoreMod.initialize(status_filename, product);
        
        mCoreMod.start(data_location, executionContext, getFacilitator(mCoreMod, handler));
		
        mUserId = mCoreMod.bind("User", customListener == null ? new DefaultBindNotifiable() : customListener);
        
		mInitialised = true;
	}
	
	public void init(int data_location, String product, String status_filename, CoreMod.SignalHandler signal_handler) {
		
		mCoreMod = new CoreMod(signal_handler);
        
        mCoreMod.initialize(status_filename, product);
        
        mCoreMod.start(data_location, "", null);
		
        mUserId = mCoreMod.bind("User", new DefaultBindNotifiable());
        
		mInitialised = true;
	}
	
	public boolean isCoreInititialised() {
		return mInitialised;
	}
	
	/**
	 * Unbinds the "User" from the CoreMod, then stops and deinitialises it.
	 */
	public void die() {
		
		try {
			mCoreMod.unbind(mUserId);
			mCoreMod.stop();			
			mCoreMod.deinitialize();
	        
	        mInitialised = false;
		} catch (NullPointerException e) {
			Log.e("CoreModImpl", "NPE while stopping Core");
		}
	}
     

	/**
	 * Register a thread against the core mod.
	 * 
	 * @param coreMod
	 * @param data_location
	 * @param handler - handles the perform calls for this thread.
	 */
    public static void registerThread(CoreMod coreMod, final int data_location, CoreModImpl.Handler handler) {
    	coreMod.registerThread(data_location, getFacilitator(coreMod, handler));        		
    }
    
    public static void unregisterThread(CoreMod coreMod, int data_location) {    	
    	coreMod.unregisterThread(data_location);
    }
    
    private static PerformFacilitator getFacilitator(final CoreMod coreMod, final CoreModImpl.Handler handler) {
    	return new PerformFacilitator() {        		
    		@Override
    		public void onPerform(final int perform_context) {
    			
    			handler.post(new Runnable() {	
					@Override
					public void run() {
						coreMod.perform(perform_context);						
					}
				});
    				        			    		    	    			
    	    	}
        	};
    }
    
    
    
    private class DefaultBindNotifiable implements Notifiable {
    	@Override
    	public void onNotification(int notification, int errno, int context1, int context2) {
    		// log it as a notification
    		Log.logNotification("bind", notification, errno, context1, context2);
    	}
    }
	
	/**
	 * An abstracted handler on which the CoreMod.perform calls are posted.
	 */
	public interface Handler {
		public void post(Runnable r);
	}
}
