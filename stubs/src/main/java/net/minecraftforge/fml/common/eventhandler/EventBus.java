// Stand-in for Forge's EventBus: post calls every registered @SubscribeEvent method whose
// parameter type the event is, in registration order; a cancelled event skips the listeners that
// do not receive cancelled events. A listener's exception is passed on to the poster.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                listeners.add(new Object[] {target, method});
            }
        }
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener[0] == target);
    }

    public boolean post(Event event) {
        for (Object[] listener : new ArrayList<>(listeners)) {
            Method method = (Method) listener[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (event.isCanceled() && !method.getAnnotation(SubscribeEvent.class).receiveCanceled()) {
                continue;
            }
            try {
                method.invoke(listener[0], event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
