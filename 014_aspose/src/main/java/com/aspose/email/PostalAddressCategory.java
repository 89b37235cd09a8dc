package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/*
 * Defines address category of PostalAddress object (Home, Work or Custom with description)
 */
@ApiMarker
public class PostalAddressCategory {

	/**
	 * Identifies category of Home address 
	 */
	public static final String HOME_VALUE = ResourceStringReader.decodeString(new byte[] {});

	/**
	 * Identifies category of Work address
	 */
	public static final String WORK_VALUE = ResourceStringReader.decodeString(new byte[] {});

	/**
	 * Identifies category of Custom address
	 */
	public static final String CUSTOM_VALUE = ResourceStringReader.decodeString(new byte[] {});
	
	
	private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	
	private final String value;
	private final String description;
	private final int hash;
	private final String displayText;

	/**
	 * Gets the Home category.
	 */
	public static PostalAddressCategory getHome() {
		return homeCategory;
	}
	
	/**
	 * Gets the Work category.
	 */
	public static PostalAddressCategory getWork() {
		return workCategory;
	}

	/**
	 * Gets the Custom category.
	 */
	public static PostalAddressCategory getCustom() {
		return customCategory;
	}
	
	PostalAddressCategory(String value, String description) {
		this.value = value;
		this.description = description;
		
		if (!CUSTOM_VALUE.equals(value))
			this.displayText = value;
		else
			this.displayText = StringHelper.isNullOrEmpty(description) ? value 
					: StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { CUSTOM_VALUE, description });
		this.hash = displayText.hashCode();
	}
	
	/**
	 * Initializes new custom address category.
	 * 
	 * @param description Description of a custom category.
	 */
	public PostalAddressCategory(String description) {
		this(CUSTOM_VALUE, description);
	}
	
	/**
	 * Gets value identifying address category alone.
	 */
	public final String getValue() {
		return value;
	}

	/**
	 * Gets description of an address category.
	 */
	public final String getDescription() {
		return description;
	}
	
	@Override
	public String toString() {
		return displayText;
	}
	
	@Override
	public int hashCode() {
		return hash;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		PostalAddressCategory category = TypeHelper.cast(obj, PostalAddressCategory.class);
		
		return category != null && this.equals(category);
	}

	public static boolean op_Equality(PostalAddressCategory x, PostalAddressCategory y) {
		if (x == null && y == null)
			return true;
		if (x == null || y == null)
			return false;
		
		return x.equals(y);
	}

	public static boolean op_Inequality(PostalAddressCategory x, PostalAddressCategory y) {
		return !op_Equality(x, y);
	}

	public boolean equals(PostalAddressCategory other) {
		return (other != null) && StringHelper.areEqual(this.toString(), other.toString());
	}
}
