/*
 * Builds the name-to-value table for LockFlags. It first passes the class and its integer type to
 * the base constructor, then adds twenty entries whose values match the LockFlags masks one for
 * one.
 */
package com.aspose.slides.escher;

final class LockFlagsConverter extends com.aspose.slides.internal.convert.EnumConverterBase
{
	LockFlagsConverter(Class type, Class intType)
	{
		super(type, intType);

		// Entries run from the usef masks, highest bit first, to the lock masks in the same order;
		// the leading letters of the names go A through T along that sequence.
		addConstant("AfUsefLockAgainstUngrouping", 0x02000000L);
		addConstant("BfUsefLockRotation", 0x01000000L);
		addConstant("CfUsefLockAspectRatio", 0x00800000L);
		addConstant("DfUsefLockPosition", 0x00400000L);
		addConstant("EfUsefLockAgainstSelect", 0x00200000L);
		addConstant("FfUsefLockCropping", 0x00100000L);
		addConstant("GfUsefLockVertices", 0x00080000L);
		addConstant("HfUsefLockText", 0x00040000L);
		addConstant("IfUsefLockAdjustHandles", 0x00020000L);
		addConstant("JfUsefLockAgainstGrouping", 0x00010000L);
		addConstant("KfLockAgainstUngrouping", 0x00000200L);
		addConstant("LfLockRotation", 0x00000100L);
		addConstant("MfLockAspectRatio", 0x00000080L);
		addConstant("NfLockPosition", 0x00000040L);
		addConstant("OfLockAgainstSelect", 0x00000020L);
		addConstant("PfLockCropping", 0x00000010L);
		addConstant("QfLockVertices", 0x00000008L);
		addConstant("RfLockText", 0x00000004L);
		addConstant("SfLockAdjustHandles", 0x00000002L);
		addConstant("TfLockAgainstGrouping", 0x00000001L);
	}
}
