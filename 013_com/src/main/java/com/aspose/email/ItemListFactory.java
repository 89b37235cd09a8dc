package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListFactory {
  // Builds the item list registered under the given key; unknown keys give an empty list
  static ItemList createByKey(String key) {
    ItemList itemList = new ItemList();
    switch (lookup.indexOf(key)) {
      case 0: {
        itemList = createFirstGroup();
        break;
      }
      case 1: {
        itemList = createSecondGroup();
        break;
      }
      case 2: {
        itemList = createThirdGroup();
        break;
      }
      case 3: {
        itemList = createDefaultItems();
        break;
      }
      case 4: {
        itemList = createAlternateItems();
        break;
      }
      case 5: {
        itemList = createItems();
        break;
      }
      case 6: {
        itemList = createFirstSampleList();
        break;
      }
      case 7: {
        itemList = createSecondSampleList();
        break;
      }
      case 8: {
        itemList = createThirdSampleList();
        break;
      }
      case 9: {
        itemList = createBasicItems();
        break;
      }
      case 10: {
        itemList = createFallbackItems();
        break;
      }
      case 11: {
        itemList = createSecondaryItems();
        break;
      }
      case 12: {
        itemList = createExtendedItems();
        break;
      }
      case 13: {
        itemList = createDefaultItems2();
        break;
      }
      case 14: {
        itemList = buildItemList();
        break;
      }
      case 15: {
        itemList = createItems2();
        break;
      }
      case 16: {
        itemList = createDefaultItems3();
        break;
      }
      case 17: {
        itemList = createDefaultItems4();
        break;
      }
      case 18: {
        itemList = createAlternateItems2();
        break;
      }
      case 19: {
        itemList = buildShortList();
        break;
      }
      case 20: {
        itemList = buildLongList();
        break;
      }
      case 21: {
        itemList = buildItemList2();
        break;
      }
      case 22: {
        itemList = createFullItemSet();
        break;
      }
      case 23: {
        itemList = createSingleItemSet();
        break;
      }
      case 24: {
        itemList = buildItems();
        break;
      }
      default:
        break;
    }
    return itemList;
  }

  static ItemList createFirstGroup() {
    ItemList itemList = new ItemList();
    TaggedValue entry = createAlternateEntry(
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );
    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}),
      entry.toString()));
    itemList.addItem(entry);
    entry = createEntry(ResourceStringDecoder.decode(new byte[] {}), null, null,
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );

    DebugAssert.assertTrue(ResourceStringDecoder.decode(new byte[] {})
      .equals(entry.toString()));
    itemList.addItem(entry);
    return itemList;
  }

  static ItemList createSecondGroup() {
    ItemList itemList = new ItemList();
    TaggedValue entry = createAlternateEntry(
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {}),
      ResourceStringDecoder.decode(new byte[] {})
    );
    itemList.addItem(entry);
    DebugAssert.assertTrue(StringHelper.areEqual(ResourceStringDecoder.decode(new byte[] {}),
      entry.toString()));
    return itemList;
  }
}
