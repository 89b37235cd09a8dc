package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.net.AuthMethodInfo;
import com.aspose.email.internal.net.DnsUtils;
import com.aspose.email.internal.net.NetworkEndPoint;
import com.aspose.email.internal.remoting.DelegateAsyncResult;
import com.aspose.email.internal.sockets.Socket;
import com.aspose.email.internal.text.Formatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Event;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.FormatException;

/**
 * <p>Represents the email validator class.</p>
*/
public final class EmailValidator
{
	
	private int timeout;
	
	/**
	 * Gets or sets the DNS servers.
	 *
	 * @return The DNS servers
	*/
	public final String[] getDnsServers()
	{
		return dnsServers;
	}
	/**
	 * Gets or sets the DNS servers.
	 *
	 * @param value The DNS servers.
	*/
	public final void setDnsServers(String[] value)
	{
		dnsServers = value;
	}
	private String[] dnsServers;
	
	/**
	 * Gets or sets the timeout.
	 *
	 * @return The timeout
	*/
	public final int getTimeout()
	{
		return timeout;
	}
	/**
	 * Gets or sets the timeout.
	 *
	 * @param value The value of timeout.
	*/
	public final void setTimeout(int value)
	{
		timeout = value;
	}
	
	/**
	 * Initializes a new instance of the EmailValidator class.
	*/
	public EmailValidator()
	{
		resolver = new ResolverCache();
	}
	
	private void raiseSyntaxValidating(SyntaxValidatingEventArgs[] e)
	{
		if (syntaxValidatingHandler != null)
		{
			syntaxValidatingHandler.invoke(this, e[0]);
		}
	}
	
	SyntaxValidatingEventHandler syntaxValidatingHandler;
	
	/**
	 * Notifies when the email address syntax is being validated.
	*/
	public final Event SyntaxValidating = new SyntaxValidatingEvent(this);
	
	private void raiseDomainValidating(DomainValidatingEventArgs[] e)
	{
		if (domainValidatingHandler != null)
		{
			domainValidatingHandler.invoke(this, e[0]);
		}
	}
	
	DomainValidatingEventHandler domainValidatingHandler;
	
	/**
	 * Notifies when the email domain is being validated.
	*/
	public final Event DomainValidating = new DomainValidatingEvent(this);
	
	private void raiseMailServerValidating(MailServerValidatingEventArgs[]
	e)
	{
		if (mailServerValidatingHandler != null)
		{
			mailServerValidatingHandler.invoke(this, e[0]);
		}
	}
	
	MailServerValidatingEventHandler mailServerValidatingHandler;
	
	/**
	 * Notifies when the mail server is being validated.
	*/
	public final Event MailServerValidating = new MailServerValidatingEvent(this);
	
	private String[] queryMxRecords(String[] dnsServers, String host, int
	timeout)
	{
		return resolver.getValuesWithFallback(dnsServers, host, timeout);
	}
	
	private String[] queryDefaultMxRecords(String host, int timeout)
	{
		return resolver.resolveAddress(host, timeout);
	}
	
	private static boolean isNonEmpty(String val)
	{
		return Formatter.isMatch(val, XorStringDecoder.decode(new byte[] {}));
	}
	
	private AuthMethodInfo[] parseMailExchangers(String exchanger)
	{
		try
		{
			return new AuthMethodInfo[] { AuthMethodInfo.parse(exchanger)
			};
		}
		catch (FormatException ex)
		{
			return DnsUtils.getHostEntry(exchanger).getAddressList();
		}
		
	}
	
