/*
 * Measures and draws label text through a GraphicsRenderer, with separate handling for horizontal,
 * 90-degree and other angles. The sizing methods branch on the normalized angle. At 0 the text is
 * measured inside the given box, and at 90 inside a box with width and height swapped. Any other
 * angle measures the text unconstrained, and computeRotatedBounds then fits its rotated bounding
 * box into the reference size. Alignment codes go through mapAlignment into a StringFormat before
 * each measure or draw. measureWrappedBounds refines widths by rendering text into a small bitmap
 * and scanning pixel alpha from the right, and the class declares no fields, so its copy and
 * equality members carry nothing.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.ObjectHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.CharacterRange;
import com.aspose.slides.internal.system.drawing.Color2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.internal.system.text.regex.RegexPattern;

/*package*/ class TextMeasurer extends ChartObjectBase
{
	public TextMeasurer()
	{
	}

	// ---
	// draw
	// ---
	public static void drawRotatedText( GraphicsRenderer gr, Rectangle2 rect, String text, int angle,
			FontSpec font, ColorValue colorValue, int horzTextAlign, int vertTextAlign )
	{
		// The integer rectangle is widened to float coordinates so the shared float-based drawing
		// path in renderTextInRect can be reused unchanged.
		RectangleF rectF = new RectangleF(
				rect.getX(),
				rect.getY(),
				rect.getWidth(),
				rect.getHeight() );
		renderTextInRect(
				gr,
				rectF.copy(),
				text,
				angle,
				font,
				colorValue,
				horzTextAlign,
				vertTextAlign );
	}

	public static void renderTextInRect( GraphicsRenderer gr, RectangleF rc, String text, int angle,
			FontSpec font, ColorValue color, int horzTextAlign, int vertTextAlign )
	{
		// The horizontal code sets the alignment and the vertical code sets the format flags, both
		// after passing through mapAlignment; measureLines, measureTextBounds and measureTextSize
		// build their formats the same way, so measurement and drawing agree.
		StringFormat sf = new StringFormat();
		sf.setAlignment( mapAlignment(horzTextAlign ) );
		sf.setFormatFlags( mapAlignment(vertTextAlign ) );
		double diagonal;
		SizeF size;
		switch ( MathHelper.normalizeAngle( angle ) )
		{
			case 0:
				// At angle 0 the text is drawn straight into the given rectangle with no renderer
				// state changes, so no clearAll is needed here.
				gr.drawNamedLabelStyled(
					text,
					font,
					new SolidBrush( color.getColor() ),
					rc.copy(),
					sf );
				break;
			case 90:
				// The renderer is moved to the rectangle's centre and given the negated angle
				// before drawing. The rectangle is then rebuilt around the origin with its sides
				// swapped: for example, 40x100 at (10,20) gives location (30,70) and rectangle
				// (-50,-20,100,40).
				gr.setLocation( rc.getLeft() + rc.getWidth() / 2, rc.getTop() + rc.getHeight() / 2 );
				gr.setWidth( -angle );
				rc = new RectangleF(
						-rc.getHeight() / 2,
						-rc.getWidth() / 2,
						rc.getHeight(),
						rc.getWidth() );
				gr.drawNamedLabelStyled(
					text,
					font,
					new SolidBrush( color.getColor() ),
					rc.copy(),
					sf );
				// clearAll follows every draw that was preceded by setLocation and setWidth, so
				// that state does not reach later calls on the same renderer.
				gr.clearAll();
				break;
			default:
				// The rectangle's diagonal bounds the text width, so a 30x40 box gives 50, which
				// is truncated to int for findItemAt; the measured size then becomes a rectangle
				// centred on the origin.
				diagonal = MathHelper.squareRoot( MathHelper.power( rc.getWidth(), 2 ) + MathHelper.power( rc.getHeight(), 2 ) );
				sf.setLanguage( 0x1000 );
				size = gr.findItemAt(
					text,
					font,
					(int)diagonal,
					sf ).copy();
				gr.setLocation( rc.getLeft() + rc.getWidth() / 2, rc.getTop() + rc.getHeight() / 2 );
				gr.setWidth( -angle );
				rc = new RectangleF(
						-size.getWidth() / 2,
						-size.getHeight() / 2,
						size.getWidth(),
						size.getHeight() );
				gr.drawNamedLabelStyled(
					text,
					font,
					new SolidBrush( color.getColor() ),
					rc.copy(),
					sf );
				gr.clearAll();
				break;
		}
	}

	// ---
	// measure
	// ---

	public static ImageSize measureRotatedSize( GraphicsRenderer gr, String text, int angle,
			FontSpec font, ImageSize refSize, int horzTextAlign, int vertTextAlign )
	{
		// Converts the integer reference size to SizeF and measures with allowOverlap false, so
		// the widest-word widening in layoutText applies.
		return measureSizeInBounds( gr, text, angle,
			font, new SizeF( refSize.getWidth(), refSize.getHeight() ).copy(),
			horzTextAlign, vertTextAlign );
	}

	/// <summary>
	/// measure text
	/// </summary>
	/// <param name="gr">provides access to font</param>
	/// <param name="text">text to measure</param>
	/// <param name="angle">angle of text</param>
	/// <param name="font">font specification</param>
	/// <param name="size">size of label</param>
	/// <param name="horzTextAlign">Horizontal Alignment</param>
	/// <param name="vertTextAlign">Vertical Alignment</param>
	/// <returns>size of text</returns>
	public static ImageSize measureSizeInBounds( GraphicsRenderer gr, String text, int angle,
			FontSpec font, SizeF size, int horzTextAlign, int vertTextAlign )
	{
		return layoutText(
			 gr, text, angle,
			 font, size.copy(),
			 horzTextAlign, vertTextAlign, false );
	}
	
	/**
	 * Returns the integer size the text needs for the given angle; allowOverlap only matters at
	 * angle 0, where it turns off widening the box to the widest word.
	 */
	public static ImageSize layoutText( GraphicsRenderer gr, String text, int angle, FontSpec fontSpec, SizeF size, int horzTextAlign, int vertTextAlign, boolean allowOverlap )
	{
		// Text containing a newline is first passed through replaceWith with a space, so every
		// branch below measures a single flowing string.
		if ( StringHelper.contains(text, "\n" ) )
			text = StringHelper.replaceWith(text, " " );
		switch ( MathHelper.normalizeAngle( angle ) )
		{
			case 0:
				float wordWidth = maxWordWidth( gr, text, fontSpec, true );
				SizeF availableSpace = new SizeF();
				// If the widest word is not narrower than the box and overlap is not allowed, the
				// layout width becomes that word's width while the height is kept; for example, a
				// 120-wide word in a 100x40 box gives a 120x40 layout.
				if ( ! ( wordWidth < size.getWidth() ) && ! allowOverlap )
				{
					availableSpace = new SizeF( wordWidth, size.getHeight() );
				}
				else
				{
					size.copyTo( availableSpace );
				}
				return measureLines( gr, text, fontSpec, availableSpace.copy(), horzTextAlign, vertTextAlign );
			case 90:
				// The box is measured with width and height swapped, truncated to int, and the
				// result is swapped back so the caller gets horizontal extents.
				ImageSize flipped = measureLines( gr, text, fontSpec,
					new SizeF( (int)size.getHeight(), (int)size.getWidth() ),
					horzTextAlign, vertTextAlign ).copy();
				return new ImageSize( flipped.getHeight(), flipped.getWidth() );
			default:
				// Other angles measure the text without a box, from the origin with the generic
				// typographic format, and leave the clipping to computeRotatedBounds.
				SizeF measuredSize = gr.findItem(
					text,
					fontSpec,
					new PointF( 0, 0 ),
					new StringFormat( StringFormat.createGenericTypographic() ) ).copy().copy();

				return computeRotatedBounds(
					measuredSize,
					size.copy(),
					MathHelper.normalizeAngle( angle ) );
		}
	}
	
	/**
	 * Float counterpart of layoutText without the widest-word widening; at 90 the result keeps the
	 * dimensions as measured in the swapped layout.
	 */
	public static SizeF fitTextBounds(final GraphicsRenderer gr, String text, int angle, final FontSpec fontSpec, final SizeF size, final int horzTextAlign, final int vertTextAlign) {
		if (StringHelper.contains(text, "\n")) {
			text = StringHelper.replaceWith(text, " ");
		}
		final SizeF measureTextSize = measureTextBounds(gr, text, fontSpec, size.copy(), horzTextAlign, vertTextAlign).copy();
		switch (MathHelper.normalizeAngle(angle)) {
		case 0: {
			return measureTextSize;
		}
		case 90: {
			final SizeF flipped = measureTextBounds(gr, text, fontSpec, new SizeF((int)size.getHeight(), (int)size.getWidth()), horzTextAlign, vertTextAlign).copy();
			return flipped;
		}
		default: {
			final SizeF measuredSize = gr.findItem(text, fontSpec, new PointF(0.0f, 0.0f), new StringFormat(StringFormat.createGenericTypographic())).copy().copy();
			final ImageSize imageSize = computeRotatedBounds(measuredSize, size.copy(), MathHelper.normalizeAngle(angle));
			return ImageSize.toSizeF(imageSize);
		}
		}
	}
	
	/**
	 * Measures text wrapped inside availableSize with a default StringFormat and truncates both
	 * sides to int through DoubleUtil.toInt.
	 */
	private static ImageSize measureLines(final GraphicsRenderer gr, final String text, final FontSpec fontSpec, final SizeF availableSize, final int horzTextAlign, final int vertTextAlign) {
		final StringFormat textFormat = new StringFormat();
		textFormat.setAlignment(mapAlignment(horzTextAlign));
		textFormat.setFormatFlags(mapAlignment(vertTextAlign));
		final SizeF linesSize = gr.findItemOr(text, fontSpec, availableSize.copy(), textFormat).copy();
		final int width = DoubleUtil.toInt(linesSize.getWidth());
		final int height = DoubleUtil.toInt(linesSize.getHeight());
		return new ImageSize(width, height);
	}
	
	/**
	 * Same measurement as measureLines, but the float size is returned unrounded.
	 */
	private static SizeF measureTextBounds(final GraphicsRenderer gr, final String text, final FontSpec fontSpec, final SizeF availableSize, final int horzTextAlign, final int vertTextAlign) {
		final StringFormat textFormat = new StringFormat();
		textFormat.setAlignment(mapAlignment(horzTextAlign));
		textFormat.setFormatFlags(mapAlignment(vertTextAlign));
		final SizeF linesSize = gr.findItemOr(text, fontSpec, availableSize.copy(), textFormat).copy();
		return linesSize;
	}
	
	/**
	 * Builds the bounding box of a rotated rectangle using only the angle's remainder modulo 90.
	 * Text of 100x20 at 30 degrees gives 100*0.866+20*0.5=96.6 and 100*0.5+20*0.866=67.3. With a
	 * reference of 80x100 the first value exceeds 80, so the pair is scaled to 80 and
	 * 80*67.3/96.6, about 55.7, keeping the aspect ratio. The second value is then checked against
	 * the reference height in the same way.
	 */
	private static ImageSize computeRotatedBounds(final SizeF textSize, final SizeF refSize, final int angle) {
		final double normAngle = MathHelper.normalizeAngle(angle % 90);
		final double radians = normAngle / 180.0 * 3.141592653589793;
		double newhalfHeight = textSize.getWidth() * MathHelper.cos(radians) + textSize.getHeight() * MathHelper.sin(radians);
		double newhalfWidth = textSize.getWidth() * MathHelper.sin(radians) + textSize.getHeight() * MathHelper.cos(radians);
		if (newhalfHeight > refSize.getWidth()) {
			newhalfWidth = refSize.getWidth() * newhalfWidth / newhalfHeight;
			newhalfHeight = refSize.getWidth();
		}
		if (newhalfWidth > refSize.getHeight()) {
			newhalfHeight = refSize.getHeight() * newhalfHeight / newhalfWidth;
			newhalfWidth = refSize.getHeight();
		}
		return new ImageSize(DoubleUtil.toInt(newhalfHeight), DoubleUtil.toInt(newhalfWidth));
	}

	/// <summary>
	/// measure text without wrapping
	/// </summary>
	/// <param name="gr">handle to font</param>
	/// <param name="fs">font specification</param>
	/// <param name="text">text to measure</param>
	/// <returns>text size</returns>
	static ImageSize measureSingleLine( GraphicsRenderer gr, String text, FontSpec fs )
	{
		SizeF size = gr.findFont(
			text,
			fs ).copy();
		int width = DoubleUtil.toInt(size.getWidth() );
		int height = DoubleUtil.toInt(size.getHeight() );
		return new ImageSize( width, height );
	}
	
	/**
	 * Like layoutText but with no newline replacement and no widest-word widening; it measures
	 * through measureTextSize, which uses the generic typographic format.
	 */
	public static ImageSize measureSizeWithAngle( final GraphicsRenderer gr, final String text, final int angle, final FontSpec fontSpec, final SizeF size, final int horzTextAlign, final int vertTextAlign) {
		switch (MathHelper.normalizeAngle(angle)) {
		case 0: {
			return measureTextSize(gr, text, fontSpec, size.copy(), horzTextAlign, vertTextAlign).copy();
		}
		case 90: {
			final ImageSize flipped = measureTextSize(gr, text, fontSpec, new SizeF((int)size.getHeight(), (int)size.getWidth()), horzTextAlign, vertTextAlign).copy();
			return new ImageSize(flipped.getHeight(), flipped.getWidth());
		}
		default: {
			final SizeF measuredSize = gr.findItem(text, fontSpec, new PointF(0.0f, 0.0f), new StringFormat(StringFormat.createGenericTypographic())).copy().copy();
			return computeRotatedBounds(measuredSize, size.copy(), MathHelper.normalizeAngle(angle));
		}
		}
	}
	
	/**
	 * Differs from measureLines only in starting from the generic typographic format before the
	 * alignment and flags are applied.
	 */
	private static ImageSize measureTextSize(final GraphicsRenderer gr, final String text, final FontSpec fontSpec, final SizeF availableSize, final int horzTextAlign, final int vertTextAlign) {
		final StringFormat textFormat = new StringFormat(StringFormat.createGenericTypographic());
		textFormat.setAlignment(mapAlignment(horzTextAlign));
		textFormat.setFormatFlags(mapAlignment(vertTextAlign));
		final SizeF linesSize = gr.findItemOr(text, fontSpec, availableSize.copy(), textFormat).copy();
		final int width = DoubleUtil.toInt(linesSize.getWidth());
		final int height = DoubleUtil.toInt(linesSize.getHeight());
		return new ImageSize(width, height);
	}

	/**
	 * Converts the integer reference size to SizeF and delegates to measureSizeWithAngle.
	 */
	public static ImageSize measureRotatedSizeAlt( final GraphicsRenderer gr, final String text, final int angle, final FontSpec fontSpec, final ImageSize refSize, final int horzTextAlign, final int vertTextAlign) {
		return measureSizeWithAngle(gr, text, angle, fontSpec, new SizeF(refSize.getWidth(), refSize.getHeight()).copy(), horzTextAlign, vertTextAlign);
	}
	
	public static SizeF measureSingleLineNoWrap(final GraphicsRenderer gr, final String text, final FontSpec fontSpec) {
		// A width limit of Integer.MAX_VALUE lets the text lay out on one line; the int-truncated
		// sides are returned as a SizeF holding whole numbers.
		final SizeF size = gr.findItemAt(text, fontSpec, Integer.MAX_VALUE, new StringFormat(StringFormat.createGenericTypographic())).copy();
		final int width = DoubleUtil.toInt(size.getWidth());
		final int height = DoubleUtil.toInt(size.getHeight());
		return new SizeF(width, height);
	}
	
	/**
	 * Splits on runs of whitespace and returns the widest piece. With round set, each piece is
	 * measured by measureSingleLineNoWrap, and otherwise by findFont. The maximum starts at 0, so
	 * the result is never negative.
	 */
	public static float maxLineWidth(final GraphicsRenderer gr, final String text, final FontSpec fontSpec, final boolean round) {
		final String[] words = new RegexPattern("\\s+").split(text);
		float maxWidth = 0.0f;
		for (int i = 0; i < words.length; ++i) {
			final SizeF wordSize = new SizeF();
			if (round) {
				measureSingleLineNoWrap(gr, words[i], fontSpec).copyTo(wordSize);
			}
			else {
				gr.findFont(words[i], fontSpec).copyTo(wordSize);
			}
			if (wordSize.getWidth() > maxWidth) {
				maxWidth = wordSize.getWidth();
			}
		}
		return maxWidth;
	}

	/**
	 * Same scan as maxLineWidth, but the rounded path measures each word through measureSingleLine
	 * and converts the integer size back to SizeF.
	 */
	public static float maxWordWidth(final GraphicsRenderer gr, final String text, final FontSpec fontSpec, final boolean round) {
		final String[] words = new RegexPattern("\\s+").split(text);
		float maxWidth = 0.0f;
		for (int i = 0; i < words.length; ++i) {
			final SizeF wordSize = new SizeF();
			if (round) {
				DoubleUtil.toSizeF(measureSingleLine(gr, words[i], fontSpec).copy()).copyTo(wordSize);
			}
			else {
				gr.findFont(words[i], fontSpec).copyTo(wordSize);
			}
			if (wordSize.getWidth() > maxWidth) {
				maxWidth = wordSize.getWidth();
			}
		}
		return maxWidth;
	}

	public static SizeF measureTextPadding( GraphicsRenderer gr, String text, FontSpec fontSpec )
	{

		// The unbounded size lets measureWrappedText lay the text out without wrapping, so the two
		// measurements differ only in how they are taken. The result is the single-line size minus
		// the pixel-scanned size, side by side.
		ImageSize limitedBounds = new ImageSize( Integer.MAX_VALUE, Integer.MAX_VALUE );
		ImageSize marg  = measureSingleLine(gr, text, fontSpec).copy();
		SizeF paddings = measureWrappedText(gr, text, fontSpec, limitedBounds.copy()).copy();
		SizeF size = new SizeF(
			(float)(marg.getWidth() - paddings.getWidth()),
			(float)(marg.getHeight() - paddings.getHeight()) );

		return size;
	}

	public static int getFontHeight(final GraphicsRenderer gr, final FontSpec font) {
		final float metric = (float)gr.getPen().getMetric(font);
		// The pen's metric for the font is converted through ValueConverter with 13 and then
		// truncated to int.
		return DoubleUtil.toInt(ValueConverter.toDouble(metric, 13));
	}

	/// <summary>
	/// measures wrapped text
	/// </summary>
	/// <param name="gr">access to font</param>
	/// <param name="text">text to measure</param>
	/// <param name="fontSpec">font specification</param>
	/// <param name="size">size of label</param>
	/// <returns>text bounds</returns>
	public static SizeF measureWrappedText( GraphicsRenderer gr, String text, FontSpec fontSpec, ImageSize size )
	{
		// Widens the integer box to SizeF and delegates to measureWrappedBounds.
		SizeF marg = new SizeF( size.getWidth(), size.getHeight() ).copy();
		return measureWrappedBounds( gr, text, fontSpec, marg );
	}

	/// <summary>
	/// measure wrapped text
	/// </summary>
	/// <param name="gr">access to font</param>
	/// <param name="text">text to measure</param>
	/// <param name="fontSpec">font specification</param>
	/// <param name="size">size of text</param>
	/// <returns>size of text</returns>
	public static SizeF measureWrappedBounds( GraphicsRenderer gr, String text, FontSpec fontSpec, SizeF size )
	{
		// A separate copy is kept because the single-line path below widens its width by one
		// metric.
		SizeF layoutSize = new SizeF(
			size.getWidth(),
			size.getHeight() );
		int metric = DoubleUtil.toInt(gr.getPen().getMetric( fontSpec ) );
		// Null or empty text still reports one line's height, taken from the pen metric, with zero
		// width.
		if ( text == null || text.length() == 0 )
			return new SizeF( 0, metric );

		RegexPattern regNewLine = new RegexPattern( "\\n" );
		RegexPattern regEmptySymb = new RegexPattern( "^\\s{1,}$" );
		if ( ! regNewLine.matches(text ) && ( regEmptySymb.matches(text ) ||
				regEmptySymb.matches(StringHelper.charStringAt(text, text.length() - 1) ) ) )
		{
			// blank text or text ending with whitespace
			SizeF spaceSize = gr.findItem(
				text,
				fontSpec,
				new PointF( 0, 0 ),
				new StringFormat( 2048 ) ).copy();
			// A height above 1.5 metrics is taken to mean the whitespace spans several lines, and
			// that measured size is returned directly.
			if ( spaceSize.getHeight() > metric * 1.5F )
				return spaceSize;

			// width of the text is measured between two runs of letters
			String charA = "aaaaaaaaaa";
			// Both recursive calls measure strings that end with a letter, so they take the main
			// path below instead of this branch again. If the difference is not positive, the
			// width falls back to metric/5: 3 for a metric of 15.
			String textForTest = StringHelper.surround(charA, text, charA);
			SizeF curSize = new SizeF( 2147483647, 2147483647 );
			SizeF sizemarg = measureWrappedBounds( gr, charA, fontSpec, curSize.copy() ).copy();
			SizeF sizeTestText = measureWrappedBounds( gr, textForTest, fontSpec, curSize.copy() ).copy();
			float measuredWidth = sizeTestText.getWidth() - 2 * sizemarg.getWidth() > 0 ?
			sizeTestText.getWidth() - 2 * sizemarg.getWidth() : metric / 5.0F;

			return new SizeF( measuredWidth, spaceSize.getHeight() );
		}

		StringFormat sf = new StringFormat( StringFormat.createGenericTypographic() );
		sf.setLanguage( sf.getLanguage() | 0x0800 );

		SizeF measuredTextSize = gr.findItemOr(
			text,
			fontSpec,
			layoutSize.copy(),
			sf ).copy();
		int flagBar = 0;
		// A result under 1.5 metrics counts as a single line. The text is then passed through
		// replaceWith with "|", the box is widened by one metric, and the text is measured again;
		// flagBar records this path for the pixel scan.
		if ( measuredTextSize.getHeight() < metric * 1.5F )
		{
			text = StringHelper.replaceWith(text, "|" );

			layoutSize.setWidth( layoutSize.getWidth() + metric );
			gr.findItemOr(
				text,
				fontSpec,
				layoutSize.copy(),
				sf ).copyTo( measuredTextSize );
			flagBar = 1;
		}
		float textImageWidth;
		int textImageHeight;
		textImageHeight = DoubleUtil.toInt(measuredTextSize.getHeight() );

		// Zero-sized measurements skip the bitmap scan, since a bitmap cannot be built from them.
		if ( textImageHeight < 1 || measuredTextSize.getWidth() < 1 )
			return measuredTextSize;

		// The scan bitmap is 10% of the text width but at least 10 pixels: 250 gives 25, while 60
		// gives 6, raised to 10.
		int maxRightMarg = (int)( measuredTextSize.getWidth() * 0.1 );
		maxRightMarg = maxRightMarg < 10 ? 10 : maxRightMarg;

		Bitmap imageText = new Bitmap( maxRightMarg, textImageHeight );
		Graphics2 g = Graphics2.fromBitmap( imageText );
		textImageWidth = DoubleUtil.toInt(measuredTextSize.getWidth() );
		// the text is drawn right-aligned into a narrow bitmap and scanned from the right for its last drawn column
		if ( flagBar == 0 )
		{
			g.clear( ColorValue.getDefault().getColor() );

			RectangleF rc = new RectangleF( (float)( maxRightMarg - textImageWidth ), (float)0, textImageWidth, textImageHeight );

			g.drawStringRect(
				text,
				fontSpec,
				Color2.getDefault(),
				rc.copy(),
				sf );
			boolean isNotEmptyPixel;
			int x;
			// Each column stepped over from the right subtracts one from the width. The loop stops
			// at the first column holding a pixel whose alpha is not 255, and that column is added
			// back. For width 250 and bitmap width 25, if columns 24 to 22 are fully opaque and
			// column 21 is not, the width ends at 247.
			for ( x = maxRightMarg - 1; x >= 0; x-- )
			{
				textImageWidth--;
				int y = 0;
				do
				{
					isNotEmptyPixel = 255 == ( imageText.getPixel(x, y).getAlpha() & 0xFF );
				}
				while ( isNotEmptyPixel && ++y < textImageHeight );
				if ( y < textImageHeight )
				{
					textImageWidth++;
					break;
				}
			}
		}
		else
		{
			g.clear( ColorValue.getDefault().getColor() );

			g.drawStringAt(
				text,
				fontSpec,
				Color2.getDefault(),
				(float)( maxRightMarg - textImageWidth ),
				(float)0,
				sf );

			// Only the row at metric/2 is checked here. Unlike the loop above, the column where
			// the scan stops is also subtracted, so if column 24 qualifies at once, 250 becomes
			// 249.
			int x = maxRightMarg - 1;
			do
			{
				textImageWidth--;
				boolean isEmptyPixel = 255 != ( imageText.getPixel(x, metric / 2).getAlpha() & 0xFF );
				if ( isEmptyPixel )
					break;
			}
			while ( --x >= 0 );
		}
		// The bitmap and the graphics built on it are disposed before returning.
		if ( imageText != null )
			imageText.dispose();
		if ( g != null )
			g.dispose();
		return new SizeF( textImageWidth, textImageHeight );
	}

	// ---
	// Helper
	// ---
	public static int mapAlignment(int align )
	{
		// Maps alignment codes: 1 stays 1, 7 and 9 become 0, 0 and 8 become 2, and every other
		// value becomes 1.
		if ( align == 1 )
			return 1;
		else if ( align == 7 || align == 9 )
			return 0;
		else if ( align == 0 || align == 8 )
			return 2;
		else 
			return 1;
	}

	// never called
	private static SizeF measureTextRuns( GraphicsRenderer gr, String text, FontSpec fs )
	{
		// Null or empty text measures as 0x0 before any renderer call.
		if ( text == null || "".equals( text ) )
			return new SizeF( 0, 0 );
		StringFormat sf = new StringFormat();
		// A single range covering the whole text, laid out in an unbounded rectangle, yields one
		// region; its bounds, measured by the pen, give the size.
		CharacterRange[] ranges = new CharacterRange[] {new CharacterRange( 0, text.length() )};
		RectangleF layoutRect = new RectangleF( 0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE );

		sf.setMeasurementRanges(ranges );

		Region[] stringRegions = gr.getStyles
		(
			text,
			fs,
			layoutRect.copy(),
			sf
		);
		return gr.getPen().measureRegion( stringRegions[0] ).copy().getSize();
	}

	public void copyTo( TextMeasurer TextMeasurer )
	{
	}
	/**
	 * The new instance receives nothing from copyTo, which has an empty body, so a copy is just a
	 * fresh instance.
	 */
	public TextMeasurer copy()
	{
		TextMeasurer newTextMeasurer = new TextMeasurer();
		copyTo( newTextMeasurer );
		return newTextMeasurer;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean isEqual( TextMeasurer other )
	{
		// Every pair of instances compares equal, so equals reduces to a type check.
		return true;
	}

	@Override
	public boolean equals( Object o )
	{
		// The assertion rejects null only when assertions are enabled; otherwise null returns
		// false on the next check.
		assert o != null;
		if ( ObjectHelper.referenceEquals( null, o ) )
			return false;
		if ( ObjectHelper.referenceEquals( this, o ) )
			return true;
		if ( !( o instanceof TextMeasurer ) )
			return false;
		return isEqual( (TextMeasurer)o );
	}

	public static boolean areEqual( TextMeasurer first, TextMeasurer second )
	{
		// The first argument must be non-null, because equals is called on it directly.
		return first.equals( second );
	}
	
	@Override
	public Object Clone() {
	    return copy();
	  }

	@Override
	public void CloneTo( Object o ) {
	    // The argument is cast to TextMeasurer, so any other type fails with a ClassCastException.
	    copyTo( (TextMeasurer)o );
	  }
	}
