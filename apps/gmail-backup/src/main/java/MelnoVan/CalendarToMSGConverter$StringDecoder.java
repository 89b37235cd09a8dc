package MelnoVan;

/**
 * Hands back the text it is given.
 */
public class CalendarToMSGConverter$StringDecoder {
	public static String decryptString(String text) {
		return text;
	}
}
