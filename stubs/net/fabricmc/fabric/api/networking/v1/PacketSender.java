// Stand-in for Fabric API's PacketSender (only passed along, never called).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
