/*
 * Writes mail, appointment and contact items into a PST file through the Aspose Email library and
 * serves as an IWriter for the export pipeline. A constructor runs createPST, which either opens
 * an existing store or creates one with the standard IPM folders plus a root subfolder named by
 * CommonParam.m_validatedUserName. AddItem then sends each GenericMessageItem, by its IPM class,
 * to saveSysEmailToPST, saveAppoinmentToPST or saveContactItemToPST. Each of these resolves its
 * folder below the user subfolder with createAsposeFolder, builds the Aspose item, adds it and
 * reports Found or Failed to the listener. The open store, file names, temp folder, last subject
 * and reply-to list are fields shared across these calls, and setEventListener must run before any
 * item is saved.
 */
package BelvoNia;

import Logger.LogFile;
import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.IWriter;
import TorsaTix.Mode;
import TorsaTix.StatusEventObject;
import com.aspose.email.FileFormatVersion;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

import TelroRen.AppointmentItem;
import TelroRen.ContactItems;
import TelroRen.Folder;
import TelroRen.FolderType;
import TelroRen.GenericMessageItem;
import TelroRen.IPMClassType;
import TelroRen.Mail;
import TorsaTix.CreateParams;
import TorsaTix.ItemInfo;
import TorsaTix.ItemType;
import java.util.Date;
import TelroRen.Attachment;
import com.aspose.email.FolderInfo;
import com.aspose.email.FollowUpManager;
import com.aspose.email.FollowUpOptions;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactNamePropertySet;
import com.aspose.email.MapiContactPhoto;
import com.aspose.email.MapiMessage;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;
import TelroRen.Recurrence;
import TorsaTix.MailManipulator;
import com.aspose.email.Appointment;
import com.aspose.email.BodyContentType;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiCalendarAttendees;
import com.aspose.email.MapiCalendarDayOfWeek;
import com.aspose.email.MapiCalendarEventRecurrence;
import com.aspose.email.MapiCalendarMonthlyRecurrencePattern;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiRecipientCollection;
import com.aspose.email.MapiCalendarDailyRecurrencePattern;
import com.aspose.email.MapiCalendarWeeklyRecurrencePattern;
import com.aspose.email.MapiCalendarRecurrenceEndType;
import com.aspose.email.MapiCalendarRecurrencePatternType;
import TorsaTix.StatusEventObject.Status;
import com.aspose.email.AlternateView;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlxLoadOptions;
import com.aspose.email.MailAddress;
import com.aspose.email.MailPriority;
import com.aspose.email.MsgLoadOptions;
import java.util.ArrayList;
import java.util.Calendar;
import com.aspose.email.LinkedResource;
import com.aspose.email.MapiNamedPropertyMappingStorage;
import com.aspose.email.MapiProperty;
import com.aspose.email.MapiPropertyTag;
import java.util.Arrays;
import java.nio.charset.Charset;
import CDT_MailExaminerCommon.CreateParam;
import TorsaTix.CSVManager;
import TorsaTix.ExportFileInfo;
import TorsaTix.IEventObject;

public class ASPOSEWriter implements IWriter {

	/**
	 * Filled by saveSysEmailToPST only when a loaded EML has reply-to entries, which are then
	 * removed from the message; addByPropertyTag reads the array and writes each entry as a
	 * property.
	 */
	private String[] m_strReplyTo;
	/**
	 * Returned by getOutputFilePath; setOutputFilePath, the source-path constructor and every
	 * AddItem call overwrite it, AddItem with the current PST name.
	 */
	private String m_StrDestinationPath;

	// Constants

	private double m_PSTMaxFileSize = CommonConstant$CommonMessageLiterals.PSTMaxFileSizeLimit;

	// PST Object
	private PersonalStorage m_ObjPersonalStorage = null;

	/**
	 * Path of the PST in use; createPST sets it in every mode, and AddItem recreates the file
	 * under this name if it is missing.
	 */
	private String m_pstFileName = null;
	/**
	 * Set only by create mode, to the name actually created, which carries a counter when the
	 * requested file already existed; Add reports it as SavedFilePath.
	 */
	private String m_pstFileNAME = null;
	/**
	 * Refreshed from CreateParams on every AddItem; createEmbeddedAttachment writes converted
	 * embedded messages into this folder.
	 */
	private String m_tempStoragePath = null;

	/**
	 * Message class that addByPropertyTag writes in place of any IPMClass that contains it,
	 * compared without regard to case.
	 */
	private String m_strIPM_CLASS_NOTE = CommonConstant$CommonConstant.decryptString("");

	/**
	 * Subject of the item being saved, kept so a failure report can name it; NormalFailure and
	 * OutOfMemoryFaluire clear it after use.
	 */
	private String m_StrSubjectName = null;
	/**
	 * Starts null, and the savers call it without a check, so with no listener set the call throws
	 * and the item is handled as a failure.
	 */
	private IEventListener m_eventListener = null;
	/**
	 * One event object is reused for every item; each save overwrites its status before raising
	 * it, so a listener must read the status during eventRaised.
	 */
	private StatusEventObject m_objEventObject = null;
	/**
	 * Folder path recorded by createOutputFile and used by addItem to place each message.
	 */
	private String m_ObjAsposeFolderName = null;

	/**
	 * Opens or creates the PST file and remembers its maximum size.
	 * 
	 * @param mode
	 *            mode: Operational Mode ie Creation or Appending Mode
	 * @param pstFileName
	 *            pstFileName: pstFileName is the name of the PST file to be
	 *            created.
	 * @param pstMaxFileSize
	 *            pstMaxFileSize: Max Size of output file
	 */
	public ASPOSEWriter(Mode mode, String pstFileName, long pstMaxFileSize) {
		int ind = 0;

		// Every exception is logged and swallowed, so the caller gets an object even when no store
		// could be opened; the save methods then fail item by item.
		try {

			if (m_objEventObject == null) {
				m_objEventObject = new StatusEventObject();
			}
			// The result only decides which log line is written; the name and size limit below are
			// stored either way.
			if (createPST(pstFileName, mode)) {
				String message = new StringBuilder(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(pstFileName).append(CommonConstant$CommonConstant.decryptString("")).toString();
				LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(message).toString());

			} else {
				LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).toString());

			}

