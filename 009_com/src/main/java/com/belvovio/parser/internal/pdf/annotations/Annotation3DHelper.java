/*
 * Parses the 3D part of an annotation into a Data3D object, a view collection and the owner's
 * current view. The constructor reads the "3DD" data dictionary first, because getViews reads
 * data3D.views. It then reads the "3DV" entry as a dictionary view and the "VA" array as a list of
 * views. Finally, a name or number in "3DV" selects a view from that collection and overrides the
 * owner's view3D.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.internal.util.Converter;

public class Annotation3DHelper
{
    private Annotation3D owner;

    final Annotation3D getOwner()
    {
        return this.owner;
    }

    final void setOwner(Annotation3D value)
    {
        this.owner = value;
    }

    public ViewCollection getViews()
    {
        return this.data3D.views;
    }

    Data3D data3D;
    private RenderMode renderMode;
    private LightingScheme lightingScheme;

    /**
     * Returns null while no owner is set; otherwise it returns the view the owner currently holds.
     */
    final View3D getView()
    {
        if (this.getOwner() == null)
            return null;
        return this.getOwner().view3D;
    }
    private PdfCatalog dictionary;
    boolean disposing = false;

    Annotation3DHelper(PdfReference dictionary, PdfDocument3 context, Annotation3D owner)
    {
        this.dictionary = Converter.convert(context.getSource().getCatalog(), PdfCatalog.class);
        this.setOwner(owner);

        PdfObject data3DDictionary = dictionary.deref().asDictionary().get("3DD");

		// The "3DD" value is treated as an indirect reference and loaded before Data3D reads it.
		data3DDictionary.asReference().load();
        this.data3D = new Data3D(context, data3DDictionary);
        // Back-link so Data3D can reach this helper and, through it, the owning annotation.
        this.data3D.helper = this;

        PdfObject view = owner.getDictionary().get("3DV");
        if ((view != null) && (view.asDictionary() != null))
        {
            // An inline or referenced view dictionary becomes the owner's view. Its render mode
            // and lighting scheme are copied here.
            owner.view3D = new View3D(view.asDictionary(), context, this, true);
            if (view.isReference())
				owner.view3D.reference = view.asReference();

            this.renderMode = owner.view3D.getRenderMode();
            this.lightingScheme = owner.view3D.getLightingScheme();
        }

        // view array
        if ((data3DDictionary.asDictionary().containsKey("VA")) && (data3DDictionary.asDictionary().get("VA").asArray() != null))
        {
            PdfArray viewArray = data3DDictionary.asDictionary().get("VA").asArray();
            // The raw array is handed to the collection before each parsed View3D is added, in
            // array order.
            this.getViews().put(viewArray);
            for (int i = 0; i < viewArray.size(); i++)
            {
                PdfObject viewDic = viewArray.get(i);
                View3D newView = new View3D(viewDic , context, this);
                if (viewDic.isReference())
				newView.reference = viewDic.asReference();
                this.getViews().add(newView);
            }
        }

        // view collection
        if ((view != null) && (this.getViews() != null) && (this.getViews().getDefault() != null))
        {
            if (view.asString() != null)
            {
                String name = view.asString().getString();
                owner.view3D = this.getViews().findByName(name);
            }
            if (view.asNumber() != null)
            {
                int i = view.asNumber().intValue();
                // A numeric "3DV" is shifted by one; for example, the value 0 reads getAt(1) and 2
                // reads getAt(3).
                owner.view3D = this.getViews().getAt(i + 1);
            }
        }

    }
}
