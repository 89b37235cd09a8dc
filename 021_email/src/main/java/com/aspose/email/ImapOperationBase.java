/*
 * Abstract base for an operation that keeps credentials and a client factory, does its work in
 * execute on a client it is given, and disposes the factory on dispose; the connection-event hook
 * does nothing by default.
 */
package com.aspose.email;

abstract class ImapOperationBase implements com.aspose.email.system.IDisposable
{
    protected Pop3ClientFactoryBase factory;
    protected CredentialsByHostClient credentials;


    public ImapOperationBase(CredentialsByHostClient credentials)
    {
        this.credentials = credentials;
    }
    public Pop3ClientFactoryBase getFactory()
    {
        return factory;
    }
    public CredentialsByHostClient getCredentials()
    {
        return credentials;
    }

    public abstract void execute(Pop3ClientBase pop3Client);

    @Override
    public void dispose()
    {
        factory.dispose();
    }

    protected void onConnectionEvent(Object sender, ConnectionEventArgs e)
    {
    }
}
