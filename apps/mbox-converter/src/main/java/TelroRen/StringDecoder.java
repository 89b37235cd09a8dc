package TelroRen;

/**
 * Text lookup of the item model. The literals stay hidden: each call hands back the text it is given.
 */
public class StringDecoder {

	public static String decode(String text) {
		return text;
	}
}
