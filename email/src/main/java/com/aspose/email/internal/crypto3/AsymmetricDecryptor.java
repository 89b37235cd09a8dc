/*
 * Decrypts a byte array with the AsymmetricAlgorithm given to setAlgorithm, passing the work to
 * SignatureUtil.decrypt. setAlgorithm must run, directly or through the one-argument constructor,
 * before transform.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.SignatureUtil;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class AsymmetricDecryptor extends KeyedTransform
{
    private AsymmetricAlgorithm algorithm;

    public AsymmetricDecryptor()
    {
    }
    
    public AsymmetricDecryptor(SymmetricAlgorithm2 algorithm)
    {
        setAlgorithm(algorithm);
    }

    @Override
    public byte[] transform(byte[] data)
    {
        // With no algorithm set, transform fails instead of returning data.
        if (algorithm == null)
        {
            throw new CryptographicUnexpectedOperationException(ExceptionMessages.get(AesCore.decryptString("")));
        }
        byte[] result = SignatureUtil.decrypt(algorithm, data);
        // A null result from SignatureUtil.decrypt becomes a CryptographicException, so callers
        // never receive null.
        if (result != null)
        {
            return result;
        }
        else
        {
            throw new CryptographicException(ExceptionMessages.get(AesCore.decryptString("")));
        }
    }

    public void setAlgorithm(SymmetricAlgorithm2 algorithm)
    {
        // The cast throws ClassCastException if the value is not an AsymmetricAlgorithm. Null is
        // accepted and leaves transform unusable.
        this.algorithm = (AsymmetricAlgorithm) algorithm;
    }
}
