package ModelEvents;

import GUIConstants.General;

import Utility.JNWRandom;
import Utility.out;

import java.util.Date;

public class ModelEventsBaserClass implements General {

  /**
   * Prints the start banner with the current date and random seed; no event is scheduled.
   */
  public void ExecuteEvent() {

    // Ensures the random number generator is initialised before its seed is printed.
    JNWRandom.getInstance();
    out.print("     STARTING Java Network Workbench ExecuteEvents ( ) " + new Date().toString() + "\n" +
            "      with random number seed " + JNWRandom.seedForJNWRandomNumberGenerator + "\n\n");
  }


}
