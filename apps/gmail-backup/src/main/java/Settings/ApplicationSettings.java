/*
 * Holds the program's settings as static fields and answers path, name and platform questions from
 * them. The platform is found once by getCurrentOperatingSystem and cached in
 * _currentOperatingSystem, and every path helper branches on that cached value. canWrite and
 * removeInvalidCharactersFromName leave their results in static fields that getDestinationPath and
 * isInvalidChararacterReplaceInName read back, so a read must follow its matching call, and that
 * state is shared by all callers. DefaultPath is built during class initialisation, so loading the
 * class already runs platform detection.
 */
package Settings;

import java.io.File;
import java.net.MalformedURLException;

import javafx.stage.StageStyle;

import javax.swing.ImageIcon;

public class ApplicationSettings {

	public static final boolean IsSplashSceneHide = false;
	
	public static final boolean IsConfigurationFileSecure = true;

	public static final boolean IsEnabledApplicationIcon = false;

	public static final StageStyle CurrentStyle = StageStyle.DECORATED;

	/**
	 * Null until the first call to getCurrentOperatingSystem. getTempLocation reads this field
	 * directly, so before any detection it matches neither branch and returns null.
	 */
	private static OperatingSystem _currentOperatingSystem = null;

	/** Set the path to copy MBOX files;*/
	private static String _destinationPath = null;

	/**
	 * Reset and then set again by every call to removeInvalidCharactersFromName, so it reports
	 * only the most recent call.
	 */
	private static boolean _isInvalidChararacterReplaceInName = false;

	public static boolean IsDemoVersion = false;

	public static final int DemoLimit_MailsPerFolder = 10;


	public final static String ReportFileName = ConfigureProperties.ApplicationSettings.z("");
	public final static String UpdatedFileNameReportFileName = ConfigureProperties.ApplicationSettings.z("");
                                 

                                        
	public final static String FailedReportFileName = ConfigureProperties.ApplicationSettings.z("");
	
	public final static String ReportFileExtension = ConfigureProperties.ApplicationSettings.z("");
	
	public static final String Comma = ConfigureProperties.ApplicationSettings.z("");
	
	public static final String SemiColon = ConfigureProperties.ApplicationSettings.z("");
	
	public static final String MBOXExtention = ConfigureProperties.ApplicationSettings.z("");

	public static final String DOT = ConfigureProperties.ApplicationSettings.z("");

	public static final String TILDE = ConfigureProperties.ApplicationSettings.z("");

	public final static String getReportColumns()
	{
		return ConfigureProperties.ApplicationSettings.z("");
	}
	
	public final static String getExportFilePathChangedReportColumns()
	{
		return ConfigureProperties.ApplicationSettings.z("");
	}
	
	public final static String getFailedMailColumns()
	{
		return ConfigureProperties.ApplicationSettings.z("");
	}

	/**
	 * Returned by getMaxPathLength on every platform.
	 */
	public final static int MAX_FOLDER_LENGTH = 255;

	/**
	 * Returned by getMaxNameLength on every platform.
	 */
	public final static int MAX_FILE_LENGTH= 255;

	public final static int MAX_FOLDER_LENGTH_END_INDEX = 10;
	
	public static final String DefaultLongName = ConfigureProperties.ApplicationSettings.z("");


	public static final long MailMaxSize = 50000000;

	/**
	 * Compared with File.length(), so it is in bytes. A Mac log of 10,000,000 bytes or more makes
	 * getNewLogFileFullName move on to a numbered name.
	 */
	public static final long LogFileMaxSplitSize = 10000000;

	public static final long MaxEventObjectRequiredSizeOnDisk = 500000000;

	public static final long UIUpdateTimeInterval = 800;

	public static final String ContentTypeRTF = ConfigureProperties.ApplicationSettings.z("");

	public static final String ContentTypeHTML = ConfigureProperties.ApplicationSettings.z("");

	public final static boolean DEBUG = false;
	
	public static final String DefaultExportFolder = ConfigureProperties.ApplicationSettings.z("");

	public static final String DefaultExportFileName = ConfigureProperties.ApplicationSettings.z("");

	/**
	 * Calls getPathSeperator while the class initialises, which fills _currentOperatingSystem as a
	 * side effect.
	 */
	public static String DefaultPath = new StringBuilder(ConfigureProperties.ApplicationSettings.z("")).append(ApplicationSettings.getPathSeperator()).toString();

	public static final String NewLine = ConfigureProperties.ApplicationSettings.z("");    

	public final static String LogFileName = ConfigureProperties.ApplicationSettings.z("");

	public final static String LogFileNameExtension = ConfigureProperties.ApplicationSettings.z("");

	/**
	 * On Mac the base path goes through getNewLogFileFullName so that a full log rolls over to a
	 * numbered file. On Windows the path is built directly, with no size check.
	 */
	public final static String getLogFileFullName()
	{
		String fullpath = null;
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = ApplicationSettings.getNewLogFileFullName(new StringBuilder(ApplicationSettings.getApplicationDirectoryPath()).append(ApplicationSettings.getPathSeperator()).append(ConfigureProperties.ApplicationSettings.z("")).append(ConfigureProperties.ApplicationSettings.z("")).toString());
		}
		else if (OperatingSystem.Windows == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = new StringBuilder(ApplicationSettings.getApplicationDirectoryPath()).append(ApplicationSettings.getPathSeperator()).append(ConfigureProperties.ApplicationSettings.z("")).append(ConfigureProperties.ApplicationSettings.z("")).toString();
		}

