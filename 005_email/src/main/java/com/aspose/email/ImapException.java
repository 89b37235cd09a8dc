/*
 * Exception type for IMAP client failures that can carry a status code, 2 unless set. The
 * constructors taking a status code store it; the one without a message takes its text from
 * describeStatus, which maps 1 and 2 to fixed texts and any other code to a fallback. The public
 * constructors leave the code at 2.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 A class to provide an exception type to IMAP client.
*/
public class ImapException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public ImapException() {
        this(2);
    }

    public ImapException(String message) {
        super(message);
    }

    public ImapException(String format, Object... args) {
        this(StringHelper.format(format, args));
    }

    ImapException(int statusCode) {
        super(describeStatus(statusCode));

        this.statusCode = statusCode;
    }

    ImapException(int statusCode, String message) {

        super(message);

        this.statusCode = statusCode;
    }

    public ImapException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    /**
     * The server's response text is appended to message after a space.
     */
    ImapException(String message, String responseText) {
        super(StringHelper.concat(new String[]{message, " ", StringHelper.format("The server response: {0}", new Object[]{responseText})}));
    }

    /**
     * This initializer runs before each constructor body, so constructors that do not assign
     * statusCode keep 2.
     */
    private int statusCode = 2;

    final int getStatusCode() {
        return statusCode;
    }

    static String describeStatus(int statusCode) {
        switch (statusCode) {
            case 1:
                return EncodedStrings.decode(new byte[]{});

            case 2:
                return EncodedStrings.decode(new byte[]{});

            default:
                return EncodedStrings.decode(new byte[]{});
        }
    }

}
