package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.compat.runtime.MarkerAnnotation;
import com.aspose.slides.compat.runtime.TypeUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.compat.system.ArrayUtil;
import com.aspose.slides.compat.system.BitUtil;
import com.aspose.slides.compat.system.EnumUtil;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.compat.system.ShapeOwnershipException;
import com.aspose.slides.compat.system.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.compat.system.xml.XmlNode;

import java.io.InputStream;
import java.util.Iterator;

/**
*<p> Represents a collection of all the shapes inside a slide or on a layout slide.</p>
*/
public final class ShapeCollection implements IShapeCollection {
	/**
	 * List order is the order that indexOf, reorder and the insert methods work on.
	 */
	List<IShape> shapes;
	/**
	 * May be null; the create methods that test it then return null.
	 */
	GroupShape parentGroup;

	// All shape types except the line and connector types.
	static final Dictionary<Integer, Integer> pictureShapeTypes = createTypeMap(true, 1,
		96, 97, 98, 99, 100, 101, 102, 103, 104);

	private static final Dictionary<Integer, Integer> lineShapeTypes = GeometryShape.createTypeMap(
		1, 2,
		89, 90, 91, 92, 93, 94, 95, 96,
		97, 98, 99, 100, 101, 102, 103, 104);

	ShapeCollection(GroupShape parent) 
	{
		parentGroup = parent;
		shapes = new List<IShape>();
	}
	/**
	*<p> Gets the number of shapes in the collection.</p>
	*/
	@Override
	public int size() 
	{
		return shapes.size();
	}

	/** 
	 * Gets the shape at the specified index.
	 * @param index - The zero-based index of the shape.
	 * @return slides.IShape - the shape at the index.
	 */
	@Override
	public IShape get_Item(int index)
	{
		return shapes.get_Item(index);
	}

	/**
	 * The shape must belong to the same slide as the parent group; otherwise
	 * ShapeOwnershipException is thrown and nothing is added.
	 */
	void addShape(Shape shape)
	{
		if (shape.getSlide() != parentGroup.getSlide())
		{
			throw new ShapeOwnershipException();
		}

		// owner is what reorder checks to decide whether a shape belongs to this collection.
		shape.owner = this;

		shapes.addItem(shape);
	}

	/**
	 * Unlike addShape, no slide check is made here.
	 */
	void insertShape(int index, Shape shape)
	{
		shape.owner = this;

		shapes.insertItem(index, shape);
	}

	Chart createChart(int chartType, float x, float y, float width, float height, int insertIndex, boolean addDemo)
	{
		// Returns null when there is no parent group. The other create methods that test
		// parentGroup do the same.
		if(parentGroup == null)
			return null;

		Chart chart =  new Chart(parentGroup.getSlide(), chartType);
		if (addDemo)
		{
			ChartStyler styler = new ChartStyler();
			styler.apply(chart, chartType);
			chart.setType(chartType);
		}

		chart.setName("ChartObject");
		applyFrame(insertIndex, chart, x,y,width, height);
		return chart;
	}

	/**
	*<p> Adds a chart with default data and styling to the collection.</p>
	* 
	* @param type - Chart type of the new chart.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @return slides.IChart - the newly created chart.
	*/
	@Override
	public IChart addChart(int type, float x, float y, float width, float height)
	{
		return addChart(type, x, y, width, height, true);
	}

	/**
	*<p> Adds a chart to the collection.</p>
	* 
	* @param type - Chart type of the new chart.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param addDemo - True will add a default data & styling for the chart.
	* @return slides.IChart - the newly created chart.
	*/
	@Override
	public IChart addChart(int type, float x, float y, float width, float height, boolean addDemo)
	{
		return createChart(type, x, y, width, height, -1, addDemo);
	}


	/**
	*<p> Adds a SmartArt shape to the collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param layoutType - the type of the new SmartArt.
	* @return slides.ISmartArt - the newly created SmartArt.
	*/
	@Override
	public ISmartArt addSmartArt(float x, float y, float width, float height, int layoutType)
	{
		return createSmartArt(x, y, width, height, layoutType, -1);
	}

	SmartArt createSmartArt(float x, float y, float width, float height, int layoutType, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		SmartArt sm = new SmartArt(parentGroup.getSlide());
		
		PresentationHolder presHolder = new PresentationHolder(parentGroup.getPresentation());
		sm.setLayout(layoutType, presHolder);
		applyFrame(insertIndex, sm, x, y, width, height);
		sm.setName("New Diagram");

		return sm;
	}

	

	/**
	*<p> Inserts a chart with default data and styling to the collection at the specified index.</p>
	* 
	* @param type - Chart type of the new chart.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param index - The index of the shape.
	* @return slides.IChart - the newly created chart.
	*/
	@Override
	public IChart insertChart(int type, float x, float y, float width, float height, int index)
	{
		return insertChart(type, x, y, width, height, index, true);
	}


	/**
	*<p> Inserts a chart to the collection at the specified index.</p>
	* 
	* @param type - Chart type of the new chart.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param index - The index of the shape.
	* @param addDemo - True will add a default data & styling for the chart.
	* @return slides.IChart - the newly created chart.
	*/
	@Override
	public IChart insertChart(int type, float x, float y, float width, float height, int index, boolean addDemo)
	{
		// The index is not checked for sign here: -1 appends, the same as addChart.
		return createChart(type, x, y, width, height, index, addDemo);
	}

	OleObjectFrame createOleObject(float x, float y, float width, float height,
		String progId, byte[] data, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		OleObjectFrame oleObject = new OleObjectFrame(parentGroup.getSlide()); 
		oleObject.setName("OleObject"); 
		oleObject.getShapeLock().setAspectRatioLocked(true);
		applyFrame(insertIndex, oleObject, x, y, width, height);
		// The data is attached after applyFrame, so the frame is already in the collection when
		// setObjectData runs.
		oleObject.setObjectData(data);
		oleObject.setObjectProgId(progId);

		return oleObject;
	}

	OleObjectFrame createOleObjectLinked(float x, float y, float width, float height,
		String progId, String path, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		OleObjectFrame oleObject = new OleObjectFrame(parentGroup.getSlide()); 
		oleObject.setName("OleObject"); 
		oleObject.getShapeLock().setAspectRatioLocked(true);
		applyFrame(insertIndex, oleObject, x, y, width, height);
		oleObject.setLinkPathLong(path);
		oleObject.setObjectProgId(progId);

		return oleObject;
	}

	/**
	*<p> Adds OLE object to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param progId - The ProgID string contains the class name of the server application 
	* @param data - OLE data to add.
	* @return slides.IOleObjectFrame - the newly created OLE object frame.
	*/
	@Override
	public IOleObjectFrame addOleObjectFrame(float x, float y, float width, float height,
		String progId, byte[] data)
	{
		return createOleObject(x, y, width, height, progId, data, -1);
	}

	/**
	*<p> Adds linked OLE object to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param progId - The ProgID string contains the class name of the server application 
	* @param linkPath - Linked OLE object path.
	* @return slides.IOleObjectFrame - the newly created OLE object frame.
	*/
	@Override
	public IOleObjectFrame addOleObjectFrame(float x, float y, float width, float height,
		String progId, String linkPath)
	{
		return createOleObjectLinked(x, y, width, height, progId, linkPath, -1);
	}

	/**
	*<p> Inserts OLE object to the shape collection at the specified index.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param progId - The ProgID string contains the class name of the server application 
	* @param data - OLE data to add.
	* @return slides.IOleObjectFrame - the newly created OLE object frame.
	*/
	@Override
	public IOleObjectFrame insertOleObjectFrame(int index, float x, float y,
		float width, float height, String progId, byte[] data)
	{
		return createOleObject(x, y, width, height, progId, data, index);
	}

	/**
	*<p> Inserts linked OLE object to the shape collection at the specified index.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param progId - The ProgID string contains the class name of the server application 
	* @param linkPath - Linked OLE object path.
	* @return slides.IOleObjectFrame - the newly created OLE object frame.
	*/
	@Override
	public IOleObjectFrame insertOleObjectFrame(int index, float x, float y,
		float width, float height, String progId, String linkPath)
	{
		return createOleObjectLinked(x, y, width, height, progId, linkPath, index);
	}
	
