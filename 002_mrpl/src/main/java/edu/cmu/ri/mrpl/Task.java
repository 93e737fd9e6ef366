package edu.cmu.ri.mrpl;

/**
 * Generic controlable task.
 * Subclasses need to implement taskRun() to do the robot-specific work.
 *
 */
public abstract class Task implements Runnable{
    
    /** thread to do the run on.  null if it's not running */
    protected Thread thread;
	
    /** Set true when someone requests that we stop. 
     * Set to false on beginning, so don't just call pleaseStop in the constructor */
    protected volatile boolean shouldStop;

    /** controller to verify each step with, so we don't have two things running at once */
    protected TaskController controller;

    //------------------------------------------------------------
    // Constructors


    /**
     * Create a Task to perform the given action.
     * This method just intializes and does not perform the task; 
     * you'll need to start the thread started to actually do it.
     * @param controller parent controller to check comamnds against
     */
    protected Task(TaskController controller){
	this.controller= controller;
	this.shouldStop= false;
    }


    //------------------------------------------------------------
    // Methods for subclasses to overload

    /**
     * Actually run the task.  This should loop periodically checking shouldStop, and
     * (hopefully) exit shortly after shouldStop is set to true/
     */
    public abstract void taskRun();

    //------------------------------------------------------------
    // Wrapper run function

    /**
     * Actually run this task.  Sets up state and then calls the taskRun() method, which
     * does the actual work.
     */
    @Override
    public final void run(){
	// The thread is recorded under the lock so pleaseStop sees either null or this thread.
	// shouldStop is cleared here, so a pleaseStop made before run begins is lost.
	synchronized(this){
	    this.thread= Thread.currentThread();
	    this.shouldStop= false;
	}
	// make sure that we're allowed to beign
	if(!controller.canStart(this)){
	    System.out.println("not starting task " + this + ", since controller denied us");
	    synchronized(this){
		this.thread= null;
	    }
	    return;
	}
	// run the task, be sure to tell the controller when we've finished
	System.out.println("starting task " + this);
	// finally makes the controller hear finished even if taskRun throws. The thread is then
	// cleared so a later pleaseStop can't interrupt a thread that has moved on.
	try {
	    taskRun();
	} finally {
	    controller.finished(this);
	    synchronized(this){
		this.thread= null;
	    }
	}
	// This line is reached only when taskRun returns normally, and it runs after the controller
	// has already been told.
	System.out.println("task " + this + " about to finish");
    }

    /**
     * Ask this task to stop by setting shouldStop and interrupting its thread.
     */
    public synchronized void pleaseStop(){
	// When not running this does nothing. The interrupt wakes a sleep or wait so taskRun can see
	// shouldStop promptly.
	if(thread!=null){
	    this.shouldStop= true;
	    thread.interrupt();
	}
    }

    /**
     * Return true if we should stop.  Internal method to check if someone has called
     * our pleaseStop() method.
     * @return true if our thread should stop voluntairly 
     */
    protected boolean shouldStop(){
	return this.shouldStop;
    } 
}
