package com.aspose.email.system.collections;

/**
 * What an enumerator of a {@link SortedList} gives back: the keys, the values or the entries.
 */
final class SortedList$EnumeratorMode extends com.aspose.email.system.Enum
{
	public static final int Keys = 0;
	public static final int Values = 1;
	public static final int Entries = 2;

	private SortedList$EnumeratorMode()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SortedList$EnumeratorMode.class, Integer.class)
		{{
			addConstant("Keys", Keys);
			addConstant("Values", Values);
			addConstant("Entries", Entries);
		}});
	}
}
