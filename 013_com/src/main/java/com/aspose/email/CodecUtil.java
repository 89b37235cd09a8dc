/*
 * Static helpers that each create a fresh Codec or Encoder for one byte array, configure it and
 * return its result, so no state is shared between calls. transform builds on createCodec, which
 * wraps the input in DecryptionOptions, then sets the caller's CodecOptions before processing.
 * compress and parseTree share one setup and differ only in whether they return the encoded bytes
 * or the tree. The filtered pair routes data through an Encoder instead.
 */
package com.aspose.email;

import com.aspose.email.internal.filter.FilterAdapter;
import com.aspose.email.internal.filter.FilterOptions;
import com.aspose.email.internal.codec.CertificateChain;
import com.aspose.email.internal.codec.Codec;
import com.aspose.email.internal.codec.CodecOptions;
import com.aspose.email.internal.codec.DecoderFilter;
import com.aspose.email.internal.codec.DecryptionOptions;
import com.aspose.email.internal.codec.Encoder;

class CodecUtil {
    public static Codec createCodec(byte[] data, boolean parseTree) {
        DecryptionOptions options = new DecryptionOptions(data);
        return new Codec(options, parseTree);
    }

    public static byte[] transform(byte[] data, CodecOptions options, boolean parseTree) {
        Codec tmpCodec = createCodec(data, parseTree);
        tmpCodec.setOptions(options);
        return tmpCodec.process();
    }

    public static byte[] compress(byte[] data, DecryptionOptions options) {
        // A null options uses the no-argument Codec; otherwise tree parsing is always switched on,
        // and the data is set and marked complete before reading.
        Codec tempCodec = options == null ? new Codec() : new Codec(options, true);
        tempCodec.setData(data);
        tempCodec.setComplete(true);
        return tempCodec.encode().getBytes();
    }

    public static CertificateChain parseTree(byte[] data, DecryptionOptions options) {
        Codec tempCodec = options == null ? new Codec() : new Codec(options, true);
        tempCodec.setData(data);
        tempCodec.setComplete(true);
        return tempCodec.getTree();
    }

    public static byte[] encodeFiltered(byte[] data, FilterOptions options) {
        Encoder tempCodec = new Encoder();
        tempCodec.setData(data);
        // A null options falls back to the encoder's default filter rather than building an
        // adapter.
        if (options == null) {
            tempCodec.useDefaultFilter();
        } else {
            FilterAdapter adapter = new FilterAdapter(options);
            tempCodec.setFilter(adapter);
        }
        return tempCodec.encode().getBytes();
    }

    public static byte[] decodeFiltered(byte[] data, FilterOptions options) {
        DecryptionOptions dopt = new DecryptionOptions(data);
        Encoder e = new Encoder(dopt);
        // Unlike encodeFiltered, options is passed on here even when null.
        e.setDecoderFilter(new DecoderFilter(options));
        return e.decode();
    }
}
