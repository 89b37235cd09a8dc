package BelvoNia;

import CommonConstant.CommonConstant;
import Logger.LogFile;
import TelroRen.Attachment;
import TelroRen.FolderType;
import TelroRen.Mail;
import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.IWriter;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;

import com.aspose.email.AlternateView;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlxLoadOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.FollowUpManager;
import com.aspose.email.MailAddress;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MsgLoadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;

public class ASPOSEWriter implements IWriter {

	private String[] m_strReplyTo;
	private String m_StrSubjectName = null;

	/**
	 * Option Parameters
	 */
    private IEventListener  m_eventListener = null;
    private StatusEventObject m_objEventObject = null;

	/**
	 * 
	 * Do mail save in PST file
	 * @param cacheMail
	 * @param mailPath
	 * @param strSubFolderName
	 * @param bRecallId
	 * @param strRecallMessageId
	 * @param folderType
	 * @param lastViewedTime
	 */
	private void saveSysEmailToPST(Mail cacheMail,String mailPath,String strSubFolderName,String bRecallId,String strRecallMessageId,FolderType folderType,Date lastViewedTime)throws IOException {
		
		String CIDstring = "";
		String strLogClassName = ASPOSEWriter.decryptString("");
		String fake_save = ASPOSEWriter.decryptString("");
		
		boolean flag_process_result = false;
		ArrayList output_container = new ArrayList();
		
		MailMessage objMailMessage = null;
		MapiMessage objMAPIMessage = null;
		FolderInfo finf=null;
		
		try{
				finf = createAsposeFolder(strSubFolderName,folderType);
				/*If file exist then*/
				if((finf != null) && (!mailPath.isEmpty()))
				{
				try
				{
					/*Load mail in MailMessage Variable*/
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new EmlLoadOptions());
						File obID = new File(mailPath);
						CommonParam.m_LongMailSize = obID.length();
						if (obID.exists())
							obID.delete();
						obID=null;
						/**
						 * Get ReplyTo Property and remove if any
						 */
						if(objMailMessage.getReplyToList().size()>0){
							int nIndex = 0;
							m_strReplyTo = new String[objMailMessage.getReplyToList().size()];
							for (MailAddress mailAddress : objMailMessage.getReplyToList()) {
								m_strReplyTo[nIndex] = mailAddress.getAddress().toString();
								nIndex++;
							}
							objMailMessage.getReplyToList().clear();
						}
					}
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new EmlxLoadOptions());
					}
					if(FilenameUtils.getExtension(mailPath).toLowerCase().equals(ASPOSEWriter.decryptString(""))){
						objMailMessage = MailMessage.load(mailPath,new MsgLoadOptions());
					}
					objMailMessage = replaceUnwantedProperty(objMailMessage);
					objMailMessage.setDate(lastViewedTime);
					objMailMessage = setPriority(cacheMail, objMailMessage);
					m_StrSubjectName = objMailMessage.getSubject();
					if(m_StrSubjectName == null || m_StrSubjectName.isEmpty())
						m_StrSubjectName = ASPOSEWriter.decryptString("");
					
