/*
 * STAND-IN for the DNA server, the maker's product, which can't be had here.
 *
 * A small working server for the agent's Send job: it accepts the inventory that
 * com.zalmetix.dna.agent.utils.Server POSTs, checks that the body is an inventory document
 * (well-formed XML whose root holds a NAME), keeps each one as a file in FOLDER, prints a line
 * naming the device and answers 200. Anything else gets an error answer.
 *
 * Run: java stubs/DnaServer.java PORT FOLDER
 * then type 127.0.0.1:PORT in the agent's server address field.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DnaServer {

  public static void main(String[] args) throws IOException {
    if (args.length != 2) {
      System.err.println("usage: java stubs/DnaServer.java PORT FOLDER");
      System.exit(2);
    }
    int port = Integer.parseInt(args[0]);
    Path folder = Files.createDirectories(Paths.get(args[1]));

    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> receive(exchange, folder));
    server.start();
    System.out.println("DNA server stand-in on 127.0.0.1:" + port + ", keeping inventories in " + folder.toAbsolutePath());
  }

  private static void receive(HttpExchange exchange, Path folder) throws IOException {
    try {
      if (!"POST".equals(exchange.getRequestMethod())) {
        answer(exchange, 405, "Only POST is accepted");
        return;
      }
      byte[] body;
      try (InputStream in = exchange.getRequestBody()) {
        body = in.readAllBytes();
      }
      String name = deviceName(body);
      if (name == null) {
        answer(exchange, 400, "Not an inventory document");
        return;
      }
      String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS"));
      Path file = folder.resolve(name.replaceAll("[^A-Za-z0-9._-]", "_") + "-" + stamp + ".xml");
      Files.write(file, body);
      System.out.println("Inventory received from " + name + ", kept in " + file);
      answer(exchange, 200, "OK");
    } finally {
      exchange.close();
    }
  }

  /** The NAME held by the root element of the document, or null when it is no inventory. */
  private static String deviceName(byte[] body) {
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new ByteArrayInputStream(body)).getDocumentElement();
      for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
        if ("NAME".equals(node.getNodeName()) && !node.getTextContent().trim().isEmpty()) {
          return node.getTextContent().trim();
        }
      }
    } catch (Exception e) {
      System.out.println("Refused a document: " + e.getMessage());
    }
    return null;
  }

  private static void answer(HttpExchange exchange, int code, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
