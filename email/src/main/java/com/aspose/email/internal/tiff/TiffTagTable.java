/*
 * Builds two static lookup tables keyed by numeric tag code once, when the class is loaded. One
 * maps a code to its default field type and value count, held as TagInfo pairs; the other maps a
 * code to a group number 0, 1 or 2, which the existing comments label TIFF, EXIF and GPS. Both are
 * filled in a single static initializer, and the group table is public and not final, so code in
 * the package can read, change or replace it afterwards. The two tables are filled independently
 * and do not list the same set of codes.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * All state is static; an instance of the class itself carries nothing.
 */
class TiffTagTable {
	// Tag code -> default field type and value count.
	private final static Dictionary<Integer, TagInfo> tagTypes;

	// Tag code -> tag group: 0 TIFF, 1 EXIF, 2 GPS.
	public static Dictionary<Integer, Integer> tagCategories;

	/**
	 * Value pair of a field type and a value count; copy, clone, Clone and CloneTo all go through
	 * copyTo, so callers receive copies and not the stored instance.
	 */
	private static class TagInfo extends Struct {
		/**
		 * Number of values; many entries below give Integer.MAX_VALUE here instead of a fixed
		 * number.
		 */
		public int count;
		/**
		 * One of the TiffDataType constants, such as TiffDataType.Short.
		 */
		public int type;

		/**
		 * Leaves both fields at 0; copy() uses it as the empty target that copyTo then fills.
		 */
		public TagInfo() {
		}

		/**
		 * Arguments come type first and count second, the reverse of the field order, so new
		 * TagInfo(TiffDataType.Short, 2) means two Short values.
		 */
		public TagInfo(int type, int count) {
			this.type = type;
			this.count = count;
		}

		/**
		 * Overwrites both fields of other in place; a null other throws NullPointerException.
		 */
		public void copyTo(TagInfo other) {
			other.count = count;
			other.type = type;
		}

