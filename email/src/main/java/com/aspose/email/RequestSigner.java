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
    default void applySignature(final StringBuilder builder, final Map<String, String> headers) { signUrl(builder, headers); }

    /**
     * Compute signature.
     *
     * @param signaturebytes
     *            signaturebytes
     * @return the signature
     */
    default String computeSignature(final byte[] signaturebytes) { return sign(signaturebytes); }

    // The implementers name these two members differently; each default hands on to the next
    // name, so a call by any name reaches the one that is overridden.
    default void signUrl(StringBuilder builder, Map<String, String> headers) { applyAuth(builder, headers); }

    default void applyAuth(StringBuilder builder, Map<String, String> headers) { sign(builder, headers); }

    default void sign(StringBuilder builder, Map<String, String> headers) { applySignature(builder, headers); }

    default String sign(byte[] data) { return signBytes(data); }

    default String signBytes(byte[] data) { return computeSignature(data); }
}
