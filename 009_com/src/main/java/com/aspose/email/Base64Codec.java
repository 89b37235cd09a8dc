package com.aspose.email;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

class Base64Codec {

	// The set of base-64 codes.
	protected final static byte[] alphabet = new byte[]{
	    'A',
	    'B',
	    'C',
	    'D',
	    'E',
	    'F',
	    'G',
	    'H',
	    'I',
	    'J',
	    'K',
	    'L',
	    'M',
	    'N',
	    'O',
	    'P',
	    'Q',
	    'R',
	    'S',
	    'T',
	    'U',
	    'V',
	    'W',
	    'X',
	    'Y',
	    'Z',
	    'a',
	    'b',
	    'c',
	    'd',
	    'e',
	    'f',
	    'g',
	    'h',
	    'i',
	    'j',
	    'k',
	    'l',
	    'm',
	    'n',
	    'o',
	    'p',
	    'q',
	    'r',
	    's',
	    't',
	    'u',
	    'v',
	    'w',
	    'x',
	    'y',
	    'z',
	    '0',
	    '1',
	    '2',
	    '3',
	    '4',
	    '5',
	    '6',
	    '7',
	    '8',
	    '9',
	    '+',
	    '/'};

	// Decoding table: -1 marks invalid characters, -2 whitespace, -3 padding.
	protected final static byte[] decodeTable = new byte[256];

	static {
		for (int i = 0; i < decodeTable.length; i++)
			decodeTable[i] = -1;
		for (byte i = 0; i < alphabet.length; i++)
			decodeTable[alphabet[i]] = i;

		decodeTable[' '] = -2;
		decodeTable['\n'] = -2;
		decodeTable['\r'] = -2;
		decodeTable['\t'] = -2;
		decodeTable['\f'] = -2; // Formfeed, useful but not usual
		decodeTable['='] = -3;
	}

	/**
	 * Encode data to a string.
	 * 
	 * @param data data to encode
	 * @return the encoded base-64 string
	 */
	public static String encodeToString(byte[] data) {
		return encodeToString(data, false);
	}

	/**
	 * Encode data to a string.
	 * 
	 * @param data data to encode
	 * @param doBreakLines if the encoded string will chuck each 76 chars with
	 *        "\n"
	 * @return the encoded base-64 string
	 */
	public static String encodeToString(byte[] data, boolean doBreakLines) {
		try {
			return new String(encodeBytes(data, doBreakLines), StringDecoder.decode(new byte[] {}));
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Encode data to a buffer of bytes.
	 * 
	 * @param data data to encode
	 * @return the encoded base-64 buffer of bytes
	 */
	public static byte[] encodeBytes(byte[] data) {
		return encodeBytes(data, false);
	}

	/**
	 * Encode data to a buffer of bytes.
	 * 
	 * @param data data to encode
	 * @param doBreakLines if the encoded string will chuck each 76 chars with
	 *        "\n"
	 * @return the encoded base-64 buffer of bytes
	 */
	public static byte[] encodeBytes(byte[] data, boolean doBreakLines) {

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		int len43 = data.length;
		if ((len43 % 3) != 0) {
			len43 += 3 - (len43 % 3);
		}
		len43 = (int) ((double) len43 * 4d / 3d);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(len43);

		try {
			encodeStream(bais, baos, doBreakLines);

		} // end try
		catch (IOException e) {
			// Impossible
			throw new RuntimeException(e);
		}

		return baos.toByteArray();
	}

	/**
	 * Encode data using base64 algoriths writing it to special stream.
	 * 
	 * @param inputStream original data stream
	 * @param outStream stream for encoded data
	 * @param doBreakLines parameter which says that data should be in 76 symbols
	 *        per line
	 * @throws IOException
	 */
	public static void encodeStream(
	    InputStream inputStream,
	    OutputStream outStream,
	    boolean doBreakLines)
	    throws IOException {

		boolean break_lines = doBreakLines;

		// Set once a partial triplet has been padded.
		boolean finished = false;
		int[] d = new int[3];
		int inl = 0;

		// Encoding loop.
		while (!finished) {
			d[0] = inputStream.read();
			if (d[0] == -1)
				break;
			d[1] = inputStream.read();
			d[2] = inputStream.read();

			outStream.write(alphabet[d[0] >> 2]);
			if (d[1] != -1) {
				outStream.write(alphabet[(d[0] << 4 & 0x30) | d[1] >> 4]);

				if (d[2] != -1) {
					outStream.write(alphabet[(d[1] << 2 & 0x3c) | d[2] >> 6]);
					outStream.write(alphabet[d[2] & 0x3f]);

				} else {
					outStream.write(alphabet[(d[1] << 2) & 0x3c]);
					outStream.write('=');
					finished = true;
				}

			} else {
				outStream.write(alphabet[(d[0] << 4) & 0x30]);
				outStream.write('=');
				outStream.write('=');
				finished = true;
			}// end else: < 3 bytes read

			inl += 4;

			// If we're breaking lines every 76 characters, handle that here.
			if (break_lines && inl >= 76) {
				outStream.write('\n');
				inl = 0;
			}
		} // while : read loop

		if (break_lines && inl >= 1) {
			outStream.write('\n');
			inl = 0;
		}

		outStream.flush();
		return;
	}
}
