package com.aspose.email;

/*! <summary>
            Detects which of two byte signatures is present at a given index.
            </summary> */
class SignatureDetector {
    static final byte[] signatureA = new byte[] {  };
    static final byte[] signatureB = new byte[] {  };
    
    static int detectSignature(byte[] bytes, int index) {
        if (ByteUtils.matchesAt(bytes, index, signatureA))
            return 0;
        if (ByteUtils.matchesAt(bytes, index, signatureB))
            return 1;
        return 2;
    }
}
