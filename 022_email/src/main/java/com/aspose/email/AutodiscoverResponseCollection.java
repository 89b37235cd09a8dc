package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.List;

/**
 * Base class for autodiscover response collections.
 */
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements com.aspose.email.system.collections.generic.IGenericEnumerable<TResponse>
{
    private final List<TResponse> items = new List<TResponse>();

    protected AutodiscoverResponseCollection()
    {
    }

    /**
     * Gets the number of response instances in this collection.
     */
    public final int getCount()
    {
        return this.items.size();
    }

    /**
     * Gets the response at the specified index.
     */
    public final TResponse get_Item(int index)
    {
        return (TResponse)(this.items.get_Item(index));
    }

    final List<TResponse> getItems()
    {
        return this.items;
    }

    /**
     *  ResponseReader object from which to read.
     *  Name of the service response collection element.
     */
    @Override
    void readResponseElement(ResponseReader reader, String xmlElementName)
    {
        XmlReaderUtil.readStartElement(reader, StringDecoder.decode(new byte[]{}));
        do 
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                if (StringUtil.areEqual(reader.getLocalName(), getResponseElementName()))
                {
                    this.readResponseItems(reader);
                }
                else
                {
                    super.readResponseElement(reader, xmlElementName);
                }
            }
        }while (!reader.isAtNode(10, xmlElementName));
    }

    /**
     * Reads the response items.
     * 
     * @param reader Response reader.
     */
    private void readResponseItems(ResponseReader reader)
    {
        if (!reader.isEmptyElement())
        {
            do 
            {
                reader.read();
                if (reader.getNodeType() == 1 && StringUtil.areEqual(reader.getLocalName(), getItemElementName()))
                {
                    TResponse response = createItem();
                    response.readResponseElement(reader, this.getItemElementName());
                    this.getItems().addItem(response);
                }
            }while (!reader.isAtNode(10, this.getResponseElementName()));
        }
    }

    /**
     * Gets the name of the service response collection element.
     */
    abstract String getResponseElementName();

    /**
     * Gets the name of the response collection item element.
     */
    abstract String getItemElementName();

    /**
     * Creates an item instance.
     */
    abstract TResponse createItem();

    @Override
    public final com.aspose.email.system.collections.generic.IGenericEnumerator<TResponse> iterator()
    {
        return this.items.iterator();
    }

    public final com.aspose.email.system.collections.IEnumerator iterator_()
    {
        return TypeCaster.castTo((List<TResponse>)this.items, com.aspose.email.system.collections.IEnumerable.class).iterator();
    }

}
