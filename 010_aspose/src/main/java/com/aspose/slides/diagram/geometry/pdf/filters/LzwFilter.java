/*
 * Configures LZW compression for a PDF stream and writes its /LZWDecode parameters. Setters record
 * colors, columns, bits per component and early change, each with its own has-flag. Before both
 * encode and writeParameters, adjustPredictor turns that state into a predictor value, so the
 * encoder and the written /DecodeParms match as long as no setter runs between the two calls. With
 * predictor 1, a plain LzwEncoder is used and no /DecodeParms is written.
 */
package com.aspose.slides.diagram.geometry.pdf.filters;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.imaging.geometry.core.streams.filters.LzwEncoder;

public class LzwFilter extends PdfFilter {
    private int predictor;
    private static final int DEFAULT_PREDICTOR = 1;
    private int colors;
    private static final int DEFAULT_COLORS = 1;
    private boolean hasColors;
    private int columns;
    private boolean hasColumns;
    private int bitsPerComponent;
    private static final int DEFAULT_BITS_PER_COMPONENT = 8;
    private boolean hasBitsPerComponent;
    private boolean earlyChange;
    private boolean hasEarlyChange;
    private static final String DECODE_PARMS = "/DecodeParms";
    private static final String PREDICTOR = "/Predictor";
    private static final String COLORS = "/Colors";
    private static final String BITS_PER_COMPONENT = "/BitsPerComponent";
    private static final String COLUMNS = "/Columns";

    /**
     * Predictor starts at 10, not the default 1; if no setter is ever called, adjustPredictor
     * leaves it alone and both the encoder and /DecodeParms use 10. Columns is initialised from
     * DEFAULT_COLORS, which is 1.
     */
    public LzwFilter() {
        predictor = 10;
        colors = DEFAULT_COLORS;
        hasColors = false;
        columns = DEFAULT_COLORS;
        hasColumns = false;
        bitsPerComponent = DEFAULT_BITS_PER_COMPONENT;
        hasBitsPerComponent = false;
    }

    @Override
    public SeekableStream encode(SeekableStream source) {
        adjustPredictor();
        return (predictor == DEFAULT_PREDICTOR)
                ? new LzwEncoder(source)
                : new LzwEncoder(source, predictor, colors, columns, bitsPerComponent);
    }

    @Override
    public void writeParameters(PdfWriter writer) {
        adjustPredictor();
        writer.writeEntry("/Filter", "/LZWDecode");
        if (predictor != DEFAULT_PREDICTOR) {
            writer.writeKey(DECODE_PARMS);
            writer.beginDictionary();
            writer.writeIntEntry(PREDICTOR, predictor);
            // Each optional entry is written only when its setter stored a value other than its
            // default.
            if (hasColors) {
                writer.writeIntEntry(COLORS, colors);
            }
            if (hasColumns) {
                writer.writeIntEntry(COLUMNS, columns);
            }
            if (hasBitsPerComponent) {
                writer.writeIntEntry(BITS_PER_COMPONENT, bitsPerComponent);
            }
            writer.endDictionary();
        }
    }

    /**
     * Once any setter has run, the predictor is recomputed from colors alone. Three or more
     * components give 14 when earlyChange is set and 15 otherwise; fewer give 1, which disables
     * prediction. Example: setColors(3) followed by setEarlyChange(false) yields 15.
     */
    private void adjustPredictor() {
        if (hasEarlyChange || hasColors || hasBitsPerComponent || hasColumns) {
            if (earlyChange) {
                if (colors >= 3) {
                    predictor = 14;
                } else {
                    predictor = DEFAULT_PREDICTOR;
                }
            } else {
                if (colors >= 3) {
                    predictor = 15;
                } else {
                    predictor = DEFAULT_PREDICTOR;
                }
            }
        }
    }

    public int getColors() {

        return colors;
    }

    /**
     * Passing 1 is ignored, so after setColors(3) a later setColors(1) leaves colors at 3 and
     * hasColors true.
     */
    public void setColors(int value) {
        if (value != DEFAULT_COLORS) {
            colors = value;
            hasColors = true;
        }
    }

    public int getColumns() {

        return columns;
    }

    /**
     * Same rule as setColors, compared against 1, so a value of 1 never sets hasColumns.
     */
    public void setColumns(int value) {
        if (value != DEFAULT_COLORS) {
            columns = value;
            hasColumns = true;
        }
    }

    public int getBitsPerComponent() {

        return bitsPerComponent;
    }

    public void setBitsPerComponent(int value) {
        if (value != DEFAULT_BITS_PER_COMPONENT) {
            bitsPerComponent = value;
            hasBitsPerComponent = true;
        }
    }

    public void setEarlyChange(boolean value) {
        earlyChange = value;
        hasEarlyChange = true;
    }
}
