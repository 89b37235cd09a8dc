/*
 * Runs a request named by a resource string for a set of recipients. startCore hands this request
 * and the recipients to an AddressListBuilder, executes it and stores the builder's result as this
 * request's result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class EmailClientRequest extends ImapCommandBase2 {

    /**
     * Kept as given and read only when startCore runs.
     */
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
    void startCore() {
        AddressListBuilder p = new AddressListBuilder(this, recipients);
        p.execute();
        setResult(p.getResult());
    }

}
