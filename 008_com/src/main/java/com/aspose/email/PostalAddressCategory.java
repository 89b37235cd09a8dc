package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class PostalAddressCategory {
    ///
//	<summary>
//	 For home postal address category.
//	 </summary>
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});

    ///
//	<summary>
//	 For work postal address category.
//	 </summary>
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    ///
//	<summary>
//	 For custom postal address category.
//	 </summary>
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    private final String value;
    private final String description;
    private final int hash;
    private final String displayName;

    ///
//	<summary>
//	 Gets an object built by Home postal info.
//	 </summary>
    public static PostalAddressCategory getHome() {
        return homeCategory;
    }

    ///
//	<summary>
//	 Gets an object built by Work postal info.
//	 </summary>
    public static PostalAddressCategory getWork() {
        return workCategory;
    }

    ///
//	<summary>
//	 Gets an object built by Other postal info.
//	 </summary>
    public static PostalAddressCategory getCustom() {
        return customCategory;
    }


    ///
//	<summary>
//	 Initializes an object of the internal type PostalAddressCategory.
//	 </summary>
//	<param name="value">An use constant value.</param>
//	<param name="description">An use description value.</param>
    PostalAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value)) {
            this.displayName = value;
        } else {
            this.displayName = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }
        this.hash = displayName.hashCode();
    }

    ///
//	<summary>
//	 Initializes an object of the type PostalAddressCategory.
//	 </summary>
//	<param name="description">An use description value.</param>
    public PostalAddressCategory(String description) {
        this(CUSTOM_VALUE, description);
    }


    ///
//	<summary>
//	 Returns the use constant value.
//	 </summary>
    public final String getValue() {
        return value;
    }

    ///
//	<summary>
//	 Returns the additional use description value.
//	 </summary>
    public final String getDescription() {
        return description;
    }

    ///
//	<summary>
//	 Get the string.
//	 </summary>
    @Override
    public String toString() {
        return displayName;
    }

    ///
//	<summary>
//	 Get the hash number.
//	 </summary>
    @Override
    public int hashCode() {
        return hash;
    }

    ///
//	<summary>
//	 Get the result of a compare operation.
//	 </summary>
//	<param name="o">A use of object.</param>
//	<returns>Whether two uses are equals.</returns>
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            PostalAddressCategory t = com.aspose.email.internal.hu.ResponseCodeFormatter.<PostalAddressCategory>tryCast(o, PostalAddressCategory.class);

            return t != null && equals(t);
        }
    }

    public static boolean op_Equality(PostalAddressCategory x, PostalAddressCategory y) {
        if (x == null && y == null) {
            return true;
        }
        if (x == null || y == null) {
            return false;
        }

        return x.equals(y);
    }

    public static boolean op_Inequality(PostalAddressCategory x, PostalAddressCategory y) {
        return !op_Equality(x, y);
    }

    ///
//	<summary>
//	 Get the result of a compare operation between two uses.
//	 </summary>
//	<param name="other">A use of instance.</param>
//	<returns>Whether two uses are equals.</returns>
    public boolean equals(PostalAddressCategory other) {
        return other != null && StringHelper.stringEquals(toString(), other.toString());
    }
}
