package su.belladex.client.vetro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import su.belladex.client.BelladexClient;
import su.belladex.client.config.ClientConfig;

/**
 * Reports session start, heartbeats and end to the Vetro API and applies the
 * returned policy through VetroGuard.
 */
public final class VetroTelemetry {
    private static final Gson GSON = new Gson();
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(5)).build();
    private static final VetroTelemetry INSTANCE = new VetroTelemetry();

    private String sessionKey;
    private String baseUrl;
    private String apiKey;
    private boolean active;
    private int ticks;

    private VetroTelemetry() {}

    public static VetroTelemetry getInstance() {
        return INSTANCE;
    }

    /**
     * A session starts only when method_53462() is non-null and telemetry is not explicitly
     * disabled. Otherwise tick retries every 100 ticks and rereads the config each time.
     */
    public void start() {
        if (active) return;
        if (class_310.method_1551().method_53462() == null) {
            BelladexClient.LOGGER.info("[Vetro] Waiting for Minecraft profile");
            return;
        }

        ClientConfig config = BelladexClient.getInstance().getConfigManager().getConfig();
        if (Boolean.FALSE.equals(config.vetroTelemetryEnabled)) {
            BelladexClient.LOGGER.info("[Vetro] Telemetry disabled in config");
            return;
        }

        String configuredUrl = config.vetroApiUrl != null && !config.vetroApiUrl.isBlank()
                ? config.vetroApiUrl
                : "http://127.0.0.1:8080";
        String configuredKey = config.vetroApiKey != null && !config.vetroApiKey.isBlank()
                ? config.vetroApiKey
                : "VETRO_API_KEY_PLACEHOLDER";

        baseUrl = configuredUrl.replaceAll("/+$", "");
        apiKey = configuredKey;
        // A new key is made on every start, so a session restarted after end() reports as a new
        // session.
        sessionKey = UUID.randomUUID().toString();
        active = true;
        ticks = 0;
        BelladexClient.LOGGER.info("[Vetro] Starting session reporter: {}", baseUrl);
        send("/api/v1/session/start", payload(false));
        // The returned future is not awaited; a failed link does not stop the session.
        claimLoginAccount(config);
    }

    public void tick(class_310 client) {
        // While inactive the counter paces retries of start. end() also leads here, so a new
        // session begins 100 ticks after it.
        if (!active) {
            ticks++;
            if (ticks >= 100) {
                ticks = 0;
                start();
            }
            return;
        }
        // One heartbeat is sent every 100 ticks.
        if (++ticks < 100) return;
        ticks = 0;
        send("/api/v1/session/heartbeat", payload(true));
    }

    public void end() {
        if (!active) return;
        // Cleared before sending so repeated calls send end only once.
        active = false;
        JsonObject body = new JsonObject();
        body.addProperty("sessionKey", sessionKey);
        send("/api/v1/session/end", body);
    }

    private JsonObject payload(boolean heartbeat) {
        class_310 client = class_310.method_1551();
        JsonObject body = new JsonObject();
        body.addProperty("sessionKey", sessionKey);
        body.addProperty("playerUuid", client.method_53462().id().toString());
        body.addProperty("nick", client.method_53462().name());
        body.addProperty("modVersion", "1.0.0");
        body.addProperty("mcVersion", "1.21.11");
        List<String> mods = FabricLoader.getInstance().getAllMods().stream()
                .map(mod -> mod.getMetadata().getId())
                .sorted()
                .collect(Collectors.toList());
        body.add("mods", GSON.toJsonTree(mods));
        if (client.method_1558() != null) {
            body.addProperty("server", client.method_1558().field_3761);
        }
        return body;
    }

    private void send(String path, JsonObject body) {
        // Nothing is sent until start has set both values.
        if (baseUrl == null || apiKey == null) return;
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .timeout(Duration.ofSeconds(8))
                .header("Content-Type", "application/json")
                .header("X-Vetro-Key", apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)))
                .build();
        HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    // Any 2xx status counts, e.g. 204 / 100 == 2.
                    if (response.statusCode() / 100 == 2) {
                        applyPolicy(response.body());
                    } else {
                        BelladexClient.LOGGER.warn("[Vetro] API returned HTTP {} for {}", response.statusCode(), path);
                    }
                })
                .exceptionally(error -> null);
    }

    /**
     * Returns an already completed future without sending when the code, URL or key is empty after
     * trimming. A non-2xx status fails the returned future, and the response body is not read.
     */
    public static CompletableFuture<Void> claimLoginAccount(ClientConfig config) {
        String code = config.vetroLoginLinkCode == null ? "" : config.vetroLoginLinkCode.trim();
        String loginUrl = config.vetroLoginUrl == null ? "" : config.vetroLoginUrl.trim().replaceAll("/+$", "");
        String loginKey = config.vetroLoginApiKey == null ? "" : config.vetroLoginApiKey.trim();
        if (code.isEmpty() || loginUrl.isEmpty() || loginKey.isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        // Relies on method_53462() being non-null, which start checks before it calls this.
        class_310 client = class_310.method_1551();
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("playerUuid", client.method_53462().id().toString());
        body.addProperty("hwid", installFingerprint(client));

        HttpRequest request = HttpRequest.newBuilder(URI.create(loginUrl + "/api/v1/link/claim"))
                .timeout(Duration.ofSeconds(8))
                .header("Content-Type", "application/json")
                .header("X-Vetro-Login-Key", loginKey)
                .POST(HttpRequest.BodyPublishers.ofString(GSON.toJson(body)))
                .build();
        return HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> {
                    if (response.statusCode() / 100 != 2) {
                        BelladexClient.LOGGER.warn("[VetroLogin] Link failed with HTTP {}", response.statusCode());
                        throw new RuntimeException("Link failed with HTTP " + response.statusCode());
                    }
                    
                    // Clear the code and save config
                    config.vetroLoginLinkCode = "";
                    // With the code emptied, later starts skip the claim.
                    config.vetroLinked = true;
                    BelladexClient.getInstance().getConfigManager().saveConfig();
                    
                    BelladexClient.LOGGER.info("[VetroLogin] Minecraft account linked successfully");
                    return null;
                });
    }

    /**
     * Hex SHA-256 of "<id>|<user.name>|<os.name>": 32 bytes become 64 lowercase hex characters.
     * Falls back to the bare id if hashing fails.
     */
    private static String installFingerprint(class_310 client) {
        try {
            String source = client.method_53462().id() + "|"
                    + System.getProperty("user.name", "") + "|"
                    + System.getProperty("os.name", "");
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            for (byte value : hash) {
                result.append(String.format("%02x", value));
            }
            return result.toString();
        } catch (Exception ignored) {
            return client.method_53462().id().toString();
        }
    }

    /**
     * Runs on the HTTP client's thread, not the caller's, and VetroGuard's volatile fields carry
     * the result across. Missing keys read as false, so every 2xx reply resets all three flags.
     */
    private void applyPolicy(String response) {
        try {
            JsonObject json = GSON.fromJson(response, JsonObject.class);
            boolean disabled = json.has("visualsDisabled") && json.get("visualsDisabled").getAsBoolean();
            boolean close = json.has("closeClient") && json.get("closeClient").getAsBoolean();
            boolean kick = json.has("kickServer") && json.get("kickServer").getAsBoolean();
            String reason = json.has("reason") ? json.get("reason").getAsString() : null;
            if (close) BelladexClient.LOGGER.warn("[Vetro] Remote close command received");
            if (kick) BelladexClient.LOGGER.warn("[Vetro] Remote kick command received");
            VetroGuard.apply(disabled, close, kick, reason);
        } catch (Exception ignored) {
            BelladexClient.LOGGER.debug("Invalid Vetro API response");
        }
    }
}
