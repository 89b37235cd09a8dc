package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * A category for instant messaging addresses for an Outlook contact.
 */
@ApiMarker
public class InstantMessengerCategory
{
	public static final String GOOGLE_TALK_VALUE = zbpi.a(new byte[]{});
	public static final String AIM_VALUE = zbpi.a(new byte[]{});
	public static final String YAHOO_VALUE = zbpi.a(new byte[]{});
	public static final String SKYPE_VALUE = zbpi.a(new byte[]{});
	public static final String QQ_VALUE = "QQ";
	public static final String MSN_VALUE = zbpi.a(new byte[]{});
	public static final String ICQ_VALUE = zbpi.a(new byte[]{});
	public static final String JABBER_VALUE = zbpi.a(new byte[]{});
	public static final String CUSTOM_VALUE = zbpi.a(new byte[]{});
	public static final String IM_ADDRESS_1_VALUE = zbpi.a(new byte[]{});
	public static final String IM_ADDRESS_2_VALUE = zbpi.a(new byte[]{});
	public static final String IM_ADDRESS_3_VALUE = zbpi.a(new byte[]{});

	private static final InstantMessengerCategory googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory aim = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory skype = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory qq = new InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory jabber = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory custom = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
	private static final InstantMessengerCategory imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);

	private final String value;
	private final String description;
	private final int hash;
	private final String label;

	/**
	 * Google Talk category.
	 */
	public static InstantMessengerCategory getGoogleTalk()
	{
		return googleTalk;
	}

	/**
	 * AIM category.
	 */
	public static InstantMessengerCategory getAIM()
	{
		return aim;
	}

	/**
	 * Yahoo category.
	 */
	public static InstantMessengerCategory getYahoo()
	{
		return yahoo;
	}

	/**
	 * Skype category.
	 */
	public static InstantMessengerCategory getSkype()
	{
		return skype;
	}

	/**
	 * QQ category.
	 */
	public static InstantMessengerCategory getQQ()
	{
		return qq;
	}

	/**
	 * MSN category.
	 */
	public static InstantMessengerCategory getMSN()
	{
		return msn;
	}

	/**
	 * ICQ category.
	 */
	public static InstantMessengerCategory getICQ()
	{
		return icq;
	}

	/**
	 * Jabber category.
	 */
	public static InstantMessengerCategory getJabber()
	{
		return jabber;
	}

	/**
	 * Custom category.
	 */
	public static InstantMessengerCategory getCustom()
	{
		return custom;
	}

	/**
	 * The first Instant Messenger address.
	 */
	public static InstantMessengerCategory getImAddress1()
	{
		return imAddress1;
	}

	/**
	 * The second Instant Messenger address.
	 */
	public static InstantMessengerCategory getImAddress2()
	{
		return imAddress2;
	}

	/**
	 * The third Instant Messenger address.
	 */
	public static InstantMessengerCategory getImAddress3()
	{
		return imAddress3;
	}

	// package-private constructor for predefined and custom categories
	InstantMessengerCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
		{
			label = value;
		}
		else
		{
			label = (StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(zbpi.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description}));
		}
		hash = label.hashCode();
	}

	/**
	 * Initializes a new instance of the class.
	 * @param description Custom field id.
	 */
	public InstantMessengerCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/**
	 * Gets field name.
	 */
	public final String getValue()
	{
		return value;
	}

	/**
	 * Gets field description.
	 */
	public final String getDescription()
	{
		return description;
	}

	// returns the label of this category; custom categories
	// with a description combine the value and the description
	@Override
	public String toString()
	{
		return label;
	}

	// returns hashcode for this category
	@Override
	public int hashCode()
	{
		return hash;
	}

	/**
	 * Determines whether the specified object is equal to the current object.
	 * @param obj The object to compare with the current object.
	 * @return true if the specified object is equal to the current object; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		InstantMessengerCategory value = TypeHelper.safeCast(obj, InstantMessengerCategory.class);
		return value != null && equals(value);
	}

	/**
	 * Determines whether the specified objects are equal.
	 * @param x The first value to compare.
	 * @param y The second value to compare.
	 * @return true if the specified objects are equal; otherwise, false.
	 */
	public static boolean op_Equality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		if (!(x == null) && !(y == null))
		{
			return x.equals(y);
		}
		else if (x == null && y == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Indicates whether the specified objects are not equal.
	 * @param x The first value to compare.
	 * @param y The second value to compare.
	 * @return true if the specified objects are not equal; otherwise, false.
	 */
	public static boolean op_Inequality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		return !op_Equality(x, y);
	}

	public boolean equals(InstantMessengerCategory other)
	{
		return other != null && StringHelper.areEqual(this.toString(), other.toString());
	}
}
