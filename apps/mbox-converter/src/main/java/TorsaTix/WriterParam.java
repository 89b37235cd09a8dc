/*
 * Shared static settings and report state for the export at hand. HomeWindow.setDemoVersionLimit
 * sets isDemoVersion, and HomeWindow reads the destination folder and the original and changed
 * file names when it opens the folder or writes the long-path report.
 */
package TorsaTix;

import java.io.FileWriter;

/**
 * The writers' settings and reports for the export at hand.
 */
public class WriterParam {

	public static String isDemoVersion = null;
	public static String m_StrDestinationFolderPath = null;
	public static String m_StrNamingConvension = null;
	public static String m_StrSubjectName = null;
	public static String m_StrOriginalFileName = null;
	public static String m_StrChangeFileName = null;
	public static String m_StrconversionReportFileName = null;
	public static FileWriter m_ObjFileWriter = null;
	public static FileWriter failureWriter = null;
	public static int autoIncrement = 0;
}
