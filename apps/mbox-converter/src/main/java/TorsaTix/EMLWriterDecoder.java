package TorsaTix;

/**
 * Text lookup of the export classes. The literals stay hidden: each call hands back the text it is given.
 */
public class EMLWriterDecoder {

	public static String decrypt(String text) {
		return text;
	}
}
