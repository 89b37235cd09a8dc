package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Represents collection of MAPI attachments of a MAPI message.
 */
public class MapiAttachmentCollection extends List<MapiAttachment> {
	private MapiMessageItemBase owner;

	/**
	 * Initialize new instance of MapiAttachmentCollection.
	 */
	public MapiAttachmentCollection() {
	}

	/**
	 * Initializes new instance of MapiAttachmentCollection.
	 *
	 * @param owner The owner.
	 */
	public MapiAttachmentCollection(MapiMessageItemBase owner) {
		this.owner = owner;
	}

	public final MapiAttachment add(String fileName, MapiMessage embammsg) {

		MapiAttachment mam = createMessageAttachment(fileName, embammsg, size());
		addMapiAttachment(mam);
		return mam;
	}

	/**
	 * Add a byte[] as an attachment.
	 *
	 * @param fileName File name.
	 * @param data     The byte[] data.
	 * @return Returns the attachment.
	 */
	public final MapiAttachment add(String fileName, byte[] data) {

		return createAttachment(fileName, data, false);
	}

	/**
	 * Add a stream as an attachment.
	 *
	 * @param fileName File name.
	 * @param stream   The stream.
	 * @return Returns the attachment which was added to the collection.
	 */
	public final MapiAttachment add(String fileName, InputStream stream) {
		InputStreamAdapter payload = new InputStreamAdapter(stream);
		return createAttachment(fileName, payload, true);
	}

	/**
	 * Add a stream as an attachment.
	 *
	 * @param fileName        File name.
	 * @param stream          The stream.
	 * @param leaveStreamOpen Whether to leave the stream open.
	 * @return Returns the attachment which was added to the collection.
	 */
	public final MapiAttachment add(String fileName, InputStream stream, boolean leaveStreamOpen) {
		InputStreamAdapter payload = new InputStreamAdapter(stream);
		return createAttachment(fileName, payload, leaveStreamOpen);
	}

	/**
	 * Adds a physical file as an attachment..
	 *
	 * @param filePath Physical file path.
	 * @return Returns the attachment which was added to the collection.
	 */
	public final MapiAttachment addFile(String filePath) {
		if (StringHelper.isNullOrEmpty(filePath)) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		return addFile(filePath, PathUtils.getFileName(filePath));
	}

