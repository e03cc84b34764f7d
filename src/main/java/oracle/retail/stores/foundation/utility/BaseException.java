package oracle.retail.stores.foundation.utility;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.retail.stores.common.utility.Util;

//------------------------------------------------------------------------------
/**
    This class is a customizeable Exception.
    It allows for nested Exceptions to be passed up, and is also able to 
    print the stack trace of nested Exceptions using Exception.getCause().
**/
//------------------------------------------------------------------------------
public class BaseException extends Exception
{                                       // begin class BaseException.java
    //--------------------------------------------------------------------------
    /**
    *   Generated serialVersionUID
    **/
    //--------------------------------------------------------------------------
    static final long serialVersionUID = -939124084749713117L;

    /**
       revision number supplied by source-code-control system
    **/
    public static final String revisionNumber = "$Revision: /rgbustores_13.4x_generic_branch/1 $";

    // ---------------------------------------------------------------------
    /**
       Nested exception.
    **/
    // ---------------------------------------------------------------------
    protected Throwable nestedException;
    
    // ---------------------------------------------------------------------
    /**
      Logged flag.  This field should be used to keep track of whether an
      Exception has been logged or not.  This is usefull for when an Exception
      might be logged at one level in a multi-tiered Exception schema,
      and then just rethrown to the next level.
      
    **/
    // ---------------------------------------------------------------------
    protected boolean logged = false;
    
    
    // ---------------------------------------------------------------------
    /**
       Constructs a BaseException without a detail message.
    **/
    // ---------------------------------------------------------------------
    public BaseException()
    {
        // nothing need be done
    }

    // ---------------------------------------------------------------------
    /**
       Constructs a BaseException with a detail message s.
       @param s the detail message for this Exception.
    **/
    // ---------------------------------------------------------------------
    public BaseException(String s)
    {
        super(s);
    }

    // ---------------------------------------------------------------------
    /**
       Constructs a BaseException object from another exception.
       @param ex the exception which occurred.
    **/
    // ---------------------------------------------------------------------
    public BaseException(Throwable ex)
    {
        // As Throwable(Throwable) does, the detail message is ex.toString() when ex is not null.
        // getMessage() therefore shows that text, then the nested message again after the
        // separator. A null ex leaves the cause unset, so setNestedException can still set it.
        super(ex == null ? null : ex.toString());
        if (ex != null)
        {
            initCause(ex);
        }

        this.nestedException = ex;
    }

    // ---------------------------------------------------------------------
    /**
       Constructs a new <code>BaseException</code> instance with the 
       specified detail message and nested exception.
       @param msg the detail message for this Exception.
       @param ex the exception which occurred.
    **/
    // ---------------------------------------------------------------------
    public BaseException(String msg, Throwable ex)
    {
        // A non-null cause is fixed here. A later initCause() would throw IllegalStateException,
        // which is why setNestedException checks getCause() first. A null ex leaves the cause
        // unset, so setNestedException can still set it.
        super(msg);
        if (ex != null)
        {
            initCause(ex);
        }

        this.nestedException = ex;
    }
    
    // ---------------------------------------------------------------------
    /**
       Gets the nested exception.
       @return throwable nested exception which occurred.
    **/
    // ---------------------------------------------------------------------
    public Throwable getNestedException()
    {
        return(nestedException);
    }

    // ---------------------------------------------------------------------
    /**
       Sets the nested exception.  This method is meant to be protected,
       there is no reason for other methods to be able to set a nested
       Exception.  But can be overridden by subclasses if necessary.
       <P>
       The exception is also initialized as the cause, unless a cause
       has already been set.
       @param ex the exception which occurred.
    **/
    // ---------------------------------------------------------------------
    protected void setNestedException(Throwable ex)
    {
        //-------------------------------------------------------------------------
        // Initialize the cause only if none has been set yet; the cause
        // can be set only once
        //-------------------------------------------------------------------------
        if( getCause() == null )
        {
            // initCause may be called only once per Throwable. The null check above keeps a cause
            // set by a constructor from being replaced.
            initCause(ex);
        }

        // nestedException is updated even when the cause was already set, so getNestedException()
        // and getCause() can differ. getMessage, printStackTrace and toString all read getCause().
        this.nestedException = ex;
    }

    // ---------------------------------------------------------------------
    /**
       Sets the logged flag.  Use this method to flag an Exception as 
       being logged.
       @param b boolean
    **/
    // ---------------------------------------------------------------------
    public void    setLogged(boolean b)
    {
        logged = b;
    }
        
