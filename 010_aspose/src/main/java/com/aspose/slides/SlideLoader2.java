/*
 * Builds a BaseSlide from binary PPT records supplied by a SlideLoader. loadBaseSlide copies the
 * slide header's records into the slide, adds placeholder render contexts for shapes, builds the
 * tree info, creates the shape tree and the background, loads custom data and finally calls
 * validateShapeIds. That last step walks the shape tree recursively through collectShapeIds, gives
 * duplicate shape ids new free values, sets the slide's next id and attaches the tree info, so it
 * must run after the root group holds all shapes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.escher.ClientTextbox;
import com.aspose.slides.escher.CommentRecord;
import com.aspose.slides.escher.EscherRecord;
import com.aspose.slides.escher.GroupShapeContainer;
import com.aspose.slides.escher.MasterInfo;
import com.aspose.slides.escher.PlaceholderType;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.ShapeOptions;
import com.aspose.slides.escher.SlideHeader;
import com.aspose.slides.escher.TextRecordGroup;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;

import java.util.Iterator;

/**
 *  Slide loader.
 */
class SlideLoader2
{
	
	/** 
	 Load BaseSlide from PptRecords.
	*/
	static void loadBaseSlide(BaseSlide slide, List<EscherRecord> overrideItem, SlideLoader loader)
	{	
		MasterInfo masterInfo = loader.getMasterSlide();
		// Only traces the names of the first eight master placeholder types, so that array must
		// hold at least eight entries.
		for (int i = 0; i < 8; i++)
		{
			Utilities.trace(StringHelper.concat("[+] Placeholder №",i,": ",EnumBase.getName(PlaceholderType.class, masterInfo.getPlaceholderTypes()[i])));
		}
		GroupShapeContainer groupContainer = loader.getBackground();
		Utilities.trace(StringHelper.concat(">> LoadBaseSlide from PptRecords ",StringHelper.repeat('_', 47)));
		// A new transition object replaces any earlier one on every load.
		slide.transition = new SlideShowTransition(slide);
		
		List tempList;
		tempList = loader.getLayoutSlide().getShapeTree().getChildList();
		List textRecordGroups;
		textRecordGroups = loader.getSlides();
		SlideRecords slideRecords;
		slideRecords = (slide.getRecords());
		SlideHeader slideHeader;
		slideHeader = (SlideHeader) (loader.getHeader());
		// Without a header nothing is copied and no comments are added; the extension is copied
		// whether or not the slide records exist.
		if (slideHeader != null)
		{
			if (slideHeader.getSlideRecords() != null)
			{
				slideRecords.setFillTypes(slideHeader.getSlideRecords().getFillTypes());
				slideRecords.setHeader(slideHeader.getSlideRecords().getHeader());
				slideRecords.setShapeRecords(slideHeader.getSlideRecords().getShapeRecords());
				slideRecords.setTiming(slideHeader.getSlideRecords().getTiming());
				slideRecords.setTransitionRecord(slideHeader.getSlideRecords().getTransitionRecord());
				slideRecords.setAnimation(slideHeader.getSlideRecords().getAnimation());
				slideRecords.setEffects(slideHeader.getSlideRecords().getEffects());
				slideRecords.setTextStyle(slideHeader.getSlideRecords().getTextStyle());
				addComments(slide, slideHeader.getSlideRecords().getCommentRecords(), (loader.getPresentation()));
			}
			if (slideHeader.getExtensionGroup()!= null)
				slideRecords.setExtension(slideHeader.getExtensionGroup().getExtension());
		}

		// For each text record group position, every shape container in overrideItem is checked;
		// with no text record groups the loop body never runs and no render contexts are added.
		for (long pos = 0; pos < textRecordGroups.size(); pos++)
		{
			for (int i = 0; i < overrideItem.size(); i++)
			{
				Object o = overrideItem.get_Item(i);
				ShapeContainer shapeContainer = o instanceof ShapeContainer ? (ShapeContainer) o : null;
				if (shapeContainer != null)
				{
					ClientTextbox ct = shapeContainer.getClientTextbox();
					// A placeholder with an id above 0 is added only for the group whose position
					// equals its linked index; any other container is added once, with 0xFFFFFFFFL
					// and no text group, if its shape options have a child block.
					if (ct != null && ct.getPlaceholderAtom().isPlaceholder() && ct.getPlaceholderAtom().getPlaceholderId()>0)
					{
						if (ct.getTextRecord().isLinked() && ct.getTextRecord().getLinkedIndex() == pos)
						{
							TextRecordGroup textRecordGroup = (TextRecordGroup)textRecordGroups.get_Item((int)(pos & 0xffffffffL));
							loader.getPresentationParts().addItem(shapeContainer, new PlaceholderRenderContext(pos,textRecordGroup,shapeContainer));
						}
					}
					else if (!loader.getPresentationParts().containsKey(shapeContainer))
					{
						if (shapeContainer.getShapeOptions() != null && shapeContainer.getShapeOptions().getChildBlock() != null)
							loader.getPresentationParts().addItem(shapeContainer, new PlaceholderRenderContext(0xFFFFFFFFL,null,shapeContainer));
					}
				}
			}
		} 

		//update Info Collection
		slide.treeInfo = ShapeTreeBuilder.build(slide, loader);

		//create Slide shapes
		Utilities.trace("[o] Begin to create a Shapes Tree:");
		// The root group is filled from the children of the container returned by
		// loader.getBackground(), after the tree info was built above.
		slide.rootGroup = new GroupShape(slide);
		GroupShapeLoader.initGroupShape(slide.rootGroup, groupContainer.getChildren(), loader);

		Utilities.trace("[o] Try to add background shape:");

		// Background shapes come from the layout slide's shape tree: each container whose options
		// are flagged as background is passed to BackgroundLoader with the slide's Background.
		for (int i = 0; i < tempList.size(); i++)
		{
			Object o = tempList.get_Item(i);
			ShapeContainer shapeContainer;
			shapeContainer = o instanceof ShapeContainer ? (ShapeContainer) o : null;
			if ((shapeContainer) != null)
			{
				ShapeOptions bShapeOptions = shapeContainer.getOptions();
				if (bShapeOptions != null && bShapeOptions.isBackground())
					BackgroundLoader.loadBackground((Background) slide.getBackground(), shapeContainer, loader);
				
			}
		}

		// A master that hides its background forces the slide background type to -1.
		if (slide.getBackground() != null && loader.getMasterSlide().isBackgroundHidden())
			(slide.getBackground()).setType((byte) -1);

		CustomDataLoader.load(slide.getCustomData(), loader.getHeader());
		
		//validate shapeId's recursively and update Next Id
		validateShapeIds(slide);
	}

