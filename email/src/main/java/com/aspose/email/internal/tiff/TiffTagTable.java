package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.ObjectHelper;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class TiffTagTable {
	// Tag code -> default field type and value count.
	private final static Dictionary<Integer, TagInfo> tagTypes;

	// Tag code -> tag group: 0 TIFF, 1 EXIF, 2 GPS.
	public static Dictionary<Integer, Integer> tagCategories;

	private static class TagInfo extends Struct {
		public int count;
		public int type;

		public TagInfo() {
		}

		public TagInfo(int type, int count) {
			this.type = type;
			this.count = count;
		}

		public void copyTo(TagInfo other) {
			other.count = count;
			other.type = type;
		}

		public TagInfo copy() {
			TagInfo result = new TagInfo();
			copyTo(result);
			return result;
		}

		@Override
		public Object clone() {
			return copy();
		}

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

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object target) {
			copyTo((TagInfo) target);
		}
	}

	static {
		tagTypes = new Dictionary<Integer, TagInfo>();
		tagTypes.addItem(42240, new TagInfo(5, 1));
		tagTypes.addItem(41996, new TagInfo(3, 1));
		tagTypes.addItem(256, new TagInfo(9, 1));
		tagTypes.addItem(257, new TagInfo(9, 1));
		tagTypes.addItem(258, new TagInfo(3, 1));
		tagTypes.addItem(259, new TagInfo(3, 1));
		tagTypes.addItem(262, new TagInfo(3, 1));
		tagTypes.addItem(274, new TagInfo(3, 1));
		tagTypes.addItem(277, new TagInfo(3, 1));
		tagTypes.addItem(284, new TagInfo(3, 1));
		tagTypes.addItem(530, new TagInfo(3, 2));
		tagTypes.addItem(531, new TagInfo(3, 1));
		tagTypes.addItem(282, new TagInfo(5, 1));
		tagTypes.addItem(283, new TagInfo(5, 1));
		tagTypes.addItem(296, new TagInfo(3, 1));
		tagTypes.addItem(301, new TagInfo(3, 768));
		tagTypes.addItem(318, new TagInfo(5, 2));
		tagTypes.addItem(319, new TagInfo(5, 6));
		tagTypes.addItem(529, new TagInfo(7, 3));
		tagTypes.addItem(532, new TagInfo(5, 6));
		tagTypes.addItem(306, new TagInfo(2, 20));
		tagTypes.addItem(270, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(271, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(272, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(305, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(315, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(33432, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(36864, new TagInfo(7, 4));
		tagTypes.addItem(40960, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(40961, new TagInfo(3, 1));
		tagTypes.addItem(37121, new TagInfo(7, 4));
		tagTypes.addItem(37122, new TagInfo(5, 1));
		tagTypes.addItem(37500, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(37510, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(40964, new TagInfo(2, 13));
		tagTypes.addItem(36867, new TagInfo(2, 20));
		tagTypes.addItem(36868, new TagInfo(2, 20));
		tagTypes.addItem(37520, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(37521, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(37522, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(37377, new TagInfo(10, 1));
		tagTypes.addItem(37378, new TagInfo(5, 1));
		tagTypes.addItem(37379, new TagInfo(10, 1));
		tagTypes.addItem(37380, new TagInfo(10, 1));
		tagTypes.addItem(37381, new TagInfo(5, 1));
		tagTypes.addItem(33434, new TagInfo(5, 1));
		tagTypes.addItem(33437, new TagInfo(5, 1));
		tagTypes.addItem(34850, new TagInfo(3, 1));
		tagTypes.addItem(34852, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(34855, new TagInfo(10, 0x7fffffff));
		tagTypes.addItem(34856, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(37382, new TagInfo(5, 1));
		tagTypes.addItem(37383, new TagInfo(3, 1));
		tagTypes.addItem(37384, new TagInfo(10, 1));
		tagTypes.addItem(37385, new TagInfo(10, 1));
		tagTypes.addItem(37386, new TagInfo(5, 1));
		tagTypes.addItem(37396, new TagInfo(3, 4));
		tagTypes.addItem(41483, new TagInfo(5, 1));
		tagTypes.addItem(41484, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(41486, new TagInfo(10, 1));
		tagTypes.addItem(41487, new TagInfo(10, 1));
		tagTypes.addItem(41488, new TagInfo(3, 1));
		tagTypes.addItem(41492, new TagInfo(3, 2));
		tagTypes.addItem(41493, new TagInfo(5, 1));
		tagTypes.addItem(41495, new TagInfo(3, 1));
		tagTypes.addItem(41728, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(41729, new TagInfo(7, 1));
		tagTypes.addItem(41730, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(41985, new TagInfo(3, 1));
		tagTypes.addItem(41986, new TagInfo(3, 1));
		tagTypes.addItem(41987, new TagInfo(3, 1));
		tagTypes.addItem(41988, new TagInfo(5, 1));
		tagTypes.addItem(41989, new TagInfo(3, 1));
		tagTypes.addItem(41990, new TagInfo(3, 1));
		tagTypes.addItem(41991, new TagInfo(3, 1));
		tagTypes.addItem(41992, new TagInfo(3, 1));
		tagTypes.addItem(41993, new TagInfo(3, 1));
		tagTypes.addItem(41994, new TagInfo(3, 1));
		tagTypes.addItem(42016, new TagInfo(2, 33));
		tagTypes.addItem(0x0, new TagInfo(10, 4));
		tagTypes.addItem(0x1, new TagInfo(10, 2));
		tagTypes.addItem(0x2, new TagInfo(5, 3));
		tagTypes.addItem(0x3, new TagInfo(10, 2));
		tagTypes.addItem(0x4, new TagInfo(5, 3));
		tagTypes.addItem(0x5, new TagInfo(10, 1));
		tagTypes.addItem(0x6, new TagInfo(5, 1));
		tagTypes.addItem(0x7, new TagInfo(5, 3));
		tagTypes.addItem(0x8, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(0x9, new TagInfo(10, 2));
		tagTypes.addItem(0xa, new TagInfo(2, 2));
		tagTypes.addItem(0xb, new TagInfo(5, 1));
		tagTypes.addItem(0xc, new TagInfo(10, 2));
		tagTypes.addItem(0xd, new TagInfo(5, 1));
		tagTypes.addItem(0xe, new TagInfo(2, 2));
		tagTypes.addItem(0xf, new TagInfo(2, 1));
		tagTypes.addItem(0x10, new TagInfo(2, 2));
		tagTypes.addItem(0x11, new TagInfo(5, 1));
		tagTypes.addItem(0x12, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(0x13, new TagInfo(2, 2));
		tagTypes.addItem(0x14, new TagInfo(5, 3));
		tagTypes.addItem(0x15, new TagInfo(2, 2));
		tagTypes.addItem(0x16, new TagInfo(5, 3));
		tagTypes.addItem(0x18, new TagInfo(5, 1));
		tagTypes.addItem(0x17, new TagInfo(2, 2));
		tagTypes.addItem(0x1a, new TagInfo(5, 1));
		tagTypes.addItem(0x19, new TagInfo(2, 2));
		tagTypes.addItem(0x1b, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(0x1c, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(0x1e, new TagInfo(3, 1));
		tagTypes.addItem(273, new TagInfo(4, 0x7fffffff));
		tagTypes.addItem(513, new TagInfo(4, 1));
		tagTypes.addItem(514, new TagInfo(4, 1));
		tagTypes.addItem(34665, new TagInfo(4, 1));
		tagTypes.addItem(34853, new TagInfo(4, 1));
		tagTypes.addItem(278, new TagInfo(4, 1));
		tagTypes.addItem(279, new TagInfo(4, 0x7fffffff));
		tagTypes.addItem(40962, new TagInfo(4, 1));
		tagTypes.addItem(40963, new TagInfo(4, 1));
		tagTypes.addItem(34865, new TagInfo(4, 1));
		tagTypes.addItem(34866, new TagInfo(4, 1));
		tagTypes.addItem(34867, new TagInfo(4, 1));
		tagTypes.addItem(34868, new TagInfo(4, 1));
		tagTypes.addItem(34869, new TagInfo(4, 1));
		tagTypes.addItem(41995, new TagInfo(7, 0x7fffffff));
		tagTypes.addItem(42032, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(42033, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(42035, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(42036, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(42037, new TagInfo(2, 0x7fffffff));
		tagTypes.addItem(42034, new TagInfo(5, 4));

		tagCategories = new Dictionary<Integer, Integer>();

		tagCategories.addItem(256, 0);
		tagCategories.addItem(257, 0);
		tagCategories.addItem(258, 0);
		tagCategories.addItem(259, 0);
		tagCategories.addItem(262, 0);
		tagCategories.addItem(274, 0);
		tagCategories.addItem(277, 0);
		tagCategories.addItem(284, 0);
		tagCategories.addItem(530, 0);
		tagCategories.addItem(531, 0);
		tagCategories.addItem(282, 0);
		tagCategories.addItem(283, 0);
		tagCategories.addItem(296, 0);
		tagCategories.addItem(301, 0);
		tagCategories.addItem(318, 0);
		tagCategories.addItem(319, 0);
		tagCategories.addItem(529, 0);
		tagCategories.addItem(532, 0);
		tagCategories.addItem(306, 0);
		tagCategories.addItem(270, 0);
		tagCategories.addItem(271, 0);
		tagCategories.addItem(272, 0);
		tagCategories.addItem(305, 0);
		tagCategories.addItem(315, 0);
		tagCategories.addItem(33432, 0);

		// EXIF Private Tag values.
		tagCategories.addItem(34864, 1);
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
