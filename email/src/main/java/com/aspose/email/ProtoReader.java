/*
 * Wraps an XmlReader with strict, position-checking navigation: each check either inspects the
 * current node or moves forward and throws XmlFormatException on a mismatch. Namespaces are passed
 * as integer codes resolved by EwsXmlNamespaces, and code 0 switches to prefix-based matching. The
 * expect... methods that call advance test the node after the current one, while the is...
 * predicates test the current node without moving. That is why readElementContent and
 * skipToElement try the predicate first and advance only when it fails.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.io.Stream;

class ProtoReader
{
    /**
     * Created once in the constructor through the overridable createReader and used by every
     * method.
     */
    private final XmlReader reader;
    /**
     * Holds the node type the reader was on just before the most recent advance.
     */
    private int currentNodeType;
    
    /**
     * createReader is called from the constructor, so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    public ProtoReader(final Stream stream) {
        this.currentNodeType = 0;
        ArgumentGuard.requireNonNull(stream, zblm.a(new byte[]{}));
        this.reader = this.createReader(stream);
    }
    
    protected XmlReader createReader(final Stream stream) {
        return new XmlReader(stream);
    }
    
    /**
     * A null or empty prefix gives the bare local name. For example, ("t", "Item") gives "t:Item"
     * and ("", "Item") gives "Item".
     */
    private static String qualifyName(final String s, final String s2) {
        return StringHelper.isNullOrEmpty(s) ? s2 : StringHelper.concat(new String[] { s, ":", s2 });
    }
    
    /**
     * For a non-zero code, the reader advances one node and then needs node type n2, local name s
     * and the code's namespace URI. Code 0 falls back to an exact match with an empty prefix.
     */
    private void checkElement(final int n, final String s, final int n2) {
        if (n != 0) {
            this.expectNodeType(n2);
            if (StringHelper.areEqual(this.getLocalName(), s) && StringHelper.areEqual(this.getNamespaceUri(), EwsXmlNamespaces.getUri(n))) {
                return;
            }
            throw new XmlFormatException(StringHelper.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] { EwsXmlNamespaces.getPrefix(n), s, TypeHelper.box(n2), this.reader.getName(), TypeHelper.box(this.getNodeType()) }));
        }
        else {
            this.checkElementName(StringHelper.EMPTY, s, n2);
        }
    }
    
    /**
     * Advances one node, then requires node type n, an exact local name and an exact prefix; the
     * namespace URI is not compared.
     */
    private void checkElementName(final String s, final String s2, final int n) {
        this.expectNodeType(n);
        if (StringHelper.areEqual(this.getLocalName(), s2) && StringHelper.areEqual(this.getPrefix(), s)) {
            return;
        }
        throw new XmlFormatException(StringHelper.format("An element node '{0}:{1}' of the type {2} was expected, but node '{3}' of type {4} was found.", new Object[] { s, s2, TypeHelper.box(n), this.reader.getName(), TypeHelper.box(this.getNodeType()) }));
    }
    
    /**
     * A false result from read means the document ended, which is reported as a format error
     * rather than returned.
     */
    public final void advance() {
        // Remembers the node type before moving to the next node
        this.currentNodeType = this.reader.getNodeType();
        if (!this.reader.read()) {
            throw new XmlFormatException("The XML document ended unexpectedly.");
        }
    }
    
    public final void expectNodeType(final int n) {
        this.advance();
        if (this.getNodeType() != n) {
            throw new XmlFormatException(StringHelper.format("The expected XML node type was {0}, but the actual type is {1}.", new Object[] { TypeHelper.box(n), TypeHelper.box(this.getNodeType()) }));
        }
    }
    
    /**
     * Code 0 looks the attribute up by name alone; any other code looks it up by name within that
     * namespace URI.
     */
    public final String getAttributeValueNs(final int n, final String s) {
        return (n == 0) ? this.getAttributeValue(s) : this.reader.getAttribute(s, EwsXmlNamespaces.getUri(n));
    }
    
    public final String getAttributeValue(final String s) {
        ArgumentGuard.requireNonNull(s, zblm.a(new byte[]{}));
        return this.reader.getAttribute(s);
    }
    
    /**
     * If the reader is not already on the named start element, it advances once and requires it.
     * An empty element yields null rather than an empty string.
     */
    public final String readElementContent(final String s, final String s2) {
        if (!this.isStartElement(s, s2)) {
            this.expectElement(s, s2);
        }
        String content = null;
        if (!this.isEmptyElement()) {
            content = this.readContent();
        }
        return content;
    }
    
    /**
     * The current node is known to be a start element here, so readElementContent matches it
     * without advancing.
     */
    public final String readCurrentElementContent() {
        this.expectStartElement();
        return this.readElementContent(this.getPrefix(), this.getLocalName());
    }
    
    /**
     * An empty element yields null, so T must be a reference type that callers check for null.
     */
    public final <T> T readElement(final Class<T> clazz) {
        this.expectStartElement();
        T typedValue = null;
        if (!this.isEmptyElement()) {
            typedValue = this.readTypedValue(clazz);
        }
        return typedValue;
    }
    
    public final String readContent() {
        return this.reader.readString();
    }
    
    public final <T> T readTypedValue(final Class<T> clazz) {
        return this.reader.readValue(clazz);
    }
    
    public final void expectElement(final String s, final String s2) {
        this.checkElementName(s, s2, 1);
    }
    
    public final void expectElementNs(final int n, final String s) {
        this.checkElement(n, s, 1);
    }
    
    public final void expectEndElementNs(final int n, final String s) {
        this.checkElement(n, s, 15);
    }
    
    /**
     * Matches the full qualified name from getName, so the prefix must be exactly the one given,
     * not just an equivalent namespace.
     */
    public final boolean isStartElement(final String s, final String s2) {
        final String qualifiedName = qualifyName(s, s2);
        return this.getNodeType() == 1 && StringHelper.areEqual(this.reader.getName(), qualifiedName);
    }
    
    /**
     * Looser than checkElement: either the code's prefix or its namespace URI is enough for a
     * match.
     */
    public final boolean isElementOfType(final int n, final String s) {
        return StringHelper.areEqual(this.getLocalName(), s) && this.isAtStartElement() && (StringHelper.areEqual(this.getPrefix(), EwsXmlNamespaces.getPrefix(n)) || StringHelper.areEqual(this.getNamespaceUri(), EwsXmlNamespaces.getUri(n)));
    }
    
    public final boolean isAtStartElement() {
        return this.getNodeType() == 1;
    }
    
    /**
     * Node type 15 is compared here as the end-element type, the same value expectEndElementNs
     * requires.
     */
    public final boolean isEndElement(final String s, final String s2) {
        final String qualifiedName = qualifyName(s, s2);
        return this.getNodeType() == 15 && StringHelper.areEqual(this.reader.getName(), qualifiedName);
    }
    
    public final boolean isEndElementOfType(final int n, final String s) {
        return StringHelper.areEqual(this.getLocalName(), s) && this.getNodeType() == 15 && (StringHelper.areEqual(this.getPrefix(), EwsXmlNamespaces.getPrefix(n)) || StringHelper.areEqual(this.getNamespaceUri(), EwsXmlNamespaces.getUri(n)));
    }
    
    /**
     * Does nothing if the reader already sits on the matching end element. Otherwise it makes sure
     * it is on the start element, then advances until the first end element with the same
     * qualified name. An empty element leaves the reader on its start element.
     */
    public final void skipToElement(final String s, final String s2) {
        if (!this.isEndElement(s, s2)) {
            if (!this.isStartElement(s, s2)) {
                this.expectElement(s, s2);
            }
            if (!this.isEmptyElement()) {
                do {
                    this.advance();
                } while (!this.isEndElement(s, s2));
            }
        }
    }
    
    /**
     * Uses the current node's own prefix and local name, so call it while positioned on the
     * element to skip.
     */
    public final void skipElement() {
        this.skipToElement(this.getPrefix(), this.getLocalName());
    }
    
    public final void expectStartElement() {
        if (this.getNodeType() != 1) {
            throw new XmlFormatException(StringHelper.format("The start element was expected, but node '{0}' of type {1} was found.", new Object[] { this.reader.getName(), TypeHelper.box(this.getNodeType()) }));
        }
    }
    
    /**
     * Guarded so readOuterXml is only reached on a start element; on any other node it throws
     * instead.
     */
    public final String readOuterXml() {
        if (!this.isAtStartElement()) {
            throw new XmlFormatException("The current position is not the start of an element.");
        }
        return this.reader.readOuterXml();
    }
    
    public final boolean isEmptyElement() {
        return this.reader.isEmptyElement();
    }
    
    public final String getLocalName() {
        return this.reader.getLocalName();
    }
    
    public final String getPrefix() {
        return this.reader.getPrefix();
    }
    
    public final String getNamespaceUri() {
        return this.reader.getNamespaceURI();
    }
    
    public final int getNodeType() {
        return this.reader.getNodeType();
    }
}
