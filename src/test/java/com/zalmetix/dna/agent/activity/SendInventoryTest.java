package com.zalmetix.dna.agent.activity;

import static com.zalmetix.dna.agent.activity.InformationSendingActivityTest.grantPermissions;
import static com.zalmetix.dna.agent.activity.InformationSendingActivityTest.idle;
import static com.zalmetix.dna.agent.activity.InformationSendingActivityTest.inventoryName;
import static com.zalmetix.dna.agent.activity.InformationSendingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zalmetix.dna.agent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SendInventoryTest {

  private final AtomicReference<byte[]> mReceived = new AtomicReference<>();
  private final AtomicReference<String> mContentType = new AtomicReference<>();
  private final AtomicInteger mAnswer = new AtomicInteger(200);
  private HttpServer mServer;
  private InformationSendingActivity mActivity;

  @Before
  public void setUp() throws Exception {
    mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    mServer.createContext("/", exchange -> {
      try (InputStream in = exchange.getRequestBody()) {
        mContentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
        mReceived.set(in.readAllBytes());
      }
      exchange.sendResponseHeaders(mAnswer.get(), -1);
      exchange.close();
    });
    mServer.start();

    grantPermissions();
    mActivity = Robolectric.buildActivity(InformationSendingActivity.class).setup().get();
    idle();
  }

  @After
  public void tearDown() {
    mServer.stop(0);
  }

  /** Types the address, presses Send and waits until the send has ended. */
  private String send(String address) throws InterruptedException {
    ((EditText) mActivity.findViewById(R.id.serverEditTextValue)).setText(address);
    mActivity.findViewById(R.id.login).performClick();
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("SendSystemInformation")) {
        thread.join(30000);
      }
    }
    idle();
    assertEquals(View.GONE, mActivity.findViewById(R.id.progressBar).getVisibility());
    return text(mActivity, R.id.status);
  }

  @Test
  public void sendDeliversTheInventoryToTheServer() throws Exception {
    String address = "127.0.0.1:" + mServer.getAddress().getPort();

    assertEquals("Inventory sent to " + address, send(address));

    assertEquals(text(mActivity, R.id.deviceId), inventoryName(mReceived.get()));
    assertTrue(mContentType.get().startsWith("text/xml"));
    assertTrue(text(mActivity, R.id.lastGenerated).startsWith("Inventory last generated at "));
    assertEquals(address, mActivity.getSharedPreferences("DNA", Context.MODE_PRIVATE).getString("serverAddress", null));
  }

  @Test
  public void failedSendsSayWhyAndLeaveTheGeneratedTime() throws Exception {
    int closedPort;
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    assertEquals("Cannot connect to 127.0.0.1:" + closedPort, send("127.0.0.1:" + closedPort));

    assertEquals("Enter the server address.", send(" "));

    mAnswer.set(500);
    assertEquals("The server refused the inventory (500).", send("http://127.0.0.1:" + mServer.getAddress().getPort()));

    assertEquals("", text(mActivity, R.id.lastGenerated));
  }
}
