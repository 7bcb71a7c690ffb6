/*
 * Stand-in for the joke feed server that MyConstants.DATA_LOADING_URL names, which can't be had
 * here. An HTTP server on this machine that answers a GET for the feed's path with the bytes of
 * the JSON file that it is given. It sets the JVM's http.proxyHost and http.proxyPort, so that
 * the app's request for the URL, left as it is, comes here.
 */
package feed;

import com.sun.net.httpserver.HttpServer;

import interfaces.MyConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer
{
	private final HttpServer mServer;

	public FeedServer(Path feedFile) throws IOException
	{
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext(new URL(MyConstants.DATA_LOADING_URL).getPath(), exchange -> {
			byte[] body = Files.readAllBytes(feedFile);
			if (exchange.getRequestMethod().equals("GET"))
			{
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else
			{
				exchange.sendResponseHeaders(405, -1);
			}
			exchange.close();
		});
		mServer.start();
		System.setProperty("http.proxyHost", mServer.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	/**
	 * Closes the port. The proxy settings stay, so the app's requests then find no server.
	 */
	public void stop()
	{
		mServer.stop(0);
	}
}
