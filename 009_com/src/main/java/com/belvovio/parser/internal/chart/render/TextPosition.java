package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.office.chart.render.internal.common.CodePointUtils;
import com.belvovio.parser.internal.office.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.office.chart.render.ms.System.StringHelper;

/**
	 * Represents position inside plain text. Paragraphs are linked with
	 * LineBreak elements.
	 */
	class TextPosition implements ITextPosition
	{
		/**
		 * A position is an item index plus a char index within that item's text. Index -1 lies
		 * before the first item and items.size() lies past the last. Navigation can return either
		 * one.
		 */
		public final TextParagraph paragraph;
		private final int paragraphIndex;
		private final int charIndex;

		public TextPosition(TextParagraph paragraph, int paragraphIndex, int charIndex)
		{
			this.paragraph = paragraph;
			this.paragraphIndex = paragraphIndex;
			this.charIndex = charIndex;
		}

		@Override
		public final TextItem getItem()
		{
			return (TextItem) paragraph.getItems().get_Item(paragraphIndex);
		}

		@Override
		public final byte getCodeByte()
		{
		    return CodePointUtils.toCodeByte(getCodePoint());
		}

		@Override
		public final char getChar()
		{
			if (paragraphIndex < 0 || paragraphIndex >= paragraph.getItems().size())
			{
				return 0;
			}

			// A line break has no characters

			TextItem par = (TextItem) paragraph.getItems().get_Item(paragraphIndex);
			if (par == null || TypeHelper.is((par.content), LineBreak.class))
			{
				return 0;
			}

			String text = ((TextItem) par).text;
			if (charIndex >= 0 && charIndex < text.length())
			{
				return text.charAt(charIndex);
			}
			else
			{
				return 0;
			}
		}

		@Override
		public final int getCodePoint()
		{
			if (paragraphIndex < 0 || paragraphIndex >= paragraph.getItems().size())
			{
				return 0;
			}

			TextItem par = (TextItem) paragraph.getItems().get_Item(paragraphIndex);
			if (par == null || TypeHelper.is((par.content), LineBreak.class))
			{
				return 0;
			}

			return CodePointUtils.codePointAt(((TextItem) par).text,charIndex);
		}

		@Override
		public final int getCharIndex()
		{
			return charIndex;
		}

		/**
		 * Leaving a line break, or the last char of an item, lands on char 0 of the next item.
		 * Past the last item it yields (size, 0).
		 */
		@Override
		public final ITextPosition getNext()
		{
			if (paragraphIndex < 0 || paragraphIndex >= paragraph.getItems().size())
			{
				return getNextParagraphStart();
			}

			// Closes the current paragraph, next will be a start of a new
			// paragraph
			TextItem element = (TextItem) paragraph.getItems().get_Item(paragraphIndex);
			if (TypeHelper.is((element.content),LineBreak.class))
			{
				return getNextParagraphStart();
			}

			// Shifts position
			int newCharIndex = charIndex + 1;
			String text = ((TextItem) element).text;
			if (newCharIndex >= 0 && newCharIndex < text.length())
			{
				return new TextPosition(paragraph, paragraphIndex, newCharIndex);
			}
			else
			{
				// Closes the current paragraph, next will be a start of a new
				// paragraph
				return getNextParagraphStart();
			}
		}

		@Override
		public final ITextPosition getPrevious()
		{
			com.belvovio.parser.internal.office.chart.render.Collections.Generic.GenericList<TextItem> items = paragraph.getItems();
			// From the end position, steps back to the start of the last item; before the start it stays there.
			if (paragraphIndex < 0 || paragraphIndex >= items.size())
			{
				return getPreviousParagraphStart();
			}

			// Closes the current paragraph, previous will be a start of a
			// previous paragraph
			TextItem element = (TextItem) paragraph.getItems().get_Item(paragraphIndex);
			if (TypeHelper.is((element.content),LineBreak.class))
			{
				return getPreviousParagraphStart();
			}

			// Shifts position
			String text = ((TextItem) element).text;
			int newCharIndex = charIndex - 1;
			// Stepping back from char 0 goes to char 0 of the previous item, not to its last char.
			// For example, (2, 0) becomes (1, 0).
			if (newCharIndex >= 0 && newCharIndex < text.length())
			{
				return new TextPosition(paragraph, paragraphIndex, newCharIndex);
			}
			else
			{
				// Moves to the start of the previous paragraph
				return getPreviousParagraphStart();
			}
		}

		/**
		 * Returns the start of the following item, not the last char of this one. From the last
		 * item the result is (size, 0).
		 */
		@Override
		public final ITextPosition getEnd()
		{
			return getNextParagraphStart();
		}

		/**
		 * Compares the item index first, then the char index, so (1, 5) is before (2, 0).
		 * Positions in different paragraphs throw ArgumentException3.
		 */
		@Override
		public final boolean isBefore(ITextPosition other)
		{
			TextPosition typedOther = (TextPosition) other;
			if (paragraph != typedOther.paragraph)
			{
				throw new ArgumentException3("Paragraph != rightTyped.Paragraph");
			}

			if (paragraphIndex == typedOther.paragraphIndex)
			{
				return charIndex < typedOther.charIndex;
			}

			return paragraphIndex < typedOther.paragraphIndex;
		}

		@Override
		public final boolean isSame(ITextPosition step)
		{
			TextPosition typedStep = (TextPosition) step;
			return paragraph == typedStep.paragraph
					&& paragraphIndex == typedStep.paragraphIndex
					&& charIndex == typedStep.charIndex;
		}

		@Override
		public String toString()
		{
			return StringHelper.format("P: {0}, Ch: {1}",
					paragraphIndex, charIndex);
		}

		private TextPosition getPreviousParagraphStart()
		{
			// Closes the current paragraph, previous will be a start of a
			// previous paragraph
			int newIndex = paragraphIndex - 1;
			if (newIndex >= 0 && newIndex < paragraph.getItems().size())
			{
				return new TextPosition(paragraph, newIndex, 0);
			}
			else
			{
				// Index -1 marks the position before the first item, where getChar returns 0.
				return new TextPosition(paragraph, -1, 0);
			}
		}

		private TextPosition getNextParagraphStart()
		{
			// Closes the current paragraph, next will be a start of a new
			// paragraph
			int newIndex = paragraphIndex + 1;
			if (newIndex < paragraph.getItems().size())
			{
				return new TextPosition(paragraph, newIndex, 0);
			}
			else
			{
				// Position past the last paragraph
				return new TextPosition(paragraph, paragraph.getItems().size(), 0);
			}
		}

	} // TextPosition
