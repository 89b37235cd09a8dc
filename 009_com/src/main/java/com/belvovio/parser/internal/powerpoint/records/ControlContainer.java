/*
 * Element container of record type 4006 whose whole body is one ControlContents object: reading,
 * writing and size all delegate to it.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class ControlContainer extends ElementContainer {
    private ControlContents contents = new ControlContents();

    public final ControlContents getContents() {
        return contents;
    }

    public ControlContainer(ElementPath pathToElement) {
        super(pathToElement);
        // Runs after the base constructor, so the header ends up with type 4006 whatever
        // ElementPath was passed.
        getHeader().setRecordType(4006);
    }

    @Override
    protected void readFields(com.belvovio.parser.internal.io.streams.BinaryRecordReader reader) {
        contents.read(reader);
    }

    @Override
    public void writeFields(com.belvovio.parser.internal.io.streams.BinaryWriter writer) {
        contents.write(writer);
    }

    /**
     * Returns the size of the record in bytes.
     */
    @Override
    public int getRecordSize() {
        // The size comes from ControlContents alone, so it must match the bytes contents.write
        // produces.
        return contents.getSize();
    }

}
