/*
 * Wraps an already connected stream in TLS but postpones the client handshake until the first
 * read, write, beginRead or beginWrite, each of which calls ensureInitialized before delegating to
 * SecureStream. The certificate validator is fixed at construction: the owner's own validator when
 * it has one, otherwise one made by the socket factory. The client certificates and protocol value
 * for the handshake are taken from the owner at the moment of first use.
 */
package com.aspose.email;

import com.aspose.email.internal.security.SecureStream;
import com.aspose.email.internal.sockets.SocketStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class LazySslStream extends SecureStream
{
    private final String streamName;
    private final Object initLock;
    private ImapProtocolBase owner;

    public LazySslStream(String streamName, Stream connectedStream, SocketConnector socketFactory, ImapProtocolBase owner)
    {
        super(connectedStream, false, owner.getCertificateValidator() == null ? socketFactory.createValidator(null, owner) : owner.getCertificateValidator());
        this.owner = owner;
        this.streamName = streamName;
        this.initLock = new Object();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        ensureInitialized();
        return super.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        ensureInitialized();
        super.write(buffer, offset, count);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    {
        ensureInitialized();
        return super.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    {
        ensureInitialized();
        return super.beginWrite(buffer, offset, count, callback, state);
    }

    // Authenticates the stream on its first use
    private void ensureInitialized()
    {
        // This unlocked check lets an already authenticated stream skip the lock on every read and
        // write.
        if (this.isAuthenticated())
        {
            return;
        }

        synchronized (initLock)
        {
            // The state is checked again under the lock because another thread may have finished
            // the handshake while this one waited; without it the handshake would run twice.
            if (this.isAuthenticated())
            {
                return;
            }

            int delimiterLength = this.owner.getSslProtocols();
            // streamName is passed as the target name, and the protocol value is read only now, so
            // a change on the owner made before first use still takes effect.
            authenticateAsClient(streamName, owner.getClientCertificates(), delimiterLength, false);
        }
    }

    @Override
    public void close()
    {
        // A SocketStream underneath is closed explicitly before the base close runs; other inner
        // stream types are left to SecureStream.close.
        Stream socketStream = this.getInnerStream();
        if (socketStream != null && socketStream instanceof SocketStream)
        {
            socketStream.close();
        }

        super.close();
    }
}
