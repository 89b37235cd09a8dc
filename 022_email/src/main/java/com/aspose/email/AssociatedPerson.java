package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * 
 <h3>Class AssociatedPerson</h3>
 <p>A person associated with the contact.</p>
*/
@ClassMarker
public class AssociatedPerson implements Comparable<AssociatedPerson>
{
	/**
	 * Preferred state.
	 */
	private boolean preferred;		
	private AssociatedPersonCategory category;		
	private String name;		
	/**
	 * Gets or sets preferred state.
	 * 
	 * @return boolean
	 */
	public final boolean getPrefered()
	{
		return preferred;
	}

	/**
	 * Gets or sets preferred state.
	 * 
	 * @param value boolean
	 */
		final public void setPrefered(boolean value)
	{
		preferred = value;
	}
	/**
	 * Gets a category of associated person
	 * 
	 * @return com.aspose.email.AssociatedPersonCategory
	 */
    final public AssociatedPersonCategory getCategory()
	{
		return category;
	}

	/**
	 * Sets a category of associated person
	 * 
	 * @param value com.aspose.email.AssociatedPersonCategory
	 */
		final public void setCategory(AssociatedPersonCategory value)
	{
		category = value;
	}
	/**
	 * Name of person.
	 * 
	 * @return String
	 */
    final public String getName()
	{
		return name;
	}

	/**
	 * Name of person.
	 * 
	 * @param value String
	 */
		final public void setName(String value)
	{
		name = value;
	}

	/**
	 * Converts object to string.
	 * 
	 * @return String
	 */
		@Override
	public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getCategory(), getName() });
	}

	/**
	 * Gets the hash code for this object.
	 * 
	 * @return int
	 */
		@Override
	public int hashCode()
	{		
		return toString().hashCode();
	}

	/**
	 * Gets the hash code of the specified person.
	 * 
	 * @param obj com.aspose.email.AssociatedPerson 
	 * @return int
	 */
    public int hashCode(AssociatedPerson obj)
	{		
		if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");
		return obj.hashCode();
	}

	/**
	 * Indicates whether this instance is Equals the specified object.
	 * 
	 * @param obj Object
	 * @return boolean
	 */
    @Override
    public boolean equals(Object obj)
	{
		if (obj == null) return false;
		if (!com.aspose.email.internal.types.TypeCaster.isInstance(obj, AssociatedPerson.class)) return false;
		return equals((AssociatedPerson) obj);
	}


	/**
	 * Indicates whether this instance is Equals the specified object.
	 * 
	 * @param obj com.aspose.email.AssociatedPerson
	 * @return boolean
	 */
    public final boolean equals(AssociatedPerson obj)
	{
		if (obj == null) return false;
		return StringUtil.areEqual(toString(), obj.toString());
	}

/**
 * Indicates whether two objects of type <see>  <c>AssociatedPerson </c><c> AssociatedPerson</c></see> are Equals.
 
  * @param x com.aspose.email.AssociatedPerson
  * @param y com.aspose.email.AssociatedPerson
 
  * @return boolean*/
    public final boolean equals(AssociatedPerson x, AssociatedPerson y)
	{
		if (x == null && y == null) return true;
		if (x == null || y == null) return false;
		if (!com.aspose.email.internal.types.TypeCaster.isInstance(x, AssociatedPerson.class)) throw new AsposeArgumentException("Parameter type is not supported");
		return x.equals(y);
	}

	/**
	 * Indicates whether two objects of type <see>  <c>AssociatedPerson a</c><c>AssociatedPerson a: AssociatedPerson b</c></see> are Equals.
	 * 
	 * @param a com.aspose.email.AssociatedPerson
	 * @param b com.aspose.email.AssociatedPerson 
	 * @return boolean
	 */
    public static boolean op_Equality(AssociatedPerson a, AssociatedPerson b)
	{
		if (a == null && b == null) return true;
		if (a == null || b == null) return false;
		return a.equals(b);
	}

	/**
	 * Indicates whether two objects of type <see>  <c>AssociatedPerson a</c><c>AssociatedPerson a: AssociatedPerson b</c></see> are Not Equals.
	 * 
	 * @param a com.aspose.email.AssociatedPerson
	 * @param b com.aspose.email.AssociatedPerson 
	 * @return boolean
	 */
    public static boolean op_Inequality(AssociatedPerson a, AssociatedPerson b)
	{
		return !op_Equality(a, b);
	}

	/**
	 * Compares the string values of this object and the specified object.
	 * 
	 * @param obj com.aspose.email.AssociatedPerson
	 * @return int
	 */
    @Override
    public int compareTo(AssociatedPerson obj)
	{
		if (obj == null) return 1;
		if (!com.aspose.email.internal.types.TypeCaster.isInstance(obj, AssociatedPerson.class)) throw new AsposeArgumentException("Parameter type is not supported");
		return StringUtil.compare(toString(), obj.toString(), CodePages.getDefaultEncodingIndex());
	}
}
