/*
 * Models a PDF file specification that is either read from an existing dictionary or name object,
 * or built from a local file path, and writes it back as a Filespec dictionary that can carry an
 * embedded file stream. Read accessors prefer the dictionary, reached through the parent reference
 * when one is set, and otherwise fall back to the stored path, description or stream. The
 * relationship, MIME type and params setters write into the dictionary when one exists and
 * otherwise only keep the value. createFileSpecification replays those values after it installs
 * its new dictionary. It chooses between direct objects and indirect objects with new object
 * numbers by checking whether the catalog or its owner is an ObjectFactory.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.CodecFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.NameUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.StreamCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filters.StreamFilter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.EncodingException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.FileStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.FileUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.objects.PdfEmbeddedStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.text.PdfEncoding;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileSpecification2 implements Disposable, Closeable
{
	private static final Logger log = LoggerFactory.getLogger(FileSpecification2.class.getName());

	public int getEncoding()
	{
		return encoding;
	}

	/**
	 * If no file stream is open yet and the path names an existing file, this opens one and keeps
	 * it in fileStream. Otherwise, when in-memory bytes are present, each call gets a new
	 * MemoryStream over them; if not, the kept fileStream is returned, and it may be null.
	 */
	private Stream resolveStream()
	{
		if (fileStream == null && filePath != null && FileUtil.exists(filePath))
		{
			fileStream = new FileStream(filePath, 3, 1, 1);
		}
		else if (data != null)
		{
			return new MemoryStream(data);
		}

		return fileStream;
	}

	public boolean isEmbedEnabled()

	{
		return embedEnabled;
	}

	public void setEmbedEnabled(boolean value)

	{
		embedEnabled = value;
	}

	/**
	 * When false, createFileSpecification writes no EF entry even if a stream is available.
	 */
	private boolean embedEnabled = true;

	private String mimeType = null;

	private ResourceHolder params;
	private String filePath;
	private Stream fileStream;
	private byte[] data;
	private boolean dirty=false;

	/**
	 * Key/value pairs that applyPendingEntries writes into the dictionary as name entries.
	 */
	private Dictionary<String, String> pendingEntries = new Dictionary<String, String>();
	/**
	* Encoding format code of the embedded file
	*/
	private int encoding = 1;



	/**
	 * A dictionary is taken as a full file specification and a bare name as just the file path;
	 * any other object leaves every field unset.
	 */
	public FileSpecification2(PdfObject obj)
	{
		if (obj.asDictionary() != null)
		{
			PdfDictionary fdict;
			fdict = obj.asDictionary();
			dictionary = fdict;

			applyPendingEntries();

			// Once this reference is kept, getDictionary resolves through it instead of the
			// dictionary field.
			parentNode = obj.getReference();

			// Params are looked up only when EF casts to a content stream; otherwise params stays
			// null.
			PdfContentStream ef = ValueConverter.cast(fdict.getObject("EF"), PdfContentStream.class);
			if (ef != null)
			{
				PdfDictionary parms;
				parms = ValueConverter.cast(ef.getObject("Params"), PdfDictionary.class);

				if (parms != null)
				{
					params = new ResourceHolder(parms);
				}
			}

			// FS is read through asName, so the cached file system is the text of that name.
			if (fdict.hasKey("FS"))
			{
				fileSystem = fdict.getObjectValue("FS").asName().getValueText();
			}
		}
		else
		{
			if (obj.asPdfName() != null)
			{
				filePath = obj.asPdfName().getName();
			}
		}
	}

	private PdfDictionary dictionary;


	/**
	 * The object behind the parent reference wins over the dictionary field, so once
	 * createFileSpecification sets an indirect wrapper as parent, reads and writes go through the
	 * wrapper's asDictionary().
	 */
	public PdfDictionary getDictionary()
	{
		if (getParent() != null)
		{
			return getParent().asDictionary();
		}
		return dictionary;
	}



	private String description;

	public PdfReference getParent()
	{
		return parentNode;
	}

	private PdfReference parentNode;


	/**
	 * Desc is read with getText and, when that yields null, read again with getTextFallback; the
	 * description field is used only when there is no dictionary.
	 */
	public String getDescription()
	{
		if (getDictionary() != null)
		{
			String text = null;

			text = PdfValues.getText(getDictionary(), "Desc");
			if (text == null)
			{
				text = PdfValues.getTextFallback(getDictionary(), "Desc");
			}

			return text;
		}
		return description;
	}



	private AFRelationship relationship = AFRelationship.None;

	/**
	 * The value is always remembered, but the dictionary is updated only when one exists;
	 * createFileSpecification calls this again for any value other than None once its dictionary
	 * is built.
	 */
	public final void setRelationship(AFRelationship value)
	{
		relationship = value;
		if (getDictionary() != null)
		{
			switch (relationship)
			{
				case Source:
					getDictionary().put("AFRelationship", new PdfName("Source"));
					break;
				case Alternative:
					getDictionary().put("AFRelationship", new PdfName("Alternative"));
					break;
				case Data:
					getDictionary().put("AFRelationship", new PdfName("Data"));
					break;
				case Supplement:
					getDictionary().put("AFRelationship", new PdfName("Supplement"));
					break;
				case Unspecified:
					getDictionary().put("AFRelationship", new PdfName("Unspecified"));
					break;
				// None removes the key instead of writing a name.
				case None:
					getDictionary().remove("AFRelationship");
					break;
				// Any other constant leaves the dictionary untouched.
				default:
					break;
			}
		}
	}



	private static final ContentOperatorSet relationshipNames = new ContentOperatorSet("Source", "Alternative", "Data", "Supplement", "Unspecified", "EncryptedPayload");

	/**
	 * With a dictionary, this returns the F stream of the EF entry, or null when EF is missing;
	 * without a dictionary, the local path or bytes are used through resolveStream.
	 */
	public Stream getEmbeddedStream()
	{
		PdfDictionary ef = null;
		if (getDictionary() != null)
		{
			if (getDictionary().hasKey("EF"))
			{
				ef = getDictionary().getObject("EF").asDictionary();
			}

			if (ef != null)
			{
				return PdfValues.getStream(ef, "F");
			}
			return null;
		}
		else
		{
			return resolveStream();
		}
	}



	/**
	 * An embedded stream must be available, since the result of getEmbeddedStream is converted
	 * directly.
	 */
	public InputStream getInputStream()
	{
		return getEmbeddedStream().toInputStream();
	}

		/**
		 * With a dictionary, this walks EF, then F, then its stream dictionary, so all three must
		 * exist; createFileSpecification calls it only after checking that EF is present. The
		 * holder is kept in either case.
		 */
		public void setParams(ResourceHolder parameters)
	{
		if (getDictionary() != null)
		{
			getDictionary().getObject("EF").asDictionary().getObject("F").asStreamDictionary().put("Params", parameters.resources);
		}
		params = parameters;
	}



	/**
	 * Subtype is written on the F stream only when EF exists; otherwise the value is only kept,
	 * and createFileSpecification replays it later.
	 */
	public void setMIMEType(String value)
	{
		mimeType = value;
		if (getDictionary() != null && getDictionary().hasKey("EF"))
		{
			getDictionary().getObject("EF").asDictionary().getObject("F").asStreamDictionary().put("Subtype",new PdfName(value));
		}
	}

	public String getName()
	{
		if (getDictionary() != null)
		{
			return PdfValues.getText(getDictionary(), "F");
		}
		return filePath;
	}

    /**
     * Maps the stored encoding code to the code given to NameUtil and CodecFactory: 0 stays 0 and
     * 1 becomes 2, so the default encoding of 1 uses code 2. Any other value throws a
     * PathException that names the value through CompressionType.
     */
    private int toEncodingFormat(int encodingFormat)
    {
        switch (encodingFormat)
        {
            case 0: return 0;
            case 1: return 2;
            default: throw new PathException(StringUtils.concat("Unsupported encoding format: ", ClassNameHelper.getClassName(CompressionType.class, encodingFormat)));
        }
    }

    /**
     * Encodes getName() with PdfEncoding, decodes it again, and reports whether the name comes
     * back unchanged.
     */
    private boolean isAscii(String name)

	{
		return StringUtils.equals(PdfEncoding.getInstance().decode(PdfEncoding.getInstance().encode(getName())), getName());
	}

	/**
	 * Builds a fresh Filespec dictionary from the current state, optionally embeds the file bytes,
	 * and installs the result as this object's dictionary. It returns either the bare dictionary
	 * (direct) or a new indirect wrapper around it.
	 */
	PdfObject createFileSpecification(PdfCatalog catalog)
	{
		// Objects of an object factory catalog are written directly, without an indirect reference
		boolean direct = (ValueConverter.isInstance(catalog, ObjectFactory.class) || ValueConverter.isInstance(catalog.getOwner(), ObjectFactory.class)) ? true : false;

		PdfDictionary dict = new PdfDictionary2(catalog);
		dict.add("Desc", new PdfString(catalog, getDescription()));
		dict.add("Type", new PdfName("Filespec"));
		if (getName() != null)
		{
			// Names that do not survive the PdfEncoding round trip are written to both F and UF
			// with the extra PdfString arguments; other names are written as plain strings.
			if (!isAscii(getName()))
			{
				dict.add("F", new PdfString(catalog, getName(), true, 6, false));
				dict.add("UF", new PdfString(catalog, getName(), true, 6, false));
			}
			else
			{
				dict.add("F", new PdfString(catalog, getName()));
				dict.add("UF", new PdfString(catalog, getName()));
			}
		}
		else
		{
			// Without a name, the description is used as F.
			if (description != null)
			{
				dict.add("F", new PdfString(catalog, description));
			}
		}
       if (getFileSystem() != null)
	   {
		   dict.add("FS", new PdfName(getFileSystem()));
	   }

		// A locally set description is written to Desc after the value taken from getDescription()
		// above.
		if (description != null)
		{
			dict.add("Desc", new PdfString(catalog, description));
		}

		if (isEmbedEnabled() && getEmbeddedStream() != null)
		{
			// An ObjectFactory catalog itself gets no EF entry, although direct is also true when
			// only the catalog's owner is an ObjectFactory.
			if (!(catalog instanceof ObjectFactory))
			{
				Stream is;

					is = getEmbeddedStream();

				PdfDictionary ef = new PdfDictionary2(catalog);

				PdfObject fvalueObject;
				PdfContentStream imgObj = new PdfEmbeddedStream(catalog);
				imgObj.add("Type", new PdfName("EmbeddedFile"));
				PdfDictionary2 streamDictionary = new PdfDictionary2(catalog);

				try
				{
					StreamFilter filter = NameUtil.getFilter(toEncodingFormat(getEncoding()));
					StreamCodec codec = null;

						codec = CodecFactory.getCodec(toEncodingFormat(getEncoding()));

					// In-memory bytes are encoded as they are. Otherwise the whole stream is read
					// from offset 0 into a buffer sized by its length and closed, and only then
					// encoded.
					if (data != null)
					{
						byte[] encoded = codec.encode(data);
						imgObj.getStreamWriter().write(filter, streamDictionary, new MemoryStream(encoded));
					}
					else
					{
						byte[] s = new byte[(int) is.getLength()];

						is.seek(0L, 0);
						is.read(s, 0, s.length);
						is.close();

						byte[] encoded = codec.encode(s);

						imgObj.getStreamWriter().write(filter, streamDictionary, new MemoryStream(encoded));
					}
				}
				catch(EncodingException eEncoding)
				{
					log.log(Level.INFO, "Exception occur", eEncoding);

					// Fall back to writing the stream without encoding
					StreamFilter filter = NameUtil.getFilter(0);

					imgObj.getStreamWriter().write(filter, streamDictionary, is);
				}

				fvalueObject = imgObj;

				// When not direct, the embedded stream gets its own object number, so EF/F holds
				// an indirect object.
				if (direct == false)
				{
					fvalueObject = PdfObjectFactory.create(catalog, catalog.getDocument().getObjectNumber(), 0, imgObj);
				}
				ef.add("F", fvalueObject);
				dict.add("EF", ef);
			}
		}
		// Assigned before the pending entries, relationship, MIME type and params are applied,
		// because those write through getDictionary().
		dictionary = dict;
			applyPendingEntries();

		// None is skipped because the new dictionary has no AFRelationship entry to remove.
		if (relationship != AFRelationship.None)
		{
			setRelationship(relationship);
		}

		PdfObject value = dictionary;

		if (mimeType != null)
		{
			setMIMEType(mimeType);
		}

		// Params need EF because setParams walks EF/F; without an embedded stream they are not
		// written.
		if (params != null && dictionary.hasKey("EF"))
		{
			setParams(params);
		}

		// For indirect output, a new object number is taken from the catalog's document, and the
		// wrapper is returned instead of the bare dictionary.
		if (direct == false)
		{
			parentNode = new PdfFieldDictionary(catalog, catalog.getDocument().getObjectNumber(), 0, dictionary);
			value = parentNode;
		}

		return value;
	}





	private String fileSystem;

	/**
	 * Initializes new instance of the <see cref="FileSpecification2"/> class
	 */
	public FileSpecification2(String filePath)
	{
		this.filePath = filePath;
	}


	public FileSpecification2()
	{
	}

	/**
	 * Gets file system identifier
	 */
	public String getFileSystem()
	{
		// FS is cached from the dictionary on first use, so a later change to FS in the dictionary
		// is not picked up.
		if (fileSystem == null && getDictionary() != null && getDictionary().hasKey("FS"))
		{
			fileSystem = getDictionary().getObjectValue("FS").asName().getValueText();
		}
		return fileSystem ;
	}

	/**
	 * Each queued key is written with its value as a PdfName into getDictionary(), so a dictionary
	 * must exist whenever entries are queued. The iterator is disposed if it supports that, and
	 * the queue is then cleared so each entry is applied once.
	 */
	private void applyPendingEntries()
	{
		Iterator entry = pendingEntries.keys().iterator();
		try
		{
			while (entry.hasNext())
			{
				String key = (String) entry.next();
				getDictionary().put(key, new PdfName(pendingEntries.get_Item(key)));
			}
		}
		finally
		{
			if (ValueConverter.isInstance(entry, Disposable.class))
			{
				((Disposable) entry).dispose();
			}
		}
		pendingEntries.clear();
	}

	/**
	 * Delegates to dispose, whose body is empty.
	 */
	@Override
	public void close()
	{
		dispose();
	}

	@Override
	@Deprecated
	public void dispose()
	{
	}
}
