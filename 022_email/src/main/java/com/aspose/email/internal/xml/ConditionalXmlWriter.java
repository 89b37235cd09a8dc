/*
 * Wraps another XmlWriter and passes calls on to it, adding three behaviours that the constructor
 * switches on from the writer settings. It can reject a second top-level element or a missing one.
 * It can send the configured namespace prefix and URI once, on the first element. It can route
 * safe-write calls to the inner writeRawText while inside elements whose names the settings list.
 * Start and end calls keep a depth counter and a boolean stack in step, and the safe-write methods
 * read the stack top through shouldDefer. Structural calls such as start, end, name, comment and
 * char writes clear the latched deferred flag.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.XmlException;

import java.util.Iterator;

public class ConditionalXmlWriter extends XmlWriter
{
    /**
     * Target of all delegated output; set once in the constructor.
     */
    private XmlWriter inner;
    /**
     * Used only through containsKey, and every value is 0. It is null when the settings list no
     * names, and every use of the stack first checks this field.
     */
    private Dictionary<XmlNodeName, Integer> declaredNames;
    /**
     * Holds one boolean per open element above a bottom false entry; the top tells whether the
     * innermost open element's name is listed.
     */
    private ElementStack stack;
    /**
     * Reused lookup key, reset with set(ln, ns) before each containsKey instead of building a new
     * name per element.
     */
    private XmlNodeName currentName;
    private String namespaceUri;
    private String namespacePrefix;
    /**
     * Latched true by shouldDefer once a safe write lands inside a listed element, so later safe
     * writes skip the stack lookup; cleared by clearDeferred.
     */
    private boolean deferred;
    /**
     * True until the first start element has sent the configured prefix and URI.
     */
    private boolean needsNamespaceDecl;
    /**
     * When true, depth and hasRoot are tracked to reject a second top-level element and, at close,
     * a missing one.
     */
    private boolean requiresRoot;
    private boolean hasRoot;
    /**
     * Open element count, maintained only when requiresRoot is set.
     */
    private int depth;
    /**
     * Set between writeRawStart and endRawMode; while set, safe writes always go to the inner safe
     * methods.
     */
    private boolean rawMode;
    
    public ConditionalXmlWriter(final XmlWriter inner, final XmlWriterSettings outs) {
        this.inner = inner;
        this.namespaceUri = outs.getNamespaceUri();
        this.namespacePrefix = outs.getNamespacePrefix();
        // Output method 0 can enable root checking, the namespace call and listed-name handling;
        // method 1 can enable only the namespace call; other values leave every feature off.
        if (outs.getOutputMethod() == 0) {
            // A URI alone triggers both the namespace call and root enforcement; a prefix without
            // a URI triggers neither under this method.
            if (this.namespaceUri != null) {
                this.needsNamespaceDecl = true;
                this.requiresRoot = true;
            }
            // Auto declaration combined with standalone value 1 also demands a single root.
            if (outs.isAutoXmlDeclaration() && outs.getStandalone() == 1) {
                this.requiresRoot = true;
            }
            // The lookup structures exist only when at least one name is listed, so declaredNames
            // stays null otherwise.
            if (outs.getDeclaredNames().size() > 0) {
                this.stack = new ElementStack();
                this.declaredNames = new Dictionary<XmlNodeName, Integer>();
                this.currentName = new XmlNodeName();
                final Iterator iterator = outs.getDeclaredNames().iterator();
                try {
                    while (iterator.hasNext()) {
                        final XmlNodeName name = (XmlNodeName)iterator.next();
                        // Duplicate names simply overwrite the same key.
                        this.declaredNames.set_Item(name, 0);
                    }
                }
                finally {
                    // Runs even if adding a name throws, disposing the iterator when it implements
                    // IDisposable.
                    if (TypeCaster.as(iterator, IDisposable.class)) {
                        ((IDisposable)iterator).dispose();
                    }
                }
                // Bottom entry for document level, so peek before any element returns false, and
                // the stack does not run empty while starts and ends stay balanced.
                this.stack.push(false);
            }
        }
        else if (outs.getOutputMethod() == 1 && (this.namespaceUri != null || this.namespacePrefix != null)) {
            this.needsNamespaceDecl = true;
        }
    }
    
    @Override
    public void setNamespaceResolver(final XmlNamespaceResolver resolver) {
        // Stores the resolver here and on the inner writer, so both resolve prefixes the same way.
        super.namespaceResolver = resolver;
        this.inner.setNamespaceResolver(resolver);
    }
    
    @Override
    public void writeRawInt(final int value) {
        this.inner.writeRawInt(value);
    }
    
    @Override
    public void writeRawString(final String value) {
        this.inner.writeRawString(value);
    }
    
    @Override
    public void writeDeclaredAttribute(final String pf, final String ln, final String ns, final String lit) {
        // Attributes are forwarded only when neither a prefix nor a URI is configured; otherwise
        // the call is dropped.
        if (this.namespacePrefix == null && this.namespaceUri == null) {
            this.inner.writeDeclaredAttribute(pf, ln, ns, lit);
        }
    }
    
    @Override
    public void writeDeclaredStart(final String pf, final String ln, final String ns) {
        // Clearing first keeps a deferred latch from the parent's text from carrying into this
        // element.
        this.clearDeferred();
        if (this.requiresRoot) {
            // Example: after <a></a> closes, depth is back to 0 with hasRoot true, so starting
            // another element throws.
            if (this.depth == 0 && this.hasRoot) {
                throw new XmlException("Document cannot have multiple document elements.", StringUtil.EMPTY);
            }
            ++this.depth;
            this.hasRoot = true;
        }
        // Runs for the first element only. The element's qualified name (prefix:local, or the
        // local name when the prefix is empty) goes out with the configured prefix and URI before
        // the inner start tag.
        if (this.needsNamespaceDecl) {
            final String name = (pf.length() != 0) ? StringUtil.concat(new String[]{pf, ":", ln}) : ln;
            this.inner.writeDeclaredAttribute(name, this.namespacePrefix, this.namespaceUri, null);
            this.needsNamespaceDecl = false;
        }
        this.inner.writeDeclaredStart(pf, ln, ns);
        // Pushes whether this element's local name and namespace are listed; writeDeclaredEnd or
        // writeDeclaredFullEnd pops it.
        if (this.declaredNames != null) {
            this.currentName.set(ln, ns);
            this.stack.push(this.declaredNames.containsKey(this.currentName));
        }
    }
    
    @Override
    public void writeDeclaredEnd(final String pf, final String ln, final String ns) {
        this.clearDeferred();
        this.inner.writeDeclaredEnd(pf, ln, ns);
        // Matches the increment made in writeDeclaredStart.
        if (this.requiresRoot) {
            --this.depth;
        }
        if (this.declaredNames != null) {
            this.stack.pop();
        }
    }
    
    /**
     * Same bookkeeping as writeDeclaredEnd; only the inner call differs.
     */
    @Override
    public void writeDeclaredFullEnd(final String pf, final String ln, final String ns) {
        this.clearDeferred();
        this.inner.writeDeclaredFullEnd(pf, ln, ns);
        if (this.requiresRoot) {
            --this.depth;
        }
        if (this.declaredNames != null) {
            this.stack.pop();
        }
    }
    
    @Override
    public void writeStartEnd() {
        this.inner.writeStartEnd();
    }
    
    @Override
    public void writeRawStart(final String pf, final String ln, final String ns) {
        // Set before delegating, so safe writes that follow go to the inner safe methods
        // regardless of the stack.
        this.rawMode = true;
        this.inner.writeRawStart(pf, ln, ns);
    }
    
    @Override
    public void endRawMode() {
        this.rawMode = false;
        this.inner.endRawMode();
    }
    
    @Override
    public void writeAttributeValue(final String pf, final String ln) {
        this.inner.writeAttributeValue(pf, ln);
    }
    
    @Override
    public boolean isFlushed() {
        return this.inner.isFlushed();
    }
    
    @Override
    public void writeText(final String value) {
        this.inner.writeText(value);
    }
    
    @Override
    public void flushBuffer() {
        this.inner.flushBuffer();
    }
    
    @Override
    public void writeRawText(final String value) {
        this.inner.writeRawText(value);
    }
    
    @Override
    public void writeName(final String qname) {
        // A name write ends any run of deferred text, so the next safe write consults the stack
        // again.
        this.clearDeferred();
        this.inner.writeName(qname);
    }
    
    @Override
    public void writeAttributeName(final String pf, final String ln) {
        this.clearDeferred();
        this.inner.writeAttributeName(pf, ln);
    }
    
    @Override
    public void writeSafeValue(final String value) {
        // In raw mode, or when the innermost element is unlisted, the value goes through
        // inner.writeSafeValue. Inside a listed element, or once deferred has latched, it goes
        // through writeRawText instead. Because of short-circuiting, shouldDefer runs only while
        // deferred is false.
        if (this.rawMode || (!this.deferred && !this.shouldDefer())) {
            this.inner.writeSafeValue(value);
        }
        else {
            this.inner.writeRawText(value);
        }
    }
    
    @Override
    public void writeSafeText(final String value) {
        if (this.rawMode || (!this.deferred && !this.shouldDefer())) {
            this.inner.writeSafeText(value);
        }
        else {
            this.inner.writeRawText(value);
        }
    }
    
    @Override
    public void writeSafeChars(final char[] buf, final int idx, final int cnt) {
        // Same routing as writeSafeValue; in the raw-text branch the cnt chars from idx are first
        // copied into a String.
        if (this.rawMode || (!this.deferred && !this.shouldDefer())) {
            this.inner.writeSafeChars(buf, idx, cnt);
        }
        else {
            this.inner.writeRawText(StringUtil.fromChars(buf, idx, cnt));
        }
    }
    
    @Override
    public void writeComment(final String value) {
        // Comments, like other structural writes, end the deferred run.
        this.clearDeferred();
        this.inner.writeComment(value);
    }
    
    @Override
    public void writeChar(final char value) {
        this.clearDeferred();
        this.inner.writeChar(value);
    }
    
    @Override
    public void writeCharPair(final char first, final char second) {
        this.clearDeferred();
        this.inner.writeCharPair(first, second);
    }
    
    @Override
    public void writeSafeCharsRaw(final char[] buf, final int idx, final int cnt) {
        if (this.rawMode || (!this.deferred && !this.shouldDefer())) {
            this.inner.writeSafeCharsRaw(buf, idx, cnt);
        }
        else {
            this.inner.writeRawText(StringUtil.fromChars(buf, idx, cnt));
        }
    }
    
    @Override
    public void writeSafeRaw(final String value) {
        if (this.rawMode || (!this.deferred && !this.shouldDefer())) {
            this.inner.writeSafeRaw(value);
        }
        else {
            this.inner.writeRawText(value);
        }
    }
    
    @Override
    public void closeDocument() {
        // The inner writer is closed before the root check, so the exception comes after
        // inner.closeDocument has already run.
        this.inner.closeDocument();
        if (this.requiresRoot && !this.hasRoot) {
            throw new XmlException("Document does not have a root element.", StringUtil.EMPTY);
        }
    }
    
    @Override
    public void flushAll() {
        this.inner.flushAll();
    }
    
    private boolean shouldDefer() {
        // Reads whether the innermost open element is listed; a true result also latches deferred.
        if (this.declaredNames != null && this.stack.peek()) {
            this.deferred = true;
            return true;
        }
        return false;
    }
    
    private void clearDeferred() {
        this.deferred = false;
    }
}
