/*
 * Moves line formatting between an ILineFormat and the numbered property records of an Escher
 * shape container. Loading reads each property from the shape's own options and, through
 * findLineProperty, falls back to the options of the shape whose id sits in property 769; absent
 * properties become -1 or a fixed default. Saving removes each property id and re-adds it only
 * when the format holds a set, non-default value, and it also updates the shape's LineStyleFlags
 * record. Fill is handled separately by LineFillConverter in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.EscherBase;
import com.aspose.slides.escher.LineStyleFlags;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.ShapeContainer;

/**
*  Loads and saves line format in shape properties.
*
*/
class LineFormatLoader
{
	/**
		Fills fillFormat and saves new-line formatting.
			
		@param format Line format.
		@param shape Source shape.
		@param slide Slide, being loaded.
		@param defaultJoin Specifies default value of line join style.
		@param swapCompoundStyles Whether line styles 2 and 3 are swapped.
	*/
	public static void loadLineFormat(ILineFormat format, final com.aspose.slides.escher.ShapeContainer shape, SlideLoader slide, byte defaultJoin, boolean swapCompoundStyles)
	{
		// Options may be null; every lookup below then finds nothing and the defaults apply,
		// though the fill is still read.
		BlobHolder primaryOptions = shape.getOptions();
		ShapeContainer masterShape = null;
		// Property 769 holds the id of another shape whose options serve as the fallback for each
		// line property read below.
		PropertyValue linestyle = (primaryOptions != null ? (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(primaryOptions.getProperties().getItem(769),PropertyValue.class) : null);
		// An id missing from the presentation's shape map leaves masterShape null, so only the
		// shape's own options are consulted.
		if (linestyle != null && slide.getPresentation().getShapesById().containsKey(linestyle.getValue()))
		{
			masterShape = (ShapeContainer)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(slide.getPresentation().getShapesById().get_Item(linestyle.getValue()),ShapeContainer.class);
		}
		BlobHolder masterOptions = masterShape != null ? masterShape.getOptions() : null;
		// Flags come only from the shape's own options, never from the master shape; a new
		// LineStyleFlags is used when absent so the alignment test below has bits to read.
		LineStyleFlags flags = (primaryOptions != null ? (LineStyleFlags)primaryOptions.getProperties().getItem(511) : null);
		if (flags == null)
			flags = new LineStyleFlags();

		// Fill is read from the shape; readLineFill looks up the line style shape (769) itself and
		// falls back to it.
		LineFillConverter.readLineFill(format.getFillFormat(), shape, slide);
		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 462),PropertyValue.class);
			// The raw value is masked to its unsigned 32 bits before the lookupCharInt mapping; an
			// absent property gives -1.
			format.setDashStyle((basic != null ? ColorComponentSplitter.lookupCharInt((int)(basic.getValue() & 0xffffffffL)) : -1));
		}

		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 459),PropertyValue.class);
			// Width is the unsigned value divided by 12700, e.g. 9525 gives 0.75, which is also
			// the result when the property is absent.
			format.setWidth(basic != null ? (basic.getValue() & 0xffffffffL) / 12700.0 : 0.75D);
		}

		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 471),PropertyValue.class);
			// The double cast keeps only the low 8 bits, sign-extended: 0x105 becomes 5 and 0xFF
			// becomes -1.
			format.setCapStyle(basic != null ? (int)(byte)(int)(basic.getValue() & 0xffffffffL)
				: -1);
		}

		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 461),PropertyValue.class);
			format.setStyle(basic != null ? (int)(byte)(int)(basic.getValue() & 0xffffffffL)
				: -1);
			// With swapCompoundStyles the values 2 and 3 exchange; every other style, -1 included,
			// passes through unchanged.
			if(swapCompoundStyles)
				switch (format.getStyle())
				{
					case 2:
						format.setStyle(3);
						break;
					case 3:
						format.setStyle(2);
						break;
				}
		}

		// Alignment is 1 only when both flag tests hold, otherwise -1; saveLineFormat writes back
		// only the first of these bit pairs.
		format.setAlignment(flags.isBit22AndBit6() && flags.isBit21ClearOrBit5() ? 1 : -1);

		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 460),PropertyValue.class);
			// The value is read as 16.16 fixed point: 524288 / 65536 gives 8, which is also the
			// default when absent.
			format.setMiterLimit(basic != null ? (basic.getValue() & 0xffffffffL) / 65536.0F : 8.0f);
		}

		{
			PropertyValue basic = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 470),PropertyValue.class);
			// Unlike the other properties, join style falls back to the caller's defaultJoin
			// rather than -1 when neither options hold property 470.
			format.setJoinStyle(basic != null ? ColorComponentSplitter.lookupGotoInt((int)(basic.getValue() & 0xffffffffL))
				: (int) defaultJoin);
		}

		{
			// Arrowhead style, width and length for each end come independently from properties
			// 464 to 469, each -1 when absent and truncated to 8 bits like the cap style.
			PropertyValue arrowheadStyleProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 464),PropertyValue.class);
			format.setBeginArrowheadStyle(arrowheadStyleProperty == null
				? -1 : (int)(byte)(int)(arrowheadStyleProperty.getValue() & 0xffffffffL));

		}

		{
			PropertyValue arrowheadStyleProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 465),PropertyValue.class);
			format.setEndArrowheadStyle(arrowheadStyleProperty == null ? -1
				: (int)(byte)(int)(arrowheadStyleProperty.getValue() & 0xffffffffL));
		}

		{
			PropertyValue arrowheadWidthProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 466),PropertyValue.class);
			format.setBeginArrowheadWidth(arrowheadWidthProperty == null ? -1
				: (int)(byte)(int)(arrowheadWidthProperty.getValue() & 0xffffffffL));
		}

		{
			PropertyValue arrowheadLengthProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 467),PropertyValue.class);
			format.setBeginArrowheadLength(arrowheadLengthProperty == null ? -1
				: (int)(byte)(int)(arrowheadLengthProperty.getValue() & 0xffffffffL));
		}

		{
			PropertyValue arrowheadWidthProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 468),PropertyValue.class);
			format.setEndArrowheadWidth(arrowheadWidthProperty == null ? -1
				: (int)(byte)(int)(arrowheadWidthProperty.getValue() & 0xffffffffL));
		}

		{
			PropertyValue arrowheadLengthProperty = (PropertyValue)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(findLineProperty(primaryOptions, masterOptions, 469),PropertyValue.class);

			format.setEndArrowheadLength(arrowheadLengthProperty == null ? -1
				: (int)(byte)(int)(arrowheadLengthProperty.getValue() & 0xffffffffL));
		}
	}

	/**
		Looks up a property in the primary options, falling back to the master options.
	*/
	private static Object findLineProperty(final BlobHolder primaryOptions,
		final BlobHolder masterOptions, int id)
	{
		// Primary options win; the master options are consulted whenever the primary lookup yields
		// null, including when primaryOptions itself is null.
		Object basic = primaryOptions != null
			? (EscherBase)primaryOptions.getProperties().getItem(id)
			: null;

		if (basic == null && masterOptions != null)
			basic = (EscherBase)masterOptions.getProperties().getItem(id);

		// Returns null when neither options hold the id, which callers treat as absent.
		return basic;
	}

	/**
		Saves a line format.
			
		@param format Line format, being saved.
		@param shape Source shape
		@param defaultJoinStyle Specifies default join style for shapes without explicit style.
		@param log Conversion log.
	*/
	public static void saveLineFormat(
		ILineFormat format,
		final com.aspose.slides.escher.ShapeContainer shape,
		byte defaultJoinStyle, ConversionLog log)
	{
		// The shape must already have options, since getOptions() is dereferenced here; its
		// property collection is edited in place.
		com.aspose.slides.escher.RecordCollection parser =
			shape.getOptions().getProperties();

		// Save LineStyleFlags
		LineStyleFlags flags = (LineStyleFlags)parser.getItem(511);
		// A missing flags record is added to the properties; its bits are set further down in this
		// method.
		if (flags == null)
		{
			flags = new LineStyleFlags();
			parser.addOrReplace(flags);
		}

		// Fill is written by LineFillConverter, which is also passed the log.
		LineFillConverter.writeLineFill(format.getFillFormat(), shape, log);

		// Each property is removed before being conditionally re-added, so a value that the format
		// no longer sets, or sets to its default, leaves no stale record.
		parser.removeById(462);

		if (format.getDashStyle() != -1)
		{
			// Dash style 11 is not written; a level 3 log message is added instead, and the shape
			// ends up with no dash property.
			if (format.getDashStyle() != 11)
			    parser.addItem(new com.aspose.slides.escher.PropertyValue(462,ColorComponentSplitter.lookupElseInt( format.getDashStyle())));
			else
			{
				log.addMessage("Line format dash style LineDashStyle.Custom PPT serialization is not implemented yet.", 3);
			}
		}

		parser.removeById(459);

		// NaN and widths within 0.000001 of the 0.75 default are omitted; otherwise 1.5 is stored
		// as 19050, with the long cast dropping any fraction.
		if (DoubleUtils.isNaN(format.getWidth()) == false && Math.abs(format.getWidth() - 0.75) > 0.000001)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				459, (long)(format.getWidth() * 12700)));

		parser.removeById(471);

		// Cap style is omitted for -1 and 1.
		if (format.getCapStyle() != -1 && format.getCapStyle() != 1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				471, format.getCapStyle()));

		parser.removeById(461);

		// Compound style is omitted for -1 and 0.
		if (format.getStyle() != -1 && format.getStyle() != 0)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				461, format.getStyle()));

	    // Only this flag pair follows the alignment; the other bit test used on load is left as it
	    // was.
	    flags.setBit22AndBit6(format.getAlignment() == 1);
		

		parser.removeById(470);

		// Join style equal to defaultJoinStyle is not stored, and the loader restores it when it
		// is given the same default.
		if (format.getJoinStyle() != -1 && format.getJoinStyle() != defaultJoinStyle)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				470, ColorComponentSplitter.lookupLongInt(format.getJoinStyle())));

		parser.removeById(460);
		// Miter limit goes back to 16.16 fixed point, e.g. 2.5 becomes 163840; NaN and the default
		// 8 are omitted.
		if (com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(format.getMiterLimit()) == false && format.getMiterLimit() != 8)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				460, (long)(format.getMiterLimit() * 65536)));

		// These flag bits depend only on the shape type, true for types 0x14 and 0, and not on the
		// format.
		flags.setBit20AndBit4(shape.getShapeRecord().getShapeType() == 0x14
			|| shape.getShapeRecord().getShapeType() == 0);

		// Each arrowhead field is written whenever it is not -1, independently of the others, so a
		// width or length can be stored without a style.
		parser.removeById(464);

		if (format.getBeginArrowheadStyle() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				464, format.getBeginArrowheadStyle()));

		parser.removeById(466);

		if (format.getBeginArrowheadWidth() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				466, format.getBeginArrowheadWidth()));

		parser.removeById(467);

		if (format.getBeginArrowheadLength() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				467, format.getBeginArrowheadLength()));

		parser.removeById(465);

		if (format.getEndArrowheadStyle() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				465, format.getEndArrowheadStyle()));

		parser.removeById(468);

		if (format.getEndArrowheadWidth() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				468, format.getEndArrowheadWidth()));

		parser.removeById(469);

		if (format.getEndArrowheadLength() != -1)
			parser.addItem(new com.aspose.slides.escher.PropertyValue(
				469, format.getEndArrowheadLength()));
	}

	/**
	 * Thin wrapper that forwards isNaN to the library DoubleUtils for the width check above.
	 */
	private static final class DoubleUtils
	{
		static boolean isNaN(double value)
		{
			return com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(value);
		}
	}
}
