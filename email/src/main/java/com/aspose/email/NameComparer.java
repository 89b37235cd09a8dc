package com.aspose.email;

/**
 * Equality comparer for content line names; hashes by the folded first character.
 */
class NameComparer extends com.aspose.email.internal.d.EqualityComparerBase
{
	public final boolean equalsName(String x, String y)
	{
		return com.aspose.email.internal.util.StringUtils.equalsUsing(x, y, (short) 5);
	}

	public final int hashName(String obj)
	{
		if (obj.length() <= 0)
		{
			return 1;
		}

		return foldTable[obj.charAt(0) & 127];
	}

	/**
	 * Determines whether the specified objects are equal.
	 * 
	 * @param obj1 First object.
	 * @param obj2 Second object.
	 * @return true if specified objects are equal; otherwise, false.
	 */
	@Override
	public boolean equalsT(Object obj1, Object obj2)
	{
		return equalsName((String) obj1, (String) obj2);
	}

	/**
	 * Returns hash code for the specified object.
	 * 
	 * @param obj The object for which a hash code is to be returned.
	 * @return Hash code for a specified object.
	 */
	@Override
	public int hashCodeT(Object obj)
	{
		return hashName((String) obj);
	}

	private static final char[] foldTable;

	static
	{
		foldTable = new char[128];

		for (char i = 0; i < 128; i++)
		{
			foldTable[i] = com.aspose.email.internal.b.CharUtils.foldCase(i);
		}
	}
}