	/**
	 * Adds a physical file as an attachment..
	 *
	 * @param filePath Physical file path.
	 * @param fileName Name to be used to the attachment.
	 * @return Returns the attachment which was added to the collection.
	 */
	public final MapiAttachment addFile(String filePath, String fileName) {
		if (StringHelper.isNullOrEmpty(filePath)) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}
		FileStream payload = FileOpener.openRead(filePath);
		try {
			return createAttachment(fileName, payload, false);
		} catch (RuntimeException e) {
			payload.dispose();
			throw e;
		}
	}

	final MapiAttachment createAttachment(String fileName, Object streamOrBytes, boolean closeStream) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}
		if (streamOrBytes == null) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		boolean unicode = true;
		if (owner != null) {
			unicode = owner.isStoreUnicodeOk();
		}

		MapiAttachment result;
		if (streamOrBytes instanceof byte[]) {
			result = new MapiAttachment(fileName, (byte[]) ((streamOrBytes instanceof byte[]) ? streamOrBytes : null), size(), unicode, false, (owner == null ? 0 : owner.storeFormat));
		} else if (streamOrBytes instanceof Stream) {
			if (!((Stream) ((streamOrBytes instanceof Stream) ? streamOrBytes : null)).canRead()) {
				throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
			}
			result = new MapiAttachment(fileName, (Stream) ((streamOrBytes instanceof Stream) ? streamOrBytes : null), size(), unicode, false, (owner == null ? 0 : owner.storeFormat), closeStream);
		} else {
			throw new IllegalArgumentException(zbpi.a(new byte[]{}));
		}

		// Attachment size property; 4 is added when it is not yet set
		int placeId = 4;
		if (result.getProperties().containsKey(236978179L)) {
			placeId = 0;
		}

		result.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, result.getPropertyCount() + placeId));

		addMapiAttachment(result);
		updateAttachmentIndexes();
		if (this.owner != null) {
			this.owner.updateHasAttachmentsFlag();
		}

		return result;
	}

	/**
	 * Adds a new reference attachment to the message. A reference attachment
	 * contains a hyperlink to a file.
	 *
	 * @param fileName Name of the file attached to message.
	 * @param options  Reference attachment options.
	 * @return Returns The added attachment that was added to the collection.
	 */
	public final MapiAttachment add(String fileName, ReferenceAttachmentOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		if (options.getSharedLink() == null) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		boolean unicode = true;
		if (owner != null) {
			unicode = owner.isStoreUnicodeOk();
		}

		MapiAttachment removeAttach = new MapiAttachment(fileName, owner, size(), unicode, false, (owner == null ? 0 : owner.storeFormat));
		if (!StringHelper.isNullOrEmpty(options.getUrl())) {
			removeAttach.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_URL, options.getUrl());
		}

		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_TYPE, options.getProviderName());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, 0);
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, 0);
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, false);
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, "");
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, "");
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, "");

		//to specify the attachment as a reference
		removeAttach.setProperty(KnownPropertyList.ATTACH_METHOD, 7);

		//reference attachments are always hidden
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_HIDDEN, true);

		//property specifies original attachment file path or link
		removeAttach.setProperty(KnownPropertyList.ATTACH_LONG_PATHNAME, options.getSharedLink());

		//sets actual options values here
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PERMISSION_TYPE, options.getPermissionType());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_ORIGINAL_PERMISSION_TYPE, options.getOriginalPermissionType());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_IS_FOLDER, options.isFolder());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PROVIDER_ENDPOINT_URL, options.getProviderEndpointUrl());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_PREVIEW_URL, options.getPreviewUrl());
		removeAttach.setProperty(KnownPropertyList.ATTACHMENT_THUMBNAIL_URL, options.getThumbnailUrl());

		addMapiAttachment(removeAttach);
		updateAttachmentIndexes();
		if (owner != null) {
			owner.updateHasAttachmentsFlag();
		}

		return removeAttach;
	}

	/**
	 * Adds an existing MapiAttachment instance to the collection.
	 *
	 * @param attachment The attachment object which will be added.
	 */
	public final void addMapiAttachment(MapiAttachment attachment) {
		ArgumentValidator.requireNonNull(attachment, zbpi.a(new byte[]{}));
		if (this.owner != null) {
			attachment.setParentItem(owner);
		}

		super.addItem(attachment);
		updateAttachmentIndexes();
		if (this.owner != null) {
			this.owner.updateHasAttachmentsFlag();
		}
	}

	/**
	 * Inserts an existing MapiAttachment instance to the collection at the given index.
	 *
	 * @param index      Index at which the attachment will be added.
	 * @param attachment The attachment object which will be added.
	 */
	public final void insertMapiAttachment(int index, MapiAttachment attachment) {
		ArgumentValidator.requireNonNull(attachment, zbpi.a(new byte[]{}));
		if (this.owner != null) {
			attachment.setParentItem(owner);
		}

		super.insertItem(index, attachment);
		updateAttachmentIndexes();
	}

	public final void insert(int index, String fileName, MapiMessage embammsg) {
		insertMapiAttachment(index, createMessageAttachment(fileName, embammsg, index));
	}

	public final void replace(int index, String fileName, MapiMessage embammsg) {

		MapiAttachment oldAtt = this.get_Item(index);
		MapiAttachment newAtt = createMessageAttachment(fileName, embammsg, index);
		int position = -1;
		if (oldAtt.getProperties().containsKey(923467779L)) {
			position = oldAtt.getProperties().get_Item(923467779L).getInt32();
		}

		if (position >= 0) {
			newAtt.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, position));
		}

		super.removeAt(index);

		insertMapiAttachment(index, newAtt);
	}

	/**
	 * Removes the attachment at the given index.
	 *
	 * @param item Index for attachment to remove.
	 */
	@Override
	public final void removeAt(int item) {
		super.removeAt(item);
		updateAttachmentIndexes();
	}

	/**
	 * Removes the given MapiAttachment instance from the collection.
	 *
	 * @param item The attachment object which will be removed.
	 * @return True in case when given object was found in collection and successfully removed.
	 */
	public final boolean removeMapiAttachment(MapiAttachment item) {
		boolean result = super.removeItem(item);
		if (result) {
			updateAttachmentIndexes();
		}

		return result;
	}

	final boolean hasAttachmentNamed(String fileName) {
		for (MapiAttachment attachment : this) {
			if (StringHelper.areEqual(attachment.getLongFileName(), fileName) || StringHelper.areEqual(attachment.getFileName(), fileName)) {
				return true;
			}
		}

		return false;
	}

	final MapiAttachment createMessageAttachment(String fileName, MapiMessage embammsg, int newAttIdx) {
		if (embammsg == null) {
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		boolean unicode = true;
		if (owner != null) {
			unicode = owner.isStoreUnicodeOk();
			mapNamedProperties(embammsg);
		}

		return new MapiAttachment((StringHelper.isNullOrEmpty(fileName) ? embammsg.getSubject() : fileName),
				embammsg, newAttIdx, unicode, false);
	}

	private void updateAttachmentIndexes() {
		for (int i = 0; i < size(); i++) {
			this.get_Item(i).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, i));
		}
	}

	private void mapNamedProperties(MapiMessage msg) {
		List<Long> uncommonTags = new List<Long>();
		List<MapiNamedProperty> uncommonAdditionalProps = new List<MapiNamedProperty>();
		MapiPropertyCollection emailProperties = owner.getNamedProperties();

		Iterator iterator = msg.getNamedProperties().getValues().iterator();
		while (iterator.hasNext()) {
			MapiNamedProperty property = (MapiNamedProperty) iterator.next();
			if (emailProperties.containsKey(property.getTag())) {
				MapiNamedProperty commonTag = (MapiNamedProperty) emailProperties.get_Item(property.getTag());
				if (commonTag.getGuidInfo().equals(property.getGuidInfo().copy())
						&& commonTag.getKind() == property.getKind()
						&& commonTag.getLongId() == property.getLongId()
						&& StringHelper.areEqual(commonTag.getNameId(), property.getNameId())) {
					continue;
				}
			}

			uncommonTags.addItem(property.getTag());
			property.setPropertyId(owner.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType()));
			uncommonAdditionalProps.addItem(property);

			// Register the remapped property by its numeric id or by its name
			if (property.getKind() == 0) {
				owner.getNamedPropertyMapping().addMappingById(property, (property.getLongId() & 0xffffffffL), property.getGuidInfo().copy());
			} else {
				owner.getNamedPropertyMapping().addMappingByName(property, property.getNameId(), property.getGuidInfo().copy());
			}
		}

		// Remove the properties stored under their old tags
		for (long prevTag : uncommonTags) {
			msg.getProperties().remove(prevTag);
		}

		for (MapiNamedProperty uncommonTagProp : uncommonAdditionalProps) {
			msg.setProperty(uncommonTagProp);
		}
	}

	final void copyAttachmentsTo(MapiAttachmentCollection otherAtts) {
		for (MapiAttachment attachment : this) {
			otherAtts.addMapiAttachment(attachment.copy());
		}
	}


}
