package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    // Builds a single-entry item and a dual-entry item; each item's text is traced after it is added.
    static ItemList createTwoEntryList()
    {
        ItemList list = new ItemList();                                 
        Item it = buildSingleEntry(StringDecoder.decode(new byte[] {  }),null,null,StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));

        it = buildDualEntry(StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));
        return list;
    }

    // Builds five items (dual, three single, dual); each item's text is traced after it is added.
    static ItemList createFiveEntryList()
    {
        ItemList list = new ItemList();                                 
        Item it = buildDualEntry(StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));

        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));

        it = buildSingleEntry(StringDecoder.decode(new byte[] {  }),null,null,StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));

        it = buildSingleEntry(StringDecoder.decode(new byte[] {  }),null,null,StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));

        it = buildSingleEntry(StringDecoder.decode(new byte[] {  }),null,null,StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));

        it = buildDualEntry(StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));
        return list;
    }

}
