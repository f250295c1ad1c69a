/*
 * Opens an HTTP connection through the MIDP Connector and follows redirect statuses until another
 * status arrives, then returns that last connection still open for the caller to close. open is a
 * shorthand that passes null options. Each redirect's connection is closed before the next URL is
 * opened, and a connection whose status read fails is closed before the exception is rethrown.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpOpener {
    public final static HttpConnection open(final String url) throws java.io.IOException {
        return openFollowingRedirects(url, null);
    }

    public final static HttpConnection openFollowingRedirects(
                  String url,
                  FetchOptions options )
                       throws java.io.IOException {
        HttpConnection conn = null;
        int redirects = 0;

        while (url != null) 
        {
            // Gives up after following 20 redirects; the last connection is already closed here.
            if (redirects++ > 20)
                throw new java.io.IOException("Too many redirects");
            conn = (HttpConnection)Connector.open(url);
            int resp;
            try
            {
                // Request headers can only be set before getResponseCode sends the request, so
                // this has to come first.
                conn.setRequestProperty("Connection", "close");

                resp = conn.getResponseCode();
            }
            catch (java.io.IOException e)
            {
                conn.close();
                throw e;
            }

            switch (resp) 
            {
                case HttpConnection.HTTP_MOVED_PERM:
                case HttpConnection.HTTP_MOVED_TEMP:
                case HttpConnection.HTTP_TEMP_REDIRECT:
                case HttpConnection.HTTP_SEE_OTHER:
                    url = conn.getHeaderField("Location");
                    // a relative redirect target is resolved against the current host and port
                    if (url != null && url.startsWith("/")) 
                    {
                        StringBuffer sb = new StringBuffer();
                        sb.append("http://");
                        sb.append(conn.getHost());
                        sb.append(':');
                        sb.append(conn.getPort());
                        sb.append(url);
                        url = sb.toString();
                    }
                    conn.close();
                    continue;
                // Any other status, success or error, ends the loop with conn left open as the
                // result.
                default:
                    url = null;
                    continue;
            }
        }
        return conn;
    }
}
