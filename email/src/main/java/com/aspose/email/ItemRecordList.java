package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 <p>List of read options items.</p>
*/
final class ItemRecordList
{
    private List entries;
    ItemRecordList()
    {
        setEntries(new List());
    }

    /** 
     Reads the list of read options items from the reader.
    
     @param reader The reader.
     @return The list of read options items.
    */
    static ItemRecordList read(XmlReader reader)
    {
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[] {}));
        ItemRecordList result = new ItemRecordList();
        do 
        {
            reader.read();
            if (reader.getNodeType() == 1 && StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()))
            {
                ReadOptions options = ReadOptions.readFrom(reader);
                result.getEntries().addItem(options);
            }
        }
        while (!reader.isNode(10, StringDecoder.decode(new byte[] {})));
        return result;
    }

    final List getEntries()
    {
        return entries;
    }

    private void setEntries(List value)
    {
        entries = value;
    }
}
