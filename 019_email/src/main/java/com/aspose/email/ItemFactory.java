package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory {
    /**
     * Creates the NamedItemList that belongs to the given suite name.
     *
     * @param ids Name of the suite.
     * @return A list of items, empty when the name is not known.
     */
    static NamedItemList createSuite(String ids) {
        NamedItemList result = new NamedItemList();
        switch (stringTable.getIndex(ids)) {
            case 0:
                result = createBasicSuite();
                break;
            case 1:
                result = createSingleItemSuite();
                break;
            case 2:
                result = buildCoreItems();
                break;
            case 3:
                result = buildDefaultItems();
                break;
            case 4:
                result = buildAlternateItems();
                break;
            case 5:
                result = buildDefaultItems2();
                break;
            case 6:
                result = buildSampleItems();
                break;
            case 7:
                result = buildAlternateItems2();
                break;
            case 8:
                result = buildSingleItem();
                break;
            case 9:
                result = buildDefaultList();
                break;
            case 10:
                result = buildFallbackList();
                break;
            case 11:
                result = buildSingleList();
                break;
            case 12:
                result = buildPairList();
                break;
            case 13:
                result = buildItemList();
                break;
            case 14:
                result = createDefaultItems();
                break;
            case 15:
                result = createItemList();
                break;
            case 16:
                result = createDefaultItems2();
                break;
            case 17:
                result = createPrimaryItems();
                break;
            case 18:
                result = createSecondaryItems();
                break;
            case 19:
                result = createDefaultItems3();
                break;
            case 20:
                result = createExtendedItems();
                break;
            case 21:
                result = createItems();
                break;
            case 22:
                result = buildFullList();
                break;
            case 23:
                result = buildBasicList();
                break;
            case 24:
                result = createSampleItems();
                break;
        }
        return result;
    }

    /**
     * Creates the basic suite containing two entities.
     *
     * @return list of entities
     */
    static NamedItemList createBasicSuite() {
        NamedItemList list = new NamedItemList();

        SettingsContainer firstEntity = createAlternateEntity(XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        TestHelper.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[] {}), firstEntity.toString()));
        list.addItem(firstEntity);

        SettingsContainer lastEntity = createSimpleEntity(XorStringDecoder.decode(new byte[] {}), null, null, XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        TestHelper.check(XorStringDecoder.decode(new byte[] {}).equals(lastEntity.toString()));
        list.addItem(lastEntity);
        return list;
    }

    /**
     * Creates a suite containing a single entity.
     *
     * @return list of entities
     */
    static NamedItemList createSingleItemSuite() {
        NamedItemList list = new NamedItemList();

        SettingsContainer entity = createAlternateEntity(XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                XorStringDecoder.decode(new byte[] {}));
        list.addItem(entity);
        TestHelper.check(StringHelper.areEqual(XorStringDecoder.decode(new byte[] {}),
                entity.toString()));
        return list;
    }
}
