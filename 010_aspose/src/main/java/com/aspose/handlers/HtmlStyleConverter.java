/*
 * Turns presentational HTML attributes into CSS declarations on a new ElementStyle. buildStyle
 * picks a handler by tag name. Each handler reads its attributes, skips missing or empty ones,
 * normalises colours and font sizes, and writes the result with setValue. Table cells also read
 * border attributes from an enclosing TABLE found by walking up a few parents. Tags outside the
 * list get the style back without any declarations from this class.
 */
package com.aspose.handlers;

import com.aspose.css.PrimitiveValue;
import com.aspose.css.css.ValueParseException;
import com.aspose.pf4dd765c.css.ValueParser;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class HtmlStyleConverter
{
    private StyleResolver context;
    private Regex colorPattern;
    /**
     * The positions in this list are the case numbers in buildStyle: FONT 0, BASEFONT 1, TABLE 2,
     * TD 3, TH 4, TR 5, P 6.
     */
    private static final DrawingElementNames fontTagNames = new DrawingElementNames("FONT", "BASEFONT", "TABLE", "TD", "TH", "TR", "P");
    
    public HtmlStyleConverter(StyleResolver context) {
        // Matches a run of six hex digits, or of three followed by optional whitespace; the
        // pattern is not anchored, so it can match inside a longer string.
        this.colorPattern = new Regex("([0-9A-Fa-f]{6})|([0-9A-Fa-f]{3})\\s*", 0);
        this.context = context;
    }
    
    public ElementStyle buildStyle(ElementImpl element) {
        ElementStyle style = new ElementStyle(this.context);

        // Tags outside the list reach default, and the style is returned as built.
        switch (fontTagNames.indexOf(element.getTagName()))
        {
            default:
                break;
            case 0:
            case 1:
                applyFontAttributes(element, style);
                break;
            case 2:
                applyTableAttributes(element, style);
                break;
            case 3: //TD
            case 4: //TH
                applyCellAttributes(element, style);
                break;
            // TR only contributes a background colour.
            case 5:
                applyBackgroundAttribute(element, style);
                break;
            case 6:
                applyParagraphAttributes(element, style);
                break;
        }

        return style;
    }
    
    private void applyFontAttributes(ElementImpl element, ElementStyle style)
    {
        if(element.hasAttribute("color"))
        {
            String str = element.getAttribute("color");
            if(!StringHelper.isEmpty(str))
            {
                // On a match the whole string becomes "#" plus the matched text: "ff0000" gives
                // "#ff0000", and "#ff0000" stays "#ff0000". A value with no match, such as "red",
                // is passed on as written.
                RegexMatch m = this.colorPattern.match(str);
                if(m.isSuccess())
                    str = StringHelper.concat("#", m.getGroup());
                style.setValue("color", str, null);
            }
        }
        
        if (element.hasAttribute("size"))
        {
            String str = element.getAttribute("size");
            if (!StringHelper.isEmpty(str))
            {
                //parse absolute or relative size
                try
                {
                    // A fresh parser is made for each size attribute.
                    ValueParser parser = new ValueParser();
                    PrimitiveValue property = (PrimitiveValue)parser.parseValue(str);

                    // A leading sign means an offset from 3: "+1" gives 3 + 1 = 4, "large"; "-2"
                    // gives 1, "xx-small"; an unsigned "5" gives "x-large".
                    boolean relative = (str.charAt(0) == '-') || (str.charAt(0) == '+');
                    if (relative)
                        str = toSizeKeyword(3 + ValueConverter.toInt(property.getNumber((short) 1), 13));
                    else
                        str = toSizeKeyword(ValueConverter.toInt(property.getNumber((short) 1), 13));
                }
                catch(ValueParseException ve)
                {
                    
                }
                // If parsing threw, str is still the raw attribute and becomes the font-size as
                // written.
                style.setValue("font-size", str, null);
            }
        }

        if (element.hasAttribute("face"))
        {
            String str = element.getAttribute("face");
            if (!StringHelper.isEmpty(str))
                style.setValue("font-family", str, null);
        }
    }

    private void applyTableAttributes(ElementImpl element, ElementStyle style)
    {
        if (element.hasAttribute("width"))
        {
            String str = element.getAttribute("width");
            if (!StringHelper.isEmpty(str))
                style.setValue("width", str, null);
        }

        if (element.hasAttribute("border"))
        {
            String str = element.getAttribute("border");
            if (!StringHelper.isEmpty(str))
            {
                int[] val = new int[]{0};
                boolean res = IntConverter.tryParse(str, val);
                // A border that is not an integer counts as 1: "2" gives "2px" and "thin" gives
                // "1px", and both set the style to outset.
                val[0] = (res ? val[0] : 1);
                style.setValue("border-width", StringHelper.concat(IntConverter.toText(val[0]), "px"), null);
                style.setValue("border-style", "outset", null);
            }
        }
        if (element.hasAttribute("bgcolor"))
        {
            String str = element.getAttribute("bgcolor");
            if (!StringHelper.isEmpty(str))
            {
                RegexMatch m = this.colorPattern.match(str);
                if (m.isSuccess())
                    str = StringHelper.concat("#", m.getGroup());
                style.setValue("background-color", str, null);
           }
        }
        if (element.hasAttribute("bordercolor"))
        {
            String str = element.getAttribute("bordercolor");
            if (!StringHelper.isEmpty(str))
            {
                RegexMatch m = this.colorPattern.match(str);
                if (m.isSuccess())
                    str = StringHelper.concat("#", m.getGroup());
                style.setValue("border-color", str, null);
                // bordercolor is handled after border, so when both attributes are present the
                // call setting solid comes last.
                style.setValue("border-style", "solid", null);
            }
        }
        if (element.hasAttribute("align"))
        {
            String str = element.getAttribute("align");
            // Only "center", in any letter case, produces a rule, which centres the table with
            // auto side margins; other values are ignored.
            if (!StringHelper.isEmpty(str) && "center".equals(StringHelper.toLowerCase(str)))
                style.setValue("margin", "0px auto", null);
        }
    }

    private void applyCellAttributes(ElementImpl element, ElementStyle style)
    { 
        // Three levels reaches TABLE from TD through TR, or through TR and TBODY; a cell nested
        // deeper gets none of the table's border settings.
        ElementImpl tbAlign = findAncestor(element, "TABLE", 3);
        if (tbAlign != null)
        {
            if (tbAlign.hasAttribute("border"))
            {
                String str = tbAlign.getAttribute("border");
                if (!StringHelper.isEmpty(str))
                {
                    int[] val = new int[]{0};
                    boolean res = IntConverter.tryParse(str, val);
                    val[0] = res ? val[0] : 1;
                    // A border of "0" turns cell borders off; any other integer, or an unparsable
                    // value counted as 1, gives that width with inset.
                    if (val[0] == 0)
                    {
                        style.setValue("border-width", "0", null);
                        style.setValue("border-style", "none", null);
                    }
                    else
                    {
                        style.setValue("border-width", StringHelper.concat(IntConverter.toText(val[0]), "px"), null);
                        style.setValue("border-style", "inset", null);
                    }
                }
            }
            if (tbAlign.hasAttribute("bordercolor"))
            {
                String str = tbAlign.getAttribute("bordercolor");
                if (!StringHelper.isEmpty(str))
                {
                    RegexMatch m = this.colorPattern.match(str);
                    if (m.isSuccess())
                        str = StringHelper.concat("#", m.getGroup());
                    style.setValue("border-color", str, null);
                    // As for tables, bordercolor is handled after border, so the solid call comes
                    // last.
                    style.setValue("border-style", "solid", null);
                }
            }
        }

        // The cell's own attributes are written after the ones taken from the table.
        if (element.hasAttribute("align"))
        {
            String str = element.getAttribute("align");
            if (!StringHelper.isEmpty(str))
                style.setValue("text-align", str, null);
        }

        if (element.hasAttribute("valign"))
        {
            String str = element.getAttribute("valign");
            if (!StringHelper.isEmpty(str))
                style.setValue("vertical-align", str, null);
        }

        if (element.hasAttribute("width"))
        {
            String str = element.getAttribute("width");
            if (!StringHelper.isEmpty(str))
                style.setValue("width", str, null);
        }

        if (element.hasAttribute("height"))
        {
            String str = element.getAttribute("height");
            if (!StringHelper.isEmpty(str))
                style.setValue("height", str, null);
        }

        if (element.hasAttribute("bgcolor"))
        {
            String str = element.getAttribute("bgcolor");
            if (!StringHelper.isEmpty(str))
            {
                RegexMatch m = this.colorPattern.match(str);
                if (m.isSuccess())
                    str = StringHelper.concat("#", m.getGroup());
                style.setValue("background-color", str, null);
            }
        }      
    }

    private void applyBackgroundAttribute(ElementImpl element, ElementStyle style)
    { 
        if (element.hasAttribute("bgcolor"))
        {
            String str = element.getAttribute("bgcolor");
            if (!StringHelper.isEmpty(str))
            {
                RegexMatch m = this.colorPattern.match(str);
                if (m.isSuccess())
                    str = StringHelper.concat("#", m.getGroup());
                style.setValue("background-color", str, null);
            }
        }
    }

    private void applyParagraphAttributes(ElementImpl element, ElementStyle style)
    { 
        if (element.hasAttribute("align"))
        {
            String str = element.getAttribute("align");
            if (!StringHelper.isEmpty(str))
                style.setValue("text-align", str, null);
        }
    }

    /**
     * Climbs at most levels parents, stopping early at a parent that is missing or not node type
     * 1; the starting element itself is never tested. Returns the first ancestor whose tag matches
     * case-insensitively, or null.
     */
    static ElementImpl findAncestor(ElementImpl element, String ancestorName, int levels)
    { 
        ElementImpl e = element;
        while  (levels > 0 && (e.getParentElement() != null && e.getParentElement().getNodeType() == 1))
        { 
            e = (ElementImpl)e.getParentElement();
            if (StringHelper.equalsIgnoreCase(e.getTagName(), ancestorName))
                return e; 
            levels--; 
        } 
        
        return null; 
    } 

    /**
     * Maps HTML font sizes 1 to 7 onto CSS keywords. Below 1 gives "small" and above 7 gives
     * "xxx-large", so 0 gives "small" and 9 gives "xxx-large"; 2 also gives "small".
     */
    static String toSizeKeyword(int fontSize)
    {
        switch(fontSize)
        {
            default:
                if (fontSize < 1)
                    return "small";
                return "xxx-large";
            case  1:
                return "xx-small";

            case  2:
                return "small";

            case  3:
                return "medium";

            case  4:
                return "large";

            case  5:
                return "x-large";

            case  6:
                return "xx-large";

            case  7:
                return "xxx-large";
        }
    }
}
