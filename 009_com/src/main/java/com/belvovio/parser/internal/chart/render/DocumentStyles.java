/*
 * Collects the named drawing definitions of an office document (styles, default styles, markers,
 * stroke dashes, fill images, gradients, opacities, hatches, presentation page layouts, table
 * templates, page layouts, master pages, layers and a handout master) into lookup collections that
 * later rendering code reads through the getters. The constructor first creates every collection
 * empty and then fills them from up to three parsed element-data sources, in the order styles,
 * page layouts, master styles. Each loader walks the element choices of its source and offers
 * every choice to CssValueParser helpers together with a key selector that says which property
 * names the entry. Layers and the handout master are matched by element name directly in this
 * class.
 */
package com.belvovio.parser.internal.chart.render;

class DocumentStyles {

    /**
     * Master pages are kept in a list rather than a keyed dictionary, so they keep their order and
     * are filled through CssValueParser.addObject instead of addKeyedObject.
     */
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IList<com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage> masterPages;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout> pageLayouts;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Style> styles;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle> defaultStyles;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker> markers;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash> strokeDashes;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage> fillImages;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient> gradients;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.chart.render.Opacity> opacities;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch> hatches;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout> presentationPageLayouts;
    /**
     * Layers are keyed by layer name and gathered from every layer-set element, so layers from
     * several sets share one namespace.
     */
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Layer> layerSets;
    private final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate> tableTemplates;

    /**
     * Stays null unless a handout-master element with a value of the right type was loaded; unlike
     * the collections it is not created up front.
     */
    private com.belvovio.parser.internal.lib.office.render.internal.drawing.HandoutMaster handoutMaster;
    
