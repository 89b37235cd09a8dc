/*
 * Base for block ciphers that sets its defaults in the constructor: 64-bit blocks, 8-bit feedback,
 * and keys of 40 to 128 bits in steps of 8 with a default of 128. A key size that is set
 * explicitly is tracked apart from that default, and instances are obtained from AlgorithmRegistry
 * by name.
 */
package com.aspose.email.internal.crypto3;

public abstract class SymmetricAlgorithm extends BlockCipher
{
    protected int keySize;
    
    public static SymmetricAlgorithm create()
    {
        return create(AesCore.decryptString(""));
    }
    
    public static SymmetricAlgorithm create(String algname)
    {
        return (SymmetricAlgorithm)AlgorithmRegistry.create(algname);
    }
    
    public int getEffectiveKeySize()
    {
        // A keySize of 0 means setKeySize was never called, so a fresh instance reports 128.
        if (keySize == 0) {
            return defaultKeySize;
        }
        else {
            return keySize;
        }
    }
    
    @Override
    public int getKeySizes()
    {
        return super.getKeySizes();
    }
    
    @Override
    public void setKeySize(int value)
    {
        super.setKeySize(value);
        keySize = value;
    }

    protected SymmetricAlgorithm()
    {
        defaultKeySize = 128;
        blockSize = 64;
        feedbackSize = 8;
        legalKeySizes = new KeySizes[] { new KeySizes(40, 128, 8) };
        legalBlockSizes = new KeySizes[] { new KeySizes(64, 64, 0) };
    }
}
