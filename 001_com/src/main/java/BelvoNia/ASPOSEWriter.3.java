package BelvoNia;

import Logger.LogFile;
import TelroRen.Attachment;
import TelroRen.ContactItems;
import TelroRen.FolderType;
import TorsaTix.IEventListener;
import TorsaTix.IWriter;
import TorsaTix.StatusEventObject;
import com.aspose.email.FolderInfo;
import com.aspose.email.FollowUpManager;
import com.aspose.email.FollowUpOptions;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactNamePropertySet;
import com.aspose.email.MapiContactPhoto;
import com.aspose.email.MapiMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

/**
 *  @description ASPOSEWriter class contains the logic of adding data to PST using ASPOSE API. 
 */
public class ASPOSEWriter implements IWriter {
	private String m_StrSubjectName = null;
	private IEventListener m_eventListener = null;
	private StatusEventObject m_objEventObject = null;

	private boolean saveContactItemToPST(ContactItems objContact, String destPath, FolderType folderType,String tempPath) {
		final String StrHdrDEBUGMESSAGE = CommonConstant.CommonConstant.decryptString("");
		final String StrDescDEBUGMESSAGE = CommonConstant.CommonConstant.decryptString("");

		MapiContact contact = new MapiContact();
		FolderInfo folderInfo = null;
		 String fileName = null;
		try {
			try {
				folderInfo = createAsposeFolder(destPath, folderType);
			}
			catch(Exception e) {
				LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
			}
			if (objContact != null) 
			{
				String defaultContainerClass=folderInfo.getContainerClass();			
				String vCardPath = objContact.m_VCardPath;
				
				//Check if vCard
				if (vCardPath != null && !vCardPath.isEmpty()) 
				{
					//Making MapiContact item from vCard
					contact = MapiContact.fromVCard(vCardPath);
					
					folderInfo.addMapiMessageItem(contact);
				}
				else
				{
					try{
						//creating name field
						contact.setNameInfo(new MapiContactNamePropertySet());
						if (objContact.m_FullName != null && !objContact.m_FullName.isEmpty())
						{
							contact.getNameInfo().setDisplayName(objContact.m_FullName);
						}
						if (objContact.m_Title != null && !objContact.m_Title.isEmpty())
							contact.getNameInfo().setDisplayNamePrefix(objContact.Title);

						if (objContact.m_Suffix != null && !objContact.m_Suffix.isEmpty())
							contact.getNameInfo().setGeneration(objContact.m_Suffix);

						if (objContact.m_FirstName != null && !objContact.m_FirstName.isEmpty())
							contact.getNameInfo().setGivenName(objContact.m_FirstName);

						if (objContact.m_Initials != null && !objContact.m_Initials.isEmpty())
							contact.getNameInfo().setInitials(objContact.m_Initials);

						if (objContact.m_MiddleName != null && !objContact.m_MiddleName.isEmpty())
							contact.getNameInfo().setMiddleName(objContact.m_MiddleName);

						if (objContact.m_NickName != null && !objContact.m_NickName.isEmpty())
							contact.getNameInfo().setNickname(objContact.m_NickName);

						if (objContact.m_LastName != null && !objContact.m_LastName.isEmpty())
							contact.getNameInfo().setSurname(objContact.m_LastName);

						if (objContact.m_FileAs != null && !objContact.m_FileAs.isEmpty())
							contact.getNameInfo().setFileUnder(objContact.m_FileAs);

						contact.getNameInfo().setFileUnderID(objContact.m_FileUnderId);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning professional info of contact
						
						if (objContact.m_OfficeLocation != null
								&& !objContact.m_OfficeLocation.isEmpty())
							contact.getProfessionalInfo().setOfficeLocation(objContact.m_OfficeLocation);

						if (objContact.m_AssistantName != null
								&& !objContact.m_AssistantName.isEmpty())
							contact.getProfessionalInfo().setAssistant(objContact.m_AssistantName);

						if (objContact.m_CompanyName != null
								&& !objContact.m_CompanyName.isEmpty())
							contact.getProfessionalInfo().setCompanyName(objContact.m_CompanyName);

						if (objContact.m_Department != null
								&& !objContact.m_Department.isEmpty())
							contact.getProfessionalInfo().setDepartmentName(objContact.m_Department);

						if (objContact.m_ManagerName != null
								&& !objContact.m_ManagerName.isEmpty())
							contact.getProfessionalInfo().setManagerName(objContact.m_ManagerName);

						if (objContact.m_Profession != null
								&& !objContact.m_Profession.isEmpty())
							contact.getProfessionalInfo().setProfession(objContact.m_Profession);

						if (objContact.m_JobTitle != null
								&& !objContact.m_JobTitle.isEmpty())
							contact.getProfessionalInfo().setTitle(objContact.m_JobTitle);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning telephone info of contact
						if (objContact.m_BusinessTelephoneNumber != null
								&& !objContact.m_BusinessTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setBusinessTelephoneNumber(objContact.m_BusinessTelephoneNumber);

						if (objContact.m_Business2TelephoneNumber != null
								&& !objContact.m_Business2TelephoneNumber.isEmpty())
							contact.getTelephones()
							.setBusiness2TelephoneNumber(objContact.m_Business2TelephoneNumber);

						if (objContact.m_AssistantTelephoneNumber != null
								&& !objContact.m_AssistantTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setAssistantTelephoneNumber(objContact.m_AssistantTelephoneNumber);

						if (objContact.m_CallbackTelephoneNumber != null
								&& !objContact.m_CallbackTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setCallbackTelephoneNumber(objContact.m_CallbackTelephoneNumber);

						if (objContact.m_CarTelephoneNumber != null
								&& !objContact.m_CarTelephoneNumber.isEmpty())
							contact.getTelephones().setCarTelephoneNumber(objContact.m_CarTelephoneNumber);

						if (objContact.m_CompanyMainTelephoneNumber != null
								&& !objContact.m_CompanyMainTelephoneNumber
								.isEmpty())
							contact.getTelephones()
							.setCompanyMainTelephoneNumber(objContact.m_CompanyMainTelephoneNumber);

						if (objContact.m_HomeTelephoneNumber != null
								&& !objContact.m_HomeTelephoneNumber.isEmpty())
							contact.getTelephones().setHomeTelephoneNumber(objContact.m_HomeTelephoneNumber);

						if (objContact.m_Home2TelephoneNumber != null
								&& !objContact.m_Home2TelephoneNumber.isEmpty())
							contact.getTelephones().setHome2TelephoneNumber(objContact.m_Home2TelephoneNumber);

						if (objContact.m_MobileTelephoneNumber != null
								&& !objContact.m_MobileTelephoneNumber.isEmpty())
							contact.getTelephones().setMobileTelephoneNumber(objContact.m_MobileTelephoneNumber);

						if (objContact.m_OtherTelephoneNumber != null
								&& !objContact.m_OtherTelephoneNumber.isEmpty())
							contact.getTelephones().setOtherTelephoneNumber(objContact.m_OtherTelephoneNumber);

						if (objContact.m_PagerNumber != null
								&& !objContact.m_PagerNumber.isEmpty())
							contact.getTelephones().setPagerTelephoneNumber(objContact.m_PagerNumber);

						if (objContact.m_PrimaryTelephoneNumber != null
								&& !objContact.m_PrimaryTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setPrimaryTelephoneNumber(objContact.m_PrimaryTelephoneNumber);

						if (objContact.m_RadioTelephoneNumber != null
								&& !objContact.m_RadioTelephoneNumber.isEmpty())
							contact.getTelephones()
							.setRadioTelephoneNumber(objContact.m_RadioTelephoneNumber);

						if (objContact.m_TelexNumber != null
								&& !objContact.m_TelexNumber.isEmpty())
							contact.getTelephones().setTelexNumber(objContact.m_TelexNumber);

						if (objContact.m_TTYTDDTelephoneNumber != null
								&& !objContact.m_TTYTDDTelephoneNumber.isEmpty())
							contact.getTelephones().setTtyTddPhoneNumber(objContact.m_TTYTDDTelephoneNumber);

						if (objContact.m_ISDNNumber != null
								&& !objContact.m_ISDNNumber.isEmpty())
							contact.getTelephones().setIsdnNumber(objContact.m_ISDNNumber);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Home Address of contact
						if (objContact.m_HomeAddress != null
								&& !objContact.m_HomeAddress.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setAddress(objContact.m_HomeAddress);

						if (objContact.m_HomeAddressCity != null
								&& !objContact.m_HomeAddressCity.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCity(objContact.m_HomeAddressCity);

						if (objContact.m_HomeAddressCountry != null
								&& !objContact.m_HomeAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCountry(objContact.m_HomeAddressCountry);

						if (objContact.m_HomeAddressCountryCode != null
								&& !objContact.m_HomeAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setCountryCode(objContact.m_HomeAddressCountryCode);

						if (objContact.m_HomeAddressPostalCode != null
								&& !objContact.m_HomeAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setPostalCode(objContact.m_HomeAddressPostalCode);

						if (objContact.m_HomeAddressPostOfficeBox != null
								&& !objContact.m_HomeAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(objContact.m_HomeAddressPostOfficeBox);

						if (objContact.m_HomeAddressState != null
								&& !objContact.m_HomeAddressState.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setStateOrProvince(objContact.m_HomeAddressState);

						if (objContact.m_HomeAddressStreet != null
								&& !objContact.m_HomeAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getHomeAddress().setStreet(objContact.m_HomeAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Business Address of contact
						if (objContact.m_BusinessAddress != null
								&& !objContact.m_BusinessAddress.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setAddress(objContact.m_BusinessAddress);

						if (objContact.m_BusinessAddressCity != null
								&& !objContact.m_BusinessAddressCity.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCity(objContact.m_BusinessAddressCity);

						if (objContact.m_BusinessAddressCountry != null
								&& !objContact.m_BusinessAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCountry(objContact.m_BusinessAddressCountry);

						if (objContact.m_WorkAddressCountryCode != null
								&& !objContact.m_WorkAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setCountryCode(objContact.m_WorkAddressCountryCode);

						if (objContact.m_BusinessAddressPostalCode != null
								&& !objContact.m_BusinessAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setPostalCode(objContact.m_BusinessAddressPostalCode);

						if (objContact.m_BusinessAddressPostOfficeBox != null
								&& !objContact.m_BusinessAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(objContact.m_BusinessAddressPostOfficeBox);

						if (objContact.m_BusinessAddressState != null
								&& !objContact.m_BusinessAddressState.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setStateOrProvince(objContact.m_BusinessAddressState);

						if (objContact.m_BusinessAddressStreet != null
								&& !objContact.m_BusinessAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getWorkAddress().setStreet(objContact.m_BusinessAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning Other Address of contact
						if (objContact.m_OtherAddress != null
								&& !objContact.m_OtherAddress.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setAddress(objContact.m_OtherAddress);

						if (objContact.m_OtherAddressCity != null
								&& !objContact.m_OtherAddressCity.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCity(objContact.m_OtherAddressCity);

						if (objContact.m_OtherAddressCountry != null
								&& !objContact.m_OtherAddressCountry.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCountry(objContact.m_OtherAddressCountry);

						if (objContact.m_OtherAddressCountryCode != null
								&& !objContact.m_OtherAddressCountryCode.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setCountryCode(objContact.m_OtherAddressCountryCode);

						if (objContact.m_OtherAddressPostalCode != null
								&& !objContact.m_OtherAddressPostalCode.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setPostalCode(objContact.m_OtherAddressPostalCode);

						if (objContact.m_OtherAddressPostOfficeBox != null
								&& !objContact.m_OtherAddressPostOfficeBox.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(objContact.m_OtherAddressPostOfficeBox);

						if (objContact.m_OtherAddressState != null
								&& !objContact.m_OtherAddressState.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setStateOrProvince(objContact.m_OtherAddressState);

						if (objContact.m_OtherAddressStreet != null
								&& !objContact.m_OtherAddressStreet.isEmpty())
							contact.getPhysicalAddresses().getOtherAddress().setStreet(objContact.m_OtherAddressStreet);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning e-mail addresses and fax numbers of contact
						if (objContact.m_Email1Address != null
								&& !objContact.m_Email1Address.isEmpty()) 
						{
							contact.getElectronicAddresses().getEmail1().setEmailAddress(objContact.m_Email1Address);
							contact.getElectronicAddresses().getDefaultEmailAddress().setEmailAddress(objContact.m_Email1Address);
						}					

						if (objContact.m_Email1AddressType != null
								&& !objContact.m_Email1AddressType.isEmpty()) 
						{
							contact.getElectronicAddresses().getEmail1().setAddressType(objContact.m_Email1AddressType);
							contact.getElectronicAddresses().getDefaultEmailAddress().setAddressType(objContact.m_Email1AddressType);
						}
						if (objContact.m_Email1DisplayName != null
								&& !objContact.m_Email1DisplayName.isEmpty()) 
						{
							contact.getElectronicAddresses().getEmail1().setDisplayName(objContact.m_Email1DisplayName);
							contact.getElectronicAddresses().getDefaultEmailAddress().setDisplayName(objContact.m_Email1DisplayName);
						}
						if (objContact.m_Email2Address != null
								&& !objContact.m_Email2Address.isEmpty())
							contact.getElectronicAddresses().getEmail2().setEmailAddress(objContact.m_Email2Address);

						if (objContact.m_Email2AddressType != null
								&& !objContact.m_Email2AddressType.isEmpty())
							contact.getElectronicAddresses().getEmail2().setAddressType(objContact.m_Email2AddressType);

						if (objContact.m_Email2DisplayName != null
								&& !objContact.m_Email2DisplayName.isEmpty())
							contact.getElectronicAddresses().getEmail2().setDisplayName(objContact.m_Email2DisplayName);

						if (objContact.m_Email3Address != null
								&& !objContact.m_Email3Address.isEmpty())
							contact.getElectronicAddresses().getEmail3().setEmailAddress(objContact.m_Email3Address);

						if (objContact.m_Email3AddressType != null
								&& !objContact.m_Email3AddressType.isEmpty())
							contact.getElectronicAddresses().getEmail3().setAddressType(objContact.m_Email3AddressType);

						if (objContact.m_Email3DisplayName != null
								&& !objContact.m_Email3DisplayName.isEmpty())
							contact.getElectronicAddresses().getEmail3().setDisplayName(objContact.m_Email3DisplayName);

						if (objContact.m_BusinessFaxNumber != null
								&& !objContact.m_BusinessFaxNumber.isEmpty())
							contact.getElectronicAddresses().getBusinessFax().setFaxNumber(objContact.m_BusinessFaxNumber);

						if (objContact.m_HomeFaxNumber != null
								&& !objContact.m_HomeFaxNumber.isEmpty())
							contact.getElectronicAddresses().getHomeFax().setFaxNumber(objContact.m_HomeFaxNumber);
					} catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}

					try{
						//Assigning personal info and events of contact
						if (objContact.m_ContactAccount != null
								&& !objContact.m_ContactAccount.isEmpty()) 
						{
							contact.getPersonalInfo().setAccount(objContact.m_ContactAccount);
						}
						if (objContact.m_IMAddress != null
								&& !objContact.m_IMAddress.isEmpty()) 
						{
							contact.getPersonalInfo().setInstantMessagingAddress(objContact.m_IMAddress);
						}
						if (objContact.m_InternetFreeBusyAddress != null
								&& !objContact.m_InternetFreeBusyAddress.isEmpty()) 
						{
							contact.getPersonalInfo().setFreeBusyLocation(objContact.m_InternetFreeBusyAddress);
						}
						if (objContact.m_FTPSite != null
								&& !objContact.m_FTPSite.isEmpty()) 
						{
							contact.getPersonalInfo().setFtpSite(objContact.m_FTPSite);
						}
						if (objContact.m_BusinessHomePage != null
								&& !objContact.m_BusinessHomePage.isEmpty()) 
						{
							contact.getPersonalInfo().setBusinessHomePage(objContact.m_BusinessHomePage);
						}
						if (objContact.m_ComputerNetworkName != null
								&& !objContact.m_ComputerNetworkName.isEmpty()) 
						{
							contact.getPersonalInfo().setComputerNetworkName(objContact.m_ComputerNetworkName);
						}
						if (objContact.m_CustomerID != null
								&& !objContact.m_CustomerID.isEmpty()) 
						{
							contact.getPersonalInfo().setCustomerId(objContact.m_CustomerID);
						}
						if (objContact.m_Gender != 0) 
						{
							contact.getPersonalInfo().setGender(objContact.m_Gender);
						}
						if (objContact.m_GovernmentIDNumber != null
								&& !objContact.m_GovernmentIDNumber.isEmpty()) 
						{
							contact.getPersonalInfo().setGovernmentIdNumber(objContact.m_GovernmentIDNumber);
						}
						if (objContact.m_Interests != null
								&& !objContact.m_Interests.isEmpty()) 
						{
							contact.getPersonalInfo().setHobbies(objContact.m_Interests);
						}
						if (objContact.m_Language != null
								&& !objContact.m_Language.isEmpty()) 
						{
							contact.getPersonalInfo().setLanguage(objContact.m_Language);
						}
						if (objContact.m_Location != null
								&& !objContact.m_Location.isEmpty()) 
						{
							contact.getPersonalInfo().setLocation(objContact.m_Location);
						}
						if (objContact.m_ContactNotesBody != null
								&& !objContact.m_ContactNotesBody.isEmpty()) 
						{
							contact.getPersonalInfo().setNotes(objContact.m_ContactNotesBody);
						}
						if (objContact.m_OrganizationalIDNumber != null
								&& !objContact.m_OrganizationalIDNumber.isEmpty()) 
						{
							contact.getPersonalInfo().setOrganizationalIdNumber(objContact.m_OrganizationalIDNumber);
						}
						if (objContact.m_PersonalHomePage != null
								&& !objContact.m_PersonalHomePage.isEmpty()) 
						{
							contact.getPersonalInfo().setPersonalHomePage(objContact.m_PersonalHomePage);
						}
						if (objContact.m_ReferredBy != null
								&& !objContact.m_ReferredBy.isEmpty()) 
						{
							contact.getPersonalInfo().setReferredByName(objContact.m_ReferredBy);
						}
						if (objContact.m_Spouse != null
								&& !objContact.m_Spouse.isEmpty()) 
						{
							contact.getPersonalInfo().setSpouseName(objContact.m_Spouse);
						}
						
						if (objContact.m_Birthday != null
								&& !objContact.m_Birthday.isEmpty())
							contact.getEvents().setBirthday(objContact.m_BirthdayDateValue);

						if (objContact.m_Anniversary != null
								&& !objContact.m_Anniversary.isEmpty())
							contact.getEvents().setWeddingAnniversary(objContact.m_AnniversaryDateValue);
						
						if (objContact.m_Children != null
								&& !objContact.m_Children.isEmpty()) {
							String[] arrChildrenAspose = new String[1];
							arrChildrenAspose[0] = objContact.m_Children;
							contact.getPersonalInfo().setChildren(arrChildrenAspose);
						}
					}
					catch (Exception e) {
						LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
					}
					
					//Assigning Attachment to the object  

					try{
						if (objContact.Attachments != null) 
						{
					 
							for (int i = 0, j = objContact.Attachments.size(); i < j; i++) {
								try{
									Attachment objAttachment = (Attachment) objContact.Attachments.get(i);
								
									if (objAttachment.AttachmentContactPhoto)
									{
										String strAttFileExtn = null;
										MapiContactPhoto mapiCnPhoto = null;
										if (objAttachment.Extension != null
												&& !objAttachment.Extension.isEmpty())
											strAttFileExtn = objAttachment.Extension;
										else if (objAttachment.FileName != null
												&& !objAttachment.FileName.isEmpty() && objAttachment.FileName.contains(CommonConstant.CommonConstant.decryptString("")))
											strAttFileExtn = objAttachment.FileName.substring(objAttachment.FileName.lastIndexOf(CommonConstant.CommonConstant.decryptString("")));
									    //photo format is passed as its numeric value
									    if((strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											            || strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 0);							  
										
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(
													objAttachment.AsArray, 3);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(
													objAttachment.AsArray, 1);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 4);
										else if (strAttFileExtn.equalsIgnoreCase(CommonConstant.CommonConstant.decryptString("")))
											mapiCnPhoto = new MapiContactPhoto(objAttachment.AsArray, 2);
									
										if (mapiCnPhoto != null) 
											contact.setPhoto(mapiCnPhoto);
									} 
									else
									{
										if (objAttachment.AsArray != null)
											contact.getAttachments().add(objAttachment.FileName,objAttachment.AsArray);
										else if (objAttachment.AsArray == null && objAttachment.IsEmbeded) 
										{
											fileName = createEmbeddedAttachment(fileName,objAttachment);
											 String fileNameWithoutExtn= FilenameUtils.getBaseName(fileName);	 
											 File attach_file = new File(fileName);
											 FileInputStream attach_InputStream = new FileInputStream(attach_file);
									         byte[] attach_bytes = new byte[attach_InputStream.available()];
									         attach_InputStream.read(attach_bytes);
									         attach_InputStream.close();
									         contact.getAttachments().add(fileNameWithoutExtn,attach_bytes);
									         attach_file.delete();
										 }
									}
								 
								 }  catch (Exception e) {
										e.printStackTrace();
									}

							} //for loop closed
						}//attachment list isnt null condition
					
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					//Saving MapiContact item to temp file before reading it as MapiMessage
					try{
						File messageFilePath = new File(tempPath+CommonConstant.CommonConstant.decryptString("")+UUID.randomUUID().toString()+CommonConstant.CommonConstant.decryptString(""));
						FileOutputStream messageOutputStream = new FileOutputStream(messageFilePath);
						contact.save(messageOutputStream, 2);
						messageOutputStream.close();
						
						//creating MapiMessage from temp file stored as temp file
						MapiMessage mapiMessage = MapiMessage.fromFile(messageFilePath.getAbsolutePath());
						
						if(messageFilePath.exists()) {
							messageFilePath.delete();
						}
						
						//Adding categories
					
						if (objContact.m_Category != null) {
							String strCategory[] = objContact.m_Category.split(CommonConstant.CommonConstant.decryptString(""));
							for (String s : strCategory) {
								FollowUpManager.addCategory(mapiMessage, s);
							}
						}
						
						//Adding Flag Request And Reminder Time
						FollowUpOptions options=new FollowUpOptions();
						options.setStartDate(objContact.m_CreationTime);
						options.setDueDate(objContact.m_CreationTime);
						options.setRecipientsFlagRequest(objContact.m_FlagRequest);
						options.setRecipientsReminderTime(objContact.ReminderTime);	
						FollowUpManager.setOptions(mapiMessage, options);

						//converting MapiMessage back to MapiMessageItem
						contact = (MapiContact)mapiMessage.toMapiMessageItem();
						
						//saving MapiMessgaeItem to FolderInfo
						folderInfo.changeContainerClass(CommonConstant.CommonMessageLiterals.ContactType);
						m_StrSubjectName = "";
						if (objContact.m_FirstName != null && !objContact.m_FirstName.isEmpty())
							m_StrSubjectName += objContact.m_FirstName + CommonConstant.CommonConstant.decryptString("");
						if (objContact.m_MiddleName != null && !objContact.m_MiddleName.isEmpty())
							m_StrSubjectName += objContact.m_MiddleName + CommonConstant.CommonConstant.decryptString("");
						if (objContact.m_LastName != null && !objContact.m_LastName.isEmpty())
							m_StrSubjectName += objContact.m_LastName;
						
						if (m_StrSubjectName == null || m_StrSubjectName.isEmpty()) {
							m_StrSubjectName = CommonConstant.CommonConstant.decryptString(""); 
						}
						
						folderInfo.addMapiMessageItem(contact);
						folderInfo.changeContainerClass(defaultContainerClass);
						
						//Notifying the listener that the item was saved
						m_objEventObject.setStatus(StatusEventObject.Status.Found);
						m_eventListener.eventRaised(m_objEventObject);
					} catch (Exception e) {
						NormalFailure(StrHdrDEBUGMESSAGE, StrDescDEBUGMESSAGE, e);
					}catch (OutOfMemoryError e) {
						OutOfMemoryFaluire(StrHdrDEBUGMESSAGE, StrDescDEBUGMESSAGE, e);
					}
				}
			}
			else
			{
				return false;
			}
					
		} catch (Exception e) {
			LogFile.writeMsg(StrHdrDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + StrDescDEBUGMESSAGE + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + CommonConstant.CommonConstant.decryptString("") + e.getMessage());
			return false;
		}
		return true;
	}


}
