/*
 * Base handler whose content and error callbacks do nothing, so subclasses override only the
 * events they need. The one exception is fatalError, which rethrows the exception it receives, so
 * a subclass that keeps this default lets fatal errors end the parse.
 */
package com.aspose.internal.xml;

public class DefaultContentHandler implements ContentHandler, ErrorReporter
{

	@Override
	public void setDocumentLocator(SourceLocator _locator)
	{
	}

	@Override
	public void startDocument()
	{
	}

	@Override
	public void endDocument()
	{
	}

	@Override
	public void startPrefixMapping(String _prefix, String _uri)
	{
	}

	@Override
	public void endPrefixMapping(String _prefix)
	{
	}

	@Override
	public void startElement(String _nsuri, String _localName, String _qName, CodecConstants _atts)
	{
	}

	@Override
	public void endElement(String _nsuri, String _localName, String _qName)
	{
	}

	@Override
	public void characters(char[] _ch, int _start, int _length)
	{
	}

	@Override
	public void ignorableWhitespace(char[] _ch, int _start, int _length)
	{
	}

	@Override
	public void processingInstruction(String _target, String _data)
	{
	}

	@Override
	public void skippedEntity(String _name)
	{
	}

	@Override
	public void warning(XmlParseException _exception)
	{
	}

	@Override
	public void error(XmlParseException _exception)
	{
	}

	@Override
	public void fatalError(XmlParseException _exception)
	{
		// No throws clause is needed, so the exception is unchecked and propagates to whoever
		// invoked the handler.
		throw _exception;
	}
}
