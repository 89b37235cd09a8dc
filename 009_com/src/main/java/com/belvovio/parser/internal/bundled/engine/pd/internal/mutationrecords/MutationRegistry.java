package com.belvovio.parser.internal.bundled.engine.pd.internal.mutationrecords;

import com.belvovio.parser.internal.html.dom.mutations.MutationBatch;
import com.belvovio.parser.internal.html.dom.mutations.MutationOptions;
import com.belvovio.parser.internal.bundled.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.bundled.engine.pd.internal.ms.System.Disposable;

/**
 * Holds mutation records in a list that can be walked through either enumerator entry point.
 * Disposing the registry empties the list.
 */
public class MutationRegistry implements GenericEnumerable<MutationRegistry.Record>, Disposable
{
	private Future2<MutationRegistry.Record> items;
	public void enqueue(MutationBatch target, MutationOptions data, 
			Record parent)
	{
		// Every record queued here is a WrappedRecord, so it carries type 2 and removeByTarget can
		// later drop it.
		items.addItem(new WrappedRecord(target, data.copy(), parent));
	}
	
	@Override
	public GenericEnumerator<MutationRegistry.Record> getRecords()
	{
		 return items.listEnumerator();
	}
	
	public void removeByTarget(MutationBatch target)
	{
		// Drops the wrapped records (type 2) that belong to the given target.
		for (int i = 0; i < items.size(); i++)
		{
			Record item = items.get_Item(i);
			// Targets are compared by reference, so only records holding this exact batch instance
			// are removed.
			if (item.type == 2 && item.target == target)
			{
				items.removeAt(i);
				// After a removal, step back so the item that shifted into slot i is checked too.
				// Without this, two matching records in a row would leave the second one in place.
				i--;
			}
		}
	}
	
	public MutationRegistry()
	{
		items = new Future2<MutationRegistry.Record>();		
	}

	
	@Override
	public void dispose()
	{
		// Only the contents are cleared. The list object itself is kept, so the registry can still
		// be filled again afterwards.
		items.clear();
	}
	
	@Override
	public FieldEnumerator getEnumerator()
	{
		// Both enumeration entry points delegate to getRecords, so every way of walking the
		// registry sees the same records.
		return getRecords();
	}
	
	@Override
	public java.util.Iterator iterator()
	{
		return getRecords();
	}

	
	//
	// Summary:
	//     Provides a container for the details of a record associated with a mutation.
	public static class Record
	{
		//
		// Summary:
		//     Gets the target mutation batch for the record.
		public MutationBatch target;
		//
		// Summary:
		//     Gets the specific type of record.
		public byte type;
		//
		// Summary:
		//     Gets the options data associated with the record.
		public MutationOptions data;
		
		// 
		// <param name="newTarget">
		// The target of the record.
		// </param><param name="newData">
		// The options to use for the record.
		// </param><param name="newType">
		// The type of mutation record.
		// </param>
		protected Record(MutationBatch newTarget, MutationOptions newData, byte newType)
		{
			data = new MutationOptions();
			data.copyFrom(newData);
			target = newTarget;
			type = newType;
		}
	}

	/**
	 * This is the only record kind that enqueue creates. It keeps the record it was queued under,
	 * and a null parent is stored as given.
	 */
	private static class WrappedRecord extends MutationRegistry.Record
	{
		//
		// Summary:
		//     Gets the parent record.
		public MutationRegistry.Record parent;
		
		// 
		// <param name="target">
		// The target of the record.
		// </param><param name="data">
		// The options that apply to the change.
		// </param><param name="parent">
		// The parent mutation record.
		// </param>
		public WrappedRecord(MutationBatch target, MutationOptions data, 
				MutationRegistry.Record parent)
		{
			// Type 2 is the marker that removeByTarget checks for. If it changed, these records
			// could no longer be removed by target.
			super(target, data.copy(), (byte) 2);
			this.parent = parent;
		}
	}
}
