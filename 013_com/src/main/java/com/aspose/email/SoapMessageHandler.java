/*
 * Sends SOAP requests for an Exchange service over a SOAPConnection and returns the reply. send
 * optionally reparses the request from its logged text, then applies custom headers, impersonation
 * headers and credential headers, calls the service URL, and rebuilds the reply from its edited
 * string form. The connection factory is created once and reused, while each send opens one
 * connection and closes it in a finally block. collectHeaders and messageToString produce the text
 * written to the service log.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;

class SoapMessageHandler implements SoapSender
{
	private ExchangeServiceBase service;

	public SoapMessageHandler(ExchangeServiceBase service)
	{
		this.service = service;
	}

	/**
	 * The factory is built on the first call and kept, so later calls only open a new connection.
	 */
	public SOAPConnection createConnection() throws UnsupportedOperationException, SOAPException
	{
		if (connectionFactory == null)
			connectionFactory = SOAPConnectionFactory.newInstance();
		return connectionFactory.createConnection();
	}

	SOAPConnectionFactory connectionFactory = null;

	private String buildBasicAuth(ICredentials cred)
	{
		NetworkCredential userCreds = (NetworkCredential) cred;
		String userDomain = (userCreds.getDomain() == null ? "" : userCreds.getDomain());
		String userName = (userDomain.equals("") ? "" : userDomain + "\\") + userCreds.getUserName();
		String userPass = userCreds.getPassword();
		{

			try
			{
				return com.aspose.email.internal.b.Base64.toBase64String((userName + ":" + userPass).getBytes(ResourceStringDecoder.decode(new byte[]
																			  {})));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new AsposeException(e);
			}
		}
	}

	/**
	 * Null credentials, or a NetworkCredential whose user name is null or empty, count as
	 * anonymous.
	 */
	private boolean isAnonymous(ICredentials credentials)
	{
		boolean result;
		if (credentials == null)
			result = true;
		else
		{
			NetworkCredential cred = (NetworkCredential) credentials;
			result = cred.getUserName() == null || cred.getUserName().equals("");
		}
		return result;
	}

	@Override
	public javax.xml.soap.SOAPMessage send(javax.xml.soap.SOAPMessage msg) throws SOAPException, IOException

	{

		// Without a logger the header changes below are made on the caller's own message; with
		// one, they go to a copy reparsed from the logged text.
		javax.xml.soap.SOAPMessage msgToSend = msg;

		if (service.getLogger() != null)
		{
			String msgLogString = messageToString(msg);
			service.logMessage(msgLogString, false);
			msgToSend = MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(msgLogString.getBytes(ResourceStringDecoder.decode(new byte[]
																																					 {}))));
		}

		if (service.getHeaders() != null)
		{
			// Each custom header replaces any header of the same name. When both key and value
			// equal fixed decoded strings, one extra header carrying a fresh BinaryValue string is
			// added.
			for (KeyValuePair kvp : service.getHeaders())
			{
				msgToSend.getMimeHeaders().removeHeader((String) kvp.getKey());
				msgToSend.getMimeHeaders().addHeader((String) kvp.getKey(), (String) kvp.getValue());
				if (ResourceStringDecoder.decode(new byte[]
													   {}).equals(kvp.getKey()) && ResourceStringDecoder.decode(new byte[]
																														  {}).equals(kvp.getValue()))
				{
					msgToSend.getMimeHeaders().addHeader(ResourceStringDecoder.decode(new byte[]
																							{}), BinaryValue.newValue().toString());
				}
			}
		}

		if (service.getImpersonationHeaders() != null)
		{
			// Applied after the custom headers, so an impersonation header wins on a shared name.
			for (KeyValuePair kvp : service.getImpersonationHeaders())
			{
				msgToSend.getMimeHeaders().removeHeader((String) kvp.getKey());
				msgToSend.getMimeHeaders().addHeader((String) kvp.getKey(), (String) kvp.getValue());
			}
		}

		SOAPConnection connection = createConnection();

		try
		{
			// Basic Authentication
			if (!isAnonymous(service.credentials))
			{
				// addHeader appends, so an existing header of this name stays alongside the new
				// one.
				msgToSend.getMimeHeaders().addHeader(ResourceStringDecoder.decode(new byte[]
																						{}), ResourceStringDecoder.decode(new byte[]
																																		{}) + buildBasicAuth(service.credentials));
			}

			// OAuth access token
			if ((service.credentials != null) && (service.credentials instanceof OAuthNetworkCredential))
			{
				// When a token provider is set, it is asked for a token on every send and takes
				// precedence over the stored access token.
				String accessToken = ((OAuthNetworkCredential) service.credentials).getAccessToken();
				if (((OAuthNetworkCredential) service.credentials).getTokenProvider() != null)
				{
					accessToken = ((OAuthNetworkCredential) service.credentials).getTokenProvider().getAccessToken().getToken();
				}
				msgToSend.getMimeHeaders().removeHeader(ResourceStringDecoder.decode(new byte[]
																							   {}));
				msgToSend.getMimeHeaders().addHeader(ResourceStringDecoder.decode(new byte[]
																							{}), ResourceStringDecoder.decode(new byte[]
																																		{}) + accessToken);
			}

			if (service.getLogger() != null)
			{
				service.logMessage(collectHeaders(msgToSend.getMimeHeaders()), false);
			}

			javax.xml.soap.SOAPMessage answer = connection.call(msgToSend, service.getServiceUrl());
			// replaceAll treats the decoded pattern as a regular expression, and the returned
			// message is reparsed from this edited text, not from the raw reply.
			String stringToLog = messageToString(answer).replaceAll(ResourceStringDecoder.decode(new byte[]
																										{}), ResourceStringDecoder.decode(new byte[]
																																								{}));

			if (service.getLogger() != null)
			{
				service.logMessage(stringToLog, true);
				service.logMessage(collectHeaders(answer.getMimeHeaders()), true);
			}

			answer = MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(stringToLog.getBytes(ResourceStringDecoder.decode(new byte[]
																																						{}))));

			return answer;
		}
		finally
		{
			// Runs even when the call or parsing throws, so each send releases its connection.
			connection.close();
		}

	}

	@Override
	public void close()
	{
	}

	/**
	 * Appends name, decoded separator, value and decoded terminator for each header in iterator
	 * order; no headers give an empty string.
	 */
	private String collectHeaders(javax.xml.soap.MimeHeaders headers)
	{
		String conversationString = "";
		java.util.Iterator i = headers.getAllHeaders();
		while (i.hasNext())
		{
			javax.xml.soap.MimeHeader headerHolder = (javax.xml.soap.MimeHeader) i.next();
			String headerValue = headerHolder.getValue();
			// Credentials are kept out of the log.
			if ("Authorization".equalsIgnoreCase(headerHolder.getName()))
				headerValue = "***";
			conversationString += headerHolder.getName() + ResourceStringDecoder.decode(new byte[]
																							  {}) + headerValue + ResourceStringDecoder.decode(new byte[]
																																								 {});
		}
		return conversationString;
	}

	private String messageToString(javax.xml.soap.SOAPMessage msg) throws SOAPException, IOException
	{
		java.io.ByteArrayOutputStream byteStream = new java.io.ByteArrayOutputStream();
		msg.writeTo(byteStream);
		return new String(byteStream.toByteArray(), ResourceStringDecoder.decode(new byte[]
																						   {}));
	}
}
