/*
 * Keeps a set of tagged entries keyed by their numeric type, and offers typed getters and setters
 * that read or write particular tag numbers. Each entry is held twice: in a dictionary for lookup
 * by type, and in a list that keeps insertion order for getEntries. addEntry and removeEntry keep
 * the two in step. Setters go through setEnumValue, setOptimizedLongs or setRationalValues, which
 * use getOrCreateEntry to reuse an entry whose data type matches or to replace it. Getters read an
 * entry's first element or whole array and fall back to a default when the entry is absent or of
 * another kind, while validate checks how photometric value, bits per sample, colour map and
 * compression fit together.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.arrays.ByteArrayValue;
import com.aspose.email.internal.arrays.IntArrayValue2;
import com.aspose.email.internal.arrays.LongArrayValue;
import com.aspose.email.internal.arrays.ObjectArrayValue;
import com.aspose.email.internal.arrays.LongTag;
import com.aspose.email.internal.arrays.StringValue;
import com.aspose.email.internal.arrays.UndefinedValue;
import com.aspose.email.internal.codes.CompressionType;
import com.aspose.email.internal.codes.ExtraSamples;
import com.aspose.email.internal.codes.PhotometricInterpretation;
import com.aspose.email.internal.codes.PlanarConfiguration;
import com.aspose.email.internal.codes.ResolutionUnit;
import com.aspose.email.internal.codes.Predictor;
import com.aspose.email.internal.convert.Converter2;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.errors.TypeMismatchException;
import com.aspose.email.internal.imaging.Colors;
import com.aspose.email.internal.imaging.DoublePair;
import com.aspose.email.internal.imaging.ImageBase;
import com.aspose.email.internal.imaging.IntArray;
import com.aspose.email.internal.palette.Palette;
import com.aspose.email.internal.tagfactories.ByteArrayTagFactory;
import com.aspose.email.internal.tagfactories.IntArrayTagFactory;
import com.aspose.email.internal.tagfactories.LongArrayTagFactory;
import com.aspose.email.internal.tagfactories.RationalArrayTagFactory;
import com.aspose.email.internal.tagfactory.TagFactory;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.internal.tiff.Rational;
import com.aspose.email.internal.util.BitHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TiffDirectory extends ImageBase
{
	/**
	 * Lookup by tag type; every value here is the same object that entryList holds, so the two
	 * must only be changed together through addEntry and removeEntry.
	 */
	private final Dictionary<Integer, TiffTag> entries = new Dictionary<Integer, TiffTag>();
	/**
	 * Insertion order of entries; replacing an entry with a different object moves the tag to the
	 * end, while re-adding the same object keeps its place.
	 */
	private final List<TiffTag> entryList = new List<TiffTag>();
	private int byteOrder = 0x4949;
	/**
	 * Set only by setPalette when a non-empty palette is stored and read only by buildPalette;
	 * removing the palette does not reset it.
	 */
	private boolean hasAlpha;

	@Deprecated
	public TiffDirectory()
	{
	}

	/**
	 * Each source tag is passed through copy() before being added, and the tags keep the source's
	 * list order.
	 */
	public TiffDirectory(TiffDirectory directory)
	{        
		if (directory == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		if (directory.entryList != null)
		{
			addEntries(directory.entryList.toArray(new TiffTag[0]));
		}
	}

	/**
	 * Every element must be non-null, because addEntries calls copy() on each one without a check.
	 */
	public TiffDirectory(TiffTag[] tags)
	{
		if (tags == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		addEntries(tags);
	}

	public boolean hasEntry(int tag)
	{
		return entries.containsKey(tag);
	}

	public int getByteOrder()
	{
		return byteOrder;
	}

	/**
	 * Returns an empty array when tag 258 is absent or is not an int array. When it holds fewer
	 * values than samples per pixel and the photometric value is 2, the array is padded. Its last
	 * slots get 8, one for each value in tag 338. Example: {8,8,8} with 4 samples and one value in
	 * tag 338 gives {8,8,8,8}. Slots not covered by tag 338 stay 0.
	 */
	public int[] getBitsPerSample()
	{
		int[] result = readIntArray(258);
		if (result == null)
		{
			result = new int[] {};
		}
		else if (result.length < (getSamplesPerPixel() & 0xFFFF) && getPhotometricInterpretation() == 2)
		{
			int[] bps = new int[getSamplesPerPixel() & 0xFFFF];
			Array.copy(Array.boxing(result), Array.boxing(bps), result.length);
			TiffTag extra = getEntry(338);
			int cnt = 0;
			if (BitHelper.isInstance(extra, IntArrayValue2.class))
			{
				IntArrayValue2 intValues = BitHelper.asType(extra, IntArrayValue2.class);
				if (intValues.getInts() != null)
				{
					cnt = intValues.getInts().length;
				}
			}
			// Extra samples without a bit count get 8 bits each
			while (cnt > 0)
			{
				bps[bps.length - cnt] = 8;
				cnt--;
			}
			result = bps;
		}
		return result;
	}

	/**
	 * Also writes the array length into tag 277, so getSamplesPerPixel follows the number of
	 * values given. A null type skips the enum range check.
	 */
	public void setBitsPerSample(int[] bitsperSample)
	{
		if (bitsperSample == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		if (bitsperSample.length == 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		setShortValues(258, bitsperSample);
		setEnumValue(277, null, (bitsperSample.length & 0xFFFF));
	}

	public int getCompression()
	{
		// Defaults to 1 when the tag is absent; the mask keeps the low 16 bits.
		return getIntValue(259, 1) & 0xFFFF;
	}

	public void setCompression(int compression)
	{
		// Rejects values that are not defined in CompressionType before storing them as a
		// one-element short array.
		setEnumValue(259, BitHelper.typeOf(CompressionType.class), compression);
	}

	public int[] getColorMap()
	{
		return readIntArray(320);
	}

	/**
	 * Needs exactly one sample per pixel and a non-zero bit count, and the length must be 3 times
	 * 2 to the power of bits per pixel. Example: 4 bits gives 3 * 16 = 48 values.
	 */
	public void setColorMap(int[] colorMap)
	{
		if (colorMap == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		if ((getSamplesPerPixel() & 0xFFFF) != 1)
		{
			throw new InvalidOperationException(StringDecoder.decode(""));
		}
		int bitsPerPixel = getBitsPerPixel();
		if (bitsPerPixel == 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(""));
		}
		if (colorMap.length != (int)(3.0 * MathHelper.pow(2.0, bitsPerPixel)))
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		setShortValues(320, colorMap);
	}

	@Override
	public Palette getPalette()
	{
		return buildPalette();
	}

	/**
	 * A null or empty palette removes tag 320. Otherwise the colours are laid out in three blocks:
	 * every red, then every green, then every blue, each block being 2^bitsPerPixel long. Extra
	 * palette colours are dropped and missing ones stay 0. Example: with 2 bits, colour 0xFF8040
	 * at index 1 sets map[1]=255, map[5]=128 and map[9]=64.
	 */
	@Override
	public void setPalette(Palette value)
	{
		Palette myPalette = value;
		if (myPalette == null || myPalette.getCount() == 0)
		{
			removeEntry(320);
		}
		else
		{
			int[] intPalette = myPalette.getColors();
			int paletteCount = myPalette.getCount();
			int bitsPerPixel = getBitsPerPixel();
			if (bitsPerPixel == 0)
			{
				throw new InvalidOperationException(StringDecoder.decode(""));
			}
			int colorCount = (int)MathHelper.pow(2.0, bitsPerPixel);
			int[] colorMap = new int[3 * colorCount];
			int usedPalette = MathHelper.min(paletteCount, colorCount);
			for (int index = 0; index < usedPalette; index++)
			{
				int color = intPalette[index];
				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = color & 0xFF;
				red = (byte)red;
				red = red & 0xFF;
				colorMap[index] = red;
				green = (byte)green;
				green = green & 0xFF;
				colorMap[index + colorCount] = green;
				blue = (byte)blue;
				blue = blue & 0xFF;
				colorMap[index + colorCount * 2] = blue;
			}
			// setColorMap can still throw here when samples per pixel is not 1, and in that case
			// hasAlpha stays unchanged.
			setColorMap(colorMap);
			hasAlpha = myPalette.hasAlpha();
		}
	}

	public int getExtraSamples()
	{
		return getIntValue(338, 0) & 0xFFFF;
	}

	public void setExtraSamples(int extraSamples)
	{
		setEnumValue(338, BitHelper.typeOf(ExtraSamples.class), extraSamples);
	}

	public int getFillOrder()
	{
		return getIntValue(266, 1) & 0xFFFF;
	}

	public String getInkNames()
	{
		return getString(333);
	}

	public int getPhotometricInterpretation()
	{
		// Defaults to 0 when the tag is absent.
		return BitHelper.castToUInt16(getIntValue(262, 0), 8);
	}

	public void setPhotometricInterpretation(int photometricInterpretation)
	{
		setEnumValue(262, BitHelper.typeOf(PhotometricInterpretation.class), photometricInterpretation);
	}

	public int getPlanarConfiguration()
	{
		return BitHelper.castToUInt16(getIntValue(284, 1), 8);
	}

	public void setPlanarConfiguration(int planarConfiguration)
	{
		setEnumValue(284, BitHelper.typeOf(PlanarConfiguration.class), planarConfiguration);
	}

	public int getResolutionUnit()
	{
		// Defaults to 2 when the tag is absent.
		return BitHelper.castToUInt16(getIntValue(296, (int)2), 8);
	}

	public void setResolutionUnit(int resolutionUnit)
	{
		setEnumValue(296, BitHelper.typeOf(ResolutionUnit.class), resolutionUnit);
	}

	public long getRowsPerStrip()
	{
		// Defaults to 0xFFFFFFFF when absent; getNumericValue accepts the entry whether it is
		// stored as bytes, shorts or longs.
		return getNumericValue(278, 0xFFFFFFFFL);
	}

	public void setRowsPerStrip(long rowsPerStrip)
	{
		// With shortPrefered false the byte branch is never taken, so the value is stored as a
		// short up to 65535 and as a long above that.
		setOptimizedLongs(278, new long[] { rowsPerStrip }, false);
	}

	/**
	 * When tag 339 is absent, the result holds one value of 1 for each sample per pixel.
	 */
	public int[] getSampleFormat()
	{
		int[] result;
		int[] valueAsArray = readIntArray(339);
		if (valueAsArray == null)
		{
			result = new int[getSamplesPerPixel()];
			for (int index = 0; index < result.length; index++)
			{
				result[index] = 1;
			}
		}
		else
		{
			result = new int[valueAsArray.length];
			for (int index = 0; index < valueAsArray.length; index++)
			{
				result[index] = BitHelper.castToInt32(valueAsArray[index], 8);
			}
		}
		return result;
	}

	public void setSampleFormat(int[] sampleFormat)
	{
		// The array length must equal the current samples per pixel, so setBitsPerSample should be
		// called first.
		checkArrayLength(Array.boxing(sampleFormat), BitHelper.castToInt32(getSamplesPerPixel(), 8), StringDecoder.decode(""));
		int[] newSampleFormat = new int[sampleFormat.length];
		for (int index = 0; index < sampleFormat.length; index++)
		{
			newSampleFormat[index] = (sampleFormat[index]);
		}
		setShortValues(339, newSampleFormat);
	}

	public int getSamplesPerPixel()
	{
		return getIntValue(277, 1);
	}

	public long[] getStripByteCounts()
	{
		// Returns null when the tag is absent or its value is not an array.
		return readLongArray(279);
	}

	public void setStripByteCounts(long[] stripByteCounts)
	{
		setOptimizedLongs(279, stripByteCounts, false);
	}

	public long[] getStripOffsets()
	{
		return readLongArray(273);
	}

	public void setStripOffsets(long[] stripOffsets)
	{
		setOptimizedLongs(273, stripOffsets, false);
	}

	@Override
	public DoublePair getResolution()
	{
		return super.getResolution();
	}

	/**
	 * Besides storing the pair in the base class, writes tags 282 and 283 as rationals with
	 * denominator 1. Example: 96.0 becomes 96/1. A null pair stores an entry holding a null item
	 * instead of removing the tags.
	 */
	@Override
	public void setResolution(DoublePair value)
	{
		super.setResolution(value);
		if (value != null)
		{
			setXResolution(new Rational(BitHelper.castToUInt32(value.getFirst(), 14), (long)1));
			setYResolution(new Rational(BitHelper.castToUInt32(value.getSecond(), 14), (long)1));
		}
		else
		{
			setXResolution((Rational)null);
			setYResolution((Rational)null);
		}
	}

	public Rational getXResolution()
	{
		return getRational(282);
	}

	public void setXResolution(Rational xResolution)
	{
		setEnumRational(282, null, xResolution);
	}

	public Rational getYResolution()
	{
		return getRational(283);
	}

	public void setYResolution(Rational yResolution)
	{
		setEnumRational(283, null, yResolution);
	}

	public long getT4Options()
	{
		// Only a LongArrayValue entry is read, so a tag stored in another form gives 0.
		return BitHelper.castToUInt32(getLongValue(292, 0), 10);
	}

	public int getPredictor()
	{
		return BitHelper.castToUInt16(getIntValue(317, (int)1), 8);
	}

	public void setPredictor(int predictor)
	{
		setEnumValue(317, BitHelper.typeOf(Predictor.class), predictor);
	}

	public long getImageLength()
	{
		// Defaults to 0 when absent; like the width, it accepts any array-valued entry.
		return getNumericValue(257, 0);
	}

	public void setImageLength(long imageLength)
	{
		setOptimizedLongs(257, new long[] { imageLength }, false);
	}

	public long getImageWidth()
	{
		return getNumericValue(256, 0);
	}

	public void setImageWidth(long imageWidth)
	{
		setOptimizedLongs(256, new long[] { imageWidth }, false);
	}

	public byte[] getIccProfile()
	{
		// Only an UndefinedValue entry yields bytes; any other kind of entry gives null.
		TiffTag tag = getEntry(34675);
		if (tag != null && tag instanceof UndefinedValue)
		{
			return ((UndefinedValue)tag).getBytes();
		}
		return null;
	}

	public TiffTag[] getEntries()
	{
		// Returns a new array in insertion order.
		return entryList.toArray(new TiffTag[0]);
	}

	/**
	 * Sums the bits per sample, including any padding that getBitsPerSample adds. Example:
	 * {8,8,8,8} gives 32. An empty array gives 0, which setColorMap and setPalette reject.
	 */
	public int getBitsPerPixel()
	{
		int bps = 0;
		int[] bitsPerSample = getBitsPerSample();
		if (bitsPerSample != null)
		{
			for (int index = 0; index < bitsPerSample.length; index++)
			{
				bps += BitHelper.castToInt32(bitsPerSample[index], 8);
			}
		}
		return bps;
	}

	public boolean removeEntry(int key)
	{
		boolean result = false;
		if (entries.containsKey(key))
		{
			TiffTag tag2Remove = entries.get_Item(key);
			entries.removeItemByKey(key);
			entryList.removeItem(tag2Remove);
			result = true;
		}
		return result;
	}

	public void validate()
	{
		checkValid(false);
	}

	/**
	 * Replaces any entry of the same type. The old object leaves the list and the new one is
	 * appended, unless it is the same object, which keeps its position.
	 */
	public void addEntry(TiffTag tiffTag)
	{
		if (tiffTag == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		TiffTag existing = entries.containsKey(tiffTag.getType()) ? entries.get_Item(tiffTag.getType()) : null;
		if (existing != tiffTag)
		{
			if (existing != null)
			{
				entryList.removeItem(existing);
			}
			entryList.addItem(tiffTag);
		}
		entries.set_Item(tiffTag.getType(), tiffTag);
	}

	public TiffTag getEntry(int key)
	{
		TiffTag result = null;
		if (entries.containsKey(key))
		{
			result = entries.get_Item(key);
		}
		return result;
	}

	/**
	 * Counts the non-null entries that are not LongTag instances and whose hasCount() is true.
	 */
	public static int countEntries(TiffTag[] entries)
	{
		int count = 0;
		if (entries != null)
		{
			for (TiffTag entry : entries)
			{
				if (entry == null)
					continue;

				if (BitHelper.isInstance(entry, LongTag.class))
					continue;
				else if (!entry.hasCount())
					continue;

				count += 1;
			}
		}
		return count;
	}

	/**
	 * Returns null when there is no colour map or it has fewer than 3 values. The map is split
	 * into the same red, green and blue blocks that setPalette writes.
	 */
	private Palette buildPalette()
	{
		IntArray palette = null;
		int[] colorMap = getColorMap();
		if (colorMap != null)
		{
			int flaggedCount = 0;
			for (int index = 0; index < colorMap.length; index++)
			{
				// A single value above 255 marks the whole map as 16-bit, so every value is
				// shifted down; values that were 255 or less then become 0.
				if (BitHelper.castToUInt16(colorMap[index], 8) > 255)
				{
					flaggedCount = 1;
					break;
				}
			}
			int[] correctedMap = null;
			if (flaggedCount != 0)
			{
				// 16-bit colour map entries: keep only the high byte
				correctedMap = new int[colorMap.length];
				for (int index = 0; index < correctedMap.length; index++)
				{
					// Keeps the high byte of each 16-bit value. Example: 65535 becomes 255 and
					// 0x8000 becomes 128.
					correctedMap[index] = BitHelper.castToUInt16(BitHelper.castToUInt16(colorMap[index], 8) >> 8 & 0xFF, 9);
				}
			}
			else
			{
				correctedMap = colorMap;
			}
			int colorCount = correctedMap.length / 3;
			if (colorCount > 0)
			{
				int[] paletteMap = new int[colorCount];
				for (int index = 0; index < paletteMap.length; index++)
				{
					paletteMap[index] = Colors.fromRgb(BitHelper.castToInt32(correctedMap[index], 8), BitHelper.castToInt32(correctedMap[index + colorCount], 8), BitHelper.castToInt32(correctedMap[index + colorCount * 2], 8));
				}
				palette = new IntArray(paletteMap, hasAlpha);
			}
		}
		return palette;
	}

	/**
	 * Throws when the array is null or its length differs from the expected one; entryName is
	 * appended to the message.
	 */
	private void checkArrayLength(Array array, int length, String entryName)
	{
		if (array == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(""));
		}
		if (array.getLength() != length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""), (StringUtil.concatAll(new String[] { StringDecoder.decode(""), entryName })));
		}
	}

	/**
	 * Converts each element with Converter2.toInt64, so byte, short or long storage all come back
	 * as longs.
	 */
	private long[] readLongArray(int entryType)
	{
		long[] result = null;
		TiffTag tag = getEntry(entryType);
		if (tag != null && BitHelper.isInstance(tag.getValue(), Array.class))
		{
			Array ar = BitHelper.asType(tag.getValue(), Array.class);
			result = new long[ar.getLength()];
			for (int index = 0; index < ar.getLength(); index++)
			{
				result[index] = Converter2.toInt64(ar.getValue(index));
			}
		}
		return result;
	}

	// Stores the values with the smallest data type that holds them (1 = byte, 3 = short, 4 = long)
	private void setOptimizedLongs(int entryType, long[] data, boolean shortPrefered)
	{
		long largestValue = 0;
		for (int index = 0; index < data.length; index++)
		{
			if (BitHelper.castToUInt32(data[index], 10) > BitHelper.castToUInt32(largestValue, 10))
			{
				largestValue = data[index];
			}
		}
		if (shortPrefered && (BitHelper.castToUInt32(largestValue, 10) <= 255))
		{
			byte[] byteData = new byte[data.length];
			for (int index = 0; index < data.length; index++)
			{
				byteData[index] = BitHelper.castToByte(data[index], 10);
			}
			TiffTag tag = getEntry(entryType);
			// An existing entry with another data type is removed first, so the new entry is
			// created with the matching type.
			if (tag != null && tag.getDataType() != 1)
			{
				removeEntry(entryType);
			}
			setByteValues(entryType, byteData);
		}
		else if (BitHelper.castToUInt32(largestValue, 10) <= BitHelper.castToUInt16(65535, 8))
		{
			int[] intData = new int[data.length];
			for (int index = 0; index < data.length; index++)
			{
				intData[index] = BitHelper.castToUInt16(data[index], 10);
			}
			TiffTag tag = getEntry(entryType);
			if (tag != null && tag.getDataType() != 3)
			{
				removeEntry(entryType);
			}
			setShortValues(entryType, intData);
		}
		else
		{
			TiffTag tag = getEntry(entryType);
			if (tag != null && tag.getDataType() != 4)
			{
				removeEntry(entryType);
			}
			setLongValues(entryType, data);
		}
	}

	private void addEntries(TiffTag[] newEntries)
	{
		// Each element is copied before being added, so the caller's tag objects are not the ones
		// stored.
		for (TiffTag t : newEntries)
		{
			addEntry(t.copy());
		}
	}

	private void setByteValues(int entryType, byte[] values)
	{
		// The cast holds because getOrCreateEntry returns either a factory-made tag or an existing
		// tag whose data type matches the factory's.
		ByteArrayValue tiffTag = (ByteArrayValue)getOrCreateEntry(entryType, new ByteArrayTagFactory());
		tiffTag.setData(values);
		addEntry(tiffTag);
	}

	private void setShortValues(int entryType, int[] values)
	{
		IntArrayValue2 tiffTag = (IntArrayValue2)getOrCreateEntry(entryType, new IntArrayTagFactory());
		tiffTag.setInts(values);
		addEntry(tiffTag);
	}

	private void setLongValues(int entryType, long[] values)
	{
		LongArrayValue tiffTag = (LongArrayValue)getOrCreateEntry(entryType, new LongArrayTagFactory());
		tiffTag.setData(values);
		addEntry(tiffTag);
	}

	private void setRationalValues(int entryType, Rational[] values)
	{
		ObjectArrayValue tiffTag = (ObjectArrayValue)getOrCreateEntry(entryType, new RationalArrayTagFactory());
		tiffTag.setItems(values);
		addEntry(tiffTag);
	}

	private void setEnumValue(int entryType, RuntimeType t, int value)
	{
		// With a null type there is no range check. A Java Enum is not involved here: the check
		// goes through the library's own Enum.isDefined.
		if ((t != null) && !com.aspose.email.system.Enum.isDefined(t, BitHelper.box(value)))
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		// The value is always stored as a one-element short array, even for enum-typed tags.
		setShortValues(entryType, new int[] { value });
	}

	private void setEnumRational(int entryType, RuntimeType t, Rational value)
	{
		// Callers in this class pass a null type, so the value is stored without a check.
		if ((t != null) && !com.aspose.email.system.Enum.isDefined(t, value))
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		setRationalValues(entryType, new Rational[] { value });
	}

	private int[] readIntArray(int entryType)
	{
		int[] result = null;
		// Gives null both when the entry is absent and when it is stored as something other than
		// an int array.
		IntArrayValue2 intArray = BitHelper.asType(getEntry(entryType), IntArrayValue2.class);
		if (intArray != null)
		{
			result = intArray.getInts();
		}
		return result;
	}

	/**
	 * Returns the first value, or the default when the entry is absent, of another type, null or
	 * empty.
	 */
	private int getIntValue(int entryType, int defaultValue)
	{
		int result = defaultValue;
		IntArrayValue2 intArray = BitHelper.asType(getEntry(entryType), IntArrayValue2.class);
		if ((intArray != null) && (intArray.getInts() != null) && (intArray.getInts().length > 0))
		{
			result = intArray.getInts()[0];
		}
		return result;
	}

	private long getLongValue(int entryType, long defaultValue)
	{
		long result = defaultValue;
		LongArrayValue longArray = BitHelper.asType(getEntry(entryType), LongArrayValue.class);
		if ((longArray != null) && (longArray.getData() != null) && (longArray.getData().length > 0))
		{
			result = longArray.getData()[0];
		}
		return result;
	}

	/**
	 * Accepts any entry whose value is a non-empty array and converts its first element to long,
	 * unlike getIntValue and getLongValue, which each accept only one tag class.
	 */
	private long getNumericValue(int entryType, long defaultValue)
	{
		long result;
		TiffTag tag = getEntry(entryType);
		if ((tag != null) && (tag.getValue() != null) && BitHelper.isInstance(tag.getValue(), Array.class) && BitHelper.asType(tag.getValue(), Array.class).getLength() > 0)
		{
			result = Converter2.toInt64((Object)BitHelper.asType(tag.getValue(), Array.class).getValue(0));
		}
		else
		{
			result = defaultValue;
		}
		return result;
	}

	private Rational getRational(int entryType)
	{
		Rational result = null;
		ObjectArrayValue rationalArray = BitHelper.asType(getEntry(entryType), ObjectArrayValue.class);
		if ((rationalArray != null) && (rationalArray.getItems() != null) && (rationalArray.getItems().length > 0))
		{
			result = rationalArray.getItems()[0];
		}
		return result;
	}

	private String getString(int entryType)
	{
		String result = null;
		StringValue stringValue = BitHelper.asType(getEntry(entryType), StringValue.class);
		if (stringValue != null)
		{
			result = stringValue.getText();
		}
		return result;
	}

	/**
	 * Builds a fresh tag through the factory on every call and uses it only for its data type
	 * unless it is needed. A matching existing tag is returned so the caller updates it in place.
	 * A mismatched one is removed and the new tag is returned, and the caller must then add it
	 * with addEntry.
	 */
	private TiffTag getOrCreateEntry(int entryTag, TagFactory valFactory)
	{
		TiffTag newTag = valFactory.create(entryTag);
		TiffTag existingTag = null;
		if (entries.containsKey(entryTag))
		{
			existingTag = entries.get_Item(entryTag);
			if ((existingTag.getDataType() != newTag.getDataType()))
			{
				removeEntry(entryTag);
				existingTag = null;
			}
		}
		if (existingTag == null)
		{
			existingTag = newTag;
		}
		return existingTag;
	}

	/**
	 * With asBool false, as validate passes, the first mismatch throws TypeMismatchException; with
	 * true it returns false instead. The compression check runs only when the photometric check
	 * passed.
	 */
	private boolean checkValid(boolean asBool)
	{
		boolean isOK = true;
		int[] bits = getBitsPerSample();
		int v = getPhotometricInterpretation();
		switch (v)
		{
			// Photometric values 0 and 1 need exactly one bits-per-sample value.
			case 0:
			case 1:
				if (bits.length != 1)
				{
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				break;
			case 2:
				// Value 2 needs at least three bits-per-sample values.
				if (bits.length < 3)
				{
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				break;
			case 3:
				// Value 3 needs one bits-per-sample value and a colour map whose length fits that
				// bit count.
				if (bits.length != 1)
				{
					if (asBool)
					{
						isOK = false;
						break;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				int[] colors = getColorMap();
				if (colors == null)
				{
					if (asBool)
					{
						isOK = false;
						break;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				// Example: bits[0] = 8 gives 3 * 256 = 768 expected entries.
				int expectedLength = BitHelper.castToInt32(3.0 * MathHelper.pow(2.0, BitHelper.castToDouble(bits[0], 8)), 14);
				if (colors.length != expectedLength)
				{
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				break;

			case 6:
				// Value 6 needs three bits-per-sample values and compression 6 or 7.
				if (bits.length != 3)
				{
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringDecoder.decode(""));
					}
				}
				else if ((getCompression() != 7) && (getCompression() != 6))
				{
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringUtil.concatAll(new String[] { StringDecoder.decode(""), com.aspose.email.system.Enum.getName(PhotometricInterpretation.class, v), StringDecoder.decode("") }));
					}
				}
				break;

			// Any other photometric value fails.
			default:
				if (asBool)
				{
					isOK = false;
				}
				else
				{
					throw new TypeMismatchException(StringUtil.format(StringDecoder.decode(""), new Object[] { com.aspose.email.system.Enum.getName(PhotometricInterpretation.class, v) }));
				}
		}

		if (isOK)
		{
			int v2 = getCompression();
			switch (v2)
			{
				// These compressions need a single 1-bit sample with photometric value 0 or 1.
				case 2:
				case 3:
				case 4:
				case 32771:
					if (bits.length != 1)
					{
						if (asBool)
						{
							isOK = false;
						}
						else
						{
							throw new TypeMismatchException(StringUtil.concatAll(new String[] { StringDecoder.decode(""), com.aspose.email.system.Enum.getName(CompressionType.class, v2), StringDecoder.decode("") }));
						}
					}
					else if ((v != 1) && (v != 0))
					{
						if (asBool)
						{
							isOK = false;
						}
						else
						{
							throw new TypeMismatchException(StringUtil.concatAll(new String[] { StringDecoder.decode(""), com.aspose.email.system.Enum.getName(CompressionType.class, v2), StringDecoder.decode("") }));
						}
					}
					else if (BitHelper.castToUInt16(bits[0], 8) != 1)
					{
						if (asBool)
						{
							isOK = false;
						}
						else
						{
							throw new TypeMismatchException(StringUtil.concatAll(new String[] { StringDecoder.decode(""), com.aspose.email.system.Enum.getName(CompressionType.class, v2), StringDecoder.decode("") }));
						}
					}
					break;

				// These compressions are accepted with no further checks.
				case 1:
				case 5:
				case 8:
				case 32773:
				case 32946:
					break;

				// Compression 7 is accepted only with photometric value 1, 2 or 6.
				case 7:
					if ((v != 1) && (v != 2) && (v != 6))
					{
						if (asBool)
						{
							isOK = false;
						}
						else
						{
							throw new TypeMismatchException(StringUtil.concatAll(new String[] { StringDecoder.decode(""), com.aspose.email.system.Enum.getName(CompressionType.class, v2), StringDecoder.decode("") }));
						}
					}
					break;

				// Any compression value not listed fails.
				default:
					if (asBool)
					{
						isOK = false;
					}
					else
					{
						throw new TypeMismatchException(StringUtil.format(StringDecoder.decode(""), new Object[] { BitHelper.box(v2) }));
					}
			}
		}
		return isOK;
	}
}
