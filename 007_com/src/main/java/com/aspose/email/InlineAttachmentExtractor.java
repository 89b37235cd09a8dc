package com.aspose.email;

import com.aspose.email.internal.zlib.ZlibException;
import com.aspose.email.internal.zlib.ZlibStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Provides a simple approach for extracting inlined attachments out of
 * MSO packages.
 */
public class InlineAttachmentExtractor
{
    static IGenericDictionary readPackageEntries(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A package must be at least long enough to hold the uncompressed size.
        if (stream.getLength() < 4)
        {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        IGenericDictionary<String, byte[]> items = new Dictionary<String, byte[]>();

        try
        {
            // Read the package
            byte[] buffer;
            buffer = readCompressedPayload(stream);

            // Enumerate the package's entries
            CompoundFileReader compoundFile;
            compoundFile = new CompoundFileReader(new MemoryStream(buffer));
            for(String key : (Iterable<String>) compoundFile.getRoot().getKeys())
            {
                buffer = readCompressedPayload(compoundFile.getRoot().getStream(key));
                items.addItem(key, buffer);
                if (LicenseLoader.getLicenseState() == 0) {
                    break;
                }
            }
        }

        catch(ZlibException ex)
        {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        return items;
    }

    /**
     * Processes an OLE compound file and extracts all the inlined attachments from
     * the specified document's contents.
     * @param stream Stream containing the OLE compound file contents.
     * @return A dictionary containing the inlined attachments, identified by their entry names.
     */

    public static IGenericDictionary enumerateMsoPackage(InputStream stream)
    {
       return  readPackageEntries(Stream.fromJava(stream));
    }

    private static byte[] readCompressedPayload(Stream stream)
    {
        // A payload must be at least long enough to hold the uncompressed size.
        if (stream.getLength() < 4)
        {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        // Read the compressed data
        byte[] buffer = new byte[(int) (stream.getLength() - 4)];
        long uncompressedSize = stream.readByte() | stream.readByte() << 8 | stream.readByte() << 16 | stream.readByte() << 24;
        if (uncompressedSize < 0)
        {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
        stream.read(buffer, 0, buffer.length);

        // Inflate
        MemoryStream inputStream;
        inputStream = new MemoryStream(buffer);
        try
        {
            ZlibStream zlibStream = null;
            try
            {
                zlibStream = new ZlibStream(inputStream, 1, true);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] chunk = new byte[(int) Math.min(uncompressedSize, 8192L)];
                long remaining = uncompressedSize;
                while (remaining > 0)
                {
                    int read = zlibStream.read(chunk, 0, (int) Math.min(remaining, (long) chunk.length));
                    if (read <= 0)
                    {
                        break;
                    }
                    output.write(chunk, 0, read);
                    remaining -= read;
                }
                buffer = output.toByteArray();
            }

            finally
            {
                if (zlibStream != null)
                {
                    zlibStream.dispose();
                }
            }
        }

        finally
        {
            inputStream.dispose();
        }

        return buffer;
    }
}
