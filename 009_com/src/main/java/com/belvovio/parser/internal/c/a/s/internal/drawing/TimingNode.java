/*
 * Reads the attributes of a SMIL-style animation timing element: its target, animated attribute,
 * value lists, timing, repeat, restart, fill and speed settings, and then skips its content.
 * Enumerated attributes are mapped to ints through lookup classes, accelerate and decelerate
 * become doubles, autoReverse becomes a boolean, and the rest are kept as strings. initFields runs
 * first in both constructors, so any attribute missing from the element keeps its default.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class TimingNode extends XmlParserBase {
    /**
     * String fields hold the raw attribute text and stay null when the attribute is absent.
     */
    private String target;
    private String subItem;
    private String attributeName;
    private int accumulate;
    private int additive;
    private String begin;
    private String end;
    private String duration;
    private String repeatDuration;
    private String repeatCount;
    private int restart;
    private int restartDefault;
    private int fill;
    private int fillDefault;
    private double accelerate;
    private double decelerate;
    private boolean autoReverse;

    /**
     * All attributes are read before skipElement, while the reader is still on the start element.
     */
    public TimingNode(XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // Matching uses the full prefixed name, so "smil:dur" matches but "dur" does not.
                // Unknown names return false and are left to the base class.
                switch (ATTRIBUTE_NAMES.indexOf(name)) {
                    case 0:
                        target = value;
                        return true;
                    case 1:
                        subItem = value;
                        return true;
                    case 2:
                        attributeName = value;
                        return true;
                    case 3:
                        // accumulate is parsed through the IndexRange lookup.
                        accumulate = IndexRange.parse(value);
                        return true;
                    case 4:
                        additive = AdditiveMode.parse(value);
                        return true;
                    case 5:
                        values = value;
                        return true;
                    case 6:
                        formula = value;
                        return true;
                    case 7:
                        to = value;
                        return true;
                    case 8:
                        from = value;
                        return true;
                    case 9:
                        by = value;
                        return true;
                    case 10:
                        // Parsing replaces the discrete default that initFields set.
                        calcMode = CalcMode.parse(value);
                        return true;
                    case 11:
                        keyTimes = value;
                        return true;
                    case 12:
                        keySplines = value;
                        return true;
                    case 13:
                        colorInterpolation = ColorInterpolation.parse(value);
                        return true;
                    case 14:
                        colorInterpolationDirection = ColorInterpolationDirection.parse(value);
                        return true;
                    case 15:
                        begin = value;
                        return true;
                    case 16:
                        end = value;
                        return true;
                    case 17:
                        duration = value;
                        return true;
                    case 18:
                        repeatDuration = value;
                        return true;
                    case 19:
                        repeatCount = value;
                        return true;
                    case 20:
                        // restart and restartDefault each go through their own lookup class.
                        restart = RestartMode.parse(value);
                        return true;
                    case 21:
                        restartDefault = RestartDefaultMode.parse(value);
                        return true;
                    case 22:
                        fill = FillMode.parse(value);
                        return true;
                    case 23:
                        fillDefault = FillBehavior.parse(value);
                        return true;
                    case 24:
                        // Parsed with XmlParserBase.parseDouble; for example, "0.5" gives 0.5.
                        accelerate = XmlParserBase.parseDouble(value);
                        return true;
                    case 25:
                        decelerate = XmlParserBase.parseDouble(value);
                        return true;
                    case 26:
                        autoReverse = XmlConvert.toBoolean(value);
                        return true;
                }
                return false;
            }
        });
        // The element's content is discarded, and the reader ends up past the element.
        skipElement(reader);
    }

    public TimingNode() {
        initFields();
    }

    /**
     * These defaults are computed once, when the class loads, by parsing a fixed name through each
     * lookup class.
     */
    public static final int CALC_MODE_DISCRETE = CalcMode.parse("discrete");
    public static final int COLOR_INTERP_RGB = ColorInterpolation.parse("rgb");
    public static final int COLOR_INTERP_DIRECTION_CLOCKWISE = ColorInterpolationDirection.parse("clockwise");
    public static final int RESTART_DEFAULT = RestartMode.parse("default");
    public static final int FILL_DEFAULT_INHERIT = RestartDefaultMode.parse("inherit");

    /**
     * Enum fields without a named default start at 0, the speeds at 0, and autoReverse at false;
     * string fields are left null.
     */
    private void initFields() {
        accumulate = 0;
        additive = 0;
        calcMode = CALC_MODE_DISCRETE;
        colorInterpolation = COLOR_INTERP_RGB;
        colorInterpolationDirection = COLOR_INTERP_DIRECTION_CLOCKWISE;
        restart = RESTART_DEFAULT;
        restartDefault = FILL_DEFAULT_INHERIT;
        fill = 0;
        fillDefault = 0;
        accelerate = 0;
        decelerate = 0;
        autoReverse = false;
    }

    public final String getTarget() {
        return target;
    }

    public final String getSubItem() {
        return subItem;
    }

    public final String getAttributeName() {
        return attributeName;
    }

    public final int getAccumulate() {
        return accumulate;
    }

    public final int getAdditive() {
        return additive;
    }

    /**
     * The smil:values text is kept exactly as written, not split into parts.
     */
    private String values;

    private String formula;

    private String to;

    public final String getTo() {
        return to;
    }

    private String from;

    private String by;

    private int calcMode;

    /**
     * keyTimes and keySplines are kept as raw strings, the same as values.
     */
    private String keyTimes;

    private String keySplines;

    private int colorInterpolation;

    private int colorInterpolationDirection;

    public final String getBegin() {
        return begin;
    }

    public final String getEnd() {
        return end;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getRepeatDuration() {
        return repeatDuration;
    }

    public final String getRepeatCount() {
        return repeatCount;
    }

    public final int getRestart() {
        return restart;
    }

    public final int getRestartDefault() {
        return restartDefault;
    }

    public final int getFill() {
        return fill;
    }

    public final int getFillDefault() {
        return fillDefault;
    }

    public final double getAccelerate() {
        return accelerate;
    }

    public final double getDecelerate() {
        return decelerate;
    }

    public final boolean isAutoReverse() {
        return autoReverse;
    }

    /**
     * There are 27 names, matching cases 0 to 26. A name's position is its case number, so
     * inserting a name shifts every later case.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
            "smil:targetElement",
            "anim:sub-item",
            "smil:attributeName",
            "smil:accumulate",
            "smil:additive",
            "smil:values",
            "anim:formula",
            "smil:to",
            "smil:from",
            "smil:by",
            "smil:calcMode",
            "smil:keyTimes",
            "smil:keySplines",
            "anim:color-interpolation",
            "anim:color-interpolation-direction",
            "smil:begin",
            "smil:end",
            "smil:dur",
            "smil:repeatDur",
            "smil:repeatCount",
            "smil:restart",
            "smil:restartDefault",
            "smil:fill",
            "smil:fillDefault",
            "smil:accelerate",
            "smil:decelerate",
            "smil:autoReverse");
}
