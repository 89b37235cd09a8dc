package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class EmailClientRequest extends ImapCommandBase {

    private final IGenericEnumerable<String> recipients;

    public EmailClientRequest(IConnection connection, IGenericEnumerable<String> recipients) {
        super(ResourceStringReader.decode(new byte[]{}), connection);
        this.recipients = recipients;
    }

    public EmailClientRequest(EmailClient client, IGenericEnumerable<String> recipients) {
        super(ResourceStringReader.decode(new byte[]{}), client);
        this.recipients = recipients;
    }

    @Override
    void start() {
        ArgumentListValue p = new ArgumentListValue(this, recipients);
        p.build();
        setArguments(p.getResult());
    }

}
