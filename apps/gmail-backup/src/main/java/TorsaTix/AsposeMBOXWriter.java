/*
 * Writes mail messages into an MBOXRD file through Aspose's MboxrdStorageWriter. createOutputFile
 * picks a base name and passes it through splitlongFolderPath, which may shorten it, move the
 * output folder and report the rename to the listener. createMBOXFile then opens the writer on the
 * first free file name under the output path. add and addItem cast each event object to Mail,
 * write the Aspose MailMessage held in its extra properties, and report either a Found status or a
 * CSVManager failure record. The output path and listener must be set first, and dispose closes
 * the writer and clears the path.
 */
package TorsaTix;

import CDT_MailExaminerCommon.CreateParam;

import Logger.LogFile;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;

import com.aspose.email.MailMessage;
import com.aspose.email.MboxStorageWriter;
import com.aspose.email.MboxrdStorageWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;

public class AsposeMBOXWriter implements IWriter {
	 
	// Output location of the MBOX file
	private String m_StrOutputFilePath = null;
	// Writer used to write messages into the MBOX file
	private MboxStorageWriter m_MboxrdStorageWriter = null;
	// Listener to notify status events 
	 private IEventListener m_ObjEventListener = null;
	 // object of StatusEventObject 
	 private StatusEventObject m_objStatusEventObject = null;
	 
	 /**
	  * Source file name stored by RaiseOnFileNameChanged and used in rename records;
	  * splitlongFolderPath clears it in its finally block on every call, so it must be set again
	  * before each createOutputFile whose name may need shortening.
	  */
	 private String m_strSourceFilePath = null;
	  /** 
	   * Method to initialize the member variables 
	   * @throws FileNotFoundException
	   * @throws IOException
	   */
	public AsposeMBOXWriter()  throws FileNotFoundException, IOException
	{
		// The status object is made once and reused, so every Found event from add carries the
		// same instance with its status overwritten.
		if (this.m_objStatusEventObject == null)
		{
			this.m_objStatusEventObject = new StatusEventObject();
		} 
	} 
	
	/**
	 * Getter for the member variable m_StrOutputFilePath 
	 * @return String
	 */
	public String getOutputFilePath() {
		return m_StrOutputFilePath;
	} 

	 
	/**
	 * Setter for the member variable m_StrOutputFilePath 
	 */
	public void setOutputFilePath(String outputFilePath) {
		this.m_StrOutputFilePath = outputFilePath;
	} 

	 
	/**
	 * Setter for the member variable m_ObjEventListener 
	 */
	public void setEventListener(IEventListener objEventListener) {
		this.m_ObjEventListener = objEventListener;
	}
	 
	/**
	 * Returns the MailMessage held in the mail's extra properties, or null
	 * @param mailmessage
	 * @return MailMessage
	 */
	private MailMessage convertFrom(Mail mailmessage)
	{
		
		// The extra properties object is cast, not copied, so the caller's Mail and the returned
		// message share it; a value of another type throws ClassCastException, which add and
		// addItem report as a failed mail.
		MailMessage objMailMessage = null;
		
		if ( mailmessage.getExtraMailProperties() != null)
		{
			objMailMessage = (MailMessage) mailmessage.getExtraMailProperties();
		} 
		
		return objMailMessage;
		
	} 