			// createPST has already stored this name in both modes; m_pstFileNAME keeps the
			// counter-suffixed name if create mode needed one.
			this.m_pstFileName = pstFileName;
			// The long passed in replaces the default limit taken from
			// CommonConstant$CommonMessageLiterals.
			m_PSTMaxFileSize = pstMaxFileSize;

		} catch (Exception exception) {
			LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(exception.getMessage()).toString());
			exception.printStackTrace();
		}
	}

	/***
	 * Accepts the source file path, picks an output file name next to it that
	 * does not exist yet and creates the PST there.
	 * 
	 * @param m_strSourceFilePath
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public ASPOSEWriter(String m_strSourceFilePath)
			throws FileNotFoundException, IOException {
		if (m_objEventObject == null) {
			m_objEventObject = new StatusEventObject();
		}
		// Counter for the numbered names: the first candidate carries no number, later candidates
		// carry 1, 2 and so on.
		int ind = 1;
		File objFile = null;
		String message;

		try {
			// Each round tests one candidate built from the source path, its base name and fixed
			// literals, and the first one not on disk wins. For example, if the plain name and the
			// name numbered 1 both exist, the loop builds the name numbered 2, stops there if it
			// is free, and leaves ind at 3.
			for (objFile = new File(
					new StringBuilder(String.valueOf(m_strSourceFilePath))
							.append(CommonConstant$CommonConstant.decryptString(""))
							.append(FilenameUtils.getBaseName(m_strSourceFilePath))
							.append(CommonConstant$CommonConstant.decryptString(""))
							.append(CommonConstant$CommonConstant.decryptString("")).toString()); objFile
					.exists(); objFile = new File(message)) {
				message = new StringBuilder(String.valueOf(m_strSourceFilePath))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(FilenameUtils.getBaseName(m_strSourceFilePath))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).append(ind)
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).toString();
				ind++;
			}

			// The free path becomes the output path before the store is created, so
			// getOutputFilePath reports it even if creation fails.
			setOutputFilePath(objFile.getAbsolutePath());
			message = objFile.getAbsolutePath();
			// createPST runs its own exists check on this path; the loop has just found it free,
			// so no further number is added unless the file appears in between.
			createPST(message, Mode.CREATE);
		} catch (Exception exception) {
			exception.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(exception.getMessage()).toString());
		}
	}

	/**
	 * Creates a new PST with its predefined folders, or opens an existing one.
	 * 
	 * @param strFileName
	 * @param mode
	 * @return true if the PST was created or opened
	 */
	private boolean createPST(String strFileName, Mode mode) {
		String metaInfo = BelvoNia$ASPOSEWriter.decodeString("");
		String stackTrace = BelvoNia$ASPOSEWriter.decodeString("");
		boolean bReturn = false;

		try {
			// A null or empty name is logged, and false is returned before any store is touched.
			if ((strFileName == null) || (strFileName.isEmpty())) {
				LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
						.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
						.append(BelvoNia$ASPOSEWriter.decodeString(""))
						.append(BelvoNia$ASPOSEWriter.decodeString("")).toString());
				return bReturn;

			} else if (mode == Mode.CREATE) {

				// Same numbering scheme as the source-path constructor, applied only when the
				// requested file exists; the counter starts at 1.
				int ind = 1;
				String fileName = strFileName;

				// Stops at the first name not on disk: if the requested name is taken and the name
				// numbered 1 is free, fileName ends as the numbered name and ind as 2.
				for (File objFile = new File(fileName); objFile.exists(); objFile = new File(fileName)) {

					fileName = new StringBuilder(String.valueOf(strFileName))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(FilenameUtils.getBaseName(strFileName))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(ind++).append(BelvoNia$ASPOSEWriter.decodeString("")).toString();

				}

				// Creates the store in Unicode format; the fields below record the name actually
				// used.
				m_ObjPersonalStorage = PersonalStorage.create(fileName, FileFormatVersion.Unicode);
				bReturn = true;
				m_pstFileName = fileName;
				m_pstFileNAME = fileName;

				try {
					// Each predefined folder is created in its own try, so one failure is logged
					// and the rest are still tried: Contacts, Appointments, Tasks, Notes, Journal,
					// Drafts, Inbox, Outbox and Sent Items, in that order.
					if (m_ObjPersonalStorage != null) {
						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Contacts);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Appointments);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Tasks);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Notes);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Journal);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Drafts);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Inbox);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.Outbox);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), StandardIpmFolder.SentItems);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}

					}
				} catch (Exception excep) {
					LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
							.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(excep.getMessage()).toString());

				}
				// Still true even when some predefined folders failed; bReturn was already true,
				// so an exception in the steps below reaches the catch with true, and true
				// therefore means the store object exists, not that every setup step succeeded.
				bReturn = true;
				// From here m_pstFileName holds the requested name while m_pstFileNAME keeps the
				// created one; the two differ only when a counter was added.
				m_pstFileName = strFileName;
				// The store's display name becomes the file's base name, e.g. "backup" for
				// backup.pst. createAsposeFolder starts from the user subfolder added next, so
				// items cannot be placed in a store that lacks it.
				m_ObjPersonalStorage.getStore().changeDisplayName(
						FilenameUtils.getBaseName(strFileName));
				// Add a folder named after the validated user
				m_ObjPersonalStorage.getRootFolder().addSubFolder(
						CommonParam.m_validatedUserName);
			} else {

				// Any mode other than CREATE opens the file as it is; if opening fails, the catch
				// below returns false.
				m_ObjPersonalStorage = PersonalStorage.fromFile(strFileName);
				bReturn = true;
				m_pstFileName = strFileName;


			}
		} catch (Exception exception) {
			// Failures are printed and logged, and bReturn keeps whatever value it had reached
			// before the exception.
			exception.printStackTrace();
			System.out.println(new StringBuilder(BelvoNia$ASPOSEWriter.decodeString("")).append(exception
					.getLocalizedMessage()).toString());
			System.out.println(new StringBuilder(BelvoNia$ASPOSEWriter.decodeString("")).append(exception
					.getCause()).toString());

			LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
					.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
					.append(BelvoNia$ASPOSEWriter.decodeString("")).append(exception.getMessage()).toString());

		}
		return bReturn;
	}

    /**
     * Records the temp folder and destination, recreates the PST if its file has gone, and then
     * hands the item to Add, which does the real work and fills the ItemInfo built here.
     */
    @Override
    public boolean AddItem(Folder p_objDestinationFolder, CreateParams p_createParams) 
    {
        // p_createParams is read here first, so a null argument throws at once and ends in the
        // catch with false.
        m_tempStoragePath = p_createParams.TempStorageFolderPath;

        boolean result = false;
        File file = null;
        String folderPath = "";
        String readerID = "";
        ItemInfo objSavedItemInfo = new ItemInfo();
        
        Mail objMail = null;
        AppointmentItem objAppoinmentItem = null;
        
        try 
        {
            file = new File(m_pstFileName);
            // The output path follows the current PST name on every call.
            m_StrDestinationPath = m_pstFileName;

            // If the PST file is missing on disk, it is created again in create mode under the
            // same name before the item is added.
            if(!file.exists())
            {
                createPST(m_pstFileName, Mode.CREATE);
            }
            
            GenericMessageItem objGenericItem = null;

            // Both values come from the destination folder; a folder without an id chain throws
            // here, and nothing is added.
            folderPath = p_objDestinationFolder.m_folderPath;
            readerID = p_objDestinationFolder.m_objFolderID.m_objMailboxId.m_strReaderID;
            objSavedItemInfo.FolderPath = folderPath;
            objSavedItemInfo.ReaderID = readerID;
            
            // Without a generic message item nothing is written.
            if(p_createParams != null && p_createParams.objGenericMsgItem != null)
            {
                objGenericItem = p_createParams.objGenericMsgItem;
                // Add does the type dispatch and fills objSavedItemInfo; mailDate goes on to
                // become the date of a loaded mail.
                Add(result,folderPath, objGenericItem, objSavedItemInfo, p_createParams.m_StrTempFilePath, p_createParams.mailDate);
            }
        }
        catch (Exception ex) 
        {
            LogFile.writeMsg(this.getClass().getName()
                    + ASPOSEWriter.decrypt("")
                    + ASPOSEWriter.decrypt("")
                    + ASPOSEWriter.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            if(!result)
            {
                objSavedItemInfo.ErrorMsg = ASPOSEWriter.decrypt("");
            }

            folderPath = null;
            readerID = null;

            objMail = null;
            objAppoinmentItem = null;
            objSavedItemInfo = null;
        }

        return result;
    }

    /**
     * Chooses the saver from the item's IPM class, then copies the saved item's subject, type,
     * source path, ids and hashes into objSavedItemInfo; every failure is logged here and not
     * passed on.
     */
    private void Add(boolean result, String folderPath, GenericMessageItem objGenericItem, ItemInfo objSavedItemInfo, String strTempFilePath, Date mailDate) 
    {
        Mail objMail = null;
        AppointmentItem objAppoinmentItem = null;
        ContactItems objContactItem = null;

        try 
        {
            // m_objIPMClassType.value is one-based
            IPMClassType.enum_IPMClassType enumIPMClassType = IPMClassType.enum_IPMClassType.values()[objGenericItem.m_objIPMClassType.value -1];
            // The stored value is one-based: 1 selects values()[0], while 0 or a value past the
            // enum's size throws ArrayIndexOutOfBoundsException, which the catch logs.
            switch (enumIPMClassType) 
            {
                // The appointment is saved before its details are copied, and the saver catches
                // its own failures, so ItemInfo is filled even when the listener was told Failed.
                case APPOINTMENT:
                    saveAppoinmentToPST((AppointmentItem) objGenericItem, folderPath, FolderType.APPOINTMENT);
                    
                    AppointmentItem objAppoinment = (AppointmentItem) objGenericItem;
                    objSavedItemInfo.Subject=((AppointmentItem) (objGenericItem)).m_Subject;
                    objSavedItemInfo.Type =  ItemType.APPOINTMENT;
                    objSavedItemInfo.EmlPath=((AppointmentItem) (objGenericItem)).m_ICSPath;
                    objSavedItemInfo.SavedFilePath=m_pstFileNAME;
                    // The exported id comes from the appointment's own id object, and the file
                    // reported is m_pstFileNAME, the name create mode produced.
                    objSavedItemInfo.ExportedEntryID=objAppoinment.m_Appointment.GetUniqueID();
                    objSavedItemInfo.MD5 = objAppoinment.m_MD5;
                    objSavedItemInfo.SHA1 = objAppoinment.m_SHA1;
                    objSavedItemInfo.Subject = objAppoinment.m_Subject;
                    
                    objAppoinment = null;
                    break;
                case NOTE:
                    objMail = (Mail) objGenericItem;

                    String sourceEmailMessagePath = objMail.m_strEMLFilePath;
                    String DestinationPstPath = m_pstFileName;
                    String sysffolderPath = null;

                    // Up to three replacements run in order, each only when its search text
                    // occurs, so a later one works on the result of the earlier ones; a null or
                    // empty path is passed on unchanged.
                    if (null != folderPath && !folderPath.isEmpty())
                    {
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                        
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                        
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                    }

                    // Arguments bind by position: the PST path arrives as bRecallId, the null
                    // sysffolderPath as strRecallMessageId and mailDate as lastViewedTime.
                    saveSysEmailToPST(objMail, sourceEmailMessagePath, folderPath, DestinationPstPath, sysffolderPath, FolderType.NOTE, mailDate);

                    objSavedItemInfo.Subject=objMail.Subject;
                    objSavedItemInfo.Type =  ItemType.NOTE;
                    objSavedItemInfo.EmlPath=objMail.m_strEMLFilePath;
                    objSavedItemInfo.SavedFilePath=m_pstFileNAME;
                    objSavedItemInfo.ExportedEntryID=objMail.m_objMailID.GetUniqueID();
                    objSavedItemInfo.MD5 = objMail.MD5;
                    objSavedItemInfo.SHA1 = objMail.SHA1;
                    objSavedItemInfo.Subject = objMail.Subject;
                    break;
                // Contacts record only their type; control then falls into default, which just
                // breaks.
                case CONTACT:
                    saveContactItemToPST((ContactItems) (objGenericItem), folderPath, FolderType.CONTACT,strTempFilePath);
                    objSavedItemInfo.Type =  ItemType.CONTACT;
                default:
                    break;
            }
        } 
        catch (Exception ex)
        {
            LogFile.writeMsg(this.getClass().getName()
                    + CommonConstant.decrypt("")
                    + CommonConstant.decrypt("")
                    + CommonConstant.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        } 
        finally 
        {
            objMail = null;
            objAppoinmentItem = null;
            objContactItem = null;
        }
    }

	/**
	 * Builds a MapiContact from a vCard file when one is given, otherwise field by field from
	 * ContactItems, and adds it to the folder from createAsposeFolder. Returns false for a null
	 * contact or for a failure outside the inner blocks. The field-by-field path reports its own
	 * failures through NormalFailure and still returns true.
	 */
	private boolean saveContactItemToPST(ContactItems objContact, String destPath, FolderType folderType,String tempPath) {
		final String StrHdrDEBUGMESSAGE = CommonConstant.CommonConstant.decryptString("");
		final String StrDescDEBUGMESSAGE = CommonConstant.CommonConstant.decryptString("");

		MapiContact contact = new MapiContact();
		FolderInfo folderInfo = null;
		 String fileName = null;
		try {
			// A folder failure is only logged; folderInfo then stays null, getContainerClass
			// throws below, and the outer catch returns false.
			try {
				folderInfo = createAsposeFolder(destPath, folderType);
			}
			catch(Exception e) {
				LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
			}
			if (objContact != null) 
			{
				// Kept so the folder's own class can be restored after the contact has been added
				// under the contact class.
				String defaultContainerClass=folderInfo.getContainerClass();			
				String vCardPath = objContact.m_VCardPath;
				
				//Check if vCard
				if (vCardPath != null && !vCardPath.isEmpty()) 
				{
					//Making MapiContact item from vCard
					contact = MapiContact.fromVCard(vCardPath);
					
					// The vCard path adds the contact directly, with no categories, follow-up
					// options, container-class switch or listener event.
					folderInfo.addMapiMessageItem(contact);
				}
				else
				{
					// Each field group has its own try, so a failing setter loses only the rest of
					// its group and later groups still run; strings are copied only when they are
					// neither null nor empty.
					try{
						//creating name field
						contact.setNameInfo(new MapiContactNamePropertySet());
						if (objContact.m_FullName != null && !objContact.m_FullName.isEmpty())
						{
							contact.getNameInfo().setDisplayName(objContact.m_FullName);
						}
						if (objContact.m_Title != null && !objContact.m_Title.isEmpty())
							contact.getNameInfo().setDisplayNamePrefix(objContact.Title);

						if (objContact.m_Suffix != null && !objContact.m_Suffix.isEmpty())
							contact.getNameInfo().setGeneration(objContact.m_Suffix);

						if (objContact.m_FirstName != null && !objContact.m_FirstName.isEmpty())
							contact.getNameInfo().setGivenName(objContact.m_FirstName);

						if (objContact.m_Initials != null && !objContact.m_Initials.isEmpty())
							contact.getNameInfo().setInitials(objContact.m_Initials);

						if (objContact.m_MiddleName != null && !objContact.m_MiddleName.isEmpty())
							contact.getNameInfo().setMiddleName(objContact.m_MiddleName);

						if (objContact.m_NickName != null && !objContact.m_NickName.isEmpty())
							contact.getNameInfo().setNickname(objContact.m_NickName);

						if (objContact.m_LastName != null && !objContact.m_LastName.isEmpty())
							contact.getNameInfo().setSurname(objContact.m_LastName);

						if (objContact.m_FileAs != null && !objContact.m_FileAs.isEmpty())
							contact.getNameInfo().setFileUnder(objContact.m_FileAs);

						// Copied unconditionally, unlike the string fields before it.
						contact.getNameInfo().setFileUnderID(objContact.m_FileUnderId);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning professional info of contact
						
						if (objContact.m_OfficeLocation != null
								&& !objContact.m_OfficeLocation.isEmpty())
							contact.getProfessionalInfo().setOfficeLocation(objContact.m_OfficeLocation);

						if (objContact.m_AssistantName != null
								&& !objContact.m_AssistantName.isEmpty())
							contact.getProfessionalInfo().setAssistant(objContact.m_AssistantName);

						if (objContact.m_CompanyName != null
								&& !objContact.m_CompanyName.isEmpty())
							contact.getProfessionalInfo().setCompanyName(objContact.m_CompanyName);

						if (objContact.m_Department != null
								&& !objContact.m_Department.isEmpty())
							contact.getProfessionalInfo().setDepartmentName(objContact.m_Department);

						if (objContact.m_ManagerName != null
								&& !objContact.m_ManagerName.isEmpty())
							contact.getProfessionalInfo().setManagerName(objContact.m_ManagerName);

						if (objContact.m_Profession != null
								&& !objContact.m_Profession.isEmpty())
							contact.getProfessionalInfo().setProfession(objContact.m_Profession);

						if (objContact.m_JobTitle != null
								&& !objContact.m_JobTitle.isEmpty())
							contact.getProfessionalInfo().setTitle(objContact.m_JobTitle);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning telephone info of contact
						if (objContact.m_BusinessTelephoneNumber != null
								&& !objContact.m_BusinessTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setBusinessTelephoneNumber(objContact.m_BusinessTelephoneNumber);

						if (objContact.m_Business2TelephoneNumber != null
								&& !objContact.m_Business2TelephoneNumber.isEmpty())
							contact.getTelephones()
							.setBusiness2TelephoneNumber(objContact.m_Business2TelephoneNumber);

						if (objContact.m_AssistantTelephoneNumber != null
								&& !objContact.m_AssistantTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setAssistantTelephoneNumber(objContact.m_AssistantTelephoneNumber);

						if (objContact.m_CallbackTelephoneNumber != null
								&& !objContact.m_CallbackTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setCallbackTelephoneNumber(objContact.m_CallbackTelephoneNumber);

						if (objContact.m_CarTelephoneNumber != null
								&& !objContact.m_CarTelephoneNumber.isEmpty())
							contact.getTelephones().setCarTelephoneNumber(objContact.m_CarTelephoneNumber);

						if (objContact.m_CompanyMainTelephoneNumber != null
								&& !objContact.m_CompanyMainTelephoneNumber
								.isEmpty())
							contact.getTelephones()
							.setCompanyMainTelephoneNumber(objContact.m_CompanyMainTelephoneNumber);

						if (objContact.m_HomeTelephoneNumber != null
								&& !objContact.m_HomeTelephoneNumber.isEmpty())
							contact.getTelephones().setHomeTelephoneNumber(objContact.m_HomeTelephoneNumber);

						if (objContact.m_Home2TelephoneNumber != null
								&& !objContact.m_Home2TelephoneNumber.isEmpty())
							contact.getTelephones().setHome2TelephoneNumber(objContact.m_Home2TelephoneNumber);

						if (objContact.m_MobileTelephoneNumber != null
								&& !objContact.m_MobileTelephoneNumber.isEmpty())
							contact.getTelephones().setMobileTelephoneNumber(objContact.m_MobileTelephoneNumber);

						if (objContact.m_OtherTelephoneNumber != null
								&& !objContact.m_OtherTelephoneNumber.isEmpty())
							contact.getTelephones().setOtherTelephoneNumber(objContact.m_OtherTelephoneNumber);

						if (objContact.m_PagerNumber != null
								&& !objContact.m_PagerNumber.isEmpty())
							contact.getTelephones().setPagerTelephoneNumber(objContact.m_PagerNumber);

						if (objContact.m_PrimaryTelephoneNumber != null
								&& !objContact.m_PrimaryTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setPrimaryTelephoneNumber(objContact.m_PrimaryTelephoneNumber);

						if (objContact.m_RadioTelephoneNumber != null
								&& !objContact.m_RadioTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setRadioTelephoneNumber(objContact.m_RadioTelephoneNumber);

						if (objContact.m_TelexNumber != null
								&& !objContact.m_TelexNumber.isEmpty())
							contact.getTelephones().setTelexNumber(objContact.m_TelexNumber);

						if (objContact.m_TTYTDDTelephoneNumber != null
								&& !objContact.m_TTYTDDTelephoneNumber.isEmpty())
							contact.getTelephones().setTtyTddPhoneNumber(objContact.m_TTYTDDTelephoneNumber);

						if (objContact.m_ISDNNumber != null
								&& !objContact.m_ISDNNumber.isEmpty())
							contact.getTelephones().setIsdnNumber(objContact.m_ISDNNumber);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Home Address of contact
						if (objContact.m_HomeAddress != null
								&& !objContact.m_HomeAddress.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setAddress(objContact.m_HomeAddress);

						if (objContact.m_HomeAddressCity != null
								&& !objContact.m_HomeAddressCity.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCity(objContact.m_HomeAddressCity);

						if (objContact.m_HomeAddressCountry != null
								&& !objContact.m_HomeAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCountry(objContact.m_HomeAddressCountry);

						if (objContact.m_HomeAddressCountryCode != null
								&& !objContact.m_HomeAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCountryCode(objContact.m_HomeAddressCountryCode);

						if (objContact.m_HomeAddressPostalCode != null
								&& !objContact.m_HomeAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setPostalCode(objContact.m_HomeAddressPostalCode);

						if (objContact.m_HomeAddressPostOfficeBox != null
								&& !objContact.m_HomeAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(objContact.m_HomeAddressPostOfficeBox);

						if (objContact.m_HomeAddressState != null
								&& !objContact.m_HomeAddressState.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setStateOrProvince(objContact.m_HomeAddressState);

						if (objContact.m_HomeAddressStreet != null
								&& !objContact.m_HomeAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setStreet(objContact.m_HomeAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Business Address of contact
						if (objContact.m_BusinessAddress != null
								&& !objContact.m_BusinessAddress.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setAddress(objContact.m_BusinessAddress);

						if (objContact.m_BusinessAddressCity != null
								&& !objContact.m_BusinessAddressCity.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCity(objContact.m_BusinessAddressCity);

						if (objContact.m_BusinessAddressCountry != null
								&& !objContact.m_BusinessAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCountry(objContact.m_BusinessAddressCountry);

						if (objContact.m_WorkAddressCountryCode != null
								&& !objContact.m_WorkAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCountryCode(objContact.m_WorkAddressCountryCode);

						if (objContact.m_BusinessAddressPostalCode != null
								&& !objContact.m_BusinessAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setPostalCode(objContact.m_BusinessAddressPostalCode);

						if (objContact.m_BusinessAddressPostOfficeBox != null
								&& !objContact.m_BusinessAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(objContact.m_BusinessAddressPostOfficeBox);

						if (objContact.m_BusinessAddressState != null
								&& !objContact.m_BusinessAddressState.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setStateOrProvince(objContact.m_BusinessAddressState);

						if (objContact.m_BusinessAddressStreet != null
								&& !objContact.m_BusinessAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setStreet(objContact.m_BusinessAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Other Address of contact
						if (objContact.m_OtherAddress != null
								&& !objContact.m_OtherAddress.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setAddress(objContact.m_OtherAddress);

						if (objContact.m_OtherAddressCity != null
								&& !objContact.m_OtherAddressCity.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCity(objContact.m_OtherAddressCity);

						if (objContact.m_OtherAddressCountry != null
								&& !objContact.m_OtherAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCountry(objContact.m_OtherAddressCountry);

						if (objContact.m_OtherAddressCountryCode != null
								&& !objContact.m_OtherAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCountryCode(objContact.m_OtherAddressCountryCode);

						if (objContact.m_OtherAddressPostalCode != null
								&& !objContact.m_OtherAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setPostalCode(objContact.m_OtherAddressPostalCode);

						if (objContact.m_OtherAddressPostOfficeBox != null
								&& !objContact.m_OtherAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(objContact.m_OtherAddressPostOfficeBox);

						if (objContact.m_OtherAddressState != null
								&& !objContact.m_OtherAddressState.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setStateOrProvince(objContact.m_OtherAddressState);

						if (objContact.m_OtherAddressStreet != null
								&& !objContact.m_OtherAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setStreet(objContact.m_OtherAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning e-mail addresses and fax numbers of contact
						if (objContact.m_Email1Address != null
								&& !objContact.m_Email1Address.isEmpty()) 
						{
							// Email1 is also written as the default e-mail address, and its type
							// and display name below are mirrored the same way; Email2 and Email3
							// are not.
							contact.getElectronicAddresses().getEmail1().setEmailAddress(objContact.m_Email1Address);
							contact.getElectronicAddresses().getDefaultEmailAddress().setEmailAddress(objContact.m_Email1Address);
						}					

						if (objContact.m_Email1AddressType != null
								&& !objContact.m_Email1AddressType.isEmpty()) 
						{
							contact.getElectronicAddresses().getEmail1().setAddressType(objContact.m_Email1AddressType);
							contact.getElectronicAddresses().getDefaultEmailAddress().setAddressType(objContact.m_Email1AddressType);
						}
						if (objContact.m_Email1DisplayName != null
								&& !objContact.m_Email1DisplayName.isEmpty()) 
						{
							contact.getElectronicAddresses().getEmail1().setDisplayName(objContact.m_Email1DisplayName);
							contact.getElectronicAddresses().getDefaultEmailAddress().setDisplayName(objContact.m_Email1DisplayName);
						}
						if (objContact.m_Email2Address != null
								&& !objContact.m_Email2Address.isEmpty())
							contact.getElectronicAddresses().getEmail2().setEmailAddress(objContact.m_Email2Address);

						if (objContact.m_Email2AddressType != null
								&& !objContact.m_Email2AddressType.isEmpty())
							contact.getElectronicAddresses().getEmail2().setAddressType(objContact.m_Email2AddressType);

						if (objContact.m_Email2DisplayName != null
								&& !objContact.m_Email2DisplayName.isEmpty())
							contact.getElectronicAddresses().getEmail2().setDisplayName(objContact.m_Email2DisplayName);

						if (objContact.m_Email3Address != null
								&& !objContact.m_Email3Address.isEmpty())
							contact.getElectronicAddresses().getEmail3().setEmailAddress(objContact.m_Email3Address);

						if (objContact.m_Email3AddressType != null
								&& !objContact.m_Email3AddressType.isEmpty())
							contact.getElectronicAddresses().getEmail3().setAddressType(objContact.m_Email3AddressType);

						if (objContact.m_Email3DisplayName != null
								&& !objContact.m_Email3DisplayName.isEmpty())
							contact.getElectronicAddresses().getEmail3().setDisplayName(objContact.m_Email3DisplayName);

						if (objContact.m_BusinessFaxNumber != null
								&& !objContact.m_BusinessFaxNumber.isEmpty())
							contact.getElectronicAddresses().getBusinessFax().setFaxNumber(objContact.m_BusinessFaxNumber);

						if (objContact.m_HomeFaxNumber != null
								&& !objContact.m_HomeFaxNumber.isEmpty())
							contact.getElectronicAddresses().getHomeFax().setFaxNumber(objContact.m_HomeFaxNumber);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning personal info and events of contact
						if (objContact.m_ContactAccount != null
								&& !objContact.m_ContactAccount.isEmpty()) 
						{
							contact.getPersonalInfo().setAccount(objContact.m_ContactAccount);
						}
						if (objContact.m_IMAddress != null
								&& !objContact.m_IMAddress.isEmpty()) 
						{
							contact.getPersonalInfo().setInstantMessagingAddress(objContact.m_IMAddress);
						}
						if (objContact.m_InternetFreeBusyAddress != null
								&& !objContact.m_InternetFreeBusyAddress.isEmpty()) 
						{
							contact.getPersonalInfo().setFreeBusyLocation(objContact.m_InternetFreeBusyAddress);
						}
						if (objContact.m_FTPSite != null
								&& !objContact.m_FTPSite.isEmpty()) 
						{
							contact.getPersonalInfo().setFtpSite(objContact.m_FTPSite);
						}
						if (objContact.m_BusinessHomePage != null
								&& !objContact.m_BusinessHomePage.isEmpty()) 
						{
							contact.getPersonalInfo().setBusinessHomePage(objContact.m_BusinessHomePage);
						}
						if (objContact.m_ComputerNetworkName != null
								&& !objContact.m_ComputerNetworkName.isEmpty()) 
						{
							contact.getPersonalInfo().setComputerNetworkName(objContact.m_ComputerNetworkName);
						}
						if (objContact.m_CustomerID != null
								&& !objContact.m_CustomerID.isEmpty()) 
						{
							contact.getPersonalInfo().setCustomerId(objContact.m_CustomerID);
						}
						// A gender of 0 counts as unset and is not written.
						if (objContact.m_Gender != 0) 
						{
							contact.getPersonalInfo().setGender(objContact.m_Gender);
						}
						if (objContact.m_GovernmentIDNumber != null
								&& !objContact.m_GovernmentIDNumber.isEmpty()) 
						{
							contact.getPersonalInfo().setGovernmentIdNumber(objContact.m_GovernmentIDNumber);
						}
						if (objContact.m_Interests != null
								&& !objContact.m_Interests.isEmpty()) 
						{
							contact.getPersonalInfo().setHobbies(objContact.m_Interests);
						}
						if (objContact.m_Language != null
								&& !objContact.m_Language.isEmpty()) 
						{
							contact.getPersonalInfo().setLanguage(objContact.m_Language);
						}
						if (objContact.m_Location != null
								&& !objContact.m_Location.isEmpty()) 
						{
							contact.getPersonalInfo().setLocation(objContact.m_Location);
						}
						if (objContact.m_ContactNotesBody != null
								&& !objContact.m_ContactNotesBody.isEmpty()) 
						{
							contact.getPersonalInfo().setNotes(objContact.m_ContactNotesBody);
						}
						if (objContact.m_OrganizationalIDNumber != null
								&& !objContact.m_OrganizationalIDNumber.isEmpty()) 
						{
							contact.getPersonalInfo().setOrganizationalIdNumber(objContact.m_OrganizationalIDNumber);
						}
						if (objContact.m_PersonalHomePage != null
								&& !objContact.m_PersonalHomePage.isEmpty()) 
						{
							contact.getPersonalInfo().setPersonalHomePage(objContact.m_PersonalHomePage);
						}
						if (objContact.m_ReferredBy != null
								&& !objContact.m_ReferredBy.isEmpty()) 
						{
							contact.getPersonalInfo().setReferredByName(objContact.m_ReferredBy);
						}
						if (objContact.m_Spouse != null
								&& !objContact.m_Spouse.isEmpty()) 
						{
							contact.getPersonalInfo().setSpouseName(objContact.m_Spouse);
						}
						
						// Presence is tested on the text field, but the value stored is
						// m_BirthdayDateValue; the anniversary works the same way with
						// m_AnniversaryDateValue.
						if (objContact.m_Birthday != null
								&& !objContact.m_Birthday.isEmpty())
							contact.getEvents().setBirthday(objContact.m_BirthdayDateValue);

						if (objContact.m_Anniversary != null
								&& !objContact.m_Anniversary.isEmpty())
							contact.getEvents().setWeddingAnniversary(objContact.m_AnniversaryDateValue);
						
						if (objContact.m_Children != null
								&& !objContact.m_Children.isEmpty()) {
							// The whole children text becomes a single array entry; it is not
							// split.
							String[] arrChildrenAspose = new String[1];
							arrChildrenAspose[0] = objContact.m_Children;
							contact.getPersonalInfo().setChildren(arrChildrenAspose);
						}
					}
					catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}
					
					//Assigning Attachment to the object  

					try{
						// Photo attachments become the contact picture. Other attachments are
						// added as files, either with their own bytes or, for embedded messages
						// without bytes, with the bytes of a temp MSG file.
						if (objContact.Attachments != null) 
						{
					 
							for (int i = 0, j = objContact.Attachments.size(); i < j; i++) {
								// A failing attachment is printed and skipped, and the loop goes
								// on with the next one.
								try{
									Attachment objAttachment = (Attachment) objContact.Attachments.get(i);
								
									if (objAttachment.AttachmentContactPhoto)
									{
										String strAttFileExtn = null;
										MapiContactPhoto mapiCnPhoto = null;
										// The extension comes from Extension when it is set,
										// otherwise from FileName starting at the last separator
										// literal; when neither yields one, the comparisons below
										// throw and this attachment is skipped.
										if (objAttachment.Extension != null
												&& !objAttachment.Extension.isEmpty())
											strAttFileExtn = objAttachment.Extension;
										else if (objAttachment.FileName != null
												&& !objAttachment.FileName.isEmpty() && objAttachment.FileName.contains(CommonConstant.CommonConstant.decryptString("")))
											strAttFileExtn = objAttachment.FileName.substring(objAttachment.FileName.lastIndexOf(CommonConstant.CommonConstant.decryptString("")));
									    //photo format is passed as its numeric value
									    if((strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											            || strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 0);							  
										
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(
													objAttachment.AsArray, 3);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(
													objAttachment.AsArray, 1);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 4);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 2);
									
										// Recognised extensions map to the numeric photo formats 0
										// to 4; any other extension leaves mapiCnPhoto null and
										// the contact without a picture.
										if (mapiCnPhoto != null) 
											contact.setPhoto(mapiCnPhoto);
									} 
									else
									{
										// When the attachment has bytes, they are used directly
										// under the attachment's FileName.
										if (objAttachment.AsArray != null)
											contact.getAttachments().add(objAttachment.FileName,objAttachment.AsArray);
										else if (objAttachment.AsArray == null && objAttachment.IsEmbeded) 
										{
											// fileName is both the fallback that
											// createEmbeddedAttachment hands back on failure and
											// its result, so the first embedded attachment falls
											// back to null and later ones to the previous temp
											// path.
											fileName = createEmbeddedAttachment(fileName,objAttachment);
											 // The attachment is named by the temp file's base
											 // name, without directory or extension.
											 String fileNameWithoutExtn= FilenameUtils.getBaseName(fileName);	 
											 File attach_file = new File(fileName);
											 FileInputStream attach_InputStream = new FileInputStream(attach_file);
									         // The buffer is sized by available() and filled with
									         // one read call.
									         byte[] attach_bytes = new byte[attach_InputStream.available()];
									         attach_InputStream.read(attach_bytes);
									         attach_InputStream.close();
									         contact.getAttachments().add(fileNameWithoutExtn,attach_bytes);
									         // The temp file is removed once its bytes are in the
									         // contact.
									         attach_file.delete();
										 }
									}
								 
								 }  catch (Exception e) {
										e.printStackTrace();
									}

							} //for loop closed
						}//attachment list isnt null condition
					
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					//Saving MapiContact item to temp file before reading it as MapiMessage
					try{
						// A random UUID names the temp MSG, so repeated saves into the same temp
						// folder do not overwrite each other.
						File messageFilePath = new File(tempPath+CommonConstant.CommonConstant.decryptString("")+UUID.randomUUID().toString()+CommonConstant.CommonConstant.decryptString(""));
						FileOutputStream messageOutputStream = new FileOutputStream(messageFilePath);
						// The contact is saved as MSG and read back as a MapiMessage because the
						// category and follow-up calls below work on MapiMessage; it is turned
						// back into a MapiContact before it is added.
						contact.save(messageOutputStream, ContactSaveFormat.Msg);
						messageOutputStream.close();
						
						//creating MapiMessage from temp file stored as temp file
						MapiMessage mapiMessage = MapiMessage.fromFile(messageFilePath.getAbsolutePath());
						
						// The temp file is deleted right after loading, before any property is
						// changed.
						if(messageFilePath.exists()) {
							messageFilePath.delete();
						}
						
						//Adding categories
					
						if (objContact.m_Category != null) {
							// The category text is split on a separator literal, and each part is
							// added on its own.
							String strCategory[] = objContact.m_Category.split(CommonConstant.CommonConstant.decryptString(""));
							for (String s : strCategory) {
								FollowUpManager.addCategory(mapiMessage, s);
							}
						}
						
						//Adding Flag Request And Reminder Time
						FollowUpOptions options=new FollowUpOptions();
						// The start date and the due date are both the contact's creation time.
						options.setStartDate(objContact.m_CreationTime);
						options.setDueDate(objContact.m_CreationTime);
						options.setRecipientsFlagRequest(objContact.m_FlagRequest);
						options.setRecipientsReminderTime(objContact.ReminderTime);	
						FollowUpManager.setOptions(mapiMessage, options);

						//converting MapiMessage back to MapiMessageItem
						contact = (MapiContact)mapiMessage.toMapiMessageItem();
						
						//saving MapiMessgaeItem to FolderInfo
						folderInfo.changeContainerClass(CommonConstant.CommonMessageLiterals.ContactType);
						// The name parts are joined with a separator literal and skipped when
						// empty; the result only names the item in failure reports, and it falls
						// back to a fixed literal when all three parts are empty.
						m_StrSubjectName = "";
						if (objContact.m_FirstName != null && !objContact.m_FirstName.isEmpty())
							m_StrSubjectName += objContact.m_FirstName + CommonConstant.CommonConstant.decryptString("");
						if (objContact.m_MiddleName != null && !objContact.m_MiddleName.isEmpty())
							m_StrSubjectName += objContact.m_MiddleName + CommonConstant.CommonConstant.decryptString("");
						if (objContact.m_LastName != null && !objContact.m_LastName.isEmpty())
							m_StrSubjectName += objContact.m_LastName;
						
						if (m_StrSubjectName == null || m_StrSubjectName.isEmpty()) {
							m_StrSubjectName = CommonConstant.CommonConstant.decryptString(""); 
						}
						
						// Added while the folder carries the contact class set just before; the
						// next line restores the class read at the start.
						folderInfo.addMapiMessageItem(contact);
						folderInfo.changeContainerClass(defaultContainerClass);
						
						//Notifying the listener that the item was saved
						m_objEventObject.setStatus(StatusEventObject.Status.Found);
						// This is the only place in the method where Found is raised, and only
						// after the add succeeded.
						m_eventListener.eventRaised(m_objEventObject);
					} catch (Exception e) {
						// Exceptions and OutOfMemoryError are reported separately, both as Failed;
						// the method still returns true afterwards.
						NormalFailure(StrHdrDEBUGMESSAGE, StrDescDEBUGMESSAGE, e);
					}catch (OutOfMemoryError e) {
						OutOfMemoryFaluire(StrHdrDEBUGMESSAGE, StrDescDEBUGMESSAGE, e);
					}
				}
			}
			else
			{
				// A null contact writes nothing.
				return false;
			}
					
		} catch (Exception e) {
			LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
			return false;
		}
		return true;
	}


	/***
	 * Method to save appointment item in to PST
	 * @param objAppointmentItem
	 * @param strFolderName
	 * @return boolean
	 */
	private boolean saveAppoinmentToPST(AppointmentItem objAppointmentItem, String strFolderName, FolderType type){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");

		Date tommorow;
		Date yesterday;
		String strIcsFileName = null;

		FolderInfo objFolderInfo = null;
		FileInputStream objFileInputStream = null;
		MapiRecipientCollection objMapiRecipientCollection = null;
		MailAddressCollection objMailAddressCollection = null;
		MailMessage objMailMessage = null;
		MapiMessage objMapiMessage = null;
		MapiCalendar objMapiCalendar = null;
		Appointment objAppointment = null;
		MapiConversionOptions objOption = null;

		Date objStartDate = null;
		Date objEndDate = null;
		String strDescription = "";
		String strLocation = "";
		String strStatus = "";
		String strContactInfo = "";

		tommorow = new Date(Long.MIN_VALUE);
		yesterday = new Date(Long.MAX_VALUE);

		objMapiRecipientCollection = new MapiRecipientCollection();
		objMailAddressCollection = new MailAddressCollection();

		try{

			// The folder is resolved first; a null item or a null folder returns true at once with
			// nothing added.
			objFolderInfo = this.createAsposeFolder(strFolderName, type);

			if (objAppointmentItem == null || objFolderInfo == null)
				return true;

			String containerClass = objFolderInfo.getContainerClass();

			File file = null;
			// The File is created before the checks, so m_ICSPath must not be null: new File(null)
			// throws NullPointerException, which the catch reports through NormalFailure.
			file = new File(objAppointmentItem.m_ICSPath);

			// When the ICS file exists, the appointment is loaded from it, wrapped as the request
			// view of a MailMessage, converted with embedded formats kept and added; this path
			// sets no subject and raises no event.
			if(objAppointmentItem.m_ICSPath != null && !objAppointmentItem.m_ICSPath.isEmpty()&& file.exists()){

				objAppointment = Appointment.load(objAppointmentItem.m_ICSPath);
				objMailMessage = new MailMessage();
				objMailMessage.addAlternateView(objAppointment.requestApointment());
				objOption = new MapiConversionOptions();
				objOption.setPreserveEmbeddedMessageFormat(true);
				objMapiMessage = MapiMessage.fromMailMessage(objMailMessage, objOption);
				objMapiCalendar  = null;
				objFolderInfo.addMessage(objMapiMessage);

				strIcsFileName = null;
				objMailMessage = null;
				objMapiMessage = null;
			}
			else{

				Recurrence objRecurrence = (Recurrence)objAppointmentItem.RecurrenceObject;

				objStartDate = objAppointmentItem.m_Start;
				objEndDate = objAppointmentItem.m_End;

				tommorow = objAppointmentItem.m_End;


				if(objAppointmentItem.m_Location != null && !objAppointmentItem.m_Location.isEmpty())
					strLocation = objAppointmentItem.m_Location;
				else
					strLocation = "";


				strDescription = this.setAppointmentSubject(objAppointmentItem);

				// The subject is passed both as summary and as description; setAppointmentBody
				// below replaces the body when the item carries one.
				objMapiCalendar = new MapiCalendar(strLocation, strDescription, strDescription, objStartDate, objEndDate);

				objMapiCalendar.setSubject(strDescription);
				objMapiCalendar.setLocation(strLocation);

				// A delta of 0 is written; only a negative value means no reminder delta.
				if(objAppointmentItem.ReminderMinutesBeforeStart >= 0)
				{
					objMapiCalendar.setReminderDelta(objAppointmentItem.ReminderMinutesBeforeStart);
				}
				// The reminder flag depends only on ReminderTime being present, not on the delta.
				if (objAppointmentItem.ReminderTime != null){
					objMapiCalendar.setReminderSet(true);
				}

				// Each helper returns the same calendar after changing it and logs its own
				// failures, so one failing step does not stop the others.
				objMapiCalendar = this.setRecurrencePattern(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setAppointmentBody(objAppointmentItem, objMapiCalendar);
				objMapiCalendar = this.setCalendarAttendees(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setCalendarCategories(objMapiCalendar, objAppointmentItem);
				objMapiCalendar = this.setUserStatus(objMapiCalendar, objAppointmentItem);

				if(objAppointmentItem.m_AllDayEvent){
					objMapiCalendar.setAllDay(true);
				}
				
				// strIcsFileName is still null here, so a failed embedded conversion falls back to
				// null.
				objMapiCalendar = this.addCalendarAttachment(objMapiCalendar,objAppointmentItem, strIcsFileName);

				try{
					// The folder takes the appointment class for the add; a failed switch is
					// logged, and the item is added anyway.
					objFolderInfo.changeContainerClass(CommonConstant.CommonMessageLiterals.AppoinmentType);
				}
				catch(Exception excdMem){
					LogFile.writeMsg(LOG_MESSAGE_1 + CommonConstant.StringDecoder.decryptString("") + LOG_MESSAGE_2+ CommonConstant.StringDecoder.decryptString("") +excdMem.getMessage());
				}

				// The subject is kept for failure reports, with a fixed literal when it is empty.
				this.m_StrSubjectName = objMapiCalendar.getSubject();
				if(m_StrSubjectName == null || m_StrSubjectName.isEmpty()){
					m_StrSubjectName = CommonConstant.StringDecoder.decryptString("");
				}
				objFolderInfo.addMapiMessageItem(objMapiCalendar);

				// Found is raised only once the calendar is in the folder.
				this.m_objEventObject.setStatus(StatusEventObject.Status.Found);
				this.m_eventListener.eventRaised(this.m_objEventObject);

				try{
					// Restores the class read at the start, so the folder keeps its own class.
					objFolderInfo.changeContainerClass(containerClass);
				}
				catch(Exception e){
					LogFile.writeMsg(LOG_MESSAGE_1 + CommonConstant.StringDecoder.decryptString("") + LOG_MESSAGE_2+ CommonConstant.StringDecoder.decryptString("") +e.getMessage());
				}

				objFolderInfo = null;
				containerClass = null;
				strIcsFileName = null;
				objFileInputStream = null;
				objMapiRecipientCollection = null;
				objMailAddressCollection = null;
				strDescription = null;
				strLocation = null;
				strStatus = null;
				objOption = null;
				file = null;
				objStartDate = null;
				objEndDate = null;
				strContactInfo = null;
				objRecurrence = null;

			}

			objMapiMessage = null;

		}
		catch(Exception e){
			// Exceptions and OutOfMemoryError are both reported as Failed; the method returns true
			// on every path, so only the listener shows success or failure.
			NormalFailure(LOG_MESSAGE_1, LOG_MESSAGE_2,e);
		}
		catch(OutOfMemoryError e){
			OutOfMemoryFaluire(LOG_MESSAGE_1, LOG_MESSAGE_2,e);
		}
		finally{

			strIcsFileName = null;
			objFolderInfo = null;
			objFileInputStream = null;
			objMapiRecipientCollection = null;
			objMailAddressCollection = null;
			objMailMessage = null;
			objMapiMessage = null;
			objMapiCalendar = null;
			objAppointment = null;
			objOption = null;

			objStartDate = null;
			objEndDate = null;
			strDescription = null;
			strLocation = null;
			strStatus = null;
			strContactInfo = null;

			tommorow = null;
			yesterday = null;
		}

		return true;
	}

	/**
	 * Method to add calendar attachment to an appointment item
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @param strIcsFile
	 * @return MapiCalendar
	 */
	private MapiCalendar addCalendarAttachment(MapiCalendar objCalendar, AppointmentItem objAppointmentItem,String strIcsFile){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");

		Attachment objAttachment = null;
		int i;
		FileInputStream objFileInputStream = null;
		String strFileName = null;
		byte[] arrBuffer = null;
		File objFile = null;
		try{
			if (objAppointmentItem.Attachments != null) {
				
				// Attachments are handled in list order, and those with bytes go in under their
				// FileName.
				for(i = 0; i < objAppointmentItem.Attachments.size(); i++){
					objAttachment = (Attachment)objAppointmentItem.Attachments.get(i);
					if(objAttachment.AsArray != null){
						objCalendar.getAttachments().add(objAttachment.FileName, objAttachment.AsArray);
					}else if((objAttachment.AsArray == null) && (objAttachment.IsEmbeded)){
						// An embedded message without bytes is first written to a temp file by
						// createEmbeddedAttachment; strIcsFile then holds that path, and the file
						// is deleted after it is read.
						strIcsFile = this.createEmbeddedAttachment(strIcsFile, objAttachment);
						strFileName = FilenameUtils.getBaseName(strIcsFile);
						objFile = new File(strIcsFile);
						objFileInputStream = new FileInputStream(objFile);
						arrBuffer = new byte[objFileInputStream.available()];
						objFileInputStream.read(arrBuffer);
						objFileInputStream.close();

						objCalendar.getAttachments().add(strFileName,(byte[])null);
						objFile.delete();
						objFile = null;
					}
					objAttachment = null;
				}
			}
		}
		catch (Exception e) {
			// The first failure ends the loop; attachments added before it stay on the calendar.
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/***
	 * set user status...
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setUserStatus(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");

		try{
			// Values 0 to 3 are copied unchanged; any other value leaves the calendar's busy
			// status as it was.
			switch(objAppointmentItem.m_BusyStatus){
			case 0:
				objCalendar.setBusyStatus(0);
				break;
			case 1:
				objCalendar.setBusyStatus(1);
				break;
			case 2:
				objCalendar.setBusyStatus(2);
				break;
			case 3:
				objCalendar.setBusyStatus(3);
				break;
			}
		}catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/**
	 * Method will set categories to Mapi calendar object
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setCalendarCategories(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");
		String strArray[] = null;
		try{

			// A null or empty category text leaves the calendar's categories untouched; otherwise
			// the text is split on a separator literal.
			if(objAppointmentItem.m_Categories != null && !objAppointmentItem.m_Categories.isEmpty()){
				strArray = objAppointmentItem.m_Categories.split(WriterStringDecoder.decryptString(""));
				for(String s : strArray){
					objCalendar.setCategories(new String[] {s});
					s = null;
				}
				strArray = null;

			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/**
	 * Method will set Attendees to Mapi calendar object
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setCalendarAttendees(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		MapiCalendarAttendees objAttendees = null;

		try{
			// The organizer, or else the sender, is passed with type 0. To goes in with 1, CC and
			// optional attendees with 2, and BCC with 3, each through getCalendarAttendees with
			// the same attendees object.
			if(objAppointmentItem.m_Organizer != null && !objAppointmentItem.m_Organizer.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_Organizer,0,objAttendees);
			}
			else if(objAppointmentItem.m_SenderEmailAddress != null && !objAppointmentItem.m_SenderEmailAddress.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_SenderEmailAddress,0,objAttendees);
			}
			if(objAppointmentItem.m_To != null && !objAppointmentItem.m_To.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_To,1,objAttendees);
			}
			if(objAppointmentItem.m_CC != null && !objAppointmentItem.m_CC.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_CC,2,objAttendees);
			}
			if(objAppointmentItem.m_BCC != null && !objAppointmentItem.m_BCC.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_BCC,3,objAttendees);
			}
			if(objAppointmentItem.m_OptionalAttendees != null && !objAppointmentItem.m_OptionalAttendees.isEmpty()){
				objAttendees = this.getCalendarAttendees(objAppointmentItem.m_OptionalAttendees,2,objAttendees);
			}

			// When none of these fields is set, objAttendees is still null, and null is set on the
			// calendar.
			objCalendar.setAttendees(objAttendees);
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		objAttendees = null;

		return objCalendar;
	}

	/***
	 * Method return appointment subject
	 * @param objAppointmentItem
	 * @return String
	 */
	private String setAppointmentSubject(AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		String strSubject = null;

		try{

			strSubject = objAppointmentItem.m_Subject;

			// A null or empty subject becomes a fixed fallback literal; only a null item yields
			// null, after the catch has logged it.
			if(strSubject == null || strSubject.isEmpty()){
				strSubject = CommonConstant.StringDecoder.decryptString("");
			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}
		return strSubject;
	}

	/**
	 * Method will set body message to Mapi calendar object
	 * @param objAppointmentItem
	 * @param objMapiCalendar
	 * @return MapiCalendar
	 */
	private MapiCalendar setAppointmentBody(AppointmentItem objAppointmentItem, MapiCalendar objMapiCalendar){

		String LOG_MESSAGE_1 = WriterStringDecoder.decryptString("");
		String LOG_MESSAGE_2 = WriterStringDecoder.decryptString("");
		MailManipulator objMailManipulator = null;

		try{
			// Plain Text
			//Body

			if(objAppointmentItem.BodyFormat == 1){
				// BodyFormat 1 selects plain text, 0 selects HTML and 2 selects RTF; any other
				// value, or an empty body of the chosen kind, keeps the text the constructor set.
				if(objAppointmentItem.Body != null && !objAppointmentItem.Body.isEmpty()){
					objMapiCalendar.setBodyContent(objAppointmentItem.Body, BodyContentType.PlainText);
				}
			}
			// HTML
			// HTMLBody
			if(objAppointmentItem.BodyFormat == 0){
				if(objAppointmentItem.HTMLBody != null && !objAppointmentItem.HTMLBody.isEmpty()){
					objMapiCalendar.setBodyContent(objAppointmentItem.HTMLBody, BodyContentType.Html);
				}
			}

			//Rich Text Format
			//RTFBody
			if(objAppointmentItem.BodyFormat == 2){
				if(objAppointmentItem.RTFBody != null && !objAppointmentItem.RTFBody.isEmpty()){

					objMailManipulator = new MailManipulator();
					// The RTF is first converted to HTML by MailManipulator and then set with
					// content type 1.
					objMapiCalendar.setBodyContent(objMailManipulator.getHTMLBodyFromRTFBody(objAppointmentItem.RTFBody), 1);
					objMailManipulator = null;
				}
			}

		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+WriterStringDecoder.decryptString("")+ LOG_MESSAGE_2 +WriterStringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objMapiCalendar;
	}

	/**
	 * Method to set recurrence pattern to an appointment item
	 * @param objCalendar
	 * @param objAppointmentItem
	 * @return MapiCalendar
	 */
	private MapiCalendar setRecurrencePattern(MapiCalendar objCalendar, AppointmentItem objAppointmentItem){

		String LOG_MESSAGE_1 = CommonConstant.StringDecoder.decryptString("");
		String LOG_MESSAGE_2 = CommonConstant.StringDecoder.decryptString("");
		Recurrence objRecurrence = null;

		try{

			// A null RecurrenceObject leaves the calendar as it is.
			if(objAppointmentItem.RecurrenceObject != null){

				// The ordinal is shifted by one, so ordinal 0 becomes case 1 (daily) and ordinal 2
				// becomes case 3 (monthly); any pattern past the fourth leaves the calendar
				// without recurrence.
				objRecurrence = (Recurrence)objAppointmentItem.RecurrenceObject;

				// daily, weekly, monthly and yearly patterns in declaration order
				switch(objRecurrence.m_RecurrencePattern.ordinal() + 1){

				case 1:
					objCalendar = this.setDaillyRecurrence(objCalendar, objRecurrence);
					break;
				case 2:
					objCalendar = this.setWeaklyRecurrence(objCalendar, objRecurrence);
					break;
				case 3:
					objCalendar = this.setMonthlyRecurrence(objCalendar, objRecurrence);
					break;
				case 4:
					objCalendar = this.setYearlyRecurrence(objCalendar, objRecurrence);
					break;
				}
			}
		}
		catch (Exception e) {
			LogFile.writeMsg(LOG_MESSAGE_1+CommonConstant.StringDecoder.decryptString("")+ LOG_MESSAGE_2 +CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		objRecurrence = null;

		return objCalendar;

	}

	/**
	 * Expresses a yearly series as a monthly pattern that repeats every 12 months on
	 * m_strDayOfMonth; text that is not a whole number throws NumberFormatException, which is
	 * logged and leaves the calendar without recurrence.
	 */
	private MapiCalendar setYearlyRecurrence(
			MapiCalendar objCalendar, Recurrence objRecurrence) {
		Recurrence.Yearly objYearly = null;
		MapiCalendarMonthlyRecurrencePattern monthlyRecurrencePattern = null;
		MapiCalendarEventRecurrence recurrence = null;

		objYearly = objRecurrence.m_objYearly;

		try{

			monthlyRecurrencePattern = new MapiCalendarMonthlyRecurrencePattern();
			monthlyRecurrencePattern.setDay(Integer.parseInt(objYearly.m_strDayOfMonth));
			monthlyRecurrencePattern.setPeriod(12);
			monthlyRecurrencePattern.setPatternType(MapiCalendarRecurrencePatternType.Month);

			if(objYearly.m_bNoEndDate){
				monthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			}
			else if(objYearly.m_bEndAfter){
				monthlyRecurrencePattern.setOccurrenceCount(objYearly.m_intOccurrence);
				// An occurrence count of 0 is raised to 1, so a count-based series has at least
				// one occurrence.
				if(monthlyRecurrencePattern.getOccurrenceCount() == 0){
					monthlyRecurrencePattern.setOccurrenceCount(1);
				}

				monthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
				// Unlike the daily, weekly and monthly builders, the count-based ending here also
				// sets the series end date.
				monthlyRecurrencePattern.setEndDate(objRecurrence.m_objRecEndDate);
			}
			else{
				monthlyRecurrencePattern.setEndDate(objRecurrence.m_objRecEndDate);
				monthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			}

			recurrence = new MapiCalendarEventRecurrence();
			recurrence.setRecurrencePattern(monthlyRecurrencePattern);
			objCalendar.setRecurrence(recurrence);

			objYearly = null;
			monthlyRecurrencePattern = null;
			recurrence = null;
		}
		catch(Exception e){
			LogFile.writeMsg(this.getClass().getName()+CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+CommonConstant.StringDecoder.decryptString("")+e.getMessage());
			e.printStackTrace();
		}

		return objCalendar;
	}

	/**
	 * Set <b>Weekly</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * Weekly Recurrence Occurs on every weekday(s) of one ore more weeks.<br>
	 * To you have to specify the number of weeks between occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setWeaklyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get weekly Object
		Recurrence.Weekly objWeekly = objRec.m_objWeekly;
		MapiCalendarWeeklyRecurrencePattern objWeeklyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		try {

			// Create MapiCalendarWeeklyRecurrencePattern object
			objWeeklyRecurrencePattern = new MapiCalendarWeeklyRecurrencePattern();

			// Set pattern ( For weekly 1 )
			objWeeklyRecurrencePattern.setPatternType(MapiCalendarRecurrencePatternType.Week);

			// Set period ( interval of weeks )
			objWeeklyRecurrencePattern.setPeriod(objWeekly.m_intInterval);

			// Set starting day of the week. Possible values are Monday (2),
			// Tuesday (4), Wednesday (8), Thursday (16), Friday (32),
			// Saturday (64) and Sunday (1)
			if (objWeekly.m_strWeekDays.contains(BelvoNia$ASPOSEWriter.decode(""))) {

				// Several days are split on a separator literal, and each index is applied in turn
				// through setDayOfWeek; a part that is not a whole number throws and skips the
				// whole recurrence.
				String[] arrWeekDays = objWeekly.m_strWeekDays.split(BelvoNia$ASPOSEWriter.decode(""));
				for (String strDay : arrWeekDays) {
					objWeeklyRecurrencePattern = setDayOfWeek(objWeeklyRecurrencePattern, Integer.parseInt(strDay));
					strDay = null;
				}

				arrWeekDays = null;

			} else {
				// A single index without a separator is parsed directly; non-numeric text throws
				// NumberFormatException, which is logged, and the calendar keeps no recurrence.
				objWeeklyRecurrencePattern = setDayOfWeek(objWeeklyRecurrencePattern,
						Integer.parseInt(objWeekly.m_strWeekDays));
			}

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objWeekly.m_bNoEndDate) {
				objWeeklyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			} else if (objWeekly.m_bEndAfter) {
				objWeeklyRecurrencePattern.setOccurrenceCount(objWeekly.m_intOccurrence);
				// A count of 0 is raised to 1.
				if (objWeeklyRecurrencePattern.getOccurrenceCount() == 0) {
					objWeeklyRecurrencePattern.setOccurrenceCount(1);
				}
				objWeeklyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
			} else {
				// With neither flag set, the series ends on the recurrence end date.
				objWeeklyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objWeeklyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objWeeklyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objWeekly = null;
			objWeeklyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + BelvoNia$ASPOSEWriter.decode("")
					+ BelvoNia$ASPOSEWriter.decode("") + BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
			objWeekly = null;
			objWeeklyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Set day of week according to the day index.<br>
	 * <br>
	 *
	 * @param objWeeklyRecurrencePattern
	 *            - Object of the MapiCalendarWeeklyRecurrencePattern
	 * @param intDayIndex
	 *            - Int representing a weekday
	 * @return the given pattern object
	 */
	private MapiCalendarWeeklyRecurrencePattern setDayOfWeek(
			MapiCalendarWeeklyRecurrencePattern objWeeklyRecurrencePattern, int intDayIndex) {

		try {
			// Index 0 is Sunday and 6 is Saturday, so 3 gives Wednesday; any other index leaves
			// the pattern unchanged.
			switch (intDayIndex) {
			case 0:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Sunday);
				break;
			case 1:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Monday);
				break;
			case 2:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Tuesday);
				break;
			case 3:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Wednesday);
				break;
			case 4:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Thursday);
				break;
			case 5:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Friday);
				break;
			case 6:
				objWeeklyRecurrencePattern.setDayOfWeek(MapiCalendarDayOfWeek.Saturday);
				break;
			}
		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + BelvoNia$ASPOSEWriter.decode("")
					+ BelvoNia$ASPOSEWriter.decode("") + BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
		}
		return objWeeklyRecurrencePattern;

	}

	/**
	 * Set <b>Daily</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * Daily Recurrence Occurs on daily basis. You can set the interval of day
	 * for the occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setDaillyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get daily object
		Recurrence.Daily objDailyRec = objRec.m_objDaily;
		MapiCalendarDailyRecurrencePattern objDailyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		try {

			// Create daily recurrence pattern object
			objDailyRecurrencePattern = new MapiCalendarDailyRecurrencePattern();

			// Set pattern type ( For daily type = 0 )
			objDailyRecurrencePattern.setPatternType(MapiCalendarRecurrencePatternType.Day);

			// Set period ( interval of days )
			objDailyRecurrencePattern.setPeriod(objDailyRec.m_intInterval);

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objDailyRec.m_bNoEndDate) {
				objDailyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			} else if (objDailyRec.m_bEndAfter) {
				objDailyRecurrencePattern.setOccurrenceCount(objDailyRec.m_intOccurrence);
				// A count of 0 is raised to 1, so the daily series has at least one occurrence.
				if (objDailyRecurrencePattern.getOccurrenceCount() == 0) {
					objDailyRecurrencePattern.setOccurrenceCount(1);
				}
				objDailyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
			} else {
				// With neither flag set, the series ends on the recurrence end date.
				objDailyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objDailyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objDailyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objDailyRec = null;
			objDailyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + CommonConstant$CommonConstant.decode("")
					+ CommonConstant$CommonConstant.decode("") + CommonConstant$CommonConstant.decode("")
					+ e.getMessage());
			e.printStackTrace();
			objDailyRec = null;
			objDailyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Set <b>Monthly</b> Recurrence Pattern for the calendar Item.<br>
	 * <br>
	 * To set monthly occurrence you need to specify day of the month.<br>
	 * You can set month interval for the occurrence.
	 *
	 * @param objCalendarItem
	 *            - Object of the calendar item
	 * @param objRec
	 *            - Object of the recurrence pattern
	 * @return Object of the MapiCalendar
	 */
	private MapiCalendar setMonthlyRecurrence(MapiCalendar objCalendarItem, Recurrence objRec) {

		// Get monthly object
		Recurrence.Monthly objMonthly = objRec.m_objMonthly;
		MapiCalendarMonthlyRecurrencePattern objMonthlyRecurrencePattern = null;
		MapiCalendarEventRecurrence objCalRec = null;

		// The day of the month must parse as a whole number; otherwise NumberFormatException is
		// logged, and the calendar keeps no recurrence.
		try {
			// Create monthly recurrence pattern object
			objMonthlyRecurrencePattern = new MapiCalendarMonthlyRecurrencePattern();

			// Set day of the month
			objMonthlyRecurrencePattern.setDay(Integer.parseInt(objMonthly.m_strDayOfMonth));

			// Set period ( interval of months )
			objMonthlyRecurrencePattern.setPeriod(objMonthly.m_intInterval);

			// Set pattern type ( For monthly type = 2 )
			objMonthlyRecurrencePattern.setPatternType(MapiCalendarRecurrencePatternType.Month);

			// Set end type: never ends (8227), occurrence count (8226) or
			// end date (8225)
			if (objMonthly.m_bNoEndDate) {
				objMonthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			} else if (objMonthly.m_bEndAfter) {
				objMonthlyRecurrencePattern.setOccurrenceCount(objMonthly.m_intOccurrence);
				// A count of 0 is raised to 1.
				if (objMonthlyRecurrencePattern.getOccurrenceCount() == 0) {
					objMonthlyRecurrencePattern.setOccurrenceCount(1);
				}
				objMonthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterNOccurrences);
			} else {
				objMonthlyRecurrencePattern.setEndDate(objRec.m_objRecEndDate);
				objMonthlyRecurrencePattern.setEndType(MapiCalendarRecurrenceEndType.EndAfterDate);
			}

			// Create MapiCalendarEventRecurrence object
			objCalRec = new MapiCalendarEventRecurrence();

			// Set pattern object to recurrence object
			objCalRec.setRecurrencePattern(objMonthlyRecurrencePattern);

			// Set recurrence data to calendar item
			objCalendarItem.setRecurrence(objCalRec);

			objMonthly = null;
			objMonthlyRecurrencePattern = null;
			objCalRec = null;

		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName() + CommonConstant$CommonConstant.decode("")
					+ CommonConstant$CommonConstant.decode("") + CommonConstant$CommonConstant.decode("")
					+ e.getMessage());
			e.printStackTrace();
			objMonthly = null;
			objMonthlyRecurrencePattern = null;
			objCalRec = null;
		}

		return objCalendarItem;

	}

	/**
	 * Saves the embedded message of the attachment as a file in the temp
	 * storage folder.
	 *
	 * @param strTempFolder
	 *            - String returned unchanged if the file name could not be
	 *            built.
	 * @param objAttachment
	 *            - Object Attachment get all attachment details
	 * @return path of the created file
	 */
	private String createEmbeddedAttachment(String strTempFolder, Attachment objAttachment) {

		String strModule = BelvoNia$ASPOSEWriter.decode("");
		String strMethodUse = BelvoNia$ASPOSEWriter.decode("");
		Mail objMail = (Mail) objAttachment.EmbeddedMessage;
		String strEmbAttFileName = strTempFolder;
		MailManipulator objMailManipulator = null;
		// The target name is built from the attachment's FileName without its directories, under
		// m_tempStoragePath joined by a separator literal; MailManipulator then writes the
		// embedded message there, and the caller reads and deletes the file.
		try {

			objMailManipulator = new MailManipulator();
			objMailManipulator.removeInvalidCharWithUnderscaore(objAttachment.FileName);
			String strAttFileName = FilenameUtils.getName(objAttachment.FileName);

			// Three cases. If Extension is set and the name already has an extension, a fixed
			// literal is appended. If Extension is set and the name has none, Extension is
			// appended, so "a/b/report" with ".msg" gives report.msg. Without Extension, the bare
			// name is used.
			if (objAttachment.Extension != null && !objAttachment.Extension.isEmpty()) {

				if (FilenameUtils.getExtension(strAttFileName) != null
						&& !FilenameUtils.getExtension(strAttFileName).isEmpty()) {
					strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
							+ strAttFileName + BelvoNia$ASPOSEWriter.decode("");
				} else {
					strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
							+ strAttFileName + objAttachment.Extension;
				}
			} else {
				strEmbAttFileName = this.m_tempStoragePath + BelvoNia$ASPOSEWriter.decode("")
						+ strAttFileName;
			}

			objMailManipulator.convertEmailItemToMsg(objMail, strEmbAttFileName, this.m_tempStoragePath, 1);
			objMail = null;
			objMailManipulator = null;
		} catch (Exception e) {
			// On failure, the path built so far is returned, or strTempFolder if none was built
			// yet.
			LogFile.writeMsg(strModule + BelvoNia$ASPOSEWriter.decode("") + strMethodUse
					+ BelvoNia$ASPOSEWriter.decode("") + e.getMessage());
			e.printStackTrace();
			objMail = null;
			objMailManipulator = null;
		}
		return strEmbAttFileName;

	}

	/**
	 * Set the <b>Attendees</b> to the Calendar Item<br>
	 * Adds the attendees of the given type to the Aspose mapi Attendees
	 * object.
	 *
	 * @param strCollAttendee
	 *            - String of the attendees list
	 * @param attendeeType
	 *            - Integer representing the attendees type either Required
	 *            attendees or Optional Attendees.
	 * @param objAttendees
	 *            - Existing attendees object, or null to create a new one
	 * @return MapiCalendarAttendees - object of the Attendees
	 */
	private MapiCalendarAttendees getCalendarAttendees(String strCollAttendee, int attendeeType,
			MapiCalendarAttendees objAttendees) {
		String strModule = CommonConstant$CommonConstant.decode("");
		String strMethodUse = CommonConstant$CommonConstant.decode("");
		MapiRecipientCollection objRecipientCollection = null;
		MapiCalendarAttendees objCalendarAttendees = null;
		try {

			// Create new object of attendees if it is null
			objCalendarAttendees = (objAttendees == null ? new MapiCalendarAttendees() : objAttendees);

			// Get the array of the recipients from the collection string
			String[] arrRecipientString = strCollAttendee.split(CommonConstant$CommonConstant.decode(""));

			// Number of recipient in array
			int intRecipientCount = arrRecipientString.length;

			// Create new object of recipients collection
			objRecipientCollection = new MapiRecipientCollection();

			// Add the recipients to the collection, skipping marked entries
			for (int intCount = 0; intCount < intRecipientCount; intCount++) {

				// Entries that contain a marker literal are skipped; every other entry serves as
				// both address and display name, with attendeeType as the recipient type.
				if (!arrRecipientString[intCount].contains(CommonConstant$CommonConstant.decode(""))) {
					objRecipientCollection.add(arrRecipientString[intCount], arrRecipientString[intCount], attendeeType);
				}
			}

			// set collection object to the attendees
			objCalendarAttendees.setAppointmentRecipients(objRecipientCollection);
			objRecipientCollection = null;
		} catch (Exception e) {
			LogFile.writeMsg(strModule + CommonConstant$CommonConstant.decode("") + strMethodUse
					+ CommonConstant$CommonConstant.decode("") + e.getMessage());
			e.printStackTrace();
		}
		return objCalendarAttendees;
	}

	/**
	 * 
	 * Do mail save in PST file
	 * @param cacheMail
	 * @param mailPath
	 * @param strSubFolderName
	 * @param bRecallId
	 * @param strRecallMessageId
	 * @param folderType
	 * @param lastViewedTime
	 */
	private void saveSysEmailToPST(Mail cacheMail,String mailPath,String strSubFolderName,String bRecallId,String strRecallMessageId,FolderType folderType,Date lastViewedTime)throws IOException {
		
		// There are two routes. When the folder resolves and mailPath is not empty, the source
		// file is loaded by its extension and converted. Otherwise the message is rebuilt from the
		// Mail fields and its attachments. A null mailPath throws at the isEmpty check and ends in
		// the outer catch.
		String CIDstring = "";
		String strLogClassName = ASPOSEWriter.decryptString("");
		String fake_save = ASPOSEWriter.decryptString("");
		
		boolean flag_process_result = false;
		ArrayList output_container = new ArrayList();
		
		MailMessage objMailMessage = null;
		MapiMessage objMAPIMessage = null;
		FolderInfo finf=null;
		
		try{
				// folderType decides the container class only for folders that have to be created.
				finf = createAsposeFolder(strSubFolderName,folderType);
				/*If file exist then*/
				if((finf != null) && (!mailPath.isEmpty()))
				{
				try
				{
					/*Load mail in MailMessage Variable*/
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new EmlLoadOptions());
						File obID = new File(mailPath);
						// Only EML sources are measured into CommonParam.m_LongMailSize, and the
						// source file is then deleted from disk.
						CommonParam.m_LongMailSize = obID.length();
						if (obID.exists())
							obID.delete();
						obID=null;
						/**
						 * Get ReplyTo Property and remove if any
						 */
						if(objMailMessage.getReplyToList().size()>0){
							int nIndex = 0;
							m_strReplyTo = new String[objMailMessage.getReplyToList().size()];
							for (MailAddress mailAddress : objMailMessage.getReplyToList()) {
								m_strReplyTo[nIndex] = mailAddress.getAddress().toString();
								nIndex++;
							}
							objMailMessage.getReplyToList().clear();
						}
					}
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new EmlxLoadOptions());
					}
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new MsgLoadOptions());
					}
					// If the extension matches none of the literals, objMailMessage stays null;
					// the steps from here then throw, and the mail is reported through
					// NormalFailure.
					objMailMessage = replaceUnwantedProperty(objMailMessage);
					// The date is replaced by lastViewedTime, which Add passes from
					// CreateParams.mailDate.
					objMailMessage.setDate(lastViewedTime);
					// Priority follows Importance: 0 gives Low, 1 Normal and 2 High; any other
					// value keeps the loaded priority.
					objMailMessage = setPriority(cacheMail, objMailMessage);
					m_StrSubjectName = objMailMessage.getSubject();
					if(m_StrSubjectName == null || m_StrSubjectName.isEmpty())
						m_StrSubjectName = ASPOSEWriter.decryptString("");
					
					MapiConversionOptions mp = new MapiConversionOptions();
					mp.setPreserveEmbeddedMessageFormat(true);
					// Embedded messages keep their own format in the MAPI conversion.
					objMAPIMessage = MapiMessage.fromMailMessage(objMailMessage,mp);
					// The read state and categories come from the Mail, not from the loaded file.
					objMAPIMessage = setMapiMessageProperties(cacheMail, objMAPIMessage);
					finf.addMessage(objMAPIMessage);
					/**
					 * Set Event Listener
					 */
					m_objEventObject.setStatus(Status.Found);
					m_eventListener.eventRaised(m_objEventObject);
					flag_process_result = true;
					/**
					 * Clear MessageObject
					 */
					objMAPIMessage.dispose();
					objMAPIMessage = null;
				}
				catch(Exception objExcep){
					/**
					 * This will handles failure messages
					 */
					NormalFailure(strLogClassName,fake_save,objExcep);
				}catch(OutOfMemoryError om){
					// OutOfMemoryError is caught separately, so an oversized mail is reported as
					// Failed instead of propagating out of the writer.
					OutOfMemoryFaluire(strLogClassName,fake_save,om); 
				}
				}
			/*If file does not exist then*/
			else{
				// Also reached when the folder could not be resolved; the message is then built in
				// full, finf.addMessage throws at the end, and the outer catch logs it.
				objMailMessage = new MailMessage();
				
				// Fields are set in this order: To, subject, sender, BCC, CC, sent date, priority,
				// reply-to, body; each helper logs its own failure and returns the message.
				objMailMessage = assignToValues(objMailMessage, cacheMail);

				objMailMessage = assignSubject(objMailMessage, cacheMail);
				
				objMailMessage = assignEmailAddress(objMailMessage, cacheMail);
				
				objMailMessage = assignBCCValues(objMailMessage, cacheMail);
				
				objMailMessage = assignCCValues(objMailMessage, cacheMail);
				
				objMailMessage = assignSentDate(objMailMessage, cacheMail);
				
				objMailMessage = assignPriority(objMailMessage, cacheMail);
				
				objMailMessage = assignReplyToValues(objMailMessage, cacheMail);
				
				objMailMessage = assignBody(objMailMessage, cacheMail);
				
				try{
					if (cacheMail.Attachments != null
							&& cacheMail.Attachments.size() > 0) {
						// Hidden attachments are linked inline by content ID through GetCIDString;
						// all others are attached from Attachment_Path.
						for (short shUnNameCount = 0; shUnNameCount < cacheMail.Attachments
								.size(); shUnNameCount++) {
							com.aspose.email.Attachment aspAttach = null;
							try {
								Attachment pst = (Attachment) cacheMail.Attachments.get(shUnNameCount);
								boolean isinline=pst.Hidden;
								/** Set CID if Available **/
								if (pst != null && isinline) {
									// GetCIDString returns a two-entry list: the message, then the
									// content-ID text extended with this attachment's id.
									ArrayList aList = GetCIDString(objMailMessage, pst,CIDstring);
									objMailMessage = (MailMessage) aList.get(0);
									CIDstring = (String) aList.get(1);
									aList = null;
								}
								if (!isinline)
								{
									aspAttach = new com.aspose.email.Attachment(pst.Attachment_Path);
									objMailMessage.addAttachment(aspAttach);
									if(aspAttach!=null)
										aspAttach.dispose();
									aspAttach=null;
								}
							} catch (Exception objExcep) {
								LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
										+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
								objExcep.printStackTrace();
							} finally {
								if(aspAttach!=null)
									aspAttach.dispose();
								aspAttach = null;
							}
						}
				// Runs only when the mail had attachments; the body is then added again as two
				// alternate views.
				objMailMessage = AddInlineAttachmentFromCid(objMailMessage,CIDstring);
					}
				}catch(Exception ex){
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ex.getMessage());
					ex.printStackTrace();
				}
			// Converted with the library's Unicode conversion options.
			objMAPIMessage = MapiMessage.fromMailMessage(objMailMessage, MapiConversionOptions.getUnicodeFormat());
			
			try {
				// Each date starts at the earliest Date and is replaced only by a mail value
				// strictly inside the Date range, so a null FlagDueBy keeps startdate at new
				// Date(Long.MIN_VALUE).
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(Long.MIN_VALUE));
				Date startdate = calendar.getTime();
				Date reminderdate = calendar.getTime();
				Date enddate = calendar.getTime();
				if(cacheMail.FlagDueBy!=null&&cacheMail.FlagDueBy.after(new Date(Long.MIN_VALUE))&& cacheMail.FlagDueBy.before(new Date(Long.MAX_VALUE)))
					startdate = cacheMail.FlagDueBy;
				
				if(cacheMail.ReminderTime!=null&&cacheMail.ReminderTime.after(new Date(Long.MIN_VALUE))&& cacheMail.ReminderTime.before(new Date(Long.MAX_VALUE)))
					reminderdate = cacheMail.ReminderTime;
				
				if(cacheMail.ExpiryTime!=null&&cacheMail.ExpiryTime.after(new Date(Long.MIN_VALUE))&& cacheMail.ExpiryTime.before(new Date(Long.MAX_VALUE)))
					enddate = cacheMail.ExpiryTime;
				
				// Only the start and end dates go into the flag.
				FollowUpManager.setFlag(objMAPIMessage, ASPOSEWriter.decryptString(""), startdate, enddate);
			} catch (Exception e) {
				LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
				e.printStackTrace();
			}
	/**
	 * Message Flag
	 */
	try{
	// An unread mail gets message flags -2; a read mail keeps the flags from the conversion.
	if(cacheMail.UnRead==true)
		objMAPIMessage.setMessageFlags(-2);
	}catch(Exception e){
		LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
		e.printStackTrace();
	}
	/**
	 * RTF Save
	 */
	try{
	// A non-empty RTF body from the Mail replaces the converted body.
	if(cacheMail.RTFBody!=null && !cacheMail.RTFBody.isEmpty())
			objMAPIMessage.setBodyRtf(cacheMail.RTFBody);
	}catch(Exception e){
		LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
		e.printStackTrace();
	}
			// Passing false keeps the time properties among those written by addByPropertyTag.
			objMAPIMessage = addByPropertyTag(objMAPIMessage, cacheMail,
					false);
			// This route raises no listener event after adding.
			finf.addMessage(objMAPIMessage);
			flag_process_result = true;
		}
			}
		catch (Exception objExcep) {
					// The failure is logged twice, the second time with the mail's subject.
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("")
							+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
					flag_process_result = false;
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("")
							+ cacheMail.Subject);
					objExcep.printStackTrace();
		}
		finally
		{
			/**
			 * Final Values
			 */
			output_container.add(flag_process_result);
			output_container.add(bRecallId);
			// Both messages are disposed whatever happened, including after a failed load.
			if (objMAPIMessage != null)
				objMAPIMessage.dispose();
			if (objMailMessage != null)
				objMailMessage.dispose();
		}

	}

	/**
	 * 
	 * Remove the last attachment when its name has the expected prefix and suffix
	 * @param objMailMessage
	 */
	private MailMessage replaceUnwantedProperty(MailMessage objMailMessage) {
		try {
			AttachmentCollection attachments = objMailMessage.getAttachments();
			int nSize = attachments.size();
			// Only the last attachment is checked; it is removed when its name starts with one
			// literal and ends with another. With no attachments nothing changes, and a null
			// message is returned as null after logging.
			if (nSize >= 1) {
				com.aspose.email.Attachment lastAttachment = attachments.get_Item(nSize - 1);
				if (lastAttachment.getName().startsWith(CommonConstant.decodeString(""))
						&& lastAttachment.getName().endsWith(CommonConstant.decodeString(""))) {
					objMailMessage.getAttachments().removeAt(nSize - 1);
				}
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + CommonConstant.decodeString("")
					+ CommonConstant.decodeString("") + CommonConstant.decodeString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMailMessage;
	}

	/**
	 * 
	 * Set read state and categories on the MAPI message
	 * @param cacheMail
	 * @param objMAPIMessage
	 */
	private MapiMessage setMapiMessageProperties(Mail cacheMail, MapiMessage objMAPIMessage) {
		try {
			// An unread mail gets flags -2L and a read mail 1L; categories are set afterwards.
			if (cacheMail.UnRead)
				objMAPIMessage.setMessageFlags(-2L);
			else
				objMAPIMessage.setMessageFlags(1L);
			objMAPIMessage = setCategory(cacheMail, objMAPIMessage);
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMAPIMessage;
	}

	/**
	 * 
	 * Set Categories if NOT NULL
	 * @param cacheMail
	 * @param objMAPIMessage
	 */
	private MapiMessage setCategory(Mail cacheMail, MapiMessage objMAPIMessage) {
		try {
			// A null or empty category text leaves the message as it is; otherwise the text is
			// split on a separator literal.
			if (cacheMail.m_Categories != null && !cacheMail.m_Categories.isEmpty()) {
				String[] strCategories = cacheMail.m_Categories.split(ASPOSEWriter.decryptString(""));
				for (String strCategory : strCategories) {
					objMAPIMessage.setCategories(new String[] { strCategory });
				}
				return objMAPIMessage;
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMAPIMessage;
	}

	/**
	 * 
	 * Set Priority from the mail importance
	 * @param cacheMail
	 * @param objMailMessage
	 */
	private MailMessage setPriority(Mail cacheMail, MailMessage objMailMessage) {
		try {
			// 0, 1 and 2 map to Low, Normal and High; any other value leaves the priority the
			// message already had.
			switch (cacheMail.Importance) {
			case 0:
				objMailMessage.setPriority(MailPriority.Low);
				break;

			case 1:
				objMailMessage.setPriority(MailPriority.Normal);
				break;

			case 2:
				objMailMessage.setPriority(MailPriority.High);
				break;
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMailMessage;
	}

	/**
	 * 
	 * Report a failed mail to the listener and log it
	 * @param strLogClassName
	 * @param fake_save
	 * @param objExcep
	 */
	private void NormalFailure(String strLogClassName, String fake_save, Exception objExcep) {
		try {
			// The reason and subject are copied into CommonParam before Failed is raised, so the
			// listener can read them during eventRaised; the finally clears the subject both here
			// and in CommonParam, while the reason stays until the next failure.
			CommonParam.f_StrMailFailureReason = objExcep.getMessage();
			CommonParam.m_StrSubjectName = m_StrSubjectName;
			m_objEventObject.setStatus(Status.Failed);
			m_eventListener.eventRaised(m_objEventObject);
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
		} catch (Exception e) {
			// If raising the event or logging fails, that second failure is logged instead.
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		} finally {
			m_StrSubjectName = null;
			CommonParam.m_StrSubjectName = null;
		}
	}

	/**
	 * 
	 * Report a mail that ran out of memory to the listener and log it
	 * @param strLogClassName
	 * @param fake_save
	 * @param om
	 */
	private void OutOfMemoryFaluire(String strLogClassName, String fake_save, OutOfMemoryError om) {
		try {
			// Same order as NormalFailure, with the error's message as the reason.
			CommonParam.f_StrMailFailureReason = om.getMessage();
			CommonParam.m_StrSubjectName = m_StrSubjectName;
			m_objEventObject.setStatus(Status.Failed);
			m_eventListener.eventRaised(m_objEventObject);
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + om.getMessage());
		} catch (Exception e) {
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + om.getMessage());
		} finally {
			m_StrSubjectName = null;
			CommonParam.m_StrSubjectName = null;
		}
	}

	/**
	 * 
	 * Add the body again as two alternate views
	 * @param objMailMessage
	 * @param CIDstring
	 */
	private MailMessage AddInlineAttachmentFromCid(MailMessage objMailMessage, String CIDstring) {
		String strLogClassName = ASPOSEWriter.decryptString("");
		String fake_save = ASPOSEWriter.decryptString("");
		AlternateView firstView = null;
		AlternateView secondView = null;
		try {
			// Both views are built from the current body text, each with its own content-type
			// literal, and are appended to the message's alternate views.
			firstView = AlternateView.createAlternateViewFromString(objMailMessage.getBody(), null,
					ASPOSEWriter.decryptString(""));
			secondView = AlternateView.createAlternateViewFromString(objMailMessage.getBody(), null,
					ASPOSEWriter.decryptString(""));
			objMailMessage.getAlternateViews().addItem(firstView);
			objMailMessage.getAlternateViews().addItem(secondView);
		} catch (Exception e) {
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		} finally {
			if (firstView != null)
				firstView.dispose();
			if (secondView != null)
				secondView.dispose();
		}
		return objMailMessage;
	}

	//Links the attachment into the message by its content id; returns the message and the CID string appended to x_strCIDName.
	private ArrayList GetCIDString(MailMessage x_mailMessage, Attachment x_attach, String x_strCIDName) {
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		String strResultCID = x_strCIDName;
		ArrayList arrList = new ArrayList();
		LinkedResource objLinkRes = null;
		try
		{
			// The content ID is wrapped in two literals and appended to x_strCIDName, so the text
			// grows with every hidden attachment.
			strResultCID = x_strCIDName+ASPOSEWriterStrings.decryptText("")+x_attach.ContentID+ASPOSEWriterStrings.decryptText("");
			// The linked resource is read from Attachment_Path and tagged with the same content
			// ID.
			objLinkRes = new LinkedResource(x_attach.Attachment_Path);
			objLinkRes.setContentId(x_attach.ContentID);
			x_mailMessage.getLinkedResources().addItem(objLinkRes);
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			objLinkRes = null;
			// Filled in finally, so the list always holds the message and then the ID text; if the
			// append itself fails, the text is x_strCIDName unchanged.
			arrList.add(x_mailMessage);
			arrList.add(strResultCID);
		}
		
		return arrList;
	}
	//Adding the mail body value
	private MailMessage assignBody(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			// Plain text is set first and HTML after, so a mail that has both gets both.
			if(x_obj_Mail.Body !=null && !x_obj_Mail.Body.isEmpty())
			{
				x_obj_mailMessage.setBody(x_obj_Mail.Body);
			}
			if(x_obj_Mail.HTMLBody !=null && !x_obj_Mail.HTMLBody.isEmpty())
			{
				x_obj_mailMessage.setHtmlBody(x_obj_Mail.HTMLBody);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail ReplyTo value
	private MailMessage assignReplyToValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			// The whole ReplyTo text is added as one entry; null or empty text leaves the reply-to
			// list unchanged.
			if(x_obj_Mail.ReplyTo != null && !x_obj_Mail.ReplyTo.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.ReplyTo);
			    x_obj_mailMessage.setReplyToList(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	//Adding the mail priority to be high if the IMPORTANCE value is between 0-2.
	private MailMessage assignPriority(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			if(x_obj_Mail.Importance >=0 && x_obj_Mail.Importance <=2)
			{
				x_obj_mailMessage.setPriority(MailPriority.High);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Assigning the sent date.
	private MailMessage assignSentDate(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		try
		{
			// A null SentOn leaves the message date unset.
			if(x_obj_Mail.SentOn != null)
			{
				x_obj_mailMessage.setDate(x_obj_Mail.SentOn);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		return x_obj_mailMessage;
	}
	
	//Adding the mail CC value
	private MailMessage assignCCValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			// The whole CC text goes in with one add call; null or empty text leaves CC unchanged.
			if(x_obj_Mail.CC != null && !x_obj_Mail.CC.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.CC);
			    x_obj_mailMessage.setCC(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail BCC value
	private MailMessage assignBCCValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		MailAddressCollection lstMail = null;
		try
		{
			// The whole BCC text goes in with one add call; null or empty text leaves BCC
			// unchanged.
			if(x_obj_Mail.BCC != null && !x_obj_Mail.BCC.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.BCC);
			    x_obj_mailMessage.setBcc(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail EmailAddress
	private MailMessage assignEmailAddress(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			// An empty sender falls back to a fixed literal address; an address that MailAddress
			// rejects is logged, and the sender stays unset.
			if(x_obj_Mail.SenderEmailAddress != null && !x_obj_Mail.SenderEmailAddress.isEmpty())
			{
				x_obj_mailMessage.setFrom(new MailAddress(x_obj_Mail.SenderEmailAddress));
			}
			else
			{
				x_obj_mailMessage.setFrom(new MailAddress(CommonConstant.decryptString("")));
			}
			
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail Subject
	private MailMessage assignSubject(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			// A null or empty subject is set as an empty subject.
			if(x_obj_Mail.Subject != null && !x_obj_Mail.Subject.isEmpty())
			{
				x_obj_mailMessage.setSubject(x_obj_Mail.Subject);
			}
			else
			{
				x_obj_mailMessage.setSubject("");
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the To values to the MailAddressCollection "To"
	private MailMessage assignToValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			lstMail = new MailAddressCollection();
			lstMail.add(x_obj_Mail.To);
			// To is set only for non-empty text.
			if(x_obj_Mail.To != null && !x_obj_Mail.To.isEmpty())
			{
				x_obj_mailMessage.setTo(lstMail);
			}
		    lstMail = null;
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	
	//Check disk space; raises the drive-full event when at most 100 MB are free
	private void CheckFreeSpaceIfFull(String path)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		long byteTreshold = 104857600;
		
		File fileDest = null;
		try
		{
			fileDest = new File(path);
			if(fileDest.getFreeSpace() <= byteTreshold)
			{
				RaiseOnExportDriveFull();
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			fileDest = null;
		}
	}
	
	/**
     * Add properties using MAPI property tags.
     * 
     * @param x_objApsEmail
     *            message to add the properties to
     * @param objMail
     *            mail holding the values
     * @param x_flag
     *            when set, the time properties are skipped
     */
	private MapiMessage addByPropertyTag(MapiMessage x_objApsEmail, Mail objMail, boolean x_flag)
    {
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		MapiProperty x_objMapiProp = null;
		MapiNamedPropertyMappingStorage namedProperties = null;
    	try 
    	{
	        // Text values are stored as getBytes() in the platform's default charset; the subject
	        // is written only when both the message and the Mail have one.
	        if(x_objApsEmail != null && x_objApsEmail.getSubject()!= null &&  !x_objApsEmail.getSubject().isEmpty()
	        			&& objMail.Subject!= null &&  !objMail.Subject.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(3604510L, objMail.Subject.getBytes()));
	        }
	        
	        // Every non-empty reply-to entry is written to the same tag, so the last one is what
	        // stays.
	        if(m_strReplyTo != null && m_strReplyTo.length > 0)
	        {
		        for(String def: m_strReplyTo)
		        {
		        	if ((def != null && ! def.isEmpty()))
		        		x_objApsEmail.setProperty(new MapiProperty(272760862L,def.getBytes()));
		        }
	        }
	        
	        if(objMail.Contacts != null && ! objMail.Contacts.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_CONTACT_EMAIL_ADDRESSES,objMail.Contacts.getBytes()));
	        }
	        
	        if(objMail.Companies != null && ! objMail.Companies.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_COMPANY_NAME,objMail.Companies.getBytes()));
	        }
	        
	        if(objMail.ConversationIndex != null && ! objMail.ConversationIndex.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_CONVERSATION_INDEX,objMail.ConversationIndex.getBytes()));
	        }
	        
	        if(objMail.ConversationTopic != null && ! objMail.ConversationTopic.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_CONVERSATION_TOPIC,objMail.ConversationTopic.getBytes()));
	        }
	        
	        // x_flag skips the creation, deferred delivery, expiry, last modification and received
	        // times; dates are stored as the bytes of Date.toString.
	        if (!x_flag && objMail.CreationTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_CREATION_TIME,objMail.CreationTime.toString().getBytes()));
	        }
	        
	        if (!x_flag && objMail.DeferredDeliveryTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_DEFERRED_DELIVERY_TIME,objMail.DeferredDeliveryTime.toString().getBytes()));
	        }
	        
	        if (objMail.EntryID != null && !objMail.EntryID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID,objMail.EntryID.getBytes()));
	        }
	        
	        if (!x_flag && objMail.ExpiryTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(1376320L,objMail.ExpiryTime.toString().getBytes()));
	        }
	        
	        if (objMail.InetAcctID != null && !objMail.InetAcctID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145714145L,objMail.InetAcctID.getBytes()));
	        }
	        
	        if (objMail.InetAcctName != null && !objMail.InetAcctName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145779681L,objMail.InetAcctName.getBytes()));
	        }
	        
	        if (objMail.InternetMessageID != null && !objMail.InternetMessageID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(271908895L,objMail.InternetMessageID.getBytes()));
	        }
	        
	        if (objMail.IPMClass != null && !objMail.IPMClass.isEmpty()) {
	        	// This changes the Mail itself: any class containing the note class is replaced by
	        	// it before being written.
	        	if(objMail.IPMClass.toLowerCase().contains(m_strIPM_CLASS_NOTE.toLowerCase()))
	        	{
	        		objMail.IPMClass = m_strIPM_CLASS_NOTE;
                }
	        	x_objApsEmail.setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W,objMail.IPMClass.getBytes()));
            }
	        
	        if (!x_flag && objMail.LastModificationTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(805830720L,objMail.LastModificationTime.toString().getBytes()));
	        }
	        
	        if (objMail.ReceivedByName != null && !objMail.ReceivedByName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(4194334L,objMail.ReceivedByName.getBytes()));
	        }
	        
	        // ReminderSet writes the text "1" and the reminder time; a null ReminderTime throws
	        // here, and the catch then skips every property after this one.
	        if (objMail.ReminderSet) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145648629L,String.valueOf(1).getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(-2145452029L,objMail.ReminderTime.toString().getBytes()));
	        }

	        if (objMail.SentOnBehalfOfEmailAddress != null && !objMail.SentOnBehalfOfEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(6619166L,objMail.SentOnBehalfOfEmailAddress.getBytes()));
	        }
	        
	        
	        if (objMail.SenderEmailAddress != null && !objMail.SenderEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203358238L,objMail.SenderEmailAddress.getBytes()));
	        }
	        
	        // The sender's display name is SenderName, or else the sender address.
	        if (objMail.SenderName != null && !objMail.SenderName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203030558L,objMail.SenderName.getBytes()));
	        }
	        else if (objMail.SenderEmailAddress != null && !objMail.SenderEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203030558L,objMail.SenderEmailAddress.getBytes()));
	        }
	        
	        if (objMail.TransportMessageHeader != null && !objMail.TransportMessageHeader.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(8192031L,objMail.TransportMessageHeader.getBytes()));
	        }

	        // Clears only the lowest flag bit, so flags 11 (binary 1011) become 10 (1010).
	        if (objMail.UnRead) {
	        	// clear the read flag
	        	x_objApsEmail.setMessageFlags(x_objApsEmail.getFlags() & (~ 1L));
	        }
	        if (objMail.Categories != null && ! objMail.Categories.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2146496481L,objMail.Categories.getBytes()));
	        }
	        
	        // A named property is allocated with the next id free from 0x101F under a random
	        // property-set UUID and holds one zero byte per category entry; the category text then
	        // goes into further tags.
	        if (objMail.Categories != null && ! objMail.Categories.isEmpty()) {
	        	
	        	namedProperties = x_objApsEmail.getNamedPropertyMapping();
	        	UUID m_propertySetId = java.util.UUID.randomUUID();
	        	long m_propertyId = namedProperties.getNextAvailablePropertyId(0x101F	);

	        	byte[] bytes = new byte[objMail.Categories.split(ASPOSEWriterStrings.decryptText("")).length];
	        	Arrays.toString(bytes);
	        	MapiProperty property = new MapiProperty(m_propertyId, bytes);    //Add property to message
	        	x_objApsEmail.setProperty(property);
	        	namedProperties.addNamedPropertyMapping(property,ASPOSEWriterStrings.decryptText(""), m_propertySetId);
	        	
	        	x_objApsEmail.setProperty(new MapiProperty(-2146496481L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799454L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799454L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799455L,objMail.Categories.getBytes()));
	        }
	        if (!x_flag && objMail.ReceivedDateTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(235274304L,objMail.ReceivedDateTime.toString().getBytes()));
	        }

    	}
    	catch(Exception e)
    	{
    		// A failure stops the remaining properties, and those already set stay on the message.
    		LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
    		e.printStackTrace();	  
    	}
    	finally
    	{
    		x_objMapiProp = null;
    		namedProperties = null;
    	}
    	return x_objApsEmail;
    }

    /**
     *the below method will write the properties of the mail to Aspose Messages 
     *@param message aspose message object for setting the values
     *@param p_objmail mail object which will be used to write into aspose message
     **/
    private MailMessage setpropertyToMailObject(MailMessage message, Mail p_objmail)
    {
        final String logPrefix = BelvoNia$ASPOSEWriter.E("");
        final String logLabel = BelvoNia$ASPOSEWriter.E("");
        
        String[] to = null;
        String[] cc = null;
        String[] bcc = null;

        MailAddressCollection collection = null;

        try
        {
            // body and subject encoding
            try
            {
                message.setBodyEncoding(Charset.forName(BelvoNia$ASPOSEWriter.E("")));
                message.setSubjectEncoding(Charset.forName(BelvoNia$ASPOSEWriter.E("")));
            }
            catch (Exception e)
            {
                //DO Nothing
            }
            
            //setting subject of mail
            message.setSubject(p_objmail.Subject);
            

            try {
                if (message.getTo() != null && message.getTo().size() != 0 || p_objmail.To == null
                        || p_objmail.To.isEmpty()) {
                    if (p_objmail.ReplyTo != null && !p_objmail.ReplyTo.isEmpty()) {
                        if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))
                                || p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                to = p_objmail.ReplyTo.split(BelvoNia$ASPOSEWriter.E(""));
                            } else if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                to = p_objmail.ReplyTo.split(BelvoNia$ASPOSEWriter.E(""));
                            }

                            if (p_objmail.ReplyTo != null && !p_objmail.ReplyTo.isEmpty()
                                    && message.getReplyToList().size() > 0) {
                                message.getReplyToList().clear();
                            }

                            for (String strgreplyto : to) {

                                try {
                                    if (strgreplyto != null && !strgreplyto.isEmpty()) {
                                        String strgreplytoCleaned = strgreplyto.replace(BelvoNia$ASPOSEWriter.E(""), "");
                                        if (strgreplytoCleaned != null && !strgreplytoCleaned.isEmpty()) {
                                            collection = new MailAddressCollection();
                                            collection.add(strgreplyto);
                                            if (!strgreplyto.contains(BelvoNia$ASPOSEWriter.E(""))
                                                    && (strgreplytoCleaned != BelvoNia$ASPOSEWriter.E("")
                                                    || strgreplytoCleaned != BelvoNia$ASPOSEWriter.E(""))) {
                                                message.setReplyToList(collection);
                                            } else {
                                                message.setReplyToList(collection);
                                            }
                                            collection = null;
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            }
                        } else {

                            collection = new MailAddressCollection();
                            collection.add(p_objmail.ReplyTo);
                            if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                message.setReplyToList(collection);
                            } else {
                                message.setReplyToList(collection);
                            }
                            collection = null;
                        }
                        collection = null;
                    }
                } else {
                    if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))
                            || p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                        if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            to = p_objmail.To.split(BelvoNia$ASPOSEWriter.E(""));
                        } else if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            to = p_objmail.To.split(BelvoNia$ASPOSEWriter.E(""));
                        }
                        for (String strgto : to) {
                            try {
                                collection = new MailAddressCollection();
                                collection.add(strgto);
                                if (strgto.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    message.setTo(collection);
                                } else {
                                    message.setTo(collection);
                                }
                                collection = null;
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        collection = new MailAddressCollection();
                        collection.add(p_objmail.To);
                        if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            message.setTo(collection);
                        } else {
                            message.setTo(collection);
                        }
                        collection = null;
                    }
                    collection = null;
                }

            } catch (Exception e) {
            }

            try {
                if (message.getCC() == null || message.getCC().size() == 0) {
                    if (p_objmail.CC!=null && !p_objmail.CC.isEmpty()) {
                        try {
                            if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))
                                    || p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    cc = p_objmail.CC.split(BelvoNia$ASPOSEWriter.E(""));
                                } else if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    cc = p_objmail.CC.split(BelvoNia$ASPOSEWriter.E(""));
                                }

                                for (String strgcc : cc) {
                                    try {

                                        collection = new MailAddressCollection();
                                        collection.add(strgcc);
                                        if (strgcc != null && !strgcc.isEmpty()) {
                                            if (strgcc.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                                message.setCC(collection);
                                            } else {
                                                message.setCC(collection);
                                            }
                                        }
                                        collection = null;
                                    } catch (Exception e) {
                                    }
                                }

                            } else {
                                collection = new MailAddressCollection();
                                collection.add(p_objmail.CC);
                                if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    message.setCC(collection);
                                } else {
                                    message.setCC(collection);
                                }
                                collection = null;
                            }
                            collection = null;
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

            try {
                if (message.getBcc() == null || message.getBcc().size() == 0) {
                    if (p_objmail.BCC!=null && !p_objmail.BCC.isEmpty()) {

                        if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))
                                || p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            try {

                                if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    bcc = p_objmail.BCC.split(BelvoNia$ASPOSEWriter.E(""));
                                } else if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    bcc = p_objmail.BCC.split(BelvoNia$ASPOSEWriter.E(""));
                                }
                                for (String strgbcc : bcc) {
                                    if (strgbcc != null && !strgbcc.isEmpty()) {
                                        collection = new MailAddressCollection();
                                        collection.add(strgbcc);
                                        if (strgbcc.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                            message.setBcc(collection);
                                        } else {
                                            message.setBcc(collection);
                                        }
                                        collection = null;
                                    }
                                }
                            } catch (Exception e) {
                            }

                        } else {
                            collection = new MailAddressCollection();
                            collection.add(p_objmail.BCC);
                            if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                message.setBcc(collection);
                            } else {
                                message.setBcc(collection);
                            }
                            collection = null;
                        }
                        collection = null;
                    }
                }
            } catch (Exception e) {
            }

            try
            {
                switch (p_objmail.Importance) {
                case 0:
                    message.setPriority(MailPriority.Low);
                    break;
                case 1:
                    message.setPriority(MailPriority.Normal);
                    break;
                case 2:
                    message.setPriority(MailPriority.High);
                    break;
                default:
                    break;
                }
            }
            catch(Exception exception)
            {
                //DO nothing
            }

            //to set the mail date, the mail body and the hidden attachments
            if(p_objmail.ReceivedDateTime!=null)
                message.setDate(p_objmail.ReceivedDateTime);
            if(p_objmail.SentOn!=null)
                message.setDate(p_objmail.SentOn);

            if(p_objmail!=null)
            {
                if(p_objmail.Body!=null && !p_objmail.Body.isEmpty())
                {
                    message.setBody(p_objmail.Body);
                }
                else if(p_objmail.BodyPrefix!=null && !p_objmail.BodyPrefix.isEmpty())
                {
                    // no body is set from the prefix
                }
            }

            boolean setToAttachment=false;
            if(p_objmail.Attachments!=null && p_objmail.Attachments.size()>0){

                for(int i=0;i<p_objmail.Attachments.size();i++){

                    try {
                        Attachment attachment=(Attachment)p_objmail.Attachments.get(i);
                        setToAttachment=attachment.Hidden;
                        if(setToAttachment){
                            // hidden attachments are matched to linked resources by file name
                            for(int j=0;j<message.getLinkedResources().size();j++){
                                LinkedResource resource = message.getLinkedResources().get_Item(j);
                                if(attachment.FileName.equals(resource.getContentType().getName())){
                                    message.getLinkedResources().get_Item(j).setContentId(resource.getContentId());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+e);

                    }
                }
            }
        }
        catch(Exception ex)
        {
             LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+ex.getMessage());
             ex.printStackTrace();

        }
        finally{
                to = null;
                cc = null;
                bcc = null;
                collection = null;
        }

        return message;
    }

    private boolean checkDiskSpaceAvailable()
    {
        final String logPrefix = BelvoNia$ASPOSEWriter.E("");
        final String logLabel = BelvoNia$ASPOSEWriter.E("");
        boolean blnIsSpaceAvaiable = true;
        File driveName = null;

        long usableSpace = 0;
        try
        {
            driveName = new File(m_StrDestinationPath);
            usableSpace = driveName.getUsableSpace();
            
            if(usableSpace==0){
                blnIsSpaceAvaiable = true; 
            }
            else if(usableSpace>=(CommonParam.m_LongMailSize)){
                blnIsSpaceAvaiable = false; 
            }
            else{
                blnIsSpaceAvaiable = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+ex.getMessage());
        }
        finally
        {
            driveName = null;
            usableSpace =  0;
            m_StrDestinationPath = null;
        }
        return blnIsSpaceAvaiable;
    }

    /**
     *SubFolder creation in pst
     *@param strFolderName in which the mail to be created.
     *@param enumFolderType type of message get into the folder
     *@return FolderInfo subfolder object())
     *@see TorsaTix.CommonParam
     **/
    private FolderInfo createAsposeFolder(String strFolderName, FolderType enumFolderType)
    {
        
        // Splits strFolderName on a separator literal and walks down from the root subfolder named
        // CommonParam.m_validatedUserName, reusing each subfolder that exists and adding missing
        // ones with a container class chosen by folder type. Returns the last folder reached, or
        // null when the walk cannot finish.
        final String logPrefix = CommonConstant$CommonConstant.a("");
        final String logLabel = CommonConstant$CommonConstant.a("");
        String[] strSubFolderName = null;
        int count = 0;
        FolderInfo localObjFolderInfo = null;
        FolderInfo objFolderInfo = null;
        String strAsposeRequiredType = "";

        try
        {
            // cases follow the ordinal of the folder type
            switch (enumFolderType.ordinal()) {
            case 0:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.AllFolderType;
                break;
            case 1:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.AppoinmentType;
                break;
            case 2:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.JournalType;
                break;
            case 3:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.NoteType;
                break;
            case 4:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.StickyNote;
                break;
            case 5:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.TaskType;
                break;
            case 6:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.ContactType;
                break;
            case 7:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.ContactType;
                break;
            case 8:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.OthersType;
                break;
            default:
                break;
            }
            
            // Without that user folder, localObjFolderInfo is null, the loop breaks at once and
            // null is returned.
            localObjFolderInfo = m_ObjPersonalStorage.getRootFolder().getSubFolder(CommonParam.m_validatedUserName);
            // A null or empty path leaves the array null; the length check then throws, the catch
            // logs it, and null is returned.
            if (strFolderName != null && !strFolderName.isEmpty()) {
                strSubFolderName = strFolderName.split(CommonConstant$CommonConstant.a("")); //to split the folder name
            }
            // An empty array, which comes from a path made only of separators, resolves to the
            // user folder itself.
            if (strSubFolderName.length == 0) {
                objFolderInfo = localObjFolderInfo;
            }
            for (count = 0; count < strSubFolderName.length; count++)
            {
                try
                {
                    objFolderInfo = null;
                    if(localObjFolderInfo==null){
                        break;
                    }

                    // Empty segments, such as the first one of a path that starts with a
                    // separator, are skipped and keep the current folder.
                    if (strSubFolderName[count] != null && !strSubFolderName[count].isEmpty()) {
                        objFolderInfo = localObjFolderInfo.getSubFolder(strSubFolderName[count]);
                        // Only when the lookup finds nothing is the subfolder added, with the
                        // class chosen above.
                        if (objFolderInfo == null) {

                            String _objSubfolderName = strSubFolderName[count];
                            objFolderInfo = localObjFolderInfo.getSubFolder(_objSubfolderName);
                            if(objFolderInfo==null)
                                objFolderInfo = localObjFolderInfo.addSubFolder(_objSubfolderName, strAsposeRequiredType);
                        }
                        localObjFolderInfo = objFolderInfo;
                        System.out.println(""+localObjFolderInfo.getDisplayName());
                    }
                }
                catch (Exception ex)
                {
                    // When lookup or adding throws, the existing subfolders are searched by
                    // display name without regard to case, so "inbox" finds "Inbox"; with no
                    // match, objFolderInfo may stay null while the walk goes on from the same
                    // folder.
                    for (FolderInfo pstSubFolder : localObjFolderInfo.getSubFolders()) {

                        try
                        {
                            if (pstSubFolder.getDisplayName()
                                    .toLowerCase().equals(
                                            strSubFolderName[count].toLowerCase())) {
                                localObjFolderInfo = pstSubFolder;
                                objFolderInfo = localObjFolderInfo;
                                break;
                            }
                        }
                        catch (Exception e)
                        {
                            LogFile.writeMsg(logPrefix+CommonConstant$CommonConstant.a("")+logLabel+CommonConstant$CommonConstant.a("")+CommonConstant$CommonConstant.a("")+ ex.getMessage());
                        }
                    }

                }
            }
        }
        catch (Exception ex)
        {
            LogFile.writeMsg(logPrefix+CommonConstant$CommonConstant.a("")+logLabel+CommonConstant$CommonConstant.a("")+ ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
           strSubFolderName = null;
           localObjFolderInfo = null;
           strAsposeRequiredType = null;
         }
        return objFolderInfo;
    }

    /**
     * Finds the first PST name not on disk, starting with oldPSTName, and creates it; returns that
     * name, or an empty string when creation fails.
     */
    public String splitNewPST(String oldPSTName)
    {

        final String methodName = CommonConstant$CommonConstant.decryptString("");
        final String p_methodName = CommonConstant$CommonConstant.decryptString("");

        String newPSTName = "";
        File csvFile = null;
        int pstNameCount = 0;

        try {

            newPSTName = oldPSTName;
            csvFile = new File(newPSTName);

            do {

                // A free name is created at once; createPST adds no number of its own because the
                // file is absent.
                if (!csvFile.exists()) {

                    if (!createPST(newPSTName, Mode.CREATE)) {

                        newPSTName = "";
                    }

                    break;
                } else {

                    pstNameCount++;

                    // The base for numbered names is oldPSTName's file name, cut at the last
                    // occurrence of a literal and then trimmed.
                    String p_strFileName = FilenameUtils.getName(oldPSTName);

                    if (p_strFileName.contains(CommonConstant$CommonConstant.decryptString(""))) {

                        p_strFileName = p_strFileName.substring(0, p_strFileName.lastIndexOf(CommonConstant$CommonConstant.decryptString("")));

                    }

                    // Each round rebuilds the name from oldPSTName with the next counter, 1 and
                    // then 2 and so on, and tests it again. If oldPSTName lacks the literal
                    // searched for, lastIndexOf gives -1, substring throws, and oldPSTName itself
                    // is returned.
                    newPSTName = oldPSTName.substring(0, oldPSTName.lastIndexOf(CommonConstant$CommonConstant.decryptString(""))) + CommonConstant$CommonConstant.decryptString("")
                            + p_strFileName.trim()
                            + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("")
                            + pstNameCount + CommonConstant$CommonConstant.decryptString("");

                    csvFile = new File(newPSTName);
                }
            } while (true);


        } catch (Exception e) {

            // a failure while logging is logged again, then with a shorter entry and a stack trace
            try {
                try {
                    LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("") + e.getMessage());
                } catch (Exception logError) {
                    LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("") + logError.getMessage());
                }
            } catch (Exception logError) {
                LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + logError.getMessage());
                logError.printStackTrace();
            }
        } finally {

            csvFile = null;
        }

        return newPSTName;
    }

    private void splitPSTIfMaxSizeExceeded(){

        final String methodName = BelvoNia$ASPOSEWriter.decryptString("");
        final String p_methodName = BelvoNia$ASPOSEWriter.decryptString("");

        long maxSizeLimit = 0;
        File pstFile = new File(m_pstFileName);

        try {
            // limits of 1 GB and above keep a 100 MB margin
            maxSizeLimit	= 	((m_PSTMaxFileSize >= 1073741824.0) ?(long)m_PSTMaxFileSize - 104857600L:(long)m_PSTMaxFileSize);

            if(m_PSTMaxFileSize > 0  && pstFile.length() >= maxSizeLimit){

                m_pstFileName = this.splitNewPST(m_pstFileName);
            }
        } catch (Exception e) {

            LogFile.writeMsg(methodName + BelvoNia$ASPOSEWriter.decryptString("") + p_methodName +BelvoNia$ASPOSEWriter.decryptString("") + e.getMessage());
            e.printStackTrace();
        } finally {

            pstFile = null;
            maxSizeLimit = 0;
        }

    }

    /**
     * Creates the folder chain for the source's path and type; the result is true even when that
     * fails.
     */
    @Override
    public boolean AddFolder(Folder source) {

        try {

                this.createAsposeFolder(source.m_folderPath, source.m_FolderType);

        } catch (Exception e) {

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(CommonConstant$CommonConstant.decryptString("")).append(CommonConstant$CommonConstant.decryptString("")).append(CommonConstant$CommonConstant.decryptString("")).append(e.getMessage()).toString());
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean AddFolderItems(Folder Source, GenericMessageItem[] arrFolderMessages) {
        return false;
    }

    public boolean AddFolderItems(Folder Source, CreateParam[] arrFolderMessages) {
        return false;
    }

    @Override
    public void RaiseOnExportDriveFull() {

    }

    @Override
    public void RaiseOnExportSuccess(ItemInfo p_Source) {

    }

    @Override
    public void RaiseOnExportFailure(ItemInfo p_source) {

    }

    @Override
    public void RaiseOnFileNameChanged(ExportFileInfo arg0) {

    }

    @Override
    public void Release() {

    }

    @Override
    public String getOutputFilePath() {
        return m_StrDestinationPath;
    }

    @Override
    public void setOutputFilePath(String p_strOutputFilePath) {
        m_StrDestinationPath = p_strOutputFilePath;
    }


    public IEventListener get_eventListener() {
        return m_eventListener;
    }

    /**
     * Must run before items are saved, since the save methods raise events on this listener
     * without checking it.
     */
    @Override
    public void setEventListener(IEventListener p_EventListener) {
        m_eventListener = p_EventListener;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean add(IEventObject p_objEventArgs) {
        return false;
    }

    /**
     * Only records the folder name that addItem uses; no file is created here.
     */
    @Override
    public void createOutputFile(String outFileName) {

        m_ObjAsposeFolderName = outFileName;

    }

    @Override
    public void getExistingStorage(String p_csvPath) {

    }

    /**
     * Expects a Mail whose extra properties hold a MailMessage. The message is converted with
     * embedded formats kept, given the read state and categories, and added under the note type to
     * the folder named by createOutputFile.
     */
    @Override
    public void addItem(Object item) {
            
        MailMessage policyAspose = null;
        Mail msg = null;
        try {

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).toString());
            // A null folder makes addMessage below throw, and the item is then handled as a
            // failure.
            FolderInfo folderInfo =this.createAsposeFolder(m_ObjAsposeFolderName, FolderType.NOTE);
            msg = (Mail)item;
            policyAspose = (MailMessage) msg.getExtraMailProperties();
            m_StrSubjectName = policyAspose.getSubject();
            if (null == m_StrSubjectName || m_StrSubjectName.isEmpty()) {

                m_StrSubjectName = BelvoNia$ASPOSEWriter.decryptString("");
            }
            MapiConversionOptions options = new MapiConversionOptions();
            options.setPreserveEmbeddedMessageFormat(true);
            MapiMessage outmsg = MapiMessage.fromMailMessage(policyAspose,options);
            MapiMessage serverMsg = setMapiMessageProperties(msg,outmsg);
            options = null;

            folderInfo.addMessage(serverMsg);

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).toString());
            // Here the listener receives the Found status itself, not the shared event object.
            get_eventListener().eventRaised(Status.Found);

        }
        catch(Exception ex)
        {
            // the failure is reported only when the output file no longer exists
            if(!(new File(this.getOutputFilePath())).exists())
            {
                // When the cause's message contains a given literal, raisedEventMethod first runs
                // with one status literal, before the general call below.
                Throwable cause = ex.getCause();
                if(cause != null && cause.getMessage() != null && cause.getMessage().contains(BelvoNia$ASPOSEWriter.decryptString("")))
                {
                    raisedEventMethod(policyAspose,msg,ex,BelvoNia$ASPOSEWriter.decryptString(""));

                }
                raisedEventMethod(policyAspose,msg,ex,BelvoNia$ASPOSEWriter.decryptString(""));
            }
        }

        catch(OutOfMemoryError outMemo)
        {
            // An OutOfMemoryError is reported through a CSVManager record built here, with the
            // error's message as the reason.
            CSVManager csvManager = new CSVManager();
            csvManager.setMailFailureReason(outMemo.getMessage());
            csvManager.setFolderPath(msg.getFolderPath());
            csvManager.setFolderName(msg.getFolderName());
            csvManager.setFailStatus(BelvoNia$ASPOSEWriter.decryptString(""));
            if (null != policyAspose) {
                if (null != policyAspose.getSubject() && !policyAspose.getSubject().isEmpty()) {
                    csvManager.setMailSubject(policyAspose.getSubject());
                } else {
                    csvManager.setMailSubject(BelvoNia$ASPOSEWriter.decryptString(""));
                }
            }
            // One character is cut from the start, and one from the end, of the folder path when
            // they match the edge literals.
            if (csvManager.getFolderPath().startsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

                csvManager.setFolderPath(csvManager.getFolderPath().substring(1, csvManager.getFolderPath().length()));
            }

            if (csvManager.getFolderPath().endsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

                csvManager.setFolderPath(csvManager.getFolderPath().substring(0, csvManager.getFolderPath().length()-1));
            }
            get_eventListener().eventRaised(csvManager);
            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(outMemo.getMessage()).toString());

        }

    }

    private void raisedEventMethod(MailMessage policyAspose,Mail msg,Exception ex,String p_strStatusMessage)
    {
        // Builds one failure record with the reason, folder path and name, status and subject; the
        // subject stays unset when no MailMessage was obtained.
        CSVManager csvManager = new CSVManager();
        csvManager.setMailFailureReason(ex.getMessage());
        csvManager.setFolderPath(msg.getFolderPath());
        csvManager.setFolderName(msg.getFolderName());
        csvManager.setFailStatus(p_strStatusMessage);
        if (null != policyAspose) {
            if (null != policyAspose.getSubject() && !policyAspose.getSubject().isEmpty()) {
                csvManager.setMailSubject(policyAspose.getSubject());
            } else {
                csvManager.setMailSubject(BelvoNia$ASPOSEWriter.decryptString(""));
            }
        }
        if (csvManager.getFolderPath().startsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

            csvManager.setFolderPath(csvManager.getFolderPath().substring(1, csvManager.getFolderPath().length()));
        }

        if (csvManager.getFolderPath().endsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

            csvManager.setFolderPath(csvManager.getFolderPath().substring(0, csvManager.getFolderPath().length()-1));
        }
        get_eventListener().eventRaised(csvManager);
        LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(ex.getMessage()).toString());

    }

	/** Hands back the text it is given. */
	static String decrypt(String text) {
		return text;
	}

	/** Hands back the text it is given. */
	static String decryptString(String text) {
		return text;
	}
}