    /**
     * Any of the three sources may be null; a null source leaves its collections empty instead of
     * failing.
     */
    public DocumentStyles(com.belvovio.parser.internal.lib.office.render.internal.drawing.StylesElementData stylesElementData,
                           com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayoutsElementData pageLayoutsElementData,
                           com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterStylesElementData masterStylesElementData)
    {
        // Every collection is created before any loader runs, because the loaders add into these
        // fields and the getters must never hand out null collections.
        masterPages = new com.belvovio.parser.internal.lib.office.render.Collections.Generic.GenericList<com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage>();
        // Each keyed collection is a plain Dictionary wrapped in EntryCollectionWrapper, and that
        // wrapper is what the getters return.
        pageLayouts = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout>());
        styles = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Style>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Style>());
        defaultStyles = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle>());
        markers = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker>());
        strokeDashes = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash>());
        fillImages = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage>());
        gradients = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient>());
        opacities = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.chart.render.Opacity>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.chart.render.Opacity>());
        hatches = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch>());
        presentationPageLayouts = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout>());
        layerSets = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Layer>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Layer>());
        tableTemplates = new com.belvovio.parser.internal.chart.render.EntryCollectionWrapper<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate>(new com.belvovio.parser.internal.lib.office.render.Collections.Generic.Dictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate>());

        // Styles load before page layouts and master styles; the three sources fill separate
        // collections except that styles and master styles each walk their own choice lists, so
        // this order only fixes the order entries are added.
        if (stylesElementData != null) loadStyles(stylesElementData);
        if (pageLayoutsElementData != null) loadPageLayouts(pageLayoutsElementData);
        if (masterStylesElementData != null) loadMasterStyles(masterStylesElementData);

    }

    /**
     * Despite its name, getInner returns the page-layout dictionary filled by loadPageLayouts,
     * keyed by PageLayout.getName().
     */
    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout> getInner() {
        return pageLayouts;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker> getMarkers() {
        return markers;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle> getDefaultStyles() {
        return defaultStyles;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash> getStrokeDashes() {
        return strokeDashes;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage> getFillImages() {
        return fillImages;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient> getGradients() {
        return gradients;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.chart.render.Opacity> getOpacities() {
        return opacities;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch> getHatches() {
        return hatches;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Style> getStyles() {
        return styles;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout> getPresentationPageLayouts() {
        return presentationPageLayouts;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.Layer> getLayerSets() {
        return layerSets;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IDictionary<String, com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate> getTableTemplates() {
        return tableTemplates;
    }

    public final com.belvovio.parser.internal.lib.office.render.Collections.Generic.IList<com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage> getMasterPages() {
        return masterPages;
    }
  
    /**
     * May return null when no handout master was present or its value could not be cast to
     * HandoutMaster.
     */
    public final com.belvovio.parser.internal.lib.office.render.internal.drawing.HandoutMaster getHandoutMaster() {
        return handoutMaster;
    }
    
    /**
     * Each master-style choice is tested three ways in turn: as a master page, as a layer set and
     * as a handout master, so a single pass over the choices fills all three targets.
     */
    private void loadMasterStyles(com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterStylesElementData masterStylesElementData)
    {
        // Rejects a null source with ArgumentNullException2 naming the parameter; the constructor
        // already skips null, so this only matters for other callers.
        if (masterStylesElementData == null){
            throw new com.belvovio.parser.internal.exceptions2.ArgumentNullException2("masterStylesElementData");
        }

        // The raw iterator is kept so that the finally block can dispose it if it is Disposable,
        // even when an exception leaves the loop early.
        java.util.Iterator iterator = masterStylesElementData.getChoices().getEnumerator();
        try {
        	while (iterator.hasNext()) {
        		com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice choice = (com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice) iterator.next();
	            // The choice, the element name "master-page" and a selector keyed on the master
	            // page's style name go to CssValueParser.addObject, which receives the list rather
	            // than a dictionary.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage.class, masterPages,  "master-page", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
                {

					@Override
					public String keyOf(Object value) {
						// keyOf casts its argument to MasterPage, so a value of any other type
						// reaching it throws ClassCastException.
						return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage)value);
					}

					public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.MasterPage item) {
						return item.getStyleName();
					}
                });

	            
	            // Layer sets are handled here rather than through CssValueParser because one
	            // element yields many entries, one per contained layer.
	            if ("layer-set".equals(choice.getElementName()))
	            {
	            	// castAs yields null when the choice value is not a LayerSet, and that case is
	            	// skipped by the null test below.
	            	com.belvovio.parser.internal.lib.office.render.internal.drawing.LayerSet layerSet = com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.castAs(choice.getValue(), com.belvovio.parser.internal.lib.office.render.internal.drawing.LayerSet.class);
                    if (layerSet != null)
                    {
                        for (com.belvovio.parser.internal.lib.office.render.internal.drawing.Layer layer : layerSet.getLayers())
                        {
                            // The first layer seen with a given name wins: if two layer sets both
                            // contain a layer named "layout", only the one from the earlier set is
                            // stored and the later one is ignored.
                            if (!layerSets.containsKey(layer.getName()))
                            {
                                layerSets.addItem(layer.getName(), layer);
                            }
                        }
                    }
	            }
	            
	            // The handout master is a single value, not a collection, so it is matched and
	            // stored here directly.
	            if ("handout-master".equals(choice.getElementName()))
	            {
	            	com.belvovio.parser.internal.lib.office.render.internal.drawing.HandoutMaster handout =
                            com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.castAs(choice.getValue(), com.belvovio.parser.internal.lib.office.render.internal.drawing.HandoutMaster.class);
                    if (handout != null)
                    {
                        // Each matching element overwrites the field, so with several
                        // handout-master elements the last one whose value casts successfully is
                        // kept.
                        handoutMaster = handout;
                    }
	            }
        	}
        } finally { if (com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.isInstance(iterator, com.belvovio.parser.internal.lib.office.render.ms.System.Disposable.class)) { ((com.belvovio.parser.internal.lib.office.render.ms.System.Disposable) iterator).dispose(); } }
    }

    /**
     * Every style choice is offered in turn to all ten keyed collections, each call naming a
     * different element name; the key selectors show that most entries are keyed by style name,
     * default styles by family and table templates by style or display name.
     */
    private void loadStyles(com.belvovio.parser.internal.lib.office.render.internal.drawing.StylesElementData stylesElementData)
    {
    	// Unlike loadMasterStyles there is no null check here; the constructor only calls this
    	// with a non-null source.
    	java.util.Iterator iterator = stylesElementData.getChoices().getEnumerator();
        try {
        	while (iterator.hasNext()) {
        		com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice choice = (com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice) iterator.next();

	            // Styles are keyed by their style name, the name other elements use when they
	            // refer to a style.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.Style.class, styles, "style", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
                  {

					public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.Style item) {
						return item.getStyleName();
					}

					@Override
					public String keyOf(Object value) {
						return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.Style)value);
					}
                });
	            
	            
	            // Default styles have no style name of their own, so the key is built from their
	            // family instead; this allows one default style per family name.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle.class, defaultStyles,  "default-style", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle item) {
							// The key is the StyleFamily enum constant's name as returned by
							// EnumUtil.getName for the family value, so lookups into
							// getDefaultStyles must use that same enum-name form.
							return com.belvovio.parser.internal.lib.office.render.ms.System.EnumUtil.getName(com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.typeOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.StyleFamily.class), item.getFamily());
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.DefaultStyle)value);
						}
	                });
		            
		            
		            // Markers, stroke dashes, fill images, gradients, opacities and hatches below
		            // all follow the same pattern: each is keyed by its style name and passed with
		            // its own element name.
		            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker.class, markers,  "marker", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker item) {
							return item.getStyleName();
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.Marker)value);
						}
	                });
		            
		            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash.class, strokeDashes,  "stroke-dash", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash item) {
							return item.getStyleName();
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.StrokeDash)value);
						}
	                });
		           
		            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage.class, fillImages,  "fill-image", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage item) {
							return item.getStyleName();
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.FillImage)value);
						}
	                });
		            
		            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient.class, gradients, "gradient", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient item) {
							return item.getStyleName();
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.Gradient)value);
						}
	                });
		            
		            // Opacity is the one entry type here taken from this package rather than from
		            // the drawing library.
		            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.chart.render.Opacity.class, opacities, "opacity", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {	
						public String nameOf(com.belvovio.parser.internal.chart.render.Opacity item) {
							return item.getStyleName();
						}
						
						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.chart.render.Opacity)value);
						}
	                });
	
	            // Each keyOf below casts to its own type, so a selector only works for values of
	            // the class passed as the first argument of its call.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch.class, hatches, "hatch", choice,  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {

						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch item) {
							return item.getStyleName();
						}
						
						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.Hatch)value);
						}
						
	                });
	            
	            
	            // Presentation page layouts are keyed by style name like most other entries.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout.class, presentationPageLayouts,  "presentation-page-layout", choice,
	            		 new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
		                {
		
							public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout item) {
								return item.getStyleName();
							}
	
							@Override
							public String keyOf(Object value) {
								return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.PresentationPageLayout)value);
							}
		                });
	            
	            // Table templates are the only keyed entries with a second key source, so one
	            // without a style name can still be stored and looked up.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate.class, tableTemplates,  "table-template", choice,
	            		  new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
                              {

							public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate item) {
								// When both the style name and the display name are null the
								// selector returns null as the key.
								String name = item.getStyleName();
	                            if (name == null)
	                            {
	                                // fall back to the display name
	                                name = item.getDisplayName();
	                            }
	                            return name;
							}

							@Override
							public String keyOf(Object value) {
								return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.TableTemplate)value);
							}
		                });
        	}
        	
        } finally {
        	// The iterator is disposed only when it implements Disposable; other iterators are
        	// simply dropped.
        	if (com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.isInstance(iterator, com.belvovio.parser.internal.lib.office.render.ms.System.Disposable.class)){
        		((com.belvovio.parser.internal.lib.office.render.ms.System.Disposable)iterator).dispose();
        	}
        }
    }

    /**
     * Page layouts come from their own element-data source and fill only the dictionary returned
     * by getInner.
     */
    private void loadPageLayouts(com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayoutsElementData pageLayoutsElementData)
    {
        
    	java.util.Iterator iterator = pageLayoutsElementData.getChoices().getEnumerator();
        try {
	        while (iterator.hasNext()) {
        		com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice choice = (com.belvovio.parser.internal.lib.office.render.internal.drawing.ElementChoice) iterator.next();

	
	            // Only choices offered under the element name "page-layout" are passed here; this
	            // is the sole target of this loader.
	            com.belvovio.parser.internal.chart.render.CssValueParser.addKeyedObject(com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout.class, pageLayouts,  "page-layout", choice, new com.belvovio.parser.internal.chart.render.CssValueParser.KeySelector()
	                {
	
						public String nameOf(com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout item) {
			                // Page layouts are keyed by getName rather than getStyleName, unlike
			                // the entries in loadStyles.
			                return item.getName();
						}

						@Override
						public String keyOf(Object value) {
							return nameOf((com.belvovio.parser.internal.lib.office.render.internal.drawing.PageLayout)value);
						}
	                });
	        }
        
         } finally {
        	if (com.belvovio.parser.internal.lib.office.render.internal.types.TypeHelper.isInstance(iterator, com.belvovio.parser.internal.lib.office.render.ms.System.Disposable.class)){
        		((com.belvovio.parser.internal.lib.office.render.ms.System.Disposable)iterator).dispose();
        	}
        }
    }

}
