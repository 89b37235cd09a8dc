/*
 * Gives 1-based access to the characters of a text fragment. Each CellContent is created through
 * the fragment on first request and cached by its index. The count is the fragment's text length.
 * Iteration goes through CharacterIterator, which moves its position inside hasNext and reads it
 * in next. It stops at the end of the text or when the document's limit check reports the next
 * position as over the limit.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;

import java.util.Iterator;

/**
 * Represents an extracted characters from the text fragment.
 */
public final class TextCharacters implements Iterable<CellContent>
{
	/**
	 * Keyed by 1-based character index; nothing here removes entries, so repeated requests return
	 * the same object.
	 */
	private com.belvovio.parser.internal.vendor.lib.pd.internal.collections.ContentStreamDict<Integer, CellContent> charCache = new com.belvovio.parser.internal.vendor.lib.pd.internal.collections.ContentStreamDict<Integer, CellContent>();
	private final Object lock = new Object();
	private Fragment text;

	/**
	 * Returns the characters count.
	 */
	public int size()
	{
		return text.getText().length();
	}

	TextCharacters(Fragment text)
	{
		this.text = text;
	}

	public com.belvovio.parser.internal.vendor.lib.pd.internal.iteration.FieldEnumerator<CellContent> characterIterator()
	{
		return new CharacterIterator(this);
	}

	/**
	 * Returns the Character at the given index.
	 */
	public CellContent getCharacter(int index)
	{
		if (text.getCatalog() != null)
		{
			PdfDocument.checkLimit(text.getCatalog(), index);
		}

		if (index <= 0 || index > size())
		{
			throw new com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.IndexOutOfRangeException(
					"Invalid index: index should be in the range [1..n] where n equals to the characters count.");
		}

		if (!charCache.containsKey(index))
		{
			CellContent cell = text.createCharacter(index);
			charCache.put(index, cell);
		}

		return charCache.get(index);
	}

	@Override
	public Iterator iterator()
	{
		return characterIterator();
	}

	private static class CharacterIterator implements com.belvovio.parser.internal.vendor.lib.pd.internal.iteration.FieldEnumerator
	{
		/**
		 * 0 means before the first character; a true result from hasNext moves it to the next
		 * 1-based index.
		 */
		private int position = 0;

		private TextCharacters owner;

		public CharacterIterator(TextCharacters owner)
		{
			this.owner = owner;
		}

		/**
		 * Each true result advances position by one, so exactly one hasNext call must come before
		 * each next. A second call would skip a character.
		 */
		@Override
		public boolean hasNext()
		{
			PdfCatalog engineObject = owner.text.getCatalog();

			// Tests position + 1 against the limit before moving, so the iterator ends instead of
			// handing out a character the limit forbids.
			if (engineObject != null && PdfDocument.isOverLimit(engineObject, position + 1))
			{
				return false;
			}

			if (position >= owner.size())
			{
				return false;
			}

			position++;
			return true;
		}

		/**
		 * Returns to the before-first state, so the next hasNext starts again at character 1.
		 */
		@Override
		public void reset()
		{
			position = 0;
		}

		/**
		 * Throws InvalidStateException while position is 0, that is, before the first successful
		 * hasNext.
		 */
		public CellContent current()
		{
			if (position > 0)
			{
				PdfCatalog engineObject = owner.text.getCatalog();
				if (engineObject != null)
				{
					PdfDocument.checkLimit(engineObject, position);
				}

				return owner.getCharacter(position);
			}
			else
			{
				throw new com.belvovio.parser.internal.vendor.lib.pd.internal.ms.System.InvalidStateException();
			}
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return current();
		}

	}
}
