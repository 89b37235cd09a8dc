package com.aspose.email.internal.serialization;

import java.util.List;

/**
 * Walks the entry names of a {@link Snapshot}: each hasNext() moves to the next name, which
 * currentName() then gives.
 */
public final class SnapshotIterator
{
	private final List<String> names;
	private int index = -1;

	SnapshotIterator(List<String> names)
	{
		this.names = names;
	}

	public boolean hasNext()
	{
		if (index < names.size())
			index++;
		return index < names.size();
	}

	public String currentName()
	{
		if (index < 0 || index >= names.size())
			throw new IllegalStateException("The iterator is not on an entry.");
		return names.get(index);
	}
}
