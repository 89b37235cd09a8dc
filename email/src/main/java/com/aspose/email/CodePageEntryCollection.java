/*
 * Holds code page entries in insertion order and looks them up by each entry's own index number,
 * not by list position. The findByIndex scan backs get_Item, so an indexed read returns null when
 * no entry has that index, and toString writes one line per entry.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.common.NewLine;
import com.aspose.ms.System.StringHelper;

class CodePageEntryCollection extends Collection<CodePageEntry>
{
    public CodePageEntryCollection()
    {
    }

    /**
     * Linear scan that returns the first entry whose index matches. With duplicate indexes, later
     * entries are never reached, and null means no match.
     */
    public final CodePageEntry findByIndex(int index)
    {
        for (CodePageEntry entry : (Iterable<CodePageEntry>) this)
        {
            if (entry.getIndex() == index)
            {
                return entry;
            }
        }

        return null;
    }

    public final void add(CodePageEntry entry)
    {
        get_Items().addItem(entry);
    }

    @Override
    public String toString()
    {
        MessageBuilder builder = new MessageBuilder();
        for (CodePageEntry p : (Iterable<CodePageEntry>) this)
        {
            builder.append(NewLine.newLine());
            builder.append(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {
                                  }), IntHolder.intToString( p.getIndex()),
                    StringDecoder.decode(new byte[] {}),
                    p.getLabel() }));
        }
        return builder.toString();
    }

    // Item lookup goes by entry index, not by position.
    @Override
    public CodePageEntry get_Item(int index)
    {
        return findByIndex(index);
    }
}
