package BelvoNia;

/**
 * Hands back the text it is given.
 */
public class ASPOSEWriterStrings {
	public static String decryptText(String text) {
		return text;
	}
}
