package com.aspose.email;

/** 
 Represents flags which specify fields of a contact.
 Fields are related with each other. Related fields must be specified together in one comparison expression and they are represented with one flag. Not every field  is well known and has get/set methods.
 
 @see ContactQueryBuilder
*/
public final class ContactFieldsSet extends com.aspose.email.system.Enum
{
	/**
	 No fields. Default value. 
	*/
	public static final int None = 0x000;
	/**
	 The <i>DisplayName</i>, <i>GivenName</i>, <i>MiddleName</i>, <i>Surname</i>, <i>Suffix</i>, <i>Nickname</i>, <i>AccountName</i>, 
	 <i>DisplayNameOrdering</i>, <i>Initials</i>, <i>Prefix</i>, <i>FileAs</i>, <i>FileAsMapping</i> fields.
	*/
	public static final int NameInfo = 0x0001;
	/**
	 The <i>Gender</i>, <i>Notes</i>, <i>NotesFormat</i>, <i>Languages</i>, <i>Location</i>, <i>Hobbies</i>, 
	 <i>AssociatedPersons</i>, <i>Photo</i> fields.
	*/
	public static final  int PersonalInfo = 0x0002;
	/**
	 The <i>ComputerNetworkName</i>, <i>CompanyName</i>, <i>JobTitle</i>, <i>Profession</i>, <i>DepartmentName</i>, 
	 <i>OrganizationalIDNumber</i>, <i>CustomerID</i>, <i>OfficeLocation</i>, <i>FreeBusyLocation</i>, 
	 <i>GovernmentIDNumber</i> fields.
	*/
	public static final  int ProfessionalInfo = 0x0004;
	/**
	 The <i>PhysicalAddress</i> field. One of elements of the <i>PhysicalAddresses</i> collection.
	*/
	public static final  int PhysicalAddresses = 0x0008;
	/**
	 The <i>Phones</i> field. One of the elements of the <i>PhoneNumbers</i> collection.
	*/
	public static final  int Telephones = 0x0010;
	/**
	 The <i>ElectronicAddress1</i>, <i>ElectronicAddress1Type</i>, <i>ElectronicAddress1DisplayName</i>, 
	 <i>ElectronicAddress1Transmittable</i>, <i>ElectronicAddress2</i>, <i>ElectronicAddress2Type</i>, 
	 <i>ElectronicAddress2DisplayName</i>, <i>ElectronicAddress2Transmittable</i>, <i>ElectronicAddress3</i>, 
	 <i>ElectronicAddress3Type</i>, <i>ElectronicAddress3DisplayName</i>, <i>ElectronicAddress3Transmittable</i> fields 
	 or one of the elements of the <i>Urls</i> collection or one of the element of the <i>EmailAddresses</i> collection.
	*/
	public static final  int ElectronicAddresses = 0x0020;
	/**
	 The <i>ContentEvent</i> field. One of the elements of the <i>Events</i> collection.
	*/
	public static final  int Events = 0x0040;
	/**
	 Any other field (<i>FileUnder</i>, <i>PhysicalAddresses</i>, <i>Contents</i> fields).
	*/
	public static final  int OtherFields = 0x0080;
	/**
	 Specifies all fields which exist in particular contact item. The  <i>Contact</i> object has both
	 <i>None</i> and <i>All_Existing</i> field values equivalent.
	*/
	public static final  int AllExisting = 0x0100;

	static
	{
		register(new PowerOfTwoFlagsEnum(ContactFieldsSet.class, Integer.class));
	}

	/**
	 This initializer exists to prevent explicit object construction.
	*/
	private ContactFieldsSet()
	{
	}
}
