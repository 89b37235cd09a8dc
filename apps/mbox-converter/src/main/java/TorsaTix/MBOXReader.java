/*
 * Reads an mbox file with MboxrdStorageReader one message at a time and reports status to the
 * listener set by setEventListener. scan calls loadMBOX, which copies the date filter and demo
 * flag from ReaderParam's static fields. It then counts the messages that pass the filter until
 * the file ends, the stop flag is set or the count limit is hit. A failure on one message raises a
 * Failed status and reading goes on; a normal end raises Completed.
 */
package TorsaTix;

import Logger.LogFile;

import com.aspose.email.MailMessage;
import com.aspose.email.MboxrdStorageReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MBOXReader implements IReader , IEventListener
{
	private String m_StrSourceFilePath = null;
	private IEventListener _eventListener;
	Date m_dtFromDate = null;   
	Date m_dtToDate = null;
	public boolean m_boolIsDateFilterCheck;
	/**
	 * This flag is static, so setting it stops every MBOXReader.
	 */
	public static boolean isStopProcess=false;
	
	public MBOXReader(){
		super();
	}
	public String getSource() {
		return this.m_StrSourceFilePath;
	}

	public void setSource(String m_StrSourceFilePath)
			throws FileNotFoundException {
		this.m_StrSourceFilePath = m_StrSourceFilePath;

	}

	public IEventListener getEventListener() {
		return _eventListener;
	}

	public void setEventListener(IEventListener value) {
		_eventListener = value;
	}

	

	
	@Override
	public void eventRaised(IEventObject eventInfo) {
		
	}
	@Override
	public void dispose() {
		
	}

	@Override
	public void setDestinationPath(String destinationPath) {
		
	}

	@Override
	public void setReaderParam(Object param) {
		
	}

	@Override
	public void scan() {
		String sH=EMLWriter$MBOXReaderFactory.decrypt("");
		String sE=EMLWriter$MBOXReaderFactory.decrypt("");
		 try
		 {
			 loadMBOX();
			
		 }
		catch (IOException e) {
			LogFile.writeMsg(sH + EMLWriter$MBOXReaderFactory.decrypt("") + sE + EMLWriter$MBOXReaderFactory.decrypt("") + e.getMessage());
		}
		 
	}
	private void loadMBOX() throws IOException 
	{
		String sH=EMLWriter$MBOXReaderFactory.decrypt("");
		String sE=EMLWriter$MBOXReaderFactory.decrypt("");	
		MboxrdStorageReader reader=null;
		// The count i starts at 1; when the demo flag matches, a counted message that finds i at
		// 26 breaks the loop, so at most 25 are counted.
		int i=1;
		String m_StrIsDemoVersion = ReaderParam.m_StrIsDemoVersion;
		m_dtFromDate=ReaderParam.m_fromDate;
		m_dtToDate=ReaderParam.m_toDate;
		m_boolIsDateFilterCheck=ReaderParam.m_boolIsDateFilterCheck;
		try{
			reader = new MboxrdStorageReader(m_StrSourceFilePath, new com.aspose.email.MboxLoadOptions());
			StatusEventObject statusEventObject =new StatusEventObject();
			MailMessage message =null;
			// The bounds go through the same format round trip as message dates, so both sides
			// compare at the pattern's precision.
			if(m_boolIsDateFilterCheck){
				m_dtFromDate = convertDateFormat(m_dtFromDate);
				m_dtToDate = convertDateFormat(m_dtToDate);
			}
			// readNextMessage runs before the stop flag is tested, so one more message is read
			// after a stop request.
			while ((message = reader.readNextMessage()) != null && !isStopProcess) {	
				 try{
					 if(!isStopProcess){
						 if(m_boolIsDateFilterCheck){
								Date sKeyExist = convertDateFormat(message.getDate());
								// This strict test, together with the inclusive test below,
								// accepts dates from m_dtFromDate to m_dtToDate with both ends
								// included; other dates are skipped and not counted.
								if(sKeyExist.after(m_dtFromDate) && sKeyExist.before(m_dtToDate)){
								if(m_StrIsDemoVersion.equals(EMLWriter$MBOXReaderFactory.decrypt(""))){
									if(i >= 26){	
										break;
									}else{
										i++;
										}
									}
								}
								else if (!m_dtFromDate.after(sKeyExist) && !m_dtToDate.before(sKeyExist)){
									 if(m_StrIsDemoVersion.equals(EMLWriter$MBOXReaderFactory.decrypt(""))){
									  if(i >= 26){	
										  	break;
										  }else{
										  	i++;
										  }
									 }
								}
							
						}
						else{
							if(message != null){
								if(m_StrIsDemoVersion.equals(EMLWriter$MBOXReaderFactory.decrypt(""))){
										if(i >= 26){	
											break;
										}else{
											i++;
										}
									}
								}
							}	
							}else{
								break;
							}
					}
				 catch(Exception e){
						// Records the reason in MBOXCommon, raises Failed and logs, then the loop
						// moves on to the next message.
						if(statusEventObject == null){
							statusEventObject = new StatusEventObject();
						}
						MBOXCommon.f_StrMailFailureReason=e.getMessage();
						statusEventObject.setStatus(StatusEventObject.Status.Failed);
						_eventListener.eventRaised(statusEventObject);
						LogFile.writeMsg(sH + EMLWriter$MBOXReaderFactory.decrypt("") + sE + EMLWriter$MBOXReaderFactory.decrypt("") + e.getMessage());
					}
					catch(OutOfMemoryError  e){
						// Out-of-memory errors get the same handling, so reading continues after
						// them too.
						if(statusEventObject == null){
							statusEventObject = new StatusEventObject();
						}
						statusEventObject.setStatus(StatusEventObject.Status.Failed);
						MBOXCommon.f_StrMailFailureReason=e.getMessage();
						_eventListener.eventRaised(statusEventObject);
						LogFile.writeMsg(sH + EMLWriter$MBOXReaderFactory.decrypt("") + sE + EMLWriter$MBOXReaderFactory.decrypt("") + e.getMessage());	 
					}
			}
		    // If _eventListener is null this throws, and the outer catch only logs it.
		    statusEventObject.setStatus(StatusEventObject.Status.Completed);
			_eventListener.eventRaised(statusEventObject);
		} 
		catch (Exception e)
		{			  
			LogFile.writeMsg(sH + EMLWriter$MBOXReaderFactory.decrypt("") + sE + EMLWriter$MBOXReaderFactory.decrypt("") + e.getMessage());
		}
		finally
		{
			// Runs on every exit path, so the storage reader is disposed even when opening or
			// reading fails.
			if(reader != null){
				reader.dispose();
			}
			reader=null;
			m_dtFromDate=null;
			m_dtToDate=null;
		}
	}
	/**
	 * Formats the date with a pattern and parses it back, dropping what the pattern leaves out. On
	 * ParseException it logs and returns the input unchanged, and a null date throws a
	 * NullPointerException that is not caught here.
	 */
	private Date convertDateFormat(final Date date){
		String sH=EMLWriter$MBOXReaderFactory.decrypt("");
		String sE=EMLWriter$MBOXReaderFactory.decrypt("");
		Date sDate=date;
		try{
			
				SimpleDateFormat formatter = new SimpleDateFormat(EMLWriter$MBOXReaderFactory.decrypt(""));
				String dateFormat = formatter.format(date);
				sDate = formatter.parse(dateFormat);
			} 
			catch(ParseException pe){
				 LogFile.writeMsg(sH + EMLWriter$MBOXReaderFactory.decrypt("") + sE + EMLWriter$MBOXReaderFactory.decrypt("") + pe.getMessage());	
			}
			finally 
			{
				sH = null;
				sE = null;
				
			}
			return sDate;
	}

	public void eventRaised(Object o) {
	}
	
}
