package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Represents the SMTP client, which allows for connecting to an SMTP server and sending mail messages.
 *  
 * @see MailMessage
 */
public final class SmtpClient extends CredentialsByHostClient implements IMailTransferAgent
{
	/**
	 * Initializes a new instance of the SmtpClient class.
	 */
	public SmtpClient()
	{
	}
	
	/**
	 * Initializes a new instance of SMTP class using specified host.
	 * 
	 * @param host - The vHost of mail server
	 */
	public SmtpClient(String host)
	{
		super(host, 25);
	}
    
	/**
	 * Initializes a new instance of SMTP class using specified host and options on the default port.
	 *
	 * @param host - The vHost of mail server
	 * @param options - Connection options
	 */
	public SmtpClient(String host, short options)
	{
		super(host, 25, options);
	}
	
	/**
	 * Initializes a new instance of SMTP class using specified port
	 *
	 * @param port - Port of mail server
	 */
	public SmtpClient(String host, int port)
	{
		super(host, port);
	}
	
	/**
	 * Initializes a new instance of SMTP class using specified port
	 *
	 * @param port Port of mail server
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, int port, int timeout)
	{
		super(host, port, timeout);
	}

	/**
	 * Initializes a new instance of SMTP class using specified login and password.
	 * 
	 * @param login      Login of mail messages owner
	 * @param password   Password of mail server
	 */
	public SmtpClient(String host, String login, String password)
	{
		super(host, 25, login, password);
	}

	/**
	 * Initializes a new instance of SMTP class using specified login and password.
	 * 
	 * @param host the vHost of mail server
	 * @param login Login of mail messages owner
	 * @param password Password of mail server
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, String login, String password, int timeout)
	{
		super(host, 25, login, password, timeout);
	}

	/**
	 * Initializes a new instance of SMTP class using specified host and port.
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 */
	public SmtpClient(String host, int port, String login, String password)
	{
		super(host, port, login, password);
	}

	/**
	 * Initializes a new instance of SMTP class using specified host and port.
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, int port, String login, String password, int timeout)
	{
		super(host, port, login, password, timeout);
	}

	/**
	 * Initializes a new instance of SMTP class using specified login and password
	 * 
	 * @param host the vHost of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 * @param secure Secure mode is used when this flag is true
	 */
	public SmtpClient(String host, String login, String password, boolean secure)
	{
		super(host, 25, login, password, secure);
	}

	/**
	 * Initializes a new instance of SMTP class using specified login and password
	 * 
	 * @param host the vHost of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 * @param secure Secure mode is used when this flag is true
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, String login, String password, boolean secure, int timeout)
	{
		super(host, 25, login, password, secure, timeout);
	}

	/**
	 * Initializes a new instance of SMTP class using specified host and port
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 * @param secure Secure mode is used when this flag is true
	 */
	public SmtpClient(String host, int port, String login, String password, boolean secure)
	{
		super(host, port, login, password, secure);
	}

	/**
	 * Initializes a new instance of SMTP class using specified host and port
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param login Login of mail account owner
	 * @param password Password of mail server
	 * @param secure Secure mode is used when this flag is true
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, int port, String login, String password, boolean secure, int timeout)
	{
		super(host, port, login, password, secure, timeout);
	}

	/**
	 * Initializes a new instance of the {@link SmtpClient} using specified host
	 * and token provider.
	 * 
	 * @param host the vHost of mail server
	 * @param userName User name of mail account owner
	 * @param linkedResource Token provider
	 */
	public SmtpClient(String host, String userName, ITokenProvider linkedResource)
	{
		super(host, 25, userName, linkedResource);
	}

	/**
	 * Initializes a new instance of the {@link SmtpClient} using specified host
	 * and token provider.
	 * 
	 * @param host the vHost of mail server
	 * @param userName User name of mail account owner
	 * @param linkedResource Token provider
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, String userName, ITokenProvider linkedResource, int timeout)
	{
		super(host, 25, userName, linkedResource, timeout);
	}

	/**
	 * Initializes a new instance of {@link SmtpClient} class using
	 * specified host, port and token provider.
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param userName User name of mail account owner
	 * @param linkedResource Token provider
	 */
	public SmtpClient(String host, int port, String userName, ITokenProvider linkedResource)
	{
		super(host, port, userName, linkedResource);
	}

