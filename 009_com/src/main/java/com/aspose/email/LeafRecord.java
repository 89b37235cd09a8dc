/*
 * Links a node id to a data location and a next location, with a settable flags value that the
 * constructor leaves at 0.
 */
package com.aspose.email;

class LeafRecord
{
	private final NodeId key;

	public final NodeId getKey()
	{
		return key;
	}

	private final DataBlock dataLocation;

	public final DataBlock getDataLocation()
	{
		return dataLocation;
	}

	private final DataBlock nextLocation;

	public final DataBlock getNextLocation()
	{
		return nextLocation;
	}

	private int flags;

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

	public LeafRecord(long primaryKey, long primaryLocation, long secondaryLocation, int ndb64)
	{
		key = new NodeId(primaryKey);
		// Both locations are built with the same ndb64 format flag.
		dataLocation = DataBlock.create(primaryLocation, ndb64);
		nextLocation = DataBlock.create(secondaryLocation, ndb64);
	}
}
