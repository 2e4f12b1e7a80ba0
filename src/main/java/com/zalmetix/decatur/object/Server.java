package com.zalmetix.decatur.object;

import com.zalmetix.decatur.CoreInterfaceable;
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

        // node type 2: gateway
        mToken = getCoreMod().addNode(2, json.toString());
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
            setValue(mToken, 13, name);
            setValue(mToken, 15, hostname);
            setValue(mToken, 11, key);
            setValue(mToken, 198, operatorName);
            setValue(mToken, 20, operatorPass);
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
            return getStringTag(mToken, 13, "");
        }
        return "";
    }

    public String getHostname() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, 14, "");
        }
        return "";
    }

    public String getAddress() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, 15, "");
        }
        return "";
    }

    public String getKey() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, 11, "");
        }
        return "";
    }

    public String getOperator() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, 198, "");
        }
        return "";
    }

    public String getPassword() throws CoreMissingException
    {
        if(mToken != -1)
        {
            return getStringTag(mToken, 20, "");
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