	VideoFrame createVideoFrameLinked(float x, float y, float width, float height, String linkPath, int insertIndex)
	{
		if(parentGroup == null)
			return null;
			
		VideoFrame videoFrame = new VideoFrame(parentGroup.getSlide());
		videoFrame.setShapeType(5);
		videoFrame.getPictureFormat().setPictureFillMode(1);
		videoFrame.setName("New picture");
		videoFrame.setHyperlinkClick(Hyperlink.getMedia());
		applyFrame(insertIndex, videoFrame, x, y, width, height);

		videoFrame.setLinkPathLong(linkPath);
		return videoFrame;
	}
	/**
	*<p> Adds linked video to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param linkPath - video file path.
	* @return slides.IVideoFrame.
	*/
	@Override
	public IVideoFrame addVideoFrame(float x, float y, float width, float height, String linkPath)
	{
		return createVideoFrameLinked(x, y, width, height, linkPath, -1);
	}

	IVideoFrame createVideoFrameEmbedded(float x, float y, float width, float height, IVideo video, int insertIndex)
	{
		if(parentGroup == null)
			return null;
			
		VideoFrame videoFrame = new VideoFrame(parentGroup.getSlide());
		videoFrame.setShapeType(5);
		videoFrame.getPictureFormat().setPictureFillMode(1);
		videoFrame.setName("New video");
		videoFrame.setHyperlinkClick(Hyperlink.getMedia());
		applyFrame(insertIndex, videoFrame, x, y, width, height);

		videoFrame.setEmbeddedVideo(video);
		
		return videoFrame;
	}


	/**
	*<p> Adds embedded video to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param video - embedded video.
	* @return slides.IVideoFrame.
	*/
	@Override
	public IVideoFrame addVideoFrame(float x, float y, float width, float height, IVideo video)
	{
		return createVideoFrameEmbedded(x, y, width, height, video, -1);
	}

	/**
	*<p> Inserts linked video to the shape collection.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param linkPath - video file path.
	* @return slides.IVideoFrame.
	*/
	@Override
	public IVideoFrame insertVideoFrame(int index, float x, float y, float width, float height, String linkPath)
	{
		// The frame is already placed at the index by applyFrame.
		VideoFrame vfr = createVideoFrameLinked(x, y, width, height, linkPath, index);
		
		return vfr;
	}

	PictureFrame createPictureFrame(int type, IPPImage ppimg)
	{
		// The type is checked before any shape is made; a type outside pictureShapeTypes throws
		// PptxEditException naming the type.
		if(!pictureShapeTypes.containsKey(type))
			throw new PptxEditException(StringUtil.concat("Incorrect ShapeType value for PictureFrame specified: ",
			              EnumUtil.getName(ShapeType.class, type)));
		
		PictureFrame pictureFrame = new PictureFrame(parentGroup.getSlide());
		pictureFrame.setShapeType(type);
		pictureFrame.getPictureFormat().setPictureFillMode(1);
		pictureFrame.setName("New picture");
		pictureFrame.getPictureFormat().getPicture().setImage(ppimg);
		// The frame is not added here; callers place it with applyFrame.
		return pictureFrame;
	}

	AudioFrame createAudioFrameCd(float x, float y, float width, float height, int insertIndex)
	{
		AudioFrame audioFrame = new AudioFrame(parentGroup.getSlide());
		// The audio data type differs per creator: 2 here, 0 for linked audio and 1 for both
		// embedded variants.
		audioFrame.getAudioData().setType(2);
		
		audioFrame.setShapeType(5);
		audioFrame.getPictureFormat().setPictureFillMode(1);
		audioFrame.setName("New Audio");
		audioFrame.getShapeLock().setRotationLocked(true);
		audioFrame.getShapeLock().setAspectRatioLocked(true);
		audioFrame.updatePictureImage();

		applyFrame(insertIndex, audioFrame, x, y, width, height);
		
		return audioFrame;
	}


	/**
	*<p> Adds audio CD to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame addAudioFrameCD(float x, float y, float width, float height)
	{
		return createAudioFrameCd(x, y, width, height, -1);
	}

	/**
	*<p> Inserts audio CD to the shape collection.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame insertAudioFrameCD(int index, float x, float y, float width, float height)
	{
		return createAudioFrameCd(x, y, width, height, index);
	}

	AudioFrame createAudioFrameLinked(float x, float y, float width, float height, String link, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		AudioFrame audioFrame = new AudioFrame(parentGroup.getSlide());
		audioFrame.getAudioData().setType(0);
		audioFrame.setShapeType(5);
		audioFrame.getPictureFormat().setPictureFillMode(1);
		audioFrame.setName("New Audio");
		audioFrame.getShapeLock().setRotationLocked(true);
		audioFrame.getShapeLock().setAspectRatioLocked(true);
		audioFrame.updatePictureImage();
		applyFrame(insertIndex, audioFrame, x, y, width, height);	

		audioFrame.setLinkPathLong(link);
		
		return audioFrame;
	}


	/**
	*<p> Adds audio linked to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param link - The path to the file which linked to the audioFrame.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame addAudioFrameLinked(float x, float y, float width, float height, String link)
	{
		return createAudioFrameLinked(x, y, width, height, link, -1);
	}


	/**
	*<p> Inserts audio linked to the shape collection.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param link - The path to the file which linked to the audioFrame.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame insertAudioFrameLinked(int index, float x, float y, float width, float height, String link)
	{
		return createAudioFrameLinked(x, y, width, height, link, index);
	}

	AudioFrame createAudioFrameEmbedded(float x, float y, float width, float height, ByteStream stream, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		AudioFrame audioFrame = new AudioFrame(parentGroup.getSlide());
		audioFrame.getAudioData().setType(1);
		audioFrame.setShapeType(5);
		audioFrame.getPictureFormat().setPictureFillMode(1);
		audioFrame.setName("New Audio");
		audioFrame.getShapeLock().setRotationLocked(true);
		audioFrame.getShapeLock().setAspectRatioLocked(true);
		audioFrame.updatePictureImage();

		applyFrame(insertIndex, audioFrame, x, y, width, height);
		
		audioFrame.loadEmbeddedAudio(stream);
		
		return audioFrame;
	}

	
	IAudioFrame addAudioFrameEmbeddedStream(float x, float y, float width, float height, ByteStream stream)
	{
		return createAudioFrameEmbedded(x, y, width, height, stream, -1);
	}


	/**
	*<p> Adds embedded audio to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param audio - The audio stream to add.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame addAudioFrameEmbedded(float x, float y, float width, float height, InputStream audio)
	{
		return addAudioFrameEmbeddedStream(x, y, width, height, ByteStream.fromStream(audio));
	}

	
	IAudioFrame insertAudioFrameEmbeddedStream(int index, float x, float y, float width, float height, ByteStream stream)
	{
		return createAudioFrameEmbedded(x, y, width, height, stream, index);
	}

	/**
	*<p> Inserts embedded audio to the shape collection.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param audio - The audio stream to insert.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame insertAudioFrameEmbedded(int index, float x, float y, float width, float height, InputStream audio)
	{
		return insertAudioFrameEmbeddedStream(index, x, y, width, height, ByteStream.fromStream(audio));
	}

	AudioFrame createAudioFrameFromAudio(float x, float y, float width, float height, IAudio audio, int insertIndex)
	{
		if(parentGroup == null)
			return null;

		AudioFrame audioFrame = new AudioFrame(parentGroup.getSlide());
		audioFrame.getAudioData().setType(1);
		audioFrame.setShapeType(5);
		audioFrame.getPictureFormat().setPictureFillMode(1);
		audioFrame.setName("New Audio");
		audioFrame.getShapeLock().setRotationLocked(true);
		audioFrame.getShapeLock().setAspectRatioLocked(true);
		audioFrame.updatePictureImage();

		applyFrame(insertIndex, audioFrame, x, y, width, height);

		audioFrame.setEmbeddedAudio(audio);
		
		return audioFrame;
	}


	/**
	*<p> Adds embedded audio to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param audio - The audio instance to add.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame addAudioFrameEmbedded(float x, float y, float width, float height, IAudio audio)
	{
		return createAudioFrameFromAudio(x, y, width, height, audio, -1);
	}

	/**
	*<p> Inserts embedded audio to the shape collection.</p>
	* 
	* @param index - The index of the shape.
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param width - width of the shape.
	* @param height - height of the shape.
	* @param audio - The audio instance to insert.
	* @return slides.IAudioFrame.
	*/
	@Override
	public IAudioFrame insertAudioFrameEmbedded(int index, float x, float y, float width, float height, IAudio audio)
	{
		return createAudioFrameFromAudio(x, y, width, height, audio, index);
	}

