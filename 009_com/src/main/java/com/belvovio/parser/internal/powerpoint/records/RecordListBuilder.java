/*
 * Groups a container's child records into PathToElement items and reads and writes them. setOwner
 * picks a mode from the owner's record type: type 4080 starts a new item whenever the current one
 * is closed, and any other type keeps a single item created on first request. readChildren parses
 * each header, builds the record through RecordFactory, files it with addRecord before reading its
 * body, and advances by header plus body length. writeChildren and getChildrenSize walk the items
 * in list order, while getSlideAtoms and findSlideGroup search the items that hold a slide atom.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.core.api.powerpoint.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.powerpoint.exceptions.ReaderFormatException;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.core.api.powerpoint.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.api.powerpoint.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.powerpoint.ms.System.TypeNameHelper;

public class RecordListBuilder
{

	// Fields
	private int mode;
	private boolean isListWithText;
	private ContainerRecord privateOwner;
	private GenericList<PathToElement> children;
	private PathToElement currentItem = null;
	private SlideRecord lastAtom;
	private short atomIndex = 0;

	// Methods
	private void setOwner(ContainerRecord value)
	{
		this.privateOwner = value;
		// The mode also decides which record type validateChild rejects.
		switch (this.privateOwner.getRecordInfo().getRecordType())
		{
			case 4080:
				this.mode = 0;
				this.isListWithText = true;
				break;
			default:
				this.mode = 1;
				this.isListWithText = false;
				break;
		}
	}

	RecordListBuilder(ContainerRecord owner)
	{
		setOwner(owner);
		this.children = new GenericList<PathToElement>();
	}

	RecordListBuilder(ContainerRecord owner, GenericList<PathToElement> list)
	{
		setOwner(owner);
		// A supplied list is stored by reference, so items added here also appear in the caller's
		// list.
		this.children = (list != null) ? (list)
				: new GenericList<PathToElement>();
	}

	final ContainerRecord getOwner()
	{
		return this.privateOwner;
	}

	public final PathToElement getOrAddCurrentItem()
	{
		if (this.isListWithText)
		{
			// In text-list mode a new item is created when none exists yet or the current one is
			// closed.
			if (this.currentItem == null
					|| (this.currentItem != null && !this.currentItem.isOpen()))
			{
				this.currentItem = new PathToElement(this);
				this.children.addItem(this.currentItem);
			}
		}
		else
		{
			// In single-item mode only the first call on an empty list creates an item; after that
			// the same currentItem is returned.
			if (this.children.size() == 0)
			{
				this.currentItem = new PathToElement(this);
				this.children.addItem(this.currentItem);
			}
		}
		return this.currentItem;
	}

	public final void addRecord(RecordBase record)
	{
		// Validation runs before the instance check, so a rejected type throws even if it would
		// not be stored.
		validateChild(record.getRecordInfo().getRecordType());

		// Records that are not RuleOperation pass validation but are not added to any item.
		if (TypeHelper.isInstanceOf(record, RuleOperation.class) == true)
		{
			// Moves to a fresh or first item when the current one cannot hold this record type.
			if (this.currentItem == null || !this.currentItem
					.canContain(record.getRecordInfo().getRecordType()))
			{
				getOrAddCurrentItem();
			}

			this.currentItem.add((RuleOperation) ((record instanceof RuleOperation) ? record
					: null));

			trackSpecialRecord(record);
		}
	}

	private void trackSpecialRecord(RecordBase record)
	{
		if (record instanceof SlideRecord)
		{
			// Each SlideRecord restarts numbering. For slide, indexed, indexed, the two indexed
			// records get instances 0 and 1; a SlideRecord that is also indexed takes 0 itself.
			this.atomIndex = 0;
			this.lastAtom = (SlideRecord) ((record instanceof SlideRecord)
					? record
					: null);
		}

		if (record instanceof IndexedRecord)
		{
			record.getRecordInfo().setRecordInstance(this.atomIndex++);
		}
	}

	private void validateChild(int type)
	{
		// Mode 0 rejects only type 3998 and mode 1 only type 1011; every other type passes.
		switch (this.mode)
		{
			case 0:
			{
				switch (type)
				{
					case 3998:
					{
						throw new ReaderFormatException(
								StringHelper.format(
										"SlideListWithText can't contain {0} ({1})",
										new Object[] {
												TypeNameHelper.getName(TypeHelper
														.typeOf(DocumentId.class),
														Integer.valueOf(type)),
												Integer.valueOf(type) }));
					}
				}
				break;
			}
			case 1:
			{
				switch (type)
				{
					case 1011:
					{
						throw new ReaderFormatException(
								StringHelper.format(
										"ClientTextBox can't contain {0} ({1})",
										new Object[] {
												TypeNameHelper.getName(TypeHelper
														.typeOf(DocumentId.class),
														Integer.valueOf(type)),
												Integer.valueOf(type) }));
					}
				}
				break;
			}
		}
	}

	final void readChildren(BinaryRecordReader reader, int childrenLength)
	{
		int pos = 0;

		// Text-list mode discards all earlier items. The other mode reuses currentItem and reopens
		// it, so getOrAddCurrentItem must have created that item first.
		if (this.isListWithText)
		{
			this.children.clear();
			this.currentItem = null;
		}
		else
		{
			this.currentItem.setOpen(true);
		}

		// Loops while more than 4 bytes remain. With childrenLength 20 and one child of body
		// length 8, pos becomes 16, and 16+4 < 20 is false, so the loop stops.
		while (pos + 4 < childrenLength)
		{
			RecordHeader hd = new RecordHeader(reader);

			RecordBase child = RecordFactory.create(hd, null, this.privateOwner,
					reader);

			// The record is filed before its body is read, so placement and validation see only
			// what the header and factory set.
			addRecord(child);

			child.read(reader, hd);

			// Each child takes an 8-byte header plus its body length.
			pos += 8 + child.getRecordInfo().getRecordLength();

		}
	}

	final void writeChildren(BinaryWriter writer)
	{
		for (int i = 0; i < this.children.size(); i++)
		{
			this.children.get_Item(i).write(writer);
		}
	}

	public final int getChildrenSize()
	{
		int childrenSize = 0;
		for (int i = 0; i < this.children.size(); i++)
		{
			childrenSize += this.children.get_Item(i).getSize();
		}
		return childrenSize;
	}

	public final GenericList<SlideRecord> getSlideAtoms()
	{
		GenericList<SlideRecord> arr = new GenericList<SlideRecord>();
		for (int i = 0; i < this.children.size(); i++)
		{
			PathToElement curr = this.children.get_Item(i);
			if (curr.hasSlideAtom())
			{
				SlideRecord atom = curr.getSlideAtom();

				arr.addItem(atom);
			}
		}

		// Returns null rather than an empty list when no item holds a slide atom.
		return arr.size() > 0 ? arr : null;
	}

	public final GenericList<PathToElement> findSlideGroup(long slideId)
	{
		for (int i = 0; i < this.children.size(); i++)
		{
			PathToElement curr = this.children.get_Item(i);
			if (curr.hasSlideAtom())
			{
				SlideRecord atom = curr.getSlideAtom();
				if (atom.getSlideId() == slideId)
				{
					GenericList<PathToElement> arr = new GenericList<PathToElement>();
					arr.addItem(curr);
					// The group is the matching item plus the next childCount-1 items, cut off at
					// the end of the list. At index 3 with childCount 3 and 5 items, it returns
					// items 3 and 4.
					int childCount = atom.getChildCount();

					if (childCount > 1)
					{
						for (int j = 1; j < childCount; j++)
						{
							if (i + j < this.children.size())
							{
								arr.addItem(this.children.get_Item(i + j));
							}
						}
					}

					return arr;
				}
			}
		}

		// Returns null when no slide atom has this id.
		return null;
	}
}
