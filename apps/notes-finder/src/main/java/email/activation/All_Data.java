/*
 * Holds the product's shared settings as static strings: the dialog title, version text, help and
 * purchase links, and one link per related tool or mail source. Other classes read these fields
 * directly, with no getters and no setup order. The shown dialog uses messageboxtitle as its
 * window title and opens helpuri from its support button. Every public static field is non-final,
 * so any class can reassign it at runtime. The non-static fields can only be reached through an
 * All_Data instance, and only from within this package.
 */
package email.activation;

public class All_Data {
	/**
	 * The value ends with a question mark, so any text concatenated onto it lands directly in the
	 * query string.
	 */
	public static  String ToolUri="https://activation.licensing.example/activation-tool/pst-to-nsf-converter-activation.php?";
     /**
      * The leading space is what separates the version from the product name when the two are
      * joined into messageboxtitle below.
      */
     public static String  version=" V-21.1";
	/**
	 * This is computed once, when the class is initialised, from the current value of version.
	 * Reassigning version later leaves the title unchanged.
	 */
	public static String messageboxtitle ="Example PST to NSF Converter"+version ;
	public static int Lictype=3;
	
	public static  String buyurl="https://www.toolmaker.example/buy-pst-to-nsf-converter.php";
	public static  String infourl="https://www.toolmaker.example/pst-to-nsf-converter.php";
	public static  String helpurl="https://www.toolmaker.example/pst-to-nsf-converter/how-it-works.php";
	public static  String websiteurl="http://www.toolmaker.example/";
	
	/**
	 * The support button in the Notes finder dialog opens this in the desktop browser. If the text
	 * is not a valid URI, the URISyntaxException is swallowed and the click does nothing.
	 */
	public static  String helpuri="http://messenger.providesupport.com/messenger/YOUR_PROVIDESUPPORT_ID.html";
	
	/**
	 * These help links are instance fields with package access. Unlike the static links, they
	 * exist only on an All_Data object and are visible only inside email.activation.
	 */
	String enableimapgmail="https://www.mailtools.example/how-to/enable-imap-gmail";
    String allowlesssecureappgmail="https://www.mailtools.example/gmail-backup/allow-less-secure-apps.html";
    String turnofftwostepverificationyahoo="https://www.mailtools.example/yahoo-backup/how-to-turn-off-two-step-verification-in-yahoo-mail.html";
    String generatethirdpartypassyahoo="https://www.mailtools.example/yahoo-backup/how-to-generate-third-party-app-access-passwords-yahoo.html";
    String createnewpasswordfor365="https://www.mailtools.example/office365-backup/create-new-password-for-office-365.html";
    String multifatcorauthicationfor365="https://www.mailtools.example/office365-backup/disable-multi-factor-authentication-office-365.html";
    String createnewpasswordforhotmail="https://www.mailtools.example/hotmail-backup/create-app-password-hotmail.html";
    String createapppasswordforaol="https://www.mailtools.example/aol-backup/add-two-step-verification-and-create-aap-pwd-for-aol.html";
    String turnofftwostepverificationgmail="https://www.mailtools.example/gmail-backup/turn-on-two-step-verification.html";
    String turnofftwostepverificationZohoMail="https://www.mailtools.example/zoho-backup/create-app-password-for-zoho-mail.html";
    String turnofftwostepverificationYandexMail="https://yandex.com/support/passport/authorization/app-passwords.html";

    /**
     * This field is static but has package access, so only classes in email.activation can read
     * it.
     */
    static String mailMigration="https://www.mailtools.example/email-migration-software/";

	//---------------- Tool links-------------------
	
	public static String pstreccoverylink="https://www.mailtools.example/outlook-pst-repair.html";
	/**
	 * Each tool link is a public mutable static, so a reassignment anywhere affects every later
	 * reader.
	 */
	public static String Psttonsflink="https://www.mailtools.example/outlook-pst-repair.html";
	public static String nsftopstflink="https://www.mailtools.example/nsf-to-pst/";
	public static String edbreccoverylink="https://www.mailtools.example/edb-to-pst-converter/";
	public static String ostreccoverylink="https://www.mailtools.example/ost-recovery.html";

	
	
	    /**
	     * There is one link per mail source or file format, named after that source, for code that
	     * looks a link up by field name.
	     */
	    public static String ost ="https://www.mailtools.example/convert-ost-to-pst-online.html";
	    public static String gmail ="https://www.mailtools.example/gmail-backup/" ;
	    public static String yahoo ="https://www.mailtools.example/yahoo-backup/" ;
	    public static String imap ="https://www.mailtools.example/imap-backup/" ;
	   
	    public static String aol ="https://www.mailtools.example/ost-recovery.html" ;
	    public static String office ="https://www.mailtools.example/office365-backup/" ;
	    public static String officeBkprestore ="https://www.mailtools.example/office365-backup/" ;
	    public static String olm ="https://www.mailtools.example/convert-olm-to-pst.html" ;
	    public static String mbox ="https://www.mailtools.example/mbox-migrator/" ;
	    public static String eml ="https://www.mailtools.example/eml-converter/" ;
	    public static String emlx ="https://www.mailtools.example/ost-recovery.html" ;
	    public static String msg="https://www.mailtools.example/msg-converter/" ;
	    public static String zoho="https://www.mailtools.example/zoho-backup/" ;
	    public static String icloud="https://mailtools.example/icloud-mail-backup/" ;
	    public static String opera="https://www.mailtools.example/opera-mail-backup/l"  ;
	    public static String thunderbird="https://www.mailtools.example/thunderbird-backup/" ;
	    public static String hotmail="https://www.mailtools.example/hotmail-backup/" ;
	    public static String mailldir="https://www.mailtools.example/maildir-converter/" ;
	    public static String godaddy="https://www.mailtools.example/godaddy-backup/" ;
	    public static String hostgator="https://www.mailtools.example/hostgator-backup/" ;
	    public static String yandex="https://www.mailtools.example/yandex-backup/" ;
	    public static String amazon="https://www.mailtools.example/amazon-workmail-backup/" ;
	    public static String pst2office="https://www.mailtools.example/import-pst-to-office365/" ;
	    public static String mbox2office="https://www.mailtools.example/mbox-to-office-365/" ;
	    public static String edbpst="https://www.mailtools.example/edb-to-pst-converter/"  ;
	    

	/**
	 * The two arrays each hold one entry, and sop_img holds one image resource path resolved from
	 * the classpath root. The text of sop at index 0 equals input_default.
	 */
	String[] sop= {"Message File (.msg)"};
	String[] sop_img= {"/msg-cb.png"};
	/**
	 * This is the same text as the single sop entry, so a label taken from sop compares equal to
	 * this default with equals.
	 */
	public static String input_default="Message File (.msg)";
	
	
}
