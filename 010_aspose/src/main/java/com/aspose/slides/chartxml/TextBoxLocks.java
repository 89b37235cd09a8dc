/*
 * Represents an element that stores nothing. Reading throws away any child elements until the end
 * tag with the same local name. Writing always produces an empty element with the namespace and
 * name it is given.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.system.convert.dtd.XmlReader;
import com.aspose.slides.system.convert.dtd.XmlWriter;

public class TextBoxLocks extends XmlElementBase {
    @Override
    protected void readElement(XmlReader el) {
        final String endTag = el.getLocalName();
        readAttributes(el);

        if (el.isEmptyElement()) {
            return;
        }

        boolean handled = false;

        // After skip the reader is already on the following node, so handled lets the condition
        // test that node without another read.
        while ((handled && !el.isEof() || el.read()) && !(el.getNodeType() == 15 && StringHelper.areEqual(el.getLocalName(), endTag))) {
            handled = false;

            if (el.getNodeType() == 1) {
                el.skip();
                handled = true;
            }
        }
    }


    private void readAttributes(XmlReader el) {
    }

    public TextBoxLocks(XmlReader el) {
        super(el);
        initChildren();
    }

    public TextBoxLocks() {
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String ns, XmlWriter w, String name) {
        w.writeStartElement(ns, name, null);
        w.writeEndElement();
    }
}
