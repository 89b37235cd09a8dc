package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

    // Builds the default item list; each created entry is checked through its text form.
    static NamedItemList createDefaultItems2() {
        NamedItemList items = new NamedItemList();

        SettingsContainer container;

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createSimpleEntity(XorStringDecoder.decode(new byte[]{}),
                null,
                null,
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}));
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        container = createAlternateEntity(XorStringDecoder.decode(new byte[]{}),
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
        items.addItem(container);
        DebugChecks.check(StringHelper.concat(XorStringDecoder.decode(new byte[]{}), container.toString()));

        return items;
    }
}
