/*
 * Reads and builds a personal-folders style storage through a MapiPropertyAccessor, which owns the
 * stream and does the low-level record and node work. The two-argument constructor builds a new
 * store. It registers six table templates, writes the store, named-property and root records, then
 * a small folder tree, and ends with checksums. Callers then read the store record, folders,
 * message lists and full messages, or write messages and create folders. Reads go through
 * `readMessageStore` first, because that is where `headerBytes` is cached for later folder and
 * message reads. `readMessage` uses the named-property fields as scratch state, so calls must not
 * overlap.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.culture.NumberFormat;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A failed read closes the whole reader, because most public methods catch their exceptions, close
 * or dispose, and rethrow. One instance therefore serves a sequence of calls on one stream until
 * the first failure or `close`.
 */
final class StorageReader implements IDisposable 
{

	/**
	 * Named properties collected while reading the current message, keyed by their rebuilt tag.
	 * `readMessage` clears it and hands it to the message's mapping only when it is not empty.
	 */
	private MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();

	/**
	 * UUIDs of the named-property GUIDs met in the current message. A property's GUID slot is
	 * rewritten as 3 plus its position here, so the first new GUID gets 3 and the second gets 4.
	 */
	private List namedPropertyKeys = (List)(new ArrayList());

	/**
	 * Running count of named properties built for the current message. It feeds the rebuilt field
	 * tag and the guid index, then is incremented, so it restarts at 0 for each message.
	 */
	private int namedPropertyIndex = 0;

	/**
	 * Concatenated raw entries of the rebuilt named properties, grown one entry at a time by
	 * `PstHelper.concat`, which starts from null.
	 */
	private byte[] namedPropertyNames;
	/**
	 * Rebuilt string-name stream: for each string-named property, a 4-byte length followed by the
	 * name bytes, in the order the properties were met.
	 */
	private byte[] stringNames;

	/**
	 * Set by `readMessageStore` and passed unchanged to every FolderInfo and MessageInfo built
	 * here, and to entry-id creation in `writeMessage`. It stays null until `readMessageStore` has
	 * run.
	 */
	private byte[] headerBytes;

	/**
	 * Every storage operation goes through this object. `dispose` sets it to null, so nothing
	 * works after `close`.
	 */
	private MapiPropertyAccessor accessor;

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.StorageReader"/> constructor.
	 
