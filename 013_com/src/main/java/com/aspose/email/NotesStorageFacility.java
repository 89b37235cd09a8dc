package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/** 
 Allows opening Lotus Notes (.nsf) files.
 .*/
public class NotesStorageFacility implements IDisposable, Closeable
{
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the file.
     
     @param fileName The file.*/
    public NotesStorageFacility(String fileName)
    {
        this(fileName, new NsfLoadOptions());
    }
    
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the stream.
     
     @param stream The stream.*/
    public NotesStorageFacility(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }
    
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the stream.
     
     @param stream The stream.*/
    NotesStorageFacility(Stream stream)
    {
        this(stream, new NsfLoadOptions());
    }
    
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the file using the specified load options.
     
     @param fileName The file.
     @param options The load options.*/
    public NotesStorageFacility(String fileName, NsfLoadOptions options)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }
        
        
        try
        {
            // open the existing file for reading
            FileStream stream = new FileStream(fileName, 3, 1);
            storage = new NsfReader(stream, options.getSettings());
        }
        catch (RuntimeException e)
        {
            if (storage != null)
            {
                storage.dispose();
                
            }
            
            throw e;
        }
        
    }
    
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the stream using the specified load options.
     
     @param stream The stream.
     @param options The load options.*/
    public NotesStorageFacility(InputStream stream, NsfLoadOptions options)
    {
        this(Stream.fromJava(stream), options);
    }
    
    /** 
     Creates and initializes an instance of @ref NotesStorageFacility from the stream using the specified load options.
     
     @param stream The stream.
     @param options The load options.*/
    NotesStorageFacility(Stream stream, NsfLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }
        
        
        try
        {
            storage = new NsfReader(stream, options.getSettings());
        }
        catch (RuntimeException e)
        {
            if (storage != null)
            {
                storage.dispose();
                
            }
            
            throw e;
        }
        
    }
    
    private NsfReader storage;
    
    /** 
     Enumerates all messages in the @ref NotesStorageFacility.
     
     @return Message enumerator*/
    public final IGenericEnumerable<MailMessage> enumerateMessages()
    {
        return storage.enumerateMessages();
    }
    
    /** 
     Releases the resources. 
 Delegates to the  dispose(boolean disposing) method.
 @see #dispose(boolean)*/
    @Override
    public final void dispose()
    {
        dispose(true);
    }
    
    /** 
     Releases the resources. 
 Delegates to the dispose() method.
 @see #dispose()*/
    @Override
    public void close()
    {
        dispose();
    }
    
    protected final void dispose(boolean disposing)
    {
        if (disposing && storage != null)
        {
            storage.dispose();
        }
        
        storage = null;
    }
}
