/*
 * Reads and writes a blip store entry record made of a 36-byte fixed part and an optional embedded
 * MetafileRecord2. The fixed part holds two blip type bytes, a 16-byte UID, sizes, a reference
 * count and an offset. read decodes the fixed part and reads the blip inline when the header count
 * runs past it. readBlip instead jumps to the stored offset and returns to where it was. write
 * emits the fixed part and then the blip body, and getRecordSize must add up to the same bytes.
 */
package com.aspose.slides.escher;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class BlipStoreEntry extends EscherBlipRecord {
	
	public final static int TYPE = 0xF007;
	private byte blipTypeWin32;
	private byte blipTypeMac;
	private byte[] uid;
	/**
	 * Keeps the signed value from readShort; both the getter and write pass it through
	 * Utilities.unsignedShortFromInt.
	 */
	private int size;
	private long blipSize;
	private long refCount;
	private long delayOffset;
	private byte unused1;	
	private byte nameLength;
	private byte unused2;
	private byte unused3;
	private MetafileRecord2 blip;
	
	public BlipStoreEntry()
	{
		super(TYPE, (byte)0x2);
	}

	void readBlip(BinaryReader reader)
	{
		// Saves the position so the caller's sequential read carries on where it left off after
		// the jump to the offset.
		long pos = reader.getStream().getPosition();
		
		// The mask keeps an offset above 0x7FFFFFFF positive, so 0x80000000 stays 2147483648 and
		// is not a negative long.
		reader.getStream().seek(getDelayOffset() & 0xFFFFFFFFL, 0);
		
		EscherRecord r = RecordFactory.readRecord(reader);		
		blip = (MetafileRecord2)((r instanceof MetafileRecord2) ?  r : null);
		
		reader.getStream().seek(pos, 0);
	}
	
	void writeBlip(BinaryWriter writer)
	{
		// The body is written at the writer's current position, so delayOffset has to be taken
		// before writing. blipSize then becomes the byte count that writeBody reports.
		setDelayOffset(writer.getStream().getPosition());
		long bytesWritten = blip.writeBody(writer);	
		
		setBlipSize(bytesWritten);
		
	}

	public byte getBlipTypeWin32() {
		return blipTypeWin32;
	}

	public void setBlipTypeWin32(final byte blipTypeWin32) {
		this.blipTypeWin32 = blipTypeWin32;
	}

	public byte getBlipTypeMac() {
		return blipTypeMac;
	}

	public void setBlipTypeMac(final byte blipTypeMac) {
		this.blipTypeMac = blipTypeMac;
	}

	public byte[] getUid() {
		return uid;
	}

	public void setUid(final byte[] uid) {
		this.uid = uid;
	}

	public int getSize() {
		return (Utilities.unsignedShortFromInt(size));
	}

	public void setSize(final int size) {
		this.size = size;
	}

	public long getBlipSize() {
		return blipSize;
	}

	public void setBlipSize(final long blipSize) {
		this.blipSize = blipSize;
	}

	public long getRefCount() {
		return refCount;
	}

	public void setRefCount(final long refCount) {
		this.refCount = refCount;
	}

	public long getDelayOffset() {
		return delayOffset;
	}

	public void setDelayOffset(final long delayOffset) {
		this.delayOffset = delayOffset;
	}

	public byte getNameLength() {
		return nameLength;
	}

	public MetafileRecord2 getBlip() {
		return blip;
	}

	public void setBlip(final MetafileRecord2 blip) {
		this.blip = blip;
	}

	@Override
	protected void read(BinaryReader reader) {

		blipTypeWin32 = reader.readByte();
		blipTypeMac = reader.readByte();
		uid = reader.readBytes(16);
		size = reader.readShort();
		blipSize = reader.readInt() & 0xFFFFFFFFL;
		refCount = reader.readInt() & 0xFFFFFFFFL;
		delayOffset = reader.readInt() & 0xFFFFFFFFL;
		unused1 = reader.readByte();
		nameLength = reader.readByte();
		unused2 = reader.readByte();
		unused3 = reader.readByte();
		
		// Any non-zero name length stops the parse with a ParseException.
		if(((int)nameLength & 0xff) > 0)
		{
			throw new ParseException("Found a BLIP with a name and this is not yet supported.");					
		}
		
		// The fixed fields take 1+1+16+2+4+4+4+1+1+1+1 = 36 (0x24) bytes, so a larger count means
		// an embedded record follows.
		if(getHeader().getCount() > 0x24)
		{
			//The blip record follows directly after the entry.
			EscherRecord r = RecordFactory.readRecord(reader);
			blip = (MetafileRecord2)((r instanceof MetafileRecord2) ?  r : null);	
		}
		
	}
	
	@Override
	public void write(BinaryWriter writer)
	{
	    if(blip != null)
	    {
	      // The extra 8 bytes count the embedded record's own header, which matches getRecordSize.
	      blipSize = blip.getRecordSize() + 8;
	    }
	    
	    writer.writeByte(blipTypeWin32);
	    writer.writeByte(blipTypeMac);
	    writer.writeBytes(uid);
	    writer.writeShort(Utilities.unsignedShortFromInt(size));
	    writer.writeInt((int) blipSize);
	    writer.writeInt((int) refCount);
	    writer.writeInt((int) delayOffset);

	    writer.writeByte(unused1);
	    writer.writeByte(nameLength);
	    writer.writeByte(unused2);
	    writer.writeByte(unused3);

	    int i = 0;
	    
	    if(blip != null)
	    {
	      blip.writeBody(writer);
	    }
	}
	
	@Override
	public int getRecordSize() 
	{
		//Fixed fields plus the UID, followed by the optional blip record with its header.
		int currentLength = (2 + uid.length + 18);
		// With a 16-byte UID the fixed part is 2 + 16 + 18 = 36. A blip whose record size is 100
		// makes the total 36 + 108 = 144.
		return currentLength + ((blip != null) ? (blip.getRecordSize() + 8) : 0);
	}

}
