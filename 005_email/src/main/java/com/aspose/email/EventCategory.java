package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeCast;

/** 
 Represents the event category.
 
*/
public class EventCategory
{
	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String BIRTHDAY_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String ANNIVERSARY_VALUE = ResourceStringDecoder.decode(new byte[]{});

	private static final EventCategory birthday = new EventCategory(EventCategory.BIRTHDAY_VALUE, StringHelper.EMPTY);
	private static final EventCategory anniversary = new EventCategory(EventCategory.ANNIVERSARY_VALUE, StringHelper.EMPTY);
	private static final EventCategory custom = new EventCategory(EventCategory.CUSTOM_VALUE, StringHelper.EMPTY);

	private final String value;
	private final String description;
	private final int hash;
	private final String displayValue;

	/** 
	 Gets the birthday category.
	*/
	public static EventCategory getBirthday()
	{
		return birthday;
	}

	/** 
	 Gets the anniversary category.
	*/
	public static EventCategory getAnniversary()
	{
		return anniversary;
	}

	/** 
	 Gets the custom category.
	*/
	public static EventCategory getCustom()
	{
		return custom;
	}

	EventCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		if (!CUSTOM_VALUE.equals(getValue()))
		{
			displayValue = getValue();
		}
		else
		{
			if (StringHelper.isNullOrEmpty(getDescription()))
			{
				displayValue = getValue();
			}
			else
			{
				displayValue = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, this.description});
			}
		}

		hash = displayValue.hashCode();
	}

	/** 
	 Creates a new EventCategory object with custom value.
	 
	 @param description The description.
	*/
	public EventCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Returns value of category.
	*/
	public final String getValue()
	{
		return value;
	}

	/** 
	 Returns the description of category.
	*/
	public final String getDescription()
	{
		return description;
	}

	/** 
	 Returns a string that represents the current category.
	 
	 @return Returns a string that represents category.
	*/
	@Override
	public String toString()
	{
		return displayValue;
	}

	/** 
	 Gets object hash code.
	 
	 @return Returns object hash code.
	*/
	@Override
	public int hashCode()
	{
		return hash;
	}

	/** 
	 Determines whether the specified {@link com.aspose.email.EventCategory} is equal to the current {@link com.aspose.email.EventCategory}.
	 
	 @param obj The object to compare with the current object.
	 @return Returns <b>true</b> if the two objects are equal; otherwise, <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		EventCategory category = TypeCast.tryCast(obj, EventCategory.class);
		return category != null && equals(category);
	}

	public static boolean op_Equality(EventCategory a, EventCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if (a != null && b != null)
		{
			return a.equals(b);
		}
		return false;
	}

	public static boolean op_Inequality(EventCategory a, EventCategory b)
	{
		return !op_Equality(a, b);
	}

	/** 
	 Specifies whether the values of two {@link com.aspose.email.EventCategory} objects are equal.
	 
	 @param other The category to compare with the current one.
	 @return Returns <b>true</b> if the two objects are equal; otherwise, <b>false</b>.
	*/
	public boolean equals(EventCategory other)
	{
		return other != null && StringHelper.equals(toString(), other.toString());
	}
}
