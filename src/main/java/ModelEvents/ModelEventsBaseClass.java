package ModelEvents;

import GUIConstants.General;

import SelmeNia.DiscreteEventSimulator;

import ModelData.GlobalVariables;
import ModelData.JNWSingletonVectorOfInterfaces;
import ModelData.JNWSingletonVectorOfLinks;
import ModelData.JNWSingletonVectorOfNodes;

import ElvoRia.InterfaceBaseClass;

import TelviLia.Link;
import TelviLia.Node;

import Utility.JNWRandom;
import Utility.err;
import Utility.out;

// Base class for all simulator events.  Each event registers itself with
// the discrete event simulator when it is constructed and is executed
// through ExecuteEvent, which the subclasses override.
public class ModelEventsBaseClass
        implements General, ModelConstants.General {
  public static GlobalVariables globalVariables = new GlobalVariables();
  protected static DiscreteEventSimulator discreteEventSimulator =
          DiscreteEventSimulator.getInstance();
  static JNWSingletonVectorOfNodes<Node> vectorOfNodes = JNWSingletonVectorOfNodes.getInstance();
  static JNWSingletonVectorOfLinks<Link> vectorOfLinks = JNWSingletonVectorOfLinks.getInstance();
  static JNWSingletonVectorOfInterfaces<InterfaceBaseClass> vectorOfInterfaces = JNWSingletonVectorOfInterfaces.getInstance();
  static JNWRandom randomNumberGenerator = JNWRandom.getInstance();
  public long eventStartTime;
  public long eventStopTime;
  public int eventSequenceNumber;
  static int staticEventSequenceNumber = 1;
  protected int thisNodeNumber = Integer.MIN_VALUE;
  private Node thisNode = null;
  protected int interfaceNumber = Integer.MIN_VALUE;
  private InterfaceBaseClass thisInterface = null;
  protected int linkNumber = Integer.MIN_VALUE;
  protected long eventDebuggingStartTime;
  int sourceNodeNumber = 0;
  int destinationNodeNumber = 0;
  static out out = new out();
  static err err = new err();

  /**
   * Creates a new instance of Event
   */
  public ModelEventsBaseClass(long eventTime) {
    // When the Event is constructed is pased the event time
    // and inserts itself in the event Vector.
    // that is removed in sorted order
    eventSequenceNumber = staticEventSequenceNumber;
    // One static counter numbers every event, so numbers are distinct and increasing from 1;
    // rescheduling an event keeps its number.
    staticEventSequenceNumber++;
    // -1 means ComputeExecutionTime has not started timing this event.
    eventDebuggingStartTime = -1;
    eventStartTime = eventTime;
    eventStopTime = eventTime;
    // Registration happens last in this constructor, but subclass constructors assign their own
    // fields afterwards, so the event is already queued while those are still unset.
    discreteEventSimulator.addEvent(this);
  }


  /**
   * This constructor neither numbers nor registers the event, so its sequence number stays 0.
   */
  public ModelEventsBaseClass() {
  }

  static int linkInUse = -1;

  public long getEventStartTime() {
    // returns the time the event is to occur
    return (eventStartTime);
  }

  public void setEventStartTime(long eventTime) {
    // sets the time the event is to occur
    eventStartTime = eventTime;
  }

  public long getEventSequenceNumber() {
    // returns the sequence number of the event
    return (eventSequenceNumber);
  }

  public void ExecuteEvent() {
    // this is just a common interface to the Execute() method for all
    // events.  You should not be calling this in an event because
    // it should have been overriden with the actual code in the derived
    // class.  If this is invoked its because something is missing.
    err.println("IN ModelDatas.Event.Execute: You should not be here. " +
            " Execute should have been overidden in the subclasses.");
  }

  public void UpdateGlobalSimultationTime(long timeIn) {
    // Simulation time only moves forward; an earlier time leaves it unchanged.
    GlobalVariables.simulationTime = Math.max(timeIn,
            GlobalVariables.simulationTime);
  }

  protected void ComputeExecutionTime() {
    // Calls must come in pairs: the first records the start, the second prints the elapsed
    // nanoseconds and resets to -1.
    if (eventDebuggingStartTime == -1) {
      eventDebuggingStartTime = System.nanoTime();
    } else {
      System.out.println("Event " + this.toString() +
              " required " + (System.nanoTime() - eventDebuggingStartTime) +
              " nanoseconds for execution");
      eventDebuggingStartTime = -1;
    }

  }

  /**
   * Only the start time changes; the stop time and sequence number are kept, and the same object
   * goes back into the simulator.
   */
  public void RestoreThisEventAtNewEventTime(
          long newEventTimeIn) {
    // moves the event to the new time
    eventStartTime = newEventTimeIn;
    // reserts the event onto the execution vector
    discreteEventSimulator.addEvent(this);
  }

  public String toString() {
    return new String(" Event " + eventSequenceNumber +
            " of type " + this.getClass().getName() +
            " to occur at time " + eventStartTime);
  }

  public String toStringSequenceNumber() {
    return new String(" Event " + eventSequenceNumber);
  }
}
