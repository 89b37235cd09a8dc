/*
 * Keeps an ordered list of LayoutRule objects read from <rule> children and writes them back in
 * the same order, each as a dgm:rule element. The list is created by initDefaults in both
 * constructors, so it is never null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.office.formats.core.ms.System.Disposable;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.office.formats.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.office.formats.core.Collections.Generic.GenericList;

public class RuleListElement extends XmlParserBase {
    // Child elements
    private GenericList<LayoutRule> rules;

    private static final AttributeNames attributeNames = new AttributeNames(
        "rule"
    );

    // Constructors

    public RuleListElement(final XmlReader reader)
    {
        initDefaults();

        // Rules are appended in document order, and only children named rule are accepted; any
        // other child makes the handler return false.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.parse(reader.getName())) {
                    case 0: {
                        // <rule> (Layout rule)

                        LayoutRule rule = new LayoutRule(reader);

                        rules.addItem(rule);

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });
    }

    public RuleListElement()
    {
        initDefaults();
    }

    private void initDefaults()
    {
        this.rules = new GenericList<LayoutRule>();
    }

    // Methods

    public void writeElement(String prefix, UriMappingWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);

        // getEnumerator supplies a plain Iterator, so each element is cast back to LayoutRule
        // before it is written.
        Iterator iterator = this.rules.getEnumerator();
        try {
            while (iterator.hasNext()) {
                ((LayoutRule) iterator.next()).writeElement(
                    "dgm",
                    writer,
                    "rule"
                );
            }
        } finally {
            // The finally block disposes the iterator whether or not writing a rule throws, but
            // only when the iterator implements Disposable.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    // Properties

    public final LayoutRule[] getRules()
    {
        // Gives callers an array of the rules; an element with no <rule> children yields an empty
        // array.
        return this.rules.toArray(new LayoutRule[0]);
    }
}
