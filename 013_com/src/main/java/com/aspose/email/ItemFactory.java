package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    // ================================================================
    // Methods
    // ================================================================

    static ItemList getItemList(String key)
    {
        ItemList items = new ItemList();

        switch (keyTable.indexOf(key))
        {
            case 0:
            {
                items = createPrimaryItems();
                break;
            }
            case 1:
            {
                items = createSecondaryItems();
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
                items = createAlternateItems();
                break;
            }
            case 5:
            {
                items = createItemList();
                break;
            }
            case 6:
            {
                items = createStandardItems();
                break;
            }
            case 7:
            {
                items = createExtendedItems();
                break;
            }
            case 8:
            {
                items = createMinimalItems();
                break;
            }
            case 9:
            {
                items = buildPrimaryItemSet();
                break;
            }
            case 10:
            {
                items = buildSecondaryItemSet();
                break;
            }
            case 11:
            {
                items = buildTertiaryItemSet();
                break;
            }
            case 12:
            {
                items = buildExtendedItemSet();
                break;
            }
            case 13:
            {
                items = createItems2();
                break;
            }
            case 14:
            {
                items = buildItems();
                break;
            }
            case 15:
            {
                items = buildItemList();
                break;
            }
            case 16:
            {
                items = buildPrimaryItems();
                break;
            }
            case 17:
            {
                items = buildSecondaryItems();
                break;
            }
            case 18:
            {
                items = createItems3();
                break;
            }
            case 19:
            {
                items = createExtendedItems2();
                break;
            }
            case 20:
            {
                items = createBasicItems();
                break;
            }
            case 21:
            {
                items = createDefaultTemplates();
                break;
            }
            case 22:
            {
                items = createAdditionalItems();
                break;
            }
            case 23:
            {
                items = createSupplementaryItems();
                break;
            }
            case 24:
            {
                items = createFallbackItems();
                break;
            }
            default:
                break;
        }

        return items;
    }

    static ItemList createPrimaryItems()
    {
        ItemList items = new ItemList();

        String temp1 = StringDecoder.decode(new byte []{});
        String temp2 = StringDecoder.decode(new byte []{});
        String temp3 = StringDecoder.decode(new byte []{});
        String temp4 = StringDecoder.decode(new byte []{});
        String temp5 = StringDecoder.decode(new byte []{});
        String temp6 = StringDecoder.decode(new byte []{});
        String temp7 = StringDecoder.decode(new byte []{});
        String temp8 = StringDecoder.decode(new byte []{});
        String temp9 = StringDecoder.decode(new byte []{});
        String temp10 = StringDecoder.decode(new byte []{});
        String temp11 = StringDecoder.decode(new byte []{});

        Item newItem = buildSingleEntry(temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9, temp10, temp11);
        Logger2.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte []{}), newItem.toString()));
        items.addItem(newItem);

        temp1 = StringDecoder.decode(new byte []{});
        temp4 = StringDecoder.decode(new byte []{});
        temp5 = StringDecoder.decode(new byte []{});
        temp6 = StringDecoder.decode(new byte []{});

        newItem = buildShortEntry(temp1, null, null, temp4, temp5, temp6);
        Logger2.assertTrue(StringDecoder.decode(new byte []{}).equals(newItem.toString()));
        items.addItem(newItem);

        return items;
    }

    static ItemList createSecondaryItems()
    {
        ItemList items = new ItemList();

        String temp1 = StringDecoder.decode(new byte []{});
        String temp2 = StringDecoder.decode(new byte []{});
        String temp3 = StringDecoder.decode(new byte []{});
        String temp4 = StringDecoder.decode(new byte []{});
        String temp5 = StringDecoder.decode(new byte []{});
        String temp6 = StringDecoder.decode(new byte []{});
        String temp7 = StringDecoder.decode(new byte []{});
        String temp8 = StringDecoder.decode(new byte []{});
        String temp9 = StringDecoder.decode(new byte []{});
        String temp10 = StringDecoder.decode(new byte []{});
        String temp11 = StringDecoder.decode(new byte []{});

        Item newItem = buildSingleEntry(temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9, temp10, temp11);
        items.addItem(newItem);
        Logger2.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte []{}), newItem.toString()));

        return items;
    }
}
