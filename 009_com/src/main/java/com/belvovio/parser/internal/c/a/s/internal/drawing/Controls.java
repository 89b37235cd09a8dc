/*
 * Parses a container whose control children each become an AlternateContent and keeps them in
 * document order. writeTo emits them back as p:control elements inside a start and end tag whose
 * prefix and name come from the caller. addControl appends new empty controls to the same list.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.s.internal.helpers.StringSwitchMap;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Controls extends XmlParserBase {
    /**
     * This field is not initialized where it is declared. Both constructors call initControls, so
     * the list exists before the parse callback or addControl appends to it.
     */
    private List<AlternateContent> controls;

    public Controls(final XmlReader xmlReader) {
        initControls();
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // Only an element named control is stored; any other child returns false and is
                // not kept.
                switch (CONTROL_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        AlternateContent control = new AlternateContent(xmlReader);
                        controls.addItem(control);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public Controls() {
        initControls();
    }

    public void writeTo(String prefixToBind, UriMappingWriter uriMappingWriter, String elementName) {
        uriMappingWriter.writeStartElement(prefixToBind, elementName, null);
        Iterator<AlternateContent> iterator = controls.getEnumerator();
        try {
            while (iterator.hasNext()) {
                AlternateContent control = iterator.next();
                // Each control is written with prefix p and name control, whatever prefix it had
                // when it was read.
                control.writeTo("p", uriMappingWriter, "control");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        uriMappingWriter.writeEndElement();
    }

    /**
     * Appends an empty AlternateContent after all existing controls and returns it for the caller
     * to fill.
     */
    public final AlternateContent addControl() {
        AlternateContent control = new AlternateContent();
        controls.addItem(control);
        return control;
    }

    public final AlternateContent[] getControls() {
        return controls.toArray(new AlternateContent[0]);
    }

    private void initControls() {
        controls = new List<AlternateContent>();
    }

    private static final StringSwitchMap CONTROL_NAMES =
            new StringSwitchMap("control");
}
