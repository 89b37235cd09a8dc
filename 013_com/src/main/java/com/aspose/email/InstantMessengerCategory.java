/*
 * Describes the kind of instant messenger account, with twelve shared predefined instances plus
 * custom instances built from a free-text description. The constructor fixes a display text once;
 * toString returns it and hashCode returns its cached hash. equals and op_Equality compare display
 * texts, so a custom category with an empty description equals the shared custom instance.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

@ApiMarker
public class InstantMessengerCategory {

	/**
	 * These value strings are declared before the shared instances because static initializers run
	 * in textual order and the constructor reads CUSTOM_VALUE.
	 */
	public final static String GOOGLE_TALK_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String AIM_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String YAHOO_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String SKYPE_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String QQ_VALUE = "QQ";
	public final static String MSN_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String ICQ_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String JABBER_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String IM_ADDRESS_1_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String IM_ADDRESS_2_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public final static String IM_ADDRESS_3_VALUE = ResourceStringDecoder.decode(new byte[]{});


	/**
	 * Each shared instance has an empty description, so its display text is just its value, and
	 * this holds for the custom instance too.
	 */
	private final static InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
	private final static InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);
	
	public static InstantMessengerCategory getGoogleTalk() {
		return googleTalk;
	}

	public static InstantMessengerCategory getAIM() {
		return aim;
	}

	public static InstantMessengerCategory getYahoo() {
		return yahoo;
	}

	public static InstantMessengerCategory getSkype() {
		return skype;
	}

	public static InstantMessengerCategory getQQ() {
		return qq;
	}

	public static InstantMessengerCategory getMSN() {
		return msn;
	}

	public static InstantMessengerCategory getICQ() {
		return icq;
	}

	public static InstantMessengerCategory getJabber() {
		return jabber;
	}

	public static InstantMessengerCategory getCustom() {
		return custom;
	}

	public static InstantMessengerCategory getImAddress1() {
		return imAddress1;
	}

	public static InstantMessengerCategory getImAddress2() {
		return imAddress2;
	}

	public static InstantMessengerCategory getImAddress3() {
		return imAddress3;
	}

	
	private final String value;
	private final String description;
	/**
	 * Hash of displayText, computed once in the constructor; it stays valid for the object's
	 * lifetime because displayText is final.
	 */
	private final int hashValue;
	private final String displayText;

	InstantMessengerCategory(String value, String description) {
		this.value = value;
		this.description = description;

		// Any value other than CUSTOM_VALUE displays as itself and its description plays no part
		// in display or equality. For example, value "QQ" with description "x" displays as "QQ".
		// The value must be non-null, since displayText is dereferenced for the hash below.
		if (!CUSTOM_VALUE.equals(value)) {
			this.displayText = value;
		} else {
			// Custom values use the formatted combination of CUSTOM_VALUE and the description,
			// falling back to the bare value when the description is null or empty.
			this.displayText = StringHelper.isNullOrEmpty(description) ? value : 
						       StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { CUSTOM_VALUE, description });
		}

		this.hashValue = this.displayText.hashCode();
	}

	/**
	 * The public constructor always builds a custom category, so two custom categories with the
	 * same description compare equal.
	 */
	public InstantMessengerCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	public final String getValue() {
		return value;
	}

	public final String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return this.displayText;
	}

	@Override
	public int hashCode() {
		return this.hashValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} 

		// When obj converts to a category, the typed overload decides; anything else is unequal.
		InstantMessengerCategory category = TypeConverter.asType(obj, InstantMessengerCategory.class);
		if (category != null) {
			return equals(category);
		}

		return false;
	}

	public static boolean op_Equality(InstantMessengerCategory x, InstantMessengerCategory y) {

		// Two nulls are equal and a single null is not; otherwise instance equality on display
		// text decides.
		if ((x == null) && (y == null))
			return true;
		else if ((x == null) || (y == null))
			return false;
		else
			return x.equals(y);
	}

	public static boolean op_Inequality(InstantMessengerCategory x, InstantMessengerCategory y) {
		return !InstantMessengerCategory.op_Equality(x, y);
	}

	public boolean equals(InstantMessengerCategory other) {
		// Compares display texts rather than value and description, so only the text that toString
		// shows matters.
		return (other == null) ? false : StringHelper.areEqual(this.toString(), other.toString());
	}

}
