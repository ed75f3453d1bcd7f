// Stand-in for NeoForge's ModConfigSpec: a small config spec built in code, backed by a NightConfig TOML config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A set of top-level config values with defaults, comments and validation.
 * The host binds a loaded TOML config with {@link #acceptConfig}; values read it on every call.
 */
public class ModConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);

    private final List<ConfigValue<?>> values;
    @Nullable
    private volatile CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        for (ConfigValue<?> value : this.values) {
            value.spec = this;
        }
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** Host-side: binds a (corrected) config so values read from it, or unbinds with {@code null}. */
    public void acceptConfig(@Nullable CommentedConfig config) {
        this.config = config;
    }

    /** Host-side: fills an empty config with every default value and its comment, in definition order. */
    public void setDefaults(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            config.set(value.key(), value.defaultValue);
            value.applyComment(config);
        }
    }

    /**
     * Host-side: adds missing values, resets invalid ones (logging a warning for each) and sets every
     * spec value's comment. Keys the spec does not define are left alone.
     *
     * @return whether anything was added or corrected, i.e. whether the file should be saved
     */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            List<String> key = value.key();
            Object raw = config.get(key);
            if (raw == null) {
                LOGGER.warn("Config value '{}' was missing; set to default {}", value.path, value.defaultValue);
                config.set(key, value.defaultValue);
                changed = true;
            } else {
                Corrected result = value.correct(raw);
                if (result.changed) {
                    changed = true;
                }
                if (result.value != raw) {
                    config.set(key, result.value);
                }
            }
            value.applyComment(config);
        }
        return changed;
    }

    @Nullable
    private Object read(String path) {
        CommentedConfig current = config;
        if (current == null) {
            throw new IllegalStateException("Cannot get config value '" + path + "' before the config is loaded");
        }
        return current.get(Collections.singletonList(path));
    }

    /** Converts a whole number that fits an int to an Integer; returns null otherwise. */
    @Nullable
    private static Integer asInt(Object obj) {
        if (obj instanceof Integer i) {
            return i;
        }
        if ((obj instanceof Long || obj instanceof Short || obj instanceof Byte)
                && ((Number) obj).longValue() >= Integer.MIN_VALUE && ((Number) obj).longValue() <= Integer.MAX_VALUE) {
            return ((Number) obj).intValue();
        }
        return null;
    }

    /** Result of checking a raw value: the value to store and whether the file needs saving. */
    private record Corrected(Object value, boolean changed) {
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private List<String> comment = List.of();

        /** Sets the comment lines for the next defined value. */
        public Builder comment(String... lines) {
            this.comment = List.of(lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max, takeComment()));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, min, max, takeComment()));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ListValue<T>(path, defaultValue, elementValidator, takeComment()));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(new ArrayList<>(values.values()));
        }

        private List<String> takeComment() {
            List<String> lines = comment;
            comment = List.of();
            return lines;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.put(value.path, value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        final T defaultValue;
        final List<String> comment;
        ModConfigSpec spec;

        ConfigValue(String path, T defaultValue, List<String> comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** Reads the currently loaded config; throws {@link IllegalStateException} if none is loaded. */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            Object raw = raw();
            return raw == null ? defaultValue : (T) raw;
        }

        List<String> key() {
            return Collections.singletonList(path);
        }

        void applyComment(CommentedConfig config) {
            List<String> lines = new ArrayList<>(comment);
            String range = rangeComment();
            if (range != null) {
                lines.add(range);
            }
            if (lines.isEmpty()) {
                config.removeComment(key());
            } else {
                config.setComment(key(), " " + String.join("\n ", lines));
            }
        }

        @Nullable
        Object raw() {
            return spec.read(path);
        }

        @Nullable
        String rangeComment() {
            return null;
        }

        Corrected correct(Object raw) {
            return new Corrected(raw, false);
        }

        Corrected reset(Object raw, String problem) {
            LOGGER.warn("Config value '{}' was {}, {}; corrected to {}", path, raw, problem, defaultValue);
            return new Corrected(defaultValue, true);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }

        public boolean getAsBoolean() {
            return get();
        }

        @Override
        Corrected correct(Object raw) {
            return raw instanceof Boolean ? new Corrected(raw, false) : reset(raw, "not a boolean");
        }
    }

    /** A number held to [min, max]; a value of another kind or out of range is reset to the default. */
    abstract static class RangedValue<T extends Number & Comparable<T>> extends ConfigValue<T> {
        private final T min;
        private final T max;

        RangedValue(String path, T defaultValue, T min, T max, List<String> comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** The raw value as this kind of number, or null when it is not one. */
        @Nullable
        abstract T convert(Object raw);

        @Override
        public T get() {
            T value = convert(raw());
            return value == null ? defaultValue : value;
        }

        @Override
        String rangeComment() {
            return "Range: " + min + " ~ " + max;
        }

        @Override
        Corrected correct(Object raw) {
            T value = convert(raw);
            if (value == null) {
                return reset(raw, "not a " + (defaultValue instanceof Integer ? "whole number" : "number"));
            }
            if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
                return reset(raw, "out of range");
            }
            return new Corrected(value, false);
        }
    }

    public static class IntValue extends RangedValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max, List<String> comment) {
            super(path, defaultValue, min, max, comment);
        }

        public int getAsInt() {
            return get();
        }

        @Override
        @Nullable
        Integer convert(Object raw) {
            return asInt(raw);
        }
    }

    public static class DoubleValue extends RangedValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max, List<String> comment) {
            super(path, defaultValue, min, max, comment);
        }

        public double getAsDouble() {
            return get();
        }

        @Override
        @Nullable
        Double convert(Object raw) {
            return raw instanceof Number number ? number.doubleValue() : null;
        }
    }

    private static final class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator, List<String> comment) {
            super(path, defaultValue, comment);
            this.elementValidator = elementValidator;
        }

        @Override
        Corrected correct(Object raw) {
            if (!(raw instanceof List<?> list)) {
                return reset(raw, "not a list");
            }
            List<Object> kept = new ArrayList<>(list.size());
            boolean changed = false;
            for (Object element : list) {
                Integer asInt = asInt(element);
                Object normalized = asInt != null ? asInt : element;
                if (elementValidator.test(normalized)) {
                    kept.add(normalized);
                } else {
                    LOGGER.warn("Config value '{}' had invalid element {}; removed it", path, element);
                    changed = true;
                }
            }
            return new Corrected(kept, changed);
        }
    }
}
