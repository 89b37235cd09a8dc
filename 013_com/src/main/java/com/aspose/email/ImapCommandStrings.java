/*
 * Static helpers that return fixed strings from zblm.a; the format methods insert one or two
 * numeric arguments into such a template through StringHelper.format.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents commands for Imap.
 */
class ImapCommandStrings {
	/**
	 * Nothing is cached, so each call passes a fresh array to zblm.a.
	 */
	public static String getKeywordOne() {
		return zblm.a(new byte[]{});
	}

	public static String getKeywordTwo() {
		return zblm.a(new byte[]{});
	}

	public static String getKeywordThree() {
		return zblm.a(new byte[]{});
	}

	public static String getKeywordFour() {
		return zblm.a(new byte[]{});
	}

	public static String formatLong(long value) {
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value});
	}

	/**
	 * value fills the first placeholder and value1 the second, following array order.
	 */
	public static String formatLongAndInt(long value, int value1) {
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value, value1});
	}

	public static String formatInt(int value) {
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{value});
	}

	/**
	 * Same shape as formatInt, but with its own template.
	 */
	public static String formatIntArgument(int Value) {
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{Value});

	}

	public static String getKeywordFive() {
		return zblm.a(new byte[]{});
	}

	public static String getKeywordSix() {
		return zblm.a(new byte[]{});
	}
}
