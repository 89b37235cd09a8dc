package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents Category category
 */
public class UrlCategory {
    /**
     * Represents a profile Category.
     */
    public static final String PROFILE_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents a homePage Category.
     */
    public static final String HOME_PAGE_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents a home Category.
     */
    public static final String HOME_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents a work Category.
     */
    public static final String WORK_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents a blog Category.
     */
    public static final String BLOG_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents a ftp Category.
     */
    public static final String FTP_VALUE = zbfa.a(new byte[]{});
    /**
     * Represents custom category. Need to specify description.
     */
    public static final String CUSTOM_VALUE = zbfa.a(new byte[]{});

    private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringUtils.EMPTY);
    private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringUtils.EMPTY);
    private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringUtils.EMPTY);
    private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringUtils.EMPTY);
    private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringUtils.EMPTY);
    private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringUtils.EMPTY);
    private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringUtils.EMPTY);

    /**
     * Returns profile Category.
     */
    public static UrlCategory getProfile() {
        return profile;
    }

    /**
     * Returns homePage Category.
     */
    public static UrlCategory getHomePage() {
        return homePage;
    }

    /**
     * Returns home Category.
     */
    public static UrlCategory getHome() {
        return home;
    }

    /**
     * Returns work Category.
     */
    public static UrlCategory getWork() {
        return work;
    }

    /**
     * Returns blog Category.
     */
    public static UrlCategory getBlog() {
        return blog;
    }

    /**
     * Returns ftp Category.
     */
    public static UrlCategory getFtp() {
        return ftp;
    }

    /**
     * Returns custom category
     */
    public static UrlCategory getCustom() {
        return custom;
    }

    private final String name;
    private final int hash;
    private final String value;
    private final String description;

    UrlCategory(String value, String description) {
        this.value = value;
        this.description = description;

        this.name = CUSTOM_VALUE.equals(value) ? (StringUtils.isNullOrEmpty(description) ? value
                : StringUtils.format(zbfa.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description})) : value;

        hash = this.name.hashCode();
    }

    /**
     * Initializes new UrlCategory instance
     */
    public UrlCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Value
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Description
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns base value
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns hash
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * Checks whether the current two objects are equal to each others.
     */
    public boolean equals(UrlCategory value) {
        return value != null && StringUtils.areEqual(toString(), value.toString());
    }

    /**
     * Checks whether the current object is equal to the specified object.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        UrlCategory compare;
        return ((compare = (UrlCategory) TypeCast.tryCast(obj, UrlCategory.class)) != null) && equals(compare);
    }

    /**
     * Checks whether the current two objects are equal to each others.
     */
    public static boolean op_Equality(UrlCategory left, UrlCategory right) {
        if (left == null && right == null) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }

        return left.equals(right);
    }

    /**
     * Checks whether the current two objects are not equal to each others.
     */
    public static boolean op_Inequality(UrlCategory left, UrlCategory right) {
        return !(op_Equality(left, right));
    }
}
