package TorsaTix;

/**
 * Hands back the text it is given.
 */
public class IReaderFactory$MailReader$StringDecoder {
	public static String decode(String text) {
		return text;
	}

	public static String decrypt(String text) {
		return text;
	}
}
