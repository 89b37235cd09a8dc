package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
Class is represented information about contact associated person
*/
@ApiMarker
public class AssociatedPerson implements Comparable<AssociatedPerson>
{
	private boolean prefered;

	/** 
	 Prefered choice for presentation purpose
	*/
	public final boolean getPrefered()
	{
		return prefered;
	}
	public final void setPrefered(boolean value)
	{
		prefered = value;
	}
	private AssociatedPersonCategory category;

	/** 
	 An associated person relationship category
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
	 Name of the associated person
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
	 Returns a string built from the category and the name.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { this.getCategory(), this.getName() });
	}

	/** 
	 Retrieves hash code for AssociatedPerson object
	 
	 @return An Integer representing the hash code.
	*/
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	/** 
	 Retrieves hash code for AssociatedPerson object
	 
	 @return An Integer representing the hash code.
	*/
	public int hashCode(AssociatedPerson obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return obj.hashCode();
	}

	/** 
	 Determines whether this instance of AssociatedPerson and a specified object, which must also be a object, have the same value.
	 
	  @param obj An AssociatedPerson object to test for equality.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!TypeHelper.isInstanceOf(obj, AssociatedPerson.class))
		{
			return false;
		}

		return equals((AssociatedPerson)obj);
	}

	/** 
	 Determines whether this instance and another specified object have the same value.
	 
	  @param obj An AssociatedPerson object to test for equality.
	*/
	public final boolean equals(AssociatedPerson obj)
	{
		if (obj == null)
		{
			return false;
		}

		return StringHelper.areEqual(this.toString(), obj.toString());
	}

	/** 
	 Determines whether this instance and another specified object have the same value.
	 
	  @param x An AssociatedPerson object to test for equality.
	  @param y An AssociatedPerson object to test for equality.
	*/
	public final boolean equals(AssociatedPerson x, AssociatedPerson y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		if ((x == null) || (y == null))
		{
			return false;
		}
		if (!TypeHelper.isInstanceOf(x, AssociatedPerson.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return x.equals(y);
	}

	/** 
	 Determines whether two specified instances of AssociatedPerson have the same value.
	 
	  @param a The first AssociatedPerson to compare, or a null reference (Nothing in Visual Basic).
	  @param b The second AssociatedPerson to compare, or a null reference (Nothing in Visual Basic).
	*/
	public static boolean op_Equality(AssociatedPerson a, AssociatedPerson b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if ((a == null) || (b == null))
		{
			return false;
		}

		return a.equals(b);
	}

	/** 
	 Determines whether two specified instances of AssociatedPerson have different values.
	 
	  @param a The first AssociatedPerson to compare, or a null reference (Nothing in Visual Basic).
	  @param b The second AssociatedPerson to compare, or a null reference (Nothing in Visual Basic).
	*/
	public static boolean op_Inequality(AssociatedPerson a, AssociatedPerson b)
	{
		return !(AssociatedPerson.op_Equality(a, b));
	}

	/** 
	 Compares this instance to a specified object and indicates whether this instance precedes, follows, or appears in the same position in the sort order as the specified object.
	 
	  @param obj An AssociatedPerson object to compare with.
	*/
	@Override
	public int compareTo(AssociatedPerson obj)
	{
		if (obj == null)
		{
			return 1;
		}

		if (!TypeHelper.isInstanceOf(obj, AssociatedPerson.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return StringHelper.compare(this.toString(), obj.toString(), TextEncodingUtils.getDefaultVersion());
	}
}
