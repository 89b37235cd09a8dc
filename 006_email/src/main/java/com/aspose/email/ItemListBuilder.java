package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;

class ItemListBuilder {
    private static final ValueMapper nameIndex = new ValueMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    static ItemList2 selectItems(String name) {
        ItemList2 list = new ItemList2();
        switch (nameIndex.indexOf(name)) {
            case 0:
                list = buildDefaultItems();
                break;
            case 1:
                list = buildSingleItem();
                break;
            case 2:
                list = buildItems();
                break;
            case 3:
                list = buildPrimaryItems();
                break;
            case 4:
                list = buildSecondaryItems();
                break;
            case 5:
                list = buildDefaultList();
                break;
            case 6:
                list = buildPrimaryList();
                break;
            case 7:
                list = buildAlternateList();
                break;
            case 8:
                list = buildBasicList();
                break;
            case 9:
                list = createPrimaryEntryList();
                break;
            case 10:
                list = createBasicEntryList();
                break;
            case 11:
                list = createDefaultEntryList();
                break;
            case 12:
                list = createPairedEntryList();
                break;
            case 13:
                list = buildItemList();
                break;
            case 14:
                list = createItemList();
                break;
            case 15:
                list = createItemList2();
                break;
            case 16:
                list = createItems();
                break;
            case 17:
                list = createEntries();
                break;
            case 18:
                list = createDefaultEntries();
                break;
            case 19:
                list = createShortList();
                break;
            case 20:
                list = createLongList();
                break;
            case 21:
                list = createItems2();
                break;
            case 22:
                list = createExtendedList();
                break;
            case 23:
                list = createBasicList();
                break;
            case 24:
                list = createSampleItems();
                break;
            default:
                break;
        }
        return list;
    }

    static ItemList2 buildDefaultItems() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        String text;
        AssertionHelper.assertTrue(StringUtils.areEqual(text = StringDecoder.decode(new byte[]{}), item1.toString()));
        list.addItem(item1);
        ContentItem item2 = createPairedContentItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        AssertionHelper.assertTrue(StringDecoder.decode(new byte[]{}).equals(item2.toString()));
        list.addItem(item2);
        return list;
    }

    static ItemList2 buildSingleItem() {
        ItemList2 list = new ItemList2();
        ContentItem item1 = createSingleContentItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item1);
        String text;
        AssertionHelper.assertTrue(StringUtils.areEqual(text = StringDecoder.decode(new byte[]{}), item1.toString()));
        return list;
    }
}