	@Override
	public int indexOf(IShape shape)
	{
		return shapes.indexOf(shape);
	}

	@Override
	public IShape[] toArray()
	{
		return (IShape[])(IShape[])shapes.toArray(new IShape[0]);
	}

	/**
	 * Gets the shapes of the specified range.
	 * @param startIndex - The index of the first shape.
	 * @param count - The number of shapes.
	 * @return slides.IShape[] - the shapes of the range.
	 */
	@Override
	public IShape[] toArray(int startIndex, int count)
	{
		// Valid when startIndex >= 0, count >= 0 and startIndex + count <= size(); a count of 0
		// gives an empty array.
		if (startIndex < 0)
		{
			throw new ArgumentOutOfRangeException("startIndex");
		}
		if (count < 0 || startIndex + count > size())
		{
			throw new ArgumentOutOfRangeException("count");
		}

		Shape[] resultShapes = new Shape[count];

		for (int i = 0; i < count; i++)
		{
			// Each element is cast to Shape and stored in a Shape[].
			resultShapes[i] = (Shape)shapes.get_Item(i + startIndex);
		}

		return resultShapes;
	}

	/**
	*<p> Moves a shape to the specified position in the collection.</p>
	* 
	* @param index - The new index of the shape.
	* @param shape - The shape to move.
	*/
	@Override
	public void reorder(int index, IShape shape)
	{
		// The target must be an existing position; unlike insertion, size() is not accepted.
		if (index < 0 || index >= size())
		{
			throw new PptxEditException("Index must lay within [0..Count-1] range.");
		}

		// The shape is cast to Shape, and ownership is checked before its position is looked up.
		if (((Shape)shape).owner != this)
		{
			throw new PptxEditException("Trying to move a shape from other collection.");
		}

		// A shape can keep this collection as owner after it leaves the list, so its absence is
		// checked separately.
		int oldIndex = shapes.indexOfItem(shape);
		if (oldIndex < 0)
		{
			throw new PptxEditException("Trying to move removed shapes.");
		}

		if (index == oldIndex)
		{
			return;
		}

		synchronized (shapes.getSyncRoot())
		{
			// Moving D from 3 to 1 in [A,B,C,D] shifts entries 1 and 2 right, giving [A,B,B,C],
			// and then D fills index 1, giving [A,D,B,C].
			if (index < oldIndex)
			{
				// Move the area [index, oldIndex - 1] by one position to the right.
				for (int i = oldIndex; i > index; i--)
				{
					shapes.set_Item(i, shapes.get_Item(i - 1));
				}
			}
			else
			{
				// Moving the other way shifts the entries between the two positions left: moving B
				// from 1 to 3 in [A,B,C,D] gives [A,C,D,D] and then [A,C,D,B].
				for (int i = oldIndex; i < index; i++)
				{
					shapes.set_Item(i, shapes.get_Item(i + 1));
				}
			}

			// The shape is written last, over the duplicate that the shift leaves at the target.
			shapes.set_Item(index, shape);
		}
	}

	/**
	*<p> Moves the shapes to the specified position in the collection.</p>
	* 
	* @param index - The new index of the first shape.
	* @param shapesToMove - The shapes to move.
	*/
	@Override
	public void reorder(int index, IShape... shapesToMove)
	{
		// Valid indexes run from 0 to size() minus the number of shapes, so the moved block fits:
		// with 5 shapes and 2 to move, index may be 0 to 3. The check runs before the empty case,
		// so an empty array still needs 0 <= index <= size().
		if (index < 0 || index > size() - shapesToMove.length)
		{
			throw new PptxEditException("Index must lay within [0..Count - slides.Length] range.");
		}

		if (shapesToMove.length == 0)
		{
			return;
		}

		// The map serves as a set of the shapes to move, so a shape passed twice is caught before
		// anything in the list changes.
		Dictionary<IShape, IShape> map = new Dictionary<IShape, IShape>(shapesToMove.length);
		for (int i = 0; i < shapesToMove.length; i++)
		{
			// Every shape is cast to Shape and must be owned by this collection.
			if (((Shape)shapesToMove[i]).owner != this)
			{
				throw new PptxEditException("Trying to move a shape from other presentation.");
			}
			if (map.containsKey(shapesToMove[i]))
			{
				throw new PptxEditException(StringUtil.concat("Trying to move the same shape twice. Shape index: ", Integer.valueOf(i)));
			}
			map.set_Item(shapesToMove[i], shapesToMove[i]);
		}

		// oldIndices is filled in list order, not argument order, so it is ascending.
		int count = shapes.size();
		int actualCount = 0;
		int[] oldIndices = new int[shapesToMove.length];

		for (int i = 0; i < count; i++)
		{
			if (map.containsKey((shapes.get_Item(i))))
			{
				oldIndices[actualCount++] = i;
			}
		}

		// A shape that still names this collection as owner but is no longer in the list is not
		// found, which leaves actualCount short.
		if (actualCount < shapesToMove.length)
		{
			throw new PptxEditException("Trying to move removed slide.");
		}

		synchronized (shapes.getSyncRoot())
		{
			int start, end, mov;

			// Fill the gaps before the target position, up to the end of the list.
			for (int i = 0; i < oldIndices.length; i++)
			{
				start = oldIndices[i] - i;
				end = ((i + 1 < oldIndices.length ? oldIndices[i + 1] : count) - i - 2);
				if (end >= index)
				{
					end = index - 1;
				}

				for (int j = start; j <= end; j++)
				{
					shapes.set_Item(j, shapes.get_Item(j + i + 1));
				}

				if (end == index - 1)
				{
					break;
				}
			}

			// Fill the gaps after the target range, going backwards to the start of the list.
			start = index + shapesToMove.length - 1;
			mov = 0;
			for (int i = 0, j = oldIndices.length - 1; i < oldIndices.length; i++, j--)
			{
				end = oldIndices[j] + mov;
				start = ((j > 0 ? oldIndices[j - 1] : -1) + mov + 2);

				if (start <= index + shapesToMove.length - 1)
				{
					start = index + shapesToMove.length;
				}

				for (int k = end; k >= start; k--)
				{
					shapes.set_Item(k, shapes.get_Item(k - mov - 1));
				}

				if (start == index + shapesToMove.length)
				{
					break;
				}
				mov++;
			}

			// The moved shapes end up next to each other from index on, in the order they were
			// passed.
			for (int i = 0; i < shapesToMove.length; i++)
			{
				shapes.set_Item(index + i, shapesToMove[i]);
			}
		}
	}

	/**
	 * Adds the shape through addShape with an empty text frame and no frame set.
	 */
	AutoShape createPlainAutoShape()
	{
		AutoShape autoShape = new AutoShape(parentGroup.getSlide());
		autoShape.setName("New shape");
		autoShape.getShapeLock().setGroupingLocked(true);

		autoShape.addTextFrame("");

		addShape(autoShape);

		return autoShape;
	}