	 @param fileName The storage stream.
	*/
	public StorageReader(Stream fileName)
	{
		// Opens an existing storage, with no templates and no records written, unlike the
		// two-argument constructor.
		accessor = new MapiPropertyAccessor(fileName);
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.StorageReader"/> constructor.
	 
	 @param fileName The storage stream.
	 @param sizeHeaderInfo The size information header.
	*/
	public StorageReader(Stream fileName, int sizeHeaderInfo)
	{
		// The steps below depend on order. The templates are registered before any table is
		// written, the store and named-property records come before the folders, parent folders
		// are written before their children, and checksums are written last.
		accessor = new MapiPropertyAccessor(fileName, sizeHeaderInfo);

			// Table templates
			RecordBuilder buiderRoot;
			(buiderRoot = new RecordBuilder()).setType((short)124);
			// The four offsets in each template agree with its columns. The first two equal the
			// end of the 4- and 8-byte columns, the third the end of the 1-byte columns, and the
			// fourth adds one byte per eight columns. Here the 13 columns give 53 plus 2, which is
			// 55.
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 52;
			buiderRoot.getOffsets()[1] = 52;
			buiderRoot.getOffsets()[2] = 53;
			buiderRoot.getOffsets()[3] = 55;
			// Each column below is built from a tag, a byte offset in the row, a size and a column
			// index. Every one of the six templates starts its row with the same two 4-byte
			// columns at offsets 0 and 4, with indexes 0 and 1.
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(238027010L, 20, (byte)(4), (byte)(6)));
			buiderRoot.getColumns().add(new CalendarMath(238223380L, 24, (byte)(8), (byte)(7)));
			buiderRoot.getColumns().add(new CalendarMath(238289154L, 32, (byte)(4), (byte)(8)));
			buiderRoot.getColumns().add(new CalendarMath(238551043L, 36, (byte)(4), (byte)(9)));
			buiderRoot.getColumns().add(new CalendarMath(805371935L, 8, (byte)(4), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(906100739L, 12, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(906166275L, 16, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(906625035L, 52, (byte)(1), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(907214879L, 40, (byte)(4), (byte)(10)));
			buiderRoot.getColumns().add(new CalendarMath(1714749443L, 44, (byte)(4), (byte)(11)));
			buiderRoot.getColumns().add(new CalendarMath(1714814979L, 48, (byte)(4), (byte)(12)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			// Derived from the list instead of typed in, so adding or removing a column keeps the
			// count right. It must still fit in a byte, and every template here has at most 26
			// columns.
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size()); //Number of columns

			// Registers the template under key 1549. Later code only refers to templates by key,
			// for example `writeMessage` fetches 1682 for the recipient table.
			accessor.setShortProperty(1549L, buiderRoot);


			// The same object is refilled for each template. Only the variable is reused; each
			// `setShortProperty` call receives a fresh RecordBuilder.
			buiderRoot = new RecordBuilder();
			buiderRoot.setType((short)124);
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 116;
			buiderRoot.getOffsets()[1] = 116;
			buiderRoot.getOffsets()[2] = 118;
			buiderRoot.getOffsets()[3] = 122;
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(1507331L, 20, (byte)(4), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(1703967L, 12, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(3538947L, 60, (byte)(4), (byte)(15)));
			buiderRoot.getColumns().add(new CalendarMath(3604511L, 28, (byte)(4), (byte)(7)));
			buiderRoot.getColumns().add(new CalendarMath(3735616L, 40, (byte)(8), (byte)(9)));
			buiderRoot.getColumns().add(new CalendarMath(4325407L, 24, (byte)(4), (byte)(6)));
			buiderRoot.getColumns().add(new CalendarMath(5701643L, 116, (byte)(1), (byte)(13)));
			buiderRoot.getColumns().add(new CalendarMath(5767179L, 117, (byte)(1), (byte)(14)));
			buiderRoot.getColumns().add(new CalendarMath(7340063L, 68, (byte)(4), (byte)(17)));
			buiderRoot.getColumns().add(new CalendarMath(7405826L, 72, (byte)(4), (byte)(18)));
			buiderRoot.getColumns().add(new CalendarMath(235077663L, 56, (byte)(4), (byte)(12)));
			buiderRoot.getColumns().add(new CalendarMath(235143199L, 52, (byte)(4), (byte)(11)));
			buiderRoot.getColumns().add(new CalendarMath(235274304L, 32, (byte)(8), (byte)(8)));
			buiderRoot.getColumns().add(new CalendarMath(235339779L, 16, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(235405315L, 48, (byte)(4), (byte)(10)));
			buiderRoot.getColumns().add(new CalendarMath(236388355L, 8, (byte)(4), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(238027010L, 88, (byte)(4), (byte)(21)));
			buiderRoot.getColumns().add(new CalendarMath(238223380L, 92, (byte)(8), (byte)(22)));
			buiderRoot.getColumns().add(new CalendarMath(238289154L, 100, (byte)(4), (byte)(23)));
			buiderRoot.getColumns().add(new CalendarMath(238551043L, 112, (byte)(4), (byte)(26)));
			buiderRoot.getColumns().add(new CalendarMath(238813442L, 108, (byte)(4), (byte)(25)));
			buiderRoot.getColumns().add(new CalendarMath(238878978L, 104, (byte)(4), (byte)(24)));
			buiderRoot.getColumns().add(new CalendarMath(278331395L, 64, (byte)(4), (byte)(16)));
			buiderRoot.getColumns().add(new CalendarMath(805830720L, 80, (byte)(8), (byte)(20)));
			buiderRoot.getColumns().add(new CalendarMath(1707474947L, 76, (byte)(4), (byte)(19)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			// With 26 columns this template needs four bytes past offset 118, which gives the
			// fourth offset of 122.
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size()); 
			// Key 1550 is stored as a long, while the other keys go through the same accessor call
			// with different literals.
			accessor.setShortProperty(1550L, buiderRoot);

				
			buiderRoot = new RecordBuilder();
			buiderRoot.setType((short)124);
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 56;
			buiderRoot.getOffsets()[1] = 56;
			buiderRoot.getOffsets()[2] = 57;
			buiderRoot.getOffsets()[3] = 59;
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(1703967L, 12, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(235339779L, 16, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(236388355L, 8, (byte)(4), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(805371935L, 20, (byte)(4), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			buiderRoot.getColumns().add(new CalendarMath(1744830495L, 44, (byte)(4), (byte)(11)));
			buiderRoot.getColumns().add(new CalendarMath(1745027083L, 56, (byte)(1), (byte)(12)));
			buiderRoot.getColumns().add(new CalendarMath(1745162243L, 48, (byte)(4), (byte)(13)));
			buiderRoot.getColumns().add(new CalendarMath(1747910687L, 52, (byte)(4), (byte)(14)));
			buiderRoot.getColumns().add(new CalendarMath(1879244803L, 24, (byte)(4), (byte)(6)));
			buiderRoot.getColumns().add(new CalendarMath(1879310594L, 28, (byte)(4), (byte)(7)));
			buiderRoot.getColumns().add(new CalendarMath(1879376130L, 32, (byte)(4), (byte)(8)));
			buiderRoot.getColumns().add(new CalendarMath(1879441439L, 36, (byte)(4), (byte)(9)));
			buiderRoot.getColumns().add(new CalendarMath(1879506947L, 40, (byte)(4), (byte)(10)));
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size());
			// Fifteen columns, whose 1-byte column ends at 57, giving 57 plus 2, which is 59 for
			// the last offset.
			accessor.setShortProperty(1551L, buiderRoot);

			buiderRoot = new RecordBuilder();
			buiderRoot.setType((short)124);
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 72;
			buiderRoot.getOffsets()[1] = 72;
			buiderRoot.getOffsets()[2] = 75;
			buiderRoot.getOffsets()[3] = 78;
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(1507331L, 28, (byte)(4), (byte)(7)));
			buiderRoot.getColumns().add(new CalendarMath(1703967L, 20, (byte)(4), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(3538947L, 60, (byte)(4), (byte)(16)));
			buiderRoot.getColumns().add(new CalendarMath(3604511L, 36, (byte)(4), (byte)(9)));
			buiderRoot.getColumns().add(new CalendarMath(4325407L, 32, (byte)(4), (byte)(8)));
			buiderRoot.getColumns().add(new CalendarMath(5701643L, 72, (byte)(1), (byte)(14)));
			buiderRoot.getColumns().add(new CalendarMath(5767179L, 73, (byte)(1), (byte)(15)));
			buiderRoot.getColumns().add(new CalendarMath(235077663L, 56, (byte)(4), (byte)(13)));
			buiderRoot.getColumns().add(new CalendarMath(235143199L, 52, (byte)(4), (byte)(12)));
			buiderRoot.getColumns().add(new CalendarMath(235208735L, 12, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(235274304L, 40, (byte)(8), (byte)(10)));
			buiderRoot.getColumns().add(new CalendarMath(235339779L, 24, (byte)(4), (byte)(6)));
			buiderRoot.getColumns().add(new CalendarMath(235405315L, 48, (byte)(4), (byte)(11)));
			buiderRoot.getColumns().add(new CalendarMath(236388355L, 16, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(237633547L, 74, (byte)(1), (byte)(17)));
			buiderRoot.getColumns().add(new CalendarMath(805830720L, 64, (byte)(8), (byte)(18)));
			buiderRoot.getColumns().add(new CalendarMath(1743847427L, 8, (byte)(4), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size());
			// Nineteen columns, three of them 1 byte wide at 72, 73 and 74, so the offsets are 75
			// and then 75 plus 3, which is 78.
			accessor.setShortProperty(1552L, buiderRoot);

			buiderRoot = new RecordBuilder();
			buiderRoot.setType((short)124);
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 48;
			buiderRoot.getOffsets()[1] = 48;
			buiderRoot.getOffsets()[2] = 50;
			buiderRoot.getOffsets()[3] = 52;
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(202702851L, 24, (byte)(4), (byte)(7)));
			buiderRoot.getColumns().add(new CalendarMath(235864075L, 48, (byte)(1), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(267976962L, 32, (byte)(4), (byte)(9)));
			buiderRoot.getColumns().add(new CalendarMath(268304387L, 36, (byte)(4), (byte)(10)));
			buiderRoot.getColumns().add(new CalendarMath(268370178L, 16, (byte)(4), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(805371935L, 20, (byte)(4), (byte)(6)));
			buiderRoot.getColumns().add(new CalendarMath(805437471L, 8, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(805503007L, 12, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(806027522L, 28, (byte)(4), (byte)(8)));
			buiderRoot.getColumns().add(new CalendarMath(956301315L, 40, (byte)(4), (byte)(11)));
			buiderRoot.getColumns().add(new CalendarMath(973013023L, 44, (byte)(4), (byte)(13)));
			buiderRoot.getColumns().add(new CalendarMath(977272843L, 49, (byte)(1), (byte)(12)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size());
			// Template 1682 is the recipient table template that `writeMessage` fetches with
			// `getNodeById` and fills through `RecordTableWriter.writeRecipients`.
			accessor.setShortProperty(1682L, buiderRoot);

			buiderRoot = new RecordBuilder();
			buiderRoot.setType((short)124);
			buiderRoot.setOffsets(new int[4]);
			buiderRoot.getOffsets()[0] = 24;
			buiderRoot.getOffsets()[1] = 24;
			buiderRoot.getOffsets()[2] = 24;
			buiderRoot.getOffsets()[3] = 25;
			buiderRoot.setRowIndexId(new TagKey(32L));
			buiderRoot.setRowsId(new PackedTypeValue(0L));
			buiderRoot.getColumns().add(new CalendarMath(236978179L, 12, (byte)(4), (byte)(3)));
			buiderRoot.getColumns().add(new CalendarMath(923009055L, 20, (byte)(4), (byte)(5)));
			buiderRoot.getColumns().add(new CalendarMath(923074563L, 16, (byte)(4), (byte)(4)));
			buiderRoot.getColumns().add(new CalendarMath(923467779L, 8, (byte)(4), (byte)(2)));
			buiderRoot.getColumns().add(new CalendarMath(1743912963L, 0, (byte)(4), (byte)(0)));
			buiderRoot.getColumns().add(new CalendarMath(1743978499L, 4, (byte)(4), (byte)(1)));
			buiderRoot.setColumnCount((byte)buiderRoot.getColumns().size());
			// Smallest template: six 4-byte columns end at 24, no 1-byte columns, so the third
			// offset is also 24 and one extra byte gives 25.
			accessor.setShortProperty(1649L, buiderRoot);


		
		// Removes two records from the new store before any content records are saved.
		accessor.deleteRecord((long)(0x1e1));
		accessor.deleteRecord((long)(0x201));

		// Message store properties
		MapiPropertyCollection folderProps = new MapiPropertyCollection();
		// A fresh random GUID is the store's record key, and it is reused inside all three entry
		// ids below, so each new store gets distinct entry ids.
		byte[] root = Guid.newGuid().toByteArray();
		folderProps.add(MapiPropertyTag.PR_RECORD_KEY, new MapiProperty(MapiPropertyTag.PR_RECORD_KEY, root));
		// Text properties here are stored as UTF-16LE bytes, as in `createFolderProperties`.
		byte[] displayName = com.aspose.email.private_.encoding.TextEncoding.getUtf16Le().getBytes("Personal folders");
		folderProps.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayName));
		// Each entry id combines a node key with the root GUID bytes. The three keys differ only
		// in their numeric value.
		byte[] treeEntryId = PstHelper.createEntryId(new PropertyKey(32802L), root);
		folderProps.add(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, treeEntryId));
		byte[] basketEntryId = PstHelper.createEntryId(new PropertyKey(32866L), root);
		folderProps.add(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, basketEntryId));
		byte[] byteRoot = PstHelper.createEntryId(new PropertyKey(32834L), root);
		folderProps.add(MapiPropertyTag.PR_FINDER_ENTRYID, new MapiProperty(MapiPropertyTag.PR_FINDER_ENTRYID, byteRoot));
		// Added with data zero through the Int32 factory, so the record has a fixed 4-byte value
		// for this tag.
		folderProps.add((long)(0x67FF0003L), MapiProperty.createInt32((long)(0x67FF0003L), (long)(0)));
		
		// Record 0x21 is the one `readMessageStore` reads back and copies into a MessageInfoStore.
		accessor.saveProperties(folderProps, (long)(0x21));

			// Named property map
			MapiPropertyCollection propNamedProps;
			(propNamedProps = new MapiPropertyCollection()).add((long)(0x10003), MapiProperty.createInt32((long)(0x10003), (long)(0xfb)));
			// The three binary properties start empty; record 0x61 is the one
			// `buildNamedProperties` reads its GUID, index and string streams from.
			propNamedProps.add((long)(0x20102), new MapiProperty((long)(0x20102), new byte[0]));
			propNamedProps.add((long)(0x30102), new MapiProperty((long)(0x30102), new byte[0]));
			propNamedProps.add((long)(0x40102), new MapiProperty((long)(0x40102), new byte[0]));
			// A brand-new store therefore has a named-property map with no entries. Messages
			// written later carry whatever named properties their own collections hold.
			accessor.saveProperties(propNamedProps, (long)(0x61));

		

		// Root folder: empty title, subfolder flag on, no container class, saved as record 0x122
		// under itself.
		propNamedProps = createFolderProperties("", true, null);
		accessor.saveRecordProperties(propNamedProps, (long)0x122,(long)(0x122));


			// Hierarchy rows of the root. The `true` variants add a row id, which only the table
			// rows need.
			List lstListnewNameIdProps = new ArrayList();

			lstListnewNameIdProps.add(createTopFolderProperties(true));
			lstListnewNameIdProps.add(createSearchRootProperties(true));
			lstListnewNameIdProps.add(createSpamFolderProperties(true));
			// Appends the three rows into a table created from template 0x60d under node 0x12d.
			// The next two calls register 0x60e and 0x60f against the matching node ids.
			accessor.appendList((long)(0x60d), (long)(0x12d), lstListnewNameIdProps);
			// Same pattern as after every folder insertion in this class: 0x60d, 0x60e and 0x60f
			// are set right after the folder record.
			accessor.setLongProperty((long)(0x60e), (long)(0x12e));
			accessor.setLongProperty((long)(0x60f), (long)(0x12f));

			// Spam folder record saved as 0x2223 under the root, the same value
			// `createSpamFolderProperties` writes as its row id.
			propNamedProps = createSpamFolderProperties(false);
			accessor.saveRecordProperties(propNamedProps, (long)(0x2223), (long)(0x122));

			
			// Top folder saved as a sub-record of type 2 under the root, without the row id that
			// its hierarchy row carries.
			propNamedProps = createTopFolderProperties(false);
			accessor.saveSubRecordProperties(propNamedProps, (short)2, (long)(0x122));
			List lstListnewMessageProps = new ArrayList();
			
			lstListnewMessageProps.add(createDeletedItemsProperties(true));
			// `prepareNodeId` must run before `incrementNodeCounter` for the same type 0x0D.
			// `writeMessage` uses the same pair with type 0x04.
			accessor.getStore().prepareNodeId((short)(0x0D));
			// The top folder's hierarchy table receives one row, for Deleted Items.
			accessor.appendList((long)(0x60d), accessor.getStore().incrementNodeCounter((short)(0x0D)).getPacked(), lstListnewMessageProps);
			accessor.setShortProperty((long)(0x60e), (short)(0x0e));
			accessor.setShortProperty((long)(0x60f), (short)(0x0f));


			// Search root gets its own record under the root. The three short properties after it
			// follow the same rule as for any folder.
			propNamedProps = createSearchRootProperties(false);
			accessor.saveSubRecordProperties(propNamedProps, (short)2, (long)(0x122));
			accessor.setShortProperty((long)(0x60d), (short)(0x0D));
			accessor.setShortProperty((long)(0x60e), (short)(0x0e));
			accessor.setShortProperty((long)(0x60f), (short)(0x0f));

			propNamedProps = createDeletedItemsProperties(false);
			// Deleted Items is saved under 0x8022, the row id `createTopFolderProperties` writes,
			// so it sits beneath the top folder.
			accessor.saveSubRecordProperties(propNamedProps, (short)2, (long)(0x8022));
			accessor.setShortProperty((long)(0x60d), (short)(0x0D));
			accessor.setShortProperty((long)(0x60e), (short)(0x0e));
			accessor.setShortProperty((long)(0x60f), (short)(0x0f));

			
		// Written once after all records, so the checksums cover everything built above.
		accessor.getStore().writeChecksums();
	}

	/**Gets properties accessor.
	 
	 @return The properties accessor*/
	public final MapiPropertyAccessor getAccessor()
	{
		return accessor;
	}

	/**
	 * Gets MapiPropertyAccessor's property count
	 */
	public final int getPropertyCount()
	{
		// Used throughout as a format switch. In `buildMessage` and `buildNamedProperties` a count
		// of 0 chooses the UTF-16 text forms and a different store support mask.
		return accessor.getPropertyCount();
	}

	public final MapiMessage readMessage(long nidMessage)
	{
		try
		{
			// Only the low 32 bits count, so a value such as 0x100000000 is rejected as zero too.
			if ((nidMessage & 0xffffffffL) == 0L)
				throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			// Resets the named-property state built by the previous call. Without this, GUID
			// slots, string offsets and the mapping would carry over between messages.
			this.namedPropertyIndex = 0;
			namedPropertyCollection.clear();
			namedPropertyKeys.clear();
			namedPropertyNames = null;
			stringNames = null;
			PropertyRecord messageRecord;
			// Failing this lookup throws IllegalStateException, which the first catch below
			// rethrows unchanged after closing.
			if ((messageRecord = accessor.getRecordById(nidMessage)) == null)
				throw new IllegalStateException("Could not read message");
			
			MapiMessage msgCoded = buildMessage(messageRecord);
			if ((nidMessage & 0xffffffffL) == 0L)
				throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			if (msgCoded == null)
				throw new com.aspose.ms.System.IllegalArgumentException("msg");
			// Recipients come from the message node's subnode address; `readRecipients` returns
			// quietly when that address is zero.
			readRecipients(accessor.getStore().findNode(new PropertyKey(nidMessage)).getSubnodeAddress(), msgCoded);
			if ((nidMessage & 0xffffffffL) == 0L)
				throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			if (msgCoded == null)
				throw new com.aspose.ms.System.IllegalArgumentException("msg");
			// Attachments are read after the message is built, so PR_ATTACH_NUM values start from
			// the message's existing attachment count.
			readAttachments(accessor.getSubnodeAddress(new PropertyKey(nidMessage)), msgCoded);
			// The mapping is attached only when at least one named property was resolved. It also
			// carries the GUID list, raw entries and string stream built for this message.
			if (namedPropertyCollection.getCount() != 0)
				msgCoded.setNamedPropertyMapping(new MapiNamedPropertyMappingStorage(namedPropertyCollection, namedPropertyKeys, namedPropertyNames, stringNames));
			return msgCoded;
		}
		catch (IllegalStateException ex)
		{
			// Any failure closes the reader, so the caller must open a new StorageReader before
			// another read.
			close();
			throw ex;
		}
		catch (com.aspose.ms.System.IllegalArgumentException ex2)
		{
			// Argument errors are wrapped in IllegalStateException, so callers see one exception
			// type for a failed read.
			close();
			throw new IllegalStateException("Could not read message", ex2);
		}
	}

	public final MessageInfoStore readMessageStore()
	{
		// The returned store is built from record 0x21, the record the creating constructor wrote.
		MessageInfoStore messageStore = new MessageInfoStore();
		try
		{
			PropertyRecord record;
			// Every property of the record is copied under its own tag, so a duplicate tag leaves
			// the later value in the collection.
			for (Iterator iterator = (record = accessor.getRecordById((long)(0x21))).getProperties().iterator(); iterator.hasNext();)
			{
				MapiProperty property;
				messageStore.getProperties().add((property = (MapiProperty)iterator.next()).getTag(), property);
			}
			// Cached here for the folder and message readers below, which is why this call must
			// come before them.
			headerBytes = messageStore.getHeaderBytes();
		}
		catch (com.aspose.ms.System.IllegalArgumentException ex)
		{
			// Unlike `readMessage`, this calls `dispose` directly; the effect on `accessor` is the
			// same.
			dispose();
			throw new IllegalStateException("Could not read message store", ex);
		}
		return messageStore;
	}

	public final Object readSubfolders(FolderInfo parent)
	{
		RecordTableWriter folderTable;
		// The subfolder table node uses type 0x0D with the parent's index. `createFolder` and the
		// constructor write hierarchy rows to the same kind of node.
		PropertyKey tableNodeId = new PropertyKey((short)(0x0D),parent.getEntryKey().getIndex());
		if ((folderTable = accessor.getNodeById(tableNodeId)) == null)
			throw new IllegalStateException("Could not read subfolders");

		// Rows are read in table order, one byte array per row, and each becomes a FolderInfo that
		// keeps a reference to this reader.
		RecordTableWriter.RowBlockReader rows = folderTable.createBlockReader();
		ArrayList folders = new ArrayList();
		byte[] row;
		while (rows.readNextRow())
		{
			row =(byte[])(rows.getRowBuffer());
			folders.add(new FolderInfo(this, folderTable, row, headerBytes));
		}
		// Returned as Object; `readFolderCollection` walks it through `_Iterable.iterator`.
		return folders;
	}

	public final FolderInfoCollection readFolderCollection(FolderInfo parent)
	{
		if (parent == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("parent");
		}
		FolderInfoCollection folders = new FolderInfoCollection();

			try
			{

				// Errors from `readSubfolders` reach the catches below. A missing table node
				// raises IllegalStateException, which closes the reader.
				for (Iterator iterator = _Iterable.iterator(readSubfolders(parent)); iterator.hasNext();)
				{
					FolderInfo folder;
					folders.add(folder = (FolderInfo)iterator.next());
				}
			}
			catch (IllegalStateException ex)
			{
				dispose();
				throw ex;
			}
			catch (com.aspose.ms.System.IllegalArgumentException ex)
			{
				dispose();
				throw new IllegalStateException("Could not read subfolders", ex);
			}

		return folders;

	}

	/**
	 * Reads the message information by given parent folder
	 * @param parent folder
	 * @return MessageInfoCollection
	 */
	public final MessageInfoCollection readMessageInfos(FolderInfo parent)
	{
		if (parent == null)
			throw new com.aspose.ms.System.IllegalArgumentException("parent");
		MessageInfoCollection messages = new MessageInfoCollection();
		// Lists entries of type 0x04 under the folder's key straight from the store, instead of
		// reading the folder's contents table as `readMessageList` does.
		for (Iterator iterator = accessor.getStore().findNodeEntries(parent.getEntryKey(), (short)(0x04)).iterator(); iterator.hasNext();)
		{
			PairRecord messagePair = (PairRecord)iterator.next();
			MessageInfo messageInfo;
			try
			{
				// Any exception while loading one message skips just that entry, so an unreadable
				// message shortens the result without failing the call.
				PropertyRecord messageRecord = accessor.getRecordById(messagePair.getFirst().getPacked());
				messageInfo = new MessageInfo(messageRecord, messagePair.getFirst(), headerBytes);
			}
			catch(Exception ex)
			{
				// unreadable messages are skipped
				continue;
			}
			messages.add(messageInfo);
			// With license status 0 the list stops at 50 messages. Skipped entries do not count
			// toward the 50.
			if (messages.size() == 50 && LicenseLoader.getLicenseStatus() == 0)
				break;
		}
		return messages;
	}

	/**
	 * Reads messages by given parent folder
	 * @param parent Folder
	 * @return ArrayList
	 */
	public final Object readMessageList(FolderInfo parent)
	{
		if (parent == null)
			throw new com.aspose.ms.System.IllegalArgumentException("parent");
		int count = 0;
		// Folders whose entry key has type 3 read their message rows from a type 0x10 table and
		// all others from type 0x0E. `writeMessage` always writes to the 0x0E table.
		PropertyKey key = parent.getEntryKey().getType() == 3
				? new PropertyKey((short)(0x10), parent.getEntryKey().getIndex())
				: new PropertyKey((short)(0x0E), parent.getEntryKey().getIndex());
		RecordTableWriter messageTable;
		// A folder whose table node is missing fails the call. An empty table yields an empty
		// list.
		if ((messageTable = accessor.getNodeById(key)) == null)
			throw new IllegalStateException("Could not read messages in folder");
		RecordTableWriter.RowBlockReader rows = messageTable.createBlockReader();
		byte[] row;
		ArrayList messages = new ArrayList();
		while (rows.readNextRow())
		{
			row = (byte[])rows.getRowBuffer();
			count++;
			messages.add(new MessageInfo(messageTable, row, headerBytes));
			// Same limit as `readMessageInfos`: with license status 0, reading stops at the 50th
			// row.
			if (count == 50 && LicenseLoader.getLicenseStatus() == 0)
				break;
		}
		return messages;
	}

	/**
	 * Reads message collection by given parent folder
	 * @param parent Folder
	 * @return MessageInfoCollection
	 */
	public final MessageInfoCollection readMessageInfoCollection(FolderInfo parent)
	{
		if (parent == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("parent");
		}

		MessageInfoCollection mi = new MessageInfoCollection();
		try
		{
			for (Iterator iterator = _Iterable.iterator(readMessageList(parent)); iterator.hasNext();)
			{
				mi.add((MessageInfo)iterator.next());
			}
		}
		catch (FileCorruptedException ex)
		{
			// Caught before IllegalStateException and rethrown unchanged without disposing, so
			// this reader stays open on this error.
			throw ex;
		}
		catch (IllegalStateException ex2)
		{
			// Any other state failure closes the reader, as in `readFolderCollection`.
			dispose();
			throw ex2;
		}
		catch (com.aspose.ms.System.IllegalArgumentException ex3)
		{
			dispose();
			throw new IllegalStateException("Could not read messages in folder", ex3);
		}
		return mi;
	}

	public final FolderInfo readFolder(long folderNid)
	{
		try
		{
			// Uses the same low-32-bit zero check as `readMessage`.
			if ((folderNid & 0xffffffffL) == 0L)
			{
				throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: folderNid");
			}
			PropertyRecord newfolderRecord;
			if ((newfolderRecord = accessor.getRecordById(folderNid)) == null)
			{
				throw new IllegalStateException("Could not read folder");
			}
			// The record is fetched only to prove it exists. FolderInfo loads the folder itself
			// from the node id, and passes on the cached header bytes.
			return new FolderInfo(this,folderNid, headerBytes);
		}
		catch (IllegalStateException ex)
		{
			// Failure closes the reader. `createFolder` ends by calling this method, so a failure
			// there closes the reader too.
			close();
			throw ex;
		}
		catch (com.aspose.ms.System.IllegalArgumentException ex2)
		{
			close();
			throw new IllegalStateException("Could not read folder", ex2);
		}
	}

	/**
	 * Write message to pst
	 * @param folder
	 * @param msg
	 * @return string
	 */
	public final String writeMessage(FolderInfo folder, MapiMessage msg)
	{
		if (folder == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("folder", "The folder can not be null.");
		}
		if (msg == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("message", "The message can not be null.");
		}

		final MapiPropertyAccessor accessor = this.accessor;
		final FolderInfo folder1 = folder;
		final MapiMessage message = msg;
		PropertyKey key;
		byte[] entryId = null;
		MapiMessage tempMsg;

		//The stored subject is prefixed with the bytes 01 00 01 00
		tempMsg = (MapiMessage)message.deepClone();
		// Property changes below go to `tempMsg`, the result of `deepClone`, not to `msg`
		// directly. Only messages that have the subject tag get the 4-byte prefix; for a 4-byte
		// subject the stored value is 8 bytes.
		if(tempMsg.getProperties().contains(MapiPropertyTag.PR_SUBJECT_W)) {
			byte[] prefix = new byte[]{1,0,1,0};
			byte[] subject = tempMsg.getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_W).getData();
			tempMsg.getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_W).setRawData(PstHelper.concat(prefix, subject));
		}

		// The record is built from the properties as they stand now, with the prefix but without
		// the row id, which is known only after the node is inserted.
		PropertyRecord messageRecord = new PropertyRecord(tempMsg.getProperties(), accessor.getStore());

		// Write the recipient subnode
		MapiRecipientCollection recipients = tempMsg.getRecipients();
		// 1682 is the recipient table template registered by the constructor. `writeRecipients`
		// fills it and returns the block holding the table.
		key = new PropertyKey(1682L);
		BlockRef recRef;
		recRef = RecordTableWriter.writeRecipients(accessor.getNodeById(key), recipients);		
		key = new PropertyKey(1682L);
		// Each subnode entry pairs a table key with the written block address. The whole set is
		// flushed later by `writeSubnodeBlock`.
		SubnodeRecord range = new SubnodeRecord(key.getPacked(), recRef.getAddress().getRawValue(), 0L, accessor.getPropertyCount());
		messageRecord.getSubnodes().put(range);

		// Write attachment subnodes
		for (Iterator iterator = tempMsg.getAttachments().iterator(); iterator.hasNext();)
		{
			MapiAttachment mapiAttachment;
			// Each attachment becomes its own subnode entry, added in the collection's order.
			SubnodeRecord entry = accessor.addAttachment(mapiAttachment=(MapiAttachment)iterator.next());
			messageRecord.getSubnodes().put(entry);
		}
		// The attachment table subnode, from template 0x671, is written only when there is at
		// least one attachment. A message with none has the recipient entry alone.
		if (tempMsg.getAttachments().size() != 0)
		{
			BlockRef recipientRef = RecordTableWriter.writeAttachments(accessor.getNodeById(new PropertyKey((long)(0x671))), tempMsg.getAttachments());
			key = new PropertyKey((long)(0x671));
			range = new SubnodeRecord(key.getPacked(), recipientRef.getAddress().getRawValue(), 0L, accessor.getPropertyCount());
			messageRecord.getSubnodes().put(range);
		}

		// Write property record
		BlockRef blockRef;
		// The subnode block must be written before the node is inserted, because
		// `insertMessageNode` receives its address.
		blockRef = accessor.getStore().writeSubnodeBlock(messageRecord.getSubnodes());

		byte[] recordBytes = messageRecord.toBytes();
		// A new node id of type 0x04 is reserved and then taken by `incrementNodeCounter`,
		// following the order used in the constructor.
		accessor.getStore().prepareNodeId((short)(0x04));
		PairRecord location = accessor.getStore().insertMessageNode(recordBytes, 
			accessor.getStore().incrementNodeCounter((short)(0x04)), 
			folder1.getEntryKey(),
			blockRef.getAddress());		

		// Stores the new node's packed id as a 4-byte row id, which is what the folder contents
		// row and the returned entry id are built from.
		tempMsg.setProperty(new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, RegexMatch.toBytes32(location.getFirst().getPacked())));
		// Update folder properties
		MapiPropertyCollection messageProperties = tempMsg.getProperties();		

		// The row goes into the folder's type 0x0E contents table, built from the full property
		// set including the row id.
		RecordTableWriter props = accessor.getNodeById(new PropertyKey((short)(0x0E),folder.getEntryKey().getIndex()));
		props.writeRow(messageProperties);
		// The count is raised on the FolderInfo's own properties, so the object the caller holds
		// and the record rewritten below stay in step.
		folder.getProperties().get_Item(MapiPropertyTag.PR_CONTENT_COUNT).setInt32(folder.getProperties().get_Item(MapiPropertyTag.PR_CONTENT_COUNT).getInt32() + 1);

		MapiPropertyCollection folderProperties = folder.getProperties();		
		PropertyRecord folderRecord;
		folderRecord = new PropertyRecord(folderProperties, accessor.getStore());		

		byte[] folderBytes = folderRecord.toBytes();
		// The folder record is written as a new block, and `replaceBlockEntry` points the folder's
		// entry at it, so the old block is no longer referenced.
		BlockRef blockReference = accessor.getStore().appendBlock(folderBytes, true);
		DirectoryEntry2 folderEntry = new DirectoryEntry2(blockReference, folderBytes.length, 2);
		accessor.getStore().replaceBlockEntry(folder.getEntryKey(), folderEntry);

		// Checksums are rewritten last, after every block and table change made by this call.
		accessor.getStore().writeChecksums();
		// Returns the entry id as Base64. If `createEntryId` returns null, the result is an empty
		// string instead.
		if ((entryId = PstHelper.createEntryId(new PropertyKey(messageProperties.get_Item(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()), headerBytes)) == null)
			return "";
		else
			return com.aspose.ms.System.Convert.toBase64String(entryId);

	}

	/**Closes this instance.
	 */
	public final void close() 
	{
		dispose();
	}

	final FolderInfo createFolder(FolderInfo parent, String childName)
	{
		// New folders get the "IPF.Note" container class, an empty content count and the subfolder
		// flag off.
		MapiPropertyCollection properties = createFolderProperties(childName, false, "IPF.Note");
		final MapiPropertyAccessor accessor = this.accessor;
		final FolderInfo parent1 = parent;
		final MapiPropertyCollection properties1 = properties;
		PropertyRecord folderRecord = new PropertyRecord(properties1, accessor.getStore());		
		// Inserted as type 2 under the parent's key, with zero for the last argument. The returned
		// key supplies the folder's row id.
		PropertyKey location = accessor.getStore().insertFolderNode(folderRecord.toBytes(), (short)2, parent1.getEntryKey(), 0L);
		// Same three short properties as after each folder written by the constructor, set right
		// after the new folder record.
		accessor.setShortProperty((long)(0x60d), (short)(0x0D));
		accessor.setShortProperty((long)(0x60e), (short)(0x0E));
		accessor.setShortProperty((long)(0x60f), (short)(0x0F));

		// The parent's subfolder flag is written only when it was false, so the parent's record is
		// rewritten at most once per parent.
		if (!parent1.getProperties().get_Item(MapiPropertyTag.PR_SUBFOLDERS).getBoolean())
		{
			parent1.getProperties().get_Item(MapiPropertyTag.PR_SUBFOLDERS).setData(1L);
			accessor.storeProperties(parent1.getProperties(), parent1.getEntryKey());
			accessor.setBinaryProperty(0x360a, new byte[] {1}, parent1.getEntryKey());
		}
		// The row id is added only after the record bytes were written, so it appears in the
		// hierarchy row and not in the folder's own record.
		properties1.add(MapiPropertyTag.PR_LTP_ROW_ID, new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, RegexMatch.toBytes32(location.getPacked())));
		
		// The row goes into the parent's type 0x0D table, the same table `readSubfolders` reads.
		RecordTableWriter table = this.accessor.getNodeById(new PropertyKey((short)(0x0D),parent.getEntryKey().getIndex()));
		table.writeRow(properties);
		this.accessor.getStore().writeChecksums();
		// Re-reads the folder through its row id, so the caller gets a FolderInfo loaded from
		// storage rather than the in-memory properties.
		return readFolder(new PropertyKey(properties.get_Item(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()).getPacked());

	}

	/** 
	 Releases all resources used by this instance.
	*/
	public final void dispose()
	{
		
		// Dispose managed resources
		if (accessor != null)
			accessor.dispose();
			// `accessor` ends up null here, and all failing reads call `close` or `dispose`. After
			// that, methods of this reader that use `accessor` would dereference null.
			accessor = null;
	}

	/**
	 * Rebuilds named properties for one message from the store's map in record 0x61. For each
	 * property it finds the 8-byte entry, resolves the GUID and name, and then renumbers the entry
	 * into this reader's per-message fields.
	 */
	private MapiPropertyCollection buildNamedProperties(Map messageProps)
	{
		try
		{

			MapiPropertyCollection collection = new MapiPropertyCollection();
			Guid propertyGuid = new Guid();
			byte[] propIndexBytes= null;
			byte[] propNameGuidBytes = null;
			byte[] propNameStringBytes = null;

			final PropertyRecord propertyRecord = accessor.getRecordById((long)(0x61));
			for (Iterator iterator = propertyRecord.getProperties().iterator(); iterator.hasNext();)
			{
				MapiProperty prop;
				// Only identifiers 2, 3 and 4 are used: the GUID stream, the 8-byte index stream
				// and the string stream. The GUID and index streams are required; the string
				// stream is needed only for string-named entries.
				switch ((int)(prop = (MapiProperty)iterator.next()).getIdentifier())
				{
					case 2:
						propNameGuidBytes = prop.getData();
						break;

					case 3:
						propIndexBytes = prop.getData();
						break;

					case 4:
						propNameStringBytes = prop.getData();
						break;

				}
			}
			if (propIndexBytes == null)
				throw new IllegalStateException("Failed to get named properties");
			if (propNameGuidBytes == null)
				throw new IllegalStateException("Failed to get named properties");
			for (Iterator iterator = messageProps.values().iterator(); iterator.hasNext();)
			{
				MapiProperty mpg1;
				long namedId = (mpg1 = (MapiProperty)iterator.next()).getTag();
				MapiNamedProperty newNamedProperty = new MapiNamedProperty();
				// Each entry is 8 bytes, indexed by the id above 0x8000. For tag 0x8005001F the id
				// is 0x8005, so ns is 5 << 3, which is 40, and bytes 40 to 47 are parsed.
				int ns = (int)((namedId >> 16) - 0x8000L) << 3;
				// An id past the end of the index stream is skipped, and that property is left out
				// of the result.
				if (ns < propIndexBytes.length)
				{
					byte[] propertyIdBytes = new byte[8];
					com.aspose.email.system.Array.copy(propIndexBytes, ns, propertyIdBytes, 0, propertyIdBytes.length);
					newNamedProperty.parse(propertyIdBytes);
					// GUID slots 1 and 2 both map to one fixed GUID. Slots from 3 on index the
					// 16-byte GUID stream.
					if (newNamedProperty.propIndex == 1 || newNamedProperty.propIndex == (int)2)
					{
						propertyGuid = new Guid("00020329-0000-0000-C000-000000000046");
					}
					else if (newNamedProperty.propIndex >= 3)
					{
						byte[] guidBytes = new byte[16];
						// Slot 5 reads bytes 32 to 47, because (5 minus 3) shifted left by 4 is
						// 32.
						SubnodeRecord.copyArray(propNameGuidBytes, (newNamedProperty.propIndex - (int)0x03) << (int)0x04, guidBytes, 0, guidBytes.length);
						propertyGuid = new Guid(guidBytes);
						if (!namedPropertyKeys.contains(propertyGuid.toUuid()))
							namedPropertyKeys.add(propertyGuid.toUuid());
						// Rewrites the slot to this message's own numbering, so a GUID seen again
						// reuses its earlier slot.
						newNamedProperty.propIndex = 3 + namedPropertyKeys.indexOf(propertyGuid.toUuid());
					}
					newNamedProperty.guidIndex = this.namedPropertyIndex;
					String propertyName = "";
					// Kind 0 means a numeric name, rendered as 4 hex digits; identifier 0x10
					// becomes "0010".
					if (newNamedProperty.getKind() == 0)
					{
						propertyName = NumberFormat.NumberHelper.formatLongWithPattern(newNamedProperty.identifier, "X4");
					}
					else
					{
						if (propNameStringBytes == null)
							throw new IllegalStateException("Failed to get named properties");
						// For string names the identifier is a byte offset into the string stream,
						// holding a 4-byte length followed by that many name bytes.
						int ns1 = (int)newNamedProperty.identifier;
						// Rejects offsets outside the stream. The check after the length read also
						// keeps offset plus 4 plus length within the stream, so the copy never
						// overruns.
						if (ns1 < 0 || ns1 > propNameStringBytes.length - 4)
							throw new IllegalStateException("Failed to get named properties");
						int length = RegexMatch.readSignedInt32(propNameStringBytes, ns1);
						if (length < 0 || length > propNameStringBytes.length - ns1 - 4)
							throw new IllegalStateException("Failed to get named properties");
						byte[] bytesToConvert = new byte[length];
						com.aspose.email.system.Array.copy(propNameStringBytes, ns1 + 4, bytesToConvert, 0, length);
						// A property count of 0 decodes the name as UTF-16LE and otherwise as
						// ASCII, the same switch `buildMessage` uses.
						propertyName = getPropertyCount() == 0 ? com.aspose.email.private_.encoding.TextEncoding.getUtf16Le().getString((byte[])(bytesToConvert)) : com.aspose.email.private_.encoding.TextEncoding.getAscii().getString((byte[])(bytesToConvert));
						// Points the identifier at this name's new position. The first name gets
						// 0, and after a 10-byte name, which takes 14 bytes with its length, the
						// next gets 14.
						newNamedProperty.identifier = stringNames == null ? 0 : stringNames.length;
						stringNames = PstHelper.concat(stringNames, PstHelper.concat(com.aspose.ms.java.BitConverter.toBytes(length, true), bytesToConvert));
					}
					long id;
					// The rebuilt tag comes from `checksum16` of 0x8000 plus the running index and
					// the data type, masked to 32 bits. It depends on how many named properties
					// came before in this message.
					long fieldTag = id = PstHelper.checksum16(0x8000 + (namedPropertyIndex & 0xffff), mpg1.getDataType()) & 0xffffffffL;
					MapiProperty mp = new MapiProperty(attachmentFieldNameByType(fieldTag, (PropertyValueType)PropertyValueType.toEnum(mpg1.getDataType(), PropertyValueType.class)), id, (long)0x06, mpg1.getData());

					newNamedProperty.initFrom(propertyGuid.toUuid(), propertyName, mp);
					// Raw entries are appended in the same order as the index advances.
					namedPropertyNames = PstHelper.concat(namedPropertyNames, newNamedProperty.toRawBytes());
					collection.add(newNamedProperty.getTag(),newNamedProperty);
					// Added both to the returned collection and to the per-message field that
					// becomes the message's mapping.
					namedPropertyCollection.add(newNamedProperty.getTag(), newNamedProperty);
					namedPropertyIndex++;
				}
			}
			return collection;
		}
		catch (Exception ex)
		{
			// Any failure, including a missing stream, yields an empty collection. Fields updated
			// before the failure keep their values until the next `readMessage`.
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Turns a stored message record into a MapiMessage. Ordinary properties are copied, named ones
	 * resolved, two tags specially handled, and RTF bodies decompressed or created from stored
	 * text.
	 */
	private MapiMessage buildMessage(PropertyRecord pd1)
	{
		MapiPropertyCollection mpc = new MapiPropertyCollection();
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		for (Iterator iterator = pd1.getProperties().iterator(); iterator.hasNext();)
		{
			MapiProperty mp = (MapiProperty)iterator.next();
			long tag = mp.getTag();
			String fieldName = attachmentFieldName(tag, mp.getDataType());
			switch ((int)mp.getTag())
			{
				// These two tags differ only in the type word, 0x1E or 0x1F. Their data goes
				// through `removeSubjectPrefix`, and the result is written under the type the
				// property count selects.
				case 0x0037001E:
				case 0x0037001F:
					byte[] htmlData = mp.getData();
					boolean fShift = false;
					if (getPropertyCount() == 0)
					{
						fShift = true;
					}
					// With a property count of 0 the suffix is "001F" and the tags become
					// 0x0037001F and 0x0E1D001F; otherwise "001E" and the 0x1E tags.
					String suffix = com.aspose.ms.System.IntegerFormat.format(0x1E + (fShift ? 1 : 0), "X4");
					byte[] htmlString;
					// A null result drops the property entirely, so neither tag is added.
					if ((htmlString = PstHelper.removeSubjectPrefix(htmlData, getPropertyCount())) != null)
					{
						long tag1 = (long)(0x0037001E + (fShift ? 1 : 0));
						// The same bytes are stored under two tags. The "__substg1.0_" name is
						// assembled by hand here rather than through `attachmentFieldName`.
						mpc.add(tag1, new MapiProperty(new StringBuffer().append("__substg1.0_0037").append(suffix).toString(), (long)tag1, (long)0x06, (byte[])htmlString));
						tag1 = (long)(0x0E1D001E + (fShift ? 1 : 0));
						mpc.add(tag1, new MapiProperty(new StringBuffer().append("__substg1.0_0E1D").append(suffix).toString(), (long)tag1, (long)0x06, (byte[])htmlString));
					}
					break;
				default:
					MapiProperty mp0 = new MapiProperty(fieldName, mp.getTag(), (long)(6L), mp.getData());
					// Ids 0x8000 to 0xFFFE in the upper 16 bits are set aside for
					// `buildNamedProperties`. Everything else goes straight into the message.
					if ((mp.getTag() >> 16) >= (long)(0x8000) && (mp.getTag() >> 16) <= (long)(0xFFFE))
						namedProps.add(mp.getTag(), mp0);
					else
						mpc.add(mp.getTag(), mp0);
					break;
			}
		}
		MapiPropertyCollection namedPropertyCollection;
		// Only resolved named properties with data are added, so entries dropped by
		// `buildNamedProperties` simply vanish.
		for (Iterator iterator = (namedPropertyCollection = buildNamedProperties(namedProps)).getValues().iterator(); iterator.hasNext();)
		{
			MapiNamedProperty namedProp;
			if ((namedProp = (MapiNamedProperty)iterator.next()).getData() != null)
				mpc.add(namedProp.getTag(), namedProp);
		}
		// The store support mask is fixed per format: 0x40E79 when the property count is 0,
		// 0x20E79 otherwise.
		long value = (long)(0x20E79L);
		if (getPropertyCount() == 0)
			value = (long)(0x40E79L);
		mpc.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, MapiProperty.createInt64(MapiPropertyTag.PR_STORE_SUPPORT_MASK, value, 0L));
		MapiPropertyCollection mcfinal = mpc;
		if (mcfinal.get_Item(MapiPropertyTag.PR_RTF_COMPRESSED) != null)
		{
			byte[][] pprrawBytes = new byte[][] { null };
			// The decompressed body and the in-sync flag are added only when decompression
			// succeeds. A failure leaves the compressed data as it is.
			boolean result = RTFCompression.decompress(mcfinal.get_Item(MapiPropertyTag.PR_RTF_COMPRESSED).getData(), pprrawBytes);
			
			byte[] comprbytes = (byte[])pprrawBytes[0];
			if (result)
			{
				mcfinal.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.defaultFlags, comprbytes));
				mcfinal.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.defaultFlags, com.aspose.ms.java.BitConverter.toBytes(1L, true)));
			}
		}
		// When stored text is present, an RTF body is generated from it. This overwrites any
		// decompressed RTF added above.
		if (mcfinal.get_Item((long)0x10130102L) != null || mcfinal.get_Item((long)0x1013001EL) != null)
		{
			com.aspose.email.private_.encoding.TextEncoding textencoding;
			// The text is decoded with the code page in PR_INTERNET_CPID when present, else as
			// ASCII.
			if (mcfinal.get_Item(MapiPropertyTag.PR_INTERNET_CPID) != null)
			{
				textencoding = com.aspose.email.private_.encoding.TextEncoding.forCodePage((int)mcfinal.get_Item(MapiPropertyTag.PR_INTERNET_CPID).getLong());
			}
			else
			{
				textencoding = com.aspose.email.private_.encoding.TextEncoding.getAscii();
			}
			String textData = "";
			// If both text forms exist, the binary one wins.
			if (mcfinal.get_Item((long)0x10130102L) != null)
			{
				if (mcfinal.get_Item((long)0x10130102L).getData() != null)
				{
					textData = textencoding.getString((byte[])mcfinal.get_Item((long)0x10130102L).getData());
				}
			}
			else if (mcfinal.get_Item((long)0x1013001EL) != null && mcfinal.get_Item((long)0x1013001EL).getData() != null)
			{
				textData = textencoding.getString((byte[])mcfinal.get_Item((long)0x1013001EL).getData());
			}
			// The generated RTF is encoded with the encoding that `TextEncoding.forName` returns
			// for the buffer's size; the buffer is cleared straight after.
			String rtfBody = RtfHelper.TextConverter.toRtf(textData);
			TextBuffer htmlCharset;
			(htmlCharset = new TextBuffer()).append(rtfBody);
			com.aspose.email.private_.encoding.TextEncoding codePage = com.aspose.email.private_.encoding.TextEncoding.forName(htmlCharset.size());
			htmlCharset.clear();
			byte[] body = codePage.getBytes(rtfBody);
			mcfinal.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.defaultFlags, body));
			// The in-sync flag is added only if decompression above did not already add it.
			if (!mcfinal.contains(MapiPropertyTag.PR_RTF_IN_SYNC))
				mcfinal.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.defaultFlags, com.aspose.ms.java.BitConverter.toBytes(1L, true)));

			MemoryStream memstream = new MemoryStream();
			try
			{
				// The RTF is stored uncompressed: four 4-byte fields (the body length plus 12, the
				// body length, a fixed marker and a zero CRC), followed by the body bytes.
				memstream.write(RTFCompression.toBytes(body.length + 12L), 0, 4);
				memstream.write(RTFCompression.toBytes(body.length), 0, 4);
				memstream.write(RTFCompression.toBytes(1095517517L), 0, 4);
				memstream.write(RTFCompression.toBytes(0L), 0, 4);
				// For a 100-byte body the header fields hold 112, 100, the marker and 0, and the
				// stream is 116 bytes long.
				memstream.write(body, 0, body.length);
				mcfinal.add(MapiPropertyTag.PR_RTF_COMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiProperty.defaultFlags, memstream.toArray()));
			}
			finally
			{
				memstream.close();
			}
			// 269680898 is 0x10130102 in decimal, so the binary text property is removed once the
			// RTF exists, while the 0x1013001E form stays.
			mcfinal.remove(Long.valueOf(269680898L));
		}
		return MapiMessage.fromPropertyCollection(mcfinal, false);
	}

	/**
	 * Fills `msg` with attachments read from the attachment table in a subnode block. Embedded
	 * messages are rebuilt recursively and OLE objects reassembled from data blocks.
	 */
	private void readAttachments(LongFlagPair nid, MapiMessage msg)
	{
		// A zero subnode address means the message has no subnodes, so there is nothing to read.
		if (nid.getLowBits() != 0L)
		{
			RecordTableWriter attachmentTable;
			// Type 0x0011 selects the attachment table. If it is missing, the message simply has
			// no attachments.
			if ((attachmentTable = accessor.findSubobject(nid, (short)(0x0011))) != null)
			{
				RecordRef record;
				for (Iterator iterator = attachmentTable.getRows().iterator(); iterator.hasNext();)
				{
					record = (RecordRef)iterator.next();
					MapiAttachment attachment = new MapiAttachment();
					PropertyRecord attachmentData;
					// Each row's node id locates the attachment's own property record inside the
					// same subnode block.
					attachmentData = accessor.findRecord(nid, new PropertyKey(record.getNodeId()));
					for (Iterator iterator2 = attachmentData.getProperties().iterator(); iterator2.hasNext();)
					{
						MapiProperty cj3;
						// Properties without data are skipped, so they are never set on the
						// attachment.
						if ((cj3 = (MapiProperty)iterator2.next()).getData() == null)
							continue;

						long tag = cj3.getTag();
						String fieldName = attachmentFieldName(tag, cj3.getDataType());
						MapiProperty cj = new MapiProperty(fieldName, tag, (long)(0x06), cj3.getData());
						switch (cj.getDataType())
						{
							case 13:
								{
									// An object property's first 4 bytes are a node key. Its type
									// decides between an embedded message (0x04) and OLE data
									// (0x09); any other type adds nothing.
									PropertyKey aNid = new PropertyKey(RegexMatch.readUInt32(cj.getData(), 0));
									if (aNid.getType() == 0x04)
									{
										// embedded message
										PropertyRecord attachedPropertyRecord = accessor.findRecord(attachmentData.getHeader().getSubnodeAddress(), aNid);
										// Built with the same `buildMessage`, so an embedded
										// message gets the same named-property handling and RTF
										// rules as the outer one.
										MapiMessage oleytes4=buildMessage(attachedPropertyRecord);
										// Recursion follows nested embedded messages to any depth,
										// each read from its own record's subnode address.
										readAttachments(attachedPropertyRecord.getHeader().getSubnodeAddress(), oleytes4);
										readRecipients(attachedPropertyRecord.getHeader().getSubnodeAddress(), oleytes4);
										MemoryStream ms = new MemoryStream();
										oleytes4.writeToStream(ms);
										MapiObjectProperty objProp;
										(objProp = new MapiObjectProperty(cj.getTag())).setRawData(ms.toArray());
										for (Iterator iterator3 = oleytes4.getProperties().getValues().iterator(); iterator3.hasNext();)
										{
											MapiProperty cj2 = (MapiProperty)iterator3.next();
											objProp.getProperties().add(cj2.getTag(), cj2);
										}
										objProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
										attachment.setProperty(objProp, 6L, cj.getTag());
										// Embedded messages get marker value 0x1000000 under the
										// same tag; OLE objects below get 0x4000000.
										attachment.getPropertyStream().getProperties().add(cj.getTag(), MapiProperty.createInt64(cj.getTag(), 0xFFFFFFFFL, (long)(0x1000000)));
									}
									else if (aNid.getType() == 0x09)
									{
										// OLE object data, gathered from its data blocks
										StoreBlock attachedBlock = accessor.getBlock(attachmentData.getHeader().getSubnodeAddress());
										// Data from all blocks is concatenated in iteration order.
										// It stays null when no block yields data, and then no
										// property is set.
										byte[] data = null;
										if (attachedBlock instanceof EntryCollection)
										{
											for (Iterator iterator4 = ((EntryCollection)attachedBlock).getValues().iterator(); iterator4.hasNext();)
											{
												SubnodeRecord col = (SubnodeRecord)iterator4.next();
												// Three block shapes are handled: a descriptor of
												// chains, a single chain, or one data block. Other
												// shapes contribute nothing.
												StoreBlock entryBlock = accessor.getBlock(col.getStartTime());
												if (entryBlock instanceof ChainDescriptor)
												{
													for (Iterator iterator5 = ((ChainDescriptor)entryBlock).getEntries().iterator(); iterator5.hasNext();)
													{
														LongFlagPair fp = (LongFlagPair)iterator5.next();
														BlockChain ref1 = (BlockChain)accessor.getBlock(fp);
														for (Iterator iterator6 = ref1.getBlockIds().iterator(); iterator6.hasNext();)
														{
															LongFlagPair blockid = (LongFlagPair)iterator6.next();
															data = PstHelper.concat(data, ((DataBlock)accessor.getBlock(blockid)).getData());
														}
													}
												}
												else if (entryBlock instanceof BlockChain)
												{
													for (Iterator iterator5 = ((BlockChain)entryBlock).getBlockIds().iterator(); iterator5.hasNext();)
													{
														LongFlagPair blockid = (LongFlagPair)iterator5.next();
														data = PstHelper.concat(data, ((DataBlock)accessor.getBlock(blockid)).getData());
													}
												}
												else if (entryBlock instanceof DataBlock)
												{
													data = PstHelper.concat(data, ((DataBlock)entryBlock).getData());
												}
											}
										}
										if (data != null)
										{
											MapiObjectProperty objProp;
											(objProp = new MapiObjectProperty(cj.getTag())).setRawData((byte[])data);
											long itemCounter = 0L;
											CompoundFile cfb;
											// The gathered bytes are parsed as a compound file.
											// Each stream entry at its root becomes a property
											// keyed 0, 1, 2 and so on, named after the entry.
											for (Iterator fileIterator = (cfb = new CompoundFile(new MemoryStream((byte[])data))).getRootStorage().getEntryNames().iterator(); fileIterator.hasNext();)
											{
												String fileName = (String)fileIterator.next();
												// Only entries returned as MemoryStream count, so
												// storages inside the root do not take a key number.
												if (cfb.getRootStorage().getEntry((Object)fileName) instanceof MemoryStream)
												{
													byte[] fileData = ((MemoryStream)cfb.getRootStorage().getEntry((Object)fileName)).toArray();
													MapiProperty attfile = new MapiProperty(fileName, (long)itemCounter, (long)(0x06), fileData);
													objProp.getProperties().add( itemCounter, attfile);
													itemCounter++;
												}
											}
											// The OLE format comes from the compound file's root
											// class id.
											objProp.setOleDocumentFormat(new OleDocumentFormat(cfb.getRootStorage().getClassId().toUuid()));
											attachment.setProperty(objProp, 6L, cj.getTag());
											attachment.getPropertyStream().getProperties().add(cj.getTag(), MapiProperty.createInt64(cj.getTag(), 0xFFFFFFFFL, (long)(0x4000000)));
										}
									}
									break;
								}
							// String and binary values are set as read. The default branch sets
							// the rest, so every property reaching the switch is set except type
							// 13.
							case 30:
							case 31:
							case 258:
								attachment.setProperty(cj);
								break;
							default:
								if (cj.getDataType() != 0x0D)
									attachment.setProperty(cj);
								break;
						}
						// Re-set after each property with the current attachment count, which is
						// the 0-based index this attachment will receive when added below.
						attachment.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_ATTACH_NUM, msg.getAttachments().size()));
						AttachmentFileNameSetter.updateFileNameProperties(attachment);
					}
					msg.getAttachments().addMapiAttachment(attachment);
					// With license status 0 only the first 3 attachments are kept.
					if (msg.getAttachments().size() == 3 && LicenseLoader.getLicenseStatus() == 0)
						break;
				}
			}
		}

	}

	/**
	 * Adds one recipient per row of the recipient table in the subnode block, copying every column
	 * value except two excluded property ids.
	 */
	private void readRecipients(LongFlagPair nid, MapiMessage msg)
	{
		// A zero subnode address means no recipient table, so `msg` keeps its recipients.
		if (nid.getLowBits() != 0L)
		{
			RecordTableWriter table;
			// Type 0x0012 selects the recipient table; a missing table adds nothing.
			if ((table = accessor.findSubobject(nid, (short)(0x0012))) != null)
			{
				for (Iterator iterator = ((RecordTableWriter)table).getRows().iterator(); iterator.hasNext();)
				{
					RecordRef ref0 = (RecordRef)iterator.next();
					byte[] data;
					data = ((RecordTableWriter)table).readRow(ref0.getNodeId());
					MapiRecipient recipient;
					(recipient = new MapiRecipient()).cachedCodePage = msg.getCodePage();
					for (Iterator iterator2 = ((RecordTableWriter)table).getHeader().getEntries().iterator(); iterator2.hasNext();)
					{
						CalendarMath column;
						// Columns with property id 0x67F2 or 0x67F3 are left out of the
						// recipient's properties.
						if (((column = (CalendarMath)iterator2.next()).getPropertyId() & 0xffff) != 0x67F2 && (column.getPropertyId() & 0xffff) != 0x67F3)
						{
							byte[] value = (byte[])((RecordTableWriter)table).extractColumnValue(column, data);
							// Columns with no value in this row are skipped rather than set as
							// empty.
							if (value != null)
							{
								String fieldName = attachmentFieldName(column.getTag() & 0xffffffffL, column.getDataType());
								MapiProperty mp = new MapiProperty(fieldName, column.getTag() & 0xffffffffL, (long)(0x06), value);
								recipient.setProperty(mp);
							}
						}
					}
					// Computed from the recipient count before adding: the third recipient (count
					// 2) gets 2 times 3 plus 0x8F000000, which is 0x8F000006, stored as 4 bytes.
					byte[] instancekey = RTFCompression.toBytes((msg.getRecipients().size() * 3) + 0x8F000000L);
					recipient.setProperty(MapiProperty.createWithData(MapiPropertyTag.PR_INSTANCE_KEY, instancekey));
					// The row id is the 0-based position, since it is taken before the recipient
					// is added.
					recipient.setProperty(MapiProperty.createInt64(MapiPropertyTag.PR_ROWID, msg.getRecipients().size(), (long)0));						
					msg.getRecipients().addMapiRecipient(recipient);
				}
			}
		}

	}

	/**
	 * Gives variable-size types a storage name of "__substg1.0_" plus the tag as 8 hex digits. Tag
	 * 0x12340102 yields "__substg1.0_12340102"; all other types yield an empty string.
	 */
	private static String attachmentFieldName(long tag, int proptype)
	{
		
			switch(proptype)
			{
			case 0x0D:
			case 0x1E:
			case 0x1F:
			case 0x48:
			case 0x0102:
			case 0x1002:
			case 0x1003:
			case 0x1004:
			case 0x1005:
			case 0x1006:
			case 0x1007:
			case 0x1014:
			case 0x101E:
			case 0x1040:
			case 0x1048:
				return new StringBuffer().append("__substg1.0_").append(NumberFormat.NumberHelper.formatLongWithPattern(tag, "X8")).toString();
			default:
				return "";
			}
		
			}

	/**
	 * Same rule keyed by a PropertyValueType. Unlike `attachmentFieldName`, types 0x48 and 0x101E
	 * give an empty string here.
	 */
	private static String attachmentFieldNameByType(long tag, PropertyValueType PropertyValueType)
	{
		
			switch(PropertyValueType.getValue())
			{
			case 0x0D:
			case 0x1E:
			case 0x1F:
			case 0x0102:
			case 0x1002:
			case 0x1003:
			case 0x1004:
			case 0x1005:
			case 0x1006:
			case 0x1007:
			case 0x1014:
			case 0x1040:
			case 0x1048:
				return new StringBuffer().append("__substg1.0_").append(NumberFormat.NumberHelper.formatLongWithPattern(tag, "X8")).toString();
			default:
				return "";
			}
		
			}

	/**
	 * Builds the basic folder property set shared by every folder this class creates: UTF-16LE
	 * name, zero content and unread counts, and a subfolder flag.
	 */
	private static MapiPropertyCollection createFolderProperties(String title, boolean prefilled, String containerClass)
	{
		MapiPropertyCollection msgProps = new MapiPropertyCollection();
		byte[] displayNameBytes = com.aspose.email.private_.encoding.TextEncoding.getUtf16Le().getBytes(title);
		msgProps.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayNameBytes));
		msgProps.add(MapiPropertyTag.PR_CONTENT_COUNT, MapiProperty.createInt32(MapiPropertyTag.PR_CONTENT_COUNT, (long)(0)));
		msgProps.add(MapiPropertyTag.PR_CONTENT_UNREAD, MapiProperty.createInt32(MapiPropertyTag.PR_CONTENT_UNREAD, (long)(0)));
		// The subfolder flag is stored as an Int32 holding the boolean converted to 1 or 0.
		msgProps.add(MapiPropertyTag.PR_SUBFOLDERS, MapiProperty.createInt32(MapiPropertyTag.PR_SUBFOLDERS, com.aspose.ms.System.Convert.toInt64(Boolean.valueOf(prefilled))));

		// A null or empty class adds no container-class property.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(containerClass))
		{
			msgProps.add((long)(0x3613001FL), new MapiProperty((long)(0x3613001FL), com.aspose.email.private_.encoding.TextEncoding.getUtf16Le().getBytes(containerClass)));
		}
		return msgProps;
	}

	/**
	 * With `getRowId` the set is meant for a hierarchy row and carries row id 0x8022. Without it
	 * the set is saved as the folder's own record.
	 */
	private MapiPropertyCollection createTopFolderProperties(boolean getRowId)
	{
		MapiPropertyCollection props = createFolderProperties("Top of Personal Folders", true, null);
		if (getRowId)
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID,(long)0x8022));
		return props;
	}

	/**
	 * Row id 0x8062 is added only for the hierarchy row; the folder's own record is saved without
	 * it.
	 */
	private MapiPropertyCollection createDeletedItemsProperties(boolean getRowId)
	{
		
			MapiPropertyCollection props = createFolderProperties("Deleted Items", false, null);
			if (getRowId)
				props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID,(long)0x8062));
			return props;
		
	}

	/**
	 * Row id 0x8042 is added only for the hierarchy row, as for the other fixed folders.
	 */
	private MapiPropertyCollection createSearchRootProperties(boolean getRowId)
	{
		MapiPropertyCollection props = createFolderProperties("Search Root", false, null);
		if (getRowId)
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID,(long)0x8042));
		return props;
	}

	/**
	 * Row id 0x2223 matches the record id the constructor saves this folder under.
	 */
	private MapiPropertyCollection createSpamFolderProperties(boolean getRowId)
	{
		MapiPropertyCollection props = createFolderProperties("SPAM Search Folder 2", false, null);
		if (getRowId)
			props.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID,(long)0x2223));
		return props;
	}

}
