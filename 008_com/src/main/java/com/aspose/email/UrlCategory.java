/*
 * Defines a fixed set of category values plus a custom category that can carry a description, with
 * one shared instance for each fixed value. The constructor computes the display text once and
 * caches its hash. Equality, toString and hashCode all derive from that text. The public
 * constructor always builds a custom category, while the package-private one accepts any value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
 * Url category class, value of the TYPE field of uniform resource locator reference (HREF)
 */
public class UrlCategory {

    /**
     * URI to personal profile.
     */
    public static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Home page.
     */
    public static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Home address.
     */
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Work address.
     */
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Blog URL.
     */
    public static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * FTP URL.
     */
    public static final String FTP_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * Custom category.
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
    /**
     * All four fields are final and set only in the constructor, so the cached hash always matches
     * text.
     */
    private final String value;
    private final String description;
    private final int hash;
    private final String text;
    /**
     * These instances are declared after the string constants, so those constants are already
     * initialized when the constructor compares against CUSTOM_VALUE. Placed above them,
     * CUSTOM_VALUE would still be null at that point and the comparison would throw.
     */
    private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);

    public static UrlCategory getProfile() {
        return profile;
    }
    private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);

    public static UrlCategory getHomePage() {
        return homePage;
    }
    private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);

    public static UrlCategory getHome() {
        return home;
    }
    private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);

    public static UrlCategory getWork() {
        return work;
    }
    private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);

    public static UrlCategory getBlog() {
        return blog;
    }
    private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);

    public static UrlCategory getFtp() {
        return ftp;
    }
    private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    public static UrlCategory getCustom() {
        return custom;
    }

    UrlCategory(String value, String description) {
        this.value = value;
        this.description = description;
        // A non-custom category uses its value as text and ignores the description. A custom
        // category with a null or empty description also uses its value. Otherwise the text
        // combines CUSTOM_VALUE and the description.
        if (!CUSTOM_VALUE.equals(value)) {
            text = value;
        } else {
            text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), CUSTOM_VALUE, description);
        }
        // The hash is computed once here because text never changes afterward.
        hash = text.hashCode();
    }

    /**
     * Creates category with description.
     * 
     * @param description String
     */
    public UrlCategory(String description) {
        this(UrlCategory.CUSTOM_VALUE, description);
    }

    /**
     * Gets the underlying string value.
     * 
     * @return String Value.
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Gets the category description for the custom category.
     * 
     * @return String Description.
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Compares the cached text, so two custom categories with different descriptions are unequal,
     * while two with no description are equal.
     */
    public boolean equals(UrlCategory other) {
        return other != null && StringHelper.areEqual(this.toString(), other.toString());
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // obj is null when the cast yields no UrlCategory, which makes the result false.
        UrlCategory obj = ResponseCodeFormatter.cast(other, UrlCategory.class);
        return obj != null && equals(obj);
    }

    /**
     * Two nulls are equal and exactly one null is not; otherwise the result is equality by text.
     */
    public static boolean op_Equality(UrlCategory Item1, UrlCategory item2) {
        if (Item1 == null && item2 == null) {
            return true;
        }

        if (Item1 != null && item2 != null) {
            return Item1.equals(item2);
        }

        return false;
    }

    public static boolean op_Inequality(UrlCategory Item1, UrlCategory item2) {
        return !(UrlCategory.op_Equality(Item1, item2));
    }
}
