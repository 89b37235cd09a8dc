/*
 * Moves shape data between a shape record and a cell format, in both directions. writeShape writes
 * the record's offset, size and flags into the format's header context. Only when the image
 * context data passes a byte check does it go further: it registers the header under the record's
 * height and copies the record's style into the header's flags. readShape goes the other way. For
 * an enabled format, it obtains a record from the supplied function and fills the record's
 * identity fields and state from the header.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.ShapeRecord;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;

/**
 * Transfers shape record properties to cell format objects.
 */
class PropertyTransfer {
    /**
     * Writes shape record to a cell format object.
     */
    public static void writeShape(CellFormat record, ShapeRecord shapeRecord, ContentContext imgData) {
        // A null record leaves both the format and the image data untouched.
        if (shapeRecord == null) return;

        byte[] anchorStyle = imgData.getContext().getData();

        ((ShapeContext) record).writeHeader(
                shapeRecord.getOffsetX(),
                shapeRecord.getOffsetY(),
                shapeRecord.getWidth(),
                shapeRecord.getHeight(),
                shapeRecord.getFlags()
        );

        // Continues only when the data has at least 11 bytes and either its last byte is 32 or
        // byte 10 is 3. Otherwise the header keeps only what was written above. Example: an
        // 11-byte array ending in 32 passes.
        if (anchorStyle.length == 0 ||
                anchorStyle.length < 11 ||
                (anchorStyle[anchorStyle.length - 1] & 255) != 32 &&
                        (anchorStyle[10] & 255) != 3) {
            return;
        }

        imgData.addLongKeyed(shapeRecord.getHeight(), record.getHeader());
        copyHeader(record.getHeader(), shapeRecord);
    }

    private static void copyHeader(TypedValue serie, ShapeRecord shapeRecord) {
        ((StyleInfo) serie).getFlags().copyFrom(shapeRecord.getStyle());
    }

    /**
     * Reads shape data from a cell format and populates a shape record.
     */
    public static void readShape(CellFormat serie, NoArgFunction<ShapeRecord> shapeRecord) {
        if (!serie.isEnabled()) return;

        // The function is invoked only for an enabled format, so no record is requested otherwise.
        ShapeRecord tb = shapeRecord.invoke();
        tb.setId(serie.getHeader().getLongValue());
        tb.setKind(serie.getHeader().getKind());
        tb.setSubtype(serie.getHeader().getSubtype());
        tb.setType(serie.getHeader().getType());
        applyShapeState(serie.getHeader(), tb);
    }

    private static void applyShapeState(TypedValue serie, ShapeRecord sd) {
        // The header must be a StyleInfo, or this cast fails with a ClassCastException.
        StyleData flags = ((StyleInfo) serie).getFlags();
        sd.setProcessed(flags.isVisible());
        sd.setStyle(flags.getContent());
    }
}
