/*
 * Sends one Autodiscover request over HTTP and turns the reply into an AutodiscoverResponse.
 * execute runs the prepare hook, gets a web request from the service, builds the envelope in
 * memory with writeRequest (tracing it when trace logging is on) and copies it to the request
 * stream. A redirect status becomes a response with error code 2 that carries the target URL. Any
 * other reply is decompressed according to its Content-Encoding and read as an envelope: the
 * header updates the service's server version info, and the body is parsed by the response that
 * the subclass creates. Subclasses supply element names, the response object and body content
 * through the abstract hooks, and every failure leaves as a ServiceValidationException.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.PrimaryDecompressionStream;
import com.aspose.email.internal.compression.SecondaryDecompressionStream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.HttpResponseHeader;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Represents an Autodiscover request.
 */
abstract class AutodiscoverRequest {

    /**
     * Shared by every step: it creates and configures the web request, receives all trace output
     * and stores the server version info read from the response header.
     */
    private final AutodiscoverService service;

    /**
     * The target URL, also written into the request header and used as the base when a redirect
     * location is resolved.
     */
    private final Uri request;

    /**
     * The index returned by this lookup selects the field in parseServerVersionInfo: 0 and 1 are
     * the major and minor version, 2 and 3 the major and minor build number, and 4 the version
     * string, so the order of these names must match those cases.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup keywordLookup = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Initializes a new instance of the AutodiscoverRequest class.
     *
     * @param service The service.
     * @param request The request URL.
     */
    protected AutodiscoverRequest(AutodiscoverService service, Uri request) {
        this.service = service;
        this.request = request;
    }

    /**
     * Check for redirect status from an HttpWebResponse.
     *
     * @param httpWebResponse Response to check.
     * @return True if the status is a redirect, false otherwise.
     */
    static boolean isRedirectStatus(HttpWebResponse httpWebResponse) {
        // Only 301, 302, 303 and 307 count as redirects; any other status, 308 included, is read
        // as a normal response body.
        if (httpWebResponse.getStatusCode() == 302 ||
                httpWebResponse.getStatusCode() == 301 ||
                httpWebResponse.getStatusCode() == 307 ||
                httpWebResponse.getStatusCode() == 303) {
            return true;
        }
        return false;
    }

    /**
     * Optionally prepare the HttpWebRequest, e.g. by adding custom headers.
     */
    void prepare() {
    }

