package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.SignatureUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

/**
 * Verifies signatures using an asymmetric algorithm.
 */
public class SignatureVerifier extends ObjectBase
{
    private AsymmetricAlgorithm algorithm;
    private String hashAlgorithmName;

    public SignatureVerifier()
    {
        super();
    }

    public SignatureVerifier(SymmetricAlgorithm2 algorithm)
    {
        super();
        this.setAlgorithm(algorithm);
    }

    /**
     * Sets the hash algorithm to be used for signature verification.
     *
     * @param strName The name of the hash algorithm to be used.
     */
    public void setHashAlgorithm(String strName)
    {
        if (strName == null)
        {
            throw new ArgumentNullException(StringTableH.lookup(""));
        }
        this.hashAlgorithmName = strName;
    }

    /**
     * Set the key for use in signature verification.
     */
    public void setAlgorithm(SymmetricAlgorithm2 algorithm)
    {
        if (algorithm == null)
        {
            throw new ArgumentNullException(AesCore.decryptString(""));
        }
        this.algorithm = (AsymmetricAlgorithm) algorithm;
    }

    /**
     * Verify the signature for the data specified in the Hash. The signature
     * data must have been generated using the algorithm and identified by the
     * Hash passed to this method.
     *
     * @param hash the hashed data
     * @param rgbSignature the signature data
     * @return false if signature verification is unsuccessful
     * @throws CryptographicUnexpectedOperationException
     * @throws ArgumentNullException
     */
    public boolean verifySignature(byte[] hash, byte[] rgbSignature)
    {
        if (algorithm == null)
        {
            throw new CryptographicUnexpectedOperationException(ExceptionMessages.get(StringTableH.lookup("")));
        }
        if (this.hashAlgorithmName == null)
        {
            throw new CryptographicUnexpectedOperationException(ExceptionMessages.get(StringTableH.lookup("")));
        }
        if (hash == null)
        {
            throw new ArgumentNullException(StringTableH.lookup(""));
        }
        if (rgbSignature == null)
        {
            throw new ArgumentNullException(StringTableH.lookup(""));
        }

        CipherTransform formatter = CipherTransform.createByName(this.hashAlgorithmName);
        return SignatureUtil.verify(algorithm, formatter, hash, rgbSignature);
    }
}
