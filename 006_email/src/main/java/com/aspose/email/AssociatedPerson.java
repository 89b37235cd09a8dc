package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/** 
 Represents an associated person of contact.
 
*/
public class AssociatedPerson implements Comparable
{
	private boolean preferred;
	/** 
	 Preferred associated person. This is a simple property.
	 
	*/
	public final boolean getPrefered()
	{
		return preferred;
	}

	public final void setPrefered(boolean value)
	{
		preferred = value;
	}

	private AssociatedPersonCategory category;
	/** 
	 This property determines the type of the relationship that exists between this associated person and the person to whom it is attributed. 
	 
	*/
	public final AssociatedPersonCategory getCategory()
	{
		return category;
	}

	public final void setCategory(AssociatedPersonCategory value)
	{
		category = value;
	}

	private String name;
	/** 
	 A name of an associated person with respect to the person to whom they are attributed, e.g. a spouse or an assistant.  This is a simple property.
	 
	*/
	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	/** 
	 Returns the string representation of the associated person.
	 
	 @return The string representation of the associated person.
	*/
	public String toString()
	{
		return StringUtils.format(com.aspose.email.XorStringDecoder.decode(new byte[] {}), new Object[] {this.getCategory(), this.getName()});
	}

	/** 
	 Returns hash code of the associated person.
	 
	*/
	public int hashCode()
	{
		return toString().hashCode();
	}

	/** 
	 Returns the hash code for the specified associated person.
	 
	 @param obj An associated person.
	 @return A hash code for the specified object.
	*/
	public int hashCode(AssociatedPerson obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");
		return obj.hashCode();
	}

	/** 
	 Compare two Object instances for equality.
	 
	 @param obj Object to compare to.
	 @return True if instances of Object are equal; false otherwise.
	*/
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (TypeCast.isInstanceOf(obj, AssociatedPerson.class) == false)
			throw new AsposeArgumentException("Parameter type is not supported");
		return equals((AssociatedPerson)obj);
	}

	/** 
	 Checks if the string representations of the associated persons are equal
	 
	 @param obj the second object to compare
	 @return true - values of properties are equal otherwise false
	*/
	public final boolean equals(AssociatedPerson obj)
	{
		if (obj == null)
			return false;
		return StringUtils.areEqual(toString(), obj.toString());
	}

	/** 
	 Compares two associated persons
	 
	 @param first The first associated person for comparison.
	 @param second The second associated person for comparison.
	 @return true - associated persons are equal; false otherwise.
	*/
	public final boolean equals(AssociatedPerson first, AssociatedPerson second)
	{
		if (first == null && second == null)
			return true;
		if (first == null || second == null)
			return false;

		if (TypeCast.isInstanceOf(first, AssociatedPerson.class) == false)
			throw new AsposeArgumentException("Parameter type is not supported");

		return first.equals(second);
	}

	public static boolean op_Equality(AssociatedPerson lho, AssociatedPerson rho)
	{
		if (lho == null && rho == null)
			return true;
		if (lho == null || rho == null)
			return false;

		return lho.equals(rho);
	}

	public static boolean op_Inequality(AssociatedPerson lho, AssociatedPerson rho)
	{
		return !op_Equality(lho, rho);
	}

	/** 
	 Compares to other instance of AssociatedPerson
	 
	 @param obj instance of AssociatedPerson for comparison
	 @return result of comparing the string representations; 1 if obj is null.
	*/
	public int compareTo(AssociatedPerson obj)
	{
		if (obj == null)
			return 1;
		if (TypeCast.isInstanceOf(obj, AssociatedPerson.class) == false)
			throw new AsposeArgumentException("Parameter type is not supported");
		return StringUtils.compare(toString(), obj.toString(), EncodingUtils.getDefaultVersion());
	}
	public int compareTo(Object obj)
	{
		return this.compareTo((AssociatedPerson)obj);
	}
}
