/*
 * Parses and writes the body of record type 4001, which splits a text group's characters first
 * into paragraph runs and then into character runs. read sizes both lists from the owning
 * TextRecordGroup's text length, so the group's text atom must be registered before this atom is
 * read. write and getRecordSize walk the same two arrays in the same order and cover only the
 * body. isDefault reports whether every run keeps default formatting.
 */
package com.aspose.slides.escher;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class StyleTextPropAtom extends NumericAtom
{
	public static final int RECORD_TYPE = 4001;
	
	/**
	 * Each array starts with one default run, so an atom that is created rather than read writes
	 * one paragraph run and one character run.
	 */
	private TextPFRun[] paragraphRuns = {new TextPFRun()};
	private TextStyleContainer[] characterRuns = {new TextStyleContainer()};
	
	public StyleTextPropAtom(TextRecordGroup group)
	{
		super(group);
		getHeader().setRecordType(RECORD_TYPE);
	}
	
	public TextPFRun[] getParagraphRuns()
	{
		return paragraphRuns;
	}
	
	public void setParagraphRuns(TextPFRun[] value)
	{
		paragraphRuns = value;
	}
	
	public TextStyleContainer[] getCharacterRuns()
	{
		return characterRuns;
	}
	
	public void setCharacterRuns(TextStyleContainer[] value)
	{
		characterRuns = value;
	}
	
	@Override
	protected void read(BinaryReader in)
	{
		long recLen = getHeader().getRecordLength();
		long startPos = in.getStream().getPosition();
		
		// Compute number of chars
		int textChars = getGroup().getTextLength() + 1;
		// The runs must add up to the text length plus one. For the text "Hi" that total is 3, and
		// when the group has no text data atom it is 1.
		int charsCount = textChars;
				
		List<TextPFRun> lst = new List<TextPFRun>();
		while (charsCount > 0)
		{
			TextPFRun r = new TextPFRun();
			r.readFrom(in);
			
			// Each run's count is read as unsigned and subtracted from the total. Runs of 2 and
			// then 1 for "Hi" end at 0, while a run that goes past the total leaves a negative
			// remainder and the check below throws.
			int startPosition = (int)(r.getStartPosition() & 0xFFFFFFFFL);
			
			charsCount -= startPosition;
			lst.addItem(r);
		}
		
		// check for parse errors
		if (charsCount != 0)
			throw new ParseException(StringHelper.concat("Chars count mismatch [", charsCount, "] in StyleTextProAtom.TextPFRuns!!! Text \"", StringHelper.replace(getGroup().getText(), "\r", "\\r"), "\""));
		
		// store runs
		paragraphRuns = new TextPFRun[lst.size()];
		for (int i = 0; i < paragraphRuns.length; i++)
		{
			paragraphRuns[i] = lst.get_Item(i);
		}

		List<TextStyleContainer> lst2 = new List<TextStyleContainer>();
		// Character runs are counted against the same total. For "Hi", one run of 2 that ends
		// exactly at the record length leaves 1, which is reset to 0; the same remainder reached
		// before the end keeps the loop reading.
		charsCount = textChars;
		while (charsCount > 0)
		{
			TextStyleContainer r = new TextStyleContainer();
			r.readFrom(in);
			
			int charCount = (int)(r.getRecordOffset() & 0xFFFFFFFFL);
			
			charsCount -= charCount;
			lst2.addItem(r);

			// when the whole record has been read and one char is left over,
			// the runs are treated as complete
			if(in.getStream().getPosition() - startPos == getHeader().getRecordLength())
			{
				if (charsCount == 1)
				{
					charsCount = 0;
				}
			}
		}
		
		// check for parse errors
		if (charsCount != 0)
			throw new ParseException(StringHelper.concat("Chars count mismatch [", charsCount, "] in StyleTextProAtom.TextCFRuns!!!"));
		
		// store runs
		characterRuns = new TextStyleContainer[lst2.size()];
		for (int i = 0; i < characterRuns.length; i++)
		{
			characterRuns[i] = lst2.get_Item(i);
		}
	}
	
	@Override
	public void write(BinaryWriter writer)
	{
		for (int i = 0; i < paragraphRuns.length; i++)
		{
			// Paragraph runs come before character runs, the order read expects.
			paragraphRuns[i].writeTo(writer);
		}
		for (int i = 0; i < characterRuns.length; i++)
		{
			characterRuns[i].writeTo(writer);
		}
	}
	
	@Override
	public int getRecordSize()
	{
		int result = 0;
		for (int i = 0; i < paragraphRuns.length; i++)
			result += paragraphRuns[i].getSize();
		for (int i = 0; i < characterRuns.length; i++)
			result += characterRuns[i].recordSize();
		return result;
	}
	
	public boolean isDefault()
	{
		// Missing or empty run arrays count as default. Otherwise any non-native paragraph style,
		// any nonzero converted indent level, or any character run whose atom list is not default
		// makes the atom non-default.
		if (paragraphRuns == null || characterRuns == null)
			return true;
		if (paragraphRuns.length < 1 || ArrayUtil2.asList(characterRuns).size() < 1)
			return true;
		
		for (int i = 0; i < paragraphRuns.length; i++)
		{
			if (!paragraphRuns[i].getParagraphStyle().isNative()
				|| ValueConverter.toUnsigned16(paragraphRuns[i].getIndentLevel(), 8) != 0)
				return false;
		}
		
		for (int i = 0; i < characterRuns.length; i++)
		{
			if (!characterRuns[i].getAtomList().isDefault())
				return false;
		}
		return true;
	}
}
