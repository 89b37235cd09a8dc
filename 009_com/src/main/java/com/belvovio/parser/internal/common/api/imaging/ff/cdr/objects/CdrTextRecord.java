/*
 * Stores a text record's string, raw bytes, style runs and length as separate fields; only text
 * and runs can be read back here, and nothing ties length to the size of the text.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrTextRecord extends CdrIdentifiedObject {
    private String text;
    private byte[] rawData;
    private CdrTextStyle[] runs;
    private int length;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    public final void setRawData(byte[] value) {
        rawData = value;
    }

    public final CdrTextStyle[] getRuns() {
        return runs;
    }

    public final void setRuns(CdrTextStyle[] value) {
        runs = value;
    }

    public final void setLength(int value) {
        length = value;
    }
}
