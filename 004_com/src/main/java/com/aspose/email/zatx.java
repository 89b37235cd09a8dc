/*
 * Reports the picture metafile OLE format and defines five single-pass enumerators that wrap id or
 * row enumerators. zd and zb build MessageInfo and FolderInfo items and can keep only those that
 * match a filter built from a MailQuery. ze builds a MessageObject for each id, adding attachments
 * and recipients from subnodes. zc loads a MapiMessage for each id, and za turns each id into a
 * string. Because iterator() returns the enumerator itself and reset() throws, each instance can
 * be walked only once.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.b.zh;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class zatx extends zasf {
	@Override
	public OleDocumentFormat a() {
		return OleDocumentFormat.getPictureMetafile();
	}


	// the enumerators below advance in hasNext(); next() returns the current item
	private static class zd implements IGenericEnumerable<MessageInfo>, IGenericEnumerator {

		private final zaor$1 a;
		private final byte[] b;
		private final MailQuery c;
		private final zatx d;
		// filter built from the query, null when there is no query
		private com.aspose.email.internal.ai.zgz e;
		private MessageInfo f;
		private final IGenericEnumerator<ImapClient$24> g;

		public zd(zaor$1 folderId, IGenericEnumerator<ImapClient$24> source, byte[] key, MailQuery query, zatx owner) {
			b = key;
			c = query;
			d = owner;
			g = source;
			a = folderId;
			// With no query, e stays null and every item from the source is returned.
			if (query != null) {
				String template = zbit.a(new byte[]{});
				String text = zar.a(template, new Object[]{zayq$1.g, zayq$1.h});
				com.aspose.email.internal.ai.zft document = new com.aspose.email.internal.ai.zft();

				MemoryStream stream = new MemoryStream();

				com.aspose.email.internal.ai.zle writer;
				try {
					// writes the query into the stream and loads it back
					writer = com.aspose.email.internal.ai.zle.a(stream);
					writer.l(zayq$1.g);
					query.a(writer);
					writer.d();
					writer.b();
					// The stream is rewound so the document loads from the start of what was just
					// written; the finally block disposes the stream even if writing fails.
					stream.seek(0L, 0);
					document.a(stream);
					writer.a();
				} finally {
					if (stream != null) {
						stream.dispose();
					}

				}

				e = document.p(text);
			}

		}

		public final MessageInfo a() {
			return f;
		}

		@Override
		public final boolean hasNext() {
			MessageInfo info;
			if (e != null) {
				// a(info) runs before the filter test, so the body is set before info.a(e) checks
				// it. Items that fail are skipped until the source runs out.
				do {
					info = b();
					a(info);
				} while (info != null && !info.a(e));
			} else {
				info = b();
			}

			// When the source is exhausted this returns false and f keeps the last accepted item.
			if (info != null) {
				f = info;
				return true;
			}
			return false;
		}

		private void a(MessageInfo info) {
			// The body is loaded through the owner for each message, and only when there is a
			// query for which zar.i holds on c.a().
			if (info != null && c != null && zar.i(c.a(), zbit.a(new byte[]{}))) {
				info.a(d.b(info.b().a()).getBody());
			}
		}

		private MessageInfo b() {
			if (g.hasNext()) {
				ImapClient$24 item = g.next();
				// Every MessageInfo shares the same folder id, key and filter.
				return new MessageInfo(item, a, b, e);
			}
			return null;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MessageInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	private static class zb implements IGenericEnumerable<FolderInfo>, IGenericEnumerator {
		private final zatx a;
		// filter built from the query, null when there is no query
		private com.aspose.email.internal.ai.zgz b;
		private FolderInfo c;
		private final IGenericEnumerator<ImapClient$24> d;

		public zb(IGenericEnumerator<ImapClient$24> source, zatx owner, MailQuery query) {
			if (query != null) {
				String template = zbit.a(new byte[]{});

				String text = zar.a(template, new Object[]{zayq$1.g, zayq$1.h});
				com.aspose.email.internal.ai.zft document = new com.aspose.email.internal.ai.zft();

				MemoryStream stream = new MemoryStream();

				com.aspose.email.internal.ai.zle writer;
				try {
					// writes the query into the stream and loads it back
					writer = com.aspose.email.internal.ai.zle.a(stream);
					writer.l(zayq$1.g);
					query.a(writer);
					writer.d();
					writer.b();
					stream.seek(0L, 0);
					document.a(stream);
					writer.a();
				} finally {
					if (stream != null) {
						stream.dispose();
					}

				}

				b = document.p(text);
			}

			a = owner;
			d = source;
		}

		@Override
		public final boolean hasNext() {
			FolderInfo info;
			if (b != null) {
				do {
					info = b();
				} while (info != null && !zaub.a(b, info));
			} else {
				info = b();
			}

			if (info != null) {
				c = info;
				return true;
			}
			return false;
		}

		private FolderInfo b() {
			if (d.hasNext()) {
				ImapClient$24 item = d.next();
				return new FolderInfo(item, a);
			}
			return null;
		}

		public final FolderInfo a() {
			return c;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<FolderInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	private static class ze implements IGenericEnumerable<MessageObject>, IGenericEnumerator {
		private MessageObject a;
		private final int b;
		private final IGenericEnumerator<Long> c;
		private final zatx d;

		public ze(IGenericEnumerator<Long> ids, zatx owner) {
			d = owner;
			b = 6;
			c = ids;
		}

		@Override
		public final boolean hasNext() {
			if (c.hasNext()) {
				MessageObjectPropertiesCollection properties = d.b.a(c.next().longValue(), null);
				// The value depends on d.b(). It is added with type b only when the collection
				// lacks key 873267203, so an existing value is kept.
				int value = (d.b() == 0) ? 265849 : 134777;
				if (!properties.containsKey(873267203L)) {
					properties.addItem(new MessageObjectProperty(873267203L, b, Integer.valueOf(value)));
				}

				MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				zfg subnodes = d.b.g(new zaor$1(c.next().longValue()));
				// When subnodes.a() is zero, the message gets empty attachment and recipient
				// collections.
				if (subnodes.a() != 0L) {
					IGenericEnumerator attachmentIds = d.b.b(subnodes);

					while (attachmentIds.hasNext()) {
						MessageObjectPropertiesCollection attachmentProperties = d.b.a(subnodes, new zaor$1((Long) attachmentIds.next()));
						attachments.addItem(new MessageObjectAttachmentEntity(attachmentProperties));
					}

					IGenericEnumerator recipientRows = d.b.c(subnodes);

					while (recipientRows.hasNext()) {
						MessageObjectPropertiesCollection recipientProperties = d.b.a((ImapClient$24) recipientRows.next());
						// The size before adding is the recipient's index, so the third recipient
						// (size 2) gets zaqe.b(2399141894) and an index property of 2.
						byte[] bytes = zaqe.b(recipients.size() * 3 + 2399141888L);
						recipientProperties.addItem(new MessageObjectProperty(267780354L, b, bytes));
						recipientProperties.addItem(new MessageObjectProperty(805306371L, b, Integer.valueOf(recipients.size())));
						recipients.addItem(new MessageObjectRecipientEntity(recipientProperties));
					}
				}

				a = new MessageObject(properties, recipients, attachments);
				// When zalv.c() holds, one unit is reported for each message built.
				if (zalv.c()) {
					Metered.reportSingleUnit();
				}

				return true;
			} else {
				return false;
			}
		}

		public final MessageObject a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MessageObject> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	private static class zc implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
		private MapiMessage a;
		private final IGenericEnumerator<Long> b;
		private final zatx c;

		public zc(IGenericEnumerator<Long> ids, zatx owner) {
			c = owner;
			b = ids;
		}

		@Override
		public final boolean hasNext() {
			if (b.hasNext()) {
				// Each message is loaded when hasNext() advances, so next() only returns the
				// message already loaded.
				a = c.a(b.next().longValue());
				if (zalv.c()) {
					Metered.reportSingleUnit();
				}

				return true;
			} else {
				return false;
			}
		}

		public final MapiMessage a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	private static class za implements IGenericEnumerable<String>, IGenericEnumerator {
		private String a;
		private final IGenericEnumerator<Long> b;
		private final byte[] c;

		public za(IGenericEnumerator<Long> ids, zatx owner) {
			b = ids;
			// The owner's bytes are fetched once and then used with zaub.a for every id.
			c = zatx.a(owner);
		}

		@Override
		public final boolean hasNext() {
			if (b.hasNext()) {
				// Each id becomes a string by passing zaub.a's result through zh.a.
				a = zh.a(zaub.a(new zaor$1(b.next().longValue()), c));
				return true;
			}
			return false;
		}

		public final String a() {
			return a;
		}

		@Override
		public final void reset() {
			throw new NotSupportedException();
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<String> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}
}
