package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.Struct;

/** 
 Represents a 3-Tuple, or triple, containing three String values.
*/
class StringTriple extends Struct
{
	/** 
	 First value in a triple.
	*/
	public String left;
	/** 
	 Second value in a triple.
	*/
	public String middle;
	/** 
	 Third value in a triple.
	*/
	public String right;

	public StringTriple()
	{
		
	}

	public void copyTo(StringTriple target)
	{
		target.left = left;
		target.middle = middle;
		target.right = right;
	}
	
	public StringTriple copy()
	{
		StringTriple answer = new StringTriple();

		copyTo(answer);

		return answer;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object other)
	{
		copyTo((StringTriple) other);
	}

	@Override
	public Object clone() 
	{
		return copy();
	}
	
	/** 
	 Compares an instance to the value of another instance and returns a value
	 indicating whether or not they are identical.
	 
	 @param V2 Another value to be compared with this instance.
	*/
	private boolean fieldsEqual(StringTriple V2)
	{
		return (ObjectUtils.areEqual(V2.left, this.left) && ObjectUtils.areEqual(V2.middle, this.middle) && ObjectUtils.areEqual(V2.right, this.right));
	}

	/** 
	 Returns the hash code for this instance.
	 
	 @return A 32-bit signed integer hash code.
	*/
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		
		result = prime * result + (this.right == null ? 0 : this.right.hashCode());
		result = prime * result + (this.left == null ? 0 : this.left.hashCode());
		result = prime * result + (this.middle == null ? 0 : this.middle.hashCode());
		
		return result;
	}

	/** 
	 Returns a value indicating whether this instance is equal to a specified object.

	 @param O The object to compare to this instance.

	 @return True if O is an instance and equal to this instance; otherwise,
	 False.
	*/
	@Override
	public boolean equals(Object O) 
	{
		assert O != null;
		
		if (ObjectUtils.referenceEquals(null, O))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, O))
		{
			return true;
		}
		if (!(O instanceof StringTriple))
		{
			return false;
		}
		return this.fieldsEqual((StringTriple) O);
	}
}
