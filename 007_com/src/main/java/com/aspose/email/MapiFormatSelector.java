/*
 * Picks the OleExtractor used for an embedded attachment, looking first at the attachment's mime
 * tag and then at the storage's settings and entries. selectExtractor branches on the first letter
 * of the mime tag and prefix-matches it against the formatClass constants and two inline strings,
 * returning the extractor tied to the first match. If nothing matches, a settings group that
 * differs from PropertyGroup.empty yields an OleContentExtractor holding a copy of it. Otherwise
 * the entry list decides between WordFormatProvider and a plain OleContentExtractor. The selector
 * itself is a lazily created single instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;

class MapiFormatSelector
{
	/**
	 * Decoded once in the static initialiser below and never reassigned; selectExtractor compares
	 * mime tags against them.
	 */
	public static final String formatClassA;
	public static final String formatClassB;
	public static final String formatClassC;
	public static final String formatClassD;
	public static final String formatClassE;
	public static final String formatClassF;
	public static final String formatClassG;

	static
	{
		byte[] clsA = {};
		formatClassA = ByteStrings.decode(clsA);

		byte[] clsB = {};
		formatClassB = ByteStrings.decode(clsB);

		byte[] clsC = {};
		formatClassC = ByteStrings.decode(clsC);

		byte[] clsD = {};
		formatClassD = ByteStrings.decode(clsD);

		byte[] clsE = {};
		formatClassE = ByteStrings.decode(clsE);

		byte[] clsF = {};
		formatClassF = ByteStrings.decode(clsF);

		byte[] clsG = {};
		formatClassG = ByteStrings.decode(clsG);
	}

	/**
	 * Created on the first getInstance call; every later call returns that same object.
	 */
	private static MapiFormatSelector instance;

	private MapiFormatSelector()
	{
	}

	public static MapiFormatSelector getInstance()
	{
		if (instance == null)
		{
			instance = new MapiFormatSelector();
		}

		return instance;
	}

	/**
	 * Only checks whether either of two property tags is present; the property's value is never
	 * read.
	 */
	static boolean hasRecurrenceProperties(MapiPropertyContainer propertyContainer)
	{
		MapiProperty recurentParam;
		recurentParam = propertyContainer.getProperties().get_Item(1703966L);
		if (recurentParam == null)
		{
			recurentParam = propertyContainer.getProperties().get_Item(1703967L);
			if (recurentParam == null)
			{
				return false;
			}
		}
		return true;
	}

	final OleExtractor selectExtractor(MapiPropertyContainer propertyContainer
		, StorageEntry storageEntry, NodeEntryList entryList, SectionList sectionsList)
	{

		MapiProperty attachMimeTag;
		// The mime tag is looked up under one property tag and, when that is absent, under a
		// second tag.
		attachMimeTag = propertyContainer.getProperties().get_Item(805371934L);
		if (attachMimeTag == null)
		{
			attachMimeTag = propertyContainer.getProperties().get_Item(805371935L);
		}
		if (attachMimeTag != null)
		{
			String mimeType = attachMimeTag.getString();
			// A null or empty mime tag skips the switch and goes straight to the settings and
			// entry fallback.
			if (!StringHelper.isNullOrEmpty(mimeType)) {
                // The first character, in either case, selects which constants are tried. Each
                // compareRegion call with true compares case-insensitively over the constant's
                // length only, so a tag that starts with the constant matches even if more
                // characters follow.
                switch (mimeType.charAt(0)) {
                case 'm':
                case 'M':
                    // Checks run in order and the first match returns, so if one constant were a
                    // prefix of a later one, the later check could never be reached.
                    if (StringHelper.compareRegion(mimeType, 0, formatClassB, 0, formatClassB.length(), true) == 0) {
                        return new FormatClassBExtractor();
                    }

                    if (StringHelper.compareRegion(mimeType, 0, formatClassD, 0, formatClassD.length(), true) == 0) {
                        return new WordFormatProvider();
                    }

                    if (StringHelper.compareRegion(mimeType, 0, formatClassC, 0, formatClassC.length(), true) == 0) {
                        return new FormatClassCProvider();
                    }

                    if (StringHelper.compareRegion(mimeType, 0, formatClassF, 0, formatClassF.length(), true) == 0) {
                        return new FormatClassFParser();
                    }

                    // A tag whose prefix matched nothing breaks out to the fallback below rather
                    // than returning null.
                    break;
                case 'p':
                case 'P':
                    String oleHeader = ByteStrings.decode(new byte[] {});
                    if (StringHelper.compareRegion(mimeType, 0, oleHeader, 0, oleHeader.length(), true) == 0) {
                        return new OleEmbeddedPayloadReader();
                    }

                    String oleHeader3 = ByteStrings.decode(new byte[] {});
                    if (StringHelper.compareRegion(mimeType, 0, oleHeader3, 0, oleHeader3.length(), true) == 0) {
                        return new AlternateHeaderFormat();
                    }

                    if (StringHelper.compareRegion(mimeType, 0, formatClassG, 0, formatClassG.length(), true) == 0) {
                        return new MetafileOleParser();
                    }

                    break;
                case 'a':
                case 'A':
                    if (StringHelper.compareRegion(mimeType, 0, formatClassA, 0, formatClassA.length(), true) == 0) {
                        return new AdobeAcrobatFormatParser();
                    }

                    break;
                default:
                    // Any other first letter ignores the tag text and returns OleMessageWriter
                    // only when recurrence properties are present.
                    if (hasRecurrenceProperties(propertyContainer)) {
                        return new OleMessageWriter();
                    }

                    break;
                }
            }
		}

		// Non-empty settings take priority over the entry check; the copy keeps the extractor
		// independent of sectionsList's own group.
		if (PropertyGroup.areDifferent(sectionsList.getSettings(), PropertyGroup.empty))
		{
			return new OleContentExtractor(sectionsList.getSettings().copy());
		}
		else
		{
			// Without settings, the presence of one named entry in entryList selects
			// WordFormatProvider.
			if (entryList.containsEntry(""))
			{
				return new WordFormatProvider();
			}
			else
			{
				return new OleContentExtractor();
			}
		}
	}
}
