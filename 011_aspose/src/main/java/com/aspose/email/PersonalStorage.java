package com.aspose.email;

import com.aspose.email.private_.io.StreamAdapter;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.ms.System.Convert;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.IllegalArgumentException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/**
 * Represents a personal storage. This is a representation of an Outlook data file.
 * 
 */
public class PersonalStorage implements IDisposable {
	/**
	 * Gets the root folder of the personal storage. Its folders can be enumerated
	 * through {@link FolderInfo#getSubFolders()}.
	 * 
	 */
	public FolderInfo getRootFolder() {
		return rootFolder;
	}

	private FolderInfo rootFolder;
	/**
	 * The reader stays open for the whole life of the storage. Message, folder-by-ID and format
	 * lookups all go through it, and dispose sets it to null.
	 */
	private StorageReader reader;
	/**
	 * Gets the personal storage display name.
	 * 
	 */
	public String getDisplayName() {
		return storageInfo.getDisplayName();
	}

	/**
	 * Store properties are read once, at open time. The display name comes from this cached copy,
	 * so it is still available after dispose.
	 */
	private MapiStoreProperties storageInfo;
	/**
	 * Returns the personal storage format type.
	 * 
	 * @return the format type
	 */
	public int getFormat() {
		// This reads through the reader, so it throws NullPointerException once dispose has run.
		return reader.getHeader().getStore().getFormat();
	}

