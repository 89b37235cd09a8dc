/*
 * Validates a set of child element names that may each occur at most once, in any order, and
 * checks that every required one appears. Add builds a name-to-index table, with a particle and a
 * required flag for each index, before validation starts. initValidation must run first, because
 * it creates the per-run seen-set and the -1 "nothing seen yet" marker. validateElement,
 * completeValidation and the two expected-list methods all read that state. validateElement marks
 * and tallies names, and completeValidation compares the tally of required names seen with count.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.xml.XmlNodeName;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;

import java.util.Iterator;

public final class XmlNameSet extends AlarmAction
{
	/**
	 * Maps each added name to its boxed insertion index 0, 1, 2 and so on; the same index is used
	 * in values and bits.
	 */
	private Hashtable table; // XmlNodeName to index
	private Object[] values; // particles by index
	private BitVector bits; // required elements
	/**
	 * Kept equal to the number of set bits, so completeValidation can compare it with the per-run
	 * tally of required names.
	 */
	private int count = 0; // number of required elements

	//Allocates and initializes a new XmlNameSet object.
    public XmlNameSet(int type, int minOccurs, boolean isMixed)
	{
		super(type, false, isMixed);
		// minOccurs sizes the table, the values array and the bit vector, and values cannot grow,
		// so at most minOccurs names can be added.
		table = new Hashtable(minOccurs);
	   values = new Object[minOccurs];
		bits = new BitVector(minOccurs);
	}

    /**
     * Returns false and changes nothing for a duplicate name; otherwise registers the name and,
     * unless it is optional, marks it required.
     */
    public final boolean Add(XmlNodeName token, Object particle, boolean isOptional)
	{
		Object obj = table.get_Item(token);
		if (obj != null)
		{
			// Add the same QName that already exist
			return false;
		}
		// fill name
		int index = table.size();
		table.addItem(token, index);
		// fill value
		values[index] = particle;
		if (!isOptional)
		{
			bits.set(index);
			count++;
		}
		return true;
	}

	@Override
	public boolean IsString()
	{
		// With no required names, an element that saw no children still passes completeValidation
		// through this test.
		return super.IsString() || count == 0;
	}

	@Override
	public void initValidation(ValidationState state)
	{
		// A fresh bit vector for each run keeps seen-flags from leaking between validations; -1
		// marks that no known element has been seen yet.
		state.allElementsSet = new BitVector(table.size());
		state.currentState.allElementsRequired = -1;
	}

	@Override
	public Object validateElement(XmlNodeName qname, ValidationState state, int[] errorResult)
	{
		// An unknown name returns null with errorResult[0] at 0 and turns off child validation, a
		// repeated name returns null with -2, and a new name is recorded and its particle
		// returned.
		Object obj = table.get_Item(qname);
		errorResult[0] = 0;
		if (obj == null)
		{
			state.needValidateChildren = false;
			return null;
		}
		int index = Operators.unboxing(obj, int.class).intValue();
		if (state.allElementsSet.get(index))
		{
			// Element occurred already
			errorResult[0] = -2;
			return null;
		}
		// The first accepted element lifts the tally from -1 to 0 before counting, so -1 keeps
		// meaning that nothing was seen.
		if (state.currentState.allElementsRequired == -1)
		{
			state.currentState.allElementsRequired = 0;
		}
		state.allElementsSet.set(index);
		if (bits.get(index))
		{
			// Collect mandatory elements state
			state.currentState.allElementsRequired++;
		}
		return values[index];
	}

	@Override
	public boolean completeValidation(ValidationState state)
	{
		// Example: with two required names both seen, the tally is 2 and equals count; if count is
		// 0 and nothing was seen, the tally stays -1 and is accepted only through IsString.
		if (state.currentState.allElementsRequired == count || (IsString() && state.currentState.allElementsRequired == -1))
		{
			// All required elements were seen
			return true;
		}
		// Required elements are missing
		return false;
	}

	@Override
	public ArrayList expectedElements(ValidationState state, boolean mandatoryOnly)
	{
		// list stays null when no unseen name qualifies, so callers get null rather than an empty
		// list.
		ArrayList list = null;
		Iterator e = table.iterator();
		try
		{
			while (e.hasNext())
			{
				final DictionaryEntry entry = (DictionaryEntry)e.next();
				if (!state.allElementsSet.get(Operators.unboxing(entry.getValue(), int.class).intValue()))
				{
					// With mandatoryOnly set, only names whose required bit is set are kept.
					if (!mandatoryOnly || bits.get(Operators.unboxing(entry.getValue(), int.class).intValue()))
					{
						if (list == null)
						{
							list = new ArrayList();
						}
						list.addItem(entry.getKey());
					}
				}
			}
		}
		finally
		{
		 // The iterator is disposed only when it implements IDisposable.
		 if (Operators.is(e, IDisposable.class))
		 {
			 ((IDisposable)e).dispose();
		 }
		}
		return list;
	}

	@Override
	public ArrayList expectedParticles(ValidationState state, boolean mandatoryOnly, XmlSchemaSet xmlSchemaSet)
	{
		// Unlike expectedElements, this method always returns a list, which is empty when nothing
		// qualifies.
		ArrayList expected = new ArrayList();
		Iterator e = table.iterator();
		try
		{
			while (e.hasNext())
			{
				final DictionaryEntry entry = (DictionaryEntry)e.next();
				if (!state.allElementsSet.get(Operators.unboxing(entry.getValue(), int.class).intValue()))
				{
					if (!mandatoryOnly || bits.get(Operators.unboxing(entry.getValue(), int.class).intValue()))
					{
						// The particle stored at the entry's index is handed to
						// addParticleToExpected, which adds it to expected.
						addParticleToExpected(Operators.as(values[Operators.unboxing(entry.getValue(), int.class).intValue()], XmlSchemaParticle.class), xmlSchemaSet, expected);
					}
				}
			}
		}
		finally
		{
		 if (Operators.is(e, IDisposable.class))
		 {
			 ((IDisposable)e).dispose();
		 }
		}
		return expected;
	}
}
