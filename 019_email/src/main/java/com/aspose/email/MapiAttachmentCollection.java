package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

public class MapiAttachmentCollection extends List<MapiAttachment> {
	private MapiMessageItemBase messageItem;

	public MapiAttachmentCollection() {
	}

	public MapiAttachmentCollection(MapiMessageItemBase owner) {
		this.messageItem = owner;
	}

	public final void add(String fileName, MapiMessage message) {
		addMapiAttachment(createFromMessage(fileName, message, size()));
	}

	/**
	 * This method adds the attachment to the internal list of
	 * attachments.
	 * 
	 * @param fileName This is the name of the attachment file.
	 * @param data The attachment data.
	 */
	public final void add(String fileName, byte[] data) {
		addAttachmentData(fileName, data);
	}

	/**
	 * This method adds the attachment to the internal list of
	 * attachments.
	 * 
	 * @param fileName This is the name of the attachment file.
	 * @param data The attachment data.
	 */
	public final void add(String fileName, InputStream data) {
		addAttachmentData(fileName, new InputStreamAdapter(data));
	}

	final void addAttachmentData(String fileName, Object data) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		if (data == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		int unicode = 1;
		if (messageItem != null) {
			unicode = messageItem.isStoreUnicodeOk() ? 1 : 0;
		}
		MapiAttachment attachment = null;
		if (data instanceof byte[]) {
			attachment = new MapiAttachment(fileName, (byte[]) data, size(), unicode, false,
					messageItem == null ? 0 : messageItem.codePage);
		} else if (data instanceof Stream) {
			attachment = new MapiAttachment(fileName, (Stream) data, size(), unicode, false,
					messageItem == null ? 0 : messageItem.codePage);
		} else {
			throw new IllegalArgumentException(zblm.a(new byte[]{}));
		}

		// PR_ATTACH_SIZE
		attachment.setProperty(
				MapiProperty.createMapiPropertyFromLong(236978179L,
						attachment.getProperties().containsKey(236978179L) ? attachment.getDataOffset() : attachment.getDataOffset() + 4));
		addMapiAttachment(attachment);
		updateIndexes();
		if (messageItem != null) {
			messageItem.updateAttachmentFlags();
		}
	}

