// Stand-in for the Discord IPC library's Discord build choice.
package com.jagrosh.discordipc.entities;

public enum DiscordBuild {
    ANY
}
