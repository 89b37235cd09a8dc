/*
 * Builds and writes the PDF document catalog, the root dictionary that links the page tree, the
 * outlines, any viewer preferences and form, and the PDF/A metadata and colour profile. The
 * constructor creates the page tree and outlines, and creates the profile and metadata only for
 * PDF/A. write emits the catalog dictionary first, then each object it referenced. This is needed
 * because indirect objects cannot nest inside one another.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.diagram.geometry.pdf.forms.AcroForm;

public class DocumentCatalog extends PdfIndirectObject
{
	private ViewerPreferences viewerPreferences;

	/**
	 * Zero means unset: no /PageLayout entry is written, even though ViewerNames maps 0 to
	 * /SinglePage.
	 */
	private int pageLayout = NO_LAYOUT;
	private static final int NO_LAYOUT = 0;
	private int pageMode = NO_PAGE_MODE;
	private static final int NO_PAGE_MODE = 0;
	private final PageTree pageTree;
	private final OutlineTree outlines;

	private IccProfileStream iccProfile;
	private XmpMetadataWriter metadata;
	private AcroForm acroForm;

	public DocumentCatalog(DocumentContext document)
	{
		super(document);

		this.pageTree = new PageTree(document);
		this.outlines = new OutlineTree(document);

		if (document.isPdfA())
		{
			iccProfile = new IccProfileStream(document);
			metadata = new XmpMetadataWriter(document);
		}
	}

	@Override
	public void write(PdfWriter writer)
	{
		// Set before any output so the writer uses this document's encryptor for the catalog and
		// for the objects written after it.
		writer.setEncryptor(this.getEncryptor());

		writer.beginObject(this);
		writer.beginDictionary();

		writer.writeEntry("/Type", "/Catalog");
		writer.writeEntry("/Pages", pageTree.getReference());
		writer.writeEntry("/Outlines", outlines.getRootTitle());

		// When pageMode is also set, its own /PageMode entry is written below instead of this
		// one.
		if (outlines.isEmpty() == false && pageMode == NO_PAGE_MODE)
		{
			writer.writeEntry("/PageMode", "/UseOutlines");
		}

		if (viewerPreferences != null)
		{
			writer.writeEntry("/ViewerPreferences", viewerPreferences.getReference());
		}

		if (pageLayout != NO_LAYOUT)
		{
			writer.writeEntry("/PageLayout", ViewerNames.layoutName(pageLayout));
		}

		if (pageMode != NO_PAGE_MODE)
		{
			writer.writeEntry("/PageMode", ViewerNames.pageModeName(pageMode));
			// Mode 3 is /FullScreen in ViewerNames. This also sets the flag for the mode used on
			// leaving full screen, and creates the viewer preferences if none exist yet.
			if (this.getPageMode() == 3)
			{
				this.getViewerPreferences().setUseNonFullScreenPageMode(true);
			}

		}

		if (hasAcroForm())
		{
			writer.writeEntry("/AcroForm", getAcroForm().getReference());
		}

		// PDF/A needs an output intent naming the sRGB ICC profile stream, which the constructor
		// created only in this mode.
		if (this.document.isPdfA())
		{
			writer.writeEntry("/Metadata", metadata.getReference());
			writer.writeEntry("/OutputIntents", " ");
			writer.writeRaw("[");
			writer.beginDictionary();

			writer.writeEntry("/Type", "/OutputIntent");
			writer.writeStringEntry("/Info", "sRGB IEC61966-2.1", true);
			writer.writeEntry("/S", "/GTS_PDFA1");
			writer.writeStringEntry("/OutputConditionIdentifier", "Custom", true);
			writer.writeEntry("/DestOutputProfile", iccProfile.getReference());

			writer.endDictionary();
			writer.writeRaw("]");
		}

		writer.endDictionary();
		writer.endObject();

		// Referenced objects follow the catalog object, since each must be written as its own
		// separate indirect object.
		if (viewerPreferences != null)
		{
			viewerPreferences.write(writer);
		}

		if (hasAcroForm())
		{
			getAcroForm().write(writer);
		}

		this.pageTree.write(writer);
		this.outlines.write(writer);

		if (this.document.isPdfA())
		{
			iccProfile.write(writer);
			metadata.write(writer);
		}
	}

	public PageTree getPageTree()
	{
		return pageTree;
	}

	public OutlineTree getOutlines()
	{
		return this.outlines;
	}

	public int getPageLayout()
	{
		return pageLayout;
	}

	public void setPageLayout(int value)
	{
		pageLayout = value;
	}

	/**
	 * Creates the form on first use, so once it is called the form is both referenced and written.
	 */
	public AcroForm getAcroForm()
	{
		if (acroForm == null)
		{
			acroForm = new AcroForm(this.document);
		}
		return acroForm;
	}

	/**
	 * write uses this check instead of getAcroForm, so writing never creates an empty form.
	 */
	private boolean hasAcroForm()
	{
		return acroForm != null;
	}

	public ViewerPreferences getViewerPreferences()
	{
		if (viewerPreferences == null)
		{
			viewerPreferences = new ViewerPreferences(this.document);
		}
		return viewerPreferences;
	}

	public int getPageMode()
	{
		return pageMode;
	}

	public void setPageMode(int value)
	{
		pageMode = value;
	}
}
