/*
 * Coordinates one mailbox export by acting as the event listener for both the mail reader and the
 * chosen writer, and dispatching each incoming event by its exact runtime class. Download details
 * start a scan, folders create output directories or files, mails pass an optional date filter
 * before going to the writer, CSVManager entries feed the failure and long-path reports, and
 * Status values update the conversion report and are forwarded to the UI listener as
 * StatusSendObject instances. The root folder, the current destination directory and the mail and
 * fail counters are shared by these handlers, together with static fields of CommonParam and
 * MailReader. Callers set the source and destination and the event listener, then call
 * getReaderWriter and getWriter, and only then call convert.
 */
package Controller;

import Logger.LogFile;

import MelnoVan.MSGWriterFactory;

import BelvoNia.PSTWriterFactory;

import TelroRen.Mail;

import TorsaTix.CSVManager;
import TorsaTix.CommonParam;
import TorsaTix.DownloadDetails;
import TorsaTix.EMLWriterFactory;
import TorsaTix.EMLXWriterFactory;
import TorsaTix.ExportFileInfo;
import TorsaTix.ExportReport;
import TorsaTix.FailureReport;
import TorsaTix.IEventListener;
import TorsaTix.IReader;
import TorsaTix.IWriter;
import TorsaTix.MBOXWriterFactory;
import TorsaTix.MailReader;
import TorsaTix.MailReaderFactory;
import TorsaTix.StatusEventObject.Status;
import TorsaTix.StatusSendObject;
import TorsaTix.StatusSendObject.StatusType;
import TelroRen.Folder;

import View.ConfigKeyConstants;
import View.ExportManager;
import View.HomeWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is the "controller" class, the middle-man between the front end and the
 * model or the service layer for the export action.
 * 
 */
public class Converter implements IEventListener {
 
	/**
	 * Source handed to the reader in convert; it is also the source column of the conversion
	 * report and the prefix of each failure-report location.
	 */
	private String sourceFile; /** Source file **/
	private String destinationFile; /** Destination file **/
	/**
	 * Null until createUserNameFolder makes the per-account folder; after that it is the base for
	 * per-folder directories, for the report folder and for the PST writer's path.
	 */
	private String m_strDestRootPath = null;
	/**
	 * Receives the StatusSendObject values and Status.Completed; the forwarding calls have no null
	 * check, so a missing listener makes them throw, and the surrounding catch blocks print and
	 * log the exception.
	 */
	private IEventListener _eventListener = null;
	FileWriter m_ObjFileWriter = null;/** File writer object **/
	/**
	 * Raised once per Status.Found event; checkDemoLimit, the UI and the conversion report all
	 * read this value.
	 */
	public int m_intMailCount = 0; /** Total mail count loaded from source file **/
	/**
	 * Raised once for each CSVManager event whose fail status matches the failure case.
	 */
	public int m_intFailCount = 0;/** Total fail items count **/
	int processors = Runtime.getRuntime().availableProcessors();/** return the number of avaialble cores **/

	public boolean isFileDirectory;
	/**
	 * Compared with equals in folderFoundEvent and convertSysMail, so it must be set before folder
	 * or mail events arrive.
	 */
	public String m_StrExportFileType;
	public String m_StrImportFileType;
	public IWriter m_objWriter = null;/** @reference IWriter instance **/
	public IReader m_objReader = null;/** @reference IReader instance **/
	public boolean m_boolIsDateFilterCheck;
	/**
	 * Must be assigned before a LogOut status or a first-level folder event arrives, since both
	 * handlers call methods on it.
	 */
	public HomeWindow m_objHomeView;

	private String f_StrFailureReportName;
	private String f_StrExportReportFolderName;
	private String f_StrLongPathReport;
	/**
	 * Holds the last non-null writer returned for the long-path report, so later entries still
	 * have a target when that call returns null.
	 */
	private FileWriter m_ObjLongSubjectWriter;

	public void setView(HomeWindow m_objMainView) {

	}

	public boolean getIsFileDirectory() {
		return isFileDirectory;
	}

	public void setFileDirectory(boolean isDirectory) {

		isFileDirectory = isDirectory;
	}

	public IEventListener getEventListener() {

		return _eventListener;
	}

