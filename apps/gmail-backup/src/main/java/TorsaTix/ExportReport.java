/*
 * Writes report files for a mail export. The create methods make the target directory and file,
 * open a FileWriter on it and write a first line. The add and update methods append later entries
 * through a writer the caller keeps, so the caller owns that writer and must close it. The update
 * methods first trim the file's tail through a RandomAccessFile the caller opens on the same file,
 * then append. Every fixed piece of text comes from a decoder call. Errors are caught rather than
 * thrown, so callers may receive null writers or paths.
 */
package TorsaTix;

import Logger.LogFile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class ExportReport {
	/**
	 * Builds the report file from strPath, a decoded string and strFileName, then writes one
	 * header line. The full seven-field line is written only when Attachments, CC and BCC all
	 * differ from a decoded value while FilePath and ConversionStatus equal one. Otherwise only
	 * EmailFrom and Subject are written. The method returns a list holding the absolute path and
	 * then the writer. After an exception, either entry is whatever had been set by then, possibly
	 * null; a null argument fails inside the try and is caught there.
	 */
	public ArrayList createConversionReport(String strPath,String strFileName,String EmailFrom,String Subject,String Attachments,String CC,String BCC,String FilePath,String ConversionStatus)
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
			dfile =new File(strPath+EMLWriterFactory.Mode.decrypt("")+strFileName);

			if (!dfile.exists()) {
				dfile.createNewFile();
			}
			Report_File_Path=dfile.getAbsolutePath();
			// FileWriter without the append flag truncates the file, so an existing report with
			// this name loses its contents.
			fileWriter = new FileWriter(Report_File_Path);
			if(!Attachments.equals(EMLWriterFactory.Mode.decrypt("")) && !CC.equals(EMLWriterFactory.Mode.decrypt("")) && !BCC.equals(EMLWriterFactory.Mode.decrypt("")) && FilePath.equals(EMLWriterFactory.Mode.decrypt("")) && ConversionStatus.equals(EMLWriterFactory.Mode.decrypt("")))
				fileWriter.append(EmailFrom+EMLWriterFactory.Mode.decrypt("")+Subject+EMLWriterFactory.Mode.decrypt("")+Attachments+EMLWriterFactory.Mode.decrypt("")+CC+EMLWriterFactory.Mode.decrypt("")+BCC+EMLWriterFactory.Mode.decrypt("")+FilePath+EMLWriterFactory.Mode.decrypt("")+ConversionStatus);
			else
				fileWriter.append(EmailFrom+EMLWriterFactory.Mode.decrypt("")+Subject);
			fileWriter.flush();
		}
		catch (Exception e) {
			    e.printStackTrace();
		}
		// The list is built even after a failure, and callers read it by position: index 0 is the
		// path String and index 1 is the FileWriter.
		ArrayList obj=new ArrayList();
		obj.add(Report_File_Path);
		obj.add(fileWriter);
		return obj;
	}
	/**
	 * The writer is opened and the header written only when the file does not exist yet. If the
	 * file is already there, or creation fails, the method returns null, so callers must check
	 * before appending.
	 */
	public FileWriter createLongSubjectReport(String strPath,String strFileName)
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
			dfile =new File(strPath+EMLWriterFactory.Mode.decrypt("")+strFileName);

			if (!dfile.exists()) {
				dfile.createNewFile();
				Report_File_Path=dfile.getAbsolutePath();
				fileWriter = new FileWriter(Report_File_Path);
				fileWriter.append(EMLWriterFactory.Mode.decrypt(""));
				fileWriter.flush();
			}
		}
		catch (Exception e) {
			    e.printStackTrace();
		}
		return fileWriter;
	}
	/**
	 * Uses the same pattern as the long-subject report, but its name joiner and header come from a
	 * different decoder. It returns null whenever the file already existed or creation failed.
	 */
	public FileWriter createLongFilePathReport(String strPath,String strFileName)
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
			    e.printStackTrace();
		}
		return fileWriter;
	}

	/**
	 * Rewrites decoded text in the path and message, then appends one prefixed entry and flushes
	 * it. IOException is swallowed without output. A null writer throws NullPointerException to
	 * the caller, because only IOException is caught.
	 */
	public void addLongFilePathName(FileWriter fileWriter,String strFilePath,String strMessage)
	{
		try {
					if(strFilePath.contains(StatusSendObject.ProgramSettings.decrypt("")))
							strFilePath=strFilePath.replace(StatusSendObject.ProgramSettings.decrypt(""), StatusSendObject.ProgramSettings.decrypt(""));
					if(strFilePath.contains(StatusSendObject.ProgramSettings.decrypt("")))
							strMessage=strMessage.replace(StatusSendObject.ProgramSettings.decrypt(""), StatusSendObject.ProgramSettings.decrypt(""));
					
					fileWriter.append(StatusSendObject.ProgramSettings.decrypt("")+strFilePath+StatusSendObject.ProgramSettings.decrypt("")+strMessage);
					fileWriter.flush();
			}
		catch (IOException e1) {
			
		}
	}
	public void updateConversionReport(FileWriter fileWriter,RandomAccessFile rafFile,String strFilePath,int intStatus,int intBodyLength,int NoOfAtt,int FileSize,double percentage,String message)
	{
		 try {
			    // Cut the file back to just after its second-to-last line break
			    long nextend = rafFile.length() - 1;
			    do {
			        nextend--;
			        rafFile.seek(nextend);
			    } while (rafFile.readByte() != '\n');
			    rafFile.setLength(nextend + 1);

			    // The RandomAccessFile is closed here on success, so each update needs a newly
			    // opened one.
			    rafFile.close();
			    if(strFilePath.contains(IReaderFactory.MailReader.StringDecoder.decrypt("")))
			    	strFilePath=strFilePath.replace(IReaderFactory.MailReader.StringDecoder.decrypt(""), IReaderFactory.MailReader.StringDecoder.decrypt(""));
			    
			    // The full seven-field record is written only when all four numbers exceed -1 and
			    // message differs from the decoded value. For example, NoOfAtt = -1 writes just
			    // the path and status.
			    if(intBodyLength>-1 && NoOfAtt>-1 && FileSize>-1 && percentage>(double)-1 && !message.equals(IReaderFactory.MailReader.StringDecoder.decrypt("")))
			    	fileWriter.append(strFilePath+IReaderFactory.MailReader.StringDecoder.decrypt("")+intStatus+IReaderFactory.MailReader.StringDecoder.decrypt("")+intBodyLength+IReaderFactory.MailReader.StringDecoder.decrypt("")+NoOfAtt+IReaderFactory.MailReader.StringDecoder.decrypt("")+FileSize+IReaderFactory.MailReader.StringDecoder.decrypt("")+percentage+IReaderFactory.MailReader.StringDecoder.decrypt("")+message);
			    else
			    	fileWriter.append(strFilePath+IReaderFactory.MailReader.StringDecoder.decrypt("")+intStatus);
			    fileWriter.flush();
			}
		 catch(IOException ioe){
			 ioe.printStackTrace();
		 }
	}
	/**
	 * Appends without trimming. If TotalSize and FileSize are both at least 0, it writes the
	 * prefix, path, status and both sizes. With TotalSize = -1 it writes only the prefix, path and
	 * status.
	 */
	public void addConversionReport(FileWriter fileWriter,String strFilePath,int intStatus,int TotalSize,int FileSize)
	{
		 try{
			 	if(strFilePath.contains(EMLWriterFactory.Mode.decrypt("")))
		    			strFilePath=strFilePath.replace(EMLWriterFactory.Mode.decrypt(""), EMLWriterFactory.Mode.decrypt(""));
			    if(TotalSize>-1 && FileSize>-1)
			    	fileWriter.append(EMLWriterFactory.Mode.decrypt("")+strFilePath+EMLWriterFactory.Mode.decrypt("")+intStatus+EMLWriterFactory.Mode.decrypt("")+TotalSize+EMLWriterFactory.Mode.decrypt("")+FileSize);
			    else
			    	fileWriter.append(EMLWriterFactory.Mode.decrypt("")+strFilePath+EMLWriterFactory.Mode.decrypt("")+intStatus);
			    fileWriter.flush();
			}
		 catch(IOException ioe){
			 ioe.printStackTrace();
		 }
	}
	
	 /**
	  * Unlike the nine-argument version, this overload always writes all five header fields. On
	  * failure it also prints the exception's cause message, or the exception's own message when
	  * there is no cause.
	  */
	 public ArrayList createConversionReport(String strPath,String strFileName,String EmailFrom,String Subject,String EmailDate,String Email_Size,String Attachments)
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
				dfile =new File(strPath+IReaderFactory.MailReader.StringDecoder.decrypt("")+strFileName);

				if (!dfile.exists()) {
					dfile.createNewFile();
				}
				Report_File_Path=dfile.getAbsolutePath();
				fileWriter = new FileWriter(Report_File_Path);
				fileWriter.append(EmailFrom+IReaderFactory.MailReader.StringDecoder.decrypt("")+Subject+IReaderFactory.MailReader.StringDecoder.decrypt("")+EmailDate+IReaderFactory.MailReader.StringDecoder.decrypt("")+Email_Size+IReaderFactory.MailReader.StringDecoder.decrypt("")+Attachments);
				fileWriter.flush();
			}
			catch (Exception e) {
				    System.out.println(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
				    e.printStackTrace();
			}
			ArrayList obj=new ArrayList();
			obj.add(Report_File_Path);
			obj.add(fileWriter);
			return obj;
		 }
	 /**
	  * Trims the file back one line in the same way as the numeric update. It then rewrites
	  * decoded text in the path and status and always appends all five fields. IOException is both
	  * printed and written to LogFile.
	  */
	 public void updateConversionReport(FileWriter fileWriter,RandomAccessFile rafFile,String strFilePath,String ConversionStatus,int TotalFiles,int SelectedFiles,String SkippedFiles)
		{
			 try {
				    // Cut the file back to just after its second-to-last line break
				    long nextend = rafFile.length() - 1;
				    do {
				        nextend--;
				        rafFile.seek(nextend);
				    } while (rafFile.readByte() != '\n');
				    rafFile.setLength(nextend + 1);

				    rafFile.close();
				    if(strFilePath.contains(IReaderFactory.MailReader.StringDecoder.decrypt("")))
				    	strFilePath=strFilePath.replace(IReaderFactory.MailReader.StringDecoder.decrypt(""), IReaderFactory.MailReader.StringDecoder.decrypt(""));
				    if(ConversionStatus.contains(IReaderFactory.MailReader.StringDecoder.decrypt("")))
				    	ConversionStatus=ConversionStatus.replace(IReaderFactory.MailReader.StringDecoder.decrypt(""), IReaderFactory.MailReader.StringDecoder.decrypt(""));
				    
				    fileWriter.append(strFilePath+IReaderFactory.MailReader.StringDecoder.decrypt("")+ConversionStatus+IReaderFactory.MailReader.StringDecoder.decrypt("")+TotalFiles+IReaderFactory.MailReader.StringDecoder.decrypt("")+SelectedFiles+IReaderFactory.MailReader.StringDecoder.decrypt("")+SkippedFiles);
				    fileWriter.flush();
				}
			 catch(IOException ioe){
				 ioe.printStackTrace();
				 LogFile.writeMsg(this.getClass().getName()+IReaderFactory.MailReader.StringDecoder.decrypt("")+IReaderFactory.MailReader.StringDecoder.decrypt("")+IReaderFactory.MailReader.StringDecoder.decrypt("")+ioe.getMessage());
			 }
		}
	 
	 /**
	  * Appends a prefixed five-field entry without trimming the file. Only the path is rewritten
	  * before writing; the status and SkippedFiles go in as given.
	  */
	 public void addConversionReport(FileWriter fileWriter,String strFilePath,String ConversionStatus,int TotalFiles,int SelectedFiles,String SkippedFiles)
		{
			 try{
				 	if(strFilePath.contains(IEventObject.EMLXWriter.decrypt("")))
			    		 strFilePath=strFilePath.replace(IEventObject.EMLXWriter.decrypt(""), IEventObject.EMLXWriter.decrypt(""));
				   
				    fileWriter.append(IEventObject.EMLXWriter.decrypt("")+strFilePath+IEventObject.EMLXWriter.decrypt("")+ConversionStatus+IEventObject.EMLXWriter.decrypt("")+TotalFiles+IEventObject.EMLXWriter.decrypt("")+SelectedFiles+IEventObject.EMLXWriter.decrypt("")+SkippedFiles);
				    fileWriter.flush();
				}
			 catch(IOException ioe){
				 ioe.printStackTrace();
				 LogFile.writeMsg(this.getClass().getName()+IEventObject.EMLXWriter.decrypt("")+IEventObject.EMLXWriter.decrypt("")+IEventObject.EMLXWriter.decrypt("")+ioe.getMessage());
			 }
		}
}
