package com.aspose.email;

class ByteTable extends ByteTableBase {
    public ByteTable() {
    }

    public ByteTable(byte[] content, int[] index, int[] console) {
        super(content, index, console);
    }
}
