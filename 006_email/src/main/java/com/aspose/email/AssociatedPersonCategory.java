/*
 * Holds a fixed set of relationship categories as shared static instances, and lets callers build
 * custom categories from free text. Each instance works out its label and hash once, in the
 * constructor, and never changes after that. toString returns the label, and hashCode and every
 * equality check go through that label, so separate instances with the same label are equal. The
 * static op_Equality and op_Inequality methods deal with null operands first and then call equals.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/** 
 Represents the category of the relationship with an associated person of contact.
 
*/
public class AssociatedPersonCategory
{
	/**
	 * These constants must stay above the instances at 540, because static fields are set up in
	 * textual order and the constructor reads CUSTOM_VALUE; if the order were swapped,
	 * CUSTOM_VALUE would still be null and CUSTOM_VALUE.equals would throw.
	 */
	public static final String SPOUSE_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String CHILD_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String MOTHER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String FATHER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String PARENT_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String BROTHER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String SISTER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String FRIEND_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String RELATIVE_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String MANAGER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String ASSISTANT_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String REFERRED_BY_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String PARTNER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String DOMESTIC_PARTNER_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});
	public static final String CUSTOM_VALUE = com.aspose.email.XorStringDecoder.decode(new byte[] {});

	/**
	 * The predefined categories are built with an empty description, so the constructor uses the
	 * value itself as the label.
	 */
	private static final AssociatedPersonCategory SPOUSE = new AssociatedPersonCategory(SPOUSE_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory CHILD = new AssociatedPersonCategory(CHILD_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory MOTHER = new AssociatedPersonCategory(MOTHER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory FATHER = new AssociatedPersonCategory(FATHER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory PARENT = new AssociatedPersonCategory(PARENT_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory BROTHER = new AssociatedPersonCategory(BROTHER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory SISTER = new AssociatedPersonCategory(SISTER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory FRIEND = new AssociatedPersonCategory(FRIEND_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory RELATIVE = new AssociatedPersonCategory(RELATIVE_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory MANAGER = new AssociatedPersonCategory(MANAGER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory ASSISTANT = new AssociatedPersonCategory(ASSISTANT_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory REFERRED_BY = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory PARTNER = new AssociatedPersonCategory(PARTNER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory DOMESTIC_PARTNER = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringUtils.EMPTY);
	private static final AssociatedPersonCategory CUSTOM = new AssociatedPersonCategory(CUSTOM_VALUE, StringUtils.EMPTY);

	/**
	 * Each getter returns the same shared instance on every call, but equals, not reference
	 * identity, is still the rule for comparing categories.
	 */
	public static AssociatedPersonCategory getSpouse()
	{
		return SPOUSE;
	}
	public static AssociatedPersonCategory getChild()
	{
		return CHILD;
	}
	public static AssociatedPersonCategory getMother()
	{
		return MOTHER;
	}
	public static AssociatedPersonCategory getFather()
	{
		return FATHER;
	}
	public static AssociatedPersonCategory getParent()
	{
		return PARENT;
	}
	public static AssociatedPersonCategory getBrother()
	{
		return BROTHER;
	}
	public static AssociatedPersonCategory getSister()
	{
		return SISTER;
	}
	public static AssociatedPersonCategory getFriend()
	{
		return FRIEND;
	}
	public static AssociatedPersonCategory getRelative()
	{
		return RELATIVE;
	}
	public static AssociatedPersonCategory getManager()
	{
		return MANAGER;
	}
	public static AssociatedPersonCategory getAssistant()
	{
		return ASSISTANT;
	}
	public static AssociatedPersonCategory getReferredBy()
	{
		return REFERRED_BY;
	}
	public static AssociatedPersonCategory getPartner()
	{
		return PARTNER;
	}
	public static AssociatedPersonCategory getDomesticPartner()
	{
		return DOMESTIC_PARTNER;
	}
	public static AssociatedPersonCategory getCustom()
	{
		return CUSTOM;
	}

	/**
	 * value must not be null: for any value other than CUSTOM_VALUE the label is the value itself,
	 * and the label is hashed on the next line.
	 */
	AssociatedPersonCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// There are three cases: a value other than CUSTOM_VALUE is used as is; a custom value
		// with a null or empty description is also used as is; only a custom value with some text
		// formats CUSTOM_VALUE and the description together.
		this.label = !CUSTOM_VALUE.equals(value) ? value : StringUtils.isNullOrEmpty(description) ? value : StringUtils.format(com.aspose.email.XorStringDecoder.decode(new byte[] {}), new Object[] {CUSTOM_VALUE, description});
		this.hash = this.label.hashCode();
	}

	/**
	 * Always produces a custom category, for example new AssociatedPersonCategory("Coach") gets
	 * value CUSTOM_VALUE, description "Coach" and a label built from both, so two categories made
	 * from "Coach" are equal.
	 */
	public AssociatedPersonCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	private final String value;
	public final String getValue()
	{
		return this.value;
	}

	private final String description;
	public final String getDescription()
	{
		return this.description;
	}

	/**
	 * The label and hash can be cached because value and description are final.
	 */
	private final int hash;
	private final String label;
	/** 
	 Returns the string representation of the category value.
	 
	 @return The string representation of the category value.
	*/
	public String toString()
	{
		return this.label;
	}
	/** 
	 Returns the hash code of the object.
	 
	*/
	public int hashCode()
	{
		return this.hash;
	}

	/** 
	 Checks if values of categories are equal
	 
	 @param obj Object to compare to.
	 @return true if obj is a category with the same string representation; false otherwise.
	*/
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		// asType returns null for an object that is not a category, so the && short-circuits and
		// equals gives false instead of throwing.
		AssociatedPersonCategory apc = (AssociatedPersonCategory)TypeCast.asType(obj, AssociatedPersonCategory.class);
		return apc != null && equals(apc);
	}

	public static boolean op_Equality(AssociatedPersonCategory lho, AssociatedPersonCategory rho)
	{
		// Two nulls count as equal, and exactly one null counts as unequal, so equals is only
		// called when both sides exist.
		if (lho == null && rho == null)
			return true;
		if (lho == null || rho == null)
			return false;

		return lho.equals(rho);
	}

	public static boolean op_Inequality(AssociatedPersonCategory lho, AssociatedPersonCategory rho)
	{
		return !op_Equality(lho, rho);
	}

	public boolean equals(AssociatedPersonCategory rho)
	{
		if (rho == null)
			return false;

		// Comparing labels means new AssociatedPersonCategory(null) has label CUSTOM_VALUE, the
		// same as getCustom(), so the two are equal and hash the same.
		return StringUtils.areEqual(toString(), rho.toString());
	}

}
