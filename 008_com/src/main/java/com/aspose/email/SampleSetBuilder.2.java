package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class SampleSetBuilder
{
    static NamedItemList createDefaultList()
    {
        NamedItemList list = new NamedItemList();

        Item item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        item = createEntry(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        list.addItem(item);

        // The short entries leave their second and third values unset
        item = createPartialEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));

        item = createPartialEntry(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        list.addItem(item);
        Assertions.check(StringExtensions.concat(StringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

}
