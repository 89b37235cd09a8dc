package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder
{
    // Each element added to the list is checked against its expected string form.
    static EntryList2 createDefaultEntries()
    {
        EntryList2 list1 = new EntryList2();
        String ttt;
        TimeZoneComponent tz;

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        ttt = EncodedStrings.decodeString(new byte[] {});
        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(ttt, tz.toString()));

        return list1;
    }

    // Each element added to the list is checked against its expected string form.
    static EntryList2 createAlternateEntries()
    {
        EntryList2 list1 = new EntryList2();
        TimeZoneComponent tz;

        tz = createElementWithOptions(EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        tz = createElement(EncodedStrings.decodeString(new byte[] {}), null, null,
            EncodedStrings.decodeString(new byte[] {}),
            EncodedStrings.decodeString(new byte[] {}),
             EncodedStrings.decodeString(new byte[] {}));
        list1.addItem(tz);
        DebugChecks.require(StringHelper.areEqual(EncodedStrings.decodeString(new byte[] {}), tz.toString()));

        return list1;
    }
}
