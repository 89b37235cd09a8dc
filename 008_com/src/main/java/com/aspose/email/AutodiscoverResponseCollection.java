/*
 * A reply that has its own error fields and also holds a list of child replies. parseResponse
 * reads nodes until the end of endElementName. An element named by getCollectionName is handed to
 * parseItems, and any other element goes to the base parser for the error code and message.
 * parseItems uses createItem to make one child for each element named by getItemName, lets that
 * child parse up to its own end element, and then appends it. Subclasses supply the two names and
 * the factory.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.CastUtils;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents base class for collection of autodiscover service responses.
 @param <TResponse> The type of responses the collection contains.
*/
public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse>
{
    private final List<TResponse> items = new List<TResponse>();

    protected AutodiscoverResponseCollection()
    {
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final TResponse get_Item(int index)
    {
        return this.items.get_Item(index);
    }


    final List<TResponse> getItems()
    {
        return this.items;
    }

    @Override
    void parseResponse(XmlReader reader, String endElementName)
    {
    	ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        do
        {
            // Reading comes first, so the element the reader is on when the call starts is stepped
            // past and not read again.
            reader.read();

            if (reader.getNodeType() == 1 /* element */)
            {

                if (StringHelper.equals(reader.getLocalName(), this.getCollectionName()))
                {
                    this.parseItems(reader);
                }
                else
                {
                    super.parseResponse(reader, endElementName);
                }
            }

        } while (!reader.isEndOfElement(10, endElementName));
    }

    private void parseItems(XmlReader reader)
    {
        // An empty element has no separate end tag, so reading on until the collection's end would
        // run past it into later content.
        if (!reader.isEmptyElement())
        {
            do
            {
                reader.read();
                if (reader.getNodeType() == 1 /* element */)
                {
                    if (StringHelper.equals(reader.getLocalName(), this.getItemName()))
                    {
                        AutodiscoverResponse response = this.createItem();
                        // The child stops at its own item end element, which leaves the reader
                        // inside the collection for the next item.
                        response.parseResponse(reader, this.getItemName());
                        getItems().addItem((TResponse)response);
                    }
                }
            } while (!reader.isEndOfElement(10, this.getCollectionName()));

        }

    }

    abstract String getCollectionName();

    abstract String getItemName();

    abstract TResponse createItem();

    public final IGenericEnumerator<TResponse> iterator()
    {
        return this.items.iterator();
    }

    public final IEnumerator iterator_()
    {
        // Gives the non-generic enumerator over the same list that iterator uses.
        return ((IEnumerable)CastUtils.cast(this.items, IEnumerable.class)).iterator();
    }
}
