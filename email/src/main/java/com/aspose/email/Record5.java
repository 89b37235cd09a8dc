/*
 * Mutable value record of five ints, with struct-style copying and field-by-field equality. copy
 * returns a new instance, so the parser's saved lexer state is a separate record that can be
 * edited before it is restored.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.system.Struct;

class Record5 extends Struct
{
	public int first;
	
	public int second;
	
	public int third;
	
	public int fourth;
	
	public int fifth;
	
	public Record5()
	{
	}
	
	public Record5(int beg, int valueStart, int end, int next, int line)
	{
		first = beg;
		second = valueStart;
		third = end;
		fourth = next;
		fifth = line;
	}
	
	public void copyTo(Record5 other)
	{
		other.first = first;
		other.second = second;
		other.third = third;
		other.fourth = fourth;
		other.fifth = fifth;
	}
	
	public Record5 copy()
	{
		Record5 result = new Record5();
		copyTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalsFields(Record5 other)
	{
		// Two records are equal only when all five fields match.
		return other.first == first && other.second == second && other.third == third && other.fourth == fourth && other.fifth == fifth;
	}
	
	@Override
	public boolean equals(Object other)
	{
		// The assert runs only when assertions are enabled. Otherwise a null argument reaches the
		// reference check and returns false.
		assert other != null;
		
		if (ArrayComparer.referenceEquals(null, other))
		{
			return false;
		}
		
		if (ArrayComparer.referenceEquals(this, other))
		{
			return true;
		}
		
		if (!(other instanceof Record5))
		{
			return false;
		}
		
		return equalsFields((Record5)other);
	}
	
	@Override
	public Object Clone()
	{
		return copy();
	}
	
	@Override
	public void CloneTo(Object other)
	{
		// The argument is cast, so anything other than a Record5 throws ClassCastException.
		copyTo((Record5)other);
	}
}
