package com.zalmetix.dna.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.dna.agent.R;
import com.zalmetix.dna.agent.fragment.DeviceDialogFragment;
import com.zalmetix.dna.agent.utils.FileUtils;
import com.zalmetix.dna.agent.utils.Server;
import com.zalmetix.library.common.activity.DialogActivity;
import com.zalmetix.library.common.activity.LoggingActivity;
import com.zalmetix.library.common.fragment.PermissionsDialogFragment;
import com.zalmetix.library.common.util.ActivityUtils;
import com.zalmetix.library.common.util.BundleUtils;
import com.zalmetix.library.common.util.PermissionUtils;
import com.zalmetix.library.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that displays that details and allows an administrator to login to the server.
 *
 */
public class InformationSendingActivity extends LoggingActivity implements DeviceDialogFragment.DeviceIdListener {

  private static final String TAG = "InformationSendingAct";

  /**
   * Each request code is distinct so results can be routed to save, share, login or settings.
   */
  private static final int REQUEST_CODE_SETTINGS = 1;
  private static final int REQUEST_CODE_PERMS_SAVE = 1341;
  private static final int REQUEST_CODE_PERMS_SHARE = 1342;
  private static final int REQUEST_CODE_PERMS_LOGIN = 1343;

  /**
   * The text representing the OpenGL renderer of this device.
   */
  public static String mRenderer = "";
  /**
   * The text representing the OpenGL vendor of this device.
   */
  public static String mVendor = "";

  private EditText mServer;
  private TextView mStatus;
  private ProgressBar mProgressBar;
  private TextView mLastGenerated;
  private TextView mDeviceIdentifier;

  private Handler mHandler;

  /** {@inheritDoc} */
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    // Created in onCreate, so the handler is bound to the main looper and posted work always runs
    // on the UI thread.
    mHandler = new Handler();

    mServer = (EditText) findViewById(R.id.serverEditTextValue);
    mStatus = (TextView) findViewById(R.id.status);
    mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    mLastGenerated = (TextView) findViewById(R.id.lastGenerated);
    mDeviceIdentifier = (TextView) findViewById(R.id.deviceId);

    View login = findViewById(R.id.login);
    View save = findViewById(R.id.saveToFile);
    View share = findViewById(R.id.shareInventory);
    final FrameLayout surfaceLayout = (FrameLayout) findViewById(R.id.surfaceView);
    View deviceIdChange = findViewById(R.id.deviceIdChange);
    TextView version = (TextView) findViewById(R.id.version);
    ImageView splashIcon = (ImageView) findViewById(R.id.splashIcon);

