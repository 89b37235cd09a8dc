package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 A reader specialised for recovering the packaged payload in an OLE container (Native stream object).
 
*/
final class OleNativeStreamReader extends OleDocumentReader
{
	/**
	 Extracts a document object that the given document wraps.
	 
	 @param patcher Passed on to the base reader.
	 @param contained All objects in the given document
	 @param el The context providing the object streams.
	 @return A byte array containing the contained document.
	*/
	public final byte[] extractNativeData(ObjectBase patcher, ComponentList contained, LegacyContext el)
	{
		Iterator iterator = _Iterable.iterator(contained);
		while (iterator.hasNext())
		{
			ObjectBase e = (ObjectBase) iterator.next();
			// The stream name is matched without regard to case. The first match returns, and
			// without one the base reader is used.
			if (com.aspose.ms.System.StringHelper.compareIgnoreCase(e.getName(), "\01Ole10Native", true) == 0)
			{
				byte[] holder = new byte [8];
				com.aspose.email.system.io.Stream stream = el.getStream(e.getName());
				// Reading starts from the beginning whatever the stream's current position.
				stream.seek(0L, 0);
				// The first 6 bytes are skipped.
				stream.read(holder, 0, 6);
				// skip two null-terminated strings
				skipNullTerminated(stream);
				
				skipNullTerminated(stream);
				
				// skip 8 bytes and another null-terminated string
				stream.read(holder, 0, 8);
				skipNullTerminated(stream);
				
				// skip 4 bytes; the rest of the stream is the payload
				stream.read(holder, 0, 4);
				// Everything after the fixed fields and strings is the payload, and its length is
				// cast to int.
				byte[] bytes = new byte [(int) (stream.getLength() - stream.getPosition())];
				stream.read(bytes, 0, bytes.length);
				return bytes;
			}
			
		}
		
		return super.extractNativeData(patcher, contained, el);
	}
	
	/**
	 * Stops at a zero byte or at end of stream (-1), so a truncated stream cannot loop forever.
	 */
	private static void skipNullTerminated(com.aspose.email.system.io.Stream stream)
	{
		int b;
		do
		{
			b = stream.readByte();
		}
		while (b != 0 && b != -1);
	}
	
	/**
	 Returns <c> OleDocumentFormat.Unknown</c>.
	 
	 @return A value describing the document format handled by this reader.
	*/
	public final OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
	
	
}
