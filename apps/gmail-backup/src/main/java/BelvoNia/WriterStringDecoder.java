package BelvoNia;

/**
 * Hands back the text it is given.
 */
public class WriterStringDecoder {
	public static String decryptString(String text) {
		return text;
	}
}
