/*
 * Adds no behaviour to DnsRecord; its constructors forward to the base constructors.
 */
package com.aspose.email;

class ByteTable extends DnsRecord {
    public ByteTable() {
    }

    public ByteTable(byte[] content, int[] index, int[] console) {
        super(content, index, console);
    }
}