					MapiConversionOptions mp = new MapiConversionOptions();
					mp.setPreserveEmbeddedMessageFormat(true);
					objMAPIMessage = MapiMessage.fromMailMessage(objMailMessage,mp);
					objMAPIMessage = setMapiMessageProperties(cacheMail, objMAPIMessage);
					finf.addMessage(objMAPIMessage);
					/**
					 * Set Event Listener
					 */
					m_objEventObject.setStatus(Status.Found);
					m_eventListener.eventRaised(m_objEventObject);
					flag_process_result = true;
					/**
					 * Clear MessageObject
					 */
					objMAPIMessage.dispose();
					objMAPIMessage = null;
				}
				catch(Exception objExcep){
					/**
					 * This will handles failure messages
					 */
					NormalFailure(strLogClassName,fake_save,objExcep);
				}catch(OutOfMemoryError om){
					OutOfMemoryFaluire(strLogClassName,fake_save,om); 
				}
				}
			/*If file does not exist then*/
			else{
				objMailMessage = new MailMessage();
				
				objMailMessage = assignToValues(objMailMessage, cacheMail);

				objMailMessage = assignSubject(objMailMessage, cacheMail);
				
				objMailMessage = assignEmailAddress(objMailMessage, cacheMail);
				
				objMailMessage = assignBCCValues(objMailMessage, cacheMail);
				
				objMailMessage = assignCCValues(objMailMessage, cacheMail);
				
				objMailMessage = assignSentDate(objMailMessage, cacheMail);
				
				objMailMessage = assignPriority(objMailMessage, cacheMail);
				
				objMailMessage = assignReplyToValues(objMailMessage, cacheMail);
				
				objMailMessage = assignBody(objMailMessage, cacheMail);
				
				try{
					if (cacheMail.Attachments != null
							&& cacheMail.Attachments.size() > 0) {
						for (short shUnNameCount = 0; shUnNameCount < cacheMail.Attachments
								.size(); shUnNameCount++) {
							com.aspose.email.Attachment aspAttach = null;
							try {
								Attachment pst = (Attachment) cacheMail.Attachments.get(shUnNameCount);
								boolean isinline=pst.Hidden;
								/** Set CID if Available **/
								if (pst != null && isinline) {
									ArrayList aList = GetCIDString(objMailMessage, pst,CIDstring);
									objMailMessage = (MailMessage) aList.get(0);
									CIDstring = (String) aList.get(1);
									aList = null;
								}
								if (!isinline)
								{
									aspAttach = new com.aspose.email.Attachment(pst.Attachment_Path);
									objMailMessage.addAttachment(aspAttach);
									if(aspAttach!=null)
										aspAttach.dispose();
									aspAttach=null;
								}
							} catch (Exception objExcep) {
								LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
										+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
								objExcep.printStackTrace();
							} finally {
								if(aspAttach!=null)
									aspAttach.dispose();
								aspAttach = null;
							}
						}
				objMailMessage = AddInlineAttachmentFromCid(objMailMessage,CIDstring);
					}
				}catch(Exception ex){
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ex.getMessage());
					ex.printStackTrace();
				}
			objMAPIMessage = MapiMessage.fromMailMessage(objMailMessage, MapiConversionOptions.getUnicodeFormat());
			
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(Long.MIN_VALUE));
				Date startdate = calendar.getTime();
				Date reminderdate = calendar.getTime();
				Date enddate = calendar.getTime();
				if(cacheMail.FlagDueBy!=null&&cacheMail.FlagDueBy.after(new Date(Long.MIN_VALUE))&& cacheMail.FlagDueBy.before(new Date(Long.MAX_VALUE)))
					startdate = cacheMail.FlagDueBy;
				
				if(cacheMail.ReminderTime!=null&&cacheMail.ReminderTime.after(new Date(Long.MIN_VALUE))&& cacheMail.ReminderTime.before(new Date(Long.MAX_VALUE)))
					reminderdate = cacheMail.ReminderTime;
				
				if(cacheMail.ExpiryTime!=null&&cacheMail.ExpiryTime.after(new Date(Long.MIN_VALUE))&& cacheMail.ExpiryTime.before(new Date(Long.MAX_VALUE)))
					enddate = cacheMail.ExpiryTime;
				
				FollowUpManager.setFlag(objMAPIMessage, ASPOSEWriter.decryptString(""), startdate, enddate);
			} catch (Exception e) {
				LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
				e.printStackTrace();
			}
	/**
	 * Message Flag
	 */
	try{
	if(cacheMail.UnRead==true)
		objMAPIMessage.setMessageFlags(-2);
	}catch(Exception e){
		LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
		e.printStackTrace();
	}
	/**
	 * RTF Save
	 */
	try{
	if(cacheMail.RTFBody!=null && !cacheMail.RTFBody.isEmpty())
			objMAPIMessage.setBodyRtf(cacheMail.RTFBody);
	}catch(Exception e){
		LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save + ASPOSEWriter.decryptString("") +e.getMessage());
		e.printStackTrace();
	}
			objMAPIMessage = addByPropertyTag(objMAPIMessage, cacheMail,
					false);
			finf.addMessage(objMAPIMessage);
			flag_process_result = true;
		}
			}
		catch (Exception objExcep) {
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("")
							+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
					flag_process_result = false;
					LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
							+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("")
							+ cacheMail.Subject);
					objExcep.printStackTrace();
		}
		finally
		{
			/**
			 * Final Values
			 */
			output_container.add(flag_process_result);
			output_container.add(bRecallId);
			if (objMAPIMessage != null)
				objMAPIMessage.dispose();
			if (objMailMessage != null)
				objMailMessage.dispose();
		}

	}

	/**
	 * 
	 * Remove the last attachment when its name has the expected prefix and suffix
	 * @param objMailMessage
	 */
	private MailMessage replaceUnwantedProperty(MailMessage objMailMessage) {
		try {
			AttachmentCollection attachments = objMailMessage.getAttachments();
			int nSize = attachments.size();
			if (nSize >= 1) {
				com.aspose.email.Attachment lastAttachment = attachments.get_Item(nSize - 1);
				if (lastAttachment.getName().startsWith(CommonConstant.decodeString(""))
						&& lastAttachment.getName().endsWith(CommonConstant.decodeString(""))) {
					objMailMessage.getAttachments().removeAt(nSize - 1);
				}
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + CommonConstant.decodeString("")
					+ CommonConstant.decodeString("") + CommonConstant.decodeString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMailMessage;
	}

	/**
	 * 
	 * Set read state and categories on the MAPI message
	 * @param cacheMail
	 * @param objMAPIMessage
	 */
	private MapiMessage setMapiMessageProperties(Mail cacheMail, MapiMessage objMAPIMessage) {
		try {
			if (cacheMail.UnRead)
				objMAPIMessage.setMessageFlags(-2L);
			else
				objMAPIMessage.setMessageFlags(1L);
			objMAPIMessage = setCategory(cacheMail, objMAPIMessage);
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMAPIMessage;
	}

	/**
	 * 
	 * Set Categories if NOT NULL
	 * @param cacheMail
	 * @param objMAPIMessage
	 */
	private MapiMessage setCategory(Mail cacheMail, MapiMessage objMAPIMessage) {
		try {
			if (cacheMail.m_Categories != null && !cacheMail.m_Categories.isEmpty()) {
				String[] strCategories = cacheMail.m_Categories.split(ASPOSEWriter.decryptString(""));
				for (String strCategory : strCategories) {
					objMAPIMessage.setCategories(new String[] { strCategory });
				}
				return objMAPIMessage;
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMAPIMessage;
	}

	/**
	 * 
	 * Set Priority from the mail importance
	 * @param cacheMail
	 * @param objMailMessage
	 */
	private MailMessage setPriority(Mail cacheMail, MailMessage objMailMessage) {
		try {
			switch (cacheMail.Importance) {
			case 0:
				objMailMessage.setPriority(MailPriority.Low);
				break;

			case 1:
				objMailMessage.setPriority(MailPriority.Normal);
				break;

			case 2:
				objMailMessage.setPriority(MailPriority.High);
				break;
			}
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ASPOSEWriter.decryptString("")
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		return objMailMessage;
	}

	/**
	 * 
	 * Report a failed mail to the listener and log it
	 * @param strLogClassName
	 * @param fake_save
	 * @param objExcep
	 */
	private void NormalFailure(String strLogClassName, String fake_save, Exception objExcep) {
		try {
			CommonParam.f_StrMailFailureReason = objExcep.getMessage();
			CommonParam.m_StrSubjectName = m_StrSubjectName;
			m_objEventObject.setStatus(Status.Failed);
			m_eventListener.eventRaised(m_objEventObject);
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + objExcep.getMessage());
		} catch (Exception e) {
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		} finally {
			m_StrSubjectName = null;
			CommonParam.m_StrSubjectName = null;
		}
	}

	/**
	 * 
	 * Report a mail that ran out of memory to the listener and log it
	 * @param strLogClassName
	 * @param fake_save
	 * @param om
	 */
	private void OutOfMemoryFaluire(String strLogClassName, String fake_save, OutOfMemoryError om) {
		try {
			CommonParam.f_StrMailFailureReason = om.getMessage();
			CommonParam.m_StrSubjectName = m_StrSubjectName;
			m_objEventObject.setStatus(Status.Failed);
			m_eventListener.eventRaised(m_objEventObject);
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + om.getMessage());
		} catch (Exception e) {
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + om.getMessage());
		} finally {
			m_StrSubjectName = null;
			CommonParam.m_StrSubjectName = null;
		}
	}

	/**
	 * 
	 * Add the body again as two alternate views
	 * @param objMailMessage
	 * @param CIDstring
	 */
	private MailMessage AddInlineAttachmentFromCid(MailMessage objMailMessage, String CIDstring) {
		String strLogClassName = ASPOSEWriter.decryptString("");
		String fake_save = ASPOSEWriter.decryptString("");
		AlternateView firstView = null;
		AlternateView secondView = null;
		try {
			firstView = AlternateView.createAlternateViewFromString(objMailMessage.getBody(), null,
					ASPOSEWriter.decryptString(""));
			secondView = AlternateView.createAlternateViewFromString(objMailMessage.getBody(), null,
					ASPOSEWriter.decryptString(""));
			objMailMessage.getAlternateViews().addItem(firstView);
			objMailMessage.getAlternateViews().addItem(secondView);
		} catch (Exception e) {
			LogFile.writeMsg(strLogClassName + ASPOSEWriter.decryptString("") + fake_save
					+ ASPOSEWriter.decryptString("") + e.getMessage());
			e.printStackTrace();
		} finally {
			if (firstView != null)
				firstView.dispose();
			if (secondView != null)
				secondView.dispose();
		}
		return objMailMessage;
	}
}
