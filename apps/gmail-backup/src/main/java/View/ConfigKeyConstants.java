/*
 * Holds report and path names, each taken per instance from ConfigStringDecoder.decrypt, and looks
 * up one value from a properties file on disk. getImagePath returns null whenever loading or
 * lookup fails, after printing the stack trace and logging a message through LogFile.
 */
package View;

import Logger.LogFile;

import java.io.FileInputStream;
import java.util.Properties;

public class ConfigKeyConstants {
	
	public ConfigKeyConstants() {
		
	}
	
	public String licenseFileName = ConfigStringDecoder.decrypt("");
	public String ApplicationSupportPath = ConfigStringDecoder.decrypt("");
	public String exportReportFolderName = ConfigStringDecoder.decrypt("");
	public String conversionReportName = ConfigStringDecoder.decrypt("");
	public String FailureReportName = ConfigStringDecoder.decrypt("");
	public String LongPathReport = ConfigStringDecoder.decrypt("");
	public String LongSubjectReport = ConfigStringDecoder.decrypt("");
	public static String getImagePath(String propFilePath, String key)
	{
		String strExceptionStart = DateLabelStrings.decrypt("");
	    String strExceptionEnd = DateLabelStrings.decrypt("");
	    String strErrMsg = null;
	    String imagePath = null;
		try{
			Properties prop = new Properties();
			// Any failure here, such as a missing or unreadable file, goes to the catch block and
			// leaves imagePath null.
			prop.load(new FileInputStream(propFilePath));
			imagePath =  prop.getProperty(key);
		}catch (Exception e) {
			e.printStackTrace();
			strErrMsg = strExceptionStart+DateLabelStrings.decrypt("")+strExceptionEnd+DateLabelStrings.decrypt("")+e.getMessage();
			LogFile.writeMsg( strErrMsg );
		}finally {
			// Clearing these locals has no effect on the caller's key argument.
			strErrMsg = null;
			key = null;
		}
		return imagePath;
	}
}
