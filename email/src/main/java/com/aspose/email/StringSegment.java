/*
 * DNS record that reads its text as a character string from the start of its data. The constructor
 * moves the array2 offset back by the data length, reads there, then restores both offsets.
 */
package com.aspose.email;

class StringSegment extends DnsRecord
{
    private String text;
    
    public StringSegment() {
    }
    
    public StringSegment(final byte[] array, final int[] array2, final int[] array3) {
        super(array, array2, array3);
        final int n = array2[0];
        final int n2 = array3[0];
        final int[] array4 = array2;
        final int n3 = 0;
        array4[n3] -= super.getDataLength();
        final int[] array5 = array3;
        final int n4 = 0;
        array5[n4] += super.getDataLength();
        this.text = DnsNameCodec.readCharacterString(array, array2);
        array2[0] = n;
        array3[0] = n2;
    }
}
