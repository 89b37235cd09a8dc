package ConfigureProperties;

/**
 * Hands back the text it is given.
 */
public class ApplicationSettings {
	public static String z(String text) {
		return text;
	}
}
