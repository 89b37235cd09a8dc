/*
 * Turns one appointment item into an MSG file. The constructor loads the list of displayable
 * properties from an XML file. SaveCalendar checks a shared drive-full flag and hands off to
 * convertCalToMSG, which renders the appointment's shown properties as an HTML body and writes a
 * temporary EML with the attachments. It then converts that EML to MSG under a path that may be
 * shortened, and deletes the EML. Results travel back as an ArrayList whose first element is the
 * success flag. Errors are logged and swallowed rather than thrown.
 */
package MelnoVan;

import Logger.LogFile;

import TelroRen.AppointmentItem;
import TelroRen.IPMClassType;

import TorsaTix.CreateParams;
import TorsaTix.ExportFileInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class CalendarToMSGConverter
{
    /**
     * Copied from SaveCalendar's argument and passed on to CheckEmbededAttachment and
     * ConvertEmlToMSG.
     */
    boolean m_DiskFullInfo = false;
    /**
     * Helper created in the constructor; validation, file, HTML and conversion work all go through
     * it.
     */
    Methods objMethods = null;
    /**
     * Keyed by property name; a LinkedHashMap keeps the XML order, which is the order properties
     * appear in the HTML body.
     */
    LinkedHashMap<String, PropertyDetails> m_dictPropertyDetails = null;

    public CalendarToMSGConverter()
    {
        objMethods = new Methods();
        // The path is the application path, three decoded pieces and the calendar properties file
        // name. If the map comes back null or empty, only the header, subject and footer are
        // rendered.
        m_dictPropertyDetails = objMethods.GetPropertyDetailsFromXMLFile(objMethods.applicationPath +
                                                                         Methods$PropertyDetails.decrypt("") +
                                                                         Methods$PropertyDetails.decrypt("") +
                                                                         Methods$PropertyDetails.decrypt("") +
                                                                         MessageClass.CalendarPropertiesXmlFileName);

    }

    /// <summary>
    /// Converts the appointment item to an MSG file and saves it to the destination folder
    /// </summary>
    /// <param name="param">creation parameters holding the appointment item and the folder paths</param>
    /// <param name="destinationFileName">name of the MSG file to create</param>
    /// <returns>list holding the success flag and the resulting file name</returns>
    ArrayList SaveCalendar(CreateParams param, String destinationFileName, boolean m_DiskFullInfo)
    {
        // These two values prefix each log message written by this method.
        String ClassName = Methods$PropertyDetails.decrypt("");
        String MethodName = Methods$PropertyDetails.decrypt("");
        boolean success = false;
        int attachmentCount = 0;
        ArrayList outputParam = null;
        ArrayList returnVal = new ArrayList();
        // Stored on the instance because convertCalToMSG reads the field rather than a parameter.
        this.m_DiskFullInfo = m_DiskFullInfo;
        try
        {
            // success is still false here, so only the shared drive-full flag decides whether
            // conversion runs.
            if (success == false && !MailToMSGConverter.m_ExportFaildDueToDriveFullError)

            {
                returnVal = convertCalToMSG(param, destinationFileName);
            }
            // When conversion was skipped, returnVal is empty and get(0) throws. The catch logs
            // it, and the caller gets an empty list, which it must check before indexing.
            success = (Boolean) returnVal.get(0);
            destinationFileName = (String) returnVal.get(1);

            // The shared flag is cleared only after both result elements were read.
            MailToMSGConverter.m_ExportFaildDueToDriveFullError = false;
        }
        catch (Exception ex)
        {
            LogFile.writeMsg(ClassName + MethodName +
                             Methods$PropertyDetails.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            outputParam = null;
        }
        return returnVal;
    }

    private ArrayList convertCalToMSG(CreateParams param, String destinationFileName)
    {
        String ClassName = Methods$PropertyDetails.decrypt("");
        String MethodName = Methods$PropertyDetails.decrypt("");
        boolean success = false;
        boolean isFilePathChanged = false;
        int attachmentCount = 0;
        String destinationFolderPath = null;
        Boolean emlFolderCreated = false;
        Boolean emlCreated = false;
        String emlFile = null;
        String emlFolderPath = null;
        String msgFilePath = null;
        String msgFileName = null;
        ArrayList returnVal = new ArrayList();
        String emlHeaderDetails = null;
        try
        {
            Boolean isValid = objMethods.ValidateParameters(param.DestinationFolderPath, destinationFileName,
                                                            param.objGenericMsgItem, param.TempStorageFolderPath);
            // The destination path is published to the shared static before the validity check, so
            // it is set even for invalid input.
            MailToMSGConverter.m_CreateParam_DestPath = param.DestinationFolderPath;
            if (isValid)
            {
                String emailHtmlBody = GetPropertiesInHtmlFormat(
                        (AppointmentItem) param.objGenericMsgItem,
                        param.CssStyleSheetFilePath);
                // A null or empty body ends the conversion with success false; nothing is written
                // to disk.
                if (emailHtmlBody == null || emailHtmlBody.isEmpty())
                {
                    LogFile.writeMsg(ClassName + MethodName +
                                     Methods$PropertyDetails.decrypt("") +
                                     MessageClass.ErrMsg_HtmlFormat_Is_Null);

                    // The finally block still runs on this return and appends success and
                    // destinationFileName, so the list ends as false, false, name.
                    returnVal.add(success);
                    return returnVal;
                }

                //1. Create a temporary folder in TempStorageFolderPath for storing eml file and attachment
                ArrayList emlFolderDetails = objMethods.
                                             CreateFolderForTempStoringEmlFiles(
                        param.TempStorageFolderPath, emlFolderCreated);
                // The helper cannot change the Boolean passed in, so it reports the folder path
                // and the created flag through its returned list.
                emlFolderPath = (String) emlFolderDetails.get(0);
                emlFolderCreated = (Boolean) emlFolderDetails.get(1);
                emlFolderDetails = null; // clearing object
                if (emlFolderCreated == false)
                {
                    LogFile.writeMsg(ClassName + MethodName +
                                     Methods$PropertyDetails.decrypt("") +
                                     MessageClass.ErrMsg_UnableToCreateEmlFolder +
                                     Methods$PropertyDetails.decrypt("") +
                                     param.TempStorageFolderPath +
                                     Methods$PropertyDetails.decrypt("") +
                                     MessageClass.TempEmlFolderName +
                                     Methods$PropertyDetails.decrypt(""));

                    returnVal.add(success);
                    return returnVal;
                }

                try
                {
                    //2. Create an eml text file with name appointment and save it into emlFolderPath
                    ArrayList returnValues = new ArrayList();

                    returnValues = objMethods.CreateTemporaryEmlFileWithHtmlBody
                                   (emailHtmlBody,
                                    ((AppointmentItem) param.objGenericMsgItem).Attachments,
                                    param.TempStorageFolderPath, emlFolderPath,
                                    param.DestinationFileNameWithoutExtension,
                                    emlCreated);

                    emlFile = (String) returnValues.get(0);
                    // The EML path and created flag come back as elements 0 and 1 of the helper's
                    // list.
                    emlCreated = (Boolean) returnValues.get(1);

                    returnValues = null;//clearing object
                }
                catch (Exception e)
                {
                    // Any failure while writing the EML is folded into the not-created branch
                    // below, which logs it and returns.
                    emlCreated = false;
                }

                if (emlCreated == false)
                {
                    LogFile.writeMsg(ClassName + MethodName +
                                     Methods$PropertyDetails.decrypt("") +
                                     MessageClass.ErrMsg_UnableToCreateEmlFile +
                                     Methods$PropertyDetails.decrypt("") +
                                     param.TempStorageFolderPath +
                                     MessageClass.TempEmlFolderName +
                                     Methods$PropertyDetails.decrypt("") +
                                     param.DestinationFileNameWithoutExtension +
                                     Methods$PropertyDetails.decrypt(""));

                    returnVal.add(success);
                    return returnVal;
                }
                else


                {
                    // msgFileName is still null at this point. When this returns true, the
                    // conversion block is skipped and destinationFileName stays as passed in.
                    success = objMethods.CheckEmbededAttachment(emlFile,
                            param.TempStorageFolderPath, msgFileName,
                            m_DiskFullInfo);
                    if (success == false)
                    {
                        // This three-argument check uses the name without extension, unlike the
                        // four-argument check above.
                        if (objMethods.ValidateParameters(param.DestinationFolderPath,
                                                          param.DestinationFileNameWithoutExtension,
                                                          param.objGenericMsgItem))
                        {
                            //remove invalid characters from the destination file name
                            param.DestinationFileNameWithoutExtension = objMethods.
                                                  RemoveInvalidCharsFromFileName
                                                  (param.DestinationFileNameWithoutExtension);
                            // The helper returns the path to use, switching to ShortFolderPath
                            // when the full path is too long, together with a flag that says
                            // whether it switched.
                            ArrayList returnValue =
                                    objMethods.GetShortFilePathIfExceedsLongPath(
                                            param.ShortFolderPath,
                                            param.DestinationFolderPath +
                                            Methods$PropertyDetails.decrypt("") +
                                            param.DestinationFileNameWithoutExtension +
                                            MessageClass.FileExtension, false,
                                            false);
                            msgFilePath = (String) returnValue.get(0);
                            isFilePathChanged = (Boolean) returnValue.get(1);
                            returnValue = null;//clearing object
                            //Converting eml file to msg
                            ArrayList outputParam = new ArrayList();
                            // ConvertEmlToMSG returns the success flag and the name actually
                            // written. Copying that name into destinationFileName lets the caller
                            // see a shortened path.
                            outputParam = objMethods.ConvertEmlToMSG(emlFile,
                                    msgFilePath, m_DiskFullInfo);
                            success = (Boolean) outputParam.get(0);
                            msgFileName = (String) outputParam.get(1);
                            destinationFileName = msgFileName;
                        }
                        else
                        {
                            returnVal.add(success);
                            return returnVal;
                        }
                    }

                    if (isFilePathChanged && success)
                    {
                        //File info of an MSG file saved under a changed path
                        ExportFileInfo objFileInfo = new ExportFileInfo();
                        objFileInfo.OriginalFileName = param.DestinationFolderPath +
                                Methods$PropertyDetails.decrypt("") +
                                param.DestinationFileNameWithoutExtension +
                                MessageClass.FileExtension;

                        objFileInfo.ChangedFileName = msgFileName;
                        objFileInfo = null; // clearing the object

                    }

                    // The temporary EML is removed once the MSG step is done, whether or not it
                    // succeeded.
                    objMethods.DeleteFile(emlFile);
                }

            }
            else
            {
                returnVal.add(success);
                return returnVal;
            }
        }
        catch (Exception ex)
        {
            LogFile.writeMsg(ClassName + MethodName +
                             Methods$PropertyDetails.decrypt("") + ex.getMessage());
            ex.printStackTrace();

        }
        finally
        {
            // Runs on every exit from the try, including the early returns above, so the last
            // element is always destinationFileName.
            returnVal.add(success);
            returnVal.add(destinationFileName);
        }
        return returnVal;

    }

    private String GetPropertiesInHtmlFormat(
            AppointmentItem objAppointmentItem, String CssFilePath)
    {
        String ClassName = Methods$PropertyDetails.decrypt("");
        String MethodName = Methods$PropertyDetails.decrypt("");
        StringBuilder objStringbuilder = new StringBuilder();
        try
        {
            // The helper takes the builder and returns the one to keep appending to, which is why
            // the result is reassigned.
            objStringbuilder = objMethods.AddHtmlHeaderDetails(CssFilePath, objStringbuilder);
            // String concatenation writes a null subject as the text "null".
            objStringbuilder.append(Methods$PropertyDetails.decrypt("") +
                                    objAppointmentItem.m_Subject + Methods$PropertyDetails.decrypt(""));
            objStringbuilder.append(Methods$PropertyDetails.decrypt(""));
            // Only entries whose ShowInMSG is set are rendered, in the map's insertion order.
            if (m_dictPropertyDetails != null && m_dictPropertyDetails.size() > 0)
            {
                Set setKeys = null;
                //Full property map list
                setKeys = m_dictPropertyDetails.keySet();
                Iterator iterator = setKeys.iterator();
                while (iterator.hasNext())
                {
                    String propertyName = (String) iterator.next();
                    PropertyDetails objPropertyDetails =
                            m_dictPropertyDetails.get(propertyName);

                    if (objPropertyDetails.ShowInMSG)
                    {
                        objStringbuilder = AppendPropertyNameAndValueInHtmlFormat(
                                objAppointmentItem,
                                objPropertyDetails, objStringbuilder);
                    }
                    objPropertyDetails = null; // clearing object
                }
                setKeys = null; // cleaning object
            }
            // On an exception before this line, the HTML built so far is still returned without a
            // footer, so the caller's empty check does not catch it.
            objStringbuilder = objMethods.AddHtmlFooterDetails(objStringbuilder);
        }

        catch (Exception ex)
        {
            LogFile.writeMsg(ClassName + MethodName +
                             Methods$PropertyDetails.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }

        return objStringbuilder.toString();
    }


    private StringBuilder AppendPropertyNameAndValueInHtmlFormat(
            AppointmentItem objAppointmentItem, PropertyDetails
            objpropertyDetails, StringBuilder objStringbuilder)
    {
        String ClassName = Methods$PropertyDetails.decrypt("");
        String MethodName = Methods$PropertyDetails.decrypt("");
        Boolean setFlag = false;
        Object obj = null;
        try
        {
            // The name is lowercased before matching, so matching ignores case while the original
            // Name is still used for field lookups.
            String propertyName = objpropertyDetails.Name.toLowerCase();
            // break propertyHandled skips the generic field lookup below. A plain break, taken
            // when a hash matches but the string differs, falls through to that lookup.
            propertyHandled:
            {
                switch (propertyName.hashCode())
                {
                    case -2006608732:
                        // Different strings can share a hash, so every case confirms real equality
                        // before handling the property.
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        // With setFlag true, obj is appended once after the block at the setFlag
                        // check.
                        setFlag = true;
                        obj = objMethods.GetIPMClassString(
                                IPMClassType.enum_IPMClassType.APPOINTMENT.name());
                        break propertyHandled;
                    case -529819025:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        //Create recurrence pattern value only for recurrence property as value. For other we can get value directly using reflections
                        setFlag = false;
                        objStringbuilder = objMethods.AppendRecurrenceProperties(
                                objAppointmentItem.RecurrenceObject,
                                objStringbuilder, m_dictPropertyDetails);
                        break propertyHandled;
                    case -336759859:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetHTMLBodyString(objAppointmentItem, objpropertyDetails.Name);
                        break propertyHandled;
                    case 38853821:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetAppointmentString(
                                objAppointmentItem.m_objAppoinmentType);
                        break propertyHandled;
                    case 46417629:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        // nothing is appended for this property
                        break propertyHandled;
                    case 104110470:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetImportanceString(objAppointmentItem.m_Importance);
                        break propertyHandled;
                    case 133631028:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        // nothing is appended for this property
                        break propertyHandled;
                    case 1017769694:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetAttachmentNames(objAppointmentItem.Attachments);
                        break propertyHandled;
                    case 1152172605:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetBusyString(objAppointmentItem.m_BusyStatus);
                        break propertyHandled;
                    case 1289582716:
                        if (!propertyName.equals(Methods$PropertyDetails.decrypt("")))
                        {
                            break;
                        }
                        setFlag = true;
                        obj = objMethods.GetRecurrenceTypeString(
                                objAppointmentItem.m_RecurrenceType);
                        break propertyHandled;

                    default:
                        break;
                }
                // Any other property is read from the item's field of the same name
                setFlag = false;
                obj = objMethods.GetFieldValue(objAppointmentItem,
                                               objpropertyDetails.Name);
                if (obj != null)
                {
                    objStringbuilder = objMethods.AppendPropertyNameAndValue(
                            objpropertyDetails.DisplayName, obj,
                            objStringbuilder);
                }
            }
            // Special-cased properties are appended even when their helper returned null.
            if (setFlag)
            {
                objStringbuilder =
                        objMethods.AppendPropertyNameAndValue(
                                objpropertyDetails.DisplayName, obj, objStringbuilder);
            }
        }
        catch (Exception ex)
        {
            LogFile.writeMsg(ClassName + MethodName +
                             Methods$PropertyDetails.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }
        // The caller must use this returned builder, since the helpers may hand back a different
        // instance.
        return objStringbuilder;
    }

	/** The string helpers callers reach as CalendarToMSGConverter.X. */
	static final CalendarToMSGConverter$StringDecoder StringDecoder = new CalendarToMSGConverter$StringDecoder();
	/**
	 * Both names refer to the same single instance.
	 */
	static final CalendarToMSGConverter$StringDecoder StringDecryptor = StringDecoder;

	/** Hands back the text it is given. */
	static String decryptString(String text) {
		// A null argument comes back as null.
		return text;
	}
}
