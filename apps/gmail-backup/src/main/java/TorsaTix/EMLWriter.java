/*
 * Saves each mail item as its own EML file through the Aspose MailMessage API and reports each
 * outcome to a listener. addItem takes a Mail whose extra properties hold a MailMessage. It turns
 * the subject into a file-name stem with getSubject and getTrimedSubject, and picks a free path
 * with getEMLFilePath. It then saves the message and raises Found, or sends CSVManager failure
 * records on exceptions and OutOfMemoryError. getTrimedSubject can permanently switch this
 * writer's output folder to CommonParam.m_StrCDTPLFolderPath. The shared static
 * CommonParam.m_StrSubjectName is set while an item is processed and cleared in addItem's finally
 * block.
 */
package TorsaTix;

import Logger.LogFile;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;

import com.aspose.email.MailMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EMLWriter implements IWriter 
{
	
	/**
	 * Folder the EML files are written into; getTrimedSubject replaces it through
	 * setOutputFilePath, after which every later item from this instance goes to the new folder.
	 */
	private String m_StrDestinationPath = null;
	/**
	 * Must be set through setEventListener before addItem runs, because addItem and its helpers
	 * call eventRaised on it directly.
	 */
	private IEventListener _eventListener = null;
	public IEventListener get_eventListener() {
		return _eventListener;
	}
	public void setEventListener(IEventListener eventListener) 
	{
		this._eventListener = eventListener;
	}
	
	/**
	 * Created by the constructor and raised only by OutOfMemoryFaluire, after the Failed status.
	 */
	public StatusEventObject m_objEventObject = null;
	
	public EMLWriter(String folderPath)
	{
		m_StrDestinationPath = folderPath;
		
		// The field initializer has just set this to null, so a new StatusEventObject is always
		// created here.
		if(m_objEventObject==null){
			m_objEventObject = new StatusEventObject();			
		}
	}
	
	public String getOutputFilePath() {
		return m_StrDestinationPath;
	}
	public void setOutputFilePath(String outputFilePath) {
		this.m_StrDestinationPath = outputFilePath;
	}
	@Override
	public boolean add(IEventObject obj) {
		return false;
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * itemObj must be a Mail whose getExtraMailProperties returns a MailMessage; a failed cast is
	 * an Exception and goes through the failure reporting below.
	 */
	@Override
	public void addItem(Object itemObj) {
		MailMessage objMessage =null;
		String message_id=null;
		String emlFilePath=null;
		Mail msgItem = null;
		try 
		{
			msgItem=(Mail)itemObj;
			objMessage = (MailMessage)msgItem.getExtraMailProperties();
			String trimedSubject = getTrimedSubject(objMessage, getOutputFilePath());
			
			if(trimedSubject.equals("")){
				CommonParam.m_StrSubjectName = IEventObject$EMLXWriter.decode("");
			}
			emlFilePath = getEMLFilePath(getOutputFilePath(), trimedSubject);
			
			// The body encoding is set just before save, so every written EML uses UTF-16LE
			// regardless of the source message's encoding.
			objMessage.setBodyEncoding(StandardCharsets.UTF_16LE);
			
			objMessage.save(emlFilePath);
			// Found is raised only after save returns without throwing.
			this.get_eventListener().eventRaised(StatusEventObject.Status.Found);
		}
		catch (Exception ex) {
			// Failure records are sent only when nothing exists at the target path, so an
			// exception thrown after the file was written produces no record.
			File file = new File(emlFilePath);
			if(!file.exists())
			{
				// When the cause's message contains the marker text, the listener receives two
				// records: first with this specific reason, then the general one from the next
				// call.
				if(ex.getCause() != null && ex.getCause().getMessage() != null
						&& ex.getCause().getMessage().contains(IEventObject$EMLXWriter.decode("")))
				{
					raisedEventMethod(objMessage, msgItem, ex, IEventObject$EMLXWriter.decode(""));		
				}
				raisedEventMethod(objMessage, msgItem, ex, IEventObject$EMLXWriter.decode(""));
			}
		}
		catch (OutOfMemoryError e) {
			if(e.getCause() != null){
				System.out.println(e.getCause().getMessage());
			}
			CSVManager csvManage = new CSVManager();
			
			csvManage.setMailFailureReason(e.getMessage());
			csvManage.setFolderPath(msgItem.getFolderPath());
			csvManage.setFolderName(msgItem.getFolderName());
			csvManage.setFailStatus(IEventObject$EMLXWriter.decode(""));
			
			if(objMessage != null){
				if(objMessage.getSubject()!=null && (!objMessage.getSubject().isEmpty())){
					csvManage.setMailSubject(objMessage.getSubject());
				}else{
					csvManage.setMailSubject(IEventObject$EMLXWriter.decode(""));
				}				
			}			
			// Each check removes exactly one character from that end of the folder path, so a path
			// with the marker at both ends loses two characters.
			if (csvManage.getFolderPath().startsWith(IEventObject$EMLXWriter.decode(""))) {
				csvManage.setFolderPath(csvManage.getFolderPath().substring(1, csvManage.getFolderPath().length()));
			}
			if (csvManage.getFolderPath().endsWith(IEventObject$EMLXWriter.decode(""))) {
				csvManage.setFolderPath(csvManage.getFolderPath().substring(0, csvManage.getFolderPath().length()-1));
			}
			
			get_eventListener().eventRaised(csvManage);
			LogFile.writeMsg(this.getClass().getName()+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+e.getMessage());
		}
		
		finally
		{
			emlFilePath=null;
			message_id=null;
			
			// Runs after success and after either failure, so the next item never sees this item's
			// subject name, and the MailMessage is disposed before addItem returns.
			CommonParam.m_StrSubjectName=null;
			if(objMessage != null){
				objMessage.dispose();
				objMessage=null;
			}
		}
	}
	
	/**
	 * Builds one CSVManager failure record. The reason comes from the exception message, the
	 * folder path and name from the Mail, and the status from failureReason. The subject is the
	 * message subject, a placeholder when that is null or empty, and left unset when objMessage is
	 * null. The record is sent to the listener and a log line is written.
	 */
	private void raisedEventMethod(MailMessage objMessage, Mail msgItem,
			Exception ex, String failureReason) {
		CSVManager csvManage = new CSVManager();
		
		csvManage.setMailFailureReason(ex.getMessage());
		csvManage.setFolderPath(msgItem.getFolderPath());
		csvManage.setFolderName(msgItem.getFolderName());
		csvManage.setFailStatus(failureReason);
		
		if(objMessage != null){
			if(objMessage.getSubject()!=null && (!objMessage.getSubject().isEmpty())){
				csvManage.setMailSubject(objMessage.getSubject());
			}else{
				csvManage.setMailSubject(StatusSendObject$ProgramSettings.decode(""));
			}				
		}			
		if (csvManage.getFolderPath().startsWith(StatusSendObject$ProgramSettings.decode(""))) {
			csvManage.setFolderPath(csvManage.getFolderPath().substring(1, csvManage.getFolderPath().length()));
		}
		if (csvManage.getFolderPath().endsWith(StatusSendObject$ProgramSettings.decode(""))) {
			csvManage.setFolderPath(csvManage.getFolderPath().substring(0, csvManage.getFolderPath().length()-1));
		}
		
		get_eventListener().eventRaised(csvManage);
		LogFile.writeMsg(this.getClass().getName()+StatusSendObject$ProgramSettings.decode("")+StatusSendObject$ProgramSettings.decode("")+StatusSendObject$ProgramSettings.decode("")+ex.getMessage());
		csvManage = null;
	}
	
	private void InvalidEMLOutOfMemory(String emlFilePath, OutOfMemoryError ex) 
	{
		// Deletes the file at emlFilePath only when the error message contains the marker text;
		// the result of delete is not checked.
		if(ex.getMessage().contains(IEventObject$EMLXWriter.decode("")))
		{
			File file = new File(emlFilePath);
	       	if (file.exists()) 
	       	{
	       		file.delete();
	       		file = null;
			}			
		}	
	}
	
	private void InvalidEML(String emlFilePath, Exception ex) 
	{
		if(ex.getMessage().contains(IEventObject$EMLXWriter.decode("")))
		{
			File file = new File(emlFilePath);
	       	if (file.exists()) 
	       	{
	       		file.delete();
	       		file = null;
			}			
		}	
	}
	
	/**
	 * Stores the error message in the shared CommonParam.f_StrMailFailureReason, then raises
	 * Failed followed by m_objEventObject. If the listener throws, the message id is logged
	 * instead; the shared subject name is cleared either way.
	 */
	private void OutOfMemoryFaluire(String ExMessage, String message_id, OutOfMemoryError ex) {
		try {
			
			CommonParam.f_StrMailFailureReason = ex.getMessage();
			this.get_eventListener().eventRaised(StatusEventObject.Status.Failed);
			
			this.get_eventListener().eventRaised(m_objEventObject);
			
		}
		catch (Exception e1) 
		{	
			LogFile.writeMsg(ExMessage+EMLWriterFactory$Mode.decode("")+message_id+EMLWriterFactory$Mode.decode("")+ex.getMessage() );					
		}
		finally{
			CommonParam.m_StrSubjectName=null;					
		}
	}
	
	/**
	 * Raises Full when checkDiskSpaceAvailable reports too little space. Otherwise it stores the
	 * failure reason in CommonParam and raises Failed. Listener exceptions are logged with the
	 * message id.
	 */
	private void NormalFailure(String ExMessage, String message_id, Exception ex) {
		
		try 
		{
			
			checkDiskSpaceAvailable();
			if(checkDiskSpaceAvailable() == false)
			{
				this.get_eventListener().eventRaised(StatusEventObject.Status.Full);
			}
			else{
				
				CommonParam.f_StrMailFailureReason = ex.getMessage();
				
				this.get_eventListener().eventRaised(StatusEventObject.Status.Failed);
			}
			
		}
		catch (Exception e1) 
		{	
			LogFile.writeMsg(ExMessage+IReaderFactory$MailReader$1.decode("")+message_id+IReaderFactory$MailReader$1.decode("")+e1.getMessage() );
			e1.printStackTrace();
		}
		finally{
			CommonParam.m_StrSubjectName = null;
			
		}
		
	}
	
	/**
	 * Requires the mail size plus 5,000,000 bytes of usable space at the destination. For example,
	 * with m_LongMailSize 2,000,000, 6,999,999 free bytes gives false and 7,000,000 gives true. If
	 * an exception occurs, bExeucte keeps its initial true.
	 */
	private boolean checkDiskSpaceAvailable() 
	{
		File file = null;
		long free = 0;
		boolean bExeucte=true;
		try {
			file = new File(m_StrDestinationPath);
			// File.getUsableSpace returns 0 when the path names no partition, so a missing
			// destination folder counts as full.
			free=file.getUsableSpace() ;
			if(free < CommonParam.m_LongMailSize+5000000)
			{
				bExeucte=false;
			}
			else{
				bExeucte=true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+e.getMessage());
		}
		finally
		{
			file = null;
			free = 0;
		}
		return bExeucte;
	}


	/**
	 * Returns the absolute path for folder, separator, subject and extension. If that path is
	 * taken, it tries numbered variants starting at 1 until one does not exist. For example, if
	 * the plain name and number 1 both exist, number 2 is used. On an exception it logs and
	 * returns null.
	 */
	private String getEMLFilePath(String folderPath, String subject) 
	{
		File file=null;
		String filePath=null;
		try 
		{
			String str = folderPath + StatusSendObject$ProgramSettings.decode("") + subject + StatusSendObject$ProgramSettings.decode("");
			
			file = new File(str);
           	
           if(file.exists()) 
           {
              int i=1;
              
              // Number the file until the name is free
              while(file.exists()) 
              {
            	  file=null;
            	  str=folderPath + StatusSendObject$ProgramSettings.decode("") + subject + StatusSendObject$ProgramSettings.decode("") + i + StatusSendObject$ProgramSettings.decode("") + StatusSendObject$ProgramSettings.decode("");
            	  file = new File(str);
                  i++;
              }
              
              filePath=file.getAbsolutePath();
           }
           else
           {
        	   filePath=file.getAbsolutePath();
           }
           
           file =null;
		}
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+StatusSendObject$ProgramSettings.decode("")+StatusSendObject$ProgramSettings.decode("")+StatusSendObject$ProgramSettings.decode("")+e.getMessage());
		}
		return filePath;
		
	}
	
	private String getSubject(MailMessage objMessage) {
		
		String subject = null;
		try 
		{
			// A null subject throws here; the exception is logged and null is returned, so the
			// later byte checks in getTrimedSubject also fail and return null.
			if (objMessage.getSubject().equals(""))
			{
				subject = IEventObject$EMLXWriter.decode("");
			} else {
				subject = objMessage.getSubject();
			}
			// The first argument of replaceAll is a regular expression, while the replace on the
			// next lines matches literal text.
			subject = subject.replaceAll(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
			
			if (subject.contains(IEventObject$EMLXWriter.decode(""))) 
			{
				subject = subject.replace(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
			}
			
			// Shared static state read elsewhere in the program; addItem clears it in its finally
			// block.
			CommonParam.m_StrSubjectName = subject;
			
		} catch (Exception e) {
			LogFile.writeMsg(this.getClass().getName()+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+e.getMessage());
		}
		
		return subject;
	}
	
	// Shortens the subject when the output path or the subject itself is too long,
	// switches the output folder and reports the renamed file
	private String getTrimedSubject(MailMessage objMessage, String folderPath) {
		
		// Lengths are counted in bytes from getBytes (default charset), not in characters.
		int maxSubjectBytes = 245;
		String subject = null;
		byte[] tempArray=null;
		
		try {	
				
				subject = getSubject(objMessage);
				
				// If folder plus subject plus separators reaches 1020 bytes, the item is always
				// redirected to the CDTPL folder and reported, and the subject is also cut when it
				// is 245 bytes or longer. Below 1020 bytes, only a subject of at least 245 bytes
				// triggers the cut and the redirect.
				if(((folderPath+EMLWriterFactory$Mode.decode("")+subject+EMLWriterFactory$Mode.decode("")).getBytes().length)>= 1020){
					tempArray=null;
					byte[] bytes=subject.getBytes();
					if(bytes.length>=maxSubjectBytes){
						// For example, a 300-byte subject keeps bytes 0 to 244. The cut can fall
						// inside a multi-byte character before the UTF-8 decode on the next line.
						tempArray =  Arrays.copyOfRange(bytes, 0, maxSubjectBytes);
						
						String str = new String(tempArray, StandardCharsets.UTF_8);
						if(str.endsWith(EMLWriterFactory$Mode.decode(""))){
							str=str.substring(0, str.length()-1);
						}
						
						CSVManager csvManage = new CSVManager();
						csvManage.setOriginalFileName(folderPath+EMLWriterFactory$Mode.decode("")+subject+EMLWriterFactory$Mode.decode(""));
						// The record pairs the original full path with the path in the CDTPL
						// folder, so the listener can report the rename.
						csvManage.setChangeFileName(CommonParam.m_StrCDTPLFolderPath+EMLWriterFactory$Mode.decode("")+str+EMLWriterFactory$Mode.decode(""));
						csvManage.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
						csvManage.setFailStatus(EMLWriterFactory$Mode.decode(""));
						
						subject = str;
						
						File folder = new File(CommonParam.m_StrCDTPLFolderPath);
						if(!folder.exists())
						{
							folder.mkdirs();
						}
						// The mkdirs result is not checked; the folder switch holds for this
						// writer instance, not just this item.
						setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
						
						this.get_eventListener().eventRaised(csvManage);
					
					}
					else{
						CSVManager csvManage = new CSVManager();
						csvManage.setOriginalFileName(folderPath+EMLWriterFactory$Mode.decode("")+subject+EMLWriterFactory$Mode.decode(""));
						csvManage.setChangeFileName(CommonParam.m_StrCDTPLFolderPath+EMLWriterFactory$Mode.decode("")+subject+EMLWriterFactory$Mode.decode(""));
						csvManage.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
						csvManage.setFailStatus(EMLWriterFactory$Mode.decode(""));
						
						File folder = new File(CommonParam.m_StrCDTPLFolderPath);
						if(!folder.exists())
						{
							folder.mkdirs();
						}
						setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
						
						this.get_eventListener().eventRaised(csvManage);
					}
					
				}
				else{
					// Here the full path is short enough, so only the subject length decides
					// whether to cut and redirect.
					tempArray=null;
					byte[] bytes=subject.getBytes();
					if(bytes.length>=maxSubjectBytes){
						tempArray =  Arrays.copyOfRange(bytes, 0, maxSubjectBytes);
						
						String str = new String(tempArray, StandardCharsets.UTF_8);
						if(str.endsWith(EMLWriterFactory$Mode.decode(""))){
							str=str.substring(0, str.length()-1);
						}
						
						CSVManager csvManage = new CSVManager();
						csvManage.setOriginalFileName(folderPath+EMLWriterFactory$Mode.decode("")+subject+EMLWriterFactory$Mode.decode(""));
						csvManage.setChangeFileName(CommonParam.m_StrCDTPLFolderPath+EMLWriterFactory$Mode.decode("")+str+EMLWriterFactory$Mode.decode(""));
						csvManage.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
						csvManage.setFailStatus(EMLWriterFactory$Mode.decode(""));
						
						subject = str;
						
						File folder = new File(CommonParam.m_StrCDTPLFolderPath);
						if(!folder.exists())
						{
							folder.mkdirs();
						}
						setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
						
						this.get_eventListener().eventRaised(csvManage);
					
					}
				}		
			
		} catch (Exception e) {e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+e.getMessage());
		}
		finally
		{
			tempArray = null;
		}
		return subject;
	}
	
	/**
	 * Uses a placeholder for an empty subject and shortens long subjects through
	 * splitlongSubjectPath. When CommonParam.m_StrIsDemoVersion equals the marker, it adds a fixed
	 * prefix. It returns null if any step throws.
	 */
	private String getSubjectName(MailMessage objMessage) 
	{
		String subjectName = null;
		String str=null;
		try 
		{
			String subject;
			if (objMessage.getSubject().equals(""))
			{
			subject = EMLWriterFactory$Mode.decode("");
			} else {
			subject = objMessage.getSubject();
			}
			
			str=splitlongSubjectPath(subject);
			
			if(CommonParam.m_StrIsDemoVersion.equals(EMLWriterFactory$Mode.decode(""))){
				subjectName=EMLWriterFactory$Mode.decode("")+str;
			}
			else{
				subjectName=str;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+EMLWriterFactory$Mode.decode("")+e.getMessage());
		}		
		
		return subjectName;
	}		
	
	private String getEMLPathFromNamingConvension(String year,String sysTemp,Date sysdate) 
	{
		String dateValue = "";
		
		try {
			// Rewrites the shared CommonParam.m_StrNamingConvension in place, so the replacements
			// persist for every later call.
			if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
			{
				if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
				{
					CommonParam.m_StrNamingConvension=CommonParam.m_StrNamingConvension.replace(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
				}
				if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
				{
					CommonParam.m_StrNamingConvension=CommonParam.m_StrNamingConvension.replace(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
				}
			
				// Date pattern embedded in the naming convention
				String STrArray=CommonParam.m_StrNamingConvension.substring(CommonParam.m_StrNamingConvension.indexOf(IEventObject$EMLXWriter.decode(""))+1,CommonParam.m_StrNamingConvension.indexOf(IEventObject$EMLXWriter.decode("")));
				
				SimpleDateFormat simpleDateFormat=new SimpleDateFormat(STrArray);
				String dateTime=simpleDateFormat.format(sysdate);
				
				dateValue+=CommonParam.m_StrNamingConvension.replace(STrArray, dateTime);
				
				if(dateValue.contains(IEventObject$EMLXWriter.decode("")))
				{
					dateValue=dateValue.replace(IEventObject$EMLXWriter.decode(""), "");
				}
				if(dateValue.contains(IEventObject$EMLXWriter.decode("")))
				{
					dateValue=dateValue.replace(IEventObject$EMLXWriter.decode(""), "");
				}
			}
			
			// If the first block did not run, dateValue is still empty, so these replacements act
			// on an empty string.
			if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
			{
				dateValue=dateValue.replace(IEventObject$EMLXWriter.decode(""), sysTemp);
			}
				
			
			if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
			{
				dateValue=dateValue.replace(IEventObject$EMLXWriter.decode(""), year);
			}
			if(CommonParam.m_StrNamingConvension.contains(IEventObject$EMLXWriter.decode("")))
			{
				// The counter replaces the whole value. For example, with autoIncrement at 4, it
				// becomes 5 and the method returns "5".
				CommonParam.autoIncrement++;
				dateValue=String.valueOf(CommonParam.autoIncrement) ;
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+e.getMessage());
		}
		
		return dateValue;
	}
	
	/**
	 * Subjects of 180 bytes or more are cut to their first 180 bytes and decoded with the named
	 * charset, and a LongPath event is raised. The original and shortened names sit in CommonParam
	 * only while eventRaised runs, so the listener must read them during that call.
	 */
	private String splitlongSubjectPath(String str) {
		
		byte[] mainBytes =null;
		
		try 
		{
			byte[] bytes=str.getBytes();
			
			if(bytes.length>=180)
			{
				mainBytes=Arrays.copyOfRange(bytes, 0, 180);
				
				String shortened=new String(mainBytes,IEventObject$EMLXWriter.decode(""));
				
				CommonParam.m_StrOriginalFileName = str;
				str = shortened;
				CommonParam.m_StrChangeFileName = str;
				StatusEventObject objEventObject = new StatusEventObject();
				objEventObject.setStatus(StatusEventObject.Status.LongPath);
						
				_eventListener.eventRaised(objEventObject);
				
				objEventObject = null;
				
				CommonParam.m_StrOriginalFileName = null;
				CommonParam.m_StrChangeFileName = null;
			}
			
			// Cleanup applies to every subject, shortened or not, and drops at most one trailing
			// marker character.
			str = str.replaceAll(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
			
			if (str.contains(IEventObject$EMLXWriter.decode(""))) {
				str = str.replace(IEventObject$EMLXWriter.decode(""), IEventObject$EMLXWriter.decode(""));
			}
			
			if(str.endsWith(IEventObject$EMLXWriter.decode(""))){
				str=str.substring(0, str.length()-1);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+IEventObject$EMLXWriter.decode("")+e.getMessage());
		}
		return str;
	}
	/**
	 * This IWriter method and the others below have no effect in this writer; the boolean ones
	 * return false.
	 */
	@Override
	public boolean AddFolder(Folder folder) {
		return false;
	}
	@Override
	public boolean AddFolderItems(Folder folder,
			GenericMessageItem[] folderItemSet) {
		return false;
	}
		
	@Override
	public boolean AddItem(Folder folder , CreateParams options) {
		return false;
	}
	
	@Override
	public void RaiseOnExportDriveFull() {
		
	}
	@Override
	public void Release() {
		
	}
	@Override
	public void RaiseOnExportSuccess(ItemInfo itemInfo) {
		
	}
	@Override
	public void RaiseOnExportFailure(ItemInfo itemInfo) {
		
	}
	@Override
	public void RaiseOnFileNameChanged(ExportFileInfo exportFileInfo) {
		
	}
	@Override
	public void getExistingStorage(String existingFolder) {
		
	}
	@Override
	public void createOutputFile(String outputFileName) {
		
	}

}
