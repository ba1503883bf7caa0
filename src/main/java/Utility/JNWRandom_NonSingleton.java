/*
 * Draws exponential and Poisson random variates from this instance's own inherited Random state
 * rather than from a shared instance.
 */
package Utility;

import java.util.Random;

public class JNWRandom_NonSingleton extends Random
	{
	/**
	 * Inverts the exponential distribution, -ln(U)/mu, so the mean is 1/mu; with mu = 1/1500 the
	 * mean is 1500.
	 */
	public double		nextExponential	(	double mu )
		{return - Math.log(nextDouble())/mu;}
	
	public int			nextPoisson		(	double lambda )
		{
		int k = 0;
		double p = 1;
		double L = Math.exp(-lambda);
		// Multiplies uniforms until the product falls below e^-lambda; k-1 multiplications stayed
		// above it.
		do
			{
			k++;
			p *= nextDouble();
			}
		while (p >= L);
		return k-1;
		}

	public static void main_Testing_Only ( String args [] )
		{
		JNWRandom_NonSingleton randomNG = new JNWRandom_NonSingleton();
		for (int i = 0; i < 10; i++)
			{ System.out.println("Exponential distribition = " + randomNG.nextExponential(1/1500.0));}
		for (int i = 0; i < 10; i++)
			{System.out.println("Poisson distribition = " + randomNG.nextPoisson(500.0));}
		}


	}
