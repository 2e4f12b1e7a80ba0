package com.zalmetix.dna.agent.utils;

import com.zalmetix.dna.agent.R;
import com.zalmetix.dna.agent.activity.InformationSendingActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Class that sends the inventory of the device to the DNA server.
 *
 */
public class Server {

  private static final int TIMEOUT_CONNECTION = 7000;
  private static final int READ_TIMEOUT = TIMEOUT_CONNECTION + 6000;

  /** The send is under way. */
  public static final int EVENT_CONNECTING = 0;
  /** The inventory could not be sent. */
  public static final int EVENT_FAILED = 1;
  /** The server has accepted the inventory. */
  public static final int EVENT_SENT = 2;

  /**
   * Listener to be told how the send goes.
   */
  public interface OnStatusChanged {

    /**
     * @param message the status to show.
     * @param connecting whether the send is still under way.
     * @param eventType one of the EVENT_ constants.
     */
    void onStatusChange(String message, boolean connecting, int eventType);

    /**
     * @param message details for the log.
     */
    void debug(String message);
  }

  /**
   * Method used to build the inventory document of the device.
   *
   * @param activity the activity that shows the device identifier.
   *
   * @return the inventory as one XML document.
   */
  public static String getFullMessage(InformationSendingActivity activity) throws SocketException {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><INVENTORY>" + SystemInformation.getDeviceXML(activity) + "</INVENTORY>";
  }

  /**
   * Method used to send the inventory to the server, off the main thread.
   *
   * @param activity the activity that shows the device identifier.
   * @param serverAddress the address of the server, host:port or a URL.
   * @param listener told how the send goes.
   */
  public static void sendSystemInformation(final InformationSendingActivity activity, final String serverAddress, final OnStatusChanged listener) {

    new Thread(new Runnable() {
      @Override
      public void run() {
        send(activity, serverAddress.trim(), listener);
      }
    }, "SendSystemInformation").start();
  }

  private static void send(InformationSendingActivity activity, String address, OnStatusChanged listener) {

    if (address.isEmpty()) {
      listener.onStatusChange(activity.getString(R.string.noServerAddress), false, EVENT_FAILED);
      return;
    }
    listener.onStatusChange(activity.getString(R.string.connectingToS, address), true, EVENT_CONNECTING);

    HttpURLConnection urlConn = null;
    try {
      URL url = new URL(address.contains("://") ? address : "http://" + address);
      byte[] inventory = getFullMessage(activity).getBytes("UTF-8");

      urlConn = (HttpURLConnection) url.openConnection();
      urlConn.setRequestMethod("POST");
      urlConn.setConnectTimeout(TIMEOUT_CONNECTION);
      urlConn.setReadTimeout(READ_TIMEOUT);
      urlConn.setDoOutput(true);
      urlConn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
      urlConn.setFixedLengthStreamingMode(inventory.length);

      OutputStream out = urlConn.getOutputStream();
      out.write(inventory);
      out.close();

      int responseCode = urlConn.getResponseCode();
      listener.debug("POST " + url + ": " + responseCode + " " + urlConn.getResponseMessage());
      if (responseCode == HttpURLConnection.HTTP_OK) {
        listener.onStatusChange(activity.getString(R.string.inventorySentToS, address), false, EVENT_SENT);
      } else {
        listener.onStatusChange(activity.getString(R.string.serverRefusedInventoryD, responseCode), false, EVENT_FAILED);
      }
    } catch (UnknownHostException ex) {
      listener.debug(ex.toString());
      listener.onStatusChange(activity.getString(R.string.unknownHostS, address), false, EVENT_FAILED);
    } catch (IOException ex) {
      listener.debug(ex.toString());
      listener.onStatusChange(activity.getString(R.string.cannotConnectToS, address), false, EVENT_FAILED);
    } finally {
      if (urlConn != null) {
        urlConn.disconnect();
      }
    }
  }
}
