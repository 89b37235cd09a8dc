/*
 * Adds indentation on top of the buffered base writer. Start and end tags write a newline plus one
 * indent string per nesting level, but only when the buffer position still equals indentStart,
 * meaning nothing has been written since the last point that allows an indent. At each start tag
 * the current element's property bits are pushed onto elementScope and replaced. Bit 0x40 lets an
 * element take part in indenting, and bit 0x20 makes its start tag also write head content.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

public class NamespaceAwareWriter extends XmlWriterBase
{
    /**
     * Repeated depth times after each newline.
     */
    private String indentString;
    private boolean indentEnabled;
    private int indentStart;
    /**
     * Open element count. It is incremented after a start tag's indent and decremented before an
     * end tag's, so both tags of one element get the same indent.
     */
    private int depth;
    
    public NamespaceAwareWriter(final Stream outStream, final XmlWriterSettings ins) {
        super(outStream, ins);
        this.initSettings(ins);
    }
    
    @Override
    public void writeDeclaredAttribute(final String pf, final String ln, final String ns, final String txt) {
        super.writeDeclaredAttribute(pf, ln, ns, txt);
        // Records the position right after the attribute, so an element started immediately
        // afterwards counts as indentable.
        this.indentStart = super.bufPos;
    }
    
    @Override
    public void writeDeclaredStart(final String pf, final String ln, final String ns) {
        super.elementScope.push((byte) (int) super.elementProperties);
        // Elements without a namespace take the low byte of the lookup on their local name and
        // indent only with bit 0x40. Namespaced ones get a fixed 0xC0 and indent whenever
        // indentStart matches.
        if (ns.length() == 0) {
            super.elementProperties = super.elementPropertySearch.find(ln) & 0xff;
            if (this.indentStart == super.bufPos && (super.elementProperties & 0x40L) != 0x0L) {
                this.writeIndent();
            }
            ++this.depth;
            super.bufChars[super.bufPos++] = '<';
        }
        else {
            super.elementProperties = 0xC0L;
            if (this.indentStart == super.bufPos) {
                this.writeIndent();
            }
            ++this.depth;
            super.bufChars[super.bufPos++] = '<';
            if (pf.length() != 0) {
                super.rawText(pf);
                super.bufChars[super.bufPos++] = ':';
            }
        }
        super.rawText(ln);
        super.attrEndPos = super.bufPos;
    }
    
    @Override
    public void writeStartEnd() {
        super.bufChars[super.bufPos++] = '>';
        super.contentPos = super.bufPos;
        // With bit 0x20 the content starts on a new indented line followed by writeHeadContent,
        // and indentStart moves past it so the first child can indent too.
        if ((super.elementProperties & 0x20L) != 0x0L) {
            this.writeIndent();
            this.writeHeadContent();
            this.indentStart = super.bufPos;
        }
        else if ((super.elementProperties & 0x40L) != 0x0L) {
            this.indentStart = super.bufPos;
        }
    }
    
    @Override
    public void writeDeclaredEnd(final String pf, final String ln, final String ns) {
        --this.depth;
        final boolean indent = (super.elementProperties & 0x40L) != 0x0L;
        // The closing tag is indented only if nothing was written since the last indent point and
        // the element has content (contentPos differs from bufPos), so <a></a> written back to
        // back stays on one line.
        if (indent && this.indentStart == super.bufPos && super.contentPos != super.bufPos) {
            this.writeIndent();
        }
        super.writeDeclaredEnd(pf, ln, ns);
        super.contentPos = 0;
        if (indent) {
            this.indentStart = super.bufPos;
        }
    }
    
    @Override
    public void writeRawStart(final String pf, final String ln, final String ns) {
        // When indentation is enabled in the settings, a raw start goes on a new line indented one
        // level deeper than the current depth.
        if (this.indentEnabled) {
            super.rawText(XmlWriterBase.newLine);
            ++this.depth;
            this.writeIndent();
            --this.depth;
        }
        super.writeRawStart(pf, ln, ns);
    }
    
    @Override
    protected void markBoundary() {
        // Collapses indentStart to 1 if nothing was written since the last indent point, else 0.
        this.indentStart = ((this.indentStart == super.bufPos) ? 1 : 0);
        super.markBoundary();
    }
    
    private void initSettings(final XmlWriterSettings ins) {
        this.indentString = ins.getIndentString();
        this.indentEnabled = ins.isIndentEnabled();
        this.depth = 0;
    }
    
    private void writeIndent() {
        super.rawText(XmlWriterBase.newLine);
        // Example: depth 2 with a two-space indent string writes a newline then four spaces.
        for (int k = this.depth; k > 0; --k) {
            super.rawText(this.indentString);
        }
    }
}
