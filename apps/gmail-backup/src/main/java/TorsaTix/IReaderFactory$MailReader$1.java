package TorsaTix;

/**
 * Hands back the text it is given.
 */
public class IReaderFactory$MailReader$1 {
	public static String decode(String text) {
		return text;
	}
}
