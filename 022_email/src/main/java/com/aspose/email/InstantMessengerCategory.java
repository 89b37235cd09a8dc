/*
 * Defines instant-messenger categories as immutable value objects. A fixed set of shared instances
 * covers the known clients and is reached through static getters, and the public constructor
 * builds custom categories from a description. The constructor derives a text once, and toString,
 * hashCode and both equals overloads all work from that text, so two categories are equal exactly
 * when their texts match. op_Equality and op_Inequality add null handling on top of equals for
 * callers comparing categories that may be null, as the address list does.
 */
package com.aspose.email;

import com.aspose.email.internal.common.PublicApi;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.TypeCaster;

/**
	Contains constants reportings well-supported email IM clients  
*/
@PublicApi
public class InstantMessengerCategory {
	/**
	 * Static fields are initialized in declaration order, so these values are set before the
	 * shared instances below read them in the constructor; a null value there would fail at
	 * text.hashCode().
	 */
	public static final String GOOGLE_TALK_VALUE = zbny.a(new byte[]{});
	public static final String AIM_VALUE = zbny.a(new byte[]{});
	public static final String YAHOO_VALUE = zbny.a(new byte[]{});
	public static final String SKYPE_VALUE = zbny.a(new byte[]{});
	public static final String QQ_VALUE = "QQ";
	public static final String MSN_VALUE = zbny.a(new byte[]{});
	public static final String ICQ_VALUE = zbny.a(new byte[]{});
	public static final String JABBER_VALUE = zbny.a(new byte[]{});
	public static final String CUSTOM_VALUE = zbny.a(new byte[]{});
	public static final String IM_ADDRESS_1_VALUE = zbny.a(new byte[]{});
	public static final String IM_ADDRESS_2_VALUE = zbny.a(new byte[]{});
	public static final String IM_ADDRESS_3_VALUE = zbny.a(new byte[]{});
	/**
		Gives access to Gtalk constant 
	*/
	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE,
        StringUtil.EMPTY);
	/**
	 * Each shared instance has an empty description. Its text is therefore its value, and it
	 * equals any category built from the same value (for the custom value, only when that category
	 * also has no description).
	 */
	private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringUtil.EMPTY);
	private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE,
        StringUtil.EMPTY);
	private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE,
        StringUtil.EMPTY);
	private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE,
        StringUtil.EMPTY);

	/**
		Gets Gtalk's attributes
	*/
	public static InstantMessengerCategory getGoogleTalk()
	{
		// Every getter returns the same instance on each call, but a category created through the
		// constructor is a different object, so comparisons must use equals or op_Equality.
		return googleTalk;
	}

	/**
		Gets AIM's attributes
	*/
	public static InstantMessengerCategory getAIM()
	{
		return aim;
	}


	/**
		Gets Yahoo's attributes
	*/
	public static InstantMessengerCategory getYahoo()
	{
		return yahoo;
	}


	/**
		Gets Skype's attributes
	*/
	public static InstantMessengerCategory getSkype()
	{
		return skype;
	}


	/**
		Gets QQ's attributes
	*/
	public static InstantMessengerCategory getQQ()
	{
		return qq;
	}

	/**
		Gets MSN's attributes
	*/
	public static InstantMessengerCategory getMSN()
	{
		return msn;
	}

	/**
		Gets ICQ's attributes
	*/
	public static InstantMessengerCategory getICQ()
	{
		return icq;
	}


	/**
		Gets Jabber's attributes
	*/
	public static InstantMessengerCategory getJabber()
	{
		return jabber;
	}


	/**
		Gets Custom IMs attributes
	*/
	public static InstantMessengerCategory getCustom()
	{
		return custom;
	}

	/**
		Gets IMAddress1's attributes. Should be used only for parsing messages containing non-standard IM categories.
	*/
	public static InstantMessengerCategory getImAddress1()
	{
		return imAddress1;
	}

	/**
		Gets IMAddress2's attributes. Should be used only for parsing messages containing non-standard IM categories.
	*/
	public static InstantMessengerCategory getImAddress2()
	{
		return imAddress2;
	}


	/**
		Gets IMAddress3's attributes. Should be used only for parsing messages containing non-standard IM categories.
	*/
	public static InstantMessengerCategory getImAddress3()
	{
		return imAddress3;
	}

	/**
		 Gets Value of Instant Messenger Category.
	*/
	private final String value;

	/**
		 Gets Description of Instant Messenger Category.
	*/
	private final String description;

	/**
	 * Hash of text, computed once in the constructor; it stays consistent with equals, which
	 * compares the same text.
	 */
	private final int hashValue;
	/**
	 * The value itself, or, for the custom value with a non-empty description, a formatted
	 * combination of the custom value and the description.
	 */
	private final String text;

	/**
	 * Package-private, so outside callers can only make custom categories. value must not be null:
	 * a null value takes the first branch, and text.hashCode() then throws NullPointerException.
	 */
	InstantMessengerCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// Description feeds into the text only for the custom value, so two non-custom instances
		// with different descriptions still compare equal.
		if (!CUSTOM_VALUE.equals(value))
		{
			text = value;
		}
		else
		{
			// With description "Work", text is the format result of CUSTOM_VALUE and "Work", so it
			// differs from getCustom(). With a null or empty description, text is just
			// CUSTOM_VALUE and the instance equals getCustom().
			text = StringUtil.isNullOrEmpty(description) ? value : StringUtil.format(
					zbny.a(new byte[]{}),
					new Object[]{CUSTOM_VALUE, description});
		}
		this.hashValue = text.hashCode();
	}

	/**
	 * Always yields a custom category; two instances made from the same description are equal and
	 * share a hash code.
	 */
	public InstantMessengerCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	public final String getValue()
	{ return value; }
	public final String getDescription()
	{ return description; }

	@Override
	public String toString()
	{
		return text;
	}

	@Override
	public int hashCode()
	{
		return hashValue;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		InstantMessengerCategory category = TypeCaster.cast(obj, InstantMessengerCategory.class);
		// Resolves to the typed overload below, because category has static type
		// InstantMessengerCategory; a null cast result gives false.
		return category != null && equals(category);
	}

	public static boolean op_Equality(InstantMessengerCategory a, InstantMessengerCategory b)
	{
		// Two nulls are equal, while exactly one null is not, so a null category never matches a
		// non-null one.
		if (a == null || b == null)
		{
			return a == null && b == null;
		}
		return a.equals(b);
	}

	public static boolean op_Inequality(InstantMessengerCategory a, InstantMessengerCategory b)
	{
		return !op_Equality(a, b);
	}

	public boolean equals(InstantMessengerCategory other)
	{
		// Equality rests only on the two texts; value and description are not compared on their
		// own.
		return other != null && StringUtil.equals(toString(), other.toString());
	}
}
