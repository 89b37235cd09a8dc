/*
 * Reads a styles part and turns it into the presentation's masters, layouts, handout and page
 * sizes. readDocumentStyles finds the document-styles element, resets the style cache, parses it
 * into a StylesDocument and stores it as the context source through registerStyle. applyStyleSet
 * and applyPageSetup then read everything from that shared source, so those three calls must run
 * in that order. Master pages are grouped by the number in names such as Master1-…: the first page
 * with each number becomes a master and later ones become its layouts, and if any name does not
 * fit the pattern, each page stands alone. Page sizes come from the first master's page layout and
 * its notes layout, with fixed fallbacks.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

class StylesDocumentReader extends PartReader
{

	/**
	 * Matches "Master" followed by digits and a hyphen anywhere in a master page name and captures
	 * the digits as group 1. groupByMasterIndex parses that group as the group number, and
	 * allMatchMaster uses the same pattern to decide whether grouping applies at all.
	 */
	private static final com.belvovio.parser.internal.chart.render.internal.regex.Regex masterPattern = new com.belvovio.parser.internal.chart.render.internal.regex.Regex(com.belvovio.parser.internal.chart.render.ms.System.StringHelper.format("Master([0-9]+)\\-", new Object[]{"index"}), 0);

	/**
	 * Initializes a new instance of the {@link StylesDocumentReader} class.
	 */
	public StylesDocumentReader(com.belvovio.parser.internal.c.a.s.internal.packaging.PartName partName, MediaLoader mediaLoader)
	{
		super(partName, mediaLoader);
	}

	/**
	 * Scans the part for nodes of type 1 named document-styles and rebuilds the styles for each
	 * one in a fixed order. registerStyle must run first, because applyStyleSet and applyPageSetup
	 * read master pages, page layouts and the handout only through the context source it sets.
	 */
	final void readDocumentStyles(Presentation presentation)
	{
		openReader();
		while (getReader().read())
		{
			if (getReader().getNodeType() == 1 && "document-styles".equals(getReader().getLocalName()))
			{
				// styles
				getContext().getStyleCache().reset();
				com.belvovio.parser.internal.chart.render.internal.drawing.StylesDocument styleSet = new com.belvovio.parser.internal.chart.render.internal.drawing.StylesDocument(getReader());
				registerStyle(styleSet);
				applyStyleSet(presentation, styleSet);

				// Page size
				applyPageSetup(presentation);
			}
		}
		closeReader();
	}

	private void registerStyle(com.belvovio.parser.internal.chart.render.internal.drawing.StylesDocument styleSet)
	{
		// Stores the automatic, common and master styles as the context's source, which every
		// later step of this reader queries instead of styleSet.
		DocumentStyles styles = new DocumentStyles(styleSet.getAutomaticStyles(), styleSet.getStyles(), styleSet.getMasterStyles());
		getContext().setSource(styles);
	}

	private void applyStyleSet(Presentation presentation, com.belvovio.parser.internal.chart.render.internal.drawing.StylesDocument styleSet)
	{
		// A single resolver over the common styles is shared by the master, layout and handout
		// imports below.
		StyleResolver styleContext = new StyleResolver(getContext(), styleSet.getStyles());

		ComplexElement skeletonMaster = presentation.getBookmarks().getMasterSlide(0);
		// The first master is emptied before it is cloned, so every master added below starts from
		// a copy without its old shapes.
		skeletonMaster.getShapes().clear();

		com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>> mastersWithInstances = groupStylesByMaster();
		if (mastersWithInstances.size() > 1)
		{
			// One clone is added for each group beyond the first, so the loop below can fetch a
			// master slide at each group index. With no groups at all, nothing is added and the
			// emptied first master is left as it is.
			for (int index = 1; index < mastersWithInstances.size(); index++)
			{
				presentation.getBookmarks().addClone(skeletonMaster);
			}
		}
		for (int index = 0; index < mastersWithInstances.size(); index++)
		{
			com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>> item = mastersWithInstances.get_Item(index).copy();
			MasterSlide slideMaster = (MasterSlide) presentation.getBookmarks().getMasterSlide(index);
			resetStyleFlags(slideMaster);
			MasterSlideImporter.importMaster(slideMaster, item.getKey(), styleContext);

			for (int instanceIndex = 0; instanceIndex < item.getValue().size(); instanceIndex++)
			{
				com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage layout = item.getValue().get_Item(instanceIndex);
				SlideBase slide;
				// Existing layout slides are reused by position and emptied. A new layout with
				// type 11 and a fresh id from the presentation settings is added only when the
				// master has fewer layouts than the group, and surplus existing layouts are left
				// untouched.
				if (slideMaster.getLayoutSlides().size() > instanceIndex)
				{
					slide = slideMaster.getLayoutSlides().getLayoutSlide(instanceIndex);
					slide.getShapes().clear();
				}
				else
				{
					slide = slideMaster.addLayoutSlide((byte) 11);
					((LayoutSlide) slide).getProperties().setId(presentation.getSettings2().getNextId());
				}
				LayoutSlideImporter.importLayout(slide, layout, styleContext);
			}

			if (item.getValue().size() == 0)
			{
				// No layout styles are defined; copy the master's non-placeholder shapes into each layout.
				Iterator it = slideMaster.getLayoutSlides().getEnumerator();
				try
				{
					while (it.hasNext())
					{
						LayoutSlide slideLayout = (LayoutSlide) it.next();
						{
							// With master shapes hidden, the layout shows only its own shapes,
							// which is why the master's non-placeholder shapes are cloned into it
							// next.
							slideLayout.setShowMasterShapes(false);
						}
	
						Iterator shapeEnum = slideMaster.getShapes().getEnumerator();
						try
						{
							while (shapeEnum.hasNext())
							{
								Shape shape = (Shape) shapeEnum.next();
								if (shape.getPlaceholder() == null)
								{
									slideLayout.getShapes().addClone(shape);
								}
							}
						}
						finally
						{
							// Acts like a using block: the iterator is disposed, only if it
							// implements Disposable, even when cloning throws.
							if (com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.isInstanceOf(shapeEnum, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
							{
								((com.belvovio.parser.internal.chart.render.ms.System.Disposable) shapeEnum).dispose();
							}
						}
	
	
						HeaderFooterManager layout = (HeaderFooterManager) slideLayout.getHeaderFooterManager();
						// The placeholders looked up with 5, 6 and 4 under the footer,
						// slide-number and date-time checks are handled alike. When the master
						// shows the element, its placeholder text goes onto the layout's matching
						// placeholder if the layout has one; otherwise the element is hidden on
						// the layout.
						if (slideMaster.getHeaderFooterSettings().isFooterVisible())
						{
							LeaderLinesShapeImpl masterLeaderLines = (LeaderLinesShapeImpl) slideMaster.findPlaceholder((byte)5);
							LeaderLinesShapeImpl linesShape = (LeaderLinesShapeImpl) slideLayout.findPlaceholder((byte)5);
							if (linesShape != null)
							{
								linesShape.getTextFrame().copyTextFrom(masterLeaderLines.getTextFrame());
							}
						}
						else
						{
							layout.setFooterVisibility(false);
						}
	
						if (slideMaster.getHeaderFooterSettings().isSlideNumberVisible())
						{
							LeaderLinesShapeImpl masterLeaderLines = (LeaderLinesShapeImpl) slideMaster.findPlaceholder((byte)6);
							LeaderLinesShapeImpl linesShape = (LeaderLinesShapeImpl) slideLayout.findPlaceholder((byte)6);
							if (linesShape != null)
							{
								linesShape.getTextFrame().copyTextFrom(masterLeaderLines.getTextFrame());
							}
						}
						else
						{
							layout.setSlideNumberVisibility(false);
						}
	
						if (slideMaster.getHeaderFooterSettings().isDateTimeVisible())
						{
							LeaderLinesShapeImpl masterLeaderLines = (LeaderLinesShapeImpl) slideMaster.findPlaceholder((byte)4);
							LeaderLinesShapeImpl linesShape = (LeaderLinesShapeImpl) slideLayout.findPlaceholder((byte)4);
							if (linesShape != null)
							{
								linesShape.getTextFrame().copyFrom(masterLeaderLines.getTextFrame());
							}
						}
						else
						{
							layout.setDateTimeVisibility(false);
						}
					}
				}
				finally
				{
					if (com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.isInstanceOf(it, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
						((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
				}
			}
		}

		// The handout is rebuilt only when the source defines a handout master; otherwise the
		// presentation's handout is left as it was.
		if (getContext().getSource().getHandoutMaster() != null)
		{
			com.belvovio.parser.internal.chart.render.internal.drawing.HandoutMasterPage inSourceHandout = getContext().getSource().getHandoutMaster();
			HandoutMaster handout = presentation.getColorScheme().getHandout();

			// The old shapes are removed with collection events switched off, and events are
			// switched back on before the import adds the new shapes.
			handout.getShapeCollection().setEventsEnabled(false);
			ShapeListUtil.removeAll(handout.getShapeCollection().getShapeList());
			handout.getShapeCollection().setEventsEnabled(true);
			HandoutMasterImporter.importHandout((HandoutMasterSlide)handout, inSourceHandout, styleContext);
		}
	}

	private void resetStyleFlags(MasterSlide slideMaster)
	{
		((ThemeManager)slideMaster.getThemeManager()).reset();
	}

	private void applyPageSetup(Presentation presentation)
	{
		// Slot 2 of the returned array holds the orientation: 0 maps to 0 and any other value maps
		// to 1.
		float[] pagePdfSize = getFirstPageSize();
		((SizeSettings)presentation.getColors()).setSize(pagePdfSize[0], pagePdfSize[1], 0);
		presentation.getColors().setOrientation(pagePdfSize[2] == 0 ? 0 : 1);

		// The second size comes from the first master's notes layout and is applied to the root as
		// a ShapeContext, not to the object that received the first size.
		float[] pageLayoutSize = getFirstPageLayout();
		((SlideSize)presentation.getRoot()).setSize(new com.belvovio.parser.internal.chart.render.internal.pen.ShapeContext(pageLayoutSize[0], pageLayoutSize[1]));
	}

	private float[] getFirstPageSize()
	{
		String firstMasterName = "";
		// With no master pages the name stays empty, so resolvePageSize falls straight through to
		// its fixed sizes.
		if (getContext().getSource().getMasterPages().size() > 0)
		{
			firstMasterName = getContext().getSource().getMasterPages().get_Item(0).getPageLayoutName();
		}

		return resolvePageSize(firstMasterName, false);
	}

	private float[] getFirstPageLayout()
	{
		String firstMasterName = "";
		com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage firstMaster = null;
		if (getContext().getSource().getMasterPages().size() > 0)
		{
			firstMaster = getContext().getSource().getMasterPages().get_Item(0);
		}

		// A missing first master and a master without notes both leave the name empty, so the
		// landscape fallback of resolvePageSize applies.
		if (firstMaster != null)
		{
			if (firstMaster.getNotes() != null)
			{
				firstMasterName = firstMaster.getNotes().getPageLayoutName();
			}
		}

		return resolvePageSize(firstMasterName, true);
	}

	private float[] resolvePageSize(String pdfLayoutName, boolean preferLandscape)
	{
		// The result is laid out as {width, height, orientation flag}.
		float[] result = new float[3];
		result[2] = 0;

		if (!com.belvovio.parser.internal.chart.render.ms.System.StringHelper.isNullOrEmpty(pdfLayoutName))
		{
			Iterator enumerator = getContext().getSource().getPageLayouts().getEnumerator();
			try
			{
				while (enumerator.hasNext())
				{
					com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, com.belvovio.parser.internal.chart.render.internal.drawing.PageLayout> item = (com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<String, com.belvovio.parser.internal.chart.render.internal.drawing.PageLayout>) enumerator.next();

					// The first layout whose name equals the requested one wins. Its width and
					// height fall back to 720 and 540 through parseLengthOrDefault, so a layout
					// without properties yields {720, 540, 0}. The flag becomes 1 only when the
					// layout's orientation is 1, whatever preferLandscape says.
					if (com.belvovio.parser.internal.chart.render.ms.System.StringHelper.equals(item.getValue().getName(), pdfLayoutName))
					{
						// Default page size in points.
						double width = 720;
						double height = 540;
						if (item.getValue().getPageLayoutProperties() != null)
						{
							width = CssValueParser.parseLengthOrDefault(item.getValue().getPageLayoutProperties().getWidth(), width);
							height = CssValueParser.parseLengthOrDefault(item.getValue().getPageLayoutProperties().getHeight(), height);
						}
						result[0] = (float) width;
						result[1] = (float) height;

						if (item.getValue().getPageLayoutProperties() != null && item.getValue().getPageLayoutProperties().getOrientation() == 1)
						{
							result[2] = 1;
						}
						return result;
					}
				}
			}
			finally
			{
				if (com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.isInstanceOf(enumerator, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
					((com.belvovio.parser.internal.chart.render.ms.System.Disposable) enumerator).dispose();
			}
		}

		// Reached for an empty name or when no layout has that name. preferLandscape true gives
		// {595.25, 793.75, 1} and false gives {793.75, 595.25, 0}.
		result[0] = preferLandscape ? 595.25f : 793.75f;
		result[1] = preferLandscape ? 793.75f : 595.25f;
		result[2] = preferLandscape ? 1 : 0;
		return result;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>> groupStylesByMaster()
	{
		com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage> masters = getContext().getSource().getMasterPages();

		// An empty list counts as matching and produces no groups, so applyStyleSet then imports
		// no masters.
		if (!allMatchMaster(masters))
		{
			// Master page names do not follow the grouping pattern; each one becomes a master without layouts.
			com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage[] array = ((com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>) masters).toArray(new com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage[]{});
			com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage[] layouts = new com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage[]{};

			com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>> result = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>>();
			for (int n = 0; n < array.length; n++)
			{
				// Every group pairs a master page with an empty layouts list, which sends each
				// master through the shape-copying branch of applyStyleSet.
				result.add(new com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair(array[n], com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrapGeneric(layouts)));
			}

			return result;
		}
		else
		{
			return groupByMasterIndex(masters);
		}
	}

	@SuppressWarnings("unchecked")
	private com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>> groupByMasterIndex(com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage> masters)
	{
		com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>> groups = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>>();
		// For each master number, map records the position of that number's group in groups.
		com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Integer, Integer> map = new com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary<Integer, Integer>(masters.size());
		Iterator it = masters.getEnumerator();
		try
		{
			while (it.hasNext())
			{
				com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage item = (com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage) it.next();
				{
					// Group 1 is the digit run after "Master", and allMatchMaster has already
					// checked that every name matches. Pages are grouped by that number in order
					// of first appearance: "Master1-A", "Master1-B", "Master2-A" give [(Master1-A,
					// [Master1-B]), (Master2-A, [])].
					int masterIndex = com.belvovio.parser.internal.chart.render.ms.System.Int32Parser.parse(masterPattern.match(item.getName()).getGroups().getGroup(1).getValue());
					com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage> layouts = map.containsKey(masterIndex)
						? groups.get_Item(map.get_Item(masterIndex)).getValue()
						: new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>();
					// The first page seen with a number becomes the group's master and is not
					// added to its own layouts; later pages with that number are appended as
					// layouts.
					if (!map.containsKey(masterIndex))
					{
						groups.addItem(new com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage, com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage>>(item, layouts));
						map.addItem(masterIndex, groups.size() - 1);
					}
					else
					{
						layouts.addItem(item);
					}
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.isInstanceOf(it, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
				((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
		}

		return groups;
	}

	private static boolean allMatchMaster(com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList<com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage> masters)
	{
		Iterator it = masters.getEnumerator();
		try
		{
			while (it.hasNext())
			{
				com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage master = (com.belvovio.parser.internal.chart.render.internal.drawing.MasterPage) it.next();
				{
					// Stops at the first name without the pattern, and an empty list returns true.
					if (!masterPattern.isMatch(master.getName()))
					{
						return false;
					}
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.isInstanceOf(it, com.belvovio.parser.internal.chart.render.ms.System.Disposable.class))
				((com.belvovio.parser.internal.chart.render.ms.System.Disposable) it).dispose();
		}

		return true;
	}
}
