package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.z.HashAlgorithm;
import com.aspose.email.internal.z.Sha1Hash;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GuidUtility {

    static public EnvironmentInfo generateFromName(EnvironmentInfo namespaceId, String name) {

        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }


        // convert the namespace UUID to network order (step 3)
        byte [] namebytes = namespaceId.toByteArray();
        reorderGuidBytes(namebytes);

        byte [] nameBytes= Encoding.getUTF8().encode(name);

        // step 4. compute hash
        HashAlgorithm hasher = new Sha1Hash();
        byte[] hashBytes;
        try {
            hasher.transformBlock(namebytes, 0, namebytes.length, null, 0);
            hasher.transformFinalBlock(nameBytes, 0 , nameBytes.length);
            hashBytes = hasher.getHash();
        } finally {
            if (hasher != null) {
                hasher.dispose();
            }
        }

        // most bytes from the hash are copied straight to the bytes of the new GUID (steps 5-7, 9, 11-12)
        byte[] newGuid =  new byte[16];
        Array.copy(Array.boxing(hashBytes), 0, Array.boxing(newGuid), 0, 16);

        // set the four most significant bits (bits 12 through 15) of the
        // time_hi_and_version field to the appropriate 4-bit version number
        // from Section 4.1.3 (step 8)
        newGuid[6] = (byte) ((newGuid[6] & 0xFF & 0x0F) | 0x50);
        // set the two most significant bits (bits 6 and 7) of the
        // clock_seq_hi_and_reserved to zero and one, respectively (step 10)
        newGuid[8] = (byte) ((newGuid[8] & 0xFF  & 0x3f) | 0x80);

        // convert the resulting UUID to local byte order (step 13)
        reorderGuidBytes(newGuid);
        return new EnvironmentInfo(newGuid);
    }

    private static void reorderGuidBytes(byte [] buffer)
    {
        swapBytes(buffer,0, 3);
        swapBytes(buffer, 1, 2);
        swapBytes(buffer, 4, 5);
        swapBytes(buffer, 6, 7);
    }

    private static void swapBytes(byte [] buffer, int first, int second) {
        byte   temp = buffer[first];
        buffer[first] = buffer[second];
        buffer[second] = temp;
    }
}
