/*
 * Bundles the inputs for creating one output file into public fields: the message item,
 * destination folder and base file name, naming-convention lists, PDF, Bates and watermark
 * settings, demo limits, and flags choosing which headers and parts to show. The raw ArrayList
 * fields carry no element type, so code reading them must cast each element. Nothing is defaulted,
 * so object fields start null and the boolean flags start false.
 */
package TorsaTix;

import TelroRen.GenericMessageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class CreateParams {

    public String Delimiter;
    public CustodianDetails  custodianDetails   ;
    public GenericMessageItem objGenericMsgItem ;
    public PDFSettings pdfPageDetails ;
    public Hashtable<String,String> Properties;
    public Export_Mode ExportMode ;
    public java.util.ArrayList AttachmentNamingConventionProperties;
    public java.util.ArrayList MailNamingConventionProperties;
    
    
    
    public String DestinationFolderPath;
    public String DestinationFileNameWithoutExtension;
    
    public DemoLimitaionDetails demoLimitationDetails;
    
    public String HtmlContent ;
    public String m_Categories;
    public boolean CreateSeperateFolderForAttachment;
    
    public boolean ShowImages;
    
    
    public String ShortFolderPath ;
    
    public java.util.Date mailDate;
    public String m_StrTempFilePath ;
    public ArrayList AttachmentsName ;
    public PdfBatesNum pdfBatesDetail;
    public WatermarkDetails watermarkDetails;
    
    
    public String fromName ;
    public boolean ShowSubject;
    public boolean ShowAttachment;
    public boolean ShowRfcHeaders;
    public boolean ShowReceiver;
    public boolean ShowSender;
    public boolean ShowCC;
    public boolean ShowDate; 

    public String CssStyleSheetFilePath;
    
    public String TempStorageFolderPath;
    
    public String m_strEMLFilePath;
    
}
