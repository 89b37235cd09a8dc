/*
 * TIFF validation failure carrying an integer reason fixed at construction, plus an optional array
 * of ScanComponent errors that the thrower may attach later through setErrors.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats;

import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;

public class TiffValidationException extends TiffException {
    private int reason = 0;
    /**
     * Marked transient, so Java serialization skips this array and a deserialized exception
     * returns null from getErrors.
     */
    private transient ScanComponent[] errors;

    public TiffValidationException(String message, int reason) {
        super(message);
        this.reason = reason;
    }

    public int getReason() {
        return this.reason;
    }

    public ScanComponent[] getErrors() {
        return this.errors;
    }

    public void setErrors(ScanComponent[] value) {
        this.errors = value;
    }
}
