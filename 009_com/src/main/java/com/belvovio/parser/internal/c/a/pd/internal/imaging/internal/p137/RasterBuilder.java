/*
 * Turns a source into a Raster in three steps: DxfReader reads the source into pairs using the
 * first cipher step, VisitorFactory turns those pairs into table visitors, and ImageBuilder
 * combines the visitors, that same first step and the source into the result.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p137;

import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.builders.ImageBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.LabeledObject;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.pairs.Pair;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.readers.DxfReader;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.sources.CipherStep;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.sources.ImageSourceBase;
import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.visitors.VisitorFactory;
import com.belvovio.parser.internal.embedded.engine.pd.internal.io.Source;

public class RasterBuilder extends ImageSourceBase {
    private final LabeledObject[][] rowBuffers;
    private final CipherStep[] inputs;

    /**
     * The row buffer array gets one slot per input, so a null array fails here. createImage also
     * needs at least one element, because it reads inputs[0].
     */
    public RasterBuilder(CipherStep[] inputs) {
        this.inputs = inputs;
        rowBuffers = new LabeledObject[inputs.length][];
    }

    public final Raster createImage(Source source) {
        Pair[] pairs = new DxfReader(source).read(inputs[0]);
        new VisitorFactory();
        TableVisitor[] visitors = VisitorFactory.createVisitors(pairs);

        ImageBuilder imageBuilder = new ImageBuilder();
        return imageBuilder.build(visitors, inputs[0], source);
    }
}
