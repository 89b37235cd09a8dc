/*
 * Makes independent copies of objects by writing each one with the Serializer chosen for its
 * runtime type and reading it straight back from the same stream. Each copy opens its own
 * SerializingSession, which stays open after copy returns. The holder keeps those sessions until
 * takeDisposable hands them to the caller, who must then dispose them.
 */
package com.belvovio.parser.internal.shared.engine.core.tools.cloning;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.shared.engine.core.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.shared.engine.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.shared.engine.core.tools.buffers.BufferedStreamReader;
import com.belvovio.parser.internal.shared.engine.core.tools.buffers.FileStream;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.Serializer;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

import java.util.Iterator;

public class SerializingMatrixHolder implements MatrixHolder
{
	/**
	 * Sessions opened by copy since the last takeDisposable call, in creation order.
	 */
	private final ItemList<Disposable> disposables = new ItemList<Disposable>();

	@Override
	@SuppressWarnings("unchecked")
	public final <T> T copy(T source)
	{
		// A null source opens no session.
		if (source == null)
			return null;

		SerializingSession session = new SerializingSession(DefaultProvider.getDefaultKey());
		T result = (T) session.roundTrip(source);
		// The session is kept, not disposed, so its stream stays open until the caller disposes
		// what takeDisposable returns.
		disposables.add(session);
		return result;
	}
	
	@Override
	public final Disposable takeDisposable()
	{
		Disposable result;
		// Zero sessions give null, one is returned directly, and two or more are wrapped so a
		// single dispose call closes them all.
		switch (disposables.size())
		{
		case 0:
			result = null;
			break;
		case 1:
			result = disposables.get(0);
			break;
		default:
			result = new DisposableCollection(disposables);
			break;
		}
		// Clearing passes ownership to the caller; later copies start a new batch.
		disposables.clear();
		return result;
	}
	
	private final static class DisposableCollection extends ItemList<Disposable> implements Disposable
	{
		public DisposableCollection(IEnumerable<Disposable> collection)
		{
			super(collection);
		}

		@Override
		public void dispose()
		{
			Iterator iterator = itemIterator();
			while (iterator.hasNext())
			{
				((Disposable) iterator.next()).dispose();
			}
			clear();
		}
	}

	/**
	 * Owns one file-backed stream; the writer and reader both wrap the same buffered reader, so
	 * they share one position.
	 */
	private static class SerializingSession implements Disposable
	{
		private final Stream stream;
		private final BufferedStreamReader bufferedReader;
		private final BinaryWriter writer;
		private final BinaryReader reader;

		/**
		 * Initializes a new instance of the SerializingSession class.
		 *
		 */
		public SerializingSession(String filePath)
		{
			this.stream = new FileStream(filePath);
			this.bufferedReader = new BufferedStreamReader(this.stream);
			this.writer = new BinaryWriter(this.bufferedReader);
			this.reader = new BinaryReader(this.bufferedReader);
		}

		@SuppressWarnings("unchecked")
		public final <T> T roundTrip(T value)
		{
			Serializer serializer = SerializerRegistry.getSerializer(ObjectHelper.getType(value));
			// The write starts here, so rewinding to it makes the read begin at the first written
			// byte.
			long position = this.bufferedReader.getPosition();
			serializer.write(value, this.writer);
			this.bufferedReader.setPosition(position);
			return (T) serializer.read(this.reader);
		}

		@Override
		public final void dispose()
		{
			// The buffered reader is disposed before the stream it wraps.
			bufferedReader.dispose();
			stream.dispose();
		}
	}
}
