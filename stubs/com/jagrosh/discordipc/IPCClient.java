// Stand-in for the Discord IPC library's client, as when no Discord client runs: connect always fails.
package com.jagrosh.discordipc;

import com.jagrosh.discordipc.entities.DiscordBuild;
import com.jagrosh.discordipc.entities.RichPresence;
import com.jagrosh.discordipc.entities.pipe.PipeStatus;
import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

public final class IPCClient {
    private final long clientId;
    private IPCListener listener;
    private PipeStatus status = PipeStatus.UNINITIALIZED;

    public IPCClient(long clientId) {
        this.clientId = clientId;
    }

    public void setListener(IPCListener listener) {
        this.listener = listener;
    }

    /**
     * Always throws here, unlike the library, which connects when a Discord client is running.
     */
    public void connect(DiscordBuild... preferredOrder) throws NoDiscordClientException {
        throw new NoDiscordClientException();
    }

    public PipeStatus getStatus() {
        return status;
    }

    public void sendRichPresence(RichPresence presence) {}

    public void close() {
        status = PipeStatus.CLOSED;
    }
}
