/*
 * Wraps a ContentReader over a byte stream and offers checks and reads for XML elements, throwing
 * XmlException2 that names the expected and found node whenever the input does not match. The
 * constructor builds the reader with whitespace, comments and processing instructions ignored, DTD
 * skipping on and no resolver. The expect methods advance through moveToNextNode before testing
 * the node type, and the node type itself is read by calling reader.advance() in getNodeType.
 * Integer codes pick namespace and prefix strings from EmailXmlHelper, where code 0 means no
 * namespace code.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shaded.lib.email.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.ContentReader;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.ReaderSettings;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.StreamSource;
import com.belvovio.parser.internal.shaded.lib.email.runtime.xml.XmlResolver;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class XmlReaderWrapper {
	// node type seen before the last read
	private int currentNodeType = 0;
	/**
	 * Built once by the constructor through createReader; every query and move goes through it.
	 */
	private final ContentReader reader;

	public XmlReaderWrapper(ByteStream input) {
		super();
		Preconditions.requireNonNull(input, StringDecoder.decode(new byte[]{}));
		this.reader = createReader(input);
	}

	/**
	 * Protected so a subclass can supply a reader with other settings; the stream source comes
	 * from createStreamReader.
	 */
	protected ContentReader createReader(ByteStream input) {
		ReaderSettings readerSettings = new ReaderSettings();
		readerSettings.setReadMode(0);
		readerSettings.setIgnoreWhitespace(true);
		readerSettings.setIgnoreComments(true);
		readerSettings.setIgnorePi(true);
		readerSettings.setResolver(null);
		StreamSource source = createStreamReader(input);
		source.setLeaveOpen(false);
		return ContentReader.wrap(source, readerSettings);
	}

	/**
	 * Sets DTD skipping on and leaves the resolver null for the source.
	 */
	static StreamSource createStreamReader(ByteStream input) {
		StreamSource source = new StreamSource(input);
		source.setSkipDtd(true);
		source.setResolver((XmlResolver) null);
		return source;
	}

	/**
	 * An empty or null prefix gives the local name alone; otherwise the result is prefix, colon,
	 * local name, e.g. ("m", "Item") gives "m:Item".
	 */
	private static String joinName(String prefix, String localName) {
		return InternalStrings.isNullOrEmpty(prefix) ? localName
				: InternalStrings.concatAll(new String[] { prefix, ":", localName });
	}

	/**
	 * Code 0 falls back to expectNamedElement with an empty string. Otherwise the namespace URI is
	 * compared with localName and the reader's prefix name with getLocalNameByCode(prefix), and
	 * the message shows getPrefix(prefix).
	 */
	private void expectElementOfType(int prefix, String localName, int nodeType) {
		if (prefix == 0) {
			expectNamedElement(InternalStrings.Empty, localName, nodeType);
		} else {
			expectNodeType(nodeType);
			if (!InternalStrings.equalsNullSafe(getNamespaceUri(), localName)
					|| !InternalStrings.equalsNullSafe(getPrefixName(),
							EmailXmlHelper.getLocalNameByCode(prefix)))
				throw new XmlException2(
						InternalStrings
								.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", 
										new Object[] { EmailXmlHelper.getPrefix(prefix), localName,
												NumericConverter.nodeTypeName(nodeType), reader.getName(), NumericConverter.nodeTypeName(getNodeType()) }));
		}
	}

	/**
	 * Advances first, then compares the namespace URI with the second argument and the reader's
	 * local name with the first, so callers must pass arguments in that order.
	 */
	private void expectNamedElement(String prefix, String localName,
			int nodeType) {
		expectNodeType(nodeType);
		if (!InternalStrings.equalsNullSafe(getNamespaceUri(), localName)
				|| !InternalStrings.equalsNullSafe(getLocalName(), prefix))
			throw new XmlException2(
					InternalStrings
							.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.",
									new Object[] { prefix, localName,
											NumericConverter.nodeTypeName(nodeType),
											reader.getName(), NumericConverter.nodeTypeName(getNodeType()) }));
	}

	/**
	 * Stores the advance result, then throws when the reader reports nothing after this node.
	 */
	public final void moveToNextNode() {
		currentNodeType = reader.advance();
		if (!reader.hasNext())
			throw new XmlException2(
					"The XML document ended unexpectedly."); 
	}

	/**
	 * Always moves before checking, so calling it twice checks two different positions.
	 */
	public final void expectNodeType(int nodeType) {
		moveToNextNode();
		if (getNodeType() != nodeType)
			throw new XmlException2(
					InternalStrings
							.format("The expected XML node type was {0}, but the actual type is {1}.",
									new Object[] { NumericConverter.nodeTypeName(nodeType),
											NumericConverter.nodeTypeName(getNodeType()) }));
	}

	/**
	 * Code 0 does a plain attribute lookup; other codes look up by name within the namespace given
	 * by getLocalNameByCode.
	 */
	public final String getAttributeValue(int prefix, String localName) {
		if (prefix == 0)
			return getAttribute(localName);
		return reader.getAttributeNs(localName, EmailXmlHelper.getLocalNameByCode(prefix));
	}

	public final String getAttribute(String localName) {
		Preconditions.requireNonNull(localName, StringDecoder.decode(new byte[]{}));
		return reader.getAttribute(localName);
	}

	/**
	 * Moves to the start element only when not already on it; an empty element yields null instead
	 * of text.
	 */
	public final String readStringElement(String localName, String prefix) {
		if (!isStartElement(localName, prefix))
			expectStartElement(localName, prefix);
		String buf;
		{
			buf = null;
			if (!isEndOfDocument())
				buf = getText();
		}
		return buf;
	}

	/**
	 * Requires a start element and reads it by its own local name and namespace URI.
	 */
	public final String readElementValue() {
		expectStart();
		return readStringElement(getLocalName(), getNamespaceUri());
	}

	/**
	 * Returns null for an empty element; otherwise the element text is parsed by
	 * EmailXmlHelper.parseValue.
	 */
	public final <T> T readElement(Class<T> type) {
		expectStart();
		T buf;
		{
			buf = null;
			if (!isEndOfDocument())
				buf = readAs(type);
		}
		return buf;
	}

	public final String getText() {
		return reader.readText();
	}

	public final <T> T readAs(Class<T> type) {
		return EmailXmlHelper.parseValue(getText(), type);
	}

	public final void expectStartElement(String localName, String prefix) {
		expectNamedElement(localName, prefix, 1);
	}

	public final void expectElement(int localName, String prefix) {
		expectElementOfType(localName, prefix, 1);
	}

	public final void expectEndElement(int localName, String prefix) {
		expectElementOfType(localName, prefix, 15);
	}

	/**
	 * joinName takes its first argument as the prefix, so localName here is placed before the
	 * colon.
	 */
	public final boolean isStartElement(String localName, String prefix) {
		String target = joinName(localName, prefix);
		return getNodeType() == 1
				&& InternalStrings.equalsNullSafe(reader.getName(),
						target);
	}

	/**
	 * Matches when the namespace equals ns, the node is a start element, and either the local name
	 * equals getPrefix(code) or the prefix name equals getLocalNameByCode(code).
	 */
	public final boolean isStartElementOf(int localName, String ns) {
		return InternalStrings.equalsNullSafe(getNamespaceUri(), ns)
				&& isAtStartElement()
				&& (InternalStrings.equalsNullSafe(getLocalName(),
						EmailXmlHelper.getPrefix(localName)) || InternalStrings
						.equalsNullSafe(getPrefixName(),
								EmailXmlHelper.getLocalNameByCode(localName)));
	}

	public final boolean isAtStartElement() {
		return getNodeType() == 1;
	}

	public final boolean isEndElement(String localName, String prefix) {
		String target = joinName(localName, prefix);
		return getNodeType() == 15
				&& InternalStrings.equalsNullSafe(reader.getName(),
						target);
	}

	public final boolean isEndElementOf(int localName, String ns) {
		return InternalStrings.equalsNullSafe(getNamespaceUri(), ns)
				&& getNodeType() == 15
				&& (InternalStrings.equalsNullSafe(getLocalName(),
						EmailXmlHelper.getPrefix(localName)) || InternalStrings
						.equalsNullSafe(getPrefixName(),
								EmailXmlHelper.getLocalNameByCode(localName)));
	}

	/**
	 * Returns at once on a matching end node; otherwise it makes sure the start element is current
	 * and, for a non-empty element, advances to the first end node with the same qualified name.
	 * moveToNextNode throws if the document ends first.
	 */
	public final void skipToEndElement(String localName, String prefix) {
		if (isEndElement(localName, prefix))
			return;
		if (!isStartElement(localName, prefix))
			expectStartElement(localName, prefix);
		if (!isEndOfDocument()) {
			do {
				moveToNextNode();
			} while (!isEndElement(localName, prefix));
		}
	}

	public final void skipElement() {
		skipToEndElement(getLocalName(), getNamespaceUri());
	}

	public final void expectStart() {
		if (getNodeType() != 1)
			throw new XmlException2(
					InternalStrings
							.format("The start element was expected, but node '{0}' of type {1} was found.",
									new Object[] { reader.getName(),
											NumericConverter.nodeTypeName(getNodeType()) }));
	}

	public final String getElementName() {
		if (!isAtStartElement())
			throw new XmlException2(
					"The current position is not the start of an element.");
		return reader.getElementNameValue();
	}

	/**
	 * Returns the reader's empty-element flag, which the read methods use to return null instead
	 * of text.
	 */
	public final boolean isEndOfDocument() {
		return reader.isEmptyElement();
	}

	public final String getNamespaceUri() {
		return reader.getNamespaceUri();
	}

	public final String getLocalName() {
		return reader.getLocalName();
	}

	public final String getPrefixName() {
		return reader.getPrefixName();
	}

	/**
	 * Calls reader.advance(), the same call moveToNextNode uses, and returns its node type code.
	 */
	public final int getNodeType() {
		return reader.advance();
	}
}
