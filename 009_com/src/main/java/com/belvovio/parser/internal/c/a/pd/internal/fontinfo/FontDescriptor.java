/*
 * Abstract holder of the font properties used for font selection, built from CSS values. The
 * constructor turns the stretch keyword into an index from 1 to 9 with FontStretchConverter and
 * rounds the weight to a multiple of 100 with FontWeightRounder; either call throws PathException
 * on an unknown keyword or a weight outside 0 to 1000. It scans the flag list once to set the two
 * boolean flags. All fields are public and can be changed after construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontinfo;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents a class providing information about a font.
 */
public abstract class FontDescriptor
{
    public CssValueList familyList;

    /**
     * Stretch index from 1 to 9; for example the normal keyword gives 5.
     */
    public int stretch;
    public CssValueBase style;
    /**
     * Weight rounded to a multiple of 100 from 100 to 900; for example 430 becomes 400.
     */
    public int weight;
    public int variant;
    /**
     * Set when any entry of the flag list equals the NamedColors.style keyword; both flags can be
     * true, and an empty list leaves both false.
     */
    public boolean hasMatchFlag;
    public boolean hasOtherFlag;
    public CssValueBase fallbackFont;

    /**
     * Initializes the FontDescriptor.
     */
    protected FontDescriptor(CssValueList familyList,
                             CssValueBase stretch,
                             CssValueBase style,
                             CssValueBase weight,
                             int variant,
                             CssValueList flagList,
                             CssValueBase fallbackFont)
    {
        this.familyList = familyList;
        this.stretch = FontStretchConverter.toStretchIndex(stretch);
        this.style = style;
        this.weight = FontWeightRounder.toWeight(weight);
        this.variant = variant;

        Iterator enumerator = flagList.getEnumerator();
        try
        {
            while (enumerator.hasNext())
            {
                CssValueBase flag = (CssValueBase) enumerator.next();
                if (CssValueBase.areEqual(flag, CssKeywords.NamedColors.style))
                {
                    this.hasMatchFlag = true;
                }
                else
                {
                    this.hasOtherFlag = true;
                }
            }
        }
        finally
        {
            // Runs in finally, so the enumerator is disposed even when an entry fails the cast to
            // CssValueBase.
            if (ValueConverter.isInstance(enumerator, Disposable.class))
            {
                ((Disposable) enumerator).dispose();
            }
        }

        this.fallbackFont = fallbackFont;
    }
}
