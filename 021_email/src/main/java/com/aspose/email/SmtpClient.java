package com.aspose.email;

import com.aspose.email.internal.lang.ObjectConverter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.TimeoutCallback;
import com.aspose.email.internal.threading.TimeoutTimer;
import com.aspose.email.internal.threading.TimerOptions;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.componentmodel.AsyncCompletedEventArgs;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

/**
    This class contains the necessary methods for sending email messages via the SMTP protocol.
    
    SmtpClient uses port 25 for SMTP transmissions. This is the default setting. To
    specify a different port, use the override of the
    SmtpClient constructor
    that has both the host and port parameters. If you want to use the
    default port, use the override of the
    SmtpClient constructor
    that has only the host parameter.
*/
public final class SmtpClient extends CredentialsByHostClient implements IMailTransferAgent {

    /**
    Occurs when an asynchronous email send operation completes.
    */
    public final Event<SendCompletedEventHandler> SendCompleted = new Event<SendCompletedEventHandler>() {
        {
            // The adapter is stored in this client's field. The code that raises the event checks
            // that field, not the Event object itself.
            sendCompletedHandler = new SendCompletedAdapter(this);
        }
    };

    @Deprecated
    SendCompletedEventHandler sendCompletedHandler;

    /**
    Cancels an asynchronous operation to send an email message.
    Deprecated. Use beginSendMessage() for asynchronous messaging.
    */
    @Deprecated
    public void sendAsyncCancel() {
        // Pending operations are cancelled before SendCompleted is raised, with the cancelled flag
        // set to true and no user state.
        cancelAsyncOperations();
        if (sendCompletedHandler != null) {
            sendCompletedHandler.invoke(this, new AsyncCompletedEventArgs(null, true, null));
        }
    }

    /**
    Sends an Email message to an SMTP server for delivery. The message sender,
    recipients, subject, and message body are specified as strings.
    @param from The from address of the Email message.
    @param recipients The e-mail recipients (TO addresses). Multiple recipients should be separated by a comma.
    @param subject The subject of the message.
    @param body The body of the message.
    @param userToken The userToken  that is passed to the SendCompleted  method.
    */
    public void sendAsync(String from, String recipients, String subject, String body, Object userToken) {
        sendAsync(new MailMessage(from, recipients, subject, body), userToken);
    }

    /**
    Sends the specified message to an SMTP server for delivery.
    @param message A MailMessage that contains the message to send.
    @param userToken The userToken  that is passed to the SendCompleted  method.
    */
    public void sendAsync(MailMessage message, Object userToken) {
        if (message == null) {
            throw new ArgumentNullException("message");
        }
        // Value 0 is SmtpDeliveryMethod.Network. Only network delivery needs a host, so
        // pickup-directory delivery skips this check.
        if (getDeliveryMethod() == 0) {
            validateHost(getHost(), getPort());
        }
        beginSendMessage(message, null, userToken);
    }

    /**
    Send email using asynchronous pattern. If send completion callback not passed then use endSendMessage  to complete send and get result.
    @return IAsyncResult that contains status of asynchronous send.
    */
    public IAsyncResult beginSendMessage(MailMessage message) {
        return beginSendMessage(message, null, null);
    }

    /**
    Send email using asynchronous pattern. If send completion callback not passed then use endSendMessage  to complete send and get result.
    @param callback Completion delegate that is called after message has been sent.
    @param state Application state passed to completion callback.
    @return IAsyncResult that contains status of asynchronous send.
    */
    public IAsyncResult beginSendMessage(final MailMessage message, AsyncCallback callback, final Object state) {
        // Note that deprecated async send triggers SendCompleted in this class, generic Begin/End calls asyncCallback

        AsyncResult task = new AsyncResult<Object>() {
            @Override
            public Object execute() {
                // A single message is wrapped in a collection so that it goes through the same
                // synchronous bulkSend path. If bulkSend throws, SendCompleted is not raised for
                // this message.
                MailMessageCollection messageCollection = new MailMessageCollection();
                messageCollection.addItem(message);
                bulkSend(messageCollection);
                if (sendCompletedHandler != null) {
                    sendCompletedHandler.invoke(this, new AsyncCompletedEventArgs(null, false, state));
                }
                return null;
            }
        };

        return asyncRunner.start(task, callback, state);
    }

    /**
    Wait for message send to complete. Throws exception if send failed.
    */
    public void endSendMessage(IAsyncResult asyncResult) {
        ((MailClientTask)asyncResult).complete();
    }

