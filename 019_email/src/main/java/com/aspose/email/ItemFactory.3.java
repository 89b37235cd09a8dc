package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {

    static NamedItemList getDefaultItems() {
        NamedItemList items = new NamedItemList();
        SettingsContainer entity;
        String entityAsString;

        entity = createAlternateEntity(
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
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        entity = createAlternateEntity(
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
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        entityAsString = StringDecoder.decode(new byte[]{});
        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null,
            null,
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
        );
        items.addItem(entity);
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        return items;
    }

    static NamedItemList getAlternateItems() {
        NamedItemList items = new NamedItemList();
        SettingsContainer entity;
        String entityAsString;

        entity = createAlternateEntity(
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
            StringDecoder.decode(new byte[]{}));
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null, 
            null, 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        entity = createSimpleEntity(
            StringDecoder.decode(new byte[]{}),
            null, 
            null, 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
        items.addItem(entity);
        entityAsString = StringDecoder.decode(new byte[]{});
        DebugChecks.check(StringHelper.areEqual(entityAsString, entity.toString()));

        return items;
    }
}
