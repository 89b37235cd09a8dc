package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;

/**
 * Represents the Uniform Resource Locator (URL) types that an entity is
 * referenced by.
 * 
 */
@ClassMarker
public class UrlCategory
{
    /**
     * Profile web address category.
     * 
     */
    public static final String PROFILE_VALUE = StringDecoder.decode(new byte[]{});
    
    /**
     * Home page web address category.
     * 
     */
    public static final String HOME_PAGE_VALUE = StringDecoder.decode(new byte[]{});
    
    /**
     * Home web address category.
     * 
     */
    public static final String HOME_VALUE = StringDecoder.decode(new byte[]{});
    

    /**
     * Work web address category.
     * 
     */
    public static final String WORK_VALUE = StringDecoder.decode(new byte[]{});
    

    /**
     * Blog web address category.
     * 
     */
    public static final String BLOG_VALUE = StringDecoder.decode(new byte[]{});
    

    /**
     * FTP web address category.
     * 
     */
    public static final String FTP_VALUE = StringDecoder.decode(new byte[]{});
    

    /**
     * Custom web address category.
     * 
     */
    public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});
    
    /**
     * UrlCategory for profiles.
     * 
     */
    private static final UrlCategory profileCategory = new UrlCategory(PROFILE_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for home pages.
     * 
     */
    private static final UrlCategory homePageCategory = new UrlCategory(HOME_PAGE_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for home web addresses.
     * 
     */
    private static final UrlCategory homeCategory = new UrlCategory(HOME_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for work web addresses.
     * 
     */
    private static final UrlCategory workCategory = new UrlCategory(WORK_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for blogs.
     * 
     */
    private static final UrlCategory blogCategory = new UrlCategory(BLOG_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for FTP web addresses.
     * 
     */
    private static final UrlCategory ftpCategory = new UrlCategory(FTP_VALUE, StringUtil.Empty);

    /**
     * UrlCategory for custom web addresses.
     * 
     */
    private static final UrlCategory customCategory = new UrlCategory(CUSTOM_VALUE, StringUtil.Empty);

    /**
     * Returns the UrlCategory for profiles.
     * 
     */
    public static UrlCategory getProfile()
    {
        return profileCategory;
    }

    /**
     * Returns the UrlCategory for home pages.
     * 
     */
    public static UrlCategory getHomePage()
    {
        return homePageCategory;
    }

    /**
     * Returns the UrlCategory for home web addresses.
     * 
     */
    public static UrlCategory getHome()
    {
        return homeCategory;
    }

    /**
     * Returns the UrlCategory for work web addresses.
     * 
     */
    public static UrlCategory getWork()
    {
        return workCategory;
    }

    /**
     * Returns the UrlCategory for blogs.
     * 
     */
    public static UrlCategory getBlog()
    {
        return blogCategory;
    }

    /**
     * Returns the UrlCategory for FTP web addresses.
     * 
     */
    public static UrlCategory getFtp()
    {
        return ftpCategory;
    }

    /**
     * Returns the UrlCategory for custom web addresses.
     * 
     */
    public static UrlCategory getCustom()
    {
        return customCategory;
    }

    private final String value;

    /**
     * Gets the URL value.
     * 
     */
    public final String getValue()
    {
        return value;
    }

    private final String description;

    /**
     * Gets the description of the UrlCategory.
     * 
     */
    public final String getDescription()
    {
        return description;
    }

    private final int hash;
    private final String text;

    /**
     * Initializes a new instance of the UrlCategory class.
     */
    UrlCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        if (!CUSTOM_VALUE.equals(value))
        {
            text = value;
        }
        else
        {
            text = StringUtil.isNullOrEmpty(description) ? value : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        hash = text.hashCode();
    }

    /**
     * Initializes a new instance of the UrlCategory class to store custom
     *  web address value.
     * 
     * @param description This parameter specifies the type of custom category.
     * You can specify any category other than the ones supported by default.
     * 
     */
    public UrlCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    /**
     * Determines whether the specified UrlCategory is equal to the current UrlCategory.
     * 
     * @param other The UrlCategory to compare with the current UrlCategory.
     * 
     * @return True if the specified UrlCategory is equal to the current UrlCategory class.
     */
    public boolean equals(UrlCategory other)
    {
        return other != null && StringUtil.isEqual(toString(), other.toString());
    }

    /**
     * Converts URL category value to a string representation.
     * 
     */
   @Override
    public String toString()
    {
        return text;
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

    @Override public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        
        UrlCategory category = TypeCaster.castAs(obj, UrlCategory.class);
        
        return category != null && equals(category);
    }

    /**
     * Determines whether the specified UrlCategory object is equal to another
     *  specified UrlCategory object.
     * 
     * @param a The first UrlCategory object to compare.
     * @param b The second UrlCategory object to compare.
     * @return true if the value of a is equal to the value of b; otherwise, false.
     */
    public static boolean op_Equality(UrlCategory a, UrlCategory b)
    {
        if (a == null && b == null)
        {
            return true;
        }

        return a != null && b != null ? a.equals(b) : false;
    }

    /**
     * Determines whether the specified UrlCategory object is not equal to
     *  another specified UrlCategory object.
     * 
     * @param a The first UrlCategory object to compare.
     * @param b The second UrlCategory object to compare.
     * @return true if the value of a is not equal to the value of b; otherwise, false.
     */
    public static boolean op_Inequality(UrlCategory a, UrlCategory b)
    {
        return !op_Equality(a, b);
    }
}
