package MelnoVan;

import Logger.LogFile;

import TelroRen.ContactItems;
import TelroRen.IPMClassType;

import TorsaTix.CreateParams;
import TorsaTix.ExportFileInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactToMSGConverter
{
	Methods objMethods = null;
	LinkedHashMap<String, PropertyDetails> m_dictPropertyDetails = null;
	Boolean m_DiskFullInfo = false;
	
	public ContactToMSGConverter()
	{
		objMethods = new Methods();
		m_dictPropertyDetails = objMethods.GetPropertyDetailsFromXMLFile(objMethods.applicationPath + CalendarToMSGConverter.StringDecryptor.decryptString("") + CalendarToMSGConverter.StringDecryptor.decryptString("") + CalendarToMSGConverter.StringDecryptor.decryptString("") + MessageClass.ContactPropertiesXmlFileName);
	}

	public ArrayList SaveContact(CreateParams param, String mimeFilePath, boolean diskFullInfo) 
	{
		String fetalErrorMsg = CalendarToMSGConverter.StringDecryptor.decryptString("");
		String methodName = CalendarToMSGConverter.StringDecryptor.decryptString("");
		ArrayList al = new ArrayList();
		boolean isSuccess = false;
		String changedFileName = null;
		m_DiskFullInfo = diskFullInfo;	
		try
		{
			// Check whether export is failded earlier because of drive full
			if(!MailToMSGConverter.m_ExportFaildDueToDriveFullError)
			{
				// Call the method to convert contact to MSG format.
				al = convertContactToMSG(param,changedFileName);
			}
			
			// Extract the result returned from convertContactToMSG() method
			isSuccess = (Boolean)al.get(0);
			changedFileName = (String) al.get(1);
			
			// Set MailToMSGConverter.m_ExportFaildDueToDriveFullError property to false.
			MailToMSGConverter.m_ExportFaildDueToDriveFullError = false;
		}
		catch (Exception ex)
		{
			fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + ex.getMessage();
			// Log error message into LogFile
			LogFile.writeMsg(fetalErrorMsg);
			// Print error message on console
			ex.printStackTrace();
		}
		finally
		{
			al.add(isSuccess);
			al.add(changedFileName);
		}		
		return al;
	}
	
	
	
	
	/// <summary>
	/// Converts the contact item held in <paramref name="param"/> into MSG file format.
	/// Creates an EML file with all properties of the contact item in a HTML format and then converts this EML file to MSG file format.
	/// Deletes the temporary EML file after the conversion.
	/// </summary>
	/// <param name="param">Creation parameters holding the contact item, destination and temporary folders.</param>
	/// <param name="mimeFilePath">Not used.</param>
	/// <returns>A list holding the success flag and the changed file name.</returns>
	private ArrayList convertContactToMSG(CreateParams param,String mimeFilePath)
	{
		String fetalErrorMsg = CalendarToMSGConverter.StringDecryptor.decryptString("");
		String methodName = CalendarToMSGConverter.StringDecryptor.decryptString("");
		Boolean isSuccess = false;
		String htmlBodyPath = null;
		String properties = null;
		Boolean isEmlFolderCreated = false;
		Boolean isHtmlBodyFileCreated = false;
		String embededAttachmentFilePath = null;
		int iSizeLimitBeforeAppendingItemsToShortFileName = 0;
		String changedFileName = null;
		// Result list
		ArrayList al = new ArrayList();
		ArrayList listArray = null;		
		
		try
		{
			// Verify all the parameters passed before starting conversion process
			Boolean isValidateParams = objMethods.ValidateParameters(param.DestinationFolderPath, param.DestinationFileNameWithoutExtension, param.objGenericMsgItem, param.TempStorageFolderPath);
			
			// Destination folder path under which the MSG file will get created
			MailToMSGConverter.m_CreateParam_DestPath = param.DestinationFolderPath;
			
			if(!isValidateParams)
			{
				al.add(isSuccess);
				return al;
			}
			
			//Remove Invalid Characters From FileName
			param.DestinationFileNameWithoutExtension = objMethods.RemoveInvalidCharsFromFileName(param.DestinationFileNameWithoutExtension);
			
			//Generate an HTML string containing all the properties of current contact item
			properties = GetPropertiesInHtmlFormat((ContactItems)param.objGenericMsgItem, param.CssStyleSheetFilePath);
			
			if (properties == null || properties.isEmpty())
			{
				fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + MessageClass.ErrMsg_HtmlFormat_Is_Null;
				// Log error message into LogFile
				LogFile.writeMsg(fetalErrorMsg);
				
				al.add(isSuccess);
				return al;
			}
			
			// Creating folder for temporary eml file storage
			listArray = objMethods.CreateFolderForTempStoringEmlFiles(param.TempStorageFolderPath, isEmlFolderCreated);
			String tempEMLFolderPath = (String)listArray.get(0);
			isEmlFolderCreated = (Boolean)listArray.get(1);
			listArray = null;
			if (!isEmlFolderCreated)
			{
				fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + MessageClass.ErrMsg_UnableToCreateEmlFolder + CalendarToMSGConverter.StringDecryptor.decryptString("") + param.TempStorageFolderPath + CalendarToMSGConverter.StringDecryptor.decryptString("") + MessageClass.TempEmlFolderName + CalendarToMSGConverter.StringDecryptor.decryptString("");
				// Log error message into LogFile
				LogFile.writeMsg(fetalErrorMsg);
				al.add(isSuccess);
				return al;
			}
			
			try
			{
				// Prepare EML File with HTML formated body
				ArrayList arrlst = new ArrayList();
				arrlst=objMethods.CreateTemporaryEmlFileWithHtmlBody(properties, ((ContactItems)param.objGenericMsgItem).Attachments, param.TempStorageFolderPath, tempEMLFolderPath, param.DestinationFileNameWithoutExtension, isHtmlBodyFileCreated);
				
				htmlBodyPath = (String) arrlst.get(0);
				isHtmlBodyFileCreated = (Boolean) arrlst.get(1);
				arrlst=null;
			}
			catch (Exception ex)
			{
				// Failure is reported below through isHtmlBodyFileCreated
			}
			if (!isHtmlBodyFileCreated)
			{
				fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + MessageClass.ErrMsg_UnableToCreateEmlFile + CalendarToMSGConverter.StringDecryptor.decryptString("") + param.TempStorageFolderPath + MessageClass.TempEmlFolderName + CalendarToMSGConverter.StringDecryptor.decryptString("") + param.DestinationFileNameWithoutExtension + CalendarToMSGConverter.StringDecryptor.decryptString("");
				// Log error message into LogFile
				LogFile.writeMsg(fetalErrorMsg);
				al.add(isSuccess);
				return al;
			}
			
			//Check for Embeded Attachments
			isSuccess = objMethods.CheckEmbededAttachment(htmlBodyPath, param.TempStorageFolderPath, embededAttachmentFilePath, m_DiskFullInfo);
			if(isSuccess)
			{
				return al;
			}
			// Validate Parameter				
			isValidateParams = objMethods.ValidateParameters(param.DestinationFolderPath, param.DestinationFileNameWithoutExtension, param.objGenericMsgItem);			
			if(isValidateParams)
			{
				//Remove Invalid Characters From FileName
				param.DestinationFileNameWithoutExtension = objMethods.RemoveInvalidCharsFromFileName(param.DestinationFileNameWithoutExtension);
				
				//Check Path lenght normal item path and short item name path
				ArrayList arrlst = objMethods.GetShortFilePathIfExceedsLongPath(param.ShortFolderPath, (param.DestinationFolderPath + CalendarToMSGConverter.StringDecryptor.decryptString("") + param.DestinationFileNameWithoutExtension + MessageClass.FileExtension),false,false);				
				String outFileName = (String)arrlst.get(0);
				boolean isShowedShortFileName = (Boolean) arrlst.get(1);
				arrlst = null;
				arrlst = objMethods.ConvertEmlToMSG(htmlBodyPath, outFileName , m_DiskFullInfo);			
				isSuccess  = (Boolean)arrlst.get(0);
				changedFileName  = (String)arrlst.get(1);
				arrlst=null;
				
				if(isShowedShortFileName)
				{
					if (isSuccess)
					{
												
						ExportFileInfo objExportFileInfo = new ExportFileInfo();
						objExportFileInfo.OriginalFileName = param.DestinationFolderPath + CalendarToMSGConverter.StringDecryptor.decryptString("") + param.DestinationFileNameWithoutExtension+MessageClass.FileExtension;
						objExportFileInfo.ChangedFileName = changedFileName;
					}					
				}
			}
			else
			{
				al.add(isSuccess);
				return al;
			}
			
			//Delete temporary EML File
			objMethods.DeleteFile(htmlBodyPath);
		}
		catch (Exception ex)
		{				
			fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + ex.getMessage();
			// Log error message into LogFile
			LogFile.writeMsg(fetalErrorMsg);
			// Print error message on console
			ex.printStackTrace();
		}
		finally
		{
			// Add Values in Array List object
			al.add(isSuccess);
			al.add(changedFileName);
		}
		return al;
	}

	
	/// <summary>
/// Generates an HTML string containing all the properties of current contact item given in an HTML table format. 
/// </summary>
/// <param name="contactItems">Contact Items to get properties from.</param>
/// <param name="CssStyleSheetFilePath">Style sheet file path used for the HTML header.</param>
/// <returns>An HTML string containing all the properties of current contact item given in an HTML table format.</returns>
private String GetPropertiesInHtmlFormat(ContactItems contactItems,String CssStyleSheetFilePath)
	{
	
		String fetalErrorMsg = CalendarToMSGConverter.StringDecryptor.decryptString("");
		String methodName = CalendarToMSGConverter.StringDecryptor.decryptString("");
		StringBuilder htmlPropertiesBuilder = new StringBuilder();
		PropertyDetails objPropertyDetails = null;
		String propertyValue = null;
		try
		{
			// Method for adding HTML starting tags, font formating, Style sheet classes.
			htmlPropertiesBuilder = objMethods.AddHtmlHeaderDetails(CssStyleSheetFilePath,htmlPropertiesBuilder);
			
			// Adding subject of contact to top of the page as a header
			htmlPropertiesBuilder.append(CalendarToMSGConverter.StringDecryptor.decryptString("") + contactItems.m_Subject + CalendarToMSGConverter.StringDecryptor.decryptString(""));
			
			htmlPropertiesBuilder.append(CalendarToMSGConverter.StringDecryptor.decryptString(""));
			
			// Checks whether dictionary contains elements or not
			if (m_dictPropertyDetails != null && m_dictPropertyDetails.size() > 0)
			{
				// This loop will retrieve ContactItems properties one by one from dictionary object
				for (String key : m_dictPropertyDetails.keySet())
				{
					propertyValue = null;

					// Get property details from "m_dictPropertyDetails" dictionary object using key
					objPropertyDetails = m_dictPropertyDetails.get(key);
					
					// Checks for Property should be included in HTML format for MSG creation or not.
					if (objPropertyDetails.ShowInMSG)
					{
						htmlPropertiesBuilder = AppendPropertyNameAndValueInHtmlFormat(contactItems, objPropertyDetails, htmlPropertiesBuilder);
						objPropertyDetails = null;
					}
				}
			}			
			// Add Footer Details
			htmlPropertiesBuilder = objMethods.AddHtmlFooterDetails(htmlPropertiesBuilder);
		}
		catch (Exception ex)
		{
			fetalErrorMsg = fetalErrorMsg + methodName + CalendarToMSGConverter.StringDecryptor.decryptString("") + ex.getMessage();
			// Log error message into LogFile
			LogFile.writeMsg(fetalErrorMsg);
			// Print error message on console
			ex.printStackTrace();
		}
		finally
		{
			propertyValue = null;
			objPropertyDetails = null;
		}
		return htmlPropertiesBuilder.toString();
	}
	
	/// <summary>
/// Appends the property name and value in HTML format.
/// </summary>
/// <param name="contactItems">Contact Item.</param>
/// <param name="propertyDetails">Property Details.</param>
/// <param name="outResBuilder">String Builder object to add name and value.</param>
	private StringBuilder AppendPropertyNameAndValueInHtmlFormat(ContactItems contactItems, PropertyDetails propertyDetails, StringBuilder outResBuilder)
	{				
		String methodName = CalendarToMSGConverter.StringDecryptor.decryptString("");
		String fetalErrorMsg = CalendarToMSGConverter.StringDecryptor.decryptString("");
		Boolean isNormalProperty = false;
		Object objPropertyValue = null;
		try
		{
			String propertyValue = null;
			String propertyName = propertyDetails.Name.toLowerCase();
			if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				propertyValue = objMethods.GetImportanceString(contactItems.m_Importance);
				isNormalProperty = true;
			}
			else if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				isNormalProperty = true;
				propertyValue = contactItems.m_RTFBody;
			}
			else if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				// Convert RTF to HTML string to coding format
				propertyValue = objMethods.ConvertRtfToHtml(contactItems.m_RTFBody);

				if (propertyValue == null || propertyValue.isEmpty())
				{
					// Getting Normal Body from Rtf Body
					propertyValue = objMethods.getNormalBodyFromRTFBody(contactItems.m_RTFBody);
				}

				isNormalProperty = true;
			}
			else if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				propertyValue = objMethods.GetHTMLBodyString(contactItems, propertyDetails.Name);
				isNormalProperty = true;
			}
			else if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				propertyValue = objMethods.GetIPMClassString(IPMClassType.enum_IPMClassType.CONTACT.name());
				isNormalProperty = true;
			}
			else if (propertyName.equals(CalendarToMSGConverter.StringDecryptor.decryptString("")))
			{
				propertyValue = objMethods.GetAttachmentNames(contactItems.Attachments);
				isNormalProperty = true;
			}
			else
			{
				// Any other property is read directly from the contact item
				isNormalProperty = false;
				objPropertyValue = objMethods.GetFieldValue(contactItems, propertyDetails.Name);

				if (objPropertyValue != null)
				{
					outResBuilder = objMethods.AppendPropertyNameAndValue(propertyDetails.DisplayName, objPropertyValue, outResBuilder);
				}
			}

			if (isNormalProperty)
			{
				outResBuilder = objMethods.AppendPropertyNameAndValue(propertyDetails.DisplayName, propertyValue, outResBuilder);
				propertyValue = null;
			}
		}
		catch (Exception ex)
		{
			fetalErrorMsg = methodName + fetalErrorMsg + CalendarToMSGConverter.StringDecryptor.decryptString("") + ex.getMessage();
			// Log error message into LogFile
			LogFile.writeMsg(fetalErrorMsg);
			// Print error message on console
			ex.printStackTrace();
		}
		finally
		{
			objPropertyValue = null;
		}
		return outResBuilder;
	}
}
