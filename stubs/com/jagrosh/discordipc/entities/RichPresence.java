// Stand-in for the Discord IPC library's rich presence and its builder.
package com.jagrosh.discordipc.entities;

import java.time.OffsetDateTime;

/**
 * Values are only stored here; the library's class also builds the JSON sent to Discord.
 */
public final class RichPresence {
    private final String state, details, largeImageKey, largeImageText;
    private final OffsetDateTime startTimestamp;

    private RichPresence(Builder b) {
        state = b.state;
        details = b.details;
        startTimestamp = b.startTimestamp;
        largeImageKey = b.largeImageKey;
        largeImageText = b.largeImageText;
    }

    public static final class Builder {
        private String state, details, largeImageKey, largeImageText;
        private OffsetDateTime startTimestamp;

        public Builder setState(String state) { this.state = state; return this; }
        public Builder setDetails(String details) { this.details = details; return this; }
        public Builder setStartTimestamp(OffsetDateTime start) { this.startTimestamp = start; return this; }
        public Builder setLargeImage(String key, String text) { largeImageKey = key; largeImageText = text; return this; }
        public RichPresence build() { return new RichPresence(this); }
    }
}
