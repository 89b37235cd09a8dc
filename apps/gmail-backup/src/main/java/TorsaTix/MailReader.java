/*
 * Downloads mail from an IMAP account folder by folder. Each message is written to a temporary EML
 * file, loaded with Aspose's MailMessage and handed to the registered event listener as a Mail
 * object. setReaderParam marks the chosen folders in the static folders map, and scan starts a
 * worker thread that runs readIMAPFolders. That method calls readIMAPMessages for each unfinished
 * folder and writes progress back into the map, so a later pass resumes after the last delivered
 * message. makeConnection must first leave a connected store in CommonParam.IMAPStoreConn. While
 * folders are read, a scheduled task polls the network interfaces every five seconds; on
 * reconnection it stops the worker, reconnects and scans again.
 */
package TorsaTix;

import CDT_MailExaminerCommon.DownloadParams;

import Logger.LogFile;

import TelroRen.Mail;

import TorsaTix.StatusEventObject.Status;
import TelroRen.Folder;

import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.sun.mail.imap.IMAPFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.mail.Flags;
import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.search.AndTerm;
import javax.mail.search.ComparisonTerm;
import javax.mail.search.ReceivedDateTerm;
import javax.mail.search.SearchTerm;
import javax.swing.ImageIcon;

/**
 * This class is use to download mail from IMAP Server.
 */
public class MailReader implements IReader
{

	static String singleFolderName;
	/**
	 * Worker thread created by startDownloading. stopProcess suspends and resumes it, and
	 * afterConnectionGetProcess stops it before reconnecting.
	 */
	public Thread startThread;
	public Thread reStartThread;

	/**
	 * Static and shared by createDestinationPath and createSlectedFolder. Once it is set,
	 * createDestinationPath returns its path instead of creating a folder, and createSlectedFolder
	 * replaces it with the deepest directory it made.
	 */
	public static File theDir = null;
	/**
	 * Set by setReaderParam. It supplies the folder names, the delete-after-download flag and the
	 * credentials that reConnect uses.
	 */
	DownloadDetails m_objDownloadDetails;
	/**
	 * Holds the JVM's system properties object itself (System.getProperties), so every key set in
	 * makeConnection changes properties for the whole process.
	 */
	Properties m_ObjProperties = null;
	Session session = null;
	/**
	 * Static, so setEventListener on any instance replaces the listener for every instance.
	 */
	private static IEventListener m_IEventListener = null;
	private StatusEventObject m_StatusEventObject = null;
	/**
	 * Error text for the message being processed. readIMAPMessages clears it at the start of each
	 * message; createTemporaryEML or the size checks may fill it, and it is passed to
	 * sentFailedEvent as the failure reason.
	 */
	private String m_ErrorMessage = null;
	/**
	 * Counts retries in makeConnection. A failure while it is 0 triggers one retry; a failure
	 * while it is 1 raises TimeOutException. Only a successful connection resets it to 0.
	 */
	private int retryTime = 0;
	private String m_userName = null;
	private String m_password = null;
	/**
	 * Maps a folder's full name to a progress string made of a status name, a decoded string and a
	 * message index. readIMAPFolders reads a copy of it, and readIMAPMessages updates the live map
	 * after each delivered message.
	 */
	public static HashMap<String, String> folders = new HashMap<String, String>();
	/**
	 * These three fields are set together by checkEthernetConnected and cleared by
	 * stopCheckEthernet.
	 */
	private ScheduledExecutorService m_executorService = null;
	private Runnable m_objRunnable = null;
	private ScheduledFuture<?> m_scheduledFuture = null;
	/**
	 * Written by checkInternet on the scheduler thread. stopProcess reads it to decide whether to
	 * re-announce Connected, and afterInternetConnectionLoss waits on it.
	 */
	public static boolean m_IsInternetConnected = false;
	/**
	 * Static result of the interface scan. checkInternet does not clear it before scanning, so its
	 * value carries over between polls.
	 */
	static boolean isInternetFound = false;
	/**
	 * Created afresh by each makeConnection call. folderList later reuses its host name and the
	 * credentials stored into it after a successful connect.
	 */
	static DownloadParams objDownloadParams;

	public MailReader()
	{
	}

	/**
	 * The path argument is not stored; the constructor only creates the status event object.
	 */
	public MailReader(String i_ELMXPath)
	{
		if (m_StatusEventObject == null)
		{
			m_StatusEventObject = new StatusEventObject();
		}
	}

	/**
	 * This method is use to get the source path.
	 */
	@Override
	public String getSource()
	{
		return null;
	}

	/**
	 * This method is use to set the source path.
	 */
	@Override
	public void setSource(String source) throws FileNotFoundException
	{
	}

	/**
	 * This method is use get the event Listener.
	 */
	@Override
	public IEventListener getEventListener()
	{
		return m_IEventListener;
	}

	/**
	 * This method is use set the event Listener.
	 */

	@Override
	public void setEventListener(IEventListener listener)
	{
		m_IEventListener = listener;
	}

