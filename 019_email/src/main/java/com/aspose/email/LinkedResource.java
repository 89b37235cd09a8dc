package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 Represents a linked resource inside an html content.
 A linked resource is often an image, or another type of resource
 associated with the html body but not part of the normal content.
 Linked resources are sent alongside an html document and are 
 referenced from the html content through the {@link #getContentLink()} 
 property.
*/
public class LinkedResource extends AttachmentBase
{
    /** 
     Initializes a new instance of the {@link com.aspose.email.LinkedResource} class.
     
     @param fileName The name of the content file.
    */
    public LinkedResource(String fileName)
    {
        super(fileName);
    }
    
    public LinkedResource(String fileName, String mediaType)
    {
        super(fileName, mediaType);
    }
    
    public LinkedResource(String fileName, ContentType contentType)
    {
        super(fileName, contentType);
    }
    
    public LinkedResource(InputStream contentStream)
    {
        this(Stream.fromJava(contentStream));
    }

    LinkedResource(Stream contentStream)
    {
        super(contentStream);
    }
    
    public LinkedResource(InputStream contentStream, String mediaType)
    {
        this(Stream.fromJava(contentStream), mediaType);
    }

    LinkedResource(Stream contentStream, String mediaType)
    {
        super(contentStream, mediaType);
    }
    
    public LinkedResource(InputStream contentStream, ContentType contentType)
    {
        this(Stream.fromJava(contentStream), contentType);
    }

    LinkedResource(Stream contentStream, ContentType contentType)
    {
        super(contentStream, contentType);
    }

    /** Initializes a new instance of the {@link com.aspose.email.LinkedResource} class. */
    LinkedResource()
    {
    }
    
    /** 
     Initializes a new instance of the {@link com.aspose.email.LinkedResource} class with <see cref="ContentPart"/> values.
     
     @param data A prepare <see cref="ContentPart"/> that contains attachment. 
     It uses value of <see cref="ContentPart"/> to initialize {@link com.aspose.email.LinkedResource} fields.
    */
    LinkedResource(ContentPart data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(com.aspose.email.StringDecoder.decode(new byte[] {}));
        }
        setContent(data);
    }
    
    /** 
     Gets or sets link between the linked resource and the html document.
    */
    public final URI getContentLink()
    {
        return TimeZoneRuleParser.toUri(getInternalLink());
    }

    StringWrapper getInternalLink()
    {
        return getContentLocation();
    }
    public final void setContentLink(URI value)
    {
        setInternalLink(StringWrapper.fromUri(value));
    }

    void setInternalLink(StringWrapper value)
    {
        setContentLocation(value);
    }
    
    final String getResourceName()
    {
        if (getContent().getContentType() != null && !StringHelper.isNullOrEmpty(getContent().getContentType().getName()))
        {
            return getContent().getContentType().getName();
        }
        if (getContent().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getContent().getContentDisposition().getFileName()))
        {
            return getContent().getContentDisposition().getFileName();
        }
        return StringHelper.EMPTY;
    }
    
    /** 
     The content disposition for this linked resource.
    */
    public final ContentDisposition getContentDisposition()
    {
        ContentDisposition contentDisposition = getContent().getContentDisposition();
        if (contentDisposition == null)
        {
            contentDisposition = new ContentDisposition();
            getContent().setContentDisposition(contentDisposition);
        }
        return contentDisposition;
    }
    
    /** 
     Creates a new linked resource the given string.
     After creating the linked resource, you still need to set the content link:
     <pre>
     {@code LinkedResource} lr = {@code LinkedResource}.{@link #createLinkedResourceFromString(String) createLinkedResourceFromString}("content text");<br>
     lr.{@link #setContentLink(URI) setContentLink}(new URI("cid:text1"));
     </pre>
     
     @param content The content.
     @return The created linked resource.
    */
    public static LinkedResource createLinkedResourceFromString(String content)
    {
        LinkedResource res = new LinkedResource();
        res.setTextContent(content, null, StringHelper.EMPTY);
        return res;
    }

    /** 
     Creates a new linked resource the given string.
     After creating the linked resource, you still need to set the content link:
     <pre>
     {@code LinkedResource} lr = {@code LinkedResource}.{@link #createLinkedResourceFromString(String, java.nio.charset.Charset, String) createLinkedResourceFromString}("content text");<br>
     lr.{@link #setContentLink(URI) setContentLink}(new URI("cid:text1"));
     </pre>
     
     @param content The content.
     @param contentEncoding The encoding.
     @param mediaType The media type.
     @return The created linked resource.
    */
    public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType)
    {
        return createFromStringWithCharset(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static LinkedResource createFromStringWithCharset(String content, TextEncoding contentEncoding, String mediaType)
    {
        LinkedResource res = new LinkedResource();
        res.setTextContent(content, contentEncoding, mediaType);
        return res;
    }
    
    /** 
     Creates a new linked resource the given string.
     After creating the linked resource, you still need to set the content link:
     <pre>
     {@code LinkedResource} lr = {@code LinkedResource}.{@link #createLinkedResourceFromString(String, ContentType) createLinkedResourceFromString}("content text");<br>
     lr.{@link #setContentLink(URI) setContentLink}(new URI("cid:text1"));
     </pre>
     
     @param content The content.
     @param contentType The content type to use for the linked resource
     @return The created linked resource.
    */
    public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
    {
        LinkedResource res = new LinkedResource();
        res.setFileContent(content, contentType);
        return res;
    }
    
    @Override 
    MapiAttachment createMapiAttachment(int stringType, int index, int renderingPosition, boolean withOle)
    {
        String typeToken = com.aspose.email.StringDecoder.decode(new byte[] {});
        String filename = null;
        String originalFilename = null;
        if (getContent().getContentDisposition() != null 
            && !StringHelper.isNullOrEmpty(getContent().getContentDisposition().getFileName()))
        {
            originalFilename = getContent().getContentDisposition().getFileName();
        }

        if (getContentType() != null 
            && StringHelper.equalsIgnoreCase(getContentType().getMediaType(), StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { typeToken }))
            && getContentId() != null 
            && StringHelper.endsWith(getContentId(), getContentType().getName()))
        {
            String suffix = StringHelper.EMPTY;
            switch (MEDIA_TYPE_TABLE.lookup(getContentType().getMediaType()))
            {
                case 0: suffix = com.aspose.email.StringDecoder.decode(new byte[] {}); break;
                case 1: suffix = com.aspose.email.StringDecoder.decode(new byte[] {});break;
                case 2: suffix = com.aspose.email.StringDecoder.decode(new byte[] {});break;
                case 3: suffix = com.aspose.email.StringDecoder.decode(new byte[] {});break;
                case 4: suffix = com.aspose.email.StringDecoder.decode(new byte[] {});break;
            }

            if (!StringHelper.isNullOrEmpty(originalFilename))
            {
                filename = originalFilename;
            }
            else
            {
                filename = StringHelper.format(com.aspose.email.StringDecoder.decode(new byte[] {}), new Object[] { typeToken, Integer.valueOf(index), suffix });
                originalFilename = filename;
            }
        }

        byte[] data;
        MemoryStream dataStream = new MemoryStream();
        try
        {
            writeTo(dataStream);
            data = dataStream.toArray();
        }
        finally
        {
            if (dataStream != null)  
            {
                dataStream.dispose();
            }
        }
        String readableFilename = filename;
        if (StringHelper.isNullOrEmpty(readableFilename) 
            && getContentType() != null 
            && !StringHelper.isNullOrEmpty(getContentType().getName()))
        {
            readableFilename = getContentType().getName();
        }
        if (StringHelper.isNullOrEmpty(readableFilename) 
            && !StringHelper.isNullOrEmpty(originalFilename))
        {
            readableFilename = originalFilename;
        }

        if (readableFilename == null)
        {
            readableFilename = StringHelper.EMPTY;
        }

        MapiAttachment att = new MapiAttachment(readableFilename, resolveContentId(), data, renderingPosition, stringType, withOle);
        
        if (!StringHelper.isNullOrEmpty(originalFilename))
        {
            String ext = StringHelper.EMPTY;
            int i = originalFilename.lastIndexOf('.');
            if (i > 0)
            {
                ext = originalFilename.substring(i);
            }

            if (ext.length() != 0)
            {
                att.setPropertyStringUnicodeFlag(922943518L, ext, stringType);
            }

            att.setPropertyStringUnicodeFlag(923009054L, originalFilename, stringType);
        }

        if (getContentLocation() != null)
        {
            if (getContentLocation().isAbsoluteUri() && !StringHelper.isNullOrEmpty(getContentLocation().getAbsolutePath()))
            {
                att.setPropertyStringUnicodeFlag(923992094L, getContentLocation().getAbsolutePath(), stringType);
            }
            else if (!StringHelper.isNullOrEmpty(getContentLocation().getLocalPath()))
            {
                att.setPropertyStringUnicodeFlag(923992094L, getContentLocation().getLocalPath(), stringType);
            }
        }

        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
        {
            att.setPropertyStringUnicodeFlag(923664414L, getContentType().getMediaType(), stringType);

            // an existing value grows by the length of the stored media type property
            int[] offsetHolder = {0};
            boolean hasOffset = att.tryGetPropertyInt32(236978179L, offsetHolder);
            int offset = offsetHolder[0];
            if (hasOffset)
            {
                offset += att.getProperties().get_Item(923664414L + ((stringType == 1) ? 1 : 0)).getData().length;
                att.setPropertyLong(236978179L, offset);
            }
        }

        att.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));
        if (isEmpty())
        {
            att.setPropertyLong(2147352587L, 1L);
        }

        return att;
    }

    private String resolveContentId()
    {
        if (getInternalLink() == null || (!getInternalLink().isAbsoluteUri() && !MessageUtils.isGuidString(getContentId())))
        {
            return getContentId();
        }

        if (getInternalLink().getLocalPath() != null)
        {
            String removedPart = com.aspose.email.StringDecoder.decode(new byte[] {});
            return StringHelper.replace(getInternalLink().getLocalPath(), removedPart, StringHelper.EMPTY);
        }
        
        return null;
    }
    
    final LinkedResource copyResource()
    {
        LinkedResource copy = new LinkedResource();
        copy.setContent(getContent().copy());
        
        copy.cachedEncodingIndex = cachedEncodingIndex;
        copy.setExplicitEmpty(isEmpty());
        return copy;
    }
    
    private static final ContactSchema MEDIA_TYPE_TABLE = new ContactSchema(
        com.aspose.email.StringDecoder.decode(new byte[] {}),
        com.aspose.email.StringDecoder.decode(new byte[] {}),
        com.aspose.email.StringDecoder.decode(new byte[] {}),
        com.aspose.email.StringDecoder.decode(new byte[] {}),
        com.aspose.email.StringDecoder.decode(new byte[] {}));
}
