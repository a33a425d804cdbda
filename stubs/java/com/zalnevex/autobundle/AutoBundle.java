/*
 * Stand-in for the AutoBundle runtime (com.zalnevex.autobundle), which no registry serves: it
 * hands bind and pack over to the generated <Target>AutoBundle class beside the target.
 */
package com.zalnevex.autobundle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoBundle {
    private AutoBundle() {
    }

    /**
     * A fragment reads its arguments, an activity its intent.
     */
    public static void bind(Object target) {
        if (target instanceof Activity) {
            bind(target, ((Activity) target).getIntent());
        } else {
            call("bind", target);
        }
    }

    public static void bind(Object target, Intent intent) {
        call("bind", target, intent);
    }

    public static void bind(Object target, Bundle bundle) {
        call("bind", target, bundle);
    }

    public static void pack(Object source, Bundle state) {
        call("pack", source, state);
    }

    private static void call(String name, Object target, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Class<?> generated = Class.forName(type.getName() + "AutoBundle", true, type.getClassLoader());
                for (Method method : generated.getMethods()) {
                    if (method.getName().equals(name) && accepts(method.getParameterTypes(), target, args)) {
                        Object[] all = new Object[args.length + 1];
                        all[0] = target;
                        System.arraycopy(args, 0, all, 1, args.length);
                        method.invoke(null, all);
                        return;
                    }
                }
            } catch (ClassNotFoundException e) {
                // not generated for this class: try its superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
        }
        throw new IllegalStateException("No AutoBundle " + name + " for " + target.getClass().getName());
    }

    private static boolean accepts(Class<?>[] parameters, Object target, Object[] args) {
        if (parameters.length != args.length + 1 || !parameters[0].isInstance(target)) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && !parameters[i + 1].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
