/*
 * Holds serialized data with a status and a checksum. unpack rebuilds the checksum from the blob's
 * hashCode XORed with four sums of key parts. Only when the two match does it return the status
 * and the data converted to bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;

//
//Serialised data with checksum.
//
class CheckedBlob {

 Object status;
 Object data;
 long checksum;

 static int unpack(CheckedBlob blob, byte[][] result) {
int status = 0;
// Cleared first so a null blob or a checksum mismatch leaves no bytes and returns status 0.
result[0] = null;

if (blob != null)
{
 // checksum key parts
 long[] Num4 = new long[] {};

 long Num = Num4[0] + Num4[1];
 long Num2 = Num4[2] + Num4[3];
 long Num3 = Num4[4] + Num4[5];
 long Num5 = Num4[6] + Num4[7];

 long checksum = blob.hashCode() ^ Num ^ Num2 ^ Num3 ^ Num5;
 if (checksum == blob.checksum)
 {
     result[0] = ResponseCodeFormatter.convert(blob.data, byte[].class);
     status = (Integer)blob.status;
 }
}
return status;
}
}
