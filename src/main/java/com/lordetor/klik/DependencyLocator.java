package com.lordetor.klik;

import android.content.ComponentCallbacks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;

/**
 * The lazy values, Koin look-ups and stream copy that the screens call through one helper.
 */
public final class DependencyLocator {
    private DependencyLocator() {
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    // The same lazy value under the other names the screens call it by.
    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> inject(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> injectViewModel(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> resolve(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    // The lazy value as a class, under the name the screens construct it by (new LazyValue(initializer)).
    public static final class LazyValue<T> implements Lazy<T> {
        private final Lazy<T> lazy;

        public LazyValue(Function0<? extends T> initializer) {
            this.lazy = lazy(initializer);
        }

        @Override
        public T getValue() {
            return lazy.getValue();
        }

        @Override
        public boolean isInitialized() {
            return lazy.isInitialized();
        }
    }

    public static Koin getKoin(ComponentCallbacks callbacks) {
        return ComponentCallbackExtKt.getKoin(callbacks);
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
