package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.TypeCaster;

/** 
 Supplies information about an IMAP namespace.
 
*/
public class ImapNamespace
{
	/** 
	 Type of the namespace.
	 Value. Meaning
	 0. Personal mailbox.
	 1. Other users' mailbox.
	 2. Shared namespace.
	 
	*/
	private final int namespaceType;

	/** 
	 Prefix of the namespace.
	 
	*/
	private final String prefix;

	/** 
	 Hierarchy delimiter of the namespace.
	 
	*/
	private final String hierarchyDelimiter;

	private final String description;

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Imap.ImapNamespace" /> class.
	 
	 @param namespaceType Namespace type.
	 @param prefix Namespace prefix.
	 @param hierarchyDelimiter Namespace hierarchy delimiter.
	*/
	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter)
	{
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		description = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.toEnumName(namespaceType), prefix, hierarchyDelimiter});
	}

	/** 
	 Type of namespace.
	 
	*/
	public final int getNamespaceType()
	{
		return namespaceType;
	}

	/** 
	 Prefix for the namespace.
	 
	*/
	public final String getPrefix()
	{
		return prefix;
	}

	/** 
	 Character used as the hierarchy delimiter.
	 
	*/
	public final String getHierarchyDelimiter()
	{
		return hierarchyDelimiter;
	}

	@Override
	public String toString()
	{
		return description;
	}
}
