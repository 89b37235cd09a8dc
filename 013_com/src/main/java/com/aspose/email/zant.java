/*
 * Enumerates the messages of one OLM folder lazily and yields an OlmMessageInfo for each child
 * node of each parsed folder entry. hasNext calls advance, which takes the next child of the
 * current entry, or calls seekNext to move the source on and parse a new entry. Failures go to the
 * source's handler from source.b() when one exists and are rethrown otherwise. An optional
 * MailQuery is turned into an XML filter that hasNext tests against each message, and start and
 * limit give paging. iterator() returns this, so each instance supports a single pass.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.zgy;
import com.aspose.email.internal.b.zar;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

class zant implements IGenericEnumerable<OlmMessageInfo>, IGenericEnumerator {

	private final zasn source;

	private OlmMessageInfo current;

	private final OlmFolder folder;

	private byte[] data;

	private zbmp parsed;

	/**
	 * Position of the next child node inside the current parsed entry. seekNext resets it to 0.
	 */
	private int index = 0;

	private zagq entry;

	private int startIndex = 0;

	/**
	 * -1 means no limit.
	 */
	private int maxCount = -1;

	/**
	 * Counts every message that advance consumes, including ones that failed to build or were
	 * rejected by the filter, so all of them count against maxCount.
	 */
	private int returned = 0;

	private MailQuery query = null;

	private zgy queryFilter;

	public zant(zasn source, OlmFolder folder) {
		this.source = source;
		this.folder = folder;
	}

	public zant(zasn source, OlmFolder folder, int start, int limit) {
		this.source = source;
		this.folder = folder;
		this.startIndex = start;
		this.maxCount = limit;
	}

	public zant(zasn source, OlmFolder folder, MailQuery query) {
		this.source = source;
		this.folder = folder;
		this.query = query;

		// The query is written as XML into memory and then loaded into a document so a filter node
		// can be selected from it.
		if (query != null) {
			String filterKey = zar.a(zbmn.a(new byte[] {}), new Object[] { zbcd.g, zbcd.h });
			com.aspose.email.internal.ai.zfs document = new com.aspose.email.internal.ai.zfs();
			MemoryStream xmled = new MemoryStream();
			try {
				com.aspose.email.internal.ai.zld wtx = com.aspose.email.internal.ai.zld.a(
						  (xmled) );
				wtx.l(zbcd.g);
				query.writeXml(wtx);
				wtx.d();
				wtx.b();
				// The stream is rewound before loading, because the writer left its position at
				// the end.
				xmled.seek(0L, 0);
				document.a(xmled);
				wtx.a();
			} finally {
				if (xmled != null) xmled.dispose();
			}
			this.queryFilter = document.p(filterKey);
		}

	}

	@Override
	public final void dispose() {
	}

	@Override
	public final boolean hasNext() {
		// hasNext advances the cursor, so it must be called exactly once before each next().
		// Calling it twice skips a message.
		if (queryFilter == null)
			return advance();

		while (true) {
			if (!advance())
				return false;

			// Messages that fail the filter are dropped and advance is tried again until one
			// matches or the source runs out.
			if (current.a(queryFilter))
				return true;
		}
	}

	private boolean advance() {
		// The current entry is used until its children are exhausted, and only then is the next
		// entry sought.
		while (((parsed != null) && (parsed.c().size() > index)) || seekNext()) {
			try {
				current = new OlmMessageInfo(entry, index, parsed, this.data);
			} catch (RuntimeException e) {
				if (source.b() == null)
					throw e;
				source.b().a((source.a(1, e)), parsed.a());
				index++;
				returned++;
				continue;
			}
			if (current.hasAttachments()) {

				// The keys are copied first because set_Item changes the map during the loop.
				List<String> keys = new List<String>(current.d().getKeys());
				/* foreach */
				for (int i = 0; i < keys.size(); i++) {
					String s = keys.get_Item(i);

					zagq attEntry = source.b(s);

					if (attEntry != null)
						current.d().set_Item(s, attEntry);
				}
			}
			index++;
			returned++;

			// With a limit of 2, the third call sees returned at 3 and returns false.
			if (maxCount == -1)
				return true;
			return returned <= maxCount;
		}

		return false;
	}

	private boolean seekNext() {
		index = 0;

		// Entries whose object is not a zagq leave entRead null. They end in an
		// InvalidOperationException, which is reported or rethrown like any other parse failure.
		while (source.a(folder, startIndex)) {
			zmb entRead = null;

			if (com.aspose.email.internal.hu.zb.b(source.a(), zagq.class)) {
				entry = ((zagq) (source.a()));
				entRead = source.a(entry.b(), 1);
			}

			if (entRead == null || entRead.a == null) {
				try {
					if (entRead == null)
						throw new InvalidOperationException();

					this.data = entRead.a();
					parsed = new zbmq(this.data).a();

					if ((parsed != null) && (parsed.c().size() > 0))
						return true;
				} catch (RuntimeException e) {
					if (source.b() == null)
						throw e;
					source.b().a(source.a(1, e),
						entRead == null ? null : entRead.d());
				}
			} else
				source.b().a(entRead.a, entRead.d());
		}

		return false;
	}

	@Override
	public final void reset() {
		throw new NotImplementedException();
	}

	public final OlmMessageInfo a() {
		return current;
	}

	@Override
	public final IGenericEnumerator<OlmMessageInfo> iterator() {
		return this;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return this.a();
	}
}
