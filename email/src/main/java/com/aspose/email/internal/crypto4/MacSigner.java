package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.cryptoutils.CryptoMessages;
import com.aspose.email.internal.cryptoutils.CryptoOperations;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class MacSigner extends KeyedSigner {
    private KeyMaterial key=null;
    private Digest2 digest;

    /**
     * Initializes a new instance of the {@link MacSigner} class.
     */
    public MacSigner() {
		
	}

    public MacSigner(KeyParameters keyParameters) {
        setKey(keyParameters);
    }

    /// <summary>
    /// Signs the specified data.
    /// </summary>
    /// <param name="data">The data.</param>
    /// <returns>The signature.</returns>
	@Override
	public byte[] createSignature(byte[] data){
    	if (digest == null)
        {
    		digest = Digest2.getInstance();
        }

        if (key == null)
        {
            throw new CryptographicUnexpectedOperationException(CryptoMessages.get(StringTableB.decode("")));
        }

        return CryptoOperations.createMacSignature(key, Sha1Algorithm.getInstance(), digest, data);
    }

    /// <summary>
    /// Sets the key for signing data.
    /// </summary>
    /// <value>The key.</value>
    public void setKey(KeyParameters keyParameters){
    	key = (KeyMaterial)keyParameters;
    }
}
