/*
 * Reads region flags, size and a 16-bit type, then region data whose layout RegionDataReader picks
 * from the flags, so the flags must be read first.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.Region;

class RegionReader2 {
    public static Region readRegion(BinaryReader reader){
        Region region = new Region();
        region.setFlags(reader.readInt());
        region.setSize(reader.readInt());
        region.setType(reader.readUInt16());
        RegionDataReader regionDataReader = new RegionDataReader(region.getFlags());
        region.setData(regionDataReader.readRegionData(reader));
        return region;
    }
}
