/*
 * Models a PDF explicit destination array: element 0 names a page, element 1 names a fit type, and
 * numeric arguments follow. fromArray parses the type name and picks one of eight subclasses.
 * fromPage and fromPageNumber first build such an array, either from a page's dictionary reference
 * or from a page number, and then send it through fromArray. The array constructor derives
 * pageNumber and, for a valid page dictionary, a PdfPage from element 0.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.document.PageNode;

public abstract class ExplicitDestination implements ContentMarker
{
    /**
     * Null when the destination was built from a page number, or when element 0 did not resolve to
     * a valid page.
     */
    private PdfPage pageRef;
    private int pageNumber;
    private PdfArray destinationArray;
    CultureInfo factory = CultureInfo.getInstance();

    PdfArray getDestinationArray()
    {
        return destinationArray;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    /**
     * An array with fewer than two elements has no type entry and becomes a PageLabel. Otherwise
     * the name at index 1 is parsed, and its number picks the subclass from 0 for XYZ to 7 for
     * FitBV. Any other number raises IllegalStateException.
     */
    public static ExplicitDestination fromArray(PdfArray array)
    {
        ExplicitDestination _r;

        if (array.getCount() < 2)
        {
            _r = new PageLabel(array);
            return _r;
        }

        String type = array.get(1).toString();

        if (type == null)
        {
            throw new PathException("An attempt to create excplicit destination from invalid array.");
        }

        int _e = DestinationTypeConverter.parse(type);
        ExplicitDestination result;

        switch (_e)
        {
            case 0:
                result = new XyzDestination(array);
                break;
            case 1:
                result = new FitDestination(array);
                break;
            case 2:
                result = new FitHorizontalDestination(array);
                break;
            case 3:
                result = new FitVerticalDestination(array);
                break;
            case 4:
                result = new FitRectangleDestination(array);
                break;
            case 5:
                result = new FitBoundsDestination(array);
                break;
            case 6:
                result = new FitBoundsHorizontalDestination(array);
                break;
            case 7:
                result = new FitBoundsVerticalDestination(array);
                break;
            default:
                throw new IllegalStateException("Unknown explicit destination type");
        }

        _r = result;

        return _r;
    }

    /**
     * Builds the array with the page dictionary as a reference in slot 0, the type name in slot 1
     * and each argument as a PdfNumber. A null varargs array adds no arguments.
     */
    private static PdfArray buildArray(PdfPage page, int type, double... arguments)
    {
        PdfArray _r;
        PdfArray array = new PdfNewArray(page.getPageDict());
        array.add(ValueConverter.asType(page.getPageDict(), PdfReference.class));
        array.add(new PdfName(DestinationTypeConverter.toString(type)));
        int length = arguments != null ? ArrayHelper.wrap(arguments).getLength() : 0;
        for (int i = 0; i < length; i++)
        {
            array.add(new PdfNumber(arguments[i]));
        }
        _r = array;

        return _r;
    }

    /**
     * Uses the same layout as buildArray, but slot 0 holds a number, so page 3 is written as 2.
     */
    private static PdfArray buildArrayByIndex(int index, int type, double... arguments)
    {
        PdfArray _r;
        PdfArray array = new PdfNewArray(ObjectFactory.createDefault());
        // Page numbers are 1-based, the stored page index is 0-based
        array.add(new PdfNumber(index - 1));
        array.add(new PdfName(DestinationTypeConverter.toString(type)));
        int length = arguments != null ? ArrayHelper.wrap(arguments).getLength() : 0;
        for (int i = 0; i < length; i++)
        {
            array.add(new PdfNumber(arguments[i]));
        }
        _r = array;

        return _r;
    }

    /**
     * Keeps the given page as pageRef, but pageNumber stays at its default of 0 because only the
     * array and page are set here.
     */
    protected ExplicitDestination(PdfPage page, int type, double... arguments)
    {
        destinationArray = buildArray(page, type, arguments);
        pageRef = page;
    }

    /**
     * pageRef is null and pageNumber is the given 1-based page number.
     */
    protected ExplicitDestination(int pageNumber, int type, double... arguments)
    {
        destinationArray = buildArrayByIndex(pageNumber, type, arguments);
        pageRef = null;
        this.pageNumber = pageNumber;
    }

    /**
     * Parses the array first, then overwrites pageRef and pageNumber with the given page. The
     * passed page therefore wins over whatever element 0 named.
     */
    ExplicitDestination(PdfArray dest, PdfPage page)
    {
        this(dest);
        pageRef = page;
        pageNumber = page.getNumber();
    }

    /**
     * Keeps the array as given and fills pageNumber from element 0. A number n gives n + 1, so 0
     * gives page 1. An indirect dictionary whose Type is Page and whose PageNode is valid sets
     * pageRef and that page's number. Otherwise pageNumber stays 0 and pageRef stays null.
     */
    ExplicitDestination(PdfArray array)
    {
        destinationArray = array;

        PdfObject first = array.get(0);

        if (first.asNumber() != null)
        {
            pageNumber = array.get(0).asNumber().intValue() + 1;
            return;
        }

        // Element 0 must be both indirect and a dictionary before it is tried as a page; otherwise
        // pageNumber remains 0.
        if (array.get(0).asIndirect() == null || array.get(0).asDictionary() == null)
        {
            return;
        }

        PdfDictionary dict = array.get(0).asDictionary();
        PageNode rootNode;

        if (dict.containsKey("Type"))
        {
            PdfObject typeNode = dict.get("Type");
            if (typeNode.asName() != null && "Page".equals(typeNode.asName().getName()))
            {
                rootNode = new PageNode(array.get(0).asIndirect());

                if (rootNode.isValid())
                {
                    pageRef = new PdfPage(rootNode);
                    pageNumber = pageRef.getNumber();
                }
            }
        }
    }

    /**
     * Builds the array from the page and hands it to fromArray. The subclass and page fields
     * therefore come from parsing that array, not from the page object.
     */
    public static ExplicitDestination fromPage(PdfPage page, int type, double... arguments)
    {
        ExplicitDestination _r;

        PdfArray array = ExplicitDestination.buildArray(page, type, arguments);
        ExplicitDestination destination = fromArray(array);
        _r = destination;

        return _r;
    }

    /**
     * The array holds pageNumber - 1, so 5 is stored as 4. fromArray then chooses the subclass
     * from the type name in slot 1.
     */
    public static ExplicitDestination fromPageNumber(int pageNumber, int type, double... arguments)
    {
        ExplicitDestination _r;
        PdfArray array = ExplicitDestination.buildArrayByIndex(pageNumber, type, arguments);
        ExplicitDestination destination = ExplicitDestination.fromArray(array);
        _r = destination;

        return _r;
    }
}
