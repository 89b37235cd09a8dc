package com.aspose.email.internal.cms2;

import com.aspose.email.internal.crypto3.NamePair;
import com.aspose.email.internal.collections.LookupTable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents encrypted content associated with an encrypted message or an encrypted message part.
 */
public final class EncryptedData
{
	/**
	 * The subject.
	 */
	private NamePair subject;
	/**
	 * The content.
	 */
	private byte[] content;
	/**
	 * The default algorithms.
	 */
	private static final LookupTable defaultAlgorithms = new LookupTable(i$j.C(""), i$j.C(""), 
	        i$j.C(""), i$j.C(""), i$j.C(""));
	
	/**
	 * Initializes a new instance of the {@link EncryptedData} class.
	 * 
	 * @param content The content.
	 */
	public EncryptedData(byte[] content)
	{
		this(new NamePair(i$j.C("")), content);
	}
	
	/**
	 * Initializes a new instance of the {@link EncryptedData} class.
	 * 
	 * @param algorithm
	 *            The algorithm.
	 * @param content
	 *            The content.
	 * @throws ArgumentNullException
	 *             A null reference, which does not indicate an unavailable resource, was passed as an argument.
	 */
	public EncryptedData(NamePair algorithm, byte[] content)
	{
		if (algorithm == null)
		{
			throw new ArgumentNullException(n$g.t(""));
		}
		
		if (content == null)
		{
			throw new ArgumentNullException(n$g.t(""));
		}
		
		this.subject = algorithm;
		this.content = content;
	}
	
	/**
	 * Gets the encrypted content in a byte array.
	 * 
	 * @return A byte array of encrypted content.
	 */
	public byte[] getContent()
	{
	    return this.content.clone();
	}
}
