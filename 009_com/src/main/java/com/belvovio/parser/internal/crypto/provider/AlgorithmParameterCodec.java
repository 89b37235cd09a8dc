/*
 * Converts between AlgorithmParameters and EncodedItem values. decode parses the parameters'
 * bytes, requesting the "ASN.1" format first and falling back to the default encoding if that
 * request throws. encode initializes the parameters from the item's primitive bytes, using the
 * same fallback order.
 */
package com.belvovio.parser.internal.crypto.provider;

import com.belvovio.parser.internal.core.api.engine.imaging.encoding.ByteEncoder;
import com.belvovio.parser.internal.core.api.engine.imaging.encoding.EncodedItem;

import java.io.IOException;
import java.security.AlgorithmParameters;

public class AlgorithmParameterCodec {

    public static EncodedItem decode(AlgorithmParameters ap) throws IOException {
        ByteEncoder params;
        try {
            params = ByteEncoder.parse(ap.getEncoded("ASN.1"));
        } catch (Exception ignored) {
            params = ByteEncoder.parse(ap.getEncoded());
        }
        return params;
    }

    public static void encode(AlgorithmParameters ap, EncodedItem params) throws IOException {
        try {
            ap.init(params.toPrimitive().getEncoded(), "ASN.1");
        } catch (Exception ignored) {
            ap.init(params.toPrimitive().getEncoded());
        }
    }
}
