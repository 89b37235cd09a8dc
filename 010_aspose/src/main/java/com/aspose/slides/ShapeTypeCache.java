/*
 * Keeps one lazily built GeometryGuides object per shape-type number in a static dictionary shared
 * by every caller of getByType. When the class initializes, it adds a null entry for each value
 * the enum machinery reports for ShapeType, so a stored null means the entry has not been built
 * yet. getByType returns a stored non-null object directly. On a null it runs the one factory its
 * switch picks for that number, stores the result and reads the entry back. Numbers -1 and 5 share
 * one object, each other listed number stores the result of its own factory call, and numbers the
 * switch does not list are never filled.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * All state and the single method are static, so an instance of this class has nothing of its own;
 * the dictionary is only ever written by the static block and by getByType.
 */
class ShapeTypeCache {
    /**
     * Key is the shape-type number; the value stays null until the matching factory has run and
     * returned non-null. Nothing removes entries, so a built value lives as long as the class
     * does.
     */
    private static Dictionary<Integer, GeometryGuides> cache = new Dictionary<>();

    // Every shape type gets a key up front; its geometry is built on first request.
    static {
        // The cast reflects that the reported values are Long; each is narrowed with intValue to
        // match the Integer keys getByType uses, so a ShapeType value of 5 becomes key Integer 5,
        // while a value outside the int range would wrap under Java narrowing.
        for (Long entry : (Iterable<Long>) EnumBase.getValues(ValueConverter.getTypeInfo(ShapeType.class))) {
            // The null placeholder lets the later lookup find the key and read null, which is the
            // signal to build; the seeding itself runs no factory, so class loading stays cheap.
            cache.addItem(Integer.valueOf(entry.intValue()), null);
        }
    }

