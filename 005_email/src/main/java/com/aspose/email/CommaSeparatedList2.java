package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Holds strings parsed from comma-separated text. Each piece passes through
 * TextUtil.encodeSeparators when parsed and TextUtil.stripSeparators when written back out.
 */
class CommaSeparatedList2 {
    private final List<String> items;
    
    List<String> getItems(){
        return items;
    }

    public CommaSeparatedList2(){
    	items = new List<String>();
    }

    public CommaSeparatedList2(String value){
        Guard.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
        items = new List<String>();
        CommaSeparatedList2 tmp = this;
        // Splits at commas, so "a,b" becomes two items that are encoded separately.
        String[] parts = StringExtensions.split(value, ',');
        for (int i=0; i<parts.length; i++)
        {
        	tmp.getItems().addItem(TextUtil.encodeSeparators(parts[i]));
        }
    }

    @Override
    public String toString(){
        HtmlStringBuilder sb = new HtmlStringBuilder();
		for(String item: items){
            // Each item is followed by a comma, and the last comma is cut off below. An empty list
            // yields the empty builder's text.
            sb.append(TextUtil.stripSeparators(item)).appendChar(',');
		}
        // drop the trailing separator
        if (sb.length() > 0)
        	return sb.substring(0, sb.length() - 1);
        else
        	return sb.toString();
    }

    /**
     * Stores the item as given, without encodeSeparators, and always reports true.
     */
    public final boolean add(String item){
        getItems().addItem(item);
        return true;
    }
}
