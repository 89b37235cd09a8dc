/*
 * Builds a fixed list of two path items, each pairing a header collection holding a specification
 * text with a list of property groups. CreateExportRulesItems calls createItem for a single-group
 * item, then createCompositeItem for a two-group item, and checks each item's rendered text
 * against an expected string right after adding it. Both builders add properties in the same
 * order: optional date, two text values, optional rule, flagged text. A static ColorIndex of
 * decoded strings is built when the class initializes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;

/*
 * Builds fixed item lists made of single and composite path items.
 */
class ItemListBuilder {

    /**
     * Each call returns a new list holding exactly two items, the single item first and the
     * composite second; the nested blocks keep each item's local variable scoped to its own step.
     */
    static NamedItemList CreateExportRulesItems()
    {
        NamedItemList list = new NamedItemList();

        {
            {
                // Null date and rule make createItem skip those properties, so this item's group
                // holds three properties: two text values and the flagged text.
                PathNode item1 = createItem(StringDecoder.decode(new byte[]{}), null, null,
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
                list.addItem(item1);
                // The debug check compares the item's toString output with the expected decoded
                // string, so it depends on how PathNode renders its header and groups.
                DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));
            }

            {
                // Arguments run as the specification, then date, rule, value1, value2 and text for
                // the first group, then the same five for the second group.
                PathNode item2 = createCompositeItem(StringDecoder.decode(new byte[]{}),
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
                list.addItem(item2);
                DebugAssert.check(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), item2.toString()));
            }

        }

        return list;
    }

    /**
     * Properties go in as date if non-null, value1, value2, rule if non-null, then text. With both
     * optional values given the group holds five properties; with neither, three.
     */
    static PathNode createItem(String specification, String dateValue, String rule, String value1, String value2,
            String text)
    {
        ContentLineCollection fieldCollection1 = new ContentLineCollection();

        if (dateValue != null)
        {
            fieldCollection1.add(new DateTimeProperty(dateValue));
        }

        fieldCollection1.add(new TextValueProperty(value1));
        fieldCollection1.add(new TextValueAltProperty(value2));

        if (rule != null)
        {
            fieldCollection1.add(new RecurrenceRuleProperty(new RecurrenceRuleFormat(), rule));
        }

        fieldCollection1.add(new FlaggedTextProperty(text));

        // The properties are wrapped in one command, while the specification goes into a separate
        // collection that becomes the PathNode's header.
        ImapCommandBase2 command = new ImapCommandBase2(fieldCollection1);

        ContentLineCollection group2 = new ContentLineCollection();
        group2.add(new TypedTextNode(specification));

        NamedItemList items = new NamedItemList();
        items.addItem(command);

        return new PathNode(group2, items);
    }

    /**
     * The two collections are filled step by step in parallel, but each ends in the same order
     * createItem uses, so a null date or rule in one group does not affect the other.
     */
    static PathNode createCompositeItem(String specification, String firstDate, String firstRule,
            String firstValue1, String firstValue2, String firstText, String secondDate, String secondRule,
            String secondValue1, String secondValue2, String secondText)
    {
        ContentLineCollection fieldCollection1 = new ContentLineCollection();
        ContentLineCollection fieldCollection2 = new ContentLineCollection();

        if (firstDate != null)
        {
            fieldCollection1.add(new DateTimeProperty(firstDate));
        }

        if (secondDate != null)
        {
            fieldCollection2.add(new DateTimeProperty(secondDate));
        }

        fieldCollection1.add(new TextValueProperty(firstValue1));
        fieldCollection1.add(new TextValueAltProperty(firstValue2));
        fieldCollection2.add(new TextValueProperty(secondValue1));
        fieldCollection2.add(new TextValueAltProperty(secondValue2));

        if (firstRule != null)
        {
            fieldCollection1.add(new RecurrenceRuleProperty(new RecurrenceRuleFormat(), firstRule));
        }

        if (secondRule != null)
        {
            fieldCollection2.add(new RecurrenceRuleProperty(new RecurrenceRuleFormat(), secondRule));
        }

        fieldCollection1.add(new FlaggedTextProperty(firstText));
        fieldCollection2.add(new FlaggedTextProperty(secondText));

        // The first group is wrapped as in createItem and the second in an OffsetField; adding the
        // command first gives the item list two entries in that order.
        ImapCommandBase2 command = new ImapCommandBase2(fieldCollection1);
        OffsetField offsetField = new OffsetField(fieldCollection2);

        ContentLineCollection group2 = new ContentLineCollection();
        group2.add(new TypedTextNode(specification));

        NamedItemList items = new NamedItemList();
        items.addItem(command);
        items.addItem(offsetField);

        return new PathNode(group2, items);
    }

    /**
     * Twenty-five decoded strings are built once at class initialization and held in a fixed order
     * inside a ColorIndex.
     */
    private static final ColorIndex encodedStrings =
            new ColorIndex(
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})
            );
}
