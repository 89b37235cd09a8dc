package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class EffectStyleSerializer {
	private static final DrawingElementNames EFFECT_ELEMENTS = new DrawingElementNames("effect", "effectRef");

	/** 
	 Reads EffectProperties from XML structure.
	 
	 @param dst Effect style holder to read into.
	 @param src Xml structure with information about effect.
	 @param rels Structure to resolve links.
	*/
	public static void readEffect(EffectStyleHolder dst, com.aspose.slides.chartxml.NamedElement src, ConversionContext rels) {
		// A null source leaves the holder unchanged.
		if (src == null) {
			return;
		}
		// The reset happens before dispatch, so an unknown element throws with the holder already
		// at type 0 and reference 0.
		dst.setReference(0);
		dst.setType((byte) 0);

		// The index follows EFFECT_ELEMENTS order: 0 is "effect" and 1 is "effectRef".
		switch (EFFECT_ELEMENTS.indexOf(src.getName())) {
			case 0:
				com.aspose.slides.chartxml.EffectProperties effectProperties = (com.aspose.slides.chartxml.EffectProperties) src.getValue();

				dst.setType((byte) 1);
				EffectFormatSerializer.readEffectFormat(dst.getEffect(), effectProperties.getEffectChoice(), rels);
				break;

			case 1:
				com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) src.getValue();

				dst.setType((byte) 2);
				ColorFormatSerializer.readColor(dst.getColor(), indexedColor.getColorElement());
				dst.setReference(indexedColor.getIndex());
				break;
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", src.getName(), "\""));
		}
	}

	/** 
	 Writes EffectProperties to XML structure.
	 
	 @param src Effect style holder to write.
	 @param dst ChildHandler structure to save information about effect.
	 @param arc Structure to resolve links.
	*/
	public static void writeEffect(EffectStyleHolder src, com.aspose.slides.chartxml.ChildHandler dst, PresentationResourceCache arc) {
		// Type 0, or any other code, writes nothing. select picks which child element the handler
		// holds.
		switch (src.getType()) {
			case 2:
				com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) dst.select("effectRef").getValue();
                ColorFormatSerializer.writeColor(src.getColor(), indexedColor.colorHandler);
                indexedColor.setIndex(src.getReference());
				break;
			case 1:
				com.aspose.slides.chartxml.EffectProperties effectProperties = (com.aspose.slides.chartxml.EffectProperties) dst.select("effect").getValue();
                EffectFormatSerializer.writeEffectFormat(src.getEffect(), effectProperties.effectHandler, arc);
				break;
		}
	}
}
