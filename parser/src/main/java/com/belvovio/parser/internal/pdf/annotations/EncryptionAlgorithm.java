package com.belvovio.parser.internal.pdf.annotations;

/// <summary>
/// Enumeration for supported encryption algorithms.
/// </summary>
public enum EncryptionAlgorithm {
    ///<summary>
    /// 40-bit RC4 encryption.
    ///</summary>
    RC4x40(0),
    ///<summary>
    /// 128-bit RC4 encryption.
    ///</summary>
    RC4x128(1),
    ///<summary>
    /// 128-bit AES encryption.
    ///</summary>
    AESx128(2),
    ///<summary>
    /// 256-bit AES encryption.
    ///</summary>
    AESx256(3);

    private final int code;

    public static final EncryptionAlgorithm[] allValues = copyValues();

    public static EncryptionAlgorithm[] copyValues() {
        // Each call returns a new copy, so changing it does not affect values().
        return EncryptionAlgorithm.values().clone();
    }

    EncryptionAlgorithm(int code) {
        this.code = code;
    }

    /// <summary>
    /// Returns the next weaker algorithm; RC4x40 is the weakest.
    /// </summary>
    public EncryptionAlgorithm getFallback() {
        switch (this) {
            case AESx256:
                return AESx128;
            case AESx128:
                return RC4x128;
            default:
                return RC4x40;
        }
    }
}
