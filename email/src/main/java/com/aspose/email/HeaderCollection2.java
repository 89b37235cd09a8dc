package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class HeaderCollection2
{
    private List<HeaderValue> headers = new List<HeaderValue>();

    List<HeaderValue> getHeaders()
    {
        return headers;
    }

    public HeaderCollection2()
    {
        this(false);
    }

    HeaderCollection2(boolean unused)
    {
    }
    /**
     Returns string representation of HeaderCollection2.

     @return String representation of HeaderCollection2.
    */
    @Override
    public String toString()
    {
        TextBuffer sb = new TextBuffer();
        for (HeaderValue hv : this.headers)
        {
            sb.append(';');
            sb.append(hv.toString());
        };
        return sb.toString();
    }

    /**
     Returns HeaderValue with the given name.

     @param headerName Name of Header.
     @return HeaderValue
    */
    public final HeaderValue getHeader (String headerName)
    {
        // Sanity
        if (this.headers == null)
            return null;

        // Fetch by Name
        for (HeaderValue hv : this.headers)
        {
            if (StringHelper.compare(headerName, hv.getName(), true) == 0)
                return hv;
        }

        // Not Found
        return null;
    }
    /**
     Returns HeaderCollection2 with the given name.

     @param headerName Name of Header.
     @return HeaderCollection2
    */

    public final HeaderCollection2 getHeadersNamed(String headerName)
    {
        // Create
        HeaderCollection2 headers = new HeaderCollection2();

        // Fetch by Header Name
        for (HeaderValue hv : this.headers)
        {
            if (StringHelper.compare(hv.getName(), headerName, true) == 0)
                headers.addHeader(hv);
        }

        // Done
        return headers;
    }
    /**
     Adds HeaderValue to HeaderCollection2.

     @param header HeaderValue to be added in HeaderCollection2.
     @return Adds value of 'true' if the operation was successful.
    */
    public final boolean addHeader (HeaderValue header)
    {
        // Add
        this.headers.addItem(header);

        // Done
        return true;
    }
    /**
     Updates values of HeaderValue in HeaderCollection2.

     @param header HeaderValue to be added or updated in HeaderCollection2.
     @return Returns value of 'true' if the operation was successful.
    */
    public final boolean setHeader (HeaderValue header)
    {
        // Sanity
        if (header == null)
            return false;

        // Remove matches
        for (HeaderValue hv : this.getHeadersNamed(header.getName()).headers)
            this.removeHeader(hv);

        // Add
        return this.addHeader(header);
    }
    /**
     Removes HeaderValue from HeaderCollection2.

     @param header HeaderValue to be removed from HeaderCollection2.
     @return Returns value of 'true' if the operation was successful.
    */
    public final boolean removeHeader(HeaderValue header) {
        boolean result = false;

        // Remove By Equality.
        if (headers.containsItem(header)) {
            result = true;
            headers.removeItem(header);
        };

        return result;
    }
    /**
     Removes header by headerName and returns it.

     @param headerName Name of header.
     @return Returns header with removed from collection.
    */
    public final HeaderValue removeHeaderNamed (String headerName)
    {
        // Fetch Index To Remove
        HeaderValue hv = null;
        int index = -1;
        for (int i = 0; i < this.headers.size(); i++)
        {
            // Fetch Next
            hv = this.headers.get_Item(i);

            // Check For Match
            if (StringHelper.compare(hv.getName(), headerName, true) == 0)
            {
                index = i;
                break;
            }
        };

        // Remove if Found
        if (index > -1)
            this.headers.removeAt(index);

        // Done
        return hv;
    }

    /// <summary>
    /// Gets the number of elements contained in the HeaderCollection2.
    /// </summary>
    public final int getCount()
    { return this.headers.size(); }

    /**
    This method is used to create a HeaderCollection2 object
    */
    static HeaderCollection2 parse(String[] lines)
    {
        ArgumentGuard.checkNotNull(lines, ResourceStringDecoder.decode(new byte[]{}));

        // Setup
        final HeaderCollection2 result = new HeaderCollection2();
        final HeaderFactoryRegistry registry = HeaderFactoryRegistry.getInstance();

        // Parse Each Header
        for (String line : lines)
        {
            // Sanity
            if (StringHelper.isNullOrEmpty(line))
                continue;

            // Get Index Of Assignment Operation
            int opIndex = StringHelper.indexOf(line, '=');

            // Extract Header Name
            String name = opIndex < 0
                    ? line
                    : StringHelper.substring(line, 0, opIndex);

            // Fetch Value
            String value = opIndex < 0 || opIndex >= line.length() - 1
                    ? StringHelper.EMPTY
                    : StringHelper.substring(line, opIndex + 1);

            // Skip the excluded name and value pair
            if (StringHelper.areEqual(ResourceStringDecoder.decode(new byte[]{}), name)
                    && StringHelper.contains(value, ResourceStringDecoder.decode(new byte[]{})))
                continue;

            // Add Header
            HeaderValue header = registry.resolve(name, value);
            result.addHeader(header);
        };

        // Done
        return result;
    }
}
