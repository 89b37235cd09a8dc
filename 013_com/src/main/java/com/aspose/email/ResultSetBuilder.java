package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/// <summary>
/// Builds entries as they are fetched and returns back the temporary table as a
/// set of ordered entries.
/// </summary>
class ResultSetBuilder extends Struct
{
	/// <summary>
	/// A segment cursor and buffer.
	/// </summary>
	private static class SegmentBuffer
	{
		/// <summary>
		/// Changed attributes for the filter.
		/// </summary>
		SequenceBitSet changed;

		/// <summary>
		/// A segment key.
		/// </summary>
		int key;

		/// <summary>
		/// Cursor to the current position within entries.
		/// </summary>
		int cursor;

		/// <summary>
		/// Size of allocated entries.
		/// </summary>
		int size;

		/// <summary>
		/// The backend buffer.
		/// </summary>
		final TypedValue [] entries;

		/// <summary>
		/// Pending sequence numbers.
		/// </summary>
		ImapSequenceSet pending;

		/// <summary>
		/// Initializes a new instance of the segment buffer.
		/// </summary>
		SegmentBuffer(int key)
		{
			this.pending = new ImapSequenceSet();
			this.changed = new SequenceBitSet();
			this.key = key;
			this.entries = (TypedValue [])(Array.unboxing(Array.createInstance(TypeCaster.toType(TypedValue.class), 50)));
		}

		/// <summary>
		/// Resets this instance.
		/// </summary>
		final void reset(int key)
		{
			this.key = key;
			this.pending.clear();
			this.changed.clearAll();
			this.size = 0;
			this.cursor = 0;
		}

	}

	SequenceBitSet changedSet = new SequenceBitSet();

	/// <summary>
	/// Overall result.
	/// </summary>
	private SegmentBuffer [] segments;

	/// <summary>
	/// Size of the result.
	/// </summary>
	private int segmentCount;

	/// <summary>
	/// Last segment index.
	/// </summary>
	private int lastIndex;

	/// <summary>
	/// Number of entries.
	/// </summary>
	private int totalEntries;

	/// <summary>
	/// Table used to build the response
	/// </summary>
	NodeTreeBuffer table;

	public ResultSetBuilder()
	{
	}

	/// <summary>
	/// Constructor
	/// </summary>
	/// <param name="table">NodeTreeBuffer</param>
	ResultSetBuilder(NodeTreeBuffer table)
	{
		this.table = table;
		this.changedSet = new SequenceBitSet();
		this.segments = null;
		this.segmentCount = 0;
		this.lastIndex = -1;
		this.totalEntries = 0;
	}

	/// <summary>
	/// Resets the metadata in case it becomes needed to reuse an existing
	/// instance
	/// </summary>
	final void reset()
	{
		this.changedSet.clearAll();
		this.segmentCount = 0;
		this.lastIndex = -1;
		this.totalEntries = 0;
	}

	/// <summary>
	/// Ensures that a segment reference exits at a specified slot with the
	/// specified key.
	/// </summary>
	/// <param name="segment">The segment.</param>
	/// <param name="key">The key.</param>
	private void ensureSegment(int segment, int key)
	{
		if (this.segments == null)
		{
			this.segments = new SegmentBuffer[4];
		}
		else if (segment == this.segments.length)
		{
			SegmentBuffer [] tempBuffer = new SegmentBuffer[(this.segments.length * 2)];
			Array.copy(Array.boxing(this.segments), 0, Array.boxing(tempBuffer),
					0, this.segments.length);
			this.segments = tempBuffer;
		}

		if (this.segments[segment] == null)
		{
			this.segments[segment] = new SegmentBuffer(key);
		}
		else
		{
			this.segments[segment].reset(key);
		}
	}

