/*
 * Static fields shared by the whole application as one global copy of its state: Swing widgets of
 * the login and download screens, the validated user, the IMAP store connection, date filters,
 * export and naming options, report writers and progress flags. Nothing here synchronizes, resets
 * or validates these values. Any code that reads one therefore depends on some other part having
 * assigned it first, and every screen and export routine sees the same value.
 */
package TorsaTix;

import com.toedter.calendar.JDateChooser;

import java.io.FileWriter;
import java.util.Date;

import javax.mail.Store;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class CommonParam {

	public static JButton StartButton;
	public static JTextField m_userNameTextFiled;
	public static JPasswordField m_passwordTextField;
	public static String m_validatedUserName;
	public static boolean isApplicationLoggedInFirstTime;
	public static String m_StrIsDemoVersion;
	public static int m_intDemoVersionlimit;
	
	public static boolean isStopExporing = false;
	public static String m_StrSubjectName;
	public static String f_StrMailFailureReason;
	public static long m_LongMailSize;
	
	public static String m_StrNamingConvension;
	public static int autoIncrement;
	public static String m_StrOriginalFileName;
	public static String m_StrChangeFileName;
	public static Store IMAPStoreConn;

	public static JLabel m_actualstatus_Label;
	public static JLabel m_conn_DisConn_StatusLabel;
	public static JLabel m_progress_Bar_Label;

	public static String m_strExportType;
	public static String strimDestinationPath;
	/**
	 * Unlike the primitive flags around it, this is a boxed Boolean, so comparing it with ==
	 * against another Boolean object tests identity rather than value.
	 */
	public static Boolean louOutClicked = false;
	public static String m_objStatus;
	public static JPanel m_backup_Progress_Report;
	public static JTabbedPane m_backupTabbedPane;

	/**
	 * The choosers stay null until a screen creates them, and m_fromDate and m_toDate are stored
	 * separately, so they are not tied to the choosers' current selection.
	 */
	public static JDateChooser fromDateChooser = null;
	public static JDateChooser toDateChooser = null;
	public static Date m_fromDate;
	public static Date m_toDate;
	public static String m_StrconversionReportFileName = null;
	/**
	 * Both writers are single static handles, so every piece of code that writes a report or
	 * failure line goes through the same FileWriter object.
	 */
	public static FileWriter m_ObjFileWriter;
	public static FileWriter failureWriter;
	
	public static String m_StrDestinationFolderPath = null;
	public static String m_StrCDTPLFolderPath = null;
	public static String m_DownloadStatus = null;
	public static boolean m_boolIsFolderHierarchyCheck = false;
	public static int m_intAutoIncrement = 0;
	public static Date m_dtMailDate = null;
	public static Date startDate;
	public static boolean m_boolIsDateFilterCheck = false;
	public static JFrame m_objCurrentFrame;
	/**
	 * Computed once when the class loads, by joining a system property value and a decoded suffix
	 * directly, with no separator inserted between them.
	 */
	public static String TempFilePath=(System.getProperty(StringDecoderEMLXWriter.decode("")))+StringDecoderEMLXWriter.decode("");

	/** What the download screen's buttons and option panels switch. */
	public static boolean m_IsBackupDownload = false;
	public static boolean m_IsStartDownload = false;
	public static boolean DELETE_AFTER_DOWNLOAD = false;
	public static boolean m_bIsUserInfoUpdated = false;
	/** The check-mark images of the option panels. */
	public static String DYNAMIC_BLACK_TICK = "images/dynamic_black_tick.png";
	public static String DYNAMIC_BLACK = "images/dynamic_black.png";
	public static String DEFAULT_BLACK_TICK = "images/default_black_tick.png";
	/** The panels the authentication settings show for the e-mail category. */
	public static InAuthenticationSettingsPanHolder objInAuthenticationSettingsPanHolder = new InAuthenticationSettingsPanHolder();
	/** -1 when there is no network; the browse button then shows the licence panel. */
	public static int NETWORK_SPEED = 0;
	/** The action the download screen runs (START while a download runs). */
	public static int objAction = 0;
	/**
	 * START is the only action constant declared here, and objAction starts at 0, which does not
	 * equal it.
	 */
	public static final int START = 1;
}
