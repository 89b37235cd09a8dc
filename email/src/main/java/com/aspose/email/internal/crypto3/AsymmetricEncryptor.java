/*
 * Encrypts a byte array with the configured AsymmetricAlgorithm through SignatureUtil.encrypt,
 * supplying a new RandomFactory on each call. setAlgorithm must run before transform, and a null
 * result becomes an exception instead of being returned.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.SignatureUtil;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class AsymmetricEncryptor extends KeyedTransform
{
    private AsymmetricAlgorithm algorithm;

    public AsymmetricEncryptor()
    {
    }

    public AsymmetricEncryptor(SymmetricAlgorithm2 symmAlgo)
    {
        setAlgorithm(symmAlgo);
    }

    @Override
    public byte[] transform(byte[] data)
    {
        if (algorithm == null)
        {
            String message = ExceptionMessages.get(StringCipher.decrypt(""));
            throw new CryptographicUnexpectedOperationException(message);
        }
        // A fresh RandomFactory is created on every call; none is kept between calls.
        RandomFactory random = RandomFactory.create();
        byte[] result = SignatureUtil.encrypt(algorithm, random, data);
        // A null result from SignatureUtil.encrypt is reported as a CryptographicException.
        if (result != null)
        {
            return result;
        }
        else
        {
            throw new CryptographicException(ExceptionMessages.get(StringCipher.decrypt("")));
        }
    }

    /**
     * Sets the asymmetric algorithm in use.
     *
     * @param symmAlgo the asymmetric algorithm to use
     */
    public void setAlgorithm(SymmetricAlgorithm2 symmAlgo)
    {
        // The cast throws ClassCastException for a value that is not an AsymmetricAlgorithm. Null
        // is stored and makes transform throw.
        algorithm = (AsymmetricAlgorithm) symmAlgo;
    }
}
