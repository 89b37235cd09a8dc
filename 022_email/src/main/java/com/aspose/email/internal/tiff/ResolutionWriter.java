/*
 * Adds typed access for the date/time, resolution and resolution-unit tags, plus an optional
 * thumbnail image, to the tag groups it extends, and turns them all into TIFF bytes. toByteArray
 * writes the TIFF header, then the primary directory, with default tags added by addMissingTags.
 * If a thumbnail is set, a six-tag directory follows, and the image is saved as JPEG after it on a
 * 4-byte boundary. Replacing the thumbnail disposes the old one when it implements IDisposable, so
 * this object owns the image it holds.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.binary.ActionNameMap;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.tiff2.ChannelCoefficient;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.ByteArrayValue;
import com.aspose.email.internal.tiff4.LongTagValue;
import com.aspose.email.internal.tiff4.RationalTagValue;
import com.aspose.email.internal.tiff4.UShortArrayValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

///<summary>A  wrapper class around the primary JPEG entries (also present in TIFF-files).</summary>
public final class ResolutionWriter extends TiffTagGroups {
	///<summary>Sets the date and time of image creation.</summary>
	///<param name="value">The date and time of image creation.</param>
	public final void setDateTime(String value) {
		// Tag 306 is the TIFF DateTime tag.
		setValue(306, value, -1);
	}

	///<returns>The unit of measurement for XResolution and YResolution.</returns>
	public final int getResolutionUnit() {
		// The mask keeps the low 16 bits, so tag 296 reads as an unsigned TIFF SHORT.
		return (getInt(296, 2) & 0xffff);
	}

	///<param name="value">The unit of measurement for XResolution and YResolution.</param>
	public final void setResolutionUnit(int value) {
		// The value is masked to 0..65535 before storing, so -1 is stored as 65535.
		setValue(296, (value & 0xffff), -1);
	}

	private RasterImage _thumbnail;

	///<returns>The thumbnail image.</returns>
	public final RasterImage getThumbnail() {
		return _thumbnail;
	}

	///<param name="value">The thumbnail image.</param>
	public final void setThumbnail(RasterImage value) {
		{
			// The previous thumbnail is disposed before the new value is kept.
			IDisposable __dispose0 = TypeCaster.as(_thumbnail, IDisposable.class);
			if (__dispose0 != null) {
				__dispose0.dispose();
			}
		}
		_thumbnail = value;
	}

	///<returns>The horizontal resolution of image.</returns>
	public final ChannelCoefficient getXResolution() {
		// Tags 282 and 283 hold the X and Y resolutions as TIFF rationals.
		return getRational(282);
	}

	///<param name="value">The horizontal resolution of image.</param>
	public final void setXResolution(ChannelCoefficient value) {
		setValue(282, value, -1);
	}

	///<returns>The vertical resolution of image.</returns>
	public final ChannelCoefficient getYResolution() {
		return getRational(283);
	}

	///<param name="value">The vertical resolution of image.</param>
	public final void setYResolution(ChannelCoefficient value) {
		setValue(283, value, -1);
	}

	///<summary>
	///Converts collected data to TIFF binary stream.
	///</summary>
	///<returns>The stream array.</returns>
	public final byte[] toByteArray() {
		// Declared outside the try block so that finally can dispose it on every exit path.
		StreamContainer thumbContainer = null;
		try {
			Stream stream = new MemoryStream();
			thumbContainer = new StreamContainer(stream, true);
			ActionNameMap writer = new ActionNameMap(thumbContainer);
			// The entries go into lists so that addMissingTags can append default tags before the
			// directory is built.
			List<TiffTagValue> mainEntries = new List<TiffTagValue>(Array.toGenericList(getPrimaryEntries()));
			List<TiffTagValue> exifEntries = new List<TiffTagValue>(Array.toGenericList(getExifEntries()));
			TiffTagValue[] previewEntries = getThumbnailEntries();
			addMissingTags(mainEntries, exifEntries);
			TiffDirectory primaryDirectory = new TiffDirectory(
					mainEntries.toArray(new TiffTagValue[0]), exifEntries.toArray(new TiffTagValue[0]),
					previewEntries, null);
			TiffDirectory.writeTiffHeader(writer);
			long previewOffset = 0, previewSize = 0;
			long primaryLength = primaryDirectory.getDataLength();
			// The second argument is the position just past this directory's data. The third is
			// true only when no thumbnail directory follows.
			primaryDirectory.write(writer, writer.getPosition() + primaryLength, _thumbnail == null);
			if (_thumbnail != null) {
				// The thumbnail's own six-tag directory replaces the stored thumbnail entries.
				previewEntries = new TiffTagValue[6];
				// tiff.Compression(6) - JPEG
				UShortArrayValue compression = new UShortArrayValue(259);
				compression.setValues(new int[] { 6 });
				// tiff.XResolution (72)
				RationalTagValue xResolution = new RationalTagValue(282);
				xResolution.setRationals(new ChannelCoefficient[] { new ChannelCoefficient(72L, 1L) });
				// tiff.YResolution (72)
				RationalTagValue yResolution = new RationalTagValue(283);
				yResolution.setRationals(new ChannelCoefficient[] { new ChannelCoefficient(72L, 1L) });
				// tiff.ResolutionUnit (2)
				UShortArrayValue resolutionUnit = new UShortArrayValue(296);
				resolutionUnit.setValues(new int[] { 2 });
				// tiff.JPEGInterchangeFormat
				LongTagValue jpegOffset = new LongTagValue(513);
				// Both the offset and the length start at 0, so the directory size can be measured
				// before the JPEG exists. They are filled in once the image is saved.
				jpegOffset.setValues(new long[] { 0 });
				// tiff.JPEGInterchangeFormatLength
				LongTagValue jpegLength = new LongTagValue(514);
				jpegLength.setValues(new long[] { 0 });
				previewEntries[0] = compression;
				previewEntries[1] = xResolution;
				previewEntries[2] = yResolution;
				previewEntries[3] = resolutionUnit;
				previewEntries[4] = jpegOffset;
				previewEntries[5] = jpegLength;
				TiffDirectory directory = new TiffDirectory(previewEntries, null, null, null);
				long previewHeaderLength = directory.getDataLength();
				long dataOffset = writer.getPosition();
				// The JPEG data is placed right after the space reserved for the thumbnail
				// directory.
				long offset = dataOffset + previewHeaderLength;

				// align the thumbnail data to a 4-byte boundary
				long rawPos = offset;
				// For example, an offset of 1234 leaves a remainder of 2, so the data moves to
				// 1236.
				long remainder = rawPos % 4;
				if (remainder != 0) {
					offset = rawPos + (4 - remainder);
				}

				// The stream jumps past the reserved directory space and saves the JPEG there
				// first.
				thumbContainer.setPosition(offset);
				_thumbnail.save(thumbContainer.getStream());
				previewOffset = offset;
				// The size is the end position after saving minus the start offset.
				previewSize = thumbContainer.getPosition() - offset;
				// The masks keep the values within the 32-bit unsigned range of a TIFF LONG.
				jpegOffset.setValues(new long[] { previewOffset & 0xFFFFFFFFL });
				jpegLength.setValues(new long[] { previewSize & 0xFFFFFFFFL });
				// The writer rewinds to the reserved space, so the directory is written with the
				// real offset and length.
				writer.setPosition(dataOffset);
				directory.write(writer, previewOffset + previewSize, true);
			}
			// The whole memory stream is returned, holding the header, the directories and any
			// thumbnail.
			return thumbContainer.toArray();
		} finally {
			if (thumbContainer != null)
				thumbContainer.dispose();
		}
	}

	/**
	 * For each tag that hasTag reports absent, a default is added. XResolution and YResolution get
	 * 96, ResolutionUnit gets 2, YCbCrPositioning and ColorSpace get 1, and the two byte tags get
	 * empty arrays. Tags 36864, 37121 and 40961 go into the EXIF list, the rest into the primary
	 * list.
	 */
	private void addMissingTags(List<TiffTagValue> mainEntries, List<TiffTagValue> exifEntries) {
		if (!hasTag(282)) {
			RationalTagValue xResolution = new RationalTagValue(282);
			xResolution.setRationals(new ChannelCoefficient[] { new ChannelCoefficient(96L) });
			mainEntries.addItem(xResolution);
		}
		if (!hasTag(283)) {
			RationalTagValue yResolution = new RationalTagValue(283);
			yResolution.setRationals(new ChannelCoefficient[] { new ChannelCoefficient(96L) });
			mainEntries.addItem(yResolution);
		}
		if (!hasTag(296)) {
			UShortArrayValue resolutionUnit = new UShortArrayValue(296);
			resolutionUnit.setValues(new int[] { 2 });
			mainEntries.addItem(resolutionUnit);
		}
		if (!hasTag(531)) {
			UShortArrayValue yCbCrPositioning = new UShortArrayValue(531);
			yCbCrPositioning.setValues(new int[] { 1 });
			mainEntries.addItem(yCbCrPositioning);
		}
		if (!hasTag(36864)) {
			ByteArrayValue exifVersion = new ByteArrayValue(36864);
			exifVersion.setBytes(new byte[] {});
			exifEntries.addItem(exifVersion);
		}
		if (!hasTag(37121)) {
			ByteArrayValue componentsConfiguration = new ByteArrayValue(37121);
			componentsConfiguration.setBytes(new byte[] {});
			exifEntries.addItem(componentsConfiguration);
		}
		if (!hasTag(40961)) {
			UShortArrayValue colorSpace = new UShortArrayValue(40961);
			colorSpace.setValues(new int[] { 1 });
			exifEntries.addItem(colorSpace);
		}
	}
}
