package oracle.retail.stores.utility.context;

/**
 * Lock implementation that always grants the lock and never holds state.
 */
public class NullActivityLock implements ActivityLockIfc
{
    /**
     * Ignored; this lock never expires because it is never held.
     *
     * @param ms the millisecond value for the expiry timer.
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#setExpiryTimeout(long)
     */
    @Override
    public void setExpiryTimeout(long ms)
    { }

    /**
     * Always grants the lock.
     *
     * @return always true.
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#lock(Object)
     */
    @Override
    public boolean lock(Object context)
    {
        // Every caller is granted at once, even while another context holds it, so code using this
        // lock gets no mutual exclusion.
        return true;
    }

    /**
     * Does nothing.
     *
     * @see oracle.retail.stores.utility.context.ActivityLockIfc#release(Object)
     */
    @Override
    public void release(Object context)
    { }

}
