package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

  static ItemList createStandardItems() {
    ItemList result = new ItemList();
    Item item1 = buildSingleEntry(
        StringDecoder.decode(new byte[] {  }),
        null, null, 
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item1);
    Assertions.verify(StringHelper.concat(StringDecoder.decode(new byte[] {  }), item1.toString()));
    Item item2 = buildDualEntry(
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item2);
    Assertions.verify(StringHelper.concat(StringDecoder.decode(new byte[] {  }), item2.toString()));
    return result;
  }

  static ItemList createExtendedItems() {
    ItemList result = new ItemList();
    Item item1 = buildDualEntry(
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item1);
    Assertions.verify(StringHelper.concat(StringDecoder.decode(new byte[] {  }), item1.toString()));
    Item item2 = buildDualEntry(
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item2);
    Assertions.verify(StringHelper.concat(StringDecoder.decode(new byte[] {  }), item2.toString()));
    return result;
  }

  static ItemList createMinimalItems() {
    ItemList result = new ItemList();
    Item item1 = buildDualEntry(
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item1);
    Assertions.verify(StringHelper.concat(StringDecoder.decode(new byte[] {  }), item1.toString()));
    return result;
  }

}
