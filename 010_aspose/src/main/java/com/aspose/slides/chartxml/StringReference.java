/*
 * Represents a string reference: a formula held as text in an f child, an optional StringCache
 * under strCache, and an optional extension list. readElement reads the three children in any
 * order and skips others. writeElement emits f first, then strCache and extLst when they are set.
 * Creating a strCache or extLst that already exists fails with ParseException, while the setters
 * replace without checks.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class StringReference extends XmlElementBase {
    public FormulaHandler formulaHandler;
    public StrCacheHandler strCacheHandler;
    public ChildHandler2 childHandler;
    public ChildWriter childWriter;

    /**
     * Null until an f child is read or setFormula is called.
     */
    private String formula;
    private StringCache strCache;
    private ExtensionListElement extLst;

    private static final DrawingElementNames NAMES
            = new DrawingElementNames("f", "strCache", "extLst");

    @Override
    protected void readElement(XmlReader reader) {
        // Save local name to check end element
        String localName = reader.getLocalName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skip = false;
        while ((skip && !reader.isEndReached()) || reader.hasMore()) {
            // 15: end element
            if (reader.getEventType() == 15 &&
                    StringHelper.isSameName(reader.getLocalName(), localName)) {
                break;
            }
            skip = false;

            // 1: start element
            if (reader.getEventType() == 1) {
                // A repeated child overwrites the earlier one, so the last f, strCache or extLst
                // in the document is kept.
                switch (NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // The formula is taken with reader.getText() straight from the f start
                        // tag, without first stepping the reader as NumericPointElement does for
                        // v.
                        formula = reader.getText();
                        break;
                    case 1:
                        strCache = new StringCache(reader);
                        break;
                    case 2:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }
    private void readAttributes(XmlReader reader) {

    }

    public StringReference(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public StringReference() {
        initChildren();
    }

    /**
     * Binds the handler and writer objects to this reference; both constructors call it after the
     * super work.
     */
    private void initChildren() {
        formulaHandler = new StringReferenceFormulaHandler(this);
        strCacheHandler = new StringReferenceStrCacheHandler(this);
        childHandler = new StringReferenceChildHandler(this);
        childWriter = new StringReferenceChildWriter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // f is written on every call, with the fixed c: prefix, ahead of the optional children.
        writer.writeTextElement(StringHelper.qualify("c:", "f"), formula);
        if (strCache != null) {
            strCache.writeElement("c", writer, "strCache");
        }
        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Fails if a strCache is already present, whether it came from parsing or from an earlier
     * call; setStrCache has no such check.
     */
    final StringCache createStrCache() {
        if (strCache != null)
            throw new ParseException("Only one <strCache> element can be added.");

        strCache = new StringCache();
        return strCache;
    }

    final void setStrCache(StringCache strCache) {
        this.strCache = strCache;
    }
    
    final AnimationNode createExtLst() {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast means only an ExtensionListElement can be stored; createExtLst is the checked way
     * to add one.
     */
    final void setExtLst(AnimationNode extLst) {
        this.extLst = (ExtensionListElement)extLst;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formulaRef) {
        this.formula = formulaRef;
    }

    public StringCache getStrCache() {
        return strCache;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
