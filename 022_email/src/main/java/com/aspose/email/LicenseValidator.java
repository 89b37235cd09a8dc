package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.util.java.JavaHelper;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseValidator 
{		
    private static final Object sharedLock = new Object();
    
    ///<summary>
    ///Product names that this license is valid for.
    ///</summary>
    private String[] productNames;

    
    ///<summary>
    ///Title of the license holder.
    ///</summary>
    private String licensee;

    ///<summary>
    ///Start date of the software assurance.
    ///</summary>
    private DateTime startDate = new DateTime();

    ///<summary>
    ///Licensing expiry date or date of the last term.
    ///</summary>
    private DateTime expiryDate = new DateTime();

    ///<summary>
    ///Set to 1 once the license has been activated.
    ///</summary>
    private int validated = 0;

    ///<summary>
    ///Loads a license from a license file.
    ///An empty path makes this instance the current one without loading a file.
    ///</summary>
    ///<param name="path">The path of the file that contains a license.</param>
    ///<param name="className">The class whose jar folder is searched as well.</param>
    void loadFromFile(String path, String className)
    {
        switch (0)
        {
            case 0:
                StringDecoder.decode(new byte[] { });
                break;
            case 1:
                StringDecoder.decode(new byte[] { });
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        String tag;
        switch (0)
        {
            case 0:
                tag = StringDecoder.decode(new byte[] { });
                break;
            case 1:
                tag = StringDecoder.decode(new byte[] { });
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        if (!StringUtil.equals(path, ""))
        {
            Stream stream = openLicenseStream(path, className);
            try
            {
                activate(stream);
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        else
        {
            current = this;
        }
        String tagCopy = tag;
    }

    ///<summary>
    ///Activates a license read from an xml stream.
    ///</summary>
    ///<param name="stream">The license stream.</param>
    final void activate(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
        }

        if (!(parseAndVerify(stream)))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }

        List restrictedIds = LicenseValidator.restrictedIds;
        if (restrictedIds == null)
        {
            restrictedIds = readLicenseList(StringDecoder.decode(new byte[] { }), null);
            LicenseValidator.restrictedIds = restrictedIds;
        }
        List trialIds = LicenseValidator.trialIds;
        if (trialIds == null)
        {
            trialIds = readLicenseList(StringDecoder.decode(new byte[] { }), LicenseValidator.legacySignatureName);
            LicenseValidator.trialIds = trialIds;
        }
        int activeLicense = ConfigState.getActiveLicense();
        if (activeLicense > 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        if (restrictedIds.containsItem(this.licensee) || trialIds.containsItem(this.licensee))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        boolean licenseIsValid = false;
        for (String item : this.productNames)
        {
            if (StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                    || StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                    || StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                    || StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                    || StringUtil.equals(item, StringUtil.concat(AssemblyInfo.productName, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })))
                    || StringUtil.equals(item, StringUtil.concat(AssemblyInfo.productName, AssemblyInfo.publisher, StringDecoder.decode(new byte[] { }))))
            {
                licenseIsValid = true;
                break;
            }
            else if (StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                 || StringUtil.equals(item, StringDecoder.decode(new byte[] { }))
                 || StringUtil.equals(item, AssemblyInfo.publisher)
                 || StringUtil.equals(item, AssemblyInfo.productName)
                 || StringUtil.equals(item, StringDecoder.decode(new byte[] { })))
            {
                licenseIsValid = true;
                break;
            }
        }

        if (!licenseIsValid)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        DateTime buildTime;
        try
        {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[] { }));
            buildTime = DateTime.fromJava(format.parse(AssemblyInfo.buildDate));
        }
        catch (ParseException ex)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        if (DateTime.op_GreaterThan(buildTime, startDate))
        {
            throw new InvalidOperationException(StringUtil.format(StringUtil.concat(new String[] { }), new Object[] { startDate.toString(StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture()), buildTime.toString(StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture()) }));
        }
        if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate))
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        
        validated = 1;
        current = this;
    }
    ///<summary>
    ///Parse and verify the license.
    ///</summary>
    ///<param name="stream">The license stream.</param>
    
    private boolean parseAndVerify(Stream stream)
    {
        OlmXmlReader doc = new OlmXmlReader();
        doc.load(stream);

        XmlElement root = doc.getRootElement();

        XmlElement licenseElement = null;
        XmlElement signatureElement = null;

        for (MimeEntity element = root.getFirstChild(); element != null; element = element.getNextSibling())
        {
	        switch (LicenseValidator.elementTypes.indexOf(element.getName()))
	        {
		        case 0:
			        licenseElement = (XmlElement)element;
			        break;
		        case 1:
			        signatureElement = (XmlElement)element;
			        break;
	        }
        }

        boolean valid = verifySignature(
	        licenseElement != null ? licenseElement.getText() : "",
	        signatureElement != null ? signatureElement.getValue() : "");

        String start = null;
        String end = null;

        if (licenseElement != null)
        {
	        for (MimeEntity element = licenseElement.getFirstChild(); element != null; element = element.getNextSibling())
	        {
	            switch (LicenseValidator.elementTypes.indexOf(element.getName()))
	            {
	                case 2:
	                    XmlElement productNameElement = ((XmlElement)element);
	                    XmlNodeList productNameList = productNameElement.getElementsByName(StringDecoder.decode(new byte[] { }));
	                    this.productNames = new String[productNameList.getLength()];
	                    for (int i = 0; i < productNameList.getLength(); i++)
	                    {
	                        this.productNames[i] = mapName(productNameList.item(i).getValue());
	                    }
	                    break;
	                case 4:
	                    this.licensee = element.getValue();
	                    break;
	                case 5:
	                    start = element.getValue();
	                    break;
	                case 6:
	                    end = element.getValue();
	                    break;
	            }
	        }
        }

        // Start date and end date can be null, it will be unlimited.
        ((StringUtil.isNullOrEmpty(start)) ? DateTime.MaxValue : DateTime.parseExact(start, StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture())).CloneTo(startDate);
        ((StringUtil.isNullOrEmpty(end)) ? DateTime.MaxValue : DateTime.parseExact(end, StringDecoder.decode(new byte[] { }), CultureInfo.getInvariantCulture())).CloneTo(expiryDate);
        return valid;
    }
    ///<summary>
    ///Verifies that a digital signature is valid by determining the hash value in the signature 
    ///using the public key and comparing it to the hash value of the license data.
    ///</summary>
    ///<returns>
    ///True if the signature is valid; otherwise, false.
    ///</returns>
    ///<param name="license">The license to validate.</param>
    ///<param name="signatureString">The signature to validate the license data with.</param>
    private static boolean verifySignature(String license, String signatureString)
    {
        return verifyData(license, signatureString, null);
    }

    ///<summary>
    ///Verifies the signature; without a key given, one is picked by license kind and signature length.
    ///</summary>
    private static boolean verifyData(String licensedateText, String signatureString, String publicKey)
    {
        byte[] licenseData = TextEncoding.getDefault().getBytes(licensedateText);
        byte[] signature = null;
        try
        {
	        signature = Base64.decode(signatureString);
        }
        catch (FormatException ex)
        {
	        signature = new byte[0];
        }
        if (publicKey == null)
        {
	        if (isTrial(licensedateText))
		        publicKey = signature.length == 128 ? LicenseValidator.legacySignatureName : LicenseValidator.defaultSignatureName;
	        else
		        publicKey = signature.length == 128 ? LicenseValidator.legacyHashName : LicenseValidator.defaultHashName;
        }
        return checkRsaSignature(licenseData, signature, publicKey);
    }

    ///<summary>
    ///Checks an RSA signature; the algorithm depends on the key size. Any failure yields false.
    ///</summary>
    private static boolean checkRsaSignature(byte[] data, byte[] signature, String publicKey)
    {
        String algorithm = StringDecoder.decode(new byte[] { });
        byte[] keyBytes = Base64.decode(publicKey);

        try
        {
            Signature sig;
            if (keyBytes.length == 128)
            {
                sig = Signature.getInstance(StringDecoder.decode(new byte[] { }));
            }
            else if (keyBytes.length == 256)
            {
                sig = Signature.getInstance(StringDecoder.decode(new byte[] { }));
            }
            else
            {
                throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { Integer.valueOf(keyBytes.length) }));
            }

            sig.initVerify(JavaHelper.createRsaPublicKey(publicKey, algorithm));
            sig.update(data);
            return sig.verify(signature);

        }
        catch (Exception ex)
        {
            return false;
        }
    }

    ///<summary>
    ///Tells whether any of the selected nodes of the license contains the trial marker.
    ///</summary>
    private static boolean isTrial(String xmlLicense)
    {
        Iterable nodes = selectNodes(xmlLicense);
        if (nodes == null)
        {
            return false;

        }
        for (Object node : nodes)
        {
            String innerText = ((MimeEntity)node).getValue();
            if (!StringUtil.isNullOrEmpty(innerText))
            {
                if (StringUtil.contains(innerText, StringDecoder.decode(new byte[] { })))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static XmlNodeList selectNodes(String xmlLicense)
    {
        if (StringUtil.isNullOrEmpty(xmlLicense))
        {
            return null;
        }
        OlmXmlReader doc = new OlmXmlReader();
        doc.loadXml(xmlLicense);
        return doc.selectNodes(StringDecoder.decode(new byte[] { }));

    }

    ///<summary>
    ///Returns 1 when a valid license is active, otherwise 0.
    ///</summary>
    static int getLicenseStatus()
    {
        switch (0)
        {
            case 0:
                StringDecoder.decode(new byte[] { });
                break;
            case 1:
                StringDecoder.decode(new byte[] { });
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        String cft;
        switch (0)
        {
            case 0:
                cft = StringDecoder.decode(new byte[] { });
                break;
            case 1:
                cft = StringDecoder.decode(new byte[] { });
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        LicenseValidator instance = current;
        int tid = ThreadIdProvider.getCurrentThreadId();
        synchronized (LicenseValidator.instances)
        {
            if (LicenseValidator.instances.containsKey(tid))
            {
                instance = LicenseValidator.instances.get_Item(tid);
            }
        }
        boolean invalid = false;
        if (instance == null || instance.validated == 0 || DateTime.op_LessThan(current.expiryDate, DateTime.getNow())) invalid = true;
        if (invalid && LicenseManager.getStatus() != 0) invalid = false;
        String i = cft;
        return (invalid ? 0 : 1);
       
        
    }

    ///<summary>
    ///Maps a product name through the name mappings.
    ///</summary>
    ///<param name="name">The product name.</param>
    ///<returns>The mapped product name, or the name itself if no mapping matches.</returns>
    private static String mapName(String name)
    {
        int index = 0;
        for(index = 0;index < nameMappings.length; index++)
        {
            if(StringUtil.equals(name, nameMappings[index].first)) {
                return nameMappings[index].second;
            }
        }
        return name;
    }

    ///<summary>
    ///Tries to find a license file in the expected locations.
    ///</summary>
    ///<param name="file">The license file name or path.</param>
    ///<param name="className">The class whose jar folder is searched when no license file could be found.</param>
    ///<returns>An open stream of the license file.</returns>
    private static Stream openLicenseStream(String file, String className)
    {
        String licensePath;
		if (FileStreamFactory.exists(file))
        {
            licensePath = file;
            return FileStreamFactory.open(licensePath);
        }

        // If not found, try the folder of the jar that contains License
        licensePath = findLicenseForClass(file, License.class);
        if (FileStreamFactory.exists(licensePath))
        {
            return FileStreamFactory.open(licensePath);
        }
        
        // If not found, try the folder of the given class
        try
        {
			licensePath = findLicenseForClass(file, Class.forName(className));
			if (FileStreamFactory.exists(licensePath))
			{
				return FileStreamFactory.open(licensePath);
			}
		}
		catch (ClassNotFoundException e)
		{
			licensePath = findLicenseForName(file, className);
			if (FileStreamFactory.exists(licensePath))
			{
				return FileStreamFactory.open(licensePath);
			}
		}
        

        throw new FileNotFoundException(StringUtil.format(StringDecoder.decode(new byte[] { }), new Object[] { file }));

    }

    ///<summary>
    ///Builds the path of a license file in the folder of the jar that contains the class.
    ///</summary>
    ///<param name="type">The type whose jar folder is used.</param>
    ///<returns>
    ///The path to check for. May not exist on the file system.
    ///</returns>
    static String findLicenseForClass(String file, Class<?> type)
    {
        String licensePath = JavaHelper.getJarFolder(type);
        return PathUtil.combine(licensePath, file);
    }

    static String findLicenseForName(String file, String className)
    {
    	String licensePath = JavaHelper.getJarFolder(className);
        return PathUtil.combine(licensePath, file);
    }

    ///<summary>
    ///Reads a signed list resource and returns the values of its license element's children.
    ///</summary>
    static List<String> readLicenseList(String resourceName, String publicKey)
    {
        InputStream resourceAsStream = License.class.getResourceAsStream(resourceName);
        if (resourceAsStream == null)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
        }
        Stream stream = Stream.fromJava(resourceAsStream);
        try
        {
            OlmXmlReader doc = new OlmXmlReader();
            doc.load(stream);

            XmlElement root = doc.getRootElement();

            XmlElement licenseElement = null;
            MimeEntity signatureElement = null;

            for (MimeEntity element = root.getFirstChild(); element != null; element = element.getNextSibling())
            {
                switch (LicenseValidator.elementTypes.indexOf(element.getName()))
                {
                    case 0:
                        licenseElement = (XmlElement)element;
                        break;
                    case 1:
                        signatureElement = (XmlElement)element;
                        break;
                }
            }

            if (!verifyData(
                    licenseElement != null ? licenseElement.getText() : "",
                    signatureElement != null ? signatureElement.getValue() : "",
                    publicKey))
            {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
            }

            List<String> list = new List<String>();
            if (licenseElement != null)
            {
                for (MimeEntity element = licenseElement.getFirstChild(); element != null; element = element.getNextSibling())
                {
                    list.addItem(element.getValue());
                }
            }
            return list;
        }
        finally
        {
            stream.close();
        }
    }

    private static final Dictionary<Integer, LicenseValidator> instances = new Dictionary<Integer, LicenseValidator>();
    private static LicenseValidator current = null;

    private static final List<String> registered = new List<String>();
    private static final Object instanceLock = new Object();

    ///<summary>
    ///Prefix shared by some of the product name mappings.
    ///</summary>
    private static final String defaultKey = StringDecoder.decode(new byte[] { });

    ///<summary>
    ///Product name mappings used by mapName.
    ///</summary>
    private static final StringPair[] nameMappings = new StringPair[] 
    { 
        new StringPair(StringUtil.concat(new String[] { LicenseValidator.defaultKey, StringDecoder.decode(new byte[] { }) }), StringUtil.concat(new String[] { })),
        new StringPair(StringUtil.concat(new String[] { }), StringUtil.concat(new String[] { })),
        new StringPair(StringUtil.concat(new String[] { }), StringUtil.concat(new String[] { LicenseValidator.defaultKey, StringDecoder.decode(new byte[] { }) })),
        new StringPair(StringUtil.concat(new String[] { }), StringUtil.concat(new String[] { })),
        new StringPair(StringUtil.concat(new String[] { }), StringUtil.concat(new String[] { }))
    };

    ///<summary>
    ///License ids that are rejected on activation.
    ///</summary>
    private static List<String> restrictedIds;

    ///<summary>
    ///Further license ids that are rejected on activation; this list is verified with the legacy trial key.
    ///</summary>
    private static List<String> trialIds;

    ///<summary>
    ///Public key for non-trial licenses with 128-byte signatures.
    ///</summary>
    private static final String legacyHashName = StringDecoder.decode(new byte[] { });

    ///<summary>
    ///Public key for trial licenses with 128-byte signatures.
    ///</summary>
    private static final String legacySignatureName = StringDecoder.decode(new byte[] { });

    ///<summary>
    ///Public key for non-trial licenses with other signature lengths.
    ///</summary>
    private static final String defaultHashName = StringDecoder.decode(new byte[] { });

    ///<summary>
    ///Public key for trial licenses with other signature lengths.
    ///</summary>
    private static final String defaultSignatureName = StringDecoder.decode(new byte[] { });

    ///<summary>
    ///The different elements of the license xml structure.
    ///</summary>
    private static final ColorIndex elementTypes = new ColorIndex(
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { })
        );
}
