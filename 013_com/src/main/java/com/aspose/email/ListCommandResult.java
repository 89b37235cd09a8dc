/*
 * Collects a list of strings from an IMAP command's response lines and joins its own input items
 * into one space-separated string. collectItems lets the base class gather the response lines
 * first. It then takes the third token of each matching line of kind 1 and stores these tokens
 * through setItems.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ListCommandResult extends ImapCommand
{
	    private final IGenericEnumerable<String> items;

	    public ListCommandResult(ImapConnection connection, IGenericEnumerable<String> items)
	    {
	        super(StringDecoder.decode(new byte[] {}), connection);
	        this.items = items;
	    }

	    @Override
	    public String joinValues()
	    {
	        com.aspose.email.internal.text.StringBuilderWrapper sb = new com.aspose.email.internal.text.StringBuilderWrapper();
	        for (String ts : items)
	        {
	            // A space is added only once sb is non-empty, so ["A","B"] gives "A B"; an empty
	            // first item means no space before the next one.
	            sb.append((sb.length() > 0 ? " " : "")).append(ts);
	        }
	        return sb.toString();
	    }

	    @Override
	    public void collectItems()
	    {
	        // The base call runs first; the loop below then reads the lines it left in
	        // getResponseLines.
	        super.collectItems();
	        List<String> _items = new List<String>();
	        for (ResponseLine hf : getResponseLines())
	        {
	            if (hf.getKind() == 1)
	            {
	                if (StringHelper.startsWith(hf.getLine(), StringDecoder.decode(new byte[] {})))
	                {
	                    // The value is the third space-separated token of the line.
	                    String[] parts = StringHelper.split(hf.getLine() , ' ');
	                    // Lines with fewer than three tokens are skipped; "P Q R S" gives "R".
	                    if (parts.length >= 3)
	                    {
	                        _items.addItem(parts[2]);
	                    }
	                }

	            }
	        }
	        // Items keep the order of the response lines, and an empty array is stored when
	        // nothing matched.
	        setItems(_items.toArray(new String[] {  }));
	    }
}
