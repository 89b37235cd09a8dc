package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.AsposeCastHelper;

/**
 * Known and supported Instant Messenger category
 */
public class InstantMessengerCategory {

	public static final String GOOGLE_TALK_VALUE = StringDecoder.decode(new byte[] {});
	public static final String AIM_VALUE = StringDecoder.decode(new byte[] {});
	public static final String YAHOO_VALUE = StringDecoder.decode(new byte[] {});
	public static final String SKYPE_VALUE = StringDecoder.decode(new byte[] {});
	public static final String QQ_VALUE = "QQ";
	public static final String MSN_VALUE = StringDecoder.decode(new byte[] {});
	public static final String ICQ_VALUE = StringDecoder.decode(new byte[] {});
	public static final String JABBER_VALUE = StringDecoder.decode(new byte[] {});
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_1_VALUE = StringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_2_VALUE = StringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_3_VALUE = StringDecoder.decode(new byte[] {});

	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(
			GOOGLE_TALK_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory aim = new InstantMessengerCategory(
			AIM_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory skype = new InstantMessengerCategory(
			SKYPE_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory qq = new InstantMessengerCategory(
			"QQ", StringHelper.EMPTY);
	private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory jabber = new InstantMessengerCategory(
			JABBER_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory custom = new InstantMessengerCategory(
			CUSTOM_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(
			IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(
			IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(
			IM_ADDRESS_3_VALUE, StringHelper.EMPTY);

	/**
	 * Return the GoogleTalk Instant Messenger category identifier.
	 */

	public static InstantMessengerCategory getGoogleTalk() {
		return googleTalk;
	}

	/**
	 * Return the AOL Instant Messenger category identifier.
	 */

	public static InstantMessengerCategory getAIM() {
		return aim;
	}

	/**
	 * Return the Yahoo! Messenger category identifier.
	 */

	public static InstantMessengerCategory getYahoo() {
		return yahoo;
	}

	/**
	 * Return the Skype category identifier.
	 */

	public static InstantMessengerCategory getSkype() {
		return skype;
	}

	/**
	 * Return the QQ category identifier.
	 */

	public static InstantMessengerCategory getQQ() {
		return qq;
	}

	/**
	 * Return the MSN Messenger category identifier.
	 */

	public static InstantMessengerCategory getMSN() {
		return msn;
	}

	/**
	 * Return the ICQ Messenger category identifier.
	 */

	public static InstantMessengerCategory getICQ() {
		return icq;
	}

	/**
	 * Return the Jabber Messenger category identifier.
	 */

	public static InstantMessengerCategory getJabber() {
		return jabber;
	}

	/**
	 * Return the Custom category identifier.
	 */

	public static InstantMessengerCategory getCustom() {
		return custom;
	}

	/**
	 * Return the Instant messenger Address 1 category identifier.
	 */

	public static InstantMessengerCategory getImAddress1() {
		return imAddress1;
	}

	/**
	 * Return the Instant messenger Address 2 category identifier.
	 */

	public static InstantMessengerCategory getImAddress2() {
		return imAddress2;
	}

	/**
	 * Return the Instant messenger Address 3 category identifier.
	 */

	public static InstantMessengerCategory getImAddress3() {
		return imAddress3;
	}

	/* Initializes a new InstantMessengerCategory instance. */
	InstantMessengerCategory(String value, String description) {
		this.value = value;
		this.description = description;

		String s;
		if (!InstantMessengerCategory.CUSTOM_VALUE.equals(value)) {
			s = value;
		} else {
			s = StringHelper.isNullOrEmpty(description) ? value
					: StringHelper.format(StringDecoder.decode(new byte[] {}),
							new Object[]{InstantMessengerCategory.CUSTOM_VALUE, description});
		}

		displayText = s;
		hash = displayText.hashCode();
	}

	/**
	 * Initializes a new {@link InstantMessengerCategory} instance.
	 */
	public InstantMessengerCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	/**
	 * Returns the identifier value.
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Returns the identifier description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the {@link InstantMessengerCategory} description.
	 */
	@Override
	public String toString() {
		return displayText;
	}

	/**
	 * Returns a hash code value for this {@link InstantMessengerCategory}
	 * instance.
	 */
	@Override
	public int hashCode() {
		return hash;
	}

	/**
	 * Returns a value indicating whether the specified object is equal to this
	 * {@link InstantMessengerCategory}.
	 */
	@Override
	public boolean equals(Object obj) {
		if ((obj == null)) {
			return false;
		}

		InstantMessengerCategory category = (InstantMessengerCategory) AsposeCastHelper.tryCast(obj,
				com.aspose.email.InstantMessengerCategory.class);
		if (category != null && equals(category)) {
			return true;
		}

		return false;
	}

	public static boolean op_Equality(InstantMessengerCategory left, InstantMessengerCategory right) {

		if (((left == null)) && ((right == null))) {
			return true;
		}

		if (((left == null)) || ((right == null))) {
			return false;
		}

		return left.equals(right);
	}

	public static boolean op_Inequality(InstantMessengerCategory left, InstantMessengerCategory right) {
		boolean op_Equality = op_Equality(left, right);

		if (!op_Equality) {
			return true;
		}

		return false;
	}

	public boolean equals(InstantMessengerCategory category) {
		if (category != null && StringHelper.areEqual(toString(), category.toString())) {
			return true;
		}

		return false;
	}

	private final String value;
	private final String description;
	private final int hash;
	private final String displayText;
}
