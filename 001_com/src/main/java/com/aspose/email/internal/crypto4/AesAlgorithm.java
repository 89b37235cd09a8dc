package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.SymmetricKeys;

public final class AesAlgorithm extends SymmetricAlgorithm {
	
    /**
     * <summary>
     * Initializes the encryption key.
     * </summary>
     */
	@Override
	public void initEncryptionKey() {
		super.encryptionKey = SymmetricKeys.newEncryptionKey(super.blockSize >> 3);
	}
	
    /**
     * <summary>
     * Initializes the decryption key.
     * </summary>
     */
	@Override
	public void initDecryptionKey() {
		super.decryptionKey = SymmetricKeys.newDecryptionKey(super.keySize >> 3);
	}
	
	/// <summary>
    /// Creates a data encryptor.
    /// </summary>
    /// <param name="key">The encryption key.</param>
    /// <param name="initializationVector">The initialization vector array.</param>
    /// <returns>The <see cref="Cipher2"/> object to use.</returns>
	@Override
	public Cipher2 createEncryptor(byte[] key, byte[] initializationVector) {
		return new AesCipher(this, false, key, initializationVector);
	}
	
    /// <summary>
    /// Creates a data decryptor.
    /// </summary>
    /// <param name="key">The decryption key.</param>
    /// <param name="initializationVector">The initialization vector array.</param>
    /// <returns>The <see cref="Cipher2"/> object to use.</returns>
	@Override
	public Cipher2 createDecryptor(byte[] key, byte[] initializationVector) {
		return new AesCipher(this, true, key, initializationVector);
	}
}
