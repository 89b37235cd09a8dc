package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Defines a POP3 error.
 */
public class Pop3Exception extends AsposeException {
    private int statusCode = 0x02;

    static String describeStatus(int statusCode) {

        switch (statusCode) {
        case 0x02:
            return com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        default:
            return com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        }
    }

    Pop3Exception(int status) {
        super(describeStatus(status));
        statusCode = status;
    }

    /**
     * Initializes a new instance of the {@link Pop3Exception} class.
     */
    public Pop3Exception() {
        this(0x02);
    }

    /**
     * Initializes a new instance of the {@link Pop3Exception} class.
     */
    public Pop3Exception(String val) {
        super(val);
    }

    /**
     * Initializes a new instance of the {@link Pop3Exception} class.
     */
    public Pop3Exception(String text, Object... args) {
        this(StringHelper.format(text, args));
    }

    /**
     * Initializes a new instance of the {@link Pop3Exception} class.
     */
    public Pop3Exception(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
