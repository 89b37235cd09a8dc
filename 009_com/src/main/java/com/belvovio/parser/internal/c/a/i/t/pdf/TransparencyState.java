/*
 * Graphics state object carrying stroke and fill opacity, written as an /ExtGState dictionary with
 * /CA and /ca. Both alphas start at 1 and change only through the setters. equals and hashCode
 * look only at these two values, so states with equal alphas compare equal and hash alike.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class TransparencyState extends PdfObject {
	private float strokeAlpha = 1;
	private float fillAlpha = 1;

	TransparencyState(PdfContext ctx) {
        super(ctx);
    }

    @Override
    public void write(final com.belvovio.parser.internal.c.a.i.t.pdf.PdfWriter writer) {
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeEntry("/Type", "/ExtGState");
        // In PDF/A output both opacities are written as 1.0, whatever the setters stored.
        if (context.isPdfA()) {
            writer.writeEntry("/CA", "1.0");
            writer.writeEntry("/ca", "1.0");
        } else {
            writer.writeEntry("/CA", strokeAlpha);
            writer.writeEntry("/ca", fillAlpha);
        }
        writer.endDictionary();
        writer.endObject();
    }

    /**
     * Uses exact float comparison, so 0.5f and 0.50001f count as different states.
     */
    private boolean matches(com.belvovio.parser.internal.c.a.i.t.pdf.TransparencyState other) {
        return other != null
                && strokeAlpha == other.strokeAlpha
                && fillAlpha == other.fillAlpha;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof com.belvovio.parser.internal.c.a.i.t.pdf.TransparencyState)) {
            return false;
        }
        return matches((com.belvovio.parser.internal.c.a.i.t.pdf.TransparencyState) obj);
    }

    /**
     * Built from the same two fields that matches compares, so equal states get the same hash.
     */
    @Override
    public int hashCode() {
        return Float.floatToIntBits(fillAlpha) ^ Float.floatToIntBits(strokeAlpha);
    }

    @Override
    int getResourceType() {
        return 3;
    }

    void setStrokeAlpha(float strokeAlpha) {
		this.strokeAlpha = strokeAlpha;
	}

	void setFillAlpha(float fillAlpha) {
		this.fillAlpha = fillAlpha;
	}
}
