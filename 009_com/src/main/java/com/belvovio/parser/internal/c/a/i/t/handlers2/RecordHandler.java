package com.belvovio.parser.internal.c.a.i.t.handlers2;

import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.geometry.SizedItem;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

/**
 * Base handler for reading and writing EMF records.
 */
public abstract class RecordHandler<T extends SizedItem> {
    
    /**
     * Reads a record from the binary reader.
     *
     * @param current the record array
     * @param reader  the binary reader
     * @param objects the object table
     * @return true if read was successful
     */
    public abstract boolean read(final T[] current, final BinaryReader reader, final ObjectTable objects);

    /**
     * Writes a record to the binary writer.
     *
     * @param current the current record
     * @param writer  the binary writer
     * @param mode    pointer to mode
     */
    public abstract void write(final T current, final BinaryWriter writer, final Mode mode);
}
