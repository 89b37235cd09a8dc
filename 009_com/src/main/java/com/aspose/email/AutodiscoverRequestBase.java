/*
 * Runs one Autodiscover SOAP exchange. execute writes the request envelope through writeRequest
 * into a buffer, may trace it, and copies it to the request stream before reading the response. A
 * redirect, whether from the response or from a failed request, becomes a redirection response
 * through handleRedirect. Otherwise the buffered response must open with an envelope; readBody
 * reads its header and readResponse its body. Subclasses supply the root and response element
 * names, the user email, the response object and the body content, while beforeRequest,
 * writeExtraRequest and readElement are optional hooks. Transport and parse failures surface as
 * XmlException2.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.a.g;
import com.belvovio.parser.internal.c.a.e.i.a.h;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eM;
import com.belvovio.parser.internal.exceptions.A;
import com.belvovio.parser.internal.exceptions.ac;
import com.belvovio.parser.internal.exceptions.ah;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.q;

abstract class AutodiscoverRequestBase
{
	/**
	 * The shared service creates, prepares and traces requests, and it receives the server version
	 * info read from the response header.
	 */
	private final AutodiscoverService service;
	/**
	 * Target endpoint. execute passes it to writeRequest as emailAddress, and handleRedirect
	 * resolves relative redirect locations against it.
	 */
	private final y url;


	protected AutodiscoverRequestBase(AutodiscoverService service, y url)
	{
		this.service = service;
		this.url = url;
	}

	/**
	 * Static, so the normal response path and the failed-request path in execute apply the same
	 * redirect test.
	 */
	static boolean isRedirection(ContentHolder response)
	{
		return response.isRedirect();
	}

	/**
	 * Hook that runs first in execute, before the request object is created; empty by default.
	 */
	void beforeRequest()
	{
	}

	final AutodiscoverResponse execute()
	{
		beforeRequest();

		try
		{
			MessageSource request = getService().createRequest(getUrl());
			getService().prepareRequest(request);

			boolean isTraceEnabled = getService().getLogger().isEnabled(LogLevel.Trace);
			com.belvovio.parser.internal.c.a.e.s.io.e requestStream = request.getRequestStream();

			try
			{
				// The request XML is buffered first so that it can be traced before it is copied
				// to the request stream.
				d requestContent = new d();
				try
				{
					XmlWriterAdapter writer = new XmlWriterAdapter(getService(), requestContent);
					try
					{
						writeRequest(getUrl(), writer);
					}
					finally
					{
						// writeRequest flushes the writer at its end, so requestContent holds the
						// full envelope before the writer is disposed and the buffer is used.
						if (writer != null)
						{
							writer.dispose();
						}
					}

					if (isTraceEnabled)
					{
						// Rewind so that the trace reads the envelope from its start.
						requestContent.setPosition(0L);
						getService().traceMessage(EmailXmlHelper.toXmlString(requestContent));
					}

					StreamCopier.copyStream(requestContent, requestStream);
				}
				finally
				{
					if (requestContent != null)
					{
						requestContent.dispose();
					}
				}
			}
			finally
			{
				// The request stream is disposed before getResponse is called, so the request body
				// is complete when the response is requested.
				if (requestStream != null)
				{
					requestStream.dispose();
				}
			}

			ContentHolder response = request.getResponse();

			try
			{
				AutodiscoverResponse redirectionResult;

				// A redirect ends the exchange here without reading the body, and a redirect with
				// no usable location throws instead of returning null.
				if (isRedirection(response))
				{
					redirectionResult = handleRedirect(response);

					if (redirectionResult != null)
					{
						return redirectionResult;
					}
					else
					{
						throw new XmlException2("The service returned an invalid redirection response.");
					}
				}

				com.belvovio.parser.internal.c.a.e.s.io.e responseStream = getResponseStream(response);

				try
				{
					// The response is buffered so that its length can be checked and it can be
					// traced, then parsed again from position 0.
					d copiedStream = new d();
					try
					{
						StreamCopier.copyStream(responseStream, copiedStream);

						// An empty body is rejected before any XML parsing starts.
						if (copiedStream.getLength() == 0L)
						{
							throw new XmlException2("The Autodiscover service response was invalid.");
						}

						copiedStream.setPosition(0L);
						getService().traceResponse(response, copiedStream);

						XmlReaderWrapper reader = new XmlReaderWrapper(copiedStream);
						reader.moveToNextNode();

						// When the first node has type 17, expectElement is left to reach the
						// envelope; otherwise the current node must already have type 1, the
						// envelope name and the prefix of namespace kind 4.
						if (reader.getNodeType() == 17)
						{
							reader.expectElement(4, TagNames.envelope);
						}
						else if (reader.getNodeType() != 1 ||
								!TagNames.envelope.equals(reader.getLocalName()) ||
								!r.e(reader.getPrefixName(), EmailXmlHelper.getNamespacePrefix(4)))
						{
							throw new XmlException2("The Autodiscover service response was invalid.");
						}

						// The order is fixed: header through readBody, then body through
						// readResponse, then the closing envelope tag.
						readBody(reader);

						AutodiscoverResponse requestResult = readResponse(reader);

						reader.expectEndElement(4, TagNames.envelope);

						// Any nonzero error code becomes an exception whose message is the
						// AutodiscoverErrorCode name, a space and the server message, so only code
						// 0 is returned.
						if (requestResult.getErrorCode() != 0)
						{
							throw new XmlException2(r.a(new String[]{
								j.getName(AutodiscoverErrorCode.class, requestResult.getErrorCode()),
								" ",
								requestResult.getErrorMessage()}));
						}

						return requestResult;
					}
					finally
					{
						if (copiedStream != null)
						{
							copiedStream.dispose();
						}
					}
				}
				finally
				{
					if (responseStream != null)
					{
						responseStream.dispose();
					}
				}
			}
			finally
			{
				if (response != null)
				{
					((q) response).dispose();
				}
			}
		}
		catch (ResultWrapper ex)
		{
			// Only status 7 with an attached response is inspected. A redirect there is handled
			// like a normal redirect, and anything else goes to handleException, which may throw a
			// more specific error. Every path that does not return ends in the generic failure
			// below, which keeps ex as the cause.
			if (ex.getStatus() == 7 && ex.hasResponse())
			{
				ContentHolder result = EmailXmlHelper.getResult(ex);

				if (isRedirection(result))
				{
					// This path has no body buffer, so the response is traced without content.
					getService().traceResponse(result, (d) null);

					AutodiscoverResponse redirectionResult = handleRedirect(result);

					if (redirectionResult != null)
					{
						return redirectionResult;
					}
				}
				else
				{
					handleException(ex);
				}
			}

			throw new XmlException2(r.a("The request failed. {0}", new Object[]{ex.getMessage()}), ex);
		}
		catch (ah e)
		{
			// Both failure kinds are traced with their message, then rethrown wrapped with the
			// original as the cause.
			getService().traceMessage(r.a(StringDecoder.decode(new byte[]{}), new Object[]{e.getMessage()}));
			throw new XmlException2(r.a("The request failed. {0}", new Object[]{e.getMessage()}), e);
		}
		catch (A e)
		{
			getService().traceMessage(r.a(StringDecoder.decode(new byte[]{}), new Object[]{e.getMessage()}));
			throw new XmlException2(r.a("The request failed. {0}", new Object[]{e.getMessage()}), e);
		}
	}

	/**
	 * Reads a SOAP fault from a status 500 response and throws its message and details; other
	 * statuses go to processWebException. It returns quietly when there is no response or the 500
	 * body yields no fault, which leaves execute to throw its generic error.
	 */
	private void handleException(ResultWrapper ex)
	{
		if (!ex.hasResponse())
		{
			return;
		}

		ContentHolder result = EmailXmlHelper.getResult(ex);

		if (result.getStatusCode() == 500)
		{
			ErrorDetails error;

			boolean isTraceEnabled = getService().getLogger().isEnabled(LogLevel.Trace);

			// With tracing on, the body is buffered so it can be both traced and parsed; otherwise
			// it is parsed straight from the stream.
			if (isTraceEnabled)
			{
				d copiedStream = new d();

				try
				{
					com.belvovio.parser.internal.c.a.e.s.io.e message = getResponseStream(result);

					try
					{
						StreamCopier.copyStream(message, copiedStream);
						copiedStream.setPosition(0L);
					}
					finally
					{
						if (message != null)
						{
							message.dispose();
						}
					}

					getService().traceResponse(result, copiedStream);
					error = readErrorDetails(new XmlReaderWrapper(copiedStream));
				}
				finally
				{
					if (copiedStream != null)
					{
						copiedStream.dispose();
					}
				}
			}
			else
			{
				com.belvovio.parser.internal.c.a.e.s.io.e message = getResponseStream(result);

				try
				{
					error = readErrorDetails(new XmlReaderWrapper(message));
				}
				finally
				{
					if (message != null)
					{
						message.dispose();
					}
				}
			}

			if (error != null)
			{
				throw new XmlException2(error.getMessage(), error.getDetails());
			}
		}
		else
		{
			getService().processWebException(result, ex);
		}
	}

	/**
	 * Resolves the redirect location against the request URL and returns a response of type 2 that
	 * carries it. It returns null, tracing the reason, when the location is empty, when parsing
	 * throws ac, or when redirectUri.p() equals neither y.f nor y.g_3.
	 */
	private AutodiscoverResponse handleRedirect(ContentHolder response)
	{
		String redirectUrl = response.getRedirectLocation();

		if (!r.a(redirectUrl))
		{
			try
			{
				y redirectUri = new y(this.getUrl(), redirectUrl);
				if (!r.e(redirectUri.p(), y.f) &&
					!r.e(redirectUri.p(), y.g_3))
				{
					getService().traceMessage(r.a(StringDecoder.decode(new byte[]{}), new Object[]{redirectUri}));
					return null;
				}

				AutodiscoverResponse redirectResponse = createResponse();
				redirectResponse.setResponseType(2);
				redirectResponse.setRedirectUrl(redirectUri);
				return redirectResponse;
			}
			catch (ac e)
			{
				getService().traceMessage(r.a(StringDecoder.decode(new byte[]{}), new Object[]{redirectUrl}));
			}
		}
		else
		{
			getService().traceMessage(StringDecoder.decode(new byte[]{}));
		}

		return null;
	}

	/**
	 * readSettings uses the index of a matched local name to choose switch case 0 to 4.
	 */
	private static final e elementIndexes = new e(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	/**
	 * Accepts an envelope of any namespace kind that parseKind recognizes: it skips one leading
	 * type-17 node and the header, then parses faults inside the body. It returns null when the
	 * first element is not an envelope or its prefix maps to kind 0, and when several faults
	 * appear the last one parsed is kept.
	 */
	static ErrorDetails readErrorDetails(XmlReaderWrapper reader)
	{
		ErrorDetails errorDetails = null;

		try
		{
			reader.moveToNextNode();
			if (reader.getNodeType() == 17)
			{
				reader.moveToNextNode();
			}

			if (!reader.isAtStartElement() || !TagNames.envelope.equals(reader.getLocalName()))
			{
				return null;
			}

			int prefix = EmailXmlHelper.parseKind(reader.getPrefixName());
			if (prefix == 0)
			{
				return null;
			}

			reader.moveToNextNode();

			if (reader.isStartElementOf(prefix, TagNames.header))
			{
				do
				{
					reader.moveToNextNode();
				}
				while (!reader.isEndElementOf(prefix, TagNames.header));

				reader.moveToNextNode();
			}

			if (reader.isStartElementOf(prefix, TagNames.body))
			{
				do
				{
					reader.moveToNextNode();

					if (reader.isStartElementOf(prefix, TagNames.fault))
					{
						errorDetails = ErrorDetails.parse(reader, prefix);
					}
				}
				while (!reader.isEndElementOf(prefix, TagNames.body));
			}

			reader.expectEndElement(prefix, TagNames.envelope);
		}
		catch (ah e)
		{
			// A malformed error response yields whatever details were read so far.
		}

		return errorDetails;
	}

	/**
	 * Each writeElementStart is balanced by a writeEndElement, so writeExtraRequest and the custom
	 * headers must leave the writer at the same depth they found it.
	 */
	final void writeRequest(y emailAddress, XmlWriterAdapter writer)
	{
		writer.writeElementStart(4, TagNames.envelope);
		writer.writeAttribute(StringDecoder.decode(new byte[]{}), "", (Object) EmailXmlHelper.defaultNamespace);
		writer.writeAttribute(StringDecoder.decode(new byte[]{}), EmailXmlHelper.addressingPrefix, (Object) EmailXmlHelper.addressingNamespace);
		writer.writeAttribute(StringDecoder.decode(new byte[]{}), EmailXmlHelper.schemaInstancePrefix, (Object) EmailXmlHelper.schemaInstanceNamespace);

		// This extra namespace declaration is written only when writer.isFinished() returns true.
		if (writer.isFinished())
		{
			writer.writeAttribute(StringDecoder.decode(new byte[]{}), EmailXmlHelper.securityUtilityPrefix, (Object) EmailXmlHelper.securityUtilityNamespace);
		}

		writer.writeElementStart(4, TagNames.header);

		writer.writeElement(10, TagNames.requestedServerVersion,
			k.toString(ExchangeVersion.class, service.getRequestedServerVersion()));

		writer.writeElement(9, TagNames.userEmail, this.getUserEmail());

		writer.writeElement(9, "", emailAddress.c());

		writeExtraRequest(writer);

		service.writeCustomHeaders(writer.getWriter());

		writer.writeEndElement();

		writer.writeElementStart(4, TagNames.body);

		writeRequestBody(writer);

		writer.writeEndElement();

		writer.writeEndElement();

		writer.flush();
	}

	/**
	 * Hook for additional header elements, written after the fixed ones and before the service's
	 * custom headers; empty by default.
	 */
	void writeExtraRequest(XmlWriterAdapter writer)
	{
	}

	/**
	 * Subclass content is always written before the footer, both inside the element named by
	 * getRootElementName.
	 */
	final void writeRequestBody(XmlWriterAdapter writer)
	{
		writer.writeElementStart(10, this.getRootElementName());

		writeRequestContent(writer);
		writeRequestFooter(writer);

		writer.writeEndElement();
	}

	/**
	 * Wraps the response stream according to its content encoding and returns the raw stream when
	 * neither check matches.
	 */
	static com.belvovio.parser.internal.c.a.e.s.io.e getResponseStream(ContentHolder response)
	{
		String contentEncoding = response.getContentEncoding();

		if (contentEncoding == null)
		{
			// A null encoding is replaced with empty so that the string calls below receive a
			// non-null value.
			contentEncoding = "";
		}

		// The stream wrapper is chosen by the response's content encoding.
		com.belvovio.parser.internal.c.a.e.s.io.e responseStream = response.getResponseStream();
		if (r.j(r.d(contentEncoding), StringDecoder.decode(new byte[]{})))
		{
			return new h(responseStream, 1);
		}
		if (r.j(r.d(contentEncoding), StringDecoder.decode(new byte[]{})))
		{
			return new g(responseStream, 1);
		}

		return responseStream;
	}

	/**
	 * Because of the do-while, the reader advances before each readElement call, and it stops on
	 * the header end tag.
	 */
	final void readBody(XmlReaderWrapper reader)
	{
		reader.expectElement(4, TagNames.header);

		do
		{
			reader.moveToNextNode();

			readElement(reader);
		}
		while (!reader.isEndElementOf(4, TagNames.header));
	}

	/**
	 * Overridable per-node hook; the base version handles only serverVersionInfo and stores the
	 * result on the service.
	 */
	void readElement(XmlReaderWrapper reader)
	{
		if (reader.isStartElementOf(10, TagNames.serverVersionInfo))
		{
			service.setServerVersionInfo(readSettings(reader));
		}
	}

	/**
	 * Reads until the serverVersionInfo end tag. Names outside the five indexed ones fall through
	 * the switch and are skipped, and absent ones are not set here.
	 */
	private eM readSettings(XmlReaderWrapper reader)
	{
		eM settings = new eM();

		do
		{
			reader.moveToNextNode();

			if (reader.isAtStartElement())
			{
				switch (elementIndexes.a(reader.getLocalName()))
				{
					case 0:
						settings.Q(reader.readElement(Integer.class));
						break;
					case 1:
						settings.R(reader.readElement(Integer.class));
						break;
					case 2:
						settings.S(reader.readElement(Integer.class));
						break;
					case 3:
						settings.T(reader.readElement(Integer.class));
						break;
					case 4:
						settings.setVersion(reader.readElementValue());
						break;
				}
			}
		}
		while (!reader.isEndElementOf(10, TagNames.serverVersionInfo));

		return settings;
	}

	/**
	 * The body must hold the subclass's response element, and the body end tag is expected right
	 * after it.
	 */
	final AutodiscoverResponse readResponse(XmlReaderWrapper reader)
	{
		reader.expectElement(4, TagNames.body);

		AutodiscoverResponse response = this.readResponseBody(reader);

		reader.expectEndElement(4, TagNames.body);

		return response;
	}

	/**
	 * createResponse builds the object, and loadFromXml fills it from the element named by
	 * getResponseElementName.
	 */
	final AutodiscoverResponse readResponseBody(XmlReaderWrapper reader)
	{
		String responseName = this.getResponseElementName();

		reader.expectElement(10, responseName);

		AutodiscoverResponse response = createResponse();

		response.loadFromXml(reader, responseName);
		return response;
	}

	abstract String getRootElementName();

	abstract String getResponseElementName();

	abstract String getUserEmail();

	abstract AutodiscoverResponse createResponse();

	abstract void writeRequestContent(XmlWriterAdapter writer);

	abstract void writeRequestFooter(XmlWriterAdapter writer);

	final AutodiscoverService getService()
	{
		return this.service;
	}

	final y getUrl()
	{
		return this.url;
	}
}
