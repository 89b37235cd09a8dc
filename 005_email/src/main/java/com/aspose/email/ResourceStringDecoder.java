/*
 * Turns encoded byte arrays into text by XOR-ing each byte with a 20-byte key and decoding the
 * result as UTF-8. The key is read once, when the class is initialised, from a class resource
 * stream. Every decode call uses that same key.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class ResourceStringDecoder {
	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
	private static final byte[] KEY_BYTES = loadKey();

	/**
	 * Modifies the caller's array in place, so an array must not be decoded twice.
	 */
	static String decode(byte[] bytes) {
		xorInPlace(bytes);
		return new String(bytes, UTF8_CHARSET);
	}

	/**
	 * Skips 43273 bytes of the resource and reads the next 20 bytes into the key. Any exception
	 * while opening, skipping or reading becomes an IllegalAccessError, so a missing resource
	 * stops class initialisation.
	 */
	private static byte[] loadKey() {
		byte[] bytes = new byte[20];
		try {
			InputStream resourceStream = ResourceStringDecoder.class
				.getResourceAsStream("");
			try {
				resourceStream.skip(43273);
				resourceStream.read(bytes);
			} finally {
				resourceStream.close();
			}
		} catch (Exception e) {
			throw new IllegalAccessError();
		}
		return bytes;
	}

	/**
	 * The key repeats cyclically, so byte 20 is combined with key byte 0 again.
	 */
	private static void xorInPlace(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= KEY_BYTES[i % KEY_BYTES.length];
	}

}
