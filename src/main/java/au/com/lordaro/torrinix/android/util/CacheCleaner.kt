package au.com.lordaro.torrinix.android.util

import au.com.lordaro.torrinix.android.TorriNixApplication
import java.io.File

/**
 * Utility class to clear all cached files managed by the app
 */
object CacheCleaner {
    fun clear() {
        try {
            // getCacheDirectoryPath throws NullPointerException through !! when externalCacheDir is
            // null, so clear then deletes nothing.
            deleteRecursively(File(getCacheDirectoryPath()))
        } catch (e: NullPointerException) {
            // do nothing
        }
    }

    fun deleteRecursively(fileToDelete: File) {
        // Missing or read-only files are skipped, and so is everything under a read-only
        // directory.
        if (fileToDelete.exists() && fileToDelete.canWrite()) {
            if (fileToDelete.isDirectory) {
                for (child in fileToDelete.listFiles()) {
                    deleteRecursively(child)
                }
            }
            // Children are removed first, because a directory can only be deleted once it is
            // empty.
            fileToDelete.delete()
        }
    }

    /**
     * The path is root.cache.absolutepath + our directory name
     *
     * @return the app path to cached files
     */
    fun getCacheDirectoryPath(): String =
        TorriNixApplication.instance.externalCacheDir!!.absolutePath + File.separator + "torrinix" + File.separator
}
