/*
 * Holds a name with an integer count; a pair made by the no-argument constructor keeps null and 0.
 */
package com.aspose.email;

class StringIntPair 
{
	private String name;
	private int count;

	public StringIntPair()
	{
	}

	StringIntPair(String name, int count)
	{
		this.name = name;
		this.count = count;
	}

	final String getName()
	{
		return name;
	}

	final int getCount()
	{
		return count;
	}

}
