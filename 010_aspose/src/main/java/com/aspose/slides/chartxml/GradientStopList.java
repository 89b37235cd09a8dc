/*
 * Holds an ordered list of gradient stops. Reading adds one GradientStop per gs child in document
 * order and skips other children. Writing emits the stops in that same order, passing "a" and "gs"
 * to each stop's writeElement.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.system.convert.dtd.XmlReader;
import com.aspose.slides.system.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GradientStopList extends XmlElementBase {
    public GradientStopPositions positions;
    public GradientStopExtensions extensions;

    @Override
    protected void readElement(XmlReader el) {
        // The list is created before the empty-element check, so an empty element still yields an
        // empty, non-null list.
        if (stops == null) {
            stops = new List<GradientStop>();
        }

        final String endTag = el.getLocalName();
        readAttributes(el);

        if (el.isEmptyElement()) {
            return;
        }

        boolean handled = false;

        while ((handled && !el.isEof() || el.read()) && !(el.getNodeType() == 15 && StringHelper.areEqual(el.getLocalName(), endTag))) {
            handled = false;

            if (el.getNodeType() == 1) {
                switch (stopTags.indexOf(el.getLocalName())) {
                    case 0: {
                        GradientStop item;
                        stops.addItem(item = new GradientStop(el));
                        break;
                    }

                    default: {
                        // skip has already moved the reader past the unknown child. handled keeps
                        // the condition from calling read on the node the reader now sits on.
                        el.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    private static final DrawingElementNames stopTags = new DrawingElementNames("gs");


    private void readAttributes(XmlReader el) {
    }

    /**
     * Null until readElement or newStop creates it. writeElement, addStop and getStops use it
     * without a null check, so one of those two must run first.
     */
    private List<GradientStop> stops;


    public GradientStopList(XmlReader el) {
        super(el);
        initChildren();
    }

    public GradientStopList() {
        initChildren();
    }

    private void initChildren() {
        positions = new GradientStopPositionsHandler(this);
        extensions = new GradientStopExtensionsWriter(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter w, String name) {
        w.writeStartElement(ns, name, null);

        for (GradientStop stop : stops) {
            stop.writeElement("a", w, "gs");
        }

        w.writeEndElement();
    }

    /**
     * Appends a fresh empty stop and returns it for the caller to fill, creating the list on first
     * use.
     */
    final GradientStop newStop() {
        if (stops == null) {
            stops = new List<GradientStop>();
        }

        GradientStop result = new GradientStop();
        stops.addItem(result);
        return result;
    }

    final void addStop(GradientStop stop) {
        stops.addItem(stop);
    }

    /**
     * Returns the stops as an array, in the order they were added.
     */
    public GradientStop[] getStops() {
        return stops.toArray(new GradientStop[] { });
    }
}
