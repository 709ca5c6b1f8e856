// Stand-in for the Discord IPC library's pipe status.
package com.jagrosh.discordipc.entities.pipe;

public enum PipeStatus {
    UNINITIALIZED, CONNECTED, CLOSED
}
