/*
 * Gathers one download's settings: the destination, the selected folder and IMAP folder list, the
 * password, the file format and category types, the date range, the state strings, the ticked
 * categories, and a JDBC connection and statement. Every field is public and unvalidated, and the
 * fields initialized to null stay null until assigned.
 */
package TorsaTix;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

public class DownloadDetails {
    public String destination_folder;
    public String destinationFolderPath = null;
    public String selectedFolder = null;
    public ArrayList<String> m_objIMAPFolders = null;
    public String m_strPassword = null;

    public String Destination_file_Format;
    public String EMailCategoryType;
    public String CalendarCategoryType;
    public String ContactCategoryType;
    public String DocumentCategoryType;

    public Date fromDate = null;
    public Date toDate = null;
    public Date startDate;

    /**
     * A boxed Boolean with no initializer, so it is null until assigned, and unboxing it before
     * then throws NullPointerException.
     */
    public Boolean DeleteFolderCheck;

    /**
     * The connection and statement are held as references only; nothing in this class opens or
     * closes them.
     */
    public Connection m_objConnection;
    public Statement m_objStatement;

    public int messageCounter;

    public String StartState;
    public String PauseState;
    public String ResumeState;
    public String userName;
    public String exportFileFormat; 

    /** The categories ticked on the option panel. */
    public boolean isEmail_Mailbox_Visible;
    public boolean isCalendar_CheckBox_Selected;
    public boolean isContacts_CheckBox_Selected;
    public boolean isDocuments_CheckBox_Selected;
    /** The source (account) the download reads. */
    public String selected_Source;
}
