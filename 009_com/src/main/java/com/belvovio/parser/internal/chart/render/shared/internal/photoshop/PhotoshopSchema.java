/*
 * XMP schema bound to the photoshop prefix and its namespace URI that routes a few keys to special
 * handling before falling back to the base schema. setAttribute matches keys case-insensitively
 * against a fixed name list.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.photoshop;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.internal.errors.ColorModeException;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.shared.internal.xmp.XmpSchema;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

public final class PhotoshopSchema extends XmpSchema
{
    /**
     * setAttribute switches on each name's position in this list, so swapping the two names would
     * swap their handling.
     */
    private static final AttributeNames urgencyAndColorModeKeys = new AttributeNames("photoshop:urgency", "photoshop:colormode");

    // Constructor
    public PhotoshopSchema()
    {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    @Override
    public void setAttribute(String key, String value)
    {
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Photoshop property could not be null");

        // Only the lookup uses the lowercased key, and the original key is what gets stored.
        // Example: "Photoshop:Urgency" matches index 0 and goes to setDateProperty under its
        // original spelling.
        switch (urgencyAndColorModeKeys.indexOf(StringHelper.toLowerCurrent(key)))
        {
            case 0:
                setDateProperty(key, value);
                break;
            case 1:
                // Setting colormode through this path always throws.
                throw new ColorModeException("Color mode should be recognized before");
            default:
                super.setAttribute(key, value);
                break;
        }
    }
}
