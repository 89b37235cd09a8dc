package com.aspose.email.services.bridge.common.mbox;

/**
 * Strategy for deriving message IDs from MBOX entries.
 *
 * <p>MBOX messages do <em>not</em> have a provider-assigned identifier, so one is derived from message content using the strategy set on {@link MboxProvider.Builder#idStrategy}.
 */
public enum MboxMessageIdStrategy {

    /**
     * Use the {@code Message-ID} header if present; fall back to {@link #SHA256_ENVELOPE} when absent.
     *
     * <p><strong>Default.</strong></p>
     */
    MESSAGE_ID_HEADER,

    /**
     * <p>SHA-256 of {@code subject + "\0" + from + "\0" + date}.</p>
     *
     * <p>Deterministic but not human-readable. Suitable when the
     * original mailer did not include a Message-ID header.</p>
     */
    SHA256_ENVELOPE,

    /**
     * <p>Byte offset of the message in the MBOX file. Offsets are not tracked yet, so the
     * {@link #SHA256_ENVELOPE} hash is used instead.</p>
     */
    BYTE_OFFSET
}