	/**
	 * This method adds the attachment to the internal list of
	 * attachments.
	 * 
	 * @param fileName Attachment file name.
	 * @param sharedLink Shared link.
	 * @param url Attachment URL.
	 * @param providerName Attachment provider name.
	 */
	@Deprecated
	public final void add(String fileName, String sharedLink, String url, String providerName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		if (sharedLink == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		int unicode = 1;
		if (messageItem != null) {
			unicode = messageItem.isStoreUnicodeOk() ? 1 : 0;
		}
		MapiAttachment attachment = new MapiAttachment(fileName, messageItem, size(), unicode, false, messageItem == null ? 0 : messageItem.codePage);

		if (!StringHelper.isNullOrEmpty(url)) {
			attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, url);
		}

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, providerName);
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, Integer.valueOf(0));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, Integer.valueOf(0));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, Boolean.valueOf(false));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACH_METHOD, Integer.valueOf(7));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, Boolean.valueOf(true));
		attachment.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, sharedLink);

		addMapiAttachment(attachment);
		updateIndexes();
		if (messageItem != null) {
			messageItem.updateAttachmentFlags();
		}
	}

	/**
	 *
	 * This method adds the attachment to the internal list of 
	 * attachments.
	 *
	 * @param fileName This is the name of the attachment.
	 * @param options This provides additional options for the attachment.
	 */
	public final void add(String fileName, ReferenceAttachmentOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		if (options.getSharedLink() == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		int unicode = 1;
		if (messageItem != null) {
			unicode = messageItem.isStoreUnicodeOk() ? 1 : 0;
		}
		MapiAttachment attachment = new MapiAttachment(fileName, messageItem, size(), unicode, false, messageItem == null ? 0 : messageItem.codePage);

		if (!StringHelper.isNullOrEmpty(options.getUrl())) {
			attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, options.getUrl());
		}

		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, options.getProviderName());
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, Integer.valueOf(0));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, Integer.valueOf(0));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, Boolean.valueOf(false));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");
		attachment.setProperty(KnownPropertyList.ATTACH_METHOD, Integer.valueOf(7));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, Boolean.valueOf(true));
		attachment.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, options.getSharedLink());
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, Integer.valueOf(options.getPermissionType()));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, Integer.valueOf(options.getOriginalPermissionType()));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, Boolean.valueOf(options.isFolder()));
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, options.getProviderEndpointUrl());
		attachment.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, options.getPreviewUrl());
		attachment.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, options.getThumbnailUrl());
		addMapiAttachment(attachment);
		updateIndexes();
		if (messageItem != null) {
			messageItem.updateAttachmentFlags();
		}
	}
	/**
	 * This method adds the attachment to the internal list of
	 * attachments.
	 * 
	 * @param item The Mapi Attachment to add
	 */
	public final void addMapiAttachment(MapiAttachment item) {
		ArgumentGuard.requireNonNull(item, zblm.a(new byte[]{}));

		if (messageItem != null) {
			item.setParentItem(messageItem);
		}
		super.addItem(item);
		updateIndexes();

		if (messageItem != null) {
			messageItem.updateAttachmentFlags();
		}
	}

	/**
	 * This method inserts the attachment at the given index in the 
	 * attachment collection.
	 * 
	 * @param index The index of the attachment after insertion.
	 * @param item The {@link MapiAttachment} to insert.
	 */
	public final void insertMapiAttachment(int index, MapiAttachment item) {
		ArgumentGuard.requireNonNull(item, zblm.a(new byte[]{}));

		if (messageItem != null) {
			item.setParentItem(messageItem);
		}
		super.insertItem(index, item);
		updateIndexes();
	}

	/**
	 * This method inserts the file at the given index in the 
	 * attachment collection.
	 * 
	 * @param index The index of the attachment after insertion. 
	 * @param fileName The attachment name.
	 * @param item The {@link MapiMessage} to insert.
	 */
	public final void insert(int index, String fileName, MapiMessage item) {
		insertMapiAttachment(index, createFromMessage(fileName, item, index));
	}

	/**
	 * This method replaces the {@link MapiMessage} inside the attachment.
	 * 
	 * @param index The index of the attachment that shall be replaced.
	 * @param fileName The attachment name.
	 * @param item The {@link MapiMessage} to replace with.
	 */
	public final void replace(int index, String fileName, MapiMessage item) {
		final MapiAttachment oldAtt = get_Item(index);
		MapiAttachment att = createFromMessage(fileName, item, index);
		// PR_RENDERING_POSITION is carried over from the replaced attachment
		int renderingPosition = -1;
		if (oldAtt.getProperties().containsKey(923467779L)) {
			renderingPosition = oldAtt.getProperties().get_Item(923467779L).getInt32();
		}
		if (renderingPosition >= 0) {
			att.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, renderingPosition));
		}

		super.removeAt(index);
		insertMapiAttachment(index, att);
	}

	/**
	 * This method removes the attachment at the given index from the 
	 * attachment collection.
	 * 
	 * @param index The index of the attachment that shall be removed.
	 */
	@Override
	public final void removeAt(int index) {
		super.removeAt(index);
		updateIndexes();
	}

	/**
	 * This method removes the given {@link MapiAttachment} from the 
	 * attachment collection.
	 * 
	 * @param item The attachment to be removed from the collection.
	 */
	public final boolean removeMapiAttachment(MapiAttachment item) {
		final boolean b = super.removeItem(item);
		if (b) {
			updateIndexes();
		}
		return b;
	}

	final boolean hasAttachmentNamed(String fileName) {
		for (MapiAttachment attachment : this) {
			if (StringHelper.isEqual(attachment.getLongFileName(), fileName)
					|| StringHelper.isEqual(attachment.getFileName(), fileName)) {
				return true;
			}
		}

		return false;
	}

	final MapiAttachment createFromMessage(String fileName, MapiMessage message, int index) {
		if (message == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}),
					zblm.a(new byte[]{}));
		}

		int unicode = 1;
		if (messageItem != null) {
			unicode = messageItem.isStoreUnicodeOk() ? 1 : 0;
			mapNamedProperties(message);
		}
		if (StringHelper.isNullOrEmpty(fileName)) {
			fileName = message.getSubject();
		}
		return new MapiAttachment(fileName, message, index, unicode, false);
	}

	// sets PR_ATTACH_NUM of every attachment to its position
	private void updateIndexes() {
		for (int i = 0; i < this.size(); i++) {
			this.get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	private void mapNamedProperties(MapiMessage message) {
		List<Long> namedPropertiesToRemove = new List<Long>();
		List<MapiNamedProperty> namedPropertiesToStore = new List<MapiNamedProperty>();
		MapiPropertyCollection sourceProperties = messageItem.getNamedProperties();

		for (Iterator it = message.getNamedProperties().getValues().iterator(); it.hasNext(); ) {
			MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) it.next();
			if (sourceProperties.containsKey(prop.getTag())) {
				MapiNamedProperty targetProp = (MapiNamedProperty) sourceProperties.get_Item(prop.getTag());
				if (targetProp.getMultipleValuesAsString().equals(prop.getMultipleValuesAsString().copy())
						&& targetProp.getKind() == prop.getKind() && targetProp.lid == prop.lid
						&& StringHelper.isEqual(targetProp.getNameId(), prop.getNameId())) {
					continue;
				}

				namedPropertiesToRemove.addItem(prop.getTag()); //property id will change
			} else {
				namedPropertiesToRemove.addItem(prop.getTag());
			}

			prop.setIndex(messageItem.getNamedPropertyMapping().getNextAvailablePropertyId(prop.getDataType()));
			namedPropertiesToStore.addItem(prop);
			if (prop.getKind() == 0) {
				messageItem.getNamedPropertyMapping().addMapping(prop, prop.lid & 0xFFFFFFFFL, prop.getMultipleValuesAsString().copy());
			} else {
				messageItem.getNamedPropertyMapping().addMapping(prop, prop.getNameId(), prop.getMultipleValuesAsString().copy());
			}
		}

		for (Iterator<Long> it = namedPropertiesToRemove.iterator(); it.hasNext(); ) {
			long tag = (Long) it.next();
			message.getProperties().remove(tag);
		}

		for (Iterator<MapiNamedProperty> it = namedPropertiesToStore.iterator(); it.hasNext(); ) {
			MapiNamedProperty prop = (MapiNamedProperty) it.next();
			message.setProperty(prop);
		}
	}

	final void copyTo(MapiAttachmentCollection attachments) {
		for (MapiAttachment attachment : this) {
			MapiAttachment att = attachment.copy();
			attachments.addMapiAttachment(att);
		}
	}
}
