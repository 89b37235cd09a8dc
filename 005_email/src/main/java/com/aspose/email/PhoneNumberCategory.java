package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCast;

/** 
 The Category to describe what any contact number should contain
*/
public class PhoneNumberCategory {
	public static final String CUSTOM_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String HOME_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String WORK_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String OFFICE_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String MOBILE_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String FAX_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String HOME_FAX_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String WORK_FAX_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String PAGER_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String CAR_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String ISDN_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String TELEX_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String CALLBACK_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String RADIO_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String COMPANY_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String TTY_TDD_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String ASSISTANT_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	public static final String PRIMARY_VALUE =  ResourceStringDecoder.decode(new byte[]{});
	
	private static final PhoneNumberCategory customCategory = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeCategory = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory workCategory = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory officeCategory = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory mobileCategory = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory faxCategory = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory workFaxCategory = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeFaxCategory = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory pagerCategory = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory carCategory = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory isdnCategory = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory telexCategory = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory callbackCategory = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory radioCategory = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory companyCategory = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory ttyTddCategory = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory assistantCategory = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory primaryCategory = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);
	
	private final String value;

	/** 
	 Gets Custom category.
	*/
	public static PhoneNumberCategory getCustom()
	{
		return customCategory;
	}

	/** 
	 Gets Home category.
	*/
	public static PhoneNumberCategory getHome()
	{
		return homeCategory;
	}

	/** 
	 Gets Work category.
	*/
	public static PhoneNumberCategory getWork()
	{
		return workCategory;
	}

	/** 
	 Gets Office category.
	*/
	public static PhoneNumberCategory getOffice()
	{
		return officeCategory;
	}

	/** 
	 Gets Mobile category.
	*/
	public static PhoneNumberCategory getMobile()
	{
		return mobileCategory;
	}

	/** 
	 Gets Fax category.
	*/
	public static PhoneNumberCategory getFax()
	{
		return faxCategory;
	}

	/** 
	 Gets HomeFax category.
	*/
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFaxCategory;
	}

	/** 
	 Gets WorkFax category.
	*/
	public static PhoneNumberCategory getWorkFax()
	{
		return workFaxCategory;
	}

	/** 
	 Gets Pager category.
	*/
	public static PhoneNumberCategory getPager()
	{
		return pagerCategory;
	}

	/** 
	 Gets Car category.
	*/
	public static PhoneNumberCategory getCar()
	{
		return carCategory;
	}

	/** 
	 Gets ISDN category.
	*/
	public static PhoneNumberCategory getIsdn()
	{
		return isdnCategory;
	}

	/** 
	 Gets Telex category.
	*/
	public static PhoneNumberCategory getTelex()
	{
		return telexCategory;
	}

	/** 
	 Gets Callback category.
	*/
	public static PhoneNumberCategory getCallback()
	{
		return callbackCategory;
	}

	/** 
	 Gets Radio category.
	*/
	public static PhoneNumberCategory getRadio()
	{
		return radioCategory;
	}

	/** 
	 Gets Company category.
	*/
	public static PhoneNumberCategory getCompany()
	{
		return companyCategory;
	}

	/** 
	 Gets TTY/TDD category.
	*/
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTddCategory;
	}

	/** 
	 Gets Assistant category.
	*/
	public static PhoneNumberCategory getAssistant()
	{
		return assistantCategory;
	}

	/** 
	 Gets Primary category.
	*/
	public static PhoneNumberCategory getPrimary()
	{
		return primaryCategory;
	}

	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (CUSTOM_VALUE.equals(value))
		{
			this.text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}
		else
		{
			this.text = value;
		}
		this.hash = this.text.hashCode();
	}

	/** 
	 Constructor a new instance of the PhoneNumberCategory class with specific description.
	 
	 @param description Custom category name.
	*/
	public PhoneNumberCategory(String description)	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Gets value of category.
	*/
	public final String getValue()
	{
		return value;
	}

	private final String description;
	
	/** 
	 Gets description of category.
	*/
	public final String getDescription()
	{
		return description;
	}

	private final String text;

	@Override
	public String toString()
	{
		return text;
	}

	private final int hash;

	@Override
	public int hashCode()
	{
	    return hash;
	}

	/** 
	 Compares two objects for equality.
	 
	 @param obj The first object to compare.
	 
	 @return true if two objects are equal
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		PhoneNumberCategory second = TypeCast.tryCast(obj, PhoneNumberCategory.class);
		return second != null && equals(second);
	}

	/** 
	 Compares two objects for equality.
	 
	 @param first The first PhoneNumberCategory to compare.
	 @param second The second PhoneNumberCategory to compare.
	 
	 @return true if two objects are equal
	*/
	public static boolean op_Equality(PhoneNumberCategory first, PhoneNumberCategory second)
	{
		if (first == null && second == null)
		{
			return true;
		}
		if (first == null || second == null)
		{
			return false;
		}
		return first.equals(second);
	}

	/** 
	 Compares two objects for inequality.
	 
	 @param first The first PhoneNumberCategory to compare.
	 @param second The second PhoneNumberCategory to compare.
	 
	 @return true if two objects are not equal
	*/
	public static boolean op_Inequality(PhoneNumberCategory first, PhoneNumberCategory second)
	{
		return !op_Equality(first, second);
	}

	/** 
	 Compares two objects for equality.
	 
	 @param other The other PhoneNumberCategory object to compare.
	 
	 @return true if two objects are equal
	*/
	public boolean equals(PhoneNumberCategory other)
	{
		return other == null ? false : StringHelper.equals(toString(), other.toString());
	}
}
