/*
 * Converts a line fill between the model's ILineFillFormat and a shape's property records.
 * readLineFill merges this shape's line-style flag record with the one on a referenced style
 * shape, then sets the fill type and colour from the result. writeLineFill removes the
 * fill-related records and writes them again according to the fill type. Gradient and Pattern are
 * only logged on write.
 */
package com.aspose.slides;

import com.aspose.slides.escher.LineStyleFlags;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.escher.ShapeContainer;

class LineFillConverter
{

	static void readLineFill(ILineFillFormat lineFill, ShapeContainer shape, SlideLoader loader)
	{
		// A shape without options gets an empty record collection, so the lookups below find
		// nothing and the flags fall back to a new LineStyleFlags.
		RecordCollection spProperties = shape.getOptions() != null ? shape.getOptions().getProperties() : null;
		if (spProperties == null)
		{
			spProperties = new RecordCollection();
		}
		LineStyleFlags flags = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.firstNonNull((LineStyleFlags)spProperties.getItem(511), new LineStyleFlags());

		ShapeContainer lineStyle = null;
		PropertyValue pvIndex = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(spProperties.getItem(769), PropertyValue.class);
		// Record 769 holds a shape id; it is used as the style shape only when the presentation's
		// shape map contains that id.
		if (pvIndex != null && loader.getPresentation().getShapesById().containsKey(pvIndex.getValue()))
		{
			lineStyle = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(loader.getPresentation().getShapesById().get_Item(pvIndex.getValue()), ShapeContainer.class);
		}

		// The low 16 bits hold flag values and the high 16 bits mark which flags are in use; for
		// example, 0x00080008 gives flagsValue 0x8 and useBits 0x8.
		long flagsValue = flags.getValue() & 0xffffffffL & 0xffffL;
		long useBits = (flags.getValue() & 0xffffffffL) >> 16;
		if (lineStyle != null)
		{
			PropertyValue pv = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(lineStyle.getOptions().getProperties().getItem(511), PropertyValue.class);
			if (pv != null)
			{
				long justThese = (flags.getValue() & 0xffffffffL) >> 16;
				// Where this shape sets a use bit, its own flag wins; every other bit comes from
				// the style shape, and both shapes' use bits are combined. For example, with style
				// 0x00080008 and shape 0, flagsValue becomes 0x8 and useBits 0x8, so the fill
				// turns Solid.
				flagsValue = 0xffffL & ((pv.getValue() & 0xffffffffL & ~(justThese & 0xffffffffL)) | (flags.getValue() & 0xffffffffL & (justThese & 0xffffffffL)));
				useBits |= (pv.getValue() & 0xffffffffL) >> 16;
			}
		}

		// The fill type changes only when bit 19 is set on this shape or the style shape. Bit 3 of
		// the merged flags then selects Solid over NoFill; otherwise the current type stays.
		if ((useBits & 0x8L) != 0)
			lineFill.setFillType((flagsValue & 0x8L) != 0 ? FillType.Solid : FillType.NoFill);

		// The colour is decoded only when this shape itself has record 448, with the style shape
		// passed along to the codec.
		if (spProperties.getItem(448) != null)
		{
			ColorRecordCodec.decodeColorWithFallback((ColorFormat) lineFill.getSolidFillColor(), shape, lineStyle, 448, 449, 0);
		}
	}

	static void writeLineFill(ILineFillFormat lineFill, ShapeContainer shape, ConversionLog log)
	{
		// Unlike readLineFill, this expects the shape to have options and a line-style flags
		// record 511 already.
		RecordCollection spProperties = shape.getOptions().getProperties();
		LineStyleFlags flags = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(spProperties.getItem(511), LineStyleFlags.class);
		// Records 513, 448 and 449 are removed first, so only the chosen case writes them back;
		// NotDefined, Gradient and Pattern leave all three removed.
		spProperties.removeById(513);
		spProperties.removeById(448);
		spProperties.removeById(449);

		switch (lineFill.getFillType())
		{
			case FillType.NotDefined:
				flags.setBit19AndBit3(false);
				break;
			case FillType.NoFill:
				flags.setBit19AndBit3(false);
				// NoFill writes record 513 explicitly, besides clearing the flag bits.
				spProperties.addItem(new PropertyValue(513, false, 0x08000002));
				break;
			case FillType.Solid:
				flags.setBit19AndBit3(true);
				ColorRecordCodec.writeColor(lineFill.getSolidFillColor(), spProperties, 448, 449, log);
				break;
			case FillType.Gradient:
				log.logMessage("Line fill type FillType.Gradient PPT serialization is not implemented yet.", 3);
				break;
			case FillType.Pattern:
				log.logMessage("Line fill type FillType.Pattern PPT serialization is not implemented yet.", 3);
				break;
			// Any other fill type throws NotSupportedException2, after the three records have
			// already been removed.
			default:
				throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2();
		}
	}
}
