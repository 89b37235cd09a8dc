/*
 * Enumerates 8-byte entries stored in the leaf blocks of a block tree, and also forwards
 * item-moved events to every handler of the owning multicast delegate. The nested enumerator first
 * walks the tree from a header block to list its leaf block ids, then reads the leaves one after
 * another. Each entry is split into three fields, and next() turns the current entry into a
 * PersonalStorage$4.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class zato extends ItemMovedEventHandler {
	final PersonalStorage$2 a;

	zato(PersonalStorage$2 o) {
		a = o;
	}

	@Override
	public void invoke(Object sender, ItemMovedEventArgs args) {
		// Handlers run in the order of the owner's invocationList with the same sender and args;
		// an exception from one handler stops the ones after it.
		for (Iterator iterator = a.invocationList.iterator(); iterator.hasNext();) {
			ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
			handler.invoke(sender, args);
		}

	}

	// hasNext() reads the next 8-byte entry; next() returns the entry read last
	static class za implements IGenericEnumerator {
		private final zaom a;
		private final zato b;
		// ids of the leaf blocks that hold the entries
		private final IGenericList<Long> c = new List<Long>();
		// leaf block being read
		private byte[] d;
		// index of the next leaf block in c
		private int e;
		// read offset in d
		private int f;
		private final boolean g;
		// parts of the current entry
		private int h;
		private int i;
		private long j;

		za(zato owner, zaom storage, boolean readOnly) {
			a = storage;
			b = owner;
			// c() reads the store through zato.a(b), so b must be assigned before this call.
			c();
			g = readOnly;
		}

		public final PersonalStorage$4 a() {
			byte[] data = a(i);
			return new PersonalStorage$4(b(), data, g);
		}

		/**
		 * The low 16 bits of flags and zaor$1(j).b() pick a kind. Kind 0 returns the low 32 bits
		 * of j as 8 bytes, kinds 1 and 2 load block j, kind 3 reads through a.a at location j, and
		 * kind 4 or j == 0 yields null.
		 */
		private byte[] a(int flags) {
			int kind;
			if (zato.a(flags & 65535)) {
				kind = 0;
			} else if (zato.b(flags & 65535)) {
				kind = ((new zaor$1(j)).b() == 0) ? 1 : 4;
			} else {
				kind = ((new zaor$1(j)).b() == 0) ? 2 : 3;
			}



			switch (kind) {
				case 0:
					return BitConverter.getBytesInt64(j & 4294967295L);
				case 1:
				case 2:
					return (j == 0) ? null : zato.a(b).b(j);
				case 3:
					if (j != 0) {
						zaor$1 location = (new zxl(j)).b();
						return a.a(zato.b(b).d() ? a.d(zato.a(b).a()) : zato.b(b), location);
					}
					break;
			}

			return null;
		}

		private void c() {
			byte[] header = zato.a(b).b(zato.a(b).e());
			zfu reader = new zfu(header);
			a(reader.a(), reader.b() & 255);
			e = 0;
			d();
		}

		// walks the block tree down to its leaves and collects their ids
		private void a(long blockId, int depth) {
			if (depth == 0) {
				c.addItem(blockId);
			} else {
				int offset = 0;
				byte[] data = zato.a(b).b(blockId);
				// A 12-byte block holds a single child id at offset 2; otherwise every 8 bytes is
				// a child id. The mask keeps only the low 16 bits, so 0x0000000100020003 gives id
				// 3.
				if (data.length == 12) {
					a(BitConverter.toUInt64(data, 2) & 65535L & 4294967295L, depth - 1);
				} else {
					for (; offset < data.length; offset += 8) {
						a(BitConverter.toUInt64(data, offset) & 65535L & 4294967295L, depth - 1);
					}
				}

			}
		}

		/**
		 * Returns false when no leaf is left, and d then still holds the previous leaf.
		 */
		private boolean d() {
			if (e < c.size()) {
				d = zato.a(b).b(c.get_Item(e).longValue());
				f = 0;
				++e;
				return true;
			}
			return false;
		}

		@Override
		public final void dispose() {
		}

		@Override
		public final boolean hasNext() {
			if (f >= d.length) {
				if (!d()) {
					return false;
				}
			}
			long entry = BitConverter.toUInt64(d, f);
			// Example: entry 0x0000002A00050001 gives h = 1, i = 5 and j = 42.
			h = (int) (entry & 65535L & 65535L);
			i = (int) ((entry & 4294967295L) >> 16 & 65535L);
			j = entry >> 32 & 4294967295L;
			f += 8;
			return true;
		}

		final long b() {
			return zaub.a(h, i) & 4294967295L;
		}

		@Override
		public final void reset() {
			// Rewinds to the first leaf; h, i and j keep their last values until the next
			// hasNext().
			e = 0;
			d();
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
