package com.aspose.email.internal.crypto3;

/**
 * The algorithm names that make up a signature description: the key algorithm, the digest, and
 * the formatter (signer) and deformatter (verifier) classes.
 */
abstract class AlgorithmNameBase
{
	private String keyAlgorithm;
	private String digestAlgorithm;
	private String formatterAlgorithm;
	private String deformatterAlgorithm;

	protected AlgorithmNameBase()
	{
	}

	public String getKeyAlgorithm()
	{
		return keyAlgorithm;
	}

	public void setKeyAlgorithm(String value)
	{
		keyAlgorithm = value;
	}

	public String getDigestAlgorithm()
	{
		return digestAlgorithm;
	}

	public void setDigestAlgorithm(String value)
	{
		digestAlgorithm = value;
	}

	public String getFormatterAlgorithm()
	{
		return formatterAlgorithm;
	}

	public void setFormatterAlgorithm(String value)
	{
		formatterAlgorithm = value;
	}

	public String getDeformatterAlgorithm()
	{
		return deformatterAlgorithm;
	}

	public void setDeformatterAlgorithm(String value)
	{
		deformatterAlgorithm = value;
	}
}