		return fullpath;
	}

	/**
	 * The Mac result is built under the application directory, while the Windows result does not
	 * depend on it.
	 */
	public static final String getConfigurationFile()
	{
		String fullpath = null;
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = new StringBuilder(ApplicationSettings.getApplicationDirectoryPath()).append(ConfigureProperties.ApplicationSettings.z("")).toString();
		}
		else if (OperatingSystem.Windows == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = ConfigureProperties.ApplicationSettings.z("");
		}

		return fullpath;
	}

	/**
	 * On any platform other than Mac the argument is returned unchanged.
	 */
	public final static String getNewLogFileFullName(String fullpath)
	{
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			File temp = new File(fullpath);
			int index = 2;

			// Starting at index 2, each existing file at or over the limit is replaced by the next
			// numbered candidate. For example, if the base file is full and the candidate numbered
			// 2 is also full, the next candidate is numbered 3. The loop stops at the first
			// candidate that is missing or under the limit.
			while (temp.exists() && temp.length() >= ApplicationSettings.LogFileMaxSplitSize) {
				fullpath = new StringBuilder(ApplicationSettings.getApplicationDirectoryPath()).append(ApplicationSettings.getPathSeperator()).append(ConfigureProperties.ApplicationSettings.z("")).append(index++).append(ConfigureProperties.ApplicationSettings.z("")).toString();
				temp = new File(fullpath);
			}
		}
		return fullpath;
	}

	private final static String getApplicationIconInDock()
	{
		String fullpath = null;
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = ConfigureProperties.ApplicationSettings.z("");
		}

		return fullpath;
	}


	/**
	 * Returns null if the platform is neither branch; getCurrentOperatingSystem always picks one
	 * of the two, so that does not happen.
	 */
	public static final String getApplicationDirectoryPath()
	{
		String fullpath = null;
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = ConfigureProperties.ApplicationSettings.z("");
		}
		else if (OperatingSystem.Windows == ApplicationSettings.getCurrentOperatingSystem()) {
			fullpath = ConfigureProperties.ApplicationSettings.z("");
		}

		return fullpath;
	}



	public static final String getPathSeperator()
	{
		String pathseperator = null;
		if (OperatingSystem.MacOSX == ApplicationSettings.getCurrentOperatingSystem()) {
			pathseperator = ConfigureProperties.ApplicationSettings.z("");
		}
		else if (OperatingSystem.Windows == ApplicationSettings.getCurrentOperatingSystem()) {
			pathseperator = ConfigureProperties.ApplicationSettings.z("");
		}

		return pathseperator;
	}


	/**
	 * Any property value that fails the equalsIgnoreCase test falls through to Windows. That
	 * includes a missing property, because equalsIgnoreCase(null) is false.
	 */
	public static final OperatingSystem getCurrentOperatingSystem() {
		if (ApplicationSettings._currentOperatingSystem == null) {
			final String os = System.getProperty(ConfigureProperties.ApplicationSettings.z(""));
			if (ConfigureProperties.ApplicationSettings.z("").equalsIgnoreCase(os)){
				ApplicationSettings._currentOperatingSystem = OperatingSystem.MacOSX;
			}else{
				ApplicationSettings._currentOperatingSystem = OperatingSystem.Windows;
			}

		}
		return ApplicationSettings._currentOperatingSystem;
	}

	/**
	 * Returns an empty array; nothing in this class calls it.
	 */
	public static final char[] getInvalidNameSymbols1() {
		return new char[] {};
	}


	/**
	 * Returns an empty array, so the loops in isInvalidCharactersIn and
	 * removeInvalidCharactersFromName run zero times.
	 */
	public static final char[] getInvalidNameSymbols() {
		return new char[] {};
	}
	
	public final static String Key = ConfigureProperties.ApplicationSettings.z("");

	/** Character CHARACTER VALUES */
	public static final char InvalidReplaceChar = (char)0x005F;

	/** Methods */
	public static boolean canRead(String location) {
		return new File(location).canRead();
	}

	/**
	 * Records location first. While the candidate path exists, it tries numbered variants: count
	 * goes from 1 to 2 on the first pass, so the first variant carries 2, then 3, and so on. The
	 * final path is left in _destinationPath.
	 */
	public static boolean canWrite(String location) {
		final File f = new File(location);
		ApplicationSettings._destinationPath = location;
		int count = 1;
		File temp = f;
		while(temp.exists())
		{
			temp = null;
			// The path is reset to location on each pass, so every suffix is added to the original
			// path rather than to the previous variant.
			ApplicationSettings._destinationPath = location;
			ApplicationSettings._destinationPath = new StringBuilder(ApplicationSettings._destinationPath).append(ConfigureProperties.ApplicationSettings.z("")).append(++count).append(ConfigureProperties.ApplicationSettings.z("")).toString();
			temp = new File(ApplicationSettings._destinationPath);
		}
		// After the loop temp never exists, so the result is whether mkdirs could create the
		// chosen folder.
		boolean b = true;
		if (temp.exists() && temp.canWrite())
			b = true;
		else if (!temp.exists() && !temp.mkdirs())
			b = false;
		return b;
	}

	public static String getDestinationPath() {
		return ApplicationSettings._destinationPath;
	}

	public static boolean canExecute(String location) {
		return new File(location).canExecute();
	}

	public static int getMaxPathLength() {
		// Fills the cache if detection has not run yet, so the branches below compare against a
		// real value.
		if (ApplicationSettings._currentOperatingSystem == null)
			ApplicationSettings._currentOperatingSystem = ApplicationSettings
			.getCurrentOperatingSystem();
		// All three branches return the same constant.
		if (ApplicationSettings._currentOperatingSystem == OperatingSystem.Windows)
			return ApplicationSettings.MAX_FOLDER_LENGTH;
		else if (ApplicationSettings._currentOperatingSystem == OperatingSystem.MacOSX)
			return ApplicationSettings.MAX_FOLDER_LENGTH;
		else
			return ApplicationSettings.MAX_FOLDER_LENGTH;

	}

	public static int getMaxNameLength() {
		if (ApplicationSettings._currentOperatingSystem == null)
			ApplicationSettings._currentOperatingSystem = ApplicationSettings
			.getCurrentOperatingSystem();
		// All three branches return the same constant.
		if (ApplicationSettings._currentOperatingSystem == OperatingSystem.Windows)
			return ApplicationSettings.MAX_FILE_LENGTH;
		else if (ApplicationSettings._currentOperatingSystem == OperatingSystem.MacOSX)
			return ApplicationSettings.MAX_FILE_LENGTH;
		else
			return ApplicationSettings.MAX_FILE_LENGTH;

	}

	/**
	 * The name must be non-empty and not null: charAt(0) throws on "" and a null name throws
	 * NullPointerException. With the empty symbol list, only a leading dot makes this return true.
	 */
	public static boolean isInvalidCharactersIn(final String name) {
		boolean doesSuppend = false;
		final char[] values = ApplicationSettings.getInvalidNameSymbols();

		if (name.charAt(0) == '.'){
			doesSuppend = true;
		}
		else {
			for (char c : values) {
				if (-1 != name.indexOf(c)) {
					doesSuppend = true;
					break;
				}
			}
		}

		return doesSuppend;
	}

	/**
	 * Replaces each listed symbol with InvalidReplaceChar. The flag becomes true only when the
	 * result differs from the input, so it stays false whenever nothing was replaced.
	 */
	public static String removeInvalidCharactersFromName(String name) {
		final String source = name;
		ApplicationSettings._isInvalidChararacterReplaceInName = false;
		final char[] values = ApplicationSettings.getInvalidNameSymbols();

		for (char c : values) {
			name = name.replace(c, ApplicationSettings.InvalidReplaceChar);
		}

		if (source.compareTo(name)!=0){		
			ApplicationSettings._isInvalidChararacterReplaceInName = true;
		}

		return name;
	}

	public static final boolean isInvalidChararacterReplaceInName()
	{
		return ApplicationSettings._isInvalidChararacterReplaceInName;
	}

	/**
	 * Off Mac the icon path is null and new File(null) throws NullPointerException, which the
	 * catch does not handle. Only MalformedURLException is swallowed.
	 */
	public static void loadAppleDockImage() {
		java.net.URL dockImageURL = null;
		File file = null;
		try {
			file = new File(ApplicationSettings.getApplicationIconInDock());
			dockImageURL = file.toURL();
			new ImageIcon(dockImageURL).getImage();
		} catch (MalformedURLException e) {

		}
	}

	/**
	 * IsDemoVersion is also public and writable, so this setter is not the only way to change it.
	 */
	public static void setIsDemoVersion(boolean demo)
	{
		ApplicationSettings.IsDemoVersion = demo;
	}
	
	/** Gets the temp directory, creating it if missing. */
	public static String getTempLocation() {
		String temp = null;
		// Depends on detection having run earlier. The result of createPathIfNotExists is not
		// checked, so a folder that cannot be created still has its path returned.
		if (ApplicationSettings._currentOperatingSystem == OperatingSystem.MacOSX) {
			temp = ConfigureProperties.ApplicationSettings.z("");
		} else if (ApplicationSettings._currentOperatingSystem == OperatingSystem.Windows) {
			temp = ConfigureProperties.ApplicationSettings.z("");
		}
		if (null != temp)
			ApplicationSettings.createPathIfNotExists(temp);
		return temp;
	}
	
	/**
	 * Returns true only when this call created the folder. It returns false both when the folder
	 * already exists and when mkdirs fails.
	 */
	private static boolean createPathIfNotExists(String path) {
		final File file = new File(path);
		boolean done = false;

		if (!file.exists()) {
			if (file.mkdirs())
				done = true;
		}
		return done;

	}
	
}
