/*
 * Supplies fixed tables of integer codes, each built as a new list. getPrimaryCodes adds a long
 * run of values in ascending order, from 1126 up to 13230. getSecondaryCodes adds two more values,
 * 13246 and 13247, which sit just above that range, so appending the second list to the first
 * keeps the combined sequence ascending. createEmptyList returns a list with no items. The methods
 * share no state: each call allocates its own GenericList, so a caller that changes a returned
 * list leaves later calls unaffected. No method takes arguments, so none of them can fail on null,
 * empty or out-of-range input.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.system.Collections.Generic.GenericList;

/**
 * Package-private, with only static methods and no fields, so nothing is cached between calls.
 * Every table is rebuilt from literals each time a getter runs, which costs one allocation plus
 * one addItem call per value.
 */
class CjkCodeTables {

    /**
     * Returns a new list filled with a fixed, ascending set of integer codes.
     */
    static GenericList<Integer> getPrimaryCodes() {
        // A new list is created on every call rather than kept in a static field, which is why
        // returned lists are independent of one another. The cost is rebuilding the whole table
        // each time, so a caller that reads it repeatedly can hold on to one returned instance
        // instead of calling again.
        GenericList<Integer> case_1_faces = new GenericList<>();

        // The list follows the order of these calls, so the ascending order stated above holds
        // only because each literal is larger than the one before it. A new code must be inserted
        // at its sorted position; for example, 1130 would go between the calls for 1128 and 1134,
        // not at the end.
        case_1_faces.addItem(1126);
        case_1_faces.addItem(1128);
        case_1_faces.addItem(1134);
        case_1_faces.addItem(1148);
        case_1_faces.addItem(1215);
        case_1_faces.addItem(1246);
        case_1_faces.addItem(1271);
        case_1_faces.addItem(1274);
        case_1_faces.addItem(1277);
        case_1_faces.addItem(1280);
        case_1_faces.addItem(1332);
        case_1_faces.addItem(1343);
        case_1_faces.addItem(1352);
        case_1_faces.addItem(1365);
        case_1_faces.addItem(1386);
        case_1_faces.addItem(1391);
        case_1_faces.addItem(1404);

        // Blank lines split the values into runs, but the code treats every run alike. They only
        // group the calls visually, and the list records no marker or boundary between runs.
        case_1_faces.addItem(1528);
        case_1_faces.addItem(1533);
        case_1_faces.addItem(1594);
        case_1_faces.addItem(1654);
        case_1_faces.addItem(1735);
        case_1_faces.addItem(1739);
        case_1_faces.addItem(1772);
        case_1_faces.addItem(1807);
        case_1_faces.addItem(1829);
        case_1_faces.addItem(1871);
        case_1_faces.addItem(1894);
        case_1_faces.addItem(1906);

        // The code assumes no fixed step between values. Within a run, neighbours may be close, as
        // 2494, 2496 and 2498 are, or far apart, as 2002 and 2132 are, so gaps need no filling.
        case_1_faces.addItem(2002);
        case_1_faces.addItem(2132);
        case_1_faces.addItem(2143);
        case_1_faces.addItem(2156);
        case_1_faces.addItem(2183);
        case_1_faces.addItem(2313);
        case_1_faces.addItem(2364);
        case_1_faces.addItem(2383);
        case_1_faces.addItem(2385);
        case_1_faces.addItem(2478);
        case_1_faces.addItem(2494);
        case_1_faces.addItem(2496);
        case_1_faces.addItem(2498);
        case_1_faces.addItem(2502);
        case_1_faces.addItem(2575);
        case_1_faces.addItem(2593);
        case_1_faces.addItem(2606);
        case_1_faces.addItem(2615);
        case_1_faces.addItem(2635);
        case_1_faces.addItem(2648);
        case_1_faces.addItem(2651);
        case_1_faces.addItem(2672);
        case_1_faces.addItem(2680);
        case_1_faces.addItem(2701);
        case_1_faces.addItem(2728);
        case_1_faces.addItem(2770);
        case_1_faces.addItem(2820);
        case_1_faces.addItem(2822);
        case_1_faces.addItem(2847);
        case_1_faces.addItem(2875);
        case_1_faces.addItem(2894);
        case_1_faces.addItem(2905);
        case_1_faces.addItem(2907);
        case_1_faces.addItem(2912);
        case_1_faces.addItem(2938);
        case_1_faces.addItem(3015);
        case_1_faces.addItem(3027);
        case_1_faces.addItem(3060);
        case_1_faces.addItem(3139);
        case_1_faces.addItem(3157);
        case_1_faces.addItem(3160);
        case_1_faces.addItem(3168);
        case_1_faces.addItem(3192);
        case_1_faces.addItem(3207);
        case_1_faces.addItem(3233);
        case_1_faces.addItem(3276);
        case_1_faces.addItem(3281);
        case_1_faces.addItem(3329);
        case_1_faces.addItem(3336);
        case_1_faces.addItem(3362);
        case_1_faces.addItem(3376);
        case_1_faces.addItem(3468);
        case_1_faces.addItem(3473);
        case_1_faces.addItem(3511);
        case_1_faces.addItem(3569);
        case_1_faces.addItem(3598);
        case_1_faces.addItem(3634);
        case_1_faces.addItem(3706);
        case_1_faces.addItem(3737);
        case_1_faces.addItem(3786);
        case_1_faces.addItem(3929);
        case_1_faces.addItem(3935);

        case_1_faces.addItem(4044);
        case_1_faces.addItem(4060);
        case_1_faces.addItem(4064);
        case_1_faces.addItem(4148);
        case_1_faces.addItem(4173);
        case_1_faces.addItem(4182);
        case_1_faces.addItem(4268);
        case_1_faces.addItem(4315);
        case_1_faces.addItem(4352);

        // Runs do not start at round numbers. This one begins at 4422, after 4352 ended the
        // previous run, so a run's first value says nothing about where it starts or ends.
        case_1_faces.addItem(4422);
        case_1_faces.addItem(4426);
        case_1_faces.addItem(4441);
        case_1_faces.addItem(4450);
        case_1_faces.addItem(4502);
        case_1_faces.addItem(4520);
        case_1_faces.addItem(4553);
        case_1_faces.addItem(4559);
        case_1_faces.addItem(4577);
        case_1_faces.addItem(4602);
        case_1_faces.addItem(4662);
        case_1_faces.addItem(4674);
        case_1_faces.addItem(4678);
        case_1_faces.addItem(4744);

        case_1_faces.addItem(4752);
        case_1_faces.addItem(4756);
        case_1_faces.addItem(4758);
        case_1_faces.addItem(4770);
        case_1_faces.addItem(4786);
        case_1_faces.addItem(4792);
        case_1_faces.addItem(4816);
        case_1_faces.addItem(4825);
        case_1_faces.addItem(4833);
        case_1_faces.addItem(4850);
        case_1_faces.addItem(4871);
        case_1_faces.addItem(4878);
        case_1_faces.addItem(4887);
        case_1_faces.addItem(4993);

        case_1_faces.addItem(5009);
        case_1_faces.addItem(5012);
        case_1_faces.addItem(5031);
        case_1_faces.addItem(5040);
        case_1_faces.addItem(5052);
        case_1_faces.addItem(5073);
        case_1_faces.addItem(5077);
        case_1_faces.addItem(5088);
        case_1_faces.addItem(5108);
        case_1_faces.addItem(5144);

        case_1_faces.addItem(5179);
        case_1_faces.addItem(5198);
        case_1_faces.addItem(5223);
        case_1_faces.addItem(5252);
        case_1_faces.addItem(5284);
        case_1_faces.addItem(5291);
        case_1_faces.addItem(5334);
        case_1_faces.addItem(5376);

        // The ordering rule crosses run boundaries. 5405 here must stay above 5376, the last value
        // of the run before, just as values inside a run must rise.
        case_1_faces.addItem(5405);
        case_1_faces.addItem(5444);
        case_1_faces.addItem(5480);
        case_1_faces.addItem(5548);
        case_1_faces.addItem(5562);
        case_1_faces.addItem(5600);
        case_1_faces.addItem(5624);
        case_1_faces.addItem(5636);
        case_1_faces.addItem(5675);
        case_1_faces.addItem(5686);
        case_1_faces.addItem(5694);
        case_1_faces.addItem(5700);
        case_1_faces.addItem(5790);
        case_1_faces.addItem(5797);
        case_1_faces.addItem(5809);
        case_1_faces.addItem(5811);
        case_1_faces.addItem(5819);
        case_1_faces.addItem(5842);
        case_1_faces.addItem(5873);
        case_1_faces.addItem(5875);
        case_1_faces.addItem(5892);
        case_1_faces.addItem(5910);
        case_1_faces.addItem(5919);

        case_1_faces.addItem(5951);
        case_1_faces.addItem(5958);
        case_1_faces.addItem(5961);
        case_1_faces.addItem(5965);
        case_1_faces.addItem(5994);
        case_1_faces.addItem(6007);
        case_1_faces.addItem(6042);
        case_1_faces.addItem(6056);
        case_1_faces.addItem(6058);
        case_1_faces.addItem(6060);
        case_1_faces.addItem(6065);
        case_1_faces.addItem(6070);
        case_1_faces.addItem(6087);
        case_1_faces.addItem(6099);
        case_1_faces.addItem(6104);
        case_1_faces.addItem(6134);
        case_1_faces.addItem(6139);
        case_1_faces.addItem(6161);

        case_1_faces.addItem(6235);
        case_1_faces.addItem(6240);
        case_1_faces.addItem(6243);
        case_1_faces.addItem(6246);
        case_1_faces.addItem(6249);
        case_1_faces.addItem(6268);
        case_1_faces.addItem(6280);
        case_1_faces.addItem(6283);
        case_1_faces.addItem(6286);
        case_1_faces.addItem(6297);
        case_1_faces.addItem(6301);
        case_1_faces.addItem(6315);
        case_1_faces.addItem(6322);
        case_1_faces.addItem(6329);
        case_1_faces.addItem(6337);
        case_1_faces.addItem(6359);
        case_1_faces.addItem(6376);
        case_1_faces.addItem(6379);
        case_1_faces.addItem(6386);
        case_1_faces.addItem(6392);
        case_1_faces.addItem(6402);
        case_1_faces.addItem(6411);

        case_1_faces.addItem(6444);
        case_1_faces.addItem(6446);
        case_1_faces.addItem(6450);
        case_1_faces.addItem(6452);
        case_1_faces.addItem(6462);
        case_1_faces.addItem(6479);
        case_1_faces.addItem(6511);

        case_1_faces.addItem(6525);
        case_1_faces.addItem(6536);
        case_1_faces.addItem(6550);
        case_1_faces.addItem(6556);
        case_1_faces.addItem(6567);
        case_1_faces.addItem(6595);
        case_1_faces.addItem(6601);
        case_1_faces.addItem(6611);
        case_1_faces.addItem(6629);
        case_1_faces.addItem(6672);

        // A run may hold a single value, as 6798 does here. It is added like any other value and
        // falls between 6672 and 6882 in list order.
        case_1_faces.addItem(6798);

        case_1_faces.addItem(6882);
        case_1_faces.addItem(6884);
        case_1_faces.addItem(6912);
        case_1_faces.addItem(6919);
        case_1_faces.addItem(6922);
        case_1_faces.addItem(6925);
        case_1_faces.addItem(6929);
        case_1_faces.addItem(6933);
        case_1_faces.addItem(6938);
        case_1_faces.addItem(6942);
        case_1_faces.addItem(6956);
        case_1_faces.addItem(6958);
        case_1_faces.addItem(6965);
        case_1_faces.addItem(6967);
        case_1_faces.addItem(6973);
        case_1_faces.addItem(6975);
        case_1_faces.addItem(6977);
        case_1_faces.addItem(6988);
        case_1_faces.addItem(6990);
        case_1_faces.addItem(6994);
        case_1_faces.addItem(6997);

        // This run includes neighbours only two or three apart, such as 7100, 7102, 7104 and 7107.
        // Close spacing does not change how values are added or ordered.
        case_1_faces.addItem(7006);
        case_1_faces.addItem(7011);
        case_1_faces.addItem(7015);
        case_1_faces.addItem(7020);
        case_1_faces.addItem(7022);
        case_1_faces.addItem(7025);
        case_1_faces.addItem(7029);
        case_1_faces.addItem(7034);
        case_1_faces.addItem(7037);
        case_1_faces.addItem(7042);
        case_1_faces.addItem(7049);
        case_1_faces.addItem(7056);
        case_1_faces.addItem(7059);
        case_1_faces.addItem(7075);
        case_1_faces.addItem(7079);
        case_1_faces.addItem(7092);
        case_1_faces.addItem(7096);
        case_1_faces.addItem(7100);
        case_1_faces.addItem(7102);
        case_1_faces.addItem(7104);
        case_1_faces.addItem(7107);
        case_1_faces.addItem(7109);
        case_1_faces.addItem(7117);
        case_1_faces.addItem(7119);
        case_1_faces.addItem(7121);
        case_1_faces.addItem(7126);
        case_1_faces.addItem(7130);
        case_1_faces.addItem(7139);
        case_1_faces.addItem(7141);

        case_1_faces.addItem(7183);

        case_1_faces.addItem(7207);
        case_1_faces.addItem(7215);
        case_1_faces.addItem(7234);
        case_1_faces.addItem(7237);

        case_1_faces.addItem(7325);
        case_1_faces.addItem(7341);
        case_1_faces.addItem(7347);
        case_1_faces.addItem(7373);
        case_1_faces.addItem(7390);
        case_1_faces.addItem(7493);
        case_1_faces.addItem(7540);
        case_1_faces.addItem(7668);
        case_1_faces.addItem(7689);

        case_1_faces.addItem(7756);
        case_1_faces.addItem(7769);
        case_1_faces.addItem(7793);
        case_1_faces.addItem(7798);
        case_1_faces.addItem(7820);
        case_1_faces.addItem(7863);
        case_1_faces.addItem(7899);

        case_1_faces.addItem(7921);
        case_1_faces.addItem(7936);
        case_1_faces.addItem(7972);
        case_1_faces.addItem(8004);

        case_1_faces.addItem(8101);

        case_1_faces.addItem(8158);
        case_1_faces.addItem(8188);
        case_1_faces.addItem(8209);
        case_1_faces.addItem(8267);
        case_1_faces.addItem(8309);
        case_1_faces.addItem(8469);
        case_1_faces.addItem(8523);
        case_1_faces.addItem(8537);

        case_1_faces.addItem(8546);
        case_1_faces.addItem(8597);
        case_1_faces.addItem(8628);
        case_1_faces.addItem(8634);
        case_1_faces.addItem(8646);

        case_1_faces.addItem(8663);
        case_1_faces.addItem(8679);
        case_1_faces.addItem(8685);
        case_1_faces.addItem(8712);
        case_1_faces.addItem(8810);
        case_1_faces.addItem(8821);
        case_1_faces.addItem(8848);
        case_1_faces.addItem(8876);
        case_1_faces.addItem(8893);

        case_1_faces.addItem(9019);
        case_1_faces.addItem(9033);

        // After 9033 the next run starts at 9195, a gap of 162. Large jumps like this are allowed
        // because only rising order is kept, not even spacing.
        case_1_faces.addItem(9195);
        case_1_faces.addItem(9220);
        case_1_faces.addItem(9265);
        case_1_faces.addItem(9272);
        case_1_faces.addItem(9281);
        case_1_faces.addItem(9284);
        case_1_faces.addItem(9291);
        case_1_faces.addItem(9295);
        case_1_faces.addItem(9298);
        case_1_faces.addItem(9306);
        case_1_faces.addItem(9335);
        case_1_faces.addItem(9377);
        case_1_faces.addItem(9382);
        case_1_faces.addItem(9422);
        case_1_faces.addItem(9433);
        case_1_faces.addItem(9450);
        case_1_faces.addItem(9486);
        case_1_faces.addItem(9501);
        case_1_faces.addItem(9608);
        case_1_faces.addItem(9610);
        case_1_faces.addItem(9659);
        case_1_faces.addItem(9664);
        case_1_faces.addItem(9666);
        case_1_faces.addItem(9671);
        case_1_faces.addItem(9680);

        case_1_faces.addItem(9725);
        case_1_faces.addItem(9756);
        case_1_faces.addItem(9784);
        case_1_faces.addItem(9837);

        // Values pass 9999 here, going from 9837 to 10063, and keep rising to 13230. All of them
        // stay far within int range, so boxing them or comparing them cannot overflow.
        case_1_faces.addItem(10063);
        case_1_faces.addItem(10097);

        case_1_faces.addItem(10260);
        case_1_faces.addItem(10471);

        case_1_faces.addItem(10511);
        case_1_faces.addItem(10554);

        case_1_faces.addItem(10895);

        // From here on, runs are often one to three values long. A value added to a short run must
        // still fit the overall order, above the last value of the run before and below the first
        // of the run after.
        case_1_faces.addItem(11041);
        case_1_faces.addItem(11094);
        case_1_faces.addItem(11100);

        case_1_faces.addItem(11131);
        case_1_faces.addItem(11143);
        case_1_faces.addItem(11187);

        case_1_faces.addItem(11196);
        case_1_faces.addItem(11201);

        case_1_faces.addItem(11247);
        case_1_faces.addItem(11274);
        case_1_faces.addItem(11285);
        case_1_faces.addItem(11288);
        case_1_faces.addItem(11293);
        case_1_faces.addItem(11304);
        case_1_faces.addItem(11440);
        case_1_faces.addItem(11442);
        case_1_faces.addItem(11445);
        case_1_faces.addItem(11473);

        case_1_faces.addItem(11498);

        case_1_faces.addItem(11502);

        case_1_faces.addItem(11552);
        case_1_faces.addItem(11594);
        case_1_faces.addItem(11596);
        case_1_faces.addItem(11604);
        case_1_faces.addItem(11639);
        case_1_faces.addItem(11654);
        case_1_faces.addItem(11656);
        case_1_faces.addItem(11679);
        case_1_faces.addItem(11738);
        case_1_faces.addItem(11788);
        case_1_faces.addItem(11794);
        case_1_faces.addItem(11810);

        case_1_faces.addItem(11907);

        // Spacing varies widely even inside a run: 12064 to 12067 is 3, then 12067 to 12173 is
        // 106.
        case_1_faces.addItem(12064);
        case_1_faces.addItem(12067);
        case_1_faces.addItem(12173);

        case_1_faces.addItem(12261);
        case_1_faces.addItem(12268);
        case_1_faces.addItem(12291);
        case_1_faces.addItem(12299);
        case_1_faces.addItem(12315);
        case_1_faces.addItem(12351);
        case_1_faces.addItem(12361);

        case_1_faces.addItem(12437);
        case_1_faces.addItem(12442);

        case_1_faces.addItem(12457);
        case_1_faces.addItem(12471);
        case_1_faces.addItem(12476);

        case_1_faces.addItem(12494);
        case_1_faces.addItem(12528);
        case_1_faces.addItem(12555);
        case_1_faces.addItem(12640);
        case_1_faces.addItem(12860);
        case_1_faces.addItem(13042);

        case_1_faces.addItem(13123);
        case_1_faces.addItem(13131);
        // 13230 is the last and largest primary code. Because it is below 13246, the first
        // secondary code, a concatenation of primary then secondary stays ascending; a new primary
        // value at or above 13246 would break that.
        case_1_faces.addItem(13230);

        // The caller receives the only reference to this list, since the class stores none.
        return case_1_faces;
    }

    /**
     * Builds a list of the two consecutive codes 13246 and 13247 with the same new-list pattern as
     * getPrimaryCodes. The two tables therefore never share an instance, and changing one returned
     * list does not affect the other.
     */
    static GenericList<Integer> getSecondaryCodes() {
        // This local has the same name as the one in getPrimaryCodes, but each is scoped to its
        // own method, so the two lists are separate objects.
        GenericList<Integer> case_1_faces = new GenericList<>();
        // 13246 is added before 13247, so the smaller code comes first and this short table keeps
        // the same ascending order as the primary one.
        case_1_faces.addItem(13246);
        case_1_faces.addItem(13247);
        return case_1_faces;
    }

    /**
     * Returns an instance of an anonymous subclass of GenericList whose body adds nothing. It
     * therefore behaves like a plain GenericList and starts with no items, but its runtime class
     * is the anonymous class rather than GenericList itself, so a getClass() equality check tells
     * them apart.
     */
    static GenericList<Integer> createEmptyList() {
        // The empty braces are what declare the subclass. Without them the call would create a
        // plain GenericList, which changes getClass() but not the contents, and each call still
        // yields a new instance that no caller shares.
        return new GenericList<Integer>() {
        };
    }
}
