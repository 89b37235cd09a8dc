/*
 * Maps each colour-space signature value to a name for the enum framework, using the same integers
 * as ColorSpaceSignature but with names ending in Data. The numbers are repeated here rather than
 * referenced, so a value changed in one class must also be changed in the other, or the two will
 * disagree.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.ms.system.EnumMapping;

final class ColorSpaceSignatureMap extends EnumMapping
{
	ColorSpaceSignatureMap(Class enumClass, Class underlyingType)
	{
		super(enumClass, underlyingType);
		addValue("XyzData", 1482250784L);
		addValue("LabData", 1281450528L);
		addValue("LuvData", 1282766368L);
		addValue("YCbCrData", 1497588338L);
		addValue("YxyData", 1501067552L);
		addValue("RgbData", 1380401696L);
		addValue("GrayData", 1196573017L);
		addValue("HsvData", 1213421088L);
		addValue("HlsData", 1212961568L);
		addValue("CmykData", 1129142603L);
		addValue("CmyData", 1129142560L);
		addValue("n2colorData", 843271250L);
		addValue("n3colorData", 860048466L);
		addValue("n4colorData", 876825682L);
		addValue("n5colorData", 893602898L);
		addValue("n6colorData", 910380114L);
		addValue("n7colorData", 927157330L);
		addValue("n8colorData", 943934546L);
		addValue("n9colorData", 960711762L);
		addValue("n10colorData", 1094929490L);
		addValue("n11colorData", 1111706706L);
		addValue("n12colorData", 1128483922L);
		addValue("n13colorData", 1145261138L);
		addValue("n14colorData", 1162038354L);
		addValue("n15colorData", 1178815570L);
		addValue("NamedData", 1852662636L);
		addValue("UnknownData", 1061109567L);
	}
}
