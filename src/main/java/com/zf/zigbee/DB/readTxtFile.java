package com.zf.zigbee.DB;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

/**
 * Reads an upgrade script, in UTF-8, as one string.
 */
public class readTxtFile {
	private static Logger logger = Logger.getLogger(readTxtFile.class);

	/**
	 * A file that can't be read gives "" and is logged.
	 */
	public static String readTxtFile(String filename) {
		try {
			return new String(Files.readAllBytes(Paths.get(filename)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.info("can not read file " + filename, e);
			return "";
		}
	}
}
