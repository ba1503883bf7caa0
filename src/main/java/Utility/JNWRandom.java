package Utility;

import java.util.Random;

public class JNWRandom extends Random
	{
	
	/**
	 * Declared before the singleton, so it is already set when the constructor runs; changing it
	 * later does not reseed the instance.
	 */
	public static long seedForJNWRandomNumberGenerator = 123456789;
	
	/** the following variable is used to set up static instance of this
	 * 	class that makes this class a singleton
	 */    
	private static final JNWRandom	randomNumberGenerator	= new JNWRandom();

	/** The constructor is private so that another object cannot instantitate it.
	 *  This latter point, of course, guarantees that this class is a singleton.
	 */
	private JNWRandom ( )
		{
		setSeed(seedForJNWRandomNumberGenerator);
		}

	/** This static method provides the single instance of this class.
	 * 	The returned object can be assiged by 
	 * <pre>
	 * <code>
	 * JNWRandom random = JNWRandom.getInstance();
	 * </code>
	 * </pre>
	 *
	 */
	public static JNWRandom getInstance ( )
		{
		return randomNumberGenerator;
		}

	/**
	 * mu is a rate, so the mean is 1/mu; 1/1500.0 gives a mean of 1500. A draw of exactly 0 yields
	 * positive infinity.
	 */
	public double		nextExponential	(	double mu )
		{
		return - Math.log(randomNumberGenerator.nextDouble())/mu;
		}
	
	/**
	 * Multiplies uniform draws until the product drops below e^-lambda. The mean is lambda and the
	 * loop takes about lambda + 1 draws, so 500 costs roughly 501.
	 */
	public int			nextPoisson		(	double lambda )
		{
		int k = 0;
		double p = 1;
		double L = Math.exp(-lambda);
		do
			{
			k++;
			p *= randomNumberGenerator.nextDouble();
			}
		while (p >= L);
		return k-1;
		}

	public static void main_Testing_Only ( String args [] )
		{
		JNWRandom randomNG = JNWRandom.getInstance();
		for (int i = 0; i < 10; i++)
			{ System.out.println("Exponential distribition = " + randomNG.nextExponential(1/1500.0));}
		for (int i = 0; i < 10; i++)
			{System.out.println("Poisson distribition = " + randomNG.nextPoisson(500.0));}
		}


	}
