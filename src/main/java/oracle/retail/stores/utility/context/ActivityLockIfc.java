package oracle.retail.stores.utility.context;

/**
 * Interface for a basic synchronization lock (also referred to as Mutex for Mutual Exclusion lock). The lock object
 * does not block thread from accessing the lock function and therefore must return a status indicating if the lock
 * request was successful or not. Any successful request must pair the call with a release call like any mutex object.
 *
 *
 */
public interface ActivityLockIfc
{
    /**
     * Shared by all implementations, including NullActivityLock, which grants every request.
     * Callers must still pair each successful lock with a release, as the contract requires.
     */
    public static final String BEAN_KEY = "service_ActivityLock";

    /**
     * Sets the timeout period to expire the lock if in use. After the timer expires, any new lock request will override
     * any previous locks. A timer resets based on each successful lock request. Any lock request will reset the timer.
     * The timer for all locks after the initial lock is ignored.
     *
     * @param ms the millisecond value for the expiry timer.
     */
    public void setExpiryTimeout(long ms);

    /**
     * Gets the synchronized lock for the shared instance. This method returns false if a prior lock has not yet been
     * released. The second call by the same lock context will reset the timer.
     *
     * @param context The object sending the request
     * @return true if the lock call was successful, otherwise false.
     */
    public boolean lock(Object context);

    /**
     * Releases this shared lock. If the context do not match the locks context, the call is ignored.
     *
     * @param context The object sending the request
     */
    public void release(Object context);
}
