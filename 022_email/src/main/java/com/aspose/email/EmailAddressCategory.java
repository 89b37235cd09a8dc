package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

/**
 * Defines static properties to identify the category of an email address
 */
@ClassMarker
public class EmailAddressCategory {
	/** Category used when an email address is of category 'Home' */
	public static final String HOME_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Work' */
	public static final String WORK_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Custom' */
	public static final String CUSTOM_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Email1' */
	public static final String EMAIL_1_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Email2' */
	public static final String EMAIL_2_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Email3' */
	public static final String EMAIL_3_VALUE = StringDecoder
			.decode(new byte[]{});

	/** Category used when an email address is of category 'Email' */
	public static final String EmailValue = StringDecoder
			.decode(new byte[]{});
	
	/** Set internal cached value to store Home */
	private static final EmailAddressCategory home = new EmailAddressCategory(
			EmailAddressCategory.HOME_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Work */
	private static final EmailAddressCategory work = new EmailAddressCategory(
			EmailAddressCategory.WORK_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Custom */
	private static final EmailAddressCategory custom = new EmailAddressCategory(
			EmailAddressCategory.CUSTOM_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Email1 */
	private static final EmailAddressCategory email1 = new EmailAddressCategory(
			EmailAddressCategory.EMAIL_1_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Email2 */
	private static final EmailAddressCategory email2 = new EmailAddressCategory(
			EmailAddressCategory.EMAIL_2_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Email3 */
	private static final EmailAddressCategory email3 = new EmailAddressCategory(
			EmailAddressCategory.EMAIL_3_VALUE, StringUtil.EMPTY);
	/** Set internal cached value to store Email */
	private static final EmailAddressCategory email = new EmailAddressCategory(
			EmailAddressCategory.EmailValue, StringUtil.EMPTY);

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Home'
	 */
	public static EmailAddressCategory getHome() {
		return home;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Work'
	 */
	public static EmailAddressCategory getWork() {
		return work;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Custom'
	 */
	public static EmailAddressCategory getCustom() {
		return custom;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Email_1'
	 */
	public static EmailAddressCategory getEmail1() {
		return email1;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Email_2'
	 */
	public static EmailAddressCategory getEmail2() {
		return email2;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Email_3'
	 */
	public static EmailAddressCategory getEmail3() {
		return email3;
	}

	/**
	 * Returns an EmailAddressCategory entry representing the category 'Email'
	 */
	public static EmailAddressCategory getEmail() {
		return email;
	}

	/**
	 * Initializes an EmailAddressCategory entry with Custom as its category and the given description
	 * @param value Description
	 */
	public EmailAddressCategory(String value) {
		this(CUSTOM_VALUE, value);
	}

	private final String value;

	private final String description;

	private final int cachedHash;

	private final String displayText;

	/**
	 * Initializes an EmailAddressCategory entry with given category and description
	 * @param category Category value
	 * @param displayName Description of the category
	 */
	EmailAddressCategory(String category, String displayName) {
		this.value = category;
		this.description = displayName;

		// Custom categories with a description combine both into the display text
		if (!CUSTOM_VALUE.equals(category)) {
			this.displayText = category;
		} else {
			this.displayText = StringUtil.isNullOrEmpty(displayName) ? category
					: StringUtil
							.format(StringDecoder
									.decode(new byte[]{}),
									new Object[] { CUSTOM_VALUE, displayName });
		}
		this.cachedHash = this.displayText.hashCode();
	}

	/**
	 * Represents Category of Email Address
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Returns the description of the category
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * Return a Display text 
	 */
	@Override
	public String toString() {
		return displayText;
	}

	/**
	 * Gets hash code of the Category
	 */
	@Override
	public int hashCode() {
		return cachedHash;
	}

	/**
	 * Returns a value indicating, if this entry is equal to given entry of the same type
	 * @param obj EmailAddressCategory to compare 
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		return TypeCaster.isInstanceOf(obj, EmailAddressCategory.class)
				&& StringUtil.areEqual(this.toString(), obj.toString());
	}

	/**
	 * Returns a value indicating, if this entry is equal to given entry of the same type
	 * @param other EmailAddressCategory to compare
	 */
	public boolean equals(EmailAddressCategory other) {
		if (other == null)
			return false;
		return StringUtil.areEqual(this.toString(), other.toString());
	}

    /** Returns a value indicating whether the specified EmailAddressCategory objects are equal */
    public static boolean op_Equality(EmailAddressCategory x, EmailAddressCategory y) {
    	if (x == null && y == null) return true;
    	if (x == null || y == null) return false;
		
		return x.equals(y);
	}

    /** Returns a value indicating whether two instances of EmailAddressCategory are not equals */
    public static boolean op_Inequality(EmailAddressCategory x, EmailAddressCategory y) {
    	return !op_Equality(x, y);
    }
}
