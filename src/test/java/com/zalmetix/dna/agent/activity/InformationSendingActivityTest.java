package com.zalmetix.dna.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalmetix.dna.agent.R;
import com.zalmetix.dna.agent.utils.Server;
import com.zalmetix.library.common.activity.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class InformationSendingActivityTest {

  static final String ORIGINAL_ID = (Build.BRAND + " " + Build.MODEL).replace(' ', '-');

  static void grantPermissions() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The NAME held by the root of an inventory document. */
  static String inventoryName(byte[] document) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(document)).getDocumentElement();
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node.getNodeName().equals("NAME")) {
        return node.getTextContent();
      }
    }
    return null;
  }

  private static InformationSendingActivity start() {
    InformationSendingActivity activity = Robolectric.buildActivity(InformationSendingActivity.class).setup().get();
    idle();
    return activity;
  }

  private static void typeDeviceIdentifier(InformationSendingActivity activity, String typed) {
    activity.findViewById(R.id.deviceIdChange).performClick();
    idle();
    DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeviceDialogFragment");
    AlertDialog dialog = (AlertDialog) fragment.getDialog();
    EditText field = findEditText(dialog.getWindow().getDecorView());
    assertEquals(activity.getDeviceIdentifier(), field.getText().toString());
    field.setText(typed);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  private static EditText findEditText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = findEditText(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void tappingTheIconShowsTheProductVersion() {
    InformationSendingActivity activity = start();

    activity.findViewById(R.id.splashIcon).performClick();

    assertEquals("1.10.0000", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void newDeviceIdentifierIsShownSavedKeptAndSent() throws Exception {
    ActivityController<InformationSendingActivity> controller = Robolectric.buildActivity(InformationSendingActivity.class).setup();
    idle();

    typeDeviceIdentifier(controller.get(), "Reception-Tablet");

    assertEquals("Reception-Tablet", text(controller.get(), R.id.deviceId));
    assertEquals("Reception-Tablet", controller.get().getSharedPreferences("DNA", Context.MODE_PRIVATE).getString("deviceIdentifier", null));
    controller.recreate();
    idle();
    assertEquals("Reception-Tablet", text(controller.get(), R.id.deviceId));
    assertEquals("Reception-Tablet", inventoryName(Server.getFullMessage(controller.get()).getBytes(StandardCharsets.UTF_8)));
    assertEquals("Reception-Tablet", text(start(), R.id.deviceId));
  }

  @Test
  public void typedIdentifierLosesXmlAndFallsBackWhenEmpty() {
    InformationSendingActivity activity = start();

    typeDeviceIdentifier(activity, "<b>Front</b> Desk]]>");
    assertEquals("Front Desk", activity.getDeviceIdentifier());

    typeDeviceIdentifier(activity, "  ");
    assertEquals("Front Desk", text(activity, R.id.deviceId));
  }

  @Test
  public void saveWritesTheInventoryFile() throws Exception {
    grantPermissions();
    InformationSendingActivity activity = start();
    assertEquals("", text(activity, R.id.lastGenerated));
    File file = new File(activity.getExternalFilesDir(null), "DNA/" + ORIGINAL_ID + ".xml");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[10000]);

    activity.findViewById(R.id.saveToFile).performClick();
    idle();

    assertEquals(text(activity, R.id.deviceId), inventoryName(Files.readAllBytes(file.toPath())));
    String inventory = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    Matcher macs = Pattern.compile("<NAME>([^<]+)</NAME><MAC>([^<]*)</MAC>").matcher(inventory);
    while (macs.find()) {
      StringBuilder hex = new StringBuilder();
      for (byte b : NetworkInterface.getByName(macs.group(1)).getHardwareAddress()) {
        hex.append(String.format("%02X", b));
      }
      assertEquals(hex.toString(), macs.group(2));
    }
    assertEquals("Inventory saved to " + file.getCanonicalPath(), text(activity, R.id.status));
    assertTrue(text(activity, R.id.lastGenerated).startsWith("Inventory last generated at "));
  }

  @Test
  public void shareSendsTheSavedInventoryThroughTheFileProvider() throws Exception {
    grantPermissions();
    InformationSendingActivity activity = start();

    activity.findViewById(R.id.shareInventory).performClick();
    idle();

    Intent sent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("text/xml", sent.getType());
    assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    assertEquals("com.zalmetix.dna.agent.fileprovider", uri.getAuthority());
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      assertEquals(ORIGINAL_ID, inventoryName(in.readAllBytes()));
    }
    assertTrue(text(activity, R.id.lastGenerated).startsWith("Inventory last generated at "));
  }

  @Test
  public void grantedPermissionsLetTheSaveGoOn() {
    InformationSendingActivity activity = start();
    activity.findViewById(R.id.saveToFile).performClick();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();

    grantPermissions();
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

    assertTrue(new File(activity.getExternalFilesDir(null), "DNA/" + ORIGINAL_ID + ".xml").exists());
  }

  @Test
  public void refusedPermissionsLeadToTheApplicationSettings() {
    InformationSendingActivity activity = start();

    activity.findViewById(R.id.saveToFile).performClick();
    assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

    // Refused: Android will not ask again, so the next Save explains where to grant them.
    activity.findViewById(R.id.saveToFile).performClick();
    Intent dialogIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).clearNextStartedActivities();
    assertEquals(DialogActivity.class.getName(), dialogIntent.getComponent().getClassName());

    DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, dialogIntent).setup().get();
    idle();
    assertEquals("2 permissions were refused. Grant them in the application settings.", text(dialog, R.id.text));
    dialog.findViewById(R.id.ok).performClick();
    assertTrue(dialog.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

    shadowOf(activity).receiveResult(dialogIntent, Activity.RESULT_OK, null);
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
  }

  @Test
  public void cancelledPermissionsDialogStartsNothing() {
    InformationSendingActivity activity = start();
    activity.findViewById(R.id.login).performClick();
    activity.findViewById(R.id.login).performClick();
    Intent dialogIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).clearNextStartedActivities();

    DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, dialogIntent).setup().get();
    idle();
    assertEquals("A permission was refused. Grant it in the application settings.", text(dialog, R.id.text));
    dialog.findViewById(R.id.cancel).performClick();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());

    shadowOf(activity).receiveResult(dialogIntent, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
