/*
 * Checks an email address in two stages: syntax, by parsing it into a MailAddress, then domain, by
 * resolving the address's host through InetAddress. validate runs the syntax stage, stops there
 * when policy is 0 or the syntax code is nonzero, and otherwise replaces the result with the
 * domain check. Results pass through one-element arrays used as out-parameters. Code 0 means
 * success, -1 a syntax failure and -2 a domain failure.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
 The class for validating emails.

*/
public final class EmailValidator
{
	private int timeout;
	private String[] dnsServers;

	/** 
	 Gets or sets the custom DNS Servers

	*/
	public final String[] getDnsServers()
	{
		return dnsServers;
	}

	public final void setDnsServers(String[] value)
	{
		dnsServers = value;
	}

	/** 
	 Timeout for a mail exchange search

	*/
	public final int getTimeout()
	{
		return timeout;
	}

	public final void setTimeout(int value)
	{
		timeout = value;
	}

	/**
	 * Returns at most one host name; an unknown host gives an empty array instead of an exception.
	 */
	private String[] resolveHostNames(String host, int timeout)
	{
		try
		{
			InetAddress inetAddress = InetAddress.getByName(host);
			String hostName = inetAddress.getHostName();
			return new String[] { hostName };
		}
		catch (UnknownHostException e)
		{
			return new String[0];
		}
	}

	/**
	 * A FormatException while parsing gives code -1. Otherwise the code is 0, unless the event
	 * args ask to skip, in which case their own result is returned.
	 */
	private ValidationResult validateSyntax(String address, MailAddress[] out_targetAddress)
	{
		out_targetAddress[0] = null;
		try
		{
			SyntaxValidatingEventArgs args = new SyntaxValidatingEventArgs(address);
			out_targetAddress[0] = new MailAddress(address);
			args = (new SyntaxValidatingEventArgs[]{ args })[0];

			if (args.getSkip())
				return args.getResult();
			else
				return new ValidationResult(0);
		}
		catch (FormatException ex)
		{
			return new ValidationResult(-1);
		}
	}

	/**
	 * When the args ask to skip, their server list and result pass through unchanged. Otherwise an
	 * empty resolution gives -2, and any runtime exception is caught and returned as -2 with that
	 * exception attached.
	 */
	private ValidationResult validateDomain(String address, MailAddress targetAddress, String[] [] out_exchangeServers)
	{
		out_exchangeServers[0] = null;
		try
		{
			DomainValidatingEventArgs args = new DomainValidatingEventArgs(address, targetAddress);
			args = (new DomainValidatingEventArgs[]{ args })[0];

			if (args.getSkip())
			{
				out_exchangeServers[0] = args.getMailExchangeServers();
				return args.getResult();
			}
			out_exchangeServers[0] = resolveHostNames(targetAddress.getHost(), timeout);
			if (out_exchangeServers[0] == null || out_exchangeServers[0].length <= 0)
				return new ValidationResult(-2, new AsposeException(ByteStringDecoder.decode(new byte[]{})));

			return new ValidationResult(0);
		}
		catch (RuntimeException ex)
		{
			return new ValidationResult(-2, ex);
		}
	}

	/** 
	 The method for validating emails with concrete policy.
	 @param mailAddress Mail address being validating.
	 @param policy Multiple value from ValidationPolicies.
	 @param result ValidationResult
	*/
	public final void validate(String mailAddress, int policy, ValidationResult[] result)
	{
		MailAddress[] targetAddress = new MailAddress[1];
		result[0] = validateSyntax(mailAddress, targetAddress);

		// Policy 0 stops after the syntax check; any other value, such as the overload's 1, goes
		// on to the domain check.
		if (0 == policy)
			return;

		if (result[0].getReturnCode() != 0)
			return;

		String[] exchangeServers = null;
		result[0] = validateDomain(mailAddress, targetAddress[0], new String[][] {exchangeServers } );
	}

	/** 
	 The method for validating emails.
	 @param mailAddress Mail address being validating.
	 @param result ValidationResult
	*/
	public final void validate(String mailAddress, ValidationResult[] result)
	{
		validate(mailAddress, 1, result);
	}
}
