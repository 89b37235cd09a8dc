package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

/** 
 <p> The class provides methods to send email messages using the Simple Mail Transfer Protocol (SMTP)</p> 
*/
public final class SmtpClient extends CredentialsByHostClient implements IMailTransferAgent
{
	private TextEncoding encodingState = TextEncoding.getDefault();
	private boolean useTnef;

	/** 
	 Initializes a new instance of the SmtpClient class.
	 */
	public SmtpClient()
	{}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p> 
	 */
	public SmtpClient(String host)
	{
		super(host, 25);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 */
	public SmtpClient(String host, short timeout)
	{
		super(host, 25, timeout);
	} 

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p> 
	 */
	public SmtpClient(String host, int port)
	{
		super(host, port);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 */
	public SmtpClient(String host, int port, int timeout)
	{
		super(host, port, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p> 
	 */
	public SmtpClient(String host, String userName, String password)
	{
		super(host, 25, userName, password);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 */
	public SmtpClient(String host, String userName, String password, int timeout)
	{
		super(host, 25, userName, password, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p> 
	 */
	public SmtpClient(String host, int port, String userName, String password)
	{
		super(host, port, userName, password);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 */
	public SmtpClient(String host, int port, String userName, String password, int timeout)
	{
		super(host, port, userName, password, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 * @param useSsl <p><strong>UseSsl</strong></p><p>Type: <strong>boolean</strong></p><p>
	 * Whether to use the Secure Socket Layer (SSL) encryption (Transport Layer Security).</p> 
	 */
	public SmtpClient(String host, String userName, String password, boolean useSsl)
	{
		super(host, 25, userName, password, useSsl);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 * @param useSsl <p><strong>UseSsl</strong></p><p>Type: <strong>boolean</strong></p><p>
	 * Whether to use the Secure Socket Layer (SSL) encryption (Transport Layer Security).</p>
	 */
	public SmtpClient(String host, String userName, String password, boolean useSsl, int timeout)
	{
		super(host, 25, userName, password, useSsl, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 * @param useSsl <p><strong>UseSsl</strong></p><p>Type: <strong>boolean</strong></p><p>
	 * Whether to use the Secure Socket Layer (SSL) encryption (Transport Layer Security).</p> 
	 */
	public SmtpClient(String host, int port, String userName, String password, boolean useSsl)
	{
		super(host, port, userName, password, useSsl);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param password <p><strong>Password</strong></p><p>Type: <strong>String</strong></p><p>
	 * The password to access the SMTP server</p>
	 * @param useSsl <p><strong>UseSsl</strong></p><p>Type: <strong>boolean</strong></p><p>
	 * Whether to use the Secure Socket Layer (SSL) encryption (Transport Layer Security).</p>
	 */
	public SmtpClient(String host, int port, String userName, String password, boolean useSsl, int timeout)
	{
		super(host, port, userName, password, useSsl, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param tokenProvider <p><strong>TokenProvider</strong></p><p>Type: <strong>ITokenProvider</strong></p><p>
	 * The token provider to access the SMTP server</p> 
	 */
	public SmtpClient(String host, String userName, ITokenProvider tokenProvider)
	{
		super(host, 25, userName, tokenProvider);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param tokenProvider <p><strong>TokenProvider</strong></p><p>Type: <strong>ITokenProvider</strong></p><p>
	 * The token provider to access the SMTP server</p>
	 */
	public SmtpClient(String host, String userName, ITokenProvider tokenProvider, int timeout)
	{
		super(host, 25, userName, tokenProvider, timeout);
	}

	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param tokenProvider <p><strong>TokenProvider</strong></p><p>Type: <strong>ITokenProvider</strong></p><p>
	 * The token provider to access the SMTP server</p> 
	 */
	public SmtpClient(String host, int port, String userName, ITokenProvider tokenProvider)
	{
		super(host, port, userName, tokenProvider);
	}
	/** 
	 Initializes a new instance of the SmtpClient class.
	 @param host <p><strong>Host</strong></p><p>Type: <strong>String</strong></p><p>
	 * The host of the SMTP server</p>
	 * @param port <p><strong>Port</strong></p><p>Type: <strong>int</strong></p><p>
	 * The port of the SMTP server</p>
	 * @param userName <p><strong>UserName</strong></p><p>Type: <strong>String</strong></p><p>
	 * The username to access the SMTP server</p>
	 * @param tokenProvider <p><strong>TokenProvider</strong></p><p>Type: <strong>ITokenProvider</strong></p><p>
	 * The token provider to access the SMTP server</p>
	 */
	public SmtpClient(String host, int port, String userName, ITokenProvider tokenProvider, int timeout)
	{
		super(host, port, userName, tokenProvider, timeout);
	}

    /** Gets the default port. The default port is SMTP protocol port, 25 */
	@Override
	public final int getDefaultPort()
	{
		return 25;
	}

	/** 
	 Init current client
	
	 */
	@Override
	final void initialize()
	{
		setSession(new ConnectionSettings(this));
		super.initialize();
	}

	/** 
	 Gets the hello message to send with the HELO command.
	 @return <p>Type: <strong>String</strong> </p>
	
	 */
	public final String getHelloMessage()
	{
		return((ConnectionSettings)getSession()).getHelloMessage();
	}

	/** * Sets the hello message to send with the HELO command.
	
	 * @param value Type:  <strong>String</strong>.This is a value to assign to HelloMessage
	
	
	 */
	public final void setHelloMessage(String value)
	{
		((ConnectionSettings)getSession()).setHelloMessage(value);
	}

	/** 
	 A value that specifies how to send email.
	 @return <p>Type: <strong>int</strong> </p>
	
	 */
	public final int getDeliveryMethod()
	{
		return ((ConnectionSettings)getSession()).getDeliveryMethod();
	}

	/** * A value that specifies how to send email.
	
	 * @param value Type:  <strong>int</strong>.This is a value to assign to DeliveryMethod
	
	
	 */
	public final void setDeliveryMethod(int value)
	{
		((ConnectionSettings)getSession()).setDeliveryMethod(value);
	}

	/** 
	 The location of the directory to which to write messages to be sent.
	 @return <p>Type: <strong>String</strong> </p>
	
	 */
	public final String getPickupDirectoryLocation()
	{
		return ((ConnectionSettings)getSession()).getPickupDirectoryLocation();
	}

	/** * The location of the directory to which to write messages to be sent.
	
	 * @param value Type:  <strong>String</strong>.This is a value to assign to PickupDirectoryLocation
	
	
	 */
	public final void setPickupDirectoryLocation(String value)
	{
		((ConnectionSettings)getSession()).setPickupDirectoryLocation(value);
	}

	/** 
	 Gets the internal encoding that backs the Encoding property.
	
	 */
	final TextEncoding getEncodingState()
	{
		return encodingState;
	}

	/** 
	 The character encoding to use for reading the header information for an email.
	 @return <p>Type: <strong>Charset</strong> </p>
	
	 */
	public final Charset getEncoding()
	{
		return TextEncoding.toCharset(getEncodingState());
	}

	/** 
	 Sets the internal encoding that backs the Encoding property.
	
	 * @param value Type:  <strong>TextEncoding</strong>.This is a value to assign to EncodingState
	
	
	 */
	final void setEncodingState(TextEncoding value)
	{
		encodingState = value;
	}

	/** * The character encoding to use for reading the header information for an email.
	
	 * @param value Type:  <strong>Charset</strong>.This is a value to assign to Encoding
	
	
	 */
	public final void setEncoding(Charset value)
	{
		setEncodingState(TextEncoding.fromCharset(value));
	}

	/** 
	 Gets a value that indicates whether the default credentials are sent with requests.
	 @return <p>Type: <strong>boolean</strong> </p>
	 If <see cref="Aspose.Email.SmtpClient.DeliveryMethod"></see> is set to SpecifiedPickupDirectory or PickupDirectoryFromIis it will return <b>false</b>.
	
	 */
	@Override
	public final boolean getUseDefaultCredentials()
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
				return false;
			default:
				return getSession().getUseDefaultCredentials();
		}
	}

	/** 
	 Sets a value that indicates whether the default credentials are sent with requests.
	 @param value <strong>Boolean</strong> true if the default credentials are used; otherwise false.
	 If <see cref="Aspose.Email.SmtpClient.DeliveryMethod"></see> is set to SpecifiedPickupDirectory or PickupDirectoryFromIis the value is ignored.
	
	 */
	@Override
	public final void setUseDefaultCredentials(boolean value)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
				return;
			default:
				getSession().setUseDefaultCredentials(value);
				return;
		}
	}

	/** 
	 Gets useTnef option.
	
	 */
	public final boolean getUseTnef()
	{
		return useTnef;
	}

	/** 
	 Sets useTnef option.
	
	 */
	public final void setUseTnef(boolean value)
	{
		useTnef = value;
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery. 
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender</p> 
	 @return Operation status. 
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, String recipients, MailMessage message)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(recipients), message, null, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.
	 @return IAsyncResult Operation status.
	
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, String recipients, MailMessage message, AsyncCallback callback)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(recipients), message, callback, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The source of the message</p>
	 * @param callback The application-defined method to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	
	 @return IAsyncResult Operation status
	
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, String recipients, MailMessage message, AsyncCallback callback, Object obj)
	{
		return beginForward(connection, from, MailAddressCollection.to_MailAddressCollection(recipients), message, callback, obj);
	}
	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p> 
	 @return Operation status. 
	 */
	public final IAsyncResult beginForward(String from, String recipients, MailMessage message)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), message, null, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.
	 @return IAsyncResult Operation status.
	
	 */
	public final IAsyncResult beginForward(String from, String recipients, MailMessage message, AsyncCallback callback)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), message, callback, null);
	}
	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.
	 @return IAsyncResult Operation status.
	
	 */
	public final IAsyncResult beginForward(String from, String recipients, MailMessage message, AsyncCallback callback, Object obj)
	{
		return beginForward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), message, callback, obj);
	}
	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection recipients, MailMessage message)
	{
		return beginForward(connection, from, recipients, message, null, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback)
	{
		return beginForward(connection, from, recipients, message, callback, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 @return IAsyncResult Operation status.</p>
	
	 */
	public final IAsyncResult beginForward(IConnection connection, String from, MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback, Object obj)
	{
		if (from == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (recipients == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (message == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		SmtpClientContext ctx = (SmtpClientContext)getSession().getContext(connection);
		SmtpSendOperation op = new SmtpSendOperation(ctx, MailAddress.to_MailAddress(from), recipients, message);

		return op.beginExecute(callback, obj);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	
	 */
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage message)
	{
		return beginForward(null, from, recipients, message, null, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback)
	{
		return beginForward(null, from, recipients, message, callback, null);
	}

	/** 
	 Begins an asynchronous operation to forward the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param callback The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	
	 */
	public final IAsyncResult beginForward(String from, MailAddressCollection recipients, MailMessage message,
			AsyncCallback callback, Object obj)
	{
		return beginForward(null, from, recipients, message, callback, obj);
	}

	/** 
	 Ends an asynchronous operation to forward a mail message.
	 @param asyncResult <p>Type: <strong>IAsyncResult</strong></p><p>
	 * The result class returned by the call to beginForward.
	
	 */
	public final void endForward(IAsyncResult asyncResult)
	{
		endAsync(asyncResult);
	}

	/** 
	 Forwards the specified message.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param recipients <p><strong>Recipients</strong></p><p>Type: <strong>String</strong></p><p>* The addresses of the recipient.</p>
	 * @param message <p>A MailMessage that contains the message to send.</p>
	
	
	 */
	public final void forward(IConnection connection, String from, String recipients, MailMessage message)
	{
		forward(connection, from, MailAddressCollection.to_MailAddressCollection(recipients), message);
	}
	/** 
	 Forwards the specified message.
	 @param from <p><strong>String</strong></p><p>Type: <strong>String</strong></p><p>* The address of the sender.</p>
	 * @param recipients <p><strong>Recipients</strong></p><p>Type: <strong>MailAddressCollection</strong></p><p>* The addresses of all recipients.</p>
	 * @param message <p>A MailMessage that contains the message to send.</p>
	
	
	 */
	public final void forward(IConnection connection, String from, MailAddressCollection recipients, MailMessage message)
	{
		endForward(beginForward(connection, from, recipients, message, null, null));
	}
	/** 
	 Forwards the specified message.
	 @param from Type: <strong>String</strong>.* The address of the sender.</p>
	 @param recipients <strong>Recipients</strong>. * The address of the recipient.</p>
	 @param message A MailMessage that contains the message to send.</p>
	
	
	 */
	public final void forward(String from, String recipients, MailMessage message)
	{
		forward(null, from, MailAddressCollection.to_MailAddressCollection(recipients), message);
	}

	/** 
	 Forwards the specified message.
	 @param from Type: <strong>String</strong>.* The address of the sender.</p>
	 @param recipients Type: <strong>MailAddressCollection</strong>. * The addresses of all recipients
	 @param message A MailMessage that contains the message to send.
	
	
	 */
	public final void forward(String from, MailAddressCollection recipients, MailMessage message)
	{
		forward(null, from, recipients, message);
	}

	/** 
	 Forwards the message read from a stream.
	 @param from The address of the sender.
	 @param recipients The addresses of all recipients
	 @param stream The stream that contains the message
	
	
	 */
	final void forwardFromStream(IConnection connection, String from, MailAddressCollection recipients, Stream stream)
	{
		if (recipients == null || recipients.size() == 0)
		{
			throw new AsposeInvalidOperationException("A recipient must be specified.");
		}
		if (from == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}
		if (stream == null)
		{
			throw new AsposeInvalidOperationException("Parameter can not be null");
		}
		if (getDeliveryMethod() != SmtpDeliveryMethod.Network)
		{
			throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		}

		SmtpClientContext ctx = (SmtpClientContext)getSession().getContext(connection);
		SmtpSendOperation op = new SmtpSendOperation(ctx, MailAddress.to_MailAddress(from), recipients, stream);
		op.execute();
	}

	/** 
	 Forwards the message read from a stream.
	 @param from The address of the sender
	 @param recipients The addresses of all recipients
	 @param stream The instance of Stream class
	
	
	 */
	public final void forward(IConnection connection, String from, MailAddressCollection recipients, InputStream stream)
	{
		forwardFromStream(connection, from, recipients, Stream.fromJava(stream));
	}
	/** 
	 Forwards the message read from a stream.
	 @param from The address of the sender
	 @param recipients The addresses of all recipients
	 @param stream The instance of Stream class
	
	
	 */
	final void forwardFromStream(String from, MailAddressCollection recipients, Stream stream)
	{
		forwardFromStream(null, from, recipients, stream);
	}

	/** 
	 Forwards the message read from a stream.
	 @param from The address of the sender
	 @param recipients The addresses of all recipients in MailAddressCollection format
	 @param stream The instance of Stream class
	
	
	 */
	public final void forward(String from, MailAddressCollection recipients, InputStream stream)
	{
		forwardFromStream(from, recipients, Stream.fromJava(stream));
	}

	/** 
	 Begins an asynchronous NOOP operation on an SMTP server.
	 @param connection <p>Type: <strong>IConnection</strong></p><p>
	 * The connection to the SMTP server</p>
	
	 */
	public final IAsyncResult beginNoop(IConnection connection)
	{
		return beginNoop(connection, null, null);
	}

	/** 
	 Begins an asynchronous NOOP operation on an SMTP server.
	 @param connection <p>Type: <strong>IConnection</strong></p><p>
	 * The connection to the SMTP server</p>
	 * @param callback The application-defined method that to be called when the operation is complete.
	
	 */
	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback)
	{
		return beginNoop(connection, callback, null);
	}

	/** 
	 Begins an asynchronous NOOP operation on an SMTP server.
	 @param connection <p>Type: <strong>IConnection</strong></p><p> * The connection to the SMTP server</p>
	 * @param callback The application-defined method that to be called when the operation is complete.
	 @param obj A user-defined object that qualifies or contains information about an asynchronous operation.
	
	
	 */
	public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object obj)
	{
		switch (getDeliveryMethod())
		{
			case SmtpDeliveryMethod.SpecifiedPickupDirectory:
			case SmtpDeliveryMethod.PickupDirectoryFromIis:
				throw new AsposeInvalidOperationException("This feature is not supported in current implementation");
		}

		SmtpClientContext ctx = (SmtpClientContext)getSession().getContext(connection);
		SendOkCommand cmd = new SendOkCommand(ctx);
		return cmd.beginExecute(callback, obj);
	}
	/** 
	 Begins an asynchronous NOOP operation.
	
	
	 */
	public final IAsyncResult beginNoop()
	{
		return beginNoop(null, null, null);
	}
	/** 
	 Begins an asynchronous NOOP operation.
	 @param callback The application-defined method that to be called when the operation is complete.
	
	
	 */
	public final IAsyncResult beginNoop(AsyncCallback callback)
	{
		return beginNoop(null, callback, null);
	}
	/** 
	 Begins an asynchronous NOOP operation.
	 @param callback The application-defined method that to be called when the operation is complete.
	 @param obj A user-defined object that qualifies or contains information about an asynchronous operation.
	
	
	 */
	public final IAsyncResult beginNoop(AsyncCallback callback, Object obj)
	{
		return beginNoop(null, callback, obj);
	}
	/** 
	 End asynchronous operation for beginNoop.
	 @param asyncResult <p><strong>IAsyncResult</strong></p><p>Type: <strong>IAsyncResult</strong></p><p>
	 
	 * IAsyncResult instance</p> 
	
	 */
	public final void endNoop(IAsyncResult asyncResult)
	{
		endAsync(asyncResult);
	}
	/** 
	 Performs a NOOP operation on the given connection.
	
	 */
	@Override
	public final void noop(IConnection connection)
	{
		endNoop(beginNoop(connection, null, null));
	}
	/** 
	 Performs a NOOP operation.
	
	 */
	@Override
	public final void noop()
	{
		noop(null);
	}

	/** 
	 Runs the request for the given connection and waits for it to complete.
	
	 */
	@Override
	final void connectTo(BaseConnection connection, int port)
	{
		SubmitActionRequest request = new SubmitActionRequest(connection);
		request.setPort(port);

		IAsyncResult ar = request.start();
		endNoop(ar);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery. 
	 @param message <p><strong>Message</strong></p><p>Type: <strong>MailMessage</strong></p><p>
	 * The MailMessage that contains the message to send.</p> 
	 */
	public final IAsyncResult beginSend(IConnection connection, MailMessage message)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param message <p><strong>Message</strong></p><p>Type: <strong>MailMessage</strong></p><p>
	 * The MailMessage that contains the message to send.</p>
	 * @param callback <p><strong>Callback</strong></p><p>Type: <strong>AsyncCallback</strong></p><p>
	 * The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param message <p><strong>Message</strong></p><p>Type: <strong>MailMessage</strong></p><p>
	 * The MailMessage that contains the message to send.</p>
	 * @param callback <p><strong>Callback</strong></p><p>Type: <strong>AsyncCallback</strong></p><p>
	 * The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	
	 */
	public final IAsyncResult beginSend(IConnection connection, MailMessage message, AsyncCallback callback, Object obj)
	{
		return beginSend(connection, Array.toGenericList(new MailMessage[] { message }), null, callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender</p>
	 * @param to <p><strong>To</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the recipient</p>
	 * @param subject <p><strong>Subject</strong></p><p>Type: <strong>String</strong></p><p>
	 * The subject of the mail</p>
	 * @param body <p><strong>Body</strong></p><p>Type: <strong>String</strong></p><p>
	 * The body of the mail</p> 
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject, String body)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { mailMessage }), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender</p>
	 * @param to <p><strong>To</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the recipient</p>
	 * @param subject <p><strong>Subject</strong></p><p>Type: <strong>String</strong></p><p>
	 * The subject of the mail</p>
	 * @param body <p><strong>Body</strong></p><p>Type: <strong>String</strong></p><p>
	 * The body of the mail</p>
	 * @param callback <p><strong>Callback</strong></p><p>Type: <strong>AsyncCallback</strong></p><p>
	 * The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject, String body,
			AsyncCallback callback)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { mailMessage }), null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender</p>
	 * @param to <p><strong>To</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the recipient</p>
	 * @param subject <p><strong>Subject</strong></p><p>Type: <strong>String</strong></p><p>
	 * The subject of the mail</p>
	 * @param body <p><strong>Body</strong></p><p>Type: <strong>String</strong></p><p>
	 * The body of the mail</p>
	 * @param callback <p><strong>Callback</strong></p><p>Type: <strong>AsyncCallback</strong></p><p>
	 * The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, String from, String to, String subject, String body,
			AsyncCallback callback, Object obj)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(connection, Array.toGenericList(new MailMessage[] { mailMessage }), null, callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send the specified messages to an SMTP server for delivery. 
	 @param messages <p><strong>Messages</strong></p><p></p><p>
	 * * An array of type <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p> 
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, MailMessage... messages)
	{
		return beginSend(connection, Array.toGenericList(messages), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery. 
	 @param messages <p>An enumerable set of MailMessage that contains messages to send.</p> 
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages)
	{
		return beginSend(connection, messages, null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 
	
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages, AsyncCallback callback)
	{
		return beginSend(connection, messages, null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param callback <p><strong>Callback</strong></p><p>Type: <strong>AsyncCallback</strong></p><p>
	 * The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p><strong>Obj</strong></p><p>Type: <strong>Object</strong></p><p>
	 * A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages, AsyncCallback callback, Object obj)
	{
		return beginSend(connection, messages, null, callback, obj);
	}
	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery. 
	 @param message <p>The <see cref="Aspose.Email.MailMessage"></see> that contains the message to send.</p> 
	
	
	 */
	public final IAsyncResult beginSend(MailMessage message)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param message <p>The <see cref="Aspose.Email.MailMessage"></see> that contains the message to send.
	
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param message <p>The <see cref="Aspose.Email.MailMessage"></see> that contains the message to send.
	
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p>A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	
	
	 */
	public final IAsyncResult beginSend(MailMessage message, AsyncCallback callback, Object obj)
	{
		return beginSend(null, Array.toGenericList(new MailMessage[] { message }), null, callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from An email address of sender
	 @param to An email address of recipient
	 @param subject The subject of email
	 @param body The body of email
	 @return Operation status
	
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { mailMessage }), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from An email address of sender
	 @param to An email address of recipient
	 @param subject The subject of email
	 @param body The body of email
	 @param callback The application-defined method that to be called when the send operation is complete.</p>
	 @return Operation status
	
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body, AsyncCallback callback)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { mailMessage }), null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send the specified message to an SMTP server for delivery.
	 @param from An email address of sender
	 @param to An email address of recipient
	 @param subject The subject of email
	 @param body The body of email
	 @param callback The application-defined method that to be called when the send operation is complete.</p>
	 @param obj Object Type: <strong>Object</strong></p><p>
	 
	 * A user-defined object that qualifies or contains information about an asynchronous operation.
	 @return Operation status
	
	 */
	public final IAsyncResult beginSend(String from, String to, String subject, String body, AsyncCallback callback,
			Object obj)
	{
		MailMessage mailMessage = new MailMessage(from, to, subject, body);
		return beginSend(null, Array.toGenericList(new MailMessage[] { mailMessage }), null, callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send the specified messages to an SMTP server for delivery. 
	 @param messages <p>An array of  <see cref="Aspose.Email.MailMessage"></see> that contains messages to send.</p> 
	
	
	 */
	public final IAsyncResult beginSend(MailMessage... messages)
	{
		return beginSend(null, Array.toGenericList(messages), null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of MailMessage that contains messages to send.</p> 
	
	
	 */
	public final IAsyncResult beginSend(Iterable messages)
	{
		return beginSend(null, messages, null, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of MailMessage that contains messages to send.</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 
	
	 */
	public final IAsyncResult beginSend(Iterable messages, AsyncCallback callback)
	{
		return beginSend(null, messages, null, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of MailMessage that contains messages to send.</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p>A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	 
	
	 */
	public final IAsyncResult beginSend(Iterable messages, AsyncCallback callback, Object obj)
	{
		return beginSend(null, messages, null, callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery. 
	 @param connection <p><strong>Connection</strong></p><p>Type: <strong>IConnection</strong></p><p>
	 * The connection to a Smtp mail server.</p>
	 @param messages <p>An enumerable set of  <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the Sending event.</p> 
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages, EventHandler handler)
	{
		return beginSend(connection, messages, handler, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param connection <p>The connection to a Smtp mail server.</p>
	 @param messages <p>An enumerable set of  <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the sending event.</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p> 
	
	
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages, EventHandler handler,
			AsyncCallback callback)
	{
		return beginSend(connection, messages, handler, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param connection <p><strong>Connection</strong></p><p>Type: <strong>IConnection</strong></p><p>
	 * The connection to a Smtp mail server.</p>
	 @param messages <p>An enumerable set of  <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the sending event</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p>A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	 
	
	 */
	public final IAsyncResult beginSend(IConnection connection, Iterable messages, EventHandler handler,
			AsyncCallback callback, Object obj)
	{
		if (messages == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		SmtpClientContext ctx = (SmtpClientContext)getSession().getContext(connection);
		SmtpSendOperation op = new SmtpSendOperation(ctx, messages, useTnef, handler, getDeliveryMethod(),
				getPickupDirectoryLocation());
		return op.beginExecute(callback, obj);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery. 
	 @param messages <p>An enumerable set of <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the sending event</p>
	 
	
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler handler)
	{
		return beginSend(null, messages, handler, null, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the sending event</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete</p>
	 
	
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler handler, AsyncCallback callback)
	{
		return beginSend(null, messages, handler, callback, null);
	}

	/** 
	 Begins an asynchronous operation to send messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	 * @param handler <p>The handler used to process the sending event.</p>
	 * @param callback <p>The application-defined method that to be called when the send operation is complete.</p>
	 * @param obj <p>A user-defined object that qualifies or contains information about an asynchronous operation.</p>
	 
	
	 */
	public final IAsyncResult beginSend(Iterable messages, EventHandler handler, AsyncCallback callback,
			Object obj)
	{
		return beginSend(null, messages, handler, callback, obj);
	}

	/** 
	 Ends an asynchronous operation to send a mail message.
	 @param asyncResult <p>The result class returned by the call to beginSend.</p> 
	
	
	 */
	public final void endSend(IAsyncResult asyncResult)
	{
		endAsync(asyncResult);
	}

	/** 
	 Sends the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param to <p><strong>To</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the recipient.</p>
	 * @param subject <p><strong>Subject</strong></p><p>Type: <strong>String</strong></p><p>
	 * The subject of the mail you want to send.</p>
	 * @param body <p><strong>Body</strong></p><p>Type: <strong>String</strong></p><p>
	 * The body of the mail you want to send.</p> 
	
	
	 */
	public final void send(String from, String to, String subject, String body)
	{
		send(null, Array.toGenericList(new MailMessage[] { new MailMessage(from, to, subject, body) }));
	}

	/** 
	 Sends the specified message to an SMTP server for delivery.
	 @param message <p><strong>Message</strong></p><p>Type: <strong>MailMessage</strong></p><p>
	 * A MailMessage that contains the message to send.</p> 
	
	
	 */
	@Override
	public final void send(MailMessage message)
	{
		send(null, Array.toGenericList(new MailMessage[] { message }));
	}

	/** 
	 Sends one or more messages to an SMTP server for delivery.
	 @param messages <p><strong>Messages</strong></p><p></p><p>
	 * An array of type <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p> 
	
	
	 */
	public final void send(MailMessage... messages)
	{
		send(null, Array.toGenericList(messages));
	}

	/** 
	 Sends one or more messages to an SMTP server for delivery.
	 @param messages <p><strong>MailMessageCollection</strong></p><p></p><p>
	 * An enumerable set of type <see cref="Aspose.Email.MailMessageCollection"></see> class that contains messages to send.</p> 
	
	 */
	public final void send(MailMessageCollection messages)
	{
		send((IConnection)null, (Iterable)messages);
	}
	/** 
	 Sends messages to an SMTP server for delivery.
	 @param messages <p><strong>Messages</strong></p><p></p><p>
	 * An enumerable set of type <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p> 
	
	 */
	public final void send(Iterable messages)
	{
		send(null, messages);
	}
	/** 
	 Sends the specified message to an SMTP server for delivery.
	 @param from <p><strong>From</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the sender.</p>
	 * @param to <p><strong>To</strong></p><p>Type: <strong>String</strong></p><p>
	 * The address of the recipient.</p>
	 * @param subject <p><strong>Subject</strong></p><p>Type: <strong>String</strong></p><p>
	 * The subject of the mail you want to send.</p>
	 * @param body <p><strong>Body</strong></p><p>Type: <strong>String</strong></p><p>
	 * The body of the mail you want to send.</p> 
	
	
	 */
	public final void send(IConnection connection, String from, String to, String subject, String body)
	{
		send(connection, Array
				.toGenericList(new MailMessage[] { new com.aspose.email.MailMessage(from, to, subject, body) }));
	}

	/** 
	 Sends the specified message to an SMTP server for delivery.
	 @param message <p>The <see cref="Aspose.Email.MailMessage"></see> that contains the message to send.</p> 
	
	
	 */
	public final void send(IConnection connection, MailMessage message)
	{
		send(connection, Array.toGenericList(new MailMessage[] { message }));
	}

	/** 
	 Sends one or more messages to an SMTP server for delivery.
	 @param messages <p>An array of type <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p>
	
	
	 */
	public final void send(IConnection connection, MailMessage... messages)
	{
		send(connection, Array.toGenericList(messages));
	}

	/** 
	 Sends one or more messages to an SMTP server for delivery.
	 @param messages <p>An enumerable set of type <see cref="Aspose.Email.MailMessageCollection"></see> class that contains messages to send.</p> 
	
	
	 */
	public final void send(IConnection connection, MailMessageCollection messages)
	{
		send(connection, (Iterable)messages);
	}

	/** 
	 Sends one or more messages to an SMTP server for delivery.
	 @param messages <p><strong>Messages</strong></p><p>An enumerable set of type <see cref="Aspose.Email.MailMessage"></see> class that contains messages to send.</p> 
	
	
	 */
	public final void send(IConnection connection, Iterable messages)
	{
		endSend(beginSend(connection, messages, null, null, null));
	}
}
