// Stand-in for the content server content.example: HTTPS on 127.0.0.1:443 (run as root from the project's root).
// api/api.php?get_recent=<id>: that category's rows of products.tsv, highest product_id first, as JSON keyed by its
// header; upload/product/<file>: that file of stubs/upload/product; anything else, an unknown category too: 404.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;

public class ContentServer {

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/content.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ContentServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        // The app's URLs have "//" after the host, which URI would read as an authority: split the raw text
        String[] target = exchange.getRequestURI().toString().replaceFirst("^/+", "").split("\\?", 2);
        byte[] body = null;
        if (target[0].equals("api/api.php") && target.length > 1 && target[1].startsWith("get_recent=")) {
            body = products(target[1].substring("get_recent=".length()));
        } else if (target[0].startsWith("upload/product/")) {
            Path file = Paths.get("stubs/upload/product").resolve(Paths.get(target[0]).getFileName());
            if (Files.isRegularFile(file)) body = Files.readAllBytes(file);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    static byte[] products(String category) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/products.tsv"));
        String[] keys = lines.get(0).split("\t");
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.startsWith(category + "\t")) rows.add(line.split("\t"));
        }
        if (rows.isEmpty()) return null;
        rows.sort(Comparator.comparingLong((String[] row) -> Long.parseLong(row[1])).reversed());
        StringJoiner array = new StringJoiner(",", "[", "]");
        for (String[] row : rows) {
            // column 0 is the category; 1, product_id, a number
            StringJoiner object = new StringJoiner(",", "{", "}");
            for (int i = 1; i < keys.length; i++) {
                object.add(quote(keys[i]) + ":" + (i == 1 ? row[i] : quote(row[i])));
            }
            array.add(object.toString());
        }
        return array.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
