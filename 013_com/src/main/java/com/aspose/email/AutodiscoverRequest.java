/*
 * Builds a SOAP request for an Autodiscover service, sends it over an HTTP request created by the
 * service, and turns the reply into a response object or an AutodiscoverException. Subclasses
 * supply the element names, the action, the request body content and the response factory, while
 * execute() runs a fixed sequence: validate, write the envelope into a memory buffer, optionally
 * trace it, copy it to the request stream, send, then either handle a redirect or parse the
 * envelope. Parsing walks a single envelope: each header node passes through readSoapHeader, which
 * may store server version info on the shared service, and the body yields exactly one response
 * from createServiceResponse. HTTP failures are routed to redirect handling, fault-body parsing or
 * the service's own error processing.
 */
package com.aspose.email;

import com.aspose.email.internal.a.DecompressionStream;
import com.aspose.email.internal.dv.StreamAdapter;
import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// <para>Represents an abstract request to an Autodiscover endpoint.</para>
/// </summary>
abstract class AutodiscoverRequest {

    /**
     * Five child element names of the server version element. Their positions 0 to 4 are the case
     * labels that readServerVersion switches on, so this order must match that switch.
     */
    private static final CodeMap codeMap = new CodeMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /// <summary>
    /// Service.
    /// </summary>
    private final AutodiscoverService service;

    /**
     * Target of the request. It is written into the SOAP header by writeRequest and is the base
     * against which a relative redirect location is resolved in handleRedirect.
     */
    private final FileAttachmentData url;

    /// <summary>
    /// <para>Initializes a new instance of the "AutodiscoverRequest" class.</para>
    /// </summary>
    /// <param name="service">The service.</param>
    /// <param name="url">The URL.</param>
    protected AutodiscoverRequest(AutodiscoverService service, FileAttachmentData url) {
        this.service = service;
        this.url = url;
    }

    /// <summary>
    /// <para>Gets the Autodiscover service associated with this request.</para>
    /// </summary>
    final AutodiscoverService getService() {
        return service;
    }

    /// <summary>
    /// <para>Gets the URL to which this request is directed.</para>
    /// </summary>
    final FileAttachmentData getRequestUrl() {
        return url;
    }

    /// <summary>
    /// <para>Gets the name of the request XML element.</para>
    /// </summary>
    /// <returns>XML element name.</returns>
    abstract String getRequestXmlElementName();

    /// <summary>
    /// <para>Gets the name of the response XML element.</para>
    /// </summary>
    /// <returns>XML element name.</returns>
    abstract String getResponseXmlElementName();

    /// <summary>
    /// <para>Gets the action name written to the request header.</para>
    /// </summary>
    /// <returns>Action name.</returns>
    abstract String getActionName();

    /// <summary>
    /// <para>Creates a response instance for this request.</para>
    /// </summary>
    /// <returns>AutodiscoverResponse instance.</returns>
    abstract AutodiscoverResponse createServiceResponse();

    /// <summary>
    /// <para>Checks whether the response represents a redirection.</para>
    /// </summary>
    /// <param name="response">The response.</param>
    /// <returns>True if the specified response represents a redirection; false otherwise.</returns>
    static boolean isRedirectResponse(IHttpWebResponse response) {
        // Static so that execute can apply it both to a normal response and to one recovered from
        // an HttpRequestException.
        return response.isRedirect();
    }

