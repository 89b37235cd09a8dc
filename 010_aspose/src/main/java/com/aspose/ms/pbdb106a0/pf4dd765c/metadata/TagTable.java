/*
 * Holds two static lookup tables for TIFF tags, filled once during class initialization, and uses
 * one of them to vet a parsed tag value. tagInfo maps a tag number to a KeyEnumerator giving the
 * expected type code and element count, where a count of Integer.MAX_VALUE means any count is
 * accepted. groups maps a tag number to a group index of 0, 1 or 2. isValid takes a TiffTagValue,
 * first requires its tag to be a defined TagNumber value, then checks it against tagInfo. groups
 * is filled here but is not read by any method in this class.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.metadata;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Class contains information about known TIFF Tag.
*/
class TagTable {
    // tag number -> group index
    public static Dictionary<Integer, Integer> groups;
    // tag number -> expected type and count
    public static final Dictionary<Integer, KeyEnumerator> tagInfo = new Dictionary<Integer, KeyEnumerator>();

    static {
        // Each entry is new KeyEnumerator(type, count). isValid compares the first argument with
        // the low 16 bits of the tag value's type and the second with its count, so changing
        // either number changes which values are accepted. tagInfo is created at its declaration,
        // which runs before this static block, so it is non-null when these calls run. Each tag
        // number is added only once.
        tagInfo.addItem(42240, new KeyEnumerator(5, 1));
        tagInfo.addItem(41996, new KeyEnumerator(3, 1));
        tagInfo.addItem(256, new KeyEnumerator(4, 1));
        tagInfo.addItem(257, new KeyEnumerator(4, 1));
        // A count other than Integer.MAX_VALUE must match exactly. For tag 258, a value of type 3
        // passes only with count 3, and the same type with count 1 or 4 fails isValid.
        tagInfo.addItem(258, new KeyEnumerator(3, 3));
        tagInfo.addItem(259, new KeyEnumerator(3, 1));
        tagInfo.addItem(262, new KeyEnumerator(3, 1));
        tagInfo.addItem(274, new KeyEnumerator(3, 1));
        tagInfo.addItem(277, new KeyEnumerator(3, 1));
        tagInfo.addItem(284, new KeyEnumerator(3, 1));
        tagInfo.addItem(530, new KeyEnumerator(3, 2));
        tagInfo.addItem(531, new KeyEnumerator(3, 1));
        tagInfo.addItem(282, new KeyEnumerator(5, 1));
        tagInfo.addItem(283, new KeyEnumerator(5, 1));
        tagInfo.addItem(296, new KeyEnumerator(3, 1));
        // Fixed counts can be large: tag 301 accepts exactly 768 elements of type 3 and nothing
        // else.
        tagInfo.addItem(301, new KeyEnumerator(3, 768));
        tagInfo.addItem(318, new KeyEnumerator(5, 2));
        tagInfo.addItem(319, new KeyEnumerator(5, 6));
        tagInfo.addItem(529, new KeyEnumerator(5, 3));
        tagInfo.addItem(532, new KeyEnumerator(5, 6));
        tagInfo.addItem(306, new KeyEnumerator(2, 20));
        // Integer.MAX_VALUE acts as a wildcard count, not an upper limit. isValid accepts tag 270
        // with type 2 and any count, including 0, because the second alternative of the count test
        // bypasses the equality check.
        tagInfo.addItem(270, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(271, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(272, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(305, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(315, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(33432, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(36864, new KeyEnumerator(7, 4));
        tagInfo.addItem(40960, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(40961, new KeyEnumerator(3, 1));
        tagInfo.addItem(37121, new KeyEnumerator(7, 4));
        tagInfo.addItem(37122, new KeyEnumerator(5, 1));
        tagInfo.addItem(37500, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(37510, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(40964, new KeyEnumerator(2, 13));
        tagInfo.addItem(36867, new KeyEnumerator(2, 20));
        tagInfo.addItem(36868, new KeyEnumerator(2, 20));
        tagInfo.addItem(37520, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(37521, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(37522, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(37377, new KeyEnumerator(10, 1));
        tagInfo.addItem(37378, new KeyEnumerator(5, 1));
        tagInfo.addItem(37379, new KeyEnumerator(10, 1));
        tagInfo.addItem(37380, new KeyEnumerator(10, 1));
        tagInfo.addItem(37381, new KeyEnumerator(5, 1));
        tagInfo.addItem(33434, new KeyEnumerator(5, 1));
        tagInfo.addItem(33437, new KeyEnumerator(5, 1));
        tagInfo.addItem(34850, new KeyEnumerator(3, 1));
        tagInfo.addItem(34852, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(34855, new KeyEnumerator(4, 1));
        tagInfo.addItem(34856, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(37382, new KeyEnumerator(5, 1));
        tagInfo.addItem(37383, new KeyEnumerator(3, 1));
        tagInfo.addItem(37384, new KeyEnumerator(3, 1));
        tagInfo.addItem(37385, new KeyEnumerator(3, 1));
        tagInfo.addItem(37386, new KeyEnumerator(5, 1));
        tagInfo.addItem(37396, new KeyEnumerator(3, 4));
        // 41483 gets a type and count here but no group entry, unlike its neighbours 41484 and
        // later.
        tagInfo.addItem(41483, new KeyEnumerator(5, 1));
        tagInfo.addItem(41484, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(41486, new KeyEnumerator(5, 1));
        tagInfo.addItem(41487, new KeyEnumerator(5, 1));
        tagInfo.addItem(41488, new KeyEnumerator(3, 1));
        tagInfo.addItem(41492, new KeyEnumerator(3, 2));
        tagInfo.addItem(41493, new KeyEnumerator(5, 1));
        tagInfo.addItem(41495, new KeyEnumerator(3, 1));
        tagInfo.addItem(41728, new KeyEnumerator(7, 1));
        tagInfo.addItem(41729, new KeyEnumerator(7, 1));
        tagInfo.addItem(41730, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(41985, new KeyEnumerator(3, 1));
        tagInfo.addItem(41986, new KeyEnumerator(3, 1));
        tagInfo.addItem(41987, new KeyEnumerator(3, 1));
        tagInfo.addItem(41988, new KeyEnumerator(5, 1));
        tagInfo.addItem(41989, new KeyEnumerator(3, 1));
        tagInfo.addItem(41990, new KeyEnumerator(3, 1));
        tagInfo.addItem(41991, new KeyEnumerator(3, 1));
        tagInfo.addItem(41992, new KeyEnumerator(3, 1));
        tagInfo.addItem(41993, new KeyEnumerator(3, 1));
        tagInfo.addItem(41994, new KeyEnumerator(3, 1));
        tagInfo.addItem(42016, new KeyEnumerator(2, 33));
        // The small tag numbers start here, and every number from 0 through 30 is present. groups
        // assigns all of them group 2, which separates them from the larger numbers sharing this
        // table.
        tagInfo.addItem(0, new KeyEnumerator(1, 4));
        tagInfo.addItem(1, new KeyEnumerator(2, 2));
        tagInfo.addItem(2, new KeyEnumerator(5, 3));
        tagInfo.addItem(3, new KeyEnumerator(2, 2));
        tagInfo.addItem(4, new KeyEnumerator(5, 3));
        tagInfo.addItem(5, new KeyEnumerator(1, 1));
        tagInfo.addItem(6, new KeyEnumerator(5, 1));
        tagInfo.addItem(7, new KeyEnumerator(5, 3));
        tagInfo.addItem(8, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(9, new KeyEnumerator(2, 2));
        tagInfo.addItem(10, new KeyEnumerator(2, 2));
        tagInfo.addItem(11, new KeyEnumerator(5, 1));
        tagInfo.addItem(12, new KeyEnumerator(2, 2));
        tagInfo.addItem(13, new KeyEnumerator(5, 1));
        tagInfo.addItem(14, new KeyEnumerator(2, 2));
        tagInfo.addItem(15, new KeyEnumerator(2, 1));
        tagInfo.addItem(16, new KeyEnumerator(2, 2));
        tagInfo.addItem(17, new KeyEnumerator(5, 1));
        tagInfo.addItem(18, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(19, new KeyEnumerator(2, 2));
        tagInfo.addItem(20, new KeyEnumerator(5, 3));
        tagInfo.addItem(21, new KeyEnumerator(2, 2));
        tagInfo.addItem(22, new KeyEnumerator(5, 3));
        tagInfo.addItem(24, new KeyEnumerator(5, 1));
        tagInfo.addItem(23, new KeyEnumerator(2, 2));
        tagInfo.addItem(26, new KeyEnumerator(5, 1));
        tagInfo.addItem(25, new KeyEnumerator(2, 2));
        tagInfo.addItem(27, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(28, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(30, new KeyEnumerator(3, 1));
        tagInfo.addItem(29, new KeyEnumerator(2, 11));
        // Tags 273, 513, 514, 34665, 34853, 278 and 279 are listed here but get no entry in
        // groups, so code reading groups must expect a missing key for these tags.
        tagInfo.addItem(273, new KeyEnumerator(4, Integer.MAX_VALUE));
        tagInfo.addItem(513, new KeyEnumerator(4, 1));
        tagInfo.addItem(514, new KeyEnumerator(4, 1));
        tagInfo.addItem(34665, new KeyEnumerator(4, 1));
        tagInfo.addItem(34853, new KeyEnumerator(4, 1));
        tagInfo.addItem(278, new KeyEnumerator(4, 1));
        tagInfo.addItem(279, new KeyEnumerator(4, Integer.MAX_VALUE));
        tagInfo.addItem(40962, new KeyEnumerator(4, 1));
        tagInfo.addItem(40963, new KeyEnumerator(4, 1));
        tagInfo.addItem(34864, new KeyEnumerator(3, 1));
        tagInfo.addItem(34865, new KeyEnumerator(4, 1));
        tagInfo.addItem(34866, new KeyEnumerator(4, 1));
        tagInfo.addItem(34867, new KeyEnumerator(4, 1));
        tagInfo.addItem(34868, new KeyEnumerator(4, 1));
        tagInfo.addItem(34869, new KeyEnumerator(4, 1));
        tagInfo.addItem(41995, new KeyEnumerator(7, Integer.MAX_VALUE));
        tagInfo.addItem(42032, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(42033, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(42035, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(42036, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(42037, new KeyEnumerator(2, Integer.MAX_VALUE));
        tagInfo.addItem(42034, new KeyEnumerator(5, 4));

        // Unlike tagInfo, groups is assigned here rather than at its declaration, so it stays null
        // until this line runs during class initialization.
        groups = new Dictionary<Integer, Integer>();
        // Group 0 holds the tags from 256 upward that tagInfo also lists, plus 33432. The value is
        // only the group index; the type and count for the same tags still come from tagInfo.
        groups.addItem(256, 0);
        groups.addItem(257, 0);
        groups.addItem(258, 0);
        groups.addItem(259, 0);
        groups.addItem(262, 0);
        groups.addItem(274, 0);
        groups.addItem(277, 0);
        groups.addItem(284, 0);
        groups.addItem(530, 0);
        groups.addItem(531, 0);
        groups.addItem(282, 0);
        groups.addItem(283, 0);
        groups.addItem(296, 0);
        groups.addItem(301, 0);
        groups.addItem(318, 0);
        groups.addItem(319, 0);
        groups.addItem(529, 0);
        groups.addItem(532, 0);
        groups.addItem(306, 0);
        groups.addItem(270, 0);
        groups.addItem(271, 0);
        groups.addItem(272, 0);
        groups.addItem(305, 0);
        groups.addItem(315, 0);
        groups.addItem(33432, 0);

        // Group 1 covers every tag of 33434 and above that tagInfo lists, except 34665, 34853 and
        // 41483, which have no group.
        groups.addItem(34864, 1);
        groups.addItem(34865, 1);
        groups.addItem(42240, 1);
        groups.addItem(34866, 1);
        groups.addItem(34867, 1);
        groups.addItem(34868, 1);
        groups.addItem(34869, 1);
        groups.addItem(42032, 1);
        groups.addItem(42033, 1);
        groups.addItem(42035, 1);
        groups.addItem(42036, 1);
        groups.addItem(42037, 1);
        groups.addItem(42034, 1);
        groups.addItem(36864, 1);
        groups.addItem(40960, 1);
        groups.addItem(40961, 1);
        groups.addItem(40962, 1);
        groups.addItem(40963, 1);
        groups.addItem(37121, 1);
        groups.addItem(37122, 1);
        groups.addItem(37500, 1);
        groups.addItem(37510, 1);
        groups.addItem(40964, 1);
        groups.addItem(36867, 1);
        groups.addItem(36868, 1);
        groups.addItem(37520, 1);
        groups.addItem(37521, 1);
        groups.addItem(37522, 1);
        groups.addItem(33434, 1);
        groups.addItem(33437, 1);
        groups.addItem(34850, 1);
        groups.addItem(34852, 1);
        groups.addItem(34855, 1);
        groups.addItem(34856, 1);
        groups.addItem(37377, 1);
        groups.addItem(37378, 1);
        groups.addItem(37379, 1);
        groups.addItem(37380, 1);
        groups.addItem(37381, 1);
        groups.addItem(37382, 1);
        groups.addItem(37383, 1);
        groups.addItem(37384, 1);
        groups.addItem(37385, 1);
        groups.addItem(37386, 1);
        groups.addItem(37396, 1);
        groups.addItem(41484, 1);
        groups.addItem(41486, 1);
        groups.addItem(41487, 1);
        groups.addItem(41488, 1);
        groups.addItem(41492, 1);
        groups.addItem(41493, 1);
        groups.addItem(41495, 1);
        groups.addItem(41728, 1);
        groups.addItem(41729, 1);
        groups.addItem(41730, 1);
        groups.addItem(41985, 1);
        groups.addItem(41986, 1);
        groups.addItem(41987, 1);
        groups.addItem(41988, 1);
        groups.addItem(41989, 1);
        groups.addItem(41990, 1);
        groups.addItem(41991, 1);
        groups.addItem(41992, 1);
        groups.addItem(41993, 1);
        groups.addItem(41994, 1);
        groups.addItem(41995, 1);
        groups.addItem(41996, 1);
        groups.addItem(42016, 1);

        // Group 2 holds exactly the tag numbers 0 through 30. They are added out of numeric order,
        // which does not affect lookups by key.
        groups.addItem(6, 2);
        groups.addItem(5, 2);
        groups.addItem(28, 2);
        groups.addItem(11, 2);
        groups.addItem(29, 2);
        groups.addItem(24, 2);
        groups.addItem(23, 2);
        groups.addItem(26, 2);
        groups.addItem(25, 2);
        groups.addItem(20, 2);
        groups.addItem(19, 2);
        groups.addItem(22, 2);
        groups.addItem(21, 2);
        groups.addItem(30, 2);
        groups.addItem(17, 2);
        groups.addItem(16, 2);
        groups.addItem(2, 2);
        groups.addItem(1, 2);
        groups.addItem(4, 2);
        groups.addItem(3, 2);
        groups.addItem(18, 2);
        groups.addItem(10, 2);
        groups.addItem(27, 2);
        groups.addItem(8, 2);
        groups.addItem(13, 2);
        groups.addItem(12, 2);
        groups.addItem(9, 2);
        groups.addItem(7, 2);
        groups.addItem(15, 2);
        groups.addItem(14, 2);
        groups.addItem(0, 2);
    }

    /**
     * Returns true only when every check passes. It reads tagInfo but never groups, and tagValue
     * must be non-null because getTag is called on it first.
     */
    public static boolean isValid(TiffTagValue tagValue) {
        // A tag is rejected before any table lookup unless it is a defined value of the TagNumber
        // enumeration, so a number present in tagInfo but not defined there still returns false.
        if(!EnumBase.isDefined(ValueConverter.getTypeInfo(TagNumber.class), tagValue.getTag()))
        {
            return false;
        }

        // The conditions short-circuit in order, so get_Item runs only after containsKey has found
        // the tag, and a null value fails before any lookup. Only the low 16 bits of the type are
        // compared. The count is masked to an unsigned 32-bit value first, so a count reported as
        // -1 is compared as 4294967295 and can never equal a fixed table count. For example, tag
        // 318 with type 5 and count 2 passes, while count 3 fails because its table count is not
        // Integer.MAX_VALUE.
        return tagValue.getValue() != null
                && tagInfo.containsKey(tagValue.getTag())
                && tagInfo.get_Item(tagValue.getTag()).type == (tagValue.getType() & 0xFFFF)
                && ((tagValue.getCount() & 0xFFFFFFFFL) == tagInfo.get_Item(tagValue.getTag()).count
                || tagInfo.get_Item(tagValue.getTag()).count == Integer.MAX_VALUE);
    }
}
