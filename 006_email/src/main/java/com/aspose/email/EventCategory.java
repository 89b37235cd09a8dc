package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * <p>Identifies event category(Birthday,Anniversary etc.)</p>
 * <p>{@code EventCategory.Birthday, EventCategory.Anniversary} ,   {@code EventCategory.Custom}</p>
*/
public class EventCategory
{
	public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String BIRTHDAY_VALUE = XorStringDecoder.decode(new byte[] {});
	public static final String ANNIVERSARY_VALUE = XorStringDecoder.decode(new byte[] {});
	private static final EventCategory birthdayCategory = new EventCategory(BIRTHDAY_VALUE, StringUtils.EMPTY);
	private static final EventCategory anniversaryCategory = new EventCategory(ANNIVERSARY_VALUE, StringUtils.EMPTY);
	private static final EventCategory customCategory = new EventCategory(CUSTOM_VALUE, StringUtils.EMPTY);
	
	/**
	 * <p>Returns EventCategory representing Birthday-Event</p>
	*/
	public static EventCategory getBirthday()
	{
		return birthdayCategory;
	}
	
	/**
	 * <p>Returns EventCategory representing Anniversary-Event</p>
	*/
	public static EventCategory getAnniversary()
	{
		return anniversaryCategory;
	}
	
	/**
	 * <p>Returns EventCategory representing custom-category-Event</p>
	*/
	public static EventCategory getCustom()
	{
		return customCategory;
	}
	
	private final String value;
	private final String description;
	private final int cachedHash;
	private final String displayText;

	/**
	 * <p>Gets category value.</p>
	 *
	 * @return String value for Value.
	*/
	public final String getValue()
	{
		return value;
	}

	/**
	 * <p>Gets category description.</p>
	 *
	 * @return String value for Description.
	*/
	public final String getDescription()
	{
		return description;
	}

	/**
	 * <p>Initializes a new instance of class.</p>
	 *
	 * @param identifier The Instance identifier string
	 * @param categoryDescription Description for category
	*/
	EventCategory(String identifier, String categoryDescription)
	{
		this.value = identifier;
		this.description = categoryDescription;
		String text;
		if (!CUSTOM_VALUE.equals(getValue()))
		{
			text = getValue();
		}
		else
		{
			text = StringUtils.isNullOrEmpty(getDescription()) ? getValue() :
			StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {CUSTOM_VALUE, this.description});
		}
		this.displayText = text;
		this.cachedHash = (this.displayText).hashCode();
	}

	/**
	 * <p>Initializes a new instance of Event-Category class.</p>
	 *
	 * @param description Description for category
	*/
	public EventCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/**
	 * <p>Returns string representation of EventCategory</p>
	 *
	 * @return String representation of EventCategory
	*/
	@Override
	public String toString()
	{
		return displayText;
	}

	/**
	 * <p>Returns integer hash code of EventCategory</p>
	 *
	 * @return Hashcode of EventCategory
	*/
	@Override
	public int hashCode()
	{
		return cachedHash;
	}

	/**
	 * <p>Compares two Objects for equality test</p>
	 *
	 * @param obj The Object to be compared with
	 *
	 * @return Result of comparison
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		EventCategory eventCategory;
		if (null != (eventCategory = (EventCategory)com.aspose.email.internal.runtime.TypeCast.tryCast(obj, EventCategory.class
		))
		&& this.equals(eventCategory))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * <p>Compares two EventCategory objects for equalilty</p>
	 *
	 * @param lhs LHS operand.
	 * @param rhs RHS operand.
	 *
	 * @return result of comparison
	*/
	public static boolean op_Equality(EventCategory lhs, EventCategory rhs)
	{
		if (lhs == null && rhs == null)
		{
			return true;
		}
		if (lhs == null || rhs == null)
		{
			return false;
		}
		else
		{
			return lhs.equals(rhs);
		}
	}


	/**
	 * <p>Compares two EventCategory objects for inequalty</p>
	 *
	 * @param lhs LHS operand.
	 * @param rhs RHS operand.
	 *
	 * @return result of comparison
	*/
	public static boolean op_Inequality(EventCategory lhs, EventCategory rhs)
	{
		return !op_Equality(lhs, rhs);
	}

	/**
	 * <p>Compares two EventCategory Object for equality test</p>
	 *
	 * @param other The EventCategory-Object to be compared with
	 *
	 * @return Result of comparison
	*/
	public boolean equals(EventCategory other)
	{
		return other != null && StringUtils.areEqual(this.toString(), other.toString());
	}
}