    /// <summary>
    /// <para>Executes this request.</para>
    /// </summary>
    /// <returns>AutodiscoverResponse. An exception will be thrown if the request resulted in an error.</returns>
    final AutodiscoverResponse execute() {
        // Runs before any HTTP object is created, so a subclass override that throws stops the
        // call before any network traffic.
        validate();

        AutodiscoverResponse response;

        try {
            IHttpWebRequest request = getService().createHttpRequest(this.getRequestUrl());

            getService().traceRequestHeaders(request);

            // Read once and reused for the request body, so the logger is not queried again for
            // this request.
            boolean isTraceEnabled = getService().getLogger().isEnabled(LogLevel.Trace);

            Stream requestStream = request.getRequestStream();
            try {
                // The envelope is written to memory first so it can be traced as text before the
                // same bytes are copied to the request stream.
                MemoryStream bufferedStream = new MemoryStream();
                try {
                    AutodiscoverXmlWriter writer = new AutodiscoverXmlWriter(getService(), bufferedStream);
                    try {
                        this.writeRequest(this.getRequestUrl(), writer);
                    } finally {
                        if (writer != null) {
                            // writeRequest ends with a flush, so the buffer already holds the
                            // complete envelope when the writer is disposed here.
                            writer.dispose();
                        }
                    }

                    if (isTraceEnabled) {
                        // Rewind so that the trace serializes the whole envelope instead of
                        // reading from the end position the writer left behind.
                        bufferedStream.setPosition(0);
                        getService().traceMessage(EmailFormatUtils.serializeStreamToString(bufferedStream));
                    }

                    StreamCopier.copyStream(bufferedStream, requestStream);
                } finally {
                    if (bufferedStream != null) {
                        bufferedStream.dispose();
                    }
                }
            } finally {
                if (requestStream != null) {
                    // Disposed before request.execute() is called. HttpRequest hands out a stream
                    // whose dispose does nothing, so the buffered body is still there to be sent.
                    requestStream.dispose();
                }
            }
            IHttpWebResponse httpResponse = request.execute();
            try {
                // A redirect is not parsed as XML. handleRedirect returns a response carrying the
                // new location, and returning it here skips the error-code check further down.
                if (isRedirectResponse(httpResponse)) {
                    response = handleRedirect(httpResponse);
                    if (response != null) {
                        return response;
                    } else {
                        // A null from handleRedirect means the location was missing, could not be
                        // parsed, or used a scheme other than HTTP or HTTPS.
                        throw new AutodiscoverException("The service returned an invalid redirection response.");
                    }
                } else {
                    Stream responseStream = getResponseStream(httpResponse);
                    try {
                        MemoryStream responseBufferedStream = new MemoryStream();
                        try {
                            // Copied to memory so that an empty body can be detected by its length
                            // and the same bytes can be traced and then parsed from the start.
                            StreamCopier.copyStream(responseStream, responseBufferedStream);

                            if (responseBufferedStream.getLength() != 0) {
                                responseBufferedStream.setPosition(0);
                                getService().traceResponse(httpResponse, responseBufferedStream);

                                XmlElementReader reader = new XmlElementReader(responseBufferedStream);
                                reader.advance();

                                // Skip an XML declaration before the envelope.
                                if (reader.getNodeType() == 17) {
                                    // After a declaration the envelope element must follow.
                                    // Without one, the current node must already be a start
                                    // element named envelope whose prefix equals the type tag for
                                    // code 4, the same code used when writing the envelope.
                                    reader.expectElementOfType(4, EncodedStringConstants.envelope);
                                } else if (reader.getNodeType() != 1 ||
                                        !EncodedStringConstants.envelope.equals(reader.getLocalName()) ||
                                        !StringHelper.areEqual(reader.getPrefix(),
                                                EmailFormatUtils.getTypeTag(4))) {
                                    throw new AutodiscoverException("The Autodiscover service response was invalid.");
                                }

                                // The helpers run in this order: header, then body, then the
                                // envelope end. Each one expects its element at the reader's
                                // current position.
                                readSoapHeaders(reader);

                                response = readResponseMessages(reader);

                                reader.expectEndElement(4, EncodedStringConstants.envelope);

                                // A parsed reply with a nonzero error code becomes an exception
                                // whose text is the AutodiscoverErrorCode name, a space, and the
                                // server message. As a result, this path only returns zero-code
                                // responses.
                                if (response.getErrorCode() != 0) {
                                    throw new AutodiscoverException(StringHelper.concat(new String[]{
                                            com.aspose.email.system.Enum.getName(AutodiscoverErrorCode.class, response.getErrorCode()), " ",
                                            response.getErrorMessage()}));
                                }
                            } else {
                                // A reply with an empty body is rejected the same way as a
                                // malformed envelope.
                                throw new AutodiscoverException("The Autodiscover service response was invalid.");
                            }
                        } finally {
                            if (responseBufferedStream != null) {
                                responseBufferedStream.dispose();
                            }
                        }
                    } finally {
                        if (responseStream != null) {
                            responseStream.dispose();
                        }
                    }
                }
            } finally {
                // The response must also implement IDisposable, because the cast here would fail
                // otherwise.
                if (httpResponse != null)
                    ((IDisposable) httpResponse).dispose();
            }
        } catch (HttpRequestException httpException) {
            // Only an exception with status 7 that still carries a response is examined further.
            // Every other HTTP failure goes straight to the generic wrapped exception below.
            if ((httpException.getStatus() == 7) && httpException.hasResponse()) {
                IHttpWebResponse cachedResponse = (IHttpWebResponse) EmailFormatUtils
                        .getInnerValue((HttpRequestException) httpException);

                if (isRedirectResponse(cachedResponse)) {
                    // Traced with a null body stream because the body of a redirect is never read.
                    getService().traceResponse(cachedResponse, (MemoryStream) null);

                    response = handleRedirect(cachedResponse);
                    if (response != null) {
                        return response;
                    }
                } else {
                    // handleHttpError may throw a more specific exception. If it returns normally,
                    // control falls through to the generic throw.
                    handleHttpError((HttpRequestException) httpException);
                }
            }

            // Also reached when a redirect found in the exception yields a null response from
            // handleRedirect.
            throw new AutodiscoverException(StringHelper.format("The request failed. {0}", new Object[]{httpException.getMessage()}),
                    (Throwable) httpException);
        } catch (XmlException ex) {
            // XML and I/O failures are traced through the service first, then wrapped with the
            // original exception kept as the cause.
            getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage()}));
            throw new AutodiscoverException(StringHelper.format("The request failed. {0}", new Object[]{ex.getMessage()}),
                    ex);
        } catch (IOException ex) {
            getService().traceMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage()}));
            throw new AutodiscoverException(StringHelper.format("The request failed. {0}", new Object[]{ex.getMessage()}),
                    ex);
        }

        return response;
    }

    /**
     * Hook that execute calls before any request is built. It does nothing here, and subclasses
     * may override it to reject bad input.
     */
    void validate() {
    }

    /**
     * Turns the HTTP error carried by the exception into an AutodiscoverException when it can.
     * When the exception has no response, it does nothing and leaves the caller to throw its
     * generic failure.
     */
    private void handleHttpError(HttpRequestException httpException) {
        if (httpException.hasResponse()) {
            IHttpWebResponse response = (IHttpWebResponse) EmailFormatUtils.getInnerValue(httpException);

            // A 500 response may carry an Autodiscover error in its body.
            if (response.getStatusCode() == 500) {
                ServerInfo errorResponse;

                // With tracing on, the body is buffered so it can be both traced and parsed.
                // Otherwise it is parsed directly from the response stream.
                if (getService().getLogger().isEnabled(LogLevel.Trace)) {
                    MemoryStream responseBufferedStream = new MemoryStream();
                    try {
                        Stream responseStream = getResponseStream(response);
                        try {
                            StreamCopier.copyStream(responseStream, responseBufferedStream);
                            // Rewind so that tracing and parsing both start at the first byte.
                            responseBufferedStream.setPosition(0);
                        } finally {
                            if (responseStream != null) {
                                responseStream.dispose();
                            }
                        }

                        getService().traceResponse(response, responseBufferedStream);

                        XmlElementReader reader = new XmlElementReader(responseBufferedStream);
                        errorResponse = readErrorResponse(reader);
                    } finally {
                        if (responseBufferedStream != null) {
                            responseBufferedStream.dispose();
                        }
                    }
                } else {
                    {
                        Stream responseStream = getResponseStream(response);
                        try {
                            XmlElementReader reader = new XmlElementReader(responseStream);
                            errorResponse = readErrorResponse(reader);
                        } finally {
                            if (responseStream != null) {
                                responseStream.dispose();
                            }
                        }
                    }
                }
                // When the body held no fault, errorResponse stays null and the method returns
                // without throwing.
                if (errorResponse != null) {
                    throw new AutodiscoverException(errorResponse.getSender(), errorResponse.getMessage());
                }
            } else {
                // Statuses other than 500 are handed to the service's shared error processing,
                // which receives both the response and the original exception.
                getService().processHttpErrorResponse(response, httpException);
            }
        }
    }

    /**
     * Builds a redirect response from the content location of the reply. It returns null, after
     * tracing a message, when the location is empty, cannot be parsed as a URI, or has a scheme
     * other than HTTP or HTTPS.
     */
    private AutodiscoverResponse handleRedirect(IHttpWebResponse httpResponse) {
        String responseLocationHeader = httpResponse.getContentLocation();
        if (!StringHelper.isNullOrEmpty(responseLocationHeader)) {
            try {
                // The location can be either an absolute URL or a relative URL.
                FileAttachmentData responseLocationUri = new FileAttachmentData(this.getRequestUrl(),
                        responseLocationHeader);
                // Check for proper scheme
                if (StringHelper.areEqual(responseLocationUri.getScheme(), FileAttachmentData.SCHEME_HTTP) ||
                        StringHelper.areEqual(responseLocationUri.getScheme(), FileAttachmentData.SCHEME_HTTPS)) {
                    // The response comes from the subclass factory but is never parsed. Instead,
                    // error code 2 and the resolved location are set directly, and execute returns
                    // them to the caller as they are.
                    AutodiscoverResponse response = createServiceResponse();
                    response.setErrorCode(2);
                    response.setResponseData(responseLocationUri);
                    return response;
                } else {
                    getService().traceMessage(
                            StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{responseLocationUri}));
                    return null;
                }
            } catch (UriFormatException ex) {
                getService().traceMessage(StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{responseLocationHeader}));
                return null;
            }
        } else {
            getService()
                    .traceMessage(StringDecoder.decode(new byte[]{}));
            return null;
        }
    }

    /**
     * Best-effort parse of a fault envelope that returns the ServerInfo of the last fault found in
     * the body. It returns null when there is no envelope, the prefix maps to code 0, no fault is
     * present, or the XML is malformed; a caught XmlException ends parsing and keeps whatever was
     * read so far.
     */
    static ServerInfo readErrorResponse(XmlElementReader reader) {
        ServerInfo errorInfo = null;

        // There might be an XML declaration at the start of the response.
        // If there is one, ignore it.
        try {
            reader.advance();
            if (reader.getNodeType() == 17) {
                reader.advance();
            }

            if (reader.isAtStartElement() && EncodedStringConstants.envelope.equals(reader.getLocalName())) {
                // The namespace code is taken from the envelope's own prefix, so the header, body
                // and fault are matched in whichever namespace the reply used.
                int responseNamespace = EmailFormatUtils.parseKindCode(reader.getPrefix());

                // Stop if the namespace is not recognized.
                if (responseNamespace == 0) {
                    return errorInfo;
                }

                reader.advance();

                if (reader.isStartElementOfType(responseNamespace, EncodedStringConstants.header)) {
                    // Header content is skipped node by node up to its end element, and the final
                    // advance moves past that end tag.
                    do {
                        reader.advance();
                    } while (!reader.isEndElementOfType(responseNamespace, EncodedStringConstants.header));
                    reader.advance();
                }

                if (reader.isStartElementOfType(responseNamespace, EncodedStringConstants.body)) {
                    // Every node inside the body is visited. A fault start element is parsed in
                    // place, and a later fault replaces an earlier one.
                    do {
                        reader.advance();

                        if (reader.isStartElementOfType(responseNamespace,
                                EncodedStringConstants.fault)) {
                            errorInfo = ServerInfo.parse(reader, responseNamespace);
                        }
                    } while (!reader.isEndElementOfType(responseNamespace, EncodedStringConstants.body));
                }

                reader.expectEndElement(responseNamespace, EncodedStringConstants.envelope);
            }
        } catch (XmlException e) {
        }

        return errorInfo;
    }

    /**
     * Hook for subclasses to add header elements after the standard ones and before the service's
     * custom SOAP headers. It is empty here.
     */
    void writeExtraHeaders(AutodiscoverXmlWriter writer) {
    }

    /// <summary>
    /// <para>Writes the XML elements that represent this request.</para>
    /// </summary>
    /// <param name="url">URL of this request.</param>
    /// <param name="writer">The writer.</param>
    final void writeRequest(FileAttachmentData url,
                            AutodiscoverXmlWriter writer) {
        writer.writeStartElement(4, EncodedStringConstants.envelope);

        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), "", (Object) EmailFormatUtils.defaultNamespaceUri);
        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), EmailFormatUtils.addressingPrefix,
                (Object) EmailFormatUtils.addressingNamespaceUri);
        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), EmailFormatUtils.schemaInstancePrefix,
                (Object) EmailFormatUtils.schemaInstanceNamespaceUri);

        // The security utility namespace is declared only when the writer reports that it will
        // need it.
        if (writer.requiresSecurityUtilityNamespace()) {
            writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), EmailFormatUtils.securityUtilityPrefix,
                    (Object) EmailFormatUtils.securityUtilityNamespaceUri);
        }

        writer.writeStartElement(4, EncodedStringConstants.header);

        writer.writeElementValue(10,
                EncodedStringConstants.requestedServerVersion,
                EnumExtensions.toString(ExchangeVersion.class, getService().getRequestedServerVersion()));
        writer.writeElementValue(9,
                EncodedStringConstants.action, this.getActionName());
        // The request target is written as the absolute form of the url argument, not of the
        // stored request URL.
        writer.writeElementValue(9,
                "", url.getAbsoluteUri());

        writeExtraHeaders(writer);

        // Custom headers are written through the writer's internal writer and are placed after any
        // subclass extras, inside the header.
        getService().serializeCustomSoapHeaders(writer.getInternalWriter());
        writer.writeEndElement(); // header

        writer.writeStartElement(4, EncodedStringConstants.body);
        this.writeBody(writer);
        writer.writeEndElement(); // body

        writer.writeEndElement(); // envelope
        // Flushed so that the caller's memory stream holds the full envelope before it is traced
        // or copied.
        writer.flush();
    }

    /**
     * Chooses a decoding wrapper from the content encoding. The lowercased value is searched for
     * each of two tokens in turn: the first selects StreamAdapter and the second
     * DecompressionStream. When neither matches, the raw stream is returned.
     */
    static Stream getResponseStream(IHttpWebResponse response) {
        String contentEncoding = response.getContentEncoding();

        if (contentEncoding == null) {
            // A null encoding becomes an empty string so the lowercase and contains checks below
            // always receive a string.
            contentEncoding = "";
        }

        Stream responseStream = response.getResponseStream();

        if (StringHelper.contains(StringHelper.toLowerInvariant(contentEncoding), StringDecoder.decode(new byte[]{}))) {
            return new StreamAdapter(responseStream, 1);
        } else if (StringHelper.contains(StringHelper.toLowerInvariant(contentEncoding), StringDecoder.decode(new byte[]{}))) {
            return new DecompressionStream(responseStream, 1);
        } else {
            return responseStream;
        }
    }

    /// <summary>
    /// <para>Writes the body of the request.</para>
    /// </summary>
    /// <param name="writer">AutodiscoverXmlWriter.</param>
    final void writeBody(AutodiscoverXmlWriter writer) {
        // Attributes are written before any child element because they must directly follow the
        // start tag.
        writer.writeStartElement(10, this.getRequestXmlElementName());
        this.writeAttributes(writer);
        this.writeElements(writer);
        writer.writeEndElement(); // request element
    }

    /// <summary>
    /// <para>Writes the attributes of the request element.</para>
    /// </summary>
    /// <param name="writer">AutodiscoverXmlWriter.</param>
    abstract void writeAttributes(AutodiscoverXmlWriter writer);

    /// <summary>
    /// <para>Writes the child elements of the request element.</para>
    /// </summary>
    /// <param name="writer">AutodiscoverXmlWriter.</param>
    abstract void writeElements(AutodiscoverXmlWriter writer);

    /// <summary>
    /// <para>Reads the SOAP header of the response.</para>
    /// </summary>
    /// <param name="reader">The reader.</param>
    final void readSoapHeaders(XmlElementReader reader) {
        // The header element is required. Each node inside it is offered to readSoapHeader until
        // the reader reaches the header end element.
        reader.expectElementOfType(4,
                EncodedStringConstants.header);
        do {
            reader.advance();
            readSoapHeader(reader);
        } while (!reader.isEndElementOfType(4,
                EncodedStringConstants.header));
    }

    /// <summary>
    /// <para>Reads one element of the SOAP header of the response.</para>
    /// </summary>
    /// <param name="reader">The reader.</param>
    void readSoapHeader(XmlElementReader reader) {
        // May be overridden per request. The base version recognizes only the server version
        // element and stores the parsed value on the shared service.
        if (reader.isStartElementOfType(10,
                EncodedStringConstants.serverVersionInfo)) {
            service.setServerInfo(readServerVersion(reader));
        }
    }

    private ServerVersionInfo readServerVersion(XmlElementReader reader) {
        ServerVersionInfo version = new ServerVersionInfo();

        // Reads until the end of the server version element. Each start element's name is looked
        // up in codeMap, and any index outside 0 to 4 matches no case, so that element is ignored.
        // The four numbers are read as optional integers and the version as text.
        do {
            reader.advance();

            if (reader.isAtStartElement()) {
                int i = codeMap.indexOf(reader.getLocalName());
                switch (i) {
                    case 0:
                        version.setMajorVersion(reader.readOptionalElement(Integer.class));
                        break;
                    case 1:
                        version.setMinorVersion(reader.readOptionalElement(Integer.class));
                        break;
                    case 2:
                        version.setMajorBuildNumber(reader.readOptionalElement(Integer.class));
                        break;
                    case 3:
                        version.setMinorBuildNumber(reader.readOptionalElement(Integer.class));
                        break;
                    case 4:
                        version.setVersion(reader.readElementText());
                        break;
                }
            }
        } while (!reader.isEndElementOfType(10,
                EncodedStringConstants.serverVersionInfo));

        return version;
    }

    /// <summary>
    /// <para>Reads the response body.</para>
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <returns>The response.</returns>
    final AutodiscoverResponse readResponseMessages(XmlElementReader reader) {
        // The body must contain exactly one response element, and the body end must follow it
        // directly.
        reader.expectElementOfType(4,
                EncodedStringConstants.body);

        AutodiscoverResponse responseMessage = this.readResponseMessage(reader);

        reader.expectEndElement(4,
                EncodedStringConstants.body);

        return responseMessage;
    }

    /// <summary>
    /// <para>Reads one response message.</para>
    /// </summary>
    /// <param name="reader">The reader.</param>
    /// <returns>ResponseMessage.</returns>
    final AutodiscoverResponse readResponseMessage(XmlElementReader reader) {
        String elementName = this.getResponseXmlElementName();
        reader.expectElementOfType(10, elementName);

        // A new response from the subclass factory parses the element itself, receiving the
        // element name that was just matched.
        AutodiscoverResponse response = this.createServiceResponse();

        response.parseResponse(reader, elementName);

        return response;
    }
}
