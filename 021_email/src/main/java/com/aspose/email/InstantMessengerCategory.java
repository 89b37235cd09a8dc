package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectConverter;

/**
 * Represents Instant Messenger Category
*/
public class InstantMessengerCategory {
	/**
	 * default value of GoogleTalk
	*/
	public static final String GOOGLE_TALK_VALUE = "GoogleTalk";
	/**
	 * default value of AIM
	*/
	public static final String AIM_VALUE = "AIM";

	/**
	 * default value of Yahoo
	*/
	public static final String YAHOO_VALUE = "Yahoo";

	/**
	 * default value of Skype
	*/
	public static final String SKYPE_VALUE = "Skype";

	/**
	 * default value of QQ
	*/
	public static final String QQ_VALUE = "QQ";

	/**
	 * default value of MSN
	*/
	public static final String MSN_VALUE = "MSN";

	/**
	 * default value of ICQ
	*/
	public static final String ICQ_VALUE = "ICQ";

	/**
	 * default value of Jabber
	*/
	public static final String JABBER_VALUE = "Jabber";

	/**
	 * default value of Custom
	*/
	public static final String CUSTOM_VALUE = "Custom";
	/**
	 * Predefined categories are shared instances with an empty description, and each getter always
	 * returns the same one.
	 */
	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory("GoogleTalk", StringHelper.EMPTY);
	/**
	 * Indicates to Google talk instant messenger category
	*/
	public static InstantMessengerCategory getGoogleTalk() {
		return googleTalk;
	}

	private static final InstantMessengerCategory aim = new InstantMessengerCategory("AIM", StringHelper.EMPTY);
	/**
	 * Indicates to AIM talk instant messenger category
	*/
	public static InstantMessengerCategory getAIM() {
		return aim;
	}

	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory("Yahoo", StringHelper.EMPTY);
	/**
	 * Indicates to Yahoo instant messenger category
	*/
	public static InstantMessengerCategory getYahoo() {
		return yahoo;
	}

	private static final InstantMessengerCategory skype = new InstantMessengerCategory("Skype", StringHelper.EMPTY);
	/**
	 * Indicates to Skype instant messenger category
	*/
	public static InstantMessengerCategory getSkype() {
		return skype;
	}

	private static final InstantMessengerCategory qq = new InstantMessengerCategory("QQ", StringHelper.EMPTY);
	/**
	 * Indicates to QQ instant messenger category
	*/
	public static InstantMessengerCategory getQQ() {
		return qq;
	}

	private static final InstantMessengerCategory msn = new InstantMessengerCategory("MSN", StringHelper.EMPTY);
	/**
	 * Indicates to MSN instant messenger category
	*/
	public static InstantMessengerCategory getMSN() {
		return msn;
	}

	private static final InstantMessengerCategory icq = new InstantMessengerCategory("ICQ", StringHelper.EMPTY);
	/**
	 * Indicates to ICQ instant messenger category
	*/
	public static InstantMessengerCategory getICQ() {
		return icq;
	}

	private static final InstantMessengerCategory jabber = new InstantMessengerCategory("Jabber", StringHelper.EMPTY);
	public static InstantMessengerCategory getJabber() {
		return jabber;
	}

	private static final InstantMessengerCategory custom = new InstantMessengerCategory("Custom", StringHelper.EMPTY);
	public static InstantMessengerCategory getCustom() {
		return custom;
	}

	private final String value;
	private final String description;
	private final int hash;
	private final String displayText;

	/**
	 * Display text is the value, except for Custom with a non-empty description: new
	 * InstantMessengerCategory("Work") shows as "Custom (Work)". Hash and equality both come from
	 * this text.
	 */
	InstantMessengerCategory(String value, String description) {
		this.value = value;
		this.description = description;
		if (!"Custom".equals(value))
			this.displayText = value;
		else {
			if (StringHelper.isNullOrEmpty(description))
				this.displayText = value;
			else
				this.displayText = StringHelper.format("{0} ({1})", new Object[]{InstantMessengerCategory.CUSTOM_VALUE, description});
		}
		// The hash is computed once. All fields are final, so it cannot go stale.
		hash = displayText.hashCode();
	}

	/**
	 * Initializes a new instance of the InstantMessengerCategory class
	 * 
	 * @param description is the custom IMCategory name
	*/
	public InstantMessengerCategory(String description) {
		// The value is always Custom, so passing "Skype" gives "Custom (Skype)", which does not
		// equal getSkype().
		this("Custom", description);
	}

	/**
	 * returns the value
	 * 
	 * @return the IM category value
	*/
	public String getValue() {
		return value;
	}

	/**
	 * returns the description
	 * 
	 * @return the IM category discription
	*/
	public String getDescription() {
		return description;
	}

	public String toString() {
		return displayText;
	}

	public int hashCode() {
		return hash;
	}

	/**
	 * Compares display text only, so two Custom categories with the same description are equal. A
	 * non-null argument of another type throws.
	 */
	public boolean equals(Object a) {
		if (a == null)
			return false;
		if (!ObjectConverter.isInstanceOf(a, InstantMessengerCategory.class))
			throw new AsposeArgumentException("Parameter is not compatible");
		return StringHelper.areEqual(toString(), a.toString());
	}

	/**
	 * Null-safe: two nulls are equal, one null is not.
	 */
	public static boolean op_Equality(InstantMessengerCategory a, InstantMessengerCategory b) {
		if (a == null && b == null)
			return true;
		if (a == null || b == null)
			return false;
		return a.equals(b);
	}

	public static boolean op_Inequality(InstantMessengerCategory a, InstantMessengerCategory b) {
		return !op_Equality(a, b);
	}
}
