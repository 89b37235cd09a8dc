/*
 * Converts one mail item, already saved as an EML file, into a Unicode Outlook MSG file with the
 * Aspose.Email API. SaveMailUsingAspose hands off to convertMailToMSG_2, which does the work in
 * this order: load the EML, drop a matching last attachment, set the date and priority, convert to
 * a MapiMessage, and set the flags and categories. It then builds a file name from the naming
 * convention, picks an unused path, deletes the source EML and saves the MSG. Progress and
 * failures reach the caller only through one reused StatusEventObject raised on the listener, so
 * setEventListener must be called first. Naming draws on static CommonParam fields and a
 * per-instance counter table keyed by folder path.
 */
package MelnoVan;

import Logger.LogFile;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;

import TorsaTix.CommonParam;
import TorsaTix.CreateParams;
import TorsaTix.IEventListener;
import TorsaTix.StatusEventObject;

import com.aspose.email.AttachmentCollection;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.SaveOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

public class MailToMSGConverter
{
	static boolean m_ExportFaildDueToDriveFullError = false;
	public static String m_CreateParam_DestPath;

  /**
   * Helper whose GetNewFilePathIfFileAlreadyExists gives the path the MSG is finally saved to.
   */
  Methods objMethods = new Methods();
  /**
   * One event object is shared by every event this instance raises; its status is overwritten
   * right before each eventRaised call.
   */
  StatusEventObject m_objEventObject = null;
  /**
   * Null until setEventListener runs, and every status event dereferences it.
   */
  private IEventListener m_eventListener = null;
  /**
   * Subject of the message in progress; failed() copies it into CommonParam.m_StrSubjectName for
   * the Failed event.
   */
  public String m_StrSubjectName = null;
  /**
   * Auto-increment counters keyed by source folder path (or one fixed key for the fallback
   * folder), starting at 0 and incremented before use, so the first file in a folder is numbered
   * 1.
   */
  public Hashtable<String, Integer> m_hstAutoIncrementHashTable = null;
  /**
   * Set by splitlongSubjectPath and read by getEMLPathFromNamingConvension during the same name
   * build; convertMailToMSG_2 clears it right after, so it never carries over to the next mail.
   */
  private boolean m_boolIsCDTPLFolder = false;
  /**
   * Holds the destination folder, then the final MSG path; checkDiskSpaceAvailable reads it and
   * sets it back to null.
   */
  public String m_StrDestinationPath ;

  /**
   * Field initializers leave both fields null, so a new instance always gets a fresh event object
   * and an empty counter table.
   */
  public MailToMSGConverter()
  {
    if (this.m_objEventObject == null)
    {
      this.m_objEventObject = new StatusEventObject();
    }
    if (this.m_hstAutoIncrementHashTable == null)
    {
      this.m_hstAutoIncrementHashTable = new Hashtable();
    }
  }
  
  /**
   * Public entry point; it returns nothing, and the outcome is reported only through listener
   * events. Anything convertMailToMSG_2 lets escape, including an exception thrown while it
   * reports a failure, is logged and printed here.
   */
  public void SaveMailUsingAspose(CreateParams p_objParams, String p_strEMLFilePath, Boolean p_boolIsMoreThanOneMailExist, boolean p_boolIsEMLExported, String p_strDate, Folder p_objFolder)
  {
	  try
	  {
		  convertMailToMSG_2(p_objParams, p_strEMLFilePath, p_boolIsMoreThanOneMailExist, p_strDate, p_objFolder);

	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
	  }
  }

