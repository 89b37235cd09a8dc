/*
 * Pairs a node id key with the location of a child page, both fixed at construction with the given
 * ndb64 format flag.
 */
package com.aspose.email;

class PageEntry
{
	public PageEntry(long primaryKey, long primaryLocation, int ndb64)
	{
		pageLocation = DataBlock.create(primaryLocation, ndb64);
		pageKey = new NodeId(primaryKey);
	}

	private final DataBlock pageLocation;

	public final DataBlock getLocation()
	{
		return pageLocation;
	}

	private final NodeId pageKey;

	public final NodeId getKey()
	{
		return pageKey;
	}
}
