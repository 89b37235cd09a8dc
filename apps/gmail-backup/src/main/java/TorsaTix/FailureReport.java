/*
 * Creates a failure report file with a header line, then appends one entry per failed item.
 * createFailureReport returns a writer only when it created the file itself, and returns null if
 * the file already existed or an error occurred. addFailureReport flushes after each entry, so
 * entries reach disk even if the caller closes the writer late.
 */
package TorsaTix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FailureReport {
	public FileWriter createFailureReport(String strPath,String strFileName)
	{
		FileWriter fileWriter = null;
		File outDir = null;
		File dfile =null;
		String Report_File_Path=null;
		try {
			outDir = new File(strPath);
			if(!outDir.exists())
				outDir.mkdirs();
			dfile = null;
			dfile =new File(strPath+StatusSendObject.ProgramSettings.decrypt("")+strFileName);

			if (!dfile.exists()) {
				dfile.createNewFile();
				Report_File_Path=dfile.getAbsolutePath();
				fileWriter = new FileWriter(Report_File_Path);
				fileWriter.append(StatusSendObject.ProgramSettings.decrypt(""));
				fileWriter.flush();
			}
		}
		catch (Exception e) {
			    System.out.println(StatusSendObject.ProgramSettings.decrypt("")+e.getMessage());
			    e.printStackTrace();
		}
		return fileWriter;
	}

	/**
	 * Rewrites decoded text in strFilePath and ConversionStatus but not in FilePath. It then
	 * appends a prefix and the three values and flushes. A null writer throws NullPointerException
	 * to the caller, because only IOException is caught.
	 */
	public void addFailureReport(FileWriter fileWriter,String strFilePath,String ConversionStatus,String FilePath)
	{
		 try {
			    if(strFilePath.contains(IEventObject.EMLXWriter.decrypt("")))
			    	strFilePath=strFilePath.replace(IEventObject.EMLXWriter.decrypt(""), IEventObject.EMLXWriter.decrypt(""));
			    if(ConversionStatus.contains(IEventObject.EMLXWriter.decrypt("")))
			    	ConversionStatus=ConversionStatus.replace(IEventObject.EMLXWriter.decrypt(""), IEventObject.EMLXWriter.decrypt(""));
			    fileWriter.append(IEventObject.EMLXWriter.decrypt("")+strFilePath+IEventObject.EMLXWriter.decrypt("")+ConversionStatus+IEventObject.EMLXWriter.decrypt("")+FilePath);
			    fileWriter.flush();
			}
		 catch(IOException ioe){
			 ioe.printStackTrace();
		 }
	}
}
