package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.CoreModImpl;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Server
    extends CoreInterfaceObject
{

    private static HashMap<Integer, Server> mServerList = new HashMap<Integer, Server>();


    public Server(CoreInterfaceable impl, String name, String hostname, String key, String operatorName, String operatorPass) throws CoreMissingException
    {
        super(impl);

        JSONObject json = new JSONObject();

        try
        {
            json.put("Name", name);
            json.put("Address", hostname);
            json.put("Key", key);
            json.put("OperatorName", operatorName);
            json.put("Password", operatorPass);
        }catch (JSONException err)
        {
            // ignored
        }

        mToken = getCoreMod().addNode(DecaturConstants.kGateway, json.toString());
        getCoreMod().commitNode(mToken);
        mServerList.put(mToken, this);
    }

    public Server(CoreInterfaceable impl, int token)
    {
        super(impl);
        mToken = token;
        mServerList.put(mToken, this);
    }

    public void updateValues(String name, String hostname, String key, String operatorName, String operatorPass)
    throws Exception
    {
        try
        {
            setValue(mToken, DecaturConstants.tagName, name);
            setValue(mToken, DecaturConstants.tagAddress, hostname);
            setValue(mToken, DecaturConstants.tagKey, key);
            setValue(mToken, DecaturConstants.tagOperatorName, operatorName);
            setValue(mToken, DecaturConstants.tagPassword, operatorPass);
            getCoreMod().commitNode(mToken);
        }
        catch(Exception err)
        {
            Log.e("Gateway", "Exception updating values: "+Log.getStackTrace(err));
            throw(err);
        }
    }

    private String getStringTag(int token, int tag, String defaultVal) throws CoreMissingException
    {
        String result = getCoreMod().getTaggedString(token, tag, defaultVal);
        if(result == null)
        {
            result = "";
        }
        return result;
    }

    private void setValue(int token, int tag, String value) throws CoreMissingException
    {
        getCoreMod().setTaggedString(token, tag, value);
    }

    public String getName() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagName, "");
        }
        return "";
    }

    public String getHostname() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagHostname, "");
        }
        return "";
    }

    public String getAddress() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagAddress, "");
        }
        return "";
    }

    public String getKey() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagKey, "");
        }
        return "";
    }

    public String getOperator() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagOperatorName, "");
        }
        return "";
    }

    public String getPassword() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, DecaturConstants.tagPassword, "");
        }
        return "";
    }

    public void remove()
    {
        try
        {
            getCoreMod().removeNode(mToken);
        }catch(Exception err)
        {
            Log.e("Gateway", "Exception when removing Node");
        }
    }
    public static Server getServer(CoreModImpl consumer, int tokenID)
    throws Exception
    {
        if(!mServerList.containsKey(tokenID))
        {
            new Server(consumer, tokenID);
        }
        return mServerList.get(tokenID);
    }

    @Override
    public void destroy()
    {
        remove();
    }

}
