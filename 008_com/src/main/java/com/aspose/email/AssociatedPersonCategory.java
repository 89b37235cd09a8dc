package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 Associated person category.
 Contains the preset category for the associated person, which identifies their relationship to the Person Card.
*/
 public class AssociatedPersonCategory
{
	public static final String SPOUSE_VALUE = StringDecoder.decode(new byte[]{});
	public static final String CHILD_VALUE = StringDecoder.decode(new byte[]{});
	public static final String MOTHER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String FATHER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String PARENT_VALUE = StringDecoder.decode(new byte[]{});
	public static final String BROTHER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String SISTER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String FRIEND_VALUE = StringDecoder.decode(new byte[]{});
	public static final String RELATIVE_VALUE = StringDecoder.decode(new byte[]{});
	public static final String MANAGER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
	public static final String REFERRED_BY_VALUE = StringDecoder.decode(new byte[]{});
	public static final String PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

	private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(AssociatedPersonCategory.SPOUSE_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getSpouse()
	{
		return spouse;
	}
	private static final AssociatedPersonCategory child = new AssociatedPersonCategory(AssociatedPersonCategory.CHILD_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getChild()
	{
		return child;
	}
	private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(AssociatedPersonCategory.MOTHER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getMother()
	{
		return mother;
	}
	private static final AssociatedPersonCategory father = new AssociatedPersonCategory(AssociatedPersonCategory.FATHER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getFather()
	{
		return father;
	}
	private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(AssociatedPersonCategory.PARENT_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getParent()
	{
		return parent;
	}
	private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(AssociatedPersonCategory.BROTHER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getBrother()
	{
		return brother;
	}
	private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(AssociatedPersonCategory.SISTER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getSister()
	{
		return sister;
	}
	private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(AssociatedPersonCategory.FRIEND_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getFriend()
	{
		return friend;
	}
	private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(AssociatedPersonCategory.RELATIVE_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getRelative()
	{
		return relative;
	}
	private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(AssociatedPersonCategory.MANAGER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getManager()
	{
		return manager;
	}
	private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(AssociatedPersonCategory.ASSISTANT_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getAssistant()
	{
		return assistant;
	}
	private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(AssociatedPersonCategory.REFERRED_BY_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getReferredBy()
	{
		return referredBy;
	}
	private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(AssociatedPersonCategory.PARTNER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getPartner()
	{
		return partner;
	}
	private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(AssociatedPersonCategory.DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getDomesticPartner()
	{
		return domesticPartner;
	}
	private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(AssociatedPersonCategory.CUSTOM_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getCustom()
	{
		return custom;
	}

	/** 
	 Initializes a new instance of the AssociatedPersonCategory class.
	 
	 @param value Value of the category.
	 @param description Description of the category.
	*/
	AssociatedPersonCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		if (!AssociatedPersonCategory.CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			this.text = StringHelper.isNullOrEmpty(description)
				? value
				: StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}

		hash = text.hashCode();
	}

	/** 
	 Initializes a new instance of the AssociatedPersonCategory class as a custom category.
	 
	 @param description Description of the custom category.
	*/
	public AssociatedPersonCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Gets value of the category.
	*/
	public final String getValue()
	{
		return value;
	}
	private final String value;

	/** 
	 Gets description of the category.
	*/
	public final String getDescription()
	{
		return description;
	}
	private final String description;

	/** 
	 Creates and returns a string representation of this instance.
	 
	 @return String representation of this instance.
	*/
	@Override 
	public String toString()
	{
		return text;
	}
	private final String text;

	/** 
	 Returns the hash code for this instance.
	 
	 @return The hash code for this instance.
	*/
	@Override 
	public int hashCode()
	{
		return hash;
	}
	private final int hash;

	/** 
	 Compare to specified object.
	 
	 @param obj Source object.
	 @return Compare result.
	*/
	@Override 
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		AssociatedPersonCategory category = TypeHelper.tryCast(obj, AssociatedPersonCategory.class);
		return category != null && equals(category);
	}

	/** 
	 Compare two objects.
	 
	 @param x object.
	 @param y object.
	 @return Compare result.
	*/
	public static boolean op_Equality(AssociatedPersonCategory x, AssociatedPersonCategory y)
	{
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
			return false;

		return x.equals(y);
	}

	/** 
	 Compare two objects.
	 
	 @param x object.
	 @param y object.
	 @return Compare result.
	*/
	public static boolean op_Inequality(AssociatedPersonCategory x, AssociatedPersonCategory y)
	{
		return !op_Equality(x, y);
	}

	/** 
	 Compare to specified object.
	 
	 @param other Source object.
	 @return Compare result.
	*/
	public boolean equals(AssociatedPersonCategory other)
	{
		return other != null && StringHelper.areEqual(toString(), other.toString());
	}
}
