package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.t.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Базовый класс для ресурсов шрифтов PDF файла.
 */
public abstract class PdfResource2 extends PdfObject
{
    /**
     * Описание шрифта.
     */
    protected FontFace fontFace;

    /**
     * Имя шрифта.
     */
    protected String fontName;

    /**
     * Флаги стилей: бит 1 — полужирный, бит 2 — курсив.
     */
    private final int styleFlags;

    /**
     * Тип шрифта: 0 и 1 — CFF, 2 — TrueType, 3 — Type3.
     */
    private final int fontType;

    /**
     * Признак того, что имя шрифта строится без префикса ресурса.
     */
    protected boolean noPrefix;

    /**
     * Инициализирует новый экземпляр класса {@link PdfResource2}.
     * @param context Контекст для создания объекта.
     * @param styleFlags Флаги стилей.
     * @param fontFace Описание шрифта.
     * @param fontType Тип шрифта.
     */
    protected PdfResource2(PdfContext context, int styleFlags, FontFace fontFace, int fontType)
    {
        // buildName runs inside the constructor, before subclass fields are set and while noPrefix
        // is still false. It reads resourceName, so that must be available once super(context)
        // returns.
        super(context);
        this.styleFlags = styleFlags;
        this.fontFace = fontFace;
        this.fontType = fontType;
        // fontName is computed once here. Calling setNoPrefix later does not rebuild it.
        this.fontName = buildName();
    }

    /**
     * Записывает в поток данные шрифта.
     * @param stream Поток для записи данных.
     */
    public void writeFontData(Stream stream)
    {
    }

    /**
     * Создает экземпляр ресурса нужного типа.
     * @param context Контекст для создания объекта.
     * @param styleFlags Флаги стилей.
     * @param fontFace Описание шрифта.
     * @param fontType Тип шрифта.
     * @param cidOffset Параметр, передаваемый ресурсу контурного шрифта.
     * @return Экземпляр соответствующего вида {@link PdfResource2}.
     */
    public static PdfResource2 create(PdfContext context, int styleFlags, FontFace fontFace, int fontType, int cidOffset)
    {
        // Only outline fonts (types 0 to 2) receive cidOffset. Any type other than 0 to 3 throws.
        switch (fontType)
        {
            case 0:
            case 1:
            case 2:
                return new OutlineFontResource(context, styleFlags, fontFace, fontType, cidOffset);

            case 3:
                return new Type3FontResource(context, styleFlags, fontFace, fontType);

            default:
                throw new InvalidOperationException2("Unexpected font type.");
        }
    }

    /**
     * Приводит значение к абстрактным единицам, которые используются и
     * применяются в абстрактном пространстве PDF файла.
     * @param value Размерное значение в размерах шрифта.
     * @return Размерное значение в абстрактных единицах.
     */
    protected int scale(int value)
    {
        // Integer division truncates toward zero. For example, 1536 with 2048 units per em gives
        // 750. A zero unitsPerEm throws ArithmeticException, and values above about 2.1 million
        // overflow when multiplied by 1000.
        return value * 1000 / fontFace.getUnitsPerEm();
    }

    /**
     * Возвращает признак того, что шрифт полужирный.
     * @return Флаг {@code true}, если шрифт полужирный.
     */
    public boolean isBold()
    {
        // Bit 0 of the font index maps to the ForceBold flag in getFlags. This method is true only
        // when bold is requested and that bit is clear.
        return (styleFlags & 1) != 0 && (fontFace.getFontIndex() & 1) == 0;
    }

    /**
     * Возвращает признак того, что шрифт курсив.
     * @return Флаг {@code true}, если шрифт курсив.
     */
    public boolean isItalic()
    {
        // Bit 1 of the font index maps to the Italic flag in getFlags. This method is true only
        // when italic is requested and that bit is clear.
        return (styleFlags & 2) != 0 && (fontFace.getFontIndex() & 2) == 0;
    }

    /**
     * Возвращает имя шрифта.
     * @return Имя шрифта.
     */
    public String getFontName()
    {
        return fontName;
    }

