package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Allows applications to send e-mail by using Simple Mail Transfer Protocol (SMTP).
 */
public final class SmtpClient extends CredentialsByHostClient implements IMailTransferAgent
{
    private EncodingProvider encoding = EncodingProvider.defaultEncoding();

    private SmtpSession state;

    // / Initializes an instance of the <see cref="SmtpClient"/> class.
    public SmtpClient()
    {
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified SMTP host.
    // / <param name="host">The name or IP address of the host used for SMTP.</param>
    public SmtpClient(String host)
    {
        super(host, 25);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and security options.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="securityOptions">The security options.</param>
    public SmtpClient(String host, short securityOptions)
    {
        super(host, 25, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port)
    {
        super(host, port);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, int securityOptions)
    {
        super(host, port, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, String password)
    {
        super(host, 25, username, password);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, String password, int securityOptions)
    {
        super(host, 25, username, password, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, String password)
    {
        super(host, port, username, password);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, String password, int securityOptions)
    {
        super(host, port, username, password, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth)
    {
        super(host, 25, username, authInfo, useOAuth);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, String authInfo, boolean useOAuth, int securityOptions)
    {
        super(host, 25, username, authInfo, useOAuth, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth)
    {
        super(host, port, username, authInfo, useOAuth);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions)
    {
        super(host, port, username, authInfo, useOAuth, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, ITokenProvider tokenProvider)
    {
        super(host, 25, username, tokenProvider);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    public SmtpClient(String host, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(host, 25, username, tokenProvider, securityOptions);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider)
    {
        super(host, port, username, tokenProvider);
    }

    // / Initializes an instance of the <see cref="SmtpClient"/> class using the specified
    // / SMTP host and port number.
    // / <param name="host">An external mail server to use for SMTP transactions.</param>
    // / <param name="port">The port to use for the SMTP host.</param>
    public SmtpClient(String host, int port, String username, ITokenProvider tokenProvider, int securityOptions)
    {
        super(host, port, username, tokenProvider, securityOptions);
    }

    @Override
    void createState()
    {
        state = new SmtpSession(this);
    }

    @Override
    ClientCredentials getCredentials()
    {
        return state;
    }

    final SmtpSession getState()
    {
        return state;
    }

    @Override
    public int getDefaultPort()
    {
        return 25;
    }

    // / Gets or sets a custom SMTP hello message.
    public final String getHelloMessage()
    {
        return getState().getHostName();
    }

    public final void setHelloMessage(String value)
    {
        getState().setCustomHostName(value);
    }

    // / Gets or sets a value indicating how email messages are delivered. 
    public final int getDeliveryMethod()
    {
        return getState().getPort();
    }

    public final void setDeliveryMethod(int value)
    {
        getState().setPort(value);
    }

    // / Gets or sets the folder to which emails are sent from an application for delivery.
    public final String getPickupDirectoryLocation()
    {
        return getState().getUserName();
    }

    public final void setPickupDirectoryLocation(String value)
    {
        getState().setUserName(value);
    }

    // / Gets or sets the SMTP queue location used to store messages and send them later.
    public final String getSmtpQueueLocation()
    {
        return getState().getPassword();
    }

    public final void setSmtpQueueLocation(String value)
    {
        getState().setPassword(value);
    }

    public void setFailedQueueSending(EventHandler<MailMessageEventArgs> handler)
    {
        getState().messageSending = handler;
    }

    public void setSucceededQueueSending(EventHandler<MailMessageEventArgs> handler)
    {
        getState().messageSent = handler;
    }

    // / Gets or sets the encoding used to transmit the subject of an e-mail message.
    // / <returns>The character encoding used to transmit the subject of the e-mail message.</returns>
    @Deprecated
    public final Charset getEncoding()
    {
        return EncodingProvider.toCharset(getEncodingValue());
    }

    EncodingProvider getEncodingValue()
    {
        return encoding;
    }

    @Deprecated
    public final void setEncoding(Charset value)
    {
        setEncodingValue(EncodingProvider.fromCharset(value));
    }

    void setEncodingValue(EncodingProvider value)
    {
        encoding = value;
    }

    // / Gets or sets a value indicating whether the default credentials are sent with requests.
    // / <returns><b>true</b> if the default credentials are used; otherwise <b>false</b>. Always <b>false</b> for pickup directory delivery.</returns>
    @Override
    public boolean getUseDefaultCredentials()
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                return false;
            default:
                return getCredentials().isUseDefault();
        }
    }

    @Override
    public void setUseDefaultCredentials(boolean value)
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                break;
            default:
                getCredentials().setUseDefault(value);
                break;
        }
    }

    /**
     * Gets or sets a value indicating whether this {@link SmtpClient} will send
     * messages in the TNEF format.
     */
    public final boolean getUseTnef()
    {
        return getState().getSslEnabled();
    }

    /**
     * Sets a value indicating whether this {@link SmtpClient} will send messages in the TNEF format.
     */
    public final void setUseTnef(boolean value)
    {
        getState().setSslEnabled(value);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message)
    {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback)
    {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, String recipient, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginForward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }

    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message)
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, null, null);
    }

    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback)
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, null);
    }

    public final IAsyncResult beginForward(String sender, String recipient, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginForward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message, callback, state);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message)
    {
        return beginForward(connection, sender, recipients, message, null, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback)
    {
        return beginForward(connection, sender, recipients, message, callback, null);
    }

    public final IAsyncResult beginForward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state)
    {
        if (sender == null)
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));

        if (recipients == null)
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));

        if (message == null)
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));

        MailSendTask task = (connection == null) ? new MailSendTask(this, MailAddress.to_MailAddress(sender), recipients, message) : new MailSendTask(connection, MailAddress.to_MailAddress(sender), recipients, message);
        return task.beginInvoke(callback, state);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message)
    {
        return beginForward(null, sender, recipients, message, null, null);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback)
    {
        return beginForward(null, sender, recipients, message, callback, null);
    }

    public final IAsyncResult beginForward(String sender, MailAddressCollection recipients, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginForward(null, sender, recipients, message, callback, state);
    }

    public final void endForward(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    public final void forward(IConnection connection, String sender, String recipient, MailMessage message)
    {
        forward(connection, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }

    public final void forward(IConnection connection, String sender, MailAddressCollection recipients, MailMessage message)
    {
        IAsyncResult asyncResult = beginForward(connection, sender, recipients, message, null, null);
        endForward(asyncResult);
    }

    public final void forward(String sender, String recipient, MailMessage message)
    {
        forward(null, sender, MailAddressCollection.to_MailAddressCollection(recipient), message);
    }

    public final void forward(String sender, MailAddressCollection recipients, MailMessage message)
    {
        forward(null, sender, recipients, message);
    }

    public final void forward(IConnection connection, String sender, MailAddressCollection recipients, InputStream messageStream)
    {
        forwardStream(connection, sender, recipients, Stream.fromJava(messageStream));
    }

    void forwardStream(IConnection connection, String from, MailAddressCollection recipients, Stream messageStream)
    {
        if (recipients == null || recipients.size() == 0)
            throw new AsposeInvalidOperationException("A recipient must be specified.");
        if (from == null)
            throw new AsposeInvalidOperationException("Parameter can not be null");
        if (messageStream == null)
            throw new AsposeInvalidOperationException("Parameter can not be null");
        if (getDeliveryMethod() != SmtpDeliveryMethod.Network)
            throw new AsposeInvalidOperationException("This feature is not supported in current implementation");

        MailSendTask task = (connection == null) ? new MailSendTask(this, MailAddress.to_MailAddress(from), recipients, messageStream) : new MailSendTask(connection, MailAddress.to_MailAddress(from), recipients, messageStream);
        task.sendNow();
    }

    public final void forward(String sender, MailAddressCollection recipients, InputStream messageStream)
    {
        forwardStreamDefault(sender, recipients, Stream.fromJava(messageStream));
    }

    void forwardStreamDefault(String from, MailAddressCollection recipients, Stream messageStream)
    {
        forwardStream(null, from, recipients, messageStream);
    }

    // / Sends a NOOP command to the SMTP server.
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop(IConnection connection)
    {
        return beginNoop(connection, null, null);
    }

    // / Sends a NOOP command to the SMTP server.
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
    {
        return beginNoop(connection, callback, null);
    }

    // / Sends an asynchronous NOOP command to the SMTP server.
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state)
    {
        switch (getDeliveryMethod())
        {
            case SmtpDeliveryMethod.SpecifiedPickupDirectory:
            case SmtpDeliveryMethod.PickupDirectoryFromIis:
                throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
            default:
                return (connection == null)
                    ? new SmtpEhloSession(this).beginInvoke(callback, state)
                    : new SmtpEhloSession(connection).beginInvoke(callback, state);
        }
    }

    // / Sends an asynchronous NOOP command to the SMTP server.
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop()
    {
        return beginNoop(null, null, null);
    }

    // / Sends an asynchronous NOOP command to the SMTP server.
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop(AsyncCallback callback)
    {
        return beginNoop(null, callback, null);
    }

    // / Sends an asynchronous NOOP command to the SMTP server.
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the NOOP.</returns>
    public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
    {
        return beginNoop(null, callback, state);
    }

    // / Ends an asynchronous NOOP operation.
    // / <param name="asyncResult">The <see cref="IAsyncResult"/> returned when the operation was started.</param>
    public final void endNoop(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    // / Sends a NOOP command to the SMTP server.
    @Override
    public void noop(IConnection connection)
    {
        endNoop(beginNoop(connection, null, null));
    }

    /**
     * Sends a NOOP command to the SMTP server.
     */
    @Override
    public void noop()
    {
        noop((IConnection)null);
    }

    // / Sends a NOOP command to the SMTP server.
    // / <param name="connection">The connection.</param>
    // / <param name="timeout">The operation time-out.</param>
    @Override
    void performNoop(ConnectionBase connection, int timeout)
    {
        NoopTask task = new NoopTask(connection);
        task.setTimeout(timeout);
        endNoop(task.execute());
    }

    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, MailMessage message)
    {
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback)
    {
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback, Object state)
    {
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(connection, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>

    public final IAsyncResult beginSend(IConnection connection, MailMessage... messages)
    {
        return beginSend(connection, Array.toGenericList(messages), null, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages)
    {
        return beginSend(connection, messages, null, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginSend(connection, messages, null, callback, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        return beginSend(connection, messages, null, callback, state);
    }
    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(MailMessage message)
    {
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback)
    {
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    // / Sends a <paramref name="message"/> asynchronously to an SMTP server.
    // / <param name="message">The <see cref="MailMessage"/> that is sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object state)
    {
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(String from, String recipients, String subject, String body)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, null, null);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, callback, null);
    }
    // / Sends a message asynchronously to an SMTP server.
    // / <param name="from">The <see cref="MailMessage.From"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="recipients">The <see cref="MailMessage.To"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="subject">The <see cref="MailMessage.Subject"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="body">The <see cref="MailMessage.Body"/> property of the <see cref="MailMessage"/> object.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(String from, String recipients, String subject, String body, AsyncCallback callback, Object state)
    {
        MailMessage message = new MailMessage(from, recipients, subject, body);
        return beginSend(null, Array.toGenericList(new MailMessage[]{message}), null, callback, state);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>

    public final IAsyncResult beginSend(MailMessage... messages)
    {
        return beginSend(null, Array.toGenericList(messages), null, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages)
    {
        return beginSend(null, messages, null, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback)
    {
        return beginSend(null, messages, null, callback, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages, AsyncCallback callback, Object state)
    {
        return beginSend(null, messages, null, callback, state);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
    {
        return beginSend(connection, messages, messageSentDelegate, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate,
                                        AsyncCallback callback)
    {
        return beginSend(connection, messages, messageSentDelegate, callback, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="connection">The <see cref="IConnection"/> connection.</param>
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(IConnection connection, Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate,
                                        AsyncCallback callback, Object state)
    {
        if (messages == null)
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));

        MailSendTask task = (connection == null) ? new MailSendTask(this, messages, null, messageSentDelegate, getDeliveryMethod(), getPickupDirectoryLocation()) : new MailSendTask(connection, messages, null, messageSentDelegate, getDeliveryMethod(), getPickupDirectoryLocation());
        return task.beginInvoke(callback, state);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate)
    {
        return beginSend(null, messages, messageSentDelegate, null, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback)
    {
        return beginSend(null, messages, messageSentDelegate, callback, null);
    }
    // / Sends <paramref name="messages"/> asynchronously to an SMTP server.
    // / <param name="messages">The <see cref="MailMessage"/> objects that are sent.</param>
    // / <param name="messageSentDelegate">The delegate.</param>
    // / <param name="callback">An optional <see cref="AsyncCallback"/> that is invoked when the operation is complete.</param>
    // / <param name="state">An object or value that is included with the <see cref="IAsyncResult"/>.</param>
    // / <returns>The <see cref="IAsyncResult"/> that is running the operation asynchronously, and is used to obtain the result of the operation.</returns>

    public final IAsyncResult beginSend(Iterable<MailMessage> messages, EventHandler<MailMessageEventArgs> messageSentDelegate, AsyncCallback callback, Object state)
    {
        return beginSend(null, messages, messageSentDelegate, callback, state);
    }

    /**
     * Ends the operation.
     *
     * @param asyncResult The async result.
     */
    public final void endSend(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    /**
     * Sends a message built from the specified values.
     *
     * @param from       The sender.
     * @param recipients The recipients.
     * @param subject    The subject.
     * @param body       The body.
     */
    public final void send(String from, String recipients, String subject, String body)
    {
        send(null, Array.toGenericList(new MailMessage[]{new MailMessage(from, recipients, subject, body)}));
    }

    @Override
    public final void send(MailMessage message)
    {
        send(null, Array.toGenericList(new MailMessage[]{message}));
    }

    public final void send(MailMessage... messages)
    {
        send(null, Array.toGenericList(messages));
    }

    public final void send(MailMessageCollection messages)
    {
        send((IConnection)null, (Iterable<MailMessage>)messages);
    }

    public final void send(Iterable<MailMessage> messages)
    {
        send(null, messages);
    }

    /**
     * Sends a message built from the specified values.
     *
     * @param connection The connection to use
     * @param from       The sender.
     * @param recipients The recipients.
     * @param subject    The subject.
     * @param body       The body.
     */
    public final void send(IConnection connection, String from, String recipients, String subject, String body)
    {
        send(connection, Array.toGenericList(new MailMessage[]{new MailMessage(from, recipients, subject, body)}));
    }

    /**
     * Sends the message.
     *
     * @param connection The connection to use.
     * @param message    The message.
     */
    public final void send(IConnection connection, MailMessage message)
    {
        send(connection, Array.toGenericList(new MailMessage[]{message}));
    }

    /**
     * Sends the message.
     *
     * @param connection The connection to use.
     * @param messages   The messages.
     */
    public final void send(IConnection connection, MailMessage... messages)
    {
        send(connection, Array.toGenericList(messages));
    }

    /**
     * Sends the messages.
     *
     * @param connection The connection to use.
     * @param messages   The messages.
     */
    public final void send(IConnection connection, MailMessageCollection messages)
    {
        send(connection, (Iterable<MailMessage>)messages);
    }

    /**
     * Sends the messages.
     *
     * @param connection The connection to use.
     * @param messages   The messages.
     */
    public final void send(IConnection connection, Iterable<MailMessage> messages)
    {
        endSend(beginSend(connection, messages, null, null, null));
    }

    // Starts sending the messages stored in the queue location.
    public final IAsyncResult beginSendQueue()
    {
        return beginSendQueue(null, null);
    }

    // Starts sending the messages stored in the queue location.
    public final IAsyncResult beginSendQueue(AsyncCallback callback)
    {
        return beginSendQueue(callback, null);
    }

    // Starts sending the messages stored in the queue location; if sending has already started,
    // the pending result is returned.
    public final IAsyncResult beginSendQueue(AsyncCallback callback, Object state)
    {
        if (getState().isQueueSendingStarted())
        {
            return getState().getQueueSendingResult();
        }
        String queueLocation = getSmtpQueueLocation();
        if (queueLocation == null)
        {
            queueLocation = "";
        }

        if ("".equals(StringHelper.trim(queueLocation)))
            throw new AsposeArgumentException("Property '{0}' is not specified", zbfb.a(new byte[]{}));

        SmtpQueueConnection queueConnection = (SmtpQueueConnection)getState().createConnection(false, null);
        IAsyncResult result = new QueueSendTask(queueConnection).beginInvoke(callback, state);
        getState().setQueueSendingResult(result);
        return result;
    }

    public final void endBeginSendQueue(IAsyncResult asyncResult)
    {
        endOperation(asyncResult);
    }

    // Saves each message as a new file in the queue location.
    // Parameters:  messages - The messages to store.
    public final void sendToQueue(Iterable<MailMessage> messages)
    {
        String queueLocation = getSmtpQueueLocation();
        if (queueLocation == null)
        {
            queueLocation = "";
        }

        if ("".equals(StringHelper.trim(queueLocation)))
            throw new AsposeArgumentException("Property '{0}' is not specified", zbfb.a(new byte[]{}));

        for (MailMessage mailMessage : messages)
        {
            String fileName = null;

            // pick a file name that is not taken yet
            do
            {
                fileName = PathHelper.combine(queueLocation, StringHelper.join(new String[]{ByteBlob.newGuid().toString(), zbfb.a(new byte[]{})}));
            }
            while (FileOpener.exists(fileName));

            FileStream fileStream = FileOpener.create(fileName);

            try
            {
                mailMessage.saveAsEml(fileStream);
                fileStream.flush();
            }
            finally
            {
                if (fileStream != null)
                {
                    fileStream.dispose();
                }
            }
        }
    }
}
