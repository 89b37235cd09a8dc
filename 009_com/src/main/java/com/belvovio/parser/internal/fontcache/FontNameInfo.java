/*
 * Copies four name strings from a FontNameRecord and derives an int weight, trying the subfamily
 * name first and the PostScript name as a fallback. A subfamily is looked up in FontStyleHelper's
 * style map. If it is a single word, it is then parsed as a FontStyle constant, while a multi-word
 * subfamily has the style flags of its space-separated parts ORed together. With no subfamily, or
 * when the enum parse throws, the second hyphen-separated piece of the PostScript name is parsed,
 * and weight is 0 when there is no hyphen.
 */
package com.belvovio.parser.internal.fontcache;

import com.belvovio.parser.internal.graphics.FontStyle;
import com.belvovio.parser.internal.core.common.platform.impl.fontdata.FontNameRecord;
import com.belvovio.parser.internal.core.common.platform.impl.fontstyles.FontStyleHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Represents a font name information.
 */
@Attribute2
public final class FontNameInfo implements Serializable
{
    private String fullName;
    private String postScriptName;
    private String familyName;
    private String subfamilyName;

    /**
     * Set only by the constructor, and 0 when no name supplies a style.
     */
    private int weight;

    /**
     * Leaves every name null and weight 0.
     */
    public FontNameInfo()
    {

    }

    public FontNameInfo(FontNameRecord fontInfo)
    {
        this.fullName = fontInfo.getFullName();
        this.postScriptName = fontInfo.getPostScriptName();
        this.familyName = fontInfo.getFamilyName();
        this.subfamilyName = fontInfo.getSubfamilyName();

        if (StringHelper.isNullOrEmpty(subfamilyName))
        {
            // For example, a PostScript name such as Arial-Bold passes the piece Bold to
            // parseStyle.
            if (postScriptName != null && StringHelper.containsString(postScriptName, "-"))
            {
                String[] nameParts = StringHelper.splitChar(postScriptName, '-');
                weight = FontStyleHelper.parseStyle(nameParts[1]);
            }
            else
            {
                weight = 0;
            }
        }
        else
        {
            HashMap<String, Integer> styles = FontStyleHelper.getStyleMap();
            // Exact-key lookup, so case and spacing must match a map entry.
            if (styles.containsKey(subfamilyName))
            {
                weight = styles.get(subfamilyName);
            }
            else
            {
                if (!subfamilyName.contains(" "))
                {
                    try
                    {
                        // Only a RuntimeException from the parse falls back to the PostScript
                        // name.
                        weight = (int) EnumHelper.parse(FontStyle.class, subfamilyName);
                    }
                    catch (RuntimeException ex)
                    {
                        if (postScriptName != null && StringHelper.containsString(postScriptName, "-"))
                        {
                            String[] nameParts = StringHelper.splitChar(postScriptName, '-');
                            weight = FontStyleHelper.parseStyle(nameParts[1]);
                        }
                        else
                        {
                            weight = 0;
                        }
                    }
                }
                else
                {
                    // Reached only for subfamilies containing a space.
                    applyStyleFlags();
                }
            }
        }
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getPostScriptName()
    {
        return postScriptName;
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public int getWeight()
    {
        return weight;
    }

    @Override
    public String toString()
    {
        // Lists the four names one per line, and weight is not included.
        TextBuffer result = new TextBuffer();
        result.appendLine(StringHelper.concatAll(new String[]{"FullFontName: ", fullName}));
        result.appendLine(StringHelper.concatAll(new String[]{"PostScriptName: ", postScriptName}));
        result.appendLine(StringHelper.concatAll(new String[]{"FamilyName: ", familyName}));
        result.appendLine(StringHelper.concatAll(new String[]{"SubfamilyName: ", subfamilyName}));
        return result.toString();
    }

    private void applyStyleFlags()
    {
        final String strings = subfamilyName;
        if (StringHelper.containsString(strings, " "))
        {
            String[] subStrings = StringHelper.splitChar(strings, ' ');
            int partCount = subStrings.length;
            for (int index = 0; index < partCount; index++)
            {
                String substyle =  subStrings[index];
                if (index == 0)
                {
                    // The first part's flag assigns rather than ORs, so earlier values are
                    // replaced. For example, Bold Italic gives parseStyleFlag(Bold) |
                    // parseStyleFlag(Italic).
                    weight = FontStyleHelper.parseStyleFlag(substyle);
                }
                else
                {
                    weight |= FontStyleHelper.parseStyleFlag(substyle);
                }
            }
        }
    }
}
