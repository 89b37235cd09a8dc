package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents the execution error for the POP3 client.
 * 
 */
public class Pop3Exception extends AsposeException {
    private int errorCode = 2;

    static String describeErrorCode(int errorCode) {
        switch (errorCode) {
            case 2:
                return zbfa.a(new byte[]{});
        }

        return zbfa.a(new byte[]{});
    }

    Pop3Exception(int errorCode) {
        super(describeErrorCode(errorCode));
        this.errorCode = errorCode;
    }

    /**
     * Initializes a new instance of the <see cref="Pop3Exception" /> class.
     * 
     */
    public Pop3Exception() {
        this(2);
    }

    /**
     * Initializes a new instance of the <see cref="Pop3Exception" /> class.
     * 
     * @param message The message that describes the error.
     */
    public Pop3Exception(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <see cref="Pop3Exception" /> class.
     * 
     * @param format The format of the message that describes the error.
     * @param args The arguments of the format.
     */
    public Pop3Exception(String format, Object... args) {
        this(StringUtils.format(format, args));
    }

	public Pop3Exception(String message, RuntimeException cause) {
		super(message, cause);
	}
}
