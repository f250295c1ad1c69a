/**
 * Declares no methods, so any class can be passed as options.
 */
public interface FetchOptions 
{
    // marker interface
}
