package com.aspose.email;

import com.aspose.email.internal.certificates.Certificate;
import com.aspose.email.internal.certificates.CertificateChain;
import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.internal.net.DnsResolver;
import com.aspose.email.internal.net.EndPoint;
import com.aspose.email.internal.net.HostEntry;
import com.aspose.email.internal.net.ProxyAuthInfo;
import com.aspose.email.internal.net.ValidationSettings;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.sockets.NetSocket;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Resolves a host name, caches the resolved addresses and connects a socket
 * to the host, trying the addresses in turn.
 *
 * Address list state:
 *   addresses      — resolved addresses; null means not yet resolved.
 *   addressIndex   — index of the address that last connected successfully.
 *   addressesStale — set after every address failed; forces a new resolve.
 */
class SocketConnector
{

    private static final AsyncCallback	asyncCallback;
    private final String	host;

    private final int	port;

    private ProxyAuthInfo[]		addresses;

    private int					addressIndex;

    private boolean				indexValid;

    private boolean				addressesStale;

    /**
     * Default certificate validation callback; accepts a certificate only when
     * no policy errors were reported.
     */
    public static boolean validateCertificate(Object sender, CertificateChain chain,
            Certificate cert, int sslPolicyErrors) {
        return sslPolicyErrors == 0;


    }

    static {
        ValidationSettings.setValidationCallback(new CertificateValidationCallback() {

            @Override
            public boolean validate(Object sender, CertificateChain chain, Certificate cert, int sslPolicyErrors) {
                return validateCertificate(sender, chain, cert, sslPolicyErrors);
            }
        });
        asyncCallback = new AsyncCallback() {

            @Override
            public void invoke(IAsyncResult ar) {
                onConnectCompleted(ar);
            }
        };
    }

    /**
     * Initializes a new instance of the SocketConnector class.
     * Sets the host name and port to connect to.
     *
     * @param host The host name or address.
     * @param port The port.
     */
    public SocketConnector(String host, int port) {
        this.host = host;
        this.port = port;

    }
    private DateTime	lastResolved		= new DateTime();

    private boolean		fromCache;

    private Object		proxyState;

    private Connection	proxySettings;

    /**
     * Forwards the check to the installed validation callback, or accepts only
     * certificates without policy errors when none is installed.
     */
    private boolean validateViaDelegate(Object sender, CertificateChain chain,
            Certificate cert, int sslPolicyErrors) {
        captureState(chain);

        boolean valid = true;
        if (ValidationSettings.getValidationCallback() == null) {
            valid = sslPolicyErrors == 0;
        } else {
            valid = ValidationSettings.getValidationCallback().validate(sender, chain, cert,
                    sslPolicyErrors);
        }
        return valid;
    }

    /**
     * Creates a certificate validation callback bound to this connector.
     *
     * @param context
     * @param contextState
     */
    final CertificateValidationCallback createValidator(ConnectionSession context,
            Object contextState) {
        return new CertificateValidationCallback() {

            @Override
            public boolean validate(Object sender, CertificateChain chain, Certificate cert,
                    int sslPolicyErrors) {
                return validateViaDelegate(sender, chain, cert, sslPolicyErrors);
            }
        };
    }

    /**
     * Remembers the state object of the chain being validated.
     *
     * @param proxyState
     */
    final void captureState(CertificateChain proxyState) {
        if (proxyState != null) {
            this.proxyState = proxyState.getState();
        } else {
            this.proxyState = null;
        }

    }

