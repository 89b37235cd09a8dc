/*
 * Turns a gradient function term into a CssFunction whose arguments are a direction label, an
 * angle and at least two colour stops. parseFunction strips the trailing character from the
 * function text and sends only linear-gradient on to parseGradient. parseGradient walks the
 * argument terms through getNext, calling parseDirection once and then parseColorStop for each
 * remaining term. The helpers return their results through one-element arrays and hand back the
 * term at which the caller continues.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.api.impl.toolkit.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.css.value.CssFunction;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssSpacedPair;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.core.api.impl.toolkit.gradients.GradientDirection;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.api.impl.toolkit.properties.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssException;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.core.api.impl.toolkit.util.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;

/**
 * Represents base functionality for parsing gradient functions.
 */
public abstract class GradientParser extends CustomValueHandler
{
    /**
     * These parsers are used here only through their inherited parseValue; their getName and
     * getSyntax throw NotImplementedException.
     */
    private final ColorParserStub colorParser = new ColorParserStub();
    private final PositionParserStub positionParser = new PositionParserStub();
    private final AngleParserStub angleParser = new AngleParserStub();

    /**
     * Positions matter: indices 0 to 3 are the function names checked in parseFunction, and 4 to 7
     * are the side keywords matched in parseDirection.
     */
    private static final KeywordIndex gradientKeywords = new KeywordIndex(
      "linear-gradient", "radial-gradient", "repeating-linear-gradient", "repeating-radial-gradient",
      "left", "top", "bottom", "right");

    /**
     * {@inheritDoc}
     */
    @Override
    protected Node2 parseFunction(CssValue term, StyleContext context)
    {
        String stringValue = StringHelper.toLowerInvariant(term.getStringValue());
        // Drops the last character, so "linear-gradient(" becomes "linear-gradient" before the
        // keyword lookup.
        String name = StringHelper.substringRange(stringValue, 0, stringValue.length() - 1);
        switch (gradientKeywords.indexOf(name))
        {
            // Only index 0 is handled; the repeating and radial names, and any unknown name, reach
            // the default and throw.
            case 0:
                return parseGradient(name, term, context);
            default:
                throw ErrorFactory.unsupportedUnit(term.getType());
        }
    }

    private Node2 parseGradient(String name, CssValue list, StyleContext context)
    {
        // The arguments start at the function's first unit, so a function with no arguments is
        // rejected.
        CssValue current = list.getUnit();
        if (current == null)
        {
            throw invalidString(name);
        }

        ItemList<Node2> items = new ItemList<Node2>();
        int stopCount = 0;
        GradientDirection[] direction = { null };
        CssLength[] angle = { null };
        // Returns the term after any angle or keyword term that parseDirection read, or the same
        // term if it read none.
        current = parseDirection(name, current, context, direction, angle);

        GradientDirection dir = direction[0];
        CssLength ang = angle[0];
        if (dir != null)
        {
            items.addItem(new CssText(dir.label()));
            items.addItem(ang);
            // Steps one more term past what parseDirection consumed before the first colour stop
            // is read.
            current = current != null ? current.getNext() : null;
        }
        else
        {
            // With no recognised direction, the function gets an ANGLE label and 180 in unit code
            // 11, the same code used for keyword-derived angles; current is not advanced here.
            items.addItem(new CssText(GradientDirection.ANGLE.label()));
            items.addItem(new CssLength(180.0F, (short) 11));
        }

        while (current != null)
        {
            CssSpacedPair[] stop = { null };
            // A term that is not a colour yields no stop and is then skipped by the getNext below,
            // so such terms are dropped without error.
            current = parseColorStop(name, current, context, stop);
            CssSpacedPair val = stop[0];
            if (val != null)
            {
                items.addItem(val);
                stopCount++;
            }

            current = current != null ? current.getNext() : null;
        }

        // Fewer than two accepted stops, for example a single colour, makes the whole function
        // invalid.
        if (stopCount < 2)
        {
            throw invalidString(name);
        }

        return new CssFunction(name, items.toArray(new Node2[0]));
    }

