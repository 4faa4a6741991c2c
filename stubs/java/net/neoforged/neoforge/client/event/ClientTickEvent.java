// Stand-in for NeoForge's ClientTickEvent: Post is fired by the client stand-in after each tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
