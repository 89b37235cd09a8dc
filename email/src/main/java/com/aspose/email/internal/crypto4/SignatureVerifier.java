/*
 * Checks a signature against data using a key and an algorithm name, both of which must be set
 * before verify; the constructor that takes key parameters still leaves the name unset. Both
 * setters reject null with ArgumentNullException. verify checks the key, then the name, then data,
 * then signature, and returns the result of CryptoOperations.verifySignature.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.CryptoMessages;
import com.aspose.email.internal.cryptoutils.CryptoOperations;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class SignatureVerifier extends Verifier {
    private KeyMaterial key;
    private String algorithmName;
    
    public SignatureVerifier() {
    	
    }

	public SignatureVerifier(KeyParameters keyParameters) {
		setKey(keyParameters);
	}
	
    public void setAlgorithmName(String algorithmName) {
    	if (algorithmName == null) {
    		throw new ArgumentNullException(StringTableA.decode(""));
    	}	
    	
    	this.algorithmName = algorithmName;
    }
		
    public void setKey(KeyParameters keyParameters) {
    	if (keyParameters == null) {
    		throw new ArgumentNullException(StringTableA.decode(""));
    	}
    	
    	// An argument that is not a KeyMaterial fails the cast with ClassCastException.
    	key = (KeyMaterial)keyParameters;
    }
 
    public boolean verify(byte[] data, byte[] signature) {
    	if (key == null) {
    		throw new CryptographicUnexpectedOperationException(
    			CryptoMessages.get(StringDecryptor.decrypt("")));
    	}
    	
    	if (algorithmName == null) {
    		throw new CryptographicUnexpectedOperationException(
    			CryptoMessages.get(StringDecryptor.decrypt("")));
    	}
    	
    	if (data == null) {
    		throw new ArgumentNullException(StringDecryptor.decrypt(""));
    	}
    	
    	if (signature == null) {
    		throw new ArgumentNullException(StringDecryptor.decrypt(""));
    	}
    	
    	// The transform is rebuilt from the name on every call, so a later setAlgorithmName
    	// applies to the next verification.
    	return CryptoOperations.verifySignature(key, CryptoTransformBase.create(algorithmName), data, signature);
    }
}
