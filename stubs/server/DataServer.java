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
 *
 * It also stands in for the one call of Twitter's API that the app makes, through twitter4j run
 * with -Dtwitter4j.restBaseURL=http://localhost:PORT/twitter/1.1/ :
 * POST /twitter/1.1/statuses/update_with_media.json   a status with a picture: the picture is
 *                                                     written to a file, the text printed, and the
 *                                                     status answered as twitter4j reads it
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
import java.util.Date;
import java.util.Locale;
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
		server.createContext("/twitter/1.1/statuses/update_with_media.json", DataServer::tweet);
		server.start();
		return server;
	}

	private static void tweet(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		// ISO-8859-1 keeps every byte as one char, so the picture's bytes come back unchanged.
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String status = "";
		byte[] media = new byte[0];
		for (String part : body.split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			int end = part.endsWith("\r\n") ? part.length() - 2 : part.length();
			if (split < 0 || end < split + 4) {
				continue;
			}
			String value = part.substring(split + 4, end);
			if (part.substring(0, split).contains("name=\"status\"")) {
				status = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			} else if (part.substring(0, split).contains("name=\"media[]\"")) {
				media = value.getBytes(StandardCharsets.ISO_8859_1);
			}
		}
		Path picture = Files.createTempFile("tweet", ".png");
		Files.write(picture, media);
		System.out.println("Twitter stand-in: status \"" + status + "\" with picture " + picture + " (" + media.length + " bytes)");
		String createdAt = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
		answer(exchange, "{\"id\": " + System.currentTimeMillis() + ", \"created_at\": \"" + createdAt + "\", \"text\": \""
				+ status.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"}");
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
