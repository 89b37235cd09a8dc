/*
 * Parses and stores the SVG preserveAspectRatio attribute of an element, whose default text is
 * "xMidYMid meet". Two static tables turn the align and meet-or-slice keywords into integer codes.
 * parseAspectRatio splits the text, fills any missing or unknown part from the default, and wraps
 * the two codes in an SvgPreserveAspectRatio. The default keywords are split and cached in the
 * align and meetOrSlice fields on first use. The overrides route base-class hooks to the typed
 * methods, and applyBaseValue copies both codes into the current base value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPreserveAspectRatio;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * The preserveAspectRatio attribute.
 */
public class PreserveAspectRatioAttribute extends SvgPropertyWrapper {
    /**
     * Maps each align keyword to a code: none is 1, and the nine combinations run from xMinYMin at
     * 2 to xMaxYMax at 10, with x varying fastest.
     */
    public static final Dictionary<String,Integer> alignValues;
    static {
        alignValues = new Dictionary<String,Integer>();
        alignValues.addItem("none", 1); alignValues.addItem("xMinYMin", 2); alignValues.addItem("xMidYMin", 3);
        alignValues.addItem("xMaxYMin", 4); alignValues.addItem("xMinYMid", 5); alignValues.addItem("xMidYMid", 6);
        alignValues.addItem("xMaxYMid", 7); alignValues.addItem("xMinYMax", 8); alignValues.addItem("xMidYMax", 9);
        alignValues.addItem("xMaxYMax", 10);
    }
    /**
     * Maps meet to 1 and slice to 2; any other word makes parseAspectRatio fall back to the
     * default pair.
     */
    public static final Dictionary<String,Integer> meetOrSliceValues;
    static{ meetOrSliceValues = new Dictionary<String,Integer>(); meetOrSliceValues.addItem("meet",1);
        meetOrSliceValues.addItem("slice",2); }
    /**
     * Align keyword of the default value, null until notifyChanged first runs; both getters use it
     * as the cache flag.
     */
    private String align;
    private String meetOrSlice;
    public PreserveAspectRatioAttribute(SvgElement owner){ super(owner, "preserveAspectRatio", "xMidYMid meet"); }
    /**
     * Fills both cached fields in one call, from the first and second pieces of the split default
     * value.
     */
    private void notifyChanged(){
        String[] parts = StringUtils.split(getDefaultValue(), new char[]{},(short)1);
        align = parts[0];
        meetOrSlice = parts[1];
    }
    private String getAlign(){
        if(align == null) { notifyChanged(); }
        return align;
    }
    private String getMeetOrSlice(){
        // Checks align rather than meetOrSlice because notifyChanged sets the two fields in the
        // same call.
        if(align == null){ notifyChanged(); }
        return meetOrSlice;
    }
    /**
     * One piece sets only align and takes meetOrSlice from the default, two pieces set both, and
     * null or any other count uses the default pair. For example, xMinYMax with slice gives codes
     * 8 and 2, while xMinYMax alone gives 8 with the default meetOrSlice code.
     */
    public TransformProperty parseAspectRatio(String value){
        String alignVal;
        String meetOrSliceVal;
        if(value == null){
            alignVal = getAlign();
            meetOrSliceVal = getMeetOrSlice();
        } else {
            String[] parts = StringUtils.split(value, new char[]{}, (short) 1);
            if((parts.length > 2) || (parts.length < 1)) {
                alignVal = getAlign();
                meetOrSliceVal = getMeetOrSlice();
            } else if(parts.length == 1) {
                alignVal = parts[0];
                meetOrSliceVal = getMeetOrSlice();
            } else {
                alignVal = parts[0];
                meetOrSliceVal = parts[1];
            }
        }
        // unknown keywords fall back to the default value
        if((!alignValues.containsKey(alignVal)) || (!meetOrSliceValues.containsKey(meetOrSliceVal))) {
            // Both parts revert even when only one is unknown, so xMinYMin followed by an unknown
            // word yields the default align as well.
            alignVal = getAlign();
            meetOrSliceVal = getMeetOrSlice();
        }
        int align = alignValues.get_Item(alignVal).intValue();
        int meetOrSlice = meetOrSliceValues.get_Item(meetOrSliceVal).intValue();
        return (TransformProperty) wrapValue(new SvgPreserveAspectRatio(align, meetOrSlice));
    }
    /**
     * Builds the animated property from the base value and the wrapper returned by createWrapper.
     */
    protected TransformProperty createAnimatedAspectRatio(SvgPreserveAspectRatio baseValue, Func1<SvgPreserveAspectRatio,SvgPreserveAspectRatio> animatedValue){
        return new TransformProperty(baseValue, createWrapper());
    }
    /**
     * Copies align and meetOrSlice into the existing base value instead of replacing it, so
     * anything holding that value sees the change.
     */
    protected void setAspectRatio(SvgPreserveAspectRatio value) {
        ((TransformProperty) getValue()).getBaseValue().setAlign(value.getAlign());
        ((TransformProperty) getValue()).getBaseValue().setMeetOrSlice(value.getMeetOrSlice());
    }
    @Override
    protected void applyBaseValue(Object value){
        setAspectRatio((SvgPreserveAspectRatio) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedAspectRatio((SvgPreserveAspectRatio) baseValue, animatedValue);
    }
    @Override
    public Object parseValue(String value){
        return parseAspectRatio(value);
    }
}
