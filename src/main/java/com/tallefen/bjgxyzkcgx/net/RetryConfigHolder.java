/*
 * Lazily builds one shared RetryConfig(5, 5, 3000) with double-checked locking; the volatile field
 * makes the built instance visible to other threads.
 */
package com.tallefen.bjgxyzkcgx.net;

public class RetryConfigHolder {
    static volatile RetryConfig config;
    public static RetryConfig getConfig()
    {
        if( config != null)
        {
            return config;
        }

        synchronized (RetryConfigHolder.class)
        {
            if(config == null )
            {
               config= new RetryConfig( 5, 5, 3000);
            }
        }
        return config;
    }
}
