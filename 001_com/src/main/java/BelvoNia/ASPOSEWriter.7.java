package BelvoNia;

import Logger.LogFile;
import TelroRen.Attachment;
import TelroRen.Mail;
import TorsaTix.IWriter;
import com.aspose.email.LinkedResource;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNamedPropertyMappingStorage;
import com.aspose.email.MapiProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class ASPOSEWriter implements IWriter {
	private String[] m_strReplyTo;
	private String m_strIPM_CLASS_NOTE = CommonConstant.decryptString("");

	//Links the attachment into the message by its content id; returns the message and the CID string appended to x_strCIDName.
	private ArrayList GetCIDString(MailMessage x_mailMessage, Attachment x_attach, String x_strCIDName) {
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		String strResultCID = x_strCIDName;
		ArrayList arrList = new ArrayList();
		LinkedResource objLinkRes = null;
		try
		{
			strResultCID = x_strCIDName+ASPOSEWriterStrings.decryptText("")+x_attach.ContentID+ASPOSEWriterStrings.decryptText("");
			objLinkRes = new LinkedResource(x_attach.Attachment_Path);
			objLinkRes.setContentId(x_attach.ContentID);
			x_mailMessage.getLinkedResources().addItem(objLinkRes);
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			objLinkRes = null;
			arrList.add(x_mailMessage);
			arrList.add(strResultCID);
		}
		
		return arrList;
	}
	//Adding the mail body value
	private MailMessage assignBody(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			if(x_obj_Mail.Body !=null && !x_obj_Mail.Body.isEmpty())
			{
				x_obj_mailMessage.setBody(x_obj_Mail.Body);
			}
			if(x_obj_Mail.HTMLBody !=null && !x_obj_Mail.HTMLBody.isEmpty())
			{
				x_obj_mailMessage.setHtmlBody(x_obj_Mail.HTMLBody);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail ReplyTo value
	private MailMessage assignReplyToValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			if(x_obj_Mail.ReplyTo != null && !x_obj_Mail.ReplyTo.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.ReplyTo);
			    x_obj_mailMessage.setReplyToList(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	//Adding the mail priority to be high if the IMPORTANCE value is between 0-2.
	private MailMessage assignPriority(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			if(x_obj_Mail.Importance >=0 && x_obj_Mail.Importance <=2)
			{
				x_obj_mailMessage.setPriority(MailPriority.High);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Assigning the sent date.
	private MailMessage assignSentDate(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		try
		{
			if(x_obj_Mail.SentOn != null)
			{
				x_obj_mailMessage.setDate(x_obj_Mail.SentOn);
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		return x_obj_mailMessage;
	}
	
	//Adding the mail CC value
	private MailMessage assignCCValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			if(x_obj_Mail.CC != null && !x_obj_Mail.CC.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.CC);
			    x_obj_mailMessage.setCC(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail BCC value
	private MailMessage assignBCCValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		MailAddressCollection lstMail = null;
		try
		{
			if(x_obj_Mail.BCC != null && !x_obj_Mail.BCC.isEmpty())
			{
				lstMail = new MailAddressCollection();
				lstMail.add(x_obj_Mail.BCC);
			    x_obj_mailMessage.setBcc(lstMail);
			    lstMail = null;
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail EmailAddress
	private MailMessage assignEmailAddress(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			if(x_obj_Mail.SenderEmailAddress != null && !x_obj_Mail.SenderEmailAddress.isEmpty())
			{
				x_obj_mailMessage.setFrom(new MailAddress(x_obj_Mail.SenderEmailAddress));
			}
			else
			{
				x_obj_mailMessage.setFrom(new MailAddress(CommonConstant.decryptString("")));
			}
			
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the mail Subject
	private MailMessage assignSubject(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		try
		{
			if(x_obj_Mail.Subject != null && !x_obj_Mail.Subject.isEmpty())
			{
				x_obj_mailMessage.setSubject(x_obj_Mail.Subject);
			}
			else
			{
				x_obj_mailMessage.setSubject("");
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	//Adding the To values to the MailAddressCollection "To"
	private MailMessage assignToValues(MailMessage x_obj_mailMessage, Mail x_obj_Mail)
	{
		String strClassName = CommonConstant.decryptString("");
		String strMethodName = CommonConstant.decryptString("");
		MailAddressCollection lstMail = null;
		try
		{
			lstMail = new MailAddressCollection();
			lstMail.add(x_obj_Mail.To);
			if(x_obj_Mail.To != null && !x_obj_Mail.To.isEmpty())
			{
				x_obj_mailMessage.setTo(lstMail);
			}
		    lstMail = null;
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + CommonConstant.decryptString("") + strMethodName + CommonConstant.decryptString("") + e.getMessage());
			e.printStackTrace();
		}
		
		return x_obj_mailMessage;
	}
	
	
	//Check disk space; raises the drive-full event when at most 100 MB are free
	private void CheckFreeSpaceIfFull(String path)
	{
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		long byteTreshold = 104857600;
		
		File fileDest = null;
		try
		{
			fileDest = new File(path);
			if(fileDest.getFreeSpace() <= byteTreshold)
			{
				RaiseOnExportDriveFull();
			}
		}
		catch(Exception e)
		{
			LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			fileDest = null;
		}
	}
	
	/**
     * Add properties using MAPI property tags.
     * 
     * @param x_objApsEmail
     *            message to add the properties to
     * @param objMail
     *            mail holding the values
     * @param x_flag
     *            when set, the time properties are skipped
     */
	private MapiMessage addByPropertyTag(MapiMessage x_objApsEmail, Mail objMail, boolean x_flag)
    {
		String strClassName = ASPOSEWriterStrings.decryptText("");
		String strMethodName = ASPOSEWriterStrings.decryptText("");
		MapiProperty x_objMapiProp = null;
		MapiNamedPropertyMappingStorage namedProperties = null;
    	try 
    	{
	        if(x_objApsEmail != null && x_objApsEmail.getSubject()!= null &&  !x_objApsEmail.getSubject().isEmpty()
	        			&& objMail.Subject!= null &&  !objMail.Subject.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(3604510L, objMail.Subject.getBytes()));
	        }
	        
	        if(m_strReplyTo != null && m_strReplyTo.length > 0)
	        {
		        for(String def: m_strReplyTo)
		        {
		        	if ((def != null && ! def.isEmpty()))
		        		x_objApsEmail.setProperty(new MapiProperty(272760862L,def.getBytes()));
		        }
	        }
	        
	        if(objMail.Contacts != null && ! objMail.Contacts.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(978718750L,objMail.Contacts.getBytes()));
	        }
	        
	        if(objMail.Companies != null && ! objMail.Companies.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(974520350L,objMail.Companies.getBytes()));
	        }
	        
	        if(objMail.ConversationIndex != null && ! objMail.ConversationIndex.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(7405826L,objMail.ConversationIndex.getBytes()));
	        }
	        
	        if(objMail.ConversationTopic != null && ! objMail.ConversationTopic.isEmpty())
	        {
	        	x_objApsEmail.setProperty(new MapiProperty(7340062L,objMail.ConversationTopic.getBytes()));
	        }
	        
	        if (!x_flag && objMail.CreationTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(805765184L,objMail.CreationTime.toString().getBytes()));
	        }
	        
	        if (!x_flag && objMail.DeferredDeliveryTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(983104L,objMail.DeferredDeliveryTime.toString().getBytes()));
	        }
	        
	        if (objMail.EntryID != null && !objMail.EntryID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(268370178L,objMail.EntryID.getBytes()));
	        }
	        
	        if (!x_flag && objMail.ExpiryTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(1376320L,objMail.ExpiryTime.toString().getBytes()));
	        }
	        
	        if (objMail.InetAcctID != null && !objMail.InetAcctID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145714145L,objMail.InetAcctID.getBytes()));
	        }
	        
	        if (objMail.InetAcctName != null && !objMail.InetAcctName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145779681L,objMail.InetAcctName.getBytes()));
	        }
	        
	        if (objMail.InternetMessageID != null && !objMail.InternetMessageID.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(271908895L,objMail.InternetMessageID.getBytes()));
	        }
	        
	        if (objMail.IPMClass != null && !objMail.IPMClass.isEmpty()) {
	        	if(objMail.IPMClass.toLowerCase().contains(m_strIPM_CLASS_NOTE.toLowerCase()))
	        	{
	        		objMail.IPMClass = m_strIPM_CLASS_NOTE;
                }
	        	x_objApsEmail.setProperty(new MapiProperty(1703967L,objMail.IPMClass.getBytes()));
            }
	        
	        if (!x_flag && objMail.LastModificationTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(805830720L,objMail.LastModificationTime.toString().getBytes()));
	        }
	        
	        if (objMail.ReceivedByName != null && !objMail.ReceivedByName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(4194334L,objMail.ReceivedByName.getBytes()));
	        }
	        
	        if (objMail.ReminderSet) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2145648629L,String.valueOf(1).getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(-2145452029L,objMail.ReminderTime.toString().getBytes()));
	        }

	        if (objMail.SentOnBehalfOfEmailAddress != null && !objMail.SentOnBehalfOfEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(6619166L,objMail.SentOnBehalfOfEmailAddress.getBytes()));
	        }
	        
	        
	        if (objMail.SenderEmailAddress != null && !objMail.SenderEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203358238L,objMail.SenderEmailAddress.getBytes()));
	        }
	        
	        if (objMail.SenderName != null && !objMail.SenderName.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203030558L,objMail.SenderName.getBytes()));
	        }
	        else if (objMail.SenderEmailAddress != null && !objMail.SenderEmailAddress.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(203030558L,objMail.SenderEmailAddress.getBytes()));
	        }
	        
	        if (objMail.TransportMessageHeader != null && !objMail.TransportMessageHeader.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(8192031L,objMail.TransportMessageHeader.getBytes()));
	        }

	        if (objMail.UnRead) {
	        	// clear the read flag
	        	x_objApsEmail.setMessageFlags(x_objApsEmail.getFlags() & (~ 1L));
	        }
	        if (objMail.Categories != null && ! objMail.Categories.isEmpty()) {
	        	x_objApsEmail.setProperty(new MapiProperty(-2146496481L,objMail.Categories.getBytes()));
	        }
	        
	        if (objMail.Categories != null && ! objMail.Categories.isEmpty()) {
	        	
	        	namedProperties = x_objApsEmail.getNamedPropertyMapping();
	        	UUID m_propertySetId = java.util.UUID.randomUUID();
	        	long m_propertyId = namedProperties.getNextAvailablePropertyId(0x101F	);

	        	byte[] bytes = new byte[objMail.Categories.split(ASPOSEWriterStrings.decryptText("")).length];
	        	Arrays.toString(bytes);
	        	MapiProperty property = new MapiProperty(m_propertyId, bytes);    //Add property to message
	        	x_objApsEmail.setProperty(property);
	        	namedProperties.addNamedPropertyMapping(property,ASPOSEWriterStrings.decryptText(""), m_propertySetId);
	        	
	        	x_objApsEmail.setProperty(new MapiProperty(-2146496481L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799454L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799454L,objMail.Categories.getBytes()));
	        	x_objApsEmail.setProperty(new MapiProperty(973799455L,objMail.Categories.getBytes()));
	        }
	        if (!x_flag && objMail.ReceivedDateTime != null) {
	        	x_objApsEmail.setProperty(new MapiProperty(235274304L,objMail.ReceivedDateTime.toString().getBytes()));
	        }

    	}
    	catch(Exception e)
    	{
    		LogFile.writeMsg(strClassName + ASPOSEWriterStrings.decryptText("") + strMethodName + ASPOSEWriterStrings.decryptText("") + e.getMessage());
    		e.printStackTrace();	  
    	}
    	finally
    	{
    		x_objMapiProp = null;
    		namedProperties = null;
    	}
    	return x_objApsEmail;
    }

}
