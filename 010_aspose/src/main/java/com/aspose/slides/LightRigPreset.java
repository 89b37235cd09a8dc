/*
 * Supplies the name and value of each light rig preset to the enum type descriptor base. Each
 * constant is added once, in increasing value order, in the constructor.
 */
package com.aspose.slides;

final class LightRigPreset extends com.aspose.slides.ms.system.EnumTypeDescriptor
{
	LightRigPreset(Class typeClass, Class underlyingClass)
	{
		super(typeClass, underlyingClass);
		// NotDefined has all bits set, which is -1 as a signed long; this is the light type that
		// LightRigConverter.extractLightRig skips. The remaining presets run from Balanced at 0 to
		// TwoPt at 26, and 26 is also the rig value extractLightRig has as its fallback.
		addConstant("NotDefined", 0xFFFFFFFFFFFFFFFFL);
		addConstant("Balanced", 0x0000000000000000L);
		addConstant("BrightRoom", 0x0000000000000001L);
		addConstant("Chilly", 0x0000000000000002L);
		addConstant("Contrasting", 0x0000000000000003L);
		addConstant("Flat", 0x0000000000000004L);
		addConstant("Flood", 0x0000000000000005L);
		addConstant("Freezing", 0x0000000000000006L);
		addConstant("Glow", 0x0000000000000007L);
		addConstant("Harsh", 0x0000000000000008L);
		addConstant("LegacyFlat1", 0x0000000000000009L);
		addConstant("LegacyFlat2", 0x000000000000000AL);
		addConstant("LegacyFlat3", 0x000000000000000BL);
		addConstant("LegacyFlat4", 0x000000000000000CL);
		addConstant("LegacyHarsh1", 0x000000000000000DL);
		addConstant("LegacyHarsh2", 0x000000000000000EL);
		addConstant("LegacyHarsh3", 0x000000000000000FL);
		addConstant("LegacyHarsh4", 0x0000000000000010L);
		addConstant("LegacyNormal1", 0x0000000000000011L);
		addConstant("LegacyNormal2", 0x0000000000000012L);
		addConstant("LegacyNormal3", 0x0000000000000013L);
		addConstant("LegacyNormal4", 0x0000000000000014L);
		addConstant("Morning", 0x0000000000000015L);
		addConstant("Soft", 0x0000000000000016L);
		addConstant("Sunrise", 0x0000000000000017L);
		addConstant("Sunset", 0x0000000000000018L);
		addConstant("ThreePt", 0x0000000000000019L);
		addConstant("TwoPt", 0x000000000000001AL);
	}
}
