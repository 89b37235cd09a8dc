/*
 * Converts transition effects to and from a text form, such as "wipe(down)", stored on a
 * FilterBehavior. readTransition copies reveal and parameter onto the effect, then splits the text
 * into a type name and an optional bracketed subtype. Those names are looked up in two static
 * tables keyed by integer. writeTransition reverses this, rebuilding the text from the effect's
 * numeric type and subtype. The tables use the same numbering as TransitionTypeConstants and
 * TransitionSubtypeConstants.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TransitionMapper
{
    /**
     * Requires effect to be a FilterEffect and sei to be a FilterBehavior, because both are cast
     * directly. Type and subtype are parsed separately from the same string.
     */
    public static void readTransition(IFilterEffect effect, StyledElementState sei)
    {
        EffectData data = ((FilterEffect)effect).getEffectData();
        FilterBehavior fb = (FilterBehavior)sei;
        effect.setReveal(fb.getReveal());
        data.setParameter(fb.getParameter());
        effect.setType(TransitionMapper.parseType(fb.getTransition()));
        effect.setSubtype(TransitionMapper.parseSubtype(fb.getTransition()));
    }

    /**
     * Keys 0 to 18 follow the order of TransitionTypeConstants (for example 18 is "wipe").
     * parseType searches it by value and writeTransition by key.
     */
    private static SortedList<Integer, String> typeNames = new SortedList<Integer, String>();
    static
    {
        typeNames.addItem(0, "");
        typeNames.addItem(1, "barn");
        typeNames.addItem(2, "blinds");
        typeNames.addItem(3, "box");
        typeNames.addItem(4, "checkerboard");
        typeNames.addItem(5, "circle");
        typeNames.addItem(6, "diamond");
        typeNames.addItem(7, "dissolve");
        typeNames.addItem(8, "fade");
        typeNames.addItem(9, "image");
        typeNames.addItem(10, "pixelate");
        typeNames.addItem(11, "plus");
        typeNames.addItem(12, "randombar");
        typeNames.addItem(13, "slide");
        typeNames.addItem(14, "stretch");
        typeNames.addItem(15, "strips");
        typeNames.addItem(16, "wedge");
        typeNames.addItem(17, "wheel");
        typeNames.addItem(18, "wipe");
    }

    /**
     * Keys 0 to 26 follow TransitionSubtypeConstants; the numeric names "1" to "8" correspond to
     * the Spokes constants.
     */
    private static SortedList<Integer, String> subtypeNames = new SortedList<Integer, String>();
    static
    {
        subtypeNames.addItem(0, "");
        subtypeNames.addItem(1, "across");
        subtypeNames.addItem(2, "down");
        subtypeNames.addItem(3, "downLeft");
        subtypeNames.addItem(4, "downRight");
        subtypeNames.addItem(5, "fromBottom");
        subtypeNames.addItem(6, "fromLeft");
        subtypeNames.addItem(7, "fromRight");
        subtypeNames.addItem(8, "fromTop");
        subtypeNames.addItem(9, "horizontal");
        subtypeNames.addItem(10, "in");
        subtypeNames.addItem(11, "inHorizontal");
        subtypeNames.addItem(12, "inVertical");
        subtypeNames.addItem(13, "left");
        subtypeNames.addItem(14, "out");
        subtypeNames.addItem(15, "outHorizontal");
        subtypeNames.addItem(16, "outVertical");
        subtypeNames.addItem(17, "right");
        subtypeNames.addItem(18, "1");
        subtypeNames.addItem(19, "2");
        subtypeNames.addItem(20, "3");
        subtypeNames.addItem(21, "4");
        subtypeNames.addItem(22, "8");
        subtypeNames.addItem(23, "up");
        subtypeNames.addItem(24, "upLeft");
        subtypeNames.addItem(25, "upRight");
        subtypeNames.addItem(26, "vertical");
    }

    /**
     * Uses the text before '(' if present; otherwise it uses the whole trimmed value. The name is
     * found by indexOfValue and mapped back through getKeys, so "wipe(down)" yields 18.
     */
    private static int parseType(String value)
    {
        value = StringHelper.trim(value);
        int pos = StringHelper.indexOf(value, '(');
        if (pos == -1)
            return typeNames.getKeys().get_Item(typeNames.indexOfValue(value));
        else
        {
            String name = StringHelper.substring(value, 0, pos);
            return typeNames.getKeys().get_Item(typeNames.indexOfValue(name));
        }
    }

    /**
     * Returns 0 when there is no '('. Otherwise the third argument is a length: for "wipe(down)"
     * the '(' is at 4 and ')' at 9, so the substring starts at 5 and takes 9-4-1 = 4 characters.
     * That gives "down", key 2.
     */
    private static int parseSubtype(String value)
    {
        value = StringHelper.trim(value);
        int pos = StringHelper.indexOf(value, '(');
        if (pos == -1) return 0;
        String name = StringHelper.substring(value, pos + 1, StringHelper.indexOf(value, ')') - pos - 1);
        return subtypeNames.getKeys().get_Item(subtypeNames.indexOfValue(name));
    }

    /**
     * parentState acts as an output slot: element 0 is replaced by a new FilterBehavior, so the
     * array needs at least one element. A subtype of 0 omits the brackets; type 18 with subtype 2
     * gives "wipe(down)".
     */
    public static void writeTransition(IFilterEffect effect, StyledElementState[] parentState)
    {
        EffectData data = ((FilterEffect)effect).getEffectData();
        String transition = "";
        parentState[0] = new FilterBehavior(null);
        FilterBehavior fb = (FilterBehavior)parentState[0];
        fb.setReveal((byte)effect.getReveal());
        fb.setParameter(data.getParameter());
        if (effect.getSubtype() == 0)
            transition = typeNames.get_Item(effect.getType());
        else
            transition = StringHelper.concat(typeNames.get_Item(effect.getType()), '(',
                subtypeNames.get_Item(effect.getSubtype()), ')');
        fb.setTransition(transition);
    }
}
