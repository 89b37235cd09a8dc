package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {
    static NamedItemList createDefaultItems3() {
        final NamedItemList items = new NamedItemList();

        SettingsContainer entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));

        return items;
    }

    static NamedItemList createExtendedItems() {
        NamedItemList items = new NamedItemList();
        SettingsContainer entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createSimpleEntity(StringDecoder.decode(new byte[] {}), null, null,
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}), 
                StringDecoder.decode(new byte[] {}));
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));
        entity = createAlternateEntity(StringDecoder.decode(new byte[] {}), 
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
        items.addItem(entity);
        DebugChecks.check(StringHelper.equals(StringDecoder.decode(new byte[] {}), entity.toString()));

        return items;
    }
	
}