	/**
	 * This method is use to scan the mailbox source path
	 */
	@Override
	public void scan()
	{
		try
		{
			// Returns at once. The download runs on the thread that startDownloading creates, and
			// only a failure to start that thread lands in this catch.
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt(""));
			startDownloading();
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + e.getMessage());
		}
	}

	/**
	 * This method is use to dispose and free all the resource for a specific
	 * Class.
	 */
	@Override
	public void dispose()
	{

	}

	/**
	 * This method is use to set the destination path where the mails are saved.
	 */
	@Override
	public void setDestinationPath(String destinationPath)
	{

	}

	/**
	 * This method is use to set the download details and mark the selected
	 * folders as in progress.
	 */
	@Override
	public void setReaderParam(Object i_objDownloadDetails)
	{
		// The cast throws ClassCastException for any other argument type. Each chosen folder is
		// reset to InProgress with index 0, so calling this again restarts those folders from the
		// first message. Entries for folders not in the new list stay in the map, and duplicate
		// names collapse into one entry.
		m_objDownloadDetails = (DownloadDetails) i_objDownloadDetails;
		if (folders == null)
		{

			folders = new HashMap<String, String>();
		}
		for (String fName : m_objDownloadDetails.m_objIMAPFolders)
		{
			folders.put(fName, Status.InProgress.name().toString() + StatusSendObject.ProgramSettings.decrypt("") + 0);
		}
	}

	/**
	 * This method is use to Pause and Resume the process.
	 */
	@Override
	public void stopProcess()
	{
		try
		{
			// The shared status is compared with two decoded values: the first suspends the worker
			// and the second resumes it. When it matches neither, nothing changes. If no worker
			// has been started, the resulting exception is caught and logged.
			if (CommonParam.m_objStatus.equals(StatusSendObject.ProgramSettings.decrypt("")))
			{
				startThread.suspend();
			} else if (CommonParam.m_objStatus.equals(StatusSendObject.ProgramSettings.decrypt("")))
			{
				startThread.resume();
				if (m_IsInternetConnected)
				{
					this.getEventListener().eventRaised(Status.Connected);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * This method is use to login and establish the connection with server with
	 * valid credentials
	 * 
	 * @param i_strUserName user name
	 * @param i_strPassword password
	 * @return true if the store is connected
	 */
	public Boolean makeConnection(String i_strUserName, String i_strPassword) throws IOException, MessagingException
	{
		System.out.println(StatusSendObject.ProgramSettings.decrypt(""));
		LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
				+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
				+ StatusSendObject.ProgramSettings.decrypt(""));
		try
		{
			// Credentials are kept so the retry in the catch blocks can reconnect with the same
			// values.
			m_userName = i_strUserName;
			m_password = i_strPassword;
			// The shared store and session are cleared first, so a failure part-way through leaves
			// no old store behind.
			CommonParam.IMAPStoreConn = null;
			session = null;

			// The host passed to connect below is read from this new object, so it is whatever
			// DownloadParams holds right after construction.
			objDownloadParams = new DownloadParams();
			m_ObjProperties = System.getProperties();
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""), false);
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));

			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.setProperty(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));
			m_ObjProperties.put(StatusSendObject.ProgramSettings.decrypt(""),
					StatusSendObject.ProgramSettings.decrypt(""));

			// getDefaultInstance returns the process-wide default session, creating it on the
			// first call.
			session = Session.getDefaultInstance(m_ObjProperties, null);

			session.setDebug(false);
			CommonParam.IMAPStoreConn = session
					.getStore(StatusSendObject.ProgramSettings.decrypt(""));
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt(""));
			// Connect throws on failure, so the credentials are copied into objDownloadParams only
			// after a successful login.
			CommonParam.IMAPStoreConn.connect(objDownloadParams.HostName, i_strUserName, i_strPassword);
			objDownloadParams.UserName = i_strUserName;
			objDownloadParams.Password = i_strPassword;
			if (CommonParam.IMAPStoreConn.isConnected())
			{
				retryTime = 0;
				LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt(""));
				return true;
			} else
			{
				return false;
			}
		} catch (FolderClosedException e)
		{
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
			e.printStackTrace();
			stopCheckEthernet();
			if (retryTime == 0)
			{
				retryTime++;
				disposeObject();
				try
				{
					Thread.sleep(5000);
					System.out.println(StatusSendObject.ProgramSettings.decrypt(""));
				} catch (InterruptedException ex1)
				{
					ex1.printStackTrace();
				}
				makeConnection(m_userName, m_password);
			} else
			{
				getEventListener().eventRaised(Status.TimeOutException);

			}

			stopCheckEthernet();
			return false;
		} catch (MessagingException e)
		{
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
			e.printStackTrace();
			stopCheckEthernet();
			// The same single-retry rule applies as for FolderClosedException. A second
			// consecutive failure raises TimeOutException to the listener instead of retrying.
			if (retryTime == 0)
			{
				retryTime++;
				disposeObject();
				try
				{
					Thread.currentThread().sleep(5000);
				} catch (InterruptedException ex1)
				{
					ex1.printStackTrace();
				}
				makeConnection(m_userName, m_password);
			} else
			{
				getEventListener().eventRaised(Status.TimeOutException);

			}
			stopCheckEthernet();
			return false;
		}
	}

	/**
	 * This method is use to dispose the session and IMAP store object.
	 */
	private void disposeObject()
	{
		// Closes the shared store only if it is connected, then clears it along with the session.
		// If close fails, the error is printed and the store reference is left in place.
		try
		{
			if (CommonParam.IMAPStoreConn.isConnected())
			{
				CommonParam.IMAPStoreConn.close();
			}
			CommonParam.IMAPStoreConn = null;
		} catch (MessagingException e)
		{
			e.printStackTrace();
		}

		session = null;
	}

	/**
	 * This method is use to start the downloading process.
	 */
	public void startDownloading()
	{
		// Starting again replaces this reference, so stopProcess and afterConnectionGetProcess act
		// only on the newest worker.
		startThread = null;
		try
		{
			// Each checked exception from readIMAPFolders becomes a failure event. The subject is
			// the exception's message, or its localized message when the message is null, and the
			// log text is the matching ExceptionEnum value; no Message or folder text is passed.
			startThread = new Thread()
			{
				/**
				 * This method is use to read Folders from IMAP Store.
				 */
				@Override
				public void run()
				{
					try
					{
						readIMAPFolders();
					} catch (MessagingException e)
					{
						e.printStackTrace();
						if (e.getMessage() != null)
							sentFailedEvent(e.getMessage(), null, null, ExceptionEnum.MessagingException.getValue());
						else
							sentFailedEvent(e.getLocalizedMessage(), null, null, ExceptionEnum.MessagingException.getValue());
					} catch (IOException e)
					{
						e.printStackTrace();
						if (e.getMessage() != null)
							sentFailedEvent(e.getMessage(), null, null, ExceptionEnum.IOException.getValue());
						else
							sentFailedEvent(e.getLocalizedMessage(), null, null, ExceptionEnum.IOException.getValue());
					} catch (InterruptedException e)
					{
						e.printStackTrace();
						if (e.getMessage() != null)
							sentFailedEvent(e.getMessage(), null, null, ExceptionEnum.InterruptedException.getValue());
						else
							sentFailedEvent(e.getLocalizedMessage(), null, null, ExceptionEnum.InterruptedException.getValue());
					}
				}
			};
			startThread.start();
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + e.getMessage());
		}

	}

	/**
	 * This method is use to dispose the all the object .
	 */

	public void disposeAllObject()
	{

		stopCheckEthernet();
	}

	/**
	 * This method is use to read IMAP Folders from Mail Server.
	 */

	final void readIMAPFolders()
			throws MessagingException, IOException, InterruptedException, FolderClosedException
	{
		IMAPFolder objFolder = null;
		Message[] arrFolders = null;
		LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
				+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
				+ StatusSendObject.ProgramSettings.decrypt(""));

		System.out.println(StatusSendObject.ProgramSettings.decrypt(""));

		// The Start event and start date are set only when the shared status equals Start's name,
		// so a resumed pass after reconnection skips them.
		if (CommonParam.m_DownloadStatus.equals(Status.Start.name()))
		{
			getEventListener().eventRaised(Status.Start);
			CommonParam.startDate = new Date();
		}
		// Iterates a snapshot of folders. Entries added later are not seen in this pass, while
		// status written during the pass goes to the live map.
		HashMap<String, String> tempHash = new HashMap<String, String>();
		tempHash.putAll(folders);
		Set tempset = tempHash.entrySet();
		Iterator tempI = tempset.iterator();

		// Starts the five-second network poll for the length of this pass; it is stopped again at
		// the end.
		checkEthernetConnected();
		while (tempI.hasNext())
		{
			System.out.println(StatusSendObject.ProgramSettings.decrypt(""));
			Map.Entry me = (Map.Entry) tempI.next();
			if (me == null)
			{
				LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt(""));
				continue;
			}

			// In the demo build, once isStopExporing is set the pass ends, and the remaining
			// folders keep their InProgress status for a later run.
			if (CommonParam.m_StrIsDemoVersion.equals(StatusSendObject.ProgramSettings.decrypt(""))
					&& CommonParam.isStopExporing)
			{
				LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt(""));
				break;
			}
			String temp = (String) me.getValue();
			// The status part is the first piece of the split value. Only folders still InProgress
			// are read, so Completed folders are skipped when a pass is repeated.
			if (temp.split(StatusSendObject.ProgramSettings.decrypt(""))[0]
					.equals(Status.InProgress.name()))
			{
				objFolder = (IMAPFolder) CommonParam.IMAPStoreConn.getFolder((String) me.getKey());
				// A folder missing on the server is skipped and keeps its InProgress entry.
				if (!objFolder.exists())
				{
					continue;
				}
				folderFoundEventRaise(objFolder);
				// A folder whose full name equals this decoded value is announced but marked
				// Completed without reading any of its messages.
				if (objFolder.getFullName().equals(StatusSendObject.ProgramSettings.decrypt("")))
				{
					if (folders.containsKey(objFolder.getFullName()))
					{
						folders.put(objFolder.getFullName(),
								Status.Completed.name() + StatusSendObject.ProgramSettings.decrypt("") + 0);
					}

					continue;
				}
				// The folder is opened read-write because deleteMailAfterDownload sets DELETED
				// flags and readIMAPMessages expunges them. If open fails, the folder is skipped
				// and stays InProgress.
				if (!objFolder.isOpen())
					try
					{
						objFolder.open(IMAPFolder.READ_WRITE);
					} catch (Exception ex)
					{
						LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
								+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
								+ ex.getMessage());
						continue;
					}
				// The second piece is the index of the last delivered message, and adding 1
				// resumes after it. Example: a stored 7 starts at 8, while a stored 0 starts at 0,
				// which is the same as a fresh folder.
				int intLastindex = Integer.parseInt(temp.split(StatusSendObject.ProgramSettings.decrypt(""))[1]);
				if (intLastindex > 0)
				{
					intLastindex += 1;
				}
				readIMAPMessages(objFolder, Integer.toString(intLastindex));
				// After readIMAPMessages returns normally, the folder is marked Completed and its
				// index is reset to 0.
				if (folders.containsKey(objFolder.getFullName()))
				{
					folders.put(objFolder.getFullName(),
							Status.Completed.name() + StatusSendObject.ProgramSettings.decrypt("") + 0);

				}
				if (objFolder.isOpen())
				{
					// close(true) also expunges messages flagged DELETED in this folder.
					objFolder.close(true);
					objFolder = null;
				}
				arrFolders = null;
				objFolder = null;
			}
		}
		stopCheckEthernet();
		tempset = null;
		arrFolders = null;
		objFolder = null;
	}

	/**
	 * Builds a CSVManager failure record and raises it to the listener. failedText becomes both
	 * the folder path and the folder name. The subject comes from the subject argument, then from
	 * the message's own subject, then from a decoded default.
	 */
	private void sentFailedEvent(String subject, Message message, String failedText, String i_strMessageForLog)
	{
		Mail objMail = null;
		CSVManager objCSVManager = new CSVManager();
		String strMessageForCSV = "";
		if (i_strMessageForLog != null)
		{
			// Every occurrence of a decoded string is removed from the log text before it becomes
			// the CSV reason.
			strMessageForCSV = i_strMessageForLog.replace(IEventObject.EMLXWriter.decrypt(""), "");
		}

		objCSVManager.setFolderPath(failedText);
		objCSVManager.setFolderName(failedText);
		objCSVManager.setFailStatus(IEventObject.EMLXWriter.decrypt(""));

		if (subject != null)
			objCSVManager.setMailSubject(subject);
		else
		{
			if (message != null)
			{
				try
				{
					if (message.getSubject() != null && !message.getSubject().isEmpty())
						objCSVManager.setMailSubject(message.getSubject());
					else
						objCSVManager.setMailSubject(IEventObject.EMLXWriter.decrypt(""));
				} catch (MessagingException e)
				{
					objCSVManager.setMailSubject(IEventObject.EMLXWriter.decrypt(""));
					e.printStackTrace();
					if (e.getMessage() != null)
					{
						// If reading the subject fails, the exception's text is put in front of
						// the reason, joined by a decoded string.
						strMessageForCSV = e.getMessage().replace(IEventObject.EMLXWriter.decrypt(""), "")
								+ IEventObject.EMLXWriter.decrypt("") + strMessageForCSV;
					}
				}
			}
		}

		// An empty or null reason is replaced by a decoded default, so the record never carries a
		// blank reason.
		if (strMessageForCSV == null || strMessageForCSV.equals(""))
		{
			strMessageForCSV = IEventObject.EMLXWriter.decrypt("");
		}
		objCSVManager.setMailFailureReason(
				IEventObject.EMLXWriter.decrypt("") + new StringBuilder(strMessageForCSV).toString());

		// When the path starts with a decoded marker, exactly one character is cut from its front;
		// when it ends with one, exactly one is cut from its end.
		if (objCSVManager.getFolderPath().startsWith(IEventObject.EMLXWriter.decrypt("")))
		{
			objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(1, objCSVManager.getFolderPath().length()));
		}
		if (objCSVManager.getFolderPath().endsWith(IEventObject.EMLXWriter.decrypt("")))
		{
			objCSVManager.setFolderPath(objCSVManager.getFolderPath().substring(0, objCSVManager.getFolderPath().length() - 1));
		}
		getEventListener().eventRaised(objCSVManager);

		LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
				+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt(""));
		objMail = null;

	}

	/**
	 * This method is use to completed event raise.
	 */
	final void downloadCompleted()
	{
		// Stops the network poll, writes decoded values into the shared status and the Swing
		// button, labels and icons, and then raises Completed. If any earlier step throws, the
		// exception is logged and Completed is not raised.
		ImageIcon objImageConnected = null;
		ImageIcon objProgresBarImage = null;
		try
		{
			stopCheckEthernet();
			objImageConnected = new ImageIcon(EMLWriterFactory.Mode.decrypt(""));
			objProgresBarImage = new ImageIcon(EMLWriterFactory.Mode.decrypt(""));
			CommonParam.m_DownloadStatus = EMLWriterFactory.Mode.decrypt("");
			CommonParam.StartButton.setText(EMLWriterFactory.Mode.decrypt(""));
			CommonParam.StartButton.setToolTipText(EMLWriterFactory.Mode.decrypt(""));
			CommonParam.m_actualstatus_Label.setText(EMLWriterFactory.Mode.decrypt(""));
			CommonParam.m_conn_DisConn_StatusLabel.setIcon(objImageConnected);
			CommonParam.m_progress_Bar_Label.setIcon(objProgresBarImage);
			LogFile.writeMsg(EMLWriterFactory.Mode.decrypt(""));

			getEventListener().eventRaised(Status.Completed);
		} catch (Exception e)
		{
			LogFile.writeMsg(this.getClass().getName() + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("")
					+ EMLWriterFactory.Mode.decrypt("") + e.getMessage());
		} finally
		{

			objImageConnected = null;
			objProgresBarImage = null;
		}
	}

	/**
	 * This method is use to folder Found event raise.
	 */
	private void folderFoundEventRaise(IMAPFolder objFolder)
	{
		// Wraps the folder's full name in a TelroRen.Folder and raises it to the listener.
		// Failures are only logged, so reading goes on.
		Folder objCDTFolder = null;
		try
		{
			objCDTFolder = new Folder();
			objCDTFolder.setFolderName((objFolder.getFullName()));

			getEventListener().eventRaised(objCDTFolder);

			objCDTFolder = null;
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("") + e.getMessage());
			objCDTFolder = null;
		} finally
		{
			objCDTFolder = null;
		}

	}

	/**
	 * This method is use to read IMAP messages from the mail clients.
	 * 
	 * @param objFolder
	 * @param lastIndex
	 */
	private void readIMAPMessages(IMAPFolder objFolder, String lastIndex)
			throws MessagingException, IOException, InterruptedException
	{

		Message[] arrMessages = null;
		File tempEMLX = null;
		MailMessage msg = null;
		double m_EMLSizeInMB = 0;
		int intLastindex = Integer.parseInt(lastIndex);
		SearchTerm lowerDate = null;
		SearchTerm higherDate = null;
		long lngMailSize = 0;
		Mail objMail = null;
		SearchTerm secondtime = null;
		String strTempEMLPath = null;

		try
		{
			System.out.println(StringDecoderMailReader.decrypt(""));
			LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
					+ StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt("")
					+ StringDecoderMailReader.decrypt("") + objFolder.getFullName());
			// Without the date filter, every message is fetched. With it, the server search keeps
			// messages received on or after m_fromDate and on or before m_toDate.
			if (!CommonParam.m_boolIsDateFilterCheck)
				arrMessages = objFolder.getMessages();
			else
			{

				lowerDate = new ReceivedDateTerm(ComparisonTerm.LE, CommonParam.m_toDate);
				higherDate = new ReceivedDateTerm(ComparisonTerm.GE, CommonParam.m_fromDate);
				secondtime = new AndTerm(lowerDate, higherDate);
				arrMessages = objFolder.search(secondtime);
			}

			// An empty folder returns without expunging, and the caller then marks it Completed.
			if (arrMessages == null || arrMessages.length < 1)
			{

				return;
			}

			// The start index refers to positions in this array. With the date filter on, those
			// are positions in the search result, not in the whole folder.
			for (int intIterator = intLastindex; intIterator < arrMessages.length; intIterator++)
			{
				if (CommonParam.m_StrIsDemoVersion.equals(StringDecoderMailReader.decrypt(""))
						&& CommonParam.isStopExporing)
				{
					break;
				}
				m_ErrorMessage = null;
				Message objMessage = null;
				objMessage = arrMessages[intIterator];
				String strSubject = objMessage.getSubject();
				lngMailSize = 0;
				try
				{
					// getSize gives bytes, and integer division turns them into whole megabytes.
					// Example: 30,000,000 bytes gives 28, which is over 25 and skips the message;
					// 26,214,400 bytes gives exactly 25, which passes.
					lngMailSize = objMessage.getSize();
					if (lngMailSize > 0)
						lngMailSize = lngMailSize / 1024 / 1024;
					System.out.println(StringDecoderMailReader.decrypt("") + strSubject + StringDecoderMailReader.decrypt("")
							+ lngMailSize);
					// An oversize message is reported and skipped. It is neither deleted from the
					// server nor recorded as progress.
					if (lngMailSize > 25)
					{
						if (m_ErrorMessage != null)
							m_ErrorMessage += StringDecoderMailReader.decrypt("");
						else
							m_ErrorMessage = StringDecoderMailReader.decrypt("");

						sentFailedEvent(strSubject, objMessage, objFolder.getFullName(), m_ErrorMessage);
						LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
								+ StringDecoderMailReader.decrypt("") + m_ErrorMessage + StringDecoderMailReader.decrypt("")
								+ lngMailSize);
						continue;
					}
				} catch (Exception ex)
				{
					// A failure while reading the size is reported with whatever m_ErrorMessage
					// holds, which may still be null; sentFailedEvent then uses its default
					// reason.
					sentFailedEvent(strSubject, objMessage, objFolder.getFullName(), m_ErrorMessage);
					LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
							+ StringDecoderMailReader.decrypt("") + ex.getMessage()
							+ StringDecoderMailReader.decrypt("") + lngMailSize);
					continue;
				}

				strTempEMLPath = createTemporaryEML(objMessage);
				tempEMLX = null;
				m_EMLSizeInMB = 0;
				tempEMLX = new File(strTempEMLPath);
				// size of the temp EML file in MB
				m_EMLSizeInMB = getFileSize(strTempEMLPath);
				// length() is a whole number, so less than 0.01 means an empty file. An existing
				// empty file or one over 25 MB is reported as failed and its temp file is deleted.
				if ((tempEMLX.exists() && tempEMLX.length() < 0.01) || m_EMLSizeInMB > 25)
				{

					if (m_EMLSizeInMB > 25)
					{
						if (m_ErrorMessage != null)
							m_ErrorMessage += StringDecoderMailReader.decrypt("");
						else
							m_ErrorMessage = StringDecoderMailReader.decrypt("");
					}
					sentFailedEvent(strSubject, objMessage, objFolder.getFullName(), m_ErrorMessage);
					if (m_ErrorMessage != null && m_ErrorMessage.length() > 0)
						m_ErrorMessage = m_ErrorMessage;
					else
					{
						// A null reason becomes empty so the log line does not print "null".
						m_ErrorMessage = "";
					}
					LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
							+ StringDecoderMailReader.decrypt("") + m_ErrorMessage + StringDecoderMailReader.decrypt("")
							+ m_EMLSizeInMB);
					// Delete the temp EML file
					tempEMLX.delete();
					tempEMLX = null;
				} else
				{
					m_EMLSizeInMB = 0;
					try
					{
						// A load error with no message text is reported as a failure and its temp
						// file is deleted. Either way the message is skipped and the stored index
						// does not advance.
						msg = MailMessage.load(strTempEMLPath);

					} catch (Exception e)
					{
						if (e.getMessage() == null || e.getMessage().isEmpty())
						{
							e.printStackTrace();
							sentFailedEvent(strSubject, objMessage, objFolder.getFullName(),
									ExceptionEnum.NullPointerException.getValue());
							LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
									+ StringDecoderMailReader.decrypt("") + ExceptionEnum.AsposeNotAbleToLoad.getValue()
									+ e.getMessage());
							tempEMLX.delete();
						}
						continue;
					}

					// Messages in the folder with this decoded name get High priority; all others
					// get Normal.
					if (objFolder.getName().equals(StringDecoderMailReader.decrypt("")))
						msg.setPriority(MailPriority.High);
					else
						msg.setPriority(MailPriority.Normal);

					LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
							+ StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt(""));
					objMail = new Mail();
					objMail.m_strEMLFilePath = strTempEMLPath;
					// Set only at array index 0, so a pass resumed past the first message never
					// marks a first mail.
					if (intIterator == 0)
					{ // first message of the folder
						objMail.isFirstMailFound = true;
					}
					objMail.m_StrOutputFolderName = objFolder.getFullName();
					objMail.SentOn = msg.getDate();
					objMail.Subject = msg.getSubject();
					objMail.setFolderName(objFolder.getFullName());
					objMail.setFolderPath(objFolder.getFullName());
					objMail.setExtraMailProperties(msg);
					// The temp file is deleted right after this call returns, so the listener has
					// to finish using m_strEMLFilePath before it returns.
					getEventListener().eventRaised(objMail);
					// Stores this message's index, so a restart resumes at the next message.
					if (folders.containsKey(objFolder.getFullName()))
					{
						folders.put(objFolder.getFullName(),
								Status.InProgress.name() + StringDecoderMailReader.decrypt("") + intIterator);
					}
					msg = null;
					objMail = null;
					
					// This only flags the message; it is removed from the server by the expunge
					// after the loop or by close(true).
					deleteMailAfterDownload(objMessage);
					tempEMLX.delete();
					tempEMLX = null;
					LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
							+ StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt(""));
					objMessage = null;
					strSubject = null;
				}

			}
			// Expunge runs only after the loop ends without an exception. It permanently removes
			// the messages flagged DELETED in this folder.
			objFolder.expunge();
			LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("")
					+ StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt(""));

			return;

		} finally
		{
			msg = null;
			arrMessages = null;
			tempEMLX = null;
			lowerDate = null;
			higherDate = null;
		}
	}

	/**
	 * This method is use to delete mail from IMAP Store after downloading if
	 * requested
	 * 
	 * @param objMessage
	 * @throws MessagingException
	 * @throws FolderClosedException
	 */
	public void deleteMailAfterDownload(Message objMessage) throws FolderClosedException, MessagingException
	{
		// When the delete option is off, nothing is flagged and the expunge removes nothing set by
		// this code.
		if (m_objDownloadDetails.DeleteFolderCheck)
		{
			objMessage.setFlags(new Flags(Flags.Flag.DELETED), true);
			objMessage = null;
		}
	}

	/**
	 * Returns the file size in megabytes as a fraction; for example, 3,145,728 bytes gives 3.0. A
	 * missing file or any error gives 0.0.
	 */
	private double getFileSize(String i_strFilePath)
	{
		File theFileObject = null;
		double fileSizeInMB = 0.0;
		try
		{
			theFileObject = new File(i_strFilePath);
			if (!theFileObject.exists())
			{
				theFileObject = null;
				return fileSizeInMB;
			}
			fileSizeInMB = theFileObject.length();
			fileSizeInMB = fileSizeInMB / 1024.0 / 1024.0;
			theFileObject = null;
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("") + e.getMessage());
			theFileObject = null;
		}
		return fileSizeInMB;

	}

	/**
	 * Runs every five seconds on the scheduler thread. It looks for an interface whose display
	 * name equals one of two decoded names and is up; the first such interface sets the flag and
	 * ends the scan. The flag drops to false only when an interface with another name is met while
	 * it is true. The result goes into m_IsInternetConnected and sendEvent.
	 */
	final void checkInternet()
	{
		Enumeration<NetworkInterface> n = null;
		try
		{
			n = NetworkInterface.getNetworkInterfaces();

		} catch (SocketException e1)
		{
			e1.printStackTrace();
		}
		for (; n.hasMoreElements();)
		{
			NetworkInterface e = n.nextElement();

			try
			{
				if (e.getDisplayName().equals(StringDecoderMailReader.decrypt("")) || e.getDisplayName().equals(StringDecoderMailReader.decrypt("")))
				{
					if (e.isUp() == true)
					{
						isInternetFound = true;
						break;
					}
				} else if (isInternetFound == true)
					isInternetFound = false;
			} catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
		if (isInternetFound == true)
		{
			m_IsInternetConnected = true;
			sendEvent(true);
		} else
		{
			m_IsInternetConnected = false;
			sendEvent(false);
		}
	}

	/**
	 * This method is use to delete the given messages from the folder if
	 * requested
	 * 
	 * @param objFolder
	 * @param arrmessages
	 * @throws MessagingException
	 */
	private void deleteAfterDownload(IMAPFolder objFolder, Message[] arrmessages) throws MessagingException
	{
		try
		{
			if (m_objDownloadDetails.DeleteFolderCheck)
			{
				objFolder.setFlags(arrmessages, new Flags(Flags.Flag.DELETED), true);

				objFolder.close(true);
				LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
						+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt(""));

			}
		} catch (Exception e)
		{
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
		} finally
		{
			arrmessages = null;
			objFolder = null;
		}

	}

	/**
	 * This method is use to create the temp EML file of a message.
	 * 
	 * @param objMessage
	 * @return strFile temp EML File
	 * @throws MessagingException
	 * @throws IOException
	 * @throws InterruptedException
	 * @throws FolderClosedException
	 */
	private String createTemporaryEML(Message objMessage)
			throws MessagingException, IOException, InterruptedException, FolderClosedException
	{
		// The file name is the temp directory's path, a decoded string, a random UUID and another
		// decoded string, so concurrent messages never share a file. writeTo writes the raw
		// message stream.
		File temponFile = null;
		String strFile = null;
		FileOutputStream fos = null;
		try
		{
			temponFile = new File(CommonParam.TempFilePath);
			if (!temponFile.exists())
				temponFile.mkdirs();
			strFile = temponFile.getAbsolutePath() + StatusSendObject.ProgramSettings.decrypt("")
					+ UUID.randomUUID().toString() + StatusSendObject.ProgramSettings.decrypt("");
			fos = new FileOutputStream(strFile);
			objMessage.writeTo(fos);
		} catch (Exception e)
		{
			// m_ErrorMessage takes the first non-null of the exception's message, its cause and
			// its localized message. The path is still returned after a failure, and it is null if
			// the failure came before the name was built.
			if (e.getMessage() != null)
				m_ErrorMessage = e.getMessage();
			else if (e.getCause() != null)
				m_ErrorMessage = e.getCause().toString();
			else if (e.getLocalizedMessage() != null)
				m_ErrorMessage = e.getLocalizedMessage();

			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ m_ErrorMessage);
			e.printStackTrace();
		} finally
		{
			// The stream is closed here whether or not writing succeeded. An IOException from
			// close is thrown to the caller.
			if (fos != null)
				fos.close();
			fos = null;
			temponFile = null;

		}
		return strFile;
	}
	
	
	/**
	 * This method is use to wait until the Internet connection is back.
	 */
	final void afterInternetConnectionLoss()
	{
		// Sets a decoded status, then loops with an empty body until the scheduled poll sets
		// m_IsInternetConnected. Only that poll sets it, so the poll has to be running for this to
		// return.
		try
		{
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt(""));
			CommonParam.m_DownloadStatus = IEventObject.EMLXWriter.decrypt("");
			while (!m_IsInternetConnected)
			{
			}
			sendEvent(m_IsInternetConnected);

		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + e.getMessage());
		}

	}

	/**
	 * Clears the store and session and logs in with the credentials from m_objDownloadDetails, not
	 * the ones kept by makeConnection. On success it sets a decoded status and calls scan, which
	 * starts a new worker that resumes from the progress in folders.
	 */
	private void reConnect() throws MessagingException, IOException
	{
		Boolean blnCon = false;
		LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
				+ StatusSendObject.ProgramSettings.decrypt(""));
		CommonParam.IMAPStoreConn = null;
		session = null;
		blnCon = makeConnection(m_objDownloadDetails.userName, m_objDownloadDetails.m_strPassword);
		if (blnCon)
		{
			CommonParam.m_DownloadStatus = StatusSendObject.ProgramSettings.decrypt("");
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt(""));
			scan();
		}

	}

	/**
	 * Opening a URLConnection to a decoded URL is the test. Success raises Connected and returns
	 * true, a malformed URL is rethrown unchecked, and any other failure is logged and returns
	 * false.
	 */
	public boolean checkInterNetConnection() throws IOException
	{
		URL url = null;
		URLConnection cnn = null;
		try
		{
			url = new URL(StatusSendObject.ProgramSettings.decrypt(""));
			cnn = url.openConnection();
			cnn.connect();
			CommonParam.m_DownloadStatus.equals(StatusSendObject.ProgramSettings.decrypt(""));
			getEventListener().eventRaised(Status.Connected);
			return true;
		} catch (MalformedURLException e)
		{
			throw new RuntimeException(e);
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
		} finally
		{
			url = null;
			cnn = null;
		}

		return false;
	}
	
	
	/**
	 * This method is use to check the Internet connection every five seconds.
	 */
	private void checkEthernetConnected()
	{
		try
		{
			// Each call builds a new single-thread scheduler. The first check runs after 5 seconds
			// and then every 5 seconds at a fixed rate.
			m_executorService = Executors.newScheduledThreadPool(1);
			m_objRunnable = new Runnable()
			{

				public void run()
				{
					checkInternet();
				}
			};

			long initialDelay = 5;
			long period = 5;
			m_scheduledFuture = m_executorService.scheduleAtFixedRate(m_objRunnable, initialDelay, period, TimeUnit.SECONDS);
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("")
					+ e.getMessage());
		}
	}

	/**
	 * No connection while the shared status matches either of two decoded values sets a decoded
	 * status and raises DisConnected. A connection while the status equals a decoded value starts
	 * the reconnect. Any other combination does nothing.
	 */
	private void sendEvent(boolean lIsConnected)
	{
		if (lIsConnected == false && (CommonParam.m_DownloadStatus.equals(IEventObject.EMLXWriter.decrypt(""))
				|| CommonParam.m_DownloadStatus.equals(IEventObject.EMLXWriter.decrypt(""))))
		{
			CommonParam.m_DownloadStatus = IEventObject.EMLXWriter.decrypt("");
			getEventListener().eventRaised(Status.DisConnected);
		} else if (lIsConnected == true && CommonParam.m_DownloadStatus.equals(IEventObject.EMLXWriter.decrypt("")))
		{
			afterConnectionGetProcess();
		}
	}

	/**
	 * Runs on the scheduler thread. It announces Connected, stops the current worker with
	 * Thread.stop, and then reconnects; reConnect's scan starts a new worker.
	 */
	private void afterConnectionGetProcess()
	{
		CommonParam.m_DownloadStatus = StatusSendObject.ProgramSettings.decrypt("");
		getEventListener().eventRaised(Status.Connected);
		try
		{
			if (startThread != null && startThread.isAlive())
			{
				startThread.stop();
				startThread = null;
			}
			reConnect();
		} catch (MessagingException | IOException e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + StatusSendObject.ProgramSettings.decrypt("")
					+ e.getMessage());
		}

	}
	
	
	/**
	 * cancel(false) lets a check that is already running finish, then shutdownNow interrupts the
	 * pool. The fields are cleared so the next checkEthernetConnected builds a fresh scheduler,
	 * and calling this again when polling is already stopped does nothing.
	 */
	final void stopCheckEthernet()
	{
		try
		{
			if (m_scheduledFuture != null)
			{
				m_scheduledFuture.cancel(false);
				m_scheduledFuture = null;
			}
			if (m_executorService != null)
			{
				m_executorService.shutdownNow();
				m_executorService = null;
			}
			if (m_objRunnable != null)
			{
				m_objRunnable = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName() + StatusSendObject.ProgramSettings.decrypt("")
					+ StatusSendObject.ProgramSettings.decrypt("") + e.getMessage());
		}
	}

	/**
	 * Lists folders under the shared store's root that match a decoded pattern and skips one
	 * decoded full name. A folder whose name equals a decoded value is not listed; instead, a
	 * decoded suffix is appended to the previous entry. If such a folder comes first, get(-1)
	 * throws, and the catch returns the list collected so far.
	 */
	public ArrayList<String> getIMAPStoreFolders()
	{
		ArrayList<String> emailFolders = new ArrayList<String>();
		javax.mail.Folder rootFolder = null;
		try
		{
			rootFolder = CommonParam.IMAPStoreConn.getDefaultFolder();
			for (javax.mail.Folder folder : rootFolder.list(StringDecoderMailReader.decrypt("")))
			{

				if (!folder.getFullName().equals(StringDecoderMailReader.decrypt("")))
				{
					if (folder.getName().equals(StringDecoderMailReader.decrypt("")))
					{
						String AppendSign = emailFolders.get(emailFolders.size() - 1);
						emailFolders.remove(AppendSign);
						emailFolders.add(AppendSign + StringDecoderMailReader.decrypt(""));
						folder = null;
					}

					else
					{
						emailFolders.add(folder.getFullName());
					}
				}
			}

		} catch (Exception e)
		{
			LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt("")
					+ StringDecoderMailReader.decrypt("") + e.getMessage());
			e.printStackTrace();
		} finally
		{
			rootFolder = null;
		}
		return emailFolders;
	}

	/**
	 * Opens its own store with the host and credentials that makeConnection stored, applies the
	 * same filtering and suffix rule as getIMAPStoreFolders, and closes the store. Messaging
	 * errors are printed, and the list collected so far is returned.
	 */
	public ArrayList<String> folderList() throws MessagingException, IOException, InterruptedException
	{
		Store IMAPStoreConn = null;
		javax.mail.Folder rootFolder = null;
		ArrayList<String> ObjVectorListMailFolders = new ArrayList<String>();
		Properties IMAPproperty = null;
		try
		{
			IMAPproperty = System.getProperties();
			IMAPproperty.setProperty(StringDecoderMailReader.decrypt(""), StringDecoderMailReader.decrypt(""));
			IMAPproperty.put(StringDecoderMailReader.decrypt(""), StringDecoderMailReader.decrypt(""));
			IMAPproperty.setProperty(StringDecoderMailReader.decrypt(""), StringDecoderMailReader.decrypt(""));
			IMAPproperty.setProperty(StringDecoderMailReader.decrypt(""), StringDecoderMailReader.decrypt(""));
			IMAPproperty.put(StringDecoderMailReader.decrypt(""), true);
			IMAPStoreConn = Session.getDefaultInstance(IMAPproperty, null).getStore(StringDecoderMailReader.decrypt(""));
			IMAPStoreConn.connect(objDownloadParams.HostName, objDownloadParams.UserName, objDownloadParams.Password);
			rootFolder = IMAPStoreConn.getDefaultFolder();
			for (javax.mail.Folder folder : rootFolder.list(StringDecoderMailReader.decrypt("")))
			{
				IMAPFolder objFolder = (IMAPFolder) IMAPStoreConn.getFolder(folder.getFullName());
				if (!objFolder.getFullName().equals(StringDecoderMailReader.decrypt("")))
				{
					if (objFolder.getName().equals(StringDecoderMailReader.decrypt("")))
					{
						String AppendSign = ObjVectorListMailFolders.get(ObjVectorListMailFolders.size() - 1);
						ObjVectorListMailFolders.remove(AppendSign);
						ObjVectorListMailFolders.add(AppendSign + StringDecoderMailReader.decrypt(""));
						objFolder = null;
						folder = null;
					}

					else
					{
						ObjVectorListMailFolders.add(objFolder.getFullName());
					}
				}
			}
			IMAPStoreConn.close();

		} catch (FolderClosedException ex)
		{
			ex.printStackTrace();
		} catch (MessagingException ex)
		{
			ex.printStackTrace();
		}
		return ObjVectorListMailFolders;
	}

	/**
	 * The directory part is everything before the last decoded separator in iPstPath. The result
	 * is true only when usable space is strictly greater than iPstSize bytes; with 10 GB free and
	 * a size of 10 GB it is false. A null size fails on unboxing inside the try and gives false.
	 */
	public Boolean checkDiskSpace(Long iPstSize, String iPstPath)
	{

		Boolean lIsDataAvail = false;
		File lPstFolderSize = null;
		String lFileName = null;
		lFileName = iPstPath.substring(0, iPstPath.lastIndexOf(IEventObject.EMLXWriter.decrypt("")));
		try
		{
			lPstFolderSize = new File(lFileName);
			if (lPstFolderSize.getUsableSpace() > iPstSize)
			{
				lIsDataAvail = true;
			} else
			{
				lIsDataAvail = false;
			}
		} catch (Exception e)
		{
			lIsDataAvail = false;
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("") + e.getMessage());
		} finally
		{
			lPstFolderSize = null;
		}
		return lIsDataAvail;
	}

	/**
	 * This method is use to create the output folder under the given path,
	 * numbering it while the name is already taken.
	 * 
	 * @param path parent path
	 * @param folderName folder name
	 * @return new Output Folder name
	 */
	public String createDestinationPath(String path, String folderName)
	{
		// On the first call it creates path, a decoded string and folderName. If that exists, it
		// tries the name with a decoded string, a counter starting at 1 and another decoded
		// string, increasing the counter until a free name is found. The folder found is kept in
		// theDir, and later calls return that path and ignore their arguments. On an exception the
		// given path is returned unchanged.
		String temp = path;
		int i = 1;
		File newfolder = null;
		try
		{
			if (theDir == null)
			{

				newfolder = new File(temp + IEventObject.EMLXWriter.decrypt("") + folderName);
				while (newfolder.exists())
				{
					newfolder = new File(
							temp + IEventObject.EMLXWriter.decrypt("") + folderName + IEventObject.EMLXWriter.decrypt("") + i++
									+ IEventObject.EMLXWriter.decrypt(""));
				}
				newfolder.mkdir();
				theDir = newfolder;
			} else
			{
				newfolder = theDir;
			}

			temp = newfolder.getAbsolutePath();
			newfolder = null;
		} catch (Exception e)
		{
			LogFile.writeMsg(this.getClass().getName() + IEventObject.EMLXWriter.decrypt("")
					+ IEventObject.EMLXWriter.decrypt("") + IEventObject.EMLXWriter.decrypt("") + e.getMessage());
			e.printStackTrace();
		} finally
		{
			newfolder = null;
		}
		return temp;
	}

	/**
	 * Splits the selected name with a decoded pattern (String.split treats it as a regular
	 * expression) and creates one directory per piece, each inside the one before. Existing
	 * directories are reused, since the path advances whether or not mkdir creates anything. The
	 * deepest path is returned and also left in theDir.
	 */
	public String createSlectedFolder(String strSlectedFolder, String path)
	{

		String Destinationpath = path;
		try
		{
			String[] folderName = strSlectedFolder.split(StringDecoderMailReader.decrypt(""));
			for (String dirName : folderName)
			{
				theDir = new File(Destinationpath + StringDecoderMailReader.decrypt("") + dirName);
				theDir.mkdir();
				Destinationpath = theDir.getAbsolutePath();
			}
		} catch (Exception e)
		{
			LogFile.writeMsg(this.getClass().getName() + StringDecoderMailReader.decrypt("") + StringDecoderMailReader.decrypt("")
					+ StringDecoderMailReader.decrypt("") + e.getMessage());
			e.printStackTrace();
		}
		return Destinationpath;
	}
}
