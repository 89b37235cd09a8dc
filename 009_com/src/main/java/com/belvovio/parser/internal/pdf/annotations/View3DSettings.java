/*
 * Reads one 3D view settings dictionary into typed fields and fills a default for each absent
 * entry. "C" gives the center (default origin), "PO" the opacity (default 0.5), "O" the
 * orientation and "PC" and "IC" two colours. "IV" gives the interactive flag (default false). Each
 * entry is read independently in the constructor, and the dictionary reference is kept.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public class View3DSettings
{
    PdfDictionary dictionary;
    private Point3D center;

    private double opacity;

    private NullableVector3 orientation;

    private RgbColor illuminationColor;

    private RgbColor ambientColor;

    private boolean interactive;

    View3DSettings(PdfObject settingsObject)
    {
        this.dictionary = settingsObject.asDictionary();

        // The center is read only when "C" is an array, and its first three elements must be
        // numbers.
        if (this.dictionary.get("C") != null && this.dictionary.get("C").asArray() != null)
        {
            PdfArray vector = this.dictionary.get("C").asArray();
            this.center = new Point3D(vector.get(0).asNumber().doubleValue(), vector.get(1).asNumber()
                    .doubleValue(), vector.get(2).asNumber().doubleValue());
        }
        else
            this.center = new Point3D(0.0, 0.0, 0.0);

        // A present "PO" must be a number; only an absent entry gives 0.5.
        if (this.dictionary.get("PO") != null)
            this.opacity = this.dictionary.get("PO").asNumber().doubleValue();
        else
            this.opacity = 0.5;

        // Starts from (null, 0, 0) so that each branch below only overwrites components.
        this.orientation = new NullableVector3();

        if (this.dictionary.get("O") != null && this.dictionary.get("O").asArray() != null)
        {
            PdfArray vector = this.dictionary.get("O").asArray();

            // A PDF null element keeps that component null instead of converting it to 0.
            if (vector.get(0).isNull())
                this.orientation.setX(null);
            else
                this.orientation.setX(vector.get(0).asNumber().doubleValue());

            if (vector.get(1).isNull())
                this.orientation.setY(null);
            else
                this.orientation.setY(vector.get(1).asNumber().doubleValue());

            if (vector.get(2).isNull())
                this.orientation.setZ(null);
            else
                this.orientation.setZ(vector.get(2).asNumber().doubleValue());
        }
        else
        {
            // Without an array, the default (null, 0, 0) is written explicitly.
            this.orientation.setX(null);
            this.orientation.setY(0.0);
            this.orientation.setZ(0.0);
        }

        if (this.dictionary.get("PC") != null)
        {
            PdfArray vector = this.dictionary.get("PC").asArray();
            // Colour components come from elements 1, 2 and 3, so the array needs at least four
            // entries; element 0 is not read as a component.
            this.illuminationColor = new RgbColor(new double[]{vector.get(1).asNumber().doubleValue(), vector.get(2)
                    .asNumber().doubleValue(), vector.get(3).asNumber().doubleValue()});
        }
        else
            this.illuminationColor = RgbColor.defaultIllumination();

        if (this.dictionary.get("IC") != null)
        {
            PdfArray vector = this.dictionary.get("IC").asArray();
            // Same layout as "PC": elements 1 to 3 become the ambient colour.
            this.ambientColor = new RgbColor(new double[]{vector.get(1).asNumber().doubleValue(), vector.get(2).asNumber()
                    .doubleValue(), vector.get(3).asNumber().doubleValue()});
        }
        else
            this.ambientColor = RgbColor.defaultAmbient();

        // A present "IV" must be a boolean object.
        if (this.dictionary.get("IV") != null)
            this.interactive = this.dictionary.get("IV").asBoolean().booleanValue();
        else
            this.interactive = false;
    }
}
