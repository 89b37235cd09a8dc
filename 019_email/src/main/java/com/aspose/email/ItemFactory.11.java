package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemFactory
{
    /**
     * Creates predefined list of items of the first type.
     *
     * @return Returns a list of items of the first type.
     */
    static NamedItemList createPrimaryItems()
    {
        NamedItemList list = new NamedItemList();
        SettingsContainer e;

        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createAlternateEntity(XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        return list;
    }

    /**
     * Creates predefined list of items of the second type.
     *
     * @return Returns a list of items of the second type
     */
    static NamedItemList createSecondaryItems()
    {
        NamedItemList list = new NamedItemList();
        SettingsContainer e;

        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createSimpleEntity(XorStringDecoder.decode(new byte[]
                {
                }), null, null, XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        e = createAlternateEntity(XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }), XorStringDecoder.decode(new byte[]
                {
                }));
        list.addItem(e);
        DebugChecks.check(StringHelper.format(XorStringDecoder.decode(new byte[]
                {
                }), e.toString()));
        return list;
    }
}
