/*
 * Writes a PDF file page by page to a stream. initialize checks the inputs, builds the shared
 * context, writer, cross-reference entries, info object and catalog, and emits the header. Calls
 * must alternate startPage then endPage, one open page at a time. close then writes the xref
 * entries, the info object and the catalog with its dependents. After that come the
 * cross-reference table, the trailer and the %%EOF marker.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.internal.DocumentProperties;
import com.aspose.slides.internal.crypto.HashComputer;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.diagram.geometry.pdf.forms.AcroForm;
import com.aspose.slides.internal.pdf.core.security.EncryptionDictionary;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class PdfDocument
{
	private boolean closed;
	private PdfWriter writer;

	/**
	 * True only for the file-name constructor, so close closes streams it opened and leaves a
	 * caller's stream open.
	 */
	private boolean ownsStream;
	private DocumentProperties fileInfo = new DocumentProperties();
	private byte[] fileId;
	private DocumentInfoObject documentInfo;
	private DocumentCatalog catalog;
	private PdfPage currentPage;
	private DocumentContext context;
	private XrefEntries xref;
	private EncryptionDictionary encryption;

	public PdfDocument(String fileName, PdfOptions options)
	{
		BinaryUtils.checkNotEmpty(fileName, "fileName");
		this.initialize(FileStreams.create(fileName), options, true);
	}

	public PdfDocument(SeekableStream stream, PdfOptions options)
	{
		this.initialize(stream, options, false);
	}

	public PdfDocument(PdfOptions options)
	{
		// The output stays in memory; getStream returns it after close.
		this(new MemoryStream(), options);
	}

	public void close()
	{
		// A second close writes nothing more.
		if (closed)
		{
			return;
		}

		// All objects must be written before writeXref, which records their offsets and returns
		// where the table starts.
		xref.write(writer);
		documentInfo.write(writer);
		catalog.write(writer);

		int xrefOffset = writer.writeXref();
		writeTrailer(xrefOffset);

		writer.writeLine("%%EOF");

		if (ownsStream)
		{
			writer.close();
		}

		closed = true;
	}

	public void startPage(float width, float height)
	{
		if (currentPage != null)
		{
			throw new ApplicationException("Cannot start a new page while another page is not finished.");
		}

		currentPage = new PdfPage(this.context, width, height);
		// The page joins the tree before the encryption check, so the first page sees a count of
		// 1.
		catalog.getPageTree().addKid(currentPage.getReference());

		maybeCreateEncryption();
		onPageStarted();
	}

	public void startPage(SizeF size)
	{
		startPage(size.getWidth(), size.getHeight());
	}

	public void endPage()
	{
		if (currentPage == null)
		{
			throw new ApplicationException("No page to end.");
		}

		// currentPage is cleared after writing, which allows the next startPage call.
		currentPage.flush();
		currentPage.write(writer);

		currentPage = null;
	}

	private void maybeCreateEncryption()
	{
		if (context.getOptions().isEncrypted() == false)
		{
			return;
		}

		// Runs only when the first page starts, so the dictionary is created and written once.
		// With encryption on, at least one page must be started before close, because the trailer
		// reads its reference.
		if (catalog.getPageTree().getCount() != 1)
		{
			return;
		}

		encryption = new EncryptionDictionary(this.context, this.getFileId());
		encryption.write(writer);
	}

	private void onPageStarted()
	{
	}

	private void initialize(SeekableStream stream, PdfOptions options, boolean ownsStream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException3("stream");
		}
		if (options == null)
		{
			throw new ArgumentNullException3("options");
		}

		// The options are validated before any state is built or any byte is written.
		options.validate();
		this.ownsStream = ownsStream;
		context = new DocumentContext(this, options);
		writer = new PdfWriter(stream);
		xref = new XrefEntries();
		documentInfo = new DocumentInfoObject(this.context);
		catalog = new DocumentCatalog(this.context);

		// PDF/A output uses version 1.4 and adds a second comment line of high-bit bytes. Other
		// output uses version 1.5.
		if (context.isPdfA())
		{
			writer.writeLine("%PDF-1.4");
			// Comment line of high-bit bytes marking the file as binary
			writer.writeByte((byte)'%');
			writer.writeByte((byte) -56);
			writer.writeByte((byte) -55);
			writer.writeByte((byte) -54);
			writer.writeByte((byte) -53);
			writer.writeLine("");
		}
		else
		{
			writer.writeLine("%PDF-1.5");
		}
	}

	private void writeTrailer(int xrefOffset)
	{
		writer.writeLine("trailer");

		writer.beginDictionary();
		writer.writeIntEntry("/Size", writer.getObjectCount());
		writer.writeEntry("/Info", documentInfo.getReference());
		writer.writeEntry("/Root", catalog.getReference());
		if (context.getOptions().isEncrypted())
		{
			writer.writeEntry("/Encrypt", encryption.getReference());
		}
		if (context.isPdfA() || context.getOptions().isEncrypted())
		{
			// The same hex digest fills both /ID elements.
			writer.writeEntry("/ID", StringHelper.format("[<{0}><{0}>]", BinaryUtils.toHexString(getFileId())));
		}
		writer.endDictionary();
		writer.writeNewLine();

		writer.writeLine("startxref");
		writer.writeLine(ValueFormatter.formatInteger(xrefOffset));
	}

	/**
	 * The result is cached on first call, which is the first page start when encrypted. After
	 * that, calls to setFileInfo no longer change the ID.
	 */
	private byte[] getFileId()
	{
		if (fileId != null)
		{
			return fileId;
		}

		// Eight properties joined by '/', with the dates in ISO 8601, are UTF-8 encoded and
		// hashed.
		String seed = StringHelper.format(
			"{0}/{1}/{2}/{3}/{4}/{5}/{6}/{7}",
			fileInfo.getTitle(),
			fileInfo.getAuthor(),
			fileInfo.getSubject(),
			fileInfo.getKeywords(),
			fileInfo.getCreator(),
			fileInfo.getProducer(),
			ValueFormatter.formatIso8601(fileInfo.getCreationDate().getValueOrDefault()),
			ValueFormatter.formatIso8601(fileInfo.getModificationDate().getValueOrDefault()));

		fileId = (new HashComputer()).computeHash(CodePageEncoding.getUtf8Encoding().getBytes(seed));
		return fileId;
	}

	public SeekableStream getStream()
	{
		return writer.getStream();
	}

	public DocumentProperties getFileInfo()
	{
		return fileInfo;
	}

	public void setFileInfo(DocumentProperties value)
	{
		fileInfo = value;
	}

	public EncryptionDictionary getEncryption()
	{
		return encryption;
	}

	public DocumentContext getContext()
	{
		return context;
	}

	public int getPageLayout()
	{
		return catalog.getPageLayout();
	}

	public void setPageLayout(int value)
	{
		catalog.setPageLayout(value);
	}

	public int getPageMode()
	{
		return catalog.getPageMode();
	}

	public void setPageMode(int value)
	{
		catalog.setPageMode(value);
	}

	public AcroForm getAcroForm()
	{
		return catalog.getAcroForm();
	}

	public PdfPage getCurrentPage()
	{
		return currentPage;
	}

	public ResourceManager getResources()
	{
		return getPageTree().getResources();
	}

	public XrefEntries getXref()
	{
		return xref;
	}

	public OutlineTree getOutlines()
	{
		return catalog.getOutlines();
	}

	public PageTree getPageTree()
	{
		return catalog.getPageTree();
	}

	public ViewerPreferences getViewerPreferences()
	{
		return catalog.getViewerPreferences();
	}
}