	/**
	 * Method to create the Output MBOX Format File.
	 * @param folderpath
	 */
	private void createMBOXFile(String folderpath) 
	{		
		// The full argument is kept as the name unless splitting it on the decoded separator gives
		// two or more parts; then FilenameUtils.getBaseName keeps only the last segment without
		// its extension, e.g. a/b/Inbox.pst gives Inbox.
		String strPSTfolderpath = folderpath;
		File objFileName = null;
		MboxStorageWriter MboxStorageWriter = null;
		// Numbering starts at 1 and only rises while candidate names already exist, so the first
		// free candidate wins.
		int  FileSequenceNumber = 1;
		try
		{
			String[] strPSTsplitfolderpath=folderpath.split(StatusSendObject.ProgramSettings.decrypt("")); 		
			if (strPSTsplitfolderpath.length >= 2) {
				strPSTfolderpath=FilenameUtils.getBaseName(folderpath);
			}
			
			String strnewfileName = null;
			// The first candidate joins the output path, decoded text, the name and a decoded
			// suffix; the loop below only runs if this file already exists.
			objFileName = new File(m_StrOutputFilePath+StatusSendObject.ProgramSettings.decrypt("")+strPSTfolderpath+StatusSendObject.ProgramSettings.decrypt(""));
			// Append a sequence number until the file name is free
			while (objFileName.exists()) {
				// Each numbered candidate puts the sequence number between decoded pieces, so an
				// existing first file is followed by tries with 1, 2, 3 in turn.
				strnewfileName = m_StrOutputFilePath +strPSTfolderpath+StatusSendObject.ProgramSettings.decrypt("")+FileSequenceNumber+StatusSendObject.ProgramSettings.decrypt("")+StatusSendObject.ProgramSettings.decrypt("");
				FileSequenceNumber++;
				objFileName = new File(strnewfileName);
			} 
			
			strPSTfolderpath=null;
			// If anything above throws, this assignment never happens and the writer keeps its
			// earlier value, null on first use, so later add calls write nothing and return false.
			this.m_MboxrdStorageWriter = new MboxrdStorageWriter(objFileName.getAbsolutePath(),false);
			objFileName = null;
			MboxStorageWriter = null;

			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + e.getMessage());
		} 
	} 

	/** Method to add the IEventObject data into the MBOX Format File. 
	 */
	public boolean add(IEventObject objEventObject)
	{
		// Stays false when the writer or message is null or any failure occurs; true only after a
		// message was written and Found was raised.
		boolean bStatus = false;
		Mail mailObj = null;
		MailMessage mail = null;
		try 
		{
		
			// The object must be a Mail: both failure handlers read its folder path and name.
			mailObj= (Mail) objEventObject;
			mail = this.convertFrom(mailObj); // If MBOX writer is not null and mail message is not null then write the mail in the mbox file  
			if ((m_MboxrdStorageWriter != null) && (mail != null))
			{ 
				m_MboxrdStorageWriter.writeMessage(mail);
				m_objStatusEventObject.setStatus(StatusEventObject.Status.Found);
				m_ObjEventListener.eventRaised(m_objStatusEventObject);
				bStatus = true;
			} 
		}
		catch (Exception e)
		{
			// Instead of a status event, the listener receives a failure record with the reason,
			// folder path and name, a decoded fail status and the subject, or a decoded
			// placeholder when the subject is null or empty.
			CSVManager objcsv = new CSVManager();
			objcsv.setMailFailureReason(e.getMessage());
			objcsv.setFolderPath(mailObj.getFolderPath());
			objcsv.setFolderName(mailObj.getFolderName());
			objcsv.setFailStatus(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
			if(mail != null)
			{
				if (mail.getSubject() != null && !mail.getSubject().isEmpty())
				{
					objcsv.setMailSubject(mail.getSubject());
				}
				else
				{
					objcsv.setMailSubject(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
				}
			}
			// One character is cut from each end that matches the decoded text, e.g. a folder path
			// of length 10 matching at both ends becomes length 9, then 8.
			if(objcsv.getFolderPath().startsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(1, objcsv.getFolderPath().length()));	
			}
			if(objcsv.getFolderPath().endsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(0, objcsv.getFolderPath().length()-1));
			}
			this.m_ObjEventListener.eventRaised(objcsv);
			LogFile.writeMsg(getClass().getName() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + e.getMessage());
			objEventObject = null;
		}
		
		catch(OutOfMemoryError outofmemory)
		{
			objEventObject = null;
			CSVManager objcsv = new CSVManager();
			objcsv.setMailFailureReason(outofmemory.getMessage());
			objcsv.setFolderPath(mailObj.getFolderPath());
			objcsv.setFolderName(mailObj.getFolderName());
			objcsv.setFailStatus(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
			if(mail != null)
			{
				if (mail.getSubject() != null && !mail.getSubject().isEmpty())
				{
					objcsv.setMailSubject(mail.getSubject());
				}
				else
				{
					objcsv.setMailSubject(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
				}
			}
			if(objcsv.getFolderPath().startsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(1, objcsv.getFolderPath().length()));	
			}
			if(objcsv.getFolderPath().endsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(0, objcsv.getFolderPath().length()-1));
			}
			this.m_ObjEventListener.eventRaised(objcsv);

			LogFile.writeMsg(getClass().getName() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + outofmemory.getMessage());
		}
		
		
		finally 
		{
			
			// The message is disposed after both success and failure, so the Mail's extra property
			// must not be used again after add.
			if (mail != null) {
				mail.dispose();
			}
			mail = null;
			mailObj= null;
			objEventObject = null;
		} 
		
		return bStatus;
		
	} 

	/**
	 * Records the failure reason and raises a failed status
	 * @param ex
	 */
	private void failed(Exception ex) 
	{
		// Stores the reason in a static shared field, so later readers of CommonParam see only the
		// last failure.
		CommonParam.f_StrMailFailureReason = ex.getMessage();
		this.m_objStatusEventObject.setStatus(StatusEventObject.Status.Failed);
		this.m_ObjEventListener.eventRaised(m_ObjEventListener);
	} 

	/** 
	 * Disposes the MBOX writer and deletes the output path if it is empty
	 */
	public void dispose()
	{
		// Dispose the mbox writer
		if (this.m_MboxrdStorageWriter != null) 
		{
			// The writer is disposed before the size check so it no longer holds the output open.
			this.m_MboxrdStorageWriter.dispose();
		} 
		
		this.m_MboxrdStorageWriter = null;
		try
		{
			// With a null path the size stays -1 and the delete branch is skipped.
			long filesize = -1;
			if(m_StrOutputFilePath != null)
			{
				// Sizes the output path value itself, which createMBOXFile uses as the folder
				// prefix, not the numbered MBOX file built from it.
				filesize = Files.size(Paths.get(m_StrOutputFilePath));
			}
			if (0 == filesize) 
			{
				File objFile = new File(m_StrOutputFilePath);
				if (objFile.exists()) {
					objFile.delete();
				}
			}
		} 
		catch (IOException e) 
		{
			

		}
		
		// After dispose, setOutputFilePath must be called again before the object is reused.
		m_StrOutputFilePath = null;
		
	}
	
	private boolean checkDiskSpaceAvailable()
	{
		String strClassName = StatusSendObject.ProgramSettings.decrypt("");
		String strMethodName = StatusSendObject.ProgramSettings.decrypt("");
		// Returns true when usable space is zero or below CommonParam.m_LongMailSize, false
		// otherwise, and true if the check throws; e.g. 500 bytes free against a 1000-byte mail
		// gives true, 2000 free gives false.
		boolean bstatus = true;
		File file = null;
		long totalSize = 0;
		
		try
		{
			file = new File(getOutputFilePath());
			totalSize = file.getUsableSpace();
			if(totalSize == 0)
			{
				bstatus = true; // no usable space reported
			}
			else if(totalSize < CommonParam.m_LongMailSize)
			{
				bstatus = true;   // not enough space for the mail
			}
			else
			{
				bstatus = false; // enough space available
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(strClassName + StatusSendObject.ProgramSettings.decrypt("") + strMethodName + StatusSendObject.ProgramSettings.decrypt("") + e.getMessage());
		}
		finally
		{
			file = null;
			totalSize = 0;
			
		}
		return bstatus;
	}
	/**
	 * This and the three folder and item overloads below write nothing and return false; messages
	 * reach the file only through add and addItem.
	 */
	@Override
	public boolean AddFolder(Folder objFolder) 
	{
		return false;
		
	}

	@Override
	public boolean AddFolderItems(Folder folder, CreateParam params[]) {
		return false;
		
	}

	@Override
	public boolean AddFolderItems(Folder folder, GenericMessageItem[] items) {
		return false;
		
	}

	@Override
	public boolean AddItem(Folder folder, CreateParams params){
		return false;
		
	}

	/**
	 * The RaiseOn callbacks have empty bodies except RaiseOnFileNameChanged, which only records
	 * the source name.
	 */
	@Override
	public void RaiseOnExportDriveFull() {
		
	}

	@Override
	public void RaiseOnExportFailure(ItemInfo info) {
		
	}

	@Override
	public void RaiseOnExportSuccess(ItemInfo info) {
		
	}

	@Override
	public void RaiseOnFileNameChanged(ExportFileInfo fileObj) {
		try
		{
			// A null fileObj throws here and is logged, leaving the previous source name in place.
			m_strSourceFilePath = fileObj.OriginalFileName;
			fileObj = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("") + e.getMessage());

		}
		
	}

	/**
	 * Release does nothing; dispose performs the cleanup.
	 */
	@Override
	public void Release() {
		
	}

	@Override
	public void createOutputFile(String strPSTFilePath) {
		String filepath = strPSTFilePath;
			// The argument must not be null; when it equals the decoded marker, the base name of a
			// non-empty output path is used instead.
			if(strPSTFilePath.equals(IEventObject.EMLXWriter.decode("")))
			{
				if(this.getOutputFilePath() != null && !this.getOutputFilePath().isEmpty())
				{
					filepath = FilenameUtils.getBaseName(this.getOutputFilePath());
				}
			}
			else
				filepath = strPSTFilePath;
			
			// Shortening can change the output path as a side effect, so it must run before
			// createMBOXFile builds the file name from that path.
			filepath = splitlongFolderPath(filepath);
			createMBOXFile(filepath);
	}



	/**
	 * Shortens an overlong file name and reports the changed name.
	 */
	private String splitlongFolderPath(String filepath) 
	{
		File file = null;
		String strNewfilepath = null;
		String strPSTFile = null;		
		CSVManager objcsv = null;
		byte[] byteArray = null;
		String strMBOXFilePath = null;
		int strPSTFilePathlength = 0;
		byte[] bPSTFilePath = null;

		try {

			// Length is counted in bytes of the platform default charset for the whole candidate
			// path, not in characters.
			strPSTFilePathlength = (this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + filepath + IReaderFactory.MailReader.StringDecoderMailReader.decode("")).getBytes().length;
			// From 1020 bytes on, a rename record is always raised and the output moves to the
			// CDTPL folder; the name itself is cut only if it reaches 250 bytes.
			if (strPSTFilePathlength >= 1020) {

				strMBOXFilePath = null;
				strMBOXFilePath = filepath;
				bPSTFilePath = strMBOXFilePath.getBytes();
				if (bPSTFilePath.length >= 250) {

					// Keeps the first 250 bytes decoded as UTF-8, e.g. a 300-byte name becomes 250
					// bytes; a multibyte character split at the cut turns into a replacement
					// character.
					byteArray = Arrays.copyOfRange(bPSTFilePath, 0, 250);
					strNewfilepath = new String(byteArray, StandardCharsets.UTF_8);
					
					// If RaiseOnFileNameChanged has not set the source name, this throws, the
					// error is logged, and the name is returned unshortened.
					if(m_strSourceFilePath.endsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode("")))
					{
						m_strSourceFilePath = m_strSourceFilePath.substring(0, m_strSourceFilePath.length()-1);
					}
					
					objcsv = new CSVManager();
					objcsv.setOriginalFileName(m_strSourceFilePath+IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					objcsv.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					objcsv.setFailStatus(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					
					// When the output path contains the decoded text, the new path is the CDTPL
					// folder plus the name; otherwise the CDTPL folder itself becomes the output
					// path and is created if missing.
					if (this.getOutputFilePath().contains(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
					{
						this.setOutputFilePath(CommonParam.m_StrCDTPLFolderPath + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					} 
					else 
					{
						strPSTFile = CommonParam.m_StrCDTPLFolderPath;
						file = new File(strPSTFile);
						if (!file.exists()) 
						{
							file.mkdirs();
						}
						this.setOutputFilePath(strPSTFile);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					}
					filepath = strNewfilepath;
				}
				else
				{
					objcsv = new CSVManager();
					objcsv.setOriginalFileName(m_strSourceFilePath+IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					objcsv.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					objcsv.setFailStatus(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					
					if (this.getOutputFilePath().contains(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
					{
						this.setOutputFilePath(CommonParam.m_StrCDTPLFolderPath + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + filepath);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + filepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					} 
					else 
					{
						strPSTFile = CommonParam.m_StrCDTPLFolderPath;
						file = new File(strPSTFile);
						if (!file.exists()) 
						{
							file.mkdirs();
						}
						this.setOutputFilePath(strPSTFile);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + filepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					}				
				}	
				// One rename record per overlong path, whether or not the name was cut.
				m_ObjEventListener.eventRaised(objcsv);
			}
			else
			{
				// Below 1020 bytes, only names of 250 bytes or more are cut and reported; shorter
				// names come back unchanged with no event.
				strMBOXFilePath = null;
				strMBOXFilePath = filepath;
				bPSTFilePath = strMBOXFilePath.getBytes();
				if (bPSTFilePath.length >= 250) 
				{
					byteArray = Arrays.copyOfRange(bPSTFilePath, 0, 250);
					strNewfilepath = new String(byteArray, StandardCharsets.UTF_8);
					if(m_strSourceFilePath.endsWith(IReaderFactory.MailReader.StringDecoderMailReader.decode("")))
					{
						m_strSourceFilePath = m_strSourceFilePath.substring(0, m_strSourceFilePath.length()-1);
					}
					objcsv = new CSVManager();
					objcsv.setOriginalFileName(m_strSourceFilePath+IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					objcsv.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					objcsv.setFailStatus(IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					
					if (this.getOutputFilePath().contains(IReaderFactory.MailReader.StringDecoderMailReader.decode(""))) 
					{
						this.setOutputFilePath(CommonParam.m_StrCDTPLFolderPath + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					} 
					else 
					{
						strPSTFile = CommonParam.m_StrCDTPLFolderPath;
						file = new File(strPSTFile);
						if (!file.exists()) 
						{
							file.mkdirs();
						}
						this.setOutputFilePath(strPSTFile);
						objcsv.setChangeFileName(this.getOutputFilePath() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + strNewfilepath + IReaderFactory.MailReader.StringDecoderMailReader.decode(""));
					}
					filepath = strNewfilepath;
					m_ObjEventListener.eventRaised(objcsv);
					
				}
			}
		} 
		catch (Exception e) 
		{			
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + IReaderFactory.MailReader.StringDecoderMailReader.decode("") + e.getMessage());
		}
		finally
		{
			strNewfilepath = null;
			strPSTFile=null;
			file = null;
			objcsv = null;
			byteArray  = null;
			// Cleared on every call, success or failure, so each source name serves a single
			// output file.
			m_strSourceFilePath = null;
		}
		// The argument is returned unchanged unless a cut branch reached its reassignment before
		// any exception.
		return filepath;
	}
	
	@Override
	public void getExistingStorage(String path) {
		
		
	}

	/**
	 * Same flow as add but returns nothing, and on success raises the Found enum value itself
	 * instead of the shared status object.
	 */
	@Override
	public void addItem(Object objEventObject) 
	{
		Mail mailObj = null;
		MailMessage mail = null; 
		try 
		{
			mailObj = (Mail) objEventObject; 
			mail = this.convertFrom(mailObj); // If MBOX writer is not null and mail message is not null then write the mail in the mbox file  
			if ((m_MboxrdStorageWriter!= null) && (mail != null))
			{ 
				m_MboxrdStorageWriter.writeMessage(mail);
				m_ObjEventListener.eventRaised(StatusEventObject.Status.Found);
			} 
		}
		catch (Exception e)
		{
			CSVManager objcsv = new CSVManager();
			objcsv.setMailFailureReason(e.getMessage());
			objcsv.setFolderPath(mailObj.getFolderPath());
			objcsv.setFolderName(mailObj.getFolderName());
			
			// Failure records here use strings decoded through StatusSendObject rather than the
			// reader factory decoder used in add.
			objcsv.setFailStatus(StatusSendObject.ProgramSettings.decrypt(""));
			if(mail != null)
			{
				if (mail.getSubject() != null && !mail.getSubject().isEmpty())
				{
					objcsv.setMailSubject(mail.getSubject());
				}
				else
				{
					objcsv.setMailSubject(StatusSendObject.ProgramSettings.decrypt(""));
				}
			}
			
			if(objcsv.getFolderPath().startsWith(StatusSendObject.ProgramSettings.decrypt(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(1, objcsv.getFolderPath().length()));	
			}
			if(objcsv.getFolderPath().endsWith(StatusSendObject.ProgramSettings.decrypt(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(0, objcsv.getFolderPath().length()-1));
			}
			this.m_ObjEventListener.eventRaised(objcsv);
			
			
			LogFile.writeMsg(getClass().getName() + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + e.getMessage());
			objEventObject = null;
		}
		catch(OutOfMemoryError outofmemory)
		{
			objEventObject = null;
			CSVManager objcsv = new CSVManager();
			objcsv.setMailFailureReason(outofmemory.getMessage());
			objcsv.setFolderPath(mailObj.getFolderPath());
			objcsv.setFolderName(mailObj.getFolderName());
			objcsv.setFailStatus(StatusSendObject.ProgramSettings.decrypt(""));
			if(mail != null)
			{
				if (mail.getSubject() != null && !mail.getSubject().isEmpty())
				{
					objcsv.setMailSubject(mail.getSubject());
				}
				else
				{
					objcsv.setMailSubject(StatusSendObject.ProgramSettings.decrypt(""));
				}
			}
		
			if(objcsv.getFolderPath().startsWith(StatusSendObject.ProgramSettings.decrypt(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(1, objcsv.getFolderPath().length()));	
			}
			if(objcsv.getFolderPath().endsWith(StatusSendObject.ProgramSettings.decrypt(""))) 
			{
				objcsv.setFolderPath(objcsv.getFolderPath().substring(0, objcsv.getFolderPath().length()-1));
			}
			
			this.m_ObjEventListener.eventRaised(objcsv);
			LogFile.writeMsg(getClass().getName() + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("") + outofmemory.getMessage());

		}
		finally 
		{
			// The message is disposed whether or not it was written, with the same ownership rule
			// as add.
			if (mail != null) 
				mail.dispose();
			mail = null;
			mailObj= null;
		}
	}

}
