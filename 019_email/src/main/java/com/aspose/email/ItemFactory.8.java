package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

    static NamedItemList createDefaultItems() {
        NamedItemList items = new NamedItemList();

        SettingsContainer item1 = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item1);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item1.toString()));

        SettingsContainer item2 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item2);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item2.toString()));

        SettingsContainer item3 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item3);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item3.toString()));

        SettingsContainer item4 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item4);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item4.toString()));

        SettingsContainer item5 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item5);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item5.toString()));

        SettingsContainer item6 = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(item6);
        DebugChecks.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[]{}), item6.toString()));
        return items;
    }

}