    /**
     * Executes this request.
     *
     * @return Autodiscover response.
     */
    final AutodiscoverResponse execute() {
        // The hook runs first, before the service creates the web request.
        prepare();

        try {
            HttpWebRequest httpWebRequest = getService().createWebRequest(getRequest());

            getService().configureWebRequest(httpWebRequest);

            boolean doTrace = getService().getLogger().isEnabled(LogLevel.Trace);

            // The body is built in a memory buffer first, so it can be rewound and traced before
            // it is copied to the network stream.
            Stream httpRequestStream = httpWebRequest.getRequestStream();
            try {
                MemoryStream ms = new MemoryStream();
                try {
                    XmlWriter writer = new XmlWriter(getService(), ms);
                    try {
                        // Disposing the writer in finally releases it even when a subclass hook
                        // throws while writing.
                        writeRequest(getRequest(), writer);
                    } finally {
                        writer.dispose();
                    }
                    if (doTrace) {
                        // Rewinds to the start so the trace gets the whole document and not just
                        // what follows the last write.
                        ms.setPosition(0L);
                        getService().traceMessage(MessageHelper.normalizeXmlStream(ms));
                    }
                    StreamCopier.copy(ms, httpRequestStream);
                } finally {
                    ms.dispose();
                }
            } finally {
                if (httpRequestStream != null) {
                    httpRequestStream.dispose();
                }
            }

            // Error statuses can surface here as a WebException; those are handled in the catch
            // below, including redirects that arrive that way.
            HttpWebResponse response = (HttpWebResponse) httpWebRequest.getResponse();
            try {
                if (isRedirectStatus(response)) {
                    // A redirect is answered without reading the body; a missing, unparsable or
                    // non-HTTP location yields null and is turned into an exception.
                    AutodiscoverResponse redirectResponse = this.parseRedirectResponse(response);
                    if (redirectResponse != null) {
                        return redirectResponse;
                    } else {
                        throw new ServiceValidationException("The service returned an invalid redirection response.");
                    }
                } else {
                    // May return a decompression stream that wraps the raw response, depending on
                    // Content-Encoding.
                    Stream responseStream = getResponseStream(response);
                    try {
                        MemoryStream ms = new MemoryStream();
                        try {
                            // Buffering the whole body lets the trace see it and lets the XML
                            // reader start again from position 0.
                            StreamCopier.copy(responseStream, ms);
                            ms.setPosition(0L);
                            getService().traceResponse(response, ms);
                            XmlReader reader = new XmlReader(ms);
                            // The first node decides the path: after a declaration,
                            // readStartElement moves on and checks the root element; otherwise the
                            // current node must already be that root in namespace code 4.
                            reader.read();

                            // 17: XML declaration before the root element, 1: start of an element
                            if (reader.getNodeType() == 17) {
                                reader.readStartElement(4, StringTable.text130);
                            } else {
                                if (reader.getNodeType() != 1 || !StringTable.text130.equals(reader.getLocalName())
                                        || !StringHelper.areEqual(reader.getNamespaceUri(), MessageHelper.codeToKey(4))) {
                                    throw new ServiceValidationException("The Autodiscover service response was invalid.");
                                }
                            }
                            // The header has to be consumed before the body, because
                            // readResponseEnvelope expects to start at the body element.
                            this.readServerVersions(reader);
                            AutodiscoverResponse autodiscoverResponse = this.readResponseEnvelope(reader);
                            reader.readEndElement(4, StringTable.text130);

                            // A parsed response with error code 0 is returned. Any other code
                            // throws, with the code's enum name and the error message joined by a
                            // single space.
                            if (autodiscoverResponse.getErrorCode() != 0) {
                                throw new ServiceValidationException(StringHelper.concat(new String[]{com.aspose.email.system.Enum.getName(AutodiscoverErrorCode.class, autodiscoverResponse.getErrorCode()), " ", autodiscoverResponse.getErrorMessage()}));
                            }
                            return autodiscoverResponse;
                        } finally {
                            ms.dispose();
                        }
                    } finally {
                        if (responseStream != null) {
                            responseStream.dispose();
                        }
                    }
                }
            } finally {
                // Streams are disposed innermost first: the memory buffer, then the response
                // stream, then the response itself.
                if (response != null) {
                    response.dispose();
                }
            }

        } catch (WebException webException) {
            // Exchange uses HTTP status codes to indicate specific types of failures.
            // We attempt to parse the response to get specific error information.

            // 7: protocol error
            if (webException.getStatus() == 7 &&
                    webException.getResponse() != null) {
                // We need to handle redirect responses ourselves
                HttpWebResponse httpResponse = MessageHelper.getHttpResponse(webException);
                // A redirect that arrives as an exception is traced without a body; if its
                // location is unusable, control falls through to the generic failure below.
                if (isRedirectStatus(httpResponse)) {
                    this.getService().traceResponse(httpResponse, (MemoryStream) null);
                    AutodiscoverResponse redirectResponse = this.parseRedirectResponse(httpResponse);
                    if (redirectResponse != null) {
                        return redirectResponse;
                    }
                } else {
                    // Try to read an error from the response body.
                    handleWebException(webException);
                }
            }

            // Every WebException that was not turned into a redirect or a more specific error ends
            // here, with the original kept as the cause.
            throw new ServiceValidationException(StringHelper.format("The request failed. {0}", new Object[]{webException.getMessage()}), webException);
        } catch (XmlException ex) {
            // XML and I/O failures are traced first and then wrapped with the same message format
            // as web failures.
            this.getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage()}));
            throw new ServiceValidationException(StringHelper.format("The request failed. {0}", new Object[]{ex.getMessage()}), ex);
        } catch (IOException ex) {
            this.getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage()}));
            throw new ServiceValidationException(StringHelper.format("The request failed. {0}", new Object[]{ex.getMessage()}), ex);
        }

    }

    /**
     * Handles the web exception.
     *
     * @param exception The exception.
     */
    private void handleWebException(WebException exception) {
        // Without a response there is no body to read, so the caller's generic exception is the
        // only result.
        if (exception.getResponse() != null) {
            HttpWebResponse httpWebResponse = MessageHelper.getHttpResponse(exception);
            // If the status code is 500 (Internal Server Error), we expect the body of the
            // response to contain an Autodiscover error response.
            if (httpWebResponse.getStatusCode() == 500) {
                ServerSettings serverError;
                // When tracing, the body is buffered so it can be traced and then parsed;
                // otherwise it is parsed straight from the possibly decompressed stream.
                if (getService().getLogger().isEnabled(LogLevel.Trace)) {
                    MemoryStream ms = new MemoryStream();
                    try {
                        Stream responseStream = getResponseStream(httpWebResponse);
                        try {
                            StreamCopier.copy(responseStream, ms);
                            ms.setPosition(0L);
                        } finally {
                            if (responseStream != null) {
                                responseStream.dispose();
                            }
                        }
                        getService().traceResponse(httpWebResponse, ms);
                        serverError = readErrorResponse(new XmlReader(ms));
                    } finally {
                        ms.dispose();
                    }
                } else {
                    Stream responseStream = getResponseStream(httpWebResponse);
                    try {
                        serverError = readErrorResponse(new XmlReader(responseStream));
                    } finally {
                        if (responseStream != null) {
                            responseStream.dispose();
                        }
                    }
                }
                // If no error element could be read, the method returns normally and execute
                // throws its generic failure instead.
                if (serverError != null) {
                    throw new ServiceValidationException(serverError.getDescription(), serverError.toOption());
                }
            } else {
                // Statuses other than 500 are only traced; their body is not parsed.
                this.getService().traceWebException(httpWebResponse, exception);
            }
        }
    }

    /**
     * Parses the redirect response.
     *
     * @param httpWebResponse The response.
     * @return Redirection URL.
     */
    private AutodiscoverResponse parseRedirectResponse(HttpWebResponse httpWebResponse) {
        AutodiscoverResponse response = null;
        // Reads the header whose name is the HttpResponseHeader constant with value 23.
        String redirectUri = httpWebResponse.getHeaders().get(com.aspose.email.system.Enum.getName(HttpResponseHeader.class, 23L));
        // A missing or empty header is traced and gives null, which execute treats as an invalid
        // redirect.
        if (StringHelper.isNullOrEmpty(redirectUri)) {
            getService().traceMessage(StringDecoder.decode(new byte[]{}));
            return null;
        }
        try {
            // The header value is resolved against the request URL, so a relative location becomes
            // absolute before its scheme is checked.
            Uri redirectUrl = new Uri(this.getRequest(), redirectUri);

            // Only http and https redirect targets are accepted.

            if (StringHelper.areEqual(redirectUrl.getScheme(), Uri.uriSchemeHttp) ||
                    StringHelper.areEqual(redirectUrl.getScheme(), Uri.uriSchemeHttps)) {
                response = createResponse();
                // Error code 2 marks the response as a redirect, and the payload carries the new
                // URL for the caller.
                response.setErrorCode(2);
                response.setPayload(redirectUrl);
            } else {
                this.getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{redirectUrl}));
            }
        } catch (UriFormatException e) {
            // A location that cannot be parsed is traced and gives null.
            this.getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{redirectUri}));
        }
        return response;

    }

    /**
     * Reads the error response.
     *
     * @param reader The reader.
     * @return ServerError object.
     */
    private ServerSettings readErrorResponse(XmlReader reader) {
        // Stays null unless a matching error element is found, so any mismatch in the expected
        // structure gives null rather than throwing.
        ServerSettings error = null;
        try {
            reader.read();
            // 17: XML declaration before the root element
            if (reader.getNodeType() == 17) {
                reader.read();
            }
            // The root is matched by local name only; its namespace is checked in the next step.
            if (!reader.isStartElement() || !StringTable.text130.equals(reader.getLocalName())) {
                return null;
            }
            // The namespace must map to a nonzero type code; every following element lookup uses
            // that code instead of a fixed one.
            int nsPrefix = MessageHelper.parseTypeCode(reader.getNamespaceUri());
            if (nsPrefix == 0) {
                return null;
            }

            // If a header element is present, it is skipped node by node until its end tag, since
            // it holds nothing needed for the error.
            reader.read();
            if (reader.isStartElement(nsPrefix, StringTable.text131)) {
                do {
                    reader.read();
                } while (!reader.isEndElement(nsPrefix,
                        StringTable.text131));
                reader.read();
            }
            // Each matching child inside the body replaces the previous result, so when there are
            // several, the last one wins.
            if (reader.isStartElement(nsPrefix, StringTable.text132)) {
                do {
                    reader.read();
                    if (reader.isStartElement(nsPrefix, StringTable.text133)) {
                        error = ServerSettings.parse(reader, nsPrefix);
                    }
                } while (!reader.isEndElement(nsPrefix,
                        StringTable.text132));
            }
            // A truncated or malformed document throws here and is caught below, keeping any error
            // that was already parsed.
            reader.readEndElement(nsPrefix, StringTable.text130);
        } catch (XmlException ex) {
            // malformed XML: keep whatever error was read so far
        }
        return error;
    }

    /**
     * Writes the request.
     *
     * @param request The request URL.
     * @param writer  The writer.
     */
    final void writeRequest(Uri request, XmlWriter writer) {
        // The layout is a root in namespace code 4 holding a header and a body; the attributes
        // that follow declare the namespaces used inside it.
        writer.writeStartElement(4, StringTable.text130);

        writer.writeAttribute(StringDecoder.decode(new byte[]{}), "", (Object) MessageHelper.KEY_10_TEXT);
        writer.writeAttribute(StringDecoder.decode(new byte[]{}), MessageHelper.CODE_9_TEXT, (Object) MessageHelper.KEY_9_TEXT);
        writer.writeAttribute(StringDecoder.decode(new byte[]{}), MessageHelper.CODE_6_TEXT, (Object) MessageHelper.KEY_6_TEXT);

        // The extra declaration is written only when the writer enables the optional namespace.
        if (writer.isOptionalNamespaceEnabled()) {
            writer.writeAttribute(StringDecoder.decode(new byte[]{}), MessageHelper.CODE_UNUSED_H, (Object) MessageHelper.CONSTANT_T_TEXT);
        }

        writer.writeStartElement(4, StringTable.text131);

        // Add client request version
        writer.writeElementValue(10, StringTable.text48, EnumExtensions.toString(ExchangeVersion.class, getService().getRequestedServerVersion()));

        // The header carries, in order, the requested server version, the subclass's request tag,
        // the absolute target URL, subclass extras and then the service's own extras.
        writer.writeElementValue(9, StringTable.text19, getRequestTag());

        writer.writeElementValue(9, "", request.getAbsoluteUri());
        writeRequestExtras(writer);

        // The service writes through the inner writer, after the subclass extras.
        getService().writeHeaderExtras(writer.getInnerWriter());

        // Closes the header; the two end tags after the body close the body and then the root.
        writer.writeEndElement();

        writer.writeStartElement(4, StringTable.text132);
        writeBody(writer);
        writer.writeEndElement();
        writer.writeEndElement();

        // Flushing makes sure every byte reaches the memory buffer before execute traces or copies
        // it.
        writer.flush();
    }

    // Overridables

    /**
     * Optionally adds any extra information to the Autodiscover request.
     * Subclasses override this method if they need to add extra information.
     *
     * @param writer The writer.
     */
    void writeRequestExtras(XmlWriter writer) {
    }

    /**
     * Writes the body.
     *
     * @param writer The writer.
     */
    final void writeBody(XmlWriter writer) {
        // The body element is named by the subclass, and the custom body is always written before
        // the footer.
        writer.writeStartElement(10, getBodyTag());

        writeCustomBody(writer);

        writeCustomFooter(writer);

        writer.writeEndElement();
    }

    /**
     * Gets the name of the body XML element.
     *
     * @return Name of the body XML element.
     */
    abstract String getBodyTag();

    /**
     * Gets the name of the response XML element.
     *
     * @return Name of the response XML element.
     */
    abstract String getResponseTag();

    /**
     * Gets the value written to the request header element.
     *
     * @return Value of the request header element.
     */
    abstract String getRequestTag();

    /**
     * Creates a response instance.
     *
     * @return Response instance.
     */
    abstract AutodiscoverResponse createResponse();

    /**
     * Writes any custom SOAP information.
     *
     * @param writer XML writer.
     */
    abstract void writeCustomBody(XmlWriter writer);

    /**
     * Writes any custom SOAP footer information.
     *
     * @param writer XML writer.
     */
    abstract void writeCustomFooter(XmlWriter writer);

    /**
     * Gets the service.
     *
     * @return The service.
     */
    final AutodiscoverService getService() {
        return this.service;
    }

    /**
     * The lower-cased Content-Encoding is checked against two encoding names in order: the first
     * match wraps the raw stream in the matching decompression stream, and if neither matches, the
     * raw stream is returned.
     */
    protected static Stream getResponseStream(HttpWebResponse webResponse) {
        String contentEncoding = webResponse.getContentEncoding();
        Stream responseStream = webResponse.getResponseStream();
        if (StringHelper.contains(StringHelper.toLower(contentEncoding), StringDecoder.decode(new byte[]{}))) {
            return new PrimaryDecompressionStream(responseStream, 1);
        } else if (StringHelper.contains(StringHelper.toLower(contentEncoding), StringDecoder.decode(new byte[]{}))) {
            return new SecondaryDecompressionStream(responseStream, 1);
        } else {
            return responseStream;
        }
    }

    /**
     * Gets the request.
     *
     * @return The request.
     */
    final Uri getRequest() {
        return this.request;
    }

    /**
     * Requires the header start element, then passes each following node to readServerVersion
     * until the header's end tag, so later version elements replace earlier ones.
     */
    final void readServerVersions(XmlReader reader) {
        reader.readStartElement(4, StringTable.text131);

        do {
            reader.read();
            this.readServerVersion(reader);
        } while (!reader.isEndElement(4, StringTable.text131));
    }

    /**
     * Reads the XmlElement and updates the server version info of the AutodiscoverService.
     */
    void readServerVersion(XmlReader reader) {
        // Only the version element in namespace code 10 is handled; subclasses can override this
        // to read other header nodes.
        if (reader.isStartElement(10, StringTable.text28)) {
            this.service.setServerVersionInfo(parseServerVersionInfo(reader));
        }
    }

    /**
     * Reads child elements until the version element's end tag. A child whose name is not in the
     * lookup matches no case and is passed over, so fields with no matching element keep their
     * default values.
     */
    private ServerVersionInfo parseServerVersionInfo(XmlReader reader) {
        ServerVersionInfo serverVersionInfo = new ServerVersionInfo();

        do {
            reader.read();

            if (reader.isStartElement()) {
                switch (keywordLookup.indexOf(reader.getLocalName())) {
                    case 0:
                        serverVersionInfo.setMajorVersion((Integer) reader.readValue(Integer.class));
                        break;
                    case 1:
                        serverVersionInfo.setMinorVersion((Integer) reader.readValue(Integer.class));
                        break;
                    case 2:
                        serverVersionInfo.setMajorBuildNumber((Integer) reader.readValue(Integer.class));
                        break;
                    case 3:
                        serverVersionInfo.setMinorBuildNumber((Integer) reader.readValue(Integer.class));
                        break;
                    case 4:
                        serverVersionInfo.setVersion(reader.readString());
                        break;
                }
            }
        } while (!reader.isEndElement(10, StringTable.text28));

        return serverVersionInfo;
    }

    /**
     * Reads the Autodiscover response envelope.
     *
     * @param reader The reader.
     * @return Autodiscover envelope
     */
    final AutodiscoverResponse readResponseEnvelope(XmlReader reader) {
        // The body wrapper in namespace code 4 must enclose exactly the response element read by
        // readResponse.
        reader.readStartElement(4, StringTable.text132);

        AutodiscoverResponse response = readResponse(reader);

        reader.readEndElement(4, StringTable.text132);

        return response;
    }

    /**
     * Reads the response from XML.
     *
     * @param reader The reader.
     */
    final AutodiscoverResponse readResponse(XmlReader reader) {
        // The same subclass-supplied name is used to match the start element and is passed to
        // parseResponse, so it can find the matching end.
        String localName = getResponseTag();

        reader.readStartElement(10, localName);

        // Created by the subclass, so each request type gets its own response class to parse the
        // content.
        AutodiscoverResponse response = createResponse();

        response.parseResponse(reader, localName);

        return response;
    }
}
