package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.CoreModImpl;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Search extends CoreInterfaceObject{
    private boolean mRunning = false;
	private String mPrefix = "";
    private String mSearchJSON = "";
    private List<SearchStateListenable> mSearchStateListeners = Collections.synchronizedList(new ArrayList<SearchStateListenable>());

    public interface SearchStateListenable
    {
        public void onSearchStart();
        public void onSearchFinished();
    }

    public Search(CoreInterfaceable impl, String prefix, String searchJSON, SearchStateListenable listener) throws CoreMissingException{
        super(impl);

        addSearchStateListener(listener);

        mPrefix = prefix;
        mSearchJSON = searchJSON;
        try
        {
            JSONObject definition;
            if(searchJSON.equals(""))
            {
                definition = new JSONObject();
            }
            else
            {
                definition = new JSONObject(searchJSON);
            }
            definition.put("Prefix", prefix);
            searchJSON = definition.toString();
        }
        catch(JSONException err)
        {
            err.printStackTrace();
        }

        mToken = createSearch(searchJSON);
    }

    protected Search(CoreModImpl consumer)
    {
        super(consumer);
    }

    public void addSearchStateListener(SearchStateListenable listener)
    {
       mSearchStateListeners.add(listener);
    }

    public void removeSessionListener(SearchStateListenable listener)
    {
       mSearchStateListeners.remove(listener);
    }

	public Search(CoreInterfaceable impl, String prefix, SearchStateListenable listener) throws CoreMissingException
	{
		this(impl, prefix, "", listener);
	}

    public void start()
    {
        try
        {
            getCoreMod().find(mToken, -1);
        }
        catch (Exception err)
        {
            Log.e("Search", "Exception staring Search: " + Log.getStackTrace(err));
        }
    }

    public void cancel()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    getCoreMod().closeFind(mToken);
                }
                catch (Exception err)
                {
                    Log.e("Search", "Exception stopping Search: " + Log.getStackTrace(err));
                }
                mRunning = false;
                for(SearchStateListenable listener: mSearchStateListeners)
                {
                    listener.onSearchFinished();
                }
            }
        }.start();
    }

	protected int createSearch(String search) throws CoreMissingException
	{
		return createSearch(search,0);
	}

	protected int createSearch(String search, int flags) throws CoreMissingException
	{
		return getCoreMod().createFind(getUserID(), flags, search, new Notifiable()
		{
			@Override
			public void onNotification(int token, int parentToken, int stringToken, int value)
			{
				Log.logNotification("Search.createFind", token, parentToken, stringToken, value);
				if(token == DecaturConstants.CN_FINDSTATUSCHANGED)
				{
					if(value == DecaturConstants.kFindStarted)
					{
                        mRunning = true;
                        for(SearchStateListenable listener: mSearchStateListeners)
                        {
                            listener.onSearchStart();
                        }
					}
					else if(value == DecaturConstants.kFindCompleted)
					{
                        mRunning = false;
                        for(SearchStateListenable listener: mSearchStateListeners)
                        {
                            listener.onSearchFinished();
                        }
					}
				}
			}
		});
	}

    public boolean isRunning()
    {
        return mRunning;
    }

    public String getPrefix()
    {
        return mPrefix;
    }

    public String getSearchJSON()
    {
        return mSearchJSON;
    }

	@Override
	public void destroy()
	{
		try
		{
			if(mToken != -1)
			{
				getCoreMod().closeFind(mToken);
			}
		}catch(CoreMissingException err)
		{
			Log.e(err);
		}
	}
	
	
}
