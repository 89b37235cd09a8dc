/*
 * Provides a blocking TCP connection on java.net.Socket that can later be upgraded to TLS in
 * place. connect builds the endpoint from the handler's host and port, lets the owner's resolver
 * and local selector adjust it, connects, and logs both endpoints. setSecureStream then layers an
 * SSLSocket over the connected socket. read and write lazily create buffered streams over
 * whichever socket is current, and read first returns any bytes left by pushBack.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class SocketConnection implements BufferedStream {
    private ChannelBase logger;
    private HostConnector handler;
    private Socket socket;
    /**
     * This field is static and shared by every instance; when set, getSslFactory uses it instead
     * of the JVM default factory.
     */
    static SSLSocketFactory defaultSslFactory;
    private BufferedInputStream _bis;
    private BufferedOutputStream _bsw;
    private byte[] buffer;
    private int bufferLimit;
    private int bufferPos;

    /**
     * Only logger and handler are kept. The socket is created unconnected and stays that way until
     * connect runs.
     */
    SocketConnection(ChannelBase logger, HostConnector handler, x timeout, boolean useStrongAddress) {
        this.logger = logger;
        this.handler = handler;
        socket = new Socket();
    }

    @Override
    public boolean open(Object state, boolean async, int timeout, TwoArgAction callback) {
        return connect(state, callback);
    }

    public boolean connect(Object state, TwoArgAction callback) {
        InetSocketAddress remoteEP;
        
        try {
            // InetSocketAddress tries to resolve the host here. An unresolved host makes
            // socket.connect throw an UnknownHostException, which is wrapped below like any other
            // IOException.
            remoteEP = new InetSocketAddress(handler.getHost(), handler.getPort());

            //mapping
            if ((logger != null) && (logger.getOwner() != null) && (logger.getOwner().endpointResolver != null))
            {
            	// The resolver may replace the remote endpoint; a null result keeps the original
            	// one.
            	InetSocketAddress tmp = logger.getOwner().endpointResolver.invoke(remoteEP);
                if (tmp != null) { remoteEP = tmp; }
            }
            
            //binding
            if ((logger != null) && (logger.getOwner() != null) && (logger.getOwner().localEndpointSelector != null))
            {
            	// The selector sees the remote endpoint and may return a local address. Binding
            	// has to happen before connect. A null result leaves the socket unbound, so the
            	// system picks the local address.
            	InetSocketAddress tmp = logger.getOwner().localEndpointSelector.invoke(remoteEP);
                if (tmp != null) { socket.bind(tmp); }
            }

            //try to connect
            socket.connect(remoteEP);
            // Logging runs only after connect has succeeded and reports the local endpoint first,
            // then the remote one.
            log(EncodedStrings.decode(new byte[]{}) + describeAddress(socket.getLocalSocketAddress()));
            log(EncodedStrings.decode(new byte[]{}) + describeAddress(socket.getRemoteSocketAddress()));
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        return true;
    }

    private void log(String txt)
    {
        if (logger != null)
            logger.logSentText(txt);
    }

    /**
     * A null address yields an empty string. IPv4 and IPv6 addresses are followed by " :" and the
     * port.
     */
    private String describeAddress(SocketAddress sockAddr)
    {
        if (sockAddr == null)
            return "";

        if (sockAddr instanceof InetSocketAddress) {

            InetSocketAddress ipAddr = (InetSocketAddress) sockAddr;
            int port = ipAddr.getPort();
            InetAddress address = ipAddr.getAddress();

            if (address instanceof Inet4Address) {
            	
                return EncodedStrings.decode(new byte[]{}) + address + " :" + port ;
            }

            if (address instanceof Inet6Address)
            {
                return EncodedStrings.decode(new byte[]{}) + address + " :" + port;
            }
            else
            {
                return EncodedStrings.decode(new byte[]{});
            }
        }

        return EncodedStrings.decode(new byte[]{});
    }
    
    @Override
    public void dispose() {
        _bis = null;
        _bsw = null;

        if(!socket.isClosed())
            try {
                socket.close();
            } catch (IOException e){}
    }

    // buffered stream implementation
    // Puts data back in front of the unread buffer so that following reads return it first
    @Override
    public void pushBack(byte[] buffer, int offset, int size) {
        // Follows the same unread-region rules as ReplayableStream.pushBack, with the same four
        // cases: empty region, room before bufferPos, room after shifting, or a larger array.
        if (size == 0) 
        {
        	return;
        }

        if (bufferPos == bufferLimit) 
        {        	
            if (this.buffer == null  ||  this.buffer.length < size) {
                this.buffer = new byte[size];
            }

            bufferPos = 0;
            bufferLimit = size;
        } else if (size <= bufferPos) 
        {        	
            bufferPos -= size;
        } else if (size <= this.buffer.length - bufferLimit + bufferPos) 
        {
            G.a(b.bG(
                    this.buffer), bufferPos, b.bG(
                    this.buffer), size, bufferLimit - bufferPos);
            bufferLimit += size - bufferPos;
            bufferPos = 0;
        } 
        else 
        {
            byte[] tmp = new byte[size + bufferLimit - bufferPos];
            G.a(b.bG(
                    this.buffer), bufferPos, b.bG(tmp), size, bufferLimit - bufferPos);
            bufferLimit += size - bufferPos;
            bufferPos = 0;
            this.buffer = tmp;
        }

        G.a(b.bG(buffer), offset, b.bG(this.buffer), bufferPos, size);
    }

    @Override
    public boolean hasBufferedData() {
        return (bufferPos < bufferLimit);
    }

    public int read(byte[] buffer, int offset, int size) {
        // Pushed-back bytes are returned on their own and are not metered; only bytes read from
        // the socket are counted.
        if (hasBufferedData()) 
        {
            int available = E.b(size, (bufferLimit - bufferPos));
            G.a(b.bG(this.buffer), bufferPos, b.bG(buffer), offset, available);
            bufferPos += available;
            return available;
        }

        int readSize;
        try
        {
            // Created lazily and reset to null by setSecureStream, so after an upgrade the next
            // read wraps the SSL socket's stream rather than the plain one.
            if (_bis == null) 
            {
                _bis = new BufferedInputStream(socket.getInputStream());
            }
            readSize = _bis.read(buffer, offset, size);
            if (readSize > 0 && MeteredLicense.isActive())
                Metered.countBytes(readSize);
            return readSize;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    public void write(byte[] buffer, int offset, int size) {
        try
        {
            if (_bsw == null) 
            {
                _bsw = new BufferedOutputStream(socket.getOutputStream());
            }

            // Every write is flushed immediately, which is why flush below has nothing to do.
            _bsw.write(buffer, offset, size);
            _bsw.flush();
            
            if (size > 0 && MeteredLicense.isActive())
                Metered.countBytes(size);
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    public void flush()
    {
    	//no op
    }

    private SSLSocketFactory getSslFactory(){
        if(defaultSslFactory != null ){
            return defaultSslFactory;
        }
        return (SSLSocketFactory)SSLSocketFactory.getDefault();
    }

    @Override
    public void setSecureStream(e stream) {

        try {
            // When the owner has a proxy, the owner's host is used as the TLS host name instead of
            // the handler's host.
            String host = handler.getHost();
            if ((logger != null) && (logger.getOwner() != null) && (logger.getOwner().getProxy() != null))
                host = new HostConnector(logger.getOwner().getHost(), logger.getOwner().getPort()).getHost();
            // The SSL socket is layered over the already connected socket with autoClose true, so
            // closing it also closes the underlying socket. The handshake starts with the first
            // read or write.
            SSLSocket sslSocket = (SSLSocket) (getSslFactory()
                    .createSocket(socket, host, socket.getPort(), true));
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            // HTTPS endpoint identification makes the handshake check the server certificate
            // against host.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            socket = sslSocket;
            // Dropping the cached streams makes read and write reopen them on the SSL socket;
            // without this they would keep using the plain socket.
            _bis = null;
            _bsw = null;
        } catch(Exception e ) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public e getInnerStream() {
        return null;
    }
    
    public void setReadTimeout(int actualTimeout) {}
    
    public void setWriteTimeout(int actualTimeout) {}

    @Override
    public e getStream() {

        // Each call creates a new ConnectionStream over this connection.
        return new ConnectionStream(this);
    }
}
