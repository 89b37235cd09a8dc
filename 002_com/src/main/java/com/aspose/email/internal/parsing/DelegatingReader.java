/*
 * Wraps a source reader and builds the real reader only on the first read(), then forwards almost
 * every query to it. Until then, most getters return neutral values (0, false, empty string or
 * null). Base URI, name table, settings, namespace lookup and close go to the wrapped source
 * instead. read() uses the mode to choose the chain: modes 0, 1 and 4 put a ValidatorReader around
 * a ReaderAdapter and route its errors back into handleError, mode 2 uses the ReaderAdapter alone,
 * and mode 3 throws. The mode can change only while the read state is still 0.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.b.StringExtensions;

@Deprecated
public class DelegatingReader extends ReaderBase implements SchemaProvider, OccurrenceSpec, XmlNamespaceResolver {

    /**
     * Receives errors passed to handleError; once any handler is registered, errors are raised
     * here instead of thrown.
     */
    public final ParseContext listeners = new ParseContext();
    /**
     * Source reader from the constructor. It answers base URI, name table, settings, namespace
     * lookup and close until the delegate exists, and it feeds the ReaderAdapter.
     */
    private ReaderBase inner;
    /**
     * Non-null only when the source is a CoreTextReader; it then decides namespace awareness and
     * supplies the resolver.
     */
    private CoreTextReader parent;
    /**
     * Stays null until the first read(); every forwarded query tests it first.
     */
    private ReaderBase delegate;
    private ResourceResolver fallback;
    private boolean fallbackEnabled;
    /**
     * Starts at 1 and is read once, at the first read(), to pick how the delegate is built.
     */
    private int mode;
    private NamespaceScope cache;
    /**
     * Adapter created at first read; it also receives buffer size changes and answers getSchemas.
     */
    private ReaderAdapter reader;
    /**
     * Set at first read to the delegate when that is an ExtendedReader, otherwise null.
     */
    private ExtendedReader writer;
    /**
     * Backs getBufferSize and setBufferSize, starting at 1.
     */
    private int readMode;
    private TextBuilder buffer;

    public DelegatingReader(ReaderBase inner) {
        this.inner = inner;
        this.parent = inner instanceof CoreTextReader ? (CoreTextReader) inner : null;
        // A StreamLoader is created only when there is no CoreTextReader, because otherwise the
        // resolver comes from the parent.
        if (this.parent == null) {
            this.fallback = new StreamLoader();
        }

        this.readMode = 1;
        this.mode = 1;
        this.buffer = new TextBuilder();
    }

    @Override
	public int getNodeType() {
        return this.delegate == null ? 0 : this.delegate.getNodeType();
    }

    @Override
	public String getBaseUri() {
        return this.delegate == null ? this.inner.getBaseUri() : this.delegate.getBaseUri();
    }

    @Override
	public boolean canResolveEntity() {
        return true;
    }

    @Override
	public int getDepth() {
        return this.delegate == null ? 0 : this.delegate.getDepth();
    }

    public int getBufferSize() {
        return this.readMode;
    }

    /**
     * The value is stored and also pushed to the adapter if it already exists; an adapter built
     * later is not given it by this method.
     */
    public void setBufferSize(int value) {
        this.readMode = value;
        if (this.reader != null) {
            this.reader.setBufferSize(value);
        }

    }

    @Override
	public boolean isEof() {
        return this.delegate == null ? false : this.delegate.isEof();
    }

    @Override
	public boolean isDefault() {
        return this.delegate == null ? false : this.delegate.isDefault();
    }

    @Override
	public boolean isEmptyElement() {
        return this.delegate == null ? false : this.delegate.isEmptyElement();
    }

    @Override
    public int getLineNumber() {
        // Reports 0 while the current node is a default one and when the delegate does not
        // implement OccurrenceSpec.
        if (this.isDefault())
            return 0;

        OccurrenceSpec o = this.delegate instanceof OccurrenceSpec ? (OccurrenceSpec) this.delegate : null;
        return o != null ? o.getLineNumber() : 0;
    }

    @Override
    public int getLinePosition() {
        if (this.isDefault())
            return 0;

        OccurrenceSpec o = this.delegate instanceof OccurrenceSpec ? (OccurrenceSpec) this.delegate : null;

        return o != null ? o.getLinePosition() : 0;
    }

    @Override
	public String getLocalName() {
        if (this.delegate == null)
            return StringExtensions.Empty;
        // With namespace awareness off, the full name stands in as the local name, so a name such
        // as "a:b" is reported whole.
        return this.isParentOpen() ? this.delegate.getLocalName() : this.delegate.getName();
    }

    @Override
    public String getName() {
        return this.delegate == null ? StringExtensions.Empty : this.delegate.getName();
    }

    public boolean isParentOpen() {
        // Without a CoreTextReader source, namespace awareness is assumed on.
        return this.parent != null ? this.parent.isNamespaceAware() : true;
    }

    @Override
	public String getPrefix() {
        if (this.delegate == null)
            return StringExtensions.Empty;
        // With namespace awareness off, the prefix is always empty, matching getLocalName
        // returning the full name.
        return this.isParentOpen() ? this.delegate.getPrefix() : StringExtensions.Empty;
    }

    @Override
	public NameTable getNameTable() {
        return this.delegate == null ? this.inner.getNameTable() : this.delegate.getNameTable();
    }

    @Override
    public int getAttributeCount() {
        return this.delegate == null ? 0 : this.delegate.getAttributeCount();

    }

    @Override
    public String getNamespaceUri() {
        return this.delegate == null ? StringExtensions.Empty : this.delegate.getNamespaceUri();
    }

    @Override
    public int getReadState() {
        return this.delegate == null ? 0 : this.delegate.getReadState();
    }

    ResourceResolver getFallback() {

        // Resolver order: the parent's resolver if there is a parent, otherwise the StreamLoader,
        // but only when fallbackEnabled is set, else null.
        if (this.parent != null)
            return this.parent.getResolver();

        return this.fallbackEnabled ? this.fallback : null;
    }

    public NamespaceScope getCache() {
        // Built once over whichever name table is current at the first call; it is not rebuilt if
        // the name table later changes.
        if (this.cache == null)
            this.cache = new NamespaceScope(this.getNameTable());

        return this.cache;
    }

    @Override
	public ReaderSettings getSettings() {
        return this.delegate == null ? this.inner.getSettings() : this.delegate.getSettings();
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int value) {
        // Mode changes are refused once reading has begun. Values 0, 1, 2 and 4 are stored, 3
        // throws NotSupportedException, and any other value leaves the mode unchanged.
        if (this.getReadState() != 0)
            throw new InvalidOperationException(LiteralTable.Literals.decode(""));

        switch (value) {

            case 0:

            case 1:

            case 2:

            case 4:

                this.mode = value;
                break;

            case 3:
                throw new NotSupportedException();

            default:
                break;

        }

    }

    @Override
	public String getXmlLang() {
        return this.delegate == null ? StringExtensions.Empty : this.delegate.getXmlLang();
    }

    @Override
	public int getXmlSpace() {
        return this.delegate == null ? 0 : this.delegate.getXmlSpace();
    }

    @Override
	public void close() {
        if (this.delegate == null)
            this.inner.close();
        else
            this.delegate.close();

    }

    @Override
	public String getItem(String name) {
        // Looks up the attribute value by name on the delegate; it returns null before the first
        // read.
        return this.delegate == null ? null : this.delegate.getAttribute(name);
    }

    @Override
	public String getItem(String key, String defaultValue) {
        // Before the first read this returns null, not defaultValue.
        return this.delegate == null ? null : this.delegate.getAttribute(key, defaultValue);
    }

    @Override
    public SchemaSet getSchemas() {
        // Once the adapter exists, it is the only source of schemas; before that the source reader
        // answers if it is a SchemaProvider, otherwise null.
        if (this.reader != null)
            return this.reader.getSchemas();

        SchemaProvider br = this.inner instanceof SchemaProvider ? (SchemaProvider) this.inner : null;
        return br != null ? br.getSchemas() : null;
    }

    @Override
    public boolean hasLineInfo() {
        OccurrenceSpec o = this.delegate instanceof OccurrenceSpec ? (OccurrenceSpec) this.delegate : null;
        return o != null && o.hasLineInfo();
    }

    @Override
    public String lookupNamespace(String localName) {
        if (this.delegate != null)
            return this.delegate.lookupNamespace(localName);
        else
            return this.inner.lookupNamespace(localName);
    }

    @Override
    public IGenericDictionary<String, String> getNamespaces(int scope) {
        XmlNamespaceResolver r = this.delegate instanceof XmlNamespaceResolver ? (XmlNamespaceResolver) this.delegate : null;
        return r != null ? r.getNamespaces(scope) : null;
    }

    @Override
    public String getNamespaceOf(String prefix) {
        // Treats the prefix exactly as lookupNamespace does.
        return this.lookupNamespace(prefix);
    }

    @Override
    public String getPrefixOf(String namespaceUri) {
        XmlNamespaceResolver r = this.delegate instanceof XmlNamespaceResolver ? (XmlNamespaceResolver) this.delegate : null;
        return r != null ? r.getPrefixOf(namespaceUri) : null;
    }

    @Override
    public void moveToAttribute(int index) {
        if (this.delegate == null)
            throw new com.aspose.email.system.exceptions.IndexOutOfRangeException(OccurrenceSpec.Resources.Texts.decode(""));

        this.delegate.moveToAttribute(index);

    }

    @Override
    public boolean moveToAttribute(String method) {
        return this.delegate == null ? false : this.delegate.moveToAttribute(method);
    }

    @Override
    public boolean moveToAttribute(String localName, String uri) {
        return this.delegate == null ? false : this.delegate.moveToAttribute(localName, uri);
    }

    @Override
    public boolean moveToFirstAttribute() {
        return this.delegate == null ? false : this.delegate.moveToFirstAttribute();
    }

    @Override
    public boolean moveToNextAttribute() {
        return this.delegate == null ? false : this.delegate.moveToNextAttribute();
    }

    @Override
    public boolean moveToElement() {
        return this.delegate == null ? false : this.delegate.moveToElement();
    }

    // The underlying reader is created on the first call, according to the mode
    @Override
	public boolean read() {
        // Construction happens only while the delegate is null, so later calls go straight to
        // delegate.read().
        if (this.delegate == null) {
            switch (this.getMode()) {

                case 0:

                case 1:

                case 4: {
                    // The validator gets the same mode, the namespace context from getCache and
                    // the resolver, and its events go through ErrorForwarder back to handleError.
                    // The resolver is set on both the wrapper and the adapter.
                    this.reader = new ReaderAdapter(this.inner, this);
                    ValidatorReader wrapper = new ValidatorReader(this.reader);
                    wrapper.eventHandlers.add(new ErrorForwarder(this));
                    wrapper.setMode(this.getMode());
                    wrapper.setNamespaceContext(this.getCache().getContext());
                    wrapper.setResolver(this.getFallback());
                    this.delegate = wrapper;
                    this.reader.setResolver(this.getFallback());
                    break;
                }

                case 2:
                    // Mode 2 skips the validator, so the adapter is both delegate and reader and
                    // no ErrorForwarder is attached.
                    this.delegate = this.reader = new ReaderAdapter(this.inner, this);
                    this.reader.setResolver(this.getFallback());
                    break;

                case 3:
                    throw new NotSupportedException();

                default:
                    break;

            }

            // Computed once, right after the delegate is chosen.
            this.writer = this.delegate instanceof ExtendedReader ? (ExtendedReader) this.delegate : null;
        }
        return this.delegate.read();
    }

    @Override
	public boolean readAttributeValue() {
        return this.delegate == null ? false : this.delegate.readAttributeValue();
    }

    @Override
    public String readString() {
        // Uses the ReaderBase implementation rather than forwarding to the delegate.
        return super.readString();
    }

    @Override
    public void resolveEntity() {
        // Requires an earlier read(), since the delegate is used without a null check.
        this.delegate.resolveEntity();
    }

    void handleError(Object sender, StringDecoder2 e) {
        // Registered handlers take every error. Without them the wrapped exception is thrown only
        // when the mode is nonzero and the severity is 0; any other error is dropped.
        if (this.listeners != null && this.listeners.hasHandlers())
            this.listeners.raise(sender, e);
        else if (this.getMode() != 0 && e.getSeverity() == 0)
            throw e.getException();
    }
}
