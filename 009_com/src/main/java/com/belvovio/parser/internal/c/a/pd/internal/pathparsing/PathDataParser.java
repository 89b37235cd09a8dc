/*
 * Builds a sequence of PathSegment values from an attribute token's path data by handing each
 * segment type to a command object. parsePaths walks the segments with a SegmentCursor. A
 * command-type segment replaces the current processor with a new command instance. Each visited
 * segment, whether command or number, then reaches that processor's execute along with the cursor
 * and a shared PathCollector. Parsing stops early and keeps what was collected so far on an
 * unrecognised type, on a number before any command, or when execute returns false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pathparsing;

import com.belvovio.parser.internal.c.a.pd.internal.accumulators.PathCollector;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.AttributeValueParser;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.cursors.SegmentCursor;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.AbsoluteArcCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.AlternatingLineCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.CommandBase;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.CubicCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.MoveCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.LineCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.OrdinalScalarCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.EmptyCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.PointCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.RelativeArcCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.HorizontalScalarCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.CubicBezierCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.ScalarCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.SecondCurveCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.SingleCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.MatrixPathProvider;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.SmoothCubicCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.SmoothCurveCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.SmoothPairCommand;
import com.belvovio.parser.internal.core.engine.pd.internal.pathcommands.VerticalCommand;
import com.belvovio.parser.internal.c.a.pd.internal.tokens.AttributeToken;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.values.ValueList;

public class PathDataParser extends AttributeValueParser {
    @Override
    public NodeValueHolder<Future2<PathSegment>> createHolder(BrowsingContext context) {
        return new PathCollector(context);
    }

    /**
     * No branch here raises a syntax error. Absent data yields the empty collector's result, and
     * every early exit returns the paths gathered up to that point.
     */
    public Future2<PathSegment> parsePaths(BrowsingContext context, AttributeToken token) {
        ValueList data = token.getPathData();
        PathCollector collector = (PathCollector) this.createHolder(context);
        if (data == null) {
            return collector.getPaths();
        }
        SegmentCursor cursor = SegmentCursor.of(data);
        // processor keeps the most recent command across iterations, so numbers that follow a
        // command are handled by it without a new command segment.
        CommandBase processor = null;
        do {
            switch (cursor.current().getType()) {
                case 4:
                    processor = new EmptyCommand();
                    break;
                // A type 17 or 24 segment with no command seen yet ends the parse; data that
                // starts with a number therefore returns an empty result.
                case 17:
                case 24:
                    if (processor == null) {
                        return collector.getPaths();
                    } else {
                        // The reused processor is cleared and the cursor skipped before the shared
                        // execute call below. This is how further number groups reach the same
                        // command type.
                        processor.clear();
                        cursor.skip();
                    }
                    break;
                case 20:
                    processor = new SingleCommand();
                    break;
                case 19:
                    processor = new HorizontalScalarCommand();
                    break;
                case 61:
                    processor = new OrdinalScalarCommand();
                    break;
                case 57:
                    processor = new VerticalCommand();
                    break;
                case 56:
                    processor = new PointCommand();
                    break;
                case 27:
                    processor = new MoveCommand();
                    break;
                case 28:
                    processor = new LineCommand();
                    break;
                case 7:
                    processor = new CubicBezierCommand();
                    break;
                case 43:
                    processor = new SmoothCurveCommand();
                    break;
                case 60:
                    processor = new ScalarCommand();
                    break;
                case 12:
                    processor = new AbsoluteArcCommand();
                    break;
                case 11:
                    processor = new RelativeArcCommand();
                    break;
                case 35:
                    processor = new AlternatingLineCommand();
                    break;
                case 54:
                    processor = new CubicCommand();
                    break;
                case 55:
                    processor = new SecondCurveCommand();
                    break;
                case 44:
                    processor = new SmoothCubicCommand();
                    break;
                case 34:
                    processor = new SmoothPairCommand();
                    break;
                case 8:
                    processor = new MatrixPathProvider();
                    break;
                // Any unrecognised segment type ends parsing quietly instead of raising an error.
                default:
                    return collector.getPaths();
            }
            // execute receives the cursor and the collector; a false return stops parsing and
            // returns what has been collected so far.
            if (!processor.execute(cursor, collector)) {
                return collector.getPaths();
            }
        } while (cursor.hasNext());
        return collector.getPaths();
    }

    @Override
    public TypeKey getTypeDescriptor() {
        return TypeKey.ofExact(PathSegment.class);
    }

    @Override
    public Object parseValue(BrowsingContext context, AttributeToken input) {
        return parsePaths(context, input);
    }
}
