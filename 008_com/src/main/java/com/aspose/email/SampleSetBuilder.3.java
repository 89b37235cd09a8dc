package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {
    // Builds the items and checks each one's string form against its expected text.
    static NamedItemList createPrimaryItems() {
        NamedItemList items = new NamedItemList();
        Item sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        String expectedItemString = StringDecoder.decode(new byte[] {});

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(expectedItemString, sampleItem.toString()));

        return items;
    }

    static NamedItemList createSecondaryItems(){
        NamedItemList items = new NamedItemList();
        Item sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}),
                                                      StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        sampleItem = SampleSetBuilder.createItem(StringDecoder.decode(new byte[] {}),
                                                 null,
                                                 null,
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}),
                                                 StringDecoder.decode(new byte[] {}));
        items.addItem(sampleItem);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[] {}), sampleItem.toString()));

        return items;
    }

}
