// Stand-in for a Nectar (OpenStack) cloud: answers the sign-in and server calls that openstack4j
// makes for utils.OpenStack and keeps instances in memory; it boots nothing.
// Run as: java stubs/CloudStub.java PORT USER PASSWORD
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

public class CloudStub {
    public static void main(String[] args) throws IOException {
        var instances = new ConcurrentHashMap<String, String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/v3/auth/tokens", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes());
            if (!args[1].equals(field(body, "name")) || !args[2].equals(field(body, "password"))) {
                reply(exchange, 401, "");
                return;
            }
            exchange.getResponseHeaders().set("X-Subject-Token", UUID.randomUUID().toString());
            reply(exchange, 201, "{\"token\":{\"catalog\":[{\"type\":\"compute\",\"endpoints\":[{\"interface\":\"public\",\"url\":\"http://localhost:" + args[0] + "/compute\"}]}]}}");
        });
        // Compute calls are served without checking the X-Auth-Token header, unlike OpenStack,
        // which rejects requests lacking a valid token.
        server.createContext("/compute/servers", exchange -> {
            String id = exchange.getRequestURI().getPath().replaceAll(".*servers/?", "");
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes()), name = field(body, "name");
                id = UUID.randomUUID().toString();
                instances.put(id, name);
                System.out.println("Created " + name + " with start script:\n" + new String(Base64.getDecoder().decode(field(body, "user_data"))));
                reply(exchange, 202, "{\"server\":{\"id\":\"" + id + "\"}}");
            } else if (!instances.containsKey(id)) {
                reply(exchange, 404, "");
            } else if (exchange.getRequestMethod().equals("DELETE")) {
                // The instance disappears at once, whereas OpenStack deletes servers
                // asynchronously, so a real server can still be found right after the 204.
                instances.remove(id);
                reply(exchange, 204, "");
            } else {
                reply(exchange, 200, "{\"server\":{\"id\":\"" + id + "\",\"name\":\"" + instances.get(id) + "\"}}");
            }
        });
        server.start();
        System.out.println("Cloud stand-in listening on port " + args[0]);
    }

    //Take the first string value of a key out of JSON text
    static String field(String json, String key) {
        return json.replaceAll("(?s).*?\"" + key + "\"\\s*:\\s*\"([^\"]*)\".*", "$1");
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
