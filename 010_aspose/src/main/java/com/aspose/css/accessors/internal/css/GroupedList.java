package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.Holder;
import com.aspose.css.ValueList;
import com.aspose.css.handlers.values.FillValue;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/**
 * Splits a comma-separated list into groups, each with up to four positional lengths, an optional
 * fill and an inset flag.
 */
public class GroupedList extends SyntaxNode {
    // Fields
    /**
     * Comma-separated groups, one {@link BorderStyles} each.
     */
    private IGenericList<BorderStyles> groups = new List<BorderStyles>();
    
    
    /** {@code true} when the value contained {@code none}. */
    private boolean terminated;
    
    
    // Constructors
    /**
     * Initializes a new instance of the {@link GroupedList} class from a comma-separated value list.
     * 
     * @param holder {@link Holder}.
     */
    public GroupedList(Holder holder) {
        super(holder);
        // The holder must be a ValueList, or the cast throws ClassCastException.
        ValueList valueList = (ValueList) holder;
        int index = 0;
        BorderStyles styles = new BorderStyles();
        Iterator<Holder> it = valueList.iterator();
        while (it.hasNext()) {
            Holder val = it.next();
            // none stops parsing at once. Groups closed by earlier commas stay, but the open group
            // is dropped.
            if (val == CssKeywords.noneValue) {
                terminated = true;
                return;
            }
            if (val == CssKeywords.commaValue) {
                // A comma closes the current group and restarts side counting at top.
                getGroups().addItem(styles);
                styles = new BorderStyles();
                index = 0;
            } else if (val == CssKeywords.INSET) {
                styles.setVisible(true);
            } else if (ValueConverter.isInstanceOf(val, FillValue.class)) {
                styles.setFill(new ValueHolder(val));
            } else {
                // Lengths fill top, right, bottom, left by position. A fifth length is skipped,
                // and sides not given are not mirrored.
                if (index == 0) {
                    styles.setTop(Length.parse(val));
                } else if (index == 1) {
                    styles.setRight(Length.parse(val));
                } else if (index == 2) {
                    styles.setBottom(Length.parse(val));
                } else if (index == 3) {
                    styles.setLeft(Length.parse(val));
                }
                index++;
            }
        }
        // The last group has no trailing comma, so it is added here. An empty list or a trailing
        // comma yields one empty group.
        getGroups().addItem(styles);
    }
    
    // Properties
    /**
     * @return whether the value contained {@code none}.
     */
    public boolean isTerminated() {
        return terminated;
    }
    
    /**
     * @return the parsed groups.
     */
    public IGenericList<BorderStyles> getGroups() {
        return groups;
    }

}
