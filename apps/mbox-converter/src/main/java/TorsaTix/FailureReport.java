/*
 * Creates a failure report file and appends one entry per failure through the returned FileWriter.
 * createFailureReport makes the folder and, only when the report file is new, opens a writer and
 * appends an opening text. addFailureReport then applies a substitution to the mailbox and folder
 * paths and appends them together with the reason.
 */
package TorsaTix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FailureReport
	{
	
	/**
	 * Returns null when the file already exists or creation fails, so callers must check the
	 * result before passing it to addFailureReport.
	 */
	public FileWriter createFailureReport(String iReportFolderPath, String iReportName)
		{
		String strReportFilePath = null;
		FileWriter oFWriterobj = null;
		
		try
			{
			
			File oFileObj = new File(iReportFolderPath);
			if (!oFileObj.exists())
				oFileObj.mkdirs();
			oFileObj = null;
			File oReportFileObj = new File(iReportFolderPath + IEventListener$ReaderParam.decrypt("") + iReportName);
			if (!oReportFileObj.exists())
				{
				oReportFileObj.createNewFile();
				strReportFilePath = oReportFileObj.getAbsolutePath();
				oFWriterobj = new FileWriter(strReportFilePath);
				
				oFWriterobj.append(IEventListener$ReaderParam.decrypt(""));
				oFWriterobj.flush();
				}
			
			}
		catch (Exception ePSTFileExp)
			{
			ePSTFileExp.printStackTrace();
			}
		
		return oFWriterobj;
		}
	
	/**
	 * Both paths must be non-null, since contains on null throws a NullPointerException that this
	 * IOException-only catch does not handle. iReason is appended unchanged.
	 */
	public void addFailureReport(FileWriter oFWriterobj, String oMailBoxPath, String oFolderPath, String iReason)
		{
		try
			{
			
			if (oMailBoxPath.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				oMailBoxPath = oMailBoxPath.replace(StatusEventObject$EMLWriterFactory.decrypt(""), StatusEventObject$EMLWriterFactory.decrypt(""));
			if (oFolderPath.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				oFolderPath = oFolderPath.replace(StatusEventObject$EMLWriterFactory.decrypt(""), StatusEventObject$EMLWriterFactory.decrypt(""));
			
			oFWriterobj.append(StatusEventObject$EMLWriterFactory.decrypt("") + oMailBoxPath + StatusEventObject$EMLWriterFactory.decrypt("") + oFolderPath + StatusEventObject$EMLWriterFactory.decrypt("")
					+ iReason);
			oFWriterobj.flush();
			
			}
		catch (IOException eIOExp)
			{
			eIOExp.printStackTrace();
			
			}
		finally
			{
			}
		
		}
	
	}
