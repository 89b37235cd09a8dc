/*
 * Sends a SOAP message to the context's endpoint and returns the reply rebuilt as a new message.
 * When the context has a log, the outgoing message is turned into text, logged and parsed again,
 * and the response text and headers are logged after the call. Headers from the context replace
 * any header of the same name, and credential headers are added only after the outgoing headers
 * are logged. Each call opens a new connection from a factory that is created once and kept, and
 * the connection is closed in a finally block even when the call fails.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapTransport implements SoapTransformer
{
	private RegexMatch context;

	public SoapTransport(RegexMatch context)
	{
		this.context = context;
	}

	/**
	 * Created on the first getConnection call and reused by later calls; each call still gets a
	 * fresh connection.
	 */
	SOAPConnectionFactory connectionFactory = null;

	public SOAPConnection getConnection() throws UnsupportedOperationException, SOAPException
	{
		if (this.connectionFactory == null)
		{
			this.connectionFactory = SOAPConnectionFactory.newInstance();
		}

		return this.connectionFactory.createConnection();
	}

	private String encodeCredentials(ICredentials credentials)
	{
		NetworkCredential credential = (NetworkCredential)credentials;
		String domain = credential.getDomain() == null ? "" : credential.getDomain();
		// A null domain counts as empty; for domain "CORP" and user "ann" the name becomes
		// CORP\ann, and without a domain it stays "ann".
		String userName = (!domain.equals("") ? domain + "\\" : "") + credential.getUserName();
		String password = credential.getPassword();

		try
		{
			// User name and password are joined with a colon before encoding; a missing charset is
			// rethrown wrapped in AsposeException.
			String encoded = Base64Encoder.encode((userName + ":" + password).getBytes(ByteStringHelper.decode(new byte[]{})));
			return encoded;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AsposeException(e);
		}
	}

	/**
	 * Null credentials, or a null or empty user name, mean no encoded credential header is added;
	 * non-null credentials must be a NetworkCredential or the cast fails.
	 */
	private boolean isAnonymous(ICredentials credentials)
	{
		if (credentials == null)
		{
			return true;
		}
		else
		{
			NetworkCredential credential = (NetworkCredential)credentials;
			return credential.getUserName() == null || credential.getUserName().equals("");
		}
	}

	@Override
	public SOAPMessage transform(SOAPMessage message) throws SOAPException, IOException
	{
		if (this.context.getLog() != null)
		{
			String content = this.messageToString(message);
			this.context.writeLog(content, false);
			// Later header changes apply to this reparsed copy, not to the message the caller
			// passed in.
			message = MessageFactory.newInstance().createMessage((MimeHeaders)null, new ByteArrayInputStream(content.getBytes(ByteStringHelper.decode(new byte[]{}))));
		}

		Iterator iterator;
		KeyValuePair pair;
		if (this.context.getHeaders() != null)
		{
			iterator = this.context.getHeaders().iterator();
			while (iterator.hasNext())
			{
				pair = (KeyValuePair)iterator.next();
				message.getMimeHeaders().removeHeader((String)pair.getKey());
				message.getMimeHeaders().addHeader((String)pair.getKey(), (String)pair.getValue());
				// When a pair's key and value both match fixed strings, one more header is added
				// whose value is a new GUID for each request.
				if (ByteStringHelper.decode(new byte[]{}).equals(pair.getKey()) && ByteStringHelper.decode(new byte[]{}).equals(pair.getValue()))
				{
					message.getMimeHeaders().addHeader(ByteStringHelper.decode(new byte[]{}), GuidGenerator.newGuid().toString());
				}
			}
		}

		if (this.context.getExtraHeaders() != null)
		{
			// The addHeader call sits in the loop's update clause, so each pair is first removed
			// and then added, giving the same replace step as the loop above.
			for (iterator = this.context.getExtraHeaders().iterator(); iterator.hasNext(); message.getMimeHeaders().addHeader((String)pair.getKey(), (String)pair.getValue()))
			{
				pair = (KeyValuePair)iterator.next();
				message.getMimeHeaders().removeHeader((String)pair.getKey());
			}
		}

		SOAPConnection connection = this.getConnection();
		SOAPMessage response;
		try
		{
			// headers are logged before the credential headers are added
			if (this.context.getLog() != null)
			{
				this.context.writeLog(this.headersToString(message.getMimeHeaders()), false);
			}

			if (!this.isAnonymous(this.context.credentials))
			{
				message.getMimeHeaders().addHeader(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}) + this.encodeCredentials(this.context.credentials));
			}

			if (this.context.credentials != null && this.context.credentials instanceof OAuthNetworkCredential)
			{
				OAuthNetworkCredential credential = (OAuthNetworkCredential)this.context.credentials;
				String accessToken = credential.getAccessToken();
				// A token provider wins over the stored access token and is asked for a token on
				// every call.
				if (credential.getTokenProvider() != null)
				{
					accessToken = credential.getTokenProvider().getAccessToken().getToken();
				}

				// Any header of this name is removed first, so exactly one copy carries the token.
				message.getMimeHeaders().removeHeader(ByteStringHelper.decode(new byte[]{}));
				message.getMimeHeaders().addHeader(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}) + accessToken);
			}

			response = connection.call(message, this.context.getEndpoint());
			// The response text goes through a regex replacement before it is logged and parsed
			// again.
			String responseText = this.messageToString(response).replaceAll(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
			if (this.context.getLog() != null)
			{
				this.context.writeLog(responseText, true);
				this.context.writeLog(this.headersToString(response.getMimeHeaders()), true);
			}

			// The caller gets a message parsed from the edited text, not the raw response object.
			SOAPMessage result = MessageFactory.newInstance().createMessage((MimeHeaders)null, new ByteArrayInputStream(responseText.getBytes(ByteStringHelper.decode(new byte[]{}))));
			return result;
		}
		finally
		{
			connection.close();
		}
	}

	private String headersToString(MimeHeaders headers)
	{
		String result = "";
		for (Iterator allHeaders = headers.getAllHeaders(); allHeaders.hasNext(); )
		{
			javax.xml.soap.MimeHeader header = (javax.xml.soap.MimeHeader)allHeaders.next();
			// Each header adds its name, a separator, its value and a terminator to the string.
			result = result + header.getName() + ByteStringHelper.decode(new byte[]{}) + header.getValue() + ByteStringHelper.decode(new byte[]{});
		}

		return result;
	}

	private String messageToString(SOAPMessage message) throws SOAPException, IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		message.writeTo(stream);
		return new String(stream.toByteArray(), ByteStringHelper.decode(new byte[]{}));
	}

	/**
	 * Nothing is cleared; the cached connection factory stays in place.
	 */
	@Override
	public void reset()
	{
	}
}
