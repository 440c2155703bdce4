// Stand-in for NeoForge 21.1 (not its code): only what ZalriLor and the stand-in game call.
package net.neoforged.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Object> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            add(m.getParameterTypes()[0], sub.priority(), event -> {
                try {
                    m.invoke(target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        add(eventType, EventPriority.NORMAL, event -> consumer.accept(eventType.cast(event)));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener l : List.copyOf(listeners)) {
            // A cancelled event reaches no later listener here; NeoForge still calls listeners
            // registered to receive cancelled events.
            if (event instanceof ICancellableEvent c && c.isCanceled()) break;
            if (l.type().isInstance(event)) l.call().accept(event);
        }
        return event;
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Object> call) {
        listeners.add(new Listener(type, priority, call));
        // Stable sort: the same priority keeps the order of registration
        listeners.sort(Comparator.comparing(Listener::priority));
    }
}
