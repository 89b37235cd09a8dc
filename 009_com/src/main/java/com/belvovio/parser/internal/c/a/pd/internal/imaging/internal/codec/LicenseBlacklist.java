/*
 * Decides whether a license entry's serial number is on a signed list of withdrawn serials shipped
 * as a resource. On first use, loadBlacklist finds the resource from the product names, decodes it
 * with the first key from KeyStore and parses it as XML. It then checks the signature and caches
 * the serials in a shared static list. getOrder reports 1 for a listed serial, 0 for an unlisted
 * one, or the loader's nonzero code. Loading is synchronized and is skipped once the list exists.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LicenseChecker;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.InternalApi;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.InvalidStateException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.Strings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.streams.StreamCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class LicenseBlacklist implements OrderProvider
{
	/**
	 * Stays null until a load passes the signature check; while it is null, each getOrder call
	 * tries to load again.
	 */
	private static ArrayList<String> blacklist;
    static byte[] key;

    static
    {
    	key = KeyStore.keys[0];
    }

    @Override
    public int getOrder(LicenseInfo.Entry entry)
    {
        // A nonzero load code, such as 5 for a missing or failed signature or a parse error, is
        // passed back in place of a lookup.
        final int loadRet = LicenseBlacklist.loadBlacklist(entry.productList);
        if (loadRet != 0)
        {
            return loadRet;
        }

        return LicenseBlacklist.blacklist.contains(entry.serialNumber) ? 1 : 0;
    }

    private synchronized static int loadBlacklist(String[] productList)
    {
        if (LicenseBlacklist.blacklist != null)
        {
            return 0;
        }

        // The product list picks the resource name, so it must be present. Null is raised as a
        // state error rather than returned as a code.
        if (productList == null)
        {
            throw new InvalidStateException("Product list is not ready");
        }

        String resourcePath = buildResourcePath(productList);
        InputStream packagedData = LicenseChecker.class.getResourceAsStream(resourcePath);
        if (packagedData == null)
        {
            throw new InvalidStateException(
                "Cannot find black listed licenses resource. Please report this error to Acme.");
        }

        // decompress gives null when decoding fails, and that case is reported with the same error
        // as a missing resource.
        InputStream is = decompress(packagedData);
        if (is == null)
        {
            throw new InvalidStateException(
                "Cannot find black listed licenses resource. Please report this error to Acme.");
        }
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are turned off, so the parser does not fetch
            // outside content.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            Element rootNode = doc.getDocumentElement();
            if (rootNode == null)
            {
                throw new InvalidStateException(
                    "Cannot find black listed licenses resource. Please report this error to Acme.");
            }

            Element dataNode = XmlHelper.findChild(rootNode, "Data");
            if (dataNode == null)
            {
                throw new InvalidStateException(
                    "Cannot find black listed licenses resource. Please report this error to Acme.");
            }

            Element signatureNode = XmlHelper.findChild(rootNode, "Signature");
            // A missing signature yields code 5 rather than an exception, and the list stays
            // unloaded.
            if (signatureNode == null)
            {
                return 5;
            }

            // The Data element is verified against Signature and the product list. The list is
            // created only after this check passes.
            if (XmlHelper.verifySignature(dataNode, signatureNode, productList))
            {
                LicenseBlacklist.blacklist = new ArrayList<>();
            }
            else
            {
                return 5;
            }

            // The first child value of each SN element is taken as one serial. An SN without child
            // text throws, and the catch turns that into code 5.
            NodeList sn = dataNode.getElementsByTagName("SN");
            if (sn == null)
            {
                throw new InvalidStateException(
                    "Cannot find black listed licenses resource. Please report this error to Acme.");
            }

            final int cntSN = sn.getLength();
            for (int i = 0; i < cntSN; ++i)
            {
                LicenseBlacklist.blacklist.add(sn.item(i)
                    .getFirstChild()
                    .getNodeValue());
            }
        }
        catch (Exception e)
        {
            // Any failure while parsing or reading is printed to standard error and reported as
            // code 5.
            System.err.println(e.getMessage());
            System.err.println(e.toString());
            return 5;
        }
        finally
        {
            try
			{
				is.close();
			}
			catch (IOException e)
			{
				// Nothing to do.
			}
        }

        return 0;
    }

    /**
     * Builds "/" plus the package of InternalApi with dots turned to slashes, "/", the normalized
     * entity name and ".dat". For package a.b and name x this gives "/a/b/x.dat". An empty list,
     * or names that normalize to different entities, throws.
     */
    private static String buildResourcePath(String[] productList)
    {
        Class<InternalApi> markerType = InternalApi.class;
        String resourcePath =
            "/" + markerType.getPackage().getName().replace('.', '/') + "/";

        //we'll need to compare corporate entities. Any discrepancies in
        //names - this should be asserted
        String corporateEntity = null;
        for (String productName : productList)
        {
            String normalizedEntity = EntityNames.normalizeEntity(productName);
            if (Strings.isNullOrEmpty(corporateEntity) || Strings.equals(normalizedEntity, corporateEntity))
            {
                corporateEntity = normalizedEntity;
            }
            else
            {
                throw new InvalidStateException("Unexpected corporate entity");
            }
        }

        if (corporateEntity == null || corporateEntity.isEmpty())
        {
            throw new InvalidStateException("Unexpected corporate entity");
        }

        String normalizedName = EntityNames.normalizeName(corporateEntity);
        resourcePath = Strings.concat(resourcePath, normalizedName, ".dat");

        return resourcePath;
    }

    /**
     * Decodes the whole resource into memory with the class key. Any exception gives null instead
     * of being thrown.
     */
    private static InputStream decompress(InputStream packagedData)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try
        {
            StreamCodec.decode(packagedData, baos, LicenseBlacklist.key);
        }
        catch(Exception ex)
        {
            return null;
        }

        return new ByteArrayInputStream(baos.toByteArray());
    }
}
