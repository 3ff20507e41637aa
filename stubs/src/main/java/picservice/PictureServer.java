/*
 * Small working replacement for the picture-upload service that UploadpicActivity posts to, which
 * cannot be had here. It takes the app's JSON ({"images": Base64 JPEG, "createdDate": ...}) at
 * <base>/rest/postservice/addimage on 127.0.0.1, stores the decoded picture as a file and answers
 * with JSON naming the stored file and its size.
 * Run: java -cp stubs/target/classes picservice.PictureServer <port> [folder]
 */
package picservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureServer {
    private static final Pattern IMAGES = Pattern.compile("\"images\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static HttpServer start(int port, final File folder) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().endsWith("/rest/postservice/addimage")) {
                    answer(exchange, 404, "{\"error\":\"not found\"}");
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Matcher images = IMAGES.matcher(body);
                if (!images.find()) {
                    answer(exchange, 400, "{\"error\":\"no images\"}");
                    return;
                }
                byte[] picture = Base64.getMimeDecoder().decode(unescape(images.group(1)));
                File file = File.createTempFile("pic_", ".jpg", folder);
                Files.write(file.toPath(), picture);
                answer(exchange, 200, "{\"file\":\"" + file.getName() + "\",\"size\":" + picture.length + "}");
            } catch (IllegalArgumentException e) {
                answer(exchange, 400, "{\"error\":\"bad Base64\"}");
            }
        });
        server.start();
        return server;
    }

    /** Undoes JSON string escapes; Base64 text holds no \\u escapes. */
    private static String unescape(String json) {
        return json.replace("\\n", "\n").replace("\\r", "\r").replace("\\/", "/").replace("\\\\", "\\");
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File folder = new File(args.length > 1 ? args[1] : "uploads");
        start(port, folder);
        System.out.println("Picture service on http://127.0.0.1:" + port + "/Visitor/rest/postservice/addimage, storing in " + folder);
    }
}
