/*
 * Decodes the first eight bytes of an entry into a 24-bit address, a mask and an 11-bit port. All
 * three stay zero unless the first word has its top bit set and valid address bits. isEmpty
 * reports whether these fields and the inherited position are all zero.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.BitConverter;

class NetworkAddressEntry extends BinaryEntry {
    
    
	
    long address;
	
    long mask;
	
    int port;
	
    public NetworkAddressEntry(long startReadPosition,  byte[] networkEntry) {
        super(networkEntry, startReadPosition);
	
	long networkLong = BitConverter.toUInt32(networkEntry,0);
	
	long portAndFlags = BitConverter.toUInt32(networkEntry,4);

        if ((TypeCaster.convert(Long.valueOf(networkLong), 10) & 0x80000000L) != 0L)
        {
	    // Bits 28 to 30 of the first word move to bits 21 to 23 and are combined with the second
	    // word shifted right by 11. For example, a second word of 0x1805 gives port 5 and low mask
	    // bits 3.
	    long firstOctet = (networkLong & 0xffffffffL) >> 7 & 0xe00000L & 0xffffffffL;

	    long secondOctet = networkLong & 0xffffffL & 0xffffffffL;


    	    // entries whose low 24 bits are all zero or all one are skipped
   	    if ((secondOctet & 0xffffffffL) != 0L && (secondOctet & 0xffffffffL) != 16777215L)
	    {	
        	   long maskValue = (firstOctet | (portAndFlags & 0xffffffffL) >> 11) & 0xffffffffL;
        	   long networkPort = portAndFlags & 0x7ffL & 0xffffffffL;
    		   address = secondOctet;
		   port = BoolConverter.toUInt16(Long.valueOf(networkPort));
		   mask = maskValue;
        	   this.position = startReadPosition;
	     }
        }
    }
	
    public final boolean isEmpty()
    {
        return (position & 0xffffffffL) == 0L && (address & 0xffffffffL) == 0L && (mask & 0xffffffffL) == 0L && (port & 0xffff) == 0;
    }

}