    // ---------------------------------------------------------------------
    /**
       Checks the logged flag.  
       @return boolean
    **/
    // ---------------------------------------------------------------------
    public boolean isLogged()
    {
        return(logged);
    }

    // ---------------------------------------------------------------------
    /**
       Overrides getMessage() from Exception class.
       <p>
       @return The detailed message and nested message (if present)
    **/
    // ---------------------------------------------------------------------
    public String getMessage()
    {
       // Never returns null. With no message and no cause the result is "". With "Save failed" and
       // a cause whose message is "disk full", the result is "Save failed; nested exception
       // is:\n\tdisk full".
       StringBuilder msg = new StringBuilder(100);
       String superMsg = super.getMessage();

       if (superMsg != null)
       {
          msg.append(superMsg);
       }

       Throwable cause = this.getCause();
       if (cause != null)
       {
          String nestedMsg = cause.getMessage();
          if (nestedMsg != null)
          {
             msg.append("; nested exception is:\n\t" + nestedMsg);
          }
       }

       return(msg.toString());
    }

    // ---------------------------------------------------------------------
    /**
       Overrides the printStackTrace() method, prints system.out
       @see #printStackTrace(PrintStream)
    **/
    // ---------------------------------------------------------------------
    public void printStackTrace()
    {
        // This goes to System.out, not to System.err as Throwable's default does.
        printStackTrace(System.out);
    }
    
    // ---------------------------------------------------------------------
    /**
        Extends the printStackTrace() method.
        <P>
        This method will now handle the nested exception's stack
        trace as well, (as opposed to the normal printStackTrace()
        method, which will print only the normal stack trace).
    **/
    // ---------------------------------------------------------------------
    public void printStackTrace(PrintStream pPS)
    {
        // A null stream is ignored silently, where Throwable would throw NullPointerException.
        if( pPS != null )
        {
            // Holding the stream's lock keeps the two traces together when other threads print
            // through the same stream.
            synchronized(pPS)
            {
                // The superclass output already has a "Caused by:" section, so the block below
                // prints the cause's trace a second time in full.
                super.printStackTrace(pPS);

                if (getCause() != null)
                {
                    pPS.println("\n----------------");
                    pPS.println("Nested exception's stack trace:\n");

                    getCause().printStackTrace(pPS);
                }
            }
        }
    }
    

    // ---------------------------------------------------------------------
    /**
        Extends the printStackTrace() method for handling PrintWriters.
        <P>
        This method will now handle the nested exception's stack
        trace as well, (as opposed to the normal printStackTrace()
        method, which will print only the normal stack trace).
    **/
    // ---------------------------------------------------------------------
    public void printStackTrace(PrintWriter pPW)
    {
        if( pPW != null )
        {
            synchronized(pPW)
            {
                // As in the PrintStream version: one locked section for both traces, and a null
                // writer is ignored.
                super.printStackTrace(pPW);

                if (getCause() != null)
                {
                    pPW.println("\n----------------");
                    pPW.println("Nested exception's stack trace:\n");

                    getCause().printStackTrace(pPW);
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    /**
        Returns the stack track as a String.
        <P>
        @return String
    **/
    // ---------------------------------------------------------------------
    public String getStackTraceAsString()
    {
        StringWriter strWrite = new StringWriter();
        PrintWriter prtWrite = new PrintWriter(strWrite);
        // A PrintWriter over a Writer adds no buffer of its own, so the StringWriter already holds
        // all the text without a flush.
        printStackTrace(prtWrite);

        return strWrite.getBuffer().toString();
    }

    // ---------------------------------------------------------------------
    /**
       Returns the object's revision.
    **/
    // ---------------------------------------------------------------------
    public String getRevisionNumber()
    {
        return(Util.parseRevisionNumber(revisionNumber));
    }     

    // ---------------------------------------------------------------------
    /**
       Returns the detail message and the nested message (if present). The
       detail message includes the class name and revision number.
    **/
    // ---------------------------------------------------------------------
    public String toString()
    {
        // hashCode() is included so two instances with the same message can be told apart in logs.
        StringBuilder theMsg = new StringBuilder("Class: " + this.getClass().getName() +
            "(Revision " + getRevisionNumber() + ")" + " @" + hashCode() );

        // super.getMessage() leaves out the nested message, because the cause's own toString() is
        // added below.
        String msg = super.getMessage();
        if ( msg != null )
        {
            theMsg.append(": " + msg);
        }

        if ( getCause() != null )
        {
            // When the cause is itself a BaseException, this recurses and adds one "Nested
            // exception--->" line per level.
            theMsg.append("\n\tNested exception--->").append(getCause().toString());
        }

        return(theMsg.toString());
    }



}                                       // end class BaseException.java
