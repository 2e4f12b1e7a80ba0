package com.zalmetix.library.common.util;

/**
 * Static class for useful byte operations
 * 
 */
public class ByteUtils {

	/**
	 * returns an integer from the first 4 bytes of the byte array passed in
	 * 
	 * @param byteArray
	 *            - An array of 4 bytes to be extracted for an int
	 * @return - returns an int from the byte array passed in
	 */
	public static int byteArrayToInt(byte[] byteArray) {

		// Little-endian: byte 0 is least significant, so {1,0,0,0} gives 1. Masking stops sign
		// extension; fewer than four bytes throws.
		return (byteArray[3] & 0xff) << 24 | (byteArray[2] & 0xff) << 16 | (byteArray[1] & 0xff) << 8 | (byteArray[0] & 0xff);
	}

	
}
