package com.aspose.email;

class DefaultSession extends MapiItemBase {
    public DefaultSession() {
        super(defaultName);
    }

    public DefaultSession(HeaderList mailHeaders) {
        super(defaultName, mailHeaders);
    }
}
