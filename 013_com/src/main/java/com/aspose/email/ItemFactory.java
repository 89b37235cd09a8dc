/*
 * Maps a string key to a newly built ItemList. getItemList finds the key's position in keyTable
 * and passes control to the builder method for that position. Each builder creates its own list,
 * builds Items from decoded strings in a fixed order and adds them one at a time, so list order
 * matches build order. After each Item is built, its toString text goes to a checking or logging
 * call: either it is compared with a decoded expected string, or a decoded prefix is joined to it.
 * Apart from keyTable, the shown methods read no shared state and keep none between calls.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Its methods are called statically, with no instance. Each builder call allocates a fresh
 * ItemList and fresh Items, so two calls never return the same list object.
 */
class ItemFactory
{
    // ================================================================
    // Methods
    // ================================================================

    static ItemList getItemList(String key)
    {
        // The placeholder list is replaced in every matching case. It survives only when the
        // position falls outside 0 to 24, so the caller then gets an empty ItemList instead of
        // null.
        ItemList items = new ItemList();

        // Dispatch uses the key's position in keyTable, not the key text. Inserting, removing or
        // reordering keyTable entries therefore changes which builder a key reaches. For example,
        // the key at position 2 selects createItems (five items), and the key at position 14
        // selects buildItems (six items).
        switch (keyTable.indexOf(key))
        {
            case 0:
            {
                // Position 0 yields two items: an eleven-string entry followed by a short entry.
                items = createPrimaryItems();
                break;
            }
            case 1:
            {
                // Position 1 yields a one-item list holding a single eleven-string entry.
                items = createSecondaryItems();
                break;
            }
            case 2:
            {
                // Position 2 yields five items: three dual entries, then two six-argument single
                // entries.
                items = createItems();
                break;
            }
            case 3:
            {
                // Position 3 yields three items: two dual entries, then one single entry, each
                // logged after it is added.
                items = createDefaultItems();
                break;
            }
            case 4:
            {
                // Position 4 yields three items: one dual entry, then two single entries.
                items = createAlternateItems();
                break;
            }
            case 5:
            {
                // Position 5 yields five items built from StringDecoder.getReal rather than
                // decode.
                items = createItemList();
                break;
            }
            case 6:
            {
                // Positions 6, 7 and 8 yield two, two and one items respectively. Each item's text
                // goes to Assertions.verify after the item is added.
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
                // Positions 9, 10 and 11 each yield a one-item list holding a single six-argument
                // entry.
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
                // Position 12 yields two items, a single entry followed by a dual entry.
                items = buildExtendedItemSet();
                break;
            }
            case 13:
            {
                // Position 13 yields five items and writes their text through DebugLog rather than
                // Logger2.
                items = createItems2();
                break;
            }
            case 14:
            {
                // Positions 14, 15 and 16 yield six, six and seven items respectively.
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
            // Reached when the position matches no case. items still holds the empty list made at
            // the top, so an unknown key and an empty builder result look the same to the caller.
            default:
                break;
        }

        return items;
    }

    static ItemList createPrimaryItems()
    {
        // Builds two items in order. First an entry from eleven locally decoded strings, then a
        // short entry that reuses some of the same locals after reassigning them.
        ItemList items = new ItemList();

        // The strings are decoded into locals first and then passed positionally. Swapping two of
        // these lines changes which parameter of buildSingleEntry receives which string.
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

        // Eleven arguments select the eleven-parameter form of buildSingleEntry. createItems and
        // other builders call a six-argument form with the same name.
        Item newItem = buildSingleEntry(temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9, temp10, temp11);
        // The text check runs before addItem, so the item is examined before it joins the list.
        // StringHelper.areEqual is used for the comparison.
        Logger2.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte []{}), newItem.toString()));
        items.addItem(newItem);

        // Only temp1 and temp4 to temp6 get new values for the short entry. temp2, temp3 and temp7
        // to temp11 keep their first values but are not passed on below.
        temp1 = StringDecoder.decode(new byte []{});
        temp4 = StringDecoder.decode(new byte []{});
        temp5 = StringDecoder.decode(new byte []{});
        temp6 = StringDecoder.decode(new byte []{});

        // buildShortEntry gets null in its second and third positions. The six arguments line up
        // as temp1, null, null, temp4, temp5, temp6, so the reassigned temp2 and temp3 are never
        // needed.
        newItem = buildShortEntry(temp1, null, null, temp4, temp5, temp6);
        // Uses String.equals with the decoded expectation as the receiver, not
        // StringHelper.areEqual. The decoded string must therefore be non-null, while a null
        // toString result just compares false.
        Logger2.assertTrue(StringDecoder.decode(new byte []{}).equals(newItem.toString()));
        items.addItem(newItem);

        return items;
    }

    static ItemList createSecondaryItems()
    {
        // Produces a one-item list from a single eleven-string entry decoded into locals.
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
        // Here addItem runs before the text check, the reverse of createPrimaryItems. The item is
        // already in the list whatever the check reports.
        items.addItem(newItem);
        Logger2.assertTrue(StringHelper.areEqual(StringDecoder.decode(new byte []{}), newItem.toString()));

        return items;
    }

    static ItemList createItems()
    {
        // Five items are added in the order dual, dual, dual, single, single. Callers that index
        // into the list depend on this order.
        ItemList items = new ItemList();
        // One local is reassigned for each item. Every addItem call receives the item built just
        // before it, so reassigning the local does not alter items already in the list.
        Item item = null;
        
        // item #1
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        // The expected text is decoded afresh for each comparison rather than cached.
        // StringHelper.areEqual then compares it with the dual entry's text before the item is
        // added.
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #2
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #3
        
        item = buildDualEntry( 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        items.addItem(item); 
        
        // item #4
        
        item = buildSingleEntry( 
            StringDecoder.decode(new byte[]{}), 
            null, 
            null, 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        // The two single entries are added first and checked afterwards, the reverse of the three
        // dual entries above. Their list positions are 3 and 4.
        items.addItem(item); 
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        
        // item #5
        
        item = buildSingleEntry( 
            StringDecoder.decode(new byte[]{}), 
            null, 
            null, 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{})
        );
        items.addItem(item); 
        Assertions.assertTrue(
            StringHelper.areEqual(
                StringDecoder.decode(new byte[]{}),
                item.toString()
            )
        );
        
        return items;
    }


    static ItemList createDefaultItems() {
        // Three items: two dual entries, then one six-argument single entry. Each is added to the
        // list before its text is logged with a decoded prefix.
        ItemList items = new ItemList();

        Item item1 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item1);
        // Java evaluates the concat arguments left to right, so the prefix is decoded before
        // item1.toString() runs. The logged line is the prefix followed by the item text.
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item1.toString()));

        Item item2 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item2.toString()));

        // The prefix for item3 is decoded into a local before the item is built, while item1 and
        // item2 decode theirs inline. The logged text is the same either way; only the moment of
        // the decode call moves.
        String logPrefix = StringDecoder.decode(new byte[] {});
        Item item3 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item3);
        // The log call comes after addItem, so item3 is in the list at position 2 whether or not
        // logging succeeds.
        Logger2.log(StringHelper.concat(logPrefix, item3.toString()));

        return items;
    }

    static ItemList createAlternateItems() {
        // Three items: one dual entry at position 0, then two single entries at positions 1 and 2.
        // Each is logged with a decoded prefix after it is added.
        ItemList items = new ItemList();

        Item item1 = buildDualEntry(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item1);
        // Logged after addItem, as for the two single entries below.
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item1.toString()));

        Item item2 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item2.toString()));

        Item item3 = buildSingleEntry(
                StringDecoder.decode(new byte[] {}),
                null,
                null,
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})
        );
        items.addItem(item3);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item3.toString()));

        return items;
    }

    /**
     * Builds the item list from three dual entries and two single entries, logging each created item.
     */
    static ItemList createItemList()
    {
        // Every string in this method comes from StringDecoder.getReal instead of
        // StringDecoder.decode. Switching a call between the two changes which decoding path
        // produces that argument.
        ItemList list = new ItemList();

        // 1st dual
        Item item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        // The list ends up holding the three dual entries at positions 0 to 2 and the two single
        // entries at 3 and 4.
        list.addItem(item);
        // The prefix is fetched through getReal on every log call rather than once, so each of the
        // five log lines decodes its own prefix.
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 2nd dual
        item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 3rd dual
        item = buildDualEntry(StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 1st single
        item = buildSingleEntry(StringDecoder.getReal(new byte[] {}),
                null,
                null,
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        // 2nd single
        item = buildSingleEntry(StringDecoder.getReal(new byte[] {}),
                null,
                null,
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}),
                StringDecoder.getReal(new byte[] {}));
        list.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.getReal(new byte[] {}), item.toString()));

        return list;
    }


  static ItemList createStandardItems() {
    // Two items: a single entry first, then a dual entry. After each addItem, Assertions.verify
    // receives the decoded prefix joined to the item text, not a boolean.
    ItemList result = new ItemList();
    Item item1 = buildSingleEntry(
        StringDecoder.decode(new byte[] {  }),
        null, null, 
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  }),
        StringDecoder.decode(new byte[] {  })
        );
    result.addItem(item1);
    // The concat runs after addItem, so item1 is at position 0 before verify is reached.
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
    // Two dual entries, each added and then passed with a decoded prefix to Assertions.verify.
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
    // A one-item list holding a single dual entry, verified in the same way as the two builders
    // above.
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


    // Builds predefined item lists, logging each item as it is created
    static ItemList buildPrimaryItemSet()
    {
        // Returns a one-item list holding a single six-argument entry. buildSecondaryItemSet and
        // buildTertiaryItemSet repeat this shape with their own decoded strings.
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildSecondaryItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildTertiaryItemSet()
    {
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        return items;
    }

    static ItemList buildExtendedItemSet()
    {
        // Two items: a single entry at position 0 and a dual entry at position 1.
        ItemList items = new ItemList();

        // Add entry [0]
        Item item0 = buildSingleEntry(StringDecoder.decode(new byte[] { }), null, null, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item0.toString()));

        // Add entry [1]
        Item item1 = buildDualEntry(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        // The dual item is logged before it is added, the reverse of entry [0]. Its list position
        // is still 1, because only addItem order decides position.
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] { }), item1.toString()));
        items.addItem(item1);

        return items;
    }


    static ItemList createItems2()
    {
        // Five items: one single entry followed by four dual entries. Each is written to DebugLog
        // after it is added.
        ItemList items = new ItemList();
        // The ItemFactory qualifier on these static calls does not change which method runs. It is
        // the same buildSingleEntry that other builders call unqualified.
        Item item = ItemFactory.buildSingleEntry(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        // StringHelper.format receives the decoded text first and the item text second, unlike the
        // concat used by the other builders. Which part of the output holds the item text is
        // therefore set by that decoded first argument.
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        item = ItemFactory.buildDualEntry(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        items.addItem(item);
        DebugLog.write(StringHelper.format(StringDecoder.decode(new byte[] {}), item.toString()));
        return items;
    }


    // Builds the item list, logging each entry as it is added.
    static ItemList buildPrimaryItems() {
        // Seven items: one single entry, then six dual entries, each logged after it is added.
        // Every string here comes from EncodedStrings.decode, not StringDecoder.
        ItemList items = new ItemList();
        // Declared without a value and assigned by the next statement. The six dual entries use
        // their own locals, item1 to item6.
        Item item0;

        item0 = buildSingleEntry(EncodedStrings.decode(new byte[]{}), null, null, EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        items.addItem(item0);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item0.toString()));

        Item item1 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item1);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item1.toString()));

        Item item2 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item2);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item2.toString()));

        Item item3 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item3);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item3.toString()));

        Item item4 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item4);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item4.toString()));

        Item item5 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item5);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item5.toString()));

        Item item6 = buildDualEntry(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
        items.addItem(item6);
        Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}), item6.toString()));

        return items;
    }

    static ItemList buildItems() {
        // Six items: three single entries at positions 0 to 2, then three dual entries at 3 to 5.
        // One local is reassigned for each.
        ItemList items = new ItemList();

        Item item = buildSingleEntry(
            StringDecoder.decode(new byte[] {
            
            }), null, null, StringDecoder.decode(new byte[] {
            
            }), StringDecoder.decode(new byte[] {
            
            }), StringDecoder.decode(new byte[] {
            
            })
        );
        items.addItem(item);
        // Logged after addItem; the same add-then-log order holds for all six items in this
        // method.
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()) );
        item = buildSingleEntry(
                StringDecoder.decode(new byte[] {
                
                }), null, null, StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()));

        item = buildSingleEntry(
                StringDecoder.decode(new byte[] {
                
                }), null, null, StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
        
        }), item.toString()));
        // From here the six-argument single form gives way to the eleven-argument dual form for
        // the last three items.
        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));

        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));

        item = buildDualEntry(
                StringDecoder.decode(new byte[] {
                
                }), StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                }),StringDecoder.decode(new byte[] {
                
                })
        );
        items.addItem(item);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {
                
        }), item.toString()));
        return items;
    }

    // Builds the item list: each item is created from decoded strings, added to the list
    // and then logged.
    static ItemList buildItemList() {
        // Six items: five single entries at positions 0 to 4, then one dual entry at 5.
        ItemList itemList = new ItemList();

        Item item1 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item1);
        // Each item's text is joined to a decoded prefix and handed to Diagnostics.check after the
        // item is already in the list.
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}),
                item1.toString()));

        Item item2 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item2);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}),
                item2.toString()));

        Item item3 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item3);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item3.toString()));

        Item item4 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item4);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item4.toString()));

        Item item5 = buildSingleEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item5);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item5.toString()));

        Item item6 = buildDualEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        itemList.addItem(item6);
        Diagnostics.check(StringHelper.concat(StringDecoder.decode(new byte[]{}), item6.toString()));

        return itemList;
    }

    // Builds a single-entry item and a dual-entry item; each item's text is traced after it is added.
    static ItemList createTwoEntryList()
    {
        // getItemList has no case that calls this method, so it is reached only by a direct call.
        // The single entry sits at index 0 and the dual entry at index 1.
        ItemList list = new ItemList();                                 
        Item it = buildSingleEntry(StringDecoder.decode(new byte[] {  }),null,null,StringDecoder.decode(new byte[] {  }),
                StringDecoder.decode(new byte[] {  }),StringDecoder.decode(new byte[] {  }));
        list.addItem(it);

        // The trace call comes after addItem, so the entry is already in the list when its text is
        // traced.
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
        // getItemList has no case that calls this method either. The list holds a dual entry at
        // index 0, single entries at 1 to 3, and a dual entry at 4.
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

        // Traced after addItem like the four items above, so the returned list always holds all
        // five entries in this order.
        Assertions.trace(StringHelper.concat(StringDecoder.decode(new byte[] {  }), it.toString()));
        return list;
    }

}