	/**
	 * Without addDemo, the shape gets only its type: no name, style or text frame.
	 */
	AutoShape createAutoShape(int type, boolean addDemo)
	{
		AutoShape aShape = new AutoShape(parentGroup.getSlide());

		if (addDemo)
		{
			aShape.setName("New shape");

			aShape.initDefaults();
			aShape.getShapeStyle().getLineColor().setSchemeColor(4);
			aShape.getShapeStyle().getFillColor().setSchemeColor(4);
			aShape.getShapeStyle().getEffectColor().setSchemeColor(4);
			aShape.getShapeStyle().setEffectStyleIndex(0L);
			aShape.getShapeStyle().setFontCollectionIndex(1);

			// Types in lineShapeTypes get line style 1, fill style 0 and font color 1. The rest
			// get line style 2, fill style 1, font color 14 and an extra line color transform.
			if (lineShapeTypes.containsKey(type))
			{
				aShape.getShapeStyle().setLineStyleIndex(1);
				aShape.getShapeStyle().setFillStyleIndex((short)0);
				aShape.getShapeStyle().getFontColor().setSchemeColor(1);
			}
			else
			{
				aShape.getShapeStyle().getLineColor().getColorTransform().add(1,
					0.5F);

				aShape.getShapeStyle().setLineStyleIndex(2);
				aShape.getShapeStyle().setFillStyleIndex((short)1);
				aShape.getShapeStyle().getFontColor().setSchemeColor(14);
			}

			aShape.addTextFrame("");
			((TextFrame)aShape.getTextFrame()).bodyProperties.setWrap(false);
			aShape.getTextFrame().getTextFrameFormat().setAnchoringType(1);
			aShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().setAlignment(1);

			aShape.setRawFrame(new ShapeFrame(TypeUtil.toChar(Integer.valueOf(0), 9),
					TypeUtil.toChar(Integer.valueOf(0), 9), TypeUtil.toChar(Integer.valueOf(100), 9),
					TypeUtil.toChar(Integer.valueOf(100), 9), (byte)0,
					(byte)0, TypeUtil.toChar(Integer.valueOf(0), 9)));
		}

		// The type is set after the demo setup whether or not addDemo is set.
		aShape.setShapeType(type);

		return aShape;
	}

	Connector createConnector(int type, boolean addDemo)
	{
		// The type is checked against Connector.shapeTypes before the connector is made.
		if (!Connector.shapeTypes.containsKey(type))
			throw new PptxEditException(StringUtil.concat("Incorrect ShapeType value for Connector specified: ",
					EnumUtil.getName(ShapeType.class, type)));

		Connector connector = new Connector(parentGroup.getSlide());

		if (addDemo)
		{
			connector.setName("New connector");

			connector.initDefaults();
			connector.getShapeStyle().getLineColor().setSchemeColor(4);
			connector.getShapeStyle().getFillColor().setSchemeColor(4);
			connector.getShapeStyle().getEffectColor().setSchemeColor(4);
			connector.getShapeStyle().setEffectStyleIndex(0L);
			connector.getShapeStyle().setFontCollectionIndex(1);

			connector.getShapeStyle().setLineStyleIndex(1);
			connector.getShapeStyle().setFillStyleIndex((short)0);
			connector.getShapeStyle().getFontColor().setSchemeColor(1);

			connector.setRawFrame(new ShapeFrame(TypeUtil.toChar(Integer.valueOf(0), 9), 
				TypeUtil.toChar(Integer.valueOf(0), 9), TypeUtil.toChar(Integer.valueOf(100), 9),
				TypeUtil.toChar(Integer.valueOf(100), 9), (byte)0, (byte)0,
				TypeUtil.toChar(Integer.valueOf(0), 9)));
		}

		connector.setShapeType(type);

		return connector;
	}

	/**
	 * The initial frame size is the sum of each array: columns {100, 50} and rows {20, 30} give
	 * 150 by 50.
	 */
	Table createTable(int insertIndex, float x, float y, double[] columns, double[] rows)
	{
		// Null arrays are checked before the empty check, so they raise ArgumentNullException
		// rather than PptxEditException.
		if (columns == null)
		{
			throw new ArgumentNullException("columnWidths");
		}
		if (rows == null)
		{
			throw new ArgumentNullException("rowHeights");
		}
		if (columns.length == 0 || rows.length == 0)
		{
			throw new PptxEditException("Table must contain at least one row and one column.");
		}

		double width = 0, height = 0;
		for (int i = 0; i < columns.length; i++)
		{
			// Written as !(x > 0) so that NaN is rejected along with zero and negative values.
			if (!(columns[i] > 0))
			{
				throw new PptxEditException("All column's widths must be greater than zero.");
			}
			width += columns[i];
		}

		for (int i = 0; i < rows.length; i++)
		{
			if (!(rows[i] > 0))
			{
				throw new PptxEditException("All row's heights must be greater than zero.");
			}
			height += rows[i];
		}

		Table table = new Table(parentGroup.getSlide());

		table.setName("New Table");
		table.getShapeLock().setGroupingLocked(true);

		table.setFirstRow(true);
		table.setHorizontalBanding(true);

		ColumnCollection cols = (ColumnCollection)table.getColumns();
		RowCollection rws = (RowCollection)table.getRows();

		//Add demo grid
		Column col = new Column(table);
		// Two demo columns and two demo rows are built first; setSizes is called with the given
		// arrays later.
		cols.items.addItem(col);
		col = new Column(table);
		col.width = 480;
		cols.items.addItem(col);

		//Add demo rows
		Row row = new Row(table);
		rws.items.addItem(row);
		row.setMinimalHeight((double)29.2);

		Cell cell;
		int j = 0;
		while (j < cols.items.size())
		{
			// Each cell is added to both its row and its column, so both lists hold the same cell
			// objects.
			cell = new Cell(row, (Column)cols.items.get_Item(j));
			row.cells.addItem(cell);
			((Column)cols.items.get_Item(j)).cells.addItem(cell);

			j++;
		}

		row = new Row(table);
		rws.items.addItem(row);
		row.height = 29.2;

		j = 0;
		while (j < cols.items.size())
		{
			cell = new Cell(row, (Column)cols.items.get_Item(j));
			row.cells.addItem(cell);
			((Column)cols.items.get_Item(j)).cells.addItem(cell);

			j++;
		}

		((Row)table.getRows().get_Item(0)).getCell(0).getTextFrame().setText("");

		// The table joins the collection here, before setSizes and the style registration run.
		applyFrame(insertIndex, table, x, y, TypeUtil.toChar(width, 14), TypeUtil.toChar(height, 14));

		table.setSizes(columns, rows);
		((Presentation)parentGroup.getPresentation()).getImpl().getStyles().getTableStyles().add(table.tableStyle);

		if (BitUtil.hasFlag(table.tableStyle, BitUtil.FLAG))
		{
			table.setStyle(((Presentation)parentGroup.getPresentation()).getImpl().findTableStyle(table.tableStyle.getId()));
		}

		return table;
	}

	/**
	*<p> Adds the <see cref="AutoShape"/> with demo filling to the collection.</p>
	* 
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @return slides.IAutoShape - the newly created shape.
	*/
	@Override
	public IAutoShape addAutoShape(int type, float x, float y, float width, float height)
	{
		return addAutoShape(type, x, y, width, height, true);
	}

	/**
	*<p> Adds the <see cref="AutoShape"/> to the collection.</p>
	* 
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param addDemo - if True then demo filling will be added to the shape.
	* @return slides.IAutoShape - the newly created shape.
	*/
	@Override
	public IAutoShape addAutoShape(int type, float x, float y, float width, float height, boolean addDemo)
	{
		AutoShape autoShape = createAutoShape(type, addDemo);
		applyFrame(-1, (Shape)autoShape,x,y,width,height);
		return autoShape;
	}

