/*
 * Signs a hash with the configured AsymmetricAlgorithm through SignatureUtil.sign, creating a
 * RandomSource on first use and keeping it. setAlgorithm is private, so the algorithm can only be
 * set by the one-argument constructor. An instance built with no arguments therefore always fails
 * in transform.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.SignatureUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class SignatureFormatter extends BlockTransform
{
    private AsymmetricAlgorithm algorithm;
    private RandomSource random;

    public SignatureFormatter()
    {
    }

    public SignatureFormatter(SymmetricAlgorithm2 algorithm)
    {
        this.setAlgorithm(algorithm);
    }
    
    @Override
    public byte[] transform(byte[] hash)
    {
        // The hash is checked before the algorithm, so a null hash reports the argument even when
        // no algorithm is set.
        if (hash == null)
        {
            throw new ArgumentNullException(ResourceStrings.lookup(""));
        }
        if (algorithm == null)
        {
            String message = ExceptionMessages.get(ResourceStrings.lookup(""));
            throw new CryptographicUnexpectedOperationException(message);
        }
        if (random == null)
        {
            random = RandomSource.create();
        }
        return SignatureUtil.sign(algorithm, random, hash);
    }

    private void setAlgorithm(SymmetricAlgorithm2 algorithm)
    {
        // A null algorithm fails at construction instead of later in transform.
        if (algorithm == null)
        {
            throw new ArgumentNullException(AesCore.decryptString(""));
        }
        this.algorithm = (AsymmetricAlgorithm)algorithm;
    }
}
