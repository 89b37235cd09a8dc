package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

/**
  
 ImapNamespace defines an IMAP Namespace.

*/
public class ImapNamespace
{
	// 
	// Fields
	// 
	private final int namespaceType;
	private final String prefix;
	private final String hierarchyDelimiter;
	private final String displayText;

	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter)
	{
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;

		displayText = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.format(namespaceType), prefix, hierarchyDelimiter});
	}

	// 
	// Public Properties
	// 
	/** 
	 Gets the type of the namespace.
	*/
	public final int getNamespaceType()
	{
		return namespaceType;
	}

	/** 
	 Gets the prefix.
	*/
	public final String getPrefix()
	{
		return prefix;
	}

	/** 
	 Gets the hierarchy delimiter.
	*/
	public final String getHierarchyDelimiter()
	{
		return hierarchyDelimiter;
	}

	// 
	// Public Methods
	// 
	/** 
	 To the string.
	*/
	@Override
	public String toString()
	{
		return displayText;
	}
}
