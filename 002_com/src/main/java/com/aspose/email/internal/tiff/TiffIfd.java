/*
 * Keeps one TIFF image file directory as a set of tagged entries and offers typed getters and
 * setters over those tags, covering palette, resolution, strip and sample layout values. Each
 * typed setter goes through a set helper, then getOrCreateEntry, then addEntry, so a tag holds one
 * entry whose type matches the value written, and the lookup dictionary and the ordered list stay
 * in step. Reads go through small helpers that return a default or null when a tag is absent or
 * holds another entry type. validate checks that photometric, bits per sample, color map and
 * compression agree, and throws on the first mismatch.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.codes2.CompressionType;
import com.aspose.email.internal.codes2.ExtraSamplesType;
import com.aspose.email.internal.codes2.PhotometricType;
import com.aspose.email.internal.codes2.PlanarConfigType;
import com.aspose.email.internal.codes2.PredictorType;
import com.aspose.email.internal.codes2.ResolutionUnitType;
import com.aspose.email.internal.conversion.Converter;
import com.aspose.email.internal.exceptions.TiffFormatException;
import com.aspose.email.internal.imaging2.ColorSettings;
import com.aspose.email.internal.imaging2.ColorTable;
import com.aspose.email.internal.imaging2.ColorUtil;
import com.aspose.email.internal.imaging2.Offset;
import com.aspose.email.internal.palettes.IntBuffer;
import com.aspose.email.internal.tiffabstractions.EntryFactory;
import com.aspose.email.internal.tiffcommon.IfdEntry;
import com.aspose.email.internal.tiff2.LongPair;
import com.aspose.email.internal.tifffactories.ByteEntryFactory;
import com.aspose.email.internal.tifffactories.IntEntryFactory;
import com.aspose.email.internal.tifffactories.LongEntryFactory;
import com.aspose.email.internal.tifffactories.RationalEntryFactory;
import com.aspose.email.internal.tiffvalues.AsciiValue;
import com.aspose.email.internal.fieldvalues.ByteArrayValue;
import com.aspose.email.internal.tiffvalues.IccProfileValue;
import com.aspose.email.internal.tiffvalues.IntArrayValue;
import com.aspose.email.internal.fieldvalues.LongArrayValue;
import com.aspose.email.internal.fieldvalues.ObjectArrayValue;
import com.aspose.email.internal.tiffvalues.SubIfdValue;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.SystemType;
import com.aspose.email.system.Array;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents TIFF image file directory.
 */
public class TiffIfd extends ColorSettings
{
	/**
	 * Lookup by tag id; holds the same entries as entryList, one per tag, and addEntry and
	 * removeEntry keep the two in step.
	 */
	private final Dictionary<Integer, IfdEntry> entries = new Dictionary<Integer, IfdEntry>();
	/**
	 * Keeps entries in insertion order for getEntries; a replaced tag moves to the end, while
	 * re-adding the same instance keeps its place.
	 */
	private final List<IfdEntry> entryList = new List<IfdEntry>();

	/**
	 * Nothing in this class assigns it after this initializer, so getByteOrder returns 0x4949.
	 */
	private int byteOrder = 0x4949;
	/**
	 * Set by setColorSpace from the incoming buffer and handed to the ColorTable that buildPalette
	 * creates, so the flag carries over when a palette is written and read back.
	 */
	private boolean compactPalette;

	/** 
	 Initializes a new instance of the  {@link TiffIfd} class.
	*/
	@Deprecated
	public TiffIfd()
	{
	}

	/** 
	 Initializes a new instance of the  {@link TiffIfd} class using specified instance of the {@link TiffIfd} class.
	 
	 @param ifd Instance of the {@link TiffIfd} class.
	*/
	public TiffIfd(TiffIfd ifd)
	{
		if (ifd == null)
		{
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		}
		if (ifd.entryList != null)
		{
			// Goes through addEntries, which stores the result of copy() for each source entry
			// rather than the source's own entry objects.
			this.addEntries(ifd.entryList.toArray(new IfdEntry[0]));
		}
	}

	/** 
	 Initializes a new instance of the  {@link TiffIfd} class using specified entries.
	 
	 @param entries Array of the {@link IfdEntry} objects.
	*/
	public TiffIfd(IfdEntry[] entries)
	{
		if (entries == null)
		{
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		}

		// Duplicate tag ids in the array collapse to the last one, because addEntry replaces an
		// existing entry with the same tag id.
		this.addEntries(entries);
	}

