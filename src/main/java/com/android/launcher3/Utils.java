package com.android.launcher3;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the parts of a backup zip.
 */
public final class Utils {
    /**
     * Only entries with exactly these names are extracted; all other entries are skipped.
     */
    private static final List<String> PARTS = List.of("wallpaper.png", "projekt.launcher_preferences.xml", "launcher.db");

    /** Where copyFileToInternal puts the part of the given name. */
    public static File backupPart(Context context, String name) {
        return new File(new File(context.getCacheDir(), "restore"), name);
    }

    /** Copies the backup's parts into the cache, replacing those of an earlier backup; returns the wallpaper's file. */
    public static File copyFileToInternal(Context context, BackupSource source) throws IOException {
        for (String part : PARTS) {
            // Deletes leftover parts first, so a part missing from this backup does not survive
            // from an earlier one.
            backupPart(context, part).delete();
        }
        // All parts share one directory, so creating the wallpaper's parent creates it for every
        // part.
        backupPart(context, "wallpaper.png").getParentFile().mkdirs();
        try (ZipInputStream zip = new ZipInputStream(context.getContentResolver().openInputStream(source.uri))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (PARTS.contains(entry.getName())) {
                    // Copies only up to the end of the current entry. A repeated entry name
                    // overwrites the earlier copy, so the last one wins.
                    Files.copy(zip, backupPart(context, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The returned file does not exist when the zip held no wallpaper.png.
        return backupPart(context, "wallpaper.png");
    }

    /** Whether the backup holds an entry of the given name. */
    public static boolean queryImportTarget(ContentResolver resolver, BackupSource source, String name) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(resolver.openInputStream(source.uri))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Names must match exactly, including any directory prefix in the entry name.
                if (entry.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
