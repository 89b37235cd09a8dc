package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.Holder;
import com.aspose.css.ValueList;
import com.aspose.accessors.TextRun;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Four-side box value parser that also remembers whether the source
 * value contained the fill keyword.
 *
 * <p>The four sides are returned in top, right, bottom, left order
 * (expanded by {@link #normalize}).</p>
 */
public class FlaggedQuad extends SyntaxNode {
    // Fields
    /** Top component. */
    private TextRun first;
    /** Right component. */
    private TextRun second;
    /** Bottom component. */
    private TextRun third;
    /** Left component. */
    private TextRun fourth;
    /** {@code true} when the source value contained the fill keyword. */
    private boolean flagged;

    // Constructors
    /**
     * Parses a box value of one, two, three or four components,
     * optionally accompanied by the fill keyword.
     * 
     * @param value source {@link Holder}; either a {@link ValueList}
     *              (the fill keyword is taken out) or a single
     *              {@link DimensionValue}
     */
    public FlaggedQuad(Holder value) {
        // The base constructor runs first, so anything it sets up is ready before the components
        // are read.
        super(value);
        IGenericList<Holder> holders = new List<Holder>();
        // kind 2: value list
        if (value.getKind() == 2) {
            // The loop variable shadows the field of the same name; the field is assigned only
            // after normalize.
            for (Holder second : ((ValueList) value)) {
                // Reference comparison: only the shared fill keyword instance sets the flag, and
                // it is never kept as a side.
                if (second == CssKeywords.fillValue) {
                    flagged = true;
                } else
                    holders.addItem(second);
            }
        } else
            holders.addItem(value);
        // With zero components (for example only the fill keyword), all four slots stay null.
        holders = normalize(holders);
        // Every side must be a DimensionValue, or the cast throws ClassCastException.
        first = Length.fromFormat((DimensionValue) holders.get_Item(0));
        second = Length.fromFormat((DimensionValue) holders.get_Item(1));
        third = Length.fromFormat((DimensionValue) holders.get_Item(2));
        fourth = Length.fromFormat((DimensionValue) holders.get_Item(3));
    }

    // Methods
    /**
     * Expands a 1 / 2 / 3 component list into the
     * four-element top, right, bottom, left shape.
     * 
     * @param list 1..4 length holders
     * @return four-element list of {@link Holder}
     */
    private IGenericList<Holder> normalize(IGenericList<Holder> list) {
        // Slots are filled in top, right, bottom, left order.
        Holder[] holderArray = new Holder[4];
        // The given values are copied first, so only the missing slots are filled below.
        list.copyToTArray(holderArray, 0);
        // A size of four needs no expansion and falls through unchanged.
        switch (list.size()) {
            case 1:
                Holder holder = list.get_Item(0);
                // One value covers all sides: [5px] gives [5px, 5px, 5px, 5px].
                holderArray[3] = holder;
                holderArray[2] = holder;
                holderArray[1] = holder;
                break;
            case 2:
                Holder holder2 = list.get_Item(0);
                // Two values mirror as pairs: [1px, 2px] gives [1px, 2px, 1px, 2px].
                holderArray[2] = holder2;
                Holder holder3 = list.get_Item(1);
                holderArray[3] = holder3;
                break;
            case 3:
                Holder holder4 = list.get_Item(1);
                // Three values reuse the right side as left: [1px, 2px, 3px] gives [1px, 2px, 3px,
                // 2px].
                holderArray[3] = holder4;
                break;
        }
        return ArrayUtil2.toList(holderArray);
    }

    /**
     * Returns the top component.
     */
    public TextRun getFirst() {
        return first;
    }

    /**
     * Returns the right component.
     */
    public TextRun getSecond() {
        return second;
    }

    /**
     * Returns the bottom component.
     */
    public TextRun getThird() {
        return third;
    }

    /**
     * Returns the left component.
     */
    public TextRun getFourth() {
        return fourth;
    }

    /**
     * Returns whether the fill keyword was present.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Sets whether the fill keyword was present.
     */
    public void setFlagged(boolean value) {
        flagged = value;
    }

}
