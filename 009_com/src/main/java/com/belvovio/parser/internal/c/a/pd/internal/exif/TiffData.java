/*
 * Holds TIFF and EXIF tag values and serializes them into a TIFF byte block. toBytes writes the
 * header and a main directory built from the three record groups plus default tags for any tags
 * never set. When an owner is present, it then appends a six-entry thumbnail directory and the
 * owner's saved data, back-patching that directory once the thumbnail's offset and length are
 * known. setOwner disposes the owner it replaces.
 */
package com.belvovio.parser.internal.c.a.pd.internal.exif;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tiff.TiffIfd;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.tiffvalues.ByteArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.IntArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.LongArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.RationalArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteArrayStream;
import com.belvovio.parser.internal.c.a.pd.internal.writing.StreamWriter;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.Rational;

/**
 * Represents metadata values for a TIFF file.
 */
public final class TiffData extends ImageDirectory
{
	

	public void setDateTime(String value)
	{
		// DateTime tag
		setTextEntry(306, value, -1);
	}

	public void setResolutionUnit(int value)
	{
		// ResolutionUnit tag
		setIntEntry(296, value, -1);
	}

	/**
	 * Thumbnail written as JPEG data after the main directory.
	 */
	private TiffMetadata owner;

	public TiffMetadata getOwner()
	{
		return this.owner;
	}

	public void setOwner(TiffMetadata value)
	{
		// Setting the same object again does nothing; a different value disposes the previous
		// owner before replacing it.
		if (this.owner != value)
		{
			Disposable disposable = ImageHelper.as(this.owner, Disposable.class);
			if (disposable != null)
			{
				disposable.dispose();
			}

			this.owner = value;
		}
	}

	

	/**
	 * Horizontal resolution
	 */
	public Rational getXResolution()
	{
		return this.getObjectEntry(282);
	}

	/**
	 * Horizontal resolution
	 */
	public void setXResolution(Rational value)
	{
		this.setObjectEntry(282, value, -1);
	}

	/**
	 * Vertical resolution
	 */
	public Rational getYResolution()
	{
		return this.getObjectEntry(283);
	}

	/**
	 * Vertical resolution
	 */
	public void setYResolution(Rational value)
	{
		this.setObjectEntry(283, value, -1);
	}

	/**
	 * Gets the raw byte array being this metadata.
	 * <returns>The data bytes.</returns>
	 */

