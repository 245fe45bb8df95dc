/*
 * Stand-in for the app's data server, which cannot be had here. It serves the tournament document
 * can2017.json beside this file, read again on each request, so that an edit (a new score, a
 * later dateRefresh) reaches the app's next update. JDK only:
 *
 *   java stubs/server/DataServer.java [PORT] [DOCUMENT]      (defaults: 8017, stubs/server/can2017.json)
 *
 * GET /can2017/import              the whole document
 * GET /can2017/update?since=DATE   the whole document when its dateRefresh is later than DATE
 *                                  (dd-MM-yyyy HH:mm), else a document holding only dateRefresh
 * The document's "url" is answered as this server's own address, localhost:PORT.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataServer {

	private static final Pattern DATE_REFRESH = Pattern.compile("\"dateRefresh\"\\s*:\\s*\"([^\"]*)\"");
	private static final Pattern URL = Pattern.compile("\"url\"\\s*:\\s*\"[^\"]*\"");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8017;
		Path document = Paths.get(args.length > 1 ? args[1] : "stubs/server/can2017.json");
		start(port, document);
		System.out.println("Data server on localhost:" + port + ", serving " + document);
	}

	/** Starts the server on this machine's loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, Path document) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String address = "localhost:" + server.getAddress().getPort();
		server.createContext("/can2017/import", exchange -> answer(exchange, read(document, address)));
		server.createContext("/can2017/update", exchange -> {
			String doc = read(document, address);
			Matcher refresh = DATE_REFRESH.matcher(doc);
			String query = exchange.getRequestURI().getRawQuery();
			String since = query != null && query.startsWith("since=")
					? URLDecoder.decode(query.substring(6), StandardCharsets.UTF_8) : null;
			if (refresh.find() && since != null && !later(refresh.group(1), since)) {
				doc = "{\"dateRefresh\":\"" + refresh.group(1) + "\"}";
			}
			answer(exchange, doc);
		});
		server.start();
		return server;
	}

	private static boolean later(String date, String than) {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		try {
			return format.parse(date).after(format.parse(than.trim()));
		} catch (ParseException e) {
			return true;
		}
	}

	private static String read(Path document, String address) throws IOException {
		String doc = new String(Files.readAllBytes(document), StandardCharsets.UTF_8);
		return URL.matcher(doc).replaceFirst("\"url\": \"" + address + "\"");
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		System.out.println("Data server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