	/** 
	 Returns a value indicating whether the {@link TiffIfd} contains specified tag ID.
	 
	 @param tagId Tag ID.
	 
	 @return{@code true} if tag exists. Otherwise {@code false}.
	*/
	public boolean containsTag(int tagId)
	{
		return this.entries.containsKey(tagId);
	}

	/** 
	 Gets TIFF byte order.
	*/
	public int getByteOrder()
	{
		return this.byteOrder;
	}

	/** 
	 Gets number of bits per each sample.
	 
	 @return Array of integers that contains number of bits per each sample.
	*/
	public int[] getBitsPerSample()
	{
		// A missing tag yields {1}; a stored list is padded only for photometric 2, and only when
		// it has fewer values than the low 16 bits of the sample count.
		int[] bitDepth = this.getIntArray(258);
		if (bitDepth == null)
		{
			bitDepth = new int[] { 1 };
		}
		else if ((bitDepth.length < (this.getSamplesPerPixel() & 0xffff)) && this.getPhotometric() == 2)
		{
			int[] newBpp = new int[this.getSamplesPerPixel() & 0xffff];
			Array.copy(Array.boxing(bitDepth), Array.boxing(newBpp), bitDepth.length);

			// The last slots, one per value in the extra-samples entry, are set to 8 bits, and
			// copied leading values keep their depths. Example: stored {8,8,8}, four samples and
			// one extra-sample value give {8,8,8,8}.
			IfdEntry entry = this.getEntry(338);
			int extraCount = 0;
			if (Converter.is(entry, IntArrayValue.class))
			{
				IntArrayValue intArray = Converter.as(entry, IntArrayValue.class);
				if (intArray.getValues() != null)
				{
					extraCount = intArray.getValues().length;
				}
			}

			for (int i = extraCount; i > 0; i--)
			{
				newBpp[newBpp.length - i] = 8;
			}

			bitDepth = newBpp;
		}
		return bitDepth;
	}

	/** 
	 Sets number of bits for each samples.
	 
	 @param value Array of integers that contains bits per sample.
	*/
	public void setBitsPerSample(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		}
		if (value.length == 0)
		{
			throw new ArgumentOutOfRangeException(StringTable.Decoder.decode(""), StringTable.Decoder.decode(""));
		}

