/*
 * Converts a FillStyleHolder to and from the fill or fillRef child of a style element. The
 * holder's type byte picks the branch: 1 carries an inline fill handled by FillTypeXml, and 2
 * carries a scheme color together with an index.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ParseException;

class FillStyleSerializer {
	/** 
	 Reads <see cref="FillParams"/> API object from structure which
	 describes CT_FillProperties
	 
	 @param dst Filled structure. (FillParams object)
	 @param src fill note will readed from src
	 @param rels Structure to resolve links.
	*/
	public static void readFill(FillStyleHolder dst, com.aspose.slides.chartxml.NamedElement src, ConversionContext rels) {
		// A null element leaves dst untouched. Unlike the line and effect readers, this reader
		// does not reset type and reference first, so reading a fill keeps any earlier reference
		// value.
		if (src == null) {
			return;
		}
		if ("fill".equals(src.getName())) {
			dst.setType((byte) 1);
			com.aspose.slides.chartxml.FillContainer fill = (com.aspose.slides.chartxml.FillContainer) src.getValue();
			FillTypeXml.readFillElement(dst.getFill(), fill.getFillChoice(), rels);
			return;
		} else if ("fillRef".equals(src.getName())) {
			dst.setType((byte) 2);
			com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) src.getValue();
			ColorFormatSerializer.readColor(dst.getColor(), indexedColor.getColorElement());
			dst.setReference(indexedColor.getIndex());
			return;
		}
		// Any other element name is rejected with an exception that carries no message.
		throw new ParseException();
	}

	public static void writeFill(FillStyleHolder src, com.aspose.slides.chartxml.ChildHandler dst, PresentationResourceCache arc) {
		// Type 0, or any value other than 1 and 2, writes nothing. select chooses which child of
		// dst receives the data.
		switch (src.getType()) {
			case 1:
				com.aspose.slides.chartxml.FillContainer fillNote = (com.aspose.slides.chartxml.FillContainer) dst.select("fill").getValue();
                FillTypeXml.writeFillElement(src.getFill(), fillNote.fillHandler, arc);
				break;
			case 2:
				com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) dst.select("fillRef").getValue();
                ColorFormatSerializer.writeColor(src.getColor(), indexedColor.colorHandler);
                indexedColor.setIndex(src.getReference());
				break;
		}
	}

}
