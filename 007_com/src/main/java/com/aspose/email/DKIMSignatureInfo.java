package com.aspose.email;

import com.aspose.email.system.DateTime;

public class DKIMSignatureInfo
{
	private int bodyCanonicalization = 1;

	/**
	Canonicalization scheme for body.
	*/
	public int getBodyCanonicalization()
	{
		return this.bodyCanonicalization;
	}

	public void setBodyCanonicalization(int value)
	{
		this.bodyCanonicalization = value;
	}

	private int headerCanonicalization = 1;

	/**
	Canonicalization scheme for headers.
	*/
	public int getHeaderCanonicalization()
	{
		return this.headerCanonicalization;
	}

	public void setHeaderCanonicalization(int value)
	{
		this.headerCanonicalization = value;
	}

	private String selector;

	/**
	Selector subdividing the namespace for the usage.
	*/
	public String getSelector()
	{
		return this.selector;
	}

	public void setSelector(String value)
	{
		this.selector = value;
	}

	private String domain;

	/**
	DNS domain of the entity taking responsibility for the signature.
	*/
	public String getDomain()
	{
		return this.domain;
	}

	public void setDomain(String value)
	{
		this.domain = value;
	}

	/**
	Timestamp of signing.
	*/
	private DateTime time = new DateTime();

	public DateTime getTime()
	{
		return this.time;
	}

	public void setTime(DateTime value)
	{
		value.CloneTo(this.time);
	}

	private int hashAlgorithm = 0;

	/**
	Hash algorithm for signature.
	*/
	public int getHashAlgorithm()
	{
		return this.hashAlgorithm;
	}

	public void setHashAlgorithm(int value)
	{
		this.hashAlgorithm = value;
	}

	private final HeaderList headers = new HeaderList();
	/**
	List of headers to include in the signature message.
	*/
	public HeaderList getHeaders()
	{
		return this.headers;
	}

	private final String version = "1";

	String getVersion()
	{
		return version;
	}

	private DKIMSignatureInfo()
	{ }

	public DKIMSignatureInfo(String selector, String domain)
	{
		this.domain = domain;
		this.selector = selector;
	}
}
