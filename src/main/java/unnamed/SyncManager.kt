/*
 * Each manager creates one SyncOperationSource over its folder, which the companion exposes.
 */
package unnamed

import java.io.File

class SyncManager(folder: File) {
    private val operations = SyncOperationSource(folder)

    companion object {
        fun operationSource(manager: SyncManager): SyncOperationSource = manager.operations
    }
}
