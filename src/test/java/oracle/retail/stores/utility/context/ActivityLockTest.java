package oracle.retail.stores.utility.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Takes and releases an ActivityLock from several contexts, and records errors per context.
 */
public class ActivityLockTest
{
    /**
     * A second context is refused until the holder releases; only the holder's release counts.
     */
    @Test
    public void refusesSecondHolderUntilRelease()
    {
        ActivityLockIfc lock = new ActivityLock();
        assertTrue(lock.lock("register 1"));
        assertFalse(lock.lock("register 2"));
        assertTrue(lock.lock("register 1"));
        lock.release("register 2");
        assertFalse(lock.lock("register 2"));
        lock.release("register 1");
        assertTrue(lock.lock("register 2"));
    }

    /**
     * An expired lock passes to the next context, and the old holder can no longer release it.
     */
    @Test
    public void expiredLockPassesOn() throws Exception
    {
        ActivityLockIfc lock = new ActivityLock();
        lock.setExpiryTimeout(1);
        assertTrue(lock.lock("register 1"));
        Thread.sleep(20);
        assertTrue(lock.lock("register 2"));
        lock.release("register 1");
        assertFalse(lock.lock("register 3"));
    }

    /**
     * Errors are kept per context until cleared.
     */
    @Test
    public void keepsErrorsPerContext()
    {
        Object context = new Object();
        ContextError.addError(context, "E1", "first");
        ContextError.addError(context, "E2", "second", 3);
        assertTrue(ContextError.hasError(context, "E2"));
        assertFalse(ContextError.hasError(new Object(), "E2"));
        assertEquals(2, ContextError.clearErrors(context).size());
        assertNull(ContextError.getErrors(context));
    }
}
