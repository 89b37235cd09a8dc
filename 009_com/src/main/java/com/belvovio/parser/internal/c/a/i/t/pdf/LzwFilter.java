/*
 * Describes an LZW compressed stream: wrap builds the LzwEncodeStream, and writeEntry emits
 * /LZWDecode, adding a /DecodeParms dictionary when a predictor is in use. updatePredictor runs in
 * both methods, so the encoder and the written parameters agree on the predictor. The setters
 * record only values that differ from the defaults and mark them with has flags, which decide both
 * the predictor choice and which parameters appear.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class LzwFilter extends StreamFilter {
    /**
     * Wraps stream into filter.
     *
     * @param stream stream to wrap
     * @return wrapped stream
     */
    @Override
    com.belvovio.parser.internal.io2.Stream wrap(com.belvovio.parser.internal.io2.Stream stream) {
        // If no setter has recorded anything, predictor stays at its starting value 10, and both
        // wrap and writeEntry use it.
        updatePredictor();
        return predictor == 1
                ? new com.belvovio.parser.internal.c.a.i.t.pdf.LzwEncodeStream(stream)
                : new com.belvovio.parser.internal.c.a.i.t.pdf.LzwEncodeStream(stream, predictor, colors, columns, bitsPerComponent);
    }

    /**
     * Write stream type and parameters.
     *
     * @param writer entry writer
     */
    @Override
    void writeEntry(com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        updatePredictor();
        writer.writeEntry("/Filter", "/LZWDecode");
        // Only parameters whose has flag is set are written; the rest are left to the reader's
        // defaults.
        if (predictor != 1) {
            writer.writeRaw("/DecodeParms");
            writer.beginDictionary();
            writer.writeEntry("/Predictor", predictor);
            if (hasColors) {
                writer.writeEntry("/Colors", colors);
            }
            if (hasColumns) {
                writer.writeEntry("/Columns", columns);
            }
            if (hasBitsPerComponent) {
                writer.writeEntry("/BitsPerComponent", bitsPerComponent);
            }
            writer.endDictionary();
        }
    }

    /**
     * Once any parameter has been set, three or more colors give predictor 14 with earlyChange and
     * 15 without it, and fewer colors give 1, which disables prediction in wrap. For example,
     * setColors(3) alone yields 15.
     */
    private void updatePredictor() {
        if (hasEarlyChange || hasColors || hasBitsPerComponent || hasColumns) {
            if (earlyChange) {
                if (colors >= 3) {
                    predictor = 14;
                } else {
                    predictor = 1;
                }
            } else {
                if (colors >= 3) {
                    predictor = 15;
                } else {
                    predictor = 1;
                }
            }
        }
    }

    /**
     * A value equal to the default (1 color, 1 column, 8 bits) is ignored entirely, keeping any
     * earlier value and flag.
     */
    void setColors(int colors) {
        if (colors != 1) {
            this.colors = colors;
            hasColors = true;
        }
    }

    void setColumns(int columns) {
        if (columns != 1) {
            this.columns = columns;
            hasColumns = true;
        }
    }

    void setBitsPerComponent(int bitsPerComponent) {
        if (bitsPerComponent != 8) {
            this.bitsPerComponent = bitsPerComponent;
            hasBitsPerComponent = true;
        }
    }

    /**
     * Unlike the other setters, this one always sets its flag, even for false.
     */
    public void setEarlyChange(boolean earlyChange) {
        this.earlyChange = earlyChange;
        hasEarlyChange = true;
    }

    private int predictor = 10;
    private int colors = 1;
    private boolean hasColors;
    private int columns = 1;
    private boolean hasColumns;
    private int bitsPerComponent = 8;
    private boolean hasBitsPerComponent;
    private boolean earlyChange;
    private boolean hasEarlyChange;
}
