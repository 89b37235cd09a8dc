/*
 * Unpacks an MSO package into a dictionary that maps each entry name to its bytes.
 * enumerateMsoPackage wraps a Java InputStream and passes it to extractAttachments. That method
 * runs decompressStream on the whole package, reads the result as a compound file, and then runs
 * decompressStream again on each stream under the root. Both levels use the same framing: a 4-byte
 * little-endian uncompressed length, then the compressed payload.
 */
package com.aspose.email;

import com.aspose.email.internal.a.CorruptStreamException;
import com.aspose.email.internal.a.DecompressingStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Class to extract inline attachments to memory storage.
 */
public class InlineAttachmentExtractor {
    /**
     * Enumerates MSO package entries.
     *
     * @param stream MSO package.
     * @return Dictionary of package entries where key is name of entry.
     */
    public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream stream) {
        // Only converts the Java stream; all validation and parsing happen in extractAttachments.
        return extractAttachments(Stream.fromJava(stream));
    }
	/*
	 * Parses MSO package and extracts its content in dictionary.
	 * 
	 * @param msoData MSO package.
	 * 
	 * @return Dictionary of attachments where key is name of attachment.
	 */

    static IGenericDictionary<String, byte[]> extractAttachments(Stream msoData) {
        if (msoData == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Anything shorter than the 4-byte length header cannot hold a frame, so it is rejected
        // before decompression starts.
        if (msoData.getLength() < 4) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        IGenericDictionary<String, byte[]> attachments = new Dictionary<String, byte[]>();

        try {
            byte[] buffer = decompressStream(msoData);
            CompoundFileStorage cfs = new CompoundFileStorage(new MemoryStream(buffer));
            // Each root stream is framed like the outer package and is decompressed the same way
            // before it is stored under its name.
            for (String name : cfs.getRoot().getKeys()) {
                byte[] content = decompressStream(cfs.getRoot().getStream(name));
                attachments.addItem(name, content);
                // When checkLicense returns 0, the loop stops after the first entry, so the
                // dictionary holds at most one item.
                if (License.checkLicense() == 0) {
                    break;
                }
            }
        } catch (CorruptStreamException ex) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }

        return attachments;
    }

    private static byte[] decompressStream(Stream deflatedData) {
        // The payload size is the total stream length minus the 4 header bytes; a 4-byte stream
        // gives an empty payload.
        long compressedLength = deflatedData.getLength() - 4;
        if (compressedLength < 0 || compressedLength > Integer.MAX_VALUE) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
        byte[] data = new byte[(int) compressedLength];
        // Assembles the header little-endian; for example, bytes 0x10 0x00 0x00 0x00 give a
        // declared length of 16.
        long dataLength = (deflatedData.readByte() | deflatedData.readByte() << 8 | deflatedData.readByte() << 16 | deflatedData.readByte() << 24);
        // The 0xFFFFFFFFL mask reads the header as unsigned, so a high byte of 0x80 or more yields
        // a value above Integer.MAX_VALUE and is rejected rather than cast to a negative int.
        if ((dataLength & 0xFFFFFFFFL) > Integer.MAX_VALUE) {
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        }
        deflatedData.read(data, 0, data.length);
        MemoryStream mstm = new MemoryStream(data);
        try {
            DecompressingStream decompressedData = new DecompressingStream(mstm, 1, true);
            try {
                int remaining = (int) (dataLength & 0xFFFFFFFFL);
                ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(remaining, 4096));
                byte[] chunk = new byte[4096];
                // Reads at most the declared length, 4096 bytes at a time, and stops early if the
                // decompressor returns nothing. The result can therefore be shorter than the
                // header claims, but never longer.
                while (remaining > 0) {
                    int read = decompressedData.read(chunk, 0, Math.min(chunk.length, remaining));
                    if (read <= 0) {
                        break;
                    }
                    output.write(chunk, 0, read);
                    remaining -= read;
                }
                return output.toByteArray();
            } finally {
                if (decompressedData != null) {
                    decompressedData.dispose();
                }
            }
        } finally {
            if (mstm != null) {
                mstm.dispose();
            }
        }
    }
}
