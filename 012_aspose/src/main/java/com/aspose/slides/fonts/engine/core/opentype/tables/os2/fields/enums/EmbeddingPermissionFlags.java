/*
 * Names the sixteen bit positions of an OS/2 fsType embedding-permission field as int constants,
 * where each value is a bit index rather than a mask, and registers a name table for them when the
 * class loads.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

public final class EmbeddingPermissionFlags extends com.aspose.slides.runtime.lang.EnumUtil {
    public static final int reserved0 = 0;
    public static final int restrictedLicenseEmbedding = 1;
    public static final int previewAndPrintEmbedding = 2;
    public static final int editableEmbedding = 3;
    public static final int reserved4 = 4;
    public static final int reserved5 = 5;
    public static final int reserved6 = 6;
    public static final int reserved7 = 7;
    public static final int noSubsetting = 8;
    public static final int bitmapEmbeddingOnly = 9;
    public static final int reserved10 = 10;
    public static final int reserved11 = 11;
    public static final int reserved12 = 12;
    public static final int reserved13 = 13;
    public static final int reserved14 = 14;
    public static final int reserved15 = 15;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private EmbeddingPermissionFlags() {
    }

    static {
        // Runs once at class initialisation, so EmbeddingPermissionNames is registered before any
        // name lookup for these values.
        com.aspose.slides.runtime.lang.EnumUtil.register(new EmbeddingPermissionNames(EmbeddingPermissionFlags.class, Integer.class));
    }
}
