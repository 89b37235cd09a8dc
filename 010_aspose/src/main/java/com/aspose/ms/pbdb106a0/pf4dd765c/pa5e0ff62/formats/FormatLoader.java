/*
 * A contract for one parse attempt: it appends tags to the given list and reports success.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.pa5e0ff62.formats;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.slides.Collections.Generic.List;

interface FormatLoader {
    boolean load(byte[] bytes, boolean littleEndian, List<TiffTagValue> tags);
}
