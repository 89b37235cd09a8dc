package com.aspose.email;

/**
 * Record holding four single-byte fields followed by three 32-bit unsigned values.
 */
class BinaryRecord extends TypedRecord {
  private long trailingLong;

  private byte flagByte;

  private long firstLong;

  private long secondLong;

  private byte typeByte;

  private byte versionByte;

  private byte reservedByte;

  /** The default constructor. */
  public BinaryRecord() {

  }

  /** Constructor for BinaryRecord type.*/
  public BinaryRecord(byte[] b, int[] pos, int[] length) {
    super(b, pos, length);

    int p = pos[0];
    int l = length[0];

    pos[0] -= super.getDataLength();
    length[0] += super.getDataLength();

    versionByte = b[pos[0]++];
    typeByte= b[pos[0]++];
    flagByte= b[pos[0]++];
    reservedByte= b[pos[0]++];

    firstLong = DnsNameCodec.readUInt32At(b, pos, length);
    secondLong = DnsNameCodec.readUInt32At(b, pos, length);
    trailingLong = DnsNameCodec.readUInt32At(b, pos, length);

    // restore the caller's position and length
    pos[0] = p;
    length[0] = l;
  }
}
