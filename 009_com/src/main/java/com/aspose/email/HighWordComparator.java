/*
 * Orders Long keys by bits 16 to 31 alone, so sorting groups keys by their upper 16-bit half.
 */
package com.aspose.email;

class HighWordComparator implements java.util.Comparator<Long>
   {
       public static java.util.Comparator<Long> create() {
           return new HighWordComparator();
       }

       public final int compareHighWords(Long a, Long b)
       {
           // For 0x00370003 the mask and shift give 0x37; the low 16 bits and the bits above 31
           // never affect the result.
           long aHigh = (a & 0xffff0000L) >> 16;
           long bHigh = (b & 0xffff0000L) >> 16;

           if (aHigh > bHigh)
           {
               return 1;
           }
           if (aHigh < bHigh)
           {
               return -1;
           }
           return 0;
       }

	@Override
	public int compare(Long arg0, Long arg1) {
		return compareHighWords (arg0 , arg1);
	}
   }
