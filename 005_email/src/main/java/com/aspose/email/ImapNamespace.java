/*
 * Holds one IMAP namespace: its type, its prefix and its hierarchy delimiter, all fixed at
 * construction. The constructor also builds the text that toString returns, by formatting a
 * decoded pattern with those three values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class ImapNamespace
{
	private final int namespaceType;
	/**
	 * Retrieves NameSpace prefix.
	 * 
	 */
	private final String prefix;
	private final String hierarchyDelimiter;
	/**
	 * Retrieves NameSpace information description.
	 * 
	 */
	private final String description;
	
	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter)
	{
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		// Built once here; the fields are final, so the text never goes stale.
		this.description = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { TypeCast.toObject(namespaceType), prefix, hierarchyDelimiter });
	}
	
	public final int getNamespaceType()
	{
		return this.namespaceType;
	}
	
	public final String getPrefix()
	{
		return this.prefix;
	}
	
	public final String getHierarchyDelimiter()
	{
		return this.hierarchyDelimiter;
	}
	
	@Override
	public String toString()
	{
		return description;
	}
	
}
