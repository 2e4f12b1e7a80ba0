/*
 * Loads the cloud print dialog page in a WebView with JavaScript enabled and exposes a bridge
 * object to the page under JS_INTERFACE. When a page finishes loading, the web client hides the
 * progress bar and injects two scripts. The first builds the print document from bridge values:
 * the type text/html, plus the "title" and "html" extras of the launching intent. The second
 * forwards each window message to onClose, which finishes the activity when the message begins
 * with CLOSE_POST_MESSAGE_NAME.
 */
package com.zalmetix.library.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalmetix.library.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("SetJavaScriptEnabled")
public class PrintDialogActivity extends CurrentVisibleActivity {
	private static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
    private static final String JS_INTERFACE = "AndroidPrintDialog";
    private static final String CLOSE_POST_MESSAGE_NAME = "cp-dialog-on-close";
    private ProgressBar mProgressBar;
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.layout_web);
        WebView webView = (WebView)findViewById(R.id.webview);
        
        
        // Shown while the page loads and hidden by PrintDialogWebClient once a page finishes.
        mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
        mHandler = new Handler();
        mProgressBar.setVisibility(View.VISIBLE);
        
        final WebSettings settings = webView.getSettings();
        
        settings.setJavaScriptEnabled(true);

        // Makes getType, getTitle, getContent and onClose callable from page script as
        // window.AndroidPrintDialog.
        webView.addJavascriptInterface(new OnCloseJavaScriptHTMLInterface (), JS_INTERFACE);
        
        webView.setWebViewClient(new PrintDialogWebClient());
        webView.loadUrl(PRINT_DIALOG_URL);
    }
    
    
    
    private class PrintDialogWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar through mHandler, which was created on the thread that ran
            // onCreate.
            mHandler.post(new Runnable() {
				@Override
				public void run() {
					mProgressBar.setVisibility(View.GONE);
				}
            });
            // Runs after each finished page load and passes the dialog script a document made from
            // the three bridge getters.
            view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
                    + "window." + JS_INTERFACE + ".getType(),"
                    + "window." + JS_INTERFACE + ".getTitle(),"
                    + "window." + JS_INTERFACE + ".getContent()))");
            // Every message posted to the window reaches onClose with its data.
            view.loadUrl("javascript:window.addEventListener('message',"
                    + "function(evt){window." + JS_INTERFACE + ".onClose(evt.data)}, false)");

        }
    }
    
    public class OnCloseJavaScriptHTMLInterface {
		@JavascriptInterface
        public String getType() {
            return "text/html";
        }

		@JavascriptInterface
        public String getTitle() {
            return getIntent().getExtras().getString("title");
        }

		@JavascriptInterface
        public void onClose(String command) {
            // Any other message is ignored, and the activity stays open.
            if (command.startsWith(CLOSE_POST_MESSAGE_NAME)) {
                finish();
            }
        }

		@JavascriptInterface
        public String getContent() {
        	// Reads the "html" extra of the launching intent as the document body.
        	return getIntent().getExtras().getString("html");
        }
    }
    
    public class OnCloseJavaScriptImageInterface {

        /**
         * Type of the printing content.
         * @return "image/jpeg"
         */
        public String getType() {
            return "image/jpeg";
        }

        public String getTitle() {
            return getIntent().getExtras().getString("title");
        }

        public void onClose() {
        	finish();
        }

        public String getEncoding(){
            return "base64";
        }
		
        public String getContent() {
			try {
				InputStream inputStream = getContentResolver().openInputStream(getIntent().getData());
				
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int bytesRead = inputStream.read(buffer);
				while(bytesRead>=0){
					outputStream.write(buffer, 0, bytesRead);
					bytesRead = inputStream.read(buffer);
				}
				inputStream.close();
				outputStream.flush();
				return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return "";
        }
    }

    
}
