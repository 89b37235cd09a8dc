/*
 * Holds one packed property record: a 32-bit id, a 16-bit type and two single-byte fields, built
 * either from separate parts or by splitting one 64-bit value.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PropertyEntry {
private final long id;
private final byte flags;
private final byte extra;
private final int type;

public PropertyEntry(long id, int type, byte flags, byte extra) {
super();
this.id = id;
this.type = type;
this.flags = flags;
this.extra = extra;
}

public PropertyEntry(long value) {
super();
// Splits by byte position in BitConverter's byte order: bytes 0-3 give the unsigned id, 4-5 the
// type, 6 the flags and 7 the extra byte.
byte[] bytes = BitConverter.getBytesUInt64(value);
this.id = BitConverter.toUInt32(bytes, 0);
this.type = BitConverter.toUInt16(bytes, 4);
this.flags = bytes[6];
this.extra = bytes[7];
}

public byte getExtra() {
return this.extra;
}

public byte getFlags() {
return this.flags;
}

public int getType() {
return this.type;
}

public long getId() {
return this.id;
}

/**
 * Keeps only the low 16 bits of the id, e.g. id 0x00370001 gives 1.
 */
public int getIdLow16() {
return (int)(this.id & 0xffffffffL & 0xffffL);
}
}