	/**
	 * insertIndex -1 appends; any other value goes to insertShape. Infinite values pass, and only
	 * NaN is rejected.
	 */
	private void applyFrame(int insertIndex, Shape shape, float x, float y, float width, float height)
	{
		// All four checks run before the shape is added, so a NaN leaves the collection unchanged.
		if (FloatUtil.isNaN(x))
		{
			throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(y))
		{
			throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(width))
		{
			throw new ArgumentException("Value of width paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(height))
		{
			throw new ArgumentException("Value of height paramenter must be defined (not a float.NaN).");
		}

		if (insertIndex == -1)
		{
			addShape(shape);
		}
		else 
		{
			insertShape(insertIndex, shape);
		}
		// The frame is set after the shape joins the collection.
		shape.setFrame(new ShapeFrame(x,y,width,height, (byte)0, (byte)0,TypeUtil.toChar(Integer.valueOf(0),9)));
	}

	/**
	*<p> Inserts the <see cref="AutoShape"/> with demo filling to the collection.</p>
	* 
	* @param index - The index of the new shape.
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @return slides.IAutoShape - the newly created shape.
	*/
	@Override
	public IAutoShape insertAutoShape(int index, int type, float x, float y, float width, float height)
	{
		return insertAutoShape(index, type, x, y, width, height, true);
	}

	/**
	*<p> Inserts the <see cref="AutoShape"/> to the collection.</p>
	* 
	* @param index - The index of the new shape.
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param addDemo - if True then demo filling will be added to the shape.
	* @return slides.IAutoShape - the newly created shape.
	*/
	@Override
	public IAutoShape insertAutoShape(int index, int type, float x, float y, float width, float height, boolean addDemo)
	{
		// Negative indexes are rejected because applyFrame would read -1 as append.
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(
					"index must be zero-based.");
		}

		AutoShape autoShape = createAutoShape(type, addDemo);
		applyFrame(index, (Shape)autoShape, x, y, width, height);
		return autoShape;
	}

	/**
	*<p> Adds the <see cref="GroupShape"/> to the collection.</p>
	* 
	* @return slides.IGroupShape - the newly created group shape.
	*/
	@Override
	public IGroupShape addGroupShape()
	{
		GroupShape groupShape = newGroupShape();
		// add and insert use the same fixed starting frame.
		applyFrame(-1, (Shape)groupShape, TypeUtil.toChar(0, 9), TypeUtil.toChar(0, 9),
			TypeUtil.toChar(100, 9), TypeUtil.toChar(100, 9));
		return groupShape;
	}

	/**
	*<p> Inserts the <see cref="GroupShape"/> to the collection at the specified index.</p>
	* 
	* @param index - The index of the new shape.
	* @return slides.IGroupShape - the newly created group shape.
	*/
	@Override
	public IGroupShape insertGroupShape(int index)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index must be zero-based.");
		}

		GroupShape groupShape = newGroupShape();

		applyFrame(index, (Shape)groupShape, TypeUtil.toChar(0, 9), TypeUtil.toChar(0, 9),
			TypeUtil.toChar(100, 9), TypeUtil.toChar(100, 9));

