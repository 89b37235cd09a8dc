package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * {@link ImapException} is the base class for exceptions thrown by
 * {@link ImapClient} communications when interfacing with an IMAP server.
 */
public class ImapException extends AsposeException {
    /**
     * Version id.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stores internal error code.
     */
    private int errorCode = 2;

    /**
     * Constructor with error code.
     * 
     * @param code
     *            IMAP client error code.
     */
    ImapException(final int code) {
        super(getMessageForCode(code));
        errorCode = code;
    }

    /**
     * Constructor with error code and message.
     * 
     * @param code
     *            IMAP client error code.
     * @param message
     *            Error message text
     */
    ImapException(final int code, final String message) {
        super(message);
        errorCode = code;
    }

    /**
     * Creates a new instance of {@link ImapException}.
     */
    public ImapException() {
        this(2);
    }

    /**
     * Creates a new instance of {@link ImapException}.
     * 
     * @param message
     *            string containing human readable error description.
     */
    public ImapException(final String message) {
        super(message);
    }

    /**
     * Creates a new instance of {@link ImapException}.
     * 
     * @param messageTemplate
     *            string containing human readable error description template.
     * @param param
     *            variable number of format arguments.
     */
    public ImapException(final String messageTemplate, final Object... param) {
        this(StringUtils.format(messageTemplate, param));
    }

    /**
     * Creates a new instance of {@link ImapException}.
     * 
     * @param message
     *            string containing human readable error description.
     * @param innerException
     *            the inner exception.
     */
    public ImapException(final String message, final RuntimeException
            innerException) {
        super(message, innerException);
    }

    /**
     * Creates a new instance of {@link ImapException}.
     * 
     * @param message
     *            string containing human readable error description.
     * @param serverResponse
     *            IMAP server raw response.
     */
    ImapException(final String message, final String serverResponse) {
        super(StringUtils.concat(new String[] {
                message,
                " ",
                StringUtils.format("The server response: {0}", new Object[] {
                        serverResponse
                        }) }));
    }

    /**
     * Gets the internal error code.
     * 
     * @return IMAP client error code.
     */
    final int getErrorCode() {
        return errorCode;
    }

    /**
     * Gets the message text for an internal error code.
     * 
     * @param code
     *            IMAP client error code.
     */
    static String getMessageForCode(final int code) {
        switch (code) {
            case 1: {
                return StringDecoder.decode(new byte[] {});
            }
            case 2: {
                return StringDecoder.decode(new byte[] {});
            }
            default: {
                return StringDecoder.decode(new byte[] {});
            }
        }
    }
}
