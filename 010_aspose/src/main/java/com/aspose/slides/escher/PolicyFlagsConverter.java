/*
 * Fills the converter table for PolicyFlags with eighteen named values, each equal to one
 * PolicyFlags constant. It does this after handing the class and its integer type to the base
 * constructor.
 */
package com.aspose.slides.escher;

final class PolicyFlagsConverter extends com.aspose.slides.internal.convert.EnumConverterBase
{
	PolicyFlagsConverter(Class type, Class intType)
	{
		super(type, intType);

		// Entries run from the usef masks, 0x02000000 downward, to the value masks, 0x00000200
		// downward, in the same order as the PolicyFlags fields.
		addConstant("CfUsefPolicyLabel", 0x02000000L);
		addConstant("DfUsefPolicyBarcode", 0x01000000L);
		addConstant("EfUsefFlipHOverride", 0x00800000L);
		addConstant("FfUsefFlipVOverride", 0x00400000L);
		addConstant("GfUsefOleIcon", 0x00200000L);
		addConstant("HfUsefPreferRelativeResize", 0x00100000L);
		addConstant("IfUsefLockShapeType", 0x00080000L);
		addConstant("JfUsefInitiator", 0x00040000L);
		addConstant("LfUsefBackground", 0x00010000L);
		addConstant("OfPolicyLabel", 0x00000200L);
		addConstant("PfPolicyBarcode", 0x00000100L);
		addConstant("QfFlipHOverride", 0x00000080L);
		addConstant("RfFlipVOverride", 0x00000040L);
		addConstant("SfOleIcon", 0x00000020L);
		addConstant("TfPreferRelativeResize", 0x00000010L);
		addConstant("UfLockShapeType", 0x00000008L);
		addConstant("VfInitiator", 0x00000004L);
		addConstant("XfBackground", 0x00000001L);
	}
}
