/*
 * Record that carries a type code and a length through its base class, plus a fixed name.
 */
package com.aspose.email;

class NamedRecord extends RecordBase {
    private final String name;

    public NamedRecord(int rtp, int length, String name) {
        super(rtp, length);
        this.name = name;
    }


    public final String getName() {
        return name;
    }
}
