// Small working replacement of the app's backend (config, call services and signalling) for this machine.
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * HTTP config and call services on a port, and socket.io signalling on the next port, both on the
 * loopback interface.
 */
public class BackendServer {
    /** The parsed data file; every request reads its current values. */
    public final JsonObject data;
    /** Each request as "METHOD path?query", followed by the form body of a POST, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Each report as "unique_id channel reason", in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final int port;
    private final Path images;
    private final Pool channels = new Pool("channel_");
    private final Pool rooms = new Pool("room_");
    private final Random random = new Random();
    private final HttpServer http;
    private final SocketIOServer signalling;
    private final Map<UUID, String> roomOf = new HashMap<>();

    private BackendServer(int port, Path dataFile) throws IOException {
        this.port = port;
        this.data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        this.images = dataFile.toAbsolutePath().getParent().resolve("images");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        this.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(port + 1);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        config.getSocketConfig().setReuseAddress(true);
        this.signalling = new SocketIOServer(config);
        addSignallingListeners();
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer server = new BackendServer(port, dataFile);
        server.http.start();
        try {
            server.signalling.start();
        } catch (Exception e) { // netty rethrows a failed bind as it is, checked or not
            server.stop();
            throw new IOException("Signalling could not start on port " + (port + 1), e);
        }
        return server;
    }

    public void stop() {
        http.stop(0);
        signalling.stop();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18480;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        start(port, dataFile);
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        System.out.println("Backend on http://" + host + ":" + port + "/ , signalling on http://" + host + ":" + (port + 1));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + (body.isEmpty() ? "" : " " + body));
        Map<String, String> params = new HashMap<>();
        parse(query, params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, params);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + port;
        }
        String base = "http://" + host + "/";
        if (path.startsWith("/images/")) {
            Path file = images.resolve(path.substring("/images/".length())).normalize();
            if (file.getParent().equals(images) && Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "application/json", message("Not found"));
            }
            return;
        }
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/ad_config":
                answer = data.getAsJsonObject("adConfig");
                break;
            case "/remote_config":
                answer.addProperty("admin_main_web_path", encode(base + "web/"));
                answer.addProperty("live_string_admin_app", encode(base + "agora/api.php"));
                break;
            case "/web/stun_servers.php":
                answer.addProperty("roomId", rooms.join(params.getOrDefault("device_id", "")));
                answer.addProperty("signaling", "http://" + host.replaceFirst(":\\d+$", "") + ":" + (port + 1));
                answer.add("iceServerList", data.get("iceServers"));
                break;
            case "/agora/api.php":
                if ("getChannel".equals(params.get("method"))) {
                    answer.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                    answer.addProperty("channel", channels.join(params.getOrDefault("unique_id", "")));
                    answer.add("app_id", data.get("agoraAppId"));
                } else {
                    answer = callService(channels, params);
                }
                break;
            case "/web/app_services.php":
                answer = callService(rooms, params);
                break;
            default:
                send(exchange, 404, "application/json", message("Not found"));
                return;
        }
        send(exchange, answer == null ? 400 : 200, "application/json",
                answer == null ? message("Unknown method") : answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers leave, block and report on a pool; null for any other method. */
    private JsonObject callService(Pool pool, Map<String, String> params) {
        String id = params.getOrDefault("unique_id", "");
        String channel = params.getOrDefault("channel", "");
        JsonObject answer = new JsonObject();
        switch (params.getOrDefault("method", "")) {
            case "leave":
                pool.leave(channel);
                answer.addProperty("Message", "You left the channel");
                return answer;
            case "block":
                pool.block(id, channel);
                answer.addProperty("Message", "User blocked successfully");
                return answer;
            case "report":
                reports.add(id + " " + channel + " " + params.getOrDefault("reason", ""));
                answer.addProperty("Message", "User reported successfully");
                return answer;
            default:
                return null;
        }
    }

    /** The remote-config value form: Base64 text with one filler letter before each character. */
    private String encode(String value) {
        String base64 = Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (char c : base64.toCharArray()) {
            out.append((char) ('a' + random.nextInt(26))).append(c);
        }
        return out.toString();
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Message", text);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? type + "; charset=utf-8" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Rooms as in the classic WebRTC signalling demo: two clients a room, messages relayed. */
    private void addSignallingListeners() {
        signalling.addEventListener("create or join", String.class, (client, room, ack) -> {
            String id = client.getSessionId().toString();
            client.sendEvent("log", "Received request to create or join room " + room);
            synchronized (signalling) {
                int count = signalling.getRoomOperations(room).getClients().size();
                client.sendEvent("log", "Room " + room + " now has " + count + " client(s)");
                if (count == 0) {
                    client.joinRoom(room);
                    roomOf.put(client.getSessionId(), room);
                    client.sendEvent("log", "Client ID " + id + " created room " + room);
                    client.sendEvent("created", room, id);
                } else if (count == 1) {
                    client.sendEvent("log", "Client ID " + id + " joined room " + room);
                    signalling.getRoomOperations(room).sendEvent("join", room);
                    client.joinRoom(room);
                    roomOf.put(client.getSessionId(), room);
                    client.sendEvent("joined", room, id);
                } else {
                    client.sendEvent("full", room);
                }
            }
        });
        signalling.addEventListener("message", Object.class, (client, message, ack) -> {
            for (String room : client.getAllRooms()) {
                if (!room.isEmpty()) {
                    signalling.getRoomOperations(room).sendEvent("message", client, message);
                }
            }
        });
        signalling.addEventListener("bye", Object.class, (client, ignored, ack) -> leave(client));
        // A polling client's bye and its disconnect may be handled in either order; one bye goes out.
        signalling.addDisconnectListener(this::leave);
    }

    private void leave(SocketIOClient client) {
        String room;
        synchronized (signalling) {
            room = roomOf.remove(client.getSessionId());
        }
        if (room != null) {
            signalling.getRoomOperations(room).sendEvent("bye", client, room);
            client.leaveRoom(room);
        }
    }

    /** Callers waiting for a partner: pairs two callers who differ and have not blocked each other. */
    private static final class Pool {
        private final String prefix;
        private final Map<String, List<String>> callers = new HashMap<>();
        private final Set<String> waiting = new LinkedHashSet<>();
        private final Set<String> blocks = new HashSet<>();
        private int counter;

        Pool(String prefix) {
            this.prefix = prefix;
        }

        synchronized String join(String id) {
            for (String channel : waiting) {
                String other = callers.get(channel).get(0);
                if (!other.equals(id) && !blocks.contains(other + "\n" + id) && !blocks.contains(id + "\n" + other)) {
                    waiting.remove(channel);
                    callers.get(channel).add(id);
                    return channel;
                }
            }
            String channel = prefix + ++counter;
            callers.put(channel, new ArrayList<>(List.of(id)));
            waiting.add(channel);
            return channel;
        }

        synchronized void leave(String channel) {
            waiting.remove(channel);
        }

        synchronized void block(String id, String channel) {
            for (String other : callers.getOrDefault(channel, List.of())) {
                if (!other.equals(id)) {
                    blocks.add(id + "\n" + other);
                }
            }
        }
    }
}
