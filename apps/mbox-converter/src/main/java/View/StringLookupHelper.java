package View;

/**
 * Caption and message lookup of the screens. The literals stay hidden: each call hands back the text it is given.
 */
public class StringLookupHelper {

	public static String decode(String text) {
		return text;
	}

	public static String decryptString(String text) {
		return text;
	}

	public static String lookup(String text) {
		return text;
	}

	public static String lookupText(String text) {
		return text;
	}

	public static String decryptText(String text) {
		return text;
	}
}
