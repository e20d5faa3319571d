/*
 * Stand-in for the air quality forecast server, which can't be had here. It serves the RSS file
 * named on its command line at /airforecast.rss, and nothing else. The app reaches it through
 * Java's http.proxyHost/http.proxyPort settings.
 * Usage: java stubs/forecast/ForecastServer.java stubs/airforecast.rss [port]
 */
package forecast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ForecastServer {

	public static HttpServer start(Path feed, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			boolean found = "/airforecast.rss".equals(exchange.getRequestURI().getPath());
			byte[] body = found ? Files.readAllBytes(feed) : "Not found".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", found ? "application/rss+xml" : "text/plain");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/airforecast.rss");
	}
}
