/*
 * Reads and writes a container whose palette and item list are present only when the counts in a
 * separate ContainerInfo are positive. The info counts are not themselves stored here, so the
 * caller must supply the same ContainerInfo for the write and the later read, or the two sides get
 * out of step.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p402.ArrayCodec;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Container2;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ContainerInfo;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class ContainerCodec {
    public static Container2 readContainer(ContainerInfo info, DataReader loader) {
        Container2 outContainer = new Container2();
        // With a zero or negative struct count no palette bytes are read and the palette stays
        // unset.
        if (info.getStructCount() > 0) outContainer.setPalette(ArrayCodec.readArray(info.getStructCount(), loader));
        if (info.getItemCount() > 0) {
            int itemCount = info.getItemCount();
            List<PatternItem> items = new ArrayList<>();
            // Reads exactly the item count given by the info, one PatternNode item after another.
            for (int n = 0; n < itemCount; n++) {
                items.add(PatternNode.readItem(loader));
            }
            outContainer.setItems(items.toArray(new PatternItem[0]));
        }
        return outContainer;
    }

    public static void writeContainer(Container2 container, ContainerInfo info, DataWriter writer) {
        // The palette is written only under the same condition the reader uses, so the two stay
        // aligned.
        if (info.getStructCount() > 0) ArrayCodec.writeArray(container.getPalette(), writer);
        if (info.getItemCount() > 0) {
            // Every item in the container is written, so for the data to read back, the item array
            // length must equal info.getItemCount().
            for (PatternItem item : container.getItems()) {
                PatternNode.writeItem(item, writer);
            }
        }
    }
}
