/*
 * Holds a block made of a record count, a tag, a bit table, four int values and one PropertyEntry
 * slot per record; serialize writes them in a fixed order into a byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class PropertySetBlock {
private final byte recordCount;
private final long tag;
private BitFlags2 table;
private final int[] values;
private final PropertyEntry[] rows;

public PropertySetBlock(byte recordCount, long tag, long tableBits) {
super();
this.values = new int[4];
this.recordCount = recordCount;
this.tag = tag;
this.table = new BitFlags2(tableBits);
// The count is read as unsigned, so (byte)200, stored as -56, still gives 200 slots; each slot
// starts null and must be filled through getRows before serialize, which reads every row.
this.rows = new PropertyEntry[255 & (int)this.recordCount];
}

public PropertyEntry[] getRows() {
return this.rows;
}

public BitFlags2 getTable() {
return this.table;
}

public long getTag() {
return this.tag;
}

public int[] getValues() {
return this.values;
}

public byte getRecordCount() {
return this.recordCount;
}

public byte[] serialize() {
MemoryStream stream;
stream = new MemoryStream();
try {
BinaryWriter writer;
writer = new BinaryWriter(stream);
// A fixed lead byte, then the count, the four values, the tag, the table bits and a zero long, all
// ahead of the rows.
writer.write((byte)124);
writer.write(this.getRecordCount());
int[] valueArray = this.getValues();
int length = valueArray.length;
int i = 0;
while(i < length) {
writer.write(valueArray[i]);
++i;
}

writer.write(this.tag);
writer.write(this.table.getBits());
writer.write(0L);
PropertyEntry[] rowArray = this.getRows();
length = rowArray.length;
i = 0;
while(i < length) {
PropertyEntry entry = rowArray[i];
writer.write(entry.getValue());
writer.write(entry.getIndex());
writer.write(entry.getFlagA());
writer.write(entry.getFlagB());
++i;
}

writer.flush();
return stream.toArray();
}
finally {
stream.dispose();
}
}

public void setTable(long tableBits) {
this.table = new BitFlags2(tableBits);
}
}
