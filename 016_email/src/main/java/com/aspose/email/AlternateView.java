package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.email.ms.System.Uri;
import com.aspose.email.private_.text.Context;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/**
 * Represents an alternate view for mail message attachment.
 */
public class AlternateView extends AttachmentBase {
    private LinkedResourceCollection linkedResources;
    
	Object content2;

    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified file name.
    /// </summary>
    /// <param name="fileName">A string that contains
    /// the path and file name of the file to be represented by the attachment.</param>
    public AlternateView(String fileName) {
        super(fileName);
    }
    
    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified file name and media type.
    /// </summary>
    /// <param name="fileName">A string that contains
    /// the path and file name of the file to be represented by the attachment.</param>
    /// <param name="mediaType">A String that describes the data in the specified file.</param>
    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }
    
    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified file name and content type.
    /// </summary>
    /// <param name="fileName">A string that contains
    /// the path and file name of the file to be represented by the attachment.</param>
    /// <param name="contentType">A ContentType that describes
    /// the data in the specified file.</param>
    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }
 
    AlternateView(Stream contentStream)
    {
        super(contentStream);
    }
    
    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified content stream.
    /// </summary>
    /// <param name="contentStream">A Stream that contains
    /// the content for this attachment.</param>
    public AlternateView(InputStream contentStream)
    {
        // Public InputStream constructors wrap the Java stream with Stream.fromJava and delegate
        // to the package-private Stream overloads.
        this(Stream.fromJava(contentStream));
    }
    
    AlternateView(Stream contentStream, String mediaType)
    {
        super(contentStream, mediaType);
    }
    
    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified content stream and media type.
    /// </summary>
    /// <param name="contentStream">
    /// A Stream that contains the content for this attachment.</param>
    /// <param name="mediaType">
    /// A String that describes the data in the stream.</param>
    public AlternateView(InputStream contentStream, String mediaType)
    {
        this(Stream.fromJava(contentStream), mediaType);
    }
    
    AlternateView(Stream contentStream, ContentType contentType)
    {
        super(contentStream, contentType);
    }
    
    /// <summary>
    /// Initializes a new instance of the AlternateView class with 
    /// the specified content stream and content type.
    /// </summary>
    /// <param name="contentStream">
    /// A Stream that contains the content for this attachment.</param>
    /// <param name="contentType">A ContentType object that contains
    /// the MIME type of the data in the stream.</param>
    public AlternateView(InputStream contentStream, ContentType contentType)
    {
        this(Stream.fromJava(contentStream), contentType);
    }

    /**
     * Bare instance used by the factory methods and deepCopy, which fill in the content
     * afterwards.
     */
    AlternateView()
    {
    }
    
    AlternateView(MimePart part)
    {
        super(part);
    }
    
    /// <summary>
    /// Collection of related linked resource objects 
    /// associated with this alternate view.
    /// </summary>
    public LinkedResourceCollection getLinkedResources()
    {
        // Throws once the view is disposed, even if the collection was never created.
        if (disposed)
        {
		    throw new ObjectDisposedException(ObjectUtil.getType(this).getName());
        }

        // Created lazily on first access, so a view whose resources were never asked for holds
        // null here.
        if (linkedResources == null)
        {
            linkedResources = new LinkedResourceCollection();
        }

        return linkedResources;
    }

    /// <summary>
    /// Gets and sets base URI for the alternate view.
    /// </summary>
    public URI getBaseUri()
    {
        Uri uri = getBaseUriValue();
        // Absent base URI is reported as null.
        return uri == null ? null : uri.toJavaUri();
    }
    
    Uri getBaseUriValue()
    {
        return this.getDate();
    }
    
    public void setBaseUri(URI value)
    {
        setBaseUriValue(Uri.fromJavaUri(value));
    }
    
    void setBaseUriValue(Uri value)
    {
    	this.setDate(value);
    }
    
    /**
     * Only linked resources and content are carried over. Each linked resource is deep-copied, so
     * the copy shares none of them. Content must not be null here.
     */
    AlternateView deepCopy()
    {
        AlternateView newView = new AlternateView();
        if (this.linkedResources != null)
        {
            newView.linkedResources = new LinkedResourceCollection();
            for (int j = 0; j < this.linkedResources.size(); j++)
            {
                newView.linkedResources.add(this.linkedResources.get(j).deepCopy());   
            }
        }
        newView.content = this.content.copy();
        return newView;
    }
    
    /// Create an alternate view object from string    
    public static AlternateView createAlternateViewFromString(String content)
    {
        AlternateView view = new AlternateView();
        // Null charset, empty media type and transfer encoding 0 are passed on unchanged.
        view.setTextContentWithCharsetAndEncoding(content, null, "", 0);
        return view;
    }
    
    static AlternateView createFromEncodedString(String content, Context charset, String mediaType)
    {
        AlternateView view = new AlternateView();
        view.setTextContentWithCharsetAndEncoding(content, charset, mediaType, 0);
        return view;
    }
    
    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType)
    {
        // The Java charset is converted to a Context before the shared factory is used.
        return createFromEncodedString(content, Context.fromCharset(contentEncoding), mediaType);  
    }
    
    public static AlternateView createAlternateViewFromString(String content , ContentType contentType)
    {
        AlternateView view = new AlternateView();
        view.setTextContentWithEncoding(content, contentType, 0);
        return view;
    }
    
    public static AlternateView createAlternateViewFromString(String content , ContentType contentType, int transferencoding)
    {
        AlternateView view = new AlternateView();
        view.setTextContentWithEncoding(content, contentType, transferencoding);
        return view;
    }
    
    @Override
    protected void dispose(boolean disposing)
    {
        // Repeated calls do nothing.
        if (disposed)
        {
            return;
        }
        
    	// Linked resources are disposed only on an explicit dispose. The base class is always told
    	// afterwards.
    	if (disposing)
        {
            if (linkedResources != null)
            {
                linkedResources.dispose();
            }
        }
        super.dispose(disposing);
    }
}
