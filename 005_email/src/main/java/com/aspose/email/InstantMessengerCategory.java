package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class InstantMessengerCategory
{
	//
	// Summary:
	//     Represents Google Talk IM category
	public static final String GOOGLE_TALK_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents AOL Instant Messenger IM category
	public static final String AIM_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents Yahoo Instant Messenger IM category
	public static final String YAHOO_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents Skype IM category
	public static final String SKYPE_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents QQ international IM category
	public static final String QQ_VALUE = "QQ";
	//
	// Summary:
	//     Represents MSN Instant Messenger IM category
	public static final String MSN_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents ICQ instant messaging network IM category
	public static final String ICQ_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents Jabber IM category
	public static final String JABBER_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents custom IM category
	public static final String CUSTOM_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents IM 1 address.
	public static final String IM_ADDRESS_1_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents IM 2 address.
	public static final String IM_ADDRESS_2_VALUE = ZLicense.getString(new byte[]{});
	//
	// Summary:
	//     Represents IM 3 address.
	public static final String IM_ADDRESS_3_VALUE = ZLicense.getString(new byte[]{});

	private static final InstantMessengerCategory googleTalkCategory = new
		InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);
	/**
	 Represents Google Talk Instant Messenger category.
	*/
	public static InstantMessengerCategory getGoogleTalk()
	{
		return googleTalkCategory;
	}

	private static final InstantMessengerCategory aimCategory = new
		InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);
	/**
	 Represents AIM (AOL Instant Messenger) category.
	*/
	public static InstantMessengerCategory getAIM()
	{
		return aimCategory;
	}

	private static final InstantMessengerCategory yahooCategory = new
		InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);
	/**
	 Represents Yahoo Instant Messenger category.
	*/
	public static InstantMessengerCategory getYahoo()
	{
		return yahooCategory;
	}

	private static final InstantMessengerCategory skypeCategory = new
		InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);
	/**
	 Represents Skype category.
	*/
	public static InstantMessengerCategory getSkype()
	{
		return skypeCategory;
	}

	private static final InstantMessengerCategory qqCategory = new
		InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);
	/**
	 Represents QQ category.
	*/
	public static InstantMessengerCategory getQQ()
	{
		return qqCategory;
	}

	private static final InstantMessengerCategory msnCategory = new
		InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);
	/**
	 Represents MSN Instant Messenger category.
	*/
	public static InstantMessengerCategory getMSN()
	{
		return msnCategory;
	}

	private static final InstantMessengerCategory icqCategory = new
		InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);
	/**
	 Represents ICQ (ICQ instant messaging network) category.
	*/
	public static InstantMessengerCategory getICQ()
	{
		return icqCategory;
	}

	private static final InstantMessengerCategory jabberCategory = new
		InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);
	/**
	 Represents Jabber Instant Messenger category.
	*/
	public static InstantMessengerCategory getJabber()
	{
		return jabberCategory;
	}

	private static final InstantMessengerCategory customCategory = new
		InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	/**
	 Represents custom category.
	*/
	public static InstantMessengerCategory getCustom()
	{
		return customCategory;
	}

	private static final InstantMessengerCategory imAddress1Category = new
		InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);
	/**
	 Represents IM 1 address.
	*/
	public static InstantMessengerCategory getImAddress1()
	{
		return imAddress1Category;
	}

	private static final InstantMessengerCategory imAddress2Category = new
		InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);
	/**
	 Represents IM 2 address.
	*/
	public static InstantMessengerCategory getImAddress2()
	{
		return imAddress2Category;
	}

	private static final InstantMessengerCategory imAddress3Category = new
		InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);
	/**
	 Represents IM 3 address.
	*/
	public static InstantMessengerCategory getImAddress3()
	{
		return imAddress3Category;
	}

	private final String value;
	private final String description;
	private final int hash;
	private final String text;

	InstantMessengerCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			this.text = StringHelper.isNullOrEmpty(description)
				? value
				: StringHelper.format(ZLicense.getString(new byte[]{}), new Object[] { CUSTOM_VALUE, description });
		}
		this.hash = text.hashCode();
	}

	/**
	 Creates custom Instant Messenger category.
	 
	 @param description Category description
	*/
	public InstantMessengerCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/**
	 Returns instant messenger category unique value
	*/
	public final String getValue()
	{
		return value;
	}

	/**
	 Returns instant messenger category string description.
	*/
	public final String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return text;
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		InstantMessengerCategory categoryObj = TypeCast.tryCast(obj, InstantMessengerCategory.class);
		if (categoryObj == null)
			return false;

		return this.equals(categoryObj);
	}

	public static boolean op_Equality(InstantMessengerCategory op1, InstantMessengerCategory op2)
	{
		if (op1 == null && op2 == null)
			return true;
		else if (op1 == null || op2 == null)
			return false;
		return op1.equals(op2);
	}

	public static boolean op_Inequality(InstantMessengerCategory op1, InstantMessengerCategory op2)
	{
		return !(InstantMessengerCategory.op_Equality(op1, op2));
	}

	public boolean equals(InstantMessengerCategory other)
	{
		return other != null && StringHelper.equals(this.toString(), other.toString());
	}
}
