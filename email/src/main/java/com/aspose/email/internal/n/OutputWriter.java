package com.aspose.email.internal.n;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.io.TextWriter;

/** A text writer under the name some callers use: see {@link TextWriter}. */
public class OutputWriter extends TextWriter {

    public OutputWriter(StringBuilder builder) {
        super(builder);
    }
}
