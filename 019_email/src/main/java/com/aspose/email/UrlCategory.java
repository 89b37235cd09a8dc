package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/**
 * Describes category of the URL property value
 */
public class UrlCategory {
    /**
     * Describes a URL that points to Contact’s profile
     */
    public static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a URL that points to Contact’s home page
     */
    public static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a URL that points to home page
     */
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a URL that points to work page
     */
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a URL that points to blog
     */
    public static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a URL that points to ftp
     */
    public static final String FTP_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * Describes a custom category
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

    /**
     * profile instance
     */
    private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);

    /**
     * Home Page instance
     */
    private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);

    /**
     * Home page instance
     */
    private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);

    /**
     * Work page instance
     */
    private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);

    /**
     * Blog instance
     */
    private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);

    /**
     * Ftp instance
     */
    private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);

    /**
     * Custom instance
     */
    private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);

    /**
     * Get's the profile category
     *
     * @return category static instance
     */
    public static UrlCategory getProfile() {
        return profile;
    }

    /**
     * Gets home page category
     *
     * @return category static instance
     */
    public static UrlCategory getHomePage() {
        return homePage;
    }

    /**
     * Gets the home category
     *
     * @return category static instance
     */
    public static UrlCategory getHome() {
        return home;
    }

    /**
     * Gets the work category
     *
     * @return category static instance
     */
    public static UrlCategory getWork() {
        return work;
    }

    /**
     * Gets the blog category
     *
     * @return category static instance
     */
    public static UrlCategory getBlog() {
        return blog;
    }

    /**
     * Gets the Ftp category
     *
     * @return category static instance
     */
    public static UrlCategory getFtp() {
        return ftp;
    }

    /**
     * Gets the Custom category
     *
     * @return category static instance
     */
    public static UrlCategory getCustom() {
        return custom;
    }

    /**
     * Gets the category value
     */
    private final String value;

    /**
     * gets category desc.
     */
    private final String description;
    private final int hash;
    private final String text;

    /**
     * Ctor
     *
     * @param value       The category value
     * @param description URL category description
     */
    UrlCategory(String value, String description) {
        this.value = value;
        this.description = description;
        if (!(CUSTOM_VALUE.equals(value))) {
            text = value;
        } else if (StringHelper.isNullOrEmpty(description))
            text = value;
        else
            text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value, description});

        hash = text.hashCode();
    }

    public UrlCategory(String description){
        this(CUSTOM_VALUE, description);
    }

    /**
     * Gets the category value
     */
    public final String getValue() {
        return value;
    }

    /**
     * Gets the description
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Compares current description to instance
     *
     * @param other The instance to compare to current
     * @return True if the instance is the same as current
     */
    public boolean equals(UrlCategory other) {
        return (other != null) && (StringHelper.areEqual(toString(), other.toString()));
    }

    /**
     * Conversion to string
     *
     * @return String value
     */
    public String toString() {
        return text;
    }


    /**
     * Calculates the object hash code
     *
     * @return The objected hash code
     */
    public int hashCode() {
        return hash;
    }

    /**
     * Compares current value to another
     *
     * @param obj Object to compare
     * @return True if objects are equaled
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        UrlCategory other = TypeHelper.as(obj, UrlCategory.class);
        return other != null && equals(other);
    }

    /**
     * Checks equality between two objects
     *
     * @param a Object one
     * @param b Object two
     * @return True if objects are equaled
     */
    public static boolean op_Equality(UrlCategory a, UrlCategory b) {
        if ((a == null) && (b == null))
            return true;
        if (! ((a != null) && (b != null)) )
            return false;
        return a.equals(b);
    }

    /**
     * Checks inequality between two objects
     *
     * @param a Object one
     * @param b Object two
     * @return True if objects are not equal
     */
    public static boolean op_Inequality(UrlCategory a, UrlCategory b) {
        return !op_Equality(a, b);
    }
}
