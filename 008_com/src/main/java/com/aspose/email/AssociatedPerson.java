package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 Associated person.
*/
 public class AssociatedPerson implements Comparable<AssociatedPerson>
{
	/**
	 Gets and sets whether the associated person is preferred in its category.
	 Default is false.
	*/
 public final boolean getPrefered()
	{
		return prefered;
	}

	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	private boolean prefered;

	/** 
	 Gets and sets the category (relationship) of the associated person to a person card.
	*/
	public final AssociatedPersonCategory getCategory()
	{
		return category;
	}

	public final void setCategory(AssociatedPersonCategory value)
	{
		category = value;
	}
	private AssociatedPersonCategory category;

	/** 
	 Gets and sets name of the associated person to a person card.
	*/
	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}
	private String name;

	/** 
	 Returns text representation of the associated person.
	 
	 @return Returns text representation of the associated person.
	*/
	@Override 
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getName()});
	}

	/** 
	 Returns the hash code for this instance.
	 
	 @return A 32-bit signed integer that is the hash code for this instance.
	*/
	@Override 
	public int hashCode()
	{
		return toString().hashCode();
	}

	/** 
	 Returns the hash code for the specified instance.
	 
	 @param obj The Object.
	 
	 @return A 32-bit signed integer that is the hash code for the instance.
	*/
	public int hashCode(AssociatedPerson obj)
	{
		if (obj == null)
			throw new AsposeArgumentNullException("Parameter can not be null");

		return obj.hashCode();
	}

	/** 
	 Determines if object equals with current object
	 
	 @param obj Object.
	 
	 @return True if object equals with current object otherwise False.
	*/
	@Override 
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		if (!TypeHelper.isInstance(obj, AssociatedPerson.class))
			throw new AsposeArgumentException("Parameter type is not supported");

		return equals((AssociatedPerson)obj);
	}

	/** 
	 Determines if object equals with current object
	 
	 @param obj Object.
	 
	 @return True if object equals with current object otherwise False.
	*/
	public final boolean equals(AssociatedPerson obj)
	{
		if (obj == null)
			return false;

		return StringHelper.areEqual(toString(), obj.toString());
	}

	/**
	 Determines whether two objects are equal.

	 @param x Object.
	 @param y Object.
	 @return True if both are null or equal, otherwise False.
	*/
	 public final boolean equals(AssociatedPerson x, AssociatedPerson y)
	{
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
		{
			return false;
		}

		if (!TypeHelper.isInstance(x, AssociatedPerson.class))
			throw new AsposeArgumentException("Parameter type is not supported");

		return x.equals(y);
	}

	/**
	 Determines whether two objects are equal.

	 @param x The x.
	 @param y The y.
	 @return true if both are null or equal; otherwise, false.
	*/
	 public static boolean op_Equality(AssociatedPerson x, AssociatedPerson y)
	{
		if (x == null && y == null)
			return true;

		if (x == null || y == null)
		{
			return false;
		}

		return x.equals(y);
	}


	/**
	 Determines whether two objects are not equal.

	 @param x The x.
	 @param y The y.
	 @return true if the objects are not equal; otherwise, false.
	*/
	 public static boolean op_Inequality(AssociatedPerson x, AssociatedPerson y)
	{
		return !op_Equality(x, y);
	}


	/** 
	 Compare of the two objects
	 
	 @param obj Object
	 
	 @return Returns &lt;0, if first less than second;
	 Returns 0, if both objects are equal;
	 Returns &gt;0, if first more than second.
	*/
	@Override 
	public int compareTo(AssociatedPerson obj)
	{
		if (obj == null)
			return 1;

		if (!TypeHelper.isInstance(obj, AssociatedPerson.class))
			throw new AsposeArgumentException("Parameter type is not supported");

		return StringHelper.compare(toString(), obj.toString(), EncodingUtils.getDefaultCodePageType());
	}
}
