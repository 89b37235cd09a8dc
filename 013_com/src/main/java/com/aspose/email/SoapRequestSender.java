/*
 * Serializes a SOAPMessage to bytes, posts them over HTTP to the connector's exchangeUrl and
 * parses the reply body back into a SOAPMessage. Each call to send builds a new HttpRequest,
 * configured from the ExchangeServiceBase given to the constructor: proxy, timeout, extra headers,
 * impersonation headers, credentials or an OAuth token, and a cookie handler. Request and response
 * text go to the connector's logger when one is set. readToString and copyStream drain the
 * response stream into memory before it is parsed, and close does nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.o.DefaultCookieHandler;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.o.HttpRequestFactory;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/// <summary>
/// Represents a SOAP request sending utility class.
/// </summary>
class SoapRequestSender implements SoapSender {
    /// <summary>
    /// Initializes a new instance of the <see cref="SoapRequestSender"/> class.
    /// </summary>
    /// <param name="connector">
    /// As a service <see cref="ExchangeServiceBase"/> options applied for request execution.
    /// </param>
    public SoapRequestSender(ExchangeServiceBase connector) {
        this.options = connector;
    }

    private ExchangeServiceBase options;

    /// <summary>
    /// Sends SOAP <see cref="SOAPMessage"/> request.
    /// </summary>
    /// <param name="request">
    /// Instance of the <see cref="SOAPMessage"/> class to send.
    /// </param>
    /// <returns>
    /// Instance of the <see cref="SOAPMessage"/> class as response.
    /// </returns>
    @Override
    public javax.xml.soap.SOAPMessage send(javax.xml.soap.SOAPMessage request) throws SOAPException, IOException {
        // serialize request to byte[]

        ByteArrayOutputStream memoryStream = new ByteArrayOutputStream();
        // The request is buffered once, so the logged text, the content length and the body
        // written later all come from the same bytes.
        request.writeTo(memoryStream);

        //write request to log file
        if (options.getLogger() != null) {
            options.logMessage(new String(memoryStream.toByteArray()), false);
        }

        HttpRequest httpWebRequest = (HttpRequest)HttpRequestFactory.create(options.exchangeUrl);
        if (options.proxy != null)
            httpWebRequest.setProxy(options.proxy);

        // A timeout of zero or below is replaced by the fixed value 180000; for example,
        // options.timeout = 0 gives setTimeout(180000), and 5000 gives 5000.
        if (options.timeout > 0)
            httpWebRequest.setTimeout(options.timeout);
        else
            httpWebRequest.setTimeout(180000);

        httpWebRequest.setMethod(ResourceStringDecoder.decode(new byte[]{}));

        if (options.getHeaders() != null) {
            // Each header is removed before it is set, so a value already on the request is
            // replaced instead of duplicated.
            for (KeyValuePair h : options.getHeaders()) {
                //firstly remove just to prevent exception
                httpWebRequest.getHeaders().remove((String) h.getKey());

                httpWebRequest.getHeaders().set((String) h.getKey(), (String) h.getValue());
                // When one specific key and value pair is configured, a further header is added
                // whose value is a new random id on every send.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(h.getKey()) && ResourceStringDecoder.decode(new byte[]{}).equals(h.getValue())) {
                    httpWebRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), BinaryValue.randomId().toString());
                }
            }
        }

        if (options.getImpersonationHeaders() != null) {
            // Impersonation headers are applied after the general headers, so for the same key
            // their value is the one sent.
            for (KeyValuePair header : options.getImpersonationHeaders()) {
                //firstly remove just to prevent exception
                httpWebRequest.getHeaders().remove((String) header.getKey());
                httpWebRequest.getHeaders().set((String) header.getKey(), (String) header.getValue());
            }
        }

        // For OAuth credentials the request's own credentials are cleared and authorization is
        // sent as a header instead.
        if (options.credentials != null && options.credentials instanceof OAuthNetworkCredential) {
            httpWebRequest.setCredentials((ICredentials) null);

            OAuthNetworkCredential oAuthNetworkCredential = (OAuthNetworkCredential)options.credentials;
            String token = oAuthNetworkCredential.getAccessToken();

            // try strategy for getting token
            if (oAuthNetworkCredential.getTokenProvider() != null) {
                // A token provider, when present, overrides the access token stored on the
                // credential, so a fresh token is fetched on each send.
                token = oAuthNetworkCredential.getTokenProvider().getAccessToken().getToken();
            }

            httpWebRequest.getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));

            // The header value is a fixed prefix concatenated with the token.
            httpWebRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}) + token);

        } else {
            // Any other credentials, including null, are handed to the request unchanged.
            httpWebRequest.setCredentials(options.credentials);
        }

        httpWebRequest.setContentType(ResourceStringDecoder.decode(new byte[]{}));
        httpWebRequest.setContentLength(memoryStream.size());


        // overrideHttpVersion selects HTTP version code 3 and adds one fixed header.
        if (options.overrideHttpVersion) {
            httpWebRequest.setHttpVersion(3);
            httpWebRequest.getHeaders().set(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        // The cookie container and its handler are created lazily on the connector itself, so
        // later sends through the same connector reuse the same cookies.
        if (options.connectionSettings == null) {
            options.connectionSettings = new CookieContainer();
        }

        if (options.connectionSettings.getHandler() == null) {
            options.connectionSettings.setHandler(new DefaultCookieHandler());
        }

        httpWebRequest.setHandler(options.connectionSettings.getHandler());

        httpWebRequest.setKeepAlive(true);

        Stream requestStream = httpWebRequest.getRequestStream();

        // The request stream is closed in the finally block even if the write throws.
        try {
            requestStream.write(memoryStream.toByteArray(), 0, memoryStream.size());
        } finally {
            requestStream.close();
        }
        HttpResponse response = (HttpResponse)httpWebRequest.getResponse();
        // deserialize response and extract SOAP message
        SOAPMessage responseMessage;

        try {
            // The whole body is read into a string and a regex replacement is applied first, so
            // the log and the parser both see the replaced text.
            String doc = readToString(response.getContent())
                    .replaceAll(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

            if (options.getLogger() != null) {
                options.logMessage(doc, true);
            }
            responseMessage = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(doc.getBytes(ResourceStringDecoder.decode(new byte[]{}))));
        } finally {
            // The response is released and disposed even when reading or SOAP parsing fails.
            response.release();
            response.dispose();
        }

        return responseMessage;
    }

    /// <summary>
    /// Reads <see cref="Stream"/> to string.
    /// </summary>
    /// <param name="stream">
    /// Stream to read.
    /// </param>
    /// <returns>
    /// String represents the stream.
    /// </returns>
    private String readToString(Stream stream) throws IOException {
        ByteArrayOutputStream memstr = new ByteArrayOutputStream();
        copyStream(stream, memstr, 0);
        byte[] bytes = memstr.toByteArray();
        // The buffered bytes are decoded with one fixed charset.
        return new String(bytes, ResourceStringDecoder.decode(new byte[]{}));
    }

    static void copyStream(Stream src, OutputStream dest, long bufferSize) {
        if (null == src) {
            throw new java.lang.NullPointerException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (null == dest) {
            throw new java.lang.NullPointerException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Data is copied in 65536-byte chunks until read returns 0.
        int bufSize = 65536;
        byte[] data = new byte[bufSize];
        int readBytes;
        while ((readBytes = src.read(data, 0, data.length)) != 0) {
            try {
                dest.write(data, 0, readBytes);
            } catch (IOException ex) {
                // A java.io.IOException from the destination is rethrown wrapped in the library's
                // own IOException type.
                throw new com.aspose.email.system.exceptions.IOException(ResourceStringDecoder.decode(new byte[]{}), ex);
            }
        }
    }

    /// <summary>
    /// Releases the handler; does nothing.
    /// </summary>
    @Override
    public void close() {
    }
}
