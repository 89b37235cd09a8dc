/*
 * Builds a PresentationML package from an IPresentation and saves it into a zip entry list, one
 * package part per document piece. writePresentation runs a fixed order: the main part, properties
 * and thumbnail, comment authors, reserved slide names, masters with their layouts and themes,
 * notes and handout masters, slides with their notes and comments, the main part's body, the
 * remaining property parts, VBA, the master theme and table styles. A PresentationResourceCache
 * built per call is shared by every helper. It issues the numbers used in part names, maps slides,
 * layouts and themes to their names or parts, and holds the mode that decides which relationships
 * get added. Each instance writes only once.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Color2;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.ms.convert.text.Utf8Encoding;
import com.aspose.slides.opc.AppPropertiesContent;
import com.aspose.slides.opc.CommentAuthorsContent;
import com.aspose.slides.opc.CommentsContent;
import com.aspose.slides.opc.CorePropertiesContent;
import com.aspose.slides.opc.CustomPropertiesContent;
import com.aspose.slides.opc.HandoutMasterContent;
import com.aspose.slides.opc.LayoutContent;
import com.aspose.slides.opc.MasterContent;
import com.aspose.slides.opc.NotesMasterContent;
import com.aspose.slides.opc.NotesSlideContent;
import com.aspose.slides.opc.OpcPackage;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.PartContent;
import com.aspose.slides.opc.PartContentA;
import com.aspose.slides.opc.PartContentB;
import com.aspose.slides.opc.PartContentC;
import com.aspose.slides.opc.PartContentD;
import com.aspose.slides.opc.PartContentE;
import com.aspose.slides.opc.PartContentF;
import com.aspose.slides.opc.PartRelationships;
import com.aspose.slides.opc.PresPropsContent;
import com.aspose.slides.opc.SlideContent;
import com.aspose.slides.opc.TableStylesContent;
import com.aspose.slides.opc.ThemeContent;
import com.aspose.slides.opc.ThemeOverrideContent;
import com.aspose.slides.opc.ThumbnailContent;
import com.aspose.slides.opc.VbaProjectContent;
import com.aspose.slides.opc.ViewPropsContent;
import com.aspose.slides.packaging.zip.EntryList;
import com.aspose.slides.chartxml.ViewProperties2;

class PptxSerializer
{
	/**
	 * Created anew inside writePresentation and used by the instance helpers; the static helpers
	 * take the same object as a parameter instead.
	 */
	private PresentationResourceCache cache;
	/**
	 * Set before any part is built, so a second call throws even when the first call stopped
	 * partway.
	 */
	private boolean written = false;

	public void writePresentation(IPresentation presentation, EntryList entries, int mode, IPptxOptions options)
	{
		if (written)
		{
			throw new ParseException("PptxSerializator inctance can call WritePresentationToZipFile() method only once.");
		}
		written = true;
		OpcPackage opcPackage = new OpcPackage();
		cache = new PresentationResourceCache(opcPackage, presentation, options);
		// createPart picks the main part's content class from mode; a mode outside 0 to 5 throws
		// here, before any other part is added.
		PackagePart packagePart = opcPackage.addPart("/ppt/presentation.xml", createPart(mode));
		// Package-level relationship, so the saved package points at presentation.xml as its main
		// part.
		opcPackage.getRelationships().addRelationship(packagePart);
		writeRelationships(presentation, packagePart);
		writeCoreProperties(opcPackage, presentation);
		writeAppProperties(opcPackage, presentation);
		writeThumbnail(opcPackage, presentation);
		writeCommentAuthors(opcPackage, presentation);
		// Slide part names are reserved in slide order from cache.nextTableIndex(). writeSlide
		// later opens each part under the name stored here, so this loop must run before the slide
		// loop.
		for (ISlide slid : presentation.getSlides())
		{
			cache.getSlideNames().addItem(slid, StringHelper.concat("/ppt/slides/slide", Integer.valueOf(cache.nextTableIndex()), ".xml"));
		}
		// Passing true makes each master write its layouts too. Masters and layouts come before
		// slides because in mode 0 writeSlide looks up its layout's part in the cache.
		for (IMasterSlide inmasterslide : presentation.getMasters())
		{
			writeMaster(opcPackage, inmasterslide, true, cache);
		}
		// The notes master must exist before slides, since in mode 0 writeNotesSlide links each
		// notes slide to opcPackage.getNotesMasterParts()[0].
		writeNotesMaster(opcPackage, presentation, cache);
		writeHandoutMaster(opcPackage, presentation, cache);
		for (ISlide inslide : presentation.getSlides())
		{
			writeSlide(opcPackage, inslide, cache);
		}
		// Runs only after every slide, master, notes and handout part exists, with the same cache
		// that now holds their names and parts.
		PresentationPartWriter presentationWriter = new PresentationPartWriter(packagePart, cache);
		presentationWriter.writePresentation(presentation);
		writePresentationProperties(opcPackage, presentation);
		writeViewProperties(opcPackage, presentation);
		writeCustomProperties(opcPackage, presentation);
		writeVbaProject(opcPackage, presentation, mode);
		// writeTheme skips a theme already stored in the cache. If the presentation's theme is the
		// same object as a master's theme, no second part is made and the lookup on the next line
		// returns the earlier part.
		writeTheme(opcPackage, presentation.getMasterTheme(), cache);
		opcPackage.getMainPart().getRelationships().addRelationship((PackagePart)cache.getThemeResources().get_Item(presentation.getMasterTheme()));
		writeTableStyles(opcPackage, presentation);
		// Nothing reaches the entry list until every part and relationship has been added.
		opcPackage.save(entries);
	}

	/**
	 * Maps each mode from 0 to 5 to its own content class for presentation.xml; any other value
	 * throws ParseException.
	 */
	private PartContent createPart(int mode)
	{
		PartContent partContent;
		switch (mode)
		{
			case 0:
				partContent = new PartContentA();
				break;
			case 4:
				partContent = new PartContentE();
				break;
			case 2:
				partContent = new PartContentC();
				break;
			case 5:
				partContent = new PartContentF();
				break;
			case 1:
				partContent = new PartContentB();
				break;
			case 3:
				partContent = new PartContentD();
				break;
			default:
				throw new ParseException();
		}
		return partContent;
	}

	private void writeRelationships(IPresentation presentation, PackagePart packagePart)
	{
		// The cache's current relationship set is swapped for the main part's, so
		// ShapeEntryPopulator registers its entries on presentation.xml, and the previous set is
		// put back afterwards.
		PartRelationships resources = cache.getCurrentPart();
		cache.setCurrentPart(packagePart.getRelationships());
		OdpPresentationOptions iPresentationDataContext = ((Presentation)presentation).getContentState();
		ShapeEntryPopulator.populate(iPresentationDataContext.getSlideSettings(), iPresentationDataContext.getPageLayouts(), cache);
		cache.setCurrentPart(resources);
	}

	private void writeCoreProperties(OpcPackage opcPackage, IPresentation presentation)
	{
		// The part is filled first and related from the package root afterwards;
		// writeCustomProperties does these two steps in the other order.
		PackagePart packagePart = opcPackage.addPart("/docProps/core.xml", new CorePropertiesContent());
		new DocumentPropertiesReader(packagePart, cache).writeDocumentProperties(presentation);
		opcPackage.getRelationships().addRelationship(packagePart);
	}

	private void writeAppProperties(OpcPackage opcPackage, IPresentation presentation)
	{
		PackagePart packagePart = opcPackage.addPart("/docProps/app.xml", new AppPropertiesContent());
		new AppPropertiesSerializer(packagePart, cache).writeAppProperties(presentation);
		opcPackage.getRelationships().addRelationship(packagePart);
	}

	private void writePresentationProperties(OpcPackage opcPackage, IPresentation presentation)
	{
		PackagePart ichpackagepart;
		// When the content state holds stored bytes, they are written to presProps.xml unchanged;
		// otherwise a fixed minimal presentationPr document with an empty extLst is written.
		if (((Presentation)presentation).getContentState().getThumbnailData() == null)
		{
			ichpackagepart = opcPackage.addPartWithData("/ppt/presProps.xml", new PresPropsContent(), Utf8Encoding.getUtf8().getBytes("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<p:presentationPr xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:extLst/></p:presentationPr>"));
		}
		else
		{
			ichpackagepart = opcPackage.addPartWithData("/ppt/presProps.xml", new PresPropsContent(), ((Presentation)presentation).getContentState().getThumbnailData());
		}
		opcPackage.getMainPart().getRelationships().addRelationship(ichpackagepart);
	}

	private void writeCustomProperties(OpcPackage opcPackage, IPresentation presentation)
	{
		// The custom properties part is made only when the document properties count is above
		// zero; with none, the package has no custom.xml and no relationship to it.
		if (presentation.getDocumentProperties().getCount() > 0)
		{
			PackagePart packagePart = opcPackage.addPart("/docProps/custom.xml", new CustomPropertiesContent());
			opcPackage.getRelationships().addRelationship(packagePart);
			new CustomPropertiesWriter(packagePart, cache).writeProperties(presentation);
		}
	}

	private void writeViewProperties(OpcPackage opcPackage, IPresentation presentation)
	{
		// Default last-view value, used when the switch below hits an out-of-range view.
		int num = 1;
		OdpPresentationOptions iPresentationDataContext = ((Presentation)presentation).getContentState();
		// The content state's template is touched only when the last view is not 0 or
		// show-comments is not -1. The template is created lazily and stays on the presentation's
		// content state after saving.
		if (presentation.getViewProperties().getLastView() != 0 || presentation.getViewProperties().getShowComments() != -1)
		{
			if (iPresentationDataContext.getTemplate() == null)
			{
				iPresentationDataContext.setTemplate(new PresentationTemplate());
				iPresentationDataContext.getTemplate().setViewProperties(new ViewProperties2());
			}
			// Values 0 to 8 pass through unchanged and anything else becomes 1. For example, a
			// last view of 12 is stored as 1, and 3 stays 3.
			switch (presentation.getViewProperties().getLastView())
			{
				case 0:
					num = 0;
					break;
				case 1:
					break;
				case 2:
					num = 2;
					break;
				case 3:
					num = 3;
					break;
				case 4:
					num = 4;
					break;
				case 5:
					num = 5;
					break;
				case 6:
					num = 6;
					break;
				case 7:
					num = 7;
					break;
				case 8:
					num = 8;
					break;
				default:
					num = 1;
					break;
			}
			iPresentationDataContext.getTemplate().getViewProperties().setLastView(num);
			// Of the three show-comments values, 1 stores true and 0 stores false. Any other value
			// leaves whatever the template already held.
			if (presentation.getViewProperties().getShowComments() == 1)
			{
				iPresentationDataContext.getTemplate().getViewProperties().setShowComments(true);
			}
			else if (presentation.getViewProperties().getShowComments() == 0)
			{
				iPresentationDataContext.getTemplate().getViewProperties().setShowComments(false);
			}
		}
		PackagePart packagePart;
		// With no template at all, a fixed default viewPr document is written. Otherwise
		// ViewPropertiesSerializer writes it, including when only a template loaded earlier exists
		// and nothing was set above.
		if (iPresentationDataContext.getTemplate() == null)
		{
			packagePart = opcPackage.addPartWithData("/ppt/viewProps.xml", new ViewPropsContent(), Utf8Encoding.getUtf8().getBytes("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<p:viewPr xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:normalViewPr><p:restoredLeft sz=\"15620\"/><p:restoredTop sz=\"94660\"/></p:normalViewPr><p:slideViewPr><p:cSldViewPr><p:cViewPr varScale=\"1\"><p:scale><a:sx n=\"101\" d=\"100\"/><a:sy n=\"101\" d=\"100\"/></p:scale><p:origin x=\"-558\" y=\"-90\"/></p:cViewPr><p:guideLst><p:guide orient=\"horz\" pos=\"2160\"/><p:guide pos=\"2880\"/></p:guideLst></p:cSldViewPr></p:slideViewPr><p:notesTextViewPr><p:cViewPr><p:scale><a:sx n=\"1\" d=\"1\"/><a:sy n=\"1\" d=\"1\"/></p:scale><p:origin x=\"0\" y=\"0\"/></p:cViewPr></p:notesTextViewPr><p:gridSpacing cx=\"73736200\" cy=\"73736200\"/></p:viewPr>"));
		}
		else
		{
			packagePart = opcPackage.addPart("/ppt/viewProps.xml", new ViewPropsContent());
			new ViewPropertiesSerializer(packagePart, cache).writeViewProperties(presentation);
		}
		opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
	}

	private void writeThumbnail(OpcPackage opcPackage, IPresentation presentation)
	{
		// the thumbnail is 256 pixels along the longer side of the slide
		SizeF sizeF = SizeF.fromDimension(presentation.getSlideSize().getSize()).copy();
		// Only a strictly wider slide takes the first branch. For a 720 by 540 slide the size is
		// 256 by round(256 × 540 / 720) = 192. A square slide takes the second branch and gives
		// 256 by 256.
		ImageSize size = (sizeF.getWidth() > sizeF.getHeight()) ? new ImageSize(256, (int)MathHelper.round(256f * sizeF.getHeight() / sizeF.getWidth())) : new ImageSize((int)MathHelper.round(256f * sizeF.getWidth() / sizeF.getHeight()), 256).copy();
		Bitmap bitmap;
		// The first slide's own thumbnail is used when slides exist. An empty presentation gets a
		// blank 96 dpi bitmap filled with Color2.getBackground().
		if (presentation.getSlides().size() > 0)
		{
			bitmap = Bitmap.fromBufferedImage(presentation.getSlides().get_Item(0).getThumbnail(ImageSize.toDimension(size)));
		}
		else
		{
			bitmap = new Bitmap(size.getWidth(), size.getHeight());
			bitmap.setResolution(96f, 96f);
			Graphics graphics = Graphics.fromImage(bitmap);
			graphics.fillRectangle(Color2.getBackground(), 0, 0, size.getWidth(), size.getHeight());
		}
		MemoryStream memoryStream = new MemoryStream();
		// The image is always stored as JPEG to match the thumbnail.jpeg part name, and is related
		// from the package root.
		bitmap.saveToStreamWithFormat(memoryStream, ImageFormat.jpeg());
		PackagePart packagePart = opcPackage.addPartWithData("/docProps/thumbnail.jpeg", new ThumbnailContent(), memoryStream.toArray());
		opcPackage.getRelationships().addRelationship(packagePart);
	}

	static PackagePart writeMaster(OpcPackage opcPackage, IMasterSlide imasterslide, boolean flag, PresentationResourceCache cache)
	{
		// Master part names are numbered from cache.nextSlideIndex(). Only mode 0 relates the
		// master to presentation.xml; modes 1 and 2 leave that out, and any other mode throws
		// after the part has already been added.
		PackagePart packagePart = opcPackage.addPart(StringHelper.concat("/ppt/slideMasters/slideMaster", cache.nextSlideIndex(), ".xml"), new MasterContent());
		switch (cache.getMode())
		{
			case 0:
				opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
				break;
			case 2:
			case 1:
				break;
			default:
				throw new ParseException();
		}
		// The name is registered before layouts and the master body are written, so anything that
		// looks up this master through the cache during those steps finds it.
		cache.getSlideNames().addItem(imasterslide, packagePart.getPartName());
		// When flag is false, the master is written without its layouts, and writeMasterSlide
		// receives the same flag.
		if (flag)
		{
			for (ILayoutSlide ilayoutslide : imasterslide.getLayoutSlides())
			{
				writeLayout(opcPackage, ilayoutslide, packagePart, cache);
			}
		}
		new MasterSlideReader(packagePart, cache, imasterslide).writeMasterSlide(imasterslide, flag);
		IMasterTheme imastertheme = ((MasterThemeManager)imasterslide.getThemeManager()).getMasterTheme();
		// The master's theme is written at most once across all masters. The relationship is then
		// taken from the cache whether this call made the part or an earlier one did.
		writeTheme(opcPackage, imastertheme, cache);
		packagePart.getRelationships().addRelationship((PackagePart)cache.getThemeResources().get_Item(imastertheme));
		return packagePart;
	}

	static PackagePart writeLayout(OpcPackage opcPackage, ILayoutSlide ilayoutslide, PackagePart packagePart, PresentationResourceCache cache)
	{
		// Layout part names are numbered from cache.nextTextIndex() and shared across all masters,
		// so the second master's first layout continues the count.
		PackagePart packagePart1 = opcPackage.addPart(StringHelper.concat("/ppt/slideLayouts/slideLayout", cache.nextTextIndex(), ".xml"), new LayoutContent());
		new LayoutSlideSerializer(packagePart1, cache, ilayoutslide).writeLayout(ilayoutslide);
		cache.getSlideNames().addItem(ilayoutslide, packagePart1.getPartName());
		// A null master part gives a layout with no master links. Otherwise the layout and master
		// each gain a relationship to the other.
		if (packagePart != null)
		{
			packagePart1.getRelationships().addRelationship(packagePart);
			packagePart.getRelationships().addRelationship(packagePart1);
		}
		// Adds the layout's override theme relationship, if any, to the layout part's relationship
		// set.
		OverrideThemeHelper.applyOverrideTheme(ilayoutslide.getThemeManager(), packagePart1.getRelationships(), cache);
		return packagePart1;
	}

	/**
	 * Only one notes master is ever written, always under the fixed name notesMaster1. The method
	 * returns null when the presentation has none, and in that case no theme is written for it.
	 */
	static PackagePart writeNotesMaster(OpcPackage opcPackage, IPresentation presentation, PresentationResourceCache cache)
	{
		IMasterNotesSlide imasternotesslide = presentation.getMasterNotesSlideManager().getMasterNotesSlide();
		if (imasternotesslide != null)
		{
			PackagePart packagePart = opcPackage.addPart("/ppt/notesMasters/notesMaster1.xml", new NotesMasterContent());
			new MasterNotesSlideSerializer(packagePart, cache, imasternotesslide).writeMasterNotesSlide(imasternotesslide);
			// Same mode rule as writeMaster: only mode 0 relates the notes master to
			// presentation.xml.
			switch (cache.getMode())
			{
				case 0:
					opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
					break;
				case 2:
				case 1:
					break;
				default:
					throw new ParseException();
			}
			IMasterTheme imastertheme = ((MasterThemeManager)imasternotesslide.getThemeManager()).getMasterTheme();
			writeTheme(opcPackage, imastertheme, cache);
			packagePart.getRelationships().addRelationship((PackagePart)cache.getThemeResources().get_Item(imastertheme));
			return packagePart;
		}
		return null;
	}

	private void writeCommentAuthors(OpcPackage opcPackage, IPresentation presentation)
	{
		if (presentation.getCommentAuthors().size() > 0)
		{
			PackagePart packagePart = opcPackage.addPart("/ppt/commentAuthors.xml", new CommentAuthorsContent());
			new CommentAuthorsSerializer(packagePart, cache).writeAuthors(presentation);
			opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
		}
	}

	static PackagePart writeSlide(OpcPackage opcPackage, ISlide inslide, PresentationResourceCache cache)
	{
		// The part name comes from the reservation loop in writePresentation, so this static
		// helper relies on that loop having run with the same cache.
		PackagePart packagePart = opcPackage.addPart((String)cache.getSlideNames().get_Item(inslide), new SlideContent());
		// In mode 0 the slide gets its layout, its place in presentation.xml and any override
		// theme. Modes 1 and 2 add none of these.
		switch (cache.getMode())
		{
			case 0:
				packagePart.getRelationships().addRelationship((PackagePart)cache.getSlideResources().get_Item(inslide.getLayoutSlide()));
				opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
				OverrideThemeHelper.applyOverrideTheme(inslide.getThemeManager(), packagePart.getRelationships(), cache);
				break;
			case 2:
			case 1:
				break;
			default:
				throw new ParseException();
		}
		// Notes are written in every accepted mode, but comments only in modes 0 and 1. Mode 2
		// never produces comment parts.
		writeNotesSlide(opcPackage, inslide, packagePart, cache);
		switch (cache.getMode())
		{
			case 2:
				break;
			case 0:
			case 1:
				writeSlideComments(opcPackage, inslide, packagePart, cache);
				break;
			default:
				throw new ParseException();
		}
		// The slide body is serialized last, after the slide's relationships to its layout, notes
		// and comments have been added.
		new WatermarkSlide(packagePart, cache, inslide).writeSlide(inslide);
		return packagePart;
	}

	private static void writeNotesSlide(OpcPackage opcPackage, ISlide inslide, PackagePart packagePart, PresentationResourceCache cache)
	{
		if (inslide.getNotesSlide() != null)
		{
			INotesSlide inotesslide = inslide.getNotesSlide();
			// Notes parts are numbered from cache.nextAudioIndex(), so they are numbered in the
			// order notes are found, not by slide number. Slide and notes part each gain a
			// relationship to the other.
			PackagePart packagePart1 = opcPackage.addPart(StringHelper.concat("/ppt/notesSlides/notesSlide", cache.nextAudioIndex(), ".xml"), new NotesSlideContent());
			packagePart1.getRelationships().addRelationship(packagePart);
			packagePart.getRelationships().addRelationship(packagePart1);
			switch (cache.getMode())
			{
				case 2:
					break;
				case 0:
					// Only mode 0 links to the notes master, and only when the presentation has
					// one. In that case writeNotesMaster has already added it, so index 0 exists.
					if (inotesslide.getPresentation().getMasterNotesSlideManager().getMasterNotesSlide() != null)
					{
						PackagePart packagepart2 = opcPackage.getNotesMasterParts()[0];
						packagePart1.getRelationships().addRelationship(packagepart2);
					}
					OverrideThemeHelper.applyOverrideTheme(inotesslide.getThemeManager(), packagePart1.getRelationships(), cache);
					break;
				case 1:
					break;
				default:
					throw new ParseException();
			}
			new NotesSlideSerializer(packagePart1, cache, inotesslide).saveNotes(inotesslide);
		}
	}

	private static void writeSlideComments(OpcPackage opcPackage, ISlide inslide, PackagePart packagePart, PresentationResourceCache cache)
	{
		IComment[] icomments = inslide.getSlideComments(null);
		// An empty array means no comments part and no relationship. The comment counter
		// cache.nextThemeIndex() advances only for slides that have comments.
		if (icomments.length > 0)
		{
			PackagePart packagePart1 = opcPackage.addPart(StringHelper.concat("/ppt/comments/comment", cache.nextThemeIndex(), ".xml"), new CommentsContent());
			new CommentsSerializer(packagePart1, cache).writeComments(icomments);
			packagePart.getRelationships().addRelationship(packagePart1);
		}
	}

	private static void writeHandoutMaster(OpcPackage opcPackage, IPresentation presentation, PresentationResourceCache cache)
	{
		IMasterHandoutSlide imasterhandoutslide = presentation.getMasterHandoutSlideManager().getMasterHandoutSlide();
		if (imasterhandoutslide != null)
		{
			// Unlike masters and the notes master, the handout master is related to
			// presentation.xml in every mode.
			PackagePart packagePart = opcPackage.addPart("/ppt/handoutMasters/handoutMaster1.xml", new HandoutMasterContent());
			new HandoutMasterSlideSerializer(packagePart, cache, imasterhandoutslide).writeHandoutMaster(imasterhandoutslide);
			opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
			IMasterTheme masterTheme = ((MasterThemeManager)imasterhandoutslide.getThemeManager()).getMasterTheme();
			writeTheme(opcPackage, masterTheme, cache);
			packagePart.getRelationships().addRelationship((PackagePart)cache.getThemeResources().get_Item(masterTheme));
		}
	}

	private static void writeTheme(OpcPackage opcPackage, IMasterTheme theme, PresentationResourceCache cache)
	{
		// A null theme is ignored, and a theme already in the cache gets no second part. The
		// counter cache.nextBoxIndex() advances only when a part is actually made, so theme
		// numbers have no gaps.
		if (theme != null && !cache.getThemeResources().containsKey(theme))
		{
			PackagePart packagePart = opcPackage.addPart(StringHelper.concat("/ppt/theme/theme", cache.nextBoxIndex(), ".xml"), new ThemeContent());
			new ThemeSerializer(packagePart, cache).saveTheme(theme);
			cache.getThemeResources().addItem(theme, packagePart);
		}
	}

	/**
	 * Same de-duplication as writeTheme, sharing the same theme map, but the part is added through
	 * cache.getContext(). It adds no relationship itself.
	 */
	static void writeOverrideTheme(IOverrideTheme ioverridetheme, PresentationResourceCache cache)
	{
		if (ioverridetheme != null && !cache.getThemeResources().containsKey(ioverridetheme))
		{
			PackagePart packagePart = cache.getContext().addPart(StringHelper.concat("/ppt/theme/themeOverride", cache.nextLinkIndex(), ".xml"), new ThemeOverrideContent());
			new ThemeOverrideSerializer(packagePart, cache).writeOverrideTheme(ioverridetheme);
			cache.getThemeResources().addItem(ioverridetheme, packagePart);
		}
	}

	private void writeVbaProject(OpcPackage opcPackage, IPresentation presentation, int mode)
	{
		// The VBA part is written only for modes 1, 3 and 5, and only when the presentation has a
		// project; in other modes an existing project is dropped.
		boolean flag = mode == 1 || mode == 3 || mode == 5;
		if (presentation.getVbaProject() != null && flag)
		{
			PackagePart packagePart = opcPackage.addPart("/ppt/vbaProject.bin", new VbaProjectContent());
			// The project bytes are set as the part's raw content rather than being serialized.
			packagePart.setContent(presentation.getVbaProject());
			opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
		}
	}

	private void writeTableStyles(OpcPackage opcPackage, IPresentation presentation)
	{
		// Always written, even when the layout set holds no table styles, and related from
		// presentation.xml.
		PackagePart packagePart = opcPackage.addPart("/ppt/tableStyles.xml", new TableStylesContent());
		new TableStyleListReader(packagePart, cache).writeTableStyles(((Presentation)presentation).getContentState().getLayoutSet());
		opcPackage.getMainPart().getRelationships().addRelationship(packagePart);
	}
}
