package BelvoNia;

/**
 * The Class CommonContactsLiterals.
 */
class CommonConstant$CommonContactsLiterals extends CommonConstant$CommonItemLiterals {

    /**
     * The Constant FirstName.
     */
    //Contacts

    static String FirstName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant MiddleInitial.
     */
    static String MiddleInitial = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant LastName.
     */
    static String LastName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant AltFullName.
     */
    static String AltFullName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Comment.
     */
    static String Comment = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Department.
     */
    static String Department = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant CompanyName.
     */
    static String CompanyName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant JobTitle.
     */
    static String JobTitle = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant InternetAddress.
     */
    static String InternetAddress = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant PhoneNumber_6.
     */
    static String PhoneNumber_6 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficePhoneNumber.
     */
    static String OfficePhoneNumber = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeFaxPhoneNumber.
     */
    static String OfficeFaxPhoneNumber = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeCity.
     */
    static String OfficeCity = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeZip.
     */
    static String OfficeZip = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeState.
     */
    static String OfficeState = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeStreetAddress.
     */
    static String OfficeStreetAddress = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OfficeCountry.
     */
    static String OfficeCountry = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant PhoneNumber.
     */
    static String PhoneNumber = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant HomePhoneNumber2.
     */
    static String HomePhoneNumber2 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant HomeFaxPhoneNumber.
     */
    static String HomeFaxPhoneNumber = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant City.
     */
    static String City = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Country.
     */
    static String Country = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Zip.
     */
    static String Zip = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant State.
     */
    static String State = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant StreetAddress.
     */
    static String StreetAddress = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OtherCity.
     */
    static String OtherCity = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OtherCountry.
     */
    static String OtherCountry = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OtherZip.
     */
    static String OtherZip = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OtherState.
     */
    static String OtherState = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OtherStreetAddress.
     */
    static String OtherStreetAddress = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant MailAddress.
     */
    static String MailAddress = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant dspEmail1.
     */
    static String dspEmail1 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant dspEmail2.
     */
    static String dspEmail2 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant MiscPhone1.
     */
    static String MiscPhone1 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant MiscPhone2.
     */
    static String MiscPhone2 = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant CellPhoneNumber.
     */
    static String CellPhoneNumber = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Group.
     */
    static String Group = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant GroupForm.
     */
    static String GroupForm = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant ListName.
     */
    static String ListName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DisplayName.
     */
    static String DisplayName = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Members.
     */
    static String Members = BelvoNia$ASPOSEWriter.decodeString("");
}
