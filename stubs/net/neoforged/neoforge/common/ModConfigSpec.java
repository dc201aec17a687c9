// Stand-in for NeoForge's ModConfigSpec: boolean values, loaded from key=value pairs in place of the config file.
package net.neoforged.neoforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModConfigSpec {
    private final Map<String, BooleanValue> values;

    private ModConfigSpec(Map<String, BooleanValue> values) {
        this.values = values;
    }

    public void load(Map<String, String> file) {
        values.forEach((path, value) ->
                value.set(Boolean.parseBoolean(file.getOrDefault(path, String.valueOf(value.defaultValue)))));
    }

    public static class Builder {
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path, value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class BooleanValue {
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Gives the default value before any load here, whereas NeoForge throws if the config is
         * not loaded yet.
         */
        public Boolean get() {
            return value;
        }

        public void set(Boolean value) {
            this.value = value;
        }
    }
}
