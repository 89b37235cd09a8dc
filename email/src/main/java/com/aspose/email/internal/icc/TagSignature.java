/*
 * Registers tag names as Integer-backed enum constants, which TagRecord uses to print signatures
 * by name. Several names deliberately share one value, so a value alone does not pick out a single
 * name.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.system.Enum;

public final class TagSignature extends Enum
{
	static
	{
		register(new Enum.SimpleEnum(TagSignature.class, Integer.class)
		{
			{
				// The A-to-B, B-to-A, D-to-B and B-to-D groups number their members with
				// consecutive values, differing only in the last byte.
				addConstant("AtoB0Tag", 0x41324230);
				addConstant("AtoB1Tag", 0x41324231);
				addConstant("AtoB2Tag", 0x41324232);
				addConstant("BlueColorantTag", 0x6258595A);
				// Same value as BlueColorantTag.
				addConstant("BlueMatrixColumnTag", 0x6258595A);
				addConstant("BlueTrcTag", 0x62545243);
				addConstant("BtoA0Tag", 0x42324130);
				addConstant("BtoA1Tag", 0x42324131);
				addConstant("BtoA2Tag", 0x42324132);
				addConstant("CalibrationDateTimeTag", 0x63616C74);
				addConstant("CharTargetTag", 0x74617267);
				addConstant("ChromaticAdaptationTag", 0x63686164);
				addConstant("ChromaticityTag", 0x6368726D);
				addConstant("ColorantOrderTag", 0x636C726F);
				addConstant("ColorantTableTag", 0x636C7274);
				addConstant("ColorantTableOutTag", 0x636C6F74);
				addConstant("ColorimetricIntentImageStateTag", 0x63696973);
				addConstant("CopyrightTag", 0x63707274);
				addConstant("CrdInfoTag", 0x63726469);
				addConstant("DataTag", 0x64617461);
				addConstant("DateTimeTag", 0x6474696D);
				addConstant("DeviceMfgDescTag", 0x646D6E64);
				addConstant("DeviceModelDescTag", 0x646D6464);
				addConstant("DeviceSettingsTag", 0x64657673);
				// The D-to-B and B-to-D groups run from 0 to 3, where the A-to-B and B-to-A groups
				// stop at 2.
				addConstant("DtoB0Tag", 0x44324230);
				addConstant("DtoB1Tag", 0x44324231);
				addConstant("DtoB2Tag", 0x44324232);
				addConstant("DtoB3Tag", 0x44324233);
				addConstant("BtoD0Tag", 0x42324430);
				addConstant("BtoD1Tag", 0x42324431);
				addConstant("BtoD2Tag", 0x42324432);
				addConstant("BtoD3Tag", 0x42324433);
				addConstant("GamutTag", 0x67616D74);
				addConstant("GrayTrcTag", 0x6b545243);
				addConstant("GreenColorantTag", 0x6758595A);
				// Same value as GreenColorantTag.
				addConstant("GreenMatrixColumnTag", 0x6758595A);
				addConstant("GreenTrcTag", 0x67545243);
				addConstant("LuminanceTag", 0x6C756d69);
				addConstant("MeasurementTag", 0x6D656173);
				addConstant("MediaBlackPointTag", 0x626b7074);
				addConstant("MediaWhitePointTag", 0x77747074);
				addConstant("NamedColor2Tag", 0x6e636c32);
				addConstant("OutputResponseTag", 0x72657370);
				addConstant("PerceptualRenderingIntentGamutTag", 0x72696730);
				addConstant("Preview0Tag", 0x70726530);
				addConstant("Preview1Tag", 0x70726531);
				addConstant("Preview2Tag", 0x70726532);
				addConstant("PrintConditionTag", 0x7074636e);
				addConstant("ProfileDescriptionTag", 0x64657363);
				addConstant("ProfileSequenceDescTag", 0x70736571);
				addConstant("ProfileSequceIdTag", 0x70736964);
				// Also consecutive from 0 to 3.
				addConstant("Ps2Crd0Tag", 0x70736430);
				addConstant("Ps2Crd1Tag", 0x70736431);
				addConstant("Ps2Crd2Tag", 0x70736432);
				addConstant("Ps2Crd3Tag", 0x70736433);
				addConstant("Ps2CsaTag", 0x70733273);
				addConstant("Ps2RenderingIntentTag", 0x70733269);
				addConstant("RedColorantTag", 0x7258595A);
				// Same value as RedColorantTag.
				addConstant("RedMatrixColumnTag", 0x7258595A);
				addConstant("RedTrcTag", 0x72545243);
				addConstant("SaturationRenderingIntentGamutTag", 0x72696732);
				addConstant("ScreeningDescTag", 0x73637264);
				addConstant("ScreeningTag", 0x7363726E);
				addConstant("TechnologyTag", 0x74656368);
				addConstant("UcrBgTag", 0x62666420);
				addConstant("ViewingCondDescTag", 0x76756564);
				addConstant("ViewingConditionsTag", 0x76696577);
			}
		});
	}

	private TagSignature()
	{
	}
}
