package com.belvovio.parser;

import com.aspose.words.Cell;
import com.aspose.words.DocumentVisitor;
import com.aspose.words.Paragraph;
import com.aspose.words.Row;
import com.aspose.words.Run;
import com.aspose.words.Section;
import com.belvovio.parser.internal.core.runtime.ms.System.Platform;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.TextBuilder;

/**
 * Collects text from nodes
 */
class TextCollectingVisitor extends DocumentVisitor {

    private TextBuilder buffer;

    protected TextCollectingVisitor() {
        this.buffer = new TextBuilder();
    }

    @Override
    public int visitCellEnd(Cell cell) {
        this.buffer.append("\u0007");
        try {
            return super.visitCellEnd(cell);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int visitRowEnd(Row row) {
        try {
            this.buffer.append("\u0007");
            return super.visitRowEnd(row);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int visitParagraphEnd(Paragraph paragraph) {
        try {
            if (!paragraph.isEndOfCell() && !paragraph.isEndOfSection() && paragraph.getCount() > 0) {
                this.buffer.appendLine();
            }
            if (paragraph.getCount() > 0 && paragraph.getParentNode() != null
                    && paragraph.getParentNode().getNodeType() == 4) {
                this.buffer.appendLine();
            }
            return super.visitParagraphEnd(paragraph);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int visitRun(Run run) {
        try {
            String text = Strings.replace(Strings.replace(Strings.replace(run.getText(), "\f", ""), "\u000b", Platform.getNewLine()), "\u000e", Platform.getNewLine());
            this.buffer.append(text);
            return super.visitRun(run);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int visitSectionStart(Section section) {
        try {
            if (section.getPreviousSibling() != null) {
                this.buffer.appendLine();
            }
            return super.visitSectionStart(section);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final String getText() {
        return this.buffer.toString();
    }

    protected final void reset() {
        this.buffer = new TextBuilder();
    }
}
