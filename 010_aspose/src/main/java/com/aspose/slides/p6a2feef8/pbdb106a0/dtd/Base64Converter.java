/*
 * Declares the base64 text type. measureLength checks base64 text and counts its length,
 * parseValue decodes the text and re-encodes the bytes with ByteEncoder, and parseResult wraps
 * that value. A static table, built once when the class loads, drives the character test that
 * measureLength uses.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.CloneableBase;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.ms.convert.text.Base64Decoder;
import com.aspose.slides.internal.convert.crypto.signing.ByteEncoder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class Base64Converter extends TextConverter {
	private static String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static byte[] decodeTable = null;

	static {
		int length = BASE64_ALPHABET.length();
		// Sized 123 so that 'z' (code 122), the highest alphabet character, is the last index;
		// every slot starts at -1, meaning not in the alphabet.
		decodeTable = new byte[123];
		for (int i = 0; i < decodeTable.length; ++i)
			decodeTable[i] = -1;
		for (int i = 0; i < length; ++i) {
			char c = BASE64_ALPHABET.charAt(i);
			decodeTable[c] = (byte) i;
		}
	}

	@Override
	public int getKind() {
		return 27;
	}

	@Override
	public TypeInfoBase getValueType() {
		return ValueConverter.getTypeInfo(byte[].class);
	}

	@Override
	public Object parseValue(String source, DtdOwner parent, ParseFlags flags) {
		byte[] value1 = new Base64Decoder().decode(source);
		return new ByteEncoder().encode(value1, 0, value1.length);
	}

	@Override
	int measureLength(String source) {
		int partLength = 0;
		int padCount = 0;
		for (int i = 0, len = source.length(); i < len; i++) {
			char ch = source.charAt(i);
			if (CharHelper.isWhiteSpace(ch)) {
				continue;
			}
			if (isBase64Char(ch)) {
				partLength++;
				continue;
			}
			if (isPadding(ch)) {
				padCount++;
				continue;
			}
			return -1;
		}
		if (padCount > 2)
			return -1;
		if (padCount > 0)
			padCount = 3 - padCount;
		return (partLength / 4) * 3 + padCount;
	}

	protected static boolean isPadding(char c) {
		return c == '=';
	}

	protected static boolean isBase64Char(char c) {
		// The c <= 'z' test keeps the lookup inside the 123-slot table for any char.
		return c <= 'z' && decodeTable[c] != -1;
	}

	@Override
	CloneableBase parseResult(String source, DtdOwner parent, ParseFlags flags) {
		Object value = parseValue(source, parent, flags);
		return new ValueResult(value instanceof String ? (String) value : null);
	}
}