		this.setIntTag(258, value);
		// Also writes the sample count as the array length, so getSamplesPerPixel matches
		// getBitsPerSample; no enum type is passed, so the count is not range-checked.
		this.setEnumTag(277, null, value.length & 0xffff);
	}

	/** 
	 Gets the compression scheme used on the image data.
	*/
	public int getCompression()
	{
		// An absent or non-integer entry yields 1; only the low 16 bits are returned.
		return this.getIntValue(259, 1) & 0xffff;
	}

	public void setCompression(int value)
	{
		// setEnumTag throws ArgumentOutOfRangeException for values that CompressionType does not
		// define, before anything is written; the other enum setters below work the same way with
		// their own types.
		setEnumTag(259, Converter.typeOf(CompressionType.class), value);
	}

	public int[] getColorMap()
	{
		// Null when the tag is absent or is not stored as an int entry.
		return this.getIntArray(320);
	}

	public void setColorMap(int[] value)
	{
		if (value == null)
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		if (((int) this.getSamplesPerPixel() & 0xffff) != 1)
			throw new InvalidOperationException(StringTable.Decoder.decode(""));


		int bpp = this.getBitsPerPixel();
		if (bpp == 0)
			throw new InvalidOperationException(StringTable.Decoder.decode(""));
		// Only single-sample images may carry a color map, and it must hold three planes of 2^bpp
		// values: bpp 8 requires 768 values, bpp 4 requires 48.
		int requiredLength = (int)(3.0 * MathHelper.pow(2.0, bpp));
		if (value.length != requiredLength)
			throw new ArgumentOutOfRangeException(StringTable.Decoder.decode(""), StringTable.Decoder.decode(""));

		this.setIntTag(320, value);
	}

	@Override
	public IntBuffer getColorSpace()
	{
		return this.buildPalette();
	}

	@Override
	public void setColorSpace(IntBuffer buffer)
	{
		// A null or empty buffer removes the color map tag instead of writing one.
		if (buffer == null || buffer.getCount() == 0)
			this.removeEntry(320);
		else
		{
			int[] palette = buffer.getEntries();
			int paletteLength = buffer.getCount();

			int bpp = this.getBitsPerPixel();
			if (bpp == 0)
				throw new InvalidOperationException(StringTable.Decoder.decode(""));

			// Colors are packed as 0xRRGGBB and split into three planes of length 2^bpp; for bpp 2
			// the red of color i goes to index i, green to i+4 and blue to i+8 of a 12-value
			// table.
			int length = (int)MathHelper.pow(2.0, bpp);

			int[] colorTable = new int[3 * length];

			// Palette colors beyond 2^bpp are dropped and missing ones leave zeros, so the table
			// has the length setColorMap requires.
			int count = MathHelper.min(paletteLength, length);
			for (int i = 0; i < count; i++)
			{
				int color = palette[i];
				int red = (color >> 16) & 255;
				int green = (color >> 8) & 255;
				int blue = color & 255;

				colorTable[i] = (byte)red & 0xFF;
				colorTable[i + length] = (byte)green & 0xFF;
				colorTable[i + length * 2] = (byte)blue & 0xFF;
			}

			this.setColorMap(colorTable);
			// Updated only after setColorMap succeeds, so a rejected table leaves the previous
			// flag.
			this.compactPalette = buffer.isCompact();
		}

	}

	public int getExtraSamples()
	{
		// Defaults to 0 when no int entry holds the tag.
		return this.getIntValue(338, 0) & 0xffff;
	}

	public void setExtraSamples(int value)
	{
		setEnumTag(338, Converter.typeOf(ExtraSamplesType.class), value);
	}


	public int getFillOrder()
	{
		return this.getIntValue(266, 1) & 0xffff;
	}


	public String getInkNames()
	{
		// Null when the tag is absent or not an ASCII entry.
		return this.getStringValue(333);
	}

	public int getPhotometric()
	{
		return Converter.castToInt(this.getIntValue(262, 0), 8);
	}

	public void setPhotometric(int value)
	{
		setEnumTag(262, Converter.typeOf(PhotometricType.class), value);
	}

	public int getPlanarConfig()
	{
		return Converter.castToInt(this.getIntValue(284, 1), 8);
	}

	public void setPlanarConfig(int value)
	{
		setEnumTag(284, Converter.typeOf(PlanarConfigType.class), value);
	}

	public int getResolutionUnit()
	{
		return (Converter.castToInt((this.getIntValue(296, 2)), 8));
	}

	public void setResolutionUnit(int value)
	{
		setEnumTag(296, Converter.typeOf(ResolutionUnitType.class), value);
	}

	public long getRowsPerStrip()
	{
		// An absent tag yields 0xFFFFFFFF, the largest unsigned 32-bit value; it is held in a long
		// so it stays positive.
		return this.getLongFromArray(278, 0xFFFFFFFFL);
	}

	public void setRowsPerStrip(long value)
	{
		// setLongArrayTag is called with byte storage disallowed, so the value is stored as an int
		// entry up to 0xffff and as a long entry above that.
		this.setLongArrayTag(278, new long[] { value }, false);
	}

	public int[] getSampleFormat()
	{
		int[] result = this.getIntArray(339);
		if (result == null)
		{
			// With no sample-format tag, the result holds one value of 1 per sample, so its length
			// follows getSamplesPerPixel.
			result = new int[this.getSamplesPerPixel()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = 1;
			}
		}
		else
		{
			int[] temp = new int[result.length];
			for (int i = 0; i < result.length; i++)
			{
				temp[i] = Converter.convertToInt(result[i], 8);
			}
			result = temp;
		}

		return result;
	}

	public void setSampleFormat(int[] value)
	{
		// The array must hold exactly as many values as there are samples per pixel; a null or
		// wrong-length array throws before the tag changes.
		this.validateLength(Array.boxing(value), Converter.convertToInt(this.getSamplesPerPixel(), 8), StringTable.Decoder.decode(""));
		int[] result = new int[value.length];
		for (int i = 0; i < value.length; i++)
		{
			result[i] = value[i];
		}
		this.setIntTag(339, result);
	}

	public int getSamplesPerPixel()
	{
		return this.getIntValue(277, 1);
	}

	public long[] getStripByteCounts()
	{
		// Values are widened to long whatever the stored entry type, so offsets written as an int
		// entry read back the same; null when absent.
		return (long[])this.getLongArray(279);
	}

	public void setStripByteCounts(long[] value)
	{
		this.setLongArrayTag(279, value, false);
	}

	public long[] getStripOffsets()
	{
		return (long[])this.getLongArray(273);
	}

	public void setStripOffsets(long[] value)
	{
		this.setLongArrayTag(273, value, false);
	}

	@Override
	public Offset getPalette()
	{
		return super.getPalette();
	}

	@Override
	public void setPalette(Offset value)
	{
		// Besides storing the value in the base class, its X and Y are written as resolution
		// rationals with denominator 1, so 96.0 and 72.0 become 96/1 and 72/1. A null value passes
		// null to both resolution setters.
		super.setPalette(value);
		if (value != null)
		{
			this.setXResolution(new LongPair(Converter.castToLong(Double.valueOf(value.getX()), 14), 1L));
			this.setYResolution(new LongPair(Converter.castToLong(Double.valueOf(value.getY()), 14), 1L));
		}
		else
		{
			setXResolution((LongPair)null);
			setYResolution((LongPair)null);
		}
	}

	public LongPair getXResolution()
	{
		return this.getRational(282);
	}

	public void setXResolution(LongPair value)
	{
		setRationalValue(282, null, value);
	}

	public LongPair getYResolution()
	{
		return this.getRational(283);
	}

	public void setYResolution(LongPair value)
	{
		setRationalValue(283, null, value);
	}

	public long getT4Options()
	{
		// Reads only a long-typed entry; an entry stored as int yields the default 0.
		return Converter.castToLong(this.getLongValue(292, (long)0), 10);
	}


	public int getPredictor()
	{
		return Converter.castToInt(this.getIntValue(317, 1), 8);
	}

	public void setPredictor(int value)
	{
		setEnumTag(317, Converter.typeOf(PredictorType.class), value);
	}

	public long getImageLength()
	{
		// getLongFromArray accepts any array-valued entry, so a width or length stored as int or
		// as long reads the same; 0 when absent.
		return this.getLongFromArray(257, 0);
	}

	public void setImageLength(long value)
	{
		this.setLongArrayTag(257, new long[] { value }, false);
	}

	public long getImageWidth()
	{
		return this.getLongFromArray(256, 0);
	}

	public void setImageWidth(long value)
	{
		this.setLongArrayTag(256, new long[] { value }, false);
	}

	/**
	 * ICC Profile tag.
	 */
	public byte[] getIccProfile()
	{
		// Null when the tag is absent or holds an entry of another class.
		IfdEntry entry = this.getEntry(34675);
		if (entry != null && entry instanceof IccProfileValue)
		{
			return ((IccProfileValue)entry).getData();
		}
		return null;
	}

	/**
	 * Gets array of TIFF IfdEntry.
	 * 
	 */
	public IfdEntry[] getEntries()
	{
		return entryList.toArray(new IfdEntry[0]);
	}

	public int getBitsPerPixel()
	{
		// Sums the per-sample depths: {8,8,8,8} gives 32, and an absent tag gives 1 through the
		// getBitsPerSample default.
		int result = 0;
		int[] bpp = this.getBitsPerSample();
		if (bpp != null)
		{
			for (int i = 0; i < bpp.length; i++)
			{
				result += Converter.convertToInt(bpp[i], 8);
			}
		}
		return result;
	}

	/**
	 * Removes IFD entry with specified tag id.
	 * 
	 */
	public boolean removeEntry(int tagId)
	{
		// Updates both collections together; returns false and changes nothing when no entry has
		// the tag.
		boolean result = false;
		if (this.entries.containsKey(tagId))
		{
			IfdEntry entry = this.entries.get_Item(tagId);
			this.entries.removeItemByKey(tagId);
			this.entryList.removeItem(entry);
			result = true;
		}
		return result;
	}

	/**
	 * Checks whether current IFD is valid.
	 */
	public void validate()
	{
		// Passing false makes checkValid throw TiffFormatException on the first inconsistency
		// instead of returning false, so this returns normally only for a consistent directory.
		this.checkValid(false);
	}

	/**
	 * Add IFD Entry.
	 */
	public void addEntry(IfdEntry entry)
	{
		if (entry == null)
		{
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		}

		// A different entry under the same tag is removed from the list and the new one is
		// appended at the end. Re-adding the same instance, as the set helpers do after changing
		// it, leaves the list alone and only rewrites the dictionary slot.
		IfdEntry existing = this.entries.containsKey(entry.getTagId()) ? this.entries.get_Item(entry.getTagId()) : null;
		if (existing != entry)
		{
			if (existing != null)
			{
				this.entryList.removeItem(existing);
			}
			this.entryList.addItem(entry);
		}
		this.entries.set_Item(entry.getTagId(), entry);
	}

	/**
	 * Get IFD Entry.
	 * 
	 */
	public IfdEntry getEntry(int tagId)
	{
		IfdEntry entry = null;
		if (this.entries.containsKey(tagId))
		{
			entry = this.entries.get_Item(tagId);
		}
		return entry;
	}

	/**
	 * Count entries
	 * 
	 */
	public static int countEntries(IfdEntry[] entries)
	{
		// Counts entries that are non-null, not SubIfdValue and report isValid; a null array gives
		// 0.
		int result = 0;
		if (entries != null)
		{
			for (IfdEntry entry : entries)
			{
				if (entry != null && !Converter.is(entry, SubIfdValue.class)
						&& entry.isValid())
				{
					result++;
				}
			}
		}
		return result;
	}


	private IntBuffer buildPalette()
	{
		ColorTable colorTable = null;

		int[] colorMap = this.getColorMap();
		if (colorMap != null)
		{
			// Any value above 255 marks the map as 16-bit, and then each value is reduced to its
			// high byte: 0xFFFF gives 255, 0x8000 gives 128 and 0x00FF gives 0.
			boolean longRange = false;
			for (int i = 0; i < colorMap.length; i++)
			{
				if (Converter.castToInt(colorMap[i], 8) > 255)
				{
					longRange = true;
					break;
				}
			}

			int[] colorMapClipped;
			if (longRange)
			{
				colorMapClipped = new int[colorMap.length];
				for (int i = 0; i < colorMapClipped.length; i++)
				{
					colorMapClipped[i] = (Converter.castToInt((Converter.castToInt(colorMap[i], 8) >> 8) & 0xff, 9));
				}
			}
			else
			{
				colorMapClipped = colorMap;
			}

			// The map is read as three equal planes (red, green, blue), and color i combines index
			// i, i+palLength and i+2*palLength, so 768 values give 256 colors. No map, or fewer
			// than 3 values, yields null.
			int palLength = colorMapClipped.length / 3;
			if (palLength > 0)
			{
				int[] paletteArray = new int[palLength];
				for (int index = 0; index < paletteArray.length; index++)
				{
					paletteArray[index] = ColorUtil.fromRgb(
							Converter.convertToInt(colorMapClipped[index], 8),
							Converter.convertToInt(colorMapClipped[index + palLength], 8),
							Converter.convertToInt(colorMapClipped[index + palLength * 2], 8));
				}

				colorTable = new ColorTable(paletteArray, compactPalette);
			}
		}
		return colorTable;
	}

	/**
	 * Throws ArgumentNullException for null and ArgumentOutOfRangeException, with paramName
	 * appended to the message, when the length differs.
	 */
	private void validateLength(Array array, int requiredLength, String paramName)
	{
		if (array == null)
		{
			throw new ArgumentNullException(StringTable.Decoder.decode(""));
		}
		if (array.getLength() != requiredLength)
		{
			throw new ArgumentOutOfRangeException(StringTable.Decoder.decode(""), StringUtils.concat(new String[] { StringTable.Decoder.decode(""), paramName }));
		}
	}

	/**
	 * Returns null when the tag is absent or its value is not an Array; each element is converted
	 * with ObjectConverter.toLong.
	 */
	private long[] getLongArray(int useBitsPerSample)
	{
		long[] result = null;

		IfdEntry entry = this.getEntry(useBitsPerSample);
		if (entry != null)
		{
			if (Converter.is(entry.getValue(), Array.class))
			{
				Array array = Converter.as(entry.getValue(), Array.class);
				result = new long[(int)array.getLength()];
				for (int i = 0; i < array.getLength(); i++)
				{
					result[i] = (ObjectConverter.toLong(array.getValue(i)));
				}
			}
		}
		return result;
	}

	private void setLongArrayTag(int tag, long[] value, boolean allowTypeByte)
	{
		// Picks the storage from the largest value: {300, 70000} has a maximum above 0xffff and is
		// written as a long entry, while {300} fits an int entry. The maximum starts at 0, so an
		// empty array takes the int path.
		long maxValue = 0;
		for (int i = 0; i < value.length; i++)
		{
			if (Converter.castToLong(value[i], 10) > Converter.castToLong(maxValue, 10))
			{
				maxValue = value[i];
			}
		}

		if (allowTypeByte && Converter.castToLong(maxValue, 10) <= 255L)
		{
			byte[] byteArray = new byte[value.length];
			for (int i = 0; i < value.length; i++)
			{
				byteArray[i] = Converter.castToByte(Long.valueOf(value[i]), 10);
			}
			IfdEntry entry = this.getEntry(tag);
			// An existing entry with a different type code is removed first, so the typed set
			// helper creates a fresh entry of the chosen type.
			if (entry != null && entry.getType() !=1)
			{
				this.removeEntry(tag);
			}
			this.setByteTag(tag, byteArray);
		}
		else if (Converter.castToLong(maxValue, 10) <= Converter.castToInt(Integer.valueOf(0xffff), 8))
		{
			int[] intArray = new int[value.length];
			for (int i = 0; i < value.length; i++)
			{
				intArray[i] = Converter.castToInt(Long.valueOf(value[i]), 10);
			}
			IfdEntry entry = this.getEntry(tag);
			if (entry != null && entry.getType() != 3)
			{
				this.removeEntry(tag);
			}
			this.setIntTag(tag, intArray);
		}
		else
		{
			IfdEntry entry = this.getEntry(tag);
			if (entry != null && entry.getType() != 4)
			{
				this.removeEntry(tag);
			}
			this.setLongTag(tag, value);
		}
	}


	// add copies of the given entries. If an entry with the same tag already exists it will be replaced by the new one.
	private void addEntries(IfdEntry[] range)
	{
		// Calls copy() on each element, so a null element throws here; a later element replaces an
		// earlier one with the same tag id.
		for (IfdEntry entry : range)
		{
			this.addEntry(entry.copy());
		}
	}

	// sets byte values to tag entry.
	private void setByteTag(int tagId, byte[] value)
	{
		// getOrCreateEntry returns either the existing entry of the same type, changed in place
		// here, or a new one that addEntry then stores; the other typed set helpers follow the
		// same order.
		ByteArrayValue entry = (ByteArrayValue)this.getOrCreateEntry(tagId, new ByteEntryFactory());
		entry.setValues(value);
		this.addEntry(entry);
	}

	// sets int values to tag entry.
	private void setIntTag(int tagId, int[] value)
	{
		IntArrayValue entry = (IntArrayValue)this.getOrCreateEntry(tagId, new IntEntryFactory());
		entry.setValues(value);
		this.addEntry(entry);
	}

	// sets long values to tag entry.
	private void setLongTag(int tagId, long[] value)
	{
		LongArrayValue entry = (LongArrayValue)this.getOrCreateEntry(tagId, new LongEntryFactory());
		entry.setValues(value);
		this.addEntry(entry);
	}

	// sets rational values to tag entry.
	private void setRationalTag(int tagId, LongPair[] value)
	{
		ObjectArrayValue entry = (ObjectArrayValue)this.getOrCreateEntry(tagId, new RationalEntryFactory());
		entry.setValues(value);
		this.addEntry(entry);
	}

	// sets enum value to tag entry.
	private void setEnumTag(int tagId, SystemType tiffEnumType, int value)
	{
		// With a null type, as setBitsPerSample passes, any value is stored without an enum check.
		if (tiffEnumType != null)
		{
			if (!Enum.isDefined(tiffEnumType, Converter.box(Integer.valueOf(value))))
			{
				throw new ArgumentOutOfRangeException(StringTable.Decoder.decode(""), StringTable.Decoder.decode(""));
			}
		}

		this.setIntTag(tagId, new int[] { value });
	}

	// sets LongPair value to tag entry.
	private void setRationalValue(int tagId, SystemType tiffEnumType, LongPair value)
	{
		if (tiffEnumType != null)
		{
			if (!Enum.isDefined(tiffEnumType, value))
			{
				throw new ArgumentOutOfRangeException(StringTable.Decoder.decode(""), StringTable.Decoder.decode(""));
			}
		}

		// The pair, null included, is stored as a one-element rational array; the rational setters
		// pass no enum type, so nothing is checked first.
		this.setRationalTag(tagId, new LongPair[] { value });
	}

	// gets integer array value from entry or null if entry not found or not int array tiff entry.
	private int[] getIntArray(int tagId)
	{
		int[] result = null;
		// Converter.as yields null for an entry of another type, so a tag stored as a long or byte
		// entry reads as null here.
		IntArrayValue value = Converter.as((this.getEntry(tagId)), IntArrayValue.class);
		if (value != null)
		{
			result = value.getValues();
		}

		return result;
	}

	// gets int value from entry or int parameter defaultval if entry not found or not int tiff entry.
	private int getIntValue(int tagId, int defaultVal)
	{
		int result = defaultVal;
		IntArrayValue entry = Converter.as((this.getEntry(tagId)), IntArrayValue.class);
		// Returns only the first value, and returns the default also when the array is empty or
		// null.
		if (entry != null && entry.getValues() != null && entry.getValues().length > 0)
		{
			result = entry.getValues()[0];
		}

		return result;
	}

	// gets long value from entry or long parameter defaultval if entry not found or not long tiff entry.
	private long getLongValue(int tagId, long defaultVal)
	{
		long result = defaultVal;
		LongArrayValue entry = Converter.as((this.getEntry(tagId)), LongArrayValue.class);
		if (entry != null && entry.getValues() != null && entry.getValues().length > 0)
		{
			result = entry.getValues()[0];
		}

		return result;
	}

	// gets long value from entry
	private long getLongFromArray(int tagId, long defaultVal)
	{
		long result = defaultVal;
		IfdEntry entry = this.getEntry(tagId);
		if (entry != null && entry.getValue() != null && Converter.is(entry.getValue(), Array.class))
		{
			if (Converter.as(entry.getValue(), Array.class).getLength() > 0)
			{
				// Only the first element is read, whatever the array's element type.
				result = ObjectConverter.toLong((Object)Converter.as(entry.getValue(), Array.class).getValue(0));
			}
		}

		return result;
	}

	// gets rational value from entry or null if entry not found or not rational tiff entry.
	private LongPair getRational(int tagId)
	{
		LongPair result = null;
		ObjectArrayValue entry = Converter.as((this.getEntry(tagId)), ObjectArrayValue.class);
		if (entry != null && entry.getValues() != null && entry.getValues().length > 0)
		{
			result = entry.getValues()[0];
		}

		return result;
	}

	// gets string value from entry or null if entry not found or not ASCII tiff entry.
	private String getStringValue(int tagId)
	{
		String result = null;
		AsciiValue entry = Converter.as((this.getEntry(tagId)), AsciiValue.class);
		if (entry != null)
		{
			result = entry.getText();
		}

		return result;
	}

	// get IFD Entry if exists or creates new.
	// if existing entry type does not correspond passed type, returns new entry.
	private IfdEntry getOrCreateEntry(int tagId, EntryFactory factory)
	{
		// A factory entry is always created to learn the expected type. An existing entry of
		// another type is removed from both collections, and the new entry returned is not stored
		// until the caller passes it to addEntry.
		IfdEntry newEntry = factory.createEntry(tagId);
		IfdEntry entry = null;
		if (this.entries.containsKey(tagId))
		{
			entry = this.entries.get_Item(tagId);
			if (entry.getType() != newEntry.getType())
			{
				this.removeEntry(tagId);
				entry = null;
			}
		}

		if (entry == null)
		{
			entry = newEntry;
		}

		return entry;
	}

	private boolean checkValid(boolean returnFalse)
	{
		// When returnFalse is true, each failed check clears valid and the method returns it;
		// otherwise the first failed check throws TiffFormatException.
		boolean valid = true;
		int[] bps = this.getBitsPerSample();
		int photometric = this.getPhotometric();
		// ensure bits per pixel correspond photometric
		switch (photometric)
		{
			// Photometric 0 and 1 need one sample; 2 needs at least three; 3 needs one sample and
			// a color map of 3*2^bps[0] values (768 for 8 bits); 6 needs exactly three samples and
			// compression 6 or 7; any other value fails.
			case 0:
			case 1:
			{
				if (bps.length != 1)
				{
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringTable.Decoder.decode(""));
					}
				}
				break;
			}
			case 2:
			{
				if (bps.length < 3)
				{
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringTable.Decoder.decode(""));
					}
				}
				break;
			}
			case 3:
			{
				if (bps.length != 1)
				{
					if (returnFalse)
					{
						valid = false;
						// In non-throwing mode this break leaves the switch, so the color map is
						// not checked once the sample count has failed.
						break;
					}
					else
					{
						throw new TiffFormatException(StringTable.Decoder.decode(""));
					}
				}
				int[] cm = this.getColorMap();
				if (cm == null)
				{
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringTable.Decoder.decode(""));
					}
				}
				else
				{
					int len = Converter.convertToInt(3.0 * MathHelper.pow(2.0, Converter.castToDouble(bps[0], 8)), 14);
					if (cm.length != len)
					{
						if (returnFalse)
						{
							valid = false;
						}
						else
						{
							throw new TiffFormatException(StringTable.Decoder.decode(""));
						}
					}
				}
				break;
			}
			case 6:
			{
				if (bps.length != 3)
				{
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringTable.Decoder.decode(""));
					}
				}
				if (this.getCompression() != 7 && this.getCompression() != 6)
				{
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringUtils.concat(new String[] { StringTable.Decoder.decode(""), Enum.getName(PhotometricType.class, photometric), StringTable.Decoder.decode("") }));
					}
				}
				break;
			}
			default:
			{
				if (returnFalse)
				{
					valid = false;
				}
				else
				{
					throw new TiffFormatException(StringUtils.format(StringTable.Decoder.decode(""), new Object[] { Enum.getName(PhotometricType.class, photometric) }));
				}
				break;
			}
		}

		// Compression is checked only when the photometric checks passed.
		if (valid)
		{
			// check correspondence between compression and photometric
			int compression = this.getCompression();
			switch (compression)
			{
				// These codes, like 5 below, pass with no further checks.
				case 1:
				case 8:
				case 0x8005:
				case 32946:
				{
					break;
				}
				case 2:
				case 3:
				case 4:
				case 0x8003:
				{
					// Codes 2, 3, 4 and 0x8003 need a single 1-bit sample with photometric 0 or 1;
					// each condition is tested on its own, so in non-throwing mode all three run.
					if (bps.length != 1)
					{
						if (returnFalse)
						{
							valid = false;
						}
						else
						{
							throw new TiffFormatException(StringUtils.concat(new String[] { StringTable.Decoder.decode(""), Enum.getName(CompressionType.class, compression), StringTable.Decoder.decode("") }));
						}
					}

					if (photometric != 1 && photometric != 0)
					{
						if (returnFalse)
						{
							valid = false;
						}
						else
						{
							throw new TiffFormatException(StringUtils.concat(new String[] { StringTable.Decoder.decode(""), Enum.getName(CompressionType.class, compression), StringTable.Decoder.decode("") }));
						}
					}

					if (Converter.castToInt(bps[0], 8) != 1)
					{
						if (returnFalse)
						{
							valid = false;
						}
						else
						{
							throw new TiffFormatException(StringUtils.concat(new String[] { StringTable.Decoder.decode(""), Enum.getName(CompressionType.class, compression), StringTable.Decoder.decode("") }));
						}
					}
					break;
				}
				case 5:
				{
					break;
				}
				case 7:
				{
					// Compression 7 is accepted only with photometric 1, 2 or 6.
					if (photometric != 1 && photometric != 2 && photometric != 6)
					{
						if (returnFalse)
						{
							valid = false;
						}
						else
						{
							throw new TiffFormatException(StringUtils.concat(new String[] { StringTable.Decoder.decode(""), Enum.getName(CompressionType.class, compression), StringTable.Decoder.decode("") }));
						}
					}
					break;
				}
				default:
				{
					// Any compression code not listed above fails.
					if (returnFalse)
					{
						valid = false;
					}
					else
					{
						throw new TiffFormatException(StringUtils.format(StringTable.Decoder.decode(""), new Object[] { Converter.box(Integer.valueOf(compression)) }));
					}
					break;
				}
			}
		}

		return valid;
	}
}
