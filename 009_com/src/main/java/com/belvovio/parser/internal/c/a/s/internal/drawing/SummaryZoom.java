/*
 * Reads and writes a summary zoom element: a list of SummaryZoomItem entries, at most one layout
 * (grid or fixed) and an optional extension list. The layout is held as a NamedChoice whose name
 * picks both the object type and the element name used when writing. A layout comes either from
 * the reading constructor or from a single call to createLayout. writeElement then emits the
 * items, the layout and the extension list, in that order, under the psuz prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/**
 * Summary Zoom List.
 */
public class SummaryZoom extends XmlParserBase {
    /**
     * Created by initFields in both constructors; entries keep document or insertion order.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<SummaryZoomItem> zoomItems;
    private NamedChoice layout;
    private ExtensionList5 extensionList;
    /**
     * The reading constructor, writeElement and createLayout all branch on these indices, so
     * reordering the names changes which layout each branch builds or writes.
     */
    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap(
            "summaryZmObj",
            "gridLayout",
            "fixedLayout",
            "extLst");

    public SummaryZoom(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element) {
                // getLocalName drops any prefix, so "psuz:gridLayout" matches gridLayout. A later
                // layout child replaces an earlier one, and a later extLst replaces the earlier
                // list.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        SummaryZoomItem item = new SummaryZoomItem(reader);
                        zoomItems.addItem(item);
                        break;
                    case 1:
                        layout = new NamedChoice("gridLayout", new GridLayout(reader));
                        break;
                    case 2:
                        layout = new NamedChoice("fixedLayout", new FixedLayout(reader));
                        break;
                    case 3:
                        extensionList = new ExtensionList5(reader);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
    }

    public SummaryZoom() {
        initFields();
    }

    private void initFields() {
        zoomItems = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<SummaryZoomItem>();
    }

    public void writeElement(String prefix, UriMappingWriter writer, String name) {
        // The prefix argument is ignored; the element always uses psuz and its own namespace.
        writer.writeStartElement("psuz", name, "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom");
        // Each declaration is added only when the writer has no prefix yet for that namespace, so
        // a namespace already declared by an enclosing element is not declared twice.
        if (writer.lookupPrefix("http://schemas.microsoft.com/office/powerpoint/2016/6/main") == null)
            writer.writeAttributeString("xmlns", "p166", null, "http://schemas.microsoft.com/office/powerpoint/2016/6/main");

        if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            writer.writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");

        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

        if (writer.lookupPrefix("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
            writer.writeAttributeString("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");

        Iterator zoomItemEnumerator = zoomItems.getEnumerator();
        try {
            while (zoomItemEnumerator.hasNext()) {
                SummaryZoomItem summaryZoomItem = (SummaryZoomItem)zoomItemEnumerator.next();
                // Items always take prefix psuz and name summaryZmObj, in list order.
                summaryZoomItem.writeElement("psuz", writer, "summaryZmObj");
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.isInstanceOf(zoomItemEnumerator, com.belvovio.parser.internal.c.a.s.ms.System.IDisposable.class))
                ((com.belvovio.parser.internal.c.a.s.ms.System.IDisposable)zoomItemEnumerator).dispose();
        }
        if (layout != null) {
            // The layout's own name picks the cast and also serves as the element name, so a grid
            // layout is written as psuz:gridLayout. A name matching neither branch writes nothing.
            switch (attributeNames.indexOf(layout.getName())) {
                case 1:
                    GridLayout gridLayout = (GridLayout)layout.getValue();
                    gridLayout.writeElement("psuz", writer, layout.getName());
                    break;
                case 2:
                    FixedLayout fixedLayout = (FixedLayout)layout.getValue();
                    fixedLayout.writeElement("psuz", writer, layout.getName());
                    break;
            }
        }
        if (extensionList != null) {
            extensionList.writeElement("psuz", writer, "extLst");
        }
        writer.writeEndElement();
    }

    public final SummaryZoomItem addZoomItem() {
        SummaryZoomItem summaryZoomItem = new SummaryZoomItem();
        zoomItems.addItem(summaryZoomItem);
        return summaryZoomItem;
    }

    public final NamedChoice createLayout(String name) {
        // Only one layout may exist. A second call, or a call after the reading constructor found
        // a layout, throws InvalidOperationException.
        if (layout != null)
            throw new com.belvovio.parser.internal.exceptions2.InvalidOperationException("SummaryZoom already is initialized.");

        // Only gridLayout and fixedLayout are accepted. Names such as summaryZmObj or extLst map
        // to 0 and 3 and throw. For example, createLayout("fixedLayout") returns a NamedChoice
        // wrapping a new FixedLayout, and a later createLayout("gridLayout") then throws.
        switch (attributeNames.indexOf(name)) {
            case 1:
                layout = new NamedChoice("gridLayout", new GridLayout());
                break;
            case 2:
                layout = new NamedChoice("fixedLayout", new FixedLayout());
                break;
            default:
                throw new com.belvovio.parser.internal.exceptions2.InvalidOperationException(com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.concat("Wrong element: ", name));
        }
        return layout;
    }

    /**
     * Gets Zoom Items.
     * @return Zoom Items
     */
    public final SummaryZoomItem[] getZoomItems() {
        return (SummaryZoomItem[]) zoomItems.toArray(new SummaryZoomItem[0]);
    }

    /**
     * Gets Layout.
     * @return Layout
     */
    public final NamedChoice getLayout() {
        return layout;
    }
}