    deviceIdChange.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestDeviceIdentifier();
      }
    });

    splashIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ToastUtils.showToast(InformationSendingActivity.this, getResources().getString(R.string.productVersion), Toast.LENGTH_LONG);
      }
    });

    // This view is added to the layout only so that a GL context is created and the renderer and
    // vendor strings can be read from it.
    GLSurfaceView surface = new GLSurfaceView(this);
    surface.setRenderer(new GLSurfaceView.Renderer() {
      @Override
      public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs on the GL thread once the surface's context exists, so both static strings stay
        // empty until then and are written from a thread other than the UI thread.
        mRenderer = gl10.glGetString(GL10.GL_RENDERER);
        mVendor = gl10.glGetString(GL10.GL_VENDOR);
      }

      @Override
      public void onSurfaceChanged(GL10 gl10, int i, int i2) {

      }

      @Override
      public void onDrawFrame(GL10 gl10) {
        // Each frame only clears the color buffer; nothing else is drawn.
        gl10.glClear(GLES20.GL_COLOR_BUFFER_BIT);
      }
    });

    surfaceLayout.addView(surface);

    save.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSave();
      }
    });

    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onShare();
      }
    });

    login.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onLogin();
      }
    });

    // The view named version shows the secure ANDROID_ID.
    version.setText(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

    // On a fresh start the server field and generated time come from preferences; on restore only
    // the identifier is taken from the bundle.
    if (savedInstanceState == null) {
      // No bundle, then use information from the previous instance that might be saved in shared preferences.
      loadFieldsFromSharedPrefs(this);
      showGeneratedTime();
      setDeviceIdentifier(getDeviceIdentifierFromSharedPrefs());
    } else {
      // Use the device name from the saved instance state.
      setDeviceIdentifier(BundleUtils.getStringFromBundle(savedInstanceState));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result other than RESULT_OK is ignored, so settings open only when the dialog confirms.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case REQUEST_CODE_SETTINGS: {
        PermissionUtils.goToAppSettings(this);
        break;
      }
    }
  }

  /**
   * Hook method called to retrieve the current state of the activity to save for later retrieval.
   *
   * @param outState the state to save
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The identifier saved here is read back in onCreate when the bundle is not null.
    super.onSaveInstanceState(outState);

    // Save the current state of the device identifier so that we can retrieve it if the
    // application is resumed later on.
    BundleUtils.addStringToBundle(outState, getDeviceIdentifier());
  }

  /** {@inheritDoc} */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Save and share need both storage and contacts; the grants are re-checked rather than read
    // from grantResults.
    if (requestCode == REQUEST_CODE_PERMS_SAVE) {

      if (PermissionUtils.hasPermissionForExternalStorage(this) &&
          PermissionUtils.hasPermissionForReadContacts(this)) {
        save();
      }
      return;
    }
    if (requestCode == REQUEST_CODE_PERMS_SHARE) {

      if (PermissionUtils.hasPermissionForExternalStorage(this) &&
          PermissionUtils.hasPermissionForReadContacts(this)) {
        share();
      }
      return;
    }
    if (requestCode != REQUEST_CODE_PERMS_LOGIN) {
      return;
    }
    // Login needs only the contacts permission.
    if (!PermissionUtils.hasPermissionForReadContacts(this)) {
      return;
    }
    login();
  }

  /**
   * Hook method called when a new device identifier has been set.
   *
   * @param newDeviceId the new device identifier.
   */
  @Override
  public void onDeviceResult(final String newDeviceId) {

    // Posted to the handler so the view and preferences are updated on the UI thread, whatever
    // thread delivers the result.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        setDeviceIdentifier(getValidDeviceIdentifier(newDeviceId));
      }
    });
  }

  /**
   * Method used to retrieve the device identifier
   * that has been requested to be set.
   *
   * @return the device identifier.
   */
  public String getDeviceIdentifier() {
    // Reads the tag, not the text; it throws if called before setDeviceIdentifier has set a tag,
    // which onCreate does on both paths.
    return mDeviceIdentifier.getTag().toString();
  }

  /**
   * Method used to validate the current device identifier remove
   * any invalid characters that may have been added by the user.
   *
   * @param deviceId the device identifier to be validated.
   *
   * @return the current device identifier with any modified invalid
   *         characters remove or the last saved identifier if nothing
   *         has been valid.
   */
  private String getValidDeviceIdentifier(String deviceId) {

    // Remove all occurrences of "]]>".
    if (deviceId != null) {
      // A literal "]]>" is removed first, so an identifier cannot close a CDATA section, e.g.
      // "a]]>b" becomes "ab".
      deviceId = deviceId.replaceAll("]]>", "");
    }
    // Remove all occurrences of any XML tag.
    if (deviceId != null) {
      // Any tag-like run is then removed, e.g. "<b>Lab</b>-1" becomes "Lab-1".
      deviceId = deviceId.replaceAll("<[^>]+>", "");
    }
    // If we have any device identifier, then return it otherwise return the stored one.
    return (deviceId == null || deviceId.trim().isEmpty()) ? getDeviceIdentifierFromSharedPrefs() : deviceId;
  }

  /**
   * Method used to set the new identifier and store it in preferences so that it can retrieved
   * later on.
   *
   * @param deviceId the identifier to be stored.
   */
  private void setDeviceIdentifier(String deviceId) {

    mDeviceIdentifier.setText(deviceId);
    // The tag holds the same string as the text and is what getDeviceIdentifier and
    // onSaveInstanceState read.
    mDeviceIdentifier.setTag(deviceId);

    // Save into shared prefs device identifier.
    SharedPreferences prefs = getSharedPreferences("DNA", MODE_PRIVATE);
    // Every call persists the value, including the restore path in onCreate.
    prefs.edit().putString("deviceIdentifier", deviceId).apply();
  }

  /**
   * Method used to retrieve the last identifier that
   * was used by the user.
   *
   * @return the current device identifier held in the preferences.
   */
  private String getDeviceIdentifierFromSharedPrefs() {

    SharedPreferences prefs = getSharedPreferences("DNA", MODE_PRIVATE);
    return prefs.getString("deviceIdentifier", getOriginalDeviceIdentifier());
  }

  /**
   * Method used to generate an identifier that consists of the
   * device brand and model.
   *
   * @return the original device identifier.
   */
  private String getOriginalDeviceIdentifier() {
    // Generate the identifier based on the device brand and model.
    String defaultDeviceId = Build.BRAND + " " + Build.MODEL;
    // Replace spaces with dashes.
    return defaultDeviceId.replace(' ', '-');
  }

  /**
   * Method used to save the information to a file.
   *
   * @return the file that we have saved to.
   */
  private File saveToFile() {

    String filePath = getFilesDir().getAbsolutePath();

    // Attempt to get the external storage directory.
    File externalStorage = getExternalFilesDir(null);
    // Prefers the app-specific external directory and falls back to the internal files directory;
    // both get the saveDir subfolder with a trailing slash.
    if (externalStorage != null) {
      filePath = externalStorage.getAbsolutePath();
      filePath = filePath + "/" + getResources().getString(R.string.saveDir) + "/";
    } else {
      filePath = filePath + "/" + getResources().getString(R.string.saveDir) + "/";
    }
    File folder = new File(filePath);

    // A plain file with the folder's name would stop mkdirs from creating the directory, so it is
    // deleted first.
    if (folder.exists() && !folder.isDirectory()) {
      folder.delete();
    }
    if (!folder.exists()) {
      folder.mkdirs();
    }

    // The file name uses brand and model, not the user-chosen identifier, so each save overwrites
    // the same file.
    filePath = filePath + getOriginalDeviceIdentifier() + ".xml";

    try {
      // Write the XML to file.
      FileUtils.writeToFile(Server.getFullMessage(this), filePath);
      return new File(filePath);
    } catch (SocketException ex) {
      Log.e(ex);
    }
    return null;
  }

  /**
   * Method that adds the status message to the UI and set the progress bar
   * accordingly.
   *
   * @param text the status message to display.
   * @param connecting is the progress bar to be displayed.
   */
  private void setStatus(final String text, final boolean connecting) {

    mHandler.post(new Runnable() {
      @Override
      public void run() {
        // A null text keeps the previous status but the progress bar is still updated.
        if (text != null) {
          mStatus.setText(text);
        }
        mProgressBar.setVisibility(connecting ? View.VISIBLE : View.GONE);
      }
    });
  }

  /**
   * Method used to load the server address field from shared
   * preferences.
   *
   * @param context the context to use to obtain a SharedPreferences.
   */
  private void loadFieldsFromSharedPrefs(Context context) {

    SharedPreferences prefs = context.getSharedPreferences("DNA", MODE_PRIVATE);

    String serverAddress = prefs.getString("serverAddress", "");

    mServer.setText(serverAddress);
  }

  /**
   * Method used to save the server address field to shared
   * preferences.
   *
   * @param context the context to use to obtain a SharedPreferences.
   */
  private void saveFieldsFromSharedPrefs(Context context) {

    SharedPreferences prefs = context.getSharedPreferences("DNA", MODE_PRIVATE);

    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("serverAddress", mServer.getText().toString());
    editor.apply();
  }

  private void setGeneratedTimeAsNow() {
    // Uses a preferences file named after this class, separate from the "DNA" file that holds the
    // identifier and server address.
    getSharedPreferences(InformationSendingActivity.class.getName(), Activity.MODE_PRIVATE).
        edit().
        putLong("GENERATED", (new Date()).getTime()).
        apply();
  }

  private void showGeneratedTime() {

    mHandler.post(new Runnable() {
      @Override
      public void run() {

        long timeAsLong = getSharedPreferences(InformationSendingActivity.class.getName(), Activity.MODE_PRIVATE).getLong("GENERATED", -1);
        // -1 means nothing was ever generated, and the label is left as laid out.
        if (timeAsLong != -1) {
          // Time comes before the date, in the default time zone.
          String dateTimeString = new SimpleDateFormat("HH:mm:ss - yyyy/MM/dd", Locale.UK).format(new Date(timeAsLong));
          mLastGenerated.setText(String.format(getResources().getString(R.string.lastGeneratedAtS), dateTimeString));
        }
      }
    });
  }

  private void requestDeviceIdentifier() {

    DeviceDialogFragment fragment = new DeviceDialogFragment();

    // Use the current device identifier.
    Bundle fragmentArguments = BundleUtils.getBundleFromString(getDeviceIdentifier());

    fragment.setArguments(fragmentArguments);
    fragment.show(getSupportFragmentManager(), "DeviceDialogFragment");
  }

  private void displayGoToSettingsDialog(int permissionTypesRejectedCount) {

    Intent intent = new Intent(this, DialogActivity.class);
    intent.setAction(PermissionsDialogFragment.class.getCanonicalName());

    String body;
    // Exactly one rejected type uses the singular string; any other count uses the formatted
    // plural.
    if (permissionTypesRejectedCount == 1) {
      body = getString(R.string.onePermissionWereRejectedGoToApplicationSettings);
    } else {
      body = getString(R.string.sPermissionsWereRejectedGoToApplicationSettings, permissionTypesRejectedCount);
    }

    Bundle fragmentParams = BundleUtils.getBundleFromString(body);
    intent.putExtras(fragmentParams);
    startActivityForResult(intent, REQUEST_CODE_SETTINGS);
  }

  /**
   * Method invoked when pressing on the save to file button.
   */
  private void onSave() {
    if (PermissionUtils.hasPermissionForExternalStorage(this) && PermissionUtils.hasPermissionForReadContacts(this)) {
      save();
    } else {
      // Neither permission can be requested any more, so the user is sent to the settings dialog
      // instead.
      if (!PermissionUtils.shouldAskForExternalStoragePermission(this) && !PermissionUtils.shouldAskForReadContactsPermission(this)) {

        int permissionTypesRejectedCount = 0;
        if (!PermissionUtils.shouldShowRationalForExternalStorage(this) && !PermissionUtils.hasPermissionForExternalStorage(this)) {
          permissionTypesRejectedCount++;
        }
        if (!PermissionUtils.shouldShowRationalForReadContacts(this) && !PermissionUtils.hasPermissionForReadContacts(this)) {
          permissionTypesRejectedCount++;
        }

        displayGoToSettingsDialog(permissionTypesRejectedCount);
      } else {
        List<String> permissionCodes = new ArrayList<>();

        if (PermissionUtils.shouldAskForExternalStoragePermission(this)) {
          PermissionUtils.markedPermissionAsAskedForExternalStorage(this);
          PermissionUtils.addExternalStoragePermissionToList(permissionCodes);
        }

        if (PermissionUtils.shouldAskForReadContactsPermission(this)) {
          PermissionUtils.markedPermissionAsAskedForReadContacts(this);
          PermissionUtils.addReadContactsPermissionToList(permissionCodes);
        }
        // The request code routes the result back to save() in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(this, permissionCodes.toArray(new String[permissionCodes.size()]), REQUEST_CODE_PERMS_SAVE);
      }
    }
  }

  private void save() {
    // Save to file.
    File file = saveToFile();
    if ((file != null) && file.exists()) {

      String message = getResources().getString(R.string.inventorySavedToFileS);
      try {
        setStatus(String.format(message, file.getCanonicalPath()), false);
        // The timestamp is only updated after the file exists and its canonical path resolves.
        setGeneratedTimeAsNow();
        showGeneratedTime();
      } catch (IOException ex) {
        Log.e(ex);
      }
    }
  }

  /**
   * Method invoked when pressing on the share inventory button.
   */
  private void onShare() {
    if (PermissionUtils.hasPermissionForExternalStorage(this) && PermissionUtils.hasPermissionForReadContacts(this)) {
      share();
    } else {
      if (!PermissionUtils.shouldAskForExternalStoragePermission(this) && !PermissionUtils.shouldAskForReadContactsPermission(this)) {

        int permissionTypesRejectedCount = 0;
        if (!PermissionUtils.shouldShowRationalForExternalStorage(this) && !PermissionUtils.hasPermissionForExternalStorage(this)) {
          permissionTypesRejectedCount++;
        }
        if (!PermissionUtils.shouldShowRationalForReadContacts(this) && !PermissionUtils.hasPermissionForReadContacts(this)) {
          permissionTypesRejectedCount++;
        }

        displayGoToSettingsDialog(permissionTypesRejectedCount);
      } else {
        List<String> permissionCodes = new ArrayList<>();

        if (PermissionUtils.shouldAskForExternalStoragePermission(this)) {
          PermissionUtils.markedPermissionAsAskedForExternalStorage(this);
          PermissionUtils.addExternalStoragePermissionToList(permissionCodes);
        }

        if (PermissionUtils.shouldAskForReadContactsPermission(this)) {
          PermissionUtils.markedPermissionAsAskedForReadContacts(this);
          PermissionUtils.addReadContactsPermissionToList(permissionCodes);
        }
        // The request code routes the result back to share() in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(this, permissionCodes.toArray(new String[permissionCodes.size()]), REQUEST_CODE_PERMS_SHARE);
      }
    }
  }

  private void share() {

    // Save to file.
    File fileLocation = saveToFile();
    if ((fileLocation != null) && fileLocation.exists()) {

      String message = getResources().getString(R.string.inventorySavedToFileS);
      try {
        setStatus(String.format(message, fileLocation.getCanonicalPath()), false);
      } catch (IOException ex) {
        Log.e(ex);
      }

      try {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        // The authority comes from a string resource and must match a FileProvider declared for
        // the app; a mismatch or an uncovered path throws, and the catch below logs it.
        Uri contentUri = FileProvider.getUriForFile(InformationSendingActivity.this, getResources().getString(R.string.fileProvider), fileLocation);
        sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // These grants let the receiving app open the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendIntent.setType("text/xml");
        startActivity(sendIntent);
        // The timestamp is set once startActivity returns, whether or not the receiving app sends
        // anything.
        setGeneratedTimeAsNow();
        showGeneratedTime();
      } catch (Exception e) {
        Log.e(e);
      }
    }
  }

  /**
   * Method invoked when pressing on the login button.
   */
  private void onLogin() {
    if (PermissionUtils.hasPermissionForReadContacts(this)) {
      login();
    } else {
      if (PermissionUtils.shouldAskForReadContactsPermission(this)) {
        PermissionUtils.markedPermissionAsAskedForReadContacts(this);
        PermissionUtils.requestPermissionsForReadContacts(this, REQUEST_CODE_PERMS_LOGIN);
      } else {
        // Login involves a single permission type, so the count is always 1.
        displayGoToSettingsDialog(1);
      }
    }
  }

  private void login() {

    // Hide the keyboard.
    ActivityUtils.hideKeyboard(InformationSendingActivity.this);

    // Save fields in to shared preferences.
    saveFieldsFromSharedPrefs(InformationSendingActivity.this);
    // The server address is used as typed; it is saved to preferences before sending, so it
    // persists even if sending fails.
    Server.sendSystemInformation(InformationSendingActivity.this, mServer.getText().toString(), new Server.OnStatusChanged() {
      @Override
      public void onStatusChange(String message, boolean connecting, int eventType) {
        setStatus(message, connecting);
        // Every status change updates the UI, but only EVENT_SENT moves the generated time.
        if (eventType == Server.EVENT_SENT) {
          setGeneratedTimeAsNow();
          showGeneratedTime();
        }
      }

      @Override
      public void debug(final String message) {
        // Debug messages are posted to the UI thread's handler before logging.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            Log.d(TAG, message);
          }
        });
      }
    });
  }
}
