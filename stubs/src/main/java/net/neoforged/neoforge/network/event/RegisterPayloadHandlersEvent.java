// Stand-in for NeoForge's RegisterPayloadHandlersEvent: fired so mods can register their network payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    public RegisterPayloadHandlersEvent() {
    }

    /** A registrar; the stand-in's client and server are one game, so {@code version} is not checked or kept. */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
