/*
 * Runs Discord Rich Presence through a single static IPC client. start connects once, and
 * updatePresence caches state, details and image key, sending them only while the pipe is
 * connected. The listener's onReady resends the cache, so values set before the connection
 * finishes still show up. stop closes the client so that a later start builds a fresh one.
 */
package su.belladex.client.utils;

import com.jagrosh.discordipc.IPCClient;
import com.jagrosh.discordipc.IPCListener;
import com.jagrosh.discordipc.entities.DiscordBuild;
import com.jagrosh.discordipc.entities.RichPresence;
import com.jagrosh.discordipc.entities.pipe.PipeStatus;
import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

import java.time.OffsetDateTime;

import net.minecraft.class_310;

public class DiscordRPCManager {
    /**
     * Parsed as a long in start; a non-numeric value is caught by the outer handler there, leaving
     * ipcClient null.
     */
    public static String CLIENT_ID = "000000000000000000"; 

    private static IPCClient ipcClient;
    /**
     * Set once per start, so the elapsed time shown counts from that call, not from each update.
     */
    private static OffsetDateTime startTimestamp;
    /**
     * Cached presence fields are sent by the no-argument updatePresence and resent when the
     * connection becomes ready.
     */
    private static String currentState = "В главном меню";
    private static String currentDetails = "VetroVisuals";
    private static String currentLargeImageKey = "logo";

    public static void start() {
        // A client that exists blocks another start, even one that failed to connect; only stop
        // clears it.
        if (ipcClient != null) return;

        try {
            ipcClient = new IPCClient(Long.parseLong(CLIENT_ID));
            startTimestamp = OffsetDateTime.now();

            ipcClient.setListener(new IPCListener() {
                @Override
                public void onReady(IPCClient client) {
                    updatePresence();
                }
            });

            try {
                // If connect fails, ipcClient stays assigned but not connected, so updatePresence
                // keeps caching without sending.
                ipcClient.connect(new DiscordBuild[0]);
            } catch (NoDiscordClientException e) {
                System.out.println("Discord not found. RPC disabled.");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            System.err.println("Failed to start Discord RPC: " + e.getMessage());
        }
    }

    public static void updatePresence(String state, String details) {
        // Shorthand that always uses the "logo" image key.
        updatePresence(state, details, "logo");
    }

    public static void updatePresence(String state, String details, String largeImageKey) {
        // Values are cached even when disconnected, so the next onReady publishes them.
        currentState = state;
        currentDetails = details;
        currentLargeImageKey = largeImageKey;
        updatePresence();
    }

    private static void updatePresence() {
        // Skips quietly when there is no client or the pipe is not connected.
        if (ipcClient == null || ipcClient.getStatus() != PipeStatus.CONNECTED) return;

        try {
            RichPresence.Builder builder = new RichPresence.Builder();
            builder.setState(currentState)
                   .setDetails(currentDetails)
                   .setStartTimestamp(startTimestamp)
                   .setLargeImage(currentLargeImageKey, "Flux Visuals");

            ipcClient.sendRichPresence(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (ipcClient != null) {
            ipcClient.close();
            // Clearing the field lets start create a new client and a new start timestamp.
            ipcClient = null;
        }
    }
    
    // Picks the presence state from where the player currently is
    public static void updateStateAutomatically() {
        class_310 mc = class_310.method_1551();
        // Default used when a world is loaded but neither branch below matches.
        String state = "В игре";
        String details = "VetroVisuals";
        
        // Checks run in order: no world means the main menu, then method_1542, then a non-null
        // method_1558; every branch sends the same details and the "logo" image.
        if (mc.field_1687 == null) {
            state = "В главном меню";
            updatePresence(state, details, "logo");
        } else if (mc.method_1542()) {
            state = "Одиночная игра";
            updatePresence(state, details, "logo");
        } else if (mc.method_1558() != null) {
            state = "Играет на сервере";
            updatePresence(state, details, "logo");
        } else {
            updatePresence(state, details, "logo");
        }
    }
}