		private static void addComments(BaseSlide slide, CommentRecord[] commentRecords, Presentation presentation)
	{
		if (commentRecords == null)
			return;

		// An empty array also returns early, as does a null slide.
		if (ArrayUtil2.asList(commentRecords).size() < 1)
			return;

		if ((ISlide) slide == null)
			return;

		ICommentAuthorCollection authors = presentation.getCommentAuthors();

		for (CommentRecord commentRecord:commentRecords)
		{

			ICommentAuthor[] author;
			author = authors.findByNameAndInitials(commentRecord.getAuthorName(), commentRecord.getInitials());

			ICommentAuthor commentAuthor;
			// The first author matching both name and initials is reused; otherwise a new author
			// is added with the record's name and initials.
			if (ArrayUtil2.asList(author).size() > 0)
				commentAuthor = author[0];
			else
				commentAuthor = authors.addAuthor(commentRecord.getAuthorName(), commentRecord.getInitials());

			// Location coordinates are divided by 12700 as floats; for example, x = 25400 gives
			// 2.0.
			PointF point = new PointF((float)commentRecord.getLocation().getPoint().getX() / 12700, 
				((float)commentRecord.getLocation().getPoint().getY() / 12700));
			commentAuthor.getComments().addComment(commentRecord.getText(), (ISlide) slide, PointF.toPoint2D(point.copy()), (commentRecord.getLocation().getIndex()));
		}
	}

		/** 
	 Detects non-unique shape IDs and resets them to unique values,
	 updates the slide's next ID past the largest existing one
	 and attaches the tree info to the slide.
	 
	 @param slide Slide
	*/
	static void validateShapeIds(BaseSlide slide)
	{
		Utilities.trace ("[o] ShapeID's validation:");
		// Sorted by id, so the last key is the largest id once all duplicates have been
		// renumbered.
		SortedList<Long,Shape> buffers =new SortedList<Long,Shape>();
		List<Shape> duplicatedShapes = new List<Shape>();
		buffers.addItem(slide.rootGroup.getRawShapeId(), slide.rootGroup);
		collectShapeIds(slide.rootGroup.getShapes(), buffers, duplicatedShapes);
		// Free ids are searched upward from 1 and never reused: with ids {1, 2, 2, 4} the
		// duplicate 2 gets 3, and a second duplicate would get 5.
		long  id = 1;
		for (int i = 0; i < duplicatedShapes.size(); i++)
		{
			while (buffers.containsKey(id))
			{
				id++;
			}
			Shape shape = duplicatedShapes.get_Item(i);
			Utilities.trace("<!> NonUnique shape found!!!");
			shape.initShapeId(id++);
			buffers.addItem(shape.getRawShapeId(), shape);
		}
		
		// The next id is one past the largest key, masked to 32 bits: a largest id of 5 gives 6.
		slide.setNextId(((long) buffers.getKeys().get_Item(buffers.size() - 1) & 0xffffffffL) + 1L, false);
		// Tree info is attached only after the ids are final.
		slide.treeInfo.attach(slide);
		Utilities.trace("[o] Validation finished.");
	}
	
	private static void collectShapeIds(IShapeCollection collection, SortedList<Long, Shape> buffers, List<Shape> duplicatedShapes)
	{
		Iterator iter=collection.iterator();
		while (iter.hasNext())
		{
			Shape shape=(Shape) iter.next();
			// The root's id is already in the list, so the first shape seen in depth-first order
			// keeps its id, and any later shape with the same id, including one inside a nested
			// group, is queued for renumbering.
			if (buffers.containsKey(shape.getRawShapeId()))
			{
				duplicatedShapes.addItem(shape);
			}
			else
			{
				buffers.addItem(shape.getRawShapeId(), shape);
				buffers.set_Item(shape.getRawShapeId(), shape);
			}
			// Group shapes are both recorded themselves and descended into.
			if(shape instanceof GroupShape)
				collectShapeIds(((GroupShape) shape).getShapes(), buffers, duplicatedShapes);
		}
	}
	

}
