package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

// Spam bayesian analyzer.
public class SpamAnalyzer
{

	private final BayesianClassifier classifier;

	public SpamAnalyzer()
	{
		classifier = new BayesianClassifier();
	}

	/** 
	 Initializes new SpamAnalyzer using provided database file stream.
	 
	 @param databaseStream The stream of database to restore current state of bayesian filter.
	*/
	public SpamAnalyzer(InputStream databaseStream)
	{
		this(Stream.fromJava(databaseStream));
	}

	SpamAnalyzer(Stream databaseStream)
	{
		this();
		loadFromStream(databaseStream);
	}

	/**
	 Initializes new SpamAnalyzer using provided database file path.
	 @param filePath The path of the database to restore current state of bayesian filter.
	*/
	public SpamAnalyzer(String filePath)
	{
		this();
		loadDatabase(filePath);
	}

	/**
	 Trains bayesian filter using messages pre-buckets as ham and spam.
	 Messages should be used that messages with same contents should not be used as ham and spam samples at one time.
	 Current state of filter contains all states of it that loaded from database and states after previous trainings.
	 @param hams The ham messages bucket.
	 @param spams The spam messages bucket.
	 @throws ArgumentNullException Is thrown if hams or spams is null.
	*/
	public final void trainFilter(MailMessage[] hams, MailMessage[] spams)
	{
		boolean evaluationLimit = LicenseLoader.checkLicensed() == 0;
		if (hams == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (spams == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		for (int i = 0; i < hams.length; i++)
		{
			if (evaluationLimit && (i > 10)) 
                break;
			classifier.getHamCounts().train(hams[i].getBody());
		}
		for (int i = 0; i < spams.length; i++)
		{
			if (evaluationLimit && (i > 10)) 
                break;
			classifier.getSpamCounts().train(spams[i].getBody());
		}
		classifier.recalculateProbabilities();
	}

	/**
	 Trains bayesian filter for a message.
	 Current state of filter contains all states of it that loaded from database and states after previous trainings.
	 @param message The message to train bayesian filter for it with provided spam status.
	 @param isSpam Determines if message is spam.
	 @throws ArgumentNullException Is thrown if message is null.
	*/
	public final void trainFilter(MailMessage message, boolean isSpam)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (isSpam)
		{
			classifier.getSpamCounts().train(message.getBody());
		}
		else
		{
			classifier.getHamCounts().train(message.getBody());
		}
		classifier.recalculateProbabilities();
	}

	/**
	 Trains bayesian filter for a text.
	 Current state of filter contains all states of it that loaded from database and states after previous trainings.
	 @param text The text to train bayesian filter for it with provided spam status.
	 @param isSpam Determines if message is spam.
	 @throws ArgumentNullException Is thrown if text is null.
	*/
	public final void trainFilter(String text, boolean isSpam)
	{
		if (text == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		if (isSpam)
		{
			classifier.getSpamCounts().train(text);
		}
		else
		{
			classifier.getHamCounts().train(text);
		}
		classifier.recalculateProbabilities();
	}

	/**
	 Tests condition that message is a spam.
	 @param message The message to test for spam.
	 @return Condition value that message is a spam [0..1]
	 @throws ArgumentNullException Is thrown if message is null.
	*/
	public final double test(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		return classifier.classify(message.getBody());
	}

	/** 
	 <p>Load Bayesian filter state database from filePath</p>
	 
	 @param filePath Path to state database
	*/
	public final void loadDatabase(String filePath)
	{
		if (StringUtils.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		FileStream stream = new FileStream(filePath, 3);
		try
		{
			Metered.reportStreamConsumption(stream);
			classifier.readFrom(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 Save Bayesian filter state database to filePath
	 @param filePath Path to state database
	*/
	public final void saveDatabase(String filePath)
	{
		if (StringUtils.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		FileStream stream = new FileStream(filePath, 2);
		try
		{
			classifier.writeTo(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 Load Bayesian filter state database from database stream.
	 @param databaseStream The stream of database to restore current state of bayesian filter.
	*/
	public final void loadDatabase(InputStream databaseStream)
	{
		loadFromStream(Stream.fromJava(databaseStream));
	}

	void loadFromStream(Stream databaseStream)
	{
		if (databaseStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		classifier.readFrom(databaseStream);
	}

	/**
	 Save Bayesian filter state database to the stream.
	 @param databaseStream The stream of database to save current state of bayesian filter to.
	*/
	public final void saveDatabase(OutputStream databaseStream)
	{
		TaskRunner.run(new SpamAnalyzerOutputStream(this, databaseStream));
	}

	/**
	 Save Bayesian filter state database to database stream.
	 @param databaseStream The stream of database to save current state of bayesian filter to.
	*/
	void saveToStream(Stream databaseStream)
	{
		if (databaseStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		classifier.writeTo(databaseStream);
	}

	/** 
	 <p>Reset filter to initial state</p>
	*/
	public final void reset()
	{
		classifier.reset();
	}
}
