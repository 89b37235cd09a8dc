/*
 * Holds a name-value pair named "DIR" whose value is a URI, parsed from an unquoted string as
 * relative or absolute and returned as text.
 */
package com.aspose.email;

final class DirectoryEntry extends NameValuePair
{
	private com.aspose.ms.System.Uri stream;

	public DirectoryEntry(String stringStream)
	{
		this(new com.aspose.ms.System.Uri(PackedTypeValue.unquote(stringStream), com.aspose.ms.System.UriKind.RelativeOrAbsolute));
	}

	private DirectoryEntry(com.aspose.ms.System.Uri stream)
	{
		super("DIR");
		this.stream = stream;
	}

	final String getValue()
	{
		return stream.toString();
	}
}
