/*
 * Turns a memory stream's bytes into text, and builds a fixed chain of decode filters for a
 * document. decodeText passes each of the first two bytes through ValueConverter.extractBits and
 * checks for 0xFE then 0xFF. With that marker it decodes the remaining bytes with a big- or
 * little-endian decoder; without it, it decodes all bytes with the default code page. The class
 * itself is an Action wrapped around an existing dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.filters.FilterChain;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import java.util.logging.Logger;

public final class ContentDecoder extends Action {
    private static final Logger logger = LoggerFactory.getLogger(ContentDecoder.class.getName());

    /**
     * The stream must be a MemoryStream, since every path casts it to get its bytes; the two-byte
     * read serves only to inspect the marker.
     */
    static String decodeText(Stream stream) {
        byte[] buffer = new byte[2];
        stream.read(buffer, 0, 2);

        if (ValueConverter.extractBits(buffer[0], 6) == 0xFE && ValueConverter.extractBits(buffer[1], 6) == 0xFF) {
            byte[] bytes = ((MemoryStream) stream).toByteArray();
            byte[] result = new byte[bytes.length - 2];
            System.arraycopy(bytes, 2, result, 0, result.length);

            // After the marker, a zero first byte picks big-endian; any other first byte, or no
            // bytes left, picks little-endian.
            if (result.length > 0 && ValueConverter.extractBits(result[0], 6) == 0) {
                return CodePageDecoder.getBigEndian().decode(result);
            }

            return CodePageDecoder.getLittleEndian().decode(result);
        }

        return CodePageDecoder.getDefault().decode(((MemoryStream) stream).toByteArray());
    }

    ContentDecoder(PdfDictionary dictionary) {
        setDestination(dictionary);
    }

    /**
     * Each call makes a new chain holding the filters in this order; only the third filter
     * receives the document.
     */
    static FilterChain createFilterChain(PdfDocument3 document) {
        FilterChain chain = new FilterChain();

        chain.add(new DecodeFilter1());
        chain.add(new DecodeFilter2());
        chain.add(new DecodeFilter3(document));
        chain.add(new DecodeFilter4());
        chain.add(new DecodeFilter5());
        chain.add(new DecodeFilter6());
        chain.add(new DecodeFilter7());
        chain.add(new DecodeFilter8());

        return chain;
    }
}
