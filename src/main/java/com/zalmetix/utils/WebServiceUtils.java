package com.zalmetix.utils;

import com.zalmetix.decatur.log.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Class that performs the Webservices calls.
 *
 */
public class WebServiceUtils {

	private static final String LOG_TAG = "WebServiceUtils";
	private static final int TIMEOUT_CONNECTION = 7000;
	private static final int READ_TIMEOUT = TIMEOUT_CONNECTION + 6000;

	private static ResponseListener sListener;

	/**
	 * Listener to be notified when the webservice call completes
	 */
	public interface ResponseListener {
		/**
		 * The server has responded with information about the signed app id to
		 * use. This will be null if util can not be contacted.
		 *
		 * @param addonPackageId The app id the build has been signed associated with.
		 */
		void onUtilUpdateAvailable(String addonPackageId);
	}

	/**
	 * Posts the device data to the server and passes the response to the listener.
	 * The listener receives null if the server couldnt be contacted or didnt
	 * answer with HTTP OK.
	 *
	 * @param url          address of webservice
	 * @param jsonToSend   json to post to server
	 * @param sRepsonseListener listener to send reply to
	 */
	static void sendJsonToServer(String url, String jsonToSend, WebServiceUtils.ResponseListener sRepsonseListener) {
		Log.e(LOG_TAG, "request: " + jsonToSend);
		sListener = sRepsonseListener;
		URL url0 = null;
		HttpURLConnection urlConn = null;
		BufferedWriter bufferedWriter = null;
		BufferedReader responseBuffer = null;
		try {
			url0 = new URL(url);
			urlConn = (HttpURLConnection) url0.openConnection();

			urlConn.setRequestMethod("POST");
			urlConn.setConnectTimeout(TIMEOUT_CONNECTION);
			urlConn.setReadTimeout(READ_TIMEOUT);
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);

			String data = (URLEncoder.encode("json", "UTF-8") + "=" + URLEncoder.encode(jsonToSend, "UTF-8"));
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8"));

			bufferedWriter.write(data);
			bufferedWriter.flush();

			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final StringBuilder sb = new StringBuilder();
				responseBuffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
				String line;

				while ((line = responseBuffer.readLine()) != null) {
					sb.append(line);
				}

				Log.e(LOG_TAG, "response: " + sb.toString());
				sListener.onUtilUpdateAvailable(sb.toString());
			} else {
				sListener.onUtilUpdateAvailable(null);
			}
		} catch (IOException e) {
			Log.e(e);
			sListener.onUtilUpdateAvailable(null);
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}

			try {
				if (bufferedWriter != null) {
					bufferedWriter.close();
				}
			} catch (IOException e) {
				Log.e(e);
			}

			try {
				if (responseBuffer != null) {
					responseBuffer.close();
				}
			} catch (IOException e) {
				Log.e(e);
			}
		}
	}
}
