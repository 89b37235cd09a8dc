/*
 * Defines five BorderKind constants, each built from its own int code from 0x00 to 0x04, and
 * registers the class with ConvertibleValue.
 */
package com.aspose.accessors;

public final class BorderKind extends com.aspose.slides.internal.core.ConvertibleValue<BorderKind> {
    public static final int NONE_CODE = 0x00;

    public static final BorderKind NONE = new BorderKind(NONE_CODE);

    public static final int SOLID_CODE = 0x01;

    public static final BorderKind SOLID = new BorderKind(SOLID_CODE);

    public static final int DASH_CODE = 0x02;

    public static final BorderKind DASH = new BorderKind(DASH_CODE);

    public static final int DOT_CODE = 0x03;

    public static final BorderKind DOT = new BorderKind(DOT_CODE);

    public static final int CUSTOM_CODE = 0x04;

    public static final BorderKind CUSTOM = new BorderKind(CUSTOM_CODE);

    static {
        // Static initializers run in textual order, so this registration happens only after all
        // five constants above have been constructed.
        registerType(BorderKind.class);
    }

    /**
     * Sets no code itself; the int constructor is protected, so outside this package and its
     * subclasses values come from the constants or this constructor.
     */
    public BorderKind() {
    }

    protected BorderKind(int code) {
        super(code);
    }
}
