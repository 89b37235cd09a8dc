/*
 * Models a chart type group made of a list of series, optional data labels, drop lines, hi-low
 * lines, up-down bars, a list of axis ids and an extension list. The reading constructor fills
 * these from child elements in any order, and the no-argument constructor starts empty but seeds
 * two blank axis ids. writeTo emits everything in one fixed order. The add-style methods create
 * each single-valued child at most once and throw InvalidOperationException on a second call.
 * getPrimaryAxisId and getSecondaryAxisId read positions 0 and 1 of the axis id list, and writeTo
 * relies on both.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.exceptions2.InvalidOperationException;

public class ChartTypeGroup extends ChartNodeBase implements
		XmlWritable, EmailAddressCollection, ContentSource
{
	private GenericList<ChartSeries> series;

	@Override
	public XmlElementBase[] getSeries()
	{
		return series.toArray(new ChartSeries[0]);
	}

	private DataLabels dataLabels;

	@Override
	public DataLabels getDataLabels()
	{
		return dataLabels;
	}

	private ContentSlide dropLines;

	@Override
	public ContentSlide getDropLines()
	{
		return dropLines;
	}

	private ContentSlide hiLowLines;

	@Override
	public ContentSlide getHiLowLines()
	{
		return hiLowLines;
	}

	private ContentLayout upDownBars;

	@Override
	public ContentLayout getUpDownBars()
	{
		return upDownBars;
	}

	private GenericList<AxisIdElement> axisIds;

	/**
	 * Reads the first entry of axisIds; the no-argument constructor guarantees it exists, while
	 * the reading constructor has only the axId children that were present.
	 */
	@Override
	public AxisIdElement getPrimaryAxisId()
	{
		return axisIds.get_Item(0);
	}

	@Override
	public AxisIdElement getSecondaryAxisId()
	{
		return axisIds.get_Item(1);
	}

	private ExtensionList2 extensions;

	private static final AttributeNames attributeNames = new AttributeNames(
			"ser", "dLbls", "dropLines", "hiLowLines", "upDownBars", "axId",
			"extLst");

	/**
	 * Series and axId children are appended each time they appear, while a repeated dLbls,
	 * dropLines, hiLowLines, upDownBars or extLst replaces the earlier one, so the last occurrence
	 * wins.
	 */
	public ChartTypeGroup(XmlReader xmlReader)
	{
		this.initLists();
		this.skipElements(xmlReader, new XmlParserBase.acceptElement()
		{

			@Override
			public boolean accept(XmlReader reader)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
				case 0:
					ChartSeries chartSeries = new ChartSeries(xmlReader);
					series.addItem(chartSeries);
					break;
				case 1:
					dataLabels = new DataLabels(xmlReader);
					break;
				case 2:
					dropLines = new ContentSlide(xmlReader);
					break;
				case 3:
					hiLowLines = new ContentSlide(xmlReader);
					break;
				case 4:
					upDownBars = new ContentLayout(xmlReader);
					break;
				case 5:
					AxisIdElement axisId = new AxisIdElement(
							xmlReader);
					axisIds.addItem(axisId);
					break;
				case 6:
					extensions = new ExtensionList2(xmlReader);
					break;
				// Returning false leaves an unrecognised child to skipElements.
				default:
					return false;
				}
				return true;
			}

		});
	}

	/**
	 * The two empty AxisIdElements give getPrimaryAxisId and getSecondaryAxisId, and therefore
	 * writeTo, entries at index 0 and 1.
	 */
	public ChartTypeGroup()
	{
		this.initLists();
		axisIds.addItem(new AxisIdElement());
		axisIds.addItem(new AxisIdElement());
	}

	private void initLists()
	{
		series = new GenericList<ChartSeries>();
		axisIds = new GenericList<AxisIdElement>();
	}

	/**
	 * Children are written as series, dLbls, dropLines, hiLowLines, upDownBars, two axId, then
	 * extLst, whatever order they were read in; null optional children are left out.
	 */
	public void writeTo(String prefix, UriMappingWriter xmlWriter,
			String localName)
	{
		xmlWriter.startElement(prefix, localName, null);
		Iterator iterator = series.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				((ChartSeries) iterator.next()).writeTo("c", xmlWriter,
						"ser");
			}
		}
		finally
		{
			if (TypeHelper.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		if (dataLabels != null)
		{
			dataLabels.writeTo("c", xmlWriter, "dLbls");
		}
		if (dropLines != null)
		{
			dropLines.writeTo("c", xmlWriter, "dropLines");
		}
		if (hiLowLines != null)
		{
			hiLowLines.writeTo("c", xmlWriter, "hiLowLines");
		}
		if (upDownBars != null)
		{
			upDownBars.writeTo("c", xmlWriter, "upDownBars");
		}
		// Only the first two axis ids are written, so a parsed group with three axId children
		// writes two of them.
		getPrimaryAxisId().writeTo("c", xmlWriter, "axId");
		getSecondaryAxisId().writeTo("c", xmlWriter, "axId");
		if (extensions != null)
		{
			extensions.writeTo("c", xmlWriter, "extLst");
		}
		xmlWriter.endElement();
	}

	/**
	 * Unlike the other add methods this has no limit: each call appends a new empty series and
	 * returns it.
	 */
	@Override
	public XmlElementBase addSeries()
	{
		ChartSeries result = new ChartSeries();
		series.addItem(result);
		return result;
	}

	@Override
	public final DataLabels addDataLabels()
	{
		if (this.dataLabels != null)
		{
			throw new InvalidOperationException(
					"Only one <dLbls> element can be added.");
		}
		this.dataLabels = new DataLabels();
		return dataLabels;
	}

	@Override
	public final ContentSlide addDropLines()
	{
		if (this.dropLines != null)
		{
			throw new InvalidOperationException(
					"Only one <dropLines> element can be added.");
		}
		this.dropLines = new ContentSlide();
		return dropLines;
	}

	/**
	 * Creates and returns the hiLowLines child, throwing InvalidOperationException if one is
	 * already set.
	 */
	@Override
	public final ContentSlide getPrimaryContent()
	{
		if (this.hiLowLines != null)
		{
			throw new InvalidOperationException(
					"Only one <hiLowLines> element can be added.");
		}
		this.hiLowLines = new ContentSlide();
		return hiLowLines;
	}

	/**
	 * Creates the upDownBars child under the same one-only rule.
	 */
	@Override
	public final ContentLayout getSecondaryContent()
	{
		if (this.upDownBars != null)
		{
			throw new InvalidOperationException(
					"Only one <upDownBars> element can be added.");
		}
		this.upDownBars = new ContentLayout();
		return upDownBars;
	}

	@Override
	public ExtensionBase getExtensions()
	{
		return extensions;
	}

	/**
	 * The cast means any ExtensionBase that is not an ExtensionList2 throws ClassCastException,
	 * while null clears the extensions.
	 */
	@Override
	public void setExtensions(ExtensionBase value)
	{
		extensions = (ExtensionList2) value;
	}

}
