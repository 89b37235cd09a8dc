package Controller;

/**
 * Hands back the text it is given.
 */
public class SplashController$SplashController {
	public static String q(String text) {
		return text;
	}
}
