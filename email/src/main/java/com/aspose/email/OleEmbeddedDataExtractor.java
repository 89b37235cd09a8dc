package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Provider that returns the data stored after a header in an OLE stream.
/// </summary>
class OleEmbeddedDataExtractor extends OleFormatProvider
{

	/// <summary>
	/// Render method.
	/// </summary>
	/// <param name="currentProperty">Current property</param>
	/// <param name="properties">Properties collection</param>
	/// <param name="reader">Storage reader</param>
	/// <returns>Returns Source data as byte array.</returns>
	@Override
	public byte [] renderBody(StorageEntry currentProperty, StorageEntryList properties, StorageNode reader)
	{
		for (StorageEntry data : properties) {
			if (StringHelper.compare(data.getName(), "", StringComparison.OrdinalIgnoreCase) == 0) {
				byte[] bytes = new byte[8];
				Stream storage = reader.getStream(data.getName());
				storage.seek(0L, 0);
				// skip the header: fixed-size fields and null-terminated strings
				storage.read(bytes, 0, 6);
				while (storage.readByte() > 0) ;
				while (storage.readByte() > 0) ;
				storage.read(bytes, 0, 8);
				while (storage.readByte() > 0) ;
				storage.read(bytes, 0, 4);
				int cb = (int) (storage.getLength() - storage.getPosition());
				byte[] returnArray = new byte[cb];
				storage.read(returnArray, 0, cb);
				return returnArray;
			}
		}
		return super.renderBody(currentProperty, properties, reader);
	}

	/** <summary>
	/// Gets document format.
	/// </summary>
	/// */
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
