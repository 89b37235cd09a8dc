package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ItemListBuilder {
    // Looks up the suite index for the given name and builds that suite; unknown names yield an empty list.
    static EntryList2 suiteForName(String name) {
        EntryList2 list = new EntryList2();
        switch (defaultTemplates.indexOf(name)) {
            case 0:
                list = buildFirstSuite();
                break;
            case 1:
                list = buildSecondSuite();
                break;
            case 2:
                list = buildThirdSuite();
                break;
            case 3:
                list = buildFourthSuite();
                break;
            case 4:
                list = buildFifthSuite();
                break;
            case 5:
                list = buildSixthSuite();
                break;
            case 6:
                list = buildSeventhSuite();
                break;
            case 7:
                list = buildEighthSuite();
                break;
            case 8:
                list = buildNinthSuite();
                break;
            case 9:
                list = buildTenthSuite();
                break;
            case 10:
                list = buildEleventhSuite();
                break;
            case 11:
                list = buildTwelfthSuite();
                break;
            case 12:
                list = buildThirteenthSuite();
                break;
            case 13:
                list = buildFourteenthSuite();
                break;
            case 14:
                list = buildFifteenthSuite();
                break;
            case 15:
                list = buildSixteenthSuite();
                break;
            case 16:
                list = buildSeventeenthSuite();
                break;
            case 17:
                list = buildEighteenthSuite();
                break;
            case 18:
                list = buildNineteenthSuite();
                break;
            case 19:
                list = buildTwentiethSuite();
                break;
            case 20:
                list = buildTwentyFirstSuite();
                break;
            case 21:
                list = buildTwentySecondSuite();
                break;
            case 22:
                list = buildTwentyThirdSuite();
                break;
            case 23:
                list = buildTwentyFourthSuite();
                break;
            case 24:
                list = buildTwentyFifthSuite();
                break;
            default:
                break;
        }
        return list;
    }

    static EntryList2 buildFirstSuite() {
        EntryList2 list = new EntryList2();

        TimeZoneComponent element = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[] {}), element.toString()));
        list.addItem(element);

        element = ItemListBuilder.createElement(StringDecoder.decodeString(new byte[] {}), null, null,
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        DebugChecks.require(StringDecoder.decodeString(new byte[] {}).equals(element.toString()));
        list.addItem(element);

        return list;
    }

    static EntryList2 buildSecondSuite() {
        EntryList2 list = new EntryList2();

        TimeZoneComponent element = ItemListBuilder.createElementWithOptions(
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}));
        list.addItem(element);
        DebugChecks.require(StringHelper.areEqual(StringDecoder.decodeString(new byte[] {}), element.toString()));

        return list;
    }

}