	/**
	 * Initializes a new instance of {@link SmtpClient} class using
	 * specified host, port and token provider.
	 * 
	 * @param host the vHost of mail server
	 * @param port Port of mail server
	 * @param userName User name of mail account owner
	 * @param linkedResource Token provider
	 * @param timeout Timeout in milliseconds
	 */
	public SmtpClient(String host, int port, String userName, ITokenProvider linkedResource, int timeout)
	{
		super(host, port, userName, linkedResource, timeout);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	final void initialize()
	{
		this.service = new SmtpConnectionPool(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	final ConnectionPool getClient()
	{
		return this.service;
	}
	
	private SmtpConnectionPool service;
	/**
	 * Get SMTP service
	 * 
	 * @return SMTP service
	 */
	final SmtpConnectionPool getSmtpService()
	{
		return this.service;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int getDefaultPort()
	{
		return 25;		
	}	

	/**
	 * Gets SMTP server hello message
	 */
	public final String getHelloMessage()
	{
		return getSmtpService().getSenderName();
	}
	/**
	 * Sets SMTP server hello message
	 * 
	 * @param value SMTP server hello message
	 */
	public final void setHelloMessage(final String value)
	{
		getSmtpService().registerType(value);
	}
	
	/**
	 * Gets the delivery method. This property specifies how an email should be sent.
	 */
	public final int getDeliveryMethod()
	{
       return getSmtpService().getState();
	}
	/**
	 * Sets the delivery method. This property specifies how an email should be sent.
	 * 
	 * @param value The delivery method
	 */
	public final void setDeliveryMethod(int value)
	{
		getSmtpService().setState(value);
	}
	
	/**
	 * Gets a value of the IIS smtp server pickup directory
	 */
	public final String getPickupDirectoryLocation()
	{
		return getSmtpService().getHost();
	}
	/**
	 * Sets a value of the IIS smtp server pickup directory
	 * 
	 * @param value The pickup directory location
	 */
	public final void setPickupDirectoryLocation(final String value)
	{
		getSmtpService().setHost(value);
	}

	/**
	 * Gets the path to the SMTP outgoing queue
	 */
	public final String getSmtpQueueLocation()
	{
		return getSmtpService().getUserName();
	}
	/**
	 * Sets the path to the SMTP outgoing queue
	 * 
	 * @param value The path to the SMTP outgoing queue
	 */
	public final void setSmtpQueueLocation(final String value)
	{
		getSmtpService().setUserName(value);
	}
	
	/**
	 * Called when sending messages from SMTP outgoing queue has been failed.
	 * 
	 * @param value Callback
	 */
	public final void setFailedQueueSending(EventHandler value)
	{
		getSmtpService().sentHandler = value;
	}

	/**
	 * Called when messages from SMTP  outgoing queue has been sended succesfully.
	 * 
	 * @param value Callback
	 */
	public final void setSucceededQueueSending(EventHandler value)
	{
		getSmtpService().failedHandler = value;
	}


    /**
     * Gets the default encoding.
     */
    public final Charset getEncoding()
    {
        return EncodingHelper.toCharset(getEncodingState());
    }
	
	
	private EncodingHelper encodingState = EncodingHelper.getDefault();
	final EncodingHelper getEncodingState()
	{
		return encodingState;
	}
	
    /**
     * Sets the default encoding.
     * 
     * @param value Encoding
     */
    public final void setEncoding(Charset value)
    {
		setEncodingState(EncodingHelper.fromCharset(value));
    }
    final void setEncodingState(EncodingHelper value)
    {
    	encodingState = value;
    }
	
	/**
	 * Gets a value that controls whether the default credentials are sent with requests.
	 */
	@Override
	public final boolean getUseDefaultCredentials() 
	{
		switch (getDeliveryMethod())
		{
		case SmtpDeliveryMethod.PickupDirectoryFromIis: 
		case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			return false;
		default:
			return getClient().isSecure();	
		}
	}
	/**
	 * Sets a value that controls whether the default credentials are sent with requests.
	 * 
	 * @param value A bool that specifies whether SMTP Authentication mode is used  
	 *     when communicating with the SMTP server. When <b>value</b> is <b>true</b>,  
	 *     then default credentials of the client application are sent to the  
	 *     SMTP server; otherwise set simple login and password  
	 *     credentials when connecting.
	 */
	@Override
	public final void setUseDefaultCredentials(boolean value) 
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.PickupDirectoryFromIis: 
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
				return;
			default:	
				getClient().setSecure(value);
				return;
		}
	}
	
	/**
	 * Gets or sets a value for TNEF messages
	 */
	public final boolean getUseTnef() 
	{
		return getSmtpService().isAuthenticated();
	}
	/**
	 * Gets or sets a value for TNEF messages
	 * 
	 * @param value A value for TNEF messages
	 */
	public final void setUseTnef(boolean value) 
	{
		 getSmtpService().setAuthenticated(value);
	}
	
	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, String recipients, MailMessage willMessage)
	{
		return beginForward(command, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, null, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, String recipients, MailMessage willMessage, AsyncCallback callback)
	{
		return beginForward(command, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, callback, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, String recipients, MailMessage willMessage, AsyncCallback callback, Object state)
	{
		return beginForward(command, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, callback, state);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, String recipients, MailMessage willMessage)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, null, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, String recipients, MailMessage willMessage, AsyncCallback callback)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, callback, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, String recipients, MailMessage willMessage, AsyncCallback callback, Object state)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage, callback, state);
	}
	
	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, MailAddressCollection recipients, MailMessage willMessage)
	{
		return beginForward(command, from, recipients, willMessage, null, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, MailAddressCollection recipients, MailMessage willMessage, AsyncCallback callback)
	{
		return beginForward(command, from, recipients, willMessage, callback, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(IConnection command, String from, MailAddressCollection recipients, MailMessage willMessage, AsyncCallback callback, Object state)
	{
		if (from == null)
				 throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (recipients == null)
				 throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		if (willMessage == null)
				 throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

		MailSendCommand sendWillMethod;
		if (command == null)
		{
			sendWillMethod = new MailSendCommand(this, MailAddress.to_MailAddress(from), recipients, willMessage);
		}
		else
		{
			sendWillMethod = new MailSendCommand(command, MailAddress.to_MailAddress(from), recipients, willMessage);
		}

		return sendWillMethod.beginInvoke(callback, state);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage willMessage)
	{
		return beginForward(null, from, recipients, willMessage, null, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage willMessage, AsyncCallback callback)
	{
		return beginForward(null, from, recipients, willMessage, callback, null);
	}

	/// <summary>
	/// Begins send message
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">Recipients</param>
	/// <param name="willMessage">Mail message</param>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	/// <returns>Async arg</returns>
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage willMessage, AsyncCallback callback, Object state)
	{
		return beginForward(null, from, recipients, willMessage, callback, state);
	}
	
	/// <summary>
	/// Ends an asynchronous forward operation
	/// </summary>
	/// <param name="result">Async arg</param>
	public final void endForward(IAsyncResult result)
	{
		endOperation(result);
	}	
	
	/// <summary>
	/// Forwards the message to the specified recipient using the specified SMTP server.
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message</param>
	public final void forward(IConnection command, String from, String recipients, MailMessage willMessage)
	{
		forward(command, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage);
	}

	/// <summary>
	/// Forwards the message to the specified recipient using the specified SMTP server.
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message</param>
	public final void forward(IConnection command, String from, MailAddressCollection recipients, MailMessage willMessage)
	{
		endForward(beginForward(command, from, recipients, willMessage, null, null));
	}

	/// <summary>
	/// Forwards the message to the specified recipient using the specified SMTP server.
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message</param>
	public final void forward(String from, String recipients, MailMessage willMessage)
	{
		forward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), willMessage);
	}

	/// <summary>
	/// Forwards the message to the specified recipient using the specified SMTP server.
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message</param>
	public final void forward(String from, MailAddressCollection recipients, MailMessage willMessage)
	{
		forward(null, from, recipients, willMessage);
	}

	/// <summary>
	///  Forwards the message to the specified recipient using the specified SMTP server (Network delivery only).	
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message stream</param>
	public final void forward(IConnection command, String from, MailAddressCollection recipients, InputStream willMessage)
	{
		forwardStream(command, from, recipients, Stream.fromJava(willMessage));
	}
	
	/// <summary>
	/// Sends mail message from stream
	/// </summary>
	/// <param name="command">SMTP connection</param>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message stream</param>
	final void forwardStream(IConnection command, String from, MailAddressCollection recipients, Stream willMessage)
	{
		if (recipients == null || recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}

		if (from == null)
				throw new AsposeInvalidOperationException("Parameter can not be null");

		if (willMessage == null)
				throw new AsposeInvalidOperationException("Parameter can not be null");

		if (getDeliveryMethod() != 0)
		{
			throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		}
		
		MailSendCommand sendWillMethod;
		if (command == null)
		{
			sendWillMethod = new MailSendCommand(this, MailAddress.to_MailAddress(from), recipients, willMessage);
		}
		else
		{
			sendWillMethod = new MailSendCommand(command, MailAddress.to_MailAddress(from), recipients, willMessage);
		}
		
		sendWillMethod.execute();
	}
	
	/// <summary>
	///  Forwards the message to the specified recipient using the specified SMTP server (Network delivery only).	
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message stream</param>
	public final void forward(String from, MailAddressCollection recipients, InputStream willMessage)
	{
		forwardStreamDefault(from, recipients, Stream.fromJava(willMessage));
	}
	
	/// <summary>
	/// Sends data from stream
	/// </summary>
	/// <param name="from">From</param>
	/// <param name="recipients">To</param>
	/// <param name="willMessage">Will mail message stream</param>
	final void forwardStreamDefault(String from, MailAddressCollection recipients, Stream willMessage)
	{
		forwardStream(null, from, recipients, willMessage);		
	}
	
	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="client">SMTP connection</param>
	/// <returns>AsyncArg</returns>
	public final IAsyncResult beginNoop(IConnection client)
	{
		return beginNoop(client, null, null);
	}

	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="client">SMTP connection</param>
	/// <param name="callback">Callback</param>
	/// <returns>AsyncArg</returns>
	public final IAsyncResult beginNoop(IConnection client, AsyncCallback callback)
	{
		return beginNoop(client, callback, null);
	}

	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="client">SMTP connection</param>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	/// <returns>AsyncArg</returns>
	public final IAsyncResult beginNoop(IConnection client, AsyncCallback callback, Object state)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.PickupDirectoryFromIis: 
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
				throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
			default:	
				SmtpHelloSession sendMethod;
				if (client == null)
				{
					sendMethod = new SmtpHelloSession(this);
				}
				else
				{
					sendMethod = new SmtpHelloSession(client);
				}

				return sendMethod.beginInvoke(callback, state);
		}
	}

	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	public final IAsyncResult beginNoop()
	{
		return beginNoop(null, null, null);
	}

	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="callback">Callback</param>
	public final IAsyncResult beginNoop(AsyncCallback callback)
	{
		return beginNoop(null, callback, null);
	}

	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="callback">Callback</param>
	/// <param name="state">State</param>
	public final IAsyncResult beginNoop(AsyncCallback callback, Object state)
	{
		return beginNoop(null, callback, state);
	}
	
	/// <summary>
	/// Calls to server side operation "NOOP"
	/// </summary>
	/// <param name="result">Async arg</param>
	public final void endNoop(IAsyncResult result)
	{
		endOperation(result);
	}

	/// <summary>
	/// Sending the NOOP command SMTP client sends to the server "keep alive" signal.
	/// </summary>
	/// <param name="client">SMTP connection</param>
	@Override
	public final void noop(IConnection client)
	{
		endNoop(beginNoop(client, null, null));
	}

	/// <summary>
	/// Sending the NOOP command SMTP client sends to the server "keep alive" signal.
	/// </summary>
	@Override
	public final void noop()
	{
		noop(null);
	}
	
	/// <summary>
	/// Runs a command on the given connection and waits for it to complete.
	/// </summary>
	/// <param name="client">Connection</param>
	/// <param name="timeout">Timeout</param>
	@Override
	final void connect(ConnectionBase client, int timeout)
	{
		ExtendedTaskRunner task = new ExtendedTaskRunner(client);
		
		task.setTimeout(timeout);
		
		endNoop(task.beginExecute());
	}
	
	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param message Mail message
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, MailMessage message)
	{
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}
	
	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param message Mail message
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, MailMessage message, AsyncCallback callback)
	{
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param message Mail message
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, MailMessage message, AsyncCallback callback, Object state)
	{
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}

	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param client SMTP connection
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, String from, String to, String subject, String body)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}
	
	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param client SMTP connection
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, String from, String to, String subject, String body, AsyncCallback callback)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}
	
	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param client SMTP connection
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, String from, String to, String subject, String body, AsyncCallback callback, Object state)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(client, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}	
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, MailMessage... messages)
	{
		return beginSend(client, Array.toGenericList(messages), null, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages)
	{
		return beginSend(client, messages, null, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages, AsyncCallback callback)
	{
		return beginSend(client, messages, null, callback, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages, AsyncCallback callback, Object state)
	{
		return beginSend(client, messages, null, callback, state);
	}
	
	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param message Mail message
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(MailMessage message)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}
	
	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param message Mail message
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	/**
	 * Begins sending the mail message to the SMTP server.
	 * 
	 * @param message Mail message
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object state)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}
	
	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}
	
	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body, AsyncCallback callback)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}
	
	/**
	 * Begins sending a mail message built from the given values.
	 * 
	 * @param from From
	 * @param to To
	 * @param subject Subject
	 * @param body Body
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body, AsyncCallback callback, Object state)
	{
		MailMessage message = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, state);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(MailMessage... messages)
	{
		return beginSend(null, Array.toGenericList(messages), null, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages)
	{
		return beginSend(null, messages, null, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages, AsyncCallback callback)
	{
		return beginSend(null, messages, null, callback, null);
	}

	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages, AsyncCallback callback, Object state)
	{
		return beginSend(null, messages, null, callback, state);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages, EventHandler userState)
	{
		return beginSend(client, messages, userState, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages, EventHandler userState, AsyncCallback callback)
	{
		return beginSend(client, messages, userState, callback, null);
	}

	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param client SMTP connection
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(IConnection client, Iterable messages, EventHandler userState, AsyncCallback callback, Object state)
	{
			if (messages == null)
				 throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

			MailSendCommand sendWillMethod;
			if (client == null)
			{
				sendWillMethod = new MailSendCommand(this, messages, null, userState, getDeliveryMethod(), getPickupDirectoryLocation());
			}
			else
			{
				sendWillMethod = new MailSendCommand(client, messages, null, userState, getDeliveryMethod(), getPickupDirectoryLocation());
			}

	        return sendWillMethod.beginInvoke(callback, state);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler userState)
	{
		return beginSend(null, messages, userState, null, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @param callback Callback
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler userState, AsyncCallback callback)
	{
		return beginSend(null, messages, userState, callback, null);
	}
	
	/**
	 * Begins sending the mail messages to the SMTP server.
	 * 
	 * @param messages Mail messages that should be send
	 * @param userState Event handler
	 * @param callback Callback
	 * @param state State
	 * @return Result of the asynchronous operation
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler userState, AsyncCallback callback, Object state)
	{
		return beginSend(null, messages, userState, callback, state);
	}
	
	/**
	 * Ends an asynchronous send operation.
	 * 
	 * @param result Result of the asynchronous operation
	 */
	public final void endSend(IAsyncResult result)
	{
		endOperation(result);
	}		

	public final void send(String from, String to, String subject, String body)
	{
		send(null, Array.toGenericList(new MailMessage[] { new MailMessage(from, to, subject, body) }));
	}
	@Override
	public final void send(MailMessage message)
	{
		send(null, Array.toGenericList(new MailMessage[] { message }));
	}
	public final void send(MailMessage... messages)
	{
		send(null, Array.toGenericList(messages));
	}
	public final void send(MailMessageCollection messages)
	{
		send((IConnection) null, (Iterable) messages);
	}
	public final void send(Iterable messages)
	{
		send(null, messages);
	}
	public final void send(IConnection client, String from, String to, String subject, String body)
	{
		send(client, Array.toGenericList(new MailMessage[] { new MailMessage(from, to, subject, body) }));
	}
	public final void send(IConnection client, MailMessage message)
	{
		send(client, Array.toGenericList(new MailMessage[] { message }));
	}
	public final void send(IConnection client, MailMessage... messages)
	{
		send(client, Array.toGenericList(messages));
	}
	public final void send(IConnection client, MailMessageCollection messages)
	{
		send(client, (Iterable) messages);
	}
	
	/**
	 * Sends the specified message to an SMTP server for delivery.
	 * 
	 * @param client SMTP connection
	 * @param messages Messages
	 */
	public final void send(IConnection client, Iterable messages)
	{
		endSend(beginSend(client, messages, null, null, null));
	}

	/**
	 * Sends messages from the SMTP outgoing queue.
	 */
	public final IAsyncResult beginSendQueue()
	{
		return beginSendQueue(null, null);
	}
	public final IAsyncResult beginSendQueue(AsyncCallback callback)
	{
		return beginSendQueue(callback, null);
	}
	public final IAsyncResult beginSendQueue(AsyncCallback callback, Object state)
	{
		if (getSmtpService().isBusy())
		{
			return getSmtpService().getPendingResult();
		}
		String dirLocation = getSmtpQueueLocation();
		if (dirLocation == null)
		{
			dirLocation = "";
		}
		if ("".equals(StringUtils.trim(dirLocation)))
		{
			throw new AsposeArgumentException("Property '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));
		}

		SmtpSendClient sendClient = (SmtpSendClient) getSmtpService().acquireConnection(false, null);		
		FileMessageSendLoop sendQueue = new FileMessageSendLoop(sendClient);
		IAsyncResult result = sendQueue.beginInvoke(callback, state);
		getSmtpService().setPendingResult(result);
		return result;
	}

	/**
	 * Sends messages from the SMTP outgoing queue:
	 * waits for the given asynchronous call.
	 * 
	 * @param result Result
	 */
	public final void endBeginSendQueue(IAsyncResult result)
	{
		endOperation(result);
	}

	/**
	 * Saves messages to the SMTP outgoing queue.
	 * 
	 * @param messages Mail messages
	 */
	public final void sendToQueue(Iterable messages)
	{
		String dirLocation = getSmtpQueueLocation();
		if (dirLocation == null)
		{
			dirLocation = "";
		}
		if ("".equals(StringUtils.trim(dirLocation)))
		{
			throw new AsposeArgumentException("Property '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));
		}

		for (MailMessage message : (Iterable<MailMessage>) messages)
		{
			String path;
			while (true)
			{
				String savePath = StringUtils.concat(new String[] {
                    Guid.newGuid().toString(),
                    XorStringDecoder.decode(new byte[]{})
                });
				path = PathUtils.combine(dirLocation, savePath);
				if (!FileHelper.exists(path))
					break;
			}
			FileStream outputStream = FileHelper.create(path);
			try
			{
				message.saveToStream(outputStream);
				outputStream.flush();
			}
			finally
			{
				if (outputStream != null)
						outputStream.dispose();
			}
		}
	}
	
}
