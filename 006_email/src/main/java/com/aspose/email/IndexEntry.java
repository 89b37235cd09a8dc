/*
 * Pairs an IndexKey built from a raw key with a TaggedOffset built from a raw value and an item
 * index; both are fixed at construction.
 */
package com.aspose.email;

class IndexEntry
{
	private final IndexKey key;
	private final TaggedOffset value;

	public IndexEntry(long key, long value, int itemIndex)
	{
		this.value = TaggedOffset.fromValue(value, itemIndex);
		this.key = new IndexKey(key);
	}

	public final TaggedOffset getValue()
	{
		return value;
	}

	public final IndexKey getKey()
	{
		return key;
	}
}
