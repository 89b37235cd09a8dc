package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
Persistence types, used for OCX Properties

*/
public final class PersistenceKind extends EnumBase
{

	/**
	Storage persistence

	*/
	public static final int STORAGE = 0;
	/**
	Stream persistence

	*/
	public static final int STREAM = 1;
	/**
	Stream with initialization

	*/
	public static final int STREAM_INIT = 2;
	/**
	Property bag

	*/
	public static final int PROPERTY_BAG = 3;
	/**
	File persistence

	*/
	public static final int FILE = 4;

	/**
	 * There are no instances. The kinds are plain int constants, for example the stored value of
	 * OleControl persistence.
	 */
	private PersistenceKind()
	{
	}
	static
	{
		// Registers the int constants with EnumBase when the class is loaded.
		register(new IntegerEnumInfo(PersistenceKind.class, Integer.class));
	}
}
