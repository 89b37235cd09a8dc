/*
 * Holds shared static settings and message strings for the MSG conversion code, plus one
 * path-length helper. Most strings are filled once, when the class loads, by
 * Methods.PropertyDetails.decrypt. The write route, demo flag and path limit are plain defaults.
 * CompressFileNameLength joins a folder and a file name. When the joined path is over the limit,
 * it cuts the path and puts the file's extension back on.
 */
package MelnoVan;

import Logger.LogFile;

public class MessageClass
{
    /**
     * The default write route is WRITE_FROM_ASPOSE. It is package-visible and static, so a change
     * made here affects every user in the package.
     */
    static WRITE_MSG_FROM m_objWrite_Msg_As = WRITE_MSG_FROM.WRITE_FROM_ASPOSE;
    static String DEMO_HTML_TEXT = "";
    static boolean IsDemoVersion = false;
    static String RegKey = Methods.PropertyDetails.decrypt("");
    /**
     * Starts null, and no code in this class assigns it.
     */
    static String IssueFilePath = null;
    static String IssueFileFolderName = Methods.PropertyDetails.decrypt("");
    static String FileExtension = Methods.PropertyDetails.decrypt("");
    static String TempEmlFolderName = Methods.PropertyDetails.decrypt("");
    static String CalendarPropertiesXmlFileName = Methods.PropertyDetails.decrypt("");
    static String ContactPropertiesXmlFileName = Methods.PropertyDetails.decrypt("");
    static String TaskPropertiesXmlFileName = Methods.PropertyDetails.decrypt("");
    static String JournalPropertiesXmlFileName = Methods.PropertyDetails.decrypt("");
    static String StickyNotePropertiesXmlFileName = Methods.PropertyDetails.decrypt("");
    static String Attribute_Name = Methods.PropertyDetails.decrypt("");
    static String Attribute_DisplayName = Methods.PropertyDetails.decrypt("");
    static String Attribute_ShowInPDF = Methods.PropertyDetails.decrypt("");
	/**
	 * Used by CompressFileNameLength: joined paths longer than 255 characters are cut to 250
	 * characters before the extension is appended.
	 */
	static final int LongFilePathLimit=254;
	
    /**
     * The only non-static message field, so each MessageClass instance holds its own copy; the
     * constructor reassigns it from the same call.
     */
    String ErrMsg_MailToMSGConverterObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_HtmlFormat_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_DestinationFolderPath_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_DestFileName_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_AppointmentObj_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_TempStoragePath_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_ContactItemObj_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_GenericMsgClassObj_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_UnableToSaveHtmlFormat_To_File = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_UnableToCreateEmlFolder = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_UnableToCreateEmlFile = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_UnableToExportFile = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_SourceFileDoesNotExists = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_CalendarToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_ContactToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_TaskToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMSG_JournalToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMSG_StickyNoteToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_UnableToFindXMLFile = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_FilePath_Is_Long = Methods.PropertyDetails.decrypt("");

    static String ErrMsg_MailToPDFObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_FoderObject_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_FolderPath_Is_Null = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_FolderCreation_Failed = Methods.PropertyDetails.decrypt("");
    
    static String ErrMsg_Invalid_GenericItem = Methods.PropertyDetails.decrypt("");
    static String ErrMsg_GenericItemObj_Is_Null = Methods.PropertyDetails.decrypt("");

    
    public MessageClass()
    {
        ErrMsg_MailToMSGConverterObject_Is_Null = Methods.PropertyDetails.decrypt("");
    }

    /**
     * Joins the folder path and file name; when the result is too long it is cut
     * and the file name's extension is appended again.
     */
    public static String CompressFileNameLength(String p_strPath, String p_strFilePath) {
        // These two message pieces only build the log line when the method fails.
        String ErrMsg_ShowMyMessage = CalendarToMSGConverter.StringDecoder.decryptString("");
        String Err_CalendarToMSGConverter_CompressFileNameLength = CalendarToMSGConverter.StringDecoder.decryptString("");
        String p_strFullPath=null;
        Object Tag_CompressFileNameLength = null;

        try {
            // The full path is the folder, a joining piece from decryptString, and the file name.
            p_strFullPath = p_strPath + CalendarToMSGConverter.StringDecoder.decryptString("") + p_strFilePath;
            // Cuts only above 255 characters, so a path of exactly 255 is returned unchanged.
            if (p_strFullPath.length() > LongFilePathLimit + 1) {
                // The extension runs from the last match of a decoded marker to the end of the
                // file name. If the marker is absent, lastIndexOf gives -1 and substring throws;
                // the catch block below then leaves the uncut joined path as the result.
                String p_strFileExtension = p_strFilePath.substring(p_strFilePath.lastIndexOf(CalendarToMSGConverter.StringDecoder.decryptString("")));
                // Keeps the first 250 characters. For example, a 300-character path whose name
                // ends in a 4-character extension becomes 250 + 4 = 254 characters; a longer
                // extension gives a longer result.
                p_strFullPath = p_strFullPath.substring(0, LongFilePathLimit - 4);
                p_strFullPath = p_strFullPath + p_strFileExtension;
            }
        } catch (Exception _ex) {
            // After logging, the method still returns whatever p_strFullPath held when the
            // exception occurred.
            LogFile.writeMsg(ErrMsg_ShowMyMessage + Err_CalendarToMSGConverter_CompressFileNameLength + CalendarToMSGConverter.StringDecoder.decryptString("") + _ex.getMessage());
            _ex.printStackTrace();
        }
        return p_strFullPath;
     }
}
