/*
 * Parses an ICC profile. load reads the fixed header and the tag table. Each tag's data is read
 * only when getTag first asks for it, and it is then cached. The header and the tag list are
 * fields shared by these steps. The stream is needed until every wanted tag has been read, so
 * release should come last.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.system.io.ByteStream;

/**
* Reads an ICC profile from the supplied byte stream
*/
public class ProfileReader
{
	private ProfileStream streamReader;
	private ProfileHeader header = new ProfileHeader();
	private ArrayList tags;
	public static final long SIGNATURE = 0x61637370; // 'acsp'

	public ProfileReader()
	{
		streamReader = null;
		header = new ProfileHeader();
		tags = new ArrayList();
	}

	/**
	 * Wraps the stream anew and rereads the header and the tag table, which replaces the tags from
	 * any earlier load.
	 */
	public void load(ByteStream stream)
	{
		streamReader = new ProfileStream(stream);
		readHeader();
	}

	/**
	 * Drops only the stream. Tags already read stay available, but reading a tag not yet read
	 * would call seek on the null stream in readTagData.
	 */
	public void release()
	{
		streamReader = null;
	}

	private void readHeader()
	{
		// Fields are read in their file order, 128 header bytes in all, so reordering any read
		// shifts every later field.
		header.size = streamReader.readUInt32();
		header.cmmType = streamReader.readUInt32();
		header.version = streamReader.readUInt32();
		// Casting to int keeps the low 32 bits as they are; masking an int with 0xffffffff leaves
		// it unchanged.
		header.deviceClass = (int)streamReader.readUInt32() & 0xffffffff;
		header.colorSpace = (int)streamReader.readUInt32() & 0xffffffff;
		header.pcs = (int)streamReader.readUInt32() & 0xffffffff;

		header.date.year = streamReader.readUInt16();
		header.date.month = streamReader.readUInt16();
		header.date.day = streamReader.readUInt16();
		header.date.hour = streamReader.readUInt16();
		header.date.minute = streamReader.readUInt16();
		header.date.second = streamReader.readUInt16();

		header.signature = streamReader.readUInt32();
		header.platform = streamReader.readUInt32() & 0xffffffffL;
		header.flags = streamReader.readUInt32() & 0xffffffffL;
		header.manufacturer = streamReader.readUInt32();
		header.model = streamReader.readUInt32();
		header.attributes = streamReader.readUInt64();
		header.renderingIntent = (int)streamReader.readUInt32() & 0xffffffff;
		// Each illuminant component is an unsigned 16.16 fixed value: 0x0000F6D6 is 63190 / 65536,
		// about 0.9642.
		header.illuminant.x = (streamReader.readUInt32() & 0xffffffffL) / 65536.0f;
		header.illuminant.y = (streamReader.readUInt32() & 0xffffffffL) / 65536.0f;
		header.illuminant.z = (streamReader.readUInt32() & 0xffffffffL) / 65536.0f;
		header.creator = streamReader.readUInt32();
		header.profileId = streamReader.readBytes(16);
		header.reserved = streamReader.readBytes(28);

		// The signature is checked only after the whole header has been read.
		if(header.signature != SIGNATURE) 
			throw new InvalidProfileException();

		tags.clear();
		// One TagEntry is refilled for each row and passed through duplicate() before each TagData
		// is built.
		TagEntry entry = new TagEntry();
		final long count = streamReader.readUInt32();
		// the tag table (header, tag count and 12 bytes per entry) must lie within the profile
		if((count & 0xffffffffL) * 12 > header.size - 132)
			throw new InvalidProfileException();
		// For a profile size of 1000, the check above admits at most 72 entries: 72 * 12 = 864
		// fits in 868 bytes, while 73 * 12 = 876 does not.
		for(int i = 0; i < (count & 0xffffffffL); i++)
		{
			entry.signature = (int)streamReader.readUInt32() & 0xffffffff;
			entry.offset = streamReader.readUInt32();
			entry.size = streamReader.readUInt32();
			tags.addItem(new TagData(entry.duplicate()));
		}
	}

	public ProfileElement getTag(final int signature)
	{
		TagData tagData = null;
		// The search is linear. If several entries share a signature, only the first one is used.
		for(TagData tag : (Iterable<TagData>)tags)
		{
			if(tag.getEntry().signature == signature)
			{
				tagData = tag;
				break;
			}
		}

		if(tagData == null)
			return null;
		// Tag data is read once and cached in TagData, so later calls return the same element.
		if(tagData.getData() == null)
			readTagData(tagData);
		return tagData.getData(); 
	}

	private void readTagData(TagData data)
	{
		streamReader.seek(data.getEntry().offset);

		final int typeSignature = (int)streamReader.readUInt32() & 0xffffffff;
		ProfileElement element = ProfileElement.create(typeSignature);

		// Seeks back to the offset so that readFrom starts at the type signature, not after it.
		streamReader.seek(data.getEntry().offset);
		element.readFrom(streamReader);

		// AtoB tags map color space to PCS, BtoA tags the other way round
		switch(data.getEntry().signature) {
		case TagTypeSignature.A_TO_B0:
		case TagTypeSignature.A_TO_B1:
		case TagTypeSignature.A_TO_B2:
			if(element instanceof TransformTag)
				((TransformTag)element).setKeys(getHeader().colorSpace, getHeader().pcs);
			break;
		case TagTypeSignature.B_TO_A0:
		case TagTypeSignature.B_TO_A1:
		case TagTypeSignature.B_TO_A2:
			if(element instanceof TransformTag)
				((TransformTag)element).setKeys(getHeader().pcs, getHeader().colorSpace);
			break;
		}

		data.setData(element);
	}

	public ProfileHeader getHeader()
	{
		return header; 
	}
}
