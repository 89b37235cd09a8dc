/*
 * Callback interface for a push-style XML parse: XmlStreamParser calls startDocument, then
 * element, text, prefix-mapping and instruction events in document order, then endDocument if
 * reading finishes without a parse error.
 */
package com.aspose.internal.xml;

public interface ContentHandler
{

	void setDocumentLocator(SourceLocator _locator);

	void startDocument();

	void endDocument();

	void processingInstruction(String _target, String _data);

	void startPrefixMapping(String _prefix, String _uri);

	void endPrefixMapping(String _prefix);

	void startElement(String _nsuri, String _localName, String _qName, CodecConstants _atts);

	void endElement(String _nsuri, String _localName, String _qName);

	void characters(char[]  _ch, int _start, int _length);

	void ignorableWhitespace(char[]  _ch, int _start, int _length);

	void skippedEntity(String _name);
}
