/*
 * Fixed set of lighting schemes, each stored as an integer type from 0 to 11, with one static
 * constant per type. The static constants use the int constructor. The String constructor looks
 * the name up in schemeNames and uses its index as the type code. Unmatched names throw
 * PathException.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.annotations.internal.util.StringSwitchMap;

/**
 * Profile of light
 */
public class LightingScheme
{
    public static final LightingScheme ARTWORK = new LightingScheme(0);
    public static final LightingScheme NONE = new LightingScheme(1);
    public static final LightingScheme WHITE = new LightingScheme(2);
    public static final LightingScheme DAY = new LightingScheme(3);
    public static final LightingScheme NIGHT = new LightingScheme(4);
    public static final LightingScheme HARD = new LightingScheme(5);
    public static final LightingScheme PRIMARY = new LightingScheme(6);
    public static final LightingScheme BLUE = new LightingScheme(7);
    public static final LightingScheme RED = new LightingScheme(8);
    public static final LightingScheme CUBE = new LightingScheme(9);
    public static final LightingScheme CAD = new LightingScheme(10);
    public static final LightingScheme HEADLAMP = new LightingScheme(11);

    /**
     * Type code; the static constants hold 0 to 11.
     */
    private int type;

    /**
     * Returns the type
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Names must stay in the same order as the constants, because the index becomes the type. For
     * example, "Day" is at index 3, giving type 3, the same as DAY.
     */
    private static final StringSwitchMap schemeNames =
            new StringSwitchMap(
                    "Artwork",
                    "None",
                    "White",
                    "Day",
                    "Night",
                    "Hard",
                    "Primary",
                    "Blue",
                    "Red",
                    "Cube",
                    "CAD",
                    "Headlamp");

    /**
     * Stores any integer unchecked, so values outside 0 to 11 are accepted here.
     */
    public LightingScheme(int type)
    {
        this.type = type;
    }

    /**
     * Builds a new object rather than returning a static constant, and this class declares no
     * equals. Compare getType() values instead of references.
     */
    public LightingScheme(String schemeName)
    {
        switch (schemeNames.indexOf(schemeName))
        {
            case 0:
                type = 0;
                break;

            case 1:
                type = 1;
                break;

            case 2:
                type = 2;
                break;

            case 3:
                type = 3;
                break;

            case 4:
                type = 4;
                break;

            case 5:
                type = 5;
                break;

            case 6:
                type = 6;
                break;

            case 7:
                type = 7;
                break;

            case 8:
                type = 8;
                break;

            case 9:
                type = 9;
                break;

            case 10:
                type = 10;
                break;

            case 11:
                type = 11;
                break;

            // Any index outside 0 to 11, including a name missing from schemeNames, ends here.
            default:
                throw new PathException("Unknown lighting scheme type argument");
        }
    }
}
