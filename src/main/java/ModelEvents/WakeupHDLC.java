package ModelEvents;

import ElvoRia.HDLC;

public class WakeupHDLC extends ModelEventsBaseClass{ //This is an event-scheduling action that has zero cost

	// ------------------------- Member Variables ---------------------

	HDLC hdlc;
	
	// ------------------------ Constructor(s) ---------------------
	public WakeupHDLC(long eventTime, HDLC hdlcIn){
		super(eventTime);
		// Stop time equals start time, so this event takes no simulated time.
		eventStopTime = eventTime;
		hdlc = hdlcIn;
	}
	
	// ------------------------ Startup method -------------------

	@Override
	public void ExecuteEvent() {			//		Specific action
		hdlc.sendHDLCFrame(hdlc.makeSupervisoryFrame(hdlc, true)); 
		UpdateGlobalSimultationTime(eventStopTime);
	}

}
