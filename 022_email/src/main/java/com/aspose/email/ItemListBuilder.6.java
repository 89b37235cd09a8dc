package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Static methods to build item lists.
 */
class ItemListBuilder
{
    /**
     * Creates the initial list.
     *
     * @return NamedItemList list with initial items.
     */
    static NamedItemList buildInitialList()
    {
        NamedItemList initialList = new NamedItemList();
        PathNode rootNode = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        initialList.addItem(rootNode);
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            rootNode.toString()));
            return initialList;
    }

    /**
     * Creates the alternate list.
     *
     * @return NamedItemList list with alternate items.
     */
    static NamedItemList buildAlternateList()
    {
        NamedItemList alternateList = new NamedItemList();
        PathNode alternateRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        alternateList.addItem(alternateRoot);

        DebugAssert.log(
            StringUtil.concat(StringDecoder.decode(new byte[] {}), alternateRoot.toString()));
            return alternateList;
    }

    /**
     * Creates the default list.
     *
     * @return NamedItemList list with default items.
     */
    static NamedItemList buildDefaultList()
    {
        NamedItemList defaultList = new NamedItemList();
        PathNode defaultRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
        defaultList.addItem(defaultRoot);
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            defaultRoot.toString()));
            return defaultList;
    }

    /**
     * Creates the extended list.
     *
     * @return NamedItemList list with extended items.
     */
    static NamedItemList buildExtendedList()
    {
        NamedItemList extendedList = new NamedItemList();
        PathNode extendedRoot = createItem(StringDecoder.decode(new byte[] {}),
            null,
            null,
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

        extendedList.addItem(extendedRoot);
        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            extendedRoot.toString()));
            PathNode extendedCompositeNode = createCompositeItem(StringDecoder.decode(new byte[] {}),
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

        DebugAssert.log(StringUtil.concat(StringDecoder.decode(new byte[] {}),
            extendedCompositeNode.toString()));
            extendedList.addItem(extendedCompositeNode);
        return extendedList;
    }
}
