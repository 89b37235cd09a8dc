/*
 * Creates report files under a folder and appends entries to them through FileWriter objects that
 * callers keep and pass back in. createConversionReport and createLongFilePathReport make the
 * folder and file, append and flush an opening text, and hand back the writer. The update and add
 * methods then append entries built from a path and a count or file names, each after a text
 * substitution on the path. updateConversionReport first trims the file through a
 * RandomAccessFile, then closes it.
 */
package TorsaTix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class ExportReport
	{
	/**
	 * Returns a two-element list: the report file's absolute path, then the open FileWriter. The
	 * finally block builds the list whatever happens, so either element is null if an exception
	 * came before it was set. The writer is opened without append mode, so any existing content at
	 * that path is replaced.
	 */
	public ArrayList createConversionReport(String iReportFolderPath, String iReportName)
		{
		
		String strReportFilePath = null;
		FileWriter oFWriterobj = null;
		ArrayList alResult;
		try
			{
			
			File oFileObj = new File(iReportFolderPath);
			// mkdirs also creates missing parent folders, so createNewFile below can succeed.
			if (!oFileObj.exists())
				oFileObj.mkdirs();
			oFileObj = null;
			File oReportFileObj = new File(iReportFolderPath + EMLWriter$MBOXReaderFactory.decrypt("") + iReportName);
			if (!oReportFileObj.exists())
				oReportFileObj.createNewFile();
			
			strReportFilePath = oReportFileObj.getAbsolutePath();
			oFWriterobj = new FileWriter(strReportFilePath);
			
			oFWriterobj.append(EMLWriter$MBOXReaderFactory.decrypt(""));
			oFWriterobj.flush();
			
			}
		catch (Exception ePSTFileExp)
			{
			ePSTFileExp.printStackTrace();
			}
		
		finally
			{
			alResult = new ArrayList();
			alResult.add(strReportFilePath);
			alResult.add(oFWriterobj);
			}
		return alResult;
		}
	
	/**
	 * Unlike createConversionReport, this opens a writer only when the report file did not exist
	 * yet. If the file is already there, or an exception occurs, it returns null, so callers must
	 * check the result before appending.
	 */
	public FileWriter createLongFilePathReport(String iReportFolderPath, String iReportName)
		{
		
		String strReportFilePath = null;
		FileWriter oFWriterobj = null;
		try
			{
			
			File oFileObj = new File(iReportFolderPath);
			if (!oFileObj.exists())
				oFileObj.mkdirs();
			oFileObj = null;
			File oReportFileObj = new File(iReportFolderPath + StatusEventObject$EMLWriterFactory.decrypt("") + iReportName);
			if (!oReportFileObj.exists())
				{
				oReportFileObj.createNewFile();
				
				strReportFilePath = oReportFileObj.getAbsolutePath();
				oFWriterobj = new FileWriter(strReportFilePath);
				
				oFWriterobj.append(StatusEventObject$EMLWriterFactory.decrypt(""));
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
	 * Expects oRandom to be open on the report file and closes it after trimming, so the caller
	 * must not reuse it; IOExceptions are dropped without output.
	 */
	public void updateConversionReport(FileWriter iFileWriterobj, RandomAccessFile oRandom, String iPSTFilePath, int iProcessCount)
		{
		long aFileLength = 0;
		byte aLastByte = 0;
		try
			{
			// The pre-decrement in the loop means the first byte read is the second-to-last one:
			// with length 10, aFileLength becomes 9 here and the first read is at index 8, so a
			// line break in the final byte is passed over.
			aFileLength = oRandom.length() - 1;
			
			// cut the file back to just after its last line break
			do
				{
				aFileLength = aFileLength - 1;
				oRandom.seek(aFileLength);
				aLastByte = oRandom.readByte();
				}
			while (aLastByte != '\n');
			// Keeps the found line break itself: a break at index 5 leaves a 6-byte file, removing
			// the last line so the entry appended below takes its place.
			oRandom.setLength(aFileLength + 1);
			oRandom.close();
			// Substitution runs only when the search text is present, and replace changes every
			// occurrence.
			if (iPSTFilePath.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				iPSTFilePath = iPSTFilePath.replace(StatusEventObject$EMLWriterFactory.decrypt(""), StatusEventObject$EMLWriterFactory.decrypt(""));
			
			iFileWriterobj.append(iPSTFilePath + StatusEventObject$EMLWriterFactory.decrypt("") + iProcessCount);
			iFileWriterobj.flush();
			
			}
		catch (IOException e)
			{
			}
		finally
			{
			aFileLength = 0;
			aLastByte = 0;
			}
		}
	
	/**
	 * Appends without trimming anything; the count is turned into text by string concatenation,
	 * and I/O errors are printed, not rethrown.
	 */
	public void addConversionReport(FileWriter iFileWriterobj, String iPSTFilePath, int iProcessCount)
		{
		
		try
			{
			if (iPSTFilePath.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
				iPSTFilePath = iPSTFilePath.replace(MBOXReaderFactory$BelvoNiaParam.decrypt(""), MBOXReaderFactory$BelvoNiaParam.decrypt(""));
			iFileWriterobj.append(MBOXReaderFactory$BelvoNiaParam.decrypt("") + iPSTFilePath + MBOXReaderFactory$BelvoNiaParam.decrypt("") + iProcessCount);
			iFileWriterobj.flush();
			
			}
		catch (IOException eIOExp)
			{
			
			eIOExp.printStackTrace();
			}
		finally
			{
			}
		}
	
	/**
	 * oPSTFilePath must be non-null, because only IOException is caught. When iFileNames is null,
	 * its substitution is skipped and concatenation writes the text null.
	 */
	public void addLongFilePathName(FileWriter iFWriterObj, String oPSTFilePath, String iFileNames)
		{
		try
			{
			if (oPSTFilePath.contains(EMLWriter$MBOXReaderFactory.decrypt("")))
				oPSTFilePath = oPSTFilePath.replace(EMLWriter$MBOXReaderFactory.decrypt(""), EMLWriter$MBOXReaderFactory.decrypt(""));
			if (iFileNames != null && iFileNames.contains(EMLWriter$MBOXReaderFactory.decrypt("")))
				iFileNames = iFileNames.replace(EMLWriter$MBOXReaderFactory.decrypt(""), EMLWriter$MBOXReaderFactory.decrypt(""));
			
			iFWriterObj.append(EMLWriter$MBOXReaderFactory.decrypt("") + oPSTFilePath + EMLWriter$MBOXReaderFactory.decrypt("") + iFileNames);
			iFWriterObj.flush();
			}
		catch (IOException EIOExpObj)
			{
			}
		finally
			{
			}
		}
	
	}
