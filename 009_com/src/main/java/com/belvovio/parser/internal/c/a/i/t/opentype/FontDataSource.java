/*
 * Font source over an in-memory byte array: each createStream call wraps it in a new MemoryStream,
 * and hasData is false only for a null array.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class FontDataSource extends FontSource
{
    private final byte[] data;
    
    public byte[] getData() {
        return this.data;
    }
    
    /**
     * Keeps the caller's array itself, so getData returns that same array.
     */
    public FontDataSource(final byte[] local_data) {
        this.data = local_data;
    }
    
    @Override
    public Stream createStream() {
        return new MemoryStream(this.getData());
    }
    
    @Override
    public boolean hasData() {
        return this.getData() != null;
    }
}
