package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.CryptoMessages;
import com.aspose.email.internal.cryptoutils.CryptoOperations;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class KeyedMacSigner extends KeyedSigner {
	private KeyMaterial key;
	private Digest2 digest;
	
	/**
     * Initializes a new instance of the {@link KeyedMacSigner} class.
     */
	public KeyedMacSigner() {

    }
    /**
     * Initializes a new instance of the {@link KeyedMacSigner} class.
     * @param keyParameters the key parameters.
     * @throws ArgumentNullException When {@paramref keyParameters} is null.
     */
	public KeyedMacSigner(KeyParameters keyParameters) {
	   this.setKey(keyParameters);
    }
	
	@Override
	public byte[] createSignature(byte[] data) {
		if (data == null) {
			throw new ArgumentNullException(StringDecryptor.decrypt(""));
		}
		if (key == null) {
			throw new CryptographicUnexpectedOperationException(
				CryptoMessages.get(StringDecryptor.decrypt("")));
		}
		
		if (digest == null) {
            digest = Digest2.getInstance();
        }
			
		return CryptoOperations.createKeyedMacSignature(key, digest, data);
	}

	private void setKey(KeyParameters keyParameters) {
		if (keyParameters == null) {
			throw new ArgumentNullException(
				StringDecryptor.decrypt(""));				
		}

		key = (KeyMaterial)keyParameters;
	}
}
