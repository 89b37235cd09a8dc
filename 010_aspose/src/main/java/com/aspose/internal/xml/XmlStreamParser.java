/*
 * Drives a namespace-aware XML reader over a string or a stream and turns each node it reads into
 * calls on the registered content handler. parseTokens loops over the nodes and hands start and
 * end tags to readStartElement and readEndElement. Those two share a stack of declared prefixes
 * with a null marker per element, so each prefix mapping can be ended when its element closes.
 * setContentHandler must be called before parsing; the error handler is optional.
 */
package com.aspose.internal.xml;

import com.aspose.parsing.BaseUriHandler;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class XmlStreamParser
{

	private ContentHandler contentHandler;

	private ErrorReporter errorHandler;

	public void setErrorHandler(ErrorReporter _handler)
	{
		this.errorHandler = _handler;
	}

	public void setContentHandler(ContentHandler _handler)
	{
		this.contentHandler = _handler;
	}

	public void parseString(String _source, String _baseUri)
	{
		XmlDocument2 xmlDocument2 = new XmlDocument2(_source);
		xmlDocument2.setReadMode(1);
		xmlDocument2.setNamespaceAware(true);
		parseTokens(xmlDocument2, _baseUri);
	}

	public void parseStream(SeekableStream _stream, String _baseUri)
	{
		XmlDocument2 xmlDocument2 = new XmlDocument2(_stream);
		xmlDocument2.setReadMode(1);
		xmlDocument2.setNamespaceAware(true);
		parseTokens(xmlDocument2, _baseUri);
	}

	public void parseTokens(XmlDocument2 _xmlDocument2, String _baseUri)
	{
		Stack stack = new Stack();
		MutableLocator sl = new MutableLocator();
		XmlParseException xmlParseException = new XmlParseException();
		String name;
		char[] chars;
		AttributeList atts = null;
		try
		{
			// Holds the namespace URI reserved for xmlns declarations; readStartElement compares
			// each attribute's namespace with it to tell declarations from ordinary attributes.
			name = _xmlDocument2.getNameTable().add("http://www.w3.org/2000/xmlns/");
			contentHandler.startDocument();
			// A handler that also implements BaseUriHandler receives the base URI after
			// startDocument, but only when the URI is non-null and non-empty.
			BaseUriHandler chc = ValueConverter.cast(contentHandler, BaseUriHandler.class);
			if (chc != null && _baseUri != null)
			{
				if (_baseUri.length() > 0)
				{
					chc.setBaseUri(_baseUri);
				}

			}

			while (_xmlDocument2.read())
			{
				String localName = null;
				// One locator is shared for the whole parse and updated in place, so a handler
				// that keeps the reference sees later positions, not the one current at the call.
				sl.setLine(_xmlDocument2.getLineNumber());
				sl.setColumn(_xmlDocument2.getLinePosition());
				contentHandler.setDocumentLocator(sl);
				switch (_xmlDocument2.getNodeType())
				{

					case 1:
					{
						readStartElement(_xmlDocument2, stack, atts, name, localName);
						break;
					}

					case 15:
					{
						readEndElement(_xmlDocument2, stack, localName);
						break;
					}

					case 13:
					{
						chars = StringUtils.toCharArray(_xmlDocument2.getValue());
						contentHandler.ignorableWhitespace(chars, 0, chars.length);
						break;
					}

					case 3:
					{
						chars = StringUtils.toCharArray(_xmlDocument2.getValue());
						// Empty text produces no characters callback.
						if (ArrayUtil2.wrap(chars).getLength() > 0)
						{
							contentHandler.characters(chars, 0, ArrayUtil2.wrap(chars).getLength());
						}

						// After the text is reported, the node type is checked again, and values 1
						// and 15 are routed to the same start- and end-element handling used
						// above.
						if (_xmlDocument2.getNodeType() == 1)
						{
							readStartElement(_xmlDocument2, stack, atts, name, localName);
						}

						if (_xmlDocument2.getNodeType() == 15)
						{
							readEndElement(_xmlDocument2, stack, localName);
						}
						break;
					}

					case 7:
					{
						contentHandler.processingInstruction(_xmlDocument2.getName(), _xmlDocument2.getValue());
						break;
					}

					case 6:
					{
						contentHandler.skippedEntity(_xmlDocument2.getName());
						break;
					}

					default:
					{
						break;
					}
				}
			}
			contentHandler.endDocument();
		}
		catch (ParseException e)
		{
			// Only ParseException is caught: the line number is turned into text, the column is
			// left empty, and the exception goes to the error handler, or is rethrown when none is
			// set; endDocument is not called on this path.
			xmlParseException.setLine(IntConverter.formatInt(_xmlDocument2.getLineNumber()));
			xmlParseException.setColumn("");
			xmlParseException.setMessage(e.getMessage());
			if (errorHandler != null)
			{
				errorHandler.error(xmlParseException);
			}
			else
			{
				throw e;
			}

		}
	}

	private void readStartElement(XmlDocument2 _docr, Stack _st, AttributeList _atts, Object _name, String _localName)
	{
		// null marks where this element's prefix mappings begin on the stack
		_st.push(null);
		_atts = new AttributeList();
		while(_docr.moveToNextAttribute())
		{
			// namespace declarations are reported as prefix mappings, not as attributes
			if (_docr.getNamespaceUri().equals((_name)))
			{
				String xmlns = "";
				// "xmlns:a" maps prefix "a", while a bare "xmlns" maps the default prefix as an
				// empty string.
				if ("xmlns".equals(_docr.getPrefix()))
				{
					xmlns = _docr.getLocalName();
				}

				_st.push(xmlns);
				String uri = _docr.getValue();
				contentHandler.startPrefixMapping(xmlns, uri);
			}
			else
			{
				Attribute e = new Attribute();
				e.name = _docr.getName();
				e.namespaceUri = _docr.getNamespaceUri();
				e.prefix = _docr.getLocalName();
				e.value = _docr.getValue();
				_atts.entries.addItem(e.copy());
			}
		}

		_docr.moveToElement();
		// Attributes reach the handler only after every namespace declaration on the tag has been
		// reported through startPrefixMapping.
		contentHandler.startElement(_docr.getNamespaceUri(), _docr.getLocalName(), _docr.getName(), _atts.compact());
		// A self-closing element gets its endElement immediately after startElement.
		if (_docr.isEmptyElement())
		{
			contentHandler.endElement(_docr.getNamespaceUri(), _docr.getLocalName(), _docr.getName());
		}

	}

	private void readEndElement(XmlDocument2 _docr, Stack _st, String _localName)
	{
		contentHandler.endElement(_docr.getNamespaceUri(), _docr.getLocalName(), _docr.getName());
		// pop the element's prefix mappings down to its null marker
		String xmlns = (String) _st.pop();
		while (xmlns != null)
		{
			contentHandler.endPrefixMapping(xmlns);
			xmlns = (String) _st.pop();
		}

	}

	public XmlStreamParser()
	{
		this.contentHandler = null;
		this.errorHandler = null;

	}
}
