package com.aspose.email;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The properties of a record-buffer node in id order: first the flag properties 1 to 16 that are set,
 * then the node's listed properties.
 */
class PropertyIterable implements Iterable<FontAttr>
{
	private final ContainerReader node;

	PropertyIterable(ContainerReader node)
	{
		this.node = node;
	}

	@Override
	public Iterator<FontAttr> iterator()
	{
		final RecordBuffer.HeaderEntry entry = node.buffer.headers[node.getIndex()];
		return new Iterator<FontAttr>()
		{
			private int flag = 1;
			private int listed = 0;

			private void skipUnset()
			{
				while (flag <= 16 && !entry.fontRefs.isHighBitSet(flag))
				{
					flag++;
				}
			}

			@Override
			public boolean hasNext()
			{
				skipUnset();
				return flag <= 16 || (entry.properties != null && listed < entry.properties.length);
			}

			@Override
			public FontAttr next()
			{
				if (!hasNext())
				{
					throw new NoSuchElementException();
				}
				if (flag <= 16)
				{
					int id = flag++;
					return new FontAttr(id, entry.fontRefs.getFlag(id));
				}
				return entry.properties[listed++];
			}
		};
	}
}
