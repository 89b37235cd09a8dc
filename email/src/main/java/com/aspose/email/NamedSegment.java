/*
 * BufferedBase region, given by offset and length, that also carries a name fixed at construction.
 */
package com.aspose.email;

class NamedSegment extends BufferedBase {

    private final String name;

    public NamedSegment(int offset, int length, String name) {
       super(offset, length);
        this.name = name;
    }

    public final String getName() {
        return name;
    }

}