	private boolean probeSmtpServer(String email, String[] exchangers, RuntimeException[] error)
	{
		error[0] = null;
		int[] ports = new int[] { 25, 587 };
		byte[] buffer = new byte[1024];
		for (String exchanger : exchangers)
		{
			for (int port : ports)
			{
				
				// Create a TCP/IP  socket.
				Socket socket = new Socket(2, 1, 6);
				try
				{
					if (timeout != 0 && timeout > 0)
					{
						// Socket-level receive timeout.
						socket.setSocketOption(65535, 4102, timeout);
					}
					AuthMethodInfo[] mailExchangerParsed = parseMailExchangers(exchanger);
					
					socket.connect(new NetworkEndPoint(mailExchangerParsed[0], port));
					
					if (clientHostName == null)
					{
						clientHostName = DnsUtils.getHostName();
					}
					int length = socket.receive(buffer);
					String ehloResponse =
					EncodingHelper.getInstance().getString(buffer, 0, length);
					if (!isNonEmpty(ehloResponse))
					{
						return false;
					}
					else if
					(!StringUtils.startsWith(ehloResponse, XorStringDecoder.decode(new
					byte[] {})))
					{
						return false;
					}
					socket.send(EncodingHelper.getInstance().getBytes(
					StringUtils.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { clientHostName })));
					length = socket.receive(buffer);
					ehloResponse = EncodingHelper.getInstance().getString(buffer, 0, length);
					if (!isNonEmpty(ehloResponse))
					{
						return false;
					}
					socket.send(EncodingHelper.getInstance()
							.getBytes(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
											new Object[] {})));
					length = socket.receive(buffer);
					ehloResponse = EncodingHelper.getInstance().getString(buffer, 0, length);
					if (!isNonEmpty(ehloResponse))
					{
						return false;
					}
					socket.send(EncodingHelper.getInstance()
							.getBytes(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
											new Object[] { email })));
					length = socket.receive(buffer);
					ehloResponse = EncodingHelper.getInstance().getString(buffer, 0, length);
					if (!isNonEmpty(ehloResponse))
					{
						return false;
					}
					
					socket.send(EncodingHelper.getInstance().getBytes(
					XorStringDecoder.decode(new byte[] {})));
					error[0] = null;
					return true;
				}
				catch (RuntimeException ex)
				{
					error[0] = ex;
				}
				finally
				{
					socket.close();
				}
				
			}
			
		}
		return false;
	}
	
	private final ResolverCache resolver;
	private String clientHostName;
	
	private ValidationResult validateSyntax(String email, MailAddress[]
	 address)
	{
		address[0] = null;
		try
		{
			SyntaxValidatingEventArgs args = new
			SyntaxValidatingEventArgs(email);
			address[0] = new MailAddress(email);
			SyntaxValidatingEventArgs[] wrapper = { args };
			raiseSyntaxValidating(wrapper);
			args = wrapper[0];
			
			if (args.getSkip())
			{
				return args.getResult();
			}
		}
		catch (FormatException ex)
		{
			return new ValidationResult(-1);
		}
		return new ValidationResult(0);
	}
	
	private ValidationResult validateDomain(String email, MailAddress
	address, String[][] exchangers)
	{
		exchangers[0] = null;
		try
		{
			DomainValidatingEventArgs args = new
			DomainValidatingEventArgs(email, address);
			DomainValidatingEventArgs[] wrapper = { args };
			raiseDomainValidating(wrapper);
			args = wrapper[0];
			if (args.getSkip())
			{
				exchangers[0] = args.getMailExchangeServers();
				return args.getResult();
			}
			if (dnsServers != null && dnsServers.length > 0)
			{
				exchangers[0] = queryMxRecords(dnsServers, address.getHost(),
				timeout);
			}
			else
			{
				exchangers[0] = queryDefaultMxRecords(address.getHost(),
				timeout);
			}
			if (exchangers[0] == null || exchangers[0].length <= 0)
			{
				return new
				ValidationResult(-2, new
				AsposeException(XorStringDecoder.decode(new byte[] {})));
			}
		}
		catch (RuntimeException ex)
		{
			return new ValidationResult(-2,
			ex);
		}
		return new ValidationResult(0);
	}
	
	private ValidationResult validateMailServer(String email, MailAddress
	address, String[] exchangers)
	{
		try
		{
			MailServerValidatingEventArgs args = new
			MailServerValidatingEventArgs(email, address, exchangers);
			MailServerValidatingEventArgs[] wrapper = { args };
			raiseMailServerValidating(wrapper);
			args = wrapper[0];
			if (args.getSkip())
			{
				return args.getResult();
			}
			if (exchangers != null && exchangers.length > 0)
			{
				boolean probeSuccess = false;
				RuntimeException[] error = { null };
				probeSuccess = probeSmtpServer(email, exchangers, error);
				RuntimeException exception = error[0];
				if (!probeSuccess)
				{
					return new
					ValidationResult(-3,
					exception);
				}
			}
			else
			{
				return new
				ValidationResult(-3, new
				AsposeException(XorStringDecoder.decode(new byte[] {})));
				
			}
		}
		catch (RuntimeException ex)
		{
			return new ValidationResult(-3,
			ex);
		}
		return new ValidationResult(0);
	}
	
	/**
	 * Validates the specified email, with an optional validation level.
	 *
	 * @param email The email to validate.
	 * @param validationLevel The validation level to perform.
	 * @param result A ValidationResult which holds the outcome of this method's validation checks, if an error occurs it will be reflected in this object.
	*/
	public final void validate(String email, int validationLevel, ValidationResult[] result)
	{
		// Syntax validation
		MailAddress[] address = new MailAddress[] { null };
		result[0] = validateSyntax(email, address);
		MailAddress mailAddress = address[0];
		
		if (validationLevel == 0)
			return;
		
		if (result[0].getReturnCode() != 0)
			return;
		
		// Domain validation
		String[][] exchangers = new String[][] { null };
		result[0] = validateDomain(email, mailAddress, exchangers);
		String[] dnsServers2 = exchangers[0];
		if (result[0].getReturnCode() != 0)
			return;
		
		if (1 == validationLevel)
			return;
		
		result[0] = validateMailServer(email, mailAddress, dnsServers2);
	}
	
	/**
	 * Validates the specified email using a default validation level.
	 *
	 * @param email The email to be validated.
	 * @param result A ValidationResult which holds the outcome of this method's validation checks, if an error occurs it will be reflected in this object.
	*/
	public final void validate(String email, ValidationResult[] result)
	{
		validate(email, 1, result);
	}
	
	/**
	 * Begins an asynchronous validation of the specified email address.
	 *
	 * @param email The email.
	 * @param validationLevel The validation level.
	 * @param result A ValidationResult which holds the outcome of this method's validation checks, if an error occurs it will be reflected in this object.
	 * @param asyncCallback IAsyncResult object providing status of the call.
	 * @param state User state object.
	 *
	 * @return com.aspose.email.system.IAsyncResult object.
	*/
	public final IAsyncResult beginValidate(String email, int
	validationLevel, ValidationResult[] result, AsyncCallback asyncCallback, Object state)
	{
		ValidatorCallback validateDelegate = new ValidatorCallback(this);
		return validateDelegate.beginInvoke(email, validationLevel, result,
		asyncCallback, state);
	}
	
	/**
	 * Ends an asynchronous validation of the specified email address.
	 *
	 * @param result A ValidationResult which holds the outcome of this method's validation checks, if an error occurs it will be reflected in this object.
	 * @param asyncResult com.aspose.email.system.IAsyncResult object.
	*/
	public final void endValidate(ValidationResult[] result, IAsyncResult asyncResult)
	{
		ValidateDelegate callback = (ValidateDelegate)((DelegateAsyncResult)
		asyncResult).getAsyncDelegate();
		callback.endInvoke(result, asyncResult);
	}
	
}
