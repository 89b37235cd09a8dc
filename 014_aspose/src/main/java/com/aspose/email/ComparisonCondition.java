package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ComparisonCondition extends Struct
{
	public ComparisonCondition()
	{

	} 

	public ComparisonCondition(int nodeType, int kind, int value)
	{
		operator = nodeType;
		this.kind = kind;
		this.value = value;
	} 

	private int operator;

	public final int getOperator()
	{
		return operator;
	} 

	private int value;

	public final int getValue()
	{
		return value;
	} 

	private int kind;

	public final int getKind()
	{
		return kind;
	} 

	@Override
	public String toString()
	{
		if (operator == 0)
		{
			return com.aspose.email.internal.b.Formatter.formatInt(value);
		}

		return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{formatOperator(operator), EnumExtensions.toString(com.aspose.email.internal.core.ComparisonKind.class, kind), Integer.valueOf(value)});
	} 

	private static String formatOperator(int op)
	{
		switch (op)
		{
			case 0:
				return " ";
			case 1:
				return ResourceStringReader.decodeString(new byte[]{});
			case 2:
				return ">=";
			case 3:
				return "<=";
		}

		throw new ArgumentOutOfRangeException(ResourceStringReader.decodeString(new byte[]{}));
	} 

	public void copyTo(ComparisonCondition target)
	{
		target.operator = operator;
		target.kind = kind;
		target.value = value;
	} 

	/** 
	 Returns a new ComparisonCondition
	 with values copied from this object.
	 <returns>A new ComparisonCondition
	 with values copied from this object.</returns>
	*/
	public ComparisonCondition copy()
	{
		ComparisonCondition target = new ComparisonCondition();
		copyTo(target);
		return target;
	} 

	@Override
	public Object clone()
	{
		return copy();
	} 

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + operator;
		result = prime * result + value;
		result = prime * result + kind;
		return result;

	} 

	private boolean valuesEqual(ComparisonCondition other)
	{
		return other.operator == operator && other.kind == kind && other.value == value;
	} 

	@Override
	public boolean equals(Object o)
	{
		assert o != null;
		if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, o))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, o))
		{
			return true;
		}
		if (!(o instanceof ComparisonCondition))
		{
			return false;
		}
		return valuesEqual((ComparisonCondition) o);
	} 
	
	/** 
	 Returns a new ComparisonCondition
	 with values copied from this object.
	 <returns> A new ComparisonCondition
	 with values copied from this object.</returns>
	*/
	@Override
	public  Object Clone()
	{
		return copy();
	} 
	/**
	Copies the contents of the current object to the
	specified object.
	@param obj The target object for the copy operation.
	*/
	@Override
	public void CloneTo(Object obj)
	{
		copyTo((ComparisonCondition) obj);
	} 
}
