/*
 * Defines relationship categories for an associated person: a fixed set of shared instances, plus
 * custom ones built from a caller's name. Each instance fixes its text in the constructor and
 * caches that text's hash. toString, hashCode and both equals overloads rest on that text, so two
 * categories are equal exactly when their texts match. Only the custom value folds the description
 * into the text.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
Represents AssociatedPerson Category
*/
@ApiMarker
public class AssociatedPersonCategory
{
	/**
	 * The constructor compares against CUSTOM_VALUE, and these are not compile-time constants, so
	 * these fields must stay declared above the shared instances that are built from them at class
	 * load.
	 */
	public static final String SPOUSE_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String CHILD_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String MOTHER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String FATHER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String PARENT_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String BROTHER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String SISTER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String FRIEND_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String RELATIVE_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String MANAGER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String ASSISTANT_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String REFERRED_BY_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String PARTNER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decodeString(new byte[] {});
	public static final String CUSTOM_VALUE = StringDecoder.decodeString(new byte[] {});

	/**
	 * Each predefined instance is created once at class load with an empty description, so its
	 * text is just its value and every call returns the same object.
	 */
	private final static AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getSpouse()
	{
		return spouse;
	}
	private final static AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getChild()
	{
		return child;
	}
	private final static AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getMother()
	{
		return mother;
	}
	private final static AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getFather()
	{
		return father;
	}
	private final static AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getParent()
	{
		return parent;
	}
	private final static AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getBrother()
	{
		return brother;
	}
	private final static AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getSister()
	{
		return sister;
	}
	private final static AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getFriend()
	{
		return friend;
	}
	private final static AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getRelative()
	{
		return relative;
	}
	private final static AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getManager()
	{
		return manager;
	}
	private final static AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getAssistant()
	{
		return assistant;
	}
	private final static AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getReferredBy()
	{
		return referredBy;
	}
	private final static AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getPartner()
	{
		return partner;
	}
	private final static AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getDomesticPartner()
	{
		return domesticPartner;
	}
	/**
	 * With an empty description this instance's text falls back to CUSTOM_VALUE alone, so it
	 * equals any custom category created with a null or empty name.
	 */
	private final static AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	public static AssociatedPersonCategory getCustom()
	{
		return custom;
	}

	private final String value;
	private final String description;
	/**
	 * Computed once from text, which never changes afterwards, so hashCode stays consistent with
	 * equals.
	 */
	private final int hash;
	private final String text;

	AssociatedPersonCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		// For any value other than CUSTOM_VALUE the description is left out of the text, so two
		// non-custom categories with the same value but different descriptions compare equal.
		if (!CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			// A custom category with a description formats CUSTOM_VALUE and the description
			// together, so differently named custom categories are unequal; with a null or empty
			// description the text is just the value.
			this.text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { CUSTOM_VALUE, description });
		}

		hash = this.text.hashCode();
	}

	/**
	 * The given name becomes the description and reaches the text only through the custom branch
	 * of the two-argument constructor.
	 */
	public AssociatedPersonCategory(String customCategoryName)
	{
		this(CUSTOM_VALUE, customCategoryName);
	}

	public final String getValue()
	{
		return value;
	}

	public final String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return this.text;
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

		// asType yields null for an object of another type, making the result false instead of
		// throwing; a non-null result goes to the typed overload below.
		AssociatedPersonCategory contactCategory = TypeHelper.asType(obj, AssociatedPersonCategory.class);

		return contactCategory != null && equals(contactCategory);
	}

	/**
	 * Null-safe: two nulls are equal, exactly one null is unequal, otherwise the typed equals
	 * decides.
	 */
	public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if ((a == null) || (b == null))
		{
			return false;
		}

		return a.equals(b);
	}

	public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		return !(AssociatedPersonCategory.op_Equality(a, b));
	}

	/**
	 * Compares texts, the same source hashCode uses, so equal categories always share a hash.
	 */
	public boolean equals(AssociatedPersonCategory contactCategory)
	{
		return contactCategory != null && StringHelper.areEqual(this.toString(), contactCategory.toString());
	}
}
