/*
 * Simulates one frame crossing a point-to-point link as a scheduled event. ExecuteEvent draws a
 * Poisson number of bit errors whose mean is the frame length times the link's bit error rate.
 * Unless the protocol is TCP, it flips that many randomly chosen bits. It then schedules the
 * frame's arrival at the interface at the other end and a wakeup of the sending HDLC interface,
 * both at start time plus the link delay, and advances global simulation time to that moment.
 */
package ModelEvents;

import ZalroNor.ReadEMailTextFilesAndPutIntoSourceNodeBufferAction;

import ModelData.GlobalVariables;
import ModelData.PrintPermissions;

import ElvoRia.HDLC;

import TelviLia.Link;

import Utility.JNWBitSet;
import Utility.err;

public class TransmitViaLink extends ModelEventsBaseClass{ // This is an event for transmitting a frame on a channel 

	// ------------------------- Member Variables ---------------------
	JNWBitSet frameBeingTransmitted = null;
	HDLC interfaceAtThisEndOfLink;
	int interfaceNumberAtOtherEndOfLink = Integer.MIN_VALUE;

	
	// ------------------------ Constructor(s) ---------------------
	public TransmitViaLink(long eventStartTime, int linkNumberIn, HDLC interfaceAtThisEndOfLinkIn, 
			int interfaceNumberAtOtherEndOfLinkIn, JNWBitSet frameBeingTransmittedIn){ // Constructor
		super(eventStartTime);
		frameBeingTransmitted = frameBeingTransmittedIn;
		linkNumber = linkNumberIn;
		interfaceAtThisEndOfLink = interfaceAtThisEndOfLinkIn;
		interfaceNumberAtOtherEndOfLink = interfaceNumberAtOtherEndOfLinkIn;
	}
	
	// ------------------------ Startup method -------------------	

	@Override
	public void ExecuteEvent() {	
		Link link = vectorOfLinks.get(linkNumber);
		int frameLength = frameBeingTransmitted.getJNWLength();
		double bitErrorRate = link.bitErrorRate;
		// For example, a 1000-bit frame on a link with bit error rate 0.001 gives a mean of 1
		// error.
		int numberofErrors = link.linkRandomNumberGenerator.nextPoisson(frameLength * bitErrorRate);		// draw number of errors from Poisson distribution
		if((ReadEMailTextFilesAndPutIntoSourceNodeBufferAction.transmissionProtocol  
									!= GlobalVariables.transmissionProtocols.TCP)
									&& (numberofErrors > 0)){										// there is at least
			for (int i = 0; i < numberofErrors; i++){												// one (1) error
				int position = link.linkRandomNumberGenerator.nextInt(frameLength);				// error occurs at 0 to  NumbeOfBitsInFrame - 1						
				// Positions are drawn independently, so a bit hit twice flips back, and the frame
				// can carry fewer errors than were drawn.
				frameBeingTransmitted.flip(position);
				if (PrintPermissions.printBitErrors) err.println("ERROR in TransmitViaLink for Link " + linkNumber + ": Error in bit " + position + " of frame " );						
			}
		}
		// Both follow-up events use this stop time, so the receive at the far end and the sender's
		// wakeup fall on the same tick.
		eventStopTime = eventStartTime + link.transmissionDelayinTicks;
		new ReceivePhysicalFrameIntoInterface(eventStopTime, frameBeingTransmitted, interfaceNumberAtOtherEndOfLink);
		new WakeupHDLC(eventStopTime, interfaceAtThisEndOfLink);  // eventTime chosen to be same as time at other end of link
		UpdateGlobalSimultationTime(eventStopTime);
	}

	public static void main(String[] args){
		int numberofErrors = 0;
		for (int i = 0; i < numberofErrors; i++){
			System.out.println( " Error number = " +i);
		}
		System.exit(1);
		
		for (float x = 0; x < 11000.0; x++){
			int j = (int) (x / 10000.0);
			System.out.println(" x = " + x + " j = " + j);
		}
	}

}
