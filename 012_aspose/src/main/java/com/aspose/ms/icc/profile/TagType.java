/*
 * Maps tag data-type signature values to names for the enum framework. XyzType and XyzArrayType
 * share one number, which is also ColorSpaceSignature.xyzSpace. TextDescriptionType shares its
 * number with ProfileDescriptionTag, so a number alone cannot tell these apart.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class TagType extends EnumMapping
{
	TagType(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("ChromaticityType", 1667789421L);
		addValue("ColorantOrderType", 1668051567L);
		addValue("ColorantTableType", 1668051572L);
		addValue("CrdInfoType", 1668441193L);
		addValue("CurveType", 1668641398L);
		addValue("DataType", 1684108385L);
		addValue("DictType", 1684628340L);
		addValue("DateTimeType", 1685350765L);
		addValue("DeviceSettingsType", 1684371059L);
		// Lut16Type is one above Lut8Type; the listing order here does not follow the values.
		addValue("Lut16Type", 1835430962L);
		addValue("Lut8Type", 1835430961L);
		addValue("LutAtoBType", 1832993312L);
		addValue("LutBtoAType", 1833058592L);
		addValue("MeasurementType", 1835360627L);
		addValue("MultiLocalizedUnicodeType", 1835824483L);
		addValue("MultiProcessElementType", 1836082548L);
		addValue("NamedColor2Type", 1852009522L);
		addValue("ParametricCurveType", 1885434465L);
		addValue("ProfileSequenceDescType", 1886610801L);
		// The spelling matches ProfileSequceIdTag in TagSignatureMap.
		addValue("ProfileSequceIdType", 1886611812L);
		addValue("ResponseCurveSet16Type", 1919120178L);
		addValue("S15Fixed16ArrayType", 1936077618L);
		addValue("ScreeningType", 1935897198L);
		addValue("SignatureType", 1936287520L);
		addValue("TextType", 1952807028L);
		addValue("TextDescriptionType", 1684370275L);
		addValue("U16Fixed16ArrayType", 1969632050L);
		addValue("UcrBgType", 1650877472L);
		addValue("UInt16ArrayType", 1969828150L);
		addValue("UInt32ArrayType", 1969828658L);
		addValue("UInt64ArrayType", 1969829428L);
		addValue("UInt8ArrayType", 1969827896L);
		addValue("ViewingConditionsType", 1986618743L);
		addValue("XyzType", 1482250784L);
		addValue("XyzArrayType", 1482250784L);
	}
}
