package com.aspose.email;

class ShortTextRecord extends TypedRecord {	
	private String text;
	
	public ShortTextRecord() {
		
	}
	
	public ShortTextRecord(byte[] data, int[] offset, int[] length) {
	    super(data, offset, length);
	    
		int $nbiOff = offset[0];
		int $nbiLen = length[0];
		
		// step back over the record data to read the text, then restore the position
		offset[0] -= super.getDataLength();
		length[0] += super.getDataLength();
			  
		text = DnsNameCodec.readCharacterString(data, offset);
			  
		offset[0] = $nbiOff;
		length[0] = $nbiLen;
	}
}