	/**
	 * Sets event listener to events raised from Reader and Writer instance.
	 * 
	 * @param listener
	 */
	public void setEventListener(IEventListener listener) {

		_eventListener = listener;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public String getDestinationFile() {
		return destinationFile;
	}

	public void setDestinationFile(String destinationFile) {
		this.destinationFile = destinationFile;
	}

	/**
	 * Copies the report file and folder names from ConfigKeyConstants; if reading them throws, the
	 * exception is printed and the three names stay null.
	 */
	public Converter() {

		try {
			ConfigKeyConstants config = new ConfigKeyConstants();         
			this.f_StrFailureReportName =config.FailureReportName;
			this.f_StrExportReportFolderName =config.exportReportFolderName;
			this.f_StrLongPathReport = config.LongPathReport;

		} catch (Exception ex) {
            ex.printStackTrace(); 
		}
	}
	
	/**
	 * gets specific IReader instance based on source file type
	 * @throws FileNotFoundException
	 */
	public void getReaderWriter() throws FileNotFoundException {		
		// Despite the name, only the reader is set up here; the writer comes from getWriter.
		// Registering this instance means every reader event comes back through eventRaised.
		m_objReader = getReader();
		m_objReader.setEventListener(this);
	}
	
	/**
	 * gets instance of specific source file reader from the factory
	 * @return IReader m_objReader - IReader instance based on source file type
	 */
	private IReader getReader() {
		// A MailReader is built from the source file only when the import type matches; otherwise
		// the field keeps whatever it held before and that value is returned.
		String StrClassName = SplashController$SplashController.q("");
		String StrMethodName = SplashController$SplashController.q("");

		m_StrImportFileType = SplashController$SplashController.q("");
		// A factory failure is printed and logged, and the field is still returned to the caller.
		try {
			if (m_StrImportFileType.equals(SplashController$SplashController.q(""))) {

				m_objReader = new MailReaderFactory().CreateInstance(getSourceFile());
			}
		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(StrClassName + SplashController$SplashController.q("") + StrMethodName + SplashController$SplashController.q("")+ ex.getMessage());
		}

		return m_objReader;
	}
	
	/**
	 * gets instance of specific output file writer from writer factory
	 * @param m_FileType - destination file type
	 * @return IWriter m_objWriter - IWriter instance of specific file type
	 */
	public IWriter getWriter(String m_FileType) {
		// Picks a writer factory by exact string match on the requested type and tries the
		// branches in order; when none matches, m_objWriter keeps its previous value.
		String StrClassName = this.getClass().getName();
		String StrMethodName = SplashController$SplashController.q("");
		try {

			if (m_FileType.equals(SplashController$SplashController.q(""))) {
				// The PST writer is given the account root path rather than the destination file,
				// so it depends on createUserNameFolder having run; PSTWriterFactory returns null
				// if the writer cannot be opened.
				m_objWriter = new PSTWriterFactory().CreateInstance(m_strDestRootPath);
			} else if (m_FileType.equals(SplashController$SplashController.q(""))) {
				m_objWriter = new EMLWriterFactory().CreateInstance(getDestinationFile());
			} else if (m_FileType.equals(SplashController$SplashController.q(""))) {
				m_objWriter = new MSGWriterFactory().CreateInstance(getDestinationFile());
			} else if (m_FileType.equals(SplashController$SplashController.q(""))) {
				m_objWriter = new MBOXWriterFactory().CreateInstance(getDestinationFile());
			} else if (m_FileType.equals(SplashController$SplashController.q(""))) {
				m_objWriter = new EMLXWriterFactory().CreateInstance(getDestinationFile());
			}

		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(StrClassName + SplashController$SplashController.q("") + StrMethodName + SplashController$SplashController.q("")+ ex.getMessage());
		}
		// Registering this instance sends the writer's events back through eventRaised, the same
		// way as the reader's.
		m_objWriter.setEventListener(this);
		return m_objWriter;
	}

	@Override	
	/**
	 * receives events raised by source file reader and output file writer, and
	 * processes in its own way.
	 * 
	 */
	public void eventRaised(Object event) {
		// Each check compares classes with ==, so a subclass of these types matches none of them;
		// the checks are independent and not chained with else.
		String StrClassName = this.getClass().getName();
		String StrMethodName = SplashController$SplashController.q("");

		try {

			// The download details become the reader's parameters before scanning begins, so the
			// scan uses the account they describe.
			if (event.getClass() == DownloadDetails.class) {
				this.m_objReader.setReaderParam(event);
				this.m_objReader.scan();
			}
			if (event.getClass() == Mail.class) {
				this.convertSysMail(event);
			}
			if (event.getClass() == Folder.class) {
				folderFoundEvent(event);
			}
			// The three fail-status checks are independent: one entry can add a long-path row,
			// count as a failure and write a failure row, or send a Full status to the UI.
			if (event.getClass() == CSVManager.class) {
				CSVManager m_ObjLog = (CSVManager) event;
				if(m_ObjLog.getFailStatus().equals(SplashController$SplashController.q("")))
				{
					this.createLongFilePathReport(m_ObjLog.getOriginalFileName(),m_ObjLog.getChangeFileName());

				}
				if (m_ObjLog.getFailStatus().equals(SplashController$SplashController.q("")))
				{
					// The count is raised before the report is written, and createFailureReport
					// catches its own exceptions, so a failure is counted even when its report row
					// cannot be written.
					this.m_intFailCount ++;
					this.createFailureReport(m_ObjLog);
				}
				if (m_ObjLog.getFailStatus().equals(SplashController$SplashController.q("")))
				{
					LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") + SplashController$SplashController.q("") 
							+ SplashController$SplashController.q("")  + SplashController$SplashController.q(""));	
					StatusSendObject objSendObj = new StatusSendObject();
					objSendObj.setStatusName(StatusType.Full);
					getEventListener().eventRaised(objSendObj);					
					
				}
			}
			
			if (event.getClass() == Status.class) {
				
				Status reaserchStatus = (Status) event;
								
				// TimeOutException and ThrottlingException go to the else branch below; every
				// other status is handled by name here.
				if (!(reaserchStatus.name().equals(Status.TimeOutException.toString())) && 
						(!(reaserchStatus.name().equals(Status.ThrottlingException.toString())))) {
					if (reaserchStatus.name().equals(Status.Start.toString())) {
						// DemoCheck is sent only while no mail has been counted, so only a Start
						// before the first Found triggers it; every Start still appends an
						// InProgress row.
						if (m_intMailCount == 0) {						
							sendDemoEventToUI();	
						}
						this.addConversionReport(sourceFile, this.m_strDestRootPath, this.m_intMailCount,
								this.m_intFailCount, Status.InProgress.name().toString());
					} else if (reaserchStatus.name().equals(Status.Found.toString())) {
						// The count is raised before the report update and the UI message, so
						// after the third Found both show 3.
						m_intMailCount++;
						this.updateConversionReport(CommonParam.m_StrconversionReportFileName, sourceFile,
								m_strDestRootPath, m_intMailCount, m_intFailCount, Status.InProgress.name().toString());
						
						sendEventToUI();						
					} else if (reaserchStatus.name().equals(Status.Completed.toString())) {
						
						// The report row is closed as Completed and forwarded first; then the
						// reader thread is stopped if it is still alive and its objects are
						// disposed. The cast needs the reader to be a MailReader, and a
						// ClassCastException falls to the outer catch.
						this.updateConversionReport(CommonParam.m_StrconversionReportFileName, sourceFile,
								m_strDestRootPath, m_intMailCount, m_intFailCount,  Status.Completed.name().toString());							
						getEventListener().eventRaised(Status.Completed);						 
						MailReader mailReader = (MailReader) m_objReader;
						if(mailReader.startThread!=null)
						{
						if(mailReader.startThread.isAlive())
						{
							mailReader.startThread.stop(); 		
						}
						}														
						mailReader.disposeAllObject();
						// Clears MailReader's static folder list, which is shared by every
						// MailReader instance.
						MailReader.folders= null;		
					
					} else if (reaserchStatus.name().equals(Status.Failed.toString())) {

						// received failed event while loading
					} else if (reaserchStatus.name().equals(Status.Stopped.toString())) {
						
						m_objReader.stopProcess();
						
					} else if (reaserchStatus.name().equals(Status.LogOut.toString())) {
						// On logout the thread is stopped, a Stopped row is written and the reader
						// is disposed only while its thread is alive; logoutCall runs in every
						// case, even with no reader.
						if(m_objReader!=null)
						{
							LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") + SplashController$SplashController.q("") 
								+ SplashController$SplashController.q("")  + SplashController$SplashController.q(""));
							MailReader mailReader = (MailReader) m_objReader;
							
							if(mailReader.startThread!=null)
							{
							
							if(mailReader.startThread.isAlive())
								{
								mailReader.startThread.stop();
								this.updateConversionReport(CommonParam.m_StrconversionReportFileName, sourceFile,
										m_strDestRootPath, m_intMailCount, m_intFailCount,  Status.Stopped.name().toString());
								mailReader.disposeAllObject();
								}
							}
							MailReader.folders= null;		
							
						
						}
						m_objHomeView.logoutCall();
					} else if (reaserchStatus.name().equals(Status.Connected.toString())) {
					
						// Connection changes are turned into StatusSendObject messages for the
						// listener, in the same way for both directions.
						StatusSendObject objSendObj = new StatusSendObject();
						objSendObj.setStatusName(StatusType.Connected);
						objSendObj.setStatusValue(SplashController$SplashController.q(""));
						getEventListener().eventRaised(objSendObj);

					} else if (reaserchStatus.name().equals(Status.DisConnected.toString())) {
						
						StatusSendObject	objSendObj = new StatusSendObject();
						objSendObj.setStatusName(StatusType.DisConnected);
						objSendObj.setStatusValue(SplashController$SplashController.q(""));
						getEventListener().eventRaised(objSendObj);
						
					}

				} else {
					
					// For a timeout or throttling status the reader is disposed only while its
					// thread is alive and the thread is not stopped; a Stopped row is written
					// whenever a reader exists.
					if(m_objReader!=null)
					{
						LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") + SplashController$SplashController.q("") 
								+ SplashController$SplashController.q("")  + SplashController$SplashController.q(""));	
						MailReader mailReader = (MailReader) m_objReader;						
						
						if(mailReader.startThread!=null) {
							if(mailReader.startThread.isAlive()) {													
								mailReader.disposeAllObject();
								
							}
						}
						
						MailReader.folders= null;
						
					
						this.updateConversionReport(CommonParam.m_StrconversionReportFileName, sourceFile,
								m_strDestRootPath, m_intMailCount, m_intFailCount,  Status.Stopped.name().toString());
						
					}
					
					// The string passed here decides whether sendExceptionEventToUI reports
					// Throttling or a general Exception.
					if (reaserchStatus.name().equals(Status.ThrottlingException.toString())) {
						this.sendExceptionEventToUI(SplashController$SplashController.q(""));						
					} else {
						this.sendExceptionEventToUI(SplashController$SplashController.q(""));					
					}
				
				}

			}

		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(StrClassName + SplashController$SplashController.q("") + StrMethodName + SplashController$SplashController.q("")+ ex.getMessage());
		}
	}

	/**
	 * sends specific event to UI based on exception status received from
	 * SourceFileReader
	 * @param strExceptionStatus - exception status occurred in reader 
	 */
	private void sendExceptionEventToUI(String strExceptionStatus) {
		try {

				StatusSendObject objStatus = new StatusSendObject();
				// Only the matching status string maps to Throttling; any other value, including
				// an unknown one, maps to Exception.
				if (strExceptionStatus.equals(SplashController$SplashController.q(""))) {
					objStatus.setStatusName(StatusType.Throttling);
				} else {
					objStatus.setStatusName(StatusType.Exception);

				}
				getEventListener().eventRaised(objStatus);

		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") + SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") + ex.getMessage());
		}
	}
	
	/**
	 * sends specific event to UI when exception status is demo user
	 */
	private void sendDemoEventToUI()
	{
		try 
		{				
				StatusSendObject objStatus = new StatusSendObject();		
				objStatus.setStatusName(StatusType.DemoCheck);				
				getEventListener().eventRaised(objStatus);
				
		} 
		catch (Exception ex) 
		{
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") + SplashController$SplashController.q("") + 
                    SplashController$SplashController.q("") + ex.getMessage());
		}
	}
   /**
    * Adds an entry to the long file path report
    * @param strSubject - original file name
    * @param newfilename - changed file name
    */
   public void createLongFilePathReport(String strSubject,String newfilename)	
	{
		try
		{
			// A new ExportReport is made for each entry; the report sits in the export report
			// folder under the account root path.
			ExportReport m_objExportReport = new ExportReport();
			
			FileWriter objFileWriter = m_objExportReport.createLongFilePathReport(m_strDestRootPath + SplashController$SplashController.q("") +  
					this.f_StrExportReportFolderName , this.f_StrLongPathReport);
		
			// A null result keeps the earlier writer, so the entry is appended to the report
			// opened by an earlier call.
			if (objFileWriter != null) 
			{
				m_ObjLongSubjectWriter = objFileWriter;
			}
			m_objExportReport.addLongFilePathName(m_ObjLongSubjectWriter,strSubject,newfilename);
		}
		catch (Exception ex) 
		{
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().getName() +SplashController$SplashController.q("")+SplashController$SplashController.q("")+ SplashController$SplashController.q("") + ex.getMessage());
		}
	}
	
	   /**
	    * Create a failure report for failed items
	    * @param CsvManager - object of CsvManager
	    */
	private void createFailureReport(CSVManager CsvManager) {

		try {
			FailureReport m_objExportReport = new FailureReport();			

			FileWriter objFileWriter = m_objExportReport.createFailureReport(m_strDestRootPath + SplashController$SplashController.q("") + 
					this.f_StrExportReportFolderName , this.f_StrFailureReportName);
			
			if (objFileWriter != null) {
				// The writer is kept in the static CommonParam.failureWriter, so a null result on
				// later calls reuses the report opened earlier.
				CommonParam.failureWriter = objFileWriter;
			}
			// A row is written only when both subject and reason are present; the shared reason
			// field is then cleared so the next failure starts without it. Errors here are printed
			// but not logged.
			if (CsvManager.getMailSubject() != null && CsvManager.getMailFailureReason() != null) 
			{
				m_objExportReport.addFailureReport(CommonParam.failureWriter, sourceFile + SplashController$SplashController.q("") + CsvManager.getFolderName(), CsvManager.getMailSubject(),
						CsvManager.getMailFailureReason());
				CommonParam.f_StrMailFailureReason = null;	
			}

		} catch (Exception ex) {
            ex.printStackTrace();
		}
	}

	  /**
	    * adds the status values of the current conversion to the conversion report
	    * @param fileName - source file
	    * @param srcFolder - destination root path
	    * @param mailCount - number of mails found
	    * @param failcount - number of failed items
	    * @param strStatus - status value
	    */
	public void addConversionReport(String fileName, String srcFolder, int mailCount, int failcount,
			String strStatus) {

		try {
			ExportReport m_objExportReport = new ExportReport();
			// Writes to the shared CommonParam.m_ObjFileWriter, which this class never opens, so
			// it must already be open before a Start status arrives.
			m_objExportReport.addConversionReport(CommonParam.m_ObjFileWriter, fileName, srcFolder, mailCount, failcount,
					strStatus);

		} catch (Exception ex) {
            ex.printStackTrace(); 
            LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") + SplashController$SplashController.q("") + SplashController$SplashController.q("") +  
					ex.getMessage()); 
		}
	}

	private void folderFoundEvent(Object event) {
		try {
			Folder m_folder = (Folder) event;
			// A first-level folder is the account folder and only creates the per-account root,
			// and only when the download status matches; deeper folders produce output locations.
			if (m_folder.getFolderLevel() == 1) {
				if (CommonParam.m_DownloadStatus.equals(SplashController$SplashController.q(""))) {
					createUserNameFolder(m_folder);
					LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") +  SplashController$SplashController.q("") + 
							SplashController$SplashController.q("") + SplashController$SplashController.q(""));
				}

			} else {
				// All export types but one get a directory per folder; for the matched type the
				// writer opens one output file per folder name instead, and the UI is told the
				// folder name.
				if (!m_StrExportFileType.equals(SplashController$SplashController.q(""))) {
					createFolders(m_folder);
				} else {
					
					m_objWriter.createOutputFile(m_folder.getFolderName());
					StatusSendObject	objSendObj = new StatusSendObject();
					objSendObj.setStatusName(StatusType.FolderName);
					objSendObj.setStatusValue(m_folder.getFolderName());
					getEventListener().eventRaised(objSendObj);
					LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") + SplashController$SplashController.q("") +
							SplashController$SplashController.q("") +  SplashController$SplashController.q(""));
					
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") +SplashController$SplashController.q("") + 
                    SplashController$SplashController.q("") + e.getMessage());

		}

	}

	private void createFolders(Folder sysFolder) {
		StatusSendObject	objSendObj = null;
		File file = null;
		int i = 1;
		try {
			
				// The UI is told the folder name before the directory is created, so it shows even
				// if creation fails.
				objSendObj = new StatusSendObject();
				objSendObj.setStatusName(StatusType.FolderName);
				objSendObj.setStatusValue(sysFolder.getFolderName());
				
				getEventListener().eventRaised(objSendObj);
				file = new File(m_strDestRootPath + SplashController$SplashController.q("") + sysFolder.getFolderName());
				// Numbered names are tried only when the base path exists and the download status
				// matches; i starts at 1, so if the base and the 1 variant exist the 2 variant is
				// created. Otherwise mkdirs is called on the base path, and an existing directory
				// is reused.
				if (file.exists() && CommonParam.m_DownloadStatus.equals(SplashController$SplashController.q(""))) {
					while (true) {
						if (!file.exists()) {
							file.mkdirs(); 
							break;
						} else {

							file = new File(m_strDestRootPath + SplashController$SplashController.q("") + 
									sysFolder.getFolderName() + SplashController$SplashController.q("") + i + SplashController$SplashController.q(""));
							i++;
						}
					}

				} else {
					file.mkdirs();
				}
				// Later mails are written here, because convertSysMail hands this path to the
				// writer; a folder's event must therefore come before its mails.
				setDestinationFile(file.getAbsolutePath());			
		} catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() +SplashController$SplashController.q("") +SplashController$SplashController.q("") + 
                    SplashController$SplashController.q("")  + e.getMessage());
		}

	}

	
	private void createUserNameFolder(Folder sysFolder) {
		File file = null;
		int i = 1;
		try {
			// Unlike createFolders, numbered names are tried whenever the name is taken, with no
			// status check, so each run gets a new account folder under the destination.
			file = new File(getDestinationFile() + SplashController$SplashController.q("") + sysFolder.getFolderName());
			while (true) {
				if (!file.exists()) {
					file.mkdirs();
					// The only place the account root is set; the CSV report is then created there
					// using four values read from the home view's config file.
					m_strDestRootPath = file.getAbsolutePath();
					CommonParam.m_StrCDTPLFolderPath = m_strDestRootPath + SplashController$SplashController.q("") + SplashController$SplashController.q("");
			
					new ExportManager().createCSVReport(m_strDestRootPath, m_objHomeView.readConfingFile(SplashController$SplashController.q("")),
							m_objHomeView.readConfingFile(SplashController$SplashController.q("")),
							m_objHomeView.readConfingFile(SplashController$SplashController.q("")),
							m_objHomeView.readConfingFile(SplashController$SplashController.q("")), SplashController$SplashController.q(""));
					
					break;
				} else {
					file = new File(getDestinationFile() + SplashController$SplashController.q("")+ sysFolder.getFolderName() + 
							SplashController$SplashController.q("") + i + SplashController$SplashController.q(""));
					i++;
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() +SplashController$SplashController.q("")+SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") + e.getMessage());
		}
	}

	/**
	 * Each mail first points the writer at the current folder's directory. If it is the first mail
	 * found and the upper-cased export type matches, the writer opens an output file named after
	 * the mail's output folder; the unbraced outer if covers only that inner if.
	 */
	private void convertSysMail(Object event) {

		
		try {
			Mail m_ObjMail = (Mail) event;

			LogFile.writeMsg(this.getClass().getName() +SplashController$SplashController.q("")+SplashController$SplashController.q("")+
					SplashController$SplashController.q("") + m_ObjMail.getSubject());			
			m_objWriter.setOutputFilePath(getDestinationFile());
			
			if (m_ObjMail.isFirstMailFound)
				if (m_StrExportFileType.toUpperCase().equals(SplashController$SplashController.q(""))) {
					m_objWriter.createOutputFile(m_ObjMail.m_StrOutputFolderName);
					
				}

			// The first test adds mails strictly between the bounds; the else adds mails lying
			// exactly on a bound, because not after and not before means from is at most the date
			// and the date is at most to. Together the range is inclusive at both ends.
			if (CommonParam.m_boolIsDateFilterCheck) {
				// The sent date is formatted and parsed back with one pattern, so it keeps only
				// the fields that pattern holds; on ParseException the date is returned unchanged.
				Date Objdate = convertDateFormat(m_ObjMail.SentOn);
				if (Objdate.after(CommonParam.m_fromDate) && Objdate.before(CommonParam.m_toDate)) {
					m_objWriter.addItem(event);
					// The limit is checked against the Found count, not the number of mails added,
					// so filtered-out mails also count toward it.
					this.checkDemoLimit(this.m_intMailCount);

				}
				else {
					if (!CommonParam.m_fromDate.after(Objdate) && !CommonParam.m_toDate.before(Objdate)) {						
						m_objWriter.addItem(event);
						this.checkDemoLimit(this.m_intMailCount);						
					}
				}

			} else {				
				m_objWriter.addItem(event);
				this.checkDemoLimit(this.m_intMailCount);
							
			}

		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") + SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") +  ex.getMessage());
		}
	}

	/**
	 * Checks if the demo user exported the demo limit.
	 * @param mailCount
	 */
	private void checkDemoLimit(int mailCount ) {
		try {
			
		// Every call overwrites the flag: with a limit of 25, a count of 25 sets it true when the
		// demo string matches, and any call below the limit sets it false again.
		if(CommonParam.m_StrIsDemoVersion.equals(SplashController$SplashController.q("")) && mailCount>=CommonParam.m_intDemoVersionlimit)
			{					
				CommonParam.isStopExporing = true;
				
			}
			else
			{
				CommonParam.isStopExporing = false;
				
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") + SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") + ex.getMessage());
		}
	}
	
	/**
	 * sends event to UI when while conversion on progress
	 */
	private void sendEventToUI()
	{
		try 
		{
			StatusSendObject objStatus = new StatusSendObject();		
			objStatus.setStatusName(StatusType.MailCount);
			// The count is sent as a decimal string in the status value.
			objStatus.setStatusValue(String.valueOf(this.m_intMailCount));
			getEventListener().eventRaised(objStatus);
				
		} 
		catch (Exception ex) 
		{
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() +SplashController$SplashController.q("") + SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") + ex.getMessage());
		}
	}
	
	private Date convertDateFormat(Date m_strDate) {
		String StrClassName = this.getClass().toString();
		String strMethodName = SplashController$SplashController.q("");
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(SplashController$SplashController.q(""));
			String date2str = sdf.format(m_strDate);
			m_strDate = sdf.parse(date2str);
		} catch (ParseException e) {          
            e.printStackTrace();
            LogFile.writeMsg(StrClassName +SplashController$SplashController.q("") +strMethodName +
                    SplashController$SplashController.q("") + e.getMessage());
		}
		return m_strDate;
	}

	/**
	 * Writes a Stopped row with the current counts for callers outside the event flow.
	 */
	public void UpdateConversion() {
		this.updateConversionReport(CommonParam.m_StrconversionReportFileName, sourceFile, m_strDestRootPath,
				m_intMailCount, m_intFailCount,  Status.Stopped.name().toString());
	}

	public void updateConversionReport(String fileName, String srcFolder, String desFolder, int mailcount,
			int failcount, String strStatus) {

		try {
			ExportReport m_objExportReport = new ExportReport();
			// The report file is opened with a mode string and passed with the shared writer, and
			// ExportReport updates the existing row in place.
			RandomAccessFile orig = new RandomAccessFile(fileName, SplashController$SplashController.q(""));
			m_objExportReport.updateConversionReport(CommonParam.m_ObjFileWriter, orig, srcFolder, desFolder, mailcount, failcount,
					strStatus);

		} catch (Exception ex) {
            ex.printStackTrace();
            LogFile.writeMsg(this.getClass().toString() + SplashController$SplashController.q("") + SplashController$SplashController.q("") +
                    SplashController$SplashController.q("") + ex.getMessage());
		}
	}

	/**
	 * Reader and writer must already exist from getReaderWriter and getWriter; without them the
	 * calls throw, and the exception is printed and logged. The writer's output path and the
	 * file-name event are set before scan, so they are in place for the first events.
	 */
	public void convert() throws FileNotFoundException {				

		try {

			m_objReader.setSource(getSourceFile());
			m_objWriter.setOutputFilePath(getDestinationFile());
			ExportFileInfo fileInfo = new ExportFileInfo();
			m_objWriter.RaiseOnFileNameChanged(fileInfo);
			m_objReader.scan();

		} catch (Exception ex) {
            ex.printStackTrace();  
            LogFile.writeMsg(this.getClass().getName() + SplashController$SplashController.q("") +SplashController$SplashController.q("") + 
                    SplashController$SplashController.q("") + ex.getMessage()); 
		} 
	}
}
