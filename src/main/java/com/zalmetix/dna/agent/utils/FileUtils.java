package com.zalmetix.dna.agent.utils;

import com.zalmetix.decatur.log.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Utility class for writing the inventory to a file.
 *
 */
public class FileUtils {

  /**
   * Method used to write text to a file as UTF-8, replacing an older file.
   *
   * @param content the text to write.
   * @param filePath the path of the file.
   */
  public static void writeToFile(String content, String filePath) {

    try (Writer writer = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8")) {
      writer.write(content);
    } catch (IOException ex) {
      Log.e(ex);
    }
  }
}
