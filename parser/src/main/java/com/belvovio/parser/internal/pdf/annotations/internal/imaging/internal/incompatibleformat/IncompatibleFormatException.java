/*
 * Exception carrying only a message, created by ExportErrors.createIncompatibleError to report
 * formats an exporter accepts.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.incompatibleformat;

import com.belvovio.parser.internal.c.a.pd.internal.xmp.XmpBaseException;

public class IncompatibleFormatException extends XmpBaseException {
    public IncompatibleFormatException(String message) {
        super(message);
    }
}
