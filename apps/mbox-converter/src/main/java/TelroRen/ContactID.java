/*
 * Identifies a contact item by pairing a FolderID typed as CONTACT with a contact string, which is
 * also mirrored into the inherited m_strGenericID. GetUniqueID joins the folder's unique ID, a
 * separator from StringDecoder and the contact ID. GetContactIDObject goes the other way: it
 * splits a unique ID and rebuilds the folder part through FolderID.GetFolderObject.
 */
package TelroRen;

public class ContactID extends GenericItemID
{
	public String strContactID;
	
	//constructor for empty
	public ContactID()
	{
		
	}
	public ContactID(ContactID objContactID)
	{
		m_objFolderID= new FolderID(objContactID.m_objFolderID);
		// The type is forced to CONTACT even when the copied folder had another type.
		this.m_objFolderID.m_FolderType=FolderType.CONTACT;
		this.strContactID=objContactID.strContactID;
		this.m_strGenericID=this.strContactID;
	}
	//constructor
	public ContactID( String strMailboxName , String strMailboxId , String strFolderID, String strContactID )
	{
		this.m_objFolderID= new FolderID(strMailboxName,strMailboxId,strFolderID);
		this.m_objFolderID.m_FolderType=FolderType.CONTACT;
		this.strContactID=strContactID;
		this.m_strGenericID=this.strContactID;
	}
	
	//method to return the Unique ID
	public String GetUniqueID()
	{
		String strUniqueID="";
		strUniqueID=this.m_objFolderID.GetUniqueFolderID()+StringDecoder.decode("")+strContactID;
		return strUniqueID;
	}
	
	//method to return the Contact ID from Unique ID
	public static ContactID GetContactIDObject(String UniqueFolderID)
	{
		ContactID objContactID=null;
		String separator="";
		if(UniqueFolderID.contains(StringDecryptor.decrypt(separator)))
		{
			String splitUniqueID[]=UniqueFolderID.split(StringDecryptor.decrypt(separator));
			// Only exactly five parts are accepted; any other count, like a missing separator,
			// leaves the result null.
			if(splitUniqueID.length==5)
			{
				objContactID=new ContactID();
				// The folder part is everything before the last underscore, and the contact ID is
				// the final split part.
				objContactID.m_objFolderID=FolderID.GetFolderObject((UniqueFolderID.substring(0,UniqueFolderID.lastIndexOf('_'))));
				objContactID.strContactID=objContactID.m_strGenericID=splitUniqueID[splitUniqueID.length-1];
			}
		}
		
		return objContactID;
	}
}
