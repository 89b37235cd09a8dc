/*
 * Maps tag signature values to names for the enum framework, so that a numeric signature can be
 * shown by name, as TagEntry.toString does. Some names share one number. Each colorant tag has the
 * same value as the matching matrix column tag, so getName can return only one of each such pair.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class TagSignatureMap extends EnumMapping
{
	TagSignatureMap(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("AToB0Tag", 1093812784L);
		addValue("AToB1Tag", 1093812785L);
		addValue("AToB2Tag", 1093812786L);
		addValue("BlueColorantTag", 1649957210L);
		// Same value as BlueColorantTag above. GreenColorantTag and GreenMatrixColumnTag pair the
		// same way, as do RedColorantTag and RedMatrixColumnTag.
		addValue("BlueMatrixColumnTag", 1649957210L);
		addValue("BlueTRCTag", 1649693251L);
		addValue("BToA0Tag", 1110589744L);
		addValue("BToA1Tag", 1110589745L);
		addValue("BToA2Tag", 1110589746L);
		addValue("CalibrationDateTimeTag", 1667329140L);
		addValue("CharTargetTag", 1952543335L);
		addValue("ChromaticAdaptationTag", 1667785060L);
		addValue("ChromaticityTag", 1667789421L);
		addValue("ColorantOrderTag", 1668051567L);
		addValue("ColorantTableTag", 1668051572L);
		addValue("ColorantTableOutTag", 1668050804L);
		addValue("ColorimetricIntentImageStateTag", 1667852659L);
		addValue("CopyrightTag", 1668313716L);
		addValue("CrdInfoTag", 1668441193L);
		addValue("DataTag", 1684108385L);
		addValue("DateTimeTag", 1685350765L);
		addValue("DeviceMfgDescTag", 1684893284L);
		addValue("DeviceModelDescTag", 1684890724L);
		addValue("DeviceSettingsTag", 1684371059L);
		// DToB0 to DToB3 run one apart, from 1144144432 to 1144144435, as do the BToD, AToB, BToA,
		// Preview and Ps2CRD groups.
		addValue("DToB0Tag", 1144144432L);
		addValue("DToB1Tag", 1144144433L);
		addValue("DToB2Tag", 1144144434L);
		addValue("DToB3Tag", 1144144435L);
		addValue("BToD0Tag", 1110590512L);
		addValue("BToD1Tag", 1110590513L);
		addValue("BToD2Tag", 1110590514L);
		addValue("BToD3Tag", 1110590515L);
		addValue("GamutTag", 1734438260L);
		addValue("GrayTRCTag", 1800688195L);
		addValue("GreenColorantTag", 1733843290L);
		addValue("GreenMatrixColumnTag", 1733843290L);
		addValue("GreenTRCTag", 1733579331L);
		addValue("LuminanceTag", 1819635049L);
		addValue("MeasurementTag", 1835360627L);
		addValue("MediaBlackPointTag", 1651208308L);
		addValue("MediaWhitePointTag", 2004119668L);
		addValue("NamedColor2Tag", 1852009522L);
		addValue("OutputResponseTag", 1919251312L);
		addValue("PerceptualRenderingIntentGamutTag", 1919510320L);
		addValue("Preview0Tag", 1886545200L);
		addValue("Preview1Tag", 1886545201L);
		addValue("Preview2Tag", 1886545202L);
		addValue("PrintConditionTag", 1886675822L);
		// ProfileDescriptionTag has the same number as TextDescriptionType in TagType, and many
		// other tags here equal their TagType counterpart, such as ChromaticityTag and
		// ChromaticityType.
		addValue("ProfileDescriptionTag", 1684370275L);
		addValue("ProfileSequenceDescTag", 1886610801L);
		// ProfileSequceIdTag is spelled as it stands; any lookup by name must use this exact
		// spelling.
		addValue("ProfileSequceIdTag", 1886611812L);
		addValue("Ps2CRD0Tag", 1886610480L);
		addValue("Ps2CRD1Tag", 1886610481L);
		addValue("Ps2CRD2Tag", 1886610482L);
		addValue("Ps2CRD3Tag", 1886610483L);
		addValue("Ps2CSATag", 1886597747L);
		addValue("Ps2RenderingIntentTag", 1886597737L);
		addValue("RedColorantTag", 1918392666L);
		addValue("RedMatrixColumnTag", 1918392666L);
		addValue("RedTRCTag", 1918128707L);
		addValue("SaturationRenderingIntentGamutTag", 1919510322L);
		addValue("ScreeningDescTag", 1935897188L);
		addValue("ScreeningTag", 1935897198L);
		addValue("TechnologyTag", 1952801640L);
		addValue("UcrBgTag", 1650877472L);
		addValue("ViewingCondDescTag", 1987405156L);
		addValue("ViewingConditionsTag", 1986618743L);
	}
}
