/*
 * Keeps a fixed table of font names whose style flags need correcting and applies the matching
 * correction to a style value. Names missing from the table, and null, pass through unchanged.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Adjusts font style flags for specific font names: clears the flags of the
 * and-mask and sets the flags of the or-mask.
 */
final class FontWeightAdjuster
{
    private int andMask;
    private int orMask;
    private static final com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontWeightAdjuster> fontAdjustments;

	static
	{
        // The invariant ignore-case comparer lets "ARIAL BLACK" or the mixed-case keys below match
        // whatever casing the caller passes.
        fontAdjustments = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<String, FontWeightAdjuster>(com.belvovio.parser.internal.chart.render.ms.System.StringComparer.getInvariantIgnoreCase());
        fontAdjustments.addItem("arial black", new FontWeightAdjuster(1, 0));
        fontAdjustments.addItem("arial narrow bold", new FontWeightAdjuster(0, 1));
        fontAdjustments.addItem("franklin gothic medium", new FontWeightAdjuster(1, 0));
        fontAdjustments.addItem("aharoni", new FontWeightAdjuster(0, 1));
        fontAdjustments.addItem("Berlin Sans FB Demi", new FontWeightAdjuster(0, 1));
        fontAdjustments.addItem("Harlow Solid Italic", new FontWeightAdjuster(0, 2));
    }

    static int applyFontAdjustment(String name, int fontStyle)
    {
        if (name == null)
            return fontStyle;
        final FontWeightAdjuster[] out2 = new FontWeightAdjuster[] { null };
        fontAdjustments.tryGetValue(name, out2);
        FontWeightAdjuster adj = out2[0];
        if (adj == null)
            return fontStyle;
        return (fontStyle & adj.andMask) | adj.orMask;
    }

    private FontWeightAdjuster(int fontStyleAndMask, int fontStyleOrMask)
    {
        // Stores the complement so applyFontAdjustment can clear bits with a plain AND. For "arial
        // black", style 3 becomes (3 & ~1) | 0 = 2, while "Harlow Solid Italic" turns style 0 into
        // 2.
        this.andMask = ~fontStyleAndMask;
        this.orMask = fontStyleOrMask;
    }
}
