/*
 * Declares a single getByte method supplying one byte; DefaultByteProvider implements it.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

public interface ByteProvider {
    byte getByte();
}
