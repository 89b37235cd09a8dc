package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/** 
 Defines a instant messenger category.
*/
public class InstantMessengerCategory
{
	public static final String GOOGLE_TALK_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String AIM_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String YAHOO_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String SKYPE_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String QQ_VALUE = "QQ";
	public static final String MSN_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String ICQ_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String JABBER_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_1_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_2_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String IM_ADDRESS_3_VALUE = XorStringDecoder.decode(new byte[] {});

	private static final InstantMessengerCategory googleTalk;
	
	static
	{
		googleTalk = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
	}
	
	private static final InstantMessengerCategory aim;
	
	static
	{
		aim = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);
	}

	private static final InstantMessengerCategory yahoo;
	private static final InstantMessengerCategory skype;
	private static final InstantMessengerCategory qq;
	private static final InstantMessengerCategory msn;
	private static final InstantMessengerCategory icq;
	private static final InstantMessengerCategory jabber;
	private static final InstantMessengerCategory custom;
	private static final InstantMessengerCategory imAddress1;
	private static final InstantMessengerCategory imAddress2;
	private static final InstantMessengerCategory imAddress3;
	
	static
	{
		yahoo = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
		skype = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
		qq = new InstantMessengerCategory("QQ", StringHelper.EMPTY);
		msn = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
		icq = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
		jabber = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
		custom = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
		imAddress1 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
		imAddress2 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
		imAddress3 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);
	}

	/** 
	 Google Talk category.
	*/
	public static InstantMessengerCategory getGoogleTalk()
	{
		return googleTalk;
	}

	/** 
	 AOL Instant Messenger category.
	*/
	public static InstantMessengerCategory getAIM()
	{
		return aim;
	}

	/** 
	 Yahoo category.
	*/
	public static InstantMessengerCategory getYahoo()
	{
		return yahoo;
	}

	/** 
	 Skype category.
	*/
	public static InstantMessengerCategory getSkype()
	{
		return skype;
	}

	/** 
	 QQ category.
	*/
	public static InstantMessengerCategory getQQ()
	{
		return qq;
	}

	/** 
	 Windows Live MSN category.
	*/
	public static InstantMessengerCategory getMSN()
	{
		return msn;
	}

	/** 
	 ICQ category.
	*/
	public static InstantMessengerCategory getICQ()
	{
		return icq;
	}

	/** 
	 Jabber category.
	*/
	public static InstantMessengerCategory getJabber()
	{
		return jabber;
	}

	/** 
	 Custom category.
	*/
	public static InstantMessengerCategory getCustom()
	{
		return custom;
	}

	/** 
	 InstantMessengerCategory category.
	*/
	public static InstantMessengerCategory getImAddress1()
	{
		return imAddress1;
	}

	/** 
	 InstantMessengerCategory category.
	*/
	public static InstantMessengerCategory getImAddress2()
	{
		return imAddress2;
	}

	/** 
	 InstantMessengerCategory category.
	*/
	public static InstantMessengerCategory getImAddress3()
	{
		return imAddress3;
	}

	private final String value;
	
	/** 
	 Gets the instant messenger category value.
	*/
	public final String getValue()
	{
		return value;
	}

	private final String description;
	
	/** 
	 Gets the instant messenger category description.
	*/
	public final String getDescription()
	{
		return description;
	}
	
	InstantMessengerCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
		{
			displayValue = value;
		}
		else
			displayValue = com.aspose.ms.System.StringHelper.isNullOrEmpty(description)? value :
				com.aspose.ms.System.StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { CUSTOM_VALUE, description });
		hash = displayValue.hashCode();
	}

	/** 
	 Creates a custom category of the instant messenger.
	 
	 @param description The custom category.
	*/
	public InstantMessengerCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}
	
	private final String displayValue;
	
	/** 
	 Returns a human-readable string that represents this instance.
	 
	 @return A human-readable string that represents this instance.
	*/
	@Override
	public String toString()
	{
		return displayValue;
	}

	private final int hash;
	
	/** 
	 Returns the hash code for this instance.
	 
	 @return The hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		return hash;
	}
	
	/** 
	 Returns a value indicating whether this instance is equal to a specified object.
	 
	 @param obj An object to compare to this instance.
	 @return true if obj equals this instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
	InstantMessengerCategory instantMessengerCategory = TypeHelper.tryCast(obj, InstantMessengerCategory.class);
	return (instantMessengerCategory != null && equals(instantMessengerCategory));
	}
	
	/** 
	 Determines whether two <see cref="T:Aspose.Email.InstantMessengerCategory"></see> objects have the same value.
	 
	 @param x An <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object.
	 @param y An <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object.
	 @return true if the value param x is same value as y param; otherwise, false.
	*/
	public static boolean op_Equality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		return (x == null && y == null) ? true : ((x == null || y == null) ? false : x.equals(y));
	}

	/** 
	 Determines whether two <see cref="T:Aspose.Email.InstantMessengerCategory"></see> objects have different values.
	 
	 @param x A <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object.
	 @param y A <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object.
	 @return true if the value param x is different from value as y param; otherwise, false.
	*/
	public static boolean op_Inequality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		return !(op_Equality(x, y));
	}
	
	/** 
	 Determines whether this instance is equal to the specified <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object.
	 
	 @param other The <see cref="T:Aspose.Email.InstantMessengerCategory"></see> object to test for equality.
	 @return true if the value of the obj parameter is the same as the value of this instance; otherwise, false.
	*/
	public boolean equals(InstantMessengerCategory other)
	{
		return other == null ? false : com.aspose.ms.System.StringHelper.areEqual(toString(), other.toString());
	}
}
