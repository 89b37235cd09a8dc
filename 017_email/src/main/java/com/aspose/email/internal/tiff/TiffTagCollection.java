/*
 * Stores the tags of one TIFF image and exposes them through typed getters and setters. Every tag
 * is kept in two places: a dictionary keyed by tag id for lookup, and a list that keeps insertion
 * order. addTag and removeTag keep the two in step. Getters return the first stored value, or a
 * fixed default when the tag is missing or has another entry type. Setters go through setEnumTag,
 * setIntTag or setLongValues, which reuse or replace a tag via createTag. The validate method
 * checks that bits per sample, photometric interpretation, color map and compression agree.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.ColorUtils;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.PaletteHolder;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TiffTagCollection extends PaletteHolder {
	/**
	 * Gives id lookup; each value here must be the same instance that tagList holds.
	 */
	private final Dictionary<Integer, TiffTag> tagsById = new Dictionary<>();
	/**
	 * Keeps insertion order; getTags and getTagCount read from this list.
	 */
	private final List<TiffTag> tagList = new List<>();
	// 0x4949 ("II"), the little-endian byte order marker
	private int byteOrder = 18761;
	public TiffTagCollection() {
	}

	/**
	 * Deep-clones each tag of the source, so later edits to either collection do not affect the
	 * other.
	 */
	public TiffTagCollection(TiffTagCollection options) {
		if (options == null) {
			throw new ArgumentNullException("options");
		} else {
			if (options.tagList != null) {
				this.addTags(options.tagList.toArray(new TiffTag[0]));
			}

		}
	}

	public TiffTagCollection(TiffTag[] tags) {
		if (tags == null) {
			throw new ArgumentNullException("tags");
		} else {
			this.addTags(tags);
		}
	}

	public boolean hasTag(int id) {
		return this.tagsById.containsKey(id);
	}

	public int getByteOrder() {
		return this.byteOrder;
	}

	public int[] getBitsPerSample() {
		// A missing tag, or one that is not an UnsignedShortEntry, reads as a single 1-bit sample.
		int[] set = this.getIntTag(258);
		if (set == null) {
			set = new int[] { 1 };
		}

		return set;
	}

	public void setBitsPerSample(int[] samples) {
		if (samples == null) {
			throw new ArgumentNullException("value");
		} else if (samples.length == 0) {
			throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		} else {
			this.setIntTag(258, samples);
			// Also stores the sample count as samples per pixel, without an enum check; for
			// example, {8, 8, 8} sets samples per pixel to 3.
			this.setEnumTag(277, null, samples.length);
		}
	}

	public int getCompression() {
		// The stored value is a raw int, so only its low 16 bits are kept; a missing tag reads as
		// 1.
		return 65535 & this.getIntValue(259, 1);
	}

	public void setCompression(int scheme) {
		this.setEnumTag(259, TypeUtils.getTypeInfo(Compression.class), scheme);
	}

	public int[] getColorMap() {
		return this.getIntTag(320);
	}

	public void setColorMap(int[] values) {
		if (values == null) {
			throw new ArgumentNullException("value");
		} else if ((65535 & this.getSamplesPerPixel()) != 1) {
			throw new IllegalStateException("The color map may be defined for samples per pixel equal to 1 only.");
		} else {
			int bitsPerSample = this.getBitsPerPixel();
			// Because getBitsPerSample defaults to {1}, zero only occurs when the stored entries
			// are all zero or the array is empty.
			if (bitsPerSample == 0) {
				throw new IllegalStateException("The bits per sample are not defined.");
			} else {
				// Three planes of 2^bits entries each; for example, 8 bits gives 3 * 256 = 768
				// values.
				int expectedLength = (int)(3.0D * MathUtil.pow(2.0D, bitsPerSample));
				if (values.length != expectedLength) {
					throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
				} else {
					this.setIntTag(320, values);
				}
			}
		}
	}

	@Override
	public Palette getPalette() {
		// Rebuilt from the color map on every call; null when there is no map or it holds fewer
		// than 3 values.
		return this.buildPalette();
	}

	public int getExtraSamples() {
		return 65535 & this.getIntValue(338, 0);
	}

	public void setExtraSamples(int value) {
		this.setEnumTag(338, TypeUtils.getTypeInfo(AssociationType.class), value);
	}

	public int getFillOrder() {
		return 65535 & this.getIntValue(266, 1);
	}

	public String getInkNames() {
		return this.getStringTag(333);
	}

	public int getPhotometricInterpretation() {
		return 65535 & this.getIntValue(262, 0);
	}

	public void setPhotometricInterpretation(int value) {
		this.setEnumTag(262, TypeUtils.getTypeInfo(PhotometricInterpretation.class), value);
	}

	public int getPlanarConfiguration() {
		return 65535 & this.getIntValue(284, 1);
	}

	public void setPlanarConfiguration(int value) {
		this.setEnumTag(284, TypeUtils.getTypeInfo(PlanarConfiguration.class), value);
	}

	public int getResolutionUnit() {
		return 65535 & this.getIntValue(296, 2);
	}

	public void setResolutionUnit(int value) {
		this.setEnumTag(296, TypeUtils.getTypeInfo(ResolutionUnit.class), value);
	}

	public long getRowsPerStrip() {
		// The default is the largest unsigned 32-bit value.
		return this.getLongValueFromTag(278, 4294967295L);
	}

	public void setRowsPerStrip(long value) {
		this.setLongValues(278, new long[] { value }, false);
	}

	public int[] getSampleFormats() {
		int[] formats = this.getIntTag(339);
		int[] result;
		int i;
		// With no stored formats, each sample defaults to 1; for example, 3 samples per pixel
		// gives {1, 1, 1}.
		if (formats == null) {
			result = new int[65535 & this.getSamplesPerPixel()];

			for(i = 0; i < result.length; ++i) {
				result[i] = 1;
			}
		} else {
			result = new int[formats.length];

			for(i = 0; i < formats.length; ++i) {
				result[i] = 65535 & formats[i];
			}
		}

		return result;
	}

	public void setSampleFormats(int[] value) {
		this.validateArrayLength(Array.boxing(value), 65535 & this.getSamplesPerPixel(), "samples per pixel.");
		// Copies the input so that later changes to the caller's array do not reach the stored
		// tag.
		int[] values = new int[value.length];
		for(int i = 0; i < value.length; ++i) {
			values[i] = value[i];
		}
		this.setIntTag(339, values);
	}

	public int getSamplesPerPixel() {
		return this.getIntValue(277, 1);
	}

	public long[] getStripByteCounts() {
		return this.getLongArrayTag(279);
	}

	public void setStripByteCounts(long[] value) {
		this.setLongValues(279, value, false);
	}

	public long[] getStripOffsets() {
		return this.getLongArrayTag(273);
	}

	public void setStripOffsets(long[] value) {
		this.setLongValues(273, value, false);
	}

	public UnsignedRational getXResolution() {
		return this.getRationalTag(282);
	}

	public void setXResolution(UnsignedRational value) {
		this.setRationalTagValue(282, null, value);
	}

	public UnsignedRational getYResolution() {
		return this.getRationalTag(283);
	}

	public void setYResolution(UnsignedRational value) {
		this.setRationalTagValue(283, null, value);
	}

	public long getT4Options() {
		// Only reads a TiffLongArrayTag; a value held in any other tag type reads as 0.
		return this.getLongValue(292, 0L);
	}

	public int getPredictor() {
		return 65535 & this.getIntValue(317, 1);
	}

	public void setPredictor(int value) {
		this.setEnumTag(317, TypeUtils.getTypeInfo(Predictor.class), value);
	}

	public long getImageLength() {
		// Unlike getLongValue, this accepts a tag of any array type, because setLongValues may
		// store the value as shorts.
		return this.getLongValueFromTag(257, 0L);
	}

	public void setImageLength(long value) {
		this.setLongValues(257, new long[] { value }, false);
	}

	public long getImageWidth() {
		return this.getLongValueFromTag(256, 0L);
	}

	public void setImageWidth(long value) {
		this.setLongValues(256, new long[] { value }, false);
	}

	public TiffTag[] getTags() {
		// Returns a new array each call; a tag that replaced one with the same id sits at the end
		// of the order.
		return this.tagList.toArray(new TiffTag[0]);
	}

	public int getTagCount() {
		// Counts only non-null tags that are not UnknownTiffValue and that have a value, so the
		// result can be below the list size.
		return TiffTagCollection.countTags(this.tagList.toArray(new TiffTag[0]));
	}

	public int getBitsPerPixel() {
		int[] sample = this.getBitsPerSample();
		int totalBits = 0;
		if (sample != null) {
			for(int index = 0; index < sample.length; ++index) {
				// Sums the low 16 bits of each sample; for example, {8, 8, 8} gives 24.
				totalBits += '\uffff' & sample[index];
			}
		}

		return totalBits;
	}

	public boolean removeTag(int id) {
		boolean result = false;
		if (this.tagsById.containsKey(id)) {
			TiffTag tiffValue = this.tagsById.get_Item(id);
			this.tagsById.removeItemByKey(id);
			this.tagList.removeItem(tiffValue);
			result = true;
		}

		return result;
	}

	public void validate() {
		this.isValid(false);
	}

	public void addTag(TiffTag tagToAdd) {
		if (tagToAdd == null) {
			throw new ArgumentNullException("tagToAdd");
		} else {
			// A known id replaces its previous tag in the list, so the list holds one entry per id.
			TiffTag existing = this.tagsById.containsKey(tagToAdd.getId()) ? this.tagsById.get_Item(tagToAdd.getId()) : null;
			// Re-adding the same instance leaves its place in the list unchanged.
			if (existing != tagToAdd) {
				if (existing != null) {
					this.tagList.removeItem(existing);
				}

				this.tagList.addItem(tagToAdd);
			}

			this.tagsById.set_Item(tagToAdd.getId(), tagToAdd);
		}
	}

	public TiffTag getTag(int id) {
		TiffTag result = null;
		if (this.tagsById.containsKey(id)) {
			result = this.tagsById.get_Item(id);
		}

		return result;
	}

	static int countTags(TiffTag[] tags) {
		int result = 0;
		if (tags != null) {
			TiffTag[] tagArray = tags;
			int count = tags.length;

			for(int index = 0; index < count; ++index) {
				TiffTag tiffTag = tagArray[index];
				if (tiffTag != null && !(tiffTag instanceof UnknownTiffValue) && tiffTag.hasValue()) {
					++result;
				}
			}
		}

		return result;
	}

	/**
	 * The color map holds all reds, then all greens, then all blues; entry i takes the values at
	 * i, i + n and i + 2n, where n is a third of the length.
	 */
	private Palette buildPalette() {
		Palette result = null;
		int[] colors = this.getColorMap();
		int[] shortColors = colors;
		if (colors != null) {
			boolean hasLongValues = false;
			int index = 0;

			while(index < colors.length) {
				// A single value above 255 marks the whole map as 16-bit.
				if ((65535 & colors[index]) > 255) {
					hasLongValues = true;
					break;
				}

				++index;
			}

			// 16-bit color map entries are reduced to their high byte
			if (hasLongValues) {
				shortColors = new int[colors.length];

				for(index = 0; index < shortColors.length; ++index) {
					// The shift happens before the masks, so for example 0xFF00 becomes 0xFF; once
					// the map is 16-bit, every value is shifted, including small ones.
					shortColors[index] = 255 & 65535 & colors[index] >> 8;
				}
			}

			// Integer division drops any trailing values beyond a multiple of 3.
			int entriesCount = shortColors.length / 3;
			if (entriesCount > 0) {
				int[] entries = ArrayCopier.newIntArray(entriesCount);

				for(index = 0; index < entries.length; ++index) {
					entries[index] = ColorUtils.packColor(ColorUtils.makeRgbColor(65535 & shortColors[index], 65535 & shortColors[index + entriesCount], 65535 & shortColors[index + 2 * entriesCount]));
				}

				result = new ArrayPalette(entries);
			}
		}

		return result;
	}

	private void validateArrayLength(Array array, int expectedLength, String target) {
		if (array == null) {
			throw new ArgumentNullException("array");
		} else if (array.getLength() != expectedLength) {
			throw new ArgumentOutOfRangeException("array", StringArrayUtil.concat(new String[] { "The array length is not valid. Expected length equal to ", target }));
		}
	}

	private long[] getLongArrayTag(int tagId) {
		long[] result = null;
		TiffTag tag = this.getTag(tagId);
		if (tag != null && tag.getRawValue().getClass().isArray()) {
			Array array = Array.boxing(tag.getRawValue());
			result = new long[array.getLength()];

			for(int index = 0; index < array.getLength(); ++index) {
				result[index] = BoolUtil.toLong(array.getValue(index));
			}
		}

		return result;
	}

	/**
	 * Stores values in the smallest tag type their unsigned 32-bit maximum fits: a byte tag (type
	 * 1) only when preferred, otherwise a short tag (type 3) up to 65535 and a long tag (type 4)
	 * above that. For example, a width of 1000 becomes a short tag and 70000 a long tag.
	 */
	private void setLongValues(int id, long[] values, boolean usePreferredDataType) {
		long maxValue = 0L;

		for(int index = 0; index < values.length; ++index) {
			// The comparison masks to unsigned 32 bits, so negative longs count as large values.
			if ((4294967295L & values[index]) > (4294967295L & maxValue)) {
				maxValue = values[index];
			}
		}

		if (usePreferredDataType && (4294967295L & maxValue) <= 255L) {
			byte[] shortValues = new byte[values.length];

			for(int index = 0; index < values.length; ++index) {
				shortValues[index] = (byte)(int)(4294967295L & values[index]);
			}

			TiffTag existingTag = this.getTag(id);
			// An existing tag of another type is dropped, so the new tag does not inherit the
			// wrong entry type.
			if (existingTag != null && existingTag.getTagType() != 1) {
				this.removeTag(id);
			}

			this.setByteTag(id, shortValues);
		} else if ((4294967295L & maxValue) <= 65535L) {
			int[] rawValues = new int[values.length];

			for(int index = 0; index < values.length; ++index) {
				rawValues[index] = (int)(4294967295L & values[index]);
			}

			TiffTag tag = this.getTag(id);
			if (tag != null && tag.getTagType() != 3) {
				this.removeTag(id);
			}

			this.setIntTag(id, rawValues);
		} else {
			TiffTag tag = this.getTag(id);
			if (tag != null && tag.getTagType() != 4) {
				this.removeTag(id);
			}

			this.setLongTag(id, values);
		}

	}

	private void addTags(TiffTag[] tagsToAdd) {
		TiffTag[] tagArray = tagsToAdd;
		int count = tagsToAdd.length;

		for(int index = 0; index < count; ++index) {
			TiffTag tiffTag = tagArray[index];
			this.addTag(tiffTag.deepClone());
		}

	}

	private void setByteTag(int id, byte[] values) {
		ByteArrayValue byteValue = (ByteArrayValue)this.createTag(id, new ArrayFactory());
		byteValue.setBytes(values);
		this.addTag(byteValue);
	}

	private void setIntTag(int id, int[] values) {
		UnsignedShortEntry shortValue = (UnsignedShortEntry)this.createTag(id, new UnsignedShortEntryFactory());
		shortValue.setValues(values);
		this.addTag(shortValue);
	}

	private void setLongTag(int id, long[] values) {
		TiffLongArrayTag longValue = (TiffLongArrayTag)this.createTag(id, new TiffTagFactory());
		longValue.setLongValues(values);
		this.addTag(longValue);
	}

	private void setRationalTag(int id, UnsignedRational[] values) {
		RationalArrayValue rationalValue = (RationalArrayValue)this.createTag(id, new RationalValueFactory());
		rationalValue.setRationalValues(values);
		this.addTag(rationalValue);
	}

	private void setEnumTag(int id, TypeInfo enumType, int value) {
		// A null enum type skips the range check; setBitsPerSample relies on this for the sample
		// count.
		if (enumType != null && !Enum.isDefined(enumType, value)) {
			throw new ArgumentOutOfRangeException("value", "The value is not defined.");
		} else {
			this.setIntTag(id, new int[] { value });
		}
	}

	private void setRationalTagValue(int id, TypeInfo enumType, UnsignedRational value) {
		this.setRationalTag(id, new UnsignedRational[] { value });
	}

	private int[] getIntTag(int id) {
		int[] result = null;
		UnsignedShortEntry shortValue = TypeUtils.tryCast(this.getTag(id), UnsignedShortEntry.class);
		if (shortValue != null) {
			result = shortValue.getValues();
		}

		return result;
	}

	/**
	 * Returns the raw first value, not masked; callers that need 16 bits apply the mask
	 * themselves.
	 */
	private int getIntValue(int id, int defaultValue) {
		int result = defaultValue;
		UnsignedShortEntry shortValue = TypeUtils.tryCast(this.getTag(id), UnsignedShortEntry.class);
		if (shortValue != null && shortValue.getValues() != null && shortValue.getValues().length > 0) {
			result = shortValue.getValues()[0];
		}

		return result;
	}

	private long getLongValue(int id, long defaultValue) {
		long result = defaultValue;
		TiffLongArrayTag longValue = TypeUtils.tryCast(this.getTag(id), TiffLongArrayTag.class);
		if (longValue != null && longValue.getLongValues() != null && longValue.getLongValues().length > 0) {
			result = longValue.getLongValues()[0];
		}

		return result;
	}

	private long getLongValueFromTag(int id, long defaultValue) {
		long result = defaultValue;
		TiffTag longTag = this.getTag(id);
		if (longTag != null && longTag.getRawValue() != null && longTag.getRawValue().getClass().isArray() && Array.boxing(longTag.getRawValue()).getLength() > 0) {
			result = BoolUtil.toLong(Array.boxing(longTag.getRawValue()).getValue(0));
		}

		return result;
	}

	private UnsignedRational getRationalTag(int id) {
		UnsignedRational result = null;
		RationalArrayValue rationalValue = TypeUtils.tryCast(this.getTag(id), RationalArrayValue.class);
		if (rationalValue != null && rationalValue.getRationalValues() != null && rationalValue.getRationalValues().length > 0) {
			result = rationalValue.getRationalValues()[0];
		}

		return result;
	}

	private String getStringTag(int id) {
		String result = null;
		AsciiEntry asciiValue = TypeUtils.tryCast(this.getTag(id), AsciiEntry.class);
		if (asciiValue != null) {
			result = asciiValue.getValue();
		}

		return result;
	}

	// Returns the existing tag if it has the same type as the factory's, otherwise a new one
	private TiffTag createTag(int id, ItemLookup factory) {
		// The factory supplies a fresh tag for the id; it is used only when no stored tag of the
		// same type exists.
		TiffTag result = factory.getItem(id);
		TiffTag cached = null;
		if (this.tagsById.containsKey(id)) {
			cached = this.tagsById.get_Item(id);
			// A stored tag with a matching type is reused and updated in place, so it keeps its
			// position in the list.
			if (cached.getTagType() != result.getTagType()) {
				this.removeTag(id);
				cached = null;
			}
		}

		if (cached == null) {
			cached = result;
		}

		return cached;
	}

	/**
	 * With silentMode false, the first failed check throws IllegalStateException; with it true,
	 * the method returns false instead. The number of samples is taken from the length of the
	 * bits-per-sample array, not from the samples-per-pixel tag.
	 */
	private boolean isValid(boolean silentMode) {
		boolean result = true;
		int[] bits = this.getBitsPerSample();
		int photometric = this.getPhotometricInterpretation();
		switch(photometric) {
		case 0:
		case 1:
			// MinIsWhite (0) and MinIsBlack (1) need exactly one sample.
			if (Array.boxing(bits).getLength() != 1) {
				if (!silentMode) {
					throw new IllegalStateException("PhotometricSppMismatch:The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1.");
				}

				result = false;
			}
			break;
		case 2:
			// RGB needs at least three samples; {8, 8} fails and {8, 8, 8} passes.
			if (bits.length <= 2) {
				if (!silentMode) {
					throw new IllegalStateException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images." + 5);
				}

				result = false;
			}
			break;
		case 3:
			if (bits.length != 1) {
				if (!silentMode) {
					throw new IllegalStateException("The palette tiff images require samples per pixels to be equal 1.5");
				}

				result = false;
			} else {
				int[] colors = this.getColorMap();
				if (colors == null) {
					if (!silentMode) {
						throw new IllegalStateException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.1");
					}

					result = false;
				} else {
					// The palette length rule matches setColorMap; for example, bits {4} needs 3 *
					// 16 = 48 values.
					int expectedLength = (int)(3.0D * MathUtil.pow(2.0D, bits[0]));
					if (colors.length != expectedLength) {
						if (!silentMode) {
							throw new IllegalStateException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).2");
						}

						result = false;
					}
				}
			}
			break;
		default:
			if (!silentMode) {
				throw new IllegalStateException(StringArrayUtil.format("The Photometric={0} format is not supported at the moment.", new Object[]{photometric}));
			}

			result = false;
		}

		// Compression is checked only when the photometric checks passed; values 1 and 5 are
		// accepted with any sample layout.
		if (result) {
			int compression = this.getCompression();
			switch(compression) {
			case 1:
			case 5:
				break;
			case 2:
			case 3:
			case 4:
			case 32771:
				// The other listed schemes accept only one sample with 1 bit and a photometric of
				// 0 or 1; for example, RGB {8, 8, 8} with compression 2 fails on the sample count.
				if (bits.length != 1) {
					if (!silentMode) {
						throw new IllegalStateException(StringArrayUtil.concat(new String[] { "For compression ", Enum.getName(Compression.class, compression), " expected 1 sample per pixel." }) + 3);
					}

					result = false;
				} else if (photometric != 1 && photometric != 0) {
					if (!silentMode) {
						throw new IllegalStateException(StringArrayUtil.concat(new String[] { "For compression ", Enum.getName(Compression.class, compression), " the photometric should be MinIsWhite or MinIsBlack only." }) + 4);
					}

					result = false;
				} else if ((65535 & bits[0]) != 1) {
					if (!silentMode) {
						throw new IllegalStateException(StringArrayUtil.concat(new String[] { "For compression ", Enum.getName(Compression.class, compression), " expected 1 bit per sample." }) + 3);
					}

					result = false;
				}
				break;
			default:
				if (!silentMode) {
					throw new IllegalStateException(StringArrayUtil.format("The compression {0} is not supported at the moment.", new Object[]{compression}));
				}

				result = false;
			}
		}

		return result;
	}
}
