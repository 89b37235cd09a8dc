/*
 * Declares a single getByte method with the same signature as ByteProvider.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

public interface ByteValue {
    byte getByte();
}
