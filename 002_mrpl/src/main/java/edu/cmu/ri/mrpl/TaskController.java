package edu.cmu.ri.mrpl;

/**
 * Interface class for parties that might want to verify task variables.
 * This was mostly usefull when our team had a person designated to deal with
 * arbitration of multiple tasks commanding a single group of robots.  This 
 * probably doesn't get used as much anymore.
 *
 */
public interface TaskController {
    
    /**
     * Can we start up the given task.  If true, then the controller internally
     * sets the task in its list so that nobody else can start, for now.
     * @param task task to start
     * @return true if the task can be started
     */
    public boolean canStart(final Task task);

    /**
     * The given task has finished running and the controller can remove it 
     * internally to allow another to be started.
     * @param task task to remove as current
     */
    public void finished(final Task task);
}
