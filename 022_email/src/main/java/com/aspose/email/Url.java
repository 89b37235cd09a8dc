package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/** 
 <p>The class describes link in message body.</p>
*/
@ClassMarker
public class Url implements java.lang.Comparable<Url>
{
	private UrlCategory category;
	private String href;
	private boolean prefered;

	/**
	 Property shows if the current Url is prefered in the body. 
	 If one of the URLs is preferrable, it should be used as main link. 
	 As example, the <c>Unsubscribe</c> link is always preferable link.
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	/**
	 Returns type of Url.
	*/
	public final UrlCategory getCategory()
	{
		return category;
	}
	public final void setCategory(UrlCategory value)
	{
		category = value;
	}
	/**
	 Returns Url itself.
	*/
	public final String getHref()
	{
		return href;
	}
	public final void setHref(String value)
	{
		href = value;
	}
	@Override public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
	}


	@Override
	public int hashCode()
	{
		return getHref() == null ? 0 : getHref().hashCode();
	}

    /**
     * Returns a hash code for value.
     * @param obj Value.
     * @return Returns the hash value.
     */
    public int hashCode(Url obj)
    {
        if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");

        return obj.hashCode();
    }

	public final boolean equals(Url obj)
	{
		if (obj == null) return false;

			return StringUtil.equalsText(toString(), obj.toString());
	}

	
	public final boolean equals(Url x, Url y)
	{
		if (op_Equality(x, y))
		{
			return true;
		}

		if (x != null && y != null)
		{
			return x.equals(y);
		}
		else
		{
			return false;
		}
	}

	public static boolean op_Equality(Url a, Url b)
	{
		if (a == null && b == null)
        return true;
		if (a != null && b != null)
        return a.equals(b);
		return false;
	}

	public static boolean op_Inequality(Url a, Url b)
	{
		return !Url.op_Equality(a, b);
	}

	@Override
	public int compareTo(Url pn)
	{
		if (pn == null)
		{
			return 1;
		}

		return StringUtil.compareStrings(getHref(), pn.getHref(), CodePages.getDefaultEncodingIndex());
	}
}
