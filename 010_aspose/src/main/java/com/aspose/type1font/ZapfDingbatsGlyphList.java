package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Zapf Dingbats glyph list.
 */
class ZapfDingbatsGlyphList extends GlyphList implements GlyphNameMap {
	//region Class fields

	private static ZapfDingbatsGlyphList INSTANCE = new ZapfDingbatsGlyphList();

	//endregion

	//region Properties

	/**
	 * Gets the Zapf Dingbats glyph list instance.
	 */
	public static ZapfDingbatsGlyphList getInstance() {
		return INSTANCE;
	}

	//endregion

	//region Constructors

	/**
	 * Prevents a default instance of the {@link ZapfDingbatsGlyphList} class from being created.
	 */
	private ZapfDingbatsGlyphList() {
		// space is the only name added twice, once for each of these two code points. Every other
		// name is added once. Entries are not in name order. Several map outside the 0x2701–0x27BE
		// run used by most of the list: for example a4 to 0x260E, a35 to 0x2605, a71 to 0x25CF and
		// a120–a129 to 0x2460–0x2469.
		addEntry("space", 0x0020);
		addEntry("space", 0x00A0);
		addEntry("a1", 0x2701);
		addEntry("a2", 0x2702);
		addEntry("a202", 0x2703);
		addEntry("a3", 0x2704);
		addEntry("a4", 0x260E);
		addEntry("a5", 0x2706);
		addEntry("a119", 0x2707);
		addEntry("a118", 0x2708);
		addEntry("a117", 0x2709);
		addEntry("a11", 0x261B);
		addEntry("a12", 0x261E);
		addEntry("a13", 0x270C);
		addEntry("a14", 0x270D);
		addEntry("a15", 0x270E);
		addEntry("a16", 0x270F);
		addEntry("a105", 0x2710);
		addEntry("a17", 0x2711);
		addEntry("a18", 0x2712);
		addEntry("a19", 0x2713);
		addEntry("a20", 0x2714);
		addEntry("a21", 0x2715);
		addEntry("a22", 0x2716);
		addEntry("a23", 0x2717);
		addEntry("a24", 0x2718);
		addEntry("a25", 0x2719);
		addEntry("a26", 0x271A);
		addEntry("a27", 0x271B);
		addEntry("a28", 0x271C);
		addEntry("a6", 0x271D);
		addEntry("a7", 0x271E);
		addEntry("a8", 0x271F);
		addEntry("a9", 0x2720);
		addEntry("a10", 0x2721);
		addEntry("a29", 0x2722);
		addEntry("a30", 0x2723);
		addEntry("a31", 0x2724);
		addEntry("a32", 0x2725);
		addEntry("a33", 0x2726);
		addEntry("a34", 0x2727);
		addEntry("a35", 0x2605);
		addEntry("a36", 0x2729);
		addEntry("a37", 0x272A);
		addEntry("a38", 0x272B);
		addEntry("a39", 0x272C);
		addEntry("a40", 0x272D);
		addEntry("a41", 0x272E);
		addEntry("a42", 0x272F);
		addEntry("a43", 0x2730);
		addEntry("a44", 0x2731);
		addEntry("a45", 0x2732);
		addEntry("a46", 0x2733);
		addEntry("a47", 0x2734);
		addEntry("a48", 0x2735);
		addEntry("a49", 0x2736);
		addEntry("a50", 0x2737);
		addEntry("a51", 0x2738);
		addEntry("a52", 0x2739);
		addEntry("a53", 0x273A);
		addEntry("a54", 0x273B);
		addEntry("a55", 0x273C);
		addEntry("a56", 0x273D);
		addEntry("a57", 0x273E);
		addEntry("a58", 0x273F);
		addEntry("a59", 0x2740);
		addEntry("a60", 0x2741);
		addEntry("a61", 0x2742);
		addEntry("a62", 0x2743);
		addEntry("a63", 0x2744);
		addEntry("a64", 0x2745);
		addEntry("a65", 0x2746);
		addEntry("a66", 0x2747);
		addEntry("a67", 0x2748);
		addEntry("a68", 0x2749);
		addEntry("a69", 0x274A);
		addEntry("a70", 0x274B);
		addEntry("a71", 0x25CF);
		addEntry("a72", 0x274D);
		addEntry("a73", 0x25A0);
		addEntry("a74", 0x274F);
		addEntry("a203", 0x2750);
		addEntry("a75", 0x2751);
		addEntry("a204", 0x2752);
		addEntry("a76", 0x25B2);
		addEntry("a77", 0x25BC);
		addEntry("a78", 0x25C6);
		addEntry("a79", 0x2756);
		addEntry("a81", 0x25D7);
		addEntry("a82", 0x2758);
		addEntry("a83", 0x2759);
		addEntry("a84", 0x275A);
		addEntry("a97", 0x275B);
		addEntry("a98", 0x275C);
		addEntry("a99", 0x275D);
		addEntry("a100", 0x275E);
		addEntry("a89", 0x2768);
		addEntry("a90", 0x2769);
		addEntry("a93", 0x276A);
		addEntry("a94", 0x276B);
		addEntry("a91", 0x276C);
		addEntry("a92", 0x276D);
		addEntry("a205", 0x276E);
		addEntry("a85", 0x276F);
		addEntry("a206", 0x2770);
		addEntry("a86", 0x2771);
		addEntry("a87", 0x2772);
		addEntry("a88", 0x2773);
		addEntry("a95", 0x2774);
		addEntry("a96", 0x2775);
		addEntry("a101", 0x2761);
		addEntry("a102", 0x2762);
		addEntry("a103", 0x2763);
		addEntry("a104", 0x2764);
		addEntry("a106", 0x2765);
		addEntry("a107", 0x2766);
		addEntry("a108", 0x2767);
		addEntry("a112", 0x2663);
		addEntry("a111", 0x2666);
		addEntry("a110", 0x2665);
		addEntry("a109", 0x2660);
		addEntry("a120", 0x2460);
		addEntry("a121", 0x2461);
		addEntry("a122", 0x2462);
		addEntry("a123", 0x2463);
		addEntry("a124", 0x2464);
		addEntry("a125", 0x2465);
		addEntry("a126", 0x2466);
		addEntry("a127", 0x2467);
		addEntry("a128", 0x2468);
		addEntry("a129", 0x2469);
		addEntry("a130", 0x2776);
		addEntry("a131", 0x2777);
		addEntry("a132", 0x2778);
		addEntry("a133", 0x2779);
		addEntry("a134", 0x277A);
		addEntry("a135", 0x277B);
		addEntry("a136", 0x277C);
		addEntry("a137", 0x277D);
		addEntry("a138", 0x277E);
		addEntry("a139", 0x277F);
		addEntry("a140", 0x2780);
		addEntry("a141", 0x2781);
		addEntry("a142", 0x2782);
		addEntry("a143", 0x2783);
		addEntry("a144", 0x2784);
		addEntry("a145", 0x2785);
		addEntry("a146", 0x2786);
		addEntry("a147", 0x2787);
		addEntry("a148", 0x2788);
		addEntry("a149", 0x2789);
		addEntry("a150", 0x278A);
		addEntry("a151", 0x278B);
		addEntry("a152", 0x278C);
		addEntry("a153", 0x278D);
		addEntry("a154", 0x278E);
		addEntry("a155", 0x278F);
		addEntry("a156", 0x2790);
		addEntry("a157", 0x2791);
		addEntry("a158", 0x2792);
		addEntry("a159", 0x2793);
		addEntry("a160", 0x2794);
		addEntry("a161", 0x2192);
		addEntry("a163", 0x2194);
		addEntry("a164", 0x2195);
		addEntry("a196", 0x2798);
		addEntry("a165", 0x2799);
		addEntry("a192", 0x279A);
		addEntry("a166", 0x279B);
		addEntry("a167", 0x279C);
		addEntry("a168", 0x279D);
		addEntry("a169", 0x279E);
		addEntry("a170", 0x279F);
		addEntry("a171", 0x27A0);
		addEntry("a172", 0x27A1);
		addEntry("a173", 0x27A2);
		addEntry("a162", 0x27A3);
		addEntry("a174", 0x27A4);
		addEntry("a175", 0x27A5);
		addEntry("a176", 0x27A6);
		addEntry("a177", 0x27A7);
		addEntry("a178", 0x27A8);
		addEntry("a179", 0x27A9);
		addEntry("a193", 0x27AA);
		addEntry("a180", 0x27AB);
		addEntry("a199", 0x27AC);
		addEntry("a181", 0x27AD);
		addEntry("a200", 0x27AE);
		addEntry("a182", 0x27AF);
		addEntry("a201", 0x27B1);
		addEntry("a183", 0x27B2);
		addEntry("a184", 0x27B3);
		addEntry("a197", 0x27B4);
		addEntry("a185", 0x27B5);
		addEntry("a194", 0x27B6);
		addEntry("a198", 0x27B7);
		addEntry("a186", 0x27B8);
		addEntry("a195", 0x27B9);
		addEntry("a187", 0x27BA);
		addEntry("a188", 0x27BB);
		addEntry("a189", 0x27BC);
		addEntry("a190", 0x27BD);
		addEntry("a191", 0x27BE);
	}

