/*
 * Defines a fixed set of named message flags, each pairing a long bit value with a name. A
 * registry, allFlags, is filled by the static block so that fromName() can find a flag by its
 * name. Identity is by name alone: equals() and hashCode() ignore the bits, and bitsOf() and
 * nameOf() just read the two fields. Each constant's bits value is a single power of two.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;
import com.aspose.email.ms.System.StringComparison;

class ImapMessageFlag
{
	public static final ImapMessageFlag flag256 = new ImapMessageFlag(0x100L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag4 = new ImapMessageFlag(4L, StringDecoder.decode(new byte[]{}));
	/**
	 * flag2a and flag2b share the bit value 2, so bits alone cannot tell them apart.
	 */
	public static final ImapMessageFlag flag2a = new ImapMessageFlag(2L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag2b = new ImapMessageFlag(2L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag16 = new ImapMessageFlag(0x10L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag128 = new ImapMessageFlag(0x80L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag8 = new ImapMessageFlag(8L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag1 = new ImapMessageFlag(1L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag64 = new ImapMessageFlag(0x40L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag32 = new ImapMessageFlag(0x20L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag512 = new ImapMessageFlag(0x200L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag1024 = new ImapMessageFlag(0x400L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag2048 = new ImapMessageFlag(0x800L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag4096 = new ImapMessageFlag(0x1000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag8192 = new ImapMessageFlag(0x2000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag16384 = new ImapMessageFlag(0x4000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag32768 = new ImapMessageFlag(0x8000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag65536 = new ImapMessageFlag(0x10000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag131072 = new ImapMessageFlag(0x20000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag262144 = new ImapMessageFlag(0x40000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag524288 = new ImapMessageFlag(0x80000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag1048576 = new ImapMessageFlag(0x100000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag2097152 = new ImapMessageFlag(0x200000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag4194304 = new ImapMessageFlag(0x400000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag8388608 = new ImapMessageFlag(0x800000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag16777216 = new ImapMessageFlag(0x1000000L, StringDecoder.decode(new byte[]{}));
	public static final ImapMessageFlag flag33554432 = new ImapMessageFlag(0x2000000L, StringDecoder.decode(new byte[]{}));


	/**
	 * Filled by the static block below; fromName() searches it in insertion order.
	 */
	protected static final List<ImapMessageFlag> allFlags = new List<ImapMessageFlag>();

	protected final long bits;
	protected final String name;


	public static long bitsOf(ImapMessageFlag flag)
	{
		return flag.getBits();
	}
	public static String nameOf(ImapMessageFlag flag)
	{
		return flag.getName();
	}


	/**
	 * Matches names case-insensitively under the invariant culture, treating a null name on either
	 * side as empty, and returns the first registered match or null when none matches.
	 */
	public static ImapMessageFlag fromName(String name)
	{
		Iterator<ImapMessageFlag> iterator = allFlags.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ImapMessageFlag flag = iterator.next();
				String s1 = null != (flag.getName()) ? flag.getName() : "";
				String s2 = null != name ? name : "";
				if (StringHelper.equalsWithComparison(s1, s2, StringComparison.InvariantCultureIgnoreCase))
					return flag;
			}
			return null;
		}
		finally
		{
			// Runs on both the early return and the null return, disposing the iterator only when
			// it implements IDisposable.
			if (TypeCaster.canCast(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
	}
	/**
	 * Protected, so outside this package only subclasses can create flags; a flag made that way is
	 * not found by fromName() unless it is added to allFlags.
	 */
	protected ImapMessageFlag(long bits, String name)
	{
		this.bits = bits;
		this.name = name;
	}
	public final long getBits()
	{
		return bits;
	}
	public final String getName()
	{
		return name;
	}
	public String toString()
	{
		return name;
	}
	/**
	 * Hashes the name only, matching equals(), so flags with equal names but different bits
	 * compare equal and share a hash.
	 */
	public int hashCode()
	{
		return getName().hashCode();
	}
	public boolean equals(Object o)
	{
		// Objects of any other type are never equal to a flag.
		if (!TypeCaster.is(o, ImapMessageFlag.class)) return false;
		ImapMessageFlag flag = (ImapMessageFlag)o;
		return StringHelper.equals(flag.getName(), getName());
	}
	/**
	 * Static initialisers run in textual order, so by this point allFlags and every flag field
	 * already exist; the order of registration here, not the field order, decides which flag
	 * fromName() finds first when names compare equal.
	 */
	static
	{
		allFlags.addItem(flag256);
		allFlags.addItem(flag32);
		allFlags.addItem(flag512);
		allFlags.addItem(flag64);
		allFlags.addItem(flag16);
		allFlags.addItem(flag1024);
		allFlags.addItem(flag128);
		allFlags.addItem(flag1);
		allFlags.addItem(flag4);
		allFlags.addItem(flag2b);
		allFlags.addItem(flag2a);
		allFlags.addItem(flag2048);
		allFlags.addItem(flag4096);
		allFlags.addItem(flag8192);
		allFlags.addItem(flag32768);
		allFlags.addItem(flag8);
		allFlags.addItem(flag65536);
		allFlags.addItem(flag131072);
		allFlags.addItem(flag262144);
		allFlags.addItem(flag524288);
		allFlags.addItem(flag1048576);
		allFlags.addItem(flag2097152);
		allFlags.addItem(flag4194304);
		allFlags.addItem(flag8388608);
		allFlags.addItem(flag16777216);
		allFlags.addItem(flag33554432);
		allFlags.addItem(flag16384);
	}
}
