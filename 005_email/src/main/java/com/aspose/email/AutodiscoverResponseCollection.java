package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents an Autodiscover service response collection.
 *
 */
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse> {
    private final List<TResponse> items;
    
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final IGenericEnumerator<TResponse> iterator() {
        return items.iterator();
    }

    public final IEnumerator iterator_() {
        return ObjectCaster.cast(items, IEnumerable.class).iterator();
    }

    @SuppressWarnings("unchecked")
    public final TResponse get_Item(int index) {
        return (TResponse)items.get_Item(index);
    }
    
    /* package */final List<TResponse> getItems() {
        return items;
    }
    
    /**
     * Initializes a new instance of the 'AutodiscoverResponseCollection' class. 
     */
    protected AutodiscoverResponseCollection() {
        items = new List<TResponse>();
    }
    
    /**
     * Gets the name of the collection XML element.
     * 
     */
    /* package */abstract String getCollectionName();
    
    /**
     * Gets the name of the response XML element.
     * 
     */
    /* package */abstract String getItemName();
    
    /**
     * Creates the response instance.
     * 
     */
    /* package */abstract TResponse createResponse();
    
    /**
     * Parses the response.
     * 
     * @param reader The reader.
     * @param endElementName The name of the end element to expect.
     * 
     */
    @Override
    /* package */void parseResponse(XmlReader reader, String endElementName) {
        MessageValidator.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        do {
            reader.read();

            if (reader.getNodeType() == 1) {
                if (StringExtensions.equals(reader.getLocalName(), getCollectionName())) {
                    parseItems(reader);
                } else {
                    super.parseResponse(reader, endElementName);
                }
            }
        } while (!reader.isEndElement(10, endElementName));
    }
    
    /**
     * Parses the response items.
     * 
     * @param reader The reader.
     * 
     */
    private void parseItems(XmlReader reader) {
        if (reader.isEmptyElement()) {
            return;
        }

        do {
            reader.read();

            if (reader.getNodeType() == 1) {
                if (StringExtensions.equals(reader.getLocalName(), getItemName())) {
                    TResponse response = createResponse();
                    response.parseResponse(reader, getItemName());
                    getItems().addItem(response);
                }
            }
        } while (!reader.isEndElement(10, getCollectionName()));
    }
}
