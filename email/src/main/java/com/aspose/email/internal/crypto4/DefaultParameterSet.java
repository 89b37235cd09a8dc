/*
 * Fills in the key, digest, formatter and deformatter algorithm names from table strings once the
 * base constructor has run.
 */
package com.aspose.email.internal.crypto4;

class DefaultParameterSet extends ParameterSetBase
{
	public DefaultParameterSet(){
		super();
        setKeyAlgorithm(StringTableB.decode(""));
        setDigestAlgorithm(StringTableB.decode(""));
        setFormatterAlgorithm(StringTableB.decode(""));
        setDeformatterAlgorithm(StringTableB.decode(""));
    }
}
