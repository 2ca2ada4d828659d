// A plain stand-in for the sign-in (OTP) server, to try and test the app here; not the real one.
// POST client/otp/ {"phone_number": ...} makes a random 6-digit code for the number and prints it,
// in place of the SMS. POST client/otp/verify/ {"phone_number": ..., "otp": ...} answers
// {"registration_step": step} for the right code, and 400 for any other.
// Start: java stubs/OtpServer.java [port] [step]  (port 8089, step COMPLETE_PROFILE by default)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtpServer {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public OtpServer(int port, String step) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/client/otp/", exchange -> {
            String phoneNumber = field(body(exchange), "phone_number");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(phoneNumber, code);
            System.out.println("OTP for " + phoneNumber + ": " + code);
            answer(exchange, 200, "{}");
        });
        server.createContext("/client/otp/verify/", exchange -> {
            String body = body(exchange);
            String code = codes.get(field(body, "phone_number"));
            if (code != null && code.equals(field(body, "otp"))) {
                answer(exchange, 200, "{\"registration_step\": \"" + step + "\"}");
            } else {
                answer(exchange, 400, "{\"error\": \"Wrong code\"}");
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code made for the number, or null. */
    public String code(String phoneNumber) {
        return codes.get(phoneNumber);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String step = args.length > 1 ? args[1] : "COMPLETE_PROFILE";
        new OtpServer(port, step).start();
        System.out.println("OTP server stand-in on http://localhost:" + port + "/");
    }
}
