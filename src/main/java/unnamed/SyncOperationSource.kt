package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SyncOperationSource(private val folder: File) {
    /** Off the main thread: the [files], with [check] only those that exist in the folder. */
    fun createOperation(files: Set<String>, check: Boolean): Deferred<List<String>> =
        CoroutineScope(Dispatchers.IO).async { files.filter { !check || File(folder, it).exists() } }
}
