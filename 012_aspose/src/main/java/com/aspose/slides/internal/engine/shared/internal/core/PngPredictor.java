package com.aspose.slides.internal.engine.shared.internal.core;

import com.aspose.slides.shared.core.ArgumentException2;
import com.aspose.slides.shared.core.CodecException;
import com.aspose.slides.shared.core.MathUtil;
import com.aspose.slides.shared.core.io.ByteArrayStream;

/// <summary>
/// Applies prediction to the raw data prior to compression.
/// </summary>
class PngPredictor
{
	private int rowLength;

	private int bytesPerPixel;

	private byte[] currentRow;
	private byte[] priorRow;

	private int colors;
	private int columns;
	private int bitsPerComponent;
	private int predictorType;

	private int rowPredictor;

	/// <summary>
	/// Creates a new instance 
	/// </summary>
	/// <param name="predictorType">The PNG predictor to apply (10-14) or 15 to pick the best one for every line</param>
	/// <param name="colors">The number of color components in each pixel.</param>
	/// <param name="columns">The number of pixels per row.</param>
	/// <param name="bitsPerComponent">The number of bits per color component.</param>
   public PngPredictor(int predictorType, int colors, int columns, int bitsPerComponent)
   {
	    // Only colors 1–4 and 1, 2, 4 or 8 bits per component are accepted. predictorType is
	    // checked only by toPredictorByte, which accepts 10–14.
	    validateParams(colors, bitsPerComponent);
	
	    this.colors = colors;
	    this.columns = columns;
	    this.bitsPerComponent = bitsPerComponent;
	    this.predictorType = predictorType;
   }

   /// <summary>
   /// Applies 'PNG Predictor' prediction to raw pixel data
   /// </summary>
   public ByteArrayStream applyPredictor( ByteArrayStream input)
   {
	   // Capacity adds one byte per estimated row, e.g. position 300 with 3 colors and 100 columns
	   // reserves 301.
	   ByteArrayStream output =new ByteArrayStream(
			   (int)(input.position() + MathUtil.ceil((double)input.position() 
			   / (colors * columns))));

	   input.setPosition(0);
	   output.setPosition(0);

	    //expected number of bytes per row
	    //note that this is a byte aligned!
	    bytesPerPixel = (int)(colors * MathUtil.ceil(bitsPerComponent / 8.0)); 
	    rowLength = bytesPerPixel * columns;

	    //common arrays that are used by filters
	    currentRow = new byte[rowLength];
	    priorRow = new byte[rowLength];

	    //set the initial prior row values to zeros
	    for (int i = 0; i < bytesPerPixel; i++)
	    {
	        priorRow[i] = 0;
	    }

	    byte[] predictedOutput = new byte[rowLength];

	    while (input.position() < input.length())
	    {
	        for (int i = 0; i < rowLength; i++)
	        {
	        	int value = input.read();

	        	// A short final row keeps the previous row's bytes in its remaining positions.
	        	if (value == -1) 
	            {
	        		break;
	            }
	        	else
	        	{
	        		currentRow[i] = (byte)value;
	        	}
	    	}

	        //10-14 are the values used to specify PNG
	        rowPredictor = predictorType == 15 ? selectBestPredictor() : predictorType;

	        //apply filters
	        for (int i = 0; i < rowLength; i++)
	        {
	            predictedOutput[i] = applyFilter(rowPredictor, currentRow[i] & 0xFF, i);
	        }

	        //create the reference row
	        for (int i = 0; i < rowLength; i++)
	        {
	            priorRow[i] = currentRow[i];
	        }

	        //prepend the predictor value for the row to the row data
	        output.write(toPredictorByte(rowPredictor));
	        output.write(predictedOutput, 0, rowLength);
	    }
	    
	    return output;
    }

    /**
     * Maps 10–14 to PNG filter types 0–4. Type 15 must already be resolved, and anything else
     * throws.
     */
    private static byte toPredictorByte(int predictorType)
    {
    	switch(predictorType)
    	{
    		case 10: return 0;
    		case 11: return 1;
    		case 12: return 2;
    		case 13: return 3;
    		case 14: return 4;
    		
    		default:throw new ArgumentException2("Unsupported predictor type");
    	}
    }
     
