// Stand-in for the Discord IPC library's event listener.
package com.jagrosh.discordipc;

public interface IPCListener {
    default void onReady(IPCClient client) {}
}
