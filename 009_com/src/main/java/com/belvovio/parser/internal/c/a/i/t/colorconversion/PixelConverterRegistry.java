/*
 * Chooses and builds a color converter for a pair of pixel formats. A static table is filled once
 * at class load. It maps each pair of source and target format ids to an ordered list of candidate
 * entries, and each entry tests the actual formats and creates a fresh converter when they match.
 * createConverter first tries two direct cases: a converter that delegates to a supplied pixel
 * converter, and a packed copy when formats and palettes line up. Otherwise it falls back to the
 * table and initializes whatever converter it got with all of its arguments. When index depth is 8
 * bits or fewer, the palette checks compare the two palettes entry by entry.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.graphics.ColorPalette;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.PixelConverter;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.engine.imaging.errors.ImageException;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.engine.imaging.toolkit.maps.LongKeyMap;
import com.belvovio.parser.internal.imaging.pixels.CachedPalette;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

/**
 * Registry of color converters mapping source/target pixel layouts.
 * <p>
 * The {@link #converterTable} maps a packed 64-bit key (high 32 bits: source
 * {@link PixelFormat#getPixelFormat()} id, low 32 bits: destination
 * {@link PixelFormat#getPixelFormat()} id) to a list of {@link ConverterEntry}
 * candidates. {@link #createConverter} picks a custom converter or a copy converter
 * when the source and target formats and palettes are compatible, and otherwise walks the
 * candidate list calling {@link ConverterEntry#matches(PixelFormat, PixelFormat)}
 * and returning the first matching converter, finally calling
 * {@link ColorConverter#initialize(int, int, int, IBrushCollection, PixelFormat, Rectangle2, IBrushCollection, PixelFormat, int, int, ColorPalette, PixelConverter, int, Object)}
 * to wire it up.
 */
