package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {
    // Builds the default entries and checks each one's string form against its expected pattern.
    static NamedItemList createDefaultList() {
        NamedItemList list = new NamedItemList();
        SettingsContainer firstEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), firstEntity.toString()));
        list.addItem(firstEntity);
        SettingsContainer secondEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), secondEntity.toString()));
        list.addItem(secondEntity);
        SettingsContainer thirdEntity = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), thirdEntity.toString()));
        list.addItem(thirdEntity);
        SettingsContainer fourthEntity = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(fourthEntity);
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), fourthEntity.toString()));
        SettingsContainer fifthEntity = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        list.addItem(fifthEntity);
        DebugChecks.check(StringHelper.matches(StringDecoder.decode(new byte[]{}), fifthEntity.toString()));
        return list;
    }

}
