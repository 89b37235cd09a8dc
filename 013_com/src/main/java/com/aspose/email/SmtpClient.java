package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Sends email via SMTP protocol.
 */
public final class SmtpClient extends EmailClient implements IMailTransferAgent {
    
    /**
     * Creates a new instance.
     */
    public SmtpClient() {
        super(SmtpClient.clientIdentifier);
    }
    
    
    /**
     * SmtpClient class constructor to provide mail server.
     *
     * @param host An SMTP mail server
     */
    public SmtpClient(String host) {
        super(SmtpClient.clientIdentifier, host, 25);
    }
    
    
    /**
     * SmtpClient class constructor to provide mail server.
     *
     * @param host            An SMTP mail server
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, short securityOptions) {
        super(SmtpClient.clientIdentifier, host, 25, securityOptions);
    }
    
    
    /**
     * SmtpClient class constructor to provide mail server.
     *
     * @param host An SMTP mail server
     * @param port Port, the mail server is using to interact with the clients.
     */
    public SmtpClient(String host, int port) {
        super(SmtpClient.clientIdentifier, host, port);
    }
    
    
    /**
     * SmtpClient class constructor to provide mail server.
     *
     * @param host            The mail server host name
     * @param port            Port, the mail server is using to interact with the clients.
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, int port, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, port, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host     An SMTP mail server
     * @param username A user name for SMTP mail server
     * @param password A password for SMTP mail server
     */
    public SmtpClient(String host, String username, String password) {
        super(SmtpClient.clientIdentifier, host, 25, username, password);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param username        A user name for SMTP mail server
     * @param password        A password for SMTP mail server
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, String username, String password, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, 25, username, password, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host     The mail server host name
     * @param port     Port, the mail server is using to interact with the clients.
     * @param username A user name for SMTP mail server
     * @param password A password for SMTP mail server
     */
    public SmtpClient(String host, int port, String username, String password) {
        super(SmtpClient.clientIdentifier, host, port, username, password);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param port            Port, the mail server is using to interact with the clients.
     * @param username        A user name for SMTP mail server
     * @param password        A password for SMTP mail server
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, int port, String username, String password, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, port, username, password, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host     An SMTP mail server
     * @param username A user name for SMTP mail server
     * @param authInfo A password or an OAuth token
     * @param useOAuth true when {@code authInfo} is an OAuth token
     */
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth) {
        super(SmtpClient.clientIdentifier, host, 25, username, authInfo, useOAuth);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param username        A user name for SMTP mail server
     * @param authInfo        A password or an OAuth token
     * @param useOAuth        true when {@code authInfo} is an OAuth token
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, 25, username, authInfo, useOAuth, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host     The mail server host name
     * @param port     Port, the mail server is using to interact with the clients.
     * @param username A user name for SMTP mail server
     * @param authInfo A password or an OAuth token
     * @param useOAuth true when {@code authInfo} is an OAuth token
     */
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth) {
        super(SmtpClient.clientIdentifier, host, port, username, authInfo, useOAuth);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param port            Port, the mail server is using to interact with the clients.
     * @param username        A user name for SMTP mail server
     * @param authInfo        A password or an OAuth token
     * @param useOAuth        true when {@code authInfo} is an OAuth token
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, port, username, authInfo, useOAuth, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host          An SMTP mail server
     * @param username      A user name for SMTP mail server
     * @param tokenProvider A provider of access tokens
     */
    public SmtpClient(String host, String username, ITokenProvider tokenProvider) {
        super(SmtpClient.clientIdentifier, host, 25, username, tokenProvider);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param username        A user name for SMTP mail server
     * @param tokenProvider   A provider of access tokens
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, 25, username, tokenProvider, securityOptions);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host          The mail server host name
     * @param port          Port, the mail server is using to interact with the clients.
     * @param username      A user name for SMTP mail server
     * @param tokenProvider A provider of access tokens
     */
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider) {
        super(SmtpClient.clientIdentifier, host, port, username, tokenProvider);
    }
    
    
    /**
     * Creates a new instance for sending email.
     *
     * @param host            An SMTP mail server
     * @param port            Port, the mail server is using to interact with the clients.
     * @param username        A user name for SMTP mail server
     * @param tokenProvider   A provider of access tokens
     * @param securityOptions Security needed during interaction.
     */
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(SmtpClient.clientIdentifier, host, port, username, tokenProvider, securityOptions);
    }
    
    
    /**
     * Initializes component properties.
     */
    @Override
    void initialize() {
        state = new SmtpClientSession(this);
    }
    
    
    /**
     * Returns internal client.
     *
     * @return Internal client.
     */
    @Override
    ClientSession getInternalClient() {
        return state;
    }
    
    
    /**
     * Returns internal client.
     *
     * @return Internal client.
     */
    final SmtpClientSession getSmtpState() {
        return state;
    }
    
    
    /**
     * Return default port for connection.
     *
     * @return Default port for connection.
     */
    @Override
    public int getDefaultPort() {
        return 25;
    }
    
    
    /**
     * Identification string used by the mail servers to identify the clients.
     *
     * @return Returns the HELO command.
     */
    public final String getHelloMessage() {
        return getSmtpState().getEhloName();
    }
    
    
    /**
     * Sets the identification string to be used in HELO or EHLO command.
     *
     * @param value Identification string to be used during EHLO or HELO command.
     */
    public final void setHelloMessage(String value) {
        getSmtpState().incrementHostCount(value);
    }
    
    
    /**
     * @return See {@link SmtpDeliveryMethod}.
     */
    public final int getDeliveryMethod() {
        return getSmtpState().getMode();
    }
    
    
    /**
     * @param value See {@link SmtpDeliveryMethod}.
     */
    public final void setDeliveryMethod(int value) {
        getSmtpState().setMode(value);
    }
    
    
    /**
     * Gets the pickup directory location.
     */
    public final String getPickupDirectoryLocation() {
        return getSmtpState().getClientHost();
    }
    
    
    /**
     * Sets the pickup directory location.
     */
    public final void setPickupDirectoryLocation(String value) {
        getSmtpState().setClientHost(value);
    }
    
    
    /**
     * Gets Smtp queue folder, where EML files are placed for sending.
     */
    public final String getSmtpQueueLocation() {
        return getSmtpState().getServerName();
    }
    
    
    /**
     * Sets Smtp queue folder, where EML files are placed for sending.
     */
    public final void setSmtpQueueLocation(String value) {
        getSmtpState().setServerName(value);
    }
    
    
    /**
     * Sets the handler called when sending a message fails.
     */
    public void setFailedSending(EventHandler<FailedMailMessageEventArgs> handler) {
        getSmtpState().failedMessageHandler = handler;
    }
    
    
    /**
     * Sets the handler called when a message is sent.
     */
    public void setSucceededSending(EventHandler<MailMessageEventArgs> handler) {
        getSmtpState().messageHandler = handler;
    }
    
    
    /**
     * Value indicating whether the default credentials are used in communication with mail server.
     *
     * @return true if use default credentials; otherwise false.
     */
    @Override
    public boolean getUseDefaultCredentials() {
        switch (getDeliveryMethod()) {
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
                return false;
        }
        return getInternalClient().isSecure();
    }
    
    
    /**
     * Value indicating whether the default credentials are used in communication with mail server.
     */
    @Override
    public void setUseDefaultCredentials(boolean value) {
        switch (getDeliveryMethod()) {
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
                break;
            default:
                getInternalClient().setSecure(value);
        }
    }
    
    
    /**
     * Gets flag to use TNEF format, when sending EML files to the server.
     */
    public final boolean getUseTnef() {
        return getSmtpState().isReady();
    }
    
    
    /**
     * Sets flag to use TNEF format, when sending EML files to the server.
     */
    public final void setUseTnef(boolean value) {
        getSmtpState().setReady(value);
    }
    
    
    /**
     * Allowed authentication login types, combined with "OR" operation.
     *
     * @return Allowed authentication login types.
     */
    public final long getAllowedAuthentication() {
        return getSmtpState().getMaxLength();
    }
    
    
    /**
     * Set allowed authentication login types.
     *
     * @param value mode of allowed authentication. Some services may not support some modes.
     */
    public final void setAllowedAuthentication(long value) {
        getSmtpState().setMaxLength(value);
    }
    
    
    /**
     * Authentication login type, supported by the mail server. This value is readonly, and its value
     * depends on real SMTP service responses.
     *
     * @return authentication login type, supported by the mail sever.
     */
    public final long getSupportedAuthentication() {
        return getSmtpState().getByteCount();
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipient  Target recipient of email message.
     * @param message    MailMessage to be sent.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message) {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipient  Target recipient of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback) {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipient  Target recipient of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback, Object state) {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender    Sender of email message.
     * @param recipient Target recipient of email message.
     * @param message   MailMessage to be sent.
     */
    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message) {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender    Sender of email message.
     * @param recipient Target recipient of email message.
     * @param message   MailMessage to be sent.
     * @param callback  The callback to be called when the asynchronous forward operation is complete.
     */
    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback) {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender    Sender of email message.
     * @param recipient Target recipient of email message.
     * @param message   MailMessage to be sent.
     * @param callback  The callback to be called when the asynchronous forward operation is complete.
     * @param state     A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     */
    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback, Object state) {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message) {
        return beginForward(connection, sender, recipients, message, null, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback) {
        return beginForward(connection, sender, recipients, message, callback, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     *
     * @return Returned TaskResult.
     */
    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state) {
        if (sender == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (recipients == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SmtpSendTask task = null;
        if (connection == null) {
            task = new SmtpSendTask(this, MailAddress.to_MailAddress(sender), recipients, message);
        } else {
            task = new SmtpSendTask(connection, MailAddress.to_MailAddress(sender), recipients, message);
        }
        return task.beginExecute(callback, state);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     */
    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message) {
        return beginForward(null, sender, recipients, message, null, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     */
    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback) {
        return beginForward(null, sender, recipients, message, callback, null);
    }
    
    
    /**
     * Asynchronously forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     * @param callback   The callback to be called when the asynchronous forward operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     */
    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state) {
        return beginForward(null, sender, recipients, message, callback, state);
    }
    
    
    /**
     * Ends an asynchronous forward operation.
     *
     * @param asyncResult An {@link IAsyncResult}.
     */
    public final void endForward(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }
    
    
    /**
     * Forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipient  Target recipient of email message.
     * @param message    MailMessage to be sent.
     */
    public final void forward(IConnection connection, String sender, String recipient, MailMessage message) {
        forward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }
    
    
    /**
     * Forward specified mail message from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     */
    public final void forward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message) {
        endForward(beginForward(connection, sender, recipients, message, null, null));
    }
    
    
    /**
     * Forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender    Sender of email message.
     * @param recipient Target recipient of email message.
     * @param message   MailMessage to be sent.
     */
    public final void forward(String sender, String recipient, MailMessage message) {
        forward((IConnection) null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }
    
    
    /**
     * Forward specified mail message from the specified sender to specified recipient/s.
     *
     * @param sender     Sender of email message.
     * @param recipients Target recipients of email message.
     * @param message    MailMessage to be sent.
     */
    public final void forward(String sender, MailAddressCollection recipients, MailMessage message) {
        forward((IConnection) null, sender, recipients, message);
    }
    
    
    /**
     * Forward the message read from the stream from the specified sender to specified recipient/s on the specified connection.
     *
     * @param connection    A connection to a server, or null to use the client's own connection.
     * @param sender        Sender of email message.
     * @param recipients    Target recipients of email message.
     * @param messageStream Stream with the message to be sent.
     */
    public final void forward(IConnection connection, String sender, MailAddressCollection recipients, InputStream messageStream) {
        forwardInternal(connection, sender, recipients, Stream.fromJava(messageStream));
    }
    
    
    // Forwards a raw message stream; only network delivery is supported.
    void forwardInternal(IConnection connection, String from, MailAddressCollection to, Stream message) {
        if (to == null || to.size() == 0) {
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        }
        if (from == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }
        if (message == null) {
            throw new AsposeInvalidOperationException("Parameter can not be null");
        }
        int deliveryMethod = getDeliveryMethod();
        if (deliveryMethod != SmtpDeliveryMethod.Network) {
            throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
        }
        SmtpSendTask task = null;
        if (connection == null) {
            task = new SmtpSendTask(this, MailAddress.to_MailAddress(from), to, message);
        } else {
            task = new SmtpSendTask(connection, MailAddress.to_MailAddress(from), to, message);
        }
        task.execute();
    }
    
    
    /**
     * Forward the message read from the stream from the specified sender to specified recipient/s.
     *
     * @param sender        Sender of email message.
     * @param recipients    Target recipients of email message.
     * @param messageStream Stream with the message to be sent.
     */
    public final void forward(String sender, MailAddressCollection recipients, InputStream messageStream) {
        forwardInternalWithoutConnection(sender, recipients, Stream.fromJava(messageStream));
    }
    
    
    void forwardInternalWithoutConnection(String from, MailAddressCollection to, Stream message) {
        forwardInternal(null, from, to, message);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param callback   The callback to be called when the asynchronous NOOP operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param callback   Optional callback to signal when async operation is complete.
     * @param state      Optional user data to be passed to the callback
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
        switch (getDeliveryMethod()) {
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
                throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
        }
        EhloTask task = null;
        if (connection == null) {
            task = new EhloTask(this);
        } else {
            task = new EhloTask(connection);
        }
        return task.beginExecute(callback, state);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @param callback Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }
    
    
    /**
     * Asynchronously sends a NOOP command.
     *
     * @param callback Optional callback to signal when async operation is complete.
     * @param state    Optional user data to be passed to the callback
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }
    
    
    /**
     * Ends an asynchronous NOOP operation.
     *
     * @param asyncResult An {@link IAsyncResult}.
     */
    public final void endNoop(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }
    
    
    /**
     * Synchronously sends a NOOP command.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     */
    @Override
    public void noop(IConnection connection) {
        endNoop(beginNoop(connection, null, null));
    }
    
    
    /**
     * Synchronously sends a NOOP command.
     */
    @Override
    public void noop() {
        noop((IConnection) null);
    }
    
    
    // Runs the task for the given command on the channel and waits for it to finish.
    @Override
    void processCommand(ProtocolChannel channel, int command) {
        EhloTask task = new EhloTask(channel);
        task.setCommand(command);
        endNoop(task.start());
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param message    The mail message to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message) {
        return beginSend(connection, Array.toGenericList(new MailMessage[] {message}), null, null, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param message    The mail message to send.
     * @param callback   Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback) {
        return beginSend(connection, Array.toGenericList(new MailMessage[] {message}), null, callback, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param message    The mail message to send.
     * @param callback   The callback to be called when the asynchronous send mail operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback, Object state) {
        return beginSend(connection, Array.toGenericList(new MailMessage[] {message}), null, callback, state);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[] {msg}), null, null, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @param callback   Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[] {msg}), null, callback, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @param callback   The callback to be called when the asynchronous send mail operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback, Object state) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[] {msg}), null, callback, state);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail message/s to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, MailMessage... messages) {
        return beginSend(connection, Array.toGenericList(messages), null, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail message/s to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages) {
        return beginSend(connection, messages, null, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail message/s to send.
     * @param callback   Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback) {
        return beginSend(connection, messages, null, callback, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail message/s to send.
     * @param callback   The callback to be called when the asynchronous send mail operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback, Object state) {
        return beginSend(connection, messages, null, callback, state);
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param message The mail message to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(MailMessage message) {
        return beginSend(null, Array.toGenericList(new MailMessage[] {message}), null, null, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param message  The mail message to send.
     * @param callback Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback) {
        return beginSend(null, Array.toGenericList(new MailMessage[] {message}), null, callback, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage.
     *
     * @param message  The mail message to send.
     * @param callback The callback to be called when the asynchronous send mail operation is complete.
     * @param state    A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object state) {
        return beginSend(null, Array.toGenericList(new MailMessage[] {message}), null, callback, state);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[] {msg}), null, null, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @param callback   Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[] {msg}), null, callback, null);
    }
    
    
    /**
     * Asynchronously sends a MailMessage built from the given values.
     *
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     * @param callback   The callback to be called when the asynchronous send mail operation is complete.
     * @param state      A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback, Object state) {
        MailMessage msg = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[] {msg}), null, callback, state);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages The mail message/s to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(MailMessage... messages) {
        return beginSend(null, Array.toGenericList(messages), null, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages The mail message/s to send.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages) {
        return beginSend(null, messages, null, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages The mail message/s to send.
     * @param callback Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback) {
        return beginSend(null, messages, null, callback, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages The mail message/s to send.
     * @param callback The callback to be called when the asynchronous send mail operation is complete.
     * @param state    A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback, Object state) {
        return beginSend(null, messages, null, callback, state);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection          A connection to a server, or null to use the client's own connection.
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate) {
        return beginSend(connection, messages, messageSentDelegate, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection          A connection to a server, or null to use the client's own connection.
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @param callback            Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback) {
        return beginSend(connection, messages, messageSentDelegate, callback, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param connection          A connection to a server, or null to use the client's own connection.
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @param callback            The callback to be called when the asynchronous send mail operation is complete.
     * @param state               A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    @Deprecated
    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state) {
        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SmtpSendTask task = null;
        if (connection == null) {
            task = new SmtpSendTask(this, messages, null, getDeliveryMethod(), getPickupDirectoryLocation());
        } else {
            task = new SmtpSendTask(connection, messages, null, getDeliveryMethod(), getPickupDirectoryLocation());
        }
        if (messageSentDelegate != null) {
            setSucceededSending(messageSentDelegate);
        }
        return task.beginExecute(callback, state);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate) {
        return beginSend(null, messages, messageSentDelegate, null, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @param callback            Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback) {
        return beginSend(null, messages, messageSentDelegate, callback, null);
    }
    
    
    /**
     * Asynchronously sends MailMessage/s.
     *
     * @param messages            The mail message/s to send.
     * @param messageSentDelegate An event handler that is called upon successfully sending the message.
     * @param callback            The callback to be called when the asynchronous send mail operation is complete.
     * @param state               A user-provided object that distinguishes this asynchronous operation from other asynchronous operations.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state) {
        return beginSend(null, messages, messageSentDelegate, callback, state);
    }
    
    
    /**
     * Ends an asynchronous send operation. Errors that occurred during sending are thrown here.
     *
     * @param asyncResult An {@link IAsyncResult}.
     */
    public final void endSend(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }
    
    
    /**
     * Sends a MailMessage built from the given values.
     *
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     */
    public final void send(String from, String recipients, String subject, String body) {
        send(null, Array.toGenericList(new MailMessage[] {new MailMessage(from, recipients, subject, body)}));
    }
    
    
    /**
     * Sends a MailMessage.
     *
     * @param message The mail message to send.
     */
    @Override
    public final void send(MailMessage message) {
        send(null, Array.toGenericList(new MailMessage[] {message}));
    }
    
    
    /**
     * Sends MailMessage/s.
     *
     * @param messages The mail message/s to send.
     */
    public final void send(MailMessage... messages) {
        send(null, Array.toGenericList(messages));
    }
    
    
    /**
     * Sends a MailMessageCollection.
     *
     * @param messages The mail messages to send.
     */
    public final void send(MailMessageCollection messages) {
        send((IConnection) null, (Iterable<MailMessage>) messages);
    }
    
    
    /**
     * Sends Iterable&lt;MailMessage&gt;.
     *
     * @param messages The mail messages to send.
     */
    public final void send(Iterable<MailMessage> messages) {
        send(null, messages);
    }
    
    
    /**
     * Sends a MailMessage built from the given values.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param from       The from address for the mail message.
     * @param recipients The to address(es) for the mail message.
     * @param subject    The string content for the Subject header in the message.
     * @param body       The message body.
     */
    public final void send(IConnection connection, String from, String recipients, String subject, String body) {
        send(connection, Array.toGenericList(new MailMessage[] {new MailMessage(from, recipients, subject, body)}));
    }
    
    
    /**
     * Sends a MailMessage.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param message    The mail message to send.
     */
    public final void send(IConnection connection, MailMessage message) {
        send(connection, Array.toGenericList(new MailMessage[] {message}));
    }
    
    
    /**
     * Sends MailMessage/s.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail message/s to send.
     */
    public final void send(IConnection connection, MailMessage... messages) {
        send(connection, Array.toGenericList(messages));
    }
    
    
    /**
     * Sends a MailMessageCollection.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail messages to send.
     */
    public final void send(IConnection connection, MailMessageCollection messages) {
        send(connection, (Iterable<MailMessage>) messages);
    }
    
    
    /**
     * Sends Iterable&lt;MailMessage&gt;.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param messages   The mail messages to send.
     */
    public final void send(IConnection connection, Iterable<MailMessage> messages) {
        endSend(beginSend(connection, messages, null, null, null));
    }
    
    
    /**
     * Asynchronously sends all messages in the SMTP queue folder specified by {@link #getSmtpQueueLocation()}.
     * See also {@link #sendToQueue(Iterable)}, which saves messages to that folder for sending in background.
     */
    public final IAsyncResult beginSendQueue() {
        return beginSendQueue(null, null);
    }
    
    
    /**
     * Asynchronously sends all messages in the SMTP queue folder specified by {@link #getSmtpQueueLocation()}.
     *
     * @param callback Optional callback to signal when async operation is complete.
     */
    public final IAsyncResult beginSendQueue(AsyncCallback callback) {
        return beginSendQueue(callback, null);
    }
    
    
    /**
     * Asynchronously sends all messages in the SMTP queue folder specified by {@link #getSmtpQueueLocation()}.
     * If a queue operation is already pending, its result is returned.
     *
     * @param callback Optional callback to signal when async operation is complete.
     * @param state    The context object to be passed to the callback method when the asynchronous sending operation is complete.
     */
    public final IAsyncResult beginSendQueue(AsyncCallback callback, Object state) {
        if (getSmtpState().isClosed()) {
            return getSmtpState().getAsyncResult();
        }
        String queue = getSmtpQueueLocation();
        if (queue == null) {
            queue = "";
        }
        if ("".equals(StringHelper.trim(queue))) {
            throw new AsposeArgumentException("Property '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        SmtpConnection smtpConnection = (SmtpConnection) getSmtpState().acquireConnection(false, null);
        MessageBatchSender batchSender = new MessageBatchSender(smtpConnection);
        IAsyncResult result = batchSender.beginExecute(callback, state);
        getSmtpState().setAsyncResult(result);
        return result;
    }
    
    
    /**
     * Ends asynchronous sending queued messages to the server.
     *
     * @param asyncResult An {@link IAsyncResult}.
     */
    public final void endBeginSendQueue(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }
    
    
    /**
     * Saves collection of messages to the SMTP queue folder specified by {@link #getSmtpQueueLocation()},
     * each under a new unique file name.
     * The messages are for sending in background by other worker. See {@link #beginSendQueue(AsyncCallback, Object)}.
     */
    public final void sendToQueue(Iterable<MailMessage> messages) {
        String queue = getSmtpQueueLocation();
        if (queue == null) {
            queue = "";
        }
        if ("".equals(StringHelper.trim(queue))) {
            throw new AsposeArgumentException("Property '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }
        for (MailMessage mail : messages) {
            String path;
            do {
                path = FileSystemPaths.combine(queue, StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{})}));
            }
            while(FileHelper.exists(path));
            FileStream fs = FileHelper.create(path);
            try {
                mail.saveEml(fs);
                fs.flush();
            } finally {
                if (fs != null)
                    fs.dispose();
            }
        }
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection) {
        return beginValidateCredentials(connection, null, null);
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param callback   Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback) {
        return beginValidateCredentials(connection, callback, null);
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @param callback   Optional callback to signal when async operation is complete.
     * @param state      Optional user data to be passed to the callback
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials(IConnection connection, AsyncCallback callback, Object state) {
        switch (getDeliveryMethod()) {
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
                throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
        }
        ServerCapabilityCommand command = null;
        if (connection == null) {
            command = new ServerCapabilityCommand(this);
        } else {
            command = new ServerCapabilityCommand(connection);
        }
        return command.beginExecute(callback, state);
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials() {
        return beginValidateCredentials(null, null, null);
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @param callback Optional callback to signal when async operation is complete.
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback) {
        return beginValidateCredentials(null, callback, null);
    }
    
    
    /**
     * Asynchronously validates credentials.
     *
     * @param callback Optional callback to signal when async operation is complete.
     * @param state    Optional user data to be passed to the callback
     * @return Returned AsyncResult.
     */
    public final IAsyncResult beginValidateCredentials(AsyncCallback callback, Object state) {
        return beginValidateCredentials(null, callback, state);
    }
    
    
    /**
     * Ends an asynchronous validate credentials operation.
     *
     * @param asyncResult An {@link IAsyncResult}.
     *
     * @return the returned result.
     */
    public final boolean endValidateCredentials(IAsyncResult asyncResult) {
        return TypeConverter.convert(endAsync(asyncResult), boolean.class).booleanValue();
    }
    
    
    /**
     * Synchronously validates credentials.
     *
     * @param connection A connection to a server, or null to use the client's own connection.
     * @return true if the credentials are valid; false if validation failed.
     */
    public final boolean validateCredentials(IConnection connection) {
        try {
            return endValidateCredentials(beginValidateCredentials(connection, null, null));
        } catch (RuntimeException ex) {
            return false;
        }
    }
    
    
    /**
     * Synchronously validates credentials.
     *
     * @return true if the credentials are valid; false if validation failed.
     */
    @Override
    public boolean validateCredentials() {
        return validateCredentials((IConnection) null);
    }
    
    
    
    /**
     * Value passed to the base client constructor.
     */
    private final static String clientIdentifier = StringDecoder.decode(new byte[]{});
    
    
    private SmtpClientSession state;
    
}