public final class PixelConverterRegistry
{
	/**
	 * Keys pack the source format id into the high 32 bits and the target id into the low 32 bits;
	 * for example, source 3 and target 2 give (3 << 32) | 2 = 12884901890. Each list keeps
	 * insertion order, which findConverter relies on to give earlier registrations priority. Only
	 * the static block writes to the table, through getEntries, so after class initialization
	 * lookups only read it.
	 */
	private static final LongKeyMap<ItemList<ConverterEntry>> converterTable = new LongKeyMap<ItemList<ConverterEntry>>();
	/**
	 * Order within each key matters, because findConverter takes the first entry whose matches
	 * check passes. The numeric sources used below are raw format ids, compared at lookup time
	 * with the source's getPixelFormat().
	 */
	static
	{
		// Channel arrays are compared with the source's channel bits in order, and their sum with
		// its bits per pixel. So this single 12-bit channel entry and the 8-bit entry registered
		// later under the same key never both accept one source.
		addBitsEntry(Rgb24Converter.class, 0, new int[]
		{
			12
		}, PixelFormat.getRgb24Alt());
		// Registered before the format-only entry for the same key, so a 36-bit {12,12,12} source
		// is taken here first. Other sources with format id 3 and this target fall through to the
		// later entry.
		addBitsEntry(Rgb24PlanarConverter.class, 3, new int[]
		{
			12, 12, 12
		}, PixelFormat.getRgb24Alt());
		addBitsEntry(CopyConverter.class, 2, new int[]
		{
			12, 12, 12
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Cmyk32Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getCmyk32());

		addBitsEntry(GrayscaleAlpha16Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(GrayscaleFloat32Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getGrayscaleFloat32());

		addBitsEntry(YCbCrConverter.class, 0, new int[]
		{
			8
		}, PixelFormat.getYCbCr());

		addBitsEntry(Rgb24Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getRgb24());

		addBitsEntry(Rgb24Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Rgb32Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getRgb32());

		addBitsEntry(Rgba32Converter.class, 0, new int[]
		{
			8
		}, PixelFormat.getRgba32());

		addBitsEntry(YCbCr8Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getYCbCr());

		addBitsEntry(Gray8ToRgb24Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(Rgb32Bits8Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getRgb32());

		addBitsEntry(Gray8ToRgb565Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getRgb16555());

		addBitsEntry(Gray8ToRgba32Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getRgba32());

		addBitsEntry(Gray16ToRgb24Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(GrayscaleBits8Converter.class, 0, new int[]
		{
			8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(Float32ToGray8Converter.class, 0, new int[]
		{
			32
		}, PixelFormat.getGrayscale());

		addBitsEntry(Float32ToRgb24Converter.class, 0, new int[]
		{
			32
		}, PixelFormat.getRgb24());

		addBitsEntry(Float32ToRgb24Converter.class, 0, new int[]
		{
			32
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Float32ToRgba32Converter.class, 0, new int[]
		{
			32
		}, PixelFormat.getRgb32());

		addBitsEntry(Float32ToRgba32Converter.class, 0, new int[]
		{
			32
		}, PixelFormat.getRgba32());

		addBitsEntry(FloatToGrayAlphaConverter.class, 0, new int[]
		{
			32
		}, PixelFormat.getCmyk32());

		addBitsEntry(Float32ToYuvConverter.class, 0, new int[]
		{
			32
		}, PixelFormat.getYCbCr());

		// Format-only entries check just the target's format id and bits per pixel, so they accept
		// any source with format id 3 that reaches them. The one for Rgb24Alt sits after the
		// BitsEntry above and catches only what that entry rejected.
		addFormatEntry(Rgb24PlanarConverter.class, 3, PixelFormat.getRgb24Alt());
		addFormatEntry(Rgba32PlanarConverter.class, 3, PixelFormat.getRgba32());
		addFormatEntry(Rgb24PlanarAltConverter.class, 3, PixelFormat.getRgb24());
		addFormatEntry(Rgb16555PlanarConverter.class, 3, PixelFormat.getRgb16555());
		addFormatEntry(Rgb32PlanarConverter.class, 3, PixelFormat.getRgb32());
		addFormatEntry(Cmyk32PlanarConverter.class, 3, PixelFormat.getCmyk32());
		addFormatEntry(GrayscalePlanarConverter.class, 3, PixelFormat.getGrayscale());
		addFormatEntry(GrayscaleAlpha16PlanarConverter.class, 3, PixelFormat.getGrayscaleAlpha16());

		// Depth entries for source 3 are filed under target ids 0 to 5. Each accepts a target only
		// when it has exactly 8 bits per pixel, whatever its format id.
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 2, 8);
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 1, 8);
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 4, 8);
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 0, 8);
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 3, 8);
		addBitDepthEntry(PackedBitDepthConverter.class, 3, 5, 8);

		addBitsEntry(Rgb24QuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(Rgb16555QuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb16555());

		addBitsEntry(Rgb32QuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb32());

		addBitsEntry(Rgba32QuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgba32());

		addBitsEntry(Rgb24AltQuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(GrayscaleAlpha16QuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(GrayscaleQuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(YCbCrQuadConverter.class, 4, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getYCbCr());

		// This entry's own check compares the target format id with 4, which the key already
		// fixes, so it accepts every lookup under source 5 and target 4.
		addPixelFormatEntry(BitDepth4Converter.class, 5, 4);

		addBitsEntry(Rgb16555TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb16555());

		// The 5-5-5-1 and 5-6-5 layouts both total 16 bits. They are told apart only by the
		// per-channel comparison, which also checks the array length (4 against 3).
		addBitsEntry(PackedRgbConverter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(PackedRgbConverter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Rgb24TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(Rgb32TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb32());

		addBitsEntry(Rgba32TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgba32());

		addBitsEntry(PixelConverterImpl.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getCmyk32());

		addBitsEntry(GrayscaleTripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(GrayscaleAlpha16TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(GrayscaleFloat32TripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getGrayscaleFloat32());

		addBitsEntry(YCbCrTripleConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getYCbCr());

		addBitsEntry(Indexed8QuadConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getIndexed8());

		addBitsEntry(Rgb16555QuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb16555());

		addBitsEntry(Rgb24QuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(Rgb32QuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb32());

		addBitsEntry(Rgb24AltQuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Cmyk32QuadConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getCmyk32());

		addBitsEntry(GrayscaleQuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(GrayscaleAlpha16QuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(GrayscaleFloat32QuadConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscaleFloat32());

		addBitsEntry(YCbCrQuadAltConverter.class, 2, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getYCbCr());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getIndexed1());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getIndexed1());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getIndexed2());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getIndexed2());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getIndexed4());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getIndexed4());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getIndexed8());

		addBitsEntry(PackedIndexedConverter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getIndexed8());

		addBitsEntry(PackedRgb24Converter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getRgb24());

		addBitsEntry(PackedRgb24Converter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getRgb24());

		addBitsEntry(PackedRgb32Converter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getRgb32());

		addBitsEntry(PackedRgb32Converter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getRgb32());

		addBitsEntry(Rgb16Converter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getCmyk32());

		addBitsEntry(Rgb16Converter.class, 1, new int[]
		{
			5, 6, 5
		}, PixelFormat.getCmyk32());

		addBitsEntry(IndexedTripleConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getIndexed1());

		addBitsEntry(IndexedTripleConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getIndexed2());

		addBitsEntry(IndexedTripleConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getIndexed4());

		addBitsEntry(IndexedTripleConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getIndexed8());

		addBitsEntry(Rgb16555TripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb16555());

		addBitsEntry(Rgb32TripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb32());

		addBitsEntry(YCbCrTripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getYCbCr());

		addBitsEntry(CmykMixedConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getCmyk32());

		addBitsEntry(GrayscaleTripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(GrayscaleFloat32TripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getGrayscaleFloat32());

		addBitsEntry(Rgb24TripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Rgba32TripleAltConverter.class, 1, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgba32());

		addBitsEntry(IndexedQuadConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getIndexed1());

		addBitsEntry(IndexedQuadConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getIndexed2());

		addBitsEntry(IndexedQuadConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getIndexed4());

		addBitsEntry(IndexedQuadConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getIndexed8());

		addBitsEntry(Rgb16555QuadTwoConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb16555());

		addBitsEntry(Rgb24QuadTwoConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(YCbCrQuadTwoConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getYCbCr());

		addBitsEntry(CmykMixedConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getCmyk32());

		addBitsEntry(GrayscaleQuadTwoConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscale());

		addBitsEntry(GrayscaleFloat32QuadTwoConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getGrayscaleFloat32());

		addBitsEntry(Rgb24QuadAltConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(Rgb32QuadAltConverter.class, 1, new int[]
		{
			8, 8, 8, 8
		}, PixelFormat.getRgba32());

		addBitsEntry(IndexedPaletteConverter.class, 1, new int[]
		{
			8
		}, PixelFormat.getIndexed8());

		addBitsEntry(IndexedPaletteConverter.class, 1, new int[]
		{
			4
		}, PixelFormat.getIndexed4());

		addBitsEntry(IndexedPaletteConverter.class, 1, new int[]
		{
			2
		}, PixelFormat.getIndexed2());

		addBitsEntry(IndexedPaletteConverter.class, 1, new int[]
		{
			1
		}, PixelFormat.getIndexed1());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			8
		}, PixelFormat.getIndexed4());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			8
		}, PixelFormat.getIndexed2());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			8
		}, PixelFormat.getIndexed1());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			4
		}, PixelFormat.getIndexed2());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			4
		}, PixelFormat.getIndexed1());

