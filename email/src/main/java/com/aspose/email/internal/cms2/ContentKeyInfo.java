package com.aspose.email.internal.cms2;

import com.aspose.email.internal.crypto3.NamePair;

/**
 * Contains information about the content encryption key.
 */
public final class ContentKeyInfo
{
	/**
	 * The subject.
	 */
	private NamePair subject;
	/**
	 * The data.
	 */
	private byte[] data;
	
	/**
	 * Initializes a new instance of the {@link ContentKeyInfo} class.
	 */
	public ContentKeyInfo()
	{
		this.subject = new NamePair(i$j.C(""), i$j.C(""));
		this.data = new byte[0];
	}
	
	/**
	 * Initializes a new instance of the {@link ContentKeyInfo} class.
	 * 
	 * @param password
	 *            The password.
	 */
	public ContentKeyInfo(NamePair password)
	{
		this.subject = password;
		this.data = new byte[0];
	}
	
	/**
	 * Gets the subject.
	 * 
	 * @return The subject.
	 */
	public NamePair getSubject()
	{
		return this.subject;
	}
	
	/**
	 * Sets the data associated with the encryption algorithm.
	 * 
	 * @param value
	 *            The value data.
	 */
	public void setData(byte[] value)
	{
		this.data = value;
	}
}