	public byte[] toBytes()
    {
        OffsetStream ms = new OffsetStream(new ByteArrayStream(), true);
        try
        {
            StreamWriter writer = new StreamWriter(ms);

            // The stored groups are copied into new lists, so the defaults added below go only
            // into this output and never into the directory.
            EntryList<IfdEntry> primaryEntries = new EntryList<IfdEntry>(getPrimaryRecords());
            EntryList<IfdEntry> secondaryEntries = new EntryList<IfdEntry>(getSecondaryRecords());
            IfdEntry[] telriaryEntries = getTertiaryRecords();

            // Defaults are added only for tags absent from every group, because hasEntry checks
            // the whole table.
            addDefaultEntries(primaryEntries, secondaryEntries);

            TiffIfd ifd = new TiffIfd(
                primaryEntries.toArray(new IfdEntry[0]),
                secondaryEntries.toArray(new IfdEntry[0]),
                telriaryEntries,
                null);

            TiffIfd.writeHeader(writer);
            long offset = ifd.getByteSize();
            // The directory is told that out-of-line data starts right after its own bytes. The
            // flag is true only when no thumbnail directory will follow.
            ifd.write(writer, writer.getPosition() + offset, this.owner == null);

            if (this.owner != null)
            {
                // Offset and length start as zero because neither is known until the thumbnail is
                // saved. They are long values, so the directory's byte size does not change when
                // they are filled in.
                final int thumbDirSize = 6;
                IfdEntry[] thumbEntries = new IfdEntry[thumbDirSize];

                // Compression
                IntArrayValue thumbCompression = new IntArrayValue(259);
                // TIFF defines compression 6 as JPEG, and ResolutionUnit 2 below as inches, so the
                // thumbnail is declared as 72 by 72 per inch.
                thumbCompression.setValues(new int[] { 6 });

                RationalArrayValue thumbXResolution = new RationalArrayValue(282);
                thumbXResolution.setRationals(new Rational[] { new Rational(72, 1) });

                RationalArrayValue thumbYResolution = new RationalArrayValue(283);
                thumbYResolution.setRationals(new Rational[] { new Rational(72, 1) });

                IntArrayValue thumbResolutionUnit = new IntArrayValue(296);
                thumbResolutionUnit.setValues(new int[] { 2 });

                // JPEGInterchangeFormat
                LongArrayValue thumbOffset = new LongArrayValue(513);
                thumbOffset.setLongValues(new long[] { 0 });

                // JPEGInterchangeFormatLength
                LongArrayValue thumbSize = new LongArrayValue(514);
                thumbSize.setLongValues(new long[] { 0 });

                thumbEntries[0] = thumbCompression;
                thumbEntries[1] = thumbXResolution;
                thumbEntries[2] = thumbYResolution;
                thumbEntries[3] = thumbResolutionUnit;
                thumbEntries[4] = thumbOffset;
                thumbEntries[5] = thumbSize;

                TiffIfd thumbIfd = new TiffIfd(thumbEntries, null, null, null);

                long thumbDirSizeBytes = thumbIfd.getByteSize();
                long thumbDirOffset = writer.getPosition();
                long offset1 = thumbDirOffset + thumbDirSizeBytes;
                // Aligns the thumbnail start to a multiple of 4. Example: 1030 % 4 is 2, so mod is
                // 2 and the start becomes 1032; for 1032, mod is 4 and the start is left
                // unchanged.
                long mod = 4 - (offset1 % 4);

                if (mod != 4)
                {
                    offset1 += mod;
                }

                // Skips past the space kept for the thumbnail directory and saves the owner into
                // the base stream. The thumbnail size is then taken as how far ms's position
                // moved.
                ms.setPosition(offset1);
                owner.save(ms.getBaseStream());
                long thumbSizeBytes = ms.getPosition() - offset1;

                thumbOffset.setLongValues(new long[] { ImageHelper.convert(offset1, 11) });
                thumbSize.setLongValues(new long[] { ImageHelper.convert(thumbSizeBytes, 11) });
                long thumbEnd = offset1 + thumbSizeBytes;

                // Goes back and writes the thumbnail directory with its real offset and length,
                // placing any out-of-line values after the thumbnail data.
                writer.seek(thumbDirOffset);
                thumbIfd.write(writer, thumbEnd, true);
            }

            return ms.toByteArray();
        }
        finally
        {
            // The stream is disposed even when writing fails.
            ms.dispose();
        }
    }
	    
	

	/**
	 * Resolution, unit and YCbCrPositioning defaults go to the primary list; ExifVersion,
	 * ComponentsConfiguration and ColorSpace defaults go to the secondary list.
	 */
	private void addDefaultEntries(
        EntryList<IfdEntry> legacyEntries,
        EntryList<IfdEntry> exifEntries)
    {
        if (!hasEntry(282))
        {
            RationalArrayValue record = new RationalArrayValue(282);
            // Both resolution defaults are built from Rational(96), together with ResolutionUnit
            // 2, which TIFF defines as inches.
            record.setRationals(new Rational[] { new Rational(96) });
            legacyEntries.addItem(record);
        }

        if (!hasEntry(283))
        {
            RationalArrayValue record = new RationalArrayValue(283);
            record.setRationals(new Rational[] { new Rational(96) });
            legacyEntries.addItem(record);
        }

        if (!hasEntry(296))
        {
            IntArrayValue record = new IntArrayValue(296);
            record.setValues(new int[] { 2 });
            legacyEntries.addItem(record);
        }

        // YCbCrPositioning
        if (!hasEntry(531))
        {
            IntArrayValue record = new IntArrayValue(531);
            record.setValues(new int[] { 1 });
            legacyEntries.addItem(record);
        }

        // ExifVersion
        if (!hasEntry(36864))
        {
            ByteArrayValue record = new ByteArrayValue(36864);
            // The version is stored as four ASCII digit bytes, not as a number.
            record.setData(new byte[] { '0', '2', '3', '0' });
            exifEntries.addItem(record);
        }

        // ComponentsConfiguration
        if (!hasEntry(37121))
        {
            ByteArrayValue record = new ByteArrayValue(37121);
            // In EXIF, components 1, 2, 3 are Y, Cb, Cr, and 0 marks an unused fourth component.
            record.setData(new byte[] { 1, 2, 3, 0 });
            exifEntries.addItem(record);
        }

        // ColorSpace
        if (!hasEntry(40961))
        {
            IntArrayValue record = new IntArrayValue(40961);
            record.setValues(new int[] { 1 });
            exifEntries.addItem(record);
        }
    }
}
