package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder
{

    // Selects the predefined item list that belongs to the given status key.
    static NamedItemList createCase(String statusKey)
    {
        NamedItemList items = new NamedItemList();
        switch (statusKeyMap.getIndex(statusKey))
        {
            case 0:
                {
                    items = createFirstCase();
                    break;
                }
            case 1:
                {
                    items = createSecondCase();
                    break;
                }
            case 2:
                {
                    items = createItems();
                    break;
                }
            case 3:
                {
                    items = createDefaultItems();
                    break;
                }
            case 4:
                {
                    items = createFallbackItems();
                    break;
                }
            case 5:
                {
                    items = createDefaultItems2();
                    break;
                }
            case 6:
                {
                    items = buildPrimaryItems();
                    break;
                }
            case 7:
                {
                    items = buildSecondaryItems();
                    break;
                }
            case 8:
                {
                    items = buildTertiaryItems();
                    break;
                }
            case 9:
                {
                    items = buildInitialList();
                    break;
                }
            case 10:
                {
                    items = buildAlternateList();
                    break;
                }
            case 11:
                {
                    items = buildDefaultList();
                    break;
                }
            case 12:
                {
                    items = buildExtendedList();
                    break;
                }
            case 13:
                {
                    items = buildItems();
                    break;
                }
            case 14:
                {
                    items = createItems2();
                    break;
                }
            case 15:
                {
                    items = createItems3();
                    break;
                }
            case 16:
                {
                    items = createItems4();
                    break;
                }
            case 17:
                {
                    items = createPrimaryItems();
                    break;
                }
            case 18:
                {
                    items = createSecondaryItems();
                    break;
                }
            case 19:
                {
                    items = createBasicItems();
                    break;
                }
            case 20:
                {
                    items = createExtendedItems();
                    break;
                }
            case 21:
                {
                    items = buildItemList();
                    break;
                }
            case 22:
                {
                    items = buildDefaultItems();
                    break;
                }
            case 23:
                {
                    items = buildBasicItems();
                    break;
                }
            case 24:
                {
                    items = createItems5();
                    break;
                }
            default:
                break;
        }
        return items;
    }

    static NamedItemList createFirstCase()
    {
        NamedItemList items = new NamedItemList();
        PathNode firstItem = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        DebugAssert.assertCondition(StringUtil.isEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        items.addItem(firstItem);
        PathNode secondItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugAssert.assertCondition(StringDecoder.decode(new byte[]{}).equals(secondItem.toString()));
        items.addItem(secondItem);
        return items;
    }

    static NamedItemList createSecondCase()
    {
        NamedItemList items = new NamedItemList();
        PathNode firstItem = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        items.addItem(firstItem);
        DebugAssert.assertCondition(StringUtil.isEqual(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        return items;
    }

}
