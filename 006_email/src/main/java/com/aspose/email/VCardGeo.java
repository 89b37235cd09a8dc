/*
 * Stores a latitude and longitude pair and moves it to and from a two-part VCardProperty value,
 * with latitude first.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.lang.FloatUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class VCardGeo {
    private float latitude;
    private float longitude;

    public VCardGeo() {
    }

    VCardGeo(VCardProperty value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        String [] parts;
        
        if ((parts = VCardProperty.splitValues(value.getDecodedValue())).length > 0)
        {
            // tryParse fills a one-element array seeded with the current field value. Its return
            // value is not checked, so the field takes whatever the array holds afterwards. A
            // value with only one part sets only latitude.
            float latVal [] = {latitude};
            FloatUtils.tryParse(parts[0], 167, DateFormats.getFormatProvider(), latVal);
            latitude = latVal[0];
            if (parts.length > 1)
            {
                float longVal [] = {longitude};
                FloatUtils.tryParse(parts[1], 167,  DateFormats.getFormatProvider(), longVal);
                longitude = longVal[0];
            }
        }
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(float value) {
        latitude = value;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(float value) {
        longitude = value;
    }

    final VCardProperty toProperty() {
        // Both coordinates are formatted with the same format provider used in parsing, so a
        // written value reads back with the same number format.
        String parts[] = {
            FloatUtils.format(latitude,DateFormats.getFormatProvider()),
                    FloatUtils.format(longitude, DateFormats.getFormatProvider())
        };
        
        VCardProperty outputProperty;                          
        outputProperty = new VCardProperty();
        outputProperty.setName(StringDecoder.decode(new byte[]{}));
        outputProperty.setDecodedValue(VCardProperty.joinValues(parts));
        
        return outputProperty;
    }
}