	/**
	 * Instantiates a {@link PersonalStorage} object from the specified file.
	 * 
	 * @param fileName The file name to use to instantiate a {@link PersonalStorage} object.
	 * @return Returns a PersonalStorage instance.
	 */
	public static PersonalStorage fromFile(String fileName) {
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new IllegalArgumentException("fileName", "File name can not be null or empty");
		}
		FileStream fileStream = null;
		try {
			// On success the stream is not closed, because the returned storage keeps reading from
			// it until dispose.
			fileStream = new FileStream(fileName, 3, 3, (byte) 0);
			return openFromStream(fileStream);
		} catch (RuntimeException ex) {
			// fileStream is still null if the FileStream constructor itself threw, and then there
			// is nothing to close.
			if (fileStream != null) {
				fileStream.close();
			}
			throw ex;
		}
	}

	private static PersonalStorage openFromStream(Stream stream) {
		if (stream == null) {
			throw new IllegalArgumentException("stream");
		}
		PersonalStorage personalStorage = new PersonalStorage();
		personalStorage.reader = new StorageReader(stream);
		// Store properties must be loaded before the root folder, since the root's entry ID comes
		// from them.
		personalStorage.storageInfo = personalStorage.reader.getStoreProperties();
		// 290 is used as the root folder ID when the store has no IPM subtree entry ID
		long entryId = personalStorage.storageInfo.getIpmSubtreeEntryId() == null
				? 290L
				: ByteCipher.readChecksum(personalStorage.storageInfo.getIpmSubtreeEntryId());
		personalStorage.rootFolder = personalStorage.reader.getFolder(entryId);
		return personalStorage;
	}

	/**
	 * Instantiates a {@link PersonalStorage} object from the specified stream.
	 * 
	 * @param stream The stream to use to instantiate a {@link PersonalStorage} object.
	 * @return Returns a PersonalStorage instance.
	 */
	public static PersonalStorage fromStream(InputStream stream) {
		return openFromStream(StreamAdapter.toStream(stream));
	}

	/**
	 * Creates a new empty personal storage.
	 * 
	 * @param fileName The file name to use to create a {@link PersonalStorage} object.
	 * @param fileType       The file version.
	 * @return Returns a PersonalStorage instance.
	 */
	public static PersonalStorage create(String fileName, int fileType) {
		// 1 is the ANSI format
		if (fileType == 1) {
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}

		// The format check above runs first. An ANSI request therefore fails even with an empty
		// name, and no file is ever created for it.
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new IllegalArgumentException("fileName", "File name can not be null or empty");
		}

		// The constructor is outside the try, so if the file cannot be created there is nothing to
		// delete.
		FileStream fileStream = new FileStream(fileName, 2, 3, (byte) 0);
		try {
			return createFromStream(fileStream, fileType);
		} catch (RuntimeException ex) {
			// createFromStream has already closed the stream, so the handle is released before the
			// half-written file is deleted. If deletion fails, the IOException replaces the
			// original error.
			if (FileHelper.exists(fileName)) {
				File f = new File(fileName);
				if (f.exists() && !f.delete())
					throw new IOException("Can't delete " + fileName + ".");
			}
			throw ex;
		}
	}

	private static PersonalStorage createFromStream(Stream stream, int fileType) {
		// This check is repeated here because the InputStream overload of create reaches this
		// method directly.
		if (fileType == 1) {
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}

		if (stream == null) {
			throw new IllegalArgumentException("stream", "The stream can not be null");
		}

		try {
			PersonalStorage personalStorage = new PersonalStorage();
			personalStorage.reader = new StorageReader(stream, fileType);
			personalStorage.storageInfo = personalStorage.reader.getStoreProperties();

			// The root lookup is the same as in openFromStream, including the 290 fallback.
			long entryId = personalStorage.storageInfo.getIpmSubtreeEntryId() == null
					? 290L
					: ByteCipher.readChecksum(personalStorage.storageInfo.getIpmSubtreeEntryId());

			personalStorage.rootFolder = personalStorage.reader.getFolder(entryId);
			return personalStorage;
		} catch (RuntimeException ex) {
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}
	}

	/**
	 * Creates a new empty personal storage.
	 * 
	 * @param stream The stream to use to instantiate a {@link PersonalStorage} object.
	 * @param format The file version.
	 * @return Returns a PersonalStorage instance.
	 */
	public static PersonalStorage create(InputStream stream, int format) {
		return createFromStream(StreamAdapter.toStream(stream), format);
	}

	/**
	 * Retrieves a {@link MapiMessage} from the {@link PersonalStorage} by a message info object. 
	 * Can be used only while the {@link PersonalStorage} is not disposed.
	 * 
	 * @param message The {@link MessageInfo} object used to locate the {@link MapiMessage}.
	 * @return Returns a MapiMessage instance.
	 */
	public MapiMessage getMessage(MessageInfo message) {
		// getMessage and both extractMessage overloads resolve the entry ID the same way and
		// return the same message.
		long entryId = ByteCipher.readChecksum(message.getEntryId());
		return reader.getMessage(entryId);
	}

	/**
	 * Retrieves a {@link MapiMessage} from the {@link PersonalStorage} by a message info object. 
	 * Can be used only while the {@link PersonalStorage} is not disposed.
	 * 
	 * @param message The {@link MessageInfo} object used to locate the {@link MapiMessage}.
	 * @return Returns a MapiMessage instance.
	 */
	public MapiMessage extractMessage(MessageInfo message) {
		long entryId = ByteCipher.readChecksum(message.getEntryId());
		return reader.getMessage(entryId);
	}

	/**
	 * Retrieves a {@link MapiMessage} from the {@link PersonalStorage} by an entry ID. 
	 * Can be used only while the {@link PersonalStorage} is not disposed.
	 * 
	 * @param entryId The message entry ID. See {@link MessageInfo#getEntryId()}.
	 * @return Returns a MapiMessage instance.
	 */
	public MapiMessage extractMessage(byte[] entryId) {
		return reader.getMessage(ByteCipher.readChecksum(entryId));
	}

	/**
	 * Retrieves a {@link MapiMessage} from the {@link PersonalStorage} by an entry ID passed as a Base64 encoded string. 
	 * Can be used only while the {@link PersonalStorage} is not disposed.
	 * 
	 * @param base64EntryId The message entry ID. See {@link MessageInfo#getEntryId()}.
	 * @return Returns a MapiMessage instance.
	 */
	public MapiMessage extractMessage(String base64EntryId) {
		// The Base64 text is decoded to raw entry ID bytes first, then handled exactly like
		// extractMessage(byte[]).
		return extractMessage(Convert.fromBase64(base64EntryId));
	}

	/**
	 * Retrieves a {@link MapiContact} from the {@link PersonalStorage} by a message info
	 * object. Can be used only while the {@link PersonalStorage} is not disposed.
	 * 
	 * @param message The {@link MessageInfo} object used to locate the {@link MapiContact}.
	 * @return Returns a MapiContact instance.
	 */
	public MapiContact extractContactInfo(MessageInfo message) {
		// MapiContact[].class.getComponentType() is MapiContact.class, so the item is converted to
		// that type before the cast.
		return (MapiContact) ObjectCaster.asType(extractMessage(message).toMapiMessageItem(),
				MapiContact[].class.getComponentType());
	}

	/**
	 * Retrieves a {@link FolderInfo} from the subfolders of the root folder by folder name. Returns null
	 * if the folder does not exist.
	 * 
	 * @param folderName Name of the folder.
	 * @return Returns a FolderInfo instance.
	 */
	public FolderInfo getFolder(String folderName) {
		if (StringExtensions.isNullOrEmpty(folderName)) {
			throw new IllegalArgumentException("name", "Folder name can not be null or empty");
		}

		// Only direct children of the root are searched, not deeper levels. With duplicate names,
		// the first one in subfolder order is returned.
		for (FolderInfo folder : getRootFolder().getSubFolders()) {
			if (StringExtensions.isEqual(folder.getDisplayName(), folderName)) {
				return folder;
			}
		}

		return null;
	}

	/**
	 * Gets a folder by entry ID.
	 * 
	 * @param entryId The entry ID of the folder.
	 * @return Returns a FolderInfo instance.
	 */
	public FolderInfo getFolder(byte[] entryId) {
		if (entryId == null) {
			throw new IllegalArgumentException("entryId", "Entry ID can not be null");
		}

		// getFolder(byte[]) and getFolderById(byte[]) behave identically.
		return reader.getFolder(ByteCipher.readChecksum(entryId));
	}

	/**
	 * Gets a folder by entry ID.
	 * 
	 * @param entryId The entry ID of the folder.
	 * @return Returns a FolderInfo instance.
	 */
	public FolderInfo getFolderById(byte[] entryId) {
		if (entryId == null) {
			throw new IllegalArgumentException("entryId", "Entry ID can not be null");
		}

		return reader.getFolder(ByteCipher.readChecksum(entryId));
	}

	/**
	 * Gets a folder by a Base64 encoded entry ID string.
	 * 
	 * @param entryIdString The entry ID of the folder in the Base64 format.
	 * @return Returns a FolderInfo instance.
	 */
	public FolderInfo getFolderById(String entryIdString) {
		// An empty string is rejected before Base64 decoding, so it never reaches the byte[]
		// overload.
		if (StringExtensions.isNullOrEmpty(entryIdString)) {
			throw new IllegalArgumentException("entryIdString", "Entry ID can not be null or empty");
		}

		return getFolderById(Convert.fromBase64(entryIdString));
	}

	/**
	 * Closes the current personal storage file.
	 * 
	 */
	public void dispose() {
		// The null check plus the reset make repeated dispose calls do nothing further. The root
		// folder and store properties stay cached, but every lookup through the reader then throws
		// NullPointerException.
		if (reader != null) {
			reader.dispose();
		}

		reader = null;
	}
}
