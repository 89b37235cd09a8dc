package com.aspose.css.accessors.internal.css;

import com.aspose.css.Holder;
import com.aspose.css.ValueList;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

import java.util.Iterator;

/**
 * Quad (top-right-bottom-left shorthand) reader.  A value list with
 * 1..4 components is expanded to the four sides T R B L:
 * <ul>
 *   <li>{@code 1 v}: all four sides = {@code v}.</li>
 *   <li>{@code 2 a b}: T/B = {@code a}, R/L = {@code b}.</li>
 *   <li>{@code 3 a b c}: T = {@code a}, R/L = {@code b}, B = {@code c}.</li>
 *   <li>{@code 4 a b c d}: T R B L in that order.</li>
 * </ul>
 *
 * <p>Unlike {@code FlaggedQuad}, no fill keyword is recognised.</p>
 */
public class Quad2 extends SyntaxNode {
    // Fields
    private Length first;
    
    
    /**
     * Right side, taken from slot 1 after normalize.
     */
    private Length second;
    
    
    

    
    /**
     * Bottom side, taken from slot 2 after normalize.
     */
    private Length third;
    
    
    

    
    /**
     * Left side, taken from slot 3 after normalize.
     */
    private Length fourth;
    
    
    // Constructors
    /**
     * Parses a quad box value.
     * 
     * @param value source {@link Holder}; either a {@link ValueList}
     *              or a single value
     */
    public Quad2(Holder value) {
        super(value);
        IGenericList<Holder> holders = new List<Holder>();
        // kind 2: value list
        if (value.getKind() == 2) {
            // Every list item becomes a side, keywords included, because no fill keyword is
            // filtered out.
            Iterator<Holder> it = ((ValueList) value).iterator();
            while (it.hasNext()) {
                Holder val = it.next();
                holders.addItem(val);
            }
        } else {
            holders.addItem(value);
        }
        // With an empty list, all four slots stay null.
        holders = normalize(holders);
        // Length.parse takes the Holder itself, so unlike FlaggedQuad there is no DimensionValue
        // cast here.
        first = Length.parse(holders.get_Item(0));
        second = Length.parse(holders.get_Item(1));
        third = Length.parse(holders.get_Item(2));
        fourth = Length.parse(holders.get_Item(3));
    }
    
    // Methods
    /**
     * Expands a 1 / 2 / 3 component list into the
     * four-element T R B L shape.
     * 
     * @param list 1..4 length holders
     * @return four-element list of {@link Holder}
     */
    private IGenericList<Holder> normalize(IGenericList<Holder> list) {
        Holder[] holderArray = new Holder[4];
        list.copyToTArray(holderArray, 0);
        // A size of four needs no expansion and falls through unchanged.
        switch (list.size()) {
            case 1:
                Holder holder = list.get_Item(0);
                holderArray[3] = holder;
                holderArray[2] = holder;
                // One value covers all sides: [5px] gives [5px, 5px, 5px, 5px].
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
     * Returns the top length component.
     * 
     * @return length {@link Length}
     */
    public Length getFirst() {
        return first;
    }
    
    /**
     * Returns the right length component.
     * 
     * @return length {@link Length}
     */
    public Length getSecond() {
        return second;
    }
    
    /**
     * Returns the bottom length component.
     * 
     * @return length {@link Length}
     */
    public Length getThird() {
        return third;
    }
    
    /**
     * Returns the left length component.
     * 
     * @return length {@link Length}
     */
    public Length getFourth() {
        return fourth;
    }

}
