/*
 * Describes an address category as a value object: home, work, or a custom category with an
 * optional description. Three shared instances with empty descriptions are built once. The
 * constructor derives a display name that drives toString, hashCode and equality. Categories built
 * separately with the same name are therefore equal.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class PostalAddressCategory {

    public static final String HOME_VALUE =
            ResourceStringDecoder.decode(new byte[]{});
    public static final String WORK_VALUE =
            ResourceStringDecoder.decode(new byte[]{});
    public static final String CUSTOM_VALUE =
            ResourceStringDecoder.decode(new byte[]{});
    /**
     * All three shared instances use an empty description, so each one's name is just its value.
     */
    private static final PostalAddressCategory homeInstance = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory workInstance = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);
    private static final PostalAddressCategory customInstance = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
    
    public static PostalAddressCategory getHome() {
        return homeInstance;
    }
    public static PostalAddressCategory getWork() {
        return workInstance;
    }
    public static PostalAddressCategory getCustom() {
        return customInstance;
    }
    private final String value;
    private final String description;
    private final int hash;
    private final String name;

    /**
     * Package-private, so outside code can only create custom categories through the public
     * constructor.
     */
    PostalAddressCategory(String value, String description) {

        this.value = value;
        this.description = description;

        // For a non-custom value the description is stored but plays no part in the name, hash or
        // equality.
        if (!CUSTOM_VALUE.equals(value)) {
            this.name = value;
        } else {
            // A custom category with a null or empty description is named just CUSTOM_VALUE, so it
            // equals getCustom(). With a description, for example new
            // PostalAddressCategory("Summer"), the name combines CUSTOM_VALUE and "Summer" and no
            // longer equals getCustom().
            this.name = StringHelper.isNullOrEmpty(description)
                    ? value
                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            CUSTOM_VALUE, description);
        }

        // Computed once; name is final, so the cached hash always matches what equals compares.
        this.hash = this.name.hashCode();
    }

    /**
     * Always yields a custom category, whatever the description.
     */
    public PostalAddressCategory(String description) {

        this(CUSTOM_VALUE, description);
    }

    public final String getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
    }

    public String toString() {
        return name;
    }

    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        // tryCast gives null for any other type, which leads to the false result below.
        PostalAddressCategory other = TypeCast.tryCast(obj, PostalAddressCategory.class);
        if (other!=null) {
            return equals((PostalAddressCategory) other);
        }

        return false;

    }

    public static boolean op_Equality(PostalAddressCategory value1, PostalAddressCategory value2) {

        if (value1 == null && value2 == null) {
            return true;
        }

        if (value1 ==null || value2==null) {
            return false;
        }

        return value1.equals(value2);
    }

    public static boolean op_Inequality(PostalAddressCategory value1, PostalAddressCategory value2) {
        return !op_Equality(value1,value2);
    }

    /**
     * Compares names, so getWork() equals any category built from WORK_VALUE.
     */
    public boolean equals(PostalAddressCategory c) {
        if (c == null) {
            return false;
        }
        return StringHelper.equals(this.toString(), c.toString());
    }
}
