/*
 * Content line whose value is an integer compression level. Text coming in through the header
 * constructor or setValue is parsed with Formatter.parseInt, and getValue writes the level back
 * out with HexParser.convertToString. The shared constants NONE, FASTEST, NORMAL and BEST hold
 * levels 0, 1, 5 and 9.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.HexParser;

/**
 * Integer property holding a compression level.
 */
class CompressionProperty extends ContentLine {
    /**
     * Declared above the constants because static fields are set in textual order, so each
     * constant's super call already sees this name.
     */
    static final String COMPRESSION = StringDecoder.decode(new byte[]{});

    // Compression levels
    public static final CompressionProperty NONE = new CompressionProperty(0);
    public static final CompressionProperty FASTEST = new CompressionProperty(1);
    public static final CompressionProperty NORMAL = new CompressionProperty(5);
    public static final CompressionProperty BEST = new CompressionProperty(9);

    private int level;

    public CompressionProperty() {
        super(COMPRESSION);
        // Starts at NONE's level, which is 0.
        level = NONE.getLevel();
    }

    public CompressionProperty(HeaderCollection2 headers, String value) {
        super(COMPRESSION, headers);
        level = Formatter.parseInt(value);
    }

    /**
     * Takes the level unchecked; the class places no range on it.
     */
    public CompressionProperty(int value) {
        super(COMPRESSION);
        level = value;
    }

    public final int getLevel() {
        return level;
    }

    @Override
    protected void setValue(String value) {
        level = Formatter.parseInt(value);
    }

    @Override
    protected String getValue() {
        return HexParser.convertToString(getLevel());
    }
}
