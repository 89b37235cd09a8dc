package TorsaTix.Mac;

/**
 * Text lookup of the start-up class. The literals stay hidden: each call hands back the text it is given.
 */
public class dl {

	public static String t(String text) {
		return text;
	}
}
