/*
 * Exception that carries an integer error code; one constructor takes a caller message, the other
 * builds its message with StringHelper.join.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class CodedException extends AsposeException {
    private int errorCode;

    public CodedException(int errorCode) {
        super(StringHelper.join(new String[] { }));
        this.errorCode = errorCode;
    }
    public CodedException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
}
