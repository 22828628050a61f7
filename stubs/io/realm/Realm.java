/*
 * Stand-in for Realm (io.realm): Realm is served, but its native library exists only for Android
 * devices and cannot load under Robolectric. This small store keeps the objects of each class as
 * JSON in one file of the app's files dir, written at each commit, and runs the configured
 * migration when the stored schema version is older.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    private static final Gson gson = new Gson();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static Realm defaultInstance;

    private final File file;
    private final long schemaVersion;
    final Map<String, List<RealmObject>> objects = new LinkedHashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        defaultInstance = null;
    }

    /**
     * Every caller on every thread shares this one instance, whereas Realm gives each thread its
     * own reference-counted instance.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm(new File(filesDir, defaultConfiguration.name), defaultConfiguration);
        }
        return defaultInstance;
    }

    private Realm(File file, RealmConfiguration configuration) {
        this.file = file;
        long storedVersion = configuration.schemaVersion;
        if (file.exists()) {
            try {
                JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                storedVersion = stored.get("schemaVersion").getAsLong();
                for (Map.Entry<String, JsonElement> entry : stored.getAsJsonObject("classes").entrySet()) {
                    Class<?> type = Class.forName(entry.getKey());
                    List<RealmObject> list = new ArrayList<>();
                    for (JsonElement element : entry.getValue().getAsJsonArray()) {
                        list.add((RealmObject) gson.fromJson(element, type));
                    }
                    objects.put(entry.getKey(), list);
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Realm file " + file + " is not readable", e);
            }
        }
        // With no migration set, an older file is loaded as it stands, whereas Realm throws unless
        // the configuration lets it delete the file.
        if (storedVersion < configuration.schemaVersion && configuration.migration != null) {
            configuration.migration.migrate(new DynamicRealm(this), storedVersion, configuration.schemaVersion);
        }
        this.schemaVersion = configuration.schemaVersion;
    }

    private void commitTransaction() {
        JsonObject classes = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> entry : objects.entrySet()) {
            JsonArray array = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                array.add(gson.toJsonTree(object));
            }
            classes.add(entry.getKey(), array);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("schemaVersion", schemaVersion);
        stored.add("classes", classes);
        try {
            Files.write(file.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Realm file " + file + " is not writable", e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        // If the transaction throws, its changes stay in memory and are written at the next
        // commit, whereas Realm cancels them.
        transaction.execute(this);
        commitTransaction();
    }

    /** Stores a copy of the object, as Realm does for an object that it does not manage. */
    public void insertOrUpdate(RealmObject object) {
        // This always appends a copy, so an object whose primary key is already stored is then
        // held twice, whereas Realm replaces the stored object.
        objects.computeIfAbsent(object.getClass().getName(), k -> new ArrayList<>())
                .add(gson.fromJson(gson.toJsonTree(object), object.getClass()));
    }

    /** The store holds no file or handle between commits, so closing has nothing to release. */
    @Override
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }
}