		return groupShape;
	}

	/**
	 * Creates a group shape on the parent's slide without adding it.
	 */
	GroupShape newGroupShape()
	{
		return new GroupShape(parentGroup.getSlide());
	}

	IGraphicalObject newGraphicalObject()
	{
		return new GraphicalObject(parentGroup.getSlide());	
	}

	/**
	 * Adds the SmartArt through addShape without setting a frame.
	 */
	ISmartArt newSmartArt()
	{
		SmartArt sm = new SmartArt(parentGroup.getSlide());
		addShape(sm);
		return sm;
	}

	/**
	*<p> Adds the <see cref="Connector"/> with demo filling to the collection.</p>
	* 
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @return slides.IConnector - the newly created connector.
	*/
	@Override
	public IConnector addConnector(int type, float x, float y, float width, float height)
	{
		return addConnector(type, x, y, width, height, true);
	}

	/**
	*<p> Adds the <see cref="Connector"/> to the collection.</p>
	* 
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param addDemo - if True then demo filling will be added to the shape.
	* @return slides.IConnector - the newly created connector.
	*/
	@Override
	public IConnector addConnector(int type, float x, float y, float width, float height, boolean addDemo)
	{
		Connector connector = createConnector(type, addDemo);
		applyFrame(-1, (Shape)connector, x,y,width,height);
		return connector;
	}


	/**
	*<p> Inserts the <see cref="Connector"/> with demo filling to the collection at the specified index.</p>
	* 
	* @param index - The index of the new shape.
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @return slides.IConnector - the newly created connector.
	*/
	@Override
	public IConnector insertConnector(int index, int type, float x, float y, float width, float height)
	{
		return insertConnector(index, type, x, y, width, height, true);
	}

	/**
	*<p> Inserts the <see cref="Connector"/> to the collection at the specified index.</p>
	* 
	* @param index - The index of the new shape.
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param addDemo - if True then demo filling will be added to the shape.
	* @return slides.IConnector - the newly created connector.
	*/
	@Override
	public IConnector insertConnector(int index, int type, float x, float y, float width, float height, boolean addDemo)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index must be zero-based.");
		}

		Connector connector = createConnector(type, addDemo);
		applyFrame(index, (Shape)connector, x,y,width,height);
		return connector;
	}


	/**
	*<p> Adds the <see cref="PictureFrame"/> to the collection.</p>
	* 
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param ppimg - The image for filling and picture frame.
	* @return slides.IPictureFrame - the newly created picture frame.
	*/
	@Override
	public IPictureFrame addPictureFrame(int type, float x, float y, float width, float height, IPPImage ppimg)
	{
		PictureFrame pictureFrame = createPictureFrame(type, ppimg);
		applyFrame(-1, (Shape)pictureFrame, x,y,width,height);
		return pictureFrame;
	}

	/**
	*<p> Inserts the <see cref="PictureFrame"/> to the collection at the specified index.</p>
	* 
	* @param index - The index of the new shape.
	* @param type - The type of shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param width - The width of the shape on the slide.
	* @param height - The height of the shape on the slide.
	* @param ppimg - The image for filling and picture frame.
	* @return slides.IPictureFrame - the newly created picture frame.
	*/
	@Override
	public IPictureFrame insertPictureFrame(int index, int type, float x, float y, float width, float height, IPPImage ppimg)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index must be zero-based.");
		}

		PictureFrame pictureFrame = createPictureFrame(type, ppimg);
		applyFrame(index, (Shape)pictureFrame, x,y,width,height);
		return pictureFrame;
	}


	/**
	*<p> Adds a <see cref="Table"/> frame to the shape collection.</p>
	* 
	* @param x - x of the shape.
	* @param y - y of the shape.
	* @param columns The widths of columns.
	* @param rows The heights of rows.
	* @return slides.ITable - the newly created table.
	*/
	@Override
	public ITable addTable(float x, float y, double[] columns, double[] rows)
	{
		return createTable(-1, x, y, columns, rows);
	}

	/**
	*<p> Inserts a <see cref="Table"/> frame to the shape collection at the specified index.</p>
	* 
	* @param index - The index of the new shape.
	* @param x - The x-axis position of the shape on the slide.
	* @param y - The y-axis position of the shape on the slide.
	* @param columns - The widths of columns.
	* @param rows - The height of rows.
	* @return slides.ITable - the newly created table.
	*/
	@Override
	public ITable insertTable(int index, float x, float y, double[] columns, double[] rows)
	{
		// No sign check either: -1 appends, the same as addTable.
		return createTable(index, x, y, columns, rows);
	}

	/**
	*<p> Removes the shape located at the specified zero-based index from the collection.</p>
	* 
	* @param index - The zero-based index of the shape in Shapes to be removed.
	*/
	@Override
	public void removeAt(int index)
	{
		((Shape)get_Item(index)).detach();
		// The shape is detached before it leaves the list.
		shapes.removeAt(index);
	}

	/**
	*<p> Removes the first occurrence of a specific object from the shape collection.</p>
	* 
	* @param value - The shape object to remove from the shape collection.
	*/
	@Override
	public void remove(IShape value)
	{
		int index = shapes.indexOf(value);

		// A shape that is not in the collection is ignored.
		if (index >= 0)
		{
			removeAt(index);
		}
	}

	/**
	*<p> Removes all the shapes from the collection.</p>
	*/
	@Override
	public void clear()
	{
		// Removing from the end keeps the remaining indexes valid, and each shape is detached
		// through removeAt.
		for (int i = size() - 1; i >= 0; i--)
		{
			removeAt(i);
		}
	}


	/**
	*<p>Returns an enumerator that can iterate through a collection.</p>
	*/
	@Override
	public @MarkerAnnotation IGenericEnumerator<IShape> iterator()
	{
		return shapes.iterator();
	}

	/**
	*<p> Gets the parent group shape.</p>
	*/
	@Override
	public IGroupShape getParentGroup() 
	{ 
		return parentGroup;
	}


	/**
	*<p> Copies a shape to the shape collection.</p>
	* 
	* @param shape - Shape instance.
	* @param x - X of the shape.
	* @param y - Y of the shape.
	* @param width - Width of the shape.
	* @param height - Height of the shape.
	* @return slides.IShape.
	*/
	@Override
	public IShape addClone(IShape shape, float x, float y, float width, float height)
	{
		// Same NaN checks as applyFrame, made before the cloner is called.
		if (FloatUtil.isNaN(x))
		{
			throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(y))
		{
			throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(width))
		{
			throw new ArgumentException("Value of width paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(height))
		{
			throw new ArgumentException("Value of height paramenter must be defined (not a float.NaN).");
		}

		return (Shape)(ShapeCloner.cloneShape(this, shape, new ShapeFrame(x, y, width, height, (byte)0, (byte)0, 0.0F)));
	}

	/**
	*<p> Copies a shape to the shape collection, keeping its size.</p>
	* 
	* @param shape - Shape instance.
	* @param x - X of the shape.
	* @param y - Y of the shape.
	* @return slides.IShape.
	*/
	@Override
	public IShape addClone(IShape shape, float x, float y)
	{
		if (FloatUtil.isNaN(x))
		{
			throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");
		}
		if (FloatUtil.isNaN(y))
		{
			throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");
		}

		// The source's width and height are kept; only the position is new.
		IShapeFrame frame = shape.getFrame();
		return (Shape)(ShapeCloner.cloneShape(this, shape, new ShapeFrame(x, y, frame.getWidth(), frame.getHeight(), (byte)0, (byte)0, 0.0F)));
	}


	/**
	*<p> Copies a shape to the shape collection.</p>
	* 
	* @param shape - Shape instance.
	* @return slides.IShape.
	*/
	@Override
	public IShape addClone(IShape shape)
	{
		// null is passed in place of a frame.
		return (Shape)(ShapeCloner.cloneShape(this, shape, null));
	}

	/**
	*<p> Copies a shape to the shape collection at specified index.</p>
	* 
	* @param index - The index where the shape should be placed.
	* @param shape - shape instance.
	* @param x - X of the shape.
	* @param y - Y of the shape.
	* @param width - Width of the shape.
	* @param height - Height of the shape.
	* @return slides.IShape.
	*/
	@Override
	public IShape insertClone(int index, IShape shape, float x, float y, float width, float height)
	{
		// Checked before cloning, so a negative index leaves the collection unchanged.
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(
					"index must be zero-based.");
		}

		// addClone appends the clone, which is then moved. The index counts positions after its
		// removal, so with 3 shapes index 3 puts the clone last.
		IShape clonedShape = addClone(shape, x, y, width, height);

		// The move goes straight to the list, so insertShape is not involved.
		shapes.removeItem(clonedShape);
		shapes.insertItem(index, clonedShape);

		return clonedShape;
	}


	/**
	*<p> Copies a shape to the shape collection at specified index.</p>
	* 
	* @param index - The index where the shape should be placed.
	* @param shape - shape instance.
	* @param x - The left of the shape.
	* @param y - The top of the shape.
	* @return slides.IShape.
	*/
	@Override
	public IShape insertClone(int index, IShape shape, float x, float y)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(
					"index must be zero-based.");
		}

		IShape clonedShape = addClone(shape, x, y);

		shapes.removeItem(clonedShape);
		shapes.insertItem(index, clonedShape);

		return clonedShape;
	}


	/**
	*<p> Copies a shape to the shape collection at specified index.</p>
	* 
	* @param index - The index.
	* @param shape - The instance of shape.
	* @return slides.IShape.
	*/
	@Override
	public IShape insertClone(int index, IShape shape)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(
					"index must be zero-based.");
		}

		IShape clonedShape = addClone(shape);

		shapes.removeItem(clonedShape);
		shapes.insertItem(index, clonedShape);

		return clonedShape;
	}


	@Override
	public void copyTo(ArrayUtil array, int index)
	{
		shapes.copyTo(array, index);
	}


	/**
	*<p>Returns false.</p>
	*/
	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	/**
	*<p>Gets a object that can be used to synchronize access.</p>
	*/
	@Override
	public Object getSyncRoot()
	{
		// The collection itself serves as the lock object.
		return this;
	}


	/**
	*<p> Imports shapes from the child nodes of a drawing node.</p>
	* 
	* @param node - The node whose children are imported.
	* @param context - Export context.
	*/
	void importNodes(SlideXmlContainer node, ExportContext context)
	{
		int textPlaceholderIndex = 0;	
		for(XmlNode child: (Iterable<XmlNode>)node.getChildNodes())
		{
			// rect case
			if(child instanceof RectShapeNode)
			{
				RectShapeNode rect = (RectShapeNode)child;
				AutoShape rectShape = (AutoShape)addAutoShape(5, rect.getXform().getX(), rect.getXform().getY(),
					rect.getXform().getWidth(), rect.getXform().getHeight(), true);
				// Each imported node applies its refs twice: first with the fill ref, then with
				// the effect ref, both paired with the line ref.
				rectShape.applyRefs(rect.getProps().getFillRef(), rect.getProps().getLineRef(), context, rect);
				rectShape.applyRefs(rect.getProps().getEffectRef(), rect.getProps().getLineRef(), context, rect);
			}
			// ellipse case
			else if(child instanceof EllipseShapeNode)
			{
				EllipseShapeNode ellipse = (EllipseShapeNode)child;
				AutoShape ellipseShape = (AutoShape)addAutoShape(35, ellipse.getXform().getX(), ellipse.getXform().getY(),
					ellipse.getXform().getWidth(), ellipse.getXform().getHeight(), true);
				ellipseShape.applyRefs(ellipse.getProps().getFillRef(), ellipse.getProps().getLineRef(), context, ellipse);
				ellipseShape.applyRefs(ellipse.getProps().getEffectRef(), ellipse.getProps().getLineRef(), context, ellipse);
			}
			else if(child instanceof OvalShapeNode)
			{
				// Oval nodes also become type 35, like ellipse nodes, but take their box from
				// getBounds() rather than getXform().
				OvalShapeNode oval = (OvalShapeNode)child;
				AutoShape ovalShape = (AutoShape)addAutoShape(35, oval.getBounds().getX(), oval.getBounds().getY(),
					oval.getBounds().getWidth(), oval.getBounds().getHeight(), true);
				ovalShape.applyRefs(oval.getProps().getFillRef(), oval.getProps().getLineRef(), context, oval);
				ovalShape.applyRefs(oval.getProps().getEffectRef(), oval.getProps().getLineRef(), context, oval);
			}
			// draw:frame case
			else if(child instanceof FrameNode)
			{
				FrameNode frame = (FrameNode)child;
				
				// Frames in the "evaluation" mode are skipped entirely and do not advance the
				// placeholder counter.
				if(StringUtil.compare(frame.getEvalMode(), "evaluation")==0) continue;

				Shape res = null;
				
				// A picture frame is made only when the context knows the image id. Otherwise the
				// frame becomes a rectangle auto shape.
				if(frame.getImageRef() != null
					&& context.indexOfImage(frame.getImageRef().getImageId()) != -1)
				{
					res = (Shape)addPictureFrame(5, frame.getXform().getX(), frame.getXform().getY(),
						frame.getXform().getWidth(), frame.getXform().getHeight(), parentGroup.getPresentation().getImages().get_Item(context.indexOfImage(frame.getImageRef().getImageId())));
					((PictureFrame)res).fillOverride = null; 
					((PictureFrame)res).getLineFormat().getFillFormat().setFillType((byte)0);
				}
				else
				{
					res = (Shape)addAutoShape(5, frame.getXform().getX(), frame.getXform().getY(),
						frame.getXform().getWidth(), frame.getXform().getHeight(), true);
					AutoShape ash = ((AutoShape)res);
					if(frame.getTextFrame() != null)
					{
						ash.setTextEnabled(true);
						if(frame.getTextBody().getFillRef() != null)
							((TextFrame)ash.getTextFrame()).addRun(frame.getTextFrame(), frame.getTextBody().getFillRef(), frame.getTextBody().getLineRef());
						if(frame.getTextBody().getEffectRef() != null)
							((TextFrame)ash.getTextFrame()).addRun(frame.getTextFrame(), frame.getTextBody().getEffectRef(), frame.getTextBody().getLineRef());
					}
					ash.fillOverride = null; 
				}
				// Only frames whose placeholder type is not 16 become placeholders, and only those
				// advance textPlaceholderIndex.
				if(frame.getPhType() != 16)
				{
					Placeholder placeHolder = new Placeholder(frame, textPlaceholderIndex);
					
					res.setPlaceholderProps(placeHolder.getOrientation(), placeHolder.getSize(), placeHolder.getType(), placeHolder.getIndex(), placeHolder.getPlaceholderName());
					textPlaceholderIndex++;
				}
			}
			else if(child instanceof LineNode)
			{
				LineNode line = (LineNode)child;
				// The box comes from the end points, so width and height can be negative. From
				// (10, 5) to (4, 8) gives x 10, y 5, width -6, height 3, and applyFrame rejects
				// only NaN.
				AutoShape lineShape = (AutoShape)addAutoShape(1, (float)line.getBounds().getX1(), (float)line.getBounds().getY1(),
					(float)line.getBounds().getX2() - (float)line.getBounds().getX1(), (float)line.getBounds().getY2() - (float)line.getBounds().getY1(), true);
				lineShape.applyRefs(line.getProps().getFillRef(), line.getProps().getLineRef(), context, line);
				lineShape.applyRefs(line.getProps().getEffectRef(), line.getProps().getLineRef(), context, line);
			}
			else if(child instanceof TextCustomShapeNode)
			{
				TextCustomShapeNode text = (TextCustomShapeNode)child;
				AutoShape textShape = (AutoShape)addAutoShape(0, text.getBounds().getX(), text.getBounds().getY(),
					text.getBounds().getWidth(), text.getBounds().getHeight(), true);
				textShape.getCustomGeometry().applyTextCustom(text);
				textShape.applyRefs(text.getProps().getFillRef(), text.getProps().getLineRef(), context, text);
				textShape.applyRefs(text.getProps().getEffectRef(), text.getProps().getLineRef(), context, text);
			}
			else if(child instanceof GeometryShapeNode)
			{
				GeometryShapeNode geoNode = (GeometryShapeNode)child;
				AutoShape geoShape = (AutoShape)addAutoShape(0, geoNode.getBounds().getX(), geoNode.getBounds().getY(),
					geoNode.getBounds().getWidth(), geoNode.getBounds().getHeight(), true);
				geoShape.getCustomGeometry().applyGeometry(geoNode);
				geoShape.applyRefs(geoNode.getProps().getFillRef(), geoNode.getProps().getLineRef(), context, geoNode);
				geoShape.applyRefs(geoNode.getProps().getEffectRef(), geoNode.getProps().getLineRef(), context, geoNode);
			}
			// custom geom
			else if(child instanceof CustomShapeNode)
			{
				CustomShapeNode cust = (CustomShapeNode)child;
				
				// A custom shape node with no geometry ref adds nothing.
				if(cust.getGeometryRef() != null)
				{
					Object path = null;
					AutoShape rectEl;
					if("ellipse".equals(cust.getGeometryRef().getPresetName()))
					{
						rectEl = (AutoShape)addAutoShape(35, cust.getBounds().getX(), cust.getBounds().getY(), cust.getBounds().getWidth(), cust.getBounds().getHeight(), true);
					}
					else
					{
						// The factory receives this collection. When it returns null, the shape is
						// added as a type 0 custom geometry instead.
						rectEl = new PresetShapeFactory().createShape(cust.getGeometryRef().getPathData(), this, cust);
						if(rectEl == null)
						{
							rectEl = (AutoShape)addAutoShape(0, cust.getBounds().getX(), cust.getBounds().getY(), cust.getBounds().getWidth(), cust.getBounds().getHeight(), true);
							rectEl.setShapeType(0);
							rectEl.getCustomGeometry().applyCustomShape(cust);
						}
					}
					
					rectEl.applyRefs(cust.getXform().getFillRef(), cust.getXform().getLineRef(), context, cust);
					rectEl.applyRefs(cust.getXform().getEffectRef(), cust.getXform().getLineRef(), context, cust);
				}
			}
			else if(child instanceof ConnectorNode)
			{
				ConnectorNode conn = (ConnectorNode)child;
				int connectorType;
				// Connector kinds 0 and 1 both import as 98, and kind 3 as 102; any other kind
				// becomes 96. On export 98 maps back to kind 0, so kind 1 is written out as 0.
				switch(conn.getConnectorType())
				{
					case 0:
						connectorType = 98;
						break;
					case 1:
						connectorType = 98;
						break;
					case 3:
						connectorType = 102;
						break;
					default:
						connectorType = 96;
						break;
				}
				Connector conShape = (Connector)addConnector(connectorType, (float)conn.getBounds().getX1(), (float)conn.getBounds().getY1(), 
				      (float)conn.getBounds().getX2() - (float)conn.getBounds().getX1(), (float)conn.getBounds().getY2() - (float)conn.getBounds().getY1(), true);
				conShape.applyRefs(conn.getProps().getFillRef(), conn.getProps().getLineRef(), context, conn);
				conShape.applyRefs(conn.getProps().getEffectRef(), conn.getProps().getLineRef(), context, conn);
			}
			else if(child instanceof GroupNode)
			{
				// Group children are imported into this same collection, so they are not kept
				// inside a group shape. The placeholder counter restarts at 0 in the nested call.
				importNodes((GroupNode)child, context);
			}
		}
	}

	void fillGeometry(GeometryTarget rect, Shape shape)
	{
		rect.setX(shape.getX());
		rect.setY(shape.getY());
		rect.setWidth(shape.getWidth());
		rect.setHeight(shape.getHeight());
	}

	void exportNodes(SlideXmlContainer node, ExportContext context, SpTreeNode parent)
	{
		String ns = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		Iterator iterator = iterator();
		while(iterator.hasNext())
		{
			Shape shape = (Shape)iterator.next();
			
			if(shape instanceof AutoShape)
			{
				// Each exported shape other than a group shape gets its own group node, named "gr"
				// plus a counter kept in the context.
				ShapeNodeGroup group = parent.addGroupNode(StringUtil.concat("gr",context.groupCounter++));
				group.setNodeType((byte)11);
				
				// rect
				if(TypeUtil.cast(shape, AutoShape.class).getShapeType() == 5
					&& !TypeUtil.cast(shape, AutoShape.class).hasText()&&shape.getPlaceholder() == null)
				{
					// Only a type 5 shape with no text that is not a placeholder becomes a rect. A
					// type 5 shape with text goes to the frame branch below.
					RectShapeNode rect = (RectShapeNode)node.createNode("rect", ns);
					context.registerNode(shape, rect);
					rect.getProps().applyTo(group);
					fillGeometry(rect.getXform(), shape);
					TypeUtil.cast(shape, AutoShape.class).exportTo(group, context, rect);
				}
				// ellipse
				else if(TypeUtil.cast(shape, AutoShape.class).getShapeType() == 35)
				{
					// Type 35 is tested before placeholders, so a type 35 placeholder is written
					// as an ellipse, not as a frame.
					EllipseShapeNode ellipseShape = (EllipseShapeNode)node.createNode("ellipse", ns);
					context.registerNode(shape, ellipseShape);
					ellipseShape.getProps().applyTo(group);
					fillGeometry(ellipseShape.getXform(), shape);
					TypeUtil.cast(shape, AutoShape.class).exportTo(group, context, ellipseShape);
				}
				// text frame or placeholder
				else if(TypeUtil.cast(shape, AutoShape.class).getShapeType() == 5
					&& TypeUtil.cast(shape, AutoShape.class).hasText()
					|| shape.getPlaceholder() != null // placeholder
					|| TypeUtil.cast(shape, AutoShape.class).getShapeType() == -1 && !"".equals(((TextFrame)TypeUtil.cast(shape, AutoShape.class).getTextFrame()).getPlainText()))
				{
					// This branch takes a type 5 shape with text, any placeholder not matched
					// above, or a type -1 shape whose plain text is not empty; && binds tighter
					// than ||.
					FrameNode frame = (FrameNode)node.createNode("frame", ns);
					context.registerNode(shape, frame);
					frame.getTextBody().applyFrameTo(group);
					// Text frames switch the group node type from 11 to 12.
					group.setNodeType((byte)12);
					fillGeometry(frame.getXform(), shape);
					group.endGroup();
					TextBoxNode textBox = (TextBoxNode)frame.createNode("text-box", ns);
					
					// Text is written only when the plain text is not empty.
					if(!"".equals(((TextFrame)TypeUtil.cast(shape, AutoShape.class).getTextFrame()).getPlainText()))
					{
						((TextFrame)TypeUtil.cast(shape, AutoShape.class).getTextFrame()).exportText(context, textBox, (SpTreeNode)group.getParentNode(), group);
					}
					if(shape.getPlaceholder() != null) // placeholder
					{
						// Placeholders carry their internal index. Other frames instead get anchor
						// type and alignment 0.
						frame.setPhIndex(((Placeholder)shape.getPlaceholder()).getInternalIndex());
						frame.setIsPlaceholder(true);
						group.getTextBody().setWrapEnabled(false);
						group.getTextBody().setHidden(false);
					}
					else
					{
						group.getTextBody().setAnchorType((byte)0);
						group.getTextBody().getProps().setAlign((byte)0);
					}
				}
				else if(TypeUtil.cast(shape, AutoShape.class).getShapeType() == 1)
				{
					LineNode line = (LineNode)node.createNode("line", ns);
					context.registerNode(shape, line);
					line.getProps().applyTo(group);
					line.getBounds().setX1(shape.getX());
					line.getBounds().setY1(shape.getY());
					// The end point is rebuilt as position plus size, the reverse of the import: x
					// 10 with width -6 gives x2 4.
					line.getBounds().setX2(shape.getX() + shape.getWidth());
					line.getBounds().setY2(shape.getY() + shape.getHeight());
					TypeUtil.cast(shape, AutoShape.class).exportTo(group, context, line);
				}
				else if(TypeUtil.cast(shape, AutoShape.class).getShapeType() == 0)
				{
					CustomShapeNode custom = (CustomShapeNode)node.createNode("custom-shape", ns);
					context.registerNode(shape, custom);
					custom.getXform().applyTo(group);
					fillGeometry(custom.getBounds(), shape);
					TypeUtil.cast(shape, AutoShape.class).exportTo(group, context, custom);
					TypeUtil.cast(shape, AutoShape.class).getCustomGeometry().exportCustomShape(custom);
					group.getTextBody().setHidden(false);
				}
				else
				{
					// Other types are written only when the factory returns a container for the
					// type; otherwise no shape node is created.
					SlideXmlContainer pathSlide = new PresetShapeFactory().createContainer(TypeUtil.cast(shape, AutoShape.class).getShapeType(), node);
					if(pathSlide != null)
					{
						CustomShapeNode pathShape = (CustomShapeNode)node.createNode("custom-shape", ns);
						context.registerNode(shape, pathShape);
						pathShape.getXform().applyTo(group);
						fillGeometry(pathShape.getBounds(), shape);
						TypeUtil.cast(shape, AutoShape.class).exportTo(group, context, pathShape);
						group.getTextBody().setHidden(false);
						pathShape.appendChild(pathSlide);
					}
				}
			}
			else if(shape instanceof Connector)
			{
				ShapeNodeGroup group = parent.addGroupNode(StringUtil.concat("gr",context.groupCounter++));
				group.setNodeType((byte)11);
				
				Connector con = (Connector)shape;
				
                ConnectorNode conn = (ConnectorNode)node.createNode("connector", ns);
				context.registerNode(shape, conn);
				conn.getProps().applyTo(group);
				// Types 1 and 96 map to kind 2, 97 to 100 to kind 0, and 101 to 104 to kind 3. Any
				// other type leaves the kind unset.
				switch(con.getShapeType())
				{
					case 1: 
					case 96:
						conn.setConnectorType((byte)2);
						break;
					case 97: 
					case 98: 
					case 99: 
					case 100: 
						conn.setConnectorType((byte)0);
						break;
					case 101: 
					case 102: 
					case 103: 
					case 104: 
						conn.setConnectorType((byte)3);
						break;
					default:
						break;
				}
				if(con.getStartShapeConnectedTo() != null)
				{
					conn.setStartConnection(context.getShapeId(con.getStartShapeConnectedTo()));
					// The mask keeps the low 32 bits before the int cast, so a site index of
					// 4294967295 would become -1.
					conn.setStartSite((int)(con.getStartShapeConnectionSiteIndex() & 0xFFFFFFFFL));
				}
				if(con.getEndShapeConnectedTo() != null)
				{
					conn.setEndConnection(context.getShapeId(con.getEndShapeConnectedTo()));
					conn.setEndSite((int)(con.getEndShapeConnectionSiteIndex() & 0xFFFFFFFFL));
				}
				
				// Connector bounds use position plus size as the end point, matching the import.
				conn.getBounds().setX1(shape.getX());
				conn.getBounds().setY1(shape.getY());
				conn.getBounds().setX2(shape.getX() + shape.getWidth());
				conn.getBounds().setY2(shape.getY() + shape.getHeight());
				
				con.exportTo(group, context, conn);
			}
			else if(shape instanceof PictureFrame)
			{
				ShapeNodeGroup group = parent.addGroupNode(StringUtil.concat("gr",context.groupCounter++));
				group.setNodeType((byte)11);
				
                FrameNode frame = (FrameNode)node.createNode("frame", ns);
				fillGeometry(frame.getXform(), shape);
				frame.getTextBody().applyTo(group);
				group.endGroup();
				
				ImageNode img = (ImageNode)frame.createNode("image", ns);
				img.setImageId(context.exportImage(TypeUtil.cast(shape, PictureFrame.class).getPictureFormat().getPicture().getImage()));
			}
			else if(shape instanceof GroupShape)
			{
				if(TypeUtil.cast(shape, GroupShape.class).getShapes() != null)
				{
					// Nested shapes use the new g node to create their nodes, but their group
					// nodes are added to the same parent.
					GroupNode groupNode = (GroupNode)node.createNode("g", ns);
					((ShapeCollection)TypeUtil.cast(shape, GroupShape.class).getShapes()).exportNodes(groupNode, context, parent);
				}
			}
		}
	}

	// With includeAll the map holds every ShapeType value except the given ones, otherwise only the given ones.
	static Dictionary<Integer, Integer> createTypeMap(boolean includeAll, int...ignore_shapeTypes)
	{
		if(!includeAll)
		return createDictionary(ignore_shapeTypes);

		// Enum values come back as Long and are narrowed to int.
		Long[] arrshapeTypes = (Long[])(Long[])ArrayUtil.toArray(EnumUtil.getValues(TypeUtil.getEnumType(ShapeType.class)));
		int[] shapeTypes = new int[arrshapeTypes.length];
		for (int i = 0; i < arrshapeTypes.length; i++)
			shapeTypes[i] = arrshapeTypes[i].intValue();

		Dictionary<Integer, Integer> dic = createDictionary(shapeTypes);

		for(int i = 0; i < ignore_shapeTypes.length; i++)
			dic.removeItemByKey(ignore_shapeTypes[i]);

		return dic;
	}

	static Dictionary<Integer, Integer> createDictionary(int... includeOnly_shapeTypes)
	{
		// Each type is stored as both key and value, so the map works as a set.
		Dictionary<Integer, Integer> dic = new Dictionary<Integer, Integer>(includeOnly_shapeTypes.length);
		for(int i = 0; i < includeOnly_shapeTypes.length; i++)
			dic.addItem(Integer.valueOf(includeOnly_shapeTypes[i]), Integer.valueOf(includeOnly_shapeTypes[i]));

		return dic;
	}
}
