/*
 * Fills the four algorithm names of AlgorithmNameBase, deformatter, digest, formatter and key,
 * from StringTableH at construction.
 */
package com.aspose.email.internal.crypto3;

class DefaultAlgorithmNames extends AlgorithmNameBase
{
    public DefaultAlgorithmNames()
    {

        setDeformatterAlgorithm(StringTableH.lookup(""));

        setDigestAlgorithm(StringTableH.lookup(""));

        setFormatterAlgorithm(StringTableH.lookup(""));

        setKeyAlgorithm(StringTableH.lookup(""));

    }
}
