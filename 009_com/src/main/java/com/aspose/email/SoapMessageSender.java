/*
 * Sends a SOAP message to config.endpointUrl and parses the reply into a new SOAPMessage. The
 * message is serialized once into a byte buffer, which is used for the log, the content length and
 * the request body. Headers, credentials, timeout and session state all come from the shared
 * ExchangeServiceClient. The session state is created on first use and stored back there, so later
 * sends reuse it. readContent and copyStream turn the response stream into text before it is
 * parsed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.c.a.e.i.o.aa;
import com.belvovio.parser.internal.c.a.e.i.o.ai;
import com.belvovio.parser.internal.c.a.e.i.o.c;
import com.belvovio.parser.internal.c.a.e.i.o.i;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.exceptions.A;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.p;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

class SoapMessageSender implements SoapTransport {

	/**
	 * Shared configuration that send both reads and writes, including serviceContext.
	 */
	private ExchangeServiceClient config;

	public SoapMessageSender(ExchangeServiceClient config) {
		this.config = config;
	}

	/**
	 * Sends a SOAP Message
	 */
	@Override
	public SOAPMessage send(SOAPMessage message) throws SOAPException,
			IOException {
		// Serializing up front gives the exact bytes that are logged and written, and the byte
		// count set as the content length.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		message.writeTo(stream);
		if (config.getLogger() != null) {
			// Bytes are turned into text for the log with the platform default charset.
			config.writeLog(new String(stream.toByteArray()), false);
		}
		c request = (c) aa
				.lX(config.endpointUrl);
		if (config.settings != null)
			request.a(config.settings);

		// A timeout of zero or less falls back to 180 * 1000 = 180000.
		if (config.timeout > 0) {
			request.b(config.timeout);
		} else {
			request.b(180 * 1000);
		}

		request.d(StringDecoder.decode(new byte[] {}));

		// Add any external headers etc
		if (config.getAddressList() != null) {
			// For each pair, f is called with the key and then c with the key and value. One
			// specific key and value pair also adds a further header.
			for (h strHeader : config.getAddressList()) {
				request.bnr().f((String) strHeader.getKey());
				request.bnr().c((String) strHeader.getKey(), (String) strHeader.getValue());
				if (StringDecoder.decode(new byte[] {}).equals(strHeader.getKey())
						&& StringDecoder.decode(new byte[] {})
								.equals(strHeader.getValue())) {
					request.bnr().c(StringDecoder.decode(new byte[] {}), W.baQ().toString());
				}
			}
		}
		// Add the resolved address headers
		if (config.resolveAddresses() != null) {
			// Resolved address pairs go through the same two calls, after the address list has
			// been applied.
			for (h strHeader : config.resolveAddresses()) {
				request.bnr().f((String)strHeader.getKey());
				request.bnr().c((String)strHeader.getKey(), (String)strHeader.getValue());
			}
		}

		/**
		 * If the credentials are OAuthNetworkCredentials, clear the request
		 * credentials and send the access token in a header instead.
		 * */
		if (config.credentials != null
				&& config.credentials instanceof OAuthNetworkCredential) {
			// For an OAuth credential, the request gets a null credential and the token travels in
			// a header instead. A token provider, when present, supplies the token and overrides
			// the one stored in the credential.
			request.a((p) null);
			OAuthNetworkCredential cred = (OAuthNetworkCredential) config.credentials;
			String accessCode = cred.getAccessToken();
			if (cred.getTokenProvider() != null) {
				// Get the access token from the token provider.
				accessCode = cred.getTokenProvider().getAccessToken()
						.getToken();
			}
			request.bnr().f(StringDecoder.decode(new byte[] {}));
			request.bnr().c(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}) + accessCode);
		} else {
			// Any other credential, including null, is passed to the request unchanged.
			request.a(config.credentials);
		}

		request.c(StringDecoder.decode(new byte[] {}));

		request.a((long) stream.size());

		if (config.loggingEnabled == true) {
			request.a(3);
			request.bnr().c(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			
		}

		// serviceContext and its session state are created lazily and stored in config, so one
		// session state object is shared by every later send through this configuration.
		if (config.serviceContext == null) {
			config.serviceContext = new ClientConfiguration();
		}
		if (config.serviceContext.getSessionState() == null) {
			config.serviceContext.setSessionState(new ai());
		}
		request.a(config.serviceContext.getSessionState());
		request.d(true);

		e requestStream = request.bnx();
		// The request stream is closed even if writing fails, and the response is requested only
		// afterwards.
		try {
			requestStream.write(stream.toByteArray(), 0, stream.size());
		} finally {
			requestStream.close();
		}
		i response = (i) request.bny();
		try {
			// The whole response is read into memory, and one pattern replacement is applied
			// before logging and parsing.
			String result = readContent(response.k()).replaceAll(
					StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

			// Log response
			if (config.getLogger() != null) {
				config.writeLog(result, true);
			}

			return MessageFactory.newInstance().createMessage(null,
					new ByteArrayInputStream(result.getBytes(StringDecoder.decode(new byte[] {}))) );
		} finally {
			// Both cleanup calls run whether reading, logging or parsing succeeds or throws.
			response.l();
			response.dispose();
		}
	}

	/*
	 * Return a string decoded from the content of a stream
	 */
	private String readContent(e stream) throws IOException {
		ByteArrayOutputStream writer = new ByteArrayOutputStream();
		copyStream(stream, writer, 0);
		return new String(writer.toByteArray(), StringDecoder.decode(new byte[] {}));
	}

	/*
	 * Copies data from one stream to another
	 */
	static void copyStream(e source, OutputStream dest, long length) {
		// Null arguments are rejected before any byte is read.
		if (source == null) {
			throw new NullPointerException(
					StringDecoder.decode(new byte[] {}));
		}

		if (dest == null) {
			throw new NullPointerException(
					StringDecoder.decode(new byte[] {}));
		}

		// Copies in chunks of up to 0x10000 = 65536 bytes; copying stops when read returns 0, and
		// each chunk is written before the next read.
		byte[] buf = new byte[0x10000];
		while (true) {
			int got = source.read(buf, 0, buf.length);
			if (got == 0) {
				break;
			}
			try {
				dest.write(buf, 0, got);
			} catch (IOException ex) {
				// A write failure is rethrown as a new exception that carries the IOException.
				throw new A(
						StringDecoder.decode(new byte[] {}),
						ex);
			}
		}
	}               
        /**
         * Has nothing to free, since each send disposes its own response.
         */
        @Override
        public void release() {
        }
}
