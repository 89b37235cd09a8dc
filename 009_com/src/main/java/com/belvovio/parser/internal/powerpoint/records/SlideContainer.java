/*
 * Container whose child type table reaches the base class through getChildTypes. Its getters fetch
 * the child of type 4100 and the info entry with instance 0.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class SlideContainer extends ContainerRecord
{

	// Fields
	private static final int[] childTypes = new int[] { 4100, Integer.MAX_VALUE,
			4026, 0 };

	// Methods
	SlideContainer()
	{
		getRecordInfo().setRecordType(4109);
	}

	public final BaseDecoder getSlideAtom()
	{
		// This is a plain cast, not safeCast, so a child of another class throws
		// ClassCastException.
		return (BaseDecoder) findChild(4100);
	}

	public final SlideShowInfo getSlideShowInfo()
	{
		return getInfoByInstance((short) 0);
	}

	@Override
	protected int[] getChildTypes()
	{
		return this.childTypes;
	}
}