	//endregion

	//region GlyphNameMap interface

	/**
	 * Gets the number of characters with a given atomic name.
	 * @param name Atomic name.
	 * @return The number of characters with the given {@code name}.
	 */
	@Override
	public int getCountFor(String name) {
		// One name can stand for several characters, as space does in the constructor. This count
		// is the upper bound for the index passed to getCharAt.
		return ArrayUtil2.wrap(codePointsFor(name)).length();
	}

	/**
	 * Gets the number of alternative names for a given character.
	 * @param c Character.
	 * @return The number of alternative names for a given character.
	 */
	@Override
	public int getAlternateCount(char c) {
		return ArrayUtil2.wrap(alternatesFor(c)).length();
	}

	/**
	 * Gets the alternative name for a given character and index of alternative name.
	 * @param c Character.
	 * @param alternateIndex Alternative name index.
	 * @return The alternative name for a given character and index of alternative name.
	 */
	@Override
	public String getAlternate(char c, int alternateIndex) {
		// An index outside 0..getAlternateCount(c)-1 throws ArrayIndexOutOfBoundsException,
		// because alternatesFor returns a plain array that is indexed directly.
		return alternatesFor(c)[alternateIndex];
	}

	/**
	 * Gets the glyph name for a given character.
	 * @param c Character.
	 * @return The glyph name for the given character.
	 */
	@Override
	public String getName(char c) {
		return nameFor(c);
	}

	/**
	 * Gets the Unicode character for a given atomic name and index of character.
	 * @param name Atomic name.
	 * @param index Index of char.
	 * @return The Unicode character for a given atomic name and index of character.
	 */
	@Override
	public char getCharAt(String name, int index) {
		// The code point is narrowed to char. Every value added in this class is below 0x10000, so
		// nothing is lost for this list. index must lie in 0..getCountFor(name)-1.
		return (char) codePointsFor(name)[index];
	}

	/**
	 * Gets the Unicode code of a given atomic name.
	 * @param name Atomic name.
	 * @return The Unicode code of a given atomic name.
	 */
	@Override
	public char getCodeOf(String name) {
		// Same narrowing to char as in getCharAt.
		return (char) codeFor(name);
	}

	//endregion
}
