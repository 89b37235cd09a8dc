package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;

/**
 * <p>Represents an IMAP namespace. IMAP namespaces are sets of folders that share the same hierarchy
 * delimiter for sub folders.</p>
 * 
 */
public class ImapNamespace {
	private final int namespaceType;
	private final String prefix;
	private final String hierarchyDelimiter;
	private final String text;

	ImapNamespace(int namespaceType, String prefix, String hierarchyDelimiter) {
		this.namespaceType = namespaceType;
		this.prefix = prefix;
		this.hierarchyDelimiter = hierarchyDelimiter;
		text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(namespaceType), prefix, hierarchyDelimiter });
	}

	/**
	 * <p>The type of namespace.</p>
	 * 
	 */
	public final int getNamespaceType() {
		return namespaceType;
	}

	/** 
	 Gets the prefix.
	 
	*/
	public final String getPrefix() {
		return prefix;
	}

	/**
	 * <p>Gets the hierarchy delimiter used to separate between different subfolder levels
	 * in the namespace tree.</p>
	 * 
	 */
	public final String getHierarchyDelimiter() {
		return hierarchyDelimiter;
	}

	@Override
	public String toString() {
		return text;
	}
}
