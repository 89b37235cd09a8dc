/*
 * Converts between an animation target's numeric type and direction codes and a transition text of
 * the form type(direction), using two code-to-name tables built once at class load.
 * applyTransition reads a TransitionEffect into the target and parses the text back to codes.
 * extractTransition does the reverse: it takes a TransitionEffect from the registry, hands its
 * part back through the array, and writes mode, text and the formatted transition value into it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.TransitionEffect;
import com.belvovio.parser.internal.chart.render.internal.drawing.TransitionPart;

class TransitionMapper
{
    /**
     * Code-to-name tables. Code 0 has an empty name in both, and parsing turns any name not found
     * here into 0.
     */
    private static final Dictionary2<Integer, String> typeNames;
    private static final Dictionary2<Integer, String> directionNames;

    static
    {
        typeNames = new Dictionary2<Integer, String>();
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

        directionNames = new Dictionary2<Integer, String>();
        directionNames.addItem(0, "");
        directionNames.addItem(1, "across");
        directionNames.addItem(2, "down");
        directionNames.addItem(3, "downLeft");
        directionNames.addItem(4, "downRight");
        directionNames.addItem(5, "fromBottom");
        directionNames.addItem(6, "fromLeft");
        directionNames.addItem(7, "fromRight");
        directionNames.addItem(8, "fromTop");
        directionNames.addItem(9, "horizontal");
        directionNames.addItem(10, "in");
        directionNames.addItem(11, "inHorizontal");
        directionNames.addItem(12, "inVertical");
        directionNames.addItem(13, "left");
        directionNames.addItem(14, "out");
        directionNames.addItem(15, "outHorizontal");
        directionNames.addItem(16, "outVertical");
        directionNames.addItem(17, "right");
        // Direction codes 18 to 22 are named by digit strings rather than words.
        directionNames.addItem(18, "1");
        directionNames.addItem(19, "2");
        directionNames.addItem(20, "3");
        directionNames.addItem(21, "4");
        directionNames.addItem(22, "8");
        directionNames.addItem(23, "up");
        directionNames.addItem(24, "upLeft");
        directionNames.addItem(25, "upRight");
        directionNames.addItem(26, "vertical");
    }

    public static void applyTransition(AnimTargetText target, TransitionEffect effect)
    {
        // The target must also implement TextOwner, since its text properties are reached through
        // that cast.
        TextProperties props = ((TextOwner)target).getTextProperties();
        target.setEffectMode(effect.getTransitionMode());
        props.setText(effect.getTargetText());

        // Apply transition type and direction parsed from "type(direction)"
        target.setType(parseTransitionType(effect.getTransitionValue()));
        target.setDirection(parseTransitionDirection(effect.getTransitionValue()));
    }

    public static void extractTransition(AnimTargetText target, NamedChoice.ChoiceRegistry registry, TransitionPart[] part)
    {
        TextProperties props = ((TextOwner)target).getTextProperties();

        // Get new animation object from the registry
        TransitionEffect effect = (TransitionEffect)registry.findChoice("animEffect").getElement();

        // part works as an out parameter: the caller passes an array with at least one slot and
        // receives the effect's part in slot 0.
        part[0] = effect.getPart();
        effect.setTransitionMode((byte)target.getEffectMode());
        effect.setTargetText(props.getText());

        // Set transition type and direction
        String direction = "";
        // Direction 0 writes only the type name; otherwise the direction name follows in
        // parentheses. Example: type 18 with direction 6 gives wipe(fromLeft), while type 13 with
        // direction 0 gives slide.
        if (target.getDirection() == 0)
            direction = typeNames.get_Item(target.getType());
        else
            direction = StringHelper.concatObjects(typeNames.get_Item(target.getType()), '(', directionNames.get_Item(target.getDirection()), ')');
        effect.setTransitionValue(direction);
    }

    /**
     * Trims the text, drops everything from the first '(' on, then looks the name up in reverse;
     * null or unknown names give 0. Example: " wipe(fromLeft) " becomes "wipe", which gives 18.
     */
    private static int parseTransitionType(String value)
    {
        if (value == null)
            return 0;
        value = StringHelper.trim(value);
        int bracketIndex = StringHelper.indexOfChar(value, '(');
        if (bracketIndex != -1)
            value = StringHelper.substring(value, 0, bracketIndex);
        int index = typeNames.indexOfValue(value);
        return index == -1 ? 0 : (Integer)typeNames.getKeys().get_Item(index);
    }

    private static int parseTransitionDirection(String value)
    {
        if (value == null)
            return 0;
        value = StringHelper.trim(value);
        int bracketIndex = StringHelper.indexOfChar(value, '(');
        if (bracketIndex == -1)
            return 0;
        // The last argument is the count of characters between the brackets. Example: in
        // wipe(fromLeft), '(' is at 4 and ')' at 13, so 13 - 4 - 1 = 8 characters from index 5
        // give fromLeft, which looks up to 6.
        value = StringHelper.substring(value, bracketIndex + 1, StringHelper.indexOfChar(value, ')') - bracketIndex - 1);
        // A literal null text inside the brackets is treated as no direction.
        if ("null".equals(value))
            return 0;
        int index = directionNames.indexOfValue(value);
        return index == -1 ? 0 : (Integer)directionNames.getKeys().get_Item(index);
    }
}
