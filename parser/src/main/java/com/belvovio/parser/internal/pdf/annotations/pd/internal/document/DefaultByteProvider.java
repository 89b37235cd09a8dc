/*
 * Implements ByteProvider by returning zero from every getByte call.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

public class DefaultByteProvider implements ByteProvider {
    @Override
    public byte getByte() {
        return 0;
    }
}
