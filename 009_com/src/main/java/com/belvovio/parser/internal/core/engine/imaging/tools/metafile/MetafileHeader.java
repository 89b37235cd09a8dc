/*
 * Holds the fields of a metafile header and validates them, leaving bounds, size, scaling and the
 * checksum check to a MetafileDevice it owns. Width and height are given in device units, stored
 * through the device's scaleFromInt and read back through getDeviceSize, so they round-trip only
 * up to rounding. The no-argument constructor leaves referenceUnits at 0, which makes scaling the
 * identity. The sized constructor sets referenceUnits and resolution both to 96, also a ratio of
 * 1, and enables checksum checking.
 */
package com.belvovio.parser.internal.core.engine.imaging.tools.metafile;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.core.engine.imaging.tools.lang.IntegerHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.imaging.tools.math.AbsMath;

public class MetafileHeader extends CloneableBase
{
    private short format;
    private short headerSize;
    private short version;
    private long checksum;
    private int flags;
    private long size;
    private short reserved;
    private MetafileDevice device;
    private boolean checksumEnabled;
    
    public MetafileHeader() {
        this.device = new MetafileDevice();
        this.device.setResolution(AbsMath.roundToInt(96.0f));
    }
    
    /**
     * Leaves the header's checksum at 0, so validate fails for the format 1 set here until a
     * positive checksum is assigned.
     */
    public MetafileHeader(final int width, final int height) {
        this.checksumEnabled = true;
        (this.device = new MetafileDevice()).setReferenceUnits(96);
        this.device.setResolution(AbsMath.roundToInt(96.0f));
        this.setWidth(width);
        this.setHeight(height);
        this.format = 1;
        this.size = 0L;
        this.flags = 0;
        this.headerSize = 9;
        this.version = 768;
    }
    
    public short getFormat() {
        return this.format;
    }
    
    public void setFormat(final short format) {
        this.format = format;
    }
    
    public short getHeaderSize() {
        return this.headerSize;
    }
    
    public void setHeaderSize(final short headerSize) {
        this.headerSize = headerSize;
    }
    
    public short getVersion() {
        return this.version;
    }
    
    public void setVersion(final short version) {
        this.version = version;
    }
    
    public long getChecksum() {
        return this.checksum;
    }
    
    public void setChecksum(final long checksum) {
        this.checksum = checksum;
    }
    
    public int getFlags() {
        return this.flags;
    }
    
    public void setFlags(final int flags) {
        this.flags = flags;
    }
    
    public long getSize() {
        return this.size;
    }
    
    public void setSize(final long size) {
        this.size = size;
    }
    
    public short getReserved() {
        return this.reserved;
    }
    
    public void setReserved(final short reserved) {
        this.reserved = reserved;
    }
    
    public MetafileDevice getDevice() {
        return this.device;
    }
    
    public boolean isChecksumEnabled() {
        return this.checksumEnabled;
    }
    
    public void setChecksumEnabled(final boolean checksumEnabled) {
        this.checksumEnabled = checksumEnabled;
    }
    
    public int getWidth4() {
        return this.device.getDeviceSize().getWidth();
    }
    
    /**
     * Writes the scaled width into both the pixel size and the logical bounds, keeping the other
     * dimension and the bounds' left and top.
     */
    public void setWidth(final int n) {
        this.device.copyPixelSizeTo(new Size2(this.device.scaleFromInt(n), this.device.getPixelSize().getHeight()));
        final Rectangle2 logicalBounds = this.device.getLogicalBounds();
        this.device.copyBoundsTo(new Rectangle2(logicalBounds.getLeft(), logicalBounds.getTop(), this.device.scaleFromInt(n), logicalBounds.getHeight()));
    }
    
    public int getHeight4() {
        return this.device.getDeviceSize().getHeight();
    }
    
    /**
     * Mirrors setWidth for height, keeping width, left and top.
     */
    public void setHeight(final int n) {
        this.device.copyPixelSizeTo(new Size2(this.device.getPixelSize().getWidth(), this.device.scaleFromInt(n)));
        final Rectangle2 logicalBounds = this.device.getLogicalBounds();
        this.device.copyBoundsTo(new Rectangle2(logicalBounds.getLeft(), logicalBounds.getTop(), logicalBounds.getWidth(), this.device.scaleFromInt(n)));
    }
    
    /**
     * Format 0 passes only when checksum checking is enabled. Formats 1 and 2 need header size 9,
     * reserved 0 and a positive header checksum, and any other format fails. The header's own
     * checksum is only tested for being positive; the comparison uses the device's stored
     * checksum. If the fields pass and both verifyChecksum and checksumEnabled are true, a
     * mismatch throws instead of returning false.
     */
    public final boolean validate(final boolean verifyChecksum) {
        boolean b2 = this.format == 1 || this.format == 2;
        if (this.format == 0) {
            b2 = this.checksumEnabled;
        }
        else {
            b2 &= (this.headerSize == 9 & this.reserved == 0 & this.checksum > 0L);
        }
        if (b2 && verifyChecksum && this.checksumEnabled) {
            b2 = this.device.isChecksumValid();
            if (!b2) {
                throw new UnsupportedFormatException(StringHelper.concat(new String[] { "Invalid checksum - ", IntegerHelper.format(this.device.getChecksum()) }));
            }
        }
        return b2;
    }
}
