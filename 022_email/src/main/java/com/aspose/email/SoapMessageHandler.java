/*
 * Sends a SOAP request for a MessageSigner context and returns the parsed reply. The send method
 * copies the context's request and response header pairs onto the message and adds credential
 * headers: Base64 user:password for named users, plus a bearer-style token for
 * OAuthNetworkCredential. It then calls the context endpoint. With a request log set, the request
 * text, the sent headers, the response text and the response headers are appended in that order.
 * The connection factory is created once and reused, and each send opens and closes its own
 * connection.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

class SoapMessageHandler implements SoapClient
{
	private MessageSigner context;

	public SoapMessageHandler(MessageSigner context)
	{
		this.context = context;
	}

	@Override
	public void release()
	{
	}

	/**
	 * Created lazily by the first createConnection call and reused afterwards.
	 */
	javax.xml.soap.SOAPConnectionFactory connectionFactory = null;

	public javax.xml.soap.SOAPConnection createConnection() throws UnsupportedOperationException, javax.xml.soap.SOAPException
	{
		if (connectionFactory == null)
			connectionFactory = javax.xml.soap.SOAPConnectionFactory.newInstance();

		return connectionFactory.createConnection();
	}

	private String buildAuthHeader(ICredentials credentials)
	{
		NetworkCredential netCred = (NetworkCredential)credentials;
		String domain = "";

		if (netCred.getDomain() != null)
			domain = netCred.getDomain();

		domain = domain.equals("") ? domain : domain + "\\";
		String userName = domain + netCred.getUserName();
		String userPassword = netCred.getPassword();

		try
		{
			return Base64Encoder.encode((userName + ":" + userPassword).getBytes(StringDecoder.charset(new byte[] {})));
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new AsposeException(e);
		}
	}

	/**
	 * Null credentials, or a null or empty user name, count as anonymous, so no Base64 header is
	 * added.
	 */
	private boolean isAnonymous(ICredentials credentials)
	{
		if (credentials == null)
			return true;

		NetworkCredential netCred = (NetworkCredential)credentials;
		return (netCred.getUserName() == null || netCred.getUserName().equals(""));
	}

	@Override
	public javax.xml.soap.SOAPMessage send(javax.xml.soap.SOAPMessage message) throws javax.xml.soap.SOAPException, java.io.IOException
	{
		javax.xml.soap.SOAPMessage soapMessage = message;

		// With logging on, the request is serialized once for the log and re-parsed, so the header
		// edits below go to that copy and not to the caller's message.
		if (context.getRequestLog() != null)
		{
			String msgText = readMessageText(message);
			context.appendLog(msgText, false);
			soapMessage = javax.xml.soap.MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(msgText.getBytes(StringDecoder.charset(new byte[] {}))));
		}

		if (context.getRequestHeaders() != null)
		{
			// Each pair first removes any header of that name, so the configured value replaces
			// earlier ones rather than adding a duplicate.
			for (KeyValuePair<String, String> headerNv : context.getRequestHeaders())
			{
				soapMessage.getMimeHeaders().removeHeader(headerNv.getKey());
				soapMessage.getMimeHeaders().addHeader(headerNv.getKey(), headerNv.getValue());

				// When both key and value equal the StringDecoder string, an extra header carrying
				// a fresh GUID is added.
				if (StringDecoder.charset(new byte[] {}).equals(headerNv.getKey()) && StringDecoder.charset(new byte[] {}).equals(headerNv.getValue()))
					soapMessage.getMimeHeaders().addHeader(StringDecoder.charset(new byte[] {}), GuidGenerator.newGuid().toString());
			}
		}

		if (context.getResponseHeaders() != null)
		{
			// Response-header pairs are also applied to the outgoing message, with the same
			// replace-by-name rule.
			for (KeyValuePair<String, String> headerNv : context.getResponseHeaders())
			{
				soapMessage.getMimeHeaders().removeHeader(headerNv.getKey());
				soapMessage.getMimeHeaders().addHeader(headerNv.getKey(), headerNv.getValue());
			}
		}

		// Opened before the try, so a failure here leaves nothing to close; the finally block
		// closes it on success or exception.
		javax.xml.soap.SOAPConnection soapConnection = createConnection();
		try
		{
			if (!isAnonymous(context.credentials))
				soapMessage.getMimeHeaders().addHeader(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {}) + buildAuthHeader(context.credentials));

			if (context.credentials != null && context.credentials instanceof OAuthNetworkCredential)
			{
				OAuthNetworkCredential oSoapNC = (OAuthNetworkCredential)context.credentials;
				String soapKey = oSoapNC.getAccessToken();

				// A token provider, when present, overrides the stored access token.
				if (oSoapNC.getTokenProvider() != null)
					soapKey = oSoapNC.getTokenProvider().getAccessToken().getToken();

				// Removing first leaves exactly one value for this header.
				soapMessage.getMimeHeaders().removeHeader(StringDecoder.charset(new byte[] {}));
				soapMessage.getMimeHeaders().addHeader(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {}) + soapKey);
			}

			// Logged after the credential headers are set, so the log shows the headers actually
			// sent.
			if (context.getRequestLog() != null)
				context.appendLog(flattenHeaders(soapMessage.getMimeHeaders()), false);

			javax.xml.soap.SOAPMessage response = soapConnection.call(soapMessage, context.getEndpoint());
			// The reply is rebuilt from this rewritten text, not returned as received.
			String responseText = readMessageText(response).replaceAll(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {}));

			if (context.getRequestLog() != null)
			{
				context.appendLog(responseText, true);
				context.appendLog(flattenHeaders(response.getMimeHeaders()), true);
			}

			return javax.xml.soap.MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(responseText.getBytes(StringDecoder.charset(new byte[] {}))));
		}
		finally
		{
			soapConnection.close();
		}
	}

	/**
	 * Appends name, separator, value and terminator for each header; no headers yields "".
	 */
	private String flattenHeaders(javax.xml.soap.MimeHeaders headers)
	{
		String text = "";

		java.util.Iterator hdrIterator = headers.getAllHeaders();
		while (hdrIterator.hasNext())
		{
			javax.xml.soap.MimeHeader hdr = (javax.xml.soap.MimeHeader)hdrIterator.next();
			text += hdr.getName() + StringDecoder.charset(new byte[] {}) + hdr.getValue() + StringDecoder.charset(new byte[] {});
		}

		return text;
	}

	/**
	 * Serializes the whole message through writeTo into memory, then decodes the bytes with the
	 * StringDecoder charset.
	 */
	private String readMessageText(javax.xml.soap.SOAPMessage message) throws javax.xml.soap.SOAPException, java.io.IOException
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		message.writeTo(baos);
		return new String(baos.toByteArray(), StringDecoder.charset(new byte[] {}));
	}
}
