/*
 * Helpers for a conversion pipeline: they check arguments, build output paths that are legal,
 * unique and within a length limit, and assemble an HTML body from property details read from an
 * XML file. They then save that body and its attachments as a temporary EML file with Chilkat
 * CkEmail and turn the EML into an MSG file with Aspose MailMessage. Several methods return an
 * ArrayList whose first entry is a path and whose second is a Boolean flag, so callers read
 * results by position. The body appenders write into the caller's StringBuilder in call order and
 * return that same builder. Each method catches Exception, logs it through LogFile.writeMsg with a
 * prefix built from decrypted strings, and returns whatever value it had reached.
 */
package MelnoVan;

import CDT_MailExaminerCommon.FileProtection;

import Logger.LogFile;

import TelroRen.AppointmentItem$AppoinmentType;
import TelroRen.Attachment;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;
import TelroRen.Recurrence;
import TelroRen.Recurrence.Custom;
import TelroRen.Recurrence.Daily;
import TelroRen.Recurrence.Monthly;
import TelroRen.Recurrence.MoveRecurrence;
import TelroRen.Recurrence.Weekly;
import TelroRen.Recurrence.Yearly;

import TorsaTix.ExportFileInfo;
import TorsaTix.MailManipulator;

import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;
import com.chilkatsoft.CkByteData;
import com.chilkatsoft.CkEmail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.UUID;

import javax.swing.JEditorPane;
import javax.swing.text.EditorKit;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FilenameUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps no working state of its own apart from applicationPath, but some methods write static
 * fields on other classes: ProcessLongPath sets MessageClass.IssueFilePath, and the
 * embedded-attachment methods set MsgConvert.LicenseKey from MessageClass.RegKey. Concurrent
 * callers can therefore see each other's values in those fields.
 */
public class Methods 
{
	String applicationPath = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
	
