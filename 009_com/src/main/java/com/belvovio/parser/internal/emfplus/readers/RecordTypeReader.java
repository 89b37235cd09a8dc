/*
 * Reads one int and wraps it in a type tag. Several readers here call it as their first read,
 * before the type int that selects their layout.
 */
package com.belvovio.parser.internal.emfplus.readers;

class RecordTypeReader {

    public static com.belvovio.parser.internal.emfplus.records.TypeTag readTypeTag(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        com.belvovio.parser.internal.emfplus.records.TypeTag tag = new com.belvovio.parser.internal.emfplus.records.TypeTag();
        tag.setValue(binaryReader.readInt());
        return tag;
    }
}
