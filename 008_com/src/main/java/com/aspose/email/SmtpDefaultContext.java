package com.aspose.email;

// Default context
class SmtpDefaultContext extends ContextBase {
    public SmtpDefaultContext() {
        super(kindKey);
    }

    public SmtpDefaultContext(HeaderCollection2 headers) {
        super(kindKey, headers);
    }
}
