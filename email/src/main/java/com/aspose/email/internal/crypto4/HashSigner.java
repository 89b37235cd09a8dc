/*
 * Signs data with a key set through the constructor or setKey, hashing with the Sha1Algorithm
 * instance inside CryptoOperations.createHashSignature. A missing key raises
 * CryptographicUnexpectedOperationException before any work is done, and a null result from the
 * operation becomes a CryptographicException, so createSignature never returns null.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.CryptoMessages;
import com.aspose.email.internal.cryptoutils.CryptoOperations;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class HashSigner extends Signer2 {
	private KeyMaterial key;
	
	public HashSigner() {
		
	}
	
	public HashSigner(KeyParameters keyParameters) {
		setKey(keyParameters);
	}
	
    /// <summary>
    /// Signs the specified data.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <returns>The signature.</returns>
	@Override
	public byte[] createSignature(byte[] data){
    	if (key == null)
        {
            throw new CryptographicUnexpectedOperationException(
            	CryptoMessages.get(StringTableA.decode("")));
        }

        byte[] signature = CryptoOperations.createHashSignature(key, Sha1Algorithm.getInstance(), data);
        if (signature != null)
        {
        	return signature;            
        }
        throw new CryptographicException(CryptoMessages.get(
        	StringTableA.decode("")));
    }
	
    /// <summary>
    /// Sets the key for signing data.
    /// </summary>
    /// <param name="keyParameters">The key.</param>
	public void setKey(KeyParameters keyParameters){
    	// Null is accepted here and only rejected later by createSignature; an argument that is
    	// not a KeyMaterial fails the cast with ClassCastException.
    	key = (KeyMaterial)keyParameters;
    }
}
