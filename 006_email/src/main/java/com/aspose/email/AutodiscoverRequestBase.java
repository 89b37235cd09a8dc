/*
 * Runs one Autodiscover exchange: execute calls the prepare hook, writes the XML envelope into a
 * memory buffer, copies it to the HTTP request, and then reads the reply. Redirect statuses become
 * a response with error code 2 that carries the target URL. Any other reply is buffered, its root
 * element is checked, and the header and then the body are parsed. Subclasses supply the element
 * names, the client name, the response factory and the body content, and may override prepare,
 * writeRequestHeader and readServerInfo. Web, XML and IO failures are wrapped in
 * AutodiscoverException.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class AutodiscoverRequestBase {
	private final AutodiscoverService service;

	private final com.aspose.email.internal.core.EncodingInfo requestUrl;

	protected AutodiscoverRequestBase(AutodiscoverService session, com.aspose.email.internal.core.EncodingInfo url) {
		this.service = session;
		this.requestUrl = url;
	}

	/**
	 * Treats 301, 302, 303 and 307 as redirects; any other status, including 308, goes through
	 * normal parsing.
	 */
	static boolean isRedirect(com.aspose.email.internal.net.HttpResponse response) {
		return response.getStatusCode() == 302
				|| response.getStatusCode() == 301
				|| response.getStatusCode() == 307
				|| response.getStatusCode() == 303;
	}

	/**
	 * Hook that runs at the start of every execute, before the request is created; it does nothing
	 * by default.
	 */
	void prepare() {
	}

	final AutodiscoverResponse execute() {
		prepare();
		try {
			com.aspose.email.internal.net.HttpRequest request = this.getService().createRequest(this.getRequestUrl());
			this.getService().prepareRequest(request);
			boolean traceEnabled = this.getService().getLogger().isEnabled(LogLevel.Trace);
			Stream requestStream = request.getRequestStream();
			try {
				// The body is built in memory rather than written straight to the request stream,
				// so that it can be traced before it is sent.
				MemoryStream body = new MemoryStream();
				try {
					XmlElementWriter writer = new XmlElementWriter(this.getService(), body);
					try {
						this.writeRequest(this.getRequestUrl(), writer);
					} finally {
						writer.dispose();
					}

					// Rewinds to position 0 so the trace reads the whole envelope rather than
					// starting from the end of the written data.
					if (traceEnabled) {
						body.setPosition(0);
						this.getService().trace(ArgumentChecker.readToString(body));
					}

					StreamCopier.copyStream(body, requestStream);
				} finally {
					body.dispose();
				}
			} finally {
				if (requestStream != null)
					requestStream.dispose();
			}

			com.aspose.email.internal.net.HttpResponse response = (com.aspose.email.internal.net.HttpResponse) request.getResponse();
			try {
				// Covers a redirect that arrives as a normal response; a redirect that arrives as
				// a WebException is handled in the catch block below.
				if (isRedirect(response)) {
					AutodiscoverResponse autodiscoverResponse = this
							.parseRedirect(response);
					// parseRedirect returns null for a missing, unparsable or non-HTTP(S) target,
					// and that is reported as an invalid redirection.
					if (autodiscoverResponse != null)
						return autodiscoverResponse;
					else
						throw new AutodiscoverException(
								"The service returned an invalid redirection response.");
				} else {
					Stream responseStream = AutodiscoverRequestBase
							.getResponseStream(response);
					try {
						// The reply is copied into memory so that an empty body can be detected
						// and the same bytes can be traced and then parsed.
						MemoryStream responseStreamCopy = new MemoryStream();
						try {
							StreamCopier.copyStream(responseStream,
									responseStreamCopy);
							if (responseStreamCopy.getLength() == 0)
								throw new AutodiscoverException(
										"The Autodiscover service response was invalid.");

							// Rewinds to the start, because the copy leaves the position at the
							// end.
							responseStreamCopy.setPosition(0);
							this.getService().traceResponse(response, responseStreamCopy);
							XmlNodeReader reader = new XmlNodeReader(
									responseStreamCopy);
							// Moves to the first node, which must be either an XML declaration
							// followed by the root element, or the root element itself in
							// namespace 4.
							reader.advance();

							// 17: XML declaration, 1: element node
							if (reader.getNodeType() == 17)
								reader.expectStartElement(
										4,
										StringConstants.text130);
							else if (reader.getNodeType() != 1 ||
											!StringConstants.text130
													.equals(reader
															.getLocalName()) ||
											!com.aspose.email.internal.util.StringUtils
													.areEqual(reader.getPrefix(),
														ArgumentChecker
																.getNamespacePrefix(4)))
								throw new AutodiscoverException("The Autodiscover service response was invalid.");

							// The order follows the document: the header (server info), then the
							// body, then the closing root element.
							this.readResponse(reader);
							AutodiscoverResponse responseBody = this
									.readResponseBody(reader);
							reader.expectEndElement(4,
									StringConstants.text130);
							// A parsed error code other than 0 is thrown; the message is the enum
							// name of the code, a space, and the server's error message.
							if (responseBody.getErrorCode() != 0)
								throw new AutodiscoverException(
										com.aspose.email.internal.util.StringUtils
												.concat(new String[] { com.aspose.email.system.Enum
														.getName(AutodiscoverErrorCode.class,
																responseBody
																		.getErrorCode()),
														" ",
														responseBody.getErrorMessage() }));

							return responseBody;
						}

						finally {
							responseStreamCopy.dispose();
						}
					} finally {
						if (responseStream != null)
							responseStream.dispose();
					}
				}
			} finally {
				if (response != null)
					response.dispose();
			}
		} catch (WebException webex) {
			// Only a status-7 WebException that carries a response is examined further; a redirect
			// found there is parsed as on the normal path, and if the result is null or the
			// response is not a redirect, the generic failure below is thrown.
			if (webex.getStatus() == 7 &&
					webex.getResponse() != null) {
				com.aspose.email.internal.net.HttpResponse hre = ArgumentChecker.getHttpResponse(webex);
				if (AutodiscoverRequestBase.isRedirect(hre)) {
					this.getService().traceResponse(hre, (MemoryStream) null);
					AutodiscoverResponse redirection = this.parseRedirect(hre);
					if (redirection != null)
						return redirection;
				} else {
					// handleWebError may throw a more specific exception; if it returns, execution
					// falls through to the generic failure.
					this.handleWebError(webex);
				}
			}

			throw new AutodiscoverException(
					com.aspose.email.internal.util.StringUtils.format(
							"The request failed. {0}", new Object[] { webex.getMessage() }),
					webex);
		} catch (XmlException e) {
			// XML and IO errors are traced and then wrapped, with the original exception kept as
			// the cause.
			this.getService()
					.trace(com.aspose.email.internal.util.StringUtils.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { e.getMessage() }));
			throw new AutodiscoverException(
					com.aspose.email.internal.util.StringUtils.format(
							"The request failed. {0}", new Object[] { e.getMessage() }),
					e);
		} catch (IOException e) {
			this.getService()
					.trace(com.aspose.email.internal.util.StringUtils.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { e.getMessage() }));
			throw new AutodiscoverException(
					com.aspose.email.internal.util.StringUtils.format(
							"The request failed. {0}", new Object[] { e.getMessage() }),
					e);
		}
	}

	/**
	 * Parses status-500 bodies as an error envelope and throws when a record is found; when
	 * tracing is on, the body is buffered first so it can be traced and then parsed from the
	 * buffer. Other statuses are only traced, and a null record returns silently.
	 */
	private void handleWebError(
			WebException webex) {
		if (webex.getResponse() != null) {
			com.aspose.email.internal.net.HttpResponse errorResponse = ArgumentChecker.getHttpResponse(webex);
			ParsedRecord failureRecord;
			if (errorResponse.getStatusCode() == 500) {
				MemoryStream ms;
				if (this.getService().getLogger().isEnabled(LogLevel.Trace)) {
					ms = new MemoryStream();
					try {
						Stream stream = AutodiscoverRequestBase.getResponseStream(errorResponse);
						try {
							StreamCopier.copyStream(stream, ms);
							ms.setPosition(0);
						} finally {
							if (stream != null)
								stream.dispose();
						}

						this.getService().traceResponse(errorResponse, ms);
						failureRecord = this.readErrorInfo(new XmlNodeReader(ms));
					} finally {
						ms.dispose();
					}
				} else {
					Stream stream = AutodiscoverRequestBase.getResponseStream(errorResponse);
					try {
						failureRecord = this.readErrorInfo(new XmlNodeReader(stream));
					} finally {
						if (stream != null)
							stream.dispose();
					}
				}

				if (failureRecord != null)
					throw new AutodiscoverException(failureRecord.getContentId(), failureRecord.toItem());

			} else {
				this.getService().traceWebException(errorResponse, webex);
			}
		}
	}

	/**
	 * Returns a redirect response only when the header is non-empty, parses as a URL, and has an
	 * http or https scheme; in every other case it traces and returns null.
	 */
	private AutodiscoverResponse parseRedirect(
			com.aspose.email.internal.net.HttpResponse httpResponse) {
		// header 23 holds the redirection target
		String
			urlString = httpResponse
					.getHeaders()
					.get(com.aspose.email.system.Enum
							.getName(
									com.aspose.email.internal.net.HttpHeader.class,
									23L));
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(urlString)) {
			this.getService()
					.trace(StringDecoder.decode(new byte[] {}));
			return null;
		}

		try {
			// The target is built from the current request URL together with the header value.
			com.aspose.email.internal.core.EncodingInfo url =
					new com.aspose.email.internal.core.EncodingInfo(this.getRequestUrl(), urlString);
			if (com.aspose.email.internal.util.StringUtils
					.areEqual(url.getScheme(), com.aspose.email.internal.core.EncodingInfo.schemeHttp) ||
					com.aspose.email.internal.util.StringUtils.areEqual(url.getScheme(), com.aspose.email.internal.core.EncodingInfo.schemeHttps)) {
				AutodiscoverResponse response = this.createResponse();
				// Error code 2, together with the target URL stored on the response, is how a
				// redirect is handed back to the caller of execute.
				response.setErrorCode(2);
				response.setCharsetInfo(url);
				return response;
			} else {
				this.getService()
						.trace(com.aspose.email.internal.util.StringUtils.format(
								StringDecoder.decode(new byte[] {}),
								new Object[] { url }));
				return null;
			}
		} catch (UriFormatException saveEx) {
			this.getService()
					.trace(com.aspose.email.internal.util.StringUtils.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { urlString }));
			return null;
		}
	}

	/**
	 * Returns the last record found, or null if the root element does not match or its prefix maps
	 * to namespace id 0. An XmlException ends parsing and returns whatever record was read before
	 * it.
	 */
	private ParsedRecord readErrorInfo(XmlNodeReader reader) {
		ParsedRecord record = null;
		try {
			reader.advance();
			if (reader.getNodeType() == 17)
				reader.advance();
			if (!reader.isStartElement() ||
					!StringConstants.text130.equals(reader.getLocalName()))
				return null;

			int ns = ArgumentChecker.getNamespaceId(reader.getPrefix());
			if (ns == 0)
				return null;

			// Skips the whole header element, if present, by advancing to its end tag.
			reader.advance();
			if (reader.isStartElementNs(ns, StringConstants.text131)) {
				do {
					reader.advance();
				} while (!reader.isEndElementNs(ns, StringConstants.text131));
				reader.advance();
			}

			if (reader.isStartElementNs(ns, StringConstants.text132)) {
				do {
					reader.advance();
					// Each matching child overwrites record, so when there are several, the last
					// one wins.
					if (reader.isStartElementNs(ns, StringConstants.text133))
						record = ParsedRecord.readRecord(reader, ns);
				} while (!reader.isEndElementNs(ns, StringConstants.text132));
			}

			reader.expectEndElement(ns, StringConstants.text130);
		} catch (XmlException ex) {
		}
		return record;
	}

	/**
	 * Writes the root element with its namespace attributes. The header holds the requested
	 * version, client name, request URL, subclass header and custom headers; the body holds the
	 * subclass's request element.
	 */
	final void writeRequest(com.aspose.email.internal.core.EncodingInfo url,
			XmlElementWriter writer) {
		writer.writeStartElement(4,
				StringConstants.text130);
		writer.writeAttribute(StringDecoder.decode(new byte[] {}), "", (Object) ArgumentChecker.defaultNamespaceUri);

		writer.writeAttribute(StringDecoder.decode(new byte[] {}), ArgumentChecker.addressingPrefix,
				(Object) ArgumentChecker.addressingNamespaceUri);

		writer.writeAttribute(StringDecoder.decode(new byte[] {}), ArgumentChecker.autodiscoverPrefix,
				(Object) ArgumentChecker.autodiscoverNamespaceUri);

		// The schemaNamespaceUri attribute is written only when the writer reports it has started.
		if (writer.isStarted())
		 writer.writeAttribute(StringDecoder.decode(new byte[] {}), ArgumentChecker.schemaPrefix,
					(Object) ArgumentChecker.schemaNamespaceUri);

		writer.writeStartElement(4,
				StringConstants.text131);

		// The requested server version is written as the ExchangeVersion name, not as a number.
		writer.writeElement(
				10,
				StringConstants.text48,
				EnumExtensions.toString(ExchangeVersion.class,
						this.getService().getRequestedServerVersion()));

		writer.writeElement(9,
				StringConstants.text19, this.getClientName());

		writer.writeElement(9,
				"", url.getAbsoluteUri());
		this.writeRequestHeader(writer);
		this.getService().writeCustomHeaders(writer.getWriter());

		writer.endElement();

		writer.writeStartElement(4,
				StringConstants.text132);
		this.writeResponse(writer);
		writer.endElement();
		writer.endElement();
		writer.closeStartTag();
	}

	void writeRequestHeader(XmlElementWriter xmlElementWriter) {
	}

	/**
	 * Wraps the subclass's attributes and content in the element named by getResponseElementName,
	 * in namespace 10.
	 */
	final void writeResponse(XmlElementWriter writer) {
		writer.writeStartElement(10,
				this.getResponseElementName());
		this.writeResponseElement(writer);
		this.writeResponseContent(writer);
		writer.endElement();
	}

	/**
	 * Names the element written into the request body; getResponseName names the element expected
	 * back.
	 */
	abstract String getResponseElementName();

	abstract String getResponseName();

	abstract String getClientName();

	/**
	 * Used both when parsing a reply body and when building redirect results, so it must return a
	 * fresh instance each time.
	 */
	abstract AutodiscoverResponse createResponse();

	abstract void writeResponseElement(XmlElementWriter writer);

	abstract void writeResponseContent(XmlElementWriter writer);

	/**
	 * Chooses a decoding wrapper by searching the lower-cased Content-Encoding value; the first
	 * match wins, and when neither matches the raw stream is returned.
	 */
	protected static Stream getResponseStream(
			com.aspose.email.internal.net.HttpResponse response) {
		String contentEncoding = response.getContentEncoding();
		Stream stream = response.getResponseStream();

		if (com.aspose.email.internal.util.StringUtils.contains(
				com.aspose.email.internal.util.StringUtils.toLowerInvariant(contentEncoding),
				StringDecoder.decode(new byte[] {})))
			return new com.aspose.email.internal.checksum.EncodedContentStream(stream, 1);

		if (com.aspose.email.internal.util.StringUtils.contains(
				com.aspose.email.internal.util.StringUtils.toLowerInvariant(contentEncoding),
				StringDecoder.decode(new byte[] {})))
			return new com.aspose.email.internal.checksum.CompressedContentStream(stream, 1);

		return stream;
	}

	/**
	 * Visits every node inside the header until its end tag, and passes each one to
	 * readServerInfo, which subclasses may override to read more header elements.
	 */
	final void readResponse(XmlNodeReader reader) {
		reader.expectStartElement(4,
				StringConstants.text131);

		do {
			reader.advance();
			this.readServerInfo(reader);
		} while (!reader.isEndElementNs(4,
				StringConstants.text131));
	}

	/**
	 * Stores the parsed version info on the service, so later requests through that service can
	 * see it.
	 */
	void readServerInfo(XmlNodeReader reader) {
		if (reader.isStartElementNs(10,
				StringConstants.text28))
			this.service
					.setServerInfo(this.readServerVersionInfo(reader));
	}

	/**
	 * Index order must match the switch cases in readServerVersionInfo: indexes 0–3 are integers
	 * and index 4 is the version string.
	 */
	private static final com.aspose.email.internal.collections.ValueMapper fieldKeys = new com.aspose.email.internal.collections.ValueMapper(new String[] { StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}) });

	/**
	 * Collects children until the end of the version element; names not in fieldKeys are ignored,
	 * and fields never seen keep their defaults.
	 */
	private ServerVersionInfo readServerVersionInfo(XmlNodeReader reader) {
		ServerVersionInfo info = new ServerVersionInfo();
		do {
			reader.advance();
			if (reader.isStartElement())
				switch (AutodiscoverRequestBase.fieldKeys.indexOf(reader.getLocalName())) {
				case 0:
					info.setMajorVersion((Integer) reader.readValue(Integer.class));
					break;
				case 1:
					info.setMinorVersion((Integer) reader.readValue(Integer.class));
					break;
				case 2:
					info.setMajorBuildNumber((Integer) reader.readValue(Integer.class));
					break;
				case 3:
					info.setMinorBuildNumber((Integer) reader.readValue(Integer.class));
					break;
				case 4:
					info.setVersion(reader.readString());
					break;
				}
		} while (!reader.isEndElementNs(10,
				StringConstants.text28));
		return info;
	}

	final AutodiscoverResponse readResponseBody(XmlNodeReader reader) {
		reader.expectStartElement(4,
				StringConstants.text132);
		AutodiscoverResponse response = this.readResponseContent(reader);
		reader.expectEndElement(4,
				StringConstants.text132);
		return response;
	}

	/**
	 * Requires the start element named by getResponseName, then lets a new response object read
	 * its own XML.
	 */
	final AutodiscoverResponse readResponseContent(XmlNodeReader reader) {
		String name = this.getResponseName();
		reader.expectStartElement(10, name);
		AutodiscoverResponse response = this.createResponse();
		response.readXml(reader, name);
		return response;
	}

	final AutodiscoverService getService() {
		return this.service;
	}

	final com.aspose.email.internal.core.EncodingInfo getRequestUrl() {
		return this.requestUrl;
	}
}
