/*
 * Signs data directly with the stored key through CryptoOperations.createRawSignature, with no
 * hashing step in this class. The key has to be set first: a missing key or a null signature
 * result both end in an exception instead of a returned value.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.CryptoMessages;
import com.aspose.email.internal.cryptoutils.CryptoOperations;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class RawSigner extends Signer2 {
    private KeyMaterial key;

    /**
     * Initializes a new instance of the {@link RawSigner} class.
     */
    
    public RawSigner() {}
    
    public RawSigner(KeyParameters keyParameters) {
    	setKey(keyParameters);
    }
    
    @Override
    public byte[] createSignature(byte[] data) {
        if (this.key == null) {
            throw new CryptographicUnexpectedOperationException(
            	CryptoMessages.get(StringDecryptor.decrypt("")));
        }

        byte[] signature = CryptoOperations.createRawSignature(key, data);
        if (signature != null) {
        	return signature;
        }

        throw new CryptographicException(
        	CryptoMessages.get(StringDecryptor.decrypt("")));
    }
    
    public void setKey(KeyParameters keyParameters) {
    	// Null clears the key, which createSignature then rejects; an argument that is not a
    	// KeyMaterial throws ClassCastException.
    	key = (KeyMaterial)keyParameters;
    }
}
