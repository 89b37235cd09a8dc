/*
 * Gathers the actions of an annotation into a list on first use. It starts at the "A" dictionary
 * and walks the chain of "Next" entries. getCount and getAction both trigger that load and share
 * the cached list. The iterator reads through getAction using 1-based positions, and loadActions
 * dereferences annotation, so annotation has to be non-null.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.InvalidIndexException;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.pdf.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

public class ActionCollection implements Iterable<Action>
{
	private AnnotationBase3 annotation;
	private Future2<Action> actions;

	/**
	 * Runs at most once. After the first successful call actions is non-null and later calls
	 * return at once; if the engine dictionary is null, nothing is built and actions stays null.
	 */
	private void loadActions()
	{
		if (actions == null && annotation.getEngineDictionary() != null)
		{
			actions = new Future2<Action>();

			// Follow the "A" entry and then the chain of "Next" entries
			PdfDictionary actionDict = null;
			if (annotation.getEngineDictionary().containsKey("A"))
			{
				actionDict = annotation.getEngineDictionary().getEntry("A").toDictionary();
			}

			// The identity set ends the walk when a chain loops back to a dictionary already seen:
			// A then B then A adds A and B and stops.
			Set<PdfDictionary> visited = Collections.newSetFromMap(new IdentityHashMap<PdfDictionary, Boolean>());
			while (actionDict != null && visited.add(actionDict))
			{
				Action action = Action.fromDictionary(actionDict);
				// fromDictionary gives null for unknown subtypes, and that null is still added, so
				// it counts toward getCount.
				actions.addItem(action);

				if (actionDict.containsKey("Next"))
				{
					actionDict = actionDict.getEntry("Next").toDictionary();
				}
				else
				{
					actionDict = null;
				}
			}
		}
	}

	public int getCount()
	{
		loadActions();
		return actions.size();
	}

	public Action getAction(int actionIndex)
	{
		loadActions();

		// Positions are 1-based: with 3 actions only 1 to 3 pass, while 0 or 4 throws
		// InvalidIndexException.
		if (actionIndex <= 0 || actionIndex > getCount())
		{
			throw new InvalidIndexException("Invalid index: index should be in the range [1..n] where n equals to the actions count.");
		}

		PdfDocument.validatePageIndex(ValueConverter.castTo(annotation.getEngineDictionary(), PdfCatalog.class), actionIndex);

		return actions.get_Item(actionIndex - 1);
	}

	public ItemEnumerator<Action> actionIterator()
	{
		return new ActionIterator(this);
	}

	@Override
	public Iterator iterator()
	{
		return actionIterator();
	}

	private static class ActionIterator extends Future2.BaseIterator
	{
		private ActionCollection owner;
		/**
		 * Starts at -1 because each hasNext that passes the range check advances the index first,
		 * so the first call moves it to 0; call hasNext once per next.
		 */
		private int index = -1;

		public ActionIterator(ActionCollection owner)
		{
			this.owner = owner;
		}

//---------------------OVERRIDES-------------------------------------

		@Override
		public boolean hasNext()
		{
			if (PdfDocument.isPageOutOfRange(ValueConverter.castTo(owner.annotation.getEngineDictionary(), PdfCatalog.class), index + 2))
			{
				return false;
			}
			else
			{
				index++;
				return index < owner.getCount();
			}
		}

		@Override
		public void reset()
		{
			index = -1;
		}

		@Override
		public void dispose()
		{
		}

		public Action nextAction()
		{
			PdfDocument.validatePageIndex(ValueConverter.castTo(owner.annotation.getEngineDictionary(), PdfCatalog.class), index + 1);
			// index is 0-based here while getAction expects 1-based positions, hence the +1.
			return owner.getAction(index + 1);
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return nextAction();
		}
	}
}
