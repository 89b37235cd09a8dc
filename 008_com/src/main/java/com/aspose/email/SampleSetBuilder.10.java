package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {
    static NamedItemList buildPrimaryItems2() {
        NamedItemList items = new NamedItemList();
        Item item0 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item0);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item0.toString()));
        Item item1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item1);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));
        Item item2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item2);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));
        Item item3 = createLocatedItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item3);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));
        return items;
    }

    static NamedItemList buildSecondaryItems2() {
        NamedItemList namedItemList = new NamedItemList();
        Item item0 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item0);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item0.toString()));
        Item item1 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item1);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));
        Item item2 = createItem(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item2);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));
        Item item3 = createLocatedItem(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        namedItemList.addItem(item3);
        Assertions.check(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));
        return namedItemList;
    }
}
