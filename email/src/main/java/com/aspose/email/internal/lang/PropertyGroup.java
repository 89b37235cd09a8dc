package com.aspose.email.internal.lang;

import com.aspose.email.internal.util.Guid;

import java.util.UUID;

/**
 * A 128-bit identifier (a {@link Guid}) as property sets, class ids and boundaries name it: new random
 * ones, ones of text, bytes or a UUID, and the empty one.
 */
public class PropertyGroup extends Guid
{
	public static final PropertyGroup EMPTY = new PropertyGroup();

	public PropertyGroup()
	{
		super();
	}

	public PropertyGroup(byte[] b)
	{
		super(b);
	}

	public PropertyGroup(String s)
	{
		super(s);
	}

	public PropertyGroup(long mostSigBits, long leastSigBits)
	{
		super(mostSigBits, leastSigBits);
	}

	private static PropertyGroup of(Guid g)
	{
		return new PropertyGroup(g.toByteArray());
	}

	/** A new random identifier. */
	public static PropertyGroup newGuid()
	{
		return of(Guid.newGuid());
	}

	public static PropertyGroup newId()
	{
		return newGuid();
	}

	public static PropertyGroup create()
	{
		return newGuid();
	}

	public static PropertyGroup fromUuid(UUID uuid)
	{
		return of(Guid.fromUuid(uuid));
	}

	@Override
	public PropertyGroup copy()
	{
		return of(this);
	}
}