  /**
   * Requires p_objParams.objGenericMsgItem to be a Mail whose m_strEMLFilePath names the EML to
   * load, and requires p_objFolder to be non-null. The p_strEMLFilePath argument is overwritten,
   * not read.
   */
  private void convertMailToMSG_2(CreateParams p_objParams, String p_strEMLFilePath, Boolean p_boolIsMoreThanOneMailExist, String p_strDate, Folder p_objFolder)
  {
	  Object _objMailMessage = null;
	  MapiMessage objMapiMessage = null;
	  Object objGenericMsgItem = null;
	  MailMessage objMailMessage = null;
	  Mail objGenericMsgItemEML = null;

	  try
	  {
		  // A non-Mail item throws ClassCastException here, and the generic catch turns that into
		  // a Failed event.
		  objGenericMsgItemEML = (Mail)p_objParams.objGenericMsgItem;

		  objMailMessage = MailMessage.load(objGenericMsgItemEML.m_strEMLFilePath);
		  // Runs before conversion, so a removed attachment never reaches the MapiMessage.
		  objMailMessage = replaceUnwantedProperty(objMailMessage);
		  // The date from the parameters replaces the Date header loaded from the EML.
		  objMailMessage.setDate(p_objParams.mailDate);

		  objMailMessage = setPriority(p_objParams.objGenericMsgItem, objMailMessage);

		  // Unicode MAPI conversion; preserving the embedded message format keeps attached
		  // messages in their own format.
		  MapiConversionOptions convertoptions = MapiConversionOptions.getUnicodeFormat();
		  convertoptions.setPreserveEmbeddedMessageFormat(true);

		  objMapiMessage = MapiMessage.fromMailMessage(objMailMessage, convertoptions);

		  objMapiMessage = setMapiMessageProperties(p_objParams.objGenericMsgItem, objMapiMessage);

		  // With hierarchy kept, p_objParams.DestinationFolderPath is rewritten to a per-folder
		  // subdirectory, which is created or replaced by the fallback folder. Later uses of the
		  // same params object see the rewritten path.
		  if (CommonParam.m_boolIsFolderHierarchyCheck) {
			  p_objParams.DestinationFolderPath = createDestinationPathFromFolderName(p_objParams.DestinationFolderPath, p_objFolder.m_folderPath);
		  }
		  String strEMLNewFileName = createMSGFilePathFromSubjectName(p_objParams, p_objParams.mailDate, objMailMessage, p_objParams.DestinationFolderPath, p_objFolder.m_folderPath);

		  // Cleared only after the name is built, because the auto-increment step inside
		  // createMSGFilePathFromSubjectName reads it.
		  this.m_boolIsCDTPLFolder = false;
		  
		  this.m_StrDestinationPath = p_objParams.DestinationFolderPath;

		  // getMSGFilePath adds a counter when the name is taken; its result then goes through the
		  // Methods helper for another existence check before saving.
		  String strMailFilePath = getMSGFilePath(p_objParams.DestinationFolderPath, strEMLNewFileName);
		  p_strEMLFilePath = strMailFilePath;
		  
		  Boolean isFileExists = true;

		  String strMSGNewFileName = this.objMethods.GetNewFilePathIfFileAlreadyExists(p_strEMLFilePath);
		  File filProcessingEMLFile = new File(objGenericMsgItemEML.m_strEMLFilePath);

		  // File.length() returns 0 for a missing file, so a missing EML records a size of zero
		  // here.
		  CommonParam.m_LongMailSize = filProcessingEMLFile.length();

		  // the intermediate EML file is no longer needed once its size is recorded
		  if (filProcessingEMLFile.exists()) {
			  filProcessingEMLFile.delete();
		  }

		  // From here the field holds the full MSG path rather than the folder.
		  this.m_StrDestinationPath = strMSGNewFileName;
		  this.m_StrSubjectName = objMailMessage.getSubject();
		  // A blank or null subject is replaced by a fixed text, so failure reports always carry a
		  // subject name.
		  if ((this.m_StrSubjectName == null) || (this.m_StrSubjectName.isEmpty())) {
			  this.m_StrSubjectName = Methods.PropertyDetails.decrypt("");
		  }

		  // The Found event is raised only after the save returns without throwing.
		  objMapiMessage.save(strMSGNewFileName, SaveOptions.getDefaultMsgUnicode());
		  this.m_objEventObject.setStatus(StatusEventObject.Status.Found);
		  this.m_eventListener.eventRaised(this.m_objEventObject);
	  }
	  catch (Exception ex)	{
		  failed(ex);
		  _objMailMessage = null;
		  objMapiMessage = null;
		  objGenericMsgItem = null;
		  objMailMessage = null;
		  objGenericMsgItemEML = null;
	  }
	  catch (OutOfMemoryError e) {
		  CommonParam.f_StrMailFailureReason = e.getMessage();
		  this.m_objEventObject.setStatus(StatusEventObject.Status.Failed);
		  this.m_eventListener.eventRaised(this.m_objEventObject);

		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(e.getMessage()).toString());
		  _objMailMessage = null;
		  objMapiMessage = null;
		  objGenericMsgItem = null;
		  objMailMessage = null;
		  objGenericMsgItemEML = null;
	      return;
	  }
	  finally {
		  _objMailMessage = null;
		  objMapiMessage = null;
		  objGenericMsgItem = null;
		  objMailMessage = null;
		  objGenericMsgItemEML = null;
	  }
  }

  /**
   * Looks only at the last attachment and removes it only when its name both starts and ends with
   * fixed texts; earlier attachments are never checked. With no attachments nothing changes. On
   * any exception the message is returned as loaded.
   */
  private MailMessage replaceUnwantedProperty(MailMessage p_objMailMessage)
  {
	  AttachmentCollection attachments = null;
	  Object objGenericMsgItem = null;
	  try
	  {
		  attachments = p_objMailMessage.getAttachments();

		  int intAttCount = attachments.size();
		  if ((intAttCount >= 1) && (
				  (attachments.get_Item(intAttCount - 1).getName().startsWith(Methods.PropertyDetails.decrypt(""))) && 
				  (attachments.get_Item(intAttCount - 1).getName().endsWith(Methods.PropertyDetails.decrypt("")))))
		  {
			  p_objMailMessage.getAttachments().removeAt(intAttCount - 1);
		  }
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
		  attachments = null;
		  objGenericMsgItem = null;
	  }
	  finally
	  {
		  attachments = null;
		  objGenericMsgItem = null;
	  }
	  return p_objMailMessage;
  }
  
  /**
   * For unread items, the whole message-flag word is set to the fixed value -2 rather than
   * combined with existing flags; read items keep their flags. Categories are applied next, and
   * the same MapiMessage instance is returned even after an exception.
   */
  private MapiMessage setMapiMessageProperties(GenericMessageItem p_objGenericMsgItem, MapiMessage p_objMapiMessage)
  {
	  Mail objMailItem = (Mail)p_objGenericMsgItem;
	  try
	  {
		  if (objMailItem.UnRead) {
			  p_objMapiMessage.setMessageFlags((-2)); 
		  }  
		  p_objMapiMessage = setCategory(objMailItem, p_objMapiMessage);

	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
		  objMailItem = null;
	  }
	  finally
	  {
		  objMailItem = null;
	  }
	  return p_objMapiMessage;
  }

  /**
   * Splits m_Categories on a fixed separator and makes one setCategories call per part, each with
   * a one-element array, in split order. A null or empty category string leaves the message
   * untouched.
   */
  private MapiMessage setCategory(Mail p_objMailItem, MapiMessage p_objMapiMessage)
  {
	  try
	  {
		  if ((p_objMailItem.m_Categories != null) && (!p_objMailItem.m_Categories.isEmpty()))
		  {
			  String[] categories = p_objMailItem.m_Categories.split(CalendarToMSGConverter.StringDecryptor.decryptString(""));

			  for (String GroupName : categories) {
				  String[] strArray = new String[1];
				  strArray[0] = GroupName;

				  p_objMapiMessage.setCategories(strArray);
			  }
		  }
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
	  }
	  return p_objMapiMessage;
  }

  /**
   * Maps Importance 0, 1 and 2 to Low, Normal and High. Any other value leaves the priority that
   * was loaded from the EML.
   */
  private MailMessage setPriority(GenericMessageItem p_objGenericMsgItem, MailMessage p_objMailMessage)
  {
	  Mail objMailItem = (Mail)p_objGenericMsgItem;

	  try
	  {
		  switch(objMailItem.Importance) {

		  case 0:
			  p_objMailMessage.setPriority(MailPriority.Low);
		  break;

		  case 1:
			  p_objMailMessage.setPriority(MailPriority.Normal);
		  break;

		  case 2:
			  p_objMailMessage.setPriority(MailPriority.High);
		  }	 
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
		  objMailItem = null;
	  }
	  finally
	  {
		  objMailItem = null;
	  }
	  return p_objMailMessage;
  }
  
  /**
   * Joins folder, separator, name and suffix. If that file exists, counters from 1 upward are
   * tried: when the base name and counter 1 are both taken, counter 2 is returned. Returns an
   * absolute path, or null if an exception occurs.
   */
  private String getMSGFilePath(String p_DestinationFolderPath, String fileName)
  {
	  Object objGenericMsgItem = null;
	  File file = null;

	  String strMSGNewFileName = null;

	  // Computed before the try, so the catch block can use them in its log line.
	  String strAmprsnd = Methods.PropertyDetails.decrypt("");
	  String strGetMethodName = Methods.PropertyDetails.decrypt("");

	  try
	  {
		  file = new File(new StringBuilder(String.valueOf(p_DestinationFolderPath)).append(Methods.PropertyDetails.decrypt("")).append(fileName).append(Methods.PropertyDetails.decrypt("")).toString());
		  if (file.exists())
		  {
			  // append a running counter until an unused file name is found
			  int i = 1;
			  while (file.exists())
			  {
				  String newfileName1 = null;
				  newfileName1 = new StringBuilder(String.valueOf(p_DestinationFolderPath)).append(Methods.PropertyDetails.decrypt("")).append(fileName).append(Methods.PropertyDetails.decrypt("")).append(i).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).toString();
				  file = new File(newfileName1);
				  i++;
			  }
			  strMSGNewFileName = file.getAbsolutePath();
		  }
		  else
		  {
			  strMSGNewFileName = file.getAbsolutePath();
		  }
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  LogFile.writeMsg(new StringBuilder(String.valueOf(strAmprsnd)).append(Methods.PropertyDetails.decrypt("")).append(strGetMethodName).append(Methods.PropertyDetails.decrypt("")).append(ex.getMessage()).toString());
	  }

	  return strMSGNewFileName;
  }
  
  /**
   * The base name comes from DestinationFileNameWithoutExtension, or a fixed text when that is
   * null or empty, not from the message subject. It is trimmed by splitlongSubjectPath and then
   * run through the naming convention with the sender address and mail date. On an exception the
   * method returns null.
   */
  private String createMSGFilePathFromSubjectName(CreateParams currentParam, Date p_Date, MailMessage msg, String DestinationPath, String p_strFolderPath)
  {
	  String NSFPropKey1 = null;
	  String strMSGPath = null;
	  try
	  {
		  if ((currentParam.DestinationFileNameWithoutExtension != null) && (!currentParam.DestinationFileNameWithoutExtension.equals(""))) {
			  NSFPropKey1 = currentParam.DestinationFileNameWithoutExtension;
		  } else {
			  NSFPropKey1 = CalendarToMSGConverter.StringDecryptor.decryptString("");
		  }
		  String subject = splitlongSubjectPath(NSFPropKey1, DestinationPath);
		  String p_strEMLFrom = null;
		  // A missing From header becomes a fixed text, so the contains check below never sees a
		  // null sender.
		  if (msg.getFrom() == null) {
			  p_strEMLFrom = CalendarToMSGConverter.StringDecryptor.decryptString("");
		  }
		  else {
			  p_strEMLFrom = msg.getFrom().getAddress();
		  }
		  if (p_strEMLFrom.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  p_strEMLFrom = p_strEMLFrom.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), CalendarToMSGConverter.StringDecryptor.decryptString(""));
		  }
		  strMSGPath = getEMLPathFromNamingConvension(subject, p_strEMLFrom, currentParam.mailDate, p_strFolderPath);

		  // The naming step returns an empty string when the template has no date token, so the
		  // trimmed name is used as it is.
		  if (strMSGPath.equals(""))
		  {
			  strMSGPath = subject;
		  }
		  // When CommonParam.m_StrIsDemoVersion equals a fixed marker, a fixed prefix is put in
		  // front of the name.
		  if (CommonParam.m_StrIsDemoVersion.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  strMSGPath = new StringBuilder(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(strMSGPath).toString();
		  }

	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
	  }
	  return strMSGPath;
  }
  
  /**
   * Length is measured in bytes of the platform default charset, and 180 bytes or more are cut to
   * the first 180 bytes; a 200-byte ASCII name keeps 180 characters, and multi-byte names keep
   * fewer. Both branches raise a LongPath event, and a long name never takes the folder-suffix
   * branch, so the fallback-folder flag stays false for it.
   */
  private String splitlongSubjectPath(String subject, String p_strFolderPath)
  {
	  String strLogMethod_decryptString = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  String strLogMethod = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  try
	  {
		  byte[] idArr = subject.getBytes();
		  if (idArr.length >= 180)
		  {
			  int val = 180;
			  byte[] destidArr = Arrays.copyOfRange(idArr, 0, val);
			  String destSubject=null;

			  destSubject = new String(destidArr, CalendarToMSGConverter.StringDecryptor.decryptString(""));

			  // The original and shortened names are published in CommonParam just long enough for
			  // the LongPath event, then set back to null.
			  CommonParam.m_StrOriginalFileName = new StringBuilder(String.valueOf(p_strFolderPath)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(subject).toString();
			  if (!CommonParam.m_StrOriginalFileName.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrOriginalFileName = new StringBuilder(String.valueOf(CommonParam.m_StrOriginalFileName)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).toString();
			  }
			  subject = destSubject;
			  CommonParam.m_StrChangeFileName = new StringBuilder(String.valueOf(p_strFolderPath)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(subject).toString();
			  if (!CommonParam.m_StrChangeFileName.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrChangeFileName = new StringBuilder(String.valueOf(CommonParam.m_StrChangeFileName)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).toString();
			  }
			  this.m_objEventObject.setStatus(StatusEventObject.Status.LongPath);
			  this.m_eventListener.eventRaised(this.m_objEventObject);

			  CommonParam.m_StrOriginalFileName = null;
			  CommonParam.m_StrChangeFileName = null;
		  }
		  else if (p_strFolderPath.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  CommonParam.m_StrOriginalFileName += CalendarToMSGConverter.StringDecryptor.decryptString("") + subject;
			  if (!CommonParam.m_StrOriginalFileName.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrOriginalFileName += CalendarToMSGConverter.StringDecryptor.decryptString("");
			  }
			  CommonParam.m_StrChangeFileName += CalendarToMSGConverter.StringDecryptor.decryptString("") + subject;
			  if (!CommonParam.m_StrChangeFileName.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrChangeFileName += CalendarToMSGConverter.StringDecryptor.decryptString("");
			  }
			  // Marks the file as going to the fallback folder, so auto-increment numbering uses
			  // one shared counter key.
			  this.m_boolIsCDTPLFolder = true;
			  this.m_objEventObject.setStatus(StatusEventObject.Status.LongPath);
			  this.m_eventListener.eventRaised(this.m_objEventObject);
		  }
		  // replaceAll treats its first argument as a regular expression, while the replace call
		  // below matches literally.
		  subject = subject.replaceAll(CalendarToMSGConverter.StringDecryptor.decryptString(""), CalendarToMSGConverter.StringDecryptor.decryptString(""));
		  if (subject.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  subject = subject.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), CalendarToMSGConverter.StringDecryptor.decryptString(""));
		  }
		  if (subject.endsWith(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  // Drops exactly one trailing character, even if several are present.
			  subject = subject.substring(0, subject.length() - 1);
		  }
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  LogFile.writeMsg(new StringBuilder(String.valueOf(strLogMethod_decryptString)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(strLogMethod).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
	  }
	  // After an exception, the subject is returned as far as it was processed.
	  return subject;
  }
  
  /**
   * Edits the static CommonParam.m_StrNamingConvension in place, so its normalizing replacements
   * carry over to every later mail. The result starts empty, and the sender and subject
   * substitutions act on that result, so they take effect only when the date branch has filled it.
   * Without a date token, the result is empty unless auto-increment applies.
   */
  private String getEMLPathFromNamingConvension(String subject, String p_strEMLFrom, Date date, String p_strFolderPath)
  {
	  String strLogMethod_decryptString = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  String strLogMethod = CalendarToMSGConverter.StringDecryptor.decryptString("");

	  String p_StrNamingConvenionPath = "";
	  try
	  {
		  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), CalendarToMSGConverter.StringDecryptor.decryptString(""));
			  }
			  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), CalendarToMSGConverter.StringDecryptor.decryptString(""));
			  }
			  // The text between the two marker characters becomes the SimpleDateFormat pattern. A
			  // bad pattern, a null date or markers in the wrong order throw, and the method then
			  // returns its current result.
			  String p_strDateFormat = CommonParam.m_StrNamingConvension.substring(CommonParam.m_StrNamingConvension.indexOf(CalendarToMSGConverter.StringDecryptor.decryptString("")) + 1, CommonParam.m_StrNamingConvension.indexOf(CalendarToMSGConverter.StringDecryptor.decryptString("")));

			  String str3 = p_strDateFormat;

			  Date d = date;

			  SimpleDateFormat dateFormat = new SimpleDateFormat(p_strDateFormat);
			  String formattedDate = dateFormat.format(date);

			  // Replaces every occurrence of the pattern text in the template; a pattern of yyyy
			  // becomes the four-digit year.
			  p_StrNamingConvenionPath = new StringBuilder(String.valueOf(p_StrNamingConvenionPath)).append(CommonParam.m_StrNamingConvension.replace(p_strDateFormat, formattedDate)).toString();
			  if (p_StrNamingConvenionPath.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  p_StrNamingConvenionPath = p_StrNamingConvenionPath.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), "");
			  }
			  if (p_StrNamingConvenionPath.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			  {
				  p_StrNamingConvenionPath = p_StrNamingConvenionPath.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), "");
			  }

			  formattedDate = null;
			  dateFormat = null;
			  d = null;
			  str3 = null;
			  p_strDateFormat = null;
		  }
		  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  p_StrNamingConvenionPath = p_StrNamingConvenionPath.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), p_strEMLFrom);
		  }
		  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  p_StrNamingConvenionPath = p_StrNamingConvenionPath.replace(CalendarToMSGConverter.StringDecryptor.decryptString(""), subject);
		  }
		  // Auto-increment discards any date, sender or subject already substituted and returns
		  // only the number.
		  if (CommonParam.m_StrNamingConvension.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
		  {
			  // auto-increment naming: counted per folder when the hierarchy is kept, globally otherwise
			  if (CommonParam.m_boolIsFolderHierarchyCheck)
			  {
				  if (this.m_boolIsCDTPLFolder) {
					  p_strFolderPath = CalendarToMSGConverter.StringDecryptor.decryptString("");
				  }
				  if (!this.m_hstAutoIncrementHashTable.containsKey(p_strFolderPath)) {
					  this.m_hstAutoIncrementHashTable.put(p_strFolderPath, Integer.valueOf(0));
				  }
				  Integer intValue = Integer.valueOf(this.m_hstAutoIncrementHashTable.get(p_strFolderPath).intValue() + 1);
				  p_StrNamingConvenionPath = String.valueOf(intValue.intValue());
				  this.m_hstAutoIncrementHashTable.put(p_strFolderPath, intValue);
			  }
			  else
			  {
				  // This counter is static, so it is shared by all converter instances.
				  CommonParam.m_intAutoIncrement += 1;
				  p_StrNamingConvenionPath = String.valueOf(CommonParam.m_intAutoIncrement);
			  }
		  }
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  LogFile.writeMsg(new StringBuilder(String.valueOf(strLogMethod_decryptString)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(strLogMethod).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
	  }
	  finally
	  {
		  strLogMethod_decryptString = null;
		  strLogMethod = null;
	  }
	  return p_StrNamingConvenionPath;
  }
  
  
  /**
   * Creates destination/folderPath if it is missing. If creation fails, it switches to
   * CommonParam.m_StrCDTPLFolderPath and records both paths in CommonParam. Whenever the folder
   * was absent, the counter for the original folder path is reset to 0. Returns the absolute path
   * of the folder actually used.
   */
  private String createDestinationPathFromFolderName(String DestinationPath, String p_strFolderPath)
  {
	  File myFolder = null;
	  try
	  {
		  myFolder = new File(new StringBuilder(String.valueOf(DestinationPath)).append(Methods.PropertyDetails.decrypt("")).append(p_strFolderPath).toString());
		  if (!myFolder.exists()) {
			  // fall back to the CDTPL folder when the folder cannot be created
			  if (!myFolder.mkdirs())
			  {
				  CommonParam.m_StrOriginalFileName = myFolder.getAbsolutePath();
				  myFolder = null;

				  myFolder = new File(CommonParam.m_StrCDTPLFolderPath);
				  if (!myFolder.exists()) {
					  myFolder.mkdirs();
				  }
				  CommonParam.m_StrChangeFileName = myFolder.getAbsolutePath();
			  }
			  this.m_hstAutoIncrementHashTable.put(p_strFolderPath, Integer.valueOf(0));
		  }
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
	  }
	  finally
	  {
		  p_strFolderPath = null;

		  String absolutePath = myFolder.getAbsolutePath();
	  }
	  return myFolder.getAbsolutePath();
  }

  /**
   * Publishes the error message and current subject in CommonParam and raises Failed. The subject
   * is then cleared on both the instance and CommonParam, even if raising the event throws.
   */
  private void OutOfMemoryFaluire(String p_strDestinationFolderPath, String p_strFolderPath, OutOfMemoryError oome)
  {
	  try
	  {
		  CommonParam.f_StrMailFailureReason = oome.getMessage();
		  CommonParam.m_StrSubjectName = this.m_StrSubjectName;
		  this.m_objEventObject.setStatus(StatusEventObject.Status.Failed);
		  this.m_eventListener.eventRaised(this.m_objEventObject);
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(p_strDestinationFolderPath)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(p_strFolderPath).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(oome.getMessage()).toString());
	  }
	  finally
	  {
		  CommonParam.m_StrSubjectName = null;
		  this.m_StrSubjectName = null;
	  }
  }
  
  /**
   * Returns false only when the destination has known usable space at least
   * CommonParam.m_LongMailSize. It returns true when space is smaller, when getUsableSpace reports
   * 0 (which it also does for a path that names no partition), or on an exception such as a null
   * path. For a 5000-byte mail and 1000000 usable bytes the result is false.
   */
  private boolean checkDiskSpaceAvailable()
  {
	  String strLogMethod_decryptString = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  String strLogMethod = CalendarToMSGConverter.StringDecryptor.decryptString("");

	  boolean isDiskSpaceavaliable = true;
	  File drivePath = null;
	  long Size = 0L;

	  try
	  {
		  drivePath = new File(this.m_StrDestinationPath);
		  Size = drivePath.getUsableSpace();
		  if (Size == 0L) {
			  isDiskSpaceavaliable = true;
		  }
		  else if (Size >= CommonParam.m_LongMailSize) {
			  isDiskSpaceavaliable = false;
		  }
		  else
			  isDiskSpaceavaliable = true;
	  }
	  catch (Exception ex)
	  {
		  ex.printStackTrace();
		  LogFile.writeMsg(new StringBuilder(String.valueOf(strLogMethod_decryptString)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(strLogMethod).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
	  }
	  finally
	  {
		  drivePath = null;
		  Size = 0L;
		  // The path is cleared after each check, so a second check in the same conversion starts
		  // from null and returns true.
		  this.m_StrDestinationPath = null;
	  }
	  return isDiskSpaceavaliable;
  }

  /**
   * A true disk check raises two events in sequence on the shared event object, Failed and then
   * Full. Otherwise only Failed is raised. The subject is cleared afterwards either way.
   */
  private void NormalFailure(String p_strDestinationFolderPath, String p_strFolderPath, Exception oome)
  {
	  try
	  {
		  boolean isAvailable = checkDiskSpaceAvailable();
		  if (isAvailable)
		  {
			  failed(oome);
			  this.m_objEventObject.setStatus(StatusEventObject.Status.Full);
			  this.m_eventListener.eventRaised(this.m_objEventObject);
		  }
		  else
		  {
			  failed(oome);
		  }
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(p_strDestinationFolderPath)).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(p_strFolderPath).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
	  }
	  finally
	  {
		  CommonParam.m_StrSubjectName = null;
		  this.m_StrSubjectName = null;
	  }
  }

  /**
   * The reason and subject are written to CommonParam before the event, so the listener can read
   * them while handling it.
   */
  private void failed(Exception oome)
  {
	  CommonParam.f_StrMailFailureReason = oome.getMessage();
	  CommonParam.m_StrSubjectName = this.m_StrSubjectName;
	  this.m_objEventObject.setStatus(StatusEventObject.Status.Failed);
	  this.m_eventListener.eventRaised(this.m_objEventObject);
	  LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(oome.getMessage()).toString());
  }

  /**
   * Overwrites recipients, sender, subject and HTML body from the Mail item's fields. Each
   * recipient list is split on a fixed separator, and only parts containing a marker text are
   * kept. If no part qualifies, an empty collection is still set, which clears that field.
   * SenderName takes precedence over SenderEmailAddress, and empty fields leave the loaded values
   * in place.
   */
  private MailMessage SetProperties(MailMessage msg, GenericMessageItem msgItem)
  {
	  String strMethod_decryptString = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  String strLogMethod_decryptString = CalendarToMSGConverter.StringDecryptor.decryptString("");
	  String[] separator = { CalendarToMSGConverter.StringDecryptor.decryptString("") };
	  Mail p_objMailItem = (Mail)msgItem;
	  try
	  {
		  if ((p_objMailItem.To != null) && (!p_objMailItem.To.isEmpty()))
		  {
			  String[] arr = p_objMailItem.To.split(separator[0]);
			  MailAddressCollection toCollection = new MailAddressCollection();
			  int index = 0;
			  String[] arrayOfString1;
			  int localInt1 = (arrayOfString1 = arr).length;
			  for (; index < localInt1; index++)
			  {
				  String str = arrayOfString1[index];
				  if (str.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
				  {
					  toCollection.add(str);
				  }
			  }
			  msg.setTo(toCollection);
		  }
		  if ((p_objMailItem.CC != null) && (!p_objMailItem.CC.isEmpty()))
		  {
			  String[] arr = p_objMailItem.CC.split(separator[0]);
			  MailAddressCollection ccCollection = new MailAddressCollection();
			  int index = 0;
			  String[] arrayOfString2;
			  int localInt2 = (arrayOfString2 = arr).length;
			  for (; index < localInt2; index++)
			  {
				  String str = arrayOfString2[index];
				  if (str.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
				  {
					  ccCollection.add(str);
				  }
			  }
			  msg.setCC(ccCollection);
		  }
		  if ((p_objMailItem.BCC != null) && (!p_objMailItem.BCC.isEmpty()))
		  {
			  String[] arr = p_objMailItem.BCC.split(separator[0]);
			  MailAddressCollection ccCollection = new MailAddressCollection();
			  int index = 0;
			  String[] arrayOfString3;
			  int localInt3 = (arrayOfString3 = arr).length;
			  for (; index < localInt3; index++)
			  {
				  String str = arrayOfString3[index];
				  if (str.contains(CalendarToMSGConverter.StringDecryptor.decryptString("")))
				  {
					  ccCollection.add(str);
				  }
			  }
			  msg.setBcc(ccCollection);
		  }
		  if (p_objMailItem.SenderName != null && !p_objMailItem.SenderName.isEmpty())
			  msg.setFrom(new MailAddress(p_objMailItem.SenderName));
		  else
		  {
			  if (p_objMailItem.SenderEmailAddress != null && !p_objMailItem.SenderEmailAddress.isEmpty())
			  {
				  msg.setFrom(new MailAddress(p_objMailItem.SenderEmailAddress));
			  }
		  }
		  if ((p_objMailItem.Subject != null) && (!p_objMailItem.Subject.isEmpty()))
		  {
			  msg.setSubject(p_objMailItem.Subject);

		  }
		  if ((p_objMailItem.HTMLBody != null) && (!p_objMailItem.HTMLBody.isEmpty()))
		  {
			  msg.setHtmlBody(p_objMailItem.HTMLBody);
		  }
	  }
	  catch (Exception ex)
	  {
		  LogFile.writeMsg(new StringBuilder(String.valueOf(strMethod_decryptString)).append(strLogMethod_decryptString).append(CalendarToMSGConverter.StringDecryptor.decryptString("")).append(ex.getMessage()).toString());
		  ex.printStackTrace();
		  p_objMailItem = null;
		  separator = null;
	  }
	  finally
	  {
		  p_objMailItem = null;
		  separator = null;
	  }
	  return msg;
  }

  
  public IEventListener get_eventListener()
  {
	  return m_eventListener;
  }

/**
 * Must be called before any conversion, since every status event is raised on this listener.
 */
public void setEventListener(IEventListener m_eventListener)
  {
	this.m_eventListener = m_eventListener;
  }

}
