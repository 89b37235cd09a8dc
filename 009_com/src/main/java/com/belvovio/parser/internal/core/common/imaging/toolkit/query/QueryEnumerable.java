/*
 * Provides query operators over an IEnumerable. where, select, selectAs and cast return new
 * wrappers around adapter enumerators that pull from the source only as elements are requested.
 * all, any, toArray, first, firstOrDefault, findFirst and last walk the source right away and
 * dispose its enumerator afterwards when it is Disposable. Objects attached with addDisposable
 * belong to the query until the next getEnumerator call hands them to a DisposingEnumerator;
 * otherwise finalize disposes them. The recorded element type decides how arrays are created and
 * which default value comes back for empty or unmatched results.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.query;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class QueryEnumerable<T> implements IEnumerable<T>
{
	/**
	 * Filtering adapter that is both the enumerable and its own enumerator; it takes the source's
	 * enumerator when constructed, so it can be walked only once.
	 */
	private static class WhereIterator<T> implements IEnumerable<T>, GenericEnumerator<T>
	{

		private final Func1<T, Boolean> predicate;

		private final GenericEnumerator<T> enumerator;

		/**
		 * Matched item cached by hasNext until next takes it; hasCurrent marks it, rather than a
		 * null check, so null items still pass through.
		 */
		private T current;

		private boolean hasCurrent;

		WhereIterator(IEnumerable<T> underlySource, Func1<T, Boolean> predicate)
		{
			this.predicate = predicate;
			this.enumerator = underlySource.getEnumerator();
		}

		public final T next()
		{
			if (!hasNext())
				throw new NoSuchElementException();
			T result = this.current;
			this.current = null;
			this.hasCurrent = false;
			return result;
		}

		public final boolean hasNext()
		{
			// Repeated hasNext calls return the cached match instead of consuming more source
			// items.
			if (hasCurrent)
				return true;
			for (; enumerator.hasNext(); )
			{
				T item = enumerator.next();
				if (predicate.invoke(item))
				{
					this.current = item;
					this.hasCurrent = true;
					return true;
				}
			}
			return false;
		}

		public final GenericEnumerator<T> getEnumerator()
		{
			return this;
		}

		public final void dispose()
		{
			this.enumerator.dispose();
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Cursor getRawEnumerator() {
			return this.getEnumerator();
		}

		public Iterator iterator() {
			return this.getEnumerator();
		}
	}

	/**
	 * Mapping adapter, single-pass like WhereIterator; the selector runs once for each next call
	 * and never in hasNext.
	 */
	private static class SelectIterator<T, TTo> implements IEnumerable<TTo>, GenericEnumerator<TTo>
	{

		private final Func1<T, TTo> selector;

		private final GenericEnumerator<T> enumerator;

		SelectIterator(IEnumerable<T> underlySource, Func1<T, TTo> selector)
		{
			this.selector = selector;
			this.enumerator = underlySource.getEnumerator();
		}


		public final TTo next()
		{
			return selector.invoke(enumerator.next());
		}

		public final boolean hasNext()
		{
			return this.enumerator.hasNext();
		}

		public final GenericEnumerator<TTo> getEnumerator()
		{
			return this;
		}

		public final void dispose()
		{
			this.enumerator.dispose();
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		public Cursor getRawEnumerator() {
			return this.getEnumerator();
		}

		public Iterator iterator() {
			return this.getEnumerator();
		}
	}

	/**
	 * Enumerator that owns the query's attached disposables and, when disposed, disposes them
	 * first and then the source enumerator.
	 */
	private static class DisposingEnumerator<T> extends DisposableObject implements GenericEnumerator<T>
	{
		private final GenericEnumerator<T> enumerator;

		private final List<Disposable> disposables;

		DisposingEnumerator(IEnumerable<T> underlySource, List<Disposable> disposables)
		{
			this.enumerator = underlySource.getEnumerator();
			// Copies the list because getEnumerator clears the original right after construction.
			this.disposables = new ArrayList<Disposable>();
			this.disposables.addAll(disposables);
		}

		public T next()
		{
			return this.enumerator.next();
		}

		public boolean hasNext()
		{
			return this.enumerator.hasNext();
		}

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		protected void onDisposed()
		{
			for (Disposable item : this.disposables)
				item.dispose();

			this.enumerator.dispose();
			super.onDisposed();
		}
	}


	private final Class elementType;

	private final IEnumerable<T> source;

	/**
	 * Disposables owned by this query until they are handed to an enumerator or moved to a cast
	 * result.
	 */
	private DisposableCollection disposables = new DisposableCollection();

	public QueryEnumerable(Class<T> elementType, IEnumerable<T> source)
	{
		this.elementType = elementType;
		this.source = source;
	}

	@Override
	protected void finalize() throws Throwable {
		// Disposes whatever was never handed to an enumerator once the query is garbage collected.
		for (Disposable item : disposables.items)
			item.dispose();
		disposables.items.clear();
		super.finalize();
	}

	/**
	 * select records this query's element type on the result and selectAs records the given one;
	 * that type is what toArray and the default-value methods later use.
	 */
	public final <TTo> QueryEnumerable<TTo> select(Func1<T, TTo> selector)
	{
		return new QueryEnumerable<TTo>(elementType, new SelectIterator<T, TTo>(this.source, selector));
	}

	public final <TTo> QueryEnumerable<TTo> selectAs(Class<TTo> elementType, Func1<T, TTo> selector)
	{
		return new QueryEnumerable<TTo>(elementType, new SelectIterator<T, TTo>(this.source, selector));
	}

	public QueryEnumerable<T> where(Func1<T, Boolean> predicate)
	{
		if (predicate == null)
			throw new ArgumentNullException2("predicate");

		// Wraps the source rather than this query, so the new query starts with no disposables.
		return new QueryEnumerable<T>(elementType, new WhereIterator(this.source, predicate));
	}

	public final <TTo> QueryEnumerable<TTo> cast(Class<TTo> elementType)
	{
		IEnumerable s = TypeHelper.CastTo(source, IEnumerable.class);
		// When the target type equals or is a supertype of the current element type, the source is
		// reused unchanged and the attached disposables move to the result, leaving this query
		// with none.
		if (s != null &&
				(this.elementType.equals(elementType) || elementType.isAssignableFrom(this.elementType)))
		{
			QueryEnumerable<TTo> result = new QueryEnumerable(elementType, s);
			result.disposables = this.disposables.moveOut();
			return result;
		}

		// Value types are converted element by element with the invariant culture; the target
		// SystemType is looked up once here, not per element.
		if (TypeHelper.EmfAdapter(this.elementType).isValueType())
		{
			final SystemType[] systemType = new SystemType[1];
			systemType[0] = TypeHelper.EmfAdapter(elementType);
			return this.selectAs(elementType, new Func1<T, TTo>()
			{
				public TTo invoke(T element)
				{
					return (TTo) ValueConverter.convertType(element, systemType[0], CultureInfo.getInvariantCulture());
				}
			});
		}

		// Otherwise each element is cast without a runtime check because of erasure, so a mismatch
		// shows up only where the caller uses the element.
		return this.selectAs(elementType, new Func1<T, TTo>()
		{
			public TTo invoke(T element)
			{
				return (TTo)element;
			}
		});
	}

	public final boolean all(Func1<T, Boolean> predicate)
	{
		if (predicate == null)
			throw new ArgumentNullException2("predicate");

		// Enumerates the source directly, so attached disposables stay with the query; stops at
		// the first element that fails the predicate, and an empty source yields true.
		GenericEnumerator<T> enumerator = this.source.getEnumerator();
		try
		{
			for (; enumerator.hasNext(); )
			{
				if (!predicate.invoke(enumerator.next()))
					return false;
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable)enumerator).dispose();
		}
		return true;
	}

	public final boolean any(Func1<T, Boolean> predicate)
	{
		if (predicate == null)
			throw new ArgumentNullException2("predicate");

		// Stops at the first match; an empty source yields false.
		GenericEnumerator<T> enumerator = this.source.getEnumerator();
		try
		{
			for (; enumerator.hasNext(); )
			{
				if (predicate.invoke(enumerator.next()))
					return true;
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable)enumerator).dispose();
		}

		return false;
	}

	public final GenericEnumerator<T> getEnumerator()
	{
		// Only the first enumerator after disposables are added receives them, and clearing the
		// list keeps a later enumerator or finalize from disposing them a second time.
		if (!this.disposables.items.isEmpty())
		{
			DisposingEnumerator<T> result = new DisposingEnumerator<T>(this.source, this.disposables.items);
			this.disposables.items.clear();
			return result;
		}
		return this.source.getEnumerator();
	}

	public QueryEnumerable<T> addDisposable(Disposable disposable)
	{
		// Null is ignored; returns this so calls can be chained.
		if (disposable != null)
			this.disposables.items.add(disposable);
		return this;
	}

	public final T [] toArray()
	{
		// Array-backed and ItemList sources are copied straight into an array of the element type;
		// any other source is first collected into an ItemList and then converted.
		if (TypeHelper.IsInstance(this.source, NetArray.class))
		{
			NetArray source = TypeHelper.asType(this.source, NetArray.class);
			int count = source.getLength();
			T [] result = (T [])TypeHelper.createArray(this.elementType, new int[] { count });
			NetArray.copyAll(source, NetArray.wrap(result), count);
			return result;
		}
		else if (TypeHelper.IsInstance(this.source, ItemList.class))
		{
			ItemList<T> source = (ItemList<T>)this.source;
			return source.toArray((T[])TypeHelper.createArray(this.elementType, new int[] { source.size() }));
		}
		else
		{
			ItemList<T> result = new ItemList<T>();

			GenericEnumerator<T> enumerator = this.source.getEnumerator();
			try
			{
				while (enumerator.hasNext())
					result.addItem(enumerator.next());
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
					((Disposable)enumerator).dispose();
			}

			return result.toArray((T[])TypeHelper.createArray(this.elementType, new int[] { 0 }));
		}
	}

	public final T first()
	{
		if (TypeHelper.IsInstance(this.source, NetArray.class))
		{
			NetArray source = TypeHelper.asType(this.source, NetArray.class);
			// An empty source throws ArgumentException2 here and in the enumerator branch below,
			// whereas firstOrDefault returns the element type's default.
			if (source.getLength() == 0)
				throw new ArgumentException2("Enumerable is empty");

			return (T)source.get(0);
		}
		else
		{
			GenericEnumerator<T>enumerator = this.source.getEnumerator();
			try
			{
				if (enumerator.hasNext())
					return enumerator.next();
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
					((Disposable)enumerator).dispose();
			}

			throw new ArgumentException2("Enumerable is empty");
		}
	}

	public final T firstOrDefault()
	{
		if (TypeHelper.IsInstance(this.source, NetArray.class))
		{
			NetArray source = TypeHelper.asType(this.source, NetArray.class);
			return source.getLength() == 0 ? (T)TypeHelper.defaultValue(this.elementType) : (T)source.get(0);
		}
		else
		{
			GenericEnumerator<T>enumerator = this.source.getEnumerator();
			try
			{
				if (enumerator.hasNext())
					return enumerator.next();
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
					((Disposable)enumerator).dispose();
			}

			return (T)TypeHelper.defaultValue(this.elementType);
		}
	}

	public final T findFirst(Func1<T, Boolean> predicate)
	{
		if (predicate == null)
			throw new ArgumentNullException2("predicate");
		GenericEnumerator<T> enumerator = this.source.getEnumerator();
		try
		{
			while(enumerator.hasNext())
			{
				T element = enumerator.next();
				if (predicate.invoke(element))
					return (T)element;
			}
		}
		finally
		{
			if (TypeHelper.IsInstance(enumerator, Disposable.class))
				((Disposable)enumerator).dispose();
		}
		return (T)TypeHelper.defaultValue(this.elementType);
	}

	public final T last()
	{
		if (TypeHelper.IsInstance(this.source, NetArray.class))
		{
			NetArray source = TypeHelper.asType(this.source, NetArray.class);
			if (source.getLength() == 0)
				throw new ArgumentException2("Enumerable is empty");

			return (T)source.get(source.getLength() - 1);
		}
		else
		{
			// A separate flag tracks emptiness because the last element may itself equal the
			// default value.
			boolean hasElements = false;
			T last = (T)TypeHelper.defaultValue(this.elementType);

			GenericEnumerator<T> enumerator = this.source.getEnumerator();
			try
			{
				while(enumerator.hasNext())
				{
					hasElements = true;
					last = enumerator.next();
				}
			}
			finally
			{
				if (TypeHelper.IsInstance(enumerator, Disposable.class))
					((Disposable)enumerator).dispose();
			}

			if (!hasElements)
				throw new ArgumentException2("Enumerable is empty");

			return (T)last;
		}
	}

	/**
	 * getRawEnumerator and iterator both go through getEnumerator, so a for-each loop also takes
	 * over attached disposables.
	 */
	public Cursor getRawEnumerator() {
		return this.getEnumerator();
	}

	public Iterator iterator() {
		return getEnumerator();
	}
}
