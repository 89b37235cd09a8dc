/*
 * Holds a list of strings and converts it to and from a single comma-separated line. On output
 * each item is escaped with TextEscaper. On input each comma-split piece is unescaped.
 */
package com.aspose.email;

class StringItemList
{

    private final com.aspose.email.system.collections.generic.List<String> items;

    com.aspose.email.system.collections.generic.List<String> getItems()
    {
        return items;
    }

    public StringItemList()
    {
        items = new com.aspose.email.system.collections.generic.List<String>();
    }

    public StringItemList(String stringItems)
    {
        ArgumentGuard.notNull(stringItems, StringDecoder.decode(new byte[]
        {}));

        items = new com.aspose.email.system.collections.generic.List<String>();
        // items are separated by commas and unescaped one by one
        String[] split = com.aspose.email.internal.util.StringUtils.split(stringItems, ',');
        for (int i = 0; i < split.length; i++)
        {
            String token = split[i];
            items.addItem(TextEscaper.unescape(token));
        }

    }

    @Override
    public String toString()
    {
        com.aspose.email.internal.text.MessageBuilder list = new com.aspose.email.internal.text.MessageBuilder();
        for (String part : items)
        {
            list.append(TextEscaper.escape(part)).append(',');
        }
        // Cuts the trailing comma left by the loop: items x and y build escaped x, a comma,
        // escaped y and a comma, and only the final comma is removed. An empty list returns an
        // empty string.
        if (list.length() > 0)
            return list.substring(0, list.length() - 1);
        else
            return list.toString();
    }

    /**
     * Stores the string as given, without unescaping it, and always reports true.
     */
    public final boolean add(String str)
    {
        items.addItem(str);
        return true;
    }
}