		/**
		 * Returns a new TagInfo with the same two fields, so changing the result leaves the table
		 * entry as it was.
		 */
		public TagInfo copy() {
			TagInfo result = new TagInfo();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

		/**
		 * Equal when both count and type match: TagInfo(Short, 1) equals any other TagInfo(Short,
		 * 1) but not TagInfo(Short, 2).
		 */
		private boolean valueEquals(TagInfo other) {
			return other.count == count && other.type == type;
		}

		@Override
		public boolean equals(Object obj) {
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj)) {
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof TagInfo)) {
				return false;
			}
			return valueEquals((TagInfo) obj);
		}

		/**
		 * Overrides the base's Clone and, like clone, returns copy().
		 */
		@Override
		public Object Clone() {
			return copy();
		}

		/**
		 * Copies this value into an existing target, which must be a TagInfo or the cast throws
		 * ClassCastException.
		 */
		@Override
		public void CloneTo(Object target) {
			copyTo((TagInfo) target);
		}
	}

	static {
		// Each entry pairs a tag code with TagInfo(type, count); the map holds one TagInfo per
		// code.
		tagTypes = new Dictionary<Integer, TagInfo>();
		// The entries mix bare numeric codes with TiffTagId constants, and both kinds share the
		// same key space.
		tagTypes.addItem(42240, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(41996, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.ImageWidth, new TagInfo(TiffDataType.SLong, 1));
		tagTypes.addItem(TiffTagId.ImageLength, new TagInfo(TiffDataType.SLong, 1));
		tagTypes.addItem(TiffTagId.BitsPerSample, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.Compression, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.PhotometricInterpretation, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.Orientation, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.SamplesPerPixel, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.PlanarConfiguration, new TagInfo(TiffDataType.Short, 1));
		// A count above 1 fixes how many values of the type the tag carries: YCbCrSubSampling has
		// two Shorts, TransferFunction 768.
		tagTypes.addItem(TiffTagId.YCbCrSubSampling, new TagInfo(TiffDataType.Short, 2));
		tagTypes.addItem(TiffTagId.YCbCrPositioning, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.XResolution, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(TiffTagId.YResolution, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(TiffTagId.ResolutionUnit, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(TiffTagId.TransferFunction, new TagInfo(TiffDataType.Short, 768));
		tagTypes.addItem(TiffTagId.WhitePoint, new TagInfo(TiffDataType.Rational, 2));
		tagTypes.addItem(TiffTagId.PrimaryChromaticities, new TagInfo(TiffDataType.Rational, 6));
		tagTypes.addItem(TiffTagId.YCbCrCoefficients, new TagInfo(TiffDataType.Undefined, 3));
		tagTypes.addItem(TiffTagId.ReferenceBlackWhite, new TagInfo(TiffDataType.Rational, 6));
		// DateTime has a fixed count of 20, as do 36867 and 36868 further down; every other named
		// string tag that follows takes Integer.MAX_VALUE.
		tagTypes.addItem(TiffTagId.DateTime, new TagInfo(TiffDataType.Ascii, 20));
		tagTypes.addItem(TiffTagId.ImageDescription, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.Make, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.Model, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.Software, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.Artist, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.Copyright, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		// From here on bare numeric codes are used; most of them reappear in tagCategories under
		// group 1.
		tagTypes.addItem(36864, new TagInfo(TiffDataType.Undefined, 4));
		tagTypes.addItem(40960, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(40961, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(37121, new TagInfo(TiffDataType.Undefined, 4));
		tagTypes.addItem(37122, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(37500, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(37510, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(40964, new TagInfo(TiffDataType.Ascii, 13));
		tagTypes.addItem(36867, new TagInfo(TiffDataType.Ascii, 20));
		tagTypes.addItem(36868, new TagInfo(TiffDataType.Ascii, 20));
		tagTypes.addItem(37520, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(37521, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(37522, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(37377, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(37378, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(37379, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(37380, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(37381, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(33434, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(33437, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(34850, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(34852, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(34855, new TagInfo(TiffDataType.SRational, Integer.MAX_VALUE));
		tagTypes.addItem(34856, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(37382, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(37383, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(37384, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(37385, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(37386, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(37396, new TagInfo(TiffDataType.Short, 4));
		tagTypes.addItem(41483, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(41484, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(41486, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(41487, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(41488, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41492, new TagInfo(TiffDataType.Short, 2));
		tagTypes.addItem(41493, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(41495, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41728, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(41729, new TagInfo(TiffDataType.Undefined, 1));
		tagTypes.addItem(41730, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(41985, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41986, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41987, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41988, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(41989, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41990, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41991, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41992, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41993, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(41994, new TagInfo(TiffDataType.Short, 1));
		tagTypes.addItem(42016, new TagInfo(TiffDataType.Ascii, 33));
		// Codes 0x0 to 0x1e form a separate run written in hexadecimal; tagCategories places the
		// small codes 0 to 30 in group 2.
		tagTypes.addItem(0x0, new TagInfo(TiffDataType.SRational, 4));
		tagTypes.addItem(0x1, new TagInfo(TiffDataType.SRational, 2));
		tagTypes.addItem(0x2, new TagInfo(TiffDataType.Rational, 3));
		tagTypes.addItem(0x3, new TagInfo(TiffDataType.SRational, 2));
		tagTypes.addItem(0x4, new TagInfo(TiffDataType.Rational, 3));
		tagTypes.addItem(0x5, new TagInfo(TiffDataType.SRational, 1));
		tagTypes.addItem(0x6, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0x7, new TagInfo(TiffDataType.Rational, 3));
		tagTypes.addItem(0x8, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(0x9, new TagInfo(TiffDataType.SRational, 2));
		tagTypes.addItem(0xa, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0xb, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0xc, new TagInfo(TiffDataType.SRational, 2));
		tagTypes.addItem(0xd, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0xe, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0xf, new TagInfo(TiffDataType.Ascii, 1));
		tagTypes.addItem(0x10, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0x11, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0x12, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(0x13, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0x14, new TagInfo(TiffDataType.Rational, 3));
		tagTypes.addItem(0x15, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0x16, new TagInfo(TiffDataType.Rational, 3));
		// 0x18 comes before 0x17 and 0x1a before 0x19; since entries are found by key, the order
		// of these calls does not change what a code maps to.
		tagTypes.addItem(0x18, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0x17, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0x1a, new TagInfo(TiffDataType.Rational, 1));
		tagTypes.addItem(0x19, new TagInfo(TiffDataType.Ascii, 2));
		tagTypes.addItem(0x1b, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(0x1c, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(0x1e, new TagInfo(TiffDataType.Short, 1));
		// StripOffsets and StripByteCounts are Long with Integer.MAX_VALUE as the count, while
		// each other Long entry after them takes exactly one value.
		tagTypes.addItem(TiffTagId.StripOffsets, new TagInfo(TiffDataType.Long, Integer.MAX_VALUE));
		tagTypes.addItem(TiffTagId.JpegInterchangeFormat, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(TiffTagId.JpegInterchangeFormatLength, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(TiffTagId.ExifIfd, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(TiffTagId.GpsIfd, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(TiffTagId.RowsPerStrip, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(TiffTagId.StripByteCounts, new TagInfo(TiffDataType.Long, Integer.MAX_VALUE));
		tagTypes.addItem(40962, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(40963, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(34865, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(34866, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(34867, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(34868, new TagInfo(TiffDataType.Long, 1));
		tagTypes.addItem(34869, new TagInfo(TiffDataType.Long, 1));
		// The closing entries add codes from 42032 to 42037 out of numeric order; of these, 42034
		// is Rational with count 4 and the rest are Ascii.
		tagTypes.addItem(41995, new TagInfo(TiffDataType.Undefined, Integer.MAX_VALUE));
		tagTypes.addItem(42032, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(42033, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(42035, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(42036, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(42037, new TagInfo(TiffDataType.Ascii, Integer.MAX_VALUE));
		tagTypes.addItem(42034, new TagInfo(TiffDataType.Rational, 4));

		// Only the codes listed below get a group number; looking up any other code finds no
		// entry.
		tagCategories = new Dictionary<Integer, Integer>();

		tagCategories.addItem(TiffTagId.ImageWidth, 0);
		tagCategories.addItem(TiffTagId.ImageLength, 0);
		tagCategories.addItem(TiffTagId.BitsPerSample, 0);
		tagCategories.addItem(TiffTagId.Compression, 0);
		tagCategories.addItem(TiffTagId.PhotometricInterpretation, 0);
		tagCategories.addItem(TiffTagId.Orientation, 0);
		tagCategories.addItem(TiffTagId.SamplesPerPixel, 0);
		tagCategories.addItem(TiffTagId.PlanarConfiguration, 0);
		tagCategories.addItem(TiffTagId.YCbCrSubSampling, 0);
		tagCategories.addItem(TiffTagId.YCbCrPositioning, 0);
		tagCategories.addItem(TiffTagId.XResolution, 0);
		tagCategories.addItem(TiffTagId.YResolution, 0);
		tagCategories.addItem(TiffTagId.ResolutionUnit, 0);
		tagCategories.addItem(TiffTagId.TransferFunction, 0);
		tagCategories.addItem(TiffTagId.WhitePoint, 0);
		tagCategories.addItem(TiffTagId.PrimaryChromaticities, 0);
		tagCategories.addItem(TiffTagId.YCbCrCoefficients, 0);
		tagCategories.addItem(TiffTagId.ReferenceBlackWhite, 0);
		tagCategories.addItem(TiffTagId.DateTime, 0);
		tagCategories.addItem(TiffTagId.ImageDescription, 0);
		tagCategories.addItem(TiffTagId.Make, 0);
		tagCategories.addItem(TiffTagId.Model, 0);
		tagCategories.addItem(TiffTagId.Software, 0);
		tagCategories.addItem(TiffTagId.Artist, 0);
		tagCategories.addItem(TiffTagId.Copyright, 0);

		// EXIF Private Tag values.
		tagCategories.addItem(34864, 1);
		// 34864, added just before, has a group but no TagInfo, which shows that a code can appear
		// in one table only.
		tagCategories.addItem(34865, 1);
		tagCategories.addItem(42240, 1);
		tagCategories.addItem(34866, 1);
		tagCategories.addItem(34867, 1);
		tagCategories.addItem(34868, 1);
		tagCategories.addItem(34869, 1);
		tagCategories.addItem(42032, 1);
		tagCategories.addItem(42033, 1);
		tagCategories.addItem(42035, 1);
		tagCategories.addItem(42036, 1);
		tagCategories.addItem(42037, 1);
		tagCategories.addItem(42034, 1);
		tagCategories.addItem(36864, 1);
		tagCategories.addItem(40960, 1);
		tagCategories.addItem(40961, 1);
		tagCategories.addItem(40962, 1);
		tagCategories.addItem(40963, 1);
		tagCategories.addItem(37121, 1);
		tagCategories.addItem(37122, 1);
		tagCategories.addItem(37500, 1);
		tagCategories.addItem(37510, 1);
		tagCategories.addItem(40964, 1);
		tagCategories.addItem(36867, 1);
		tagCategories.addItem(36868, 1);
		tagCategories.addItem(37520, 1);
		tagCategories.addItem(37521, 1);
		tagCategories.addItem(37522, 1);
		tagCategories.addItem(33434, 1);
		tagCategories.addItem(33437, 1);
		tagCategories.addItem(34850, 1);
		tagCategories.addItem(34852, 1);
		tagCategories.addItem(34855, 1);
		tagCategories.addItem(34856, 1);
		tagCategories.addItem(37377, 1);
		tagCategories.addItem(37378, 1);
		tagCategories.addItem(37379, 1);
		tagCategories.addItem(37380, 1);
		tagCategories.addItem(37381, 1);
		tagCategories.addItem(37382, 1);
		tagCategories.addItem(37383, 1);
		tagCategories.addItem(37384, 1);
		tagCategories.addItem(37385, 1);
		tagCategories.addItem(37386, 1);
		tagCategories.addItem(37396, 1);
		tagCategories.addItem(41484, 1);
		tagCategories.addItem(41486, 1);
		tagCategories.addItem(41487, 1);
		tagCategories.addItem(41488, 1);
		tagCategories.addItem(41492, 1);
		tagCategories.addItem(41493, 1);
		tagCategories.addItem(41495, 1);
		tagCategories.addItem(41728, 1);
		tagCategories.addItem(41729, 1);
		tagCategories.addItem(41730, 1);
		tagCategories.addItem(41985, 1);
		tagCategories.addItem(41986, 1);
		tagCategories.addItem(41987, 1);
		tagCategories.addItem(41988, 1);
		tagCategories.addItem(41989, 1);
		tagCategories.addItem(41990, 1);
		tagCategories.addItem(41991, 1);
		tagCategories.addItem(41992, 1);
		tagCategories.addItem(41993, 1);
		tagCategories.addItem(41994, 1);
		tagCategories.addItem(41995, 1);
		tagCategories.addItem(41996, 1);
		tagCategories.addItem(42016, 1);

		// GPS Private Tag values.
		tagCategories.addItem(6, 2);
		// GPS codes are added in no numeric order, but every code from 0 to 30 appears exactly
		// once, with 0 added last.
		tagCategories.addItem(5, 2);
		tagCategories.addItem(28, 2);
		tagCategories.addItem(11, 2);
		tagCategories.addItem(29, 2);
		tagCategories.addItem(24, 2);
		tagCategories.addItem(23, 2);
		tagCategories.addItem(26, 2);
		tagCategories.addItem(25, 2);
		tagCategories.addItem(20, 2);
		tagCategories.addItem(19, 2);
		tagCategories.addItem(22, 2);
		tagCategories.addItem(21, 2);
		tagCategories.addItem(30, 2);
		tagCategories.addItem(17, 2);
		tagCategories.addItem(16, 2);
		tagCategories.addItem(2, 2);
		tagCategories.addItem(1, 2);
		tagCategories.addItem(4, 2);
		tagCategories.addItem(3, 2);
		tagCategories.addItem(18, 2);
		tagCategories.addItem(10, 2);
		tagCategories.addItem(27, 2);
		tagCategories.addItem(8, 2);
		tagCategories.addItem(13, 2);
		tagCategories.addItem(12, 2);
		tagCategories.addItem(9, 2);
		tagCategories.addItem(7, 2);
		tagCategories.addItem(15, 2);
		tagCategories.addItem(14, 2);
		tagCategories.addItem(0, 2);
	}

}
