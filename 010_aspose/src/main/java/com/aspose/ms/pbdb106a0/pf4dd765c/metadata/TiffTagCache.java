/*
 * Keeps TIFF tags in the inherited items map, keyed by tag number, and turns them into a
 * standalone TIFF byte image. Each getter and setter pair reads or replaces one tag: the setter
 * reuses an entry of the right value class, swaps out an entry of any other class, or creates a
 * new one. toBytes writes an 8-byte little-endian header and the main IFD taken from category 0.
 * Next come the Exif and GPS IFDs from getSecondaryItems and getTertiaryItems, each reached
 * through a pointer entry appended to the main IFD. When the tags image is set, a last IFD
 * follows, with that image's saved bytes after it. All offsets are worked out from summed lengths
 * before anything is written, so the write order in toBytes must match that arithmetic.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.metadata;

import com.aspose.ms.palette.RasterImage;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffFrame;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.AsciiTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.RationalArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedIntArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedShortArray;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.ArrayUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public final class TiffTagCache extends PropertyStore
{
    /**
     * Returns null when tag 315 is absent. A present entry is cast to AsciiTagValue with no type
     * check, so an entry of another class stored under 315 throws ClassCastException.
     */
    public String getArtist()
    {
        return items.containsKey(315) ? ((AsciiTagValue)items.get_Item(315)).getValue() : null;
    }

    /**
     * Reuses an AsciiTagValue already under 315, replaces an entry of any other class with a fresh
     * one, and creates one when the key is missing. Every setter below makes the same three-way
     * choice for its own tag and value class.
     */
    public void setArtist(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(315))
			str = new AsciiTagValue(315);
		else if (ValueConverter.isInstanceOf(items.get_Item(315), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(315);
		else
		{
			// Removing before re-adding ensures the key never holds a class that the cast in
			// getArtist would reject.
			items.removeItemByKey(315);
			str = new AsciiTagValue(315);
		}
		str.setValue(value);
		// set_Item runs on all three paths, so the key maps to str whether it was reused or new.
		items.set_Item(315, str);
    }

    /**
     * Returns the stored array for tag 258 as is, with every sample value, or null when the tag is
     * absent.
     */
    public int[] getBitsPerSample()
    {
        return items.containsKey(258) ? ((UnsignedShortArray)items.get_Item(258)).getValues() : null;
    }

    /**
     * The given array goes straight to setValues, so a null or empty array is stored without any
     * check here.
     */
    public void setBitsPerSample(int[] value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(258))
			uShortA = new UnsignedShortArray(258);
		else if (ValueConverter.isInstanceOf(items.get_Item(258), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(258);
		else
		{
			items.removeItemByKey(258);
			uShortA = new UnsignedShortArray(258);
		}
		uShortA.setValues(value);
		items.set_Item(258, uShortA);
    }

    /**
     * Reads only the first value of tag 259, masked to 0..65535. For example, a stored -1 comes
     * back as 65535. An absent tag gives 0, and an empty stored array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getCompression()
    {
		int value = 0;
		if (items.containsKey(259))
			value = ((UnsignedShortArray)items.get_Item(259)).getValues()[0] & 0xffff;
		return value;
    }

    public void setCompression(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(259))
			uShortA = new UnsignedShortArray(259);
		else if (ValueConverter.isInstanceOf(items.get_Item(259), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(259);
		else
		{
			items.removeItemByKey(259);
			uShortA = new UnsignedShortArray(259);
		}
		// Any earlier values are replaced by a one-slot array, so an entry that held several
		// values ends up with exactly one.
		uShortA.setValues(new int[1]);
		uShortA.getValues()[0] = value;
		items.set_Item(259, uShortA);
    }

    /**
     * Returns null when tag 33432 is absent. A present entry must be an AsciiTagValue.
     */
    public String getCopyright()
    {
        return items.containsKey(33432) ? ((AsciiTagValue)items.get_Item(33432)).getValue() : null;
    }

    public void setCopyright(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(33432))
			str = new AsciiTagValue(33432);
		else if (ValueConverter.isInstanceOf(items.get_Item(33432), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(33432);
		else
		{
			items.removeItemByKey(33432);
			str = new AsciiTagValue(33432);
		}
		str.setValue(value);
		items.set_Item(33432, str);
    }

    /**
     * Unlike the other text getters, this returns StringHelper.EMPTY rather than null when tag 306
     * is missing.
     */
    public String getDateTime()
    {
		String str = StringHelper.EMPTY;
		if (items.containsKey(306))
			str = ((AsciiTagValue)items.get_Item(306)).getValue();
		return str;
    }

    public void setDateTime(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(306))
			str = new AsciiTagValue(306);
		else if (ValueConverter.isInstanceOf(items.get_Item(306), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(306);
		else
		{
			items.removeItemByKey(306);
			str = new AsciiTagValue(306);
		}
		str.setValue(value);
		items.set_Item(306, str);
    }

    /**
     * Returns null when tag 270 is absent.
     */
    public String getImageDescription()
    {
        return items.containsKey(270) ? ((AsciiTagValue)items.get_Item(270)).getValue() : null;
    }

    public void setImageDescription(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(270))
			str = new AsciiTagValue(270);
		else if (ValueConverter.isInstanceOf(items.get_Item(270), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(270);
		else
		{
			items.removeItemByKey(270);
			str = new AsciiTagValue(270);
		}
		str.setValue(value);
		items.set_Item(270, str);
    }

    /**
     * Accepts the height stored as type 4 (read through UnsignedIntArrayTagValue) or type 3 (read
     * through UnsignedShortArray and masked). Any other type, or an absent tag, leaves 0. For
     * example, a type 3 entry holding -32768 reads back as 32768.
     */
    public long getImageLength()
    {
		long value = 0;
		if (items.containsKey(257))
		{
			TiffTagValue tv = items.get_Item(257);
			if (tv.getType() == 4)
				value = ((UnsignedIntArrayTagValue)tv).getValue()[0];
			else if (tv.getType() == 3)
				value = ((UnsignedShortArray)tv).getValues()[0] & 0xffff;
		}
		return value;
    }

    /**
     * Always stores the 32-bit class. An existing 16-bit entry fails the isInstanceOf check and is
     * replaced, so later reads take the type 4 branch of getImageLength.
     */
    public void setImageLength(long value)
    {
        UnsignedIntArrayTagValue uiArray;
		if (!items.containsKey(257))
			uiArray = new UnsignedIntArrayTagValue(257);
		else if (ValueConverter.isInstanceOf(items.get_Item(257), UnsignedIntArrayTagValue.class))
			uiArray = (UnsignedIntArrayTagValue)items.get_Item(257);
		else
		{
			items.removeItemByKey(257);
			uiArray = new UnsignedIntArrayTagValue(257);
		}
		uiArray.setValue(new long[1]);
		uiArray.getValue()[0] = value;
		items.set_Item(257, uiArray);
    }

    /**
     * Same two-type read as getImageLength, applied to tag 256. Any other type gives 0.
     */
    public long getImageWidth()
    {
		long value = 0;
		if (items.containsKey(256))
		{
			TiffTagValue tv = items.get_Item(256);
			if (tv.getType() == 4)
				value = ((UnsignedIntArrayTagValue)tv).getValue()[0];
			else if (tv.getType() == 3)
				value = ((UnsignedShortArray)tv).getValues()[0] & 0xffff;
		}
		return value;
    }

    /**
     * Like setImageLength, this converts any 16-bit width entry into a one-element
     * UnsignedIntArrayTagValue.
     */
    public void setImageWidth(long value)
    {
        UnsignedIntArrayTagValue uiArray;
		if (!items.containsKey(256))
			uiArray = new UnsignedIntArrayTagValue(256);
		else if (ValueConverter.isInstanceOf(items.get_Item(256), UnsignedIntArrayTagValue.class))
			uiArray = (UnsignedIntArrayTagValue)items.get_Item(256);
		else
		{
			items.removeItemByKey(256);
			uiArray = new UnsignedIntArrayTagValue(256);
		}
		uiArray.setValue(new long[1]);
		uiArray.getValue()[0] = value;
		items.set_Item(256, uiArray);
    }

    /**
     * Returns null when tag 271 is absent.
     */
    public String getMake()
    {
        return items.containsKey(271) ? ((AsciiTagValue)items.get_Item(271)).getValue() : null;
    }

    public void setMake(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(271))
			str = new AsciiTagValue(271);
		else if (ValueConverter.isInstanceOf(items.get_Item(271), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(271);
		else
		{
			items.removeItemByKey(271);
			str = new AsciiTagValue(271);
		}
		str.setValue(value);
		items.set_Item(271, str);
    }

    /**
     * Returns null when tag 272 is absent.
     */
    public String getModel()
    {
        return items.containsKey(272) ? ((AsciiTagValue)items.get_Item(272)).getValue() : null;
    }

    public void setModel(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(272))
			str = new AsciiTagValue(272);
		else if (ValueConverter.isInstanceOf(items.get_Item(272), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(272);
		else
		{
			items.removeItemByKey(272);
			str = new AsciiTagValue(272);
		}
		str.setValue(value);
		items.set_Item(272, str);
    }

    /**
     * Defaults to 1 rather than 0 when tag 274 is absent. A present value is masked to 16 bits.
     */
    public int getOrientation()
    {
		int value = 1;
		if (items.containsKey(274))
			value = ((UnsignedShortArray)items.get_Item(274)).getValues()[0] & 0xffff;
		return value;
    }

    public void setOrientation(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(274))
			uShortA = new UnsignedShortArray(274);
		else if (ValueConverter.isInstanceOf(items.get_Item(274), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(274);
		else
		{
			items.removeItemByKey(274);
			uShortA = new UnsignedShortArray(274);
		}
		// Builds the one-element array in a single step instead of the allocate-then-assign form
		// used by setCompression. The stored result is the same.
		uShortA.setValues(new int[] { value });
		items.set_Item(274, uShortA);
    }

    /**
     * Defaults to 0 when tag 262 is missing. Only the first value is read.
     */
    public int getPhotometricInterpretation()
    {
		int value = 0;
		if (items.containsKey(262))
			value = ((UnsignedShortArray)items.get_Item(262)).getValues()[0] & 0xffff;
		return value;
    }

    public void setPhotometricInterpretation(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(262))
			uShortA = new UnsignedShortArray(262);
		else if (ValueConverter.isInstanceOf(items.get_Item(262), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(262);
		else
		{
			items.removeItemByKey(262);
			uShortA = new UnsignedShortArray(262);
		}
		uShortA.setValues(new int[1]);
		uShortA.getValues()[0] = value;
		items.set_Item(262, uShortA);
    }

    /**
     * Defaults to 0 when tag 284 is missing. Only the first value is read.
     */
    public int getPlanarConfiguration()
    {
		int value = 0;
		if (items.containsKey(284))
			value = ((UnsignedShortArray)items.get_Item(284)).getValues()[0] & 0xffff;
		return value;
    }

    public void setPlanarConfiguration(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(284))
			uShortA = new UnsignedShortArray(284);
		else if (ValueConverter.isInstanceOf(items.get_Item(284), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(284);
		else
		{
			items.removeItemByKey(284);
			uShortA = new UnsignedShortArray(284);
		}
		uShortA.setValues(new int[1]);
		uShortA.getValues()[0] = value;
		items.set_Item(284, uShortA);
    }

    /**
     * Returns every rational stored under tag 319. The setter stores whatever length it is given.
     */
    public LongFraction[] getPrimaryChromaticities()
    {
        return items.containsKey(319) ? ((RationalArrayTagValue)items.get_Item(319)).getValue() : null;
    }

    public void setPrimaryChromaticities(LongFraction[] value)
    {
        RationalArrayTagValue ratArray;
		if (!items.containsKey(319))
			ratArray = new RationalArrayTagValue(319);
		else if (ValueConverter.isInstanceOf(items.get_Item(319), RationalArrayTagValue.class))
			ratArray = (RationalArrayTagValue)items.get_Item(319);
		else
		{
			items.removeItemByKey(319);
			ratArray = new RationalArrayTagValue(319);
		}
		ratArray.setValue(value);
		items.set_Item(319, ratArray);
    }

    /**
     * Returns every rational under tag 532, or null when absent.
     */
    public LongFraction[] getReferenceBlackWhite()
    {
        return items.containsKey(532) ? ((RationalArrayTagValue)items.get_Item(532)).getValue() : null;
    }

    public void setReferenceBlackWhite(LongFraction[] value)
    {
        RationalArrayTagValue ratArray;
		if (!items.containsKey(532))
			ratArray = new RationalArrayTagValue(532);
		else if (ValueConverter.isInstanceOf(items.get_Item(532), RationalArrayTagValue.class))
			ratArray = (RationalArrayTagValue)items.get_Item(532);
		else
		{
			items.removeItemByKey(532);
			ratArray = new RationalArrayTagValue(532);
		}
		ratArray.setValue(value);
		items.set_Item(532, ratArray);
    }

    /**
     * Defaults to 2 when tag 296 is absent. This is the same value toBytes writes into the last
     * IFD's tag 296.
     */
    public int getResolutionUnit()
    {
		int value = 2;
		if (items.containsKey(296))
			value = ((UnsignedShortArray)items.get_Item(296)).getValues()[0] & 0xffff;
		return value;
    }

    public void setResolutionUnit(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(296))
			uShortA = new UnsignedShortArray(296);
		else if (ValueConverter.isInstanceOf(items.get_Item(296), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(296);
		else
		{
			items.removeItemByKey(296);
			uShortA = new UnsignedShortArray(296);
		}
		uShortA.setValues(new int[] { value });
		items.set_Item(296, uShortA);
    }

    /**
     * Defaults to 0 when tag 277 is missing. An empty stored array throws.
     */
    public int getSamplesPerPixel()
    {
		int value = 0;
		if (items.containsKey(277))
			value = ((UnsignedShortArray)items.get_Item(277)).getValues()[0] & 0xffff;
		return value;
    }

    public void setSamplesPerPixel(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(277))
			uShortA = new UnsignedShortArray(277);
		else if (ValueConverter.isInstanceOf(items.get_Item(277), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(277);
		else
		{
			items.removeItemByKey(277);
			uShortA = new UnsignedShortArray(277);
		}
		uShortA.setValues(new int[1]);
		uShortA.getValues()[0] = value;
		items.set_Item(277, uShortA);
    }

    /**
     * Returns null when tag 305 is absent.
     */
    public String getSoftware()
    {
        return items.containsKey(305) ? ((AsciiTagValue)items.get_Item(305)).getValue() : null;
    }

    public void setSoftware(String value)
    {
        AsciiTagValue str;
		if (!items.containsKey(305))
			str = new AsciiTagValue(305);
		else if (ValueConverter.isInstanceOf(items.get_Item(305), AsciiTagValue.class))
			str = (AsciiTagValue)items.get_Item(305);
		else
		{
			items.removeItemByKey(305);
			str = new AsciiTagValue(305);
		}
		str.setValue(value);
		items.set_Item(305, str);
    }

    /**
     * Image saved into the stream by toBytes after the last IFD. It is held apart from items. When
     * it is null, that IFD is skipped and the main IFD's link is 0.
     */
    private RasterImage tags;
    public RasterImage getTags()
    {
        return this.tags;
    }
    public void setTags(RasterImage value)
    {
        this.tags = value;
    }

    /**
     * Returns the whole tag 301 array, or null. Unlike the single-value getters, it applies no
     * masking.
     */
    public int[] getThreshholding()
    {
        return items.containsKey(301) ? ((UnsignedShortArray)items.get_Item(301)).getValues() : null;
    }

    public void setThreshholding(int[] value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(301))
			uShortA = new UnsignedShortArray(301);
		else if (ValueConverter.isInstanceOf(items.get_Item(301), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(301);
		else
		{
			items.removeItemByKey(301);
			uShortA = new UnsignedShortArray(301);
		}
		uShortA.setValues(value);
		items.set_Item(301, uShortA);
    }

    /**
     * Returns only element 0 of tag 282. Further elements are ignored, and an empty stored array
     * throws.
     */
    public LongFraction getXResolution()
    {
        return items.containsKey(282) ? ((RationalArrayTagValue)items.get_Item(282)).getValue()[0] : null;
    }

    public void setXResolution(LongFraction value)
    {
        RationalArrayTagValue ratArray;
		if (!items.containsKey(282))
			ratArray = new RationalArrayTagValue(282);
		else if (ValueConverter.isInstanceOf(items.get_Item(282), RationalArrayTagValue.class))
			ratArray = (RationalArrayTagValue)items.get_Item(282);
		else
		{
			items.removeItemByKey(282);
			ratArray = new RationalArrayTagValue(282);
		}
		// The whole array is replaced by one slot holding value, so any extra rationals are
		// dropped.
		ratArray.setValue(new LongFraction[1]);
		ratArray.getValue()[0] = value;
		items.set_Item(282, ratArray);
    }

    /**
     * Returns every rational of tag 529, or null when absent.
     */
    public LongFraction[] getYCbCrCoefficients()
    {
		return items.containsKey(529) ? ((RationalArrayTagValue)items.get_Item(529)).getValue() : null;
    }

    public void setYCbCrCoefficients(LongFraction[] value)
    {
		RationalArrayTagValue ratArray;
		if (!items.containsKey(529))
			ratArray = new RationalArrayTagValue(529);
		else if (ValueConverter.isInstanceOf(items.get_Item(529), RationalArrayTagValue.class))
			ratArray = (RationalArrayTagValue)items.get_Item(529);
		else
		{
			items.removeItemByKey(529);
			ratArray = new RationalArrayTagValue(529);
		}
		ratArray.setValue(value);
		items.set_Item(529, ratArray);
    }

    /**
     * Defaults to 1 when tag 531 is absent.
     */
    public int getYCbCrPositioning()
    {
		int value = 1;
		if (items.containsKey(531))
			value = ((UnsignedShortArray)items.get_Item(531)).getValues()[0] & 0xffff;
		return value;
    }

    public void setYCbCrPositioning(int value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(531))
			uShortA = new UnsignedShortArray(531);
		else if (ValueConverter.isInstanceOf(items.get_Item(531), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(531);
		else
		{
			items.removeItemByKey(531);
			uShortA = new UnsignedShortArray(531);
		}
		uShortA.setValues(new int[] { value });
		items.set_Item(531, uShortA);
    }

    /**
     * Returns the whole tag 530 array, or null.
     */
    public int[] getYCbCrSubSampling()
    {
        return items.containsKey(530) ? ((UnsignedShortArray)items.get_Item(530)).getValues() : null;
    }

    public void setYCbCrSubSampling(int[] value)
    {
        UnsignedShortArray uShortA;
		if (!items.containsKey(530))
			uShortA = new UnsignedShortArray(530);
		else if (ValueConverter.isInstanceOf(items.get_Item(530), UnsignedShortArray.class))
			uShortA = (UnsignedShortArray)items.get_Item(530);
		else
		{
			items.removeItemByKey(530);
			uShortA = new UnsignedShortArray(530);
		}
		uShortA.setValues(value);
		items.set_Item(530, uShortA);
    }

    /**
     * Returns only element 0 of tag 283, or null when absent.
     */
    public LongFraction getYResolution()
    {
        return items.containsKey(283) ? ((RationalArrayTagValue)items.get_Item(283)).getValue()[0] : null;
    }

    public void setYResolution(LongFraction value)
    {
        RationalArrayTagValue ratArray;
		if (!items.containsKey(283))
			ratArray = new RationalArrayTagValue(283);
		else if (ValueConverter.isInstanceOf(items.get_Item(283), RationalArrayTagValue.class))
			ratArray = (RationalArrayTagValue)items.get_Item(283);
		else
		{
			items.removeItemByKey(283);
			ratArray = new RationalArrayTagValue(283);
		}
		ratArray.setValue(new LongFraction[1]);
		ratArray.getValue()[0] = value;
		items.set_Item(283, ratArray);
    }

    /**
     * toBytes writes the category 0 items as the first IFD. This method is package-private.
     */
    TiffTagValue[] getEntries()
    {
        return getItemsByCategory(0);
    }

    /**
     * Runs the full toBytes serialization on each call and returns its length, so it costs as much
     * as toBytes and reflects the current items and tags.
     */
    public int getByteCount()
    {
        return ArrayUtil.wrap(toBytes()).getLength();
    }

    /**
     * Values are computed in order: the header first, then the size of each entry set, then
     * pointer entries whose offsets depend on those sizes, and finally each IFD written in order.
     */
    public byte[] toBytes()
    {
        // Everything is built in memory and returned as one array at the end.
        BinaryStream bw = new BinaryStream(new MemoryStream());
        bw.writeUnsignedShort(0x4949); // byteOrder
        bw.writeUnsignedShort(42); // version
        // The offset arithmetic below treats the header as 8 bytes, so the first IFD's count field
        // is placed at offset 8.
        bw.writeLong(8L); // firstIfdOffset

        TiffTagValue[] entries = getEntries();
        TiffTagValue[] exifEntries = getSecondaryItems();
        TiffTagValue[] gpsEntries = getTertiaryItems();

        // Replacing null with empty arrays lets the size loops and ArrayUtil.wrap calls below
        // treat a missing category as zero entries.
        if (entries == null)
        { 
            entries = new TiffTagValue[0];
        }
        if (exifEntries == null)
        { 
            exifEntries = new TiffTagValue[0];
        }
        if (gpsEntries == null)
        { 
            gpsEntries = new TiffTagValue[0];
        }

        // Each entry counts a 12-byte directory slot plus its data length, read as unsigned
        // 32-bit. For example, entries with data lengths 0 and 16 give 12 + 28 = 40.
        long entriesDataLength = 0L;
        for (TiffTagValue entry : entries)
        {
            entriesDataLength += (entry.getDataLength() & 0xFFFFFFFFL) + 12L;
        }

        // The Exif and GPS sets are sized the same way. Their totals feed the GPS pointer offset
        // and the link to the last IFD.
        long exifEntriesDataLength = 0L;
        for (TiffTagValue entry : exifEntries)
        {
            exifEntriesDataLength += (entry.getDataLength() & 0xFFFFFFFFL) + 12L;
        }

        long gpsEntriesDataLength = 0L;
        for (TiffTagValue entry : gpsEntries)
        {
            gpsEntriesDataLength += (entry.getDataLength() & 0xFFFFFFFFL) + 12L;
        }

        // An Exif block gets a tag 34665 entry appended to the main IFD, pointing at the Exif IFD
        // written right after the main one.
        if ((exifEntries != null) && (ArrayUtil.wrap(exifEntries).getLength() > 0))
        {
            // resize works through a one-element holder that receives the new array
            TiffTagValue[][] entriesRef = { entries };
            ArrayUtil.resize(entriesRef, ArrayUtil.wrap(entriesRef[0]).getLength() + 1);
            entries = entriesRef[0];
            entries[ArrayUtil.wrap(entries).getLength() - 1] = new UnsignedIntArrayTagValue(34665);
            // Reserves 12 bytes for this pointer slot, plus 12 more when a GPS pointer will also
            // be appended, so the Exif offset already allows for both. The offset is
            // entriesDataLength + 8 header + 2 count + 4 link. For example, one plain main entry
            // with both pointers gives 36, so the offset is 50.
            entriesDataLength += (long)(12 + ((gpsEntries != null) && (ArrayUtil.wrap(gpsEntries).getLength() > 0) ? 12 : 0));
            ((UnsignedIntArrayTagValue)entries[ArrayUtil.wrap(entries).getLength() - 1]).setValue(new long[1]);
            ((UnsignedIntArrayTagValue)entries[ArrayUtil.wrap(entries).getLength() - 1]).getValue()[0] = entriesDataLength + 8L + 2L + 4L;
        }

        // A GPS block gets a tag 34853 entry, pointing past the main IFD and any Exif IFD.
        // Continuing the example with a one-entry Exif block: 10 + 36 + 4 + (2 + 12 + 4) = 68.
        if ((gpsEntries != null) && (ArrayUtil.wrap(gpsEntries).getLength() > 0))
        {
            TiffTagValue[][] entriesRef = { entries };
            ArrayUtil.resize(entriesRef, ArrayUtil.wrap(entriesRef[0]).getLength() + 1);
            entries = entriesRef[0];
            entries[ArrayUtil.wrap(entries).getLength() - 1] = new UnsignedIntArrayTagValue(34853);
            // 12 bytes for the pointer entry, unless already counted with the Exif pointer.
            if (ArrayUtil.wrap(exifEntries).getLength() == 0)
            {
                entriesDataLength += 12L;
            }
            ((UnsignedIntArrayTagValue)entries[ArrayUtil.wrap(entries).getLength() - 1]).setValue(new long[1]);
            ((UnsignedIntArrayTagValue)entries[ArrayUtil.wrap(entries).getLength() - 1]).getValue()[0] = 10L + entriesDataLength + 4L + (ArrayUtil.wrap(exifEntries).getLength() > 0 ? 2L + exifEntriesDataLength + 4L : 0L);
        }

        // The count includes the one or two pointer entries appended above.
        bw.writeUnsignedShort(ArrayUtil.wrap(entries).getLength()); // entryCount
        // The third argument is where this IFD's value data starts: 8 header + 2 count + 12 per
        // entry + 4 link. For example, 3 entries give 36 + 14 = 50.
        TiffFrame.writeValues(bw, entries, ArrayUtil.wrap(entries).getLength() * 12 + 10 + 4);
        // When a thumbnail image is present, the link adds the header and count, the main entries
        // and data, and for both the Exif and GPS blocks a 2-byte count, their data and a 4-byte
        // link.
        if (this.tags != null)
        {
            bw.writeLong(10L + entriesDataLength + 4L + 2L + exifEntriesDataLength + 4L + 2L + gpsEntriesDataLength + 4L); // followingIfdOffset
        }
        else
        {
            bw.writeLong(0L); // followingIfdOffset
        }
        // Each IFD below follows the same order: count, writeValues, link, then writeEntries.
        TiffFrame.writeEntries(bw, entries);
        // The Exif data offset comes from the current position, skipping the entry slots and the
        // 4-byte link.
        if ((exifEntries != null) && (ArrayUtil.wrap(exifEntries).getLength() > 0))
        {
            bw.writeUnsignedShort(ArrayUtil.wrap(exifEntries).getLength()); // entryCount
            TiffFrame.writeValues(bw, exifEntries, bw.getPosition() + ArrayUtil.wrap(exifEntries).getLength() * 12 + 4L);
            // A link of 0 leaves this sub-IFD out of the main chain.
            bw.writeLong(0L); // followingIfdOffset
            TiffFrame.writeEntries(bw, exifEntries);
        }

        // GPS is written after Exif, matching the offset given to the tag 34853 pointer.
        if ((gpsEntries != null) && (ArrayUtil.wrap(gpsEntries).getLength() > 0))
        {
            bw.writeUnsignedShort(ArrayUtil.wrap(gpsEntries).getLength()); // entryCount
            TiffFrame.writeValues(bw, gpsEntries, bw.getPosition() + ArrayUtil.wrap(gpsEntries).getLength() * 12 + 4L);
            bw.writeLong(0L); // followingIfdOffset
            TiffFrame.writeEntries(bw, gpsEntries);
        }

        // The image is saved into its own stream first, so its length is known for tag 514 before
        // the IFD is written.
        if (this.tags != null)
        {

                MemoryStream ms = new MemoryStream();
                {
                    this.tags.saveTo(ms);
                    // Holds six entries: compression 6, X and Y resolution of 72/1, resolution
                    // unit 2, and tags 513 and 514, which carry the offset and length of the saved
                    // image bytes.
                    TiffTagValue[] iflEntries = { new UnsignedShortArray(259), new RationalArrayTagValue(282),
                        new RationalArrayTagValue(283), new UnsignedShortArray(296),
                        new UnsignedIntArrayTagValue(513),
                        new UnsignedIntArrayTagValue(514) };

                    ((UnsignedShortArray)iflEntries[0]).setValues(new int[] { 6 });
                    ((RationalArrayTagValue)iflEntries[1]).setValue(new LongFraction[] { new LongFraction(72L, 1L) });
                    ((RationalArrayTagValue)iflEntries[2]).setValue(new LongFraction[] { new LongFraction(72L, 1L) });
                    ((UnsignedShortArray)iflEntries[3]).setValues(new int[] { 2 });
                    ((UnsignedIntArrayTagValue)iflEntries[4]).setValue(new long[] { bw.getOffset() + 72L + 6L });
                    ((UnsignedIntArrayTagValue)iflEntries[5]).setValue(new long[] { ms.getLength() });

                    // The six entries' slots and data are summed only after all values are set.
                    // Tag 513 is then reset to the stream offset plus that sum plus 6 (2-byte
                    // count, 4-byte link), which points it at the image bytes written after this
                    // IFD.
                    long iflEntriesDataLength = 0L;
                    for (TiffTagValue entry : iflEntries)
                    {
                        iflEntriesDataLength += (entry.getDataLength() & 0xFFFFFFFFL) + 12L;
                    }

                    ((UnsignedIntArrayTagValue)iflEntries[4]).getValue()[0] = bw.getOffset() + iflEntriesDataLength + 6L;

                    bw.writeUnsignedShort(ArrayUtil.wrap(iflEntries).getLength()); // entryCount
                    TiffFrame.writeValues(bw, iflEntries, bw.getPosition() + ArrayUtil.wrap(iflEntries).getLength() * 12 + 4L);
                    // A link of 0 marks this as the last IFD in the chain.
                    bw.writeLong(0L); // followingIfdOffset
                    TiffFrame.writeEntries(bw, iflEntries);
                    // Only the first ms.getLength() bytes of the buffer are copied. The int cast
                    // limits the image to Integer.MAX_VALUE bytes.
                    byte[] ms_Buffer = ms.getBuffer();
                    bw.write(ms_Buffer, 0, (int)ms.getLength());
                }
        }

        // The result holds the header, every IFD written above and any appended image bytes.
        return bw.toByteArray();
    }
}
