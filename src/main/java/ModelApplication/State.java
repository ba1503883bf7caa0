/*
 * Empty class implementing GUIConstants.General, which Utilities and ApplicationLayer inherit
 * through it.
 */
package ModelApplication;

import GUIConstants.General;

public class State implements General
  {

  
  

  }
