package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

/** 
 Represents a Phone Number.
*/
@ClassMarker
public class PhoneNumber implements Comparable<PhoneNumber>
{
	private boolean prefered;
	/** 
	 True when this number is a preferred number.
	*/
	public final boolean getPrefered()
	{
		return this.prefered;
	}
	public final void setPrefered(boolean value)
	{
		this.prefered = value;
	}

	private PhoneNumberCategory category;
	/** 
	 Gets Phone Number category.
	*/
	public final PhoneNumberCategory getCategory()
	{
		return this.category;
	}
	public final void setCategory(PhoneNumberCategory value)
	{
		this.category = value;
	}

	private String number;
	/** 
	 The Number
	*/
	public final String getNumber()
	{
		return this.number;
	}
	public final void setNumber(String value)
	{
		this.number = value;
	}

	@Override
	public String toString()
	{
		return StringUtil.format(zbny.a(new byte[]{}), new Object[]{this.getCategory(), this.getNumber()});
	}

	@Override
	public int hashCode()
	{
		return this.getNumber() == null ? 0 : this.getNumber().hashCode();
	}

	public int hashCode(PhoneNumber obj )
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		else if (!TypeCaster.isInstance(obj,PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}
		else
		{
			return obj.hashCode();
		}
	}

	/** 
	 Checks equality of 2 PhoneNumber objects.
	 Compares its string presentation.

	 @param obj Other PhoneNumber object.
	 @return True if equal.
	*/
	public final boolean equals(PhoneNumber obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			return StringUtil.areEqual(this.toString(),obj.toString());
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (!TypeCaster.isInstance(obj,PhoneNumber.class))
		{
			return false;
		}
		else
		{
			return this.equals((PhoneNumber)obj);
		}
	}

	/** 
	 Equality method that safely compares 2 objects.
	 If both parameters are null return true.
	 If only 1 is null return false
	 Otherwise call x.equals(y)
	*/
	public final boolean equals(PhoneNumber x, PhoneNumber y)
	{
		if (x == null && y == null)
		{
			return true;
		}
		else if (x == null || y == null)
		{
			return false;
		}

		if (!TypeCaster.isInstance(x,PhoneNumber.class))
		{
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		return x.equals(y);
	}

	/** 
	 True if equal.

	*/
	public static boolean op_Equality(PhoneNumber left, PhoneNumber right)
	{
		if (right == null && left == null)
		{
			return true;
		}
		else if (left == null || right == null)
		{
			return false;
		}
		else
		{
			return left.equals(right);
		}
	}

	/** 
	 True if not equal.

	*/
	public static boolean op_Inequality(PhoneNumber left, PhoneNumber right)
	{
		return !PhoneNumber.op_Equality(left, right);
	}

	/** 
	 Compares two PhoneNumber number values.

	 @param obj The PhoneNumber object to compare to.
	 @return An Integer &lt; 0, = 0, or &gt; 0 according to whether this object &lt;
	 supplied object, = supplied object, or &gt; supplied object.
	*/
	@Override
	public final int compareTo(PhoneNumber obj)
	{
		if (obj == null)
		{
			return 1;
		}
		else
		{
			return StringUtil.compare(this.getNumber(),obj.getNumber(),(short) 3);
		}
	}
}
