package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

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