		addBitsEntry(PackedIndexConverter.class, 1, new int[]
		{
			2
		}, PixelFormat.getIndexed1());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			1
		}, PixelFormat.getIndexed2());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			1
		}, PixelFormat.getIndexed4());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			1
		}, PixelFormat.getIndexed8());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			2
		}, PixelFormat.getIndexed4());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			2
		}, PixelFormat.getIndexed8());

		addBitsEntry(IndexExpandConverter.class, 1, new int[]
		{
			4
		}, PixelFormat.getIndexed8());

		addBitsEntry(PackedIndexWriter.class, 1, new int[]
		{
			1
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(PackedIndexWriter.class, 1, new int[]
		{
			2
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(PackedIndexWriter.class, 1, new int[]
		{
			4
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(PackedIndexWriter.class, 1, new int[]
		{
			8
		}, PixelFormat.getGrayscaleAlpha16());

		addBitsEntry(IndexedToRgb16555Converter.class, 1, new int[]
		{
			1
		}, PixelFormat.getRgb16555());

		addBitsEntry(IndexedToRgb16555Converter.class, 1, new int[]
		{
			2
		}, PixelFormat.getRgb16555());

		addBitsEntry(IndexedToRgb16555Converter.class, 1, new int[]
		{
			4
		}, PixelFormat.getRgb16555());

		addBitsEntry(IndexedToRgb16555Converter.class, 1, new int[]
		{
			8
		}, PixelFormat.getRgb16555());

		addBitsEntry(IndexedToRgb24Converter.class, 1, new int[]
		{
			1
		}, PixelFormat.getRgb24());

		addBitsEntry(IndexedToRgb24Converter.class, 1, new int[]
		{
			2
		}, PixelFormat.getRgb24());

		addBitsEntry(IndexedToRgb24Converter.class, 1, new int[]
		{
			4
		}, PixelFormat.getRgb24());

		addBitsEntry(IndexedToRgb24Converter.class, 1, new int[]
		{
			8
		}, PixelFormat.getRgb24());

		addBitsEntry(IndexedToRgb24AltConverter.class, 1, new int[]
		{
			1
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(IndexedToRgb24AltConverter.class, 1, new int[]
		{
			2
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(IndexedToRgb24AltConverter.class, 1, new int[]
		{
			4
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(IndexedToRgb24AltConverter.class, 1, new int[]
		{
			8
		}, PixelFormat.getRgb24Alt());

		addBitsEntry(IndexedToRgb32Converter.class, 1, new int[]
		{
			1
		}, PixelFormat.getRgb32());

		addBitsEntry(IndexedToRgb32Converter.class, 1, new int[]
		{
			2
		}, PixelFormat.getRgb32());

		addBitsEntry(IndexedToRgb32Converter.class, 1, new int[]
		{
			4
		}, PixelFormat.getRgb32());

		addBitsEntry(IndexedToRgb32Converter.class, 1, new int[]
		{
			8
		}, PixelFormat.getRgb32());

		addBitsEntry(IndexedToRgba32Converter.class, 1, new int[]
		{
			1
		}, PixelFormat.getRgba32());

		addBitsEntry(IndexedToRgba32Converter.class, 1, new int[]
		{
			2
		}, PixelFormat.getRgba32());

		addBitsEntry(IndexedToRgba32Converter.class, 1, new int[]
		{
			4
		}, PixelFormat.getRgba32());

		addBitsEntry(IndexedToRgba32Converter.class, 1, new int[]
		{
			8
		}, PixelFormat.getRgba32());

		// Table path to CopyConverter for a 24-bit {8,8,8} source of format 2 targeting Rgb24. It
		// is separate from the PackedCopyConverter that createConverter picks directly.
		addBitsEntry(CopyConverter.class, 2, new int[]
		{
			8, 8, 8
		}, PixelFormat.getRgb24());

		addBitsEntry(PackedRgba32Converter.class, 1, new int[]
		{
			5, 5, 5, 1
		}, PixelFormat.getRgba32());
	}

	/**
	 * Picks a converter in a fixed order and returns a new, initialized instance on every call.
	 * Mode 2 with a supplied pixel converter wins outright. Otherwise equal format ids with
	 * compatible palettes give a packed copy, and a source of format 1 gets a second copy test
	 * plus a fallback index range check. Everything else goes to the table. The method throws when
	 * nothing fits, so callers never receive null.
	 */
	public static ColorConverter createConverter(int width, int height, int strideIn, IBrushCollection sourcePalette, PixelFormat sourceBuffer, Rectangle2 sourceRect, IBrushCollection destinationPalette, PixelFormat targetBuffer, int strideOut, int resultColorValue, ColorPalette destinationColorPalette, PixelConverter pixelConverter, int fallbackIndex, Object context)
	{
		ColorConverter converter = null;

		// Bits per pixel feed both the palette checks and the fallback index range below.
		final int srcBits = sourceBuffer.getBitsPerPixel();
		final int dstBits = targetBuffer.getBitsPerPixel();

		// mode 2 delegates the conversion to the supplied pixel converter
		if (resultColorValue == 2 && pixelConverter != null)
		{
			// When the mode is 2 but pixelConverter is null, control falls through.
			// isPaletteCompatible then refuses the copy for mode 2, so the result comes from the
			// table or the call throws.
			converter = new CustomColorConverter();
		}
		else if (sourceBuffer.getPixelFormat() == targetBuffer.getPixelFormat() && isPaletteCompatible(sourcePalette, destinationPalette, resultColorValue, srcBits, dstBits))
		{
			// The palette test runs only once the format ids are equal, because && short-circuits.
			// Its null-palette exceptions can therefore fire only for same-format pairs.
			converter = new PackedCopyConverter();
		}
		else if (sourceBuffer.getPixelFormat() == 1)
		{
			// Reached when the first copy test failed or the format ids differ; the copy is
			// retried only when the target is also format 1.
			if (targetBuffer.getPixelFormat() == 1 && isPaletteCompatible(sourcePalette, destinationPalette, resultColorValue, srcBits, dstBits))
			{
				converter = new PackedCopyConverter();
			}
			else if (resultColorValue != 2 && dstBits <= 8 && fallbackIndex >= (1 << dstBits))
			{
				// Applies only to a source of format 1, outside mode 2, with a target of at most 8
				// bits. The fallback index must then be below 2^dstBits: for dstBits 4 that is 16
				// values, so 15 passes and 16 throws. The check bounds it only from above.
				throw new ArgumentOutOfRangeException2("fallbackIndex", StringHelper.concatObjects(new Object[] { "Cannot use fallback index since the index value is out of range for the ", targetBuffer, " format." }));
			}
		}

		// Table lookup covers every pair not settled above, including a format-1 source whose copy
		// test failed and whose fallback index was in range.
		if (converter == null)
		{
			// find converter in the registry table
			converter = findConverter(sourceBuffer, targetBuffer);
		}

		if (converter == null)
		{
			// Null here means either no key exists for this pair of format ids or no entry under
			// it accepted these formats.
			throw new NotImplementedException2(StringHelper.formatWithArgs("Cannot perform conversion from {0} to {1} format.", new Object[] { sourceBuffer, targetBuffer }));
		}

		// Every path initializes here with the same full argument list, so converters created from
		// the table need only a no-argument constructor.
		converter.initialize(width, height, strideIn, sourcePalette, sourceBuffer, sourceRect, destinationPalette, targetBuffer, strideOut, resultColorValue, destinationColorPalette, pixelConverter, fallbackIndex, context);
		return converter;
	}

	/**
	 * Decides whether a straight copy is allowed. In mode 1, both palettes must exist for sides of
	 * 8 bits or fewer, and they must be equivalent. In any other mode only equal bits per pixel
	 * count, and mode 2 is always refused. Example: mode 0 with 24 and 24 bits gives true; with 8
	 * and 24 it gives false.
	 */
	private static boolean isPaletteCompatible(IBrushCollection sourcePalette, IBrushCollection destinationPalette, int resultColorValue, int srcBits, int dstBits)
	{
		boolean supported;
		if (resultColorValue == 1)
		{
			// These null checks ensure arePalettesEquivalent has both palettes whenever it reads
			// them, since it compares entries only when both depths are equal and 8 or fewer.
			if (srcBits <= 8 && sourcePalette == null)
			{
				throw new ArgumentNullException2("sourcePalette", "The source palette must exist for bits count <= 8.");
			}
			if (dstBits <= 8 && destinationPalette == null)
			{
				throw new ArgumentNullException2("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
			}

			supported = arePalettesEquivalent(sourcePalette, destinationPalette, srcBits, dstBits);
		}
		else
		{
			supported = (srcBits == dstBits) && (resultColorValue != 2);
		}

		return supported;
	}

	/**
	 * Returns false when index depths differ, and true for equal depths above 8 bits, where no
	 * palette is consulted. For equal depths of 8 or fewer, the same palette object is accepted at
	 * once. Otherwise each source entry, up to the palette size, must be found in the destination
	 * at the same index.
	 */
	private static boolean arePalettesEquivalent(IBrushCollection sourcePalette, IBrushCollection destinationPalette, int srcIndexLength, int dstIndexLength)
	{
		boolean supported = srcIndexLength == dstIndexLength;
		if (supported && srcIndexLength <= 8)
		{
			supported = ObjectHelper.referenceEquals(sourcePalette, destinationPalette);
			if (!supported)
			{
				supported = true;

				int[] srcOffsets = sourcePalette.getOffsets();
				int[] dstOffsets = destinationPalette.getOffsets();

				// Palette size for an index depth; for example, 4 bits gives 16. Counts are capped
				// at this size, so entries beyond the index range are ignored.
				int srcPaletteLength = 1 << srcIndexLength;
				int dstPaletteLength = 1 << dstIndexLength;

				int srcCount = MathHelper.min(srcOffsets.length, srcPaletteLength);
				int dstCount = MathHelper.min(dstOffsets.length, dstPaletteLength);

				// The destination must hold at least as many usable entries as the source.
				// Example: 2-bit palettes with 3 source and 6 destination entries give counts 3
				// and 4, so 3 entries are compared. With 4 source and 3 destination entries the
				// check fails at once.
				supported = dstCount >= srcCount;
				if (supported)
				{
					int compareCount = MathHelper.min(srcCount, dstCount);
					// Built once, outside the loop. getPatternIndex maps a source entry's value to
					// its index in the destination, and any other index rejects the copy, such as
					// the value at source index 2 turning up at destination index 0.
					CachedPalette cachedDestination = new CachedPalette(destinationPalette);
					for (int patternIndex = 0; patternIndex < compareCount; patternIndex++)
					{
						int srcPattern = srcOffsets[patternIndex];
						int dstIndex = cachedDestination.getPatternIndex(srcPattern);
						if (dstIndex != patternIndex)
						{
							supported = false;
							break;
						}
					}
				}
			}
		}

		return supported;
	}

	/**
	 * Get-or-create for one key's candidate list. It is used only during registration, so repeated
	 * registrations for one pair of ids append to a single list in call order.
	 */
	private static ItemList<ConverterEntry> getEntries(int sourceFormat, int targetFormat)
	{
		// Must be built exactly as in findConverter, or registered entries could never be found.
		long key = ((long) sourceFormat << 32) | targetFormat;
		ItemList<ConverterEntry> entries;
		if (converterTable.containsKey(key))
		{
			entries = converterTable.get(key);
		}
		else
		{
			entries = new ItemList<ConverterEntry>();
			converterTable.put(key, entries);
		}
		return entries;
	}

	/**
	 * Registers an entry that checks only the target format id, which is the same value as the
	 * key's low half.
	 */
	private static <T extends ColorConverter> void addPixelFormatEntry(Class<T> converterClass, int sourceFormat, int targetFormat)
	{
		getEntries(sourceFormat, targetFormat).addItem(new PixelFormatEntry<T>(converterClass, targetFormat));
	}

	/**
	 * The target format id only selects the key; matching compares targetBitDepth with the
	 * target's bits per pixel.
	 */
	private static <T extends ColorConverter> void addBitDepthEntry(Class<T> converterClass, int sourceFormat, int targetFormat, int targetBitDepth)
	{
		getEntries(sourceFormat, targetFormat).addItem(new BitDepthEntry<T>(converterClass, targetBitDepth));
	}

	/**
	 * Files the entry under the target's format id and matches on that id plus its bits per pixel,
	 * ignoring the source's channel layout.
	 */
	private static <T extends ColorConverter> void addFormatEntry(Class<T> converterClass, int sourceFormat, PixelFormat targetFormat)
	{
		getEntries(sourceFormat, targetFormat.getPixelFormat()).addItem(new FormatEntry<T>(converterClass, targetFormat));
	}

	/**
	 * Strictest registration: the target format id and depth must agree, the source's bits per
	 * pixel must equal the channel sum, and the exact channel list must match.
	 */
	private static <T extends ColorConverter> void addBitsEntry(Class<T> converterClass, int sourceFormat, int[] channelBits, PixelFormat targetFormat)
	{
		getEntries(sourceFormat, targetFormat.getPixelFormat()).addItem(new BitsEntry<T>(converterClass, targetFormat, channelBits));
	}

	/**
	 * Looks up the candidate list without creating one, so an unknown pair leaves the table
	 * unchanged and yields null. Walks the list in registration order and returns a new instance
	 * from the first entry that accepts both formats; later entries are not consulted.
	 */
	private static ColorConverter findConverter(PixelFormat sourceBuffer, PixelFormat targetBuffer)
	{
		long key = ((long) sourceBuffer.getPixelFormat() << 32) | targetBuffer.getPixelFormat();

		ColorConverter converter = null;
		if (converterTable.containsKey(key))
		{
			ItemList<ConverterEntry> candidates = converterTable.get(key);
			Iterator<ConverterEntry> enumerator = candidates.getEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					ConverterEntry entry = (ConverterEntry) enumerator.next();
					if (entry.matches(sourceBuffer, targetBuffer))
					{
						converter = entry.create();
						break;
					}
				}
			}
			finally
			{
				// Disposes the enumerator when it supports that, also if matches or create throws,
				// such as the ImageException raised for a converter that cannot be instantiated.
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
				{
					((Disposable) enumerator).dispose();
				}
			}
		}

		return converter;
	}


	/**
	 * A candidate within one key's list. matches inspects the actual formats, and create returns a
	 * new converter each time, leaving initialization to createConverter.
	 */
	private static abstract class ConverterEntry
	{
		public abstract boolean matches(PixelFormat sourceBuffer, PixelFormat targetBuffer);

		public abstract ColorConverter create();
	}

	/**
	 * Lookup keys already fix the target format id, so this entry accepts every pair that reaches
	 * its list.
	 */
	private static class PixelFormatEntry<T extends ColorConverter> extends ConverterEntry
	{
		private final Class<T> targetType;
		private final int pixelFormat;

		public PixelFormatEntry(Class<T> targetType, int pixelFormat)
		{
			this.targetType = targetType;
			this.pixelFormat = pixelFormat;
		}

		@Override
		public boolean matches(PixelFormat sourceBuffer, PixelFormat targetBuffer)
		{
			return targetBuffer.getPixelFormat() == pixelFormat;
		}

		@Override
		public ColorConverter create()
		{
			try
			{
				// Class.newInstance needs an accessible no-argument constructor. Any failure,
				// including an exception thrown by that constructor, becomes an ImageException
				// that carries only the original message.
				return targetType.newInstance();
			}
			catch (Exception ex)
			{
				throw new ImageException(ex.getMessage());
			}
		}
	}

	/**
	 * Decides on the target's bits per pixel alone; the source plays no part beyond selecting the
	 * key.
	 */
	private static class BitDepthEntry<T extends ColorConverter> extends ConverterEntry
	{
		private final Class<T> targetType;
		private final int bitDepth;

		public BitDepthEntry(Class<T> targetType, int bitDepth)
		{
			this.targetType = targetType;
			this.bitDepth = bitDepth;
		}

		@Override
		public boolean matches(PixelFormat sourceBuffer, PixelFormat targetBuffer)
		{
			return targetBuffer.getBitsPerPixel() == bitDepth;
		}

		@Override
		public ColorConverter create()
		{
			try
			{
				return targetType.newInstance();
			}
			catch (Exception ex)
			{
				throw new ImageException(ex.getMessage());
			}
		}
	}

	/**
	 * The format id test repeats what the key fixes, so the bits per pixel decides: a target with
	 * the same id but a different depth is refused.
	 */
	private static class FormatEntry<T extends ColorConverter> extends ConverterEntry
	{
		private final Class<T> targetType;
		private final PixelFormat format;

		public FormatEntry(Class<T> targetType, PixelFormat format)
		{
			this.targetType = targetType;
			this.format = format;
		}

		@Override
		public boolean matches(PixelFormat sourceBuffer, PixelFormat targetBuffer)
		{
			return targetBuffer.getPixelFormat() == format.getPixelFormat() && targetBuffer.getBitsPerPixel() == format.getBitsPerPixel();
		}

		@Override
		public ColorConverter create()
		{
			try
			{
				return targetType.newInstance();
			}
			catch (Exception ex)
			{
				throw new ImageException(ex.getMessage());
			}
		}
	}

	/**
	 * Entry tied to an exact source channel layout as well as a target format. It is the only kind
	 * that looks at the source's bits.
	 */
	private static class BitsEntry<T extends ColorConverter> extends ConverterEntry
	{
		private final Class<T> targetType;
		private final PixelFormat format;
		private final int[] bitCounts;
		/**
		 * Sum of the channel bits, computed once so matches can compare it with the source's bits
		 * per pixel cheaply; {5,6,5} gives 16 and {8,8,8,8} gives 32.
		 */
		private final int totalBits;

		public BitsEntry(Class<T> targetType, PixelFormat format, int[] bitCounts)
		{
			this.targetType = targetType;
			this.format = format;
			this.bitCounts = bitCounts;
			int total = 0;
			for (int bits : bitCounts)
			{
				total += bits;
			}
			this.totalBits = total;
		}

		@Override
		public boolean matches(PixelFormat sourceBuffer, PixelFormat targetBuffer)
		{
			// Scalar tests run first, so the channel array is walked only for sources whose total
			// already fits. A 16-bit {5,5,5,1} source passes the total test against a {5,6,5}
			// entry but fails on the channel list.
			return targetBuffer.getPixelFormat() == format.getPixelFormat() && targetBuffer.getBitsPerPixel() == format.getBitsPerPixel() && totalBits == sourceBuffer.getBitsPerPixel() && matchesBitCounts(sourceBuffer.getChannelBits());
		}

		@Override
		public ColorConverter create()
		{
			try
			{
				return targetType.newInstance();
			}
			catch (Exception ex)
			{
				throw new ImageException(ex.getMessage());
			}
		}

		/**
		 * Compares lengths first, then channel by channel in order, so {5,6,5} and {6,5,5} differ
		 * even though their sums agree.
		 */
		private boolean matchesBitCounts(int[] bitCounts)
		{
			if (bitCounts.length != this.bitCounts.length)
			{
				return false;
			}

			for (int i = 0; i < this.bitCounts.length; i++)
			{
				if (bitCounts[i] != this.bitCounts[i])
				{
					return false;
				}
			}

			return true;
		}
	}
}
