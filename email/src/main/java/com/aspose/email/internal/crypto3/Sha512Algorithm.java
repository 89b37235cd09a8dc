/*
 * Abstract transform base that fixes blockSize at 512 and builds instances by name through
 * AlgorithmRegistry, casting the result to this type.
 */
package com.aspose.email.internal.crypto3;

public abstract class Sha512Algorithm extends CipherTransform
{
    protected Sha512Algorithm()
    {
        this.blockSize = 512;
    }

    public static Sha512Algorithm createDefault()
    {
        return create(StringCipher.decrypt(""));
    }

    public static Sha512Algorithm create(String algName)
    {
        return (Sha512Algorithm)AlgorithmRegistry.create(algName);
    }
}
