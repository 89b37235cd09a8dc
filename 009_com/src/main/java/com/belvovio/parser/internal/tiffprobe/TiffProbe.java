/*
 * Contract for one strategy: read TIFF entries at an offset, append them to result[0] and report
 * whether it succeeded.
 */
package com.belvovio.parser.internal.tiffprobe;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.core.api.imaging.system.collections.Generic.ItemList;

public interface TiffProbe {
     boolean probe(TiffDataReader tiffDataReader, long offset, ItemList<TiffTag>[] result );
}
