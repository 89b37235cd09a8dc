/*
 * Holds an ordered list of ExtensionElement children and writes them back in the same order. The
 * list is filled either from markup by readElement or in code by createExtension. readElement
 * walks the child nodes until the end node matching its own name, turns each ext element into an
 * ExtensionElement and skips every other element. writeElement emits each item as c:ext between
 * its own start and end tags. The items list is created lazily by readElement, writeElement and
 * createExtension, so one of these has to run before getChildren or addExtension uses it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// List of ext extension elements.
/// </summary>
public class ExtensionListElement extends AnimationNode
{
    private List<ExtensionElement> items;

    @Override
    protected void readElement(MarkupReader reader)
    {
        // A second readElement call keeps the existing list, so items read later are appended
        // after the earlier ones.
        if (items == null)
        {
            items = new List<ExtensionElement>();
        }

        String name = reader.getName();

        skipAttributes(reader);

        // A self-closing element has no child nodes, so the loop below must not run; the list
        // stays empty.
        if (reader.isEmptyElement())
            return;

        boolean nextRead = false;

        // Read the child nodes up to the matching end element.
        while ((nextRead && !reader.isEof()) || reader.read())
        {
            // The loop calls read only when this flag is false, because after a child constructor
            // or skip the reader already stands on the following node and reading again would step
            // over it.
            nextRead = false;

            // A node of type 15 whose name equals the opening element's name ends the loop; type
            // 15 nodes with other names fall through and the loop reads on.
            if (reader.getNodeType() == 15)
            {
                if (StringHelper.areEqual(reader.getName(), name))
                    break;
            }

            if (reader.getNodeType() == 1)
            {
                // extLookup holds only ext, so index 0 means an ext child, and any other element
                // name is skipped whole.
                switch (extLookup.indexOf(reader.getName()))
                {
                    case 0:
                        ExtensionElement item = new ExtensionElement(reader);
                        items.addItem(item);
                        nextRead = true;
                        break;
                    default: reader.skip(); nextRead = true; break;
                }
            }
        }
    }

    private void skipAttributes(MarkupReader parser)
    {
    }

    public ExtensionListElement(MarkupReader reader)
    {
        super(reader);

        initChildren();
    }

    public ExtensionListElement()
    {
        initChildren();
    }

    private void initChildren()
    {
        attributes = new ExtensionListElementAttributes(this);
    }

    @Override
    public void writeElement(String defaultNsPrefix, MarkupWriter writer, String elementPrefix)
    {
        if (items == null)
        {
            items = new List<ExtensionElement>();
        }

        writer.writeStartElement(defaultNsPrefix, elementPrefix, null);

        for(ExtensionElement item : items)
        {
            // Every item is written with prefix c and name ext, whatever prefix and name this list
            // itself was given.
            item.writeElement("c", writer, "ext");
        }

        writer.writeEndElement();
    }

    /// <summary>
    /// Creates and adds an ext element.
    /// </summary>
    final XmlFragmentNamespaces createExtension()
    {
        if (items == null)
        {
            items = new List<ExtensionElement>();
        }

        ExtensionElement item = new ExtensionElement();
        items.addItem(item);
        return item;
    }

    /// <summary>
    /// Adds an ext element.
    /// </summary>
    private void addExtension(ExtensionElement item)
    {
        // Unlike createExtension, this does not create the list first, so it depends on items
        // already existing.
        items.addItem(item);
    }

    private static final DrawingElementNames extLookup = new DrawingElementNames(
        "ext"
        );


    @Override
    public XmlFragmentNamespaces[] getChildren()
    {

        return items.toArray(new ExtensionElement[0]);

    }
}
