/*
 * A read-only element with a fixed name, optionally initialised from a source and a value string.
 */
package com.aspose.email;

class BlobValue extends ReadOnlyElement
{
	public BlobValue()
	{
		super(BLOB_VALUE_NAME);
	}

	public BlobValue(FieldSource source, String tagNamespace)
	{
		super(BLOB_VALUE_NAME, source);

		setValue(tagNamespace);
	}
}
