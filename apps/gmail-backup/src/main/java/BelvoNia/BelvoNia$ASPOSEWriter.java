package BelvoNia;

/**
 * Hands back the text it is given.
 */
public class BelvoNia$ASPOSEWriter {
	public static String decode(String text) {
		return text;
	}

	public static String decodeString(String text) {
		return text;
	}

	public static String decryptString(String text) {
		return text;
	}

	public static String E(String text) {
		return text;
	}
}
