/*
 * Runs an address check as a completable IMAP operation. startCore builds an AddressListBuilder
 * over the given addresses, executes it, and copies the builder's result into this task's result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ValidateAddressesTask extends CompletableImapOperation
{
    private final IGenericEnumerable<String> addresses;

    public ValidateAddressesTask(IConnection connection, IGenericEnumerable<String> addresses)
    {
        super(EncodedStrings.decode(new byte[]{}), connection);
        this.addresses = addresses;
    }

    public ValidateAddressesTask(EmailClient client, IGenericEnumerable<String> addresses)
    {
        super(EncodedStrings.decode(new byte[]{}),
              client);
        this.addresses = addresses;
    }

    @Override
    void startCore()
    {
        AddressListBuilder builder = new AddressListBuilder(this, addresses);
        builder.execute();
        // The builder's result is read right after execute returns, so it has to be set by then.
        setResult(builder.getResult());
    }
}
