package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

public abstract class AutodiscoverResponseCollection extends AutodiscoverResponse
        implements IGenericEnumerable {
    private final List items = new List();

    /**
     * Gets the number of items in the collection.
     *
     * @return The number of items in the collection.
     */
    public final int getCount() {
        return items.size();
    }

    /**
     * Gets the Autodiscover response at the specified index.
     *
     * @param index The zero-based index of the response.
     * @return The Autodiscover response at the specified index.
     */
    public final AutodiscoverResponse get_Item(int index) {
        return (AutodiscoverResponse) items.get_Item(index);
    }

    /**
     * Gets the items list.
     */
    final List getItems() {
        return items;
    }

    /**
     * Initializes a new instance of the AutodiscoverResponseCollection class.
     */
    protected AutodiscoverResponseCollection() {
    }

    /**
     * Reads the collection element from XML.
     *
     * @param reader           An XML reader positioned on the element.
     * @param localElementName Xml element name.
     */
    @Override
    void readXml(XmlNodeReader reader, String localElementName) {
        ArgumentChecks.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        do {
            reader.advance();
            // Read only element nodes
            if (reader.getNodeType() == 1) {
                if (StringUtils.isEqual(reader.getLocalName(), getItemElementName())) {
                    readItems(reader);
                } else {
                    // Call base method
                    super.readXml(reader, localElementName);
                }
            }
        } while (!reader.isEndElementNs(10, localElementName));
    }

    /**
     * Reads the children elements from XML.
     *
     * @param reader An XML reader positioned on the children.
     */
    private void readItems(XmlNodeReader reader) {
        // If node is empty, no children
        if (!reader.isEmptyElement()) {
            // Children are elements
            do {
                // Get next Xml element
                reader.advance();
                // Read only element nodes
                if (reader.getNodeType() == 1 && StringUtils.isEqual(reader.getLocalName(), getChildElementName())) {
                    AutodiscoverResponse response = createItem();
                    response.readXml(reader, getChildElementName());
                    getItems().addItem(response);
                }
            } while (!reader.isEndElementNs(10, getItemElementName()));

        }
    }

    /**
     * Gets the name of the item element.
     */
    abstract String getItemElementName();

    /**
     * Gets the name of the child element.
     */
    abstract String getChildElementName();

    /**
     * Creates the item.
     *
     * @return Created autodiscover response item.
     */
    abstract AutodiscoverResponse createItem();

    @Override
    public final IGenericEnumerator iterator() {
        return items.iterator();
    }

    public final IEnumerator iterator_() {
        return ((IEnumerable) TypeCast.cast(items, IEnumerable.class)).iterator();
    }
}
