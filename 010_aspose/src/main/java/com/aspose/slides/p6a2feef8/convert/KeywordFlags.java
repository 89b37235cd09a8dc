/*
 * Declares integer bit flags as constants and registers the class with EnumBase when the class is
 * initialized, through a BoundsShapeRecord pairing KeywordFlags with Integer. ABSTRACT through
 * BREAK are distinct powers of two, so they combine with | and are tested with &. The private
 * constructor means the class is used only through its constants.
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 Bit flags registered as an enum with {@code Integer} values.
 */
@FlagsAttribute
public final class KeywordFlags extends EnumBase
{
    public static final int ABSTRACT = 1;
    public static final int BOOLEAN = 2;
    public static final int CONTINUE = 4;
    public static final int INT = 8;
    public static final int NEW = 16;
    public static final int TRY = 32;
    public static final int BYTE = 64;
    public static final int CASE = 128;
    public static final int CHAR = 256;
    public static final int ELSE = 512;
    public static final int GOTO = 1024;
    public static final int LONG = 2048;
    public static final int THIS = 4096;
    public static final int VOID = 8192;
    public static final int BREAK = 16384;
    public static final int CATCH = 32767;

    static {
        // Runs once, on the class's first initialization, before any code here can read the
        // registration.
        EnumBase.register(new BoundsShapeRecord(KeywordFlags.class, Integer.class));
    }

    private KeywordFlags()
    {}
}
