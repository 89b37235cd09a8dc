/*
 * Expands a VBA container's bytes by parsing them into sections and then rebuilding each section,
 * in order, into one output stream. A compressed section is rebuilt by running every decode
 * operation of every record against a fresh writer for that section. Any other section has its
 * chunk bytes copied unchanged. The buffers of all sections are appended back to back, and the
 * combined buffer is returned.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import java.util.Iterator;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;

public class VbaDecompressor {
    /**
     * Decompresses the sections of a VBA container, copying uncompressed sections as they are.
     *
     * @param vbaContainer The data of the container.
     * @return The decompressed container data
     */
    public static byte[] decompress(byte[] vbaContainer) {
        if (vbaContainer == null) {
            throw new ArgumentNullException();
        }

        // Parsing finishes before any decoding starts, so a container that fails to parse produces
        // no partial output.
        VbaContainer container = parseContainer(vbaContainer);

        return decompressContainer(container);
    }

    private static byte[] decompressContainer(VbaContainer container) {
        // A container with no sections is rejected rather than yielding an empty array.
        if (container.getSections().size() == 0) {
            throw new SerializationException2();
        }
        MemoryStream vbaProject = new MemoryStream();
        try {
            Iterator sections = container.getSections().getEnumerator();
            try {
                while (sections.hasNext()) {
                    ContainerSection section = (ContainerSection) sections.next();
                    // Each section gets its own stream, so the back references that copyMatch
                    // resolves can only reach positions in the current section's output. A
                    // distance that reaches before the section's start throws.
                    MemoryStream inputStream = new MemoryStream();
                    try {
                        BinaryWriter extractedData = new BinaryWriter(inputStream);
                        try {
                            // flag value 1 marks a compressed chunk
                            if (TypeHelper.convertValue(Byte.valueOf(section.getHeader().getFlags()), 6) == 1) {
                                // This is reached only for compressed sections. getRecords itself
                                // throws when the chunk was built without records, and an empty
                                // record list is rejected here as well.
                                if (section.getChunk().getRecords().size() == 0) {
                                    throw new SerializationException2();
                                }
                                Iterator records = section.getChunk().getRecords().getEnumerator();
                                try {
                                    while (records.hasNext()) {
                                        Iterator operations = ((ByteMaskedList) records.next()).getFlagRecords().getEnumerator();
                                        try {
                                            // Operations run in their stored order because each
                                            // back reference copies bytes that earlier operations
                                            // already wrote to this section's stream.
                                            while (operations.hasNext()) {
                                                ((DecodeOp) operations.next()).copyMatch(extractedData);
                                            }
                                        } finally {
                                            if (TypeHelper.isInstanceOf(operations, Disposable.class)) {
                                                ((Disposable) operations).dispose();
                                            }
                                        }
                                    }
                                } finally {
                                    if (TypeHelper.isInstanceOf(records, Disposable.class)) {
                                        ((Disposable) records).dispose();
                                    }
                                }
                            } else {
                                // Uncompressed sections contribute their raw chunk bytes
                                // unchanged.
                                extractedData.writeBytes(section.getChunk().getData());
                            }
                        } finally {
                            if (extractedData != null) {
                                extractedData.dispose();
                            }
                        }

                        // The section's writer is disposed above before its buffer is read and
                        // appended to the combined output.
                        byte[] data = inputStream.getBuffer();
                        vbaProject.write(data, 0, data.length);
                    } finally {
                        if (inputStream != null) {
                            inputStream.dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(sections, Disposable.class)) {
                    ((Disposable) sections).dispose();
                }
            }

            // The combined buffer is taken before the finally block disposes the stream.
            return vbaProject.getBuffer();
        } finally {
            if (vbaProject != null) {
                vbaProject.dispose();
            }
        }
    }

    /**
     * Reads the whole container through a temporary reader over the input array. The stream and
     * reader are both disposed afterwards, and only the parsed container is returned.
     */
    private static VbaContainer parseContainer(byte[] vbaContainer) {
        VbaContainer container;
        MemoryStream stream = new MemoryStream(vbaContainer);
        try {
            BinaryRecordReader reader = new BinaryRecordReader(stream);
            try {
                container = new VbaContainer();
                container.read(reader);
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        return container;
    }
}
