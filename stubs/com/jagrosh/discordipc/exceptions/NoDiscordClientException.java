// Stand-in for the Discord IPC library's "no Discord client found" exception.
package com.jagrosh.discordipc.exceptions;

public class NoDiscordClientException extends Exception {
}
