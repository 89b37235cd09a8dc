package com.belvovio.parser.internal.pdf.annotations;

/// Holds the CR LF byte sequence.
public class LineEnding {

    /**
     * A carriage return followed by a line feed, stored as raw bytes.
     */
    private static byte[] crlf = {13, 10};
}