	/// <summary>
	/// Finds an existing segment or it creates a new one on a new slot.
	/// </summary>
	/// <param name="id">Identifier.</param>
	/// <returns>Segment slot</returns>
	private int findSegment(int id)
	{
		int i = this.lastIndex;
		if (i == -1)
		{
			i = this.segmentCount++;
			this.ensureSegment(i, id);
		}
		else if (this.segments[i].key != id)
		{
			i = (this.segmentCount - 1);
			while (i >= 0 && this.segments[i].key >= id)
			{
				i--;
			}

			i++;
			if ((i == this.segmentCount) || (this.segments[i].key != id))
			{
				this.ensureSegment(this.segmentCount, id);
				if (i < this.segmentCount)
				{
					SegmentBuffer tempBuffer = this.segments[this.segmentCount];
					for (int j = (this.segmentCount - 1); j >= i; j--)
					{
						this.segments[j + 1] = this.segments[j];
					}

					this.segments[i] = tempBuffer;
				}

				this.segmentCount++;
			}
		}

		this.lastIndex = i;
		return i;
	}

	/// <summary>
	/// Inserts an entry within a segment.
	/// </summary>
	/// <param name="segment">Segment index.</param>
	/// <param name="kind">Entry kind.</param>
	/// <param name="value">Descriptor.</param>
	private void insertEntry(int segment, int kind, ElementDescriptor value)
	{
		int i = (this.segments[segment].size - 1);

		while (i >= 0 && (this.segments[segment].entries[i].getKind() & 0XFFFF) > (kind & 0XFFFF))
		{
			this.segments[segment].entries[i].copyTo(this.segments[segment].entries
									[i + 1]);
			i--;
		}

		this.segments[segment].size++;
		this.segments[segment].entries[i + 1].set(kind, value.duplicate());
		this.segments[segment].changed.add(kind);
		this.changedSet.add(kind);
		this.totalEntries++;
	}

	/// <summary>
	/// Removes an entry from a segment at a specific position.
	/// </summary>
	/// <param name="segment">Segment index.</param>
	/// <param name="index">The index.</param>
	private void removeEntry(int segment, int index)
	{
		this.segments[segment].changed.remove(this.segments[segment].entries[index]
                    .getKind());
		if (this.segments[segment].entries[index].getPayload()
                    .isType3OrType4())
		{
			this.table.releaseOperand(
				 this.segments[segment].entries[index].getPayload().duplicate());
		}

		this.segments[segment].size--;
		for (int i = index; i < this.segments[segment].size; i++)
		{
			this.segments[segment].entries[i + 1].copyTo(this.segments[segment].entries
									[i]);
		}

		this.totalEntries--;
	}

	/// <summary>
	/// Locates an entry based on its kind. If the entry is found true is
	/// returned otherwise false is returned.
	/// </summary>
	/// <param name="kind">Entry kind.</param>
	/// <param name="segment">Segment position.</param>
	/// <param name="pos">Entry position.</param>
	/// <returns>Returns true if the search operation was successful, false otherwise.</returns>
	private boolean search(int kind, int[] segment, int [] pos)
	{
		for (segment[0] = 0; segment[0] < this.segmentCount; segment[0]++)
		{
			if (this.segments[segment[0]].changed.contains(kind))
			{
				int f = 0;
				int l = this.segments[segment[0]].size;
				TypedValue [] e = this.segments[segment[0]].entries;

				pos[0] = this.segments[segment[0]].cursor;
				if (pos[0] < l)
				{
					if ((e[pos[0]].getKind() & 0XFFFF) == (kind & 0XFFFF))
					{
						this.segments[segment[0]].cursor++;
						return true;
					}

					if ((e[pos[0]].getKind() & 0XFFFF) < (kind & 0XFFFF))
					{
						f = pos[0] + 1;
					}
				}

				for (pos[0] = f;pos[0] < l;pos[0]++)
				{
					if ((e[pos[0]].getKind() & 0XFFFF) == (kind & 0XFFFF))
					{
						this.segments[segment[0]].cursor = pos[0] + 1;
						return true;
					}

					if ((e[pos[0]].getKind() & 0XFFFF) > (kind & 0XFFFF))
					{
						break;
					}
				}
			}
		}

		pos[0] = -1;
		return false;
	}

