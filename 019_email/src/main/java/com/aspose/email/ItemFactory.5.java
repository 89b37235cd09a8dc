package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
  static NamedItemList buildSampleItems()
  {
    NamedItemList items = new NamedItemList();

    // First item
    SettingsContainer entity = createSimpleEntity(
        XorStringDecoder.decode(new byte[] {}), null, null,
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items.addItem(entity);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity.toString()));

    entity = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items.addItem(entity);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity.toString()));
    return items;
  }


  static NamedItemList buildAlternateItems2()
  {
    NamedItemList items1 = new NamedItemList();

    // First item
    SettingsContainer entity1 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items1.addItem(entity1);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity1.toString()));

    // Second Item
    SettingsContainer entity2 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items1.addItem(entity2);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity2.toString()));

    return items1;
  }


  static NamedItemList buildSingleItem()
  {
    NamedItemList items1 = new NamedItemList();

    // First item
    SettingsContainer entity1 = createAlternateEntity(
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}));

    items1.addItem(entity1);
    DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[] {}), entity1.toString()));

    return items1;
  }
}
