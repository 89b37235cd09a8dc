package com.aspose.email;

import java.util.ArrayList;

/**
 * The base of the converters that build a {@link RecordBuffer} from their input, run as the converter's task: the
 * subclass reads its input in {@link #advance()} and writes text and white space here; the builder keeps the tree
 * of the buffer: the root, a document node (kind 3) and text nodes (kind 9) that cover the runs written while they
 * are open. Default properties given per node kind through {@link #getProperties()} are set on each new node of
 * that kind. When the document ends the content is pending for the output.
 */
abstract class RecordTreeBuilder extends ThreadTask
{
	private static final byte DOCUMENT = 3;
	private static final byte TEXT = 9;

	private final RecordBuffer buffer = new RecordBuffer();
	private final PropertyDefaults properties = new PropertyDefaults();
	private long options;
	private boolean pending;
	private int document;
	private int text;

	final RecordBuffer getBuffer()
	{
		return buffer;
	}

	final PropertyDefaults getProperties()
	{
		return properties;
	}

	/**
	 * Opens the document node under the root.
	 */
	final void initialize()
	{
		document = openNode(1, DOCUMENT);
		text = 0;
	}

	final void setOption(byte option, boolean value)
	{
		if (value)
		{
			options |= 1L << option;
		}
		else
		{
			options &= ~(1L << option);
		}
	}

	final boolean isPending()
	{
		return pending;
	}

	final void setPending(boolean value)
	{
		pending = value;
	}

	final void writeText(char[] chars, int start, int count)
	{
		if (count != 0)
		{
			openText();
			buffer.writeChars(chars, start, count);
		}
	}

	final void writeSpaces(int count)
	{
		openText();
		buffer.writeSkip(count);
	}

	final void writeLineBreaks(int count)
	{
		openText();
		buffer.writeStart(count);
	}

	final void writeTabs(int count)
	{
		openText();
		buffer.writeCount(count);
	}

	final void writeHardSpaces(int count)
	{
		openText();
		buffer.writeEnd(count);
	}

	/**
	 * Closes the open text node.
	 */
	final void endContent()
	{
		if (text != 0)
		{
			buffer.headers[text].endOffset = buffer.currentOffset();
			text = 0;
		}
	}

	/**
	 * Closes the document and the root; the content is then pending for the output.
	 */
	final void endDocument()
	{
		endContent();
		if (document != 0)
		{
			buffer.headers[document].endOffset = buffer.currentOffset();
			document = 0;
		}
		buffer.headers[1].endOffset = buffer.currentOffset();
		buffer.breakRun();
		pending = true;
	}

	/**
	 * Reads more input.
	 */
	public abstract void advance();

	/**
	 * True when the input is read and the output has taken all content.
	 */
	public abstract boolean isDone();

	@Override
	public void execute()
	{
		advance();
	}

	@Override
	public boolean isStopped()
	{
		return isDone();
	}

	private void openText()
	{
		if (text == 0)
		{
			if (document == 0)
			{
				initialize();
			}
			buffer.breakRun();
			text = openNode(document, TEXT);
		}
	}

	/**
	 * Adds a node of the kind as the last child of the parent, with the kind's default properties.
	 */
	private int openNode(int parent, byte kind)
	{
		int node = buffer.allocHeader(kind).getIndex();
		RecordBuffer.HeaderEntry[] headers = buffer.headers;
		int last = headers[parent].lastChild;
		if (last != 0)
		{
			headers[node].nextFree = headers[last].nextFree;
			headers[last].nextFree = node;
		}
		else
		{
			headers[node].nextFree = node;
		}
		headers[node].firstChild = parent;
		headers[parent].lastChild = node;
		properties.applyTo(headers[node], kind);
		return node;
	}

	/**
	 * Default properties per node kind.
	 */
	static final class PropertyDefaults
	{
		private final ArrayList<Object[]> defaults = new ArrayList<Object[]>();

		final void setProperty(byte kind, int id, UnitValue value)
		{
			for (Object[] item : defaults)
			{
				if ((Byte) item[0] == kind && (Integer) item[1] == id)
				{
					item[2] = value.copy();
					return;
				}
			}
			defaults.add(new Object[]{kind, id, value.copy()});
		}

		private void applyTo(RecordBuffer.HeaderEntry entry, byte kind)
		{
			ArrayList<FontAttr> listed = new ArrayList<FontAttr>();
			for (Object[] item : defaults)
			{
				if ((Byte) item[0] != kind)
				{
					continue;
				}
				int id = (Integer) item[1];
				if (PackedBitFlags.isValidIndex(id))
				{
					entry.fontRefs.setFlag(id, (UnitValue) item[2]);
				}
				else
				{
					listed.add(new FontAttr(id, (UnitValue) item[2]));
					entry.styleRefs.set(id);
				}
			}
			if (!listed.isEmpty())
			{
				listed.sort((a, b) -> Integer.compare(a.getId() & 0xffff, b.getId() & 0xffff));
				entry.properties = listed.toArray(new FontAttr[0]);
			}
		}
	}
}
