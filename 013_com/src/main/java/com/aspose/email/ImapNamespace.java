package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.imap.TypeConverter;

/**
 * Represents information of IMAP namespace record.
 * 
 */
public class ImapNamespace
{
	private final int namespaceType;
	
	public final int getNamespaceType() {
		return namespaceType;
	}

	private final String prefix;
	
	public final String getPrefix() {
		return prefix;
	}

	private final String hierarchyDelimiter;
	
	public final String getHierarchyDelimiter() {
		return hierarchyDelimiter;
	}

	private final String description;
	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		this.description = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.toText(namespaceType), prefix, hierarchyDelimiter});
	}
	
	
	/**
	 * Returns string, representing namespace type, prefix, and hierarchy delimiter.
	 * 
	 * @return Returns string, representing namespace type, prefix, and hierarchy delimiter.
	 */
	@Override
	public String toString() {
		return this.description;
	}
}
