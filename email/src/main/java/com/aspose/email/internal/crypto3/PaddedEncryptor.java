/*
 * Encrypts with padding through SignatureUtil.encryptPadded. That call receives the configured
 * AsymmetricAlgorithm, a fresh RandomFactory, and a RandomSource that is kept for the life of the
 * encryptor.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.security.ExceptionMessages;
import com.aspose.email.internal.security.SignatureUtil;
import com.aspose.email.system.exceptions.CryptographicUnexpectedOperationException;

public class PaddedEncryptor extends BlockTransform
{
    private AsymmetricAlgorithm algorithm;
    private RandomSource random;

    public PaddedEncryptor()
    {
        super();
        this.algorithm = null;
    }

    public PaddedEncryptor(SymmetricAlgorithm2 algorithm)
    {
        super();
        this.setAlgorithm(algorithm);
    }

    @Override
    public byte[] transform(byte[] data)
    {
        // The RandomSource is made lazily on the first transform and reused afterwards. It is
        // created even when the algorithm check below then throws.
        if (this.random == null)
        {
            this.random = RandomSource.create();
        }
        if (this.algorithm == null)
        {
            String message = ExceptionMessages.get(AesCore.decryptString(""));
            throw new CryptographicUnexpectedOperationException(message);
        }
        // This local RandomFactory is separate from the random field and is new on each call.
        RandomFactory random = RandomFactory.create();
        return SignatureUtil.encryptPadded(algorithm, random, this.random, data);
    }

    public void setAlgorithm(SymmetricAlgorithm2 algorithm)
    {
        this.algorithm = (AsymmetricAlgorithm)algorithm;
    }
}
