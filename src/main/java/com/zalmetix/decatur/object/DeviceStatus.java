/*
 * Binds to the core's "Device" component with a notifiable that ignores every notification. It
 * then stores manufacturer, model, serial, ANDROID_ID and enclosure type under the returned token.
 * The advise methods report network, battery, WLAN and location changes to the same token through
 * adviseDevice, sending any payload as a JSON string and an empty string for the network events.
 * The bind must happen first because every later call uses mToken. destroy unbinds when the token
 * is not -1.
 */
package com.zalmetix.decatur.object;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zalmetix.decatur.CoreInterfaceable;
import com.zalmetix.decatur.DecaturConstants;
import com.zalmetix.decatur.Notifiable;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.coremod.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementations of the Device DX.
 */

public class DeviceStatus extends CoreInterfaceObject {

    public DeviceStatus(CoreInterfaceable coreInterface, Context context) throws CoreMissingException {
        super(coreInterface);
        final String dxDevice = "Device";

        mToken = getCoreMod().bind(dxDevice,
                new Notifiable() {
                    @Override
                    public void onNotification(int notification, int parm1, int parm2, int parm3) {
                    }
                });

        // Read through the application context's ContentResolver rather than the context passed
        // in.
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Defaults to mobile and switches to tablet only when the isTablet boolean resource is
        // true for the current configuration.
        int devType = DecaturConstants.kEnclosureMobile;
        if (context.getResources().getBoolean(R.bool.isTablet) == true){
            devType = DecaturConstants.kEnclosureTablet;
        }

        // set device details
        getCoreMod().setTaggedString(mToken, DecaturConstants.tagManufacturer, Build.MANUFACTURER);
        getCoreMod().setTaggedString(mToken, DecaturConstants.tagModel, Build.MODEL);
        getCoreMod().setTaggedString(mToken, DecaturConstants.tagSerialNumber, Build.SERIAL);
        getCoreMod().setTaggedString(mToken, DecaturConstants.tagUniqueID, androidId );
        getCoreMod().setTaggedInt(mToken, DecaturConstants.tagEnclosureType, devType);

        try{
            JSONObject buildObj = new JSONObject();
            buildObj.put("BOARD", Build.BOARD);
            buildObj.put("BOOTLOADER", Build.BOOTLOADER);
            buildObj.put("BRAND", Build.BRAND);
            buildObj.put("CPU_ABI", Build.CPU_ABI);
            buildObj.put("CPU_ABI2", Build.CPU_ABI2);
            buildObj.put("DEVICE", Build.DEVICE);
            buildObj.put("DISPLAY", Build.DISPLAY);
            buildObj.put("FINGERPRINT", Build.FINGERPRINT);
            buildObj.put("HARDWARE", Build.HARDWARE);
            buildObj.put("HOST", Build.HOST);
            buildObj.put("ID", Build.ID);
            buildObj.put("MANUFACTURER", Build.MANUFACTURER);
            buildObj.put("MODEL", Build.MODEL);
            buildObj.put("PRODUCT", Build.PRODUCT);
            buildObj.put("RADIO", Build.RADIO);
            buildObj.put("SERIAL", Build.SERIAL);
            buildObj.put("TAGS", Build.TAGS);
            buildObj.put("TIME", Build.TIME);
            buildObj.put("TYPE", Build.TYPE);
            buildObj.put("UNKNOWN", Build.UNKNOWN);
            buildObj.put("USER", Build.USER);
        }
        catch (Exception e){
            Log.e(e);
        }

    }

    public void adviseNetworkConnected() throws CoreMissingException {
        getCoreMod().adviseDevice(mToken, DecaturConstants.kNetworkConnected,"");
    }

    public void adviseNetworkDisconnected() throws CoreMissingException {
        getCoreMod().adviseDevice(mToken, DecaturConstants.kNetworkDisconnected,"");
    }

    /**
     * Produces a payload such as {"BatteryLevel":80,"HasACPower":true}. If a JSONException occurs,
     * the stack trace is printed and whatever was put so far is still sent.
     */
    public void adviseBattery(int batteryLevelPercentage, boolean onACPower) throws CoreMissingException {
        final JSONObject batJSON = new JSONObject();

        try {
            batJSON.put("BatteryLevel", batteryLevelPercentage);
            batJSON.put("HasACPower", onACPower);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String batteryJSONString = batJSON.toString();

        getCoreMod().adviseDevice(mToken, DecaturConstants.kBatteryStatus, batteryJSONString );
    }

    public void adviseWlan(int wlanLevel, String wlanName) throws CoreMissingException {
        final JSONObject wlanJSON = new JSONObject();

        try {
            // A null wlanName removes the key rather than storing it, so the payload would then
            // carry only WlanLevel.
            wlanJSON.put("WlanLevel", wlanLevel);
            wlanJSON.put("WlanName", wlanName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String wlanJSONString = wlanJSON.toString();
        getCoreMod().adviseDevice(mToken, DecaturConstants.kWlanStatus, wlanJSONString);
    }

    public void adviseGeoLocation( float latitude, float longitude ) throws CoreMissingException {

        final JSONObject geoLocationJSONObject = new JSONObject();

        try {
            // Both floats are joined into one string. For example, 51.5f and -0.12f give
            // {"LatLong":"51.5,-0.12"}.
            geoLocationJSONObject.put( "LatLong", latitude + "," + longitude );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String geoLocationJSONString = geoLocationJSONObject.toString();
        getCoreMod().adviseDevice( mToken, DecaturConstants.kGeoLocation, geoLocationJSONString );
    }

    /**
     * Neither checks nor resets mToken; destroy provides the -1 check.
     */
    public void unbind() throws CoreMissingException {

        // All done so remove the binding
        getCoreMod().unbind(mToken);
    }

    @Override
    public void destroy() {
        try {
            if ( mToken != -1 ) {
                unbind();
            }
        } catch (CoreMissingException e) {
            Log.e(e);
        }
    }

    /**
     * Stored as a tagged int on the device binding rather than sent through adviseDevice.
     */
    public void setRotationAdjustment(final int rotationAdjustment) throws CoreMissingException {
        getCoreMod().setTaggedInt(mToken, DecaturConstants.tagRotation, rotationAdjustment );
    }
}
