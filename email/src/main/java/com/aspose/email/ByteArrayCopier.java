package com.aspose.email;

import java.io.ByteArrayOutputStream;

class ByteArrayCopier {
    /**
     * Copy a range of bytes from the source array
     */
    public static byte[] copyRange(byte[] sourceArray, int startIndex, int endIndex){
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        for (int i = startIndex; i < endIndex; i++) {
            result.write(sourceArray[i]);
        }
        return result.toByteArray();
    }
}
