package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// 
/// Represents MAPI message as OLE document.
/// 
class OutlookMessageOleDocument extends ContentExtractor2 {
	/// 
	/// Gets document format.
	/// 
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	/// 
	/// Init instance and calculate properties specific for actual document.
	/// 
	/// OLE compound file context.
	final void initialize(CompoundFileContext context) {
		// nothing to do here for Outlook message.
	}

	/// 
	/// Gets actual document's content as byte array.
	/// 
	/// 
	/// Record describing nameID object.
	/// 
	/// 
	/// PropertyTable describing nameID object.
	/// 
	/// OLE compound file context.
	/// 
	/// Returns document as byte array.
	/// 
	@Override
	public byte[] getBytes(RecordItem record, PropertyTable properties, CompoundFileContext context) {
		// find actual content
		this.setContent(this.findContentValue(record, properties, context));

		// build actual Outlook message format
		CompoundFile cfile = new CompoundFile(context);

		byte[] result;
		// store result into memory stream and convert to byte array
		MemoryStream stream = new MemoryStream();
		try {
			cfile.writeStream(stream);
			result = stream.getBuffer();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		return result;
	}
}
