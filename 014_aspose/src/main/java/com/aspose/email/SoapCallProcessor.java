/*
 * Sends a SOAP request to the endpoint held by the Signer settings and returns a new message
 * parsed from the reply text. process may first re-parse the request after signing, then sets the
 * configured headers and any credential or access-token header. It signs the request headers,
 * calls the endpoint, rewrites the reply text and signs that text and the reply headers. The
 * connection factory is created once and kept; each call opens its own connection and closes it
 * before returning.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapCallProcessor implements SoapMessageProcessor {
		private Signer settings;

		public SoapCallProcessor(Signer signerSettings) {
			settings = signerSettings;
		}
		
		/**
		 * Created by the first openConnection call and reused after that; each openConnection
		 * still returns a new connection, which the caller must close.
		 */
		SOAPConnectionFactory connectionFactory = null;

		public SOAPConnection openConnection() throws UnsupportedOperationException, SOAPException {

			if (connectionFactory == null)
				connectionFactory = SOAPConnectionFactory.newInstance();

			return connectionFactory.createConnection();
		}

		/**
		 * Puts the domain and a backslash before the user name when the domain is non-empty, and
		 * treats a null domain as empty. For example, domain CORP and user bob give CORP\bob. It
		 * then Base64-encodes user:password, getting the bytes through a charset named by a
		 * resource string. A charset error is rethrown as AsposeException.
		 */
		private String encodeCredentials(ICredentials cr) {
			NetworkCredential credential = (NetworkCredential) cr;
			String domain = credential.getDomain() == null ? "" : credential.getDomain();
			domain = domain.equals("") ? "" : domain + "\\";
			String username = domain + credential.getUserName();
			String password = credential.getPassword();

			try {
				return Base64Codec.encodeToString((username + ":" + password)
						.getBytes(ResourceStringReader.decodeString(new byte[]{})));
			} catch (UnsupportedEncodingException e) {
				throw new AsposeException(e);
			}
		}

		/**
		 * Null credentials, or a null or empty user name, count as anonymous. A non-null
		 * credential that is not a NetworkCredential throws ClassCastException.
		 */
		private boolean isAnonymous(ICredentials cr) {
			if (cr == null)
				return true;

			NetworkCredential credential = (NetworkCredential) cr;

			if (credential.getUserName() == null || credential.getUserName().equals(""))
				return true;

			return false;
		}

		@Override
		public SOAPMessage process(SOAPMessage message) throws SOAPException, IOException {
			SOAPMessage inMsg = message;

			// With signing set, the request is written to text, that text is passed to sign, and
			// the message sent is parsed from the same text. Without signing, the headers below
			// are added to the caller's own message.
			if (settings.getSigning() != null) {
				String str = toText(message);

				settings.sign(str, false);

				inMsg = MessageFactory.newInstance().createMessage(null,
						new ByteArrayInputStream(str.getBytes(ResourceStringReader.decodeString(new byte[]{}))));
			}

			if (settings.getHeaders() != null) {
				for (Iterator kenum = settings.getHeaders().iterator(); kenum.hasNext();) {
					KeyValuePair hkv = (KeyValuePair) kenum.next();

					// Removing a header before adding it replaces any existing value instead of
					// adding a second one. If a key appears twice in the list, the later pair
					// wins.
					inMsg.getMimeHeaders().removeHeader((String) hkv.getKey());
					inMsg.getMimeHeaders().addHeader((String) hkv.getKey(), (String) hkv.getValue());
					if (ResourceStringReader.decodeString(new byte[]{}).equals(hkv.getKey()) && ResourceStringReader.decodeString(new byte[]{}).equals(hkv.getValue())) {
						inMsg.getMimeHeaders().addHeader(ResourceStringReader.decodeString(new byte[]{}), EnvironmentInfo.current().toString());
					}
				}
			}

			if (settings.getExtraHeaders() != null) {
				for (Iterator kenum = settings.getExtraHeaders().iterator(); kenum.hasNext();) {
					KeyValuePair hkv = (KeyValuePair) kenum.next();

					inMsg.getMimeHeaders().removeHeader((String) hkv.getKey());
					inMsg.getMimeHeaders().addHeader((String) hkv.getKey(), (String) hkv.getValue());
				}
			}

			
			
			// The connection is opened only after the headers are set. The finally block closes it
			// whether the call returns or throws.
			SOAPConnection connection = openConnection();
			
			try {
			
				if (!isAnonymous(settings.credentials)) {
					String value = encodeCredentials(settings.credentials);
					inMsg.getMimeHeaders().addHeader(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}) + value);
				}
				// A token provider, when one is set, supplies the token in place of the stored
				// access token. Any header of that name is removed first, so only one token header
				// is sent.
				if (settings.credentials != null
						&& settings.credentials instanceof OAuthNetworkCredential) {
					OAuthNetworkCredential credential = (OAuthNetworkCredential) settings.credentials;

					String accessToken = credential.getAccessToken();

					if (credential.getTokenProvider() != null) {
						accessToken = credential.getTokenProvider().getAccessToken().getToken();
					}

					// Add access token to the header
					inMsg.getMimeHeaders().removeHeader(ResourceStringReader.decodeString(new byte[]{}));
					inMsg.getMimeHeaders().addHeader(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}) + accessToken);
				}

				// The request headers are signed only after all headers, including the credential
				// ones, have been added.
				if (settings.getSigning() != null)	
					settings.sign(serializeHeaders(inMsg.getMimeHeaders()), false);

				SOAPMessage outMsg = connection.call(inMsg, settings.getEndpoint());

				// The reply is written to text and a regex replacement is applied. That rewritten
				// text is what gets signed and parsed into the returned message.
				String outText = toText(outMsg).replaceAll(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

				if (settings.getSigning() != null) {
					settings.sign(outText, true);
					settings.sign(serializeHeaders(outMsg.getMimeHeaders()), true);
				}

				return MessageFactory.newInstance().createMessage(null,
						new ByteArrayInputStream(outText.getBytes(ResourceStringReader.decodeString(new byte[]{}))));
			} 
			
			finally {
				connection.close();
			}
		}

		/**
		 * Joins each header as name, separator, value and terminator, in the order the iterator
		 * returns them. No headers give an empty string.
		 */
		private String serializeHeaders(MimeHeaders headers) {
			String result = "";
			for (Iterator i = headers.getAllHeaders(); i.hasNext();) {
				MimeHeader mimeHeader = (MimeHeader) i.next();
				result += mimeHeader.getName() + ResourceStringReader.decodeString(new byte[]{}) + mimeHeader.getValue() + ResourceStringReader.decodeString(new byte[]{});
			}

			return result;
		}

		private String toText(SOAPMessage msg) throws SOAPException, IOException {
			ByteArrayOutputStream memStream = new ByteArrayOutputStream();

			msg.writeTo(memStream);

			return new String(memStream.toByteArray(), ResourceStringReader.decodeString(new byte[]{}));
		}

		/**
		 * Does nothing; the cached connection factory stays in place.
		 */
		@Override
		public void reset() {

		}

	}
