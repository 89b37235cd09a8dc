package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of headers.
 */
class HeaderCollection2 {
    private List<EnumBase> headers = new List<EnumBase>();

    List<EnumBase> getHeaders() {
        return headers;
    }

    /**
     *  Returns the header collection as a string.
     * 
     *  <return>Each header is preceded by ;</return>
     */
    @Override
    public String toString() {
        TextBuilder buf = new TextBuilder();
        for (EnumBase header : headers) 
        {
            buf.append(';');
            buf.append(header.toString());
        }
        return buf.toString();
    }

    /**
     *  Initializes a new instance of the class.
     */
    public HeaderCollection2() {
        this(false);
    }

    /**
     *  Initializes a new instance of the class.
     */
    HeaderCollection2(boolean addCommonHeader) {
    }

    /**
     *  Gets the first header matching the specified name.
     * 
     *  <param name="name">The name of the header</param>
     *  <return>Returns the header matching the specified name.</return>
     */
    public final EnumBase getHeader(String name) {
        if (!(headers != null))
            return null;

        for (EnumBase header : headers) 
        {
            if (StringHelper.compare(name, header.getName(), true) == 0)
                return header;
        }

        return null;
    }

    /**
     *  Gets the headers that match the specified name.
     * 
     *  <param name="name">The name of the header</param>
     *  <return>Returns the headers matching the specified name.</return>
     */
    public final HeaderCollection2 getHeadersByName(String name) {
        HeaderCollection2 coll = new HeaderCollection2();
        for (EnumBase h : headers) 
        {
            if (StringHelper.compare(h.getName(), name, true) == 0)
            {
                coll.addHeader(h);
            }
        }

        return coll;
    }

    /**
     *  Adds specified header to the collection.
     * 
     *  <param name="property">The property to add</param>
     */
    public final boolean addHeader(EnumBase property) {
        headers.addItem(property);
        return true;
    }

    /**
     *  Sets a header in the collection, replacing headers with the same name.
     * 
     *  <param name="property">The property to set</param>
     */
    public final boolean setHeader(EnumBase property) {
        if (property != null)
        {
            HeaderCollection2 collection = this.getHeadersByName(property.getName());
            for (EnumBase prop : collection.headers) 
            {
                removeHeader(prop);
            }
            return addHeader(property);
        }

        return false;
    }

    /**
     *  Removes a specified header from a collection.
     * 
     *  <param name="property">The property to remove</param>
     *  <return>True if the header was in the collection</return>
     */
    public final boolean removeHeader(EnumBase property) {
        boolean wasRemoved = headers.containsItem(property);

        headers.removeItem(property);

        return wasRemoved;
    }

    /**
     *  Removes the header matching the specified name.
     * 
     *  <param name="name">The name of the header</param>
     *  <return>Returns the removed header or null if not</return>
     */
    public final EnumBase removeFirstHeader(String name) {
        EnumBase output = null;
        int index = -1;
        int i = 0;

        while (i < headers.size())
        {
            output = headers.get_Item(i);
            if (StringHelper.compare(output.getName(), name, true) == 0)
            {
                index = i;
                break;
            }
            output = null;
            i++;
        }

        if (index > -1)
        {
            headers.removeAt(index);
        }

        return output;
    }

    /**
     *  Gets the number of headers in the collection.
     * 
     *  <return>The number of headers in the collection</return>
     */
    public final int getCount() {
        return headers.size();
    }

    /**
     *  Parses the specified headers array.
     * 
     *  <param name="headersArray">The string array containing headers</param>
     *  <return>Returns a new collection of the parsed headers</return>
     */
    static HeaderCollection2 parseHeaders(String[] headersArray) {
        Preconditions.requireNonNull(headersArray, ResourceStringReader.decodeString(new byte[] { }));

        HeaderCollection2 collection = new HeaderCollection2();

        FieldFactoryRegistry factory = FieldFactoryRegistry.getInstance();

        for (String s : headersArray) 
        {
            if (!StringHelper.isNullOrEmpty(s))
            {
                int equalIndex = StringHelper.indexOf(s, '=');
                String propertyName = ((equalIndex < 0) ? s : StringHelper.substring(s, 0, equalIndex));
                String strippedValue = (((equalIndex >= 0) && (equalIndex < (s.length() - 1))) ? StringHelper.substring(s, equalIndex + 1) : StringHelper.EMPTY);

                // skip a header whose name and value both match the excluded pair
                if (StringHelper.areEqual(ResourceStringReader.decodeString(new byte[] { }), propertyName) && StringHelper.matches(strippedValue, ResourceStringReader.decodeString(new byte[] { })))
                {
                    continue;
                }

                EnumBase sp = (EnumBase)factory.resolve(propertyName, strippedValue);
                collection.addHeader(sp);
            }
        }
        return collection;
    }
}
