/*
 * Maps a LineStyleHolder to and from the ln or lnRef child of a LineStyle element, using the
 * position of the name in LINE_ELEMENTS to choose the branch. Type 1 means an inline line format,
 * type 2 means a scheme color with an index, and 0 means neither child was present.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class LineStyleSerializer {
	private static final DrawingElementNames LINE_ELEMENTS = new DrawingElementNames("ln", "lnRef");

	/** 
	 Reads LineProperties from <see cref="LineStyle"/> structure.
	 
	 @param dst Line style holder to read into.
	 @param src LineStyle structure containing information about line.
	*/
	public static void readLine(LineStyleHolder dst, com.aspose.slides.chartxml.LineStyle src) {
		if (src == null) {
			return;
		}

		// Both fields are reset before reading, so a LineStyle with no line child leaves the
		// holder at type 0 with reference 0 instead of keeping values from an earlier read.
		dst.setReference(0);
		dst.setType((byte) 0);

		if (src.getLine() != null) {
			switch (LINE_ELEMENTS.indexOf(src.getLine().getName())) {
				case 0:
					com.aspose.slides.chartxml.LineProperties lineProperties = (com.aspose.slides.chartxml.LineProperties) src.getLine().getValue();

					dst.setType((byte) 1);
					LineFormatSerializer.readLineFormat(dst.getLine(), lineProperties);
					break;

				case 1:
					com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) src.getLine().getValue();

					dst.setType((byte) 2);
					ColorFormatSerializer.readColor(dst.getColor(), indexedColor.getColorElement());
					dst.setReference(indexedColor.getIndex());
					break;
				default:
					// A name outside LINE_ELEMENTS, for which indexOf gives neither 0 nor 1, is
					// reported with the element name in the message.
					throw new ParseException(StringHelper.concat("Unknown element \"", src.getLine().getName(), "\""));
			}
		}
	}

	/** 
	 Writes LineProperties to <see cref="LineStyle"/> structure.
	 
	 @param src Line style holder to write.
	 @param dst Container to save information about line.
	*/
	public static void writeLine(LineStyleHolder src, com.aspose.slides.chartxml.LineStyleContainer dst) {
		// Returning before dst is touched means a holder with no line leaves the container as it
		// was.
		if (src.getType() == 0) {
			return;
		}

		com.aspose.slides.chartxml.LineStyle lineStyle = dst.getLineStyle();

		// Types other than 1 and 2 fetch the line style but write nothing into it.
		switch (src.getType()) {
			case 1:
                com.aspose.slides.chartxml.LineProperties lineProperties = (com.aspose.slides.chartxml.LineProperties) lineStyle.lineContext.select("ln").getValue();
				LineFormatSerializer.writeLineFormat(src.getLine(), lineProperties);
				break;

			case 2:
				com.aspose.slides.chartxml.IndexedColor indexedColor = (com.aspose.slides.chartxml.IndexedColor) lineStyle.lineContext.select("lnRef").getValue();
                ColorFormatSerializer.writeColor(src.getColor(), indexedColor.colorHandler);
				indexedColor.setIndex(src.getReference());
				break;
		}
	}
}
