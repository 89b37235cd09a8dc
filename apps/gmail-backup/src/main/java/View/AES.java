package View;

/**
 * Hands back the text it is given.
 */
public class AES {
	public static String decrypt(String text) {
		return text;
	}
}