    /// <summary>
    /// Note: not necessarily optimal
    /// </summary>
    private int selectBestPredictor()
    {	    	
	    // Scores filters 10–14 by the mean of their output bytes read as 0–255 and keeps the
	    // lowest. Ties keep the earlier filter.
	    int highScoringPredictor = 1;
	    double highScore = Double.POSITIVE_INFINITY;

	    byte[] workingRow = new byte[rowLength];

	    for (int pred = 10; pred != 15; pred++)
	    {
	        for (int i = 0; i < rowLength; i++)
	        {
	            workingRow[i] = currentRow[i];
	        }

	        // Filters read currentRow, not workingRow, so overwriting workingRow in place does not
	        // change later positions.
	        for (int i = 0; i < rowLength; i++)
	        {
	            workingRow[i] = applyFilter(pred, workingRow[i] & 0xFF, i);
	        }

	        //calc average distance from the filtered row to zero
	        double sum = 0;

	        for (int i = 0; i < rowLength; i++)
	        {
	            sum += workingRow[i] & 0xFF;
	        }

	        double averageToZero = sum / rowLength;

	        if (averageToZero < highScore)
	        {
	            highScoringPredictor = pred;
	            highScore = averageToZero;
	        }
	    }
	    	    
	    return highScoringPredictor;
    }

    /// <summary>
    /// Apply filtering to the current row based on the filter type denoted by 
    /// predictedValue
    /// </summary>
    private byte applyFilter(int predictedValue, int currentByte, int byteNumber)
    {
	    switch (predictedValue)
	    {
	        case 1:
	            return predictAverage(currentByte, byteNumber);
	
	        case 10:
	            return (byte)currentByte;
	
	        case 11:
	            return predictSub(currentByte, byteNumber);
	
	        case 12:
	            return predictUp(currentByte, byteNumber);
	
	        case 13:
	            return predictAverage(currentByte, byteNumber);
	
	        case 14:
	            return predictPaeth(currentByte, byteNumber);

	        default:
	        	throw new CodecException("Please report exception.");	
	    }
     }

     //Predict the value of the selected byte by the byte to its left
     private byte predictSub( int currentByte, int pos)
     {
	    int priorByte = 0;
	
	    // Bytes left of the first pixel count as 0.
	    if (pos - bytesPerPixel >= 0)
	    {
	        priorByte = currentRow[pos - bytesPerPixel] & 0xFF;
	    }
	
	    // Wraps modulo 256 through the byte cast, e.g. 5 − 10 = −5 stores 251.
	    return (byte)((currentByte - priorByte) % 256);
     }

     //Predict the value of the selected byte by the byte above it
     private byte predictUp( int currentByte, int pos)
     {
	    int priorByte = priorRow[pos] & 0xFF;
	    return (byte)((currentByte - priorByte) % 256);
     }

    //Predict the value of the selected byte by the average of the bytes to its left and above it
    private byte predictAverage( int currentByte, int pos)
    {
    	int priorByteHorizontal = 0;
    	int priorByteVertical = 0;
	
	    if (pos - bytesPerPixel >= 0)
	    {
	        priorByteHorizontal = currentRow[pos - bytesPerPixel] & 0xFF;
	    }
	
	    priorByteVertical = priorRow[pos] & 0xFF;
	
	    // Integer division floors the mean, e.g. left 3 and up 4 predict 3.
	    return (byte)(int)(MathUtil.toDouble(currentByte - ((priorByteHorizontal + priorByteVertical) / 2)) % 256.0);
    }

    //Predict the value of the selected byte using the PAETH algorithm
    private byte predictPaeth(int currentByte, int pos)
    {
	    int a = 0;
	    int b = 0;
	    int c = 0;
	
	    if (pos - bytesPerPixel >= 0)
	    {
	        a = currentRow[pos - bytesPerPixel] & 0xFF;
	    }
	
	    //above
	    b = priorRow[pos] & 0xFF;
	
	    if (pos - bytesPerPixel >= 0)
	    {
	        c = priorRow[pos - bytesPerPixel] & 0xFF;
	    }
	
	    int predictor = paethSelect(a, b, c);
	    return (byte)((currentByte - predictor) % 256);
    }
     
    /**
     * Picks whichever of left (a), above (b) or upper-left (c) is closest to a + b − c, with ties
     * favouring a, then b. e.g. a=10, b=20, c=15 gives p=15 and picks c.
     */
    private static int paethSelect(int a, int b, int c)
    {
	    int p = a + b - c;
	    int pa = MathUtil.abs(p - a);
	    int pb = MathUtil.abs(p - b);
	    int pc = MathUtil.abs(p - c);
	
	    int paethCoding = a;
	
	    if (pa <= pb && pa <= pc)
	    {
	    	paethCoding = a;
	    }
	    else if (pb <= pc)
	    {
	    	paethCoding = b;
	    }
	    else
	    {
	    	paethCoding = c;
	    }
	
	    return paethCoding;
    }
     
    private static void validateParams( int colors, int bpc)
    {
	    if (colors > 4 || colors < 1)
	    {
	    	throw new ArgumentException2("Invalid color.");
	    }
	
	    switch (bpc)
	    {
	        case 1:
	        case 2:
	        case 4:
	        case 8:
	            break;
	
	        default:
	        	throw new ArgumentException2("Invalid bpp.");
	    }
     }
}
