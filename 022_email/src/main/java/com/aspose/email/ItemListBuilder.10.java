package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class ItemListBuilder
{
    static NamedItemList createItems4()
    {
        NamedItemList vList = new NamedItemList();
        PathNode sName;
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        sName = createCompositeItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        vList.addItem(sName);
        DebugAssert.assertCondition(StringUtil.areEqual(StringDecoder.decode(new byte[]{}), sName.toString()));
        return vList;
    }

}
