package com.aspose.email;

class DefaultMailCommand extends MailCommandBase {
    public DefaultMailCommand() {
        super(DEFAULT_NAME);
    }
    
    public DefaultMailCommand(HeaderCollection2 headers) {
        super(DEFAULT_NAME, headers);
    }
}
