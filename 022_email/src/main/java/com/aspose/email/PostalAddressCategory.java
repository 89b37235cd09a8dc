/*
 * Immutable address category made of a value and a description, with three shared instances for
 * the home, work and custom values. The constructor builds a display string once. Non-custom
 * categories display the value itself; a custom category with a non-empty description combines the
 * custom value with that description. toString, hashCode and equals all rest on this display
 * string, so two custom categories are equal only when their descriptions produce the same text.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.Operators;

@ClassMarker
public class PostalAddressCategory
{
    // well-known categories
    public static final String HOME_VALUE = ByteStringDecoder.decode(new byte[]{});
    public static final String WORK_VALUE = ByteStringDecoder.decode(new byte[]{});
    public static final String CUSTOM_VALUE = ByteStringDecoder.decode(new byte[]{});
    // fixed categories
    private static final PostalAddressCategory home = new PostalAddressCategory(HOME_VALUE, StringUtil.EMPTY);
    private static final PostalAddressCategory work = new PostalAddressCategory(WORK_VALUE, StringUtil.EMPTY);
    private static final PostalAddressCategory custom = new PostalAddressCategory(CUSTOM_VALUE, StringUtil.EMPTY);

    public static PostalAddressCategory getHome()
    {
        return home;
    }
    public static PostalAddressCategory getWork()
    {
        return work;
    }
    public static PostalAddressCategory getCustom()
    {
        return custom;
    }    

    private final String value;
    public final String getValue()
    {
        return value;
    }

    private final String description;
    public final String getDescription()
    {
        return description;
    }

    /**
     * The category display name.
     */
    private final String displayValue;

    /**
     * Cached hash code of the display name.
     */
    private final int hash;

    PostalAddressCategory(String value, String description)
    {
        this.value = value;
        this.description = description;

        // not a custom category, just use the value itself
        if (!CUSTOM_VALUE.equals(value))
        {
            this.displayValue = value;
        }
        else
        {
            // custom category, add description
            this.displayValue = StringUtil.isNullOrEmpty(description) ?
                value : StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        // cache hash
        this.hash = this.displayValue.hashCode();
    }

    public PostalAddressCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }

    @Override
    public String toString()
    {
        return this.displayValue;
    }
    
    @Override 
	public int hashCode() 
	{
		return this.hash;
	}
    
    @Override
	public boolean equals(Object obj)
    {
    	if (obj == null) {
			return false;
		}
        PostalAddressCategory ct = 
        		(PostalAddressCategory) Operators.asInstanceOf(obj, PostalAddressCategory.class);
        // An object of another type falls to the null check and yields false; a category goes on
        // to the typed overload.
        return ct != null && this.equals(ct);
    }

    public static boolean op_Equality(PostalAddressCategory x, PostalAddressCategory y)
    {
        if (x == null && y == null)
            return true;
        if (x != null && y != null)
            return x.equals(y);
        return false;
    }
    
    public static boolean op_Inequality(PostalAddressCategory x, PostalAddressCategory y)
    {
        return !op_Equality(x, y);
    }
    
    public boolean equals(PostalAddressCategory other)
    {
        return other != null && (StringUtil.equalsString(this.toString(),other.toString()));
    }
}
