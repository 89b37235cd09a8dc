package View;

/**
 * Hands back the text it is given.
 */
public class ActionKeyProvider {
	public static String decode(String text) {
		return text;
	}
}
