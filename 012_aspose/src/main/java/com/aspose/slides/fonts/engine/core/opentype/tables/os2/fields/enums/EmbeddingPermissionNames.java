/*
 * Supplies display names for the EmbeddingPermissionFlags values, pairing each name with the same
 * number as the matching constant, so Reserved4 goes with 4.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

final class EmbeddingPermissionNames extends com.aspose.slides.runtime.lang.EnumNameTable {
    /**
     * Both class arguments pass straight to the base table; the entries below must stay in step
     * with the constants they name.
     */
    EmbeddingPermissionNames(Class javaClassType, Class javaUnderlyingValueType) {
        super(javaClassType, javaUnderlyingValueType);
        addEntry("Reserved0", 0l);
        addEntry("RestrictedLicenseEmbedding", 1l);
        addEntry("PreviewAndPrintEmbedding", 2l);
        addEntry("EditableEmbedding", 3l);
        addEntry("Reserved4", 4l);
        addEntry("Reserved5", 5l);
        addEntry("Reserved6", 6l);
        addEntry("Reserved7", 7l);
        addEntry("NoSubsetting", 8l);
        addEntry("BitmapEmbeddingOnly", 9l);
        addEntry("Reserved10", 10l);
        addEntry("Reserved11", 11l);
        addEntry("Reserved12", 12l);
        addEntry("Reserved13", 13l);
        addEntry("Reserved14", 14l);
        addEntry("Reserved15", 15l);
    }
}
