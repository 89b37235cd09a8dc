/*
 * Reads and writes the nodes of a message-store database through one NdbDoer, which is held in
 * field a and reached via a(). Reading turns a node's property heap, or the rows of a table, into
 * a MessageObjectPropertiesCollection. Writing creates folders and messages from
 * MapiPropertyCollection values, copies messages together with their attachments and recipients
 * from another zaix, merges changed properties into an existing heap, and rebuilds or deletes
 * tables and folders. Folder tables are reached by combining a type (13, 14, 15 or 16) with the
 * index bits of the folder id. When f() returns a zaxr, read failures go to it instead of being
 * thrown. The mode held in d_3 can cap reads at 50 rows or 3 attachments.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.Q;
import com.belvovio.parser.internal.conversion.U;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.d;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;

import java.util.Iterator;

class zaix implements q {
    /**
     * Every operation goes through this NdbDoer via a(). a(boolean) sets it to null, so any later
     * call that reaches a() fails with a NullPointerException.
     */
    private NdbDoer a;
    /**
     * Table opened lazily by g(zasj, MapiPropertyCollection) and reused for later row additions
     * until r() calls e() on it and clears it.
     */
    private zbhh b_4;
    /**
     * Created on first use by a(MapiPropertyCollection) and released by r().
     */
    private zarw c;
    /**
     * Mode holder read by i(). Because i() casts it to zbmq, any value stored through a(Object)
     * must be a zbmq, or i() throws ClassCastException.
     */
    private Object d_3 = new zbmq();

    /**
     * A null callback selects the two-argument NdbDoer constructor, so no callback is passed on.
     */
    public zaix(e stream, boolean flag, final TraversalExceptionsCallback callback) {
        this.a = callback != null ? new NdbDoer(stream, flag, callback) : new NdbDoer(stream, flag);
    }

    public zaix(e stream, int format, boolean flag) {
        this.a = new NdbDoer(stream, format, flag);
    }

    public final NdbDoer a() {
        return this.a;
    }

    public final int b() {
        return a().a();
    }

    public final int c() {
        return a().b();
    }

    public final long d() {
        return a().d().b().g();
    }

    final Object e() {
        return this.d_3;
    }

    final zaxr f() {
        return a().c();
    }

    final int g() {
        return a().a(4);
    }

    final void a(Object value) {
        this.d_3 = value;
    }

    /**
     * Builds the heap from the entry's two values when an entry is given; otherwise it opens node
     * nodeId directly. Each heap item is converted by the private a(zfz, ...). Items that resolve
     * to no data are left out, so the result can be smaller than the item count.
     */
    public final MessageObjectPropertiesCollection a(long nodeId, zbeg entry) {
        MessageObjectPropertiesCollection messageObjectPropertiesCollection = new MessageObjectPropertiesCollection();
        zaag heap = entry != null ? new zaag(entry.a(), entry.b(), a()) : new zaag(new zasj(nodeId), a());
        long heapId = heap.e();
        zfz context = new zfz(heap, heapId);
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e entries = context.c();
        while (entries.hasNext()) {
            zgb item = (zgb) entries.next();
            // The item's key supplies the property id. Its value bytes supply the type (read at
            // offset 0) and the stored value (read at offset 2). zaxv.a combines id and type into
            // the tag, and the mask keeps the low 32 bits as an unsigned long.
            int propertyId = K.m(item.a().c());
            int propertyType = d.ai((byte[]) item.b(), 0);
            MessageObjectProperty property = a(context, propertyType, d.aj((byte[]) item.b(), 2), ((long) zaxv.a(propertyId, propertyType)) & 4294967295L, entry);
            if (property != null) {
                messageObjectPropertiesCollection.addItem(property);
            }
        }
        return messageObjectPropertiesCollection;
    }

    /**
     * Looks up the entry for nodeId among the subnodes. The 0L id is then unused, because a
     * non-null entry takes precedence in a(long, zbeg).
     */
    public final MessageObjectPropertiesCollection a(zfm subnodes, zasj nodeId) {
        return a(0L, a().b(subnodes, nodeId));
    }

    /**
     * Converts one table row into properties. The switch on value.c() decodes the raw bytes into
     * Integer, Boolean, Long, String or a time value, and passes all other types through as the
     * raw byte array.
     */
    public final MessageObjectPropertiesCollection a(zahl row) {
        MessageObjectPropertiesCollection messageObjectPropertiesCollection = new MessageObjectPropertiesCollection();
        // Every property built from a row gets the same kind, 6.
        int kind = 6;
        for (zaxm value : row) {
            // Columns whose tag has 26610 or 26611 in its low 16 bits are skipped, as are columns
            // with null data.
            if ((value.b() & 65535) != 26610) {
                if ((value.b() & 65535) != 26611) {
                    if (value.d() != null) {
                        // Inside this switch, continue and break end the same way, so every case
                        // adds exactly one property for the row value. Type 30 is decoded with
                        // l.n() and type 31 with l.t().
                        switch ((int) value.c()) {
                            case 2:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, Integer.valueOf(d.al(value.d(), 0))));
                                continue;
                            case 3:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, Integer.valueOf(d.am(value.d(), 0))));
                                continue;
                            case 11:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, Boolean.valueOf(value.d()[0] != 0)));
                                continue;
                            case 20:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, Long.valueOf(d.an(value.d(), 0))));
                                continue;
                            case 30:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, l.n().a(value.d())));
                                continue;
                            case 31:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, l.t().a(value.d())));
                                continue;
                            case 64:
                                long ticks = d.an(value.d(), 0);
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, g.bz(ticks).bAZ()));
                                continue;
                            // Type 258 and any unlisted type keep the raw bytes unchanged.
                            case 258:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, value.d()));
                                break;
                            default:
                                messageObjectPropertiesCollection.addItem(new MessageObjectProperty(value.a(), kind, value.d()));
                                break;
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
        return messageObjectPropertiesCollection;
    }

    public final byte[] a(zfm subnodes) {
        return a().a(subnodes.f());
    }

    /**
     * Reads node nodeId into results[0] and returns true. The call returns false with results[0]
     * set to null when f() reports its condition either before or after the read; in that case
     * nodeId is also passed to f().a so the node is recorded.
     */
    public final boolean a(long nodeId, boolean flag, zaxi.za[] results) {
        zaxi reader = new zaxi(new zasj(nodeId), this.a);
        if (f() == null || !f().a()) {
            results[0] = reader.a(this.a, flag);
            // The condition is checked again after the read, because the read itself can change
            // it. A read that trips the condition is discarded rather than returned.
            if (f() == null || !f().a()) {
                return true;
            }
            f().a(new zasj(nodeId));
            results[0] = null;
            return false;
        }
        f().a(new zasj(nodeId));
        results[0] = null;
        return false;
    }

    /**
     * Same protocol as the node-id overload, but reads nodeId from inside the subnode tree and
     * always passes true as the read flag.
     */
    public final boolean a(zfm subnodes, zasj nodeId, zaxi.za[] results) {
        zaxi reader = new zaxi(subnodes.f(), nodeId, this.a);
        if (f() == null || !f().a()) {
            results[0] = reader.a(this.a, true);
            if (f() == null || !f().a()) {
                return true;
            }
            f().a(nodeId);
            results[0] = null;
            return false;
        }
        f().a(nodeId);
        results[0] = null;
        return false;
    }

    /**
     * Unlike a(long, boolean, results), this overload always returns the enumerator. It records
     * nodeId in f() when the condition holds but still performs the read.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<zaxm> a(long nodeId, boolean flag) {
        zaxi reader = new zaxi(new zasj(nodeId), this.a);
        if (f() != null && f().a()) {
            f().a(new zasj(nodeId));
        }
        return reader.a(this.a, flag);
    }

    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<zaxm> b(zfm subnodes, zasj nodeId) {
        zaxi reader = new zaxi(subnodes.f(), nodeId, this.a);
        if (f() != null && f().a()) {
            f().a(nodeId);
        }
        return reader.a(this.a, true);
    }

    /**
     * Returns the subnode tree of child nodeId found under subnodes.
     */
    public final zfm c(zfm subnodes, zasj nodeId) {
        return a().b(subnodes.f(), nodeId).c();
    }

    /**
     * Scans table 1579 for the first row that has both the name column and column 1711603715,
     * where the name string is accepted by r.a and compares equal by r.g. The id from that row is
     * returned; without the table or a match, the result is null.
     */
    public final zasj h() {
        long tag;
        zbhh table = i(new zasj(1579L));
        if (table != null) {
            // The name column depends on b(): 1703967 when b() returns 0, otherwise 1703966.
            if (b() == 0) {
                tag = 1703967L;
            } else {
                tag = 1703966L;
            }
            com.belvovio.parser.internal.c.a.e.s.collections.generic.e rows = table.a(0, -1, null);
            while (rows.hasNext()) {
                MapiProperty nameProperty = null;
                MapiProperty idProperty = null;
                for (zaxm value : (Iterable<zaxm>) rows.next()) {
                    if (value.a() == tag) {
                        nameProperty = value.e();
                    }
                    if (value.a() == 1711603715L) {
                        idProperty = value.e();
                    }
                }
                if (!(nameProperty == null || idProperty == null)) {
                    String string = nameProperty.getString();
                    if (!r.a(string)) {
                        if (r.g(string, zbno.a(new byte[0])) == 0) {
                            // Masking makes the id unsigned. For example, a stored value of -1
                            // becomes node 4294967295.
                            return new zasj(((long) idProperty.getLong()) & 4294967295L);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens one of the folder's tables and reads up to count rows starting at start. Failures
     * while opening or reading are reported to f() as codes 6 and 7 with kind 1. When f() is null
     * the exception is rethrown instead.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<zahl> a(zasj folderId, int start, int count, int flags) {
        zbhh table = null;
        try {
            zasj tableId;
            // Flag bit 2 selects table type 15. Otherwise a folder id of type 3 selects 16, and
            // anything else selects 14. For example, flags 3 gives 15 whatever the folder type,
            // and flags 0 with a type-3 folder gives 16.
            if ((flags & 2) == 2) {
                tableId = new zasj((short) 15, folderId.c());
            } else if (folderId.b() == 3) {
                tableId = new zasj((short) 16, folderId.c());
            } else {
                tableId = new zasj((short) 14, folderId.c());
            }
            table = i(tableId);
        } catch (RuntimeException e) {
            if (f() == null) {
                throw e;
            }
            f().a(a(6, 1, zbno.a(new byte[0]), e));
        }
        int mode = i();
        // Modes 1 and 0 (when zaia reports 0) cap the rows read at 50.
        int limit = 50;
        // With mode 2, count is used unchanged. For instance, mode 2 with count 200 reads up to
        // 200 rows, while mode 1 reads 50.
        if (!(mode == 1 || (mode == 0 && zaia.a() == 0))) {
            limit = count;
        }
        if (table == null) {
            return null;
        }
        try {
            return table.a(start, limit, (com.belvovio.parser.internal.c.a.e.s.collections.generic.g) null);
        } catch (RuntimeException e2) {
            if (f() == null) {
                throw e2;
            }
            f().a(a(7, 1, zbno.a(new byte[0]), e2));
            return null;
        }
    }

    /**
     * Reads the current mode from the zbmq in d_3. The mode selects the 50-row and
     * three-attachment caps used elsewhere.
     */
    final int i() {
        byte[][] output = new byte[1][];
        int mode = zbmq.a((zbmq) this.d_3, output);
        byte[] data = output[0];
        return mode;
    }

    /**
     * Returns the row ids of the folder's contents table (type 16 for type-3 folders, 14
     * otherwise). Rows are capped at 50 only in the capped modes and only when the table holds
     * more than 50 rows. For example, mode 1 with 30 rows and count 200 passes 200, and with 80
     * rows it passes 50. Errors are not caught here.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<Long> a(zasj folderId, int count) {
        zbhh table = i(folderId.b() == 3 ? new zasj((short) 16, folderId.c()) : new zasj((short) 14, folderId.c()));
        int mode = i();
        return table.a(mode != 1 && (mode != 0 || zaia.a() != 0) || table.a() <= 50 ? count : 50);
    }

    /**
     * Reads every row of the folder's type-13 table, using flags to choose which row types are
     * included. Open and read failures are handled as in a(zasj, int, int, int).
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<zahl> b(zasj folderId, int flags) {
        zbhh table = null;
        try {
            table = i(new zasj((short) 13, folderId.c()));
        } catch (RuntimeException e) {
            if (f() == null) {
                throw e;
            }
            f().a(a(6, 1, zbno.a(new byte[0]), e));
        }
        if (table == null) {
            return null;
        }
        try {
            // Flag bit 1 adds type 2 and flag bit 2 adds type 3. For example, flags 3 asks for
            // both, and flags 0 passes an empty list rather than null.
            com.belvovio.parser.internal.c.a.e.s.collections.generic.g types = new i();
            if ((flags & 1) == 1) {
                types.addItem(Integer.valueOf(2));
            }
            if ((flags & 2) == 2) {
                types.addItem(Integer.valueOf(3));
            }
            return table.a(0, -1, types);
        } catch (RuntimeException e2) {
            if (f() == null) {
                throw e2;
            }
            f().a(a(7, 1, zbno.a(new byte[0]), e2));
            return null;
        }
    }

    /**
     * Wraps a failure for f(). kind becomes the first field of TraversalFailureKind, 0 the second
     * and code the third.
     */
    final TraversalAsposeException a(int code, int kind, String message, Throwable cause) {
        TraversalFailureKind traversalFailureKind = new TraversalFailureKind(kind, 0, code);
        return new TraversalAsposeException(message, traversalFailureKind, cause);
    }

    /**
     * Returns the ids of all rows in subnode table 17. Both an open failure and a read failure are
     * reported with code 6 and kind 3 when f() exists.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<Long> b(zfm subnodes) {
        zbhh table = null;
        try {
            table = a(subnodes.f(), 17);
        } catch (RuntimeException e) {
            if (f() == null) {
                throw e;
            }
            f().a(a(6, 3, zbno.a(new byte[0]), e));
        }
        if (table != null) {
            try {
                return table.a(-1);
            } catch (RuntimeException e2) {
                if (f() != null) {
                    f().a(a(6, 3, zbno.a(new byte[0]), e2));
                } else {
                    throw e2;
                }
            }
        }
        // When the table cannot be used and the error was reported, an empty iterator is returned
        // instead of null.
        return new i().iterator();
    }

    /**
     * Reads all rows of subnode table 18. Failures are reported with kind 4 (code 6 for opening, 7
     * for reading), and an empty iterator is returned afterwards.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.e<zahl> c(zfm subnodes) {
        zbhh table = null;
        try {
            table = a(subnodes.f(), 18);
        } catch (RuntimeException e) {
            if (f() != null) {
                f().a(a(6, 4, zbno.a(new byte[0]), e));
            } else {
                throw e;
            }
        }
        if (table != null) {
            try {
                return table.a(0, -1, (com.belvovio.parser.internal.c.a.e.s.collections.generic.g) null);
            } catch (RuntimeException e2) {
                if (f() != null) {
                    f().a(a(7, 4, zbno.a(new byte[0]), e2));
                } else {
                    throw e2;
                }
            }
        }
        return new i().iterator();
    }

    /**
     * Creates a type-2 folder node under parentId. It then writes its type-13 and type-15 tables
     * from templates 1549 and 1551. The type-14 table comes from template 1550, or is built from
     * the h(long) schema when property 907214879 holds the string from zbno.a.
     */
    public final zasj a(zasj parentId, MapiPropertyCollection mapiPropertyCollection) {
        zasj folderId = a(mapiPropertyCollection, (short) 2, parentId.a());
        a(1549L, (short) 13);
        if (mapiPropertyCollection.containsKey(907214879L) && zbno.a(new byte[0]).equals(mapiPropertyCollection.get_Item(907214879L).getString())) {
            // For the special folder, a().a((short) 14) runs before a().b((short) 14), whose id
            // then receives the 71-column schema from h(long).
            this.a.a((short) 14);
            h(this.a.b((short) 14).a());
        } else {
            a(1550L, (short) 14);
        }
        a(1551L, (short) 15);
        // Records the new folder id and a().d().d() in the caller's collection, so the caller can
        // add the folder's row to its parent's tables.
        mapiPropertyCollection.add(1743912963L, new MapiProperty(1743912963L, d.bv(folderId.a())));
        mapiPropertyCollection.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, ((long) a().d().d()) & 4294967295L));
        return folderId;
    }

    /**
     * Copies message nodeId from another store into this one under parentId, together with its
     * recipients and attachments. The copied properties are returned with the new node id and
     * a().d().d() added.
     */
    public final MapiPropertyCollection a(zaxq source, long nodeId, zasj parentId) {
        NdbDoer doer = source.g().a();
        zaxi reader = new zaxi(new zasj(nodeId), doer);
        MapiPropertyCollection properties = source.a(reader.a(doer, true));
        zfm subnodes = doer.d(new zasj(nodeId));
        MapiRecipientCollection recipients = source.g().d(subnodes);
        // When the source's c() is 1, zaxv.a is applied to the message properties and to every
        // recipient's properties before writing.
        if (source.c() == 1) {
            zaxv.a(properties);
            Iterator it = recipients.iterator();
            while (it.hasNext()) {
                MapiRecipient mapiRecipient = (MapiRecipient) it.next();
                zaxv.a(mapiRecipient.getProperties());
            }
        }
        // Properties pass through zarw (created on first use) before the node is written.
        a(properties);
        i entries = new i<>();
        // Attachment entries must be collected before the recipient table entry is added, because
        // zaxi.a writes them in list order.
        a(subnodes, source.g(), entries);
        a(recipients, entries);
        zasj written = zaxi.a(properties, entries, (short) 4, parentId, this);
        properties.add(1743912963L, new MapiProperty(1743912963L, d.bv(written.a())));
        properties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, ((long) a().d().d()) & 4294967295L));
        return properties;
    }

    /**
     * Writes a new type-4 message node under parentId. It sums the sizes of the properties,
     * attachments, attachment table and recipient table, stores the sum in property 235405315, and
     * returns the new node id.
     */
    public final zasj a(zasj parentId, MapiPropertyCollection mapiPropertyCollection, MapiAttachmentCollection mapiAttachmentCollection, MapiRecipientCollection mapiRecipientCollection) {
        a(mapiPropertyCollection);
        // A placeholder 0 is added first so that get_Item(235405315) can be overwritten once the
        // total is known.
        mapiPropertyCollection.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, 0L));
        int size = zaxv.b(mapiPropertyCollection);
        com.belvovio.parser.internal.c.a.e.s.collections.generic.g entries = new i();
        for (MapiAttachment mapiAttachment : mapiAttachmentCollection) {
            zbeg entry = a(mapiAttachment);
            // An attachment with a non-zero size in its entry adds that size and stores it in the
            // attachment's property 236978179. Otherwise the size of the attachment's properties
            // as computed by zaxv.b is used.
            if (entry.d() != 0) {
                size += entry.d();
                mapiAttachment.getProperties().get_Item(236978179L).a(d.bw(entry.d()));
            } else {
                size += zaxv.b(mapiAttachment.getProperties());
            }
            entries.addItem(entry);
        }
        // Example: message properties 1000, one attachment of 200, an attachment table entry of 50
        // and a recipient table entry of 30 give a total of 1280.
        int total = size + (a(mapiAttachmentCollection, entries) + a(mapiRecipientCollection, entries));
        mapiPropertyCollection.get_Item(235405315L).a(d.bw(total));
        zasj written = zaxi.a(mapiPropertyCollection, entries, (short) 4, parentId, this);
        mapiPropertyCollection.add(1743912963L, new MapiProperty(1743912963L, d.bv(written.a())));
        mapiPropertyCollection.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, ((long) a().d().d()) & 4294967295L));
        return written;
    }

    /**
     * Passes nodeId to a().g, the call b(zasj) also uses for every node it removes.
     */
    public final void a(zasj nodeId) {
        a().g(nodeId);
    }

    /**
     * Removes a folder depth-first. It first recurses into each child id listed in the type-13
     * table, then passes each id from the type-14 table to a().g. Finally it removes the folder
     * node and its tables of types 13, 14 and 15. The recursion depth equals the folder nesting
     * depth.
     */
    public final void b(zasj folderId) {
        zbhh hierarchy = i(new zasj((short) 13, folderId.c()));
        if (hierarchy.a() > 0) {
            com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids = hierarchy.a(-1);
            while (ids.hasNext()) {
                b(new zasj(((Long) ids.next()).longValue()));
            }
        }
        zbhh contents = i(new zasj((short) 14, folderId.c()));
        if (contents.a() > 0) {
            com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids2 = contents.a(-1);
            while (ids2.hasNext()) {
                a().g(new zasj(((Long) ids2.next()).longValue()));
            }
        }
        a().g(folderId);
        a().g(new zasj((short) 13, folderId.c()));
        a().g(new zasj((short) 14, folderId.c()));
        a().g(new zasj((short) 15, folderId.c()));
    }

    /**
     * Opens the heap of nodeId and merges mapiPropertyCollection into it through the private
     * a(MapiPropertyCollection, zfz).
     */
    public final void b(zasj nodeId, MapiPropertyCollection mapiPropertyCollection) {
        zaag heap = new zaag(nodeId, a());
        a(mapiPropertyCollection, new zfz(heap, heap.e()));
    }

    /**
     * The zarw is created and its a() called only once. Later calls reuse the same instance until
     * r() clears it.
     */
    public final void a(MapiPropertyCollection mapiPropertyCollection) {
        if (this.c == null) {
            this.c = new zarw(this);
            this.c.a();
        }
        this.c.a(mapiPropertyCollection);
    }

    /**
     * Adds a row built from mapiPropertyCollection to the folder's type-13 table through g(zasj,
     * ...), and returns the id stored in the row's property 1743912963.
     */
    public final zasj c(zasj folderId, MapiPropertyCollection mapiPropertyCollection) {
        return g(new zasj((short) 13, folderId.c()), mapiPropertyCollection);
    }

    public final zasj d(zasj folderId, MapiPropertyCollection mapiPropertyCollection) {
        return g(new zasj((short) 14, folderId.c()), mapiPropertyCollection);
    }

    /**
     * Adds the row to the type-14 table, then passes the row's id and folderId to a().a.
     */
    public final void e(zasj folderId, MapiPropertyCollection mapiPropertyCollection) {
        a().a(d(folderId, mapiPropertyCollection), folderId);
    }

    public final void f(zasj folderId, MapiPropertyCollection mapiPropertyCollection) {
        a().a(c(folderId, mapiPropertyCollection), folderId);
    }

    /**
     * Opens the folder's type-14 table and then replaces the node with template 1550. f() is
     * called on the table only afterwards.
     */
    public final void c(zasj folderId) {
        zasj tableId = new zasj((short) 14, folderId.c());
        zbhh table = i(tableId);
        a().c(tableId, new zasj(1550L));
        table.f();
    }

    /**
     * Exchanges the contents (type-14) tables of two folders. Each id in the first table is passed
     * to a().a with the second folder, and each id in the second with the first. a().b then swaps
     * the two tables.
     */
    final void a(zasj firstId, zasj secondId) {
        zasj firstTable = new zasj((short) 14, firstId.c());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids = i(firstTable).a(-1);
        while (ids.hasNext()) {
            a().a(new zasj(((Long) ids.next()).longValue()), secondId);
        }
        zasj secondTable = new zasj((short) 14, secondId.c());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids2 = i(secondTable).a(-1);
        while (ids2.hasNext()) {
            a().a(new zasj(((Long) ids2.next()).longValue()), firstId);
        }
        a().b(firstTable, secondTable);
    }

    /**
     * Same exchange as a(zasj, zasj), applied to the hierarchy (type-13) tables.
     */
    final void b(zasj firstId, zasj secondId) {
        zasj firstTable = new zasj((short) 13, firstId.c());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids = i(firstTable).a(-1);
        while (ids.hasNext()) {
            a().a(new zasj(((Long) ids.next()).longValue()), secondId);
        }
        zasj secondTable = new zasj((short) 13, secondId.c());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids2 = i(secondTable).a(-1);
        while (ids2.hasNext()) {
            a().a(new zasj(((Long) ids2.next()).longValue()), firstId);
        }
        a().b(firstTable, secondTable);
    }

    /**
     * Replaces the folder's type-13 table with template 1549, in the same way c(zasj) uses 1550
     * for type 14.
     */
    public final void d(zasj folderId) {
        zasj tableId = new zasj((short) 13, folderId.c());
        zbhh table = i(tableId);
        a().c(tableId, new zasj(1549L));
        table.f();
    }

    /**
     * Rebuilds the type-14 table, applying mapiPropertyCollection to the rows whose id appears in
     * ids.
     */
    public final void a(zasj folderId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<Long> ids, MapiPropertyCollection mapiPropertyCollection) {
        c(new zasj((short) 14, folderId.c()), ids, mapiPropertyCollection);
    }

    public final void b(zasj folderId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<Long> ids, MapiPropertyCollection mapiPropertyCollection) {
        c(new zasj((short) 13, folderId.c()), ids, mapiPropertyCollection);
    }

    public final void a(zasj folderId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zasj> ids) {
        c(new zasj((short) 14, folderId.c()), ids);
    }

    /**
     * Removes the rows listed in ids from the type-13 table. Returns true when the table was reset
     * to its template instead of being rebuilt.
     */
    public final boolean b(zasj folderId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zasj> ids) {
        return c(new zasj((short) 13, folderId.c()), ids);
    }

    public final void j() {
        a().a(new zasj(481L), zfm.e(), zfm.e(), (zasj) null);
    }

    public final void k() {
        // Writes node 8742 with empty subnode lists, then calls o().
        a().a(new zasj(8742L), zfm.e(), zfm.e(), (zasj) null);
        o();
    }

    public final void l() {
        // Node 8743 is written with the single property 1711996931 set to 0, parent 0, and is
        // followed by o().
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        mapiPropertyCollection.add(1711996931L, MapiProperty.createMapiPropertyFromLong(1711996931L, 0L));
        a(mapiPropertyCollection, 8743L, 0L);
        o();
    }

    public final void m() {
        a().a(new zasj(513L), a().a(d.sT(8739)), zfm.e(), (zasj) null);
    }

    /**
     * Writes an empty table with six columns to nodeId. In every schema builder, the first zbhj
     * argument is the column count. Each zbhk gives a tag, a byte offset, a width and a column
     * index, with the tags listed in ascending order.
     */
    public final void a(long nodeId) {
        zbhj schema = new zbhj((byte) 6, 32L, 0L);
        // The first two d() values are the end of the 4- and 8-byte columns (24), and the third is
        // the end of the 1-byte columns (still 24, because there are none). The fourth adds
        // ceil(6/8) = 1 byte, giving 25.
        schema.d()[0] = 24;
        schema.d()[1] = 24;
        schema.d()[2] = 24;
        schema.d()[3] = 25;
        schema.a()[0] = new zbhk(236978179L, 12, (byte) 4, (byte) 3);
        schema.a()[1] = new zbhk(923009055L, 20, (byte) 4, (byte) 5);
        schema.a()[2] = new zbhk(923074563L, 16, (byte) 4, (byte) 4);
        schema.a()[3] = new zbhk(923467779L, 8, (byte) 4, (byte) 2);
        schema.a()[4] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[5] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        a(nodeId, schema);
    }

    public final void b(long nodeId) {
        // 14 columns. The 4-byte columns end at 48, the 1-byte columns at offsets 48 and 49 end at
        // 50, and 50 plus ceil(14/8) = 2 gives 52.
        zbhj schema = new zbhj((byte) 14, 32L, 0L);
        schema.d()[0] = 48;
        schema.d()[1] = 48;
        schema.d()[2] = 50;
        schema.d()[3] = 52;
        schema.a()[0] = new zbhk(202702851L, 24, (byte) 4, (byte) 7);
        schema.a()[1] = new zbhk(235864075L, 48, (byte) 1, (byte) 2);
        schema.a()[2] = new zbhk(267976962L, 32, (byte) 4, (byte) 9);
        schema.a()[3] = new zbhk(268304387L, 36, (byte) 4, (byte) 10);
        schema.a()[4] = new zbhk(268370178L, 16, (byte) 4, (byte) 5);
        schema.a()[5] = new zbhk(805371935L, 20, (byte) 4, (byte) 6);
        schema.a()[6] = new zbhk(805437471L, 8, (byte) 4, (byte) 3);
        schema.a()[7] = new zbhk(805503007L, 12, (byte) 4, (byte) 4);
        schema.a()[8] = new zbhk(806027522L, 28, (byte) 4, (byte) 8);
        schema.a()[9] = new zbhk(956301315L, 40, (byte) 4, (byte) 11);
        schema.a()[10] = new zbhk(973013023L, 44, (byte) 4, (byte) 13);
        schema.a()[11] = new zbhk(977272843L, 49, (byte) 1, (byte) 12);
        schema.a()[12] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[13] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        a(nodeId, schema);
    }

    public final void c(long nodeId) {
        // 19 columns. The widest fixed column ends at 64 + 8 = 72, the 1-byte columns at 72 to 74
        // end at 75, and 75 + ceil(19/8) = 78.
        zbhj schema = new zbhj((byte) 19, 32L, 0L);
        schema.d()[0] = 72;
        schema.d()[1] = 72;
        schema.d()[2] = 75;
        schema.d()[3] = 78;
        schema.a()[0] = new zbhk(1507331L, 28, (byte) 4, (byte) 7);
        schema.a()[1] = new zbhk(1703967L, 20, (byte) 4, (byte) 5);
        schema.a()[2] = new zbhk(3538947L, 60, (byte) 4, (byte) 16);
        schema.a()[3] = new zbhk(3604511L, 36, (byte) 4, (byte) 9);
        schema.a()[4] = new zbhk(4325407L, 32, (byte) 4, (byte) 8);
        schema.a()[5] = new zbhk(5701643L, 72, (byte) 1, (byte) 14);
        schema.a()[6] = new zbhk(5767179L, 73, (byte) 1, (byte) 15);
        schema.a()[7] = new zbhk(235077663L, 56, (byte) 4, (byte) 13);
        schema.a()[8] = new zbhk(235143199L, 52, (byte) 4, (byte) 12);
        schema.a()[9] = new zbhk(235208735L, 12, (byte) 4, (byte) 3);
        schema.a()[10] = new zbhk(235274304L, 40, (byte) 8, (byte) 10);
        schema.a()[11] = new zbhk(235339779L, 24, (byte) 4, (byte) 6);
        schema.a()[12] = new zbhk(235405315L, 48, (byte) 4, (byte) 11);
        schema.a()[13] = new zbhk(236388355L, 16, (byte) 4, (byte) 4);
        schema.a()[14] = new zbhk(237633547L, 74, (byte) 1, (byte) 17);
        schema.a()[15] = new zbhk(805830720L, 64, (byte) 8, (byte) 18);
        schema.a()[16] = new zbhk(1743847427L, 8, (byte) 4, (byte) 2);
        schema.a()[17] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[18] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        a(nodeId, schema);
    }

    public final void d(long nodeId) {
        // 15 columns. The fixed columns end at 56, the single 1-byte column ends at 57, and 57 + 2
        // = 59.
        zbhj schema = new zbhj((byte) 15, 32L, 0L);
        schema.d()[0] = 56;
        schema.d()[1] = 56;
        schema.d()[2] = 57;
        schema.d()[3] = 59;
        schema.a()[0] = new zbhk(1703967L, 12, (byte) 4, (byte) 3);
        schema.a()[1] = new zbhk(235339779L, 16, (byte) 4, (byte) 4);
        schema.a()[2] = new zbhk(236388355L, 8, (byte) 4, (byte) 2);
        schema.a()[3] = new zbhk(805371935L, 20, (byte) 4, (byte) 5);
        schema.a()[4] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[5] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        schema.a()[6] = new zbhk(1744830495L, 44, (byte) 4, (byte) 11);
        schema.a()[7] = new zbhk(1745027083L, 56, (byte) 1, (byte) 12);
        schema.a()[8] = new zbhk(1745162243L, 48, (byte) 4, (byte) 13);
        schema.a()[9] = new zbhk(1747910687L, 52, (byte) 4, (byte) 14);
        schema.a()[10] = new zbhk(1879244803L, 24, (byte) 4, (byte) 6);
        schema.a()[11] = new zbhk(1879310594L, 28, (byte) 4, (byte) 7);
        schema.a()[12] = new zbhk(1879376130L, 32, (byte) 4, (byte) 8);
        schema.a()[13] = new zbhk(1879441439L, 36, (byte) 4, (byte) 9);
        schema.a()[14] = new zbhk(1879506947L, 40, (byte) 4, (byte) 10);
        a(nodeId, schema);
    }

    public final void e(long nodeId) {
        // 28 columns. The fixed columns end at 120, the 1-byte columns at 120 and 121 end at 122,
        // and 122 + ceil(28/8) = 126.
        zbhj schema = new zbhj((byte) 28, 32L, 0L);
        schema.d()[0] = 120;
        schema.d()[1] = 120;
        schema.d()[2] = 122;
        schema.d()[3] = 126;
        schema.a()[0] = new zbhk(1507331L, 20, (byte) 4, (byte) 5);
        schema.a()[1] = new zbhk(1703967L, 12, (byte) 4, (byte) 3);
        schema.a()[2] = new zbhk(3538947L, 60, (byte) 4, (byte) 15);
        schema.a()[3] = new zbhk(3604511L, 28, (byte) 4, (byte) 7);
        schema.a()[4] = new zbhk(3735616L, 40, (byte) 8, (byte) 9);
        schema.a()[5] = new zbhk(4325407L, 24, (byte) 4, (byte) 6);
        schema.a()[6] = new zbhk(5701643L, 120, (byte) 1, (byte) 13);
        schema.a()[7] = new zbhk(5767179L, 121, (byte) 1, (byte) 14);
        schema.a()[8] = new zbhk(7340063L, 68, (byte) 4, (byte) 17);
        schema.a()[9] = new zbhk(7405826L, 72, (byte) 4, (byte) 18);
        schema.a()[10] = new zbhk(235077663L, 56, (byte) 4, (byte) 12);
        schema.a()[11] = new zbhk(235143199L, 52, (byte) 4, (byte) 11);
        schema.a()[12] = new zbhk(235274304L, 32, (byte) 8, (byte) 8);
        schema.a()[13] = new zbhk(235339779L, 16, (byte) 4, (byte) 4);
        schema.a()[14] = new zbhk(235405315L, 48, (byte) 4, (byte) 10);
        schema.a()[15] = new zbhk(236388355L, 8, (byte) 4, (byte) 2);
        schema.a()[16] = new zbhk(238027010L, 92, (byte) 4, (byte) 22);
        schema.a()[17] = new zbhk(238223380L, 96, (byte) 8, (byte) 23);
        schema.a()[18] = new zbhk(238289154L, 104, (byte) 4, (byte) 24);
        schema.a()[19] = new zbhk(238551043L, 116, (byte) 4, (byte) 27);
        schema.a()[20] = new zbhk(238813442L, 112, (byte) 4, (byte) 26);
        schema.a()[21] = new zbhk(238878978L, 108, (byte) 4, (byte) 25);
        schema.a()[22] = new zbhk(278331395L, 64, (byte) 4, (byte) 16);
        schema.a()[23] = new zbhk(805830720L, 84, (byte) 8, (byte) 21);
        schema.a()[24] = new zbhk(806551810L, 76, (byte) 4, (byte) 19);
        schema.a()[25] = new zbhk(1707474947L, 80, (byte) 4, (byte) 20);
        schema.a()[26] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[27] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        a(nodeId, schema);
    }

    public final void f(long nodeId) {
        // 13 columns. The fixed columns end at 52, the 1-byte column ends at 53, and 53 + 2 = 55.
        zbhj schema = new zbhj((byte) 13, 32L, 0L);
        schema.d()[0] = 52;
        schema.d()[1] = 52;
        schema.d()[2] = 53;
        schema.d()[3] = 55;
        schema.a()[0] = new zbhk(238027010L, 20, (byte) 4, (byte) 6);
        schema.a()[1] = new zbhk(238223380L, 24, (byte) 8, (byte) 7);
        schema.a()[2] = new zbhk(238289154L, 32, (byte) 4, (byte) 8);
        schema.a()[3] = new zbhk(238551043L, 36, (byte) 4, (byte) 9);
        schema.a()[4] = new zbhk(805371935L, 8, (byte) 4, (byte) 2);
        schema.a()[5] = new zbhk(906100739L, 12, (byte) 4, (byte) 3);
        schema.a()[6] = new zbhk(906166275L, 16, (byte) 4, (byte) 4);
        schema.a()[7] = new zbhk(906625035L, 52, (byte) 1, (byte) 5);
        schema.a()[8] = new zbhk(907214879L, 40, (byte) 4, (byte) 10);
        schema.a()[9] = new zbhk(1714749443L, 44, (byte) 4, (byte) 11);
        schema.a()[10] = new zbhk(1714814979L, 48, (byte) 4, (byte) 12);
        schema.a()[11] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[12] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        a(nodeId, schema);
    }

    /**
     * Writes table 1579 with four columns, including the name column read by h() and column
     * 1711603715. With a parent, the table has four rows and three extra strings; without one, it
     * has a single row.
     */
    public final void a(zasj parentId, boolean flag) {
        zasj tableId = new zasj(1579L);
        zbhj schema = new zbhj((byte) 4, 32L, 128L);
        schema.d()[0] = 16;
        schema.d()[1] = 16;
        schema.d()[2] = 16;
        schema.d()[3] = 17;
        schema.a()[0] = new zbhk(1703967L, 12, (byte) 4, (byte) 3);
        schema.a()[1] = new zbhk(1711603715L, 8, (byte) 4, (byte) 2);
        schema.a()[2] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[3] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        // The header item is written first, before the schema, row index and row data, and the
        // builder emits items in that order.
        zga header = new zga(96L, (byte) 0, (byte) 4, (byte) 4);
        // Each row is given an index entry: key Q.rq(row + 1) mapped to d.sT(row).
        int rowCount = parentId != null ? 4 : 1;
        a_2 rowIndex = new a_2<>();
        for (int row = 0; row < rowCount; row++) {
            rowIndex.addItem(Q.rq(row + 1), d.sT(row));
        }
        zfz.za rowMatrix = new zfz.za(8, rowIndex);
        long[][] rows = parentId == null ? new long[][]{} : new long[][]{};
        // rowData holds rowCount rows of 17 bytes, the row width given by schema.d()[3]. That is
        // 17 bytes for one row and 68 for four.
        byte[] rowData = parentId == null ? new byte[17] : new byte[68];
        int offset = 0;
        for (long[] columns : rows) {
            for (long value : columns) {
                G.a(b.bG(d.bv(value)), 0, b.bG(rowData), offset, 4);
                offset += 4;
            }
            // Each row ends with one byte set to -16 after its 4-byte values.
            rowData[offset] = -16;
            offset++;
        }
        zaai allocation = new zaai(64L, 124, 12);
        zaak pageMap = new zaak(0, 0);
        pageMap.a()[0] = allocation.c();
        zaag.za builder = new zaag.za(zfm.e(), 0, allocation, pageMap, new i<>());
        builder.b(header.f());
        builder.b(schema.f());
        builder.b(rowMatrix.a((byte) 4, (byte) 0));
        builder.b(rowData);
        // With a parent, three l.t()-encoded strings from zbno.a follow the row data.
        if (parentId != null) {
            builder.b(l.t().c(zbno.a(new byte[0])));
            builder.b(l.t().c(zbno.a(new byte[0])));
            builder.b(l.t().c(zbno.a(new byte[0])));
        }
        // Unlike the schema builders, this write passes flag to a().a along with the table id.
        a().a(builder.a(false), tableId, null, zfm.e(), flag);
    }

    /**
     * Writes mapiPropertyCollection to nodeId under parentId, with false as the final flag.
     * a(MapiPropertyCollection, zasj) uses true instead.
     */
    public final void a(MapiPropertyCollection mapiPropertyCollection, long nodeId, long parentId) {
        zaxi.a(mapiPropertyCollection, new zasj(nodeId), new zasj(parentId), this, false);
    }

    public final zasj a(MapiPropertyCollection mapiPropertyCollection, short type, long parentId) {
        return zaxi.a(mapiPropertyCollection, null, type, new zasj(parentId), this);
    }

    /**
     * Writes a MapiMessage as a new type-4 node without a parent and returns its entry. The
     * entry's size is set to the message's own f() value.
     */
    public final zbeg a(MapiMessage mapiMessage, boolean dropNamed) {
        // When isStoreUnicodeOk() is false, the message returned by d() is written instead.
        MapiMessage source = mapiMessage.isStoreUnicodeOk() ? mapiMessage : mapiMessage.d();
        MapiPropertyCollection properties = zaxv.a(source);
        if (dropNamed) {
            // Named properties are gathered first and removed in a second loop, so the collection
            // is not changed while its values are being iterated.
            i named = new i<>();
            for (MapiProperty mapiProperty : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) properties.getValues()) {
                if (mapiProperty.isNamed()) {
                    named.addItem(mapiProperty);
                }
            }
            Iterator it = named.iterator();
            while (it.hasNext()) {
                properties.remove(((MapiProperty) it.next()).getTag());
            }
        } else {
            // When named properties are kept, they are passed through the zarw in c.
            c.a(properties);
        }
        properties.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, 0L));
        // All attachment entries are created before the attachment table entry and the recipient
        // table entry are appended.
        com.belvovio.parser.internal.c.a.e.s.collections.generic.g entries = new i(source.getAttachments().size());
        Iterator it2 = source.getAttachments().iterator();
        while (it2.hasNext()) {
            entries.addItem(a((MapiAttachment) it2.next()));
        }
        a(source.getAttachments(), entries);
        a(source.getRecipients(), entries);
        long size = source.f();
        properties.get_Item(235405315L).a(d.bw(size));
        zbeg written = zaxi.a(properties, entries, (short) 4, this);
        // Casting to int keeps only the low 32 bits of the long size.
        written.a((int) size);
        return written;
    }

    /**
     * Fills node targetId with the given rows, using table tableId as the template.
     */
    public final void a(long tableId, long targetId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<MapiPropertyCollection> rows) {
        a().a(new zasj(targetId), i(new zasj(tableId)).a(rows), zfm.e(), (zasj) null);
    }

    public final void a(long tableId, short type, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<MapiPropertyCollection> rows) {
        // a().a(type) runs first. The id that a().b(type) then returns becomes the target table.
        a().a(type);
        a(tableId, a().b(type).a(), rows);
    }

    /**
     * Replaces the properties of nodeId. A null or empty collection throws before anything is
     * changed.
     */
    public final void a(MapiPropertyCollection mapiPropertyCollection, zasj nodeId) {
        if (mapiPropertyCollection == null || mapiPropertyCollection.size() == 0) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[0]), zbno.a(new byte[0]));
        }
        zfm subnodes = a().d(nodeId);
        // An existing subnode tree is passed to a().e before the node is rewritten.
        if (!subnodes.d()) {
            a().e(subnodes);
        }
        zaxi.a(mapiPropertyCollection, nodeId, new zasj(0L), this, true);
    }

    /**
     * Returns the type-4 nodes under nodeId, and f(zasj) the type-2 nodes.
     */
    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.d<zasj> e(zasj nodeId) {
        return a().a(nodeId, (short) 4);
    }

    public final com.belvovio.parser.internal.c.a.e.s.collections.generic.d<zasj> f(zasj nodeId) {
        return a().a(nodeId, (short) 2);
    }

    public final void n() {
        a().e();
    }

    public final void o() {
        a().f();
    }

    public final long p() {
        return a().d().d();
    }

    public final zfm g(zasj nodeId) {
        return a().d(nodeId);
    }

    public final void a(long first, long second) {
        a().a(first, second, 0L, 0L);
    }

    public final void a(long nodeId, short type) {
        a().a(type, 0L, 0L, nodeId);
    }

    public final zasj g(long nodeId) {
        return a().e(new zasj(nodeId));
    }

    public final zfm h(zasj nodeId) {
        return this.a.d(nodeId);
    }

    /**
     * zata.a runs on the stream with the zbno.a string before the stream is passed to a().a.
     */
    public final void a(e stream) {
        zata.a(stream, zbno.a(new byte[0]));
        a().a(stream);
    }

    public final void q() {
        a().g();
    }

    /**
     * Releases the cached table and the zarw. The next g(zasj, ...) then opens a fresh table, and
     * the next a(MapiPropertyCollection) builds a new zarw.
     */
    public final void r() {
        if (this.b_4 != null) {
            this.b_4.e();
            this.b_4 = null;
        }
        if (this.c != null) {
            this.c.b();
            this.c = null;
        }
    }

    /**
     * Opens the table stored in subnode index. Returns null when the subnode tree has no entry for
     * that index.
     */
    private zbhh a(zfm subnodes, int index) {
        zbeg entry = a().a(subnodes, index);
        if (entry == null) {
            return null;
        }
        return new zbhh(new zaag(entry.a(), entry.b(), a()), entry.c(), this);
    }

    /**
     * Opens node nodeId's heap together with its subnode tree as a table. Callers of this method
     * do not catch a null result.
     */
    final zbhh i(zasj nodeId) {
        zaag heap = new zaag(nodeId, a());
        return new zbhh(heap, a().d(nodeId), this);
    }

    /**
     * Merges new properties into the heap in context and rewrites the node. Stored properties are
     * replaced when a new value exists and kept otherwise, and new-only properties are appended. A
     * running size difference is added to property 235405315.
     */
    private void a(MapiPropertyCollection mapiPropertyCollection, zfz context) {
        // blocks lists the node's existing value blocks. Replaced blocks are moved out of this
        // list, and what remains is written back.
        com.belvovio.parser.internal.c.a.e.s.collections.generic.g blocks = a().b(context.b().a());
        zfm subnodes = a().d(context.b().a());
        // An existing subnode tree is passed to a().f before the rewrite begins.
        if (!subnodes.d()) {
            a().f(subnodes);
        }
        i released = new i<>();
        int sizeDelta = 0;
        MapiPropertyCollection merged = new MapiPropertyCollection();
        new MapiPropertyCollection();
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e entries = context.c();
        while (entries.hasNext()) {
            byte[] data;
            MapiProperty mapiProperty;
            zgb item = (zgb) entries.next();
            int propertyId = K.m(item.a().c());
            int propertyType = d.ai((byte[]) item.b(), 0);
            long value = d.aj((byte[]) item.b(), 2);
            long tag = ((long) zaxv.a(propertyId, propertyType)) & 4294967295L;
            if (mapiPropertyCollection.containsKey(tag)) {
                // For types 4126, 4127 and 4354 that have multi-value entries, the entries are
                // re-encoded into the property data. Whether or not the encoding succeeds, control
                // reaches the default break.
                switch (mapiPropertyCollection.get_Item(tag).getDataType()) {
                    case 4126:
                    case 4127:
                    case 4354:
                        if (!(mapiPropertyCollection.get_Item(tag).getMVEntries() == null || mapiPropertyCollection.get_Item(tag).getMVEntries().size() == 0)) {
                            data = zaxv.a(mapiPropertyCollection.get_Item(tag).getMVEntries(), mapiPropertyCollection.get_Item(tag).getDataType());
                            if (data != null) {
                                mapiPropertyCollection.get_Item(tag).a(data);
                                break;
                            }
                        }
                    default:
                        break;
                }
                merged.add(tag, mapiPropertyCollection.get_Item(tag));
                // Values stored inline, according to zaxi.a, change no size. An id with type 31
                // points to a separate block.
                if (!zaxi.a(65535 & propertyType)) {
                    zasj valueId = new zasj(value);
                    if (valueId.b() == 31) {
                        zbeg match = null;
                        for (zbeg block : (com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zbeg>) blocks) {
                            if (block.a().a() == valueId.a()) {
                                // For example, a new value of 300 bytes replacing a 200-byte block
                                // adds 100 to sizeDelta.
                                sizeDelta += mapiPropertyCollection.get_Item(tag).getData().length - block.d();
                                match = block;
                                break;
                            }
                        }
                        released.addItem(match);
                        blocks.removeItem(match);
                    } else if (!zaxi.b(65535 & propertyType)) {
                        data = context.b().a(value);
                        sizeDelta += zata.a(mapiPropertyCollection.get_Item(tag).getData()) - zata.a(data);
                    }
                }
            } else {
                // For properties not being replaced, the stored value is recovered. Inline types
                // keep the 4-byte value itself, zaxi.b types and ids of type 0 read the heap, and
                // ids of type 31 keep the block id bytes. Any other id is dropped.
                data = null;
                if (zaxi.a(65535 & propertyType)) {
                    data = d.bw(4294967295L & value);
                } else if (zaxi.b(65535 & propertyType)) {
                    data = context.b().a(value);
                } else {
                    zasj valueId = new zasj(value);
                    if (valueId.b() == 31) {
                        data = d.bv(valueId.a());
                    } else if (valueId.b() == 0) {
                        data = context.b().a(value);
                    }
                }
                if (data != null) {
                    mapiProperty = new MapiProperty(tag, new byte[0]);
                    mapiProperty.a(data);
                    merged.add(tag, mapiProperty);
                }
            }
        }
        // Properties that were not stored before are appended, and each adds its p() to sizeDelta.
        for (MapiProperty mapiProperty2 : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) mapiPropertyCollection.getValues()) {
            if (!merged.containsKey(mapiProperty2.getTag())) {
                merged.add(mapiProperty2.getTag(), mapiProperty2);
                sizeDelta += mapiProperty2.p();
            }
        }
        // Example: a stored size of 1000 with sizeDelta 120 is rewritten as 1120. Without property
        // 235405315 in the merge, the size is left untouched.
        if (merged.containsKey(235405315L)) {
            long size = merged.get_Item(235405315L).getInt32();
            merged.get_Item(235405315L).a(d.bw(size + sizeDelta));
        }
        zaag heap = zaxi.a(merged, blocks, this);
        zfm blockList = zfm.e();
        // Blocks that were not replaced are written as a new block list. With none left, the empty
        // list from zfm.e() is used.
        if (blocks.size() != 0) {
            blockList = a().a(blocks, null);
        }
        zfm heapBlocks = heap.c();
        a().a(context.b().a(), heapBlocks, blockList);
        // Replaced blocks are passed to a().a only after the node has been rewritten with its new
        // heap and block list.
        for (zbeg block : (i<zbeg>) released) {
            a().a(block);
        }
    }

    /**
     * Resolves one heap item to bytes through context.a and converts them by type, as in the row
     * overload. Returns null when no data is found.
     */
    private MessageObjectProperty a(zfz context, int type, long value, long tag, zbeg entry) {
        int kind = 6;
        byte[] data = context.a(a(), type, value, entry);
        if (data == null) {
            return null;
        }
        switch (type) {
            case 2:
                return new MessageObjectProperty(tag, kind, Integer.valueOf(d.al(data, 0)));
            case 3:
                return new MessageObjectProperty(tag, kind, Integer.valueOf(d.am(data, 0)));
            case 11:
                return new MessageObjectProperty(tag, kind, Boolean.valueOf(data[0] != 0));
            case 20:
                return new MessageObjectProperty(tag, kind, Long.valueOf(d.an(data, 0)));
            case 30:
                // Type 30 with tag 3604510, and type 31 with tag 3604511, first pass through
                // zaxv.a with b() before decoding.
                if (tag == 3604510L) {
                    return new MessageObjectProperty(tag, kind, a(data, false));
                }
                return new MessageObjectProperty(tag, kind, l.n().a(data));
            case 31:
                if (tag == 3604511L) {
                    return new MessageObjectProperty(tag, kind, a(data, true));
                }
                return new MessageObjectProperty(tag, kind, l.t().a(data));
            case 64:
                return new MessageObjectProperty(tag, kind, g.bz(d.an(data, 0)).bAZ());
            case 258:
                return new MessageObjectProperty(tag, kind, data);
            default:
                return new MessageObjectProperty(tag, kind, data);
        }
    }

    /**
     * Decodes with l.t() when unicode is true and with l.n() otherwise.
     */
    private String a(byte[] data, boolean unicode) {
        byte[] converted = zaxv.a(data, b());
        return unicode ? l.t().a(converted) : l.n().a(converted);
    }

    /**
     * Rebuilds table tableId row by row into a new table with the same schema. Rows whose id is in
     * ids receive mapiPropertyCollection; the others are copied unchanged. The new table's e()
     * runs before the old table's f().
     */
    private void c(zasj tableId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<Long> ids, MapiPropertyCollection mapiPropertyCollection) {
        zbhh source = i(tableId);
        zbhh target = a(tableId, source.b());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e rows = source.a(0, -1, null);
        while (rows.hasNext()) {
            zahl row = (zahl) rows.next();
            boolean found = false;
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                // Each row id is compared against every entry of ids, so the work grows with rows
                // times ids.
                if (row.b() == ((long) ((Long) it.next()).longValue())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                target.a(target.a(source, row.a(), mapiPropertyCollection));
            } else {
                target.a(target.a(source, row.a()));
            }
        }
        target.e();
        source.f();
    }

    /**
     * Deletes the rows listed in ids from table tableId. Returns true when the table was reset to
     * its template instead of being rebuilt.
     */
    private boolean c(zasj tableId, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zasj> ids) {
        long templateId;
        zbhh source = i(tableId);
        // A row count equal to ids.size() resets the whole table to template 1550 (type 14) or
        // 1549 (any other type) without comparing individual ids.
        if (source.a() == ids.size()) {
            if (tableId.b() == 14) {
                templateId = 1550L;
            } else {
                templateId = 1549L;
            }
            a().c(tableId, new zasj(templateId));
            source.f();
            return true;
        }
        // Otherwise only the rows not found in ids are copied into a rebuilt table.
        zbhh target = a(tableId, source.b());
        com.belvovio.parser.internal.c.a.e.s.collections.generic.e rows = source.a(0, -1, null);
        while (rows.hasNext()) {
            boolean found = false;
            zahl row = (zahl) rows.next();
            for (zasj id : ids) {
                if (row.b() == id.a()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                target.a(target.a(source, row.a()));
            }
        }
        target.e();
        source.f();
        return false;
    }

    /**
     * The first call opens tableId and calls d() on it. Later calls reuse that cached table
     * whatever tableId they pass, until r() clears it.
     */
    private zasj g(zasj tableId, MapiPropertyCollection mapiPropertyCollection) {
        if (this.b_4 == null) {
            this.b_4 = i(tableId);
            this.b_4.d();
        }
        this.b_4.a(this.b_4.a(mapiPropertyCollection));
        // The returned id comes from property 1743912963 of the added row, masked to 32 bits
        // without sign. The collection must contain that property.
        return new zasj(((long) mapiPropertyCollection.get_Item(1743912963L).getInt32()) & 4294967295L);
    }

    /**
     * Writes one attachment-table row per attachment, using the template table 1649. When an entry
     * is produced, it is added to entries and its size is returned; otherwise the result is 0.
     */
    private int a(MapiAttachmentCollection mapiAttachmentCollection, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zbeg> entries) {
        if (mapiAttachmentCollection.size() != 0) {
            zbhh table = i(new zasj(1649L));
            com.belvovio.parser.internal.c.a.e.s.collections.generic.g rows = new i();
            Iterator it = mapiAttachmentCollection.iterator();
            while (it.hasNext()) {
                rows.addItem(((MapiAttachment) it.next()).getProperties());
            }
            zbeg entry = table.a(rows, entries);
            if (entry != null) {
                entries.addItem(entry);
                return entry.d();
            }
        }
        return 0;
    }

    /**
     * Same as the attachment-collection overload, for rows that are already collected. Note that
     * the table opened for 1649 is not closed here.
     */
    private int a(com.belvovio.parser.internal.c.a.e.s.collections.generic.g<MapiPropertyCollection> rows, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zbeg> entries) {
        zbeg entry = i(new zasj(1649L)).a(rows, entries);
        if (entry == null) {
            return 0;
        }
        entries.addItem(entry);
        return entry.d();
    }

    /**
     * Copies an attachment's properties into a new collection and writes them as a type-5 node.
     * Embedded objects are re-encoded along the way, and empty values are padded.
     */
    private zbeg a(MapiAttachment mapiAttachment) {
        MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
        mapiAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, mapiAttachment.getProperties().containsKey(236978179L) ? (long) mapiAttachment.d() : (long) (mapiAttachment.d() + 4)));
        if (mapiAttachment.getProperties().containsKey(236978179L)) {
            mapiAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, (long) mapiAttachment.d()));
        }
        for (MapiProperty mapiProperty : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) mapiAttachment.getProperties().getValues()) {
            MapiProperty copy;
            // Object properties are rebuilt as MapiObjectProperty: their inner properties and
            // their OLE format are copied across.
            if (mapiProperty instanceof MapiObjectProperty) {
                MapiObjectProperty objectProperty = com.belvovio.parser.internal.c.a.e.i.ht.b.a(mapiProperty, MapiObjectProperty.class);
                copy = new MapiObjectProperty(mapiProperty.getTag());
                // An embedded message is serialised by mapiAttachment.b into a buffer, and the
                // buffer becomes the data.
                if (objectProperty.isOutlookMessage()) {
                    com.belvovio.parser.internal.c.a.e.s.io.d buffer = new com.belvovio.parser.internal.c.a.e.s.io.d();
                    mapiAttachment.b(buffer);
                    copy.b(buffer.toArray());
                } else if (!a(mapiProperty.getData())) {
                    copy.a(mapiProperty.getData());
                }
                for (MapiProperty inner : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) objectProperty.getProperties().getValues()) {
                    ((MapiObjectProperty) copy).getProperties().add(inner.getTag(), inner);
                }
                ((MapiObjectProperty) copy).a(objectProperty.getOleDocumentFormat());
            } else {
                // Empty values, except for tag 922812674, are replaced by a single zero byte.
                if (mapiProperty.getData().length == 0 && mapiProperty.getTag() != 922812674L) {
                    mapiProperty.a(new byte[1]);
                }
                copy = new MapiProperty(mapiProperty.getTag(), mapiProperty.getData());
            }
            copy.a(mapiProperty.getMVEntries());
            mapiPropertyCollection.add(copy.getTag(), copy);
        }
        return zaxi.a(mapiPropertyCollection, null, (short) 5, this);
    }

    /**
     * Returns true when data is null or empty, cannot be opened as storage, lists no entries, or
     * has at most one entry that is not a zero-length stream. Example: three entries with two of
     * zero length gives 3 - 2 = 1, so the result is true.
     */
    private boolean a(byte[] data) {
        if (data == null || data.length == 0) {
            return true;
        }
        com.belvovio.parser.internal.c.a.e.s.io.d stream = new com.belvovio.parser.internal.c.a.e.s.io.d(data);
        try {
            zvh storage;
            try {
                storage = new zvh(stream);
            } catch (RuntimeException e) {
                return true;
            }
            if (storage.a() == null || storage.a().size() == 0) {
                return true;
            }
            int emptyCount = 0;
            for (Object item : storage.a().getValues()) {
                com.belvovio.parser.internal.c.a.e.s.io.d itemStream = com.belvovio.parser.internal.c.a.e.i.ht.b.a(item, com.belvovio.parser.internal.c.a.e.s.io.d.class);
                // Entries whose itemStream is null are not counted as empty.
                if (itemStream != null && itemStream.getLength() == 0L) {
                    emptyCount++;
                }
            }
            return storage.a().size() - emptyCount <= 1;
        } finally {
            // The stream is disposed on every path, including the early returns.
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Writes the recipient table from template 1682. Returns its entry size, or 0 when there are
     * no recipients or no entry.
     */
    private int a(MapiRecipientCollection mapiRecipientCollection, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zbeg> entries) {
        if (mapiRecipientCollection.size() != 0) {
            zbeg entry = i(new zasj(1682L)).a(mapiRecipientCollection);
            if (entry != null) {
                entries.addItem(entry);
                return entry.d();
            }
        }
        return 0;
    }

    /**
     * Copies the embedded object whose node id is read from the start of data. A type-4 id is
     * copied as a full message with its recipients and attachments, which may recurse further. Any
     * other id is copied as raw bytes into a new type-9 block.
     */
    private zbeg a(zaix source, zfm subnodes, byte[] data) {
        zbeg entry;
        zasj nodeId = new zasj(d.aj(data, 0));
        if (nodeId.b() == 4) {
            zaxi reader = new zaxi(subnodes, nodeId, source.a);
            MapiRecipientCollection recipients = source.d(reader.a());
            MapiPropertyCollection properties = reader.a(source.a);
            if (source.b() == 1) {
                zaxv.a(properties);
                Iterator it = recipients.iterator();
                while (it.hasNext()) {
                    MapiRecipient mapiRecipient = (MapiRecipient) it.next();
                    zaxv.a(mapiRecipient.getProperties());
                }
            }
            i entries = new i<>();
            a(reader.a(), source, entries);
            a(recipients, entries);
            entry = zaxi.a(properties, entries, (short) 4, this);
        } else {
            byte[] content = source.a(subnodes);
            zfm blocks = a().a(content);
            zasj blockId = a().b((short) 9);
            a().a((short) 9);
            // A raw copy records 0 as its third value and b() as its fourth.
            entry = new zbeg(blockId.a(), blocks.b(), 0L, b());
        }
        return entry;
    }

    /**
     * Reads recipients from subnode table 18. Columns 26610 and 26611 and null values are skipped.
     * An empty subnode tree gives an empty collection.
     */
    private MapiRecipientCollection d(zfm subnodes) {
        MapiRecipientCollection mapiRecipientCollection = new MapiRecipientCollection();
        if (subnodes.a() != 0L) {
            com.belvovio.parser.internal.c.a.e.s.collections.generic.e rows = c(subnodes);
            while (rows.hasNext()) {
                MapiRecipient mapiRecipient = new MapiRecipient();
                for (zaxm value : (zahl) rows.next()) {
                    if ((value.b() & 65535) != 26610) {
                        if ((value.b() & 65535) != 26611) {
                            if (value.d() != null) {
                                mapiRecipient.setProperty(value.a(zaxv.a(value.a()), 6L));
                            }
                        }
                    }
                }
                // Each recipient gets a value derived from its position. For example, the third
                // recipient (size 2) uses 2399141888 + 6 = 2399141894, and property 805306371 is
                // set to 2.
                mapiRecipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, zaty.b(mapiRecipientCollection.size() * 3 + 2399141888L)));
                mapiRecipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, mapiRecipientCollection.size(), 0L));
                mapiRecipientCollection.addMapiRecipient(mapiRecipient);
            }
        }
        return mapiRecipientCollection;
    }

    /**
     * Copies every attachment listed in the source's subnode table 17. Each one becomes a type-5
     * entry, and its properties are collected into pending so that the attachment table can be
     * written at the end.
     */
    private void a(zfm subnodes, zaix source, com.belvovio.parser.internal.c.a.e.s.collections.generic.g<zbeg> entries) {
        com.belvovio.parser.internal.c.a.e.s.collections.generic.g pending = new i();
        if (subnodes.a() != 0L) {
            com.belvovio.parser.internal.c.a.e.s.collections.generic.e ids = source.b(subnodes);
            while (ids.hasNext()) {
                Long id = (Long) ids.next();
                zaxi reader = new zaxi(subnodes, new zasj(id.longValue()), source.a);
                com.belvovio.parser.internal.c.a.e.s.collections.generic.g nested = new i();
                MapiPropertyCollection properties = reader.a(source.a);
                if (source.b() == 1) {
                    zaxv.a(properties);
                }
                for (MapiProperty mapiProperty : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) properties.getValues()) {
                    // Properties of type 13 point to embedded objects. Each is copied first, and
                    // the first 4 bytes of the property data are overwritten with the new node id,
                    // so the written attachment refers to the copy.
                    if (mapiProperty.getDataType() == 13) {
                        zbeg written = a(source, reader.a(), mapiProperty.getData());
                        G.a(b.bG(d.bv(written.a().a())), 0, b.bG(mapiProperty.getData()), 0, 4);
                        nested.addItem(written);
                    }
                }
                entries.addItem(zaxi.a(properties, nested, (short) 5, this));
                pending.addItem(properties);
                // With modes 1 and 0 (when zaia reports 0) only three attachments are read.
                if (pending.size() == 3) {
                    int mode = i();
                    if (mode != 1 && (mode != 0 || zaia.a() != 0)) {
                        // Other modes keep reading. The check runs only when exactly three
                        // attachments are pending, so no later count triggers it.
                        continue;
                    }
                    break;
                }
            }
        }
        // The attachment table is written only when at least one attachment was copied.
        if (pending.size() != 0) {
            a(pending, entries);
        }
    }

    /**
     * Schema with 71 columns for the type-14 table of the folder that a(zasj,
     * MapiPropertyCollection) treats specially. The fixed columns end at 296, the 1-byte columns
     * at 296 to 305 end at 306, and 306 + ceil(71/8) = 315.
     */
    private void h(long nodeId) {
        zbhj schema = new zbhj((byte) 71, 32L, 0L);
        schema.d()[0] = 296;
        schema.d()[1] = 296;
        schema.d()[2] = 306;
        schema.d()[3] = 315;
        schema.a()[0] = new zbhk(1507331L, 20, (byte) 4, (byte) 5);
        schema.a()[1] = new zbhk(1703967L, 12, (byte) 4, (byte) 3);
        schema.a()[2] = new zbhk(3145792L, 276, (byte) 8, (byte) 65);
        schema.a()[3] = new zbhk(3538947L, 60, (byte) 4, (byte) 15);
        schema.a()[4] = new zbhk(3604511L, 28, (byte) 4, (byte) 7);
        schema.a()[5] = new zbhk(3735616L, 40, (byte) 8, (byte) 9);
        schema.a()[6] = new zbhk(4325407L, 24, (byte) 4, (byte) 6);
        schema.a()[7] = new zbhk(5701643L, 296, (byte) 1, (byte) 13);
        schema.a()[8] = new zbhk(5767179L, 297, (byte) 1, (byte) 14);
        schema.a()[9] = new zbhk(6488075L, 303, (byte) 1, (byte) 64);
        schema.a()[10] = new zbhk(7340063L, 68, (byte) 4, (byte) 17);
        schema.a()[11] = new zbhk(7405826L, 72, (byte) 4, (byte) 18);
        schema.a()[12] = new zbhk(235077663L, 56, (byte) 4, (byte) 12);
        schema.a()[13] = new zbhk(235143199L, 52, (byte) 4, (byte) 11);
        schema.a()[14] = new zbhk(235274304L, 32, (byte) 8, (byte) 8);
        schema.a()[15] = new zbhk(235339779L, 16, (byte) 4, (byte) 4);
        schema.a()[16] = new zbhk(235405315L, 48, (byte) 4, (byte) 10);
        schema.a()[17] = new zbhk(236388355L, 8, (byte) 4, (byte) 2);
        schema.a()[18] = new zbhk(237699075L, 248, (byte) 4, (byte) 56);
        schema.a()[19] = new zbhk(238027010L, 92, (byte) 4, (byte) 22);
        schema.a()[20] = new zbhk(238223380L, 96, (byte) 8, (byte) 23);
        schema.a()[21] = new zbhk(238289154L, 104, (byte) 4, (byte) 24);
        schema.a()[22] = new zbhk(238551043L, 116, (byte) 4, (byte) 27);
        schema.a()[23] = new zbhk(238813442L, 112, (byte) 4, (byte) 26);
        schema.a()[24] = new zbhk(238878978L, 108, (byte) 4, (byte) 25);
        schema.a()[25] = new zbhk(245497859L, 260, (byte) 4, (byte) 59);
        schema.a()[26] = new zbhk(271908895L, 208, (byte) 4, (byte) 48);
        schema.a()[27] = new zbhk(276824067L, 132, (byte) 4, (byte) 31);
        schema.a()[28] = new zbhk(277872643L, 244, (byte) 4, (byte) 55);
        schema.a()[29] = new zbhk(278200323L, 240, (byte) 4, (byte) 54);
        schema.a()[30] = new zbhk(278331395L, 64, (byte) 4, (byte) 16);
        schema.a()[31] = new zbhk(805765184L, 152, (byte) 8, (byte) 36);
        schema.a()[32] = new zbhk(805830720L, 84, (byte) 8, (byte) 21);
        schema.a()[33] = new zbhk(806027522L, 204, (byte) 4, (byte) 47);
        schema.a()[34] = new zbhk(806551810L, 76, (byte) 4, (byte) 19);
        schema.a()[35] = new zbhk(906100739L, 120, (byte) 4, (byte) 28);
        schema.a()[36] = new zbhk(1707474947L, 80, (byte) 4, (byte) 20);
        schema.a()[37] = new zbhk(1743912963L, 0, (byte) 4, (byte) 0);
        schema.a()[38] = new zbhk(1743978499L, 4, (byte) 4, (byte) 1);
        schema.a()[39] = new zbhk(1845559299L, 256, (byte) 4, (byte) 58);
        schema.a()[40] = new zbhk(2147483651L, 168, (byte) 4, (byte) 41);
        schema.a()[41] = new zbhk(2147549195L, 298, (byte) 1, (byte) 29);
        schema.a()[42] = new zbhk(2147680514L, 164, (byte) 4, (byte) 39);
        schema.a()[43] = new zbhk(2147745856L, 196, (byte) 8, (byte) 46);
        schema.a()[44] = new zbhk(2147811392L, 124, (byte) 8, (byte) 30);
        schema.a()[45] = new zbhk(2147876928L, 172, (byte) 8, (byte) 42);
        schema.a()[46] = new zbhk(2147942464L, 180, (byte) 8, (byte) 43);
        schema.a()[47] = new zbhk(2148008194L, 144, (byte) 4, (byte) 34);
        schema.a()[48] = new zbhk(2148532227L, 136, (byte) 4, (byte) 32);
        schema.a()[49] = new zbhk(2148597763L, 140, (byte) 4, (byte) 33);
        schema.a()[50] = new zbhk(2148667423L, 252, (byte) 4, (byte) 57);
        schema.a()[51] = new zbhk(2148794379L, 304, (byte) 1, (byte) 68);
        schema.a()[52] = new zbhk(2148859915L, 305, (byte) 1, (byte) 69);
        schema.a()[53] = new zbhk(2148925451L, 299, (byte) 1, (byte) 38);
        schema.a()[54] = new zbhk(2148991234L, 212, (byte) 4, (byte) 49);
        schema.a()[55] = new zbhk(2149056576L, 216, (byte) 8, (byte) 50);
        schema.a()[56] = new zbhk(2149122112L, 224, (byte) 8, (byte) 51);
        schema.a()[57] = new zbhk(2149187648L, 232, (byte) 8, (byte) 52);
        schema.a()[58] = new zbhk(2149253131L, 301, (byte) 1, (byte) 53);
        schema.a()[59] = new zbhk(2149449731L, 284, (byte) 4, (byte) 66);
        schema.a()[60] = new zbhk(2149580831L, 148, (byte) 4, (byte) 35);
        schema.a()[61] = new zbhk(2149646339L, 160, (byte) 4, (byte) 37);
        schema.a()[62] = new zbhk(2149711883L, 300, (byte) 1, (byte) 40);
        schema.a()[63] = new zbhk(2149777666L, 188, (byte) 4, (byte) 44);
        schema.a()[64] = new zbhk(2149842975L, 192, (byte) 4, (byte) 45);
        schema.a()[65] = new zbhk(2149908491L, 302, (byte) 1, (byte) 60);
        schema.a()[66] = new zbhk(2149974019L, 264, (byte) 4, (byte) 61);
        schema.a()[67] = new zbhk(2150039555L, 268, (byte) 4, (byte) 62);
        schema.a()[68] = new zbhk(2150105091L, 272, (byte) 4, (byte) 63);
        schema.a()[69] = new zbhk(2150170627L, 288, (byte) 4, (byte) 67);
        schema.a()[70] = new zbhk(2150236191L, 292, (byte) 4, (byte) 70);
        a(nodeId, schema);
    }

    /**
     * Builds heap bytes for an empty table. An empty first item is followed by the schema, using
     * the same allocation layout as the table 1579 writer.
     */
    private byte[] a(zbhj schema) {
        byte[] empty = new byte[0];
        zaai allocation = new zaai(64L, 124, 12);
        zaak pageMap = new zaak(0, 0);
        pageMap.a()[0] = allocation.c();
        zaag.za builder = new zaag.za(zfm.e(), 0, allocation, pageMap, new i<>());
        builder.b(empty);
        builder.b(schema.f());
        return builder.a(false);
    }

    private void a(long nodeId, zbhj schema) {
        a().a(a(schema), new zasj(nodeId), null, zfm.e());
    }

    /**
     * Creates a new, empty table at tableId with the same columns and d() values as schema, and
     * reopens it. The column objects are shared rather than cloned, and the third zbhj value is 0
     * whatever the source had.
     */
    private zbhh a(zasj tableId, zbhj schema) {
        zbhj copy = new zbhj(schema.e(), 32L, 0L);
        for (int index = 0; index < schema.d().length; index++) {
            copy.d()[index] = schema.d()[index];
        }
        for (int index = 0; index < schema.a().length; index++) {
            copy.a()[index] = schema.a()[index];
        }
        a().b(a(copy), tableId, null, zfm.e());
        return i(tableId);
    }

    /**
     * Disposes the NdbDoer and then passes this object to U.a. After this call, every method that
     * reaches a() fails.
     */
    @Override
    public final void dispose() {
        a(true);
        U.a(this);
    }

    /**
     * The NdbDoer is disposed only when disposing is true, but a is set to null in both cases.
     */
    protected final void a(boolean disposing) {
        if (disposing && this.a != null) {
            this.a.dispose();
        }
        this.a = null;
    }
}
