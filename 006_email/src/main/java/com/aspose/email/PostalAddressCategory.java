/*
 * Defines address categories as immutable values: three shared instances for home, work and
 * custom, plus custom ones built from free text. Each instance fixes its display text once at
 * construction and derives its hash from that text. Equality, hashing and toString all rest on the
 * text, so two separately built categories with the same text are interchangeable.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

public class PostalAddressCategory {
    public static final String HOME_VALUE = zbfa.a(new byte[]{});
    public static final String WORK_VALUE = zbfa.a(new byte[]{});
    public static final String CUSTOM_VALUE = zbfa.a(new byte[]{});

    /**
     * These must stay below the three value constants, because the constructor reads CUSTOM_VALUE
     * and static fields initialize in declaration order.
     */
    private static final PostalAddressCategory homeInstance = new PostalAddressCategory(HOME_VALUE, StringUtils.EMPTY);
    private static final PostalAddressCategory workInstance = new PostalAddressCategory(WORK_VALUE, StringUtils.EMPTY);
    private static final PostalAddressCategory customInstance = new PostalAddressCategory(CUSTOM_VALUE, StringUtils.EMPTY);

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
    private final String text;

    PostalAddressCategory(String value, String description) {
        this.value = value;
        this.description = description;
        // Only a custom category with a non-empty description gets a text combining CUSTOM_VALUE
        // and the description. Every other case keeps the bare value, so new
        // PostalAddressCategory(null) has CUSTOM_VALUE as its text.
        this.text = !CUSTOM_VALUE.equals(value) ? value : StringUtils.isNullOrEmpty(description) ? value : StringUtils.format(zbfa.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        this.hash = this.text.hashCode();
    }

    public PostalAddressCategory(String text) {
        this(CUSTOM_VALUE, text);
    }

    public final String getValue() {
        return value;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return this.text;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            // asType yields null for objects that are not categories, so those compare unequal
            // instead of throwing. Otherwise the call goes to the typed overload below.
            PostalAddressCategory other = (PostalAddressCategory) TypeCast.asType(obj, PostalAddressCategory.class);
            return other != null && this.equals(other);
        }
    }

    public static boolean op_Equality(PostalAddressCategory left, PostalAddressCategory right) {
        if (left == null && right == null) {
            return true;
        } else if (left == null || right == null) {
            return false;
        } else {
            return left.equals(right);
        }
    }

    public static boolean op_Inequality(PostalAddressCategory left, PostalAddressCategory right) {
        return !op_Equality(left, right);
    }

    /**
     * Compares display text only, so value and description are never checked on their own. A
     * home-valued category built with a description still has HOME_VALUE as its text and so equals
     * getHome().
     */
    public boolean equals(PostalAddressCategory that) {
        return that != null && StringUtils.areEqual(this.toString(), that.toString());
    }
}
