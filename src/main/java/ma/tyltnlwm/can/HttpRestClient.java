/*
 * Performs a single HTTP GET and returns the response body as a string, or null on any failure.
 * Before the request it registers credentials scoped to the server named in serveurAuth. It also
 * sets a 7500 ms connect timeout and an 8500 ms read timeout. The connection manager is shut down
 * after each call, so no connection carries over to the next one.
 */
package ma.tyltnlwm.can;

import android.os.Build;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpRestClient {

	public static String getData(String urls, String serveurAuth) {

		StringBuilder sb = new StringBuilder();
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			// Credentials are scoped to the server's host, with its port when given as "host:port"
			if(serveurAuth!=null && serveurAuth.contains(":")){
				// For "host:port", such as "myhost:8080", the scope is host myhost on port 8080.
				// Any text after a second colon is ignored, and a port that is not numeric throws
				// NumberFormatException, which the catch turns into a null return.
				httpclient.getCredentialsProvider().setCredentials(new AuthScope(serveurAuth.split(":")[0], Integer.valueOf(serveurAuth.split(":")[1])), new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"));
			}else{
				// Without a colon the port defaults to 80. A null serveurAuth also takes this
				// branch, and a null host in AuthScope matches any host.
				httpclient.getCredentialsProvider().setCredentials(new AuthScope(serveurAuth, 80), new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD"));
			}
			 HttpParams httpParameters = new BasicHttpParams();
			 HttpConnectionParams.setConnectionTimeout(httpParameters,
			 7500);
	
			 HttpConnectionParams.setSoTimeout(httpParameters, 8500);
			 httpclient.setParams(httpParameters);
			
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpget;

			httpget = new HttpGet(urls);
			// BasicResponseHandler returns the body for 2xx responses and throws
			// HttpResponseException for status 300 or higher, which the catch turns into a null
			// return.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// Pass local context as a parameter
			return httpclient.execute(httpget, responseHandler, localContext);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after the handler has read the body into a string, so closing the connections
			// here does not lose the returned value.
			httpclient.getConnectionManager().shutdown();
		}
		return null;

	}

	/**
	 * Disables HTTP keep-alive on versions older than Froyo.
	 */
	private static void disableConnectionReuseIfNecessary() {
		// Build.VERSION.SDK holds the API level as a string, which is why it is parsed before the
		// comparison.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}

	}

}
