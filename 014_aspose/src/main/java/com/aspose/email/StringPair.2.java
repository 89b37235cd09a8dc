package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Represents pair of strings.
*/
class StringPair
{

	private String first;

	private String second;



	StringPair()
	{
		
	}
	

	/**
	 Initializes a new instance of the string pair.
 
	 @param aFirst The first item.
	 @param aSecond The second item.*/
	StringPair(String aFirst, String aSecond)
	{
		first = aFirst;
		second = aSecond;
	}

	/**
	 Gets the first string. 
	*/
	final String getFirst()
	{
		return first;
	}


	/**
	 Gets the second string. 
	*/
	final String getSecond()
	{
		return second;
	}

	@Override
	public boolean equals(Object obj)
	{
		StringPair o = obj instanceof StringPair ? (StringPair) obj : null;
		return o != null && StringHelper.areEqual(getFirst(), o.getFirst()) && StringHelper.areEqual(getSecond(), o.getSecond());
	}

	@Override
	public int hashCode()
	{
		return StringHelper.concat(new String[]{getSecond(), getFirst()}).hashCode();
	}

}
