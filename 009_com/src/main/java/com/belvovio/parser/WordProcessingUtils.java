package com.belvovio.parser;

import com.aspose.words.Cell;
import com.aspose.words.Document;
import com.aspose.words.FileCorruptedException;
import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.aspose.words.ImageData;
import com.aspose.words.IncorrectPasswordException;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LoadOptions;
import com.aspose.words.Node;
import com.aspose.words.Paragraph;
import com.aspose.words.PlainTextDocument;
import com.aspose.words.Row;
import com.aspose.words.UnsupportedFileFormatException;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.port.ms.System.Drawing.RectangleF;
import com.belvovio.parser.internal.core.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.port.ms.System.MathHelper;
import com.belvovio.parser.internal.core.port.ms.System.Nullable;
import com.belvovio.parser.internal.core.port.ms.System.Platform;
import com.belvovio.parser.internal.core.port.ms.System.Strings;
import com.belvovio.parser.internal.core.port.ms.lang.Operators;
import com.belvovio.parser.options.FileType;

import java.awt.geom.Rectangle2D;

class WordProcessingUtils
{
    public static com.aspose.words.LoadOptions toAsposeLoadOptions(com.belvovio.parser.options.LoadOptions options)
    {
        com.aspose.words.LoadOptions asposeLoadOptions = new com.aspose.words.LoadOptions();
        if (!Strings.isNullOrEmpty(options.getPassword()))
            asposeLoadOptions.setPassword(options.getPassword());

        if (options.getCharset() != null)
            asposeLoadOptions.setEncoding(options.getCharset());

        return asposeLoadOptions;
    }

