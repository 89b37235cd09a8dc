/*
 * Saves each mail message passed to addItem as an .eml file in the destination directory and
 * reports the outcome to the registered listener as a Found, Failed, Full or LongPath status.
 * addItem asks getSubjectName for a file name; that method shortens the subject in
 * splitlongSubjectPath and applies the naming pattern in getEMLPathFromNamingConvension.
 * getEMLFilePath then picks a free path before the save. Errors go to InvalidEML and
 * NormalFailure, or to their out-of-memory counterparts. State is shared through static
 * WriterParam and MBOXCommon fields, and setEventListener must run before addItem, which calls the
 * listener without a null check.
 */
package TorsaTix;

import Logger.LogFile;

import TelroRen.Mail;

import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EMLWriter implements IWriter
{

	/**
	 * Directory that every file is written to; it is also the volume checked by
	 * checkDiskSpaceAvailable.
	 */
	private String m_StrDestinationPath 			 = null;
	
	
	private IEventListener _eventListener 			 = null;
	
	public IEventListener get_eventListener()
	{
		return _eventListener;
	}
	
	public void setEventListener(IEventListener eventListener)
	{
		this._eventListener = eventListener;
	}

	private String m_StrSubjectName 				 = null;
	
	/**
	 * One status object is reused for every event addItem raises, so a listener that keeps it sees
	 * later status changes.
	 */
	public StatusEventObject f_objEventObject = null;
	
	public EMLWriter(String strDestinationPath)
	{
		this.m_StrDestinationPath = strDestinationPath;	
		
		// Field initializers run first, so this check always passes and each writer gets its own
		// status object.
		if (f_objEventObject == null) f_objEventObject = new StatusEventObject();
	}
	
	public String getOutputFilePath() {
		return null;
	}

	public void setOutputFilePath(String outputFilePath) {
		
	}

	public boolean add(IEventObject item) {
		return false;
	}

	

	public void dispose() {
		
	}

	/**
	 * Takes ownership of objItem: the finally block disposes the message on every path, so callers
	 * must not use it afterwards. Returns true only when both the save and the Found event
	 * succeed; a listener that throws on Found sends the item down the failure path.
	 */
	public boolean addItem(Object objItem) {
		final String EMLWRITERIDENTIFICATION = StatusEventObject$EMLWriterFactory.decrypt("");
		final String EMLWRITEREXTINFO = StatusEventObject$EMLWriterFactory.decrypt("");
		
		boolean bRet = false;
		MailMessage message = null;
		String strPath = null;
		
		try
		{
			// An item that is not a MailMessage throws ClassCastException here and is handled as a
			// normal failure while strPath is still null.
			message = (MailMessage)objItem;
			
			m_StrSubjectName = getSubjectName(message);
			
			// Published in WriterParam so other code can read it while this item is written; it is
			// cleared again in finally.
			WriterParam.m_StrSubjectName = m_StrSubjectName;
			
			strPath = getEMLFilePath(m_StrDestinationPath, m_StrSubjectName);
			
			message.save(strPath);
			
			f_objEventObject.setStatus(StatusEventObject.Status.Found);
			_eventListener.eventRaised(f_objEventObject);
			
			bRet = true;
			
		}
		catch(java.lang.Exception ex)
		{
			
			
			// InvalidEML runs first, so a partly written file can be removed before the failure is
			// reported.
			InvalidEML(strPath,ex);
			
			NormalFailure(EMLWRITERIDENTIFICATION,EMLWRITEREXTINFO,ex);
			
		}
		catch(java.lang.OutOfMemoryError outofmem)
		{
			
			InvalidEMLOutOfMemory(strPath,outofmem);
			
			OutOfMemoryFaluire(EMLWRITERIDENTIFICATION,EMLWRITEREXTINFO,outofmem);
			
		}	
		
		finally
		{
			
			// Cleared on every path, so a later item never inherits this subject.
			m_StrSubjectName = null;
			WriterParam.m_StrSubjectName = null;
			
			if(message != null)
			{
				message.dispose();
				message = null;
			}
		}

		return bRet;
	}

	

	/**
	 * Deletes the file at strPath only when the error text contains the text returned by decrypt.
	 */
	private void InvalidEMLOutOfMemory(String strPath,
			OutOfMemoryError outofmem) {
		if(outofmem.getMessage().contains(IEventListener$ReaderParam.decrypt("")))
		{
			File fWriteDataIntoEMLStatus = new File(strPath);
			if(fWriteDataIntoEMLStatus.exists())
				fWriteDataIntoEMLStatus.delete();
			fWriteDataIntoEMLStatus = null;
		}
		
	}

	/**
	 * Uses the same deletion rule as InvalidEMLOutOfMemory, keyed on another decrypt result.
	 */
	private void InvalidEML(String strPath, java.lang.Exception ex) {
		if(ex.getMessage().contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
		{
			File fWriteDataIntoEMLStatus = new File(strPath);
			if(fWriteDataIntoEMLStatus.exists())
				fWriteDataIntoEMLStatus.delete();
			fWriteDataIntoEMLStatus = null;
		}
		
	}

	/**
	 * Copies the error text into MBOXCommon.f_StrMailFailureReason before raising Failed, so the
	 * listener can read the reason; if raising the event throws, the message is logged instead.
	 */
	private void OutOfMemoryFaluire(String strEMLWriterIdentification,String strEMLWriterExtInfo, OutOfMemoryError outofmem) {
		try
		{	
			if(outofmem.getMessage() == null)
			{	
				MBOXCommon.f_StrMailFailureReason  = outofmem.getMessage();
			}
			else
			{	
				MBOXCommon.f_StrMailFailureReason = outofmem.getMessage();
			}
			
			f_objEventObject.setStatus(StatusEventObject.Status.Failed);
			_eventListener.eventRaised(f_objEventObject);
		}
		catch(java.lang.Exception ex)
		{
			LogFile.writeMsg( strEMLWriterIdentification  + IEventListener$ReaderParam.decrypt("") + strEMLWriterExtInfo  + IEventListener$ReaderParam.decrypt("") + outofmem.getMessage());
		}
		
		finally
		{
			m_StrSubjectName = null;
			WriterParam.m_StrSubjectName = null;
		}
		
	}

	/**
	 * Reports Full instead of Failed when free space is below the estimated need, so the listener
	 * can tell a full disk from a bad message.
	 */
	private void NormalFailure(String strEMLWriterIdentification,String strEMLWriterExtInfo, java.lang.Exception ex) {
		try 
		{	
			checkDiskSpaceAvailable();
			if(!checkDiskSpaceAvailable())
			{
				// Full is raised without setting the failure reason.
				f_objEventObject.setStatus(StatusEventObject.Status.Full);
				_eventListener.eventRaised(f_objEventObject);
			}
			else
			{
				if(ex.getMessage() == null)
				{	
					MBOXCommon.f_StrMailFailureReason  = ex.getMessage();
				}
				else
				{	
					MBOXCommon.f_StrMailFailureReason = ex.getMessage();
				}
				
				f_objEventObject.setStatus(StatusEventObject.Status.Failed);
				_eventListener.eventRaised(f_objEventObject);
			}
		}
		catch(java.lang.Exception ex1)
		{
			LogFile.writeMsg(strEMLWriterIdentification  + EMLWriter$MBOXReaderFactory.decrypt("")+ strEMLWriterExtInfo + EMLWriter$MBOXReaderFactory.decrypt("")+ ex1.getMessage());			
			ex1.printStackTrace();
		}
		
		finally
		{
			m_StrSubjectName = null;
			WriterParam.m_StrSubjectName = null;
		}
		
	}

	
	/**
	 * Rebuilds a message from the EML file named by the Mail item and copies its header fields
	 * onto it; if the load throws, the message passed in is returned after logging.
	 */
	private MailMessage setMailMessagePropertyUsingTelroRen(MailMessage message, Mail objMailItem) {
		
		final String EML_ERRORIDENTIFICATION =  EMLWriter$MBOXReaderFactory.decrypt("");
		
		try
		{	
			message=MailMessage.load(objMailItem.m_strEMLFilePath);
			
			// The three dates are applied in order, so the last non-null one wins: with all three
			// set, the message carries LastModificationTime.
			if(objMailItem.CreationTime != null)
				message.setDate(objMailItem.CreationTime);
			
			if(objMailItem.SentOn != null)
				message.setDate(objMailItem.SentOn);
			
			if(objMailItem.LastModificationTime != null)
				message.setDate(objMailItem.LastModificationTime);
			
			try
			{
				// The sender is replaced only when both the on-behalf and the sender address are
				// non-empty; if building the address fails, a fixed address from decrypt becomes
				// both sender and From.
				if (objMailItem.SentOnBehalfOfEmailAddress != null && !objMailItem.SentOnBehalfOfEmailAddress.isEmpty() && objMailItem.SenderEmailAddress != null && !objMailItem.SenderEmailAddress.isEmpty() )
				{
					
					if(objMailItem.SenderEmailAddress.contains(EMLWriter$MBOXReaderFactory.decrypt("")))
					{
						message.setSender(new MailAddress(objMailItem.SenderEmailAddress));
					}
					else
					{								
						message.setSender(new MailAddress(objMailItem.SenderEmailAddress,true));
					
					}
				}
				
			}
			catch (Exception e) 
			{
				try
				{
					
					MailAddress add=new MailAddress(EMLWriter$MBOXReaderFactory.decrypt(""));

					message.setSender(add);
					message.setFrom(add);
				}
				catch(java.lang.Exception ex1)
				{
					
					ex1.printStackTrace();
				}
			}
		
			
			// 0, 1 and 2 map to Low, Normal and High; any other non-negative value gives Normal,
			// and a negative value leaves the loaded priority unchanged.
			if(objMailItem.Importance >=0)
			{
				switch(objMailItem.Importance)
				{
					case 0 :
						message.setPriority(MailPriority.Low);
						break;
					case 1 : 
						message.setPriority(MailPriority.Normal);
						break;
					case 2 : 
						message.setPriority(MailPriority.High);
						break;
					default :
						message.setPriority(MailPriority.Normal);
						break;
				}
			}
			
			
			// Bodies are only overwritten with non-empty text, so an empty field keeps what the
			// loaded file had.
			if(objMailItem.Body != null && !objMailItem.Body.isEmpty())
				message.setBody(objMailItem.Body);
			
			
			
			if(objMailItem.HTMLBody != null && !objMailItem.HTMLBody.isEmpty())
				message.setHtmlBody(objMailItem.HTMLBody);
			
		}
		catch(Exception ex)
		{
			LogFile.writeMsg(this.getClass().toString() + EMLWriter$MBOXReaderFactory.decrypt("")+ EML_ERRORIDENTIFICATION + EMLWriter$MBOXReaderFactory.decrypt("")+ ex.getMessage());
			ex.printStackTrace();
		}
		
		return message;
	}

	/**
	 * Replaces the message's BCC list with the Mail item's BCC text, added whole or split into
	 * parts; a null or empty BCC leaves the list untouched.
	 */
	private MailMessage setBCc(MailMessage message, Mail objMailItem)
	{
		
		String [] strBCCParte = null;
		final String EML_ERRORIDENTIFICATION = StatusEventObject$EMLWriterFactory.decrypt("");
		
		try
		{
			if(objMailItem.BCC != null && !objMailItem.BCC.isEmpty())
			{
				
				// Existing entries are cleared first, so the result holds only the Mail item's
				// addresses.
				if(message.getBcc() != null && message.getBcc().size() > 0)
					message.getBcc().clear();
				
				if(!objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && !objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				{
					
					if(objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && !objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
					{
						message.getBcc().add(objMailItem.BCC);
					}
					else
						message.getBcc().add(objMailItem.BCC);
				}
				
				else
				{
					try
					{
						// split takes a regular expression; empty parts are skipped below, and any
						// error in this block is swallowed without logging.
						if(objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
							strBCCParte = objMailItem.BCC.split(StatusEventObject$EMLWriterFactory.decrypt(""));
						
						else if(objMailItem.BCC.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
							strBCCParte = objMailItem.BCC.split(StatusEventObject$EMLWriterFactory.decrypt(""));
						
						if(strBCCParte != null)
						{
							for(String strBcc : strBCCParte)
							{	
								if(strBcc != null && !strBcc.isEmpty())
								{
									if(strBcc.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && !strBcc.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
									{
										message.getBcc().add(strBcc);
									}
									else
										message.getBcc().add(strBcc);
								}
							}
						}
					}
					catch(java.lang.Exception ex1)
					{
						
					}
					
				}
				
			}
		}
		catch(java.lang.Exception ex)
		{
			LogFile.writeMsg(getClass().toString() + StatusEventObject$EMLWriterFactory.decrypt("")+ EML_ERRORIDENTIFICATION + StatusEventObject$EMLWriterFactory.decrypt("")+ ex.getMessage());
			ex.printStackTrace();
		}
		
		finally
		{
			strBCCParte= null;
		}
		
		return message;
	}

	/**
	 * Follows the same pattern as setBCc for CC, except that a failed add is retried twice and
	 * errors outside the loop are swallowed.
	 */
	private MailMessage setCc(MailMessage message, Mail objMailItem)
	{
		
		final String EML_ERRORIDENTIFICATION =  MBOXReaderFactory$BelvoNiaParam.decrypt("");
		String [] strCCParts = null;
		try
		{
			if(objMailItem.CC != null && !objMailItem.CC.isEmpty())
			{
				if(message.getCC() != null && message.getCC().size() > 0)
					message.getCC().clear();
				
				try
				{
					if (objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))
							|| objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
					{
						if (objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
						{
							strCCParts = objMailItem.CC.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
						} 
						else if (objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
						{
							strCCParts = objMailItem.CC.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
						}
						
						for(String strCC : strCCParts)
						{
							try
							{
								if(strCC != null && !strCC.isEmpty())
								{
									if(strCC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) && !strCC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
									{
										message.getCC().add(strCC);
									}
									else
										message.getCC().add(strCC);
								}
							}
							catch(java.lang.Exception ex1)
							{
								try
								{
									message.getCC().add(strCC);
								}
								catch(java.lang.Exception ex2)
								{
									ex2.printStackTrace();
								}
								
								try
								{
									message.getCC().add(strCC);
								}
								catch(java.lang.Exception ex2)
								{
									ex2.printStackTrace();
								}
								
							}
							
						}
						
					}
					else if(objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) && !objMailItem.CC.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
					{
						message.getCC().add(objMailItem.CC);
					}
					else
						message.getCC().add(objMailItem.CC);
				}
				
				catch(java.lang.Exception ex1)
				{
					
				}
				
			}
		}
		catch(java.lang.Exception ex)
		{
			LogFile.writeMsg(getClass().toString() + MBOXReaderFactory$BelvoNiaParam.decrypt("") +  EML_ERRORIDENTIFICATION + MBOXReaderFactory$BelvoNiaParam.decrypt("") + ex.getMessage());
			ex.printStackTrace();
		}
		
		finally
		{
			strCCParts = null;
		}
		
		return message;
	}

	/**
	 * Fills the To list from the Mail item's To text; only when To is null or empty does ReplyTo
	 * feed the reply-to list instead.
	 */
	private MailMessage setTo(MailMessage message, Mail objMailItem){
		final String EML_ERRORIDENTIFICATION = StatusEventObject$EMLWriterFactory.decrypt("");
		String[] strToParts = null;
		try
		{
			if(objMailItem.To != null && !objMailItem.To.isEmpty())
			{
				// This rewrites the caller's Mail object, so the stripped To text persists after
				// the call.
				if(objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
					objMailItem.To = objMailItem.To.replace(StatusEventObject$EMLWriterFactory.decrypt(""),"");
				
				if(message.getTo() != null && message.getTo().size() > 0)
					message.getTo().clear();	
				
				if(objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")) || objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				{
					if(objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
						strToParts = objMailItem.To.split(StatusEventObject$EMLWriterFactory.decrypt(""));
					
					else if(objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
						strToParts = objMailItem.To.split(StatusEventObject$EMLWriterFactory.decrypt(""));
					
					
					// A failed add is retried twice, and each retry logs its own error.
					for(String strTo : strToParts)
					{
						try
						{
							if(!strTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && strTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
								
								message.getTo().add(strTo);
							else
								
								message.getTo().add(strTo);
						}
						catch(java.lang.Exception ex2)
						{
							try
							{
								
								message.getTo().add(strTo);
							}
							catch(java.lang.Exception ex1)
							{
								ex1.printStackTrace();
							}
							
							try
							{
								
								message.getTo().add(strTo);
							}
							catch(java.lang.Exception ex1)
							{
								ex1.printStackTrace();
							}
							
						}
						
					}
				}
				else
				{
					if(objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && objMailItem.To.contains(StatusEventObject$EMLWriterFactory.decrypt("")))	
					
						message.getTo().add(objMailItem.To);
					else
						message.getTo().add(objMailItem.To);					
				}
				
			}
			
			else if(objMailItem.ReplyTo != null && !objMailItem.ReplyTo.isEmpty())
			{
				if(objMailItem.ReplyTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")) || objMailItem.ReplyTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				{	
					if(objMailItem.ReplyTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
					{
						strToParts = objMailItem.ReplyTo.split(StatusEventObject$EMLWriterFactory.decrypt(""));
					}
					
					else if(objMailItem.ReplyTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")))															
						strToParts = objMailItem.ReplyTo.split(StatusEventObject$EMLWriterFactory.decrypt(""));
					
					// The reply-to list is cleared only on this split path; the single-address
					// path below appends to whatever the message already held.
					if(objMailItem.ReplyTo != null && !objMailItem.ReplyTo.isEmpty() && message.getReplyToList().size() > 0)
						message.getReplyToList().clear();
					
					for(String strTo : strToParts)
					{
						try
						{
							if(strTo != null && !strTo.isEmpty())
							{
								String strMailTo = strTo.replace(StatusEventObject$EMLWriterFactory.decrypt(""),"");
								
								if(strMailTo != null && !strMailTo.isEmpty())
								{
									if(!strTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")) && (strMailTo != StatusEventObject$EMLWriterFactory.decrypt("") || strMailTo != StatusEventObject$EMLWriterFactory.decrypt("")))
									{	
																				
											message.getReplyToList().add(strTo);
									}
									else
									{	
										
											message.getReplyToList().add(strTo);
										
									}
								}
							}
						}
						catch(java.lang.Exception ex)
						{
							// If handling a part throws, the raw part is still added to the
							// reply-to list.
							message.getReplyToList().add(strTo);
						}
					}
				}
				else
				{
				
					if(objMailItem.ReplyTo.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
										
						message.getReplyToList().add(objMailItem.ReplyTo);
					else
										
						message.getReplyToList().add(objMailItem.ReplyTo);
				}
				
			}	
		}
		catch(java.lang.Exception ex)
		{
			LogFile.writeMsg(getClass().toString() + StatusEventObject$EMLWriterFactory.decrypt("") + EML_ERRORIDENTIFICATION + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
			ex.printStackTrace();
		}
		
		return message;
	}
	
	/**
	 * Needs the current mail size plus a 5,000,000-byte buffer free: with
	 * ReaderParam.m_LongMailSize at 1,000,000, 5,500,000 usable bytes gives false. An exception
	 * leaves the result true.
	 */
	private boolean checkDiskSpaceAvailable() {
		
		final String EML_DISKSPACE_ERRORIDENTIFICATION = StatusEventObject$EMLWriterFactory.decrypt("");
		final String EMLWRITERAVAIABLE_DISKSPACE_ERROR = StatusEventObject$EMLWriterFactory.decrypt("");
		File f = null;
		long buffer = 0;
		
		boolean blnSpaceAvailabe = true;
		
		try
		{
			
			f = new File(m_StrDestinationPath);
			buffer = 5000000;
			
			if(f.getUsableSpace() < (ReaderParam.m_LongMailSize + buffer))
				blnSpaceAvailabe = false;
			else
				blnSpaceAvailabe = true;
		}
		catch(java.lang.Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(EML_DISKSPACE_ERRORIDENTIFICATION + StatusEventObject$EMLWriterFactory.decrypt("") + EMLWRITERAVAIABLE_DISKSPACE_ERROR + StatusEventObject$EMLWriterFactory.decrypt("")
					+ ex.getMessage());
		}
		
		finally
		{
			f = null;
		}
		return blnSpaceAvailabe;
	}

	/**
	 * Builds directory + separator + name + extension from decrypt's pieces. If that file exists,
	 * it tries names with a counter from 1 upward until one is free, so with the plain name and
	 * counter 1 both taken, counter 2 is returned. Returns null if an exception occurs.
	 */
	private String getEMLFilePath(String strDestinationPath,String strSubjectName)
	{
		final String EMLWRITET_EMLFILE_ERRORIDENTIFICATION = IEventListener$ReaderParam.decrypt("");
		final String EMLWRITER_GETEMLFILEPATH_ERROR = IEventListener$ReaderParam.decrypt("");
		String strPath = null;
		File f = null;
		String strFile = null;
		int i = 1;
		try
		{
			
			f  = new File(strDestinationPath + IEventListener$ReaderParam.decrypt("") + strSubjectName + IEventListener$ReaderParam.decrypt(""));
			if(f.exists())
			{
				i =1;
				while(f.exists())
				{
					strFile = null;
					
					strFile = strDestinationPath + IEventListener$ReaderParam.decrypt("") + strSubjectName + IEventListener$ReaderParam.decrypt(""); 
					strFile = strFile	+i + IEventListener$ReaderParam.decrypt("") + IEventListener$ReaderParam.decrypt("");
					
					f = new File(strFile);
					
					// i is bumped after each probe, so the loop stops on the first unused counter.
					i++;
					strFile = null;
				}
				strPath = f.getAbsolutePath();
				
			}
			else
				strPath = f.getAbsolutePath();
			f = null;
			
		}
		catch(java.lang.Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(EMLWRITET_EMLFILE_ERRORIDENTIFICATION + IEventListener$ReaderParam.decrypt("") + EMLWRITER_GETEMLFILEPATH_ERROR + IEventListener$ReaderParam.decrypt("")
					+ ex.getMessage());
		}
		
		return strPath;
	}
	
	/**
	 * Derives the base file name. An empty subject gets a default from decrypt, the subject is
	 * shortened and cleaned, and the sender address is cleaned. The naming pattern is then applied
	 * with the message date. A null subject throws inside the try, so the method logs and returns
	 * null.
	 */
	private String getSubjectName(MailMessage objMailMessage) {
		final String EML_SUBJECTPATH_ERRORIDENTIFICATION = EMLWriter$MBOXReaderFactory.decrypt("");
		final String EMLWRITERSUBJECTPATH_ERROR = EMLWriter$MBOXReaderFactory.decrypt("");
		String strSubjectName = null;
		
		
		String subject = null;
		try
		{
			if (objMailMessage.getSubject().equals(""))
				subject = EMLWriter$MBOXReaderFactory.decrypt("");
			else
				subject = objMailMessage.getSubject();
			
			subject = splitlongSubjectPath(subject);
			
			String strFrom = null;
			
			if(objMailMessage.getFrom() == null)
			{
				strFrom = EMLWriter$MBOXReaderFactory.decrypt("");
			}
			else
			{
				strFrom = objMailMessage.getFrom().getAddress();
			}
			if(strFrom.contains(EMLWriter$MBOXReaderFactory.decrypt("")))
				strFrom = strFrom.replace(EMLWriter$MBOXReaderFactory.decrypt(""),EMLWriter$MBOXReaderFactory.decrypt(""));
			
			strSubjectName = getEMLPathFromNamingConvension(subject,strFrom,objMailMessage.getDate());
			
			
			// An empty result, which the pattern gives when its first check fails and no counter
			// is used, falls back to the cleaned subject.
			if(strSubjectName.equals(""))
			{
				strSubjectName = subject;
			
			}
			
			// When isDemoVersion matches, a fixed prefix from decrypt is put in front of every
			// name.
			if(WriterParam.isDemoVersion.equals(EMLWriter$MBOXReaderFactory.decrypt("")))
				strSubjectName = EMLWriter$MBOXReaderFactory.decrypt("") + strSubjectName;
			
		}
		catch(java.lang.Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(EML_SUBJECTPATH_ERRORIDENTIFICATION + EMLWriter$MBOXReaderFactory.decrypt("") + EMLWRITERSUBJECTPATH_ERROR + EMLWriter$MBOXReaderFactory.decrypt("")
					+ ex.getMessage());
		}
		
		finally
		{
			subject = null;
		}
		
		return strSubjectName;
	}
	
	/**
	 * objMailMessage holds the subject text here. The pattern is read from the static
	 * WriterParam.m_StrNamingConvension, and the replace calls store back into it, so the rewrite
	 * persists for every later item.
	 */
	private String getEMLPathFromNamingConvension(String objMailMessage,String strFrom,Date sentOn)
	{
		final String EML_SUBJECTPATH_ERRORIDENTIFICATION = IEventListener$ReaderParam.decrypt("");
		final String EMLWRITERSUBJECTPATH_ERROR = IEventListener$ReaderParam.decrypt("");
		String strPath = "";
		try
		{
			
			if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
			{
				String strDateFormat = null;
				
				if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
					WriterParam.m_StrNamingConvension = WriterParam.m_StrNamingConvension.replace(IEventListener$ReaderParam.decrypt(""),IEventListener$ReaderParam.decrypt(""));
				if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
					WriterParam.m_StrNamingConvension = WriterParam.m_StrNamingConvension.replace(IEventListener$ReaderParam.decrypt(""),IEventListener$ReaderParam.decrypt(""));
				
				// The date format is the text between two markers, excluding the first marker; it
				// is formatted with sentOn and substituted back into the pattern.
				strDateFormat = WriterParam.m_StrNamingConvension.substring(WriterParam.m_StrNamingConvension.indexOf(IEventListener$ReaderParam.decrypt(""))+1, WriterParam.m_StrNamingConvension.indexOf(IEventListener$ReaderParam.decrypt("")));
				String strDate = null;
				
				SimpleDateFormat sDate = new SimpleDateFormat(strDateFormat);
		
				strDate = sDate.format(sentOn);
				strPath =  strPath + WriterParam.m_StrNamingConvension.replace(strDateFormat, strDate);
				
				if(strPath.contains(IEventListener$ReaderParam.decrypt("")))
					strPath = strPath.replace(IEventListener$ReaderParam.decrypt(""),"");
				
				if(strPath.contains(IEventListener$ReaderParam.decrypt("")))
					strPath = strPath.replace(IEventListener$ReaderParam.decrypt(""),"");
				
				
				strDateFormat = null;
				strDate = null;
				sDate = null;
				
			}

			
			// The sender and subject substitutions act on strPath, which is still empty unless the
			// date branch ran.
			if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
				strPath = strPath.replace(IEventListener$ReaderParam.decrypt(""), strFrom);
			
			if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
				strPath = strPath.replace(IEventListener$ReaderParam.decrypt(""), objMailMessage);
			
			// A counter marker overrides everything built so far: the name becomes just the
			// incremented static counter, so 7 becomes 8 and the name is "8".
			if(WriterParam.m_StrNamingConvension.contains(IEventListener$ReaderParam.decrypt("")))
			{
				WriterParam.autoIncrement ++;
				strPath = String.valueOf(WriterParam.autoIncrement);				
			}
		}
		catch(java.lang.Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(EML_SUBJECTPATH_ERRORIDENTIFICATION + IEventListener$ReaderParam.decrypt("") + EMLWRITERSUBJECTPATH_ERROR + IEventListener$ReaderParam.decrypt("")
					+ ex.getMessage());
		}
		
		finally
		{
			objMailMessage = null;
		}
		
		return strPath;
	}

	
	/**
	 * Limits the subject to 180 bytes: a 200-byte subject keeps bytes 0 to 179, decoded with the
	 * charset named by decrypt, and a LongPath event is raised on a fresh status object. Regex and
	 * literal replacements follow.
	 */
	private String splitlongSubjectPath(String subject)
	{
		final String EML_MAILLONGPATH_ERRORIDENTIFICATION = StatusEventObject$EMLWriterFactory.decrypt("");
		final String EML_SUBJECT_PATH_ERROR = StatusEventObject$EMLWriterFactory.decrypt("");
		byte[] fileNameLongNameByteArray = null;
		byte[] interimByteArray = null;
		
		try
		{
			
			// getBytes uses the platform default charset, so the limit counts bytes, not
			// characters: 90 two-byte characters already reach it.
			fileNameLongNameByteArray = subject.getBytes();
			int longFileNameCount = 180; 
			if (fileNameLongNameByteArray.length >= longFileNameCount)
			{
				interimByteArray = Arrays.copyOfRange(fileNameLongNameByteArray, 0, longFileNameCount);
				String strShortSubject = new String(interimByteArray, StatusEventObject$EMLWriterFactory.decrypt(""));
				// The original and shortened names are visible in WriterParam only while
				// eventRaised runs; they are nulled right after, so a listener must read them
				// during the call.
				WriterParam.m_StrOriginalFileName = subject;
				subject = strShortSubject;
				WriterParam.m_StrChangeFileName = subject;	
				StatusEventObject f_objEventObject = new StatusEventObject();
				f_objEventObject.setStatus(StatusEventObject.Status.LongPath);
				_eventListener.eventRaised(f_objEventObject);
				
				f_objEventObject = null;
				
				WriterParam.m_StrOriginalFileName = null;
				WriterParam.m_StrChangeFileName = null;
				
			}
			// replaceAll treats its first argument as a regular expression, unlike replace below.
			subject = subject.replaceAll(StatusEventObject$EMLWriterFactory.decrypt(""), StatusEventObject$EMLWriterFactory.decrypt(""));
			
			if(subject.contains(StatusEventObject$EMLWriterFactory.decrypt("")))
				subject = subject.replace(StatusEventObject$EMLWriterFactory.decrypt(""), StatusEventObject$EMLWriterFactory.decrypt(""));
			
			// Drops exactly one trailing character when the name ends with decrypt's text.
			if(subject.endsWith(StatusEventObject$EMLWriterFactory.decrypt("")))
				subject = subject.substring(0, subject.length()-1);
			
			
			  
		}
		catch(java.lang.Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(EML_MAILLONGPATH_ERRORIDENTIFICATION + StatusEventObject$EMLWriterFactory.decrypt("") + EML_SUBJECT_PATH_ERROR + StatusEventObject$EMLWriterFactory.decrypt("")
					+ ex.getMessage());
		}
		
		finally
		{
			fileNameLongNameByteArray = null;
			interimByteArray = null;
		}
		
		return subject;
	}

}
