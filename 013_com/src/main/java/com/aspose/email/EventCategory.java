package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.ky.TypeConverter;

/** 
 Specifies a category of an EventRecurrence.
 You can create custom category by using the EventCategory(string description) constructor
*/
@ApiMarker
public class EventCategory
{
	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String BIRTHDAY_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String ANNIVERSARY_VALUE = ResourceStringDecoder.decode(new byte[] {});

	/** 
	 Pre-defined category: Birthday.
	*/
	private static final EventCategory birthdayCategory = new EventCategory(BIRTHDAY_VALUE, StringUtils.EMPTY);
	public static EventCategory getBirthday()
	{
		return birthdayCategory;
	}


	/** 
	 Pre-defined category: Anniversary
	*/
	private static final EventCategory anniversaryCategory = new EventCategory(ANNIVERSARY_VALUE, StringUtils.EMPTY);
	public static EventCategory getAnniversary()
	{
		return anniversaryCategory;
	}


	/** 
	 A custom category.
	*/
	private static final EventCategory customCategory = new EventCategory(CUSTOM_VALUE, StringUtils.EMPTY);
	public static EventCategory getCustom()
	{
		return customCategory;
	}


	/** 
	 Gets the value - iCalendar equivalent of the category
 
	*/
	private final String value;
	public final String getValue()
	{
		return value;
	}


	/** 
	 Gets the description of the event category.
 
	*/
	private final String description;
	public final String getDescription()
	{
		return description;
	}

	private final int hash;
	private final String text;

	EventCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(getValue()))
		{
			text = getValue();
		}
		else
		{
			text = StringUtils.isNullOrEmpty(getDescription()) ? getValue() : StringUtils.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {CUSTOM_VALUE, description});
		}
		hash = text.hashCode();
	}

	/** 
	 Creates a new instance of a custom category with a given caption string.
	 
	 
	 @param description
	*/
	public EventCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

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
		{
			return false;
		}

		EventCategory other = TypeConverter.tryCast(obj, EventCategory.class);

		return other != null && equals(other);
	}

	public static boolean op_Equality(EventCategory obj1, EventCategory obj2)
	{
		if (obj1 == null && obj2 == null)
		{
			return true;
		}
		else if (obj1 == null || obj2 == null)
		{
			return false;
		}

		return obj1.equals(obj2);
	}

	public static boolean op_Inequality(EventCategory obj1, EventCategory obj2)
	{
		return !(EventCategory.op_Equality(obj1, obj2));
	}

	public boolean equals(EventCategory obj)
	{
		return obj != null && StringUtils.equals(toString(), obj.toString());
	}
}