    /**
     * Connects a socket to the host and port specified in the constructor.
     *
     * @param backingComponent The request that owns the connection.
     * @param useTls Connection settings; used when it is a Connection.
     * @param useProxy Whether the connect is done asynchronously.
     * @param addressesUsed Receives the address that was connected.
     * @param reader Receives the IPv4 socket.
     * @param writer Receives the IPv6 socket.
     * @param timeout The connection timeout.
     */
    final NetSocket connect(ConnectionRequest backingComponent, Object useTls, boolean useProxy, ProxyAuthInfo[] addressesUsed, NetSocket[] reader, NetSocket[] writer, int timeout) {
        NetSocket localReader = null;
        NetSocket localWriter = null;
        try {
            NetSocket transport = null;
            com.aspose.email.system.exceptions.Exception connectEx = null;
            addressesUsed[0] = null;
            // IPv4 stream socket (family 2, type 1, protocol 6)
            if (NetSocket.supportsIPv4())
            {
                localReader = new NetSocket(2, 1, 6);
            }
            // IPv6 stream socket (family 23, type 1, protocol 6)
            if (NetSocket.supportsIPv6())
            {
                localWriter = new NetSocket(23, 1, 6);
            }

            Connection proxy = TypeCast.tryCast(useTls, Connection.class);
            if (proxy != null) {
                proxySettings = proxy;
            }

            reader[0] = localReader;
            writer[0] = localWriter;
            ConnectionContext context = null;
            if (useProxy) {
                context = new ConnectionContext(this, backingComponent, useTls, localReader, localWriter);


            }

            NetSocket[] writerBox = {transport};
            com.aspose.email.system.exceptions.Exception[] errorBox = {connectEx};
            int status = tryConnect(localReader, localWriter, writerBox, addressesUsed, context, timeout, errorBox);
            transport = writerBox[0];
            connectEx = errorBox[0];

            // 13: the connect continues asynchronously
            if (status == 13) {
                releaseBoth(localReader, localWriter);
                return null;
            }

            if (status != 0) {
                throw new IOException(EnumExtensions.toString(StatusCode.class, status), connectEx);
            }

            if (transport == null) {
                throw new IOException("Unable to create a transport connection.");
            }

            releaseUnused(localReader, localWriter, transport);
            return transport;
        } catch (Throwable t) {
            releaseBoth(localReader, localWriter);

            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);

        }
    }

    /**
     * Releases the socket of the address family not used on this connection.
     */
    private void releaseUnused(NetSocket currentReader,
            NetSocket currentWriter, NetSocket writer) {
        if (writer.getAddressFamily() == 2) {
            if (currentWriter != null) {
                currentWriter.close();
            }
        } else {
            if (currentReader != null) {
                currentReader.close();
            }
        }
    }

    private void releaseBoth(NetSocket currentReader,
            NetSocket currentWriter) {
        if (currentWriter != null) {
            currentWriter.close();
        }
        if (currentReader != null) {
            currentReader.close();
        }
    }

    /**
     * Attempts to connect a socket to the host and port.
     *
     * @param reader The IPv4 socket.
     * @param writer The IPv6 socket.
     * @param addressesUsed Receives the connected socket.
     * @param addrList Receives the connected address.
     * @param context The context of an asynchronous connect, or null.
     * @param timeout The timeout in milliseconds.
     * @param connectEx Receives the last connect error.
     */
    private int tryConnect(NetSocket reader,
            NetSocket writer, NetSocket[] addressesUsed,
            ProxyAuthInfo[] addrList, ConnectionContext context, int timeout,
            com.aspose.email.system.exceptions.Exception[] connectEx) {
        int status = tryConnectAsync(false, reader, writer, addressesUsed, addrList, context, null, timeout, connectEx);
        return status;
    }

    /**
     * Tries the resolved addresses in turn until one connects.
     *
     * @param async Set once a connect attempt has failed.
     * @param reader The IPv4 socket.
     * @param writer The IPv6 socket.
     * @param addressesUsed Receives the connected socket.
     * @param addrList Receives the connected address.
     * @param context The context of an asynchronous connect, or null.
     * @param result The completed asynchronous connect, if any.
     * @param timeout The timeout in milliseconds.
     * @param connectEx Receives the last connect error.
     */
    private int tryConnectAsync(boolean async, NetSocket reader,
            NetSocket writer, NetSocket[] addressesUsed,
            ProxyAuthInfo[] addrList, ConnectionContext context,
            IAsyncResult result, int timeout, RuntimeException[] connectEx) {
        connectEx[0] = null;
        ProxyAuthInfo[] addresses = null;
        boolean addrListStale = false;

        for (int retry = 0; retry < 2; retry++) {
            // Index of the address to try next.
            int currentIndex = 0;
            // Number of addresses tried in this pass.
            int lastSuccessfulAttempt = 0;

            if (result == null) {
                int[] currentIndexOut = {currentIndex};
                boolean[] addrListStaleOut = {addrListStale};
                addresses = resolveAddresses(currentIndexOut, addresses,
                        addrListStaleOut);
                currentIndex = currentIndexOut[0];
                addrListStale = addrListStaleOut[0];

                if (addresses == null || addresses.length == 0) {
                    break;
                } else if (addrListStale) {
                    break;
                }
            } else {
                // Resume the loop where the asynchronous connect left it.
                retry = context.retryCount;
                addresses = context.handlers;
                currentIndex = context.stage;
                lastSuccessfulAttempt = context.timeout;

            }

            // Share the timeout between the addresses
            if (timeout > 0) {
                timeout /= addresses.length;
                timeout = timeout == 0
                        ? 1
                        : timeout;
            }

            // Iterate the addresses in a round-robin fashion to find one that works
            while (lastSuccessfulAttempt < addresses.length) {
                ProxyAuthInfo address = addresses[currentIndex];

                try {
                    EndPoint ep = new EndPoint(address, port);
                    NetSocket currentSocket = ep.getAddress().getFamily()
                            == 2
                            ? reader
                            : writer;

                    currentSocket.setSendTimeout(timeout);
                    currentSocket.setReceiveTimeout(timeout);

                    if (proxySettings != null && proxySettings.getSettings() != null && proxySettings.getSettings().endPointMapper != null) {
                        InetSocketAddress endpoint = null;
                        try {
                            endpoint = new InetSocketAddress(InetAddress.getByAddress(ep.getAddress().getAddressBytes()), ep.getPort());
                            InetSocketAddress socketAddress = proxySettings.getSettings().endPointMapper.invoke(endpoint);
                            if (socketAddress != null) {
                                currentSocket.setTargetEndPoint(new EndPoint(new ProxyAuthInfo(socketAddress.getAddress().getAddress()), socketAddress.getPort()));
                            }
                        } catch (UnknownHostException ex) {
                            // the address bytes are unusable; keep the original end point
                        }
                    }
                    if (context != null) {
                        if (result == null) {
                            // Save the loop state, then continue asynchronously.
                            context.handlers = addresses;
                            context.stage = currentIndex;
                            context.retryCount = retry;
                            context.timeout = lastSuccessfulAttempt;
                            context.secure = async;

                            currentSocket.beginConnect(ep, asyncCallback, context);

                            return 13;
                        } else {
                            IAsyncResult asr = result;
                            // Use the async result only once, so a retry connects anew.
                            result = null;
                            currentSocket.endConnect(asr);
                        }
                    } else {
                        currentSocket.connect(ep);
                    }

                    // After connecting, remember the current address as valid.
                    addressesUsed[0] = currentSocket;
                    addrList[0] = address;
                    connectEx[0] = null;
                    recordIndex(addresses, currentIndex);

                    return 0;
                } catch (ObjectDisposedException aex) {
                    return 6;
                } catch (RuntimeException ex) {
                    if (NetworkHelper.isFatal(ex)) {
                        throw ex;
                    }

                    connectEx[0] = ex;
                }
                // Move on to the next address, wrapping around.
                async = true;
                currentIndex++;
                if (currentIndex >= addresses.length) {
                    currentIndex = 0;
                }
                lastSuccessfulAttempt++;
            }
        }

        // Ensure the next attempt resolves the host again
        markAddressesStale(addresses);

        return async ? 2 : addrListStale ? 14 : 2;
    }

    /**
     * Marks the address list as unusable, if it is still the current list.
     *
     * @param addresses Array that is tested against the current list.
     */
    private void markAddressesStale(ProxyAuthInfo[] addresses) {
        if (addresses == this.addresses) {
            synchronized (this)
            {
                if (addresses == this.addresses) {
                    this.addressesStale = true;
                }
            }
        }
    }

    /**
     * Saves the index of the address that connected successfully.
     *
     * @param addresses Array that is tested against the current list.
     * @param index The index of the address that connected.
     */
    private void recordIndex(ProxyAuthInfo[] addresses, int index) {
        if (addresses == this.addresses) {
            if (this.addressIndex != index || !this.indexValid) {
                synchronized (this) {
                    if (addresses == this.addresses) {
                        this.addressIndex = index;
                        this.indexValid = true;
                    }
                }
            }
        }
    }

    /**
     * Asynchronous callback of the connect operations. Continues trying the addresses
     * and reports the outcome to the context's completion handler.
     *
     * @param ar The IAsyncResult of the operation.
     */
    private static void onConnectCompleted(IAsyncResult ar) {
        ConnectionContext context = (ConnectionContext) ar.getAsyncState();
        NetSocket usedSocket = null;
        ProxyAuthInfo usedInfo = null;
        com.aspose.email.system.exceptions.Exception ex = null;
        int statusCode = 2;
        try {
            com.aspose.email.system.exceptions.Exception connectEx = null;

            NetSocket[] usedSocketBox = {usedSocket};
            ProxyAuthInfo[] usedInfoBox = {usedInfo};
            com.aspose.email.system.exceptions.Exception[] connectExBox = {connectEx};
            statusCode = context.endpoint.tryConnectAsync(context.secure, context.reader, context.writer, usedSocketBox, usedInfoBox, context, ar, 300000, connectExBox);
            usedSocket = usedSocketBox[0];
            usedInfo = usedInfoBox[0];
            connectEx = connectExBox[0];
        } catch (SocketException sex) {
            ex = sex;
        } catch (ObjectDisposedException dex) {
            ex = dex;
        }

        if (statusCode == 13) {
            return;
        }

        if (statusCode == 0) {
            try {
                context.endpoint.releaseUnused(context.reader, context.writer, usedSocket);
            } catch (SocketException sex) {
                ex = sex;
            } catch (ObjectDisposedException dex) {
                ex = dex;
            }
        } else {
            ex = new AsposeException();
        }

        try {
            context.completionHandler.connectAsyncCompleted(context.state, ex, usedSocket, usedInfo);
        } catch (RuntimeException ex2) {
            // With a connected socket the error is not passed on.
            if (usedSocket != null) {
                return;
            }
            throw ex2;
        }
    }

    /**
     * Determines whether the addresses should be resolved again.
     *
     * @return True if due, false otherwise.
     */
    private boolean isRetryDue() {
        int ttlInt = 1000;
        boolean isRetry = ttlInt != 300000
                // due when the last resolve is older than the interval
                && DateTime
                        .op_LessThan(DateTime.op_Addition(lastResolved, new TimeSpan(0, 0, 0, 0, ttlInt)), DateTime.getUtcNow());
        return isRetry;
    }

    /**
     * Stores the resolved addresses and whether all of them are valid.
     *
     * @param dns The resolved host entry.
     */
    private void applyResolved(HostEntry dns) {
        boolean needSocketLogging = fromCache;
        boolean bNeedLogging = addresses == null
                ? true
                : false;
        fromCache = allAddressesValid(dns.getAddressList());

        addresses = dns.getAddressList();

    }

    /**
     * Checks whether all the addresses in the address list are valid.
     *
     * @param addrList Address array.
     * @return All the addresses in the addrList are valid.
     */
    private static boolean allAddressesValid(ProxyAuthInfo[] addrList) {
        boolean allAddressesValid = false;

        ProxyAuthInfo[] localList = null;
        try {
            localList = NetworkHelper.getProviders();
        } catch (RuntimeException ex) {
            if (NetworkHelper.isFatal(ex)) {
                throw ex;
            }
        }

        int i = 0;
        while (i < addrList.length) {
            boolean inList = false;
            if (!ProxyAuthInfo.isLoopback(addrList[i])) {
                if (localList == null) {
                    break;
                }
                // Walk the list to see if this address matches any of the provided addresses.
                int j = 0;
                while (j < localList.length) {
                    if (addrList[i].equals(localList[j])) {
                        inList = true;
                        break;
                    }
                    j++;
                }
                if (!inList) {
                    // One of the addresses is not in our providers list.
                    break;
                }

            }
            i++;
        }
        if (i == addrList.length) {
            allAddressesValid = true;
        }

        return allAddressesValid;
    }

    /**
     * Returns the cached addresses of the host, resolving them again when needed.
     *
     * @param currentIndexOut Receives the index of the address to try first.
     * @param addresses The address list used by the caller so far.
     * @param addrListStaleOut Receives whether the address list is stale.
     * @return The addresses, or null when none are available.
     */
    private ProxyAuthInfo[] resolveAddresses(int[] currentIndexOut, ProxyAuthInfo[] addresses, boolean[] addrListStaleOut) {
        HostEntry dns = null;
        currentIndexOut[0] = 0;
        boolean resolve = false;
        boolean getHostByNameFailed = false;
        addrListStaleOut[0] = false;
        synchronized (this) {
            if (addresses != null && !this.indexValid && !this.addressesStale && addresses == this.addresses) {
                return null;
            }
            if (this.addresses == null || this.addressesStale || addresses == this.addresses || isRetryDue()) {
                // Reset the cached state and resolve again.
                this.addressIndex = 0;
                this.indexValid = false;
                this.addressesStale = false;

                DateTime.getUtcNow().CloneTo(lastResolved);

                resolve = true;
            }
        }

        if (resolve) {
            try {
                ProxyAuthInfo[] proxyAuthInfo = {null};
                ProxyAuthInfo.tryParse(host, proxyAuthInfo);
                ProxyAuthInfo addr = proxyAuthInfo[0];

                if (addr == null) {
                    dns = DnsResolver.resolve(host);

                    if (addrListStaleOut[0]) {
                        getHostByNameFailed = true;
                    }
                } else {
                    dns = new HostEntry();
                    dns.setAddressList(new ProxyAuthInfo[]{addr});
                }
            } catch (RuntimeException ex) {
                if (NetworkHelper.isFatal(ex)) {
                    throw ex;
                }
                getHostByNameFailed = true;
            }
        }

        synchronized (this) {
            if (resolve) {
                this.addresses = null;

                if (!getHostByNameFailed && dns != null && dns.getAddressList() != null && dns.getAddressList().length > 0) {
                    applyResolved(dns);
                }
            }
            if (this.addresses == null || this.addresses.length <= 0) {
                return null;
            } else {

                currentIndexOut[0] = this.addressIndex;
                return this.addresses;
            }
        }
    }

    /**
     * @return the host
     */
    final String getHost() {
        return this.host;
    }

    /**
     * @return the port
     */
    final int getPort() {
        return this.port;
    }

}