    /**
    Initializes a new instance of the SmtpClient class.
    */
    public SmtpClient() {

    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    */
    public SmtpClient(String host) {
        // Port 25 is the standard SMTP port, the same value getDefaultPort returns.
        super(host, 25);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, short securityOptions) {
        super(host, 25, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    */
    public SmtpClient(String host, int port) {
        super(host, port);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server.
    @param host A String that contains the name or IP address of the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, int port, int securityOptions) {
        super(host, port, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param password A String that contains your password for authentication.
    */
    public SmtpClient(String host, String username, String password) {
        super(host, 25, username, password);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param password A String that contains your password for authentication.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, String username, String password, int securityOptions) {
        super(host, 25, username, password, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param password A String that contains your password for authentication.
    */
    public SmtpClient(String host, int port, String username, String password) {
        super(host, port, username, password);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param password A String that contains your password for authentication.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, int port, String username, String password, int securityOptions) {
        super(host, port, username, password, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param authInfo A String that contains your password for authentication or an OAuth access token.
    @param useOAuth Boolean flag indicating that OAuth should be used for SMTP authentication.
    */
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth) {
        super(host, 25, username, authInfo, useOAuth);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param authInfo A String that contains your password for authentication or an OAuth access token.
    @param useOAuth Boolean flag indicating that OAuth should be used for SMTP authentication.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(host, 25, username, authInfo, useOAuth, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param authInfo A String that contains your password for authentication or an OAuth access token.
    @param useOAuth Boolean flag indicating that OAuth should be used for SMTP authentication.
    */
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth) {
        super(host, port, username, authInfo, useOAuth);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param authInfo A String that contains your password for authentication or an OAuth access token.
    @param useOAuth Boolean flag indicating that OAuth should be used for SMTP authentication.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        super(host, port, username, authInfo, useOAuth, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param tokenProvider OAuth 2.0 access token provider.
    */
    public SmtpClient(String host, String username, ITokenProvider tokenProvider) {
        super(host, 25, username, tokenProvider);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param username A String that contains your username for authentication.
    @param tokenProvider OAuth 2.0 access token provider.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(host, 25, username, tokenProvider, securityOptions);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param tokenProvider OAuth 2.0 access token provider.
    */
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider) {
        super(host, port, username, tokenProvider);
    }

    /**
    Initializes a new instance of the SmtpClient class that sends email by using the specified SMTP server with authentication credentials.
    @param host A String that contains the name or IP address of the the host computer that is used for SMTP transactions.
    @param port An Integer greater than zero that contains the port to be used on host.
    @param username A String that contains your username for authentication.
    @param tokenProvider OAuth 2.0 access token provider.
    @param securityOptions Security options for the connection.
    */
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        super(host, port, username, tokenProvider, securityOptions);
    }

    /**
    Returns default port value for the protocol.
    @return Default port for the protocol.
    */
    @Override
    public int getDefaultPort() {
        return 25;
    }

    /**
    The logger for this class.
    @return the logger instance for this class.
    */
    @Override
    Logger getLogger() {
        return logger;
    }

    /**
    Reference to the logger for this class.
    */
    final static Logger logger;

    /**
    Value defining the name of the logger used.
    */
    static String loggerName = "SMTP_DIAGNOSTIC_LOGGER_NAME";

    static {
        // The logger is created once, when the class is loaded, and is shared by all instances.
        logger = LoggerManager.createLogger(loggerName, new DebugAppender());
    }

    /**
     * Messages are sent one at a time, in enumerator order. The first exception stops the loop, so
     * later messages are not sent.
     */
    private void sendMessages(IEnumerator messages, MessageTransport transport) {
        while (messages.hasNext()) {
            MailMessage message = ObjectConverter.cast(messages.next(), MailMessage.class);
            // Items for which the cast gives null are skipped without error.
            if (message != null) {
                if (useTnef) {
                    // Round-trip the message through a stream so it is reloaded in TNEF-compatible mode
                    MemoryStream messageStream = new MemoryStream();
                    // The stream is disposed in finally, so it is released even if writing or
                    // reloading throws.
                    try {
                        message.writeBodyWithResources(messageStream, 2);
                        messageStream.setPosition(0);

                        MailMessageLoadOptions loadOptions = new MailMessageLoadOptions();
                        loadOptions.setMessageFormat(MessageFormat.getEml());
                        loadOptions.setFileCompatibilityMode(2);
                        // Only the local variable is rebound. In this mode the transport receives
                        // the reloaded copy, not the caller's object.
                        message = MailMessage.loadFromStream(messageStream, loadOptions);
                    } finally {
                        if (messageStream != null) {
                            messageStream.dispose();
                        }
                    }
                }
                // The same call covers network sending and pickup-directory saving, depending on
                // which transport bulkSend chose.
                transport.saveDraft(message);
            }
        }
    }

    /**
    Initalizes shared state.
    Allows child classes to create different transport instance.
    */
    @Override
    void initialize() {
        // The transport is assigned before the base initialization runs, so it is already in place
        // during that step.
        setTransport(new MessageTransport(this));
        super.initialize();
    }

    /**
    Gets the MessageTransport instance for this client.
    This member supports the common infrastructure.
    */
    MessageTransport getTransport() {
        // The cast holds because setTransport accepts only a MessageTransport.
        return (MessageTransport)transport;
    }

    /**
    Sets the MessageTransport instance for this client.
    This member supports the common infrastructure.
    */
    void setTransport(MessageTransport value) {
        transport = value;
    }

    /**
    Gets or sets a String that contains the domain or host name of the SMTP client.
    */
    public String getHelloMessage() {
        return getTransport().getHelloMessage();
    }

    public void setHelloMessage(String value) {
        getTransport().setHelloMessage(value);
    }


    /**
    Gets or sets a value indicating how email messages to an SMTP server should be handled.
    */
    private int deliveryMethod = 0;

    /**
     * Values follow SmtpDeliveryMethod: 0 Network, 1 SpecifiedPickupDirectory, 2
     * PickupDirectoryFromIis. The setter does not validate its value, and the switches in this
     * class treat any other value as Network.
     */
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int value) {
        deliveryMethod = value;
    }


    /**
    Gets or sets the folder where applications save mail messages to be processed by the local SMTP server.
    A String that specifies the pickup directory for mail messages.
    */
    private String pickupDirectoryLocation = null;

    public String getPickupDirectoryLocation() {
        return pickupDirectoryLocation;
    }

    public void setPickupDirectoryLocation(String value) {
        pickupDirectoryLocation = value;
    }

    /**
    Gets or sets the SMTP authentication method that will be used for the connection.
    An instance of the SmtpAuthentication representing the authentication method.
    */
    private SmtpAuthentication authenticationMethod = SmtpAuthentication.getAuto();

    public SmtpAuthentication getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(SmtpAuthentication value) {
        authenticationMethod = value;
    }

    private ByteEncoding encodingOptions = ByteEncoding.getDefault();

    /**
    Gets byte encoding options for this instance.
    */
    ByteEncoding getEncodingOptions() {
        return encodingOptions;
    }

    /**
    Gets the character set to be used for the encoding of ASCII characters.
    */
    public Charset getEncoding() {
        return ByteEncoding.toCharset(getEncodingOptions());
    }

    /**
    Sets byte encoding options for this instance.
    */
    void setEncodingOptions(ByteEncoding value) {
        encodingOptions = value;
    }

    /**
    Sets the character set to be used for the encoding of ASCII characters.
    @param value The character set to be used.
    */
    public void setEncoding(Charset value) {
        setEncodingOptions(ByteEncoding.fromCharset(value));
    }

    /**
    Always false for pickup directory delivery; otherwise taken from the transport credentials.
    */
    @Override
    public boolean getUseDefaultCredentials() {
        // Pickup-directory delivery writes files and uses no credentials, so it reports false
        // regardless of the stored setting.
        switch (getDeliveryMethod()) {
        case 1:
        case 2:
            return false;
        default:
            return getTransport().getCredentials().isUseDefaultCredentials();
        }    
    }

    @Override
    public void setUseDefaultCredentials(boolean value) {
        // For pickup-directory delivery, the value is dropped without error.
        switch (getDeliveryMethod()) {
        case 1:
        case 2:
            break;
        default:
            getTransport().getCredentials().setUseDefaultCredentials(value);
            break;
        }
    }

    /**
    Creates a copy of this client with the same connection, authentication and delivery settings.
    */
    @Override
    public IMailTransferAgent deepClone() {
        // Only host, port, username, password, authentication method, credentials state and
        // delivery method are carried over. Pickup directory, TNEF flag, encoding and hello
        // message keep the new instance's defaults.
        SmtpClient client = new SmtpClient(getHost(), getPort(), username, password);
        client.authenticationMethod = authenticationMethod;
        client.getTransport().getCredentials().setCredentialsState(getTransport().getCredentials().getCredentialsState());
        client.deliveryMethod = deliveryMethod;
        return client;
    }

    /**
    Sends the specified message parts to an SMTP server for delivery.
    @param from the sender
    @param recipients address(es) separated by comma (,) character
    @param subject message subject
    @param body message body
    */
    public void send(String from, String recipients, String subject, String body) {
        send(new MailMessage(from, recipients, subject, body));
    }

    /**
    Sends the specified message to an SMTP server for delivery.

    @param message The message to send.
    */
    @Override
    public void send(MailMessage message) {
        // The message is routed through the enumerator overload, so single and bulk sends share
        // one timeout and error path.
        bulkSend(message.iterator());
    }

    /**
    Sends the specified set of messages to an SMTP server for delivery.

    @param messages The collection of messages to send.
    */
    public void bulkSend(MailMessageCollection messages) {
        bulkSend(messages.iterator());
    }

    /**
    Enables or disables sending MAPI message content in TNEF format.
    */
    private boolean useTnef = false;

    public boolean getUseTnef() {
        return useTnef;
    }

    public void setUseTnef(boolean value) {
        useTnef = value;
    }

    /**
    Sends the specified set of messages to an SMTP server for delivery.

    @param messages An enumerator containing the messages to send.
    */
    public void bulkSend(final IEnumerator messages) {
        // A null enumerator is rejected before any timer or worker is created.
        if (messages == null) {
            throw new ArgumentException("messages");
        }

        // Single-element arrays let the anonymous callbacks below write results back, because
        // captured locals must be effectively final.
        final MessageTransport[] transport = new MessageTransport[] { null };
        TimeoutTimer timer = null;
        final boolean[] timedOut = new boolean[] { false };
        final RuntimeException[] failure = new RuntimeException[] { null };

        try {
            // Whichever comes first sets this event: the timeout callback or the end of the work
            // item.
            final ManualResetEvent[] doneEvent = new ManualResetEvent[] { new ManualResetEvent(false) };
            TimeoutCallback onTimeout = new TimeoutCallback() {
                @Override
                public void run(Object ignore) {
                    timedOut[0] = true;
                    doneEvent[0].set();
                }
            };

            WorkItem sendWork = new WorkItem() {
                @Override
                public void run(Object ignore) {
                    try {
                        switch (getDeliveryMethod()) {
                        case 1:
                            // The directory comes from setPickupDirectoryLocation as stored, and
                            // can be null if it was never set.
                            transport[0] = new DraftFileSaver(SmtpClient.this, getPickupDirectoryLocation());
                            break;
                        case 2:
                            transport[0] = new DraftFileSaver(SmtpClient.this, IisPickupConfig.getPickupDirectory());
                            break;
                        default:
                            transport[0] = getTransport();
                            // The host is validated inside the try block. An invalid host is
                            // therefore captured in failure and handled like any other send
                            // failure.
                            CredentialsByHostClient.validateHost(getHost(), getPort());
                            transport[0].setPersistent(false);
                            transport[0].getCredentials().connect();
                            break;
                        }
                        sendMessages(messages, transport[0]);
                    } catch (RuntimeException ex) {
                        // Only RuntimeException is captured. Because of the finally block, the
                        // caller's wait still returns for other throwables.
                        failure[0] = ex;

                    } finally {
                        // The event is signalled on every path, so the waiting caller is never
                        // left blocked by a finished worker.
                        doneEvent[0].set();
                    }
                }
            };

            // A timeout of zero or less creates no timer, and the wait below has no bound.
            if (getTimeout() > 0) {
                timer = new TimeoutTimer(onTimeout, null, getTimeout(), TimerOptions.DEFAULT);
            }

            ThreadPool.queue(sendWork);
            // The caller blocks here, so bulkSend is synchronous even though the work runs on a
            // pool thread.
            doneEvent[0].waitOne();

            // After a timeout, nothing stops the worker. It may still be running when disconnect
            // is called and the exception is thrown.
            if (timedOut[0] || failure[0] != null) {
                disconnect();
                // Timeout is checked first, so a failure stored after the timer fired is not
                // reported.
                if (timedOut[0]) {
                    throw new SmtpException("The operation has timed out.");
                } else if ((ObjectConverter.isInstance(failure[0], SmtpFailedRecipientException.class) && !((SmtpFailedRecipientException)failure[0]).permanent) || ObjectConverter.isInstance(failure[0], SecurityException.class) || ObjectConverter.isInstance(failure[0], AuthenticationException.class) || ObjectConverter.isInstance(failure[0], SmtpException.class)) {
                    throw failure[0];
                } else {
                    throw new SmtpException("Failure sending mail.", failure[0]);
                }
            }
        } finally {
            // The timer is disposed on success, failure and timeout alike.
            if (timer != null) {
                timer.dispose();
            }
        }
    }
}
