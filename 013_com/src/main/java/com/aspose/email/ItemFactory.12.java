/*
 * Assembles a fixed list of five items: three come from buildSingleEntry and two from
 * buildDualEntry. Each item is added to one shared ItemList and then logged through Logger2 as a
 * decoded prefix joined to the item's toString text. Every argument is either a StringDecoder
 * result or null, so the content does not depend on any input.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Holds only static code, so createItems3 is called without an instance.
 */
class ItemFactory
{
    // Builds the entries, logging each one as it is added.
    static ItemList createItems3()
    {
        // Every item goes into this one list, with addItem called in order from item1 to item5.
        ItemList _items = new ItemList();

        // Single entries take six arguments, and each of the three passes null in the second and
        // third positions.
        Item item1 = buildSingleEntry(
            StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        // The item is added before it is logged, so an exception from toString or Logger2 comes
        // after the item is already in the list.
        _items.addItem(item1);
        // The log text is a decoded prefix joined with item1.toString() by StringHelper.concat.
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item1.toString()));

        Item item2 = buildSingleEntry(
            StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        _items.addItem(item2);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item2.toString()));

        Item item3 = buildSingleEntry(
            StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        _items.addItem(item3);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item3.toString()));

        // Dual entries take eleven decoded strings with no nulls, unlike the single entries above.
        Item item4 = buildDualEntry(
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
            StringDecoder.decode(new byte[] {}));
        _items.addItem(item4);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item4.toString()));

        Item item5 = buildDualEntry(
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
            StringDecoder.decode(new byte[] {}));
        _items.addItem(item5);
        Logger2.log(StringHelper.concat(StringDecoder.decode(new byte[] {}), item5.toString()));

        // Returns the list instance that was filled here, holding the five added items.
        return _items;
    }
}