    /**
     * Returns the cached object for type, building it on first use. Example: the first
     * getByType(3) reads null, runs DefaultThemeB.createDefaultThemeB, stores result T under 3 and
     * returns T; a second getByType(3) returns the same T without calling the factory.
     */
    public static GeometryGuides getByType(int type)
    {
        // Relies on the static block having added a key for type; here a placeholder null and a
        // factory that returned null look the same.
        GeometryGuides gGuide = cache.get_Item(type);
        // A factory that returns null leaves the entry null, so every later call for that type
        // runs the factory again; a factory that throws stores nothing, and the exception leaves
        // getByType, so the next call retries.
        if (gGuide == null)
        {
            // Each label matches exactly one number. Apart from the shared -1/5 branch, every
            // branch stores under that same number. The static block only seeds placeholders, so a
            // shape type gets a built value only if it has a case here.
            switch (type)
            {
                // -1 and 5 fall into one branch so that both keys end up holding the same object,
                // whichever of them is requested first.
                case -1:
                case 5:
                    // Stored under the literal 5 even when type is -1, so that the shared object
                    // has one home key whichever number triggered the build.
                    cache.set_Item(5, DefaultsFactory.createDefaults());
                    // Copies the reference just stored under 5. Example: getByType(-1) with both
                    // entries null stores object X under 5 and under -1 and returns X; a later
                    // getByType(5) finds X at the lookup and skips the switch.
                    cache.set_Item(-1, cache.get_Item(5));
                    break;

                // From here on each branch stores under type, so the key always equals the case
                // label; getByType(1) fills key 1 and nothing else.
                case 1:
                    cache.set_Item(type, StyleDefaultsFactory.createDefaults());
                    break;
                // Keys 2 and 3 come from separate factory classes, so a request for one never
                // fills the other, unlike the -1/5 pair.
                case 2:
                    cache.set_Item(type, DefaultThemeA.createDefaultThemeA());
                    break;

                case 3:
                    cache.set_Item(type, DefaultThemeB.createDefaultThemeB());
                    break;

                // The number in a factory class name does not follow the key: key 4 uses
                // PresetGeometryOne and key 6 uses PresetGeometryTwo. Search by case label, not by
                // class name, when changing a mapping.
                case 4:
                    cache.set_Item(type, PresetGeometryOne.createGeometry());
                    break;

                // Example: getByType(6) with key 6 still null calls
                // PresetGeometryTwo.createGeometry once; if that returns G, G is stored under 6
                // and returned on this and every later call.
                case 6:
                    cache.set_Item(type, PresetGeometryTwo.createGeometry());
                    break;

                case 7:
                    cache.set_Item(type, PresetGeometryThree.createGeometry());
                    break;

                case 8:
                    cache.set_Item(type, PresetGeometryFour.createGeometry());
                    break;

                case 9:
                    cache.set_Item(type, PresetGeometryFive.createGeometry());
                    break;

                // For keys 6 to 17 the PresetGeometry number is the key minus four: 10 gives Six
                // and 17 gives Thirteen.
                case 10:
                    cache.set_Item(type, PresetGeometrySix.createGeometry());
                    break;

                case 11:
                    cache.set_Item(type, PresetGeometrySeven.createGeometry());
                    break;

                case 12:
                    cache.set_Item(type, PresetGeometryEight.createGeometry());
                    break;

                case 13:
                    cache.set_Item(type, PresetGeometryNine.createGeometry());
                    break;

                case 14:
                    cache.set_Item(type, PresetGeometryTen.createGeometry());
                    break;

                case 15:
                    cache.set_Item(type, PresetGeometryEleven.createGeometry());
                    break;

                case 16:
                    cache.set_Item(type, PresetGeometryTwelve.createGeometry());
                    break;

                case 17:
                    cache.set_Item(type, PresetGeometryThirteen.createGeometry());
                    break;

                // Keys 18 and 19 use ShapeGeometryD and ShapeGeometryE, so the PresetGeometry
                // series skips them and resumes at key 20.
                case 18:
                    cache.set_Item(type, ShapeGeometryD.createGeometry());
                    break;

                case 19:
                    cache.set_Item(type, ShapeGeometryE.createGeometry());
                    break;

                // For keys 20 to 23 the PresetGeometry number is the key minus six: 20 gives
                // Fourteen and 23 gives Seventeen.
                case 20:
                    cache.set_Item(type, PresetGeometryFourteen.createGeometry());
                    break;

                case 21:
                    cache.set_Item(type, PresetGeometryFifteen.createGeometry());
                    break;

                case 22:
                    cache.set_Item(type, PresetGeometrySixteen.createGeometry());
                    break;

                case 23:
                    cache.set_Item(type, PresetGeometrySeventeen.createGeometry());
                    break;

                // Keys 24 to 28 call factories with differing method names. Each result must still
                // be assignable to GeometryGuides, since the dictionary's value type is fixed.
                case 24:
                    cache.set_Item(type, PresetShapeDefinitions.createDefinitions());
                    break;

                case 25:
                    cache.set_Item(type, GeometryDefinitions.createGeometryDefinition());
                    break;

                case 26:
                    cache.set_Item(type, DefaultTables.create());
                    break;

                case 27:
                    cache.set_Item(type, CalloutGeometryFactory.create());
                    break;

                case 28:
                    cache.set_Item(type, PresetGeometryTableA.create());
                    break;

                // For keys 29 to 41 the PresetGeometry number is the key minus eleven: 29 gives
                // Eighteen and 41 gives Thirty.
                case 29:
                    cache.set_Item(type, PresetGeometryEighteen.createGeometry());
                    break;

                case 30:
                    cache.set_Item(type, PresetGeometryNineteen.createGeometry());
                    break;

                case 31:
                    cache.set_Item(type, PresetGeometryTwenty.createGeometry());
                    break;

                case 32:
                    cache.set_Item(type, PresetGeometryTwentyOne.createGeometry());
                    break;

                case 33:
                    cache.set_Item(type, PresetGeometryTwentyTwo.createGeometry());
                    break;

                case 34:
                    cache.set_Item(type, PresetGeometryTwentyThree.createGeometry());
                    break;

                case 35:
                    cache.set_Item(type, PresetGeometryTwentyFour.createGeometry());
                    break;

                case 36:
                    cache.set_Item(type, PresetGeometryTwentyFive.createGeometry());
                    break;

                case 37:
                    cache.set_Item(type, PresetGeometryTwentySix.createGeometry());
                    break;

                case 38:
                    cache.set_Item(type, PresetGeometryTwentySeven.createGeometry());
                    break;

                case 39:
                    cache.set_Item(type, PresetGeometryTwentyEight.createGeometry());
                    break;

                case 40:
                    cache.set_Item(type, PresetGeometryTwentyNine.createGeometry());
                    break;

                case 41:
                    cache.set_Item(type, PresetGeometryThirty.createGeometry());
                    break;

                // Keys 42 to 44 use createPresetData, createExtendedPresetData and
                // createDefaultLayout; each runs only when its own key reads null, so a build
                // never triggers another key's factory.
                case 42:
                    cache.set_Item(type, LegacyCameraPresetData.createPresetData());
                    break;

                case 43:
                    cache.set_Item(type, CameraPresetDataExtended.createExtendedPresetData());
                    break;

                case 44:
                    cache.set_Item(type, LayoutDataFactory.createDefaultLayout());
                    break;

                // Keys 45 to 49 each call createGeometry on a separately named definition class,
                // which breaks the numbered series again.
                case 45:
                    cache.set_Item(type, BracketGeometryDefinition.createGeometry());
                    break;

                case 46:
                    cache.set_Item(type, BorderGeometryDefinition.createGeometry());
                    break;

                case 47:
                    cache.set_Item(type, FrameGeometryDefinition.createGeometry());
                    break;

                case 48:
                    cache.set_Item(type, CubeGeometryDefinition.createGeometry());
                    break;

                case 49:
                    cache.set_Item(type, DiamondGeometryDefinition.createGeometry());
                    break;

                // For keys 50 to 59 the PresetGeometry number is the key minus nineteen: 50 gives
                // ThirtyOne and 59 gives Forty.
                case 50:
                    cache.set_Item(type, PresetGeometryThirtyOne.createGeometry());
                    break;

                case 51:
                    cache.set_Item(type, PresetGeometryThirtyTwo.createGeometry());
                    break;

                case 52:
                    cache.set_Item(type, PresetGeometryThirtyThree.createGeometry());
                    break;

                case 53:
                    cache.set_Item(type, PresetGeometryThirtyFour.createGeometry());
                    break;

                case 54:
                    cache.set_Item(type, PresetGeometryThirtyFive.createGeometry());
                    break;

                case 55:
                    cache.set_Item(type, PresetGeometryThirtySix.createGeometry());
                    break;

                case 56:
                    cache.set_Item(type, PresetGeometryThirtySeven.createGeometry());
                    break;

                case 57:
                    cache.set_Item(type, PresetGeometryThirtyEight.createGeometry());
                    break;

                case 58:
                    cache.set_Item(type, PresetGeometryThirtyNine.createGeometry());
                    break;

                case 59:
                    cache.set_Item(type, PresetGeometryForty.createGeometry());
                    break;

                // Keys 60 to 66 mix record, catalog, guide and adjustable-definition factories; as
                // everywhere else, only the exact key picks the factory, so 60 never fills 61.
                case 60:
                    cache.set_Item(type, ShapeWithBoundsRecord.createBoundsShape());
                    break;

                case 61:
                    cache.set_Item(type, ModifierValueFactory.createCatalog());
                    break;

                case 62:
                    cache.set_Item(type, PresetGeometryFactory.createGeometry());
                    break;

                case 63:
                    cache.set_Item(type, Callout90GuideFactory.createCalloutGuides());
                    break;

                // PresetGeometryA is used by key 64 and PresetGeometryB by key 86, both through
                // createPresetGeometry rather than createGeometry.
                case 64:
                    cache.set_Item(type, PresetGeometryA.createPresetGeometry());
                    break;

                case 65:
                    cache.set_Item(type, AdjustablePresetGeometryA.createDefinition());
                    break;

                case 66:
                    cache.set_Item(type, AdjustablePresetGeometryB.createDefinition());
                    break;

                // For keys 67 and 68 the PresetGeometry number is the key minus twenty-six: 67
                // gives FortyOne and 68 gives FortyTwo.
                case 67:
                    cache.set_Item(type, PresetGeometryFortyOne.createGeometry());
                    break;

                case 68:
                    cache.set_Item(type, PresetGeometryFortyTwo.createGeometry());
                    break;

                case 69:
                    cache.set_Item(type, ShapeGeometryA.createGeometry());
                    break;

                // Keys 70 to 83 use parameterless create methods on preset classes. Their results
                // are stored as returned and handed out on every later call, so any change a
                // caller makes to a returned object is seen by later callers of that key.
                case 70:
                    cache.set_Item(type, RoundRectCalloutPreset.create());
                    break;

                case 71:
                    cache.set_Item(type, RectCalloutPreset.create());
                    break;

                case 72:
                    cache.set_Item(type, OvalCalloutPreset.create());
                    break;

                case 73:
                    cache.set_Item(type, CloudCalloutPreset.create());
                    break;

                case 74:
                    cache.set_Item(type, LineCallout1NoBorderPreset.create());
                    break;

                case 75:
                    cache.set_Item(type, LineCallout2NoBorderPreset.create());
                    break;

                case 76:
                    cache.set_Item(type, LineCallout3NoBorderPreset.create());
                    break;

                case 77:
                    cache.set_Item(type, LineCallout4NoBorderPreset.create());
                    break;

                case 78:
                    cache.set_Item(type, OneRoundCornerRectanglePreset.create());
                    break;

                case 79:
                    cache.set_Item(type, TwoDiagonalCornerRoundRectanglePreset.create());
                    break;

                case 80:
                    cache.set_Item(type, OneRoundCornerOneSnippedRectanglePreset.create());
                    break;

                case 81:
                    cache.set_Item(type, TwoTopCornersRoundRectanglePreset.create());
                    break;

                case 82:
                    cache.set_Item(type, TwoBottomCornerRoundRectanglePreset.create());
                    break;

                case 83:
                    cache.set_Item(type, SnippedCornerRectanglePreset.create());
                    break;

                // For keys 84 and 85 the PresetGeometry number is the key minus forty-one: 84
                // gives FortyThree and 85 gives FortyFour.
                case 84:
                    cache.set_Item(type, PresetGeometryFortyThree.createGeometry());
                    break;

                case 85:
                    cache.set_Item(type, PresetGeometryFortyFour.createGeometry());
                    break;

                case 86:
                    cache.set_Item(type, PresetGeometryB.createPresetGeometry());
                    break;

                // Keys 87 to 89 call buildPresetGeometry and key 90 calls create. The method names
                // differ, but here each is one call whose result becomes the stored value.
                case 87:
                    cache.set_Item(type, PresetGuideTableOne.buildPresetGeometry());
                    break;

                case 88:
                    cache.set_Item(type, PresetGuideTableTwo.buildPresetGeometry());
                    break;

                case 89:
                    cache.set_Item(type, PresetGuideTableThree.buildPresetGeometry());
                    break;

                case 90:
                    cache.set_Item(type, ModifierValueGuideTableFactory.create());
                    break;

                // Key 91 sits between the guide-table group and the next numbered run.
                case 91:
                    cache.set_Item(type, BoundsPresetGeometry.createGeometry());
                    break;

                // For keys 92 to 124 the PresetGeometry number is the key minus forty-seven: 92
                // gives FortyFive and 124 gives SeventySeven.
                case 92:
                    cache.set_Item(type, PresetGeometryFortyFive.createGeometry());
                    break;

                case 93:
                    cache.set_Item(type, PresetGeometryFortySix.createGeometry());
                    break;

                case 94:
                    cache.set_Item(type, PresetGeometryFortySeven.createGeometry());
                    break;

                case 95:
                    cache.set_Item(type, PresetGeometryFortyEight.createGeometry());
                    break;

                case 96:
                    cache.set_Item(type, PresetGeometryFortyNine.createGeometry());
                    break;

                case 97:
                    cache.set_Item(type, PresetGeometryFifty.createGeometry());
                    break;

                case 98:
                    cache.set_Item(type, PresetGeometryFiftyOne.createGeometry());
                    break;

                case 99:
                    cache.set_Item(type, PresetGeometryFiftyTwo.createGeometry());
                    break;

                // Worked check of that offset: key 100 minus 47 is 53, which matches
                // PresetGeometryFiftyThree.
                case 100:
                    cache.set_Item(type, PresetGeometryFiftyThree.createGeometry());
                    break;

                case 101:
                    cache.set_Item(type, PresetGeometryFiftyFour.createGeometry());
                    break;

                case 102:
                    cache.set_Item(type, PresetGeometryFiftyFive.createGeometry());
                    break;

                case 103:
                    cache.set_Item(type, PresetGeometryFiftySix.createGeometry());
                    break;

                case 104:
                    cache.set_Item(type, PresetGeometryFiftySeven.createGeometry());
                    break;

                case 105:
                    cache.set_Item(type, PresetGeometryFiftyEight.createGeometry());
                    break;

                case 106:
                    cache.set_Item(type, PresetGeometryFiftyNine.createGeometry());
                    break;

                case 107:
                    cache.set_Item(type, PresetGeometrySixty.createGeometry());
                    break;

                case 108:
                    cache.set_Item(type, PresetGeometrySixtyOne.createGeometry());
                    break;

                case 109:
                    cache.set_Item(type, PresetGeometrySixtyTwo.createGeometry());
                    break;

                case 110:
                    cache.set_Item(type, PresetGeometrySixtyThree.createGeometry());
                    break;

                case 111:
                    cache.set_Item(type, PresetGeometrySixtyFour.createGeometry());
                    break;

                case 112:
                    cache.set_Item(type, PresetGeometrySixtyFive.createGeometry());
                    break;

                case 113:
                    cache.set_Item(type, PresetGeometrySixtySix.createGeometry());
                    break;

                case 114:
                    cache.set_Item(type, PresetGeometrySixtySeven.createGeometry());
                    break;

                // Key 115 minus 47 is 68, matching PresetGeometrySixtyEight; keeping the offset in
                // mind helps when inserting or moving a branch.
                case 115:
                    cache.set_Item(type, PresetGeometrySixtyEight.createGeometry());
                    break;

                case 116:
                    cache.set_Item(type, PresetGeometrySixtyNine.createGeometry());
                    break;

                case 117:
                    cache.set_Item(type, PresetGeometrySeventy.createGeometry());
                    break;

                case 118:
                    cache.set_Item(type, PresetGeometrySeventyOne.createGeometry());
                    break;

                case 119:
                    cache.set_Item(type, PresetGeometrySeventyTwo.createGeometry());
                    break;

                case 120:
                    cache.set_Item(type, PresetGeometrySeventyThree.createGeometry());
                    break;

                case 121:
                    cache.set_Item(type, PresetGeometrySeventyFour.createGeometry());
                    break;

                case 122:
                    cache.set_Item(type, PresetGeometrySeventyFive.createGeometry());
                    break;

                case 123:
                    cache.set_Item(type, PresetGeometrySeventySix.createGeometry());
                    break;

                case 124:
                    cache.set_Item(type, PresetGeometrySeventySeven.createGeometry());
                    break;

                // Keys 125 to 130 call get-prefixed methods. Once a non-null result is stored,
                // they are not called again for that key.
                case 125:
                    cache.set_Item(type, ConnectorGuideTableData.getGuideTable());
                    break;

                case 126:
                    cache.set_Item(type, ConnectorGeometryData.getGeometry());
                    break;

                case 127:
                    cache.set_Item(type, ArcConnectorGuideTableData.getArcGuideTable());
                    break;

                case 128:
                    cache.set_Item(type, CircularArrowGeometryData.getGeometry());
                    break;

                case 129:
                    cache.set_Item(type, CircularArrowCalloutGeometryData.getGeometry());
                    break;

                case 130:
                    cache.set_Item(type, ConnectorShapeTable.getDefinitions());
                    break;

                // For keys 131 to 146 the PresetGeometry number is the key minus fifty-three: 131
                // gives SeventyEight and 146 gives NinetyThree.
                case 131:
                    cache.set_Item(type, PresetGeometrySeventyEight.createGeometry());
                    break;

                case 132:
                    cache.set_Item(type, PresetGeometrySeventyNine.createGeometry());
                    break;

                case 133:
                    cache.set_Item(type, PresetGeometryEighty.createGeometry());
                    break;

                case 134:
                    cache.set_Item(type, PresetGeometryEightyOne.createGeometry());
                    break;

                case 135:
                    cache.set_Item(type, PresetGeometryEightyTwo.createGeometry());
                    break;

                case 136:
                    cache.set_Item(type, PresetGeometryEightyThree.createGeometry());
                    break;

                case 137:
                    cache.set_Item(type, PresetGeometryEightyFour.createGeometry());
                    break;

                case 138:
                    cache.set_Item(type, PresetGeometryEightyFive.createGeometry());
                    break;

                case 139:
                    cache.set_Item(type, PresetGeometryEightySix.createGeometry());
                    break;

                case 140:
                    cache.set_Item(type, PresetGeometryEightySeven.createGeometry());
                    break;

                case 141:
                    cache.set_Item(type, PresetGeometryEightyEight.createGeometry());
                    break;

                case 142:
                    cache.set_Item(type, PresetGeometryEightyNine.createGeometry());
                    break;

                case 143:
                    cache.set_Item(type, PresetGeometryNinety.createGeometry());
                    break;

                case 144:
                    cache.set_Item(type, PresetGeometryNinetyOne.createGeometry());
                    break;

                case 145:
                    cache.set_Item(type, PresetGeometryNinetyTwo.createGeometry());
                    break;

                case 146:
                    cache.set_Item(type, PresetGeometryNinetyThree.createGeometry());
                    break;

                // Keys 147 and 148 use PresetGeometryFactoryA and PresetGeometryFactoryB, shifting
                // the series once more before key 149.
                case 147:
                    cache.set_Item(type, PresetGeometryFactoryA.create());
                    break;

                case 148:
                    cache.set_Item(type, PresetGeometryFactoryB.create());
                    break;

                // For keys 149 to 170 the PresetGeometry number is the key minus fifty-five: 149
                // gives NinetyFour and 170 gives OneHundredFifteen.
                case 149:
                    cache.set_Item(type, PresetGeometryNinetyFour.createGeometry());
                    break;

                case 150:
                    cache.set_Item(type, PresetGeometryNinetyFive.createGeometry());
                    break;

                case 151:
                    cache.set_Item(type, PresetGeometryNinetySix.createGeometry());
                    break;

                case 152:
                    cache.set_Item(type, PresetGeometryNinetySeven.createGeometry());
                    break;

                case 153:
                    cache.set_Item(type, PresetGeometryNinetyEight.createGeometry());
                    break;

                case 154:
                    cache.set_Item(type, PresetGeometryNinetyNine.createGeometry());
                    break;

                // Worked check of that offset: key 155 minus 55 is 100, matching
                // PresetGeometryOneHundred.
                case 155:
                    cache.set_Item(type, PresetGeometryOneHundred.createGeometry());
                    break;

                case 156:
                    cache.set_Item(type, PresetGeometryOneHundredOne.createGeometry());
                    break;

                case 157:
                    cache.set_Item(type, PresetGeometryOneHundredTwo.createGeometry());
                    break;

                case 158:
                    cache.set_Item(type, PresetGeometryOneHundredThree.createGeometry());
                    break;

                case 159:
                    cache.set_Item(type, PresetGeometryOneHundredFour.createGeometry());
                    break;

                case 160:
                    cache.set_Item(type, PresetGeometryOneHundredFive.createGeometry());
                    break;

                case 161:
                    cache.set_Item(type, PresetGeometryOneHundredSix.createGeometry());
                    break;

                case 162:
                    cache.set_Item(type, PresetGeometryOneHundredSeven.createGeometry());
                    break;

                case 163:
                    cache.set_Item(type, PresetGeometryOneHundredEight.createGeometry());
                    break;

                case 164:
                    cache.set_Item(type, PresetGeometryOneHundredNine.createGeometry());
                    break;

                // Key 165 minus 55 is 110, matching PresetGeometryOneHundredTen; the series ends
                // two keys later at 170.
                case 165:
                    cache.set_Item(type, PresetGeometryOneHundredTen.createGeometry());
                    break;

                case 166:
                    cache.set_Item(type, PresetGeometryOneHundredEleven.createGeometry());
                    break;

                case 167:
                    cache.set_Item(type, PresetGeometryOneHundredTwelve.createGeometry());
                    break;

                case 168:
                    cache.set_Item(type, PresetGeometryOneHundredThirteen.createGeometry());
                    break;

                case 169:
                    cache.set_Item(type, PresetGeometryOneHundredFourteen.createGeometry());
                    break;

                case 170:
                    cache.set_Item(type, PresetGeometryOneHundredFifteen.createGeometry());
                    break;

                // After the numbered series, keys 171 to 187 each call a separately named class
                // and method, so no offset rule applies from here on.
                case 171:
                    cache.set_Item(type, ShapeGeometryB.createGeometry());
                    break;

                case 172:
                    cache.set_Item(type, TitleShapeGeometry.createTitleGeometry());
                    break;

                case 173:
                    cache.set_Item(type, GroupShapeRecord.createGroupShape());
                    break;

                case 174:
                    cache.set_Item(type, PresetGeometryBuilder.createDefinition());
                    break;

                case 175:
                    cache.set_Item(type, PresetShapeBuilderB.buildDefinition());
                    break;

                case 176:
                    cache.set_Item(type, PresetShapeBuilderC.buildDefinition());
                    break;

                case 177:
                    cache.set_Item(type, PresetGeometryFactory2.create());
                    break;

                // Keys 178, 180 and 181 fill from factories named for defaults and templates;
                // their values share the dictionary and lifetime of every other entry.
                case 178:
                    cache.set_Item(type, DefaultChartData.createDefaults());
                    break;

                case 179:
                    cache.set_Item(type, PresetGeometryFactory2Q.buildDefinition());
                    break;

                case 180:
                    cache.set_Item(type, AlternateChartStyles.create());
                    break;

                case 181:
                    cache.set_Item(type, DefaultChartTemplate.createDefaultChartTemplate());
                    break;

                // Keys 182 to 187 call buildGeometry on six distinct classes; 187 is the highest
                // number this switch handles.
                case 182:
                    cache.set_Item(type, OneAdjustShapeGeometry.buildGeometry());
                    break;

                case 183:
                    cache.set_Item(type, TwoAdjustShapeGeometry.buildGeometry());
                    break;

                case 184:
                    cache.set_Item(type, NoAdjustShapeGeometry.buildGeometry());
                    break;

                case 185:
                    cache.set_Item(type, DoubleAdjustTwoGeometry.buildGeometry());
                    break;

                case 186:
                    cache.set_Item(type, DoubleAdjustOffsetGeometry.buildGeometry());
                    break;

                case 187:
                    cache.set_Item(type, SingleAdjustPresetGeometry.buildGeometry());
                    break;

                // Any other number, including a seeded ShapeType value with no case here, stores
                // nothing. Its entry stays null, so each call re-enters this switch and returns
                // null.
                default:
                    break;
            }
            // Reads the entry back instead of keeping the factory result in a local. This one
            // return covers the -1 branch, which stores under two keys, and the default branch,
            // which returns the entry unchanged.
            return cache.get_Item(type);
        }
        // A non-null stored object skips the switch, so after the first successful build every
        // call for this key is a single dictionary lookup.
        return gGuide;
    }
}
