/*
 * Finds DataBar Expanded row candidates in scanned runs, reads each row's left and right data
 * characters, and chains rows into a sequence that starts from a row of value 1. That row's left
 * character encodes a checksum and a character count. decodeAll gathers candidates, adds
 * parity-flipped copies of odd rows, and for each start row runs a depth-first extension guided by
 * the config's weights. A sequence is accepted only when its character count and its modulo-211
 * sum match. Rows that line up form groups, and more than one group marks the stacked format.
 * buildCandidates sets targetRow and scanAction, and scanSegments reads them, so that state is per
 * instance.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.collections.Pair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.drawing.Point2;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.exceptions.InvalidInputException;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Geometry;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.Line;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.PointPair;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.ArrayUtil;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.Comparisons;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.Conversions;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.engine.internal.util.StringUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class DatabarExpandedProcessor extends DatabarProcessorBase {
    /**
     * All tables, weights and ratio limits come from one static config instance shared by every
     * processor.
     */
    protected Rss14Config getScanConfig() {
        return Rss14Config.instance;
    }

    @Override
    public List<DatabarRow> findSegments(List<com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ScanRow.Run> runs) {
        return this.findDatabarSegments(runs);
    }

    @Override
    public List<DecodeContext> decodeAll(List<DatabarRow> rows, com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap bitmap, com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext context, ScanOptions options, DatabarOptions databarOptions) {
        ArrayList results = new ArrayList();
        // Reset before collecting candidates; buildCandidates sets 1 or 2 per side, and
        // scanSegments throws on any other value.
        this.scanAction = 0;
        options.tracker.checkCancelled(true);
        List candidates = this.collectCandidates(rows, bitmap, this, databarOptions, options.tracker);
        new ArrayList();
        options.tracker.checkCancelled(true);
        List found = (new DatabarProcessorBase.CandidateSearch(this, candidates, bitmap, context, options, databarOptions)).run();
        options.tracker.checkCancelled(true);
        // Flipped copies have their value moved to the paired even value and their widths swapped;
        // they are kept apart from found so the first attempt uses only rows as read.
        List flipped = this.addFlippedRows(found, true, options.tracker);
        ArrayList combined = new ArrayList();
        combined.addAll(found);
        combined.addAll(flipped);
        options.tracker.checkCancelled(true);
        // Only rows with value 1 can start a sequence, and they come sorted by falling probability
        // so likelier starts are tried first.
        List starts = this.selectRowsByValue(1, found);

        for(int index = 0; index < starts.size(); ++index) {
            options.tracker.checkCancelled(true);
            DatabarExpandedProcessor.ExpandedSequence sequence = this.createPattern((DatabarProcessorBase.DatabarCandidate)starts.get(index));
            if (null == sequence) {
                continue;
            }

            boolean complete = false;
            // A failed attempt removes every row it added, so the retry starts again from the
            // single start row. Flipped copies are tried only when at most four rows are needed,
            // which is a count of at most 8: (8 + 1) / 2 = 4 but (9 + 1) / 2 = 5.
            if (this.tryExtendSequence(sequence, found, true, options.tracker)) {
                complete = true;
            } else if (sequence.minRows <= 4 && this.tryExtendSequence(sequence, combined, true, options.tracker)) {
                complete = true;
            }

            if (complete) {
                // A complete sequence can still give null when any character fails to decode.
                DecodeContext result = this.buildBarcodeResult(sequence, options.multiPass);
                if (null != result) {
                    results.add(result);
                }
            }
        }

        options.tracker.checkCancelled(true);
        return results;
    }

    /**
     * Reads the left data character first; without it no candidate is made. A missing right
     * character still yields a candidate whose right character is null.
     */
    @Override
    protected List<DatabarProcessorBase.DatabarCandidate> buildCandidates(Candidate candidate, com.belvovio.parser.internal.vendor.barcode.engine.internal.imaging.Bitmap bitmap, com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken token) {
        ArrayList list = new ArrayList();
        // scanSegments filters by targetRow and picks the side by scanAction, so both must be set
        // before each scanDataCharacter call.
        this.targetRow = candidate.row;
        this.scanAction = 1;
        Candidate left = this.scanDataCharacter(candidate, bitmap, this, false, this.getScanConfig().getMaxLength(), token);
        if (null == left) {
            return list;
        } else {
            this.scanAction = 2;
            Candidate right = this.scanDataCharacter(candidate, bitmap, this, true, this.getScanConfig().getMaxLength(), token);
            list.add(new DatabarProcessorBase.DatabarCandidate(candidate, left, right));
            return list;
        }
    }

    /**
     * Only a value-1 candidate with a left character can start a sequence; its decoded left value
     * carries both checksum and count.
     */
    protected DatabarExpandedProcessor.ExpandedSequence createPattern(DatabarProcessorBase.DatabarCandidate candidate) {
        if (candidate.value != 1) {
            return null;
        } else if (null == candidate.leftChar) {
            return null;
        } else {
            // the first character carries the checksum and the character count
            int value = this.decodeValue(candidate.leftWidths);
            // For a decoded value of 1690, checksum = 1690 % 211 = 2 and count = 1690 / 211 + 4 =
            // 8 + 4 = 12, so minRows = (12 + 1) / 2 = 6 rows of two characters each.
            int checksum = value % 211;
            int count = value / 211 + 4;
            DatabarExpandedProcessor.ExpandedSequence sequence = new DatabarExpandedProcessor.ExpandedSequence();
            sequence.checksum = checksum;
            sequence.rowCount = count;
            sequence.minRows = (count + 1) / 2;
            sequence.startNewGroup(candidate);
            // The group is started before the range check, but a count outside 4 to 22 discards
            // the whole sequence.
            if (count >= 4 && 22 >= count) {
                // weights gives the row value expected at each position; tryExtendSequence indexes
                // it by how many rows are already held.
                sequence.weights = this.getScanConfig().getSequence(count);
                return sequence;
            } else {
                return null;
            }
        }
    }

    /**
     * Depth-first search. For each candidate whose value is the weight expected at the next
     * position, it appends the row and recurses until minRows rows are held, then tests the
     * checksum. On failure it removes that row and tries the next candidate. It returns true with
     * the sequence filled, or false with the sequence restored to its state on entry.
     */
    protected boolean tryExtendSequence(DatabarExpandedProcessor.ExpandedSequence sequence, List<DatabarProcessorBase.DatabarCandidate> candidates, boolean allowNewGroup, com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken token) {
        if (sequence.isFull()) {
            return true;
        } else {
            List nextRows = this.selectRowsByValue(sequence.weights[sequence.rows.size()], candidates);
            // Rows lacking a needed character are dropped before any geometry test is done.
            nextRows = this.filterRowsByValue(nextRows, sequence.rowCount, sequence.weights);
            DatabarProcessorBase.DatabarCandidate lastRow = (DatabarProcessorBase.DatabarCandidate)sequence.rows.get(sequence.rows.size() - 1);
            DatabarExpandedProcessor.RowGroup lastGroup = (DatabarExpandedProcessor.RowGroup)sequence.groups.get(sequence.groups.size() - 1);

            for(int index = 0; index < nextRows.size(); ++index) {
                token.checkCancelled(true);
                DatabarProcessorBase.DatabarCandidate next = (DatabarProcessorBase.DatabarCandidate)nextRows.get(index);
                // A row that lines up with the last row joins its group. Otherwise, when allowed,
                // it may open a new group if it lies near any row of the last group; this is how
                // stacked layouts are followed.
                boolean sameGroup = this.isRowCompatible(lastRow, next);
                boolean newGroup = false;
                if (!sameGroup && allowNewGroup) {
                    newGroup = this.matchesAnyRow(lastGroup, next);
                }

                if (newGroup || sameGroup) {
                    if (newGroup) {
                        sequence.startNewGroup(next);
                    } else {
                        sequence.appendToLastGroup(next);
                    }

                    if (sequence.isFull()) {
                        // Only a full sequence is checked; a failed checksum falls through to
                        // removeLastRow so the next candidate can be tried.
                        if (this.checkChecksum(sequence)) {
                            return true;
                        }
                    } else if (this.tryExtendSequence(sequence, candidates, allowNewGroup, token)) {
                        return true;
                    }

                    sequence.removeLastRow();
                }
            }

            return false;
        }
    }

    /**
     * Keeps rows whose value occurs in weights; position is the value's first occurrence. A row at
     * a position before the last must have both characters. At the last position, one character is
     * allowed only when count is odd; for example, count 5 gives 3 rows whose last holds a single
     * character.
     */
    protected List<DatabarProcessorBase.DatabarCandidate> filterRowsByValue(List<DatabarProcessorBase.DatabarCandidate> rows, int count, Integer[] weights) {
        ArrayList result = new ArrayList();

        for(int index = 0; index < rows.size(); ++index) {
            DatabarProcessorBase.DatabarCandidate row = (DatabarProcessorBase.DatabarCandidate)rows.get(index);
            int position = ArrayUtil.indexOf(weights, row.value);
            if (position >= 0) {
                if (position < weights.length - 1) {
                    if (null == row.leftChar || null == row.rightChar) {
                        continue;
                    }
                } else if (0 == count % 2) {
                    // with an odd count the last row may hold a single character
                    if (null == row.leftChar || null == row.rightChar) {
                        continue;
                    }
                }

                result.add(row);
            }
        }

        return result;
    }

    /**
     * Sums the weighted widths of every present character, choosing a weight table row from the
     * row value and side. It accepts only when the number of characters equals rowCount and the
     * sum modulo 211 equals the stored checksum. The first row's left character, which holds the
     * checksum, is summed and counted too, so a count of 12 needs six full rows.
     */
    protected boolean checkChecksum(DatabarExpandedProcessor.ExpandedSequence sequence) {
        int sum = 0;
        int count = 0;

        for(int index = 0; index < sequence.rows.size(); ++index) {
            DatabarProcessorBase.DatabarCandidate row = (DatabarProcessorBase.DatabarCandidate)sequence.rows.get(index);
            if (null != row.leftChar) {
                int leftIndex = this.getScanConfig().toParityIndex(row.value, true);
                sum += BitUtils.weightedSum(row.leftWidths, this.getScanConfig().weightTable, leftIndex);
                ++count;
            }

            if (null != row.rightChar) {
                int rightIndex = this.getScanConfig().toParityIndex(row.value, false);
                sum += BitUtils.weightedSum(row.rightWidths, this.getScanConfig().weightTable, rightIndex);
                ++count;
            }
        }

        if (count != sequence.rowCount) {
            return false;
        } else {
            int checksum = sum % 211;
            return sequence.checksum == checksum;
        }
    }

    /**
     * Same-group test: sizes may differ by at most 30% of the larger. The second center must lie
     * within 10 average sizes of the first row's axis line and within 55 of its center, and the
     * directions may differ by at most 45 degrees. For example, sizes 10 and 8 give a ratio of 2 /
     * 10 = 0.2, which passes.
     */
    protected boolean isRowCompatible(DatabarProcessorBase.DatabarCandidate first, DatabarProcessorBase.DatabarCandidate second) {
        float ratio = MathHelper.abs(first.size - second.size) / MathHelper.max(first.size, second.size);
        if (0.3 < (double)ratio) {
            return false;
        } else {
            float averageSize = (first.size + second.size) / 2.0F;
            if ((double)(10.0F * averageSize) < Geometry.distance(second.center, first.axisLine)) {
                return false;
            } else if (55.0F * averageSize < (float)Geometry.pointDistance(first.center, second.center)) {
                return false;
            } else {
                double angle = Geometry.angleBetween(new Point2(0, 0), first.direction, second.direction);
                return !(0.7853981633974483 < angle);
            }
        }
    }

    /**
     * Compares the candidate against every row of the group, not just the last, and stops at the
     * first match.
     */
    protected boolean matchesAnyRow(DatabarExpandedProcessor.RowGroup group, DatabarProcessorBase.DatabarCandidate candidate) {
        for(int index = 0; index < group.rows.size(); ++index) {
            DatabarProcessorBase.DatabarCandidate row = (DatabarProcessorBase.DatabarCandidate)group.rows.get(index);
            if (this.isCompatibleNeighbor(row, candidate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * New-group test, looser on size at up to 50%. The second center must be within 30 average
     * sizes of the first row's base line and of the nearer of its two region edges. It must also
     * lie farther from the first row's axis line than from the nearer of its own region edges, so
     * a row sitting on the same axis is rejected.
     */
    protected boolean isCompatibleNeighbor(DatabarProcessorBase.DatabarCandidate first, DatabarProcessorBase.DatabarCandidate second) {
        float ratio = MathHelper.abs(first.size - second.size) / MathHelper.max(first.size, second.size);
        if (0.5 < (double)ratio) {
            return false;
        } else {
            float averageSize = (first.size + second.size) / 2.0F;
            if ((double)(30.0F * averageSize) < Geometry.distance(second.center, first.baseLine)) {
                return false;
            } else {
                Line edge = new Line(first.region.corner1, first.region.corner2);
                double distance = Geometry.distance(second.center, edge);
                edge = new Line(first.region.corner4, first.region.corner3);
                if ((double)(30.0F * averageSize) < MathHelper.min(distance, Geometry.distance(second.center, edge))) {
                    return false;
                } else {
                    distance = Geometry.distance(second.center, first.axisLine);
                    edge = new Line(second.region.corner1, second.region.corner2);
                    double ownDistance = Geometry.distance(second.center, edge);
                    edge = new Line(second.region.corner4, second.region.corner3);
                    if (distance <= MathHelper.min(ownDistance, Geometry.distance(second.center, edge))) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Appends each character value as a 12-digit binary string, skipping the first row's left
     * character, which is the checksum character. For example, value 5 becomes 000000000101. Any
     * character that decodes to -1 makes the whole result null.
     */
    protected String buildCodeString(DatabarExpandedProcessor.ExpandedSequence sequence) {
        com.belvovio.parser.internal.vendor.barcode.engine.internal.ms.System.Text.TextBuilder builder = new com.belvovio.parser.internal.vendor.barcode.engine.internal.ms.System.Text.TextBuilder();

        for(int index = 0; index < sequence.rows.size(); ++index) {
            DatabarProcessorBase.DatabarCandidate row = (DatabarProcessorBase.DatabarCandidate)sequence.rows.get(index);
            if (index != 0 && null != row.leftChar) {
                int leftValue = this.decodeValue(row.leftWidths);
                if (-1 == leftValue) {
                    return null;
                }

                builder.append(StringUtil.padLeft(Conversions.toBaseString(leftValue, 2), 12, '0'));
            }

            if (null != row.rightChar) {
                int rightValue = this.decodeValue(row.rightWidths);
                if (-1 == rightValue) {
                    return null;
                }

                builder.append(StringUtil.padLeft(Conversions.toBaseString(rightValue, 2), 12, '0'));
            }
        }

        return builder.toString();
    }

    /**
     * With one group, the quad spans from the first row's start edge to the last row's end edge.
     * With several groups, the first group's top corners are projected onto the line through the
     * last group's edges, and Geometry.intersect between that projected segment and the first
     * quad's top segment gives the top and bottom corner pairs. No groups at all throws.
     */
    protected ChainRegion getQuadrilateral(DatabarExpandedProcessor.ExpandedSequence sequence) {
        ChainRegion quad = null;
        if (sequence.groups.size() <= 0) {
            throw new InvalidInputException("GetQuadProjectedFromDbExpCode: Rows must be one or more");
        } else {
            if (1 == sequence.groups.size()) {
                DatabarExpandedProcessor.RowGroup group = (DatabarExpandedProcessor.RowGroup)sequence.groups.get(0);
                quad = GeometryUtil.quadFromEdges(group.rows.get(0).startEdge, group.rows.get(group.rows.size() - 1).endEdge);
            } else {
                DatabarExpandedProcessor.RowGroup firstGroup = (DatabarExpandedProcessor.RowGroup)sequence.groups.get(0);
                DatabarExpandedProcessor.RowGroup lastGroup = (DatabarExpandedProcessor.RowGroup)sequence.groups.get(sequence.groups.size() - 1);
                ChainRegion firstQuad = GeometryUtil.quadFromEdges(firstGroup.rows.get(0).startEdge, firstGroup.rows.get(firstGroup.rows.size() - 1).endEdge);
                PointPair lastStart = lastGroup.rows.get(0).startEdge;
                PointPair lastEnd = lastGroup.rows.get(lastGroup.rows.size() - 1).endEdge;
                Point2 projectedSecond = this.projectPoint(firstQuad.corner2.copy(), lastStart, lastEnd).copy();
                Point2 projectedFirst = this.projectPoint(firstQuad.corner1.copy(), lastStart, lastEnd).copy();
                PointPair top = Geometry.intersect(firstQuad.corner1.copy(), firstQuad.corner2.copy(), new Point2[]{projectedFirst, projectedSecond});
                PointPair bottom = Geometry.intersect(projectedFirst.copy(), projectedSecond.copy(), new Point2[]{firstQuad.corner1, firstQuad.corner2});
                quad = new ChainRegion(top.start, top.end, bottom.end, bottom.start);
            }

            return quad;
        }
    }

    /**
     * Each character of the binary string becomes its char code, so '0' gives 48 and '1' gives 49.
     */
    protected Integer[] toCharCodes(String text) {
        Integer[] codes = new Integer[text.length()];

        for(int index = 0; index < codes.length; ++index) {
            codes[index] = Integer.valueOf(text.charAt(index));
        }

        return codes;
    }

    protected DecodeContext buildBarcodeResult(DatabarExpandedProcessor.ExpandedSequence sequence, boolean multiPass) {
        String code = this.buildCodeString(sequence);
        if (StringUtil.isNullOrEmpty(code)) {
            return null;
        } else {
            // The pair's first element is stored as the translated flag and its second element as
            // the text.
            Pair translation = CodeTranslator.translate(code, Boolean.valueOf(multiPass));
            String text = (String)translation.second;
            ChainRegion region = this.getQuadrilateral(sequence);
            // Seeding the maximum with row 0 is safe because every complete sequence holds at
            // least the start row.
            float maxProbability = ((DatabarProcessorBase.DatabarCandidate)sequence.rows.get(0)).probability;
            float probabilitySum = 0.0F;
            float sizeSum = 0.0F;

            for(int index = 0; index < sequence.rows.size(); ++index) {
                maxProbability = MathHelper.max(((DatabarProcessorBase.DatabarCandidate)sequence.rows.get(index)).probability, maxProbability);
                probabilitySum += ((DatabarProcessorBase.DatabarCandidate)sequence.rows.get(index)).probability;
                sizeSum += ((DatabarProcessorBase.DatabarCandidate)sequence.rows.get(index)).size;
            }

            float averageProbability = probabilitySum / (float)sequence.rows.size();
            float averageSize = sizeSum / (float)sequence.rows.size();
            DecodeContext result = new DecodeContext();
            result.format = BarcodeFormat.DATABAR_EXPANDED;
            if (1 < sequence.groups.size()) {
                result.format = BarcodeFormat.DATABAR_EXPANDED_STACKED;
            }

            // The codes are the character codes of the binary string, not the decoded character
            // values.
            result.codes = this.toCharCodes(code);
            result.supplement = "";
            result.codeText = text;
            result.quality = 3;
            result.region = region;
            result.angle = BarcodeUtils.measureAngle(region);
            result.averageProbability = averageProbability;
            result.maxProbability = maxProbability;
            result.averageSize = averageSize;
            result.translated = (Boolean)translation.first;
            return result;
        }
    }

    /**
     * Builds new candidate objects, so changing their value and widths leaves the originals in
     * rows untouched. With oddOnly set, even-valued rows are skipped.
     */
    protected List<DatabarProcessorBase.DatabarCandidate> addFlippedRows(List<DatabarProcessorBase.DatabarCandidate> rows, boolean oddOnly, com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken token) {
        ArrayList result = new ArrayList();

        for(int index = 0; index < rows.size(); ++index) {
            token.checkCancelled(true);
            if (oddOnly && !this.isOddRow((DatabarProcessorBase.DatabarCandidate)rows.get(index))) {
                continue;
            }

            DatabarProcessorBase.DatabarCandidate copy = new DatabarProcessorBase.DatabarCandidate((DatabarProcessorBase.DatabarCandidate)rows.get(index));
            this.flipParity(copy);
            result.add(copy);
        }

        return result;
    }

    protected boolean isOddRow(DatabarProcessorBase.DatabarCandidate row) {
        return 0 != row.value % 2;
    }

    /**
     * Pairs values 2k-1 and 2k: 3 becomes 4 and 4 becomes 3. The left and right widths swap as
     * well.
     */
    protected void flipParity(DatabarProcessorBase.DatabarCandidate row) {
        if (0 == row.value % 2) {
            --row.value;
        } else {
            ++row.value;
        }

        Byte[] leftWidths = row.leftWidths;
        row.leftWidths = row.rightWidths;
        row.rightWidths = leftWidths;
    }

    /**
     * Sorts ascending by probability and then reverses, so the list runs from most to least
     * probable.
     */
    protected List<DatabarProcessorBase.DatabarCandidate> selectRowsByValue(int value, List<DatabarProcessorBase.DatabarCandidate> rows) {
        ArrayList result = new ArrayList();

        for(int index = 0; index < rows.size(); ++index) {
            if (((DatabarProcessorBase.DatabarCandidate)rows.get(index)).value == value) {
                result.add(rows.get(index));
            }
        }

        Collections.sort(result, new DatabarExpandedProcessor.ProbabilityComparator());
        Collections.reverse(result);
        return result;
    }

    // odd and even element widths are decoded separately and combined into the character value
    @Override
    protected int decodeValue(Byte[] widths) {
        // Even indexes hold one width set and odd indexes the other; 255 & reads each byte as 0 to
        // 255. With widths [1,2,3,1,1,2,2,1], the first sum is 1+3+1+2 = 7 and the second is
        // 2+1+2+1 = 6. The group table is then searched with total 13 and those two sums, and no
        // match returns -1.
        int oddSum = 0;
        int[] oddWidths = new int[widths.length / 2];

        for(int index = 0; index < widths.length; index += 2) {
            oddSum += 255 & widths[index];
            oddWidths[index / 2] = 255 & widths[index];
        }

        int evenSum = 0;
        int[] evenWidths = new int[widths.length / 2];

        for(int index = 1; index < widths.length; index += 2) {
            evenSum += 255 & widths[index];
            evenWidths[index / 2] = 255 & widths[index];
        }

        BitmapRowBase.Element2 group = this.getScanConfig().groupTable.findGroup(oddSum + evenSum, oddSum, evenSum);
        if (group == null) {
            return -1;
        } else {
            // Each width set becomes a value under its group's maximum, and the group combines the
            // two values into the character value.
            int oddValue = BitUtils.widthValue(oddWidths, group.oddMax, false);
            int evenValue = BitUtils.widthValue(evenWidths, group.evenMax, true);
            return group.compute(oddValue, evenValue);
        }
    }

    @Override
    protected List<DatabarRow> scanSegments(List<com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ScanRow.Run> runs) {
        ArrayList result = new ArrayList();
        List segments = this.findRowSegments(runs);

        for(int index = 0; index < segments.size(); ++index) {
            DatabarRow segment = (DatabarRow)segments.get(index);
            if (segment.row == this.targetRow) {
                DatabarRow dataSegment = null;
                switch(this.scanAction) {
                    case 1:
                        dataSegment = this.scanLeftSegment(this.getScanConfig().barcodeType, runs, segment, 8, 17, false, 5, 15, 0.3F);
                        break;
                    case 2:
                        dataSegment = this.scanRightSegment(this.getScanConfig().barcodeType, runs, segment, 8, 17, true, 5, 15, 0.3F);
                        break;
                    default:
                        throw new InvalidInputException("Unknown ScanAction in DatabarExpandedProcessor.ScanDataSegments");
                }

                if (null != dataSegment) {
                    result.add(dataSegment);
                }
            }
        }

        return result;
    }

    @Override
    protected List<DatabarRow> findRowSegments(List<com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ScanRow.Run> runs) {
        // Matches from the outer table come before those from the inner table in the returned
        // list.
        List outer = RssPatternDecoder.decodeAllByTemplate(runs, this.getScanConfig().outerTable.patterns, 2, this.getScanConfig().getMinRatio(), this.getScanConfig().getMaxRatio(), 0.0F);
        List inner = RssPatternDecoder.decodeAllByTemplate(runs, this.getScanConfig().innerTable.patterns, 1, this.getScanConfig().getMinRatio(), this.getScanConfig().getMaxRatio(), 0.0F);
        ArrayList result = new ArrayList(outer.size() + inner.size());
        result.addAll(outer);
        result.addAll(inner);
        return result;
    }

    /**
     * Builds the same list as findRowSegments, from the same two tables in the same order.
     */
    protected List<DatabarRow> findDatabarSegments(List<com.belvovio.parser.internal.vendor.barcode.engine.internal.geometry.ScanRow.Run> runs) {
        List outer = RssPatternDecoder.decodeAllByTemplate(runs, this.getScanConfig().outerTable.patterns, 2, this.getScanConfig().getMinRatio(), this.getScanConfig().getMaxRatio(), 0.0F);
        List inner = RssPatternDecoder.decodeAllByTemplate(runs, this.getScanConfig().innerTable.patterns, 1, this.getScanConfig().getMinRatio(), this.getScanConfig().getMaxRatio(), 0.0F);
        ArrayList result = new ArrayList(outer.size() + inner.size());
        result.addAll(outer);
        result.addAll(inner);
        return result;
    }

    @Override
    protected BarcodeType getType() {
        return this.getScanConfig().barcodeType;
    }

    @Override
    public boolean supports(com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext context) {
        // Accepted when either the plain or the stacked expanded format is requested.
        return context.containsAny(BarcodeFormat.DATABAR_EXPANDED, BarcodeFormat.DATABAR_EXPANDED_STACKED);
    }

    @Override
    protected List<BarcodeReaderBase> createDecoders(com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext context) {
        // No sub-decoders are used; characters are decoded by decodeValue here.
        return new ArrayList();
    }

    @Override
    public CandidateCopier copy() {
        return new DatabarExpandedProcessor(this);
    }

    public DatabarExpandedProcessor(ScanOptions options, DatabarOptions databarOptions) {
        super(options, databarOptions);
    }

    public DatabarExpandedProcessor(DatabarExpandedProcessor other) {
        super(other);
    }

    /**
     * Consecutive sequence rows that each passed isRowCompatible with their predecessor; a new
     * group begins at a row accepted by isCompatibleNeighbor.
     */
    protected static class RowGroup {
        public List<DatabarProcessorBase.DatabarCandidate> rows = new ArrayList();
    }

    /**
     * rows holds every sequence row in order, and groups partitions the same rows. The three
     * mutators change both lists together so they stay in step. rowCount is the expected character
     * count, and isFull turns true at minRows rows.
     */
    protected static class ExpandedSequence {
        public List<DatabarProcessorBase.DatabarCandidate> rows = new ArrayList();
        public List<DatabarExpandedProcessor.RowGroup> groups = new ArrayList();
        public int checksum;
        public int rowCount;
        public int minRows;
        public Integer[] weights;

        public void appendToLastGroup(DatabarProcessorBase.DatabarCandidate row) {
            this.rows.add(row);
            ((DatabarExpandedProcessor.RowGroup)this.groups.get(this.groups.size() - 1)).rows.add(row);
        }

        public void startNewGroup(DatabarProcessorBase.DatabarCandidate row) {
            this.groups.add(new DatabarExpandedProcessor.RowGroup());
            this.appendToLastGroup(row);
        }

        /**
         * Drops a group once it is empty, so the next append lands in the correct last group.
         */
        public void removeLastRow() {
            this.rows.remove(this.rows.size() - 1);
            DatabarExpandedProcessor.RowGroup group = (DatabarExpandedProcessor.RowGroup)this.groups.get(this.groups.size() - 1);
            group.rows.remove(group.rows.size() - 1);
            if (group.rows.size() <= 0) {
                this.groups.remove(this.groups.size() - 1);
            }

        }

        public boolean isFull() {
            return this.minRows <= this.rows.size();
        }
    }

    /**
     * Orders by probability ascending; compare casts, so the sorted list must hold only
     * DatabarCandidate objects.
     */
    protected static class ProbabilityComparator implements Comparator {
        public int compareProbability(DatabarProcessorBase.DatabarCandidate first, DatabarProcessorBase.DatabarCandidate second) {
            return Comparisons.compare(first.probability, second.probability);
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareProbability((DatabarProcessorBase.DatabarCandidate)first, (DatabarProcessorBase.DatabarCandidate)second);
        }
    }
}
