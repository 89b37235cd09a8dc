/*
 * Contract for an entry that takes a name and holds a settable Future2 of offsets.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.ext.lib.pdf.internal.ms.System.Collections.Generic.Future2;

public interface SerialEntryData {

    void setName(String name);

    Future2<Long> getOffsets();

    void setOffsets(Future2<Long> offsets);
}
