/*
 * Unpacks a nested compressed package. The whole input is one compressed block whose decompressed
 * bytes form an OLE compound storage, and each stream under that storage's root is itself a
 * compressed block. Every such block is decompressed and stored under its root key. Each block is
 * a 4-byte little-endian decompressed size followed by the compressed data.
 */
package com.aspose.email;

import com.aspose.email.internal.a.CompressionException;
import com.aspose.email.internal.a.CompressionStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
	*Helper class to extract files from the external storage (extracted from msgSubstg1-* streams)
	*that are used by the Outlook to store inline attachments.
*/
public class InlineAttachmentExtractor {

	/**
		Return a list of streams contained in the external storage stream (msgSubstg1-*)
		@param stream stream like msgSubstg1-4633
		@return List of the streams
	*/
	public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream stream)
	{
		// Wraps the Java stream in the library's Stream type so the same reader serves both entry
		// points.
		return readPackage(Stream.fromJava(stream));
	}

    static IGenericDictionary<String, byte[]> readPackage(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // Anything shorter than the 4-byte size header cannot be a block, so it is rejected before
        // any decompression starts.
        if (stream.getLength() < 4)
            throw new InvalidDataException(XorStringDecoder.decode(new byte[] {}));

        Dictionary<String, byte[]> streams = new Dictionary<String, byte[]>();

        try {
            byte[] oleData = readCompressedBlock(stream);

            OleStorage oleReader = new OleStorage(new MemoryStream(oleData));

            for (String key : oleReader.getRootStorage().getKeys()) {
                // Each inner stream must follow the same size-plus-data layout as the outer block.
                streams.addItem(key, readCompressedBlock(oleReader.getRootStorage().getStream(key)));
                if (IterationGuard.status() == 0)
					break;
            }

            return streams;

        } catch (CompressionException e) {
            // Decompression failures are rethrown as InvalidDataException, so callers see one
            // exception type for malformed input.
            throw new InvalidDataException(XorStringDecoder.decode(new byte[] {}));
        }
    }

    private static byte[] readCompressedBlock(Stream compoundStream)
    {
        long decompressedSize;
        long streamLength = compoundStream.getLength();
        // The data after the header must fit in one Java array; a stream of exactly 4 bytes yields
        // an empty compressed array.
        if (streamLength < 4 || streamLength - 4 > Integer.MAX_VALUE)
            throw new InvalidDataException(XorStringDecoder.decode(new byte[] {}));
        int compressedSize = (int)(streamLength - 4);

        byte[] compressedBlock =  new byte[compressedSize];

        // the block starts with the little-endian size of the decompressed data
        decompressedSize = compoundStream.readByte() | (compoundStream.readByte() << 8) | (compoundStream.readByte() << 16) | (compoundStream.readByte() << 24);
        // The shift by 24 can make the int negative, and that sign extends into the long; masking
        // restores the unsigned value. For example, header bytes 00 00 00 80 give 2147483648,
        // which the next check rejects.
        decompressedSize = decompressedSize & 0xffffffffL;
        if (decompressedSize > Integer.MAX_VALUE)
            throw new InvalidDataException(XorStringDecoder.decode(new byte[] {}));
        compoundStream.read(compressedBlock, 0, compressedBlock.length);

        MemoryStream compressedBlockStream = new MemoryStream(compressedBlock);
        try
        {

            byte[] result;

            CompressionStream deflater = new CompressionStream(compressedBlockStream, 1, true);
            try
            {
                int expected = (int) decompressedSize;
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                // Each read asks for no more than the bytes still expected, so output never
                // exceeds the declared size. For example, 20000 expected bytes are read as 8192,
                // 8192 and then 3616.
                while (total < expected)
                {
                    int count = deflater.read(buffer, 0, Math.min(buffer.length, expected - total));
                    if (count <= 0)
                        break;
                    output.write(buffer, 0, count);
                    total += count;
                }
                // If the decompressor runs dry before the declared size is reached, the block is
                // rejected.
                if (total != expected)
                    throw new InvalidDataException(XorStringDecoder.decode(new byte[] {}));
                result = output.toByteArray();
            }
            finally
            {
                // Disposing in finally releases the decompressor even when the size check throws.
                if (deflater != null)
                    deflater.dispose();
            }
            return result;
        }
        finally
        {
            if (compressedBlockStream != null)
                compressedBlockStream.dispose();
        }
    }
}
