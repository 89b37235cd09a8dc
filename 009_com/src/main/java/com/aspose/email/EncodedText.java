/*
 * Keeps text as byte arrays whose bytes are XORed with 30 and turns them back into strings on
 * demand. encodeString XORs the encoded bytes of a string, and decodeBytes applies the same XOR
 * before decoding, so the two undo each other. Each getText method decodes one stored array, and
 * getTextD first joins three arrays with buildCombinedBytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MemoryCopy;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

/*
 * This class contains encoded structure representing some text.
 */
class EncodedText {
    private static final byte[] emptyBytesA = {};
	private static final byte[] emptyBytesB = {};
	private static final byte[] emptyBytesC = {};
    private static final byte[] emptyBytesD = {};
	private static final byte[] emptyBytesE = {};
	private static final byte[] prefixBytes = {};
    private static final byte[] suffixBytes = {};
	/**
	 * Built at class load from the product's full name followed by a period and a space, stored in
	 * the same XORed form.
	 */
	private static final byte[] middleBytes = encodeString(InternalStrings.join(new
			String[]
					{
							StringConstants.FullName,
							". "
					}));
    private static final byte[] trailingBytes = {};

     /**
      * Null input is treated as an empty array; each byte is masked to the 0 to 255 range, XORed,
      * and decoded with the shared Encoding instance.
      */
     static String decodeBytes(byte[] source) {
		byte[] s = source != null ? source : new byte[0];
		byte[] charData = new byte[s.length];
		for (int i = 0; i < s.length; i++)
		{
			charData[i] = (byte)((s[i] & 0xFF) ^ 30);
		}
		return Encoding.getInstance().getString(charData);
	}

     /**
      * Copies the prefix, middle and suffix arrays back to back into one array sized to their
      * total length.
      */
     static byte[] buildCombinedBytes() {
		byte[] combinedBytes = new byte[prefixBytes.length + middleBytes.length +
				suffixBytes.length];
		MemoryCopy.copy(SystemArray.wrap(prefixBytes), 0, SystemArray.wrap(combinedBytes), 0,
				prefixBytes.length);
		MemoryCopy.copy(SystemArray.wrap(middleBytes), 0, SystemArray.wrap(combinedBytes),
				prefixBytes.length, middleBytes.length);
		MemoryCopy.copy(SystemArray.wrap(suffixBytes), 0, SystemArray.wrap(combinedBytes),
				prefixBytes.length + middleBytes.length, suffixBytes.length);
		return combinedBytes;
	}

     static byte[] encodeString(String source) {
		final String txt = source != null ? source : "";
        byte[] bytes = Encoding.getInstance().getBytes(txt);
        byte[] encodedBytes = new byte[bytes.length];
        for (int i = 0; i < encodedBytes.length; i++) {
            // The mask binds tighter than the XOR, so this computes the same value as decodeBytes.
            encodedBytes[i] = (byte) (bytes[i] & 0xFF ^ (byte) 30);
        }
        return encodedBytes;
    }

     static String getTextB() {
		return decodeBytes(emptyBytesD);
	}

    static String getTextC() {
		return decodeBytes(emptyBytesE);
	}

    static String getTextD() {
		return decodeBytes(buildCombinedBytes());
	}

    static String getTextE() {
		return decodeBytes(trailingBytes);
	}
}
