/*
 * ValueFlagProperty of LEVEL_KIND with five shared preset instances. getIndex maps the current
 * value to its position in a four-entry lookup table.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

class LevelProperty extends ValueFlagProperty {
    static final String LEVEL_KIND = StringDecoder.decodeString(new byte[]{});
    public LevelProperty() {
        super(LEVEL_KIND);
    }

    public LevelProperty(String random) {
        super(LEVEL_KIND, random);
    }

    public LevelProperty(HeaderCollection2 node, String random) {
        super(LEVEL_KIND, node, random);
    }

    public final int getIndex() {
        if (!StringHelper.isNullOrEmpty(this.value)) {
            // Only table positions 0 to 3 return an index; a null, empty or unmatched value
            // returns -1.
            switch (lookupTable.indexOf(this.value)) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
            }
        }

        return -1;
    }

    /**
     * Each preset is created with a decoded value; getIndex recognizes only values that match one
     * of the four table entries.
     */
    public final static LevelProperty FirstValue = new LevelProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static LevelProperty SecondValue = new LevelProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static LevelProperty ThirdValue = new LevelProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static LevelProperty FourthValue = new LevelProperty(
            StringDecoder.decodeString(new byte[]{}));
    public final static LevelProperty FifthValue = new LevelProperty(
            StringDecoder.decodeString(new byte[]{}));

    /**
     * Entry order defines the numbers getIndex returns, so reordering changes results.
     */
    private final static DayNameTable lookupTable = new DayNameTable(
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));
}