	/// <summary>
	/// Assigns an entry based on position within a specified segment.
	/// </summary>
	/// <param name="segment">Segment at which the entry will be added.</param>
	/// <param name="kind">Entry kind.</param>
	/// <param name="value">Value picked from the table.</param>
	private void setEntry(int segment, int kind, ElementDescriptor value)
	{
		if (ImapSequenceSet.isPendingKind(kind))
		{
			this.segments[segment].pending.add(kind, value.hasRawValue());
		}
		else
		{
			int [] s0 = {0};
			int [] p0 = {0};
			boolean f = this.changedSet.contains(kind) && this.search(kind, s0, p0);
			int s = s0[0];
			int p = p0[0];

			if (f)
			{
				if (s < segment)
				{
					return;
				}

				if (s == segment)
				{
					if (this.segments[segment].entries[p].getPayload()
                                .isType3OrType4())
					{
						this.table.releaseOperand(this.segments[(segment)].entries[(p)].getPayload().duplicate());
					}
					else if (this.segments[segment].entries[p].getPayload()
                                 .isType16()
                                && value.isType16())
					{
						value = new ElementDescriptor((byte) 16,
								this.segments[segment].entries[p].getPayload().getIntValue9()
                                     + value.getIntValue9());
					}

					this.segments[segment].entries[p].copyPayloadTo(value.duplicate());
					return;
				}

				this.removeEntry(s, p);
			}

			this.insertEntry(segment, kind, value.duplicate());
		}
	}

	/// <summary>
	/// Assigns an entry associated with a specified identifier an position
	/// within a specified segment.
	/// </summary>
	/// <param name="segment">Segment.</param>
	/// <param name="kind">Entry kind.</param>
	/// <param name="value">Value picked from the table.</param>
	final void putEntry(int segment, int kind, ElementDescriptor value)
	{
		this.setEntry(this.findSegment(segment), kind, value.duplicate());
	}

	/// <summary>
	/// Assigns a range of entries associated with the specified identifier
	/// and entry index.
	/// </summary>
	/// <param name="segment">Segment.</param>
	/// <param name="index">Entry table index.</param>
	final void putRange(int segment, int index)
	{
		int pos = this.findSegment(segment);
		ImapMessageEntry q = this.table.entryAt(index).getMessageEntry();

		this.segments[pos].pending.addAll(q.getSequenceSet().getItems());
		TypedValue[] entries = q.getTypedValues();
		if (entries==null)
			return;
		for (TypedValue x : entries)
		{
			if (x.getPayload().isType3OrType4())
			{
				this.table.retainOperand(x.getPayload().duplicate());
			}

			this.setEntry(pos, x.getKind(), x.getPayload().duplicate());
		}
	}

	/// <summary>
	/// Assigns a list of entries associated with the specified identifier.
	/// </summary>
	/// <param name="segment">Segment.</param>
	/// <param name="seq">Sequence of entries.</param>
	/// <param name="entries">The entries.</param>
	final void putList(int segment, ImapSequenceSet seq, TypedValue [] entries)
	{
		int pos = this.findSegment(segment);
		this.segments[pos].pending.addAll(seq.getItems());
		if (entries != null)
		{
			for (int i = 0;i < entries.length;i++)
			{
				TypedValue e = entries[i].cloneValue();
				if (e.getPayload().isType3OrType4())
				{
					this.table.retainOperand(e.getPayload().duplicate());
				}

				this.setEntry(pos, e.getKind(), e.getPayload().duplicate());
			}
		}
	}

