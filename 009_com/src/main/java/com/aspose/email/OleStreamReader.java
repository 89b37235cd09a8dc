/*
 * Extracts the payload of an embedded OLE stream. readContent scans the storage entries for the
 * first whose name matches under the given string comparison and opens that stream from the
 * property bag. It skips a fixed sequence of header fields and returns every byte after them. When
 * no entry matches, it defers to StreamReaderBase.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class OleStreamReader extends StreamReaderBase
{
	@Override
	public byte[] readContent(StorageEntry root, StorageEntryList entries, PropertyBag bag)
    {
        for (StorageEntry entry : entries)
        {
            if (InternalStrings.compareByComparison(entry.getName(), "", (short)5) == 0)
            {
                byte[] data = new byte[8];
		ByteStream stream = bag.getStream(entry.getName());

			// Rewinds so parsing starts at byte 0 regardless of where the stream was left.
			stream.seek(0L, 0);

                // Skips, in order: 6 bytes, two zero-terminated strings, 8 bytes, a third
                // zero-terminated string, then 4 bytes. The scratch array only absorbs the
                // fixed-size fields and is never returned.
                stream.read(data, 0, 6);
                // skip two zero-terminated fields
                while (stream.readByte() != 0)
                {
                }

                while (stream.readByte() != 0)
                {
                }

                stream.read(data, 0, 8);
                while (stream.readByte() != 0)
                {
                }

                stream.read(data, 0, 4);
                // The remaining bytes become the payload: a 100-byte stream positioned at 40 after
                // the header yields 60 bytes.
                int length = (int)(stream.getLength() - stream.getPosition());

				data = new byte[length];

                stream.read(data, 0, length);

                return data;
            }
        }

        return super.readContent(root, entries, bag);
    }

    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getUnknown();
    }
}
