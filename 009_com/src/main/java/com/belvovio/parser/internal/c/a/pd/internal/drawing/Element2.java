/*
 * An element that exposes its raw value, numeric views, and writes itself.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;

public interface Element2 extends NumericValue
{
    Object getValue();

    void writeTo(ByteWriter writer);
}
