/*
 * Copies slides, layout slides, master slides and shapes into a destination presentation. It
 * writes the source object into a new in-memory OPC package and reads it back through the
 * converters into a newly created object. Each public entry point first calls setupCopyContext to
 * get a package, a resource cache bound to the source presentation, and a conversion context bound
 * to the destination. The writer fills the package through the cache, transferTo hands the cache
 * state to the context, and a converter then builds the new object from the written part. Shape
 * copies get a last pass in copyShapeState that detaches duplicate placeholders, sets frames and
 * copies media and group-child settings.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.ShapeXmlContainer;
import com.aspose.slides.opc.NotesSlideContent;
import com.aspose.slides.opc.OpcPackage;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.opc.Relationship;
import com.aspose.slides.opc.SlideContent;

class PresentationCloner
{
	/**
	 * Returns its three objects through one-element arrays used as out parameters. The cache mode
	 * is 1 when source and destination are the same presentation and 2 otherwise; addSlide reads
	 * that mode back to decide whether comments are copied. typeMapMode goes straight into the
	 * context: the slide, layout and master copies pass 1 and addShape passes 2.
	 */
	private static void setupCopyContext(IPresentation sourcePresentation, IPresentation destPresentation,
			int typeMapMode, OpcPackage[] outPackage, PresentationResourceCache[] outCache, ConversionContext[] outContext)
	{
		outPackage[0] = new OpcPackage();
		outCache[0] = new PresentationResourceCache(outPackage[0], sourcePresentation, null);
		outCache[0].setMode(sourcePresentation == destPresentation ? 1 : 2);
		outContext[0] = new ConversionContext(destPresentation);
		outContext[0].setTypeMapMode(typeMapMode);
	}

	/**
	 * A null slide returns null before anything is created. Otherwise the new slide is read, given
	 * notes and comments, attached to layout and appended, and only after that are the package's
	 * remaining parts imported.
	 */
	public static ISlide addSlide(IPresentation impl, ILayoutSlide layout, ISlide slide)
	{
		if (slide == null)
		{
			return null;
		}
		OpcPackage outPackage = null;
		PresentationResourceCache outCache = null;
		ConversionContext outContext = null;
		// The initial nulls in these arrays are placeholders that setupCopyContext overwrites.
		OpcPackage[] refPackage = new OpcPackage[] {  outPackage  };
		PresentationResourceCache[] refCache = new PresentationResourceCache[] {  outCache  };
		ConversionContext[] refContext = new ConversionContext[] {  outContext  };
		setupCopyContext(slide.getPresentation(), impl, 1, refPackage, refCache, refContext);
		outPackage = refPackage[0];
		outCache = refCache[0];
		outContext = refContext[0];
		PackagePart slideRes = null;
		PackagePart notesRes = null;
		// Reserves a part name keyed by the source slide before writeSlide runs; if nextSlideIndex
		// returns 3, the name is /ppt/slides/slide3.xml.
		outCache.getSlidePartNames().addItem(slide, com.aspose.slides.p6a2feef8.convert.StringHelper.concat("/ppt/slides/slide", com.aspose.slides.p6a2feef8.convert.IntConverter.toString(outCache.nextSlideIndex()), ".xml"));

		slideRes = SlidePartWriter.writeSlide(outPackage, slide, outCache);
		// A master notes slide is written only when the source slide has notes and the destination
		// has none yet; in every other case notesRes stays null.
		if (slide.getNotesSlide() != null && impl.getMasterNotesSlideManager().getMasterNotesSlide() == null)
		{
			notesRes = SlidePartWriter.writeMasterNotesSlide(outPackage, slide.getPresentation(), outCache);
		}
		// Runs after every write and before any converter reads through outContext.
		outCache.transferTo(outContext);

		Slide newSlide = ((SlideCollection) impl.getSlides()).createSlide();

		SlideConverter conv = new SlideConverter(slideRes, outContext);
		conv.readSlide(newSlide);

		newSlide.getSlideData().setRevision(((Presentation) impl).getContentState().getSlideRevision());

		// Records the new slide under its written part name in the context's loaded parts.
		outContext.getLoadedParts().addItem(slideRes.getPartName(), newSlide);

		// Notes are loaded only when the written slide part has a notes relationship, and only the
		// first such relationship is used.
		Relationship[] relations = slideRes.getRelationships().getByType(NotesSlideContent.RELATIONSHIP_TYPE);
		if (relations != null && relations.length > 0)
		{
			if (notesRes != null)
			{
				// When a master notes slide was written above, the destination's default master
				// notes slide is created and filled before the slide's own notes are loaded.
				MasterNotesSlideSerializer conv2 = new MasterNotesSlideSerializer(notesRes, outContext);
				IMasterNotesSlide notesSlide = ((Presentation) impl).getMasterNotesSlideManager().setDefaultMasterNotesSlide();
				conv2.readMasterNotesSlide(notesSlide);
				outContext.getLoadedParts().addItem(notesRes.getPartName(), notesSlide);
			}

			NotesSlideSerializer notesSerializer = new NotesSlideSerializer(relations[0].getTargetPart(), outContext);
			notesSerializer.loadNotes(newSlide.addNotesSlide());
		}

		// Comments are copied only when the source is another presentation
		if (outCache.getMode() == 2)
		{
			copyComments(newSlide, slide);
		}

		// Uses the caller's layout, not a layout copied from the source presentation.
		newSlide.attachLayoutSlideGeneric(layout);

		((SlideCollection) impl.getSlides()).appendSlide(newSlide);

		// importParts runs before completeImport, and both run after the slide has been appended.
		PackageImportHelper.importParts(outPackage, impl, outContext);
		PackageImportHelper.completeImport(outPackage, impl, outContext);

		return newSlide;
	}

	/**
	 * Re-creates each source comment on newSlide with its text, position and creation time. The
	 * first comment of a source author looks for destination authors with the same name and
	 * initials and takes the last match, or adds a new author if none match. The result is cached
	 * in authorsMapping, so when one source author wrote two comments the second one skips the
	 * lookup. An empty comment array changes nothing.
	 */
	private static void copyComments(ISlide newSlide, ISlide slide)
	{
		IComment[] comments = slide.getSlideComments(null);
		if (comments.length > 0)
		{
			Dictionary<ICommentAuthor, ICommentAuthor> authorsMapping = new Dictionary<ICommentAuthor, ICommentAuthor>();
			ICommentAuthorCollection authorCol = newSlide.getPresentation().getCommentAuthors();

			for (int i = 0; i < comments.length; i++)
			{
				IComment comment = comments[i];
				ICommentAuthor author = comment.getAuthor();

				ICommentAuthor currentAuthor = null;
				ICommentAuthor[] refCurrentAuthor = new ICommentAuthor[] {  currentAuthor  };
				boolean isNewAuthor = !authorsMapping.tryGetValue(author, refCurrentAuthor);
				currentAuthor = refCurrentAuthor[0];

				if (isNewAuthor)
				{
					ICommentAuthor[] existedAuthors = authorCol.findByNameAndInitials(author.getName(), author.getInitials());
					if (existedAuthors.length > 0)
					{
						currentAuthor = existedAuthors[existedAuthors.length - 1];
					}
					else
					{
						currentAuthor = authorCol.addAuthor(author.getName(), author.getInitials());
					}
					authorsMapping.set_Item(comment.getAuthor(), currentAuthor);
				}

				currentAuthor.getComments().addComment(comment.getText(), newSlide, comment.getPosition(), comment.getCreatedTime());
			}
		}
	}

	public static ILayoutSlide addLayoutSlide(IMasterSlide impl, ILayoutSlide layout)
	{
		if (layout == null)
		{
			return null;
		}
		Presentation presentation = (Presentation) impl.getPresentation();
		OpcPackage outPackage = null;
		PresentationResourceCache outCache = null;
		ConversionContext outContext = null;
		OpcPackage[] refPackage = new OpcPackage[] {  outPackage  };
		PresentationResourceCache[] refCache = new PresentationResourceCache[] {  outCache  };
		ConversionContext[] refContext = new ConversionContext[] {  outContext  };
		setupCopyContext(layout.getPresentation(), presentation, 1, refPackage, refCache, refContext);
		outPackage = refPackage[0];
		outCache = refCache[0];
		outContext = refContext[0];

		// The layout is written with null as the third argument.
		PackagePart layoutRes = SlidePartWriter.writeLayoutSlide(outPackage, layout, null, outCache);
		outCache.transferTo(outContext);

		ILayoutSlide newLayout = null;
		LayoutSlideConverter processor = new LayoutSlideConverter(layoutRes, outContext);
		ILayoutSlide[] refNewLayout = new ILayoutSlide[] {  newLayout  };
		// readLayoutSlide creates the new layout under impl and returns it through refNewLayout.
		processor.readLayoutSlide(impl, refNewLayout);
		newLayout = refNewLayout[0];

		((LayoutSlide) newLayout).getSlideData().setRevision(presentation.getContentState().getMasterRevision());

		outContext.getLoadedParts().addItem(layoutRes.getPartName(), newLayout);

		// The new layout is registered with GlobalLayoutSlideCollection before the remaining parts
		// are imported.
		GlobalLayoutSlideCollection.register(newLayout);

		PackageImportHelper.importParts(outPackage, presentation, outContext);
		PackageImportHelper.completeImport(outPackage, presentation, outContext);

		return newLayout;
	}

	public static IMasterSlide addMasterSlide(IPresentation impl, IMasterSlide master, boolean copyLayouts)
	{
		if (master == null)
		{
			return null;
		}
		OpcPackage outPackage = null;
		PresentationResourceCache outCache = null;
		ConversionContext outContext = null;
		OpcPackage[] refPackage = new OpcPackage[] {  outPackage  };
		PresentationResourceCache[] refCache = new PresentationResourceCache[] {  outCache  };
		ConversionContext[] refContext = new ConversionContext[] {  outContext  };
		setupCopyContext(master.getPresentation(), impl, 1, refPackage, refCache, refContext);
		outPackage = refPackage[0];
		outCache = refCache[0];
		outContext = refContext[0];

		// copyLayouts goes straight to the writer.
		PackagePart masterRes = SlidePartWriter.writeMasterSlide(outPackage, master, copyLayouts, outCache);
		outCache.transferTo(outContext);
		// Unlike the slide and layout copies, this path calls only prepareMasterImport after
		// transferTo. It calls neither importParts nor completeImport and adds no loaded-parts
		// entry.
		PackageImportHelper.prepareMasterImport(outPackage, outContext);

		IMasterSlide newMaster = ((MasterSlideCollection) impl.getMasters()).createMaster();
		MasterSlideConverter conv = new MasterSlideConverter(masterRes, outContext);
		conv.readMasterSlide(newMaster);
		((BaseSlide) newMaster).getSlideData().setRevision(((Presentation) impl).getContentState().getMasterRevision());

		return newMaster;
	}

	/**
	 * Returns null for a null source shape. The destination presentation and slide come from the
	 * parent group of shapes. Instead of writing a whole slide, an empty SlideContent part is
	 * created under a reserved slide name. Only the shape is saved into idMap, and the first
	 * element of idMap is read back as the new shape.
	 */
	public static IShape addShape(IShapeCollection shapes, IShape shapeFrom, ShapeFrame newFrame)
	{
		if (shapeFrom == null)
		{
			return null;
		}
		IPresentation destPres = shapes.getParentGroup().getPresentation();
		BaseSlide slide = (BaseSlide) shapes.getParentGroup().getSlide();
		IPresentation srcPres = shapeFrom.getPresentation();
		OpcPackage outPackage = null;
		PresentationResourceCache outCache = null;
		ConversionContext outContext = null;
		OpcPackage[] refPackage = new OpcPackage[] {  outPackage  };
		PresentationResourceCache[] refCache = new PresentationResourceCache[] {  outCache  };
		ConversionContext[] refContext = new ConversionContext[] {  outContext  };
		setupCopyContext(srcPres, destPres, 2, refPackage, refCache, refContext);
		outPackage = refPackage[0];
		outCache = refCache[0];
		outContext = refContext[0];

		IBaseSlide ths = shapeFrom.getSlide();
		String typeKey = null;
		outCache.getSlidePartNames().addItem(ths, com.aspose.slides.p6a2feef8.convert.StringHelper.concat("/ppt/slides/slide", com.aspose.slides.p6a2feef8.convert.IntConverter.toString(outCache.nextSlideIndex()), ".xml"));
		// typeKey is the name just reserved for the source shape's slide, read back from the same
		// map.
		typeKey = (String) outCache.getSlidePartNames().get_Item(ths);

		PackagePart slideRes = outPackage.createPart(typeKey, new SlideContent());
		// The part's relationships go to the cache before saving and to the context after
		// transferTo, so writing and reading both use slideRes.
		outCache.setRelationships(slideRes.getRelationships());

		VmlDrawingAllocator allocator = new VmlDrawingAllocator(ths, outCache, slideRes);

		ShapeXmlContainer idMap = new ShapeXmlContainer();
		GroupShapeConverter.saveShape(shapeFrom, idMap, allocator, null);
		outCache.transferTo(outContext);

		Id2ShapeMapper id2ShapeMapper = new Id2ShapeMapper(outContext, slideRes);
		outContext.setRelationships(slideRes.getRelationships());

		// Placeholder indexes of the destination slide are taken before the new shape is created.
		List<Long> placeholdersList = slide.placeholderRegistry.getPlaceholderIndexes();

		IShape newShape = GroupShapeConverter.createShape(idMap.getElements()[0], shapes.getParentGroup(), id2ShapeMapper);
		PackageImportHelper.completeImport(outPackage, destPres, outContext);

		copyShapeState(newShape, shapeFrom, newFrame, placeholdersList, true);

		return newShape;
	}

	/**
	 * If the new shape is a placeholder whose index is already in placeholdersList, its
	 * placeholder link is removed. An AutoShape is then marked detached and receives the source's
	 * text margins, and a geometry shape gets shape-state kind 5. The grouping lock is cleared
	 * through the first type in the chain that matches.
	 */
	private static void copyShapeState(IShape newShape, IShape srcShape, ShapeFrame newFrame, List<Long> placeholdersList, boolean needSetupFrame)
	{
		if (newShape.getPlaceholder() != null && placeholdersList.containsItem(newShape.getPlaceholder().getIndex()))
		{
			newShape.removePlaceholder();
			if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, AutoShape.class))
			{
				((AutoShape) newShape).getAutoShapeData().setDetached(true);
				((AutoShape) srcShape).applyTextMargins(((AutoShape) newShape).getTextFrameImpl());
			}
			if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, GeometryShape.class))
			{
				((GeometryShape) newShape).getGeometryProperties().getShapeState().setKind(5);
			}
			if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, AutoShape.class))
			{
				((AutoShape) newShape).getShapeLock().setGroupingLocked(false);
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, Connector.class))
			{
				((Connector) newShape).getShapeLock().setGroupingLocked(false);
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, GraphicalObject.class))
			{
				((GraphicalObject) newShape).getShapeLock().setGroupingLocked(false);
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, GroupShape.class))
			{
				((GroupShape) newShape).getShapeLock().setGroupingLocked(false);
			}
			else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(newShape, PictureFrame.class))
			{
				((PictureFrame) newShape).getShapeLock().setGroupingLocked(false);
			}
		}

		// A placeholder shape whose source raw frame is entirely NaN keeps no frame of its own
		IShapeFrame shapeFrameEx = srcShape.getRawFrame();
		if (newFrame == null && newShape.getPlaceholder() != null && com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(shapeFrameEx.getX()) && com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(shapeFrameEx.getY()) && com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(shapeFrameEx.getWidth()) && com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(shapeFrameEx.getHeight()))
		{
			((Shape) newShape).invalidate();
		}
		else if (needSetupFrame)
		{
			// Frames are set only on the top-level call; the recursive calls for group children
			// pass needSetupFrame as false.
			copyFrame(newShape, srcShape, newFrame);
		}

		// Media settings are copied by the type of the source shape, and newShape is cast to the
		// same interface.
		if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(srcShape, IAudioFrame.class))
		{
			IAudioFrame srcSlide = (IAudioFrame) srcShape;
			IAudioFrame audioFrame = (IAudioFrame) newShape;
			audioFrame.setHideAtShowing(srcSlide.getHideAtShowing());
			audioFrame.setPlayLoopMode(srcSlide.getPlayLoopMode());
			audioFrame.setVolume(srcSlide.getVolume());
			audioFrame.setPlayMode(srcSlide.getPlayMode());
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(srcShape, IVideoFrame.class))
		{
			IVideoFrame srcSlide = (IVideoFrame) srcShape;
			IVideoFrame videoFrame = (IVideoFrame) newShape;
			videoFrame.setHideAtShowing(srcSlide.getHideAtShowing());
			videoFrame.setPlayLoopMode(srcSlide.getPlayLoopMode());
			videoFrame.setFullScreenMode(srcSlide.getFullScreenMode());
			videoFrame.setRewindVideo(srcSlide.getRewindVideo());
			videoFrame.setVolume(srcSlide.getVolume());
		}
		else if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(srcShape, IGroupShape.class))
		{
			IGroupShape group1 = (IGroupShape) srcShape;
			IGroupShape group2 = (IGroupShape) newShape;
			int i;
			// Children are paired by index and recursed with no frame, so the copy needs at least
			// as many children as the source, in the same order.
			for (i = 0; i < group1.getShapes().size(); i++)
			{
				copyShapeState(group2.getShapes().get_Item(i), group1.getShapes().get_Item(i), null, placeholdersList, false);
			}
		}
	}

	/**
	 * Uses newFrame when one is given; otherwise it uses the result of cloneShapeFrame on the
	 * source shape's frame.
	 */
	private static void copyFrame(IShape newShape, IShape srcShape, IShapeFrame newFrame)
	{
		if (newFrame == null)
		{
			newFrame = srcShape.getFrame().cloneShapeFrame();
		}
		newShape.setFrame(newFrame);
	}
}
