/*
 * Holds a list of strings that are parsed from comma-joined text and written back to it. The
 * string constructor splits on commas and passes each piece through StringHelper.escapeDelimiters.
 * toString passes each stored item through StringHelper.stripDelimiters and joins the results with
 * commas, so the two StringHelper transforms run in opposite directions.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList3 
{
    private final List<String> items;
    
    List<String> getItems() {
    	return items;
    }
    
    public CommaSeparatedList3()
    {
        this.items = new List<String>();
    }
    
    public CommaSeparatedList3(String value)
    {
        ArgumentGuard.requireNonNull(value, zbpb.a(new byte[]{}));

        items = new List<String>();
        
        String[] splitValues = StringExtensions.split(value, ',');

        for (int i = 0; i < splitValues.length; i++)
        {
            items.addItem(StringHelper.escapeDelimiters(splitValues[i]));
        }   
    }

    @Override
    public String toString()
    {
        final TextBuffer sb = new TextBuffer();

        for (String item : items)
        {
            sb.append(StringHelper.stripDelimiters(item)).append(',');
        }

        // Drop the trailing comma
        return (sb.getLength() > 0) ? sb.toString(0, sb.getLength() - 1) : sb.toString();
    }
        
    /**
     * Stores the item as given, without the escapeDelimiters step that the string constructor
     * applies, and always returns true.
     */
    public final boolean add(String item)
    {
        items.addItem(item);            
        return true;
    }
}
