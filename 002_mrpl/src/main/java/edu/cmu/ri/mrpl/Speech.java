package edu.cmu.ri.mrpl;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.VoiceManager;

/**
 * Simplified Speech synthesis class.
 *
 */
public class Speech implements Runnable {
    
    /** our voice manager */
    static VoiceManager voiceManager= null;
    
    /** our voice object */
    static Voice voice= null;
    
    /** text to speak along with creation of this task object */
    String textToSpeak;
    
    //------------------------------------------------------------
    // Constructors
    
    /**
     * Constructor - create a non-blocking speech object that can 
     * handle multiple text-to-speech requests.  Note that we haven't
     * actually begun speaking here; see the next speak() method.
     */
    public Speech(){
	// Only the first Speech built loads and allocates the shared voice; later instances reuse it.
	if(voiceManager==null){
	    voiceManager= VoiceManager.getInstance();
	    voice = voiceManager.getVoice("kevin16");
	    voice.allocate();
	}
    }
    
    
    //------------------------------------------------------------
    // Methods
    
    /**
     * Speak some text, asynchronously.  We spin off a new thread
     * for actually speaking, so that we don't lock-up the main
     * thread.
     * @param text text to speak
     */
    public void speak(String text){
	// The task object made by the private constructor never touches voiceManager. It relies on the
	// static voice already set by this public instance.
	Thread thread= new Thread(new Speech(text));
	thread.start();
    }
    
    /**
     * Just speak our single piece of text and then die.  Note that
     * only one of these can speak at a time.
     */
    @Override
    public void run(){
	// Locking the shared voice makes speech threads take turns. Waiting texts are spoken in
	// whatever order they get the lock, not necessarily the order speak was called.
	synchronized(voice){
	    System.out.println("lock: " + textToSpeak);
	    voice.speak(textToSpeak);
	    System.out.println("unlock: " + textToSpeak);
	}
    }
    
    /**
     * Internal constructor used for performing a speech task,
     * i.e. when the asynchronous speak of a piece of text is requested,
     * we create a new task to do it.
     * @param text text to speak
     */
    private Speech(String text){
	textToSpeak= text;
    }
}
