/*
 * One index table entry: a NodeKey and start and end TaggedOffsets built from raw longs for a
 * given revision, plus mutable flags. IndexTable sorts entries by the key's packed value.
 */
package com.aspose.email;

class IndexEntry2
{
	private final NodeKey key;
	private final TaggedOffset startPoint;
	private final TaggedOffset endPoint;

	private int flags;
	public IndexEntry2(long key, long startPoint, long endPoint, int revision)
	{
		this.key = new NodeKey(key);
		// The revision is passed to both offsets, so the same raw longs can yield different
		// offsets under different revisions.
		this.startPoint = TaggedOffset.fromValue(startPoint, revision);
		this.endPoint = TaggedOffset.fromValue(endPoint, revision);
	}
	public final NodeKey getKey()
	{
		return this.key;
	}
	public final TaggedOffset getStartPoint()
	{
		return this.startPoint;
	}
	public final TaggedOffset getEndPoint()
	{
		return this.endPoint;
	}
	public final int getFlags()
	{
		return flags;
	}
	public final void setFlags(int value)
	{
		flags = value;
	}
}
