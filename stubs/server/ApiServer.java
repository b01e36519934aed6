/*
 * Stand-in for the app's API server (https://api.service.example:8443), which can't be had here.
 * It speaks the app's protocol: bodies are JSON encrypted with com.sg.cynovan.utils.EncryUtil,
 * requests and replies alike, and it keeps the votes in memory while it runs.
 *
 *   java -cp <app classes and gson> stubs/server/ApiServer.java DIR keys   makes DIR/server.p12 and DIR/truststore.p12
 *   java -cp <app classes and gson> stubs/server/ApiServer.java DIR        serves on the loopback, port 8443
 *
 * The host name reaches this machine through stubs/server/hosts given to the JVM as
 * jdk.net.hosts.file, and the key through javax.net.ssl.trustStore.
 */
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sg.cynovan.utils.EncryUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<String> CODES = List.of("1", "2", "3", "4");
    private static final Gson GSON = new Gson();
    /** name -> votes for codes 1 to 4 (index 0 to 3) */
    private static final Map<String, int[]> VOTES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        makeKeys(dir);
        if (args.length > 1 && args[1].equals("keys")) {
            return;
        }
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v1/app/hotwords", exchange -> reply(exchange, hotwords()));
        server.createContext("/v1/app/voteit", exchange -> reply(exchange, voteit(read(exchange))));
        server.createContext("/v1/app/votedata", exchange -> reply(exchange, votedata(read(exchange))));
        server.start();
        System.out.println("API stand-in listening on port 8443");
    }

    /** {"name","classify","last"}: a vote for classify, and one taken back from last. */
    static synchronized Map<String, Object> voteit(Map<String, String> body) {
        String name = body.get("name");
        String classify = body.get("classify");
        if (!CODES.contains(classify)) {
            return Map.of("err", 1);
        }
        int[] votes = VOTES.computeIfAbsent(name, k -> new int[4]);
        votes[CODES.indexOf(classify)]++;
        String last = body.get("last");
        if (CODES.contains(last) && !last.equals(classify)) {
            int i = CODES.indexOf(last);
            votes[i] = Math.max(0, votes[i] - 1);
        }
        return Map.of("err", 0);
    }

    /** The votes held for a name, under the names Percentage reads. */
    static synchronized Map<String, Object> votedata(Map<String, String> body) {
        int[] votes = VOTES.getOrDefault(body.get("name"), new int[4]);
        Map<String, Integer> resp = new HashMap<>();
        resp.put("kitchen", votes[0]);
        resp.put("other", votes[1]);
        resp.put("recyc", votes[2]);
        resp.put("hazardous", votes[3]);
        return Map.of("err", 0, "resp", resp);
    }

    /** At most 10 names, most votes first, each with its most-voted code. */
    static synchronized Map<String, Object> hotwords() {
        List<Map.Entry<String, int[]>> entries = new ArrayList<>(VOTES.entrySet());
        entries.removeIf(e -> total(e.getValue()) == 0);
        entries.sort((a, b) -> total(b.getValue()) - total(a.getValue()));
        List<Map<String, String>> resp = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : entries.subList(0, Math.min(10, entries.size()))) {
            int[] votes = entry.getValue();
            int best = 0;
            for (int i = 1; i < votes.length; i++) {
                if (votes[i] > votes[best]) {
                    best = i;
                }
            }
            resp.add(Map.of("name", entry.getKey(), "classify", CODES.get(best)));
        }
        return Map.of("err", 0, "resp", resp);
    }

    private static int total(int[] votes) {
        int sum = 0;
        for (int v : votes) {
            sum += v;
        }
        return sum;
    }

    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        byte[] plain = EncryUtil.decode(exchange.getRequestBody().readAllBytes(), null);
        if (plain == null) {
            return Map.of();
        }
        Map<String, String> body = GSON.fromJson(new String(plain, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {
                }.getType());
        return body == null ? Map.of() : body;
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        byte[] body = EncryUtil.encode(GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void makeKeys(File dir) throws IOException, InterruptedException {
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "truststore.p12");
        if (keyStore.exists() && trustStore.exists()) {
            return;
        }
        dir.mkdirs();
        keyStore.delete();
        trustStore.delete();
        File cert = new File(dir, "server.crt");
        keytool("-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=api.service.example", "-ext", "SAN=dns:api.service.example",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit");
        keytool("-exportcert", "-rfc", "-alias", "api", "-keystore", keyStore.getPath(), "-storepass", "changeit",
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "api", "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", "changeit");
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + command);
        }
    }
}