    private CssValue parseDirection(String name, CssValue list, StyleContext context, GradientDirection[] direction, CssLength[] angle)
    {
        direction[0] = null;
        angle[0] = null;
        try
        {
            // A term the angle parser rejects throws CssException, which is swallowed so the
            // keyword form can be tried on the same term; only types 28 to 30 pass.
            angle[0] = (CssLength)this.angleParser.parseValue(list, context);
            direction[0] = GradientDirection.ANGLE;
            list = list.getNext();
        }
        catch (CssException e)
        {
        }

        // keyword form such as "top left"
        if (angle[0] == null && list.getType() == 47)
        {
            Float roundAngle = null;
            Boolean left = null;
            Boolean top = null;

            // Splits the keyword text on spaces, so "bottom left" gives two parts; words that
            // match no keyword fall to the default case and are ignored.
            String[] parts = StringHelper.splitCharsWithOption(list.getText(), new char[] { ' ' }, (short) 1);
            for (String part : parts)
            {
                switch (gradientKeywords.indexOf(StringHelper.toLowerInvariant(part)))
                {
                    case 4:
                        left = Boolean.valueOf(true);
                        break;

                    case 5:
                        top = Boolean.valueOf(true);
                        break;

                    case 6:
                        top = Boolean.valueOf(false);
                        break;

                    case 7:
                        left = Boolean.valueOf(false);
                        break;

                    default:
                        break;
                }
            }

            // The keyword term is consumed even when none of its words matched, and in that case
            // direction stays null.
            list = list.getNext();
            // Two keywords pick a corner; for example "bottom left" sets left true and top false,
            // giving BOTTOM_LEFT, and the angle stays null in every corner case.
            if (left != null && top != null)
            {
                if (left.booleanValue() && top.booleanValue())
                {
                    direction[0] = GradientDirection.TOP_LEFT;
                }
                else if (!left.booleanValue() && top.booleanValue())
                {
                    direction[0] = GradientDirection.TOP_RIGHT;
                }
                else if (left.booleanValue())
                {
                    direction[0] = GradientDirection.BOTTOM_LEFT;
                }
                else
                {
                    direction[0] = GradientDirection.BOTTOM_RIGHT;
                }
            }
            else if (left != null)
            {
                // A lone horizontal keyword becomes an angle: left gives 270 and right gives 90.
                roundAngle = left.booleanValue() ? Float.valueOf(270) : Float.valueOf(90);
                direction[0] = GradientDirection.ANGLE;
            }
            else if (top != null)
            {
                // A lone vertical keyword gives 0 for top and 180 for bottom, which matches the
                // default in parseGradient.
                roundAngle = top.booleanValue() ? Float.valueOf(0) : Float.valueOf(180);
                direction[0] = GradientDirection.ANGLE;
            }

            if (roundAngle != null)
            {
                angle[0] = new CssLength(roundAngle.floatValue(), (short) 11);
            }
        }

        return list;
    }

    private CssValue parseColorStop(String name, CssValue list, StyleContext context, CssSpacedPair[] stop)
    {
        stop[0] = null;
        ShortNode color;
        ShortNode position = null;
        try
        {
            // If the term is not a colour, the method returns at once with stop left null and the
            // term not consumed.
            color = (ShortNode)this.colorParser.parseValue(list, context);
            list = list.getNext();
        }
        catch (CssException e)
        {
            return list;
        }

        try
        {
            // The position is optional: it is skipped at the end of the list, and a rejected term
            // leaves position null without being consumed.
            if (list != null)
            {
                position = (ShortNode)this.positionParser.parseValue(list, context);
                list = list.getNext();
            }
        }
        catch (CssException e)
        {
        }

        stop[0] = CssSpacedPair.of(color, position);
        return list;
    }

    private static class ColorParserStub extends CssColorParser
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public String getName()
        {
            throw new NotImplementedException();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PropertyId getSyntax()
        {
            throw new NotImplementedException();
        }
    }

    private static class PositionParserStub extends LengthParser
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public String getName()
        {
            throw new NotImplementedException();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PropertyId getSyntax()
        {
            throw new NotImplementedException();
        }
    }

    private static class AngleParserStub extends BaseValueParser
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public String getName()
        {
            throw new NotImplementedException();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public PropertyId getSyntax()
        {
            throw new NotImplementedException();
        }
    }
}
