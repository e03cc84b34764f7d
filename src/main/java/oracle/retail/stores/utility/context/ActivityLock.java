package oracle.retail.stores.utility.context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Non-blocking lock owned by a context object, expiring after a timeout.
 */
public class ActivityLock implements ActivityLockIfc
{
    private AtomicBoolean locked;
    private Object context;
    /**
     * Default expiry: 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
     */
    private long expiryTimeout = 5 * 60 * 1000;
    private long lastLockTimestamp = 0;

    public ActivityLock()
    {
        locked = new AtomicBoolean();
    }

    /**
     * Sets the timedout period to expire the lock if in use. After the timer expires, any new lock request will
     * override any previous locks. A timer resets based on each successful lock request. Any lock request will reset
     * the timer. The timer for all locks after the initial lock is ignored. The default lock timer value is 5 minutes.
     *
     * @param ms the millisecond value for the expiry timer.
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#setExpiryTimeout(long)
     */
    @Override
    public void setExpiryTimeout(long ms)
    {
        expiryTimeout = ms;
    }

    /**
     * Gets the synchronized lock for the shared instance. This method returns false if a prior lock has not yet been
     * released provided the lock has not expire.
     *
     * @return true if the lock call was successful, otherwise false.
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#lock(Object)
     */
    @Override
    public synchronized boolean lock(Object context)
    {
        // There are three ways to succeed. The lock was free. The caller's context equals the
        // holder's, which refreshes the timestamp. Or more than expiryTimeout ms have passed since
        // the last successful lock, and the new context takes over while the flag stays set.
        boolean result = !locked.getAndSet(true);
        if (result)
        {
            lastLockTimestamp = System.currentTimeMillis();
            this.context = context;
        }
        else if (this.context != null && this.context.equals(context))
        {
            lastLockTimestamp = System.currentTimeMillis();
            result = true;
        }
        else if ((System.currentTimeMillis() - lastLockTimestamp) > expiryTimeout)
        {
            lastLockTimestamp = System.currentTimeMillis();
            this.context = context;
            result = true;
        }
        return result;
    }

    /**
     * Releases this shared lock.
     *
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#release(Object)
     */
    @Override
    public synchronized void release(Object context)
    {
        // After a takeover only the new context can release, and the old holder's release is
        // ignored. A lock taken with a null context can be neither re-entered nor released, and
        // frees only by expiry.
        if (this.context != null && this.context.equals(context))
        {
            locked.set(false);
            this.context = null;
        }
    }

}