	/// <summary>
	/// Exports the builder state and resets the states of the current ones.
	/// </summary>
	/// <param name="entries">Entries.</param>
	/// <param name="pending">Pending.</param>
	/// <param name="changed">Changed.</param>
	final void exportState(TypedValue [] [] entries, ImapSequenceSet [] pending,
			SequenceBitSet [] changed)
	{
		int i;
		pending[0] = new ImapSequenceSet();
		this.changedSet.copyTo(changed[0]);
		for (i = 0;i < segmentCount;i++)
		{
			pending[0].addAll(this.segments[i].pending.getItems());
		}

		if (totalEntries != 0)
		{
			entries[0] = (TypedValue [])(Array.unboxing(Array.createInstance(TypeCaster.toType(TypedValue.class),totalEntries)));
		}
		else
		{
			entries[0] = entries[0] = null;
			this.reset();
			return;
		}

		if (segmentCount == 1)
		{
			Array.copy(Array.boxing(this.segments[0].entries), 0, Array.boxing(entries[0]),
					0, totalEntries);
			this.reset();
			return;
		}

		// Special case when 2 segments exists and it can be salvaged
		if (segmentCount == 2)
		{
			TypedValue [] s0 = this.segments[0].entries;
			TypedValue [] s1 = this.segments[1].entries;
			int i0 = 0;
			int i1 = 0;
			int l0 = this.segments[0].size;
			int l1 = this.segments[1].size;
			i = 0;

			for (;;)
			{
				if (i0 < l0)
				{
					if (i1 != l1)
					{
						if ((s0[i0].getKind() & 0XFFFF) > (s1[i1].getKind() & 0XFFFF))
						{
							s1[(i1++)].copyTo(entries[0][(i++)]);
							continue;
						}
					}

					s0[(i0++)].copyTo(entries[0][(i++)]);
					continue;
				}

				if (i1 < l1)
				{
					s1[(i1++)].copyTo(entries[0][(i++)]);
					continue;
				}

				this.reset();
				return;
			}
		}

		// Collects the entries in kind order across all segments.
		int m = 16;
		int index = 0;
		while ((m & 0XFFFF) < 51)
		{
			int [] ss = {0};
			int[] pp = {0};

			m = (m & 0XFFFF) + 1;
			boolean found = changedSet.contains(m) && this
                    .search(m, ss, pp);

			int s = ss[0];
			int p = pp[0];

			if (found)
			{
				this.segments[s].entries[p].copyTo(entries[0][index++]);
			}
		}

		this.reset();
	}

	/// <summary>
	/// Copies this instance to target instance.
	/// </summary>
	/// <param name="target">Target.</param>
	public void copyTo(ResultSetBuilder target)
	{
		target.table = this.table;
		this.changedSet.copyTo(target.changedSet);
		target.segments = this.segments;
		target.segmentCount = this.segmentCount;
		target.lastIndex = this.lastIndex;
		target.totalEntries = this.totalEntries;
	}

	/// <summary>
	/// Returns a copy of this instance.
	/// </summary>
	/// <returns></returns>
	public ResultSetBuilder copy()
	{
		ResultSetBuilder result = new ResultSetBuilder();
		this.copyTo(result);
		return result;
	}

	/// <summary>
	/// Returns a cloned copy of this instance.
	/// </summary>
	/// <returns></returns>
	@Override
	public Object clone()
	{
		return copy();
	}

	/// <summary>
	/// Helper method to compare to ResultSetBuilder instance
	/// </summary>
	/// <param name="other">The other ResultSetBuilder to compare</param>
	/// <returns>value indicating whether both instance are equal</returns>
	private boolean equalsState(ResultSetBuilder other)
	{
		return ((((EncodingComparer.areEqual(other.table, this.table) && EncodingComparer.areEqual(other.changedSet, this.changedSet))
				&& EncodingComparer.areEqual(other.segments, this.segments))
				&& (other.segmentCount == this.segmentCount))
				&& (other.lastIndex == this.lastIndex))
				&& (other.totalEntries == this.totalEntries);
	}

	/// <summary>
	/// Gets the hash code for this ResultSetBuilder instance
	/// </summary>
	/// <returns>The hash code</returns>
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = (prime * result) + (this.lastIndex);
		result = (prime * result) + (Arrays.hashCode(this.segments));
		result = (prime * result) + (this.totalEntries);
		result = (prime * result) + (this.changedSet == null ? 0 : this.changedSet.hashCode());
		result = (prime * result) + (this.table == null ? 0 : this.table.hashCode());
		result = (prime * result) + (this.segmentCount);
		return result;
	}

	/// <summary>
	/// Compares this ResultSetBuilder instance with another
	/// </summary>
	/// <param name="obj">The other ResultSetBuilder instance to check equality</param>
	/// <returns></returns>
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (EncodingComparer.referenceEquals((Object)null, obj))
			return false;

		if (EncodingComparer.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof ResultSetBuilder))
			return false;

		return this.equalsState((ResultSetBuilder)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object destRef)
	{
		this.copyTo((ResultSetBuilder)destRef);
	}

}
