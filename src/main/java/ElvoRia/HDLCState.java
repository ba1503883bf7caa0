package ElvoRia;

import Utility.JNWBitSet;

public class HDLCState extends InterfaceBaseClass 
{
    public int SN; // sequence number of frame sent
    public int RN; // sequence number of next frame expected
    public int SNmin;
    public int SNmax;
    /**
     * With DL_WINDOW_MAX 8, two outstanding frames at most.
     */
    static int DL_WINDOW_FRAMES = 2;
    
    // Maximum value of window
    // Also represents when sequence numbers should wrap-around
    static int DL_WINDOW_MAX = 8;
    public static long DLProcessingTicks = 10;
    
    // The ARQ protocols we simulate
    public static enum ARQProtocols {Stop_and_Wait, GO_Back_N};
    public static ARQProtocols ARQProtocol;

    /**
     * Sized once from DL_WINDOW_MAX; every sequence number indexes a slot.
     */
    JNWBitSet[] pending_frames = new JNWBitSet[DL_WINDOW_MAX];
    public boolean link_initialized;
    public boolean link_active;
    /**
     * Static, so every HDLC instance reads and writes this one state.
     */
    public static DLSendState dl_send_state;

    public static enum DLSendState {WAITING, DL_SENDING, SENDING_SUPV};

    /**
     * 17 bits long, so the FCS is 16 bits, matching zeroFCS.
     */
    JNWBitSet generatorPolynomial = 
        new JNWBitSet("10001000000100010");
    
    JNWBitSet zeroFCS = new JNWBitSet("0000000000000000");
    
    public HDLCState()
    {
        InitializeHDLCState();
    }

    /**
     * The initial state of the card, with empty queues. The simulator calls it again when it
     * discards every pending event, since the frames and acknowledgements in flight are gone.
     */
    public void InitializeHDLCState()
    {
        pending_frames = new JNWBitSet[DL_WINDOW_MAX];
        queueHead = null;
        SN = 0;
        RN = 0;
        SNmin = 0;
        SNmax = 0;
        dl_send_state = DLSendState.WAITING;
        link_initialized = false;
        link_active = false;
    }


    /**
     * Node of a singly linked frame queue; queueHead null means empty.
     */
    public class frameQueueElement
    {
        JNWBitSet queuedFrame = null;
        frameQueueElement nextInQueue = null;
        
        public frameQueueElement(JNWBitSet frameToQueue, frameQueueElement linkToNext)
        {
            this.queuedFrame = frameToQueue;
            this.nextInQueue = linkToNext; 
        }
    }
    
    frameQueueElement queueHead = null;
}
