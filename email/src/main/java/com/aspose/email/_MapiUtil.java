/*
 * Exposes two static helpers over MAPI property internals: mapping named properties through a
 * storage, and reading a named property's identifier.
 */
package com.aspose.email;

public class _MapiUtil
{
	public static MapiPropertyCollection extractNamedProperties(MapiPropertyCollection propColl, MapiNamedPropertyMappingStorage propStore)
	{
		return propColl.mapNamedProperties(propStore);
	}

	public static long getPropertyId(MapiNamedProperty prop)
	{
		return prop.identifier;
	}
}
