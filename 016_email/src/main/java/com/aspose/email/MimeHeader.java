package com.aspose.email;

/**
* Represents email header.
*/
public class MimeHeader 
{

	private String rawContent;
	private String name;

	/**
	 * Initializes a new instance of the <see cref="MimeHeader"/> class.
	 * 
	 * @param name Header name.
	 * @param value Header value.
	 */
	public MimeHeader(String name, String value) 
	{
		// Both name and value are required, so toString never prints "null".
		if (name == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		}
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		this.name = name;
		rawContent = value;
	}

	/**
	 * Gets the header name.
	 */
	public String getName() 
	{
		return name;
	}
	
	/**
	 * Gets the header raw content.
	 * 
	 * @return {@code String }
	 */
	public String getRawContent() 
	{
		return rawContent;
	}

	/**
	 * Returns deep clone of header.
	 * 
	 * @return Copy of MIME header.
	 */
	public MimeHeader deepClone() 
	{
		// Builds a new header from the same name and value strings.
		return new MimeHeader(name, rawContent);
	}
	
	@Override
	public String toString()
	{
		// Produces "Name: value", for example "Subject: Hi".
		return name + ": " + rawContent;
	}
}