    public static FileType toFileType(ImageData imageData)
    {
        try
        {
            switch (imageData.getImageType())
            {
                case 5: return FileType.JPEG;
                case 6: return FileType.PNG;
                case 7: return FileType.BMP;
                case 2: return FileType.EMF;
                case 3: return FileType.WMF;
                case 4: return FileType.PICT;
                default: return FileType.Unknown;
            }
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static int getHeadingLevel(Paragraph paragraph)
    {
        // 3 is the node type of a body
        if (paragraph.getParentNode().getNodeType() != 3)
            return -1;
        if (!paragraph.getParagraphFormat().isHeading())
            return -1;

        int value = paragraph.getParagraphFormat().getStyleIdentifier() - 1;
        return value >= 9 ? -1 : value;
    }

    public static String readText(BinaryStream stream)
    {
        return readText(stream, null);
    }

    public static String readText(BinaryStream stream, com.belvovio.parser.options.LoadOptions options)
    {
        try
        {
            boolean useDefaultOptions = options == null;

            stream.setPosition(0);

            com.aspose.words.LoadOptions asposeLoadOptions = useDefaultOptions
                ? new com.aspose.words.LoadOptions()
                : toAsposeLoadOptions(options);

            PlainTextDocument document = new PlainTextDocument(StreamConverter.toInputStream(stream), asposeLoadOptions);
            return Strings.replace(document.getText(), "\u000b", Platform.getNewLine());
        }
        catch (IncorrectPasswordException e) { throw new InvalidPasswordException(); }
        catch (UnsupportedFileFormatException e) { throw new UnsupportedDocumentFormatException(); }
        catch (FileCorruptedException e) { throw new BelvoVioParserException(e.getMessage()); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static LayoutCollector createLayoutCollector(Document document)
    {
        return new LayoutCollector(document);
    }

    public static com.aspose.words.LayoutEnumerator createLayoutEnumerator(Document document)
    {
        try {
            return new com.aspose.words.LayoutEnumerator(document);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Document openDocument(BinaryStream stream, com.belvovio.parser.options.LoadOptions options)
    {
        try
        {
            boolean useDefaultOptions = options == null;

            stream.setPosition(0);

            com.aspose.words.LoadOptions asposeLoadOptions = useDefaultOptions
                    ? new com.aspose.words.LoadOptions()
                    : toAsposeLoadOptions(options);

            Document document = new Document(StreamConverter.toInputStream(stream), asposeLoadOptions);
            return document;
        }
        catch (IncorrectPasswordException e) { throw new InvalidPasswordException(); }
        catch (UnsupportedFileFormatException e) { throw new UnsupportedDocumentFormatException(); }
        catch (FileCorruptedException e) { throw new CorruptedDocumentException(); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static FileFormatInfo detectFormat(BinaryStream stream, com.belvovio.parser.options.LoadOptions options)
    {
        try
        {
            boolean useDefaultOptions = options == null || Strings.isNullOrEmpty(options.getPassword());

            stream.setPosition(0);

            FileFormatInfo formatInfo = FileFormatUtil.detectFileFormat(StreamConverter.toInputStream(stream));
            if (formatInfo.isEncrypted() && !isEncryptedFormat(formatInfo.getLoadFormat()) && useDefaultOptions)
                throw new InvalidPasswordException();

            return formatInfo;
        }
        catch (InvalidPasswordException e) { throw e; }
        catch (FileCorruptedException e) { throw new CorruptedDocumentException(); }
        catch (UnsupportedFileFormatException e) { throw new UnsupportedDocumentFormatException(); }
        catch (IncorrectPasswordException e) { throw new InvalidPasswordException(); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static boolean isEncryptedFormat(int loadFormat)
    {
        return loadFormat == 10
            || loadFormat == 11;
    }

    public static Rectangle toRectangle(RectangleF bounds)
    {
        return new Rectangle(
                new Point(bounds.getLeft(), bounds.getTop()),
                new Size(bounds.getWidth(), bounds.getHeight()));
    }

    public static Rectangle toRectangle(com.aspose.words.LayoutEnumerator enumerator)
    {
        try
        {
            RectangleF bounds = RectangleF.fromRectangle2D(enumerator.getRectangle());
            return new Rectangle(
                    new Point(bounds.getLeft(), bounds.getTop()),
                    new Size(bounds.getWidth(), bounds.getHeight()));
        }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static int toRoundedInt(double value)
    {
        return Operators.castToInt32(MathHelper.round(value), 14);
    }

    public static Object getEntity(LayoutCollector collector, Node node)
    {
        try
        {
            return collector.getEntity(node);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static int getStartPageIndex(LayoutCollector collector, Node node)
    {
        try
        {
            return collector != null ? collector.getStartPageIndex(node) - 1 : 0;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static int getEndPageIndex(LayoutCollector collector, Node node)
    {
        try
        {
            return collector != null ? collector.getEndPageIndex(node) - 1 : 0;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static PositionList buildPositions(LayoutCollector collector, GenericList<Row> rows, int[] maxRight)
    {
        try
        {
            PositionList positions = new PositionList();
            LayoutEnumerator layoutEnumerator = new LayoutEnumerator(collector.getDocument());

            maxRight[0] = 0;
            for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++)
            {
                Row row = rows.get_Item(rowIndex);

                Nullable<Integer> left = new Nullable<Integer>();
                for (int cellIndex = 0; cellIndex < row.getCells().getCount(); cellIndex++)
                {
                    Cell cell = row.getCells().get(cellIndex);
                    if (cell == null)
                        continue;

                    if (!left.hasValue())
                    {
                        layoutEnumerator.setCurrent(collector.getEntity(cell.getFirstParagraph()));
                        layoutEnumerator.moveParent();

                        Rectangle rectangle = toRectangle(layoutEnumerator.getBounds());
                        left = new Nullable<Integer>(toRoundedInt(rectangle.getLeft()));
                    }

                    positions.add(left.getValue());

                    (left.hasValue()
                            ? new Nullable<Integer>(left.getDefault(int.class) + toRoundedInt(cell.getCellFormat().getWidth()))
                            : new Nullable<Integer>()).copyTo(left);
                }

                if (left.hasValue())
                {
                    positions.add(left.getValue());
                    maxRight[0] = MathHelper.max(left.getValue(), maxRight[0]);
                }
            }

            return positions;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static final class LayoutEnumerator
    {
        private final com.aspose.words.LayoutEnumerator enumerator;

        public LayoutEnumerator(Document document)
        {
            try
            {
                enumerator = new com.aspose.words.LayoutEnumerator(document);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }

        public final Rectangle2D.Float getRectangle()
        {
            return RectangleF.toRectangle2D(getBounds());
        }

        final RectangleF getBounds()
        {
            try
            {
                return RectangleF.fromRectangle2D(this.enumerator.getRectangle());
            } 
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }

        public final void setCurrent(Object pageElement)
        {
            try
            {
                this.enumerator.setCurrent(pageElement);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }

        public final void moveParent()
        {
            this.enumerator.moveParent();
        }
    }
}