	/******************************************************************************************
	Method: checkIfMinimumSpaceAvailableAtDestination()
	It checks if at least a minimum space is available for storage of msg files
	******************************************************************************************/
	public void checkIfMinimumSpaceAvailableAtDestination(String path, int minSpace)
	{
		// In this method, as in the others, msgTitle and section only prefix the lines written to
		// LogFile; they never change the outcome.
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		Boolean spaceAvailable = true;
		try
		{
			File f = null;

			// Get slash-separated filename components
			int index = path.lastIndexOf(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
			// Keeps everything before the last occurrence of the decrypted marker, which gives the
			// folder whose volume is measured. If the marker is absent, lastIndexOf gives -1,
			// substring throws, and the outer catch logs the error.
			String name = path.substring(0, index);

			//Get the File object
			f= new File(name);
			// The inner try keeps a failure of getFreeSpace, such as a SecurityException, from
			// reaching the outer log. Such a failure only marks space as unavailable.
			try
			{
				// Total size in bytes
				long unallocatedSize = f.getFreeSpace();
				
				// minSpace is an int widened to long, so the largest threshold a caller can
				// request is about 2 GB.
				long minimumRequiredSpace = minSpace; // in bytes
				
				// The comparison is strict. With minSpace 1024 and exactly 1024 free bytes,
				// spaceAvailable becomes false. getFreeSpace returns 0 when the path names no
				// partition, so a nonexistent folder also reads as full.
				if(unallocatedSize > minimumRequiredSpace)
					spaceAvailable = true;
				else
					spaceAvailable = false;
				
				f = null;
				unallocatedSize = 0;
				name = null;
			}
			catch (Exception ex) {

				spaceAvailable = false;
			}

		}
		catch (Exception e) {
			// Reached, for example, when the path has no marker and substring receives -1. The
			// method logs and returns normally.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/*******************************************************************************************
	Method: ValidateParameters()
	This method validate the input parameters of mailarchiving method
	*******************************************************************************************/
	boolean ValidateParameters(String destFolderPath,String destFileName,
			GenericMessageItem genericItem,String tempStoragePath)
	{
		// validated starts true and each failed check sets it false without returning early, so
		// every bad argument gets its own log line. For example, a null destFolderPath together
		// with an empty tempStoragePath writes two messages and returns false.
		boolean validated = true;		
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		try
		{		
			//Checking if Output folder location is null
			if (destFolderPath == null || destFolderPath.isEmpty())
			{
				// Each log line joins the title, two decrypted pieces and the section with the
				// matching MessageClass error text, so the log shows which argument failed.
				LogFile.writeMsg(msgTitle + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.ErrMsg_DestinationFolderPath_Is_Null);
				validated = false;
			}

			//Cheking File name which is used to store of mail is null and is empty
			if (destFileName == null || destFileName.isEmpty())
			{
				LogFile.writeMsg(msgTitle + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.ErrMsg_DestFileName_Is_Null);
				validated = false;
			}

			//Cheking GetGenericMessageItem object on which dearchiving is done
			if (genericItem == null)
			{
				LogFile.writeMsg(msgTitle + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.ErrMsg_GenericItemObj_Is_Null);
				validated = false;
			}
			
			//Checking path of temp storage folder is null and is empty
			if (tempStoragePath == null || tempStoragePath.isEmpty())
			{
				LogFile.writeMsg(msgTitle + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.ErrMsg_TempStoragePath_Is_Null);
				validated = false;
			}
		}
		catch (Exception e)
		{
			// An unexpected exception is logged and validated keeps whatever the earlier checks
			// set.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return validated;
	}

	/*******************************************************************************************
	Method: ValidateParameters()
	This method validate the input parameters of mailarchiving method
	*******************************************************************************************/
	Boolean ValidateParameters(String destFolderPath,String destFileName, GenericMessageItem genericItem)
	{
		// Same checks as the four-argument overload minus the temp storage path. It returns a
		// boxed Boolean built the same way: true unless some check fails.
		Boolean validated = true;		
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		try
		{		
			//Checking if Output folder location is null
			if (destFolderPath == null || destFolderPath.isEmpty())
			{
				LogFile.writeMsg(msgTitle + Methods$PropertyDetails.decrypt("") + section + Methods$PropertyDetails.decrypt("") + MessageClass.ErrMsg_DestinationFolderPath_Is_Null);
				validated = false;
			}

			//Cheking File name which is used to store of mail is null and is empty
			if (destFileName == null || destFileName.isEmpty())
			{
				LogFile.writeMsg(msgTitle + Methods$PropertyDetails.decrypt("") + section + Methods$PropertyDetails.decrypt("") + MessageClass.ErrMsg_DestFileName_Is_Null);
				validated = false;
			}

			//Cheking GetGenericMessageItem object on which dearchiving is done
			if (genericItem == null)
			{	
				LogFile.writeMsg(msgTitle + Methods$PropertyDetails.decrypt("") + section + Methods$PropertyDetails.decrypt("") + MessageClass.ErrMsg_GenericItemObj_Is_Null);
				validated = false;
			}
		}
		catch (Exception e)
		{
			// This catch cannot change validated; it only records the message and stack trace.
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Clearing these locals in finally has no effect on the Boolean already held in
			// validated.
			msgTitle = null;
			section = null;
		}
		
		return validated;
	}
	
	/*******************************************************************************************
	Method: RemoveInvalidCharsFromFileName()
	This method removes invalid characters from file pathand send back the new path
	*******************************************************************************************/
	public String RemoveInvalidCharsFromFileName(String attachmentFileName)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		try
		{
			// The table lists the quote, angle brackets, pipe, control codes 0 to 31, colon,
			// asterisk, question mark, backslash and slash, which are the characters Windows
			// rejects in file names. There are 41 entries in all.
			int[] invalidCharList = new int[]{'"','<', '>', '|', 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
					11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, ':', '*', '?', '\\', '/' };
			
			int[] invalidCharList2 = invalidCharList;
			
			// A null name returns null before the loop, so callers must handle null themselves.
			if(attachmentFileName == null)
				return null;
			
			int noOfInvalidCharInList = invalidCharList2.length;
			// Makes one full-string replace pass per listed code, so every occurrence of each
			// character is swapped, not just the first.
			for (int i = 0; i < noOfInvalidCharInList; i++)
			{
				// Each bad character maps to exactly one underscore, so the length never changes.
				// For example, a:b?.txt becomes a_b_.txt.
				attachmentFileName = attachmentFileName.replace((char)invalidCharList2[i], '_');				
			}
			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return attachmentFileName;
	}	
	
	/*******************************************************************************************
	Method: GetShortFilePathIfExceedsLongPath()
	This method processes the path of file and sends it back with a long path flag in a list
	*******************************************************************************************/
	public ArrayList GetShortFilePathIfExceedsLongPath(String destFolderPath, String filePathToProcess, boolean needLongPathProcessing,
			boolean isAttachmentExtensionNAL)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		String newFullFilePath = null;
		// The result always holds two entries, the processed path and then the long-path flag. The
		// finally block adds them even after an exception, in which case the path is null and the
		// flag is whatever had been set.
		ArrayList arrList = new ArrayList();
		
		// A bool variable to detect long path on various conditions
		boolean isLongPath = false;
		
		try
		{
			// A null or empty path skips all processing, so the result is that same value with the
			// flag false.
			if (filePathToProcess != null && !filePathToProcess.isEmpty())
			{
				// When the caller asks for long-path handling, or when the target folder does not
				// exist, the file goes straight to ProcessLongPath. Only an existing folder
				// reaches the length test.
				if (needLongPathProcessing == false)
				{
					// CheckIfFolderIsPresent tests only the folder part before the last marker,
					// not the file itself.
					if (CheckIfFolderIsPresent(filePathToProcess))
					{
						// Splits the path at its last marker into folder and file parts. The file
						// part is then split at its last dot into name and extension.
						String destPath = filePathToProcess.substring(0, filePathToProcess.lastIndexOf(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")));
						
						String temp = filePathToProcess.substring(filePathToProcess.lastIndexOf(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")) + 1);
						// If the file part has no dot, lastIndexOf gives -1 and substring throws.
						// The catch leaves the result as null with the flag false.
						String attachmentName = temp.substring(0, temp.lastIndexOf('.'));
						
						String extension = null;
						
						// The extension keeps its leading dot, so it can be appended straight back
						// onto a shortened name.
						extension = filePathToProcess.substring(filePathToProcess.lastIndexOf('.'));
						
						// A path counts as long above 254 characters. Only then is a shorter form
						// built; otherwise the input path comes back unchanged.
						isLongPath = IsLongFilePath(filePathToProcess);

						if (isLongPath)
						{
							// First attempt: cut the name inside its current folder until the
							// whole path fits.
							String shortFilePath = GetShortFilePath(destPath, attachmentName, extension);
							
							// If even the trimmed name leaves the path over 254, because the
							// folder alone is too deep, the file is moved into the issue folder
							// when a destination folder was given. Without one, the best short
							// form from the current folder is kept.
							if (IsLongFilePath(shortFilePath))
							{
								if (destFolderPath != null && !destFolderPath.isEmpty())
									filePathToProcess = ProcessLongPath(destFolderPath, filePathToProcess, extension);
								else
									filePathToProcess = shortFilePath;
							}
							else
								filePathToProcess = shortFilePath;
						}
					}
					else
					{
						// A missing folder is treated as a long path, so the flag is true and the
						// file is rerouted through ProcessLongPath. The extension is taken from
						// the last dot of the whole path.
						isLongPath = true;
						filePathToProcess = ProcessLongPath(destFolderPath, filePathToProcess, filePathToProcess.substring(filePathToProcess.lastIndexOf('.')));
					}
				}
				else
				{
					// Forced long-path handling also takes the extension from the last dot of the
					// full path. A path with no dot makes substring throw, which leaves the result
					// null.
					isLongPath = true;
					filePathToProcess = ProcessLongPath(destFolderPath, filePathToProcess, filePathToProcess.substring(filePathToProcess.lastIndexOf('.')));
				}
			}
			
			// Only after every branch succeeds does the processed path replace the null default in
			// the result.
			newFullFilePath = filePathToProcess;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Adding full path of new file
			arrList.add(newFullFilePath);
			
			// Adding a flag for finding long path indicator
			arrList.add(isLongPath);
		}
		
		return arrList;
	}
	
	/*******************************************************************************************
	Method: TrimNCharsInFileName()
	This method reduces the length of fileName by "n" number of characters as provided in the parameter and
	sends back the new file name equivalent to "n" lesser length than old file name
	*******************************************************************************************/
	private String TrimNCharsInFileName(String fileName, int trimLength)
	{
		// Trims trimLength characters from the end of the name part and keeps the extension. For
		// C:/x/report.pdf with trimLength 3, the part before the dot is C:/x/report (11
		// characters), which becomes C:/x/rep, giving C:/x/rep.pdf.
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		String newFileName = null;
		String extension = null;
		
		try
		{
			// If file path string is valid
			if(fileName == null ||fileName.isEmpty())
				return newFileName;
			
			// Getting file extension
			extension = fileName.substring(fileName.lastIndexOf('.'));
			
			// A name without the decrypted marker is returned as it stands, untrimmed.
			if(!fileName.contains(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")))
				return fileName;
			
			// Getting file name without extension
			String nameWithoutExtension = fileName.substring(0, fileName.lastIndexOf('.'));
			
			// Adding trimmed length and original extension and sending the file name
			if(nameWithoutExtension.length() > trimLength)
				newFileName = nameWithoutExtension.substring(0, nameWithoutExtension.length() - trimLength) + extension;
			else
				newFileName = fileName;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return newFileName;
	}
	
	/*******************************************************************************************
	Method: GetNewFilePathIfFileAlreadyExists()
	This method cheks whether a path has already been used and returns a new unique file path if already used
	*******************************************************************************************/
	public String GetNewFilePathIfFileAlreadyExists(String fileFullPath)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		String filePath = null;
		
		try
		{
			String oldFilePath = fileFullPath;
			
			// GetNewFileName returns an absolute path that does not yet exist on disk. It is null
			// when the input is empty or lacks its marker.
			String newFilePath = GetNewFileName(oldFilePath);
			
			// Check if file path s acceptable to the filing system
			Boolean isLongPath = IsLongFilePath(filePath);
			
			filePath = newFilePath;
			
			// If it is long path, thn reduce the file path length
			if (isLongPath)
			{
				// The amount to trim is how much the unique path grew over the original. For
				// example, an original of 250 characters and a new path of 254 gives 4 characters
				// to trim.
				int countOfWorksToBeReduced = filePath.length() - oldFilePath.length();
				
				// After trimming, the folder is taken from the original path by its last forward
				// slash. The trimmed name is joined back on and made unique again, because
				// trimming can produce a name that already exists.
				String fileNewName = TrimNCharsInFileName(newFilePath, countOfWorksToBeReduced);
				
				// Only a forward slash is searched here. A path using other separators makes
				// substring throw, and the catch returns the path assigned so far.
				filePath = oldFilePath.substring(0, oldFilePath.lastIndexOf('/'));
				
				filePath = filePath + Methods$PropertyDetails.decrypt("") + fileNewName;
				String uniqueFileName = GetNewFileName(filePath);
				filePath = oldFilePath.substring(0, oldFilePath.lastIndexOf('/'));
				filePath = filePath + Methods$PropertyDetails.decrypt("") + uniqueFileName;
			}			
		}
		catch (Exception e)
		{
			// Any exception leaves filePath at the last value assigned before the failure, which
			// may be null.
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return filePath;
	}
	
	/*******************************************************************************************
	Method: ProcessLongPath()
	This method checks path of file and rearranges it if too lengthy
	*******************************************************************************************/
	private String ProcessLongPath(String destFolderPath, String oldPath, String extension)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		// newPath starts as the original path, so any failure below returns the caller's path
		// untouched.
		String newPath = oldPath;
		
		ExportFileInfo obj = null;		
		
		try
		{
			// ExportFileInfo records the original name and, once it is known, the changed name for
			// this single move.
			obj = new ExportFileInfo();
			
			obj.OriginalFileName = oldPath;
			
			// A common folder which stores all lengthy file
			String issueFilePath = CreateIssueFileFolder(destFolderPath, oldPath);
			
			// Getting file full name and path out of file path
			String fileFullName = oldPath.substring(oldPath.lastIndexOf(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")) + 1);
			
			// MessageClass.IssueFilePath is static and is overwritten here on every call. It first
			// holds the candidate path and, after de-duplication, the unique path, so only the
			// most recent call's value survives.
			MessageClass.IssueFilePath = issueFilePath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + fileFullName;
			
			// GetNewFileName returns an absolute path. The name is stripped of folder and
			// extension before reuse, and the original extension passed in is put back by
			// GetShortFilePath.
			String fullFileName = GetNewFileName(MessageClass.IssueFilePath);
			
			MessageClass.IssueFilePath = issueFilePath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + fullFileName;
			// The final path is the unique name inside the issue folder, cut if needed so it stays
			// within the 254-character limit.
			newPath = GetShortFilePath(issueFilePath, GetFileNameWithoutExtension(fullFileName), extension);
			obj.ChangedFileName = newPath;			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return newPath;
	}
	
	/*******************************************************************************************
	Method: GetFileNameWithoutExtension()
	Get filename without extension from a path
	*******************************************************************************************/
	String GetFileNameWithoutExtension(String filePath)
	{
		// Logging prefix only, as in the other methods.
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		String fileName = null;
		
		try
		{
			// Null or empty input returns null.
			if(filePath == null || filePath.isEmpty())
				return fileName;
			
			// Getting file name with extension initially
			fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
			
			// The extension is dropped only when the name contains the decrypted marker, and the
			// cut is at the last dot. For example, /tmp/a.b.txt gives a.b. If the marker is
			// present but no dot is, substring throws and the name with its extension is returned.
			if(fileName.contains(Methods$PropertyDetails.decrypt("")))
				fileName = fileName.substring(0, fileName.lastIndexOf('.'));
		}		
		catch(Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return fileName;
	}
	
	/*******************************************************************************************
	Method: GetNewFileName()
	This method create a new file path and name if the old path is already used
	*******************************************************************************************/
	String GetNewFileName(String filePath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		// i counts collisions and becomes the numeric suffix, starting at 1 on the first clash.
		int i = 0;
		File fileObj = null;
		String statFileName = null;
		
		String newFileName = null;
		
		try
		{
			// Empty input, or input lacking the decrypted marker, returns null rather than a path.
			if(filePath == null || filePath.isEmpty())
				return newFileName;
			
			// If not a valid file path, return null
			if(!filePath.contains(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")))
				return newFileName;
			
			// Destination folder of attachment
			String destfilePath = filePath.substring(0, filePath.lastIndexOf('/'));
			// Getting file name from path
			String fileName = FilenameUtils.getName(filePath);
			// Removing file extension from filename
			fileName = fileName.replace(FilenameUtils.getExtension(filePath), "");
			// Storing original file name and then adjusting size of actual filename
			statFileName = fileName.substring(0, fileName.length() - 1);
			String fileExtension = FilenameUtils.getExtension(filePath);
			// A non-empty extension gets the decrypted prefix unless it already contains it. An
			// empty extension stays empty, so extensionless files get no suffix.
			if((fileExtension != null && !fileExtension.isEmpty()) && !fileExtension.contains(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")))
				fileExtension = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + fileExtension;
			
			newFileName = statFileName;
			
			// Probes the base name first. The counter is used only when that exact file already
			// exists.
			fileObj = new File(destfilePath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + statFileName + fileExtension);
			
			// Changing filename if file already exists
			while (fileObj.exists())
			{
				i = i + 1;
				fileName = statFileName + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + i + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
				fileObj = new File(destfilePath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + fileName + fileExtension);
			}
			
			// The absolute path is returned, so callers that split on separators see the platform
			// form of the path.
			newFileName = fileObj.getAbsolutePath();
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return newFileName;
	}
	
	/*******************************************************************************************
	Method: CreateIssueFileFolder()
	Create Issue folder if not exist
	*******************************************************************************************/
	String CreateIssueFileFolder(String destFolderPath, String issueFileFullPath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		File fileObj = null;
		
		String filePath = null;
		
		try
		{
			// With a destination folder, the issue file simply stays in the folder of
			// issueFileFullPath, cut at its last forward slash, and nothing is created.
			if(destFolderPath != null && !destFolderPath.isEmpty())
				filePath = issueFileFullPath.substring(0, issueFileFullPath.lastIndexOf('/'));
			else
			{
				// Without a destination folder, the issue folder is built under destFolderPath
				// using MessageClass.IssueFileFolderName.
				fileObj = new File(destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.IssueFileFolderName);
				
				if (!fileObj.exists())
				{
					// mkdir creates only one directory level and its result is not consulted. The
					// same path is returned whether the folder was just made or already existed.
					fileObj.mkdir();
					filePath = destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.IssueFileFolderName;
				}
				else
					filePath = destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MessageClass.IssueFileFolderName;
			}

		}
		catch (Exception ex)
		{
			// On failure the path stays null, and callers such as ProcessLongPath then build paths
			// from that null.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + ex.getMessage());
			ex.printStackTrace();
		}
		
		return filePath;
	}
	
	/*******************************************************************************************
	Method: GetShortFilePath()
	Method created to shorten a file path which is too long
	*******************************************************************************************/
	String GetShortFilePath(String destFolderPath, String issueFileNameWithoutExtension, String extension)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		String fullFileShortPath = null;
		
		try
		{
			// The full path is used only for the length test. The returned path is built from the
			// unextended form so the extension is added exactly once at the end.
			String fullFilePath = destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + issueFileNameWithoutExtension + extension;
			fullFileShortPath = destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + issueFileNameWithoutExtension;
			int totalCharCount = issueFileNameWithoutExtension.length();
			// Paths of 254 characters or fewer pass through as folder, marker, name and extension
			// joined, with no cutting.
			int maxPathLength = 254;
			
			if (fullFilePath.length() > maxPathLength)
			{
				// Trimming stops at 242 characters before the extension, leaving 12 characters of
				// room for it under the 254 limit. For example, if folder plus marker take 201
				// characters and the name is 80, the name is cut to 41 characters, giving 242
				// characters before the extension.
				int maxFilePath = 242;
				
				// Drops one character from the end of the name per pass, and never goes below a
				// single character. A folder longer than about 241 characters therefore still
				// yields an over-length path.
				while (fullFileShortPath.length() > maxFilePath && totalCharCount != 1)
				{
					fullFileShortPath = destFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + issueFileNameWithoutExtension.substring(0, totalCharCount - 1);
					totalCharCount = totalCharCount - 1;
				}
				// The extension goes back on in both branches, so the result always ends with the
				// caller's extension.
				fullFileShortPath = fullFileShortPath + extension;
			}
			else
				fullFileShortPath = fullFileShortPath + extension ;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return fullFileShortPath;
	}
	
	/*******************************************************************************************
	Method: CheckIfFolderIsPresent()
	This method checks whether the folder of the file path provided exists
	*******************************************************************************************/
	private Boolean CheckIfFolderIsPresent(String filePath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		Boolean isFolderPresent = false;
		
		File fileObj = null;
		
		try
		{
			// Null or empty input reports no folder.
			if(filePath == null || filePath.isEmpty())
				return isFolderPresent;
			
			// Splits at the last decrypted marker. Input without it makes substring throw, and the
			// catch returns false.
			String destFolderPath = filePath.substring(0, filePath.lastIndexOf(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")));
			
			fileObj = new File(destFolderPath);
			
			// exists is true for any existing path, so this also returns true when the part before
			// the marker names a regular file.
			if (fileObj.exists())
				isFolderPresent = true;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return isFolderPresent;
	}
	
	/*******************************************************************************************
	Method: IsLongFilePath()
	This method checks if a path is long or not
	*******************************************************************************************/
	Boolean IsLongFilePath(String filePath)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		Boolean isLongPath = false;
		
		try
		{
			// The threshold is shared with GetShortFilePath. A 254-character path is not long,
			// while 255 is.
			int maxFilePathLength = 254;
			
			// Null or empty input is reported as not long rather than throwing.
			if(filePath == null || filePath.isEmpty() == true)
				return isLongPath;

			int fileLength = filePath.length();
			
			if(fileLength > maxFilePathLength)
				isLongPath  = true;
		}
		catch(Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Clearing locals in finally does not touch the returned flag.
			msgTitle = null;
			section = null;
		}
		
		return isLongPath;
	}

	/*******************************************************************************************
	Method: AddHtmlHeaderDetails()
	This method appends HTML heading tags to replace we body
	*******************************************************************************************/
	public StringBuilder AddHtmlHeaderDetails(String MSGBody, StringBuilder body)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		try
		{
			// The header is written into the caller's builder before anything else. The footer
			// from AddHtmlFooterDetails is meant to close it after the property rows.
			body.append(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
			body.append(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
			
			if (MSGBody != null && !MSGBody.isEmpty())
			{
				// The path is appended, wrapped in two decrypted strings, only when a file exists
				// at that path; the file's contents are not read. A missing file adds nothing
				// between the opening and closing parts.
				if (new File(MSGBody).exists())
					body.append(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + MSGBody + CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
			}
			
			body.append(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
		}
		catch (Exception e)
		{
			// A null builder throws on the first append, and the method then returns that null.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return body;
	}
	
	/*******************************************************************************************
	Method: GetPropertyDetailsFromXMLFile()
	This method extracts property details from Xml file
	*******************************************************************************************/
	public LinkedHashMap<String,PropertyDetails> GetPropertyDetailsFromXMLFile(String MSGProperties)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
	
		// LinkedHashMap keeps the document order of the property elements, so rows later appended
		// from this map follow the XML order.
		LinkedHashMap<String, PropertyDetails> hashtable = new LinkedHashMap<String, PropertyDetails>();
		
		Boolean flag = true;
		
		try
		{
			FileProtection objfileProtection = null;
			String xmlDetail = null;
			
			File file = new File(MSGProperties);
			// If file exists
			if (file.exists())
			{
				objfileProtection = new FileProtection();
				// The decrypted text only decides whether parsing happens. An empty or null result
				// leaves the map empty.
				xmlDetail = objfileProtection.DecryptXMLFile(MSGProperties);
					
				if(xmlDetail != null && !xmlDetail.isEmpty())
				{
					File fXmlFile = new File(MSGProperties);
					// These three features stop the parser from expanding external general or
					// parameter entities and from loading an external DTD while reading the
					// properties file.
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					// Not resolving external entities
					dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
					Document doc = dBuilder.parse(fXmlFile);
					
					doc.getDocumentElement().normalize();

					// Collects every element with the decrypted tag name, anywhere in the
					// document.
					NodeList nList = doc.getElementsByTagName(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));

					for (int temp = 0; temp < nList.getLength(); temp++)
					{
						Node nNode = nList.item(temp);
						Element eElement = (Element) nNode;	
						NamedNodeMap nmap = nNode.getAttributes();
						
						// Attributes are read by position: 0 is the display name, 1 the key and 2
						// the show flag. An element with fewer than three attributes makes item
						// return null, and getNodeName then throws. That aborts the loop and
						// returns only the entries gathered so far.
						if (!(nmap.item(0).getNodeName() == null || nmap.item(1).getNodeName() == null || nmap.item(2).getNodeName() == null))
						{
							PropertyDetails detail = new PropertyDetails();
							detail.Name = nmap.item(1).getNodeValue();
							detail.DisplayName = nmap.item(0).getNodeValue();
							// Boolean.valueOf is true only for the text true, in any letter case.
							// Any other value, including an empty one, gives false.
							detail.ShowInMSG = Boolean.valueOf(nmap.item(2).getNodeValue());  
							// On duplicate keys the first element wins and later ones are ignored.
							if (!hashtable.containsKey(nmap.item(1).getNodeValue()))
							{
								hashtable.put(nmap.item(1).getNodeValue(), detail);	
							}
						}	
						
						// To free memory
						nNode = null;
						eElement = null;
						nmap = null;
					}
					
					// To free up memory
					xmlDetail = null;
					objfileProtection = null;
				}
			}
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		// Even after a parse failure, the caller gets a map, possibly empty or partial, never
		// null.
		return hashtable;
	}
	
	/*******************************************************************************************
	Method: GetAppointmentString()
	method extract strings for appointment type
	*******************************************************************************************/
	public String GetAppointmentString(AppointmentItem$AppoinmentType intValue)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		String appoinmentType = null;
		// A null type returns null before the switch, which would otherwise throw on a null enum.
		if (intValue == null)
			return null;
		else
		{
			try
			{
				// The five listed constants each map to their own decrypted label. Any other
				// constant leaves the result null.
				switch(intValue)
				{
					case Appoinment: 
						appoinmentType = Methods$PropertyDetails.decrypt("");
						break;
					case Reminder: 
						appoinmentType = Methods$PropertyDetails.decrypt("");
						break;
					case Anniversary: 
						appoinmentType = Methods$PropertyDetails.decrypt("");
						break;
					case AllDayEvent: 
						appoinmentType = Methods$PropertyDetails.decrypt("");
						break;
					case Meeting: 
						appoinmentType = Methods$PropertyDetails.decrypt("");
						break;
				}
			}
			catch (Exception e)
			{
				LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
				e.printStackTrace();
			}
		}
		
		return appoinmentType;
	}
	
	/*******************************************************************************************
	Method: GetFieldValue()
	method extracts the value of a field of an object by field name
	*******************************************************************************************/
	public Object GetFieldValue(Object obj, String fieldName)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		Object value = null;
		
		try
		{				
			// getDeclaredField looks only at the runtime class, so a field declared in a
			// superclass is not found. The resulting NoSuchFieldException is logged and null is
			// returned.
			Field field = obj.getClass().getDeclaredField(fieldName);
			// setAccessible lets private fields be read as well.
			field.setAccessible(true);
			if(field.get(obj) != null)
			{
				value = field.get(obj);
				
				// For one decrypted field name, the value is test-parsed as an integer and the
				// result discarded. A non-numeric value only produces a log line; the value has
				// already been assigned and is still returned.
				if(fieldName.equals(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")) && value != null)
					Integer.parseInt(value.toString());
			}
			

			// To free up memory
			field = null;		
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return value;
	}
	
	/*******************************************************************************************
	Method: AppendPropertyNameAndValue()
	method appends property and its tag
	*******************************************************************************************/
	public StringBuilder AppendPropertyNameAndValue(String property, Object value, StringBuilder body)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		try
		{
			// Null values, and values whose text is empty, leave the builder untouched, so no
			// empty row is written.
			if (value == null || value.toString() == null || value.toString().isEmpty())
				return body;
			
			String stringValue = null;
			
			// A value whose simple class name matches the decrypted name is formatted through
			// GetDateTimeValue. If formatting fails, that returns null and the next toString
			// throws, so nothing is appended.
			if(value != null && value.getClass().getSimpleName().equals(Methods$PropertyDetails.decrypt("")))
			{
				value = GetDateTimeValue((Date)value);
			}
			if (value.toString() != null && !value.toString().isEmpty())
				stringValue = value.toString();
			
			// Writes three pieces: an opening string; then the property label, two decrypted
			// strings, the value and a closer; then a closing string. A null label is written as
			// the text null by string concatenation.
			if (stringValue != null && !stringValue.isEmpty())
			{
				body.append(Methods$PropertyDetails.decrypt(""));
				body.append(Methods$PropertyDetails.decrypt("") + property + Methods$PropertyDetails.decrypt("") + Methods$PropertyDetails.decrypt("")  + stringValue + Methods$PropertyDetails.decrypt(""));
				body.append(Methods$PropertyDetails.decrypt(""));
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Nulling the parameter in finally does not affect the caller's object.
			value = null;
		}	
		
		return body;
	}
	
	/*******************************************************************************************
	Method: GetDateTimeValue()
	method formats a date value as string
	*******************************************************************************************/
	String GetDateTimeValue(Date dateValue)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		String returnValue = null;
		
		try
		{
			// A new SimpleDateFormat is made per call, because instances of that class must not be
			// shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat(Methods$PropertyDetails.decrypt(""));
			// A null date makes format throw. The catch then returns null.
			returnValue = sdf.format(dateValue);
			
			//free the memory
			sdf = null;			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return returnValue;
	}
	
	/*******************************************************************************************
	Method: GetAttachmentNames()
	method finds a list of attachment one by one and extracts names
	*******************************************************************************************/
	public String GetAttachmentNames(ArrayList attachmentList)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");		
		
		// Starts as an empty string, not null, so a list with no usable names returns an empty
		// string.
		String names = "";
		
		try
		{
			if (attachmentList != null && attachmentList.size() > 0)
			{
				Attachment attachObj = null;
				for (int i = 0; i < attachmentList.size(); i++)
				{
					attachObj = (Attachment)attachmentList.get(i);
					// Entries that are null or have no FileName are skipped without adding a
					// marker.
					if (attachObj != null && attachObj.FileName != null && !(attachObj.FileName.isEmpty()))
					{
						// A FileName that already has an extension is used as is. Otherwise the
						// separate Extension field is appended when present.
						if (FilenameUtils.getExtension(attachObj.FileName) != null && FilenameUtils.getExtension(attachObj.FileName) != "")
							names = names + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + attachObj.FileName;
						else if (attachObj.Extension != null)
							names = names + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + attachObj.FileName + attachObj.Extension;
						else
							names = names + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + attachObj.FileName;
					}
					
					attachObj = null;
				}
			}
			// Removes the first character of the joined text, dropping the leading marker when
			// that marker is one character long. An element that is not an Attachment throws
			// first, so the joined text is returned without this strip.
			if(names != null && !(names.isEmpty()))
				names = names.substring(1, names.length());
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return names;
	}
	
	/*******************************************************************************************
	Method: GetImportanceString()
	method extract importance string as per the Message priority
	*******************************************************************************************/
	public String GetImportanceString(int intValue)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
        String importanceString = null;
        
        try
        {
	        // Values 0, 1 and 2 each have a label. Any other priority returns null.
	        switch(intValue)
	        {
	        	case 0:
	        		importanceString = Methods$PropertyDetails.decrypt("");
	        		break;
	        	case 1: 
	        		importanceString = Methods$PropertyDetails.decrypt("");
	        		break;
	        	case 2: 
	        		importanceString = Methods$PropertyDetails.decrypt("");
	        		break;
	        }
        }
        catch (Exception e)
        {
        	LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
        	e.printStackTrace();
        }
        
        return importanceString;
	}
	
	/*******************************************************************************************
	Method: GetBusyString()
	This method extracts busy string depending on the values
	*******************************************************************************************/
	public String GetBusyString(int intValue)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
        String busyString = null;
        
        try
        {
	        // Only 1 gets its own label. Every other value, including 0 and negatives, falls to
	        // the default label.
	        switch(intValue)
	        {
	        	case 1:
	        		busyString = Methods$PropertyDetails.decrypt("");
	        		break;
	        	default: 
	        		busyString = Methods$PropertyDetails.decrypt("");
	        		break;
	        }
        }
        catch (Exception e)
        {
        	LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
        	e.printStackTrace();
        }
        
        return busyString;
	}
	
	/*******************************************************************************************
	Method: GetIPMClassString()
	This method extracts Message class string
	*******************************************************************************************/
	public String GetIPMClassString(String intValue)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		String busyString = null;
		try
		{
			String classValue = intValue;
			
			// Compared in order and the first match wins. A class string matching none of the six
			// returns null, and a null argument throws and is logged, also returning null.
			if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
			else if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
			else if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
			else if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
			else if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
			else if (classValue.equals(Methods$PropertyDetails.decrypt("")))
				busyString = Methods$PropertyDetails.decrypt("");
		}
        catch (Exception e)
        {
        	LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
        	e.printStackTrace();
        }
        
        return busyString;
	}
	
	/*******************************************************************************************
	This method extracts the string value of a field of an object by field name
	*******************************************************************************************/
	public String GetHTMLBodyString(Object obj, String fieldName)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		// Defaults to an empty string, so a missing, null or non-String field gives "" rather than
		// null.
		String value = "";
		
		try
		{				
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			if(field.get(obj) != null)
			{
				// A field holding a non-String value makes the cast throw before assignment, so
				// the empty default is returned.
				value = (String)field.get(obj);
				
			}

			// To free up memory
			field = null;			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return value;
	}
	
	/*******************************************************************************************
	Method: AppendRecurrenceProperties()
	This method appends recursion properties
	*******************************************************************************************/
	public StringBuilder AppendRecurrenceProperties(Object value, StringBuilder body, LinkedHashMap<String, PropertyDetails> hashtable)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		// The cast happens before the try, so a value that is not a Recurrence throws
		// ClassCastException to the caller instead of being logged.
		Recurrence obj = (Recurrence)value;
		
		Recurrence.Custom objCustom = null;
		Recurrence.Daily objDaily = null;
		Recurrence.Monthly objMonthly = null;
		Recurrence.MoveRecurrence objMoveRecurrence = null;
		Recurrence.Weekly objWeekly = null;
		Recurrence.Yearly objYearly = null;
		
		try
		{
			// The patterns are checked independently in the order custom, daily, monthly, move,
			// weekly and yearly. An object with several set appends each block, and the repeat
			// dates appear once per block.
			if (obj != null)
			{
				if (obj.m_objCustom != null)
				{
					objCustom = obj.m_objCustom;
					
					// Each label is the DisplayName of a decrypted key in the property map. A
					// missing key makes get return null and the next access throw, which stops all
					// remaining rows while keeping those already appended.
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objCustom.m_intDuration, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objCustom.m_strRepeatEndDates, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objCustom.m_strRepeatStartDates, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, obj.m_strRepeatDates, body);
				}
				
				if (obj.m_objDaily != null)
				{
					objDaily = obj.m_objDaily;
					
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objDaily.m_intInterval, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objDaily.m_bNoEndDate, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objDaily.m_intOccurrence, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objDaily.m_strRepeatforUnit, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, obj.m_strRepeatDates, body);
				}				
				
				if (obj.m_objMonthly != null)
				{
					objMonthly = obj.m_objMonthly;
					
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_strDayOfMonth, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_intInterval, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_bNoEndDate, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_intOccurrence, body);
					// String.valueOf turns a null enum into the text null, which is not empty.
					// AppendPropertyNameAndValue therefore writes it as a row.
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objMonthly.m_enumRecSub), body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_strRepeatforUnit, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objMonthly.m_strWeek_Day, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, obj.m_strRepeatDates, body);
				}
				
				if (obj.m_MoveRecurrence != null)
				{
					objMoveRecurrence = obj.m_MoveRecurrence;
					// Writes the whole move-recurrence object through its toString rather than its
					// individual fields.
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objMoveRecurrence), body);
					
					objMoveRecurrence = null;
				}
				
				if (obj.m_objWeekly != null)
				{
					objWeekly = obj.m_objWeekly;

					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objWeekly.m_intInterval, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objWeekly.m_bNoEndDate, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objWeekly.m_intOccurrence, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objWeekly.m_strRepeatforUnit, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objWeekly.m_strWeekDays, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, obj.m_strRepeatDates, body);
				}
				
				if (obj.m_objYearly != null)
				{
					objYearly = obj.m_objYearly;
					
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objYearly.m_strDayOfMonth, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objYearly.m_intInterval, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objYearly.m_MonthOfYearEnum), body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objYearly.m_bNoEndDate, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objYearly.m_intOccurrence, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objYearly.m_enumRecSub), body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, objYearly.m_strRepeatforUnit, body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objYearly.m_WeekDaysEnum), body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, String.valueOf(objYearly.m_WeekEnum), body);
					body = AppendPropertyNameAndValue(hashtable.get(Methods$PropertyDetails.decrypt("")).DisplayName, obj.m_strRepeatDates, body);
				}
			}
			
			objCustom = null;
			objDaily = null;
			objMonthly = null;
			objMoveRecurrence = null;
			obj = null;
			objWeekly = null;
			objYearly = null;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return body;
	}

	/*******************************************************************************************
	Method: GetRecurrenceTypeString()
	This method extracts recurrence type string
	*******************************************************************************************/
	public String GetRecurrenceTypeString(int value) 
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""); 
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		String busyString = null;
		
		try
		{
			// Values 0 to 4 each map to a decrypted label. Anything outside that range returns
			// null.
			switch(value)
			{
				case 0:
					busyString = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					break;
				case 1:
					busyString = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					break;
				case 2:
					busyString = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					break;
				case 3:
					busyString = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					break;
				case 4:
					busyString = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					break;
			}
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
				
		}
			
		return (busyString);
	}
	
	/*******************************************************************************************
	Method: AddHtmlFooterDetails()
	This method appends HTML ending tags to replace we body
	*******************************************************************************************/
	public StringBuilder AddHtmlFooterDetails(StringBuilder body)
	{	
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		try
		{
			// Appends the two closing pieces that end the document opened by AddHtmlHeaderDetails,
			// so it should be the last appender called on the builder.
			body.append(Methods$PropertyDetails.decrypt(""));
			body.append(Methods$PropertyDetails.decrypt(""));
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return body;
	}
	
	/*******************************************************************************************
	Method: CreateFolderForTempStoringEmlFiles()
	This method creates folder for storing eml files
	*******************************************************************************************/
	public ArrayList CreateFolderForTempStoringEmlFiles(String msgFileFullPath, Boolean flag)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		String destFolderPath = null;
		Boolean IsFolderCreated = false;
		ArrayList returnList = new ArrayList(); 
		
		try
		{
			// Destination folder for temp eml files
			ArrayList folderDetails = CreateFolder(msgFileFullPath, MessageClass.TempEmlFolderName, IsFolderCreated);
			// Index 0 is the folder path and index 1 the flag, matching the layout CreateFolder
			// builds.
			destFolderPath = (String)folderDetails.get(0);
			IsFolderCreated = (Boolean)folderDetails.get(1);
		}
		catch (Exception e)
		{
			// If CreateFolder or the reads fail, the result is a null path with the flag false.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Adding returned folder path
			returnList.add(destFolderPath);
			// Adding a bool variable to detect file created or not
			returnList.add(IsFolderCreated);

			msgTitle = null;
			section = null;
			destFolderPath = null;
			IsFolderCreated = null;
		}
		
		return returnList;
	}
	
	/*******************************************************************************************
	Method: CreateFolder()
	This method creates a folder and returns its path and a creation flag
	*******************************************************************************************/
	private ArrayList CreateFolder(String msgFileFullPath, String folderNameToBeCreated, Boolean IsFolderCreated)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		File fl;
		
		String destFilePath = null;
		ArrayList returnList = new ArrayList(); 
		
		destFilePath = null;
		// Reassigning the parameter only changes the local copy; the result reaches the caller
		// through returnList.
		IsFolderCreated = false;
		
		try
		{
			String destfilePath = msgFileFullPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + folderNameToBeCreated;

			// The parent is created first with single-level mkdir, so the subfolder can be made
			// inside it. A parent whose own parent is missing is not created.
			fl = new File(msgFileFullPath);
			
			if (!fl.exists())
				fl.mkdir();
			
			fl = new File(destfilePath);
			
			// The flag is set true whether the folder was just made or already existed. mkdir's
			// boolean result is not consulted, so true means the path was computed, not that the
			// folder is confirmed.
			if (fl.exists() == false)
			{
		    	fl.mkdir();

		    	IsFolderCreated = true;
		    	destFilePath = destfilePath;
			}
			else
			{
				IsFolderCreated = true;
				destFilePath = destfilePath;
			}
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Adding returned folder path
			returnList.add(destFilePath);
			// Adding a bool variable to detect file created or not
			returnList.add(IsFolderCreated);

			msgTitle = null;
			section = null;
			fl = null;			
			destFilePath = null;
			IsFolderCreated = null;
		}
		
		return returnList;
	}
	
	/*******************************************************************************************
	Method: CreateTemporaryEmlFileWithHtmlBody()
	This method creates and saves eml file and extracts out the path to calling function
	*******************************************************************************************/
	public ArrayList CreateTemporaryEmlFileWithHtmlBody(String body, ArrayList attachmentList,
			String tempStorageFolderPath, String emlFileFullPath,String msgFileFullPath,Boolean IsFileCreated)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		ArrayList arrList = new ArrayList();
		String newEmlFileFullName = null;
		// Overwrites the parameter; creation is reported through the returned list, not the
		// argument.
		IsFileCreated = false;
		
		try
		{
			//Create an Eml object
			CkEmail email = new CkEmail();

			// add the body
			email.AddHtmlAlternativeBody(body);
			
			// Adding attachment One by One
			email = AddAttachments(email, attachmentList, tempStorageFolderPath);
			
			// Creating eml file name
			emlFileFullPath = emlFileFullPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + UUID.randomUUID().toString() + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
			
			// The path is recorded before saving, so a failure inside SaveEml still returns the
			// intended path paired with false.
			newEmlFileFullName = emlFileFullPath;
			
			email.SaveEml(emlFileFullPath);

			IsFileCreated = true;
		}
		catch (Exception e) 
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Adding created EML file name
			arrList.add(newEmlFileFullName);			
			// Adding bool to validate file creation
			arrList.add(IsFileCreated);
			
			body = null;
			attachmentList = null;
			tempStorageFolderPath = null;
			emlFileFullPath = null;
			IsFileCreated = null;
		}
			
		return arrList;
	}

	/*******************************************************************************************
	Method: AddAttachments()
	This method add each attachments as data attachemnts in CKemail module
	*******************************************************************************************/
	private CkEmail AddAttachments(CkEmail emlFile, ArrayList attachmentList,String tempStorageFolderPath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		try
		{
			// A null or empty list leaves the email unchanged.
			if (attachmentList != null && attachmentList.size() > 0)
			{
				String strAttachmentFullPath = null;
				String emlFileName = null;

				for (int i = 0; i < attachmentList.size(); i++)
				{
					strAttachmentFullPath = null;
					emlFileName = null;
					
					// Null entries are skipped. An exception on any other entry ends the loop, and
					// the email keeps only the attachments added before it.
					if (attachmentList.get(i) != null)
					{
						Attachment attachObj = (Attachment)attachmentList.get(i);						

						strAttachmentFullPath = attachObj.FileName;						
						
						if(attachObj != null && attachObj.IsEmbeded == true)
						{
							String attachmentExtension = FilenameUtils.getExtension(strAttachmentFullPath);
							if(attachmentExtension == null && attachmentExtension.isEmpty())
								strAttachmentFullPath = strAttachmentFullPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
							
							// Embedded items go through AddEmbededAttachment, which writes them to
							// a temp file and attaches that file.
							emlFile = AddEmbededAttachment(emlFile, attachObj, tempStorageFolderPath);
						}
						else
						{
							CkByteData attachStream;
							
							attachStream = new CkByteData();	
							
							// Plain items are attached from memory under their FileName, using the
							// bytes from GetAttachmentBytes.
							attachStream.appendByteArray(GetAttachmentBytes(attachObj, tempStorageFolderPath));

							emlFile.AddDataAttachment(strAttachmentFullPath, attachStream);
						}
					}
					
					strAttachmentFullPath = null;
					emlFileName = null;
				}			
			}
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			attachmentList = null;			
		}
		
		return emlFile;
	}
	
	/*******************************************************************************************
	Method: AddEmbededAttachment()
	This method adds an embeded attachment to the email object
	*******************************************************************************************/
	private CkEmail AddEmbededAttachment(CkEmail emlFile,Attachment attachObj ,String tempStorageFolderPath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		Mail attachObjTemp = null;
		Mail obj = null;
		File file = null;
		FileOutputStream fous = null;
		
		// Sets the static license key before any conversion, so every later converter in the
		// process uses MessageClass.RegKey.
		MsgConvert.LicenseKey = MessageClass.RegKey;
		
		try
		{
			int ColumnCount = 0;

			// Getting mail object for embeded attachment				
			Object mailObject = attachObj.EmbeddedMessage;
			MsgConvert convertor = new MsgConvert();
			//Creating mail object to extract values
			if (mailObject != null)
			{
				// Setting required attributes
				String emlFileName = null;
				String msgPath = null;
				String sourceMSGFileName = null;
				String destMSGFileName = null;
				
				// Only mail objects are processed
				if(mailObject.getClass().getSimpleName().toLowerCase().equals(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")) == false)
				{				
					LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
					return emlFile;
				}
				obj = (Mail)mailObject;
				
				MailManipulator objMailMani = new MailManipulator();
				
				// Creating a new eml path when the embeded mail has none
				if(obj.m_strEMLFilePath == null && obj.m_strEMLFilePath.isEmpty())
				{
					emlFileName = UUID.randomUUID().toString();				
					msgPath = tempStorageFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + emlFileName + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
					// MailManipulator writes the embedded mail to an EML path and returns a Mail
					// whose m_strEMLFilePath names the written file.
					attachObjTemp = objMailMani.convertEmailItemToEml(obj, msgPath, tempStorageFolderPath, 0);
				}
				else // Using the eml path of the embeded mail
				{
					attachObjTemp = objMailMani.convertEmailItemToEml(obj, obj.m_strEMLFilePath, tempStorageFolderPath, 0);
				}
				
				obj = null;
				objMailMani = null;

				// Getting eml file name
				if(attachObjTemp.m_strEMLFilePath == null && attachObjTemp.m_strEMLFilePath.isEmpty())
				{
					file = new File(msgPath);
		    		FileInputStream is2 = new FileInputStream(file);	    		
		    		byte bb[] = new byte[(int)file.length()];
		    		is2.read(bb);
					bb = null;
					is2 = null;					
					sourceMSGFileName = msgPath;
				}
				else
				{
					// The EML written for the embedded mail becomes the source that Aspose loads
					// below.
					file = new File(attachObjTemp.m_strEMLFilePath);
		    		FileInputStream is2 = new FileInputStream(file);	    		
		    		byte bb[] = new byte[(int)file.length()];
		    		is2.read(bb);
		    		bb = null;
		    		is2 = null;
					sourceMSGFileName = attachObjTemp.m_strEMLFilePath;
				}
				String msgFileName = null;

				// The MSG name comes from the subject, cleaned by RemoveInvalidCharsFromFileName
				// so it is a legal file name.
				if(attachObjTemp.Subject == null && attachObjTemp.Subject.isEmpty())
					msgFileName = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
				else
					msgFileName = attachObjTemp.Subject;

				msgFileName = RemoveInvalidCharsFromFileName(msgFileName);
				
				// storing .msg filename
				destMSGFileName = tempStorageFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + msgFileName + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
				// Aspose loads the EML and saves it as a Unicode MSG in the temp folder. That MSG
				// file is what gets attached to the outer email.
				MailMessage mm = MailMessage.load(sourceMSGFileName);
				mm.save(destMSGFileName, SaveOptions.getDefaultMsgUnicode());
				
				attachObjTemp = null;				
				emlFile.addFileAttachment(destMSGFileName);

				if (destMSGFileName != null && destMSGFileName.isEmpty())
				{
					File fobj = new File(destMSGFileName);

					if (fobj.exists()) { fobj.delete(); }

					fobj = null;
				}
				if (msgPath != null && msgPath.isEmpty())
				{
					File fobj = new File(msgPath);

					if (fobj.exists()) { fobj.delete(); }

					fobj = null;
				}

				// To free the memory				
				ColumnCount = 0;
				msgFileName = null;
				sourceMSGFileName = null;	
				file = null;					
				mailObject = null;
			}
			else			
			{
				// Without an embedded message, the raw bytes are written to a temp file. The file
				// is named from the attachment's cleaned name plus its Extension field, joined
				// directly onto tempStorageFolderPath.
				String extension = attachObj.Extension; //Getting extension
			
				String attachmentFileName = RemoveInvalidCharsFromFileName(GetFileNameWithoutExtension(attachObj.FileName));
				
				String attachmentFullPath = tempStorageFolderPath + attachmentFileName + extension;
					
				fous = new FileOutputStream(attachmentFullPath);
				fous.write(attachObj.AsArray);
					
				emlFile.addFileAttachment(attachmentFullPath);
					
				if (attachmentFullPath != null && attachmentFullPath.isEmpty())
				{
					File fobj = new File(attachmentFullPath);
					if (fobj.exists()) { fobj.delete(); }
						
					fobj = null;
				}
					
				attachmentFullPath = null;
			}				
		}
		catch (Exception e)
		{
			// Any failure leaves the email as it was before this attachment.
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			msgTitle = null;
			section = null;
		}
		
		return emlFile;
	}
	
	/*******************************************************************************************
	Method: GetAttachmentBytes()
	This method extracts out byte array for an attachments
	*******************************************************************************************/
	byte[] GetAttachmentBytes(Attachment attachObj, String tempStorageFolderPath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		byte[] attachmentBytes = null;
		ByteArrayInputStream bis = null;
		Mail attachObjTemp = null;
		File file = null;
		CkEmail msgAttachment = null;
		
		try
		{
			// Plain attachments return their AsArray bytes directly; only embedded mail is
			// converted.
			if (attachObj.IsEmbeded == false)
			{
				attachmentBytes = attachObj.AsArray;
			}
			else
			{
				Object mailObject = attachObj.EmbeddedMessage;
				Mail obj = null;
				String emlFileName = null;
				String msgPath = null;
				//Creating mail object to extract values
				if (mailObject != null)
				{
					// The embedded object is cast to Mail. Any other type throws, and the catch
					// returns null bytes.
					obj = (Mail)mailObject;
					
					MailManipulator objMailMani = new MailManipulator();
					
					// Creating a new eml path when the embeded mail has none
					if(obj.m_strEMLFilePath == null && obj.m_strEMLFilePath.isEmpty())
					{
						// Creating EML file full name
						emlFileName = UUID.randomUUID().toString();				
						msgPath = tempStorageFolderPath + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + emlFileName + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
						// Converting mail to eml
						attachObjTemp = objMailMani.convertEmailItemToEml(obj, msgPath, tempStorageFolderPath, 0);
					}
					else // Using the eml path of the embeded mail
					{						
						// Saving EML file on hard disk
						attachObjTemp = objMailMani.convertEmailItemToEml(obj, obj.m_strEMLFilePath, tempStorageFolderPath, 0);
					}
					
					obj = null;
					objMailMani = null;

					// Getting eml file name
					if(attachObjTemp.m_strEMLFilePath == null && attachObjTemp.m_strEMLFilePath.isEmpty())
					{
						file = new File(msgPath);
			    		FileInputStream is2 = new FileInputStream(file);	    		
			    		attachmentBytes = new byte[(int)file.length()];
			    		is2.read(attachmentBytes);
					}
					else
					{
						// The bytes are those of the EML file written by convertEmailItemToEml.
						// The array is sized by the file length at the moment of reading.
						file = new File(attachObjTemp.m_strEMLFilePath);
			    		FileInputStream is2 = new FileInputStream(file);
			    		
			    		attachmentBytes = new byte[(int)file.length()];
			    		is2.read(attachmentBytes);
					}				
				}
			}				
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			bis = null;
			attachObjTemp = null;
			file = null;
			msgAttachment = null;
			msgTitle = null;
			section = null;
		}
		
		return attachmentBytes;
	}
	
	/*******************************************************************************************
	Method: CheckEmbededAttachment()
	This method checks embeded attachment and if found extracts it out from MSG
	*******************************************************************************************/
	public boolean CheckEmbededAttachment(String fullMSGFilePath,String tempStorageFolderPath,String fullEMLFilePath,Boolean flag)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		// Holds the indices of attachments pulled out, while attachmentList holds their extracted
		// paths. Both are filled in step per attachment.
		ArrayList<Integer> listToBeDeleted = null;
		ArrayList<String> attachmentList = null;
		
		boolean isEMLCreated = false;
		
		MailMessage message = null;
		CkEmail objMSGReader = null;
		byte[] byteArray1 = null;
		String fullAttachmentResultedPath = null;
		MsgConvert convertor = null;		
		MailMessage messageForEMLFile = null;
		File file = null;
		int sameFileIndexCount = 0;
		
		// Setting license key
		MsgConvert.LicenseKey = MessageClass.RegKey;

		try
		{
			// Assigning memory spaces to variables
			listToBeDeleted = new ArrayList<Integer>();
			attachmentList = new ArrayList<String>();
			message = new MailMessage();
			objMSGReader = new CkEmail();

			// Loading EML using CKEmail object
			objMSGReader.LoadEml(fullMSGFilePath);
			
			if (message != null && message.getAttachments() != null)
			{
				for (int j = 0; j < objMSGReader.get_NumAttachments(); j++)
				{
					// Each attachment has its own try, so one failure is logged and the scan goes
					// on with the next index.
					try
					{
						CkByteData filesByteData = new CkByteData();

						objMSGReader.GetAttachmentData(j, filesByteData);
						// Only attachments whose filename ends with one of two decrypted suffixes
						// are extracted. The others are left alone.
						if(objMSGReader.getAttachmentFilename(j) != null && (objMSGReader.getAttachmentFilename(j).endsWith(Methods$PropertyDetails.decrypt("")) || objMSGReader.getAttachmentFilename(j).endsWith(Methods$PropertyDetails.decrypt(""))))
						{
							byteArray1 = new byte[filesByteData.getSize()];
							byteArray1 = filesByteData.toByteArray();							

							if(byteArray1 != null)
							{
								// Creating full file path
								if(objMSGReader.getAttachmentFilename(j).endsWith(Methods$PropertyDetails.decrypt("")))
									fullAttachmentResultedPath = tempStorageFolderPath + Methods$PropertyDetails.decrypt("") + UUID.randomUUID().toString() + Methods$PropertyDetails.decrypt("");
								else
								{
									fullAttachmentResultedPath = tempStorageFolderPath + Methods$PropertyDetails.decrypt("") + UUID.randomUUID().toString() + Methods$PropertyDetails.decrypt("");
									
									if (new File(fullAttachmentResultedPath).exists())
									{
										FileOutputStream fous = new FileOutputStream(fullAttachmentResultedPath);
										fous.write(byteArray1);
									}
								}
								
								// The extracted path is cut at the last decrypted marker of the
								// temp path.
								String extractedFilePath = fullAttachmentResultedPath.substring(0, fullAttachmentResultedPath.lastIndexOf(Methods$PropertyDetails.decrypt("")));
								
								if (objMSGReader.getAttachmentFilename(j) != null && objMSGReader.getAttachmentFilename(j).isEmpty())
									extractedFilePath = extractedFilePath + Methods$PropertyDetails.decrypt("") + objMSGReader.getAttachmentFilename(j);
								
								if (extractedFilePath != null && extractedFilePath.isEmpty())
								{
									if (extractedFilePath.endsWith(Methods$PropertyDetails.decrypt("")))
									{
										if (new File(extractedFilePath).exists())
										{
											FileOutputStream fous = new FileOutputStream(fullAttachmentResultedPath);
											fous.write(byteArray1);
										}
									}
									else if (extractedFilePath.endsWith(Methods$PropertyDetails.decrypt("")))
									{
										new MsgConvert();
										messageForEMLFile = new MailMessage();
										MailMessage.load(fullAttachmentResultedPath);
										messageForEMLFile.save(extractedFilePath);
									}
								}
								
								// The attachment index is recorded for removal and the extracted
								// path for cleanup, whether or not a file was written.
								listToBeDeleted.add(j);
								attachmentList.add(extractedFilePath);
								
								file = new File(extractedFilePath);
								if (file.exists()) { file.delete(); }
							}
						}
					}
					catch(Exception e)
					{
						LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
						e.printStackTrace();
					}					
				}

				//If the arraylist has values then only carry out attachment removal task
				if (listToBeDeleted.size() > 0)
				{
					int attachmentCount = message.getAttachments().size();

					for (int i = 0; i < attachmentCount; i++)
					{
						try
						{
							// After each removal, i is set to -1 so the loop's increment restarts
							// the scan at index 0, and the count is re-read against the shrunken
							// list.
							if (listToBeDeleted.contains(i))
							{							
								message.getAttachments().removeAt(i);
								i = -1;
								attachmentCount = message.getAttachments().size();
							}
						}
						catch (Exception e)
						{
							LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
							e.printStackTrace();
						}
					}
					
					// Extracted temp files are deleted one by one. A failed deletion is logged and
					// the rest are still tried.
					for(int i = 0; i < attachmentList.size(); i++)
					{
						try
						{
							file = new File(attachmentList.get(i));
							if(file.exists()) { file.delete(); } //Deleting attachment
							file = null;
						}
						catch(Exception ex)
						{
							LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + ex.getMessage());
							ex.printStackTrace();
						}				
					}
					
					convertor = new MsgConvert();
					
					if (fullEMLFilePath != null && !fullEMLFilePath.isEmpty())
					{
						if (new File(fullEMLFilePath).exists())
						{
							String newMSGFilePath = fullEMLFilePath;
							// replaceAll treats the cut text as a regular expression and removes
							// every match. The span runs from the first match of one decrypted
							// marker to four characters past the first match of another.
							newMSGFilePath = newMSGFilePath.replaceAll(newMSGFilePath.substring(newMSGFilePath.indexOf(Methods$PropertyDetails.decrypt("")), newMSGFilePath.indexOf(Methods$PropertyDetails.decrypt("")) + 4), "");
							
							// Making msg file name unique
							sameFileIndexCount = 0;
							
							file = new File(newMSGFilePath);
							
							// Changing file name if file already exists
							while (file.exists())
							{
								sameFileIndexCount = sameFileIndexCount + 1;
								newMSGFilePath = newMSGFilePath + Methods$PropertyDetails.decrypt("") + sameFileIndexCount + Methods$PropertyDetails.decrypt("");
								file = new File(newMSGFilePath);
							}
							
							newMSGFilePath = newMSGFilePath + Methods$PropertyDetails.decrypt("") + sameFileIndexCount + Methods$PropertyDetails.decrypt("");
							
							// Saving happens only when flag is true; otherwise the method returns
							// false after the removals.
							if (flag)
							{
								try
								{
									message.save(newMSGFilePath);
									isEMLCreated = true;
								}
								catch (Exception ex)
								{
									// A save failure leaves the result false. An exception with a
									// null message makes contains throw into the outer catch, with
									// the same result.
									if (ex.getMessage().contains(Methods$PropertyDetails.decrypt("")))
										isEMLCreated = false;
								}
							}
						}
						else
						{
							if (flag)
							{
								try
								{
									message.save(fullEMLFilePath);
									isEMLCreated = true;
								}
								catch (Exception ex)
								{
									if (ex.getMessage().contains(Methods$PropertyDetails.decrypt("")))
										isEMLCreated = false;
								}
							}
						}
					}
				}
			}
			
			convertor = null;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			msgTitle = null;
			section = null;
		}
		
		return isEMLCreated;
	}

	/*******************************************************************************************
	Method: ConvertEmlToMSG()
	This method convert eml to MSG file
	*******************************************************************************************/
	public ArrayList ConvertEmlToMSG(String emlFullPath, String messageFullPath,Boolean saveFlag)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt(""); 
		
		File file = null;
		
		ArrayList returnList = new ArrayList();
		Boolean isEMLCreated = false;
		
		String fullNewMessageFullPath = null;
		
		try
		{
			//Adding reference to temp eml file
			file =  new File(emlFullPath);
			
			// A missing EML returns early. finally still runs on that return and adds the flag and
			// path, so the caller's list starts with two false entries followed by
			// messageFullPath.
			if (file.exists() == false)
			{
				returnList.add(false);
				return returnList;
			}
			
			file = null;

			MsgConvert convertor = new MsgConvert();
			MailMessage messageForEMLFile = new MailMessage();

			// Requests Unicode output on the converter.
			convertor.MsgAsUnicode = true;
			
			try
			{
				// Check and shorten the MSG file path provided
				fullNewMessageFullPath = GetNewFilePathIfFileAlreadyExists(messageFullPath);
				
				// Without saveFlag, nothing is written and the result reports false with the
				// caller's path.
				if (saveFlag)
				{
					try
					{
						CkEmail emlConvObj = new CkEmail();
						
						emlConvObj.LoadEml(emlFullPath);
						
						// Only the HTML body of the EML is copied into the new Aspose message,
						// then each attachment is copied in the same order.
						messageForEMLFile.setHtmlBody(emlConvObj.getHtmlBody());

						//Processing the attachment of the body
						for(int i=0;i<emlConvObj.get_NumAttachments();i++)
						{								
							CkByteData byteDataObj = new CkByteData();

							emlConvObj.GetAttachmentData(i, byteDataObj);
							String fileNameForAttachment = emlConvObj.getAttachmentFilename(i);
						
							// Each attachment's bytes are wrapped in a stream and added as an
							// Aspose attachment under its original filename, with a decrypted
							// content type string.
							ByteArrayInputStream bis = new ByteArrayInputStream(byteDataObj.toByteArray());
							com.aspose.email.Attachment attach1 = new com.aspose.email.Attachment(bis, fileNameForAttachment, Methods$PropertyDetails.decrypt(""));
							messageForEMLFile.getAttachments().addItem(attach1);
							
							byteDataObj = null;
							bis = null;
							attach1 = null;
						}
						
						emlConvObj = null;
						
						// Saved as Unicode MSG. The returned path is switched to the de-duplicated
						// path only after this succeeds.
						messageForEMLFile.save(fullNewMessageFullPath, SaveOptions.getDefaultMsgUnicode());
					
						isEMLCreated = true;
						
						messageFullPath = fullNewMessageFullPath;
					}
					catch (Exception e)
					{
						if (e.getMessage().contains(Methods$PropertyDetails.decrypt("")))
							isEMLCreated = false;
					}					
				}	
			}
			catch (Exception e)
			{
				// When something escapes the save block, the target's folder is measured.
				if (e.getMessage().contains(Methods$PropertyDetails.decrypt("")))
					isEMLCreated = false;
				
				// Checking free space in destination drive
				String driveName = fullNewMessageFullPath.substring(0, fullNewMessageFullPath.lastIndexOf(Methods$PropertyDetails.decrypt("")));
				double freeSpace = new File(driveName).getFreeSpace();
				// If insufficient free space, save the message with default options
				if(freeSpace < 100)
				{
					messageForEMLFile.save(GetNewFilePathIfFileAlreadyExists(messageFullPath));					
				}
				driveName = null;				
			}

			messageForEMLFile = null;			
			convertor = null;
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Adding bool to validate if eml file was converted
			returnList.add(isEMLCreated);
			// Adding newly created msg file name
			returnList.add(messageFullPath);
			
			msgTitle = null;
			section = null;
			fullNewMessageFullPath = null;
		}
		
		return returnList;
	}
	
	/*******************************************************************************************
	Method: DeleteFile()
	This method deletes a file if it exists
	*******************************************************************************************/
	Boolean DeleteFile(String fullFilePath)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		File file;
		Boolean flag = false;
		
		try
		{
			// Assining file path
			file = new File(fullFilePath);

			// Delete the file if path is given
			if (!(fullFilePath != null && fullFilePath.isEmpty()))
			{
				// Returns true whether or not the file existed. The result of delete is not
				// consulted, so true means no exception occurred.
				if (file.exists()) 
				{ 
					file.delete();
					flag = true;
				} //Deleting attachment
				else
					flag = true;
			}
			else
				flag = true;				
			
			file = null;			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return flag;
	}

	/*******************************************************************************************
	Method: ConvertRtfToHtml()
	This method convert RTF Deata to HTML
	*******************************************************************************************/
	public String ConvertRtfToHtml(String htmlBody)
	{
		String msgTitle = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		String section = CalendarToMSGConverter$CalendarToMSGConverter.decryptString("");
		
		StringWriter sw = null;
		
		try
		{
			// Null or empty input is returned untouched.
			if (htmlBody != null && !htmlBody.isEmpty())
			{
				StringReader sr = new StringReader(htmlBody);
				JEditorPane ep = new JEditorPane();
				ep.setContentType(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
				// Reads the input into the pane's document with the editor kit for one decrypted
				// content type, then writes the whole document, from offset 0 to its length, with
				// the kit for another.
				ep.getEditorKitForContentType(CalendarToMSGConverter$CalendarToMSGConverter.decryptString("")).read(sr, ep.getDocument(), 0);

				sr = null;
				
				EditorKit kit = ep.getEditorKitForContentType(CalendarToMSGConverter$CalendarToMSGConverter.decryptString(""));
				sw = new StringWriter();
				
				kit.write(sw, ep.getDocument(), 0, ep.getDocument().getLength());
				// The input is replaced only after the write succeeds. Any exception returns the
				// original text unchanged.
				htmlBody = sw.toString();
				
				ep = null;
				kit = null;
				sw = null;
			}			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + CalendarToMSGConverter$CalendarToMSGConverter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return htmlBody;
	}
	
	/**
	 * Same conversion route as ConvertRtfToHtml but with its own decrypted content types. The
	 * editor pane reads the text into a document through one kit and writes it back through
	 * another. Null or empty input, or any failure, returns the input as it was.
	 */
	public String getNormalBodyFromRTFBody(String strRTF)
	{
		String msgTitle = Methods$PropertyDetails.decrypt("");
		String section = Methods$PropertyDetails.decrypt("");
		
		StringWriter strWrt = null;
		
		try
		{
			if (strRTF != null && !strRTF.isEmpty())
			{
				StringReader sr = new StringReader(strRTF);
				JEditorPane ep = new JEditorPane();
				ep.setContentType(Methods$PropertyDetails.decrypt(""));
				ep.getEditorKitForContentType(Methods$PropertyDetails.decrypt("")).read(sr, ep.getDocument(), 0);

				sr = null;
				
				EditorKit kit = ep.getEditorKitForContentType(Methods$PropertyDetails.decrypt(""));
				strWrt = new StringWriter();
				
				// Writes the entire document, from offset 0 to its length, so nothing read is
				// dropped from the output.
				kit.write(strWrt, ep.getDocument(), 0, ep.getDocument().getLength());
				strRTF = strWrt.toString();
				
				ep = null;
				kit = null;
				strWrt = null;
			}			
		}
		catch (Exception e)
		{
			LogFile.writeMsg(msgTitle + section + Methods$PropertyDetails.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		
		return strRTF;
	}

	/** The string helper callers reach as Methods.PropertyDetails. */
	static final Methods$PropertyDetails PropertyDetails = new Methods$PropertyDetails();
}
