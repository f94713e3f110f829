/*
 * Holds Entry values under string keys. Iteration, equality, hashing and toString all defer to the
 * single map field. ParametersBuilder copies that map into a LinkedHashMap so changes can be built
 * without touching the source instance.
 */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Map of named entries that exposes no mutators; EMPTY and the no-argument constructor use
 * Kotlin's empty map.
 */
public final class Parameters implements Iterable<ParameterPair<? extends String, ? extends Parameters.Entry>>, KMappedMarker {
    /**
     * Shared instance backed by Kotlin's empty map, usable wherever no parameters apply.
     */
    public static final Parameters EMPTY = new Parameters();
    public final Map<String, Entry> map;

    /**
     * Has no fields: every Entry equals every other Entry, hashes to 0 and prints fixed text, so
     * maps of Entry compare by their keys alone.
     */
    public static final class Entry {

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Entry) {
                    Objects.requireNonNull((Entry) obj);
                    if (Intrinsics.areEqual((Object) null, null) && Intrinsics.areEqual((Object) null, null)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final String toString() {
            return "Entry(value=null, cacheKey=null)";
        }
    }

    public static final class ParametersBuilder {
        public final Map<String, Entry> map;

        /**
         * Copying into a new LinkedHashMap keeps the source's iteration order and leaves the
         * source map unaffected by later builder changes.
         */
        public ParametersBuilder(Parameters parameters) {
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            Map map = parameters.map;
            Intrinsics.checkNotNullParameter(map, "$this$toMutableMap");
            this.map = new LinkedHashMap(map);
        }
    }

    public Parameters() {
        this.map = MapsKt.emptyMap();
    }

    public final Map<String, String> asStringMap() {
        Map<String, Entry> map = this.map;
        // An empty map returns Kotlin's shared empty map without allocating a new one.
        if (map.isEmpty()) {
            return MapsKt.emptyMap();
        }
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, Entry> entry : map.entrySet()) {
            // A null value makes this throw NullPointerException.
            Objects.requireNonNull(entry.getValue());
        }
        return linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof Parameters) && Intrinsics.areEqual(this.map, ((Parameters) obj).map));
    }

    @Override
    public final Iterator<ParameterPair<? extends String, ? extends Entry>> iterator() {
        // Pairs are copied into a list at call time, in map order, so the iterator's remove
        // affects only that list.
        Map<String, Entry> map = this.map;
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry<String, Entry> entry : map.entrySet()) {
            arrayList.add(new ParameterPair<>(entry.getKey(), entry.getValue()));
        }
        return arrayList.iterator();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Parameters(map=");
        builder.append(this.map);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Stores the given map reference without copying it, so changes made through another reference
     * to that map show in this instance.
     */
    public Parameters(Map map, DefaultConstructorMarker marker) {
        this.map = map;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which also compares only the map.
        return this.map.hashCode();
    }
}