    /**
     * Возвращает нижнюю границу символов от линии.
     * @return Нижняя граница символов (в абстрактных единицах).
     */
    public int getDescent()
    {
        return -scale(fontFace.getDescender());
    }

    /**
     * Возвращает верхнюю границу символов от линии.
     * @return Верхняя граница символов (в абстрактных единицах).
     */
    public int getAscent()
    {
        return scale(fontFace.getAscender());
    }

    /**
     * Возвращает высоту прописных букв над линией.
     * @return Высота прописных букв.
     */
    public int getCapHeight()
    {
        return scale(fontFace.getUnderlineThickness());
    }

    /**
     * Возвращает флаги шрифта.
     * @return Флаги шрифта.
     */
    public int getFlags()
    {
        // 0x20 is the PDF Nonsymbolic flag, 64 is Italic and 262144 is ForceBold. For example, a
        // font index of 3 gives 32 | 64 | 262144 = 262240.
        return 0x20 |
                ((fontFace.getFontIndex() & 2) != 0 ? 64 : 0) |
                ((fontFace.getFontIndex() & 1) != 0 ? 262144 : 0);
    }

    /**
     * Возвращает ограничивающий прямоугольник. Его значения
     * задается в абстрактных единицах.
     * @return Ограничивающий прямоугольник.
     */
    public Rectangle3 getBoundingBox()
    {
        return new Rectangle3(scale(fontFace.getWeight()), scale(fontFace.getStretch()), scale(fontFace.getItalicAngle() - fontFace.getWeight()), scale(fontFace.getUnderlinePosition() - fontFace.getStretch()));
    }

    /**
     * Возвращает угол наклона курсивного шрифта.
     * @return Угол наклона шрифта.
     */
    public float getItalicAngle()
    {
        return fontFace.getScale();
    }

    /**
     * Возвращает тип ресурса.
     * @return Тип ресурса.
     */
    @Override
    int getResourceType()
    {
        // Every font resource reports resource type 1.
        return 1;
    }

    /**
     * Возвращает тип шрифта.
     * @return Тип шрифта.
     */
    int getFontType()
    {
        return fontType;
    }

    /**
     * Возвращает признак того, что имя шрифта строится без префикса ресурса.
     * @return {@code true}, если имя строится без префикса.
     */
    boolean isNoPrefix()
    {
        return noPrefix;
    }

    /**
     * Задает признак того, что имя шрифта строится без префикса ресурса.
     * @param value Признак того, что префикс не используется.
     */
    void setNoPrefix(boolean value)
    {
        noPrefix = value;
    }

    /**
     * Вызывается для построения отображаемого имени шрифта и
     * возвращает "базовое" имя, которое впоследствии будет использоваться.
     * @return Базовое имя шрифта.
     */
    protected String buildBaseName()
    {
        String baseName = fontFace.getPostScriptName();

        // Without a PostScript name, the full name is used with each space escaped as #20, the PDF
        // name escape for a space.
        if (baseName == null)
            baseName = StringHelper.replaceString(fontFace.getFullName(), " ", "#20");

        return baseName;
    }

    /**
     * Вызывается для построения отображаемого имени шрифта и
     * возвращает полное имя, которое впоследствии будет использоваться
     * в PDF файле.
     * @return Полное имя шрифта.
     */
    protected String buildName()
    {
        TextBuffer nameBuilder = new TextBuffer();

        if (!noPrefix)
        {
            nameBuilder.appendString(resourceName);
            nameBuilder.appendString("+");
        }

        nameBuilder.appendString(buildBaseName());

        // For example, prefix AB and base Arial with both styles give AB+Arial,BoldItalic.
        if (isBold() && isItalic())
            nameBuilder.appendString(",BoldItalic");
        else if (isBold())
            nameBuilder.appendString(",Bold");
        else if (isItalic())
            nameBuilder.appendString(",Italic");

        // This strips any remaining spaces, including any in resourceName. The #20 escapes from
        // buildBaseName survive because they contain no space.
        return nameBuilder.replace(" ", StringHelper.empty).toString();
    }
}
