package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    static NamedItemList buildDefaultList()
    {
        NamedItemList list = new NamedItemList();

        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    static NamedItemList buildFallbackList()
    {
        NamedItemList list = new NamedItemList();

        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    static NamedItemList buildSingleList()
    {
        NamedItemList list = new NamedItemList();

        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);

        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        return list;
    }

    static NamedItemList buildPairList()
    {
        NamedItemList list = new NamedItemList();

        SettingsContainer item = createSimpleEntity(XorStringDecoder.decode(new byte[]{}), null, null, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        list.addItem(item);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.toString()));
        SettingsContainer item2 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item2.toString()));
        list.addItem(item2);
        return list;
    }
}
