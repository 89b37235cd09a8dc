package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 *  Class Pop3Exception Class Pop3Exception exception. Thrown on POP3 protocol errors.
 *  {@link AsposeException}
 */
public class Pop3Exception extends AsposeException {
    private int statusCode = 2;

    static String getMessageForStatus(int statusCode) {
        switch (statusCode) {
            case 2:
                return ResourceStringReader.decodeString(
                        new byte[]{});
            default:
                return ResourceStringReader.decodeString(
                        new byte[]{});
        }
    }

    Pop3Exception(int statusCode) {
        super(getMessageForStatus(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Class Pop3Exception Class Pop3Exception exception. Thrown on POP3 protocol errors.
     */
    public Pop3Exception() {
        this(2);
    }

    /**
     * The pop3Exception.
     *
     * @param message The message.
     */
    public Pop3Exception(String message) {
        super(message);
    }

    /**
     * The pop3Exception.
     *
     * @param format  The format.
     * @param objects The format args.
     */
    public Pop3Exception(String format, Object... objects) {
        this(StringHelper.format(format, objects));
    }

    /**
     * The pop3Exception.
     *
     * @param message           The message.
     * @param innerRuntimeError The runtimeError.
     */
    public Pop3Exception(String message, RuntimeException innerRuntimeError) {
        super(message, innerRuntimeError);
    }
}
