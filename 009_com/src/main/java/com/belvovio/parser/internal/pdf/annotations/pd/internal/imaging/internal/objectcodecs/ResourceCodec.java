/*
 * Serializes a resource as a single sprite block holding its value, with nothing written before or
 * after it.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Resource;

public final class ResourceCodec {
    public static Resource readResource(DataReader loader) {
        Resource outResource = new Resource();
        outResource.setValue(SpriteBlockCodec.readSprite(loader));
        return outResource;
    }

    public static void writeResource(Resource resource, DataWriter writer) {
        SpriteBlockCodec.writeSprite(resource.getValue(), writer);
    }
}
