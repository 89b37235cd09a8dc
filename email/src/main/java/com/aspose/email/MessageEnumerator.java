/*
 * Converts the messages of one OLM folder into MapiMessage objects, one per hasNext call.
 * loadNextBlock takes the folder's next entry from the reader and parses its payload into a node
 * tree. hasNext walks that tree's children with index, picks a converter by each child's name
 * through typeMap, and then fills in the attachments. The object is its own single-pass iterator,
 * and next only returns what hasNext built. Conversion failures go to the reader's error handler
 * when one is set and otherwise propagate.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads messages in order from the archive.
 */
class MessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
	/**
	 * Necessary for reading from the archive
	 */
	private final OlmReader source;

	/**
	 * Read-only access to the folder for which contents to read
	 */
	private final OlmFolder folder;

	/**
	 * The current message
	 */
	private MapiMessage current;

	/**
	 * Current entry (in a single array)
	 */
	private HtmlNode tree;

	/**
	 * Current message index in current tree
	 */
	private int index = 0;

	/**
	 * Maximum number of messages to return, or -1 for no limit
	 */
	private int limit = -1;

	/**
	 * Number of messages read
	 */
	private int count = 0;

	/**
	 * Decode entries
	 */
	private byte[] folderData;

	/**
	 * Maps node names to the converter to use for them.
	 */
	private final static DayNameTable typeMap = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}), StringDecoder
					.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
			StringDecoder.decodeString(new byte[]{}));

	/**
	 * Instantiates a message enumerator
	 *
	 * @param source
	 * OlmReader instance
	 * @param folder
	 * Folder whose messages will be enumerated by this message enumerator
	 */
	public MessageEnumerator(OlmReader source, OlmFolder folder) {
		this.source = source;

		byte[][] tmpdata = {
			null
		};

		int licenseType = SignedPayload.extractPayload(this.source.getArchive(), tmpdata);

		byte[] licenseData = tmpdata[0];

		// extractPayload returns a code through which, together with getLicenseStatus, the limit
		// is chosen: a code of 1, or a code of 0 with a status of 0, caps enumeration at 50
		// messages, and otherwise limit stays -1, meaning no cap.
		if ((licenseType == 1) || ((licenseType == 0) && (LicenseLoader.getLicenseStatus() == 0))) {
			limit = 50;
		}

		// Resets the reader's iteration state before loadNextBlock starts calling
		// seekNextFolderMessage for this folder.
		this.source.resetIterator();
		this.folder = folder;
	}

	/**
	 * Expected implementation
	 */
	@Override
	public final void dispose() {
	}

	/**
	 * Advances to the next message and reports whether one is available.
	 */
	@Override
	public final boolean hasNext() {
		// The loop continues while the current tree still has an unread child at index, or while
		// loadNextBlock supplies a new non-empty tree, which also resets index to 0.
		while (((tree != null) && (tree.getChildren().size() > index)) || this.loadNextBlock()) {
			this.current = null;

			try {
				// The child's name's position in typeMap selects the converter; a name not in
				// typeMap falls to the default branch, whose NotImplementedException is handled
				// like any other conversion failure below.
				switch (typeMap.indexOf(tree.getChildren().get_Item(index).getName())) {
					case 0:
						this.current = new MapiContactConverter(tree.getChildren().get_Item(index), this.folderData,
								this.source.getArchive()).getMessage();
						break;
					case 1:
						this.current = new AppointmentCalendarConverter(tree.getChildren().get_Item(index),
								this.folderData, this.source.getArchive()).getMapiMessage();
						break;
					case 2:
						this.current = new TaskConverter(tree.getChildren().get_Item(index), this.folderData,
								this.source.getArchive()).getMapiMessage();
						break;
					case 3:
						this.current = new MapiConverter(tree.getChildren().get_Item(index), this.folderData,
								this.source.getArchive()).convert();
						break;
					case 4:
						this.current = new TnefToMapiConverter(tree.getChildren().get_Item(index),
								this.folderData, this.source.getArchive()).toMapiMessage();
						break;
					default:
						throw new NotImplementedException();
				}
			} catch (RuntimeException exc) {
				// Without an error handler the failure propagates out of hasNext; with one, it is
				// reported, the child is skipped, and it still counts toward the limit.
				if (this.source.getErrorHandler() == null) {
					throw exc;
				}

				this.source.getErrorHandler().notifyAndRemove(this.source.createError(1, exc), tree.getName());

				index++;
				count++;
				continue;
			}

			// If current item has attachments, read them as well
			if (this.current.getAttachments().size() > 0) {
				// Only attachments whose flat URL name does not start with the decoded prefix are
				// collected, and all of them are read in one readEntries call.
				IGenericList<String> attachmentPaths = new List<String>();

				for (MapiAttachment att : current.getAttachments()) {
					String attPath = att.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

					if ((attPath != null) && !StringHelper.startsWith(attPath, StringDecoder.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
						attachmentPaths.addItem(attPath);
					}
				}

				OlmReader.PathIndex attachments = this.source.readEntries(attachmentPaths);

				for (int i = 0, len = attachmentPaths.size(); i < len; i++) {
					MapiAttachment attInfo = this.current.getAttachments().get_Item(i);
					PayloadException payload = this.source.readEntryContent(attachments.getEntry(attachmentPaths.get_Item(i)));

					if (payload.error != null) {
						this.source.getErrorHandler().notifyAndRemove(payload.error, attachmentPaths.get_Item(i));
					} else if (StringDecoder.decodeString(new byte[]{}).equals(attInfo.getMimeTag())) {
						try {
							MemoryStream attMessage = new MemoryStream(payload.getPayload());

							LoadOptions opts = null;
							if (FileFormatUtil.isOleMsgFormatStrict(attMessage)) {
								opts = new MsgLoadOptions();
							} else {
								opts = new EmlLoadOptions();
							}

							opts.setSettings(null); // the reader's archive payload is never set
							MailMessage loadMessage = MailMessage.loadWithOptions(attMessage, opts);
							MapiMessage loadAttMessage = MapiMessage.fromMailMessage(loadMessage, MapiConversionOptions
									.getUnicodeFormat());
							current.getAttachments().removeAt(i);
							current.getAttachments().add(loadMessage.getSubject(), loadAttMessage);
						} catch (RuntimeException ExAtt) {
							// If error occur with attachment parsing then add raw binary attachment
							this.current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY,
									payload.getPayload());
						}
					} else {
						// Any other attachment gets the raw payload as its binary data.
						this.current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY,
								payload.getPayload());
					}
				}
			}

			index++;
			count++;

			// count is incremented before this test, so with limit 50 the 50th message returns
			// true and the 51st returns false, although current already holds that 51st message.
			return (limit == -1) || (count <= limit);
		}

		return false;
	}

	/**
	 * Attempts to load the next block into tree
	 */
	private boolean loadNextBlock() {
		// index restarts at 0 because a freshly parsed tree is read from its first child.
		index = 0;

		while (this.source.seekNextFolderMessage(this.folder, -1)) {
			PayloadException payload = null;

			// A payload is read only when the reader's current item is a ProtocolAsposeException;
			// otherwise it stays null and the InvalidOperationException below reports the entry.
			if (TypeHelper.isInstanceOf(this.source.getCurrentItem(), ProtocolAsposeException.class)) {
				ProtocolAsposeException messageItem = (ProtocolAsposeException) this.source.getCurrentItem();

				payload = this.source.readEntryAt(messageItem.getStartPosition(), 1);
			}

			if ((payload != null) && (payload.error != null)) {
				this.source.getErrorHandler().notifyAndRemove(payload.error, payload.getLabel());
				continue;
			}

			try {
				if (payload == null) {
					throw new InvalidOperationException();
				}

				folderData = payload.getPayload();
				tree = new HtmlParser(folderData).parseNext();
				// A null tree or one with no children is skipped, so a true result always means
				// tree has a child at index 0.
				if ((tree == null) || (tree.getChildren().size() <= 0)) {
					continue;
				}

				return true;
			} catch (RuntimeException exc) {
				if (this.source.getErrorHandler() == null) {
					throw exc;
				}

				this.source.getErrorHandler().notifyAndRemove(this.source.createError(1, exc),
						(payload == null ? null : payload.getLabel()));
			}
		}

		// Returns false once seekNextFolderMessage finds no more entries, which also ends hasNext.
		return false;
	}

	/**
	 * Not implemented
	 */
	@Override
	public final void reset() {
		throw new NotImplementedException();
	}

	/**
	 * Current message, or null if no messages remain
	 */
	public final MapiMessage getCurrent() {
		return this.current;
	}

	@Override
	public final IGenericEnumerator<MapiMessage> iterator() {
		// Returns this same instance, so two loops over it share one position.
		return this;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		// Does not advance; it returns the message that the last hasNext call built.
		return getCurrent();
	}
}
