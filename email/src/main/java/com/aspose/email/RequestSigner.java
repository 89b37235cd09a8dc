package com.aspose.email;

import java.util.Map;

/**
 * 
 * <p>
 * Interface for adding signature to http request.
 * </p>
 **/
interface RequestSigner {
    /**
     * Apply signature to client request.
     *
     * @param builder
     *            builder
     * @param headers
     *            headers
     */
    void applySignature(final StringBuilder builder, final Map<String, String> headers);

    /**
     * Compute signature.
     *
     * @param signaturebytes
     *            signaturebytes
     * @return the signature
     */
    String computeSignature(final byte[] signaturebytes);
}
