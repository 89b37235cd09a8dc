package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** <p>Represents a url position in the DistributionListInfo</p> **/
public class Url implements Comparable<Url>
{

	/** 
Gets a value indicating whether [preferred].
@return <c>true</c> if the url is preferred for the contact; otherwise, <c>false</c>. 
**/
    private boolean prefered;
	public final boolean getPrefered() 
	{ 
		return prefered; 
	} 
	public final void setPrefered(boolean value) 
	{ 
		prefered = value; 
	} 

	

	/** Gets the category.**/
    private UrlCategory category;
	public final UrlCategory getCategory() 
	{ 
		return category; 
	} 
	public final void setCategory(UrlCategory value) 
	{ 
		category = value; 
	} 

	

	/** Gets the href.**/
    private String href;
	public final String getHref() 
	{ 
		return href; 
	} 
	public final void setHref(String value) 
	{ 
		href = value; 
	} 

	/** 
Returns a string that represents the current object.
@return A string that represents the current object.
**/

	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getHref()});
	}
	@Override
	public int hashCode() {
		return (getHref() == null) ? 0 : getHref().hashCode();
	}

	public int hashCode(Url obj)
	{
		if (obj == null) 	throw new AsposeArgumentNullException("Parameter can not be null");

		return obj.hashCode();
	}

	public final boolean equals(Url obj)
	{
		if (obj == null)
		{
			return false;
		}
		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	public final boolean equals(Url x, Url y)
	{
		if (op_Equality(x, y))
		{
			return true;
		}
		if (x == null || y == null)
		{
			return false;
		}
		return x.equals(y);
	}

	public static boolean op_Equality(Url a, Url b)
	{
		if(a == null && b == null) return true;

		if(a != null && b != null) {
			return a.equals(b);
		}
		else {
			return false;
		}
	}

	public static boolean op_Inequality(Url a, Url b)
	{
		return !op_Equality(a, b);
	}

	@Override
	public int compareTo(Url pn)
	{
		if(pn == null) return 1;

		return StringHelper.compare(this.getHref(), pn.getHref(), EncodingHelper.getDefaultFlags());
	}
}
