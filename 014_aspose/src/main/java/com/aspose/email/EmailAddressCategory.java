/*
 * Defines address categories, either as shared static instances or as custom categories built from
 * a free-text description. Each instance fixes its value, description and display text at
 * construction and caches the display text's hash code. Equality and hashCode both depend only on
 * the display text, so two separately built instances with the same display text compare equal.
 * For example, two custom categories made from the same description are interchangeable.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;

@ApiMarker
public class EmailAddressCategory
{
	public static final String HOME_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String WORK_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String CUSTOM_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String EMAIL_1_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String EMAIL_2_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String EMAIL_3_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String EmailValue = ResourceStringReader.decodeString(new byte[] {});

	/**
	 * These instances must stay declared after the string constants, because static fields
	 * initialize in textual order and the constructor reads CUSTOM_VALUE; moved above it,
	 * CUSTOM_VALUE would still be null here and the equals call in the constructor would throw.
	 */
	private static final EmailAddressCategory home = new EmailAddressCategory(HOME_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory work = new EmailAddressCategory(WORK_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory custom = new EmailAddressCategory(CUSTOM_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory email1 = new EmailAddressCategory(EMAIL_1_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory email2 = new EmailAddressCategory(EMAIL_2_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory email3 = new EmailAddressCategory(EMAIL_3_VALUE, com.aspose.ms.System.StringHelper.EMPTY);
	private static final EmailAddressCategory email = new EmailAddressCategory(EmailValue, com.aspose.ms.System.StringHelper.EMPTY);

	public static EmailAddressCategory getHome()
	{
		return home;
	}

	public static EmailAddressCategory getWork()
	{
		return work;
	}

	public static EmailAddressCategory getCustom()
	{
		return custom;
	}

	public static EmailAddressCategory getEmail1()
	{
		return email1;
	}

	public static EmailAddressCategory getEmail2()
	{
		return email2;
	}

	public static EmailAddressCategory getEmail3()
	{
		return email3;
	}

	public static EmailAddressCategory getEmail()
	{
		return email;
	}

	/**
	 * Always yields a custom category; the given text becomes the description and goes into the
	 * display text unless it is null or empty.
	 */
	public EmailAddressCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	EmailAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		// A non-custom value is its own display text, so its description never affects toString,
		// equals or hashCode.
		if (!CUSTOM_VALUE.equals(value)) 
		{
			this.displayText = value;
		}
		else 
		{
			// custom categories include their description in the display text
			this.displayText = com.aspose.ms.System.StringHelper.isNullOrEmpty(description) ?
					value : com.aspose.ms.System.StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] { CUSTOM_VALUE, description });
		}

		// Computed once, which is sound because every field feeding the display text is final; it
		// agrees with equals, which also compares display text.
		hash = this.displayText.hashCode();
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

	private final String displayText;

	@Override
	public String toString()
	{
		return this.displayText;
	}

	private final int hash;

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

		if (!com.aspose.email.internal.ky.TypeHelper.isInstanceOf(obj, EmailAddressCategory.class))
		{
			return false;
		}

		// Compares display text rather than value, so a custom category with a description differs
		// from the plain custom one even though getValue matches.
		return com.aspose.ms.System.StringHelper.areEqual(this.toString(), obj.toString());
	}

	public boolean equals(EmailAddressCategory other)
	{
		if (other == null)
		{
			return false;
		}

		return com.aspose.ms.System.StringHelper.areEqual(this.toString(), other.toString());
	}

	/**
	 * Two nulls are equal and exactly one null is unequal; only when both are present does the
	 * display-text comparison decide.
	 */
	public static boolean op_Equality(EmailAddressCategory left, EmailAddressCategory right)
	{
		if (left == null && right == null)
		{
			return true;
		}
        else if (left != null && right != null)
        {
            return left.equals(right);
        }
        else
        {
            return false;
        }
	}

	public static boolean op_Inequality(EmailAddressCategory left, EmailAddressCategory right)
	{
		return !op_Equality(left, right);
	}
}
